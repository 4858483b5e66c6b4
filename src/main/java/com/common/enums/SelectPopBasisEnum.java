/*
 * Lists the two kinds of selection popup, gender and profession, each carrying its Chinese display
 * label.
 */
package com.common.enums;

/**
 * 选择弹窗种类  性别 职业
 */

public enum SelectPopBasisEnum {


    GENDER("性别"),
    PROFESSION("职业");

    private String messageType;

    SelectPopBasisEnum(String messageType) {
        this.messageType = messageType;
    }

    public String getMessageType() {
        return messageType;
    }

}
