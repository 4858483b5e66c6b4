/*
 * Base adapter that keeps a list of items and a row listener for subclasses, and takes
 * getItemCount from the list size. The list may be the caller's own list or a fresh one. add,
 * clear and setItemLists change the data without notifying RecyclerView, so callers must call a
 * notify method afterwards. This class only stores the listener and never calls it.
 */
package w.x.widget.wraprecyclerview;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 适配器基类：持有数据列表 mItemLists 和点击监听 onRecyclerViewListener，
 * 子类的 ViewHolder 在点击时回调监听。
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context mContext;
    protected List<T> mItemLists;
    protected OnRecyclerViewListener onRecyclerViewListener;

    public BaseRecyclerAdapter(Context context) {
        this.mContext = context;
        // Starts with an empty list so getItemCount never sees null.
        this.mItemLists = new ArrayList<T>();
    }

    /**
     * 使用调用方的列表作为数据，调用方改动该列表后通知刷新即可
     */
    public BaseRecyclerAdapter(Context context, List<T> itemLists) {
        this.mContext = context;
        // A non-null list is kept as given, so the caller's later changes show up after a notify.
        // Null becomes an empty list.
        this.mItemLists = itemLists != null ? itemLists : new ArrayList<T>();
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * 追加一组数据，null 忽略
     */
    public void add(List<? extends T> list) {
        if (list != null) {
            // Appends after the existing entries, with no notify.
            mItemLists.addAll(list);
        }
    }

    public void clear() {
        mItemLists.clear();
    }

    public List<T> getItemLists() {
        // Returns the live list itself, so changes made through it change the adapter's data.
        return mItemLists;
    }

    public List<T> getItemArrayLists() {
        // Returns the same list as getItemLists.
        return mItemLists;
    }

    /**
     * 换成另一份数据
     */
    public void setItemLists(List<T> itemLists) {
        // Null becomes an empty list, the same as in the constructor.
        this.mItemLists = itemLists != null ? itemLists : new ArrayList<T>();
    }

    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    @Override
    public int getItemCount() {
        return mItemLists.size();
    }

    /**
     * 行点击与长按
     */
    public interface OnRecyclerViewListener {
        void onItemClick(View view, int position);

        boolean onItemLongClick(int position);
    }
}
