package com.ixsazo.views.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.common.views.dialogs.ShareWxxcxDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import w.x.R;
import w.x.ShopTestRunner;

/**
 * The share button's two ways — the WeChat mini-program (WeChat is not installed here) and the QR poster from
 * the server's /api/qrcode, saved to the gallery once the QR has loaded.
 */
@RunWith(ShopTestRunner.class)
public class CampaignShareTest {

    @Test
    public void shareToWeChatOrSaveTheQrPoster() throws Exception {
        Activity list = CampaignScreens.openList("13900718071");
        IxsaZoDetailsActivity details = CampaignScreens.openDetails(list, "AD01");

        way(details, 0, "分享到微信");
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());

        way(details, 1, "分享我的二维码");
        Dialog poster = ShadowDialog.getLatestDialog();
        assertTrue(poster instanceof ShareWxxcxDialog);
        // saving before the QR has loaded is refused
        poster.findViewById(R.id.swi_save).performClick();
        assertEquals("图片未加载完成，请稍后", ShadowToast.getTextOfLatestToast());

        way(details, 1, "分享我的二维码");
        Dialog again = ShadowDialog.getLatestDialog();
        ImageView qr = again.findViewById(R.id.swi_wxxcx_icon);
        ShopTestRunner.idleUntil(() -> qr.getDrawable() != null);
        again.findViewById(R.id.swi_save).performClick();
        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast());
    }

    /** Taps the title bar's share button and the given way in the popup. */
    private static void way(Activity details, int index, String name) {
        details.findViewById(R.id.mLayoutRight).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup ways = popup.getContentView().findViewById(R.id.select_pop_add_layout);
        TextView way = ways.getChildAt(index).findViewById(R.id.select_pop_item_title);
        assertEquals(name, way.getText().toString());
        way.performClick();
    }
}
