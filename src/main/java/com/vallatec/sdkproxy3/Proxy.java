/*
 * Implements the proxy requests on top of the Matrix SDK. Init registers a callback with the
 * current activity, and login, switch account, pay and exit each open the SDK's ContainerActivity
 * with a function_code extra. An extra request of type roleData sends an event map to
 * Matrix.statEventInfo. SDK results go unchanged to Unity through the inherited Callback methods,
 * except for switch account, which restarts the game; the lifecycle hooks pass each host-activity
 * event to the matching Matrix call.
 */
package com.vallatec.sdkproxy3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.qihoo.gamecenter.sdk.protocols.CPCallBackMgr;

import java.util.HashMap;

public class Proxy extends BaseProxy
{
	/**
	 * Registered by _Init. Besides reporting init completion to Unity with an empty payload, it
	 * opens the switch-account screen; any other code is ignored.
	 */
	private CPCallBackMgr.MatrixCallBack initCallback = new CPCallBackMgr.MatrixCallBack()
	{

		@Override
		public void execute(Context context, int functionCode, String FunctionParams)
		{
			switch(functionCode)
			{
				case 258: // 切换账号
				{
					_SwitchAccount();
					break;
				}
				case 2091: // 初始化完成
				{
					CallbackInit("");
					break;
				}
				default:
					break;
			}
		}
		
	};
	
	
	private IDispatcherCallback loginCallback = new IDispatcherCallback() {

		@Override
		public void onFinished(String data) {
			CallbackLogin(data);
		}
		
	};

	/**
	 * Ignores the SDK's result data and restarts through RestartApplication, which returns
	 * REBOOT-FLAG to the launcher activity and kills this process.
	 */
	private IDispatcherCallback switchAccountCallback =  new IDispatcherCallback() {
		
		@Override
		public void onFinished(String data) {
			ShowToast("账号切换成功，游戏将在2秒后重新启动");
			RestartApplication();
		}
	};
	
	private IDispatcherCallback payCallback = new IDispatcherCallback(){

		@Override
		public void onFinished(String data) {
			CallbackPay(data);
		}
		
	};
	
	private IDispatcherCallback exitCallback = new IDispatcherCallback()
	{
		@Override
		public void onFinished(String data)
		{
			CallbackExit(data);
		}
		
	};

	/**
	 * Returns 0 right after registration; CallbackInit is sent later, only when initCallback
	 * receives the init-complete code.
	 */
	@Override
	protected int _Init(String data)
	{
		Matrix.setActivity(GetActivity(), initCallback, false);
		return 0;
	}
	
	@Override
	protected int _Exit(String data)
	{
		Context context = GetActivity();

		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation", true);
		bundle.putInt("function_code", 2050);

		Intent intent = new Intent(context, ContainerActivity.class);
		intent.putExtras(bundle);
		Matrix.invokeActivity(context, intent, exitCallback);
		return 0;
	}
	
	/**
	 * Shared by _Login (code 257) and _SwitchAccount (code 258), so the login-screen options set
	 * here apply to both.
	 */
	private Intent _GetLoginIntent(Context context, int functionCode)
	{
		Intent mainIntent = new Intent(context, ContainerActivity.class);
		mainIntent.putExtra("function_code", functionCode);
		mainIntent.putExtra("screen_orientation", true); // 屏幕方向
		mainIntent.putExtra("login_show_close_icon", false); // 登录界面是否显示关闭按钮
		mainIntent.putExtra("support_offline", false); // 是否支持离线登录
		mainIntent.putExtra("show_autologin_switch", true); // 是否显示自动登录开关
		mainIntent.putExtra("hide_wellcom", true); // 是否隐藏欢迎界面
		mainIntent.putExtra("autologin_noui", false);// 自动登录时是否不显示提示信息
		mainIntent.putExtra("show_dlg_on_failed_autologin", true);// 是否在自动登录失败后显示登录帐号列表界面
		return mainIntent;
	}

	@Override
	protected int _Login(String data)
	{
		Activity context = GetActivity();
		Intent mainIntent = _GetLoginIntent(context, 257);
		Matrix.execute(context, mainIntent, loginCallback);
		return 0;
	}
	
	/**
	 * Does nothing and sends no CallbackLogout to Unity.
	 */
	@Override
	protected int _Logout(String data)
	{
		return 0;
	}
	
	private int _SwitchAccount()
	{
		Context context = GetActivity();
		Intent mainIntent = _GetLoginIntent(context, 258);
		Matrix.invokeActivity(context, mainIntent, switchAccountCallback);
		return 0;
	}
	
