/*
 * Loads and saves purchasing information for its view. Loading parses the result into
 * XBizParamAccount and hands it to the view; saving shows a confirmation toast and closes the
 * activity. On failure, both paths show the error text as a long toast and leave the screen open.
 */
package com.qualaRix.presenters;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;

import com.base.base.BaseAbstractPresenter;
import com.base.netWork.BaseObserver;
import com.base.netWork.model.entities.XBizParamAccount;
import com.base.netWork.response.IResponse;
import com.base.singletons.GsonUtils;
import com.qualaRix.R;
import com.qualaRix.models.IGetPurchasingInformationModel;
import com.qualaRix.models.impl.GetPurchasingInformationModel;
import com.qualaRix.views.IGetPurchasingInformationView;

public class GetPurchasingInformationPresenter extends BaseAbstractPresenter {

    private IGetPurchasingInformationView mView;
    /**
     * Typed to XBizParamAccount, so the save call accepts only that entity.
     */
    private IGetPurchasingInformationModel<XBizParamAccount> mModel;


    public GetPurchasingInformationPresenter(IGetPurchasingInformationView mView, LifecycleOwner lifecycleOwner) {
        super(mView,lifecycleOwner);
        this.mView = mView;
        mModel = new GetPurchasingInformationModel<>();
    }

    public void getPurchasingInformation() {
        mModel.getPurchasingInformation(new BaseObserver<XBizParamAccount>(mView) {
            @Override
            public void onSuccess(IResponse iResponse) {
                // The result is serialized to JSON and parsed again to map it onto
                // XBizParamAccount.
                mView.getPurchasingInformationSuccess(GsonUtils.getInstance().fromJson(GsonUtils.getInstance().toJson(iResponse.getResult()),XBizParamAccount.class));
            }

            @Override
            public void onError(String errorMsg) {
                Toast.makeText(mView.getActivity(),errorMsg,Toast.LENGTH_LONG).show();
            }
        });
    }

    public void savePurchasingInformation(XBizParamAccount xBizParamAccount) {
        mModel.savePurchasingInformation(xBizParamAccount,new BaseObserver(mView) {
            @Override
            public void onSuccess(IResponse iResponse) {
                // The server's status reason is shown when present; if it is null or empty, for
                // example "", the local save_success string is shown instead.
                Toast.makeText(mView.getActivity(), TextUtils.isEmpty(iResponse.getStatus().getStatus_reason())?mView.getActivity().getString(R.string.save_success):iResponse.getStatus().getStatus_reason() ,Toast.LENGTH_SHORT).show();
                // Finishing comes after the toast, which is built from the activity while it is
                // still running.
                mView.getActivity().finish();
            }

            @Override
            public void onError(String errorMsg) {
                Toast.makeText(mView.getActivity(),errorMsg,Toast.LENGTH_LONG).show();
            }
        });
    }

}
