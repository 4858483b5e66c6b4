/*
 * Stand-in for the Qiyu customer-service SDK, which no registry serves: where a chat was opened
 * from (page uri, page title, custom text).
 */
package com.qiyukf.unicorn.api;

import java.io.Serializable;

public class ConsultSource implements Serializable {

    public String uri;
    public String title;
    public String custom;

    public ConsultSource(String uri, String title, String custom) {
        this.uri = uri;
        this.title = title;
        this.custom = custom;
    }
}
