/*
 * Keeps the rows in its own list and handles view reuse for a single layout. getView inflates
 * layoutId when there is no convertView; that creates a BaseViewHolder, which tags itself onto the
 * row. A reused row gets its holder back from the tag. getView then records the position and calls
 * the subclass's setHolder with that row's item. None of the data methods notify, so callers must
 * call notifyDataSetChanged themselves.
 */
package w.x.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 单一行布局的 ListView/GridView 适配器：每行用 layoutId 填充，子类在 setHolder 里绑定数据。
 */
public abstract class DefaultAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private final int mLayoutId;
    /**
     * getData returns this list itself, so changing the returned list changes the adapter's rows.
     */
    private final List<T> mData = new ArrayList<T>();
    /** 正在绑定的行号，setHolder 里用 getPosition() 读取 */
    private int mPosition;

    public DefaultAdapter(Context context, int layoutId) {
        this.mContext = context;
        this.mLayoutId = layoutId;
    }

    /**
     * 绑定一行
     */
    protected abstract void setHolder(BaseViewHolder holder, T item);

    /**
     * 追加数据，null 忽略
     */
    public void addData(List<? extends T> data) {
        if (data != null) {
            mData.addAll(data);
        }
    }

    /**
     * 追加一条数据
     */
    public void addData(T item) {
        mData.add(item);
    }

    public void clear() {
        mData.clear();
    }

    public List<T> getData() {
        return mData;
    }

    public void removeItem(int position) {
        // Positions out of range are ignored rather than throwing.
        if (position >= 0 && position < mData.size()) {
            mData.remove(position);
        }
    }

    public int getPosition() {
        return mPosition;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder holder;
        if (convertView == null) {
            // attachToRoot is false: the parent only supplies layout params, and the list view
            // adds the row itself.
            convertView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
            holder = new BaseViewHolder(convertView);
        } else {
            holder = (BaseViewHolder) convertView.getTag();
        }
        // Set before setHolder so the subclass can read the row number through getPosition while
        // binding; afterwards it still holds the last bound row.
        mPosition = position;
        setHolder(holder, getItem(position));
        return convertView;
    }
}
