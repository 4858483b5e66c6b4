/*
 * Fetches the account profile, parses the result into XAccount and passes it to the view, or shows
 * the error as a long toast.
 */
package com.qualaRix.presenters;

import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;

import com.base.base.BaseAbstractPresenter;
import com.base.netWork.BaseObserver;
import com.base.netWork.model.entities.XAccount;
import com.base.netWork.response.IResponse;
import com.base.singletons.GsonUtils;
import com.qualaRix.models.IGetProfileModel;
import com.qualaRix.models.impl.GetProfileModel;
import com.qualaRix.views.IGetProfileView;

public class GetUserPorfilePresenter extends BaseAbstractPresenter {

    private IGetProfileView mView;
    private IGetProfileModel mModel;


    public GetUserPorfilePresenter(IGetProfileView mView, LifecycleOwner lifecycleOwner) {
        super(mView,lifecycleOwner);
        this.mView = mView;
        mModel = new GetProfileModel();
    }

    public void getUserProfile() {
        // The observer is built without the view, unlike most presenters here, matching the
        // no-argument form in GetSnsListPresenter.
        mModel.getProfile(new BaseObserver() {
            @Override
            public void onSuccess(IResponse iResponse) {
                // The result is serialized to JSON and parsed again, so whatever object Gson
                // produced for it is mapped onto XAccount.
                mView.getProfileSuccess(GsonUtils.getInstance().fromJson(GsonUtils.getInstance().toJson(iResponse.getResult()),XAccount.class));
            }

            @Override
            public void onError(String errorMsg) {
                Toast.makeText(mView.getActivity(),errorMsg,Toast.LENGTH_LONG).show();
            }
        });
    }

}
