/*
 * Holds the child views of one list row. The constructor stores the holder as the row's tag, which
 * is how DefaultAdapter finds it again when the row is reused. getView looks each id up once and
 * keeps the result in a SparseArray. The setters cast the cached view to TextView or ImageView and
 * fill it; images go through the shared ImageLoader with BaseImageAdapter's options and listener.
 */
package w.x.widget;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.Serializable;

import com.nostra13.universalimageloader.core.ImageLoader;

import custom.library.adapter.BaseImageAdapter;

/**
 * DefaultAdapter 的行持有者：按 id 缓存行内的控件，并提供设置文字和网络图片的便捷方法。
 * 可放进同一进程内传递的 Bundle（控件引用不参与序列化）。
 */
public class BaseViewHolder implements Serializable {

    private final transient View mConvertView;
    private final transient SparseArray<View> mViews = new SparseArray<View>();

    public BaseViewHolder(View convertView) {
        this.mConvertView = convertView;
        // A recycled row gets its holder back through this tag; DefaultAdapter casts getTag() to
        // this type.
        convertView.setTag(this);
    }

    public View getConvertView() {
        return mConvertView;
    }

    /**
     * 按 id 取行内控件，第一次查找后缓存
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            // An id missing from the row gives null. The null is stored, but get reads it as a
            // miss, so the search repeats on every call.
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast: asking for the wrong T fails with ClassCastException at the caller.
        return (T) view;
    }

    public void setText(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
    }

    /**
     * 加载网络图片，加载中、空地址和失败时显示 defaultResId
     */
    public void setUrlImage(int viewId, String url, int defaultResId) {
        ImageLoader.getInstance().displayImage(url, (ImageView) getView(viewId),
                BaseImageAdapter.getDisplayImageOptions(defaultResId), BaseImageAdapter.getAnimateFirstListener());
    }

    /**
     * 加载网络图片并切圆角，fillet 为圆角半径（px）
     */
    public void setUrlImageFillet(int viewId, String url, int defaultResId, int fillet) {
        ImageLoader.getInstance().displayImage(url, (ImageView) getView(viewId),
                BaseImageAdapter.getDisplayImageOptionsFillet(defaultResId, fillet), BaseImageAdapter.getAnimateFirstListener());
    }
}
