/*
 * Stand-in for the media-picker library the code uses under the package com.garmerio.library.media
 * (a renamed build no registry serves; a(...) keeps the build's shortened name): its video-play
 * screen, a full-screen VideoView with the system's playback controls.
 */
package com.garmerio.library.media.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

public class DVEasyVideoPlayActivity extends Activity {

    private static final String EXTRA_PATH = "videoPath";

    private VideoView videoView;

    /** Opens the screen playing path (a local file or a url). */
    public static void a(Activity activity, String path) {
        Intent intent = new Intent(activity, DVEasyVideoPlayActivity.class);
        intent.putExtra(EXTRA_PATH, path);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra(EXTRA_PATH);
        if (TextUtils.isEmpty(path)) {
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        videoView = new VideoView(this);
        root.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);

        MediaController controller = new MediaController(this);
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Toast.makeText(DVEasyVideoPlayActivity.this, "无法播放此视频", Toast.LENGTH_SHORT).show();
                finish();
                return true;
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                finish();
            }
        });
        if (path.contains("://")) {
            videoView.setVideoURI(Uri.parse(path));
        } else {
            videoView.setVideoPath(path);
        }
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null && isFinishing()) {
            videoView.stopPlayback();
        }
    }
}
