/*
 * Stand-in for the Qiyu customer-service SDK, which no registry serves: how the chat screen looks.
 */
package com.qiyukf.unicorn.api;

import java.io.Serializable;

public class UICustomization implements Serializable {

    /** The user's own avatar in the chat, as an image uri. */
    public String rightAvatar;
}
