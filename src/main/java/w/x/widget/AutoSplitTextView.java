/*
 * Makes the text wrap at any character instead of at word boundaries. After the normal measure,
 * onMeasure finds the width available for text, has split insert line breaks into a copy of the
 * source text, sets that copy as the text and measures again. mSourceText keeps the unwrapped
 * text. The identity check against mSplitText tells text set from outside apart from the view's
 * own output, so work is only redone for new text or a new width.
 */
package w.x.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 按字符折行的 TextView：系统按单词折行时，长英文、链接会整段挪到下一行留下大片空白；
 * 这里在量出宽度后按字符宽度逐字折行，每行尽量排满。原有的样式（span）保留。
 */
public class AutoSplitTextView extends AppCompatTextView {

    /** 折行后设回的文本，用来区分是自己设的还是外部新设的 */
    private CharSequence mSplitText;
    private CharSequence mSourceText;
    private int mSplitWidth;

    public AutoSplitTextView(Context context) {
        super(context);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width between the compound paddings; zero or less means no layout yet, so the text is
        // left alone.
        int available = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (available <= 0 || getLayoutParams() == null) {
            return;
        }
        CharSequence current = getText();
        // Identity comparison: any other object is new text from outside and becomes the source.
        if (current != mSplitText) {
            mSourceText = current;
        } else if (available == mSplitWidth) {
            return;
        }
        if (TextUtils.isEmpty(mSourceText)) {
            return;
        }
        // Splitting always starts from the source, so breaks inserted at an earlier width are
        // dropped when the width changes.
        CharSequence split = split(mSourceText, available);
        mSplitWidth = available;
        if (!TextUtils.equals(split, getText())) {
            setText(split);
            // Stores what getText returns rather than split, because the identity check above
            // compares against getText.
            mSplitText = getText();
        } else {
            mSplitText = getText();
        }
        // Measures again because the inserted breaks change the line count and height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 在每行放不下的字符前插入换行
     */
    private CharSequence split(CharSequence source, int available) {
        TextPaint paint = getPaint();
        SpannableStringBuilder builder = new SpannableStringBuilder(source);
        float lineWidth = 0;
        int i = 0;
        while (i < builder.length()) {
            char c = builder.charAt(i);
            if (c == '\n') {
                lineWidth = 0;
                i++;
                continue;
            }
            // Steps over whole code points, so a surrogate pair (n = 2) is measured as one and
            // never split.
            int n = Character.charCount(Character.codePointAt(builder, i));
            float w = paint.measureText(builder, i, i + n);
            // lineWidth > 0 keeps at least one character per line, so a character wider than the
            // line still gets placed.
            if (lineWidth > 0 && lineWidth + w > available) {
                builder.insert(i, "\n");
                lineWidth = 0;
                // Skips only the inserted break; the same character is then measured as the first
                // of the new line.
                i++;
                continue;
            }
            lineWidth += w;
            i += n;
        }
        return builder;
    }
}
