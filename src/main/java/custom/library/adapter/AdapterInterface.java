package custom.library.adapter;

import java.util.List;

/**
 * Adapter data contract; pos in removeItem indexes the current list.
 */
public interface AdapterInterface<T> {
    /**
     * @param data 列表数据
     */
    void addData(List data);

    /**
     * @param item 列表数据
     */
    void addData(T item);

    void setData(List data);

    /**
     * 清除列表
     */
    void clear();

    List getData();

    void removeItem(int pos);
}
