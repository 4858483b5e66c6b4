/*
 * Connects a save-delivery-address view to its model. saveOrderAdvert sends the two IDs through
 * the model and routes the outcome back: success goes to the view's callback, and failure appears
 * as a long toast over the view's activity.
 */
package com.common.presenters;

import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;

import com.base.base.BaseAbstractPresenter;
import com.base.netWork.BaseObserver;
import com.base.netWork.response.IResponse;
import com.common.models.IOrderAdvertSaveModel;
import com.common.models.impl.OrderAdvertSaveModel;
import com.common.views.IOrderAdvertSaveView;

/**
 * Saves the address a campaign's sample is sent to (order.advert.save).
 */
public class OrderAdvertSavePresenter extends BaseAbstractPresenter {

    private IOrderAdvertSaveModel mModel;
    private IOrderAdvertSaveView mView;

    public OrderAdvertSavePresenter(IOrderAdvertSaveView view, LifecycleOwner lifecycleOwner) {
        super(view, lifecycleOwner);
        mView = view;
        // Created directly here, so each presenter owns its own model instance.
        mModel = new OrderAdvertSaveModel();
    }

    public void saveOrderAdvert(String advertCode, String deliveryId) {
        mModel.saveOrderAdvert(advertCode, deliveryId, new BaseObserver(mView) {
            @Override
            public void onSuccess(IResponse iResponse) {
                // The raw response is handed to the view, which interprets it.
                mView.saveOrderAdvertSaveSuccess(iResponse);
            }

            @Override
            public void onError(String errorMessage) {
                // Errors are not forwarded to the view; they appear only in this long toast.
                Toast.makeText(mView.getActivity(), errorMessage, Toast.LENGTH_LONG).show();
            }
        });
    }
}
