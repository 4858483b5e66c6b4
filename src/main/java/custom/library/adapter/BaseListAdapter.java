/*
 * Backs a ListView with one in-memory list: the data methods change mData, and getCount, getItem
 * and getView read it, one row per item. None of the data methods calls notifyDataSetChanged, so a
 * caller that changes the list must notify the ListView itself before the rows are redrawn.
 */
package custom.library.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView 适配器基类：持有数据列表 mData，子类在 getView 里绑定每一行。
 */
public class BaseListAdapter extends BaseAdapter implements AdapterInterface<Object> {

    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<Object> mData = new ArrayList<Object>();

    public BaseListAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * 追加一组数据，null 忽略
     */
    @Override
    public void addData(List data) {
        if (data != null) {
            mData.addAll(data);
        }
    }

    /**
     * 追加一条数据
     */
    @Override
    public void addData(Object item) {
        // A null item is kept; the default getView shows it as the text null.
        mData.add(item);
    }

    /**
     * 在 position 处插入一条数据
     */
    public void addData(int position, Object item) {
        // position must lie from 0 to the size; anything else throws IndexOutOfBoundsException,
        // unlike removeItem, which ignores a bad index.
        mData.add(position, item);
    }

    @Override
    public void setData(List data) {
        mData.clear();
        // A null list leaves the adapter empty, since addData skips null.
        addData(data);
    }

    @Override
    public void clear() {
        mData.clear();
    }

    @Override
    public List getData() {
        // The live list, not a copy: changes made through it show up in the adapter.
        return mData;
    }

    @Override
    public void removeItem(int pos) {
        if (pos >= 0 && pos < mData.size()) {
            mData.remove(pos);
        }
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are added or removed before it.
        return position;
    }

    /**
     * 子类覆盖；未覆盖时每行显示数据的文字。
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        // Reuses a recycled row only when it is a TextView; any other view is replaced by a new
        // simple_list_item_1 row.
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            textView = (TextView) mInflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        textView.setText(String.valueOf(getItem(position)));
        return textView;
    }
}
