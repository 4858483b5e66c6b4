/*
 * Draws the letters stacked in equal slots down the content height. dispatchTouchEvent maps the
 * touch y to a slot index, reports the letter to the listener and keeps choose and touching up to
 * date. onDraw then uses both fields to highlight the chosen letter and shade the bar. The letter
 * array is chosen the same way in both paths, so their indices agree.
 */
package w.x.widget.sortlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 列表右侧的字母索引条：字母从上到下均分高度排列，手指按下或滑过时回调所触字母，
 * 按住时整条加灰底；setChoose 设定高亮的字母。
 * 字母取实例的 letters，未设置时取所有 SideBar 共用的 b。
 */
public class SideBar extends View {

    /** 所有 SideBar 共用的字母 */
    public static String[] b = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    /** 本条的字母，设置后优先于 b */
    public String[] letters;

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    /**
     * Index of the highlighted letter. -1 highlights none. It is set by setChoose or by touch.
     */
    private int choose = -1;
    /**
     * True from a press until up or cancel, and makes onDraw shade the whole bar.
     */
    private boolean touching;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar(Context context) {
        super(context);
        init();
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // scaledDensity makes the letter size follow the user's font scale.
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    private String[] currentLetters() {
        return letters != null ? letters : b;
    }

    /**
     * Does not call the listener. An index outside the letters highlights nothing.
     */
    public void setChoose(int choose) {
        this.choose = choose;
        invalidate();
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (touching) {
            // The shade is drawn first so the letters stay on top of it.
            canvas.drawColor(0x22000000);
        }
        String[] l = currentLetters();
        if (l == null || l.length == 0) {
            return;
        }
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Each letter gets an equal share: 540px and 27 letters give 20px slots.
        float singleHeight = height / (float) l.length;
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Shifts the baseline so each glyph is centered in its slot.
        float textOffset = -(fm.ascent + fm.descent) / 2f;
        for (int i = 0; i < l.length; i++) {
            boolean selected = i == choose;
            paint.setColor(selected ? 0xFFE1423F : 0xFF666666);
            paint.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            float y = getPaddingTop() + singleHeight * i + singleHeight / 2f + textOffset;
            canvas.drawText(l[i], getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        String[] l = currentLetters();
        if (l == null || l.length == 0) {
            return super.dispatchTouchEvent(event);
        }
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Maps y to a slot. With a content height of 540 and 27 letters, y 95 below the top
        // padding gives 95/540*27 = 4.75, so index 4. A zero height maps to 0 to avoid dividing by
        // zero. The clamp handles touches above or below the letters.
        int index = height <= 0 ? 0 : (int) ((event.getY() - getPaddingTop()) / height * l.length);
        index = Math.max(0, Math.min(l.length - 1, index));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                invalidate();
                break;
            default:
                touching = true;
                // The listener fires only when the letter changes, except that a down always
                // fires, so pressing the already chosen letter still reports it.
                if (index != choose || event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    choose = index;
                    if (onTouchingLetterChangedListener != null) {
                        onTouchingLetterChangedListener.onTouchingLetterChanged(l[index]);
                    }
                }
                invalidate();
                break;
        }
        // Consumes every event without calling super, so onTouchEvent and touch listeners of this
        // view never run.
        return true;
    }

    /**
     * 触到的字母变化
     */
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
