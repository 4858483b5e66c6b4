/*
 * A RelativeLayout, not a Fragment. It shows a video's first frame with a start icon and plays the
 * clip in a CustomJZVideoPlayerStandard when the frame is tapped. It registers itself as the
 * player's PlayComplete listener, so when playback ends videoComplete hides the player and shows
 * the frame and icon again.
 */
package w.x.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import custom.library.BaseActivity;
import custom.library.tools.LogPrinter;

import w.x.R;
import w.x.bean.VideoBean;
import w.x.tools.Tools;
import w.x.widget.CustomJZVideoPlayerStandard;

public class PlayVideoFragment extends RelativeLayout implements CustomJZVideoPlayerStandard.PlayComplete {

    private BaseActivity mCon;

    public CustomJZVideoPlayerStandard customJZVideoPlayerStandard;

    private ImageView imageView,start;

    private String url;

    public PlayVideoFragment(Context context, String url) {
        super(context);
        // The context must be a BaseActivity, or this cast throws.
        mCon = (BaseActivity) context;
        LayoutInflater.from(context).inflate(R.layout.video_view, this);
        customJZVideoPlayerStandard = findViewById(R.id.videoplayer);     //视频播放
        imageView = findViewById(R.id.vv_video_image);              //播放前的第一帧图片
        start = findViewById(R.id.vv_video_image_start);             //开始按钮
        initListener();
        // With an empty url, the view keeps its inflated state and tap listener but has no frame
        // or player source, and getUrl returns null.
        if (TextUtils.isEmpty(url)) return;
        LogPrinter.debugError("url = "+url);
        this.url = url;
        //设置第一帧图片
        VideoBean netVideoBitmap = Tools.getNetVideoBitmap(mCon,url);
        // If no frame comes back, the start icon keeps its visibility from the layout.
        if (netVideoBitmap != null){
            imageView.setImageBitmap(netVideoBitmap.getBitmap());
            start.setVisibility(VISIBLE);
        }

        // The player gets the address from Tools.getVedio, while getUrl still returns the url as
        // passed in.
        String finalUrl = Tools.getVedio(url);
        //设置视频地址和标题
        customJZVideoPlayerStandard.setPlayComplete(this);
        customJZVideoPlayerStandard.setUp(finalUrl
                , 0, "");
        customJZVideoPlayerStandard.onEvent(101);

    }

    public void initListener(){
        imageView.setOnClickListener(v->{

            customJZVideoPlayerStandard.setVisibility(VISIBLE);
            imageView.setVisibility(GONE);
            start.setVisibility(GONE);
            customJZVideoPlayerStandard.onEvent(101);
            customJZVideoPlayerStandard.startVideo();
        });
    }

    @Override
    public void videoComplete() {
        customJZVideoPlayerStandard.setVisibility(GONE);
        imageView.setVisibility(VISIBLE);
        start.setVisibility(VISIBLE);
    }

    public String getUrl() {
        return url;
    }

}
