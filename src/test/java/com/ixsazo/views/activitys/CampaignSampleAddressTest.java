package com.ixsazo.views.activitys;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;

import w.x.R;
import w.x.ShopTestRunner;

/** At status 7 the sample address is picked in the address book (isSample) and saved (order.advert.save); the details refresh (9, shipped). */
@RunWith(ShopTestRunner.class)
public class CampaignSampleAddressTest {

    @Test
    public void pickedSampleAddressMovesTheCampaignToTheDraftStep() throws Exception {
        Activity list = CampaignScreens.openList("13900718031");
        IxsaZoDetailsActivity details = CampaignScreens.joinAd02(list);
        CampaignScreens.chooseSampleAddress(details);
        // the sample is shipped (9): tracking on the left, the draft upload on the right
        assertEquals("样品已寄出 >>", CampaignScreens.text(details, R.id.brand_benefits_detail_left_btn));
        assertEquals("上传草稿>>", CampaignScreens.text(details, R.id.brand_benefits_detail_right_btn));
        assertEquals(View.INVISIBLE, details.findViewById(R.id.brand_benefits_detail_btn).getVisibility());
    }
}
