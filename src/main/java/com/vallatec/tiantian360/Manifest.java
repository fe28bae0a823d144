/*
 * Holds a platform permission name as a string constant for code.
 */
package com.vallatec.tiantian360;

public final class Manifest {
    public static final class permission {
        public static final String INTERACT_ACROSS_USERS_FULL="android.permission.INTERACT_ACROSS_USERS_FULL";
    }
}