	@Override
	protected int _Pay(String data)
	{
		// Returns 11 without opening any screen when data does not parse. Fields absent from the
		// JSON become empty strings, or 0 for userLevel and userDiamond.
		final WrappedJSON json = WrappedJSON.Parse(data);
		if (json == null)
		{
			return 11;
		}
		
		Context context = GetActivity();
		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation", true);
		// For data {"amount":"600","userId":"42"}, amount is "600", app_user_id and ROLE_ID are
		// both "42", and every other string field is empty.
		bundle.putString("qihoo_user_id", json.GetString("qhUserId"));
		bundle.putString("amount", json.GetString("amount"));
		bundle.putString("product_name", json.GetString("prodName"));
		bundle.putString("product_id", json.GetString("prodId"));
		bundle.putString("notify_uri", json.GetString("payCallback"));
		bundle.putString("app_name", json.GetString("appName"));
		bundle.putString("app_user_name", json.GetString("userName"));
		bundle.putString("app_user_id", json.GetString("userId"));
		bundle.putString("app_order_id", json.GetString("orderId"));
		bundle.putInt("function_code", 1025);
		bundle.putInt("PRODUCT_COUNT", 1);// 商品数量
		bundle.putString("SERVER_ID", json.GetString("serverId"));// 订单支付服务器Id
		bundle.putString("SERVER_NAME", json.GetString("serverName"));// 服务器名称
		bundle.putInt("EXCHANGE_RATE", 1);// 	充值比率
		bundle.putString("GAMEMONEY_NAME", "钻石");// 充值名称
		bundle.putString("ROLE_ID", json.GetString("userId"));// 角色Id
		bundle.putString("ROLE_NAME", json.GetString("userName"));// 角色名称
		bundle.putInt("ROLE_GRADE", json.GetInt("userLevel"));// 角色等级
		bundle.putInt("ROLE_BALANCE", json.GetInt("userDiamond"));// 角色余额
		bundle.putString("ROLE_VIP", "0");// 角色vip
		bundle.putString("ROLE_USERPARTY", json.GetString("userUnion"));// 角色联盟
		
		Intent intent = new Intent(context, ContainerActivity.class);
		intent.putExtra("function_code", 1025);
		intent.putExtras(bundle);
		Matrix.invokeActivity(context, intent, payCallback);
		return 0;
	}
	
	@Override
	protected int _ExtraMethod(final String data)
	{
		// Returns 11 for data that does not parse and -1 otherwise, whether or not the type was
		// roleData; BaseProxy.ExtraMethod discards this value.
		final WrappedJSON json = WrappedJSON.Parse(data);
		if (json == null)
		{
			return 11;
		}
		final String type = json.GetString("type");
		int code = -1;
		
		// Only type roleData is acted on, and other types do nothing. Unlike _Pay, this reads
		// serverId as an int, so a non-numeric value becomes 0, as it does for userLevel.
		if(type.equals("roleData"))
		{
			HashMap<String,Object> eventMap = new HashMap<String,Object>();	
			eventMap.put("type", json.GetString("env")); // 服务器状态
			eventMap.put("zoneid", json.GetInt("serverId")); // 玩家所在分区 id
			eventMap.put("zonename", json.GetString("serverName")); // 玩家所在分区名
			eventMap.put("roleid", json.GetString("userId")); // 玩家角色 id
			eventMap.put("rolename", json.GetString("userName")); // 玩家角色名
			eventMap.put("professionid", 0); // 玩家角色职业 id
			eventMap.put("profession", "无"); // 玩家角色职业名称
			eventMap.put("gender", "无"); // 玩家角色性别
			eventMap.put("rolelevel", json.GetInt("userLevel")); // 玩家角色等级
			eventMap.put("power", 0); // 玩家角色战斗力
			eventMap.put("vip", 0); // 玩家 vip 等级
			eventMap.put("balance", "0"); // 玩家角色游戏币余额
			eventMap.put("partyid", 0); // 角色所在家族 id
			eventMap.put("partyname", json.GetString("unionName")); // 角色所在家族称谓
			eventMap.put("partyroleid", json.GetString("jobId")); // 角色在家族中的 id
			eventMap.put("partyrolename", json.GetString("jobName")); // 角色在家族中的称谓
			eventMap.put("friendlist", "无"); // 角色的游戏好友关系
			eventMap.put("ranking", "无"); // 玩家角色的排行
			

			
			Matrix.statEventInfo(GetActivity(), eventMap);
		}
		return code;
	}
	
	/**
	 * Each lifecycle hook passes the current Unity activity to Matrix; the create hook is not
	 * overridden, so nothing is forwarded on create.
	 */
	@Override
	protected void _onBusyStart()
	{
		Matrix.onStart(GetActivity());
	}

	@Override
	protected void _onBusyResume()
	{
		Matrix.onResume(GetActivity());
	}

	@Override
	protected void _onBusyPause()
	{
		Matrix.onPause(GetActivity());
	}

	@Override
	protected void _onBusyStop()
	{
		Matrix.onStop(GetActivity());
	}

	@Override
	protected void _onBusyDestroy()
	{
		Matrix.destroy(GetActivity());
	}

	@Override
	protected void _onBusyRestart()
	{
		Matrix.onRestart(GetActivity());
	}

	@Override
	protected void _onBusyResult(int requestCode, int resultCode, Intent data)
	{
		Matrix.onActivityResult(GetActivity(), requestCode, resultCode, data);
	}
	@Override
	protected void _onBusyNewIntent(Intent intent)
	{
		Matrix.onNewIntent(GetActivity(), intent);
	}


}
