/*
 * Uploads a local image file through UploadAvatarModel and reports the result to the view. On
 * success the view gets the path and the returned URL; on error a long toast shows the message.
 */
package com.qualaRix.presenters;

import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;

import com.base.base.BaseAbstractPresenter;
import com.base.netWork.BaseObserver;
import com.base.netWork.response.CommonResponse;
import com.base.netWork.response.IResponse;
import com.base.utils.LogPrinter;
import com.qualaRix.models.IUploadAvatarModel;
import com.qualaRix.models.impl.UploadAvatarModel;
import com.qualaRix.views.IUploadAvatarView;

import java.io.File;

public class UploadAvatarPresenter extends BaseAbstractPresenter {

    private IUploadAvatarView mView;
    private IUploadAvatarModel mModel;

    public UploadAvatarPresenter(IUploadAvatarView mView, LifecycleOwner owner) {
        super(mView, owner);
        this.mView = mView;
        mModel = new UploadAvatarModel();
    }

    public void uploadAvata(String path) {
        mModel.uploadAvata(new File(path), new BaseObserver() {
            @Override
            public void onSuccess(IResponse response) {
                // Assumes the model delivers a CommonResponse; any other response type throws a
                // ClassCastException here.
                CommonResponse data = (CommonResponse) response;
                LogPrinter.debugError("data == " + response);
                // Calls the two-argument callback, which does nothing unless the view overrides
                // it.
                mView.uploadAvataSuccess(path, data.getUrl());
            }

            @Override
            public void onError(String msg) {
                Toast.makeText(mView.getActivity(), msg, Toast.LENGTH_LONG).show();
            }
        });
    }
}
