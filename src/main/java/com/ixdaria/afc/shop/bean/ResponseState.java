/*
 * Holds one state entry as a code and a display label. Both are copied into the values "state" and
 * "label" by preWrite and read back by postRead.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

public class ResponseState extends Key
{
    private String stateCode;

    private String label;

    public ResponseState()
    {
        super("com.ixdaria.afc.shop.bean.ResponseState", false, true);
    }

    /**
     * Calls this() first so the key name is set before the setters assign the code and label.
     */
    public ResponseState(String stateCode, String label)
    {
        this();
        setStateCode(stateCode);
        setLabel(label);
    }

    public String getStateCode()
    {
        return stateCode;
    }

    public void setStateCode(String stateCode)
    {
        this.stateCode = stateCode;
    }

    public String getLabel()
    {
        return label;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    protected void preWrite()
    {
        // Clears stored values first, so only the two current values remain after each write.
        removeAllValues();

        updateValue("state", stateCode);
        updateValue("label", label);
    }

    protected void postRead()
        throws SettingException$InvalidValueTypeExpt
    {
        // The field is stateCode, but its stored name is "state", matching preWrite.
        stateCode = getStringValue("state");
        label = getStringValue("label");
    }

    public void validate()
        throws SettingException
    {
        // Rejects any key name other than the one the constructor sets.
        if (!getKeyName().equals("com.ixdaria.afc.shop.bean.ResponseState"))
        {
            throw new SettingException("Namespace must be com.ixdaria.afc.shop.bean.ResponseState");
        }
    }
}
