/*
 * Serializable string key and value with getters only; both fields stay null unless set by a
 * subclass or same-package code.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;

public class KeyValuePair implements Serializable {
    protected String key;
    protected String value;

    public String getKey()
    {
        return key;
    }

    public String getValue()
    {
        return value;
    }
}
