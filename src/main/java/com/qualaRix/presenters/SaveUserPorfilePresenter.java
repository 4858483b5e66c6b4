/*
 * Saves base profile info through its model and hands the raw response to the view on success,
 * leaving its interpretation to the view. Failures show the error as a long toast.
 */
package com.qualaRix.presenters;

import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;

import com.base.base.BaseAbstractPresenter;
import com.base.netWork.BaseObserver;
import com.base.netWork.model.entities.XBizParamAccount;
import com.base.netWork.response.IResponse;
import com.qualaRix.models.ISaveUserProfileModel;
import com.qualaRix.models.impl.SaveUserProfileModel;
import com.qualaRix.views.ISaveUserProfileView;

public class SaveUserPorfilePresenter extends BaseAbstractPresenter {

    private ISaveUserProfileView mView;
    /**
     * Held as the raw interface type, so the compiler does not check the argument's type; the
     * implementation casts it to XBizParamAccount.
     */
    private ISaveUserProfileModel mModel;


    public SaveUserPorfilePresenter(ISaveUserProfileView mView, LifecycleOwner lifecycleOwner) {
        super(mView,lifecycleOwner);
        this.mView = mView;
        mModel = new SaveUserProfileModel();
    }

    public void saveBaseInfo(XBizParamAccount xBizParamAccount) {
        mModel.saveBaseInfo(xBizParamAccount,new BaseObserver(mView) {
            @Override
            public void onSuccess(IResponse iResponse) {
                mView.saveProfileSuccess(iResponse);
            }

            @Override
            public void onError(String errorMsg) {
                Toast.makeText(mView.getActivity(),errorMsg,Toast.LENGTH_LONG).show();
            }
        });
    }

}
