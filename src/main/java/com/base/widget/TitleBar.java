/*
 * A reusable title bar that inflates its layout into itself and takes its background and title
 * colours from XML attributes. Its setters fill in and reveal the centre title, the left text or
 * image, the right text or image, and a right-hand area for extra views. The other two
 * constructors chain to the three-argument one, which runs initView, so every child view reference
 * is looked up before any setter can run. Each setter checks its view for null, which happens only
 * if the inflated layout lacks the matching id.
 */
package com.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.R;

/**
 * @ClassName: TitleBar
 * @Description: 公共标题栏
 */

/**
 * 公共标题栏(标题 左右图片 左右文字)
 */

public class TitleBar extends LinearLayout {

    private static final String TAG = "TitleBar";

    private FrameLayout mLayoutParent;
    private View mLayoutTitle;
    //中间的标题
    private TextView mTitle;

    //最左侧的文本标题
    private TextView mLeftTitle;
    private View mLeftView;
    private ImageView mLeftImage;

    //右侧为图片的按钮
    private View mRightView;
    private ImageView mRightImage;

    //右侧为文本的按钮
    private TextView mRightTitle;
    //右侧可自定义按钮布局
    private LinearLayout mRightViewBtn;

    /**
     * 背景颜色
     */
    private int mBackgroundColor;

    /**
     * 标题字体颜色
     */
    private int mTitleTextColor;

    /**
     * 是否为web标题
     */
    private boolean isWeb;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {

        // Attributes missing from XML fall back to the titlebar_color and titlebar_text_color
        // resources.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        mBackgroundColor = typedArray.getColor(R.styleable.TitleBar_title_background,
                context.getResources().getColor(R.color.titlebar_color));
        mTitleTextColor = typedArray.getColor(R.styleable.TitleBar_title_color,
                context.getResources().getColor(R.color.titlebar_text_color));

        isWeb = typedArray.getBoolean(R.styleable.TitleBar_is_web, false);

        // The TypedArray is recycled right after the last read, since it must not be used once
        // recycled.
        typedArray.recycle();

        // Inflating with this as root attaches the layout's views as children, which is why
        // findViewById on this bar finds them.
        LayoutInflater.from(context).inflate(R.layout.title_bar, this);
        mLayoutTitle = findViewById(R.id.mLayoutTitle);

        mTitle = (TextView) findViewById(R.id.mTextTitle);

        mLeftTitle = (TextView) findViewById(R.id.mLeftTitle);

        mLeftView = findViewById(R.id.mLayoutLeft);
        mLeftImage = (ImageView) findViewById(R.id.mImageBack);

        mRightView = findViewById(R.id.mLayoutRight);
        mRightImage = (ImageView) findViewById(R.id.mImageRight);

        mRightTitle = (TextView) findViewById(R.id.mTextRightTitle);
        mRightViewBtn = (LinearLayout) findViewById(R.id.mViewRight);

        mLayoutParent = (FrameLayout) findViewById(R.id.mLayoutParent);
        // The colour goes on the inner mLayoutParent frame, not on the LinearLayout itself.
        mLayoutParent.setBackgroundColor(mBackgroundColor);
        mTitle.setTextColor(mTitleTextColor);
    }

    /**
     * 设置中间的标题
     *
     * @param title
     */
    public void setTitle(String title) {
        if (mTitle != null) {
            // Each text and image setter also forces its view to VISIBLE, so a view hidden in the
            // layout appears once it is given content.
            mTitle.setVisibility(VISIBLE);
            mTitle.setText(title);
        }
    }

    /**
     * 获取中间的标题
     *
     * @return
     */
    public TextView getmTitle() {
        return mTitle;
    }

    /**
     * 设置最左侧的标题
     *
     * @param title
     */
    public void setmLeftTitle(String title) {
        if (mLeftTitle != null) {
            mLeftTitle.setVisibility(VISIBLE);
            mLeftTitle.setText(title);
        }
    }

    /**
     * 设置右侧的文本
     *
     * @param title
     */
    public void setRightTitle(String title) {
        if (mRightTitle != null) {
            mRightTitle.setVisibility(VISIBLE);
            mRightTitle.setText(title);
        }
    }

    /**
     * 设置右侧的文本 及文字颜色
     *
     * @param
     */
    public void setRightTitle(String title, int color) {
        if (mRightTitle != null) {
            mRightTitle.setVisibility(VISIBLE);
            // The colour is applied before the text and stays on the view for later
            // setRightTitle(String) calls.
            mRightTitle.setTextColor(color);
            mRightTitle.setText(title);
        }
    }

    /**
     * 设置右侧图片按钮
     *
     * @param resId
     */
    public void setRightImage(int resId) {
        if (mRightImage != null) {
            mRightImage.setVisibility(VISIBLE);
            mRightImage.setImageResource(resId);
        }
    }

    /**
     * 获取右侧按钮的图标
     *
     * @return ImageView 右侧按钮图标
     */
    public ImageView getRightImage() {
        // Unlike a plain getter, this also makes the right image visible before returning it.
        if (mRightImage != null) {
            mRightImage.setVisibility(VISIBLE);
            return mRightImage;
        } else {
            return null;
        }
    }

    /**
     * 设置左侧图片按钮
     *
     * @param resId
     */
    public void setLeftImage(int resId) {
        if (mLeftImage != null) {
            mLeftImage.setVisibility(VISIBLE);
            mLeftImage.setImageResource(resId);
        }
    }

    /**
     * 设置右侧的自定义按钮
     *
     * @param context  上下文
     * @param layoutId 自定义布局
     * @param resId    自定义布局中textView文本
     */
    public void setRightViewBtn(Context context, int layoutId, int resId) {
        View view = null;
        if (mRightViewBtn != null) {
            mRightViewBtn.setVisibility(VISIBLE);
            // The inflated root is cast to TextView, so layoutId must have a TextView as its root.
            // Inflating with a null parent drops the root's layout_* attributes, and each call
            // appends another view to mRightViewBtn.
            view = LayoutInflater.from(context).inflate(layoutId, null);
            ((TextView) view).setText(resId);
            mRightViewBtn.addView(view);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        // mLayoutParent is null until initView runs, so calls made before then are ignored and
        // leave mBackgroundColor unchanged.
        if (mLayoutParent != null) {
            mBackgroundColor = color;
            mLayoutParent.setBackgroundColor(mBackgroundColor);
        }
    }

    /**
     * 左侧按钮文本/图片的监听
     *
     * @param listener
     */
    public void setOnLeftClickListener(OnClickListener listener) {
        if (mLeftView != null) {
            // The listener is attached to the mLayoutLeft container rather than to mLeftImage or
            // mLeftTitle.
            mLeftView.setOnClickListener(listener);
        }
    }

    /**
     * 右侧按钮文本/图片的监听
     *
     * @param listener
     */
    public void setOnRightClickListener(OnClickListener listener) {
        if (mRightView != null) {
            // The listener is attached to the mLayoutRight container; mRightTitle and
            // mRightViewBtn get no listener here.
            mRightView.setOnClickListener(listener);
        }
    }

}
