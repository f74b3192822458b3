/*
 * Models one display element of a shop response: a Key holding an integer style, an integer type
 * and a text. An element can also own nested ResponseItem children and ResponseItemRow rows, whose
 * columns are again ResponseItem objects. This recursion lets messages and payment instructions
 * carry tables and nested blocks built from one element class. When the stored value has the wrong
 * type, the integer getters return -1 and the text getter returns "".
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

import java.util.List;

public class ResponseItem extends Key
{
    public ResponseItem()
    {
        super("com.ixdaria.afc.shop.bean.ResponseItem", false, true);
    }

    public ResponseItem(int style, int type, String text)
    {
        this();
        setStyle(style);
        setType(type);
        setText(text);
    }

    public int getStyle()
    {
        try
        {
            return getIntegerValue(STYLE);
        }
        catch(SettingException$InvalidValueTypeExpt e)
        {
            // -1 stands for a wrong-typed value here and cannot be told apart from a style that
            // was stored as -1.
            return -1;
        }
    }

    public void setStyle(int style)
    {
        updateValue(STYLE, style);
    }

    public int getType()
    {
        try
        {
            return getIntegerValue(TYPE);
        }
        catch(SettingException$InvalidValueTypeExpt e)
        {
            return -1;
        }
    }

    public void setType(int type)
    {
        updateValue(TYPE, type);
    }

    public String getText()
    {
        try
        {
            return getStringValue(TEXT);
        }
        catch(SettingException$InvalidValueTypeExpt e)
        {
            return "";
        }
    }

    public void setText(String text)
    {
        updateValue(TEXT, text);
    }

    /**
     * Nested items use the two-argument addSubKey with false, while rows use the one-argument
     * form; the flag's effect is defined in Key, so keep each call in its current form.
     */
    public void addItem(ResponseItem item)
    {
        addSubKey(item, false);
    }

    public List getItem()
    {
        return getSubKeys(ResponseItem.class);
    }

    public void addRow(ResponseItemRow item)
    {
        addSubKey(item);
    }

    public List getRows()
    {
        return getSubKeys(ResponseItemRow.class);
    }

    // Private Constants -------------------------------------------------------------------------
    private final static String STYLE = "style";

    private final static String TYPE = "type";

    private final static String TEXT = "text";
}
