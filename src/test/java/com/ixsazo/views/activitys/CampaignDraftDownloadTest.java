package com.ixsazo.views.activitys;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import com.common.adapters.ImageCommonAdapter;

import shopserver.ShopServer;

import w.x.R;
import w.x.ShopTestRunner;

/** An approved draft (status 4) is downloaded: the form's texts, then its images from OSS to the gallery. */
@RunWith(ShopTestRunner.class)
public class CampaignDraftDownloadTest {

    @Test
    public void approvedDraftShowsItsTextsAndDownloadsItsImages() throws Exception {
        DownloadDraftActivity download = approvedDraftDownload("13900718051");
        ViewGroup rows = download.findViewById(R.id.down_draft_config_layout);
        assertEquals("#纸尿裤试用#点击复制", CampaignScreens.text(rows.getChildAt(1), R.id.input_topic_con));
        assertEquals("草稿已通过，请按草稿发布", CampaignScreens.text(rows.getChildAt(4), R.id.draft_submit_description));

        download.findViewById(R.id.down_draft_btn).performClick();
        ShopTestRunner.idleUntil(() -> "下载完毕".equals(ShadowToast.getTextOfLatestToast()));
        // both images were written and handed to the media scanner (the gallery)
        int scans = 0;
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(sent.getAction()) && new File(sent.getData().getPath()).length() > 0) {
                scans++;
            }
        }
        assertEquals(2, scans);

        // a second download on the same screen finishes as well
        ShadowToast.reset();
        download.findViewById(R.id.down_draft_btn).performClick();
        ShopTestRunner.idleUntil(() -> "下载完毕".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void draftImagesGoneFromTheBucketAreToldOnDownload() throws Exception {
        DownloadDraftActivity download = approvedDraftDownload("13900718052");
        ViewGroup rows = download.findViewById(R.id.down_draft_config_layout);

        // the draft's images are no longer in the bucket: OSS answers NoSuchKey, and the screen says so
        Field files = ShopServer.class.getDeclaredField("files");
        files.setAccessible(true);
        RecyclerView grid = rows.getChildAt(3).findViewById(R.id.upload_recyclerView);
        for (String url : ((ImageCommonAdapter) grid.getAdapter()).getData()) {
            ((Map<?, ?>) files.get(ShopServer.running())).remove(url.substring(url.lastIndexOf('/') + 1));
        }
        ShadowToast.reset();
        download.findViewById(R.id.down_draft_btn).performClick();
        // one toast for each of the two images, both shown before the test ends
        ShopTestRunner.idleUntil(() -> ShadowToast.shownToastCount() == 2 && "NoSuchKey".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Joins AD02, sends in its draft (approved at once) and opens the download screen with the draft's five rows. */
    private static DownloadDraftActivity approvedDraftDownload(String phone) throws Exception {
        Activity list = CampaignScreens.openList(phone);
        IxsaZoDetailsActivity details = CampaignScreens.joinAd02(list);
        CampaignScreens.chooseSampleAddress(details);
        ShadowActivity.IntentForResult form = CampaignScreens.openDraftForm(details);
        CampaignScreens.saveDraft(details, CampaignScreens.draftForm(form.intent), form.intent);
        details.findViewById(R.id.brand_benefits_detail_left_btn).performClick();
        DownloadDraftActivity download = Robolectric.buildActivity(DownloadDraftActivity.class,
                CampaignScreens.next(details, DownloadDraftActivity.class)).setup().get();
        ViewGroup rows = download.findViewById(R.id.down_draft_config_layout);
        ShopTestRunner.idleUntil(() -> rows.getChildCount() == 5);
        return download;
    }
}
