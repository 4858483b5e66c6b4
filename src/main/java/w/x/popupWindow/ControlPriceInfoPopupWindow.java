/*
 * Builds a full-width popup from the control_price_popup_window layout with one clickable enter
 * view, a translucent dark background and the AnimBottom animation. Clicks on that view go to the
 * listener the caller passes in. A touch that is released above the cppw_layout view dismisses the
 * popup.
 */
package w.x.popupWindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import w.x.R;

public class ControlPriceInfoPopupWindow extends PopupWindow {

    private View mMenuView;
    private TextView enter;
    public ControlPriceInfoPopupWindow(Activity mContext, View.OnClickListener itemsOnClick) {
        super(mContext);
        LayoutInflater mInflater = (LayoutInflater) mContext
                .getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
        mMenuView = mInflater.inflate(R.layout.control_price_popup_window, null);
        enter = (TextView) mMenuView.findViewById(R.id.cppw_enter);
        enter.setOnClickListener(itemsOnClick);
        setContentView(mMenuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        // ARGB 0xb0000000 is black with alpha 0xb0 (176 of 255), so the content behind the panel
        // shows dimmed.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // getTop is measured relative to mMenuView, the same frame as event.getY, so y <
                // height means the touch was released above the panel; for example, with the panel
                // top at 400, a release at y 250 dismisses the popup.
                int height = mMenuView.findViewById(R.id.cppw_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch that reaches the root view, not only the
                // ones that dismiss.
                return true;
            }
        });

    }

}
