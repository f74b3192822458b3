/*
 * Pairs a state code with a display label as two string settings of one Key, one state per
 * instance.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

public class ResponseState extends Key
{
    public ResponseState()
    {
        super(ResponseState.class.getName(), false, true);
    }

    /**
     * this() runs first so the Key exists before either setting is written.
     */
    public ResponseState(String stateCode, String label)
    {
        this();

        setStateCode(stateCode);
        setLabel(label);
    }

    /**
     * The code is stored under the setting name "state", which both accessors must share; a
     * wrong-typed value reads as "".
     */
    public String getStateCode()
    {
        try {
            return getStringValue("state");
        } catch (SettingException$InvalidValueTypeExpt expt) {}

        return "";
    }

    public void setStateCode(String stateCode)
    {
        updateValue("state", stateCode);
    }

    public String getLabel()
    {
        try {
            return getStringValue("label");
        } catch (SettingException$InvalidValueTypeExpt expt) {}

        return "";
    }

    public void setLabel(String label)
    {
        updateValue("label", label);
    }
}
