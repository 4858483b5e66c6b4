/*
 * Opens the draft form at the shipped step and taps save three times to reach its checks in order:
 * empty topic, a topic cleared after typing, and too few images once topic and text are set.
 * saveDraft then picks images, saves and returns 117 to the details, after which the toast and the
 * right button are checked.
 */
package com.ixsazo.views.activitys;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;


import w.x.R;
import w.x.ShopTestRunner;

/**
 * The draft form (advert.draft.form) with its checks — "must not be empty", "count too low" — then two album
 * images uploaded to OSS (the stand-in) and the draft saved (advert.draft.save) → result 117 refreshes the details.
 */
@RunWith(ShopTestRunner.class)
public class CampaignUploadTest {

    @Test
    public void draftFormChecksThenUploadsImagesAndSaves() throws Exception {
        Activity list = CampaignScreens.openList("13900718041");
        IxsaZoDetailsActivity details = CampaignScreens.joinAd02(list);
        CampaignScreens.chooseSampleAddress(details);

        ShadowActivity.IntentForResult forResult = CampaignScreens.openDraftForm(details);
        UploadDraftAndContributeActivity upload = CampaignScreens.draftForm(forResult.intent);
        ViewGroup rows = upload.findViewById(R.id.upload_config_layout);
        assertEquals("上传草稿", CampaignScreens.text(upload, R.id.save_btn));
        // Row 0 of the five rows draftForm waited for holds the description.
        assertEquals("先提交草稿，审核通过后再发布笔记", CampaignScreens.text(rows.getChildAt(0), R.id.draft_submit_description));

        View save = upload.findViewById(R.id.save_btn);
        save.performClick();
        assertEquals("话题不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) rows.getChildAt(1).findViewById(R.id.input_topic_con)).setText("#纸尿裤试用#");
        ((EditText) rows.getChildAt(2).findViewById(R.id.input_con)).setText("柔软透气，宝宝一夜干爽。");
        // a field cleared again counts as empty
        ((EditText) rows.getChildAt(1).findViewById(R.id.input_topic_con)).setText("");
        // The check reads the field's current text, not whether it was ever typed in.
        save.performClick();
        assertEquals("话题不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) rows.getChildAt(1).findViewById(R.id.input_topic_con)).setText("#纸尿裤试用#");
        save.performClick();
        // With topic and text set, the image count is the next check.
        assertEquals("图片数量不够", ShadowToast.getTextOfLatestToast());

        CampaignScreens.saveDraft(details, upload, forResult.intent);
        // The save loop keeps tapping while toasts report uploading or too few images, so the
        // latest toast here is the one from the accepted save.
        assertEquals("草稿已提交", ShadowToast.getTextOfLatestToast());
        assertEquals("上传投稿结果>>", CampaignScreens.text(details, R.id.brand_benefits_detail_right_btn));
    }
}
