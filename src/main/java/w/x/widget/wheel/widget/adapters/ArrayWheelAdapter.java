/*
 * Backs WheelView with an array. The count is the array length, or 0 for a null array. An item's
 * text is its toString(), an empty string for a null element, and null for an index out of range.
 */
package w.x.widget.wheel.widget.adapters;

import android.content.Context;

/**
 * 以数组为数据的滚轮适配器，每项显示 toString()
 */
public class ArrayWheelAdapter<T> {

    private final Context context;
    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    public int getItemsCount() {
        return items == null ? 0 : items.length;
    }

    public CharSequence getItemText(int index) {
        // A null result makes WheelView skip drawing that row.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        T item = items[index];
        return item == null ? "" : item.toString();
    }
}
