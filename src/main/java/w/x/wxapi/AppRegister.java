/*
 * On receiving a broadcast, creates a WeChat API object and registers this app's id with it so
 * WeChat can reach the app.
 */
package w.x.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信注册的广播
 * 
 * <pre>
 * &lt;P&gt;
 * 用来注册app到微信上
 * &lt;/P&gt;
 * </pre>
 * 
 */
public class AppRegister extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		// No app id is given at creation; it is supplied by the registerApp call below.
		final IWXAPI api = WXAPIFactory.createWXAPI(context, null);

		// 将该app注册到微信
		api.registerApp("YOUR_WX_APP_ID");

	}
}
