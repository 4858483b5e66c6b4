/*
 * String keys under which retained values are stored, each constant's value equal to its own name.
 */
package com.common;

public interface KeyConstant {
    //留存的key
    String isContributeKey = "isContributeKey";
    String accountKey = "accountKey";
    String advertStatusKey = "advertStatusKey";
    String advertCodeKey = "advertCodeKey";
    String isDraftKey = "isDraftKey";
    String draftModelKey = "draftModelKey";
    String selectMaxKey = "selectMaxKey";
    String xAccountSNSKey = "xAccountSNSKey";
}
