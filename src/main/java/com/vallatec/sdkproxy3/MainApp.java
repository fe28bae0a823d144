/*
 * Calls Matrix.initInApplication only in processes whose name doesn't end in ":main".
 */
package com.vallatec.sdkproxy3;

import com.qihoo.gamecenter.sdk.matrix.Matrix;

public final class MainApp extends BaseApp {

	@Override
	public void onCreate() {
		super.onCreate();
		
		if (!IsMainProcess())
		{
			Matrix.initInApplication(this);
		}
	}
}
