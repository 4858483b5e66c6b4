/*
 * Inflates a fixed sheet with two site rows and a cancel row. A shared listener dismisses the
 * window and then forwards the tapped view to the caller. Cancel, or a release above spwpw_layout,
 * only dismisses.
 */
package w.x.popupWindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import w.x.R;

/**
 * Bottom sheet that picks the site of an event's live stream (YouTube or bilibili). The caller's
 * listener gets the tapped view, whose id tells the site; the window then closes.
 */
public class SelectPlayWebPopupWindow extends PopupWindow {

    private View mMenuView;

    public SelectPlayWebPopupWindow(Activity context, final View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.select_play_web_popup_window, null);
        // One listener serves both site rows, so the caller tells them apart by the view id,
        // spwpw_youtube or spwpw_bilibili.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs before the caller's handler, so the handler runs after the window
                // has been asked to close.
                dismiss();
                itemsOnClick.onClick(v);
            }
        };
        mMenuView.findViewById(R.id.spwpw_youtube).setOnClickListener(click);
        mMenuView.findViewById(R.id.spwpw_bilibili).setOnClickListener(click);
        // Cancel only dismisses and never reaches itemsOnClick.
        mMenuView.findViewById(R.id.spwpw_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        this.setContentView(mMenuView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        // A touch released above the choices closes the window.
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The top of spwpw_layout, in mMenuView coordinates, is the boundary between the
                // choices and the dimmed space above them.
                int height = mMenuView.findViewById(R.id.spwpw_layout).getTop();
                if (event.getAction() == MotionEvent.ACTION_UP && (int) event.getY() < height) {
                    dismiss();
                }
                // Returns true for every event, so the root consumes each gesture whether or not
                // it closes the window.
                return true;
            }
        });
    }
}
