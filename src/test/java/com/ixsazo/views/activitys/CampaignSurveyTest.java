/*
 * Applies to AD05, waits for the survey label, then taps again and checks the for-result start:
 * WebActivity with a web_url ending in the logged-in user's id. The test posts to that URL itself,
 * first empty and then with an answer, to check the page's form replies. It then returns
 * RESULT_CANCELED to the details to see the next step's buttons. post sends one form body and
 * returns the whole response text.
 */
package com.ixsazo.views.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import w.x.R;
import w.x.ShopTestRunner;
import w.x.hepler.UserInfo;

/** A pre-survey campaign (status 20) opens its survey in WebActivity with the user id; on return the details refresh. */
@RunWith(ShopTestRunner.class)
public class CampaignSurveyTest {

    @Test
    public void surveyOpensInTheWebPageAndTheDetailsRefreshOnReturn() throws Exception {
        Activity list = CampaignScreens.openList("13900718101");
        IxsaZoDetailsActivity details = CampaignScreens.openDetails(list, "AD05");
        // The first tap applies; the second, once the label changes, opens the survey.
        details.findViewById(R.id.brand_benefits_detail_btn).performClick();
        ShopTestRunner.idleUntil(() -> "填写问卷 >>".equals(CampaignScreens.text(details, R.id.brand_benefits_detail_btn)));

        // right after applying: the details loaded before the lock carry the survey address
        details.findViewById(R.id.brand_benefits_detail_btn).performClick();
        ShadowActivity.IntentForResult web = shadowOf(details).getNextStartedActivityForResult();
        assertEquals(w.x.activity.WebActivity.class.getName(), web.intent.getComponent().getClassName());
        String url = web.intent.getStringExtra("web_url");
        assertTrue(url, url.endsWith("userId=" + UserInfo.getUserId(details)));

        // what the page's form sends when the user picks an answer and submits
        assertTrue(post(url, "").contains("请选择肤质"));
        assertTrue(post(url, "skin=%E5%B9%B2%E6%80%A7").contains("提交成功"));

        // Delivered through the same intent that was captured, so the details take it as the
        // survey's result; a cancel with no data still leads to the refresh awaited next.
        shadowOf(details).receiveResult(web.intent, Activity.RESULT_CANCELED, null);
        ShopTestRunner.idleUntil(() -> "下载投稿素材>>".equals(CampaignScreens.text(details, R.id.brand_benefits_detail_left_btn)));
        assertEquals("上传投稿结果>>", CampaignScreens.text(details, R.id.brand_benefits_detail_right_btn));
    }

    private static String post(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        // Needed before getOutputStream can send a body.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream(); Scanner text = new Scanner(in, StandardCharsets.UTF_8.name())) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // body as one token; an empty body would throw NoSuchElementException instead.
            return text.useDelimiter("\\A").next();
        }
    }
}
