/*
 * Full-screen image viewer. It reads a list of ImageInfo and a start index from the Intent extras
 * and builds its views in code: a ViewPager over a black backdrop, with a position counter at the
 * bottom. Each page's ImageView is filled through NineGridView's static loader. On the first frame
 * the pager zooms out from the tapped thumbnail's rectangle while the backdrop fades in. Back or a
 * tap reverses the zoom toward the current page's thumbnail and then finishes without a system
 * transition.
 */
package com.common.ninegrid.preview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.common.ninegrid.ImageInfo;
import com.common.ninegrid.NineGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 看大图：Bundle 里 "IMAGE_INFO" 为图片列表，"CURRENT_ITEM" 为先显示的下标。
 * 打开时从所点缩略图的位置放大展开，点图片收回到缩略图位置后关闭；底部显示“当前/总数”。
 */
public class ImagePreviewActivity extends Activity {

    private static final String IMAGE_INFO = "IMAGE_INFO";
    private static final String CURRENT_ITEM = "CURRENT_ITEM";
    /**
     * Milliseconds, used for both the opening zoom and the closing shrink.
     */
    private static final int ANIMATE_DURATION = 200;

    private List<ImageInfo> imageInfo;
    private int currentItem;
    private FrameLayout rootView;
    private ViewPager viewPager;
    private TextView indexText;
    private ColorDrawable background;
    /**
     * Set on the first close request, so later back presses or taps start no second animation and
     * no second finish.
     */
    private boolean closing;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Bundle extras = getIntent().getExtras();
        imageInfo = extras == null ? null : (List<ImageInfo>) extras.getSerializable(IMAGE_INFO);
        if (imageInfo == null) {
            imageInfo = new ArrayList<>();
        }
        currentItem = extras == null ? 0 : extras.getInt(CURRENT_ITEM, 0);
        // An out-of-range index falls back to the first image, for example 5 with three images
        // becomes 0; with an empty list it is also 0, and later code checks isEmpty before
        // indexing.
        if (currentItem < 0 || currentItem >= imageInfo.size()) {
            currentItem = 0;
        }

        rootView = new FrameLayout(this);
        // Kept in a field so its alpha can fade the black backdrop in and out while the pager is
        // scaled.
        background = new ColorDrawable(Color.BLACK);
        rootView.setBackground(background);
        viewPager = new ViewPager(this);
        rootView.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indexText = new TextView(this);
        indexText.setTextColor(Color.WHITE);
        indexText.setTextSize(16);
        FrameLayout.LayoutParams indexParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indexParams.bottomMargin = (int) (24 * getResources().getDisplayMetrics().density);
        rootView.addView(indexText, indexParams);
        setContentView(rootView);

