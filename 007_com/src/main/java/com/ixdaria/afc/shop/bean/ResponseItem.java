/*
 * Represents one display item with an integer style, an integer type and a text. An item can hold
 * further ResponseItem children and ResponseItemRow rows whose columns are ResponseItem again, so
 * items form a tree. The integer getters return -1 and the text getter returns "" when the stored
 * value has the wrong type.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

import java.util.List;

public class ResponseItem extends com.ixdaria.afc.cxp.Key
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
            return getIntegerValue("style");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            // -1 stands for a wrong-typed value, so it cannot be told apart from a stored style of
            // -1.
            return -1;
        }
    }

    public void setStyle(int style)
    {
        updateValue("style", style);
    }

    public int getType()
    {
        try
        {
            return getIntegerValue("type");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return -1;
        }
    }

    public void setType(int type)
    {
        updateValue("type", type);
    }

    public String getText()
    {
        try
        {
            return getStringValue("text");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return "";
        }
    }

    public void setText(String text)
    {
        updateValue("text", text);
    }

    public void addItem(ResponseItem item)
    {
        // Nested items go through the two-argument addSubKey with false, unlike addRow and the add
        // methods elsewhere, which use the one-argument form.
        addSubKey(item, false);
    }

    public List<ResponseItem> getItem()
    {
        // Returns the ResponseItem children added here; items placed inside rows belong to those
        // rows and are reached through getRows.
        return getSubKeys(ResponseItem.class);
    }

    public void addRow(ResponseItemRow row)
    {
        addSubKey(row);
    }

    public List<ResponseItemRow> getRows()
    {
        return getSubKeys(ResponseItemRow.class);
    }
}
