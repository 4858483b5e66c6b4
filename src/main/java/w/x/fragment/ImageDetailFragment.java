package w.x.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import custom.library.adapter.BaseImageAdapter;

import uk.co.senab.photoview.PhotoViewAttacher;

import w.x.R;

public class ImageDetailFragment extends Fragment {

    private String mImageUrl;
    private ImageView mImageView;
    private ProgressBar progressBar;

    private PhotoViewAttacher mAttacher;

    private boolean isScroll;

    /**
     * Sets no isScrollView argument, so onCreate falls back to true and the scrolling layout is
     * used.
     */
    public static ImageDetailFragment newInstance(String imageUrl) {
        final ImageDetailFragment f = new ImageDetailFragment();

        final Bundle args = new Bundle();
        args.putString("url", imageUrl);
        f.setArguments(args);

        return f;
    }

    public static ImageDetailFragment newInstance(String imageUrl, boolean isScrollView) {
        final ImageDetailFragment f = new ImageDetailFragment();

        final Bundle args = new Bundle();
        args.putString("url", imageUrl);
        args.putBoolean("isScrollView", isScrollView);

        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImageUrl = getArguments() != null ? getArguments().getString("url") : null;
        // A missing flag defaults to true.
        isScroll = getArguments().getBoolean("isScrollView", true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = null;
        // true inflates image_detail_fragment, false inflates image_detail_fragment_no_scroll.
        if (isScroll)
            v = inflater.inflate(R.layout.image_detail_fragment, container, false);
        else
            v = inflater.inflate(R.layout.image_detail_fragment_no_scroll, container, false);
        mImageView = (ImageView) v.findViewById(R.id.image);
        mAttacher = new PhotoViewAttacher(mImageView);

        mAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

            @Override
            public void onPhotoTap(View arg0, float arg1, float arg2) {

                // Tapping the photo closes the whole hosting activity, not just this fragment.
                getActivity().finish();
            }
        });

        progressBar = (ProgressBar) v.findViewById(R.id.loading);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mImageUrl.contains("http://") || mImageUrl.contains("https://")) {
            ImageLoader.getInstance().displayImage(mImageUrl, mImageView, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    String message = null;
                    // Maps ImageLoader's failure type to a short Chinese message for the toast.
                    switch (failReason.getType()) {
                        case IO_ERROR:
                            message = "下载错误";
                            break;
                        case DECODING_ERROR:
                            message = "图片无法显示";
                            break;
                        case NETWORK_DENIED:
                            message = "网络有问题，无法下载";
                            break;
                        case OUT_OF_MEMORY:
                            message = "图片太大无法显示";
                            break;
                        case UNKNOWN:
                            message = "未知的错误";
                            break;
                    }
                    // The load can finish after the fragment is detached, when getActivity()
                    // returns null, so the toast is skipped then.
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();

                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    progressBar.setVisibility(View.GONE);
                    // Makes the attacher refit its zoom matrix to the new bitmap's size.
                    mAttacher.update();
                }
            });
        } else {
            if (mImageUrl.contains("drawable://")) {
                mImageView.setImageResource(Integer.parseInt(mImageUrl.replace("drawable://", "")));
            } else {
                ImageLoader.getInstance().displayImage("file://" + mImageUrl, mImageView,
                        BaseImageAdapter.getDisplayImageOptions(R.drawable.default_product_image),
                        BaseImageAdapter.getAnimateFirstListener());
            }
        }
    }

}
