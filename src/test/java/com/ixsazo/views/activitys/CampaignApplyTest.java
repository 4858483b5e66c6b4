package com.ixsazo.views.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import w.x.R;
import w.x.ShopTestRunner;

/** Applying — without the platform account the advert asks for, the 700010 dialog; with it, the lock and the next step. */
@RunWith(ShopTestRunner.class)
public class CampaignApplyTest {

    @Test
    public void qualificationDialogThenApplyMovesToTheSampleAddressStep() throws Exception {
        Activity list = CampaignScreens.openList("13900718021");
        IxsaZoDetailsActivity details = CampaignScreens.openDetails(list, "AD02");
        details.findViewById(R.id.brand_benefits_detail_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("参与该活动需要先在平台管理中添加小红书账号",
                ((TextView) dialog.findViewById(R.id.dialog_con)).getText().toString());
        dialog.findViewById(R.id.dialog_left_btn).performClick();
        assertTrue(!dialog.isShowing());

        // the right button leads to platform management, where the account is added; then apply again
        IxsaZoDetailsActivity joined = CampaignScreens.joinAd02(list);
        assertEquals("待填写收样地址 >>", CampaignScreens.text(joined, R.id.brand_benefits_detail_btn));
        assertEquals(View.GONE, joined.findViewById(R.id.brand_benefits_detail_left_btn).getVisibility());
    }
}
