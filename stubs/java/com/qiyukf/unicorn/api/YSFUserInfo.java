/*
 * Stand-in for the Qiyu customer-service SDK, which no registry serves: the user shown to the
 * customer-service staff (id, and a JSON array of fields in data).
 */
package com.qiyukf.unicorn.api;

import java.io.Serializable;

public class YSFUserInfo implements Serializable {

    public String userId;
    public String data;
}
