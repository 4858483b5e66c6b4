/*
 * Both tests join AD02 and pick the sample address through CampaignScreens, which leaves the
 * details at the shipped step. The first test taps the left button, takes the WebActivity start
 * from the queued intents, checks its extras and fetches web_url with a plain GET. The second
 * saves a draft with a short body, hands result 117 to the details and opens the reason popup. It
 * then resubmits through saveDraft, which types a longer body and waits for the approved buttons.
 */
package com.ixsazo.views.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.common.views.popupwindows.TipPopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import w.x.R;
import w.x.ShopTestRunner;

/**
 * With the sample shipped (9), the left button opens the tracking page in WebActivity; a draft sent back by the
 * review (4, audit "0") shows its reason in TipPopupWindow and can be sent again.
 */
@RunWith(ShopTestRunner.class)
public class CampaignTrackingTest {

    @Test
    public void shippedSampleOpensTheTrackingPage() throws Exception {
        Activity list = CampaignScreens.openList("13900718091");
        IxsaZoDetailsActivity details = CampaignScreens.joinAd02(list);
        CampaignScreens.chooseSampleAddress(details);

        details.findViewById(R.id.brand_benefits_detail_left_btn).performClick();
        // next discards queued starts until one targets WebActivity, and fails if none does.
        Intent web = CampaignScreens.next(details, w.x.activity.WebActivity.class);
        assertEquals("物流信息", web.getStringExtra("web_title"));
        assertEquals("样品已寄出，收件人：王小样", web.getStringExtra("isWuLiu"));
        String url = web.getStringExtra("web_url");
        // Checked with contains so the server's host and port are not fixed.
        assertTrue(url, url.contains("/express?advert_code=AD02"));
        // the page the WebView shows
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = page.getInputStream(); Scanner text = new Scanner(in, StandardCharsets.UTF_8.name())) {
            assertTrue(text.useDelimiter("\\A").next().contains("样品已寄出，收件人：王小样"));
        }
    }

    @Test
    public void sentBackDraftShowsTheReasonAndCanBeSentAgain() throws Exception {
        Activity list = CampaignScreens.openList("13900718092");
        IxsaZoDetailsActivity details = CampaignScreens.joinAd02(list);
        CampaignScreens.chooseSampleAddress(details);
        ShadowActivity.IntentForResult form = CampaignScreens.openDraftForm(details);
        // The body is three characters, under the ten the popup's reason asks for; saveDraft's
        // body is twelve counting its punctuation.
        CampaignScreens.fillAndSaveDraft(CampaignScreens.draftForm(form.intent), "很好用");
        // fillAndSaveDraft only checks that the form closed with 117; delivering that result to
        // the details is left to the caller.
        shadowOf(details).receiveResult(form.intent, 117, null);
        ShopTestRunner.idleUntil(() -> "修改原因>>".equals(CampaignScreens.text(details, R.id.brand_benefits_detail_left_btn)));
        assertEquals("重新提交草稿>>", CampaignScreens.text(details, R.id.brand_benefits_detail_right_btn));

        details.findViewById(R.id.brand_benefits_detail_left_btn).performClick();
        PopupWindow tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // getLatestPopupWindow returns the last popup shown anywhere in the app, so the type check
        // confirms it is the one the left button opened.
        assertTrue(tip instanceof TipPopupWindow);
        assertEquals("草稿退回修改", ((TextView) tip.getContentView().findViewById(R.id.tip_popup_window_title)).getText().toString());
        assertEquals("正文不少于10字，请修改后重新提交",
                ((TextView) tip.getContentView().findViewById(R.id.tip_popup_window_con)).getText().toString());

        // sent again with a longer text: approved
        ShadowActivity.IntentForResult again = CampaignScreens.openDraftForm(details);
        CampaignScreens.saveDraft(details, CampaignScreens.draftForm(again.intent), again.intent);
    }
}
