/*
 * Drives the draft and contribute screen, with two steps for each mode: fetch the form config,
 * then submit a JSON body. Both config calls parse the result as SolrAdvert and pass it to the
 * view's matching success callback. Both submissions toast the server's status reason, set result
 * code 117 on the view's activity and finish it. In all four calls an error only shows a toast, so
 * the screen stays open and the user can try again.
 */
package com.ixsazo.presenters;

import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;

import com.base.base.BaseAbstractPresenter;
import com.base.netWork.BaseObserver;
import com.base.netWork.model.entities.SolrAdvert;
import com.base.netWork.response.IResponse;
import com.base.singletons.GsonUtils;
import com.ixsazo.models.IUploadDraftAndContributeModel;
import com.ixsazo.models.impl.UploadDraftAndContributeModel;
import com.ixsazo.views.IUploadDraftAndContributeView;

public class UploadDraftAndContributePresenter extends BaseAbstractPresenter {

    private IUploadDraftAndContributeModel mModel;
    private IUploadDraftAndContributeView mView;

    public UploadDraftAndContributePresenter(IUploadDraftAndContributeView view, LifecycleOwner lifecycleOwner) {
        super(view, lifecycleOwner);
        mView = view;
        mModel = new UploadDraftAndContributeModel();
    }

    /**
     * code and model travel to the server as advert_code and draft_model.
     */
    public void getDraftConfig(String code, String model) {
        mModel.getUploadDraftConfig(code, model, new BaseObserver(mView) {
            @Override
            public void onSuccess(IResponse iResponse) {

                // JSON round trip turns the untyped result into a SolrAdvert for the view.
                mView.getDraftConfigSuccess(GsonUtils.getInstance().fromJson(GsonUtils.getInstance().toJson(iResponse.getResult()),
                        SolrAdvert.class));
            }

            @Override
            public void onError(String errorMessage) {
                Toast.makeText(mView.getActivity(), errorMessage, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * json must be the full request body, because the model sends it unchanged.
     */
    public void saveDraft(String json) {
        mModel.uploadDraft(json, new BaseObserver(mView) {
            @Override
            public void onSuccess(IResponse iResponse) {
                Toast.makeText(mView.getActivity(), iResponse.getStatus().getStatus_reason(), Toast.LENGTH_LONG).show();
                // setResult is called before finish so the code 117 reaches whichever activity
                // started this one for a result.
                mView.getActivity().setResult(117);
                mView.getActivity().finish();
            }

            @Override
            public void onError(String errorMessage) {
                Toast.makeText(mView.getActivity(), errorMessage, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Mirrors getDraftConfig but targets the contribute form endpoint and calls
     * getContributeConfigSuccess.
     */
    public void getContributeConfig(String code, String model) {
        mModel.getContributeConfig(code, model, new BaseObserver(mView) {
            @Override
            public void onSuccess(IResponse iResponse) {

                mView.getContributeConfigSuccess(GsonUtils.getInstance().fromJson(GsonUtils.getInstance().toJson(iResponse.getResult()),
                        SolrAdvert.class));
            }

            @Override
            public void onError(String errorMessage) {
                Toast.makeText(mView.getActivity(), errorMessage, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Mirrors saveDraft, sending the JSON body to the contribute save endpoint, with the same
     * toast, result code and finish on success.
     */
    public void uploadContribute(String json) {
        mModel.uploadContribute(json, new BaseObserver(mView) {
            @Override
            public void onSuccess(IResponse iResponse) {
                Toast.makeText(mView.getActivity(), iResponse.getStatus().getStatus_reason(), Toast.LENGTH_LONG).show();
                mView.getActivity().setResult(117);
                mView.getActivity().finish();
            }

            @Override
            public void onError(String errorMessage) {
                Toast.makeText(mView.getActivity(), errorMessage, Toast.LENGTH_LONG).show();
            }
        });
    }
}
