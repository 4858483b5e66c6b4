/*
 * Sends a lock request for one item and reports the outcome to the view. lock passes the code to
 * LockModel with an observer built on mView. On success, the result goes through a JSON round trip
 * into a SolrAdvert, which is passed to lockSuccess. On error, only a long toast is shown.
 */
package com.ixsazo.presenters;

import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;

import com.base.base.BaseAbstractPresenter;
import com.base.netWork.BaseObserver;
import com.base.netWork.model.entities.SolrAdvert;
import com.base.netWork.response.IResponse;
import com.base.singletons.GsonUtils;
import com.ixsazo.models.ILockModel;
import com.ixsazo.models.impl.LockModel;
import com.ixsazo.views.ILock;

public class LockPresenter extends BaseAbstractPresenter {

    private ILockModel mModel;
    private ILock mView;

    public LockPresenter(ILock view, LifecycleOwner lifecycleOwner) {
        super(view, lifecycleOwner);
        mView = view;
        mModel = new LockModel();
    }

    public void lock(String code) {
        mModel.lock(code, new BaseObserver(mView) {
            @Override
            public void onSuccess(IResponse iResponse) {

                // The result is re-encoded and parsed so Gson can convert the untyped result
                // object into a SolrAdvert.
                mView.lockSuccess(GsonUtils.getInstance().fromJson(GsonUtils.getInstance().toJson(iResponse.getResult()),
                        SolrAdvert.class));
            }

            @Override
            public void onError(String errorMessage) {
                // No failure callback reaches the view; the toast is the only signal.
                Toast.makeText(mView.getActivity(), errorMessage, Toast.LENGTH_LONG).show();
            }
        });
    }

}
