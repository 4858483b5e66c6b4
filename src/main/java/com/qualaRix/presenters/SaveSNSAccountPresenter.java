/*
 * Saves an SNS account through its model and hands the raw response to the view on success,
 * leaving its interpretation to the view. Failures show the error as a long toast.
 */
package com.qualaRix.presenters;

import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;

import com.base.base.BaseAbstractPresenter;
import com.base.netWork.BaseObserver;
import com.base.netWork.model.entities.XAccountSNS;
import com.base.netWork.response.IResponse;
import com.qualaRix.models.ISaveSNSAccountModel;
import com.qualaRix.models.impl.SaveSNSAccountModel;
import com.qualaRix.views.ISaveSNSAccountView;

public class SaveSNSAccountPresenter extends BaseAbstractPresenter {

    private ISaveSNSAccountView mView;
    /**
     * Held as the raw interface type, so the compiler does not check the argument's type; the
     * implementation casts it to XAccountSNS.
     */
    private ISaveSNSAccountModel mModel;


    public SaveSNSAccountPresenter(ISaveSNSAccountView mView, LifecycleOwner lifecycleOwner) {
        super(mView,lifecycleOwner);
        this.mView = mView;
        mModel = new SaveSNSAccountModel();
    }

    public void saveSNSAccount(XAccountSNS xAccountSNS) {
        mModel.saveSNSAccount(xAccountSNS,new BaseObserver(mView) {
            @Override
            public void onSuccess(IResponse iResponse) {
                mView.saveSNSAccountSuccess(iResponse);
            }

            @Override
            public void onError(String errorMsg) {
                Toast.makeText(mView.getActivity(),errorMsg,Toast.LENGTH_LONG).show();
            }
        });
    }

}
