package w.x.widget.wheel.widget;

/**
 * 滚轮当前项变化
 */
public interface OnWheelChangedListener {
    /**
     * @param wheel    发生变化的滚轮
     * @param oldValue 原当前项
     * @param newValue 新当前项
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
