/*
 * Plays a video whose address arrives as the "url" intent extra, showing a thumbnail and play icon
 * first. process() builds the thumbnail, converts the address with Tools.getVedio and prepares the
 * player. Tapping the thumbnail swaps it for the player and starts playback, and videoComplete()
 * swaps back when playback ends. Pausing releases all players, and destroying the screen clears
 * the progress saved for the address.
 */
package w.x.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.jzvd.JZVideoPlayerStandard;

import custom.library.BaseActivity;
import custom.library.tools.LogPrinter;

import w.x.R;
import w.x.bean.VideoBean;
import w.x.tools.Tools;
import w.x.widget.CustomJZVideoPlayerStandard;

//视频播放页面
public class PlayVedioActivity extends BaseActivity implements CustomJZVideoPlayerStandard.PlayComplete {
    private CustomJZVideoPlayerStandard customJZVideoPlayerStandard;
    private ImageView pv_video_image, pv_start_icon, delect;
    /**
     * Holds the converted address after process(); the same value is the key used when saved
     * progress is cleared.
     */
    private String url;

    @Override
    protected void initPageView() {
        customJZVideoPlayerStandard = (CustomJZVideoPlayerStandard) findViewById(R.id.pv_videoplayer);
        pv_video_image = (ImageView) findViewById(R.id.pv_video_image);
        pv_start_icon = (ImageView) findViewById(R.id.pv_start_icon);
    }

    @Override
    protected void initPageViewListener() {
        pv_video_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The player stays hidden until this tap, and thumbnail and icon are hidden so
                // only the player shows.
                customJZVideoPlayerStandard.setVisibility(View.VISIBLE);
                pv_video_image.setVisibility(View.GONE);
                pv_start_icon.setVisibility(View.GONE);
                customJZVideoPlayerStandard.onEvent(101);
                customJZVideoPlayerStandard.startVideo();
            }
        });
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.play_vedio;
    }


    @Override
    protected void process(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        url = intent.getStringExtra("url");
        LogPrinter.debugError("videoUrl = " + url);
        // With no address nothing is set up, and the views keep their layout state.
        if (TextUtils.isEmpty(url))
            return;
        //获取网络视频bitmap
        VideoBean videoBean = null;
        try {
            videoBean = Tools.getNetVideoBitmap(PlayVedioActivity.this, url);
        } catch (Exception e) {
            LogPrinter.debugError("PlayVedioActivity VideoBean Error");
        }
        if (videoBean != null) {
            //显示缩略图
            pv_video_image.setImageBitmap(videoBean.getBitmap());
            //显示播放按钮
            pv_start_icon.setVisibility(View.VISIBLE);
        }

        // The player is given the converted address, not the raw extra that was used for the
        // thumbnail.
        url = Tools.getVedio(url);
        customJZVideoPlayerStandard.setPlayComplete(this);
        customJZVideoPlayerStandard.setUp(url,
                0, "");
        customJZVideoPlayerStandard.onEvent(101);
        LogPrinter.debugError("---" + customJZVideoPlayerStandard.totalTimeTextView.getText().toString().trim());
    }

    @Override
    public void onBackPressed() {
        // The player library gets the back press first and returns true when it handled it; only
        // otherwise does the activity close.
        if (JZVideoPlayerStandard.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases every player when the screen leaves the foreground.
        JZVideoPlayerStandard.releaseAllVideos();
    }

    @Override
    public void videoComplete() {
        customJZVideoPlayerStandard.setVisibility(View.GONE);
        pv_video_image.setVisibility(View.VISIBLE);
        pv_start_icon.setVisibility(View.VISIBLE);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (customJZVideoPlayerStandard != null) {
            // Removes the playback position stored for this address, using the same converted url
            // that setUp received.
            CustomJZVideoPlayerStandard.clearSavedProgress(this, url);
        }
    }
}
