package w.x.popupWindow;

import android.app.Activity;

import java.util.List;

import w.x.R;
import w.x.bean.SolrSimple;

/**
 * Bottom-sheet shop-type picker of the all-shops list (the shopTypes of the shop page response): the transport
 * picker under the shop-type title. A tap reports the entry through SelecdTransport and then closes the window.
 */
public class SelectShopTypePopupWindow extends SelectTransportPopupWindow {

    public SelectShopTypePopupWindow(final Activity context, SelecdTransport selecdTransport, List<SolrSimple> solrSimples, String str) {
        super(context, selecdTransport, solrSimples, str, R.string.dianpuleixing);
    }
}
