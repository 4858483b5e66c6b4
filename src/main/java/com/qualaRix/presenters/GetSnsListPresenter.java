/*
 * Fetches the SNS account list in two variants that send the same request and parse the result the
 * same way; they differ only in whether the observer is built with the view. A success is parsed
 * into a page of XAccountSNS with XBizParam data and passed to the view, and an error shows a long
 * toast.
 */
package com.qualaRix.presenters;

import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;

import com.base.base.BaseAbstractPresenter;
import com.base.netWork.BaseObserver;
import com.base.netWork.model.entities.CommonParamPage;
import com.base.netWork.model.entities.XAccountSNS;
import com.base.netWork.model.entities.XBizParam;
import com.base.netWork.response.IResponse;
import com.base.singletons.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.qualaRix.models.IGetSnsListModel;
import com.qualaRix.models.impl.GetSnsListModel;
import com.qualaRix.views.IGetSnsListView;

import java.util.List;

public class GetSnsListPresenter extends BaseAbstractPresenter {

    private IGetSnsListView mView;
    private IGetSnsListModel mModel;


    public GetSnsListPresenter(IGetSnsListView mView, LifecycleOwner lifecycleOwner) {
        super(mView,lifecycleOwner);
        this.mView = mView;
        mModel = new GetSnsListModel();
    }

    public void getSnsList() {
        mModel.getSnsList(new BaseObserver<XAccountSNS>(mView) {
            @Override
            public void onSuccess(IResponse iResponse) {
                // An anonymous TypeToken subclass keeps the full generic type lost to erasure, so
                // Gson can build the List of XAccountSNS inside CommonParamPage after the result
                // is serialized to JSON again.
                mView.getSnsListSuccess(GsonUtils.getInstance().fromJson(GsonUtils.getInstance().toJson(iResponse.getResult()),
                        new TypeToken<CommonParamPage<List<XAccountSNS>,XBizParam>>(){}.getType()));
            }

            @Override
            public void onError(String errorMsg) {
                Toast.makeText(mView.getActivity(),errorMsg,Toast.LENGTH_LONG).show();
            }
        });
    }

    /** Same request as {@link #getSnsList()}, but without binding the observer to the view's loading state. */
    public void getSnsListNoLoading() {
        // Built without the view, so whatever BaseObserver does with a view does not apply here;
        // the callbacks still use mView directly.
        mModel.getSnsList(new BaseObserver() {
            @Override
            public void onSuccess(IResponse iResponse) {
                mView.getSnsListSuccess(GsonUtils.getInstance().fromJson(GsonUtils.getInstance().toJson(iResponse.getResult()),
                        new TypeToken<CommonParamPage<List<XAccountSNS>,XBizParam>>(){}.getType()));
            }

            @Override
            public void onError(String errorMsg) {
                Toast.makeText(mView.getActivity(),errorMsg,Toast.LENGTH_LONG).show();
            }
        });
    }

}