        viewPager.setAdapter(new PreviewAdapter());
        viewPager.setCurrentItem(currentItem);
        // setCurrentItem runs before the page listener is added, so the initial counter text is
        // set here by hand.
        updateIndex();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Tracking the selected page lets the closing animation aim at that page's own
                // thumbnail.
                currentItem = position;
                updateIndex();
            }
        });

        // 首次布局后从缩略图的位置放大到全屏
        rootView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removes itself first so the zoom starts only once, on the first frame after
                // layout, when rootView has its real size.
                rootView.getViewTreeObserver().removeOnPreDrawListener(this);
                if (!imageInfo.isEmpty()) {
                    applyThumbnailTransform(imageInfo.get(currentItem));
                    background.setAlpha(0);
                    // Animates from the thumbnail transform back to identity while the backdrop
                    // alpha goes from 0 to 255; if the transform was skipped, the pager is already
                    // full size and only the backdrop fades in.
                    viewPager.animate().scaleX(1).scaleY(1).translationX(0).translationY(0)
                            .setDuration(ANIMATE_DURATION)
                            .setUpdateListener(animation -> background.setAlpha((int) (255 * animation.getAnimatedFraction())))
                            .start();
                }
                // Returning true lets this first frame draw, already showing the shrunken pager.
                return true;
            }
        });
    }

    private void updateIndex() {
        // Shows a 1-based position, for example "1/3" for the first of three; an empty list shows
        // nothing.
        indexText.setText(imageInfo.isEmpty() ? "" : (currentItem + 1) + "/" + imageInfo.size());
    }

    /**
     * 让 ViewPager 缩放、平移到缩略图所在的矩形
     */
    private void applyThumbnailTransform(ImageInfo info) {
        int width = rootView.getWidth();
        int height = rootView.getHeight();
        // With no root size yet, or no recorded thumbnail size, the pager stays full size.
        if (width == 0 || height == 0 || info.imageViewWidth == 0 || info.imageViewHeight == 0) {
            return;
        }
        viewPager.setPivotX(width / 2f);
        viewPager.setPivotY(height / 2f);
        // Example: root 1080x1920 and a 270x270 thumbnail at (100, 400) give scales of 0.25 and
        // 0.140625, and translations of 100 + 135 - 540 = -305 and 400 + 135 - 960 = -425, which
        // puts the pager's centre on the thumbnail's centre.
        viewPager.setScaleX(info.imageViewWidth / (float) width);
        viewPager.setScaleY(info.imageViewHeight / (float) height);
        viewPager.setTranslationX(info.imageViewX + info.imageViewWidth / 2f - width / 2f);
        viewPager.setTranslationY(info.imageViewY + info.imageViewHeight / 2f - height / 2f);
    }

    /**
     * 收回到当前图片的缩略图位置后关闭
     */
    private void finishWithAnimation() {
        if (closing) {
            return;
        }
        closing = true;
        // With nothing to shrink toward, or no layout yet, the activity finishes at once.
        if (imageInfo.isEmpty() || rootView.getWidth() == 0) {
            finish();
            // Passing 0 for both animations turns off the system window transition.
            overridePendingTransition(0, 0);
            return;
        }
        ImageInfo info = imageInfo.get(currentItem);
        int width = rootView.getWidth();
        int height = rootView.getHeight();
        // A missing thumbnail size gives a scale of 0, so the pager shrinks to a point at the
        // thumbnail's position.
        float scaleX = info.imageViewWidth > 0 ? info.imageViewWidth / (float) width : 0;
        float scaleY = info.imageViewHeight > 0 ? info.imageViewHeight / (float) height : 0;
        // Hides the counter so it does not stay full size over the shrinking image.
        indexText.setVisibility(View.GONE);
        viewPager.animate()
                .scaleX(scaleX).scaleY(scaleY)
                .translationX(info.imageViewX + info.imageViewWidth / 2f - width / 2f)
                .translationY(info.imageViewY + info.imageViewHeight / 2f - height / 2f)
                .setDuration(ANIMATE_DURATION)
                .setUpdateListener(animation -> background.setAlpha((int) (255 * (1 - animation.getAnimatedFraction()))))
                .withEndAction(() -> {
                    // Runs after the shrink ends, so the activity closes only once the image
                    // reaches the thumbnail.
                    finish();
                    overridePendingTransition(0, 0);
                })
                .start();
    }

    @Override
    public void onBackPressed() {
        // Replaces the default immediate finish with the shrink-then-finish path; repeated presses
        // are absorbed by the closing flag.
        finishWithAnimation();
    }

    private class PreviewAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Reads the list directly; it is not reassigned after onCreate.
            return imageInfo.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity check is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Context context = container.getContext();
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageInfo info = imageInfo.get(position);
            NineGridView.ImageLoader loader = NineGridView.getImageLoader();
            if (loader != null) {
                // 先显示已缓存的缩略图，大图到了再替换
                Bitmap cached = loader.getCacheImage(info.getThumbnailUrl());
                // A missing cached thumbnail just leaves the page blank until the big image
                // arrives.
                if (cached != null) {
                    imageView.setImageBitmap(cached);
                }
                // The big image goes to the same view, which the loader fills when it arrives.
                loader.onDisplayImage(context, imageView, info.getBigImageUrl());
            }
            // Tapping any page closes the viewer with the same animation as back.
            imageView.setOnClickListener(v -> finishWithAnimation());
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Drops the page view; a new ImageView is built if the page is shown again.
            container.removeView((View) object);
        }
    }
}
