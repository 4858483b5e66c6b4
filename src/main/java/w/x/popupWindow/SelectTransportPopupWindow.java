/*
 * Shows a titled list of SolrSimple choices in a bottom sheet, built entirely in the constructor.
 * The public constructor uses the home_transport title. The protected one takes any title, which
 * lets subclasses such as the shop-type picker reuse the same rows, marking and callback. Rows
 * compare the current str with each entry's code, whereas the occupation picker compares names.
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

import custom.library.BaseActivity;

import java.util.List;

import w.x.R;
import w.x.bean.SolrSimple;

/**
 * Bottom-sheet transport picker (the transports of a product page response). A tap reports the
 * entry through SelecdTransport and then closes the window.
 */
public class SelectTransportPopupWindow extends PopupWindow {

    public interface SelecdTransport {
        void selecdTransportSuccess(SolrSimple solrSimple);
    }

    private BaseActivity mCon;

    private SelecdTransport selecdTransport;

    private View mMenuView;

    private TextView title;

    private LinearLayout addLayout;

    /**
     * str is the code of the current choice, which is marked; an empty str marks the first entry.
     */
    public SelectTransportPopupWindow(final Activity context, SelecdTransport selecdTransport, List<SolrSimple> solrSimples, String str) {
        // Delegates to the protected constructor, so the two constructors build identical windows
        // apart from the title.
        this(context, selecdTransport, solrSimples, str, R.string.home_transport);
    }

    /**
     * The same picker under another title (e.g. the shop types).
     */
    protected SelectTransportPopupWindow(final Activity context, SelecdTransport selecdTransport, List<SolrSimple> solrSimples, String str, int titleId) {
        super(context);
        // The context must be a BaseActivity, or construction throws ClassCastException. mCon is
        // then used for strings and row inflation.
        this.mCon = (BaseActivity) context;
        this.selecdTransport = selecdTransport;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.select_popup_window, null);
        title = (TextView) mMenuView.findViewById(R.id.slpw_title);
        title.setText(mCon.getString(titleId));
        addLayout = (LinearLayout) mMenuView.findViewById(R.id.slpw_logitics_layout);
        // Because the null check sits in the loop condition, a null solrSimples is tolerated and
        // leaves the list empty.
        for (int i = 0; solrSimples != null && i < solrSimples.size(); i++) {
            // Declared final so that each row's listener captures its own entry.
            final SolrSimple solrFare = solrSimples.get(i);
            View view = LayoutInflater.from(mCon).inflate(R.layout.select_logistics_pw_item, null);
            TextView name = (TextView) view.findViewById(R.id.slpi_info);
            name.setText(solrFare.getName());
            // A non-empty str marks every entry whose code equals it and marks nothing if no code
            // matches. An empty or null str marks only row 0. For example, str "B" over codes A, B
            // and C highlights the second row.
            if (!TextUtils.isEmpty(str)) {
                if (str.equals(solrFare.getCode())) {
                    name.setTextColor(0xfff54458);
                } else {
                    name.setTextColor(0xff5a5a5a);
                }
            } else {
                if (i == 0) {
                    name.setTextColor(0xfff54458);
                } else {
                    name.setTextColor(0xff5a5a5a);
                }
            }
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener receives the entry before dismiss runs.
                    SelectTransportPopupWindow.this.selecdTransport.selecdTransportSuccess(solrFare);
                    SelectTransportPopupWindow.this.dismiss();
                }
            });
            addLayout.addView(view);
        }
        this.setContentView(mMenuView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        // A touch released above the list closes the window.
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The top of slpw_layout is in mMenuView coordinates, so a release with y above it
                // lies outside the list and closes the window.
                int height = mMenuView.findViewById(R.id.slpw_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returns true for every event, so the root consumes all touches whether or not
                // the window closes.
                return true;
            }
        });
    }
}
