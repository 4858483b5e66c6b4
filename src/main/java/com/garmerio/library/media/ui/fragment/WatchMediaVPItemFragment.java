/*
 * Shows one media item as a zoomable PhotoView, with a play icon that opens
 * DVEasyVideoPlayActivity. newInstance stores the item in the arguments. onCreateView inflates the
 * layout, and initViews then looks up the views. Finally initData reads the item back, wires the
 * tap handlers and loads the image through MediaSelectorManager.
 */
package com.garmerio.library.media.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.garmerio.library.media.MediaSelectorManager;
import com.garmerio.library.media.R;
import com.garmerio.library.media.c.b;
import com.garmerio.library.media.ui.activity.DVEasyVideoPlayActivity;
import com.garmerio.library.media.utils.e;
import com.github.chrisbanes.photoview.OnOutsidePhotoTapListener;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;

public class WatchMediaVPItemFragment extends Fragment implements View.OnClickListener {

    private PhotoView photoView;
    private ImageView videoPlayIcon;

    private b mediaInfo;

    private Activity activity;
    private View rootView;

    /**
     * Create the fragment through this factory: initData reads mediaInfo from the arguments and
     * fails when they are null.
     */
    public static WatchMediaVPItemFragment newInstance(b mediaInfo) {
        WatchMediaVPItemFragment fragment = new WatchMediaVPItemFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("mediaInfo", mediaInfo);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView has to be set before initViews because findView returns null until then.
        // activity is stored here because the tap listeners and the image loading both use it.
        rootView = inflater.inflate(R.layout.fragment_dv_gv_item_watch_media, null);
        activity=getActivity();

        initViews();
        initData();

        return rootView;
    }

    private void initViews() {
        photoView=findView(R.id.iv_photo);
        videoPlayIcon=findView(R.id.iv_videoPlayIcon);
        videoPlayIcon.setOnClickListener(this);

    }

    private void initData() {
        mediaInfo = (b) getArguments().getSerializable("mediaInfo");
        // Tapping on the photo or outside it sends the host activity back.
        photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                activity.onBackPressed();
            }
        });
        photoView.setOnOutsidePhotoTapListener(new OnOutsidePhotoTapListener() {
            @Override
            public void onOutsidePhotoTap(ImageView imageView) {
                activity.onBackPressed();
            }
        });

        MediaSelectorManager.getInstance().displayImage(activity,mediaInfo.a,photoView);

        // The play icon is visible only when e.b(mediaInfo.a) is true and hidden otherwise;
        // visibility is changed only when it differs from the current state.
        if (e.b(mediaInfo.a)){
            if (videoPlayIcon.getVisibility()==View.GONE)
                videoPlayIcon.setVisibility(View.VISIBLE);
        }else {
            if (videoPlayIcon.getVisibility()==View.VISIBLE)
                videoPlayIcon.setVisibility(View.GONE);
        }



    }

    /**
     * The return type follows from the assignment target, so callers need no cast; returns null
     * before onCreateView sets rootView.
     */
    public final <T extends View> T findView(int id) {
        return rootView!=null?rootView.findViewById(id):null;
    }

    @Override
    public void onClick(View v) {
        // initViews registers only the play icon, and this id check ignores clicks from any other
        // view.
        if (v.getId()==R.id.iv_videoPlayIcon) {
            //视频播放
            DVEasyVideoPlayActivity.a(activity,mediaInfo.a);
        }
    }
}
