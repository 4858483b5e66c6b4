/*
 * Builds a WeChat share of a mini program card and sends it to a chat. It checks that the WeChat
 * app is present, then fills the mini program target with a path carrying the current user id. It
 * draws a thumbnail from the app icon and wraps everything in one send request.
 */
package com.common.tools;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.common.R;

import com.base.DefaultVariable;
import com.base.sharedPreferencess.UserInfo;
import com.base.tools.Tools;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat helpers over the WeChat SDK.
 */
public class WXTools {

    private static final String APP_ID = DefaultVariable.WX_APP_ID;
    /** 小程序原始id */
    private static final String MINI_PROGRAM_ID = "YOUR_MINI_PROGRAM_ID";

    /**
     * Shares the shop's mini program (its home page, with the user as agent) into a WeChat chat.
     */
    public static void shareWxxcx(Activity activity) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, APP_ID, false);
        // Without the WeChat app nothing can be shared: say so instead of sending.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(activity, R.string.please_install_wechat_first, Toast.LENGTH_LONG).show();
            return;
        }

        WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
        //兼容低版本的网页链接
        miniProgramObject.webpageUrl = "https://www.baidu.com";
        // 正式版:0，测试版:1，体验版:2
        miniProgramObject.miniprogramType = 0;
        miniProgramObject.userName = MINI_PROGRAM_ID;
        // The current user's id is appended as the agentId query parameter of the start page.
        miniProgramObject.path = "pages/index/index?agentId=" + UserInfo.getUserId(activity);

        WXMediaMessage msg = new WXMediaMessage(miniProgramObject);
        msg.title = activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
        msg.description = " ";
        Drawable icon = activity.getApplicationInfo().loadIcon(activity.getPackageManager());
        // The thumbnail is a 600x467 white canvas with the 200x200 app icon in its centre:
        // (600-200)/2 = 200 across and (467-200)/2 = 133 down. RGB_565 has no alpha, so
        // transparent parts of the icon show the white fill.
        Bitmap thumb = Bitmap.createBitmap(600, 467, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(thumb);
        canvas.drawColor(0xFFFFFFFF);
        icon.setBounds(200, 133, 400, 333);
        icon.draw(canvas);
        msg.thumbData = Tools.bmpToByteArray(thumb, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = Tools.buildTransaction("webpage");
        req.message = msg;
        // WXSceneSession sends the card to a chat rather than to the moments feed or to
        // favourites.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
