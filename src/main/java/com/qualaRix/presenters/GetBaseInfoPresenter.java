/*
 * Connects the base-info view to its model. A request starts on demand; a successful result is
 * converted to XBizParamAccount and passed to the view, and an error message is shown as a long
 * toast in the view's activity. The model is created once in the constructor and kept for the
 * presenter's lifetime.
 */
package com.qualaRix.presenters;

import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;

import com.base.base.BaseAbstractPresenter;
import com.base.netWork.BaseObserver;
import com.base.netWork.model.entities.XBizParamAccount;
import com.base.netWork.response.IResponse;
import com.base.singletons.GsonUtils;
import com.qualaRix.models.IGetBaseInfoModel;
import com.qualaRix.models.impl.GetBaseInfoModel;
import com.qualaRix.views.IGetBaseInfoView;

public class GetBaseInfoPresenter extends BaseAbstractPresenter {

    private IGetBaseInfoView mView;
    private IGetBaseInfoModel mModel;


    public GetBaseInfoPresenter(IGetBaseInfoView mView, LifecycleOwner lifecycleOwner) {
        super(mView,lifecycleOwner);
        this.mView = mView;
        mModel = new GetBaseInfoModel();
    }

    public void getBaseInfo() {
        mModel.getBaseInfo(new BaseObserver<XBizParamAccount>(mView) {
            @Override
            public void onSuccess(IResponse iResponse) {
                // The result is serialized to JSON and parsed again, so whatever object Gson
                // produced for it is mapped onto XBizParamAccount.
                mView.getBaseInfoSuccess(GsonUtils.getInstance().fromJson(GsonUtils.getInstance().toJson(iResponse.getResult()),XBizParamAccount.class));
            }

            @Override
            public void onError(String errorMsg) {
                Toast.makeText(mView.getActivity(),errorMsg,Toast.LENGTH_LONG).show();
            }
        });
    }

}
