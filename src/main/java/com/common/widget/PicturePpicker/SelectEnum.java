package com.common.widget.PicturePpicker;

/**
 * The picker's modes; each carries the request code its activity result comes back with.
 */
public enum SelectEnum {
    SELECT_CROP_REQUEST_CODE(1001),
    SELECT_NO_CROP_REQUEST_CODE(1002),
    TAKE_PICTURES_CROP_REQUEST_CODE(1003),
    TAKE_PICTURES_NO_CROP_REQUEST_CODE(1004),
    CROP_REQUEST_CODE(1005),
    SELECT_PIC_MORE_REQUEST_CODE(1006);

    private final int messageType;

    SelectEnum(int messageType) {
        this.messageType = messageType;
    }

    public int getMessageType() {
        return messageType;
    }
}
