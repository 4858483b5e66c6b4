/*
 * Builds the whole sheet in the constructor: it sets the title, inflates one row per SolrSimple
 * into slpw_logitics_layout, and configures the window. The list therefore cannot change after
 * creation. The same select_popup_window and row layouts are used by SelectTransportPopupWindow.
 */
package w.x.popupWindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

import w.x.R;
import w.x.bean.SolrSimple;

/**
 * Bottom-sheet occupation picker of the sign-up form. The current choice (a name) is shown in
 * red; a tap reports the entry through SelecdOccupation and then closes the window.
 */
public class SelectOccupationPopupWindow extends PopupWindow {

    public interface SelecdOccupation {
        void selecdOccupationSuccess(SolrSimple solrSimple);
    }

    private SelecdOccupation selecdOccupation;

    private View mMenuView;

    private LinearLayout addLayout;

    /**
     * solrSimples must not be null, because its size is read directly. occupation is compared with
     * entry names, not codes.
     */
    public SelectOccupationPopupWindow(final Activity context, SelecdOccupation selecdOccupation, List<SolrSimple> solrSimples, String occupation) {
        super(context);
        this.selecdOccupation = selecdOccupation;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.select_popup_window, null);
        addLayout = (LinearLayout) mMenuView.findViewById(R.id.slpw_logitics_layout);
        TextView title = (TextView) mMenuView.findViewById(R.id.slpw_title);
        title.setText(context.getString(R.string.dangqianzhiye));
        for (int i = 0; i < solrSimples.size(); i++) {
            final SolrSimple solr = solrSimples.get(i);
            View view = LayoutInflater.from(context).inflate(R.layout.select_logistics_pw_item, null);
            TextView name = (TextView) view.findViewById(R.id.slpi_info);
            name.setText(solr.getName());
            // An empty or null occupation marks only row 0. Otherwise every row whose name equals
            // occupation is marked, so duplicate names are all marked and an unknown name marks
            // none. For example, an empty occupation over three entries highlights only the first.
            boolean current = TextUtils.isEmpty(occupation) ? i == 0 : occupation.equals(solr.getName());
            name.setTextColor(current ? 0xfff54458 : 0xff5a5a5a);
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Qualified with the outer this because the listener is an anonymous class.
                    // The choice is reported before the window closes.
                    SelectOccupationPopupWindow.this.selecdOccupation.selecdOccupationSuccess(solr);
                    SelectOccupationPopupWindow.this.dismiss();
                }
            });
            addLayout.addView(view);
        }
        this.setContentView(mMenuView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        // A touch released above the list closes the window.
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // y is relative to mMenuView, so a release above the top of slpw_layout lies on
                // the dimmed space outside the list.
                int height = mMenuView.findViewById(R.id.slpw_layout).getTop();
                if (event.getAction() == MotionEvent.ACTION_UP && (int) event.getY() < height) {
                    dismiss();
                }
                // Returns true for every event, so the root consumes each gesture whether or not
                // it dismisses the window.
                return true;
            }
        });
    }
}
