/*
 * Contract for a server response that exposes a typed result payload together with its Status.
 */
package com.base.netWork.response;

import com.base.netWork.model.entities.Status;

public interface IResponse<T> {

    public T getResult();

    public Status getStatus();
}
