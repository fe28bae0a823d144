// Stand-in for the 360 game SDK's screen activity (the SDK is not rebuilt here): an empty screen.
package com.qihoo.gamecenter.sdk.activity;

import android.app.Activity;

public class ContainerActivity extends Activity
{
}
