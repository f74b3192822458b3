/*
 * A display item with an integer style, an integer type and a text, stored under the value names
 * "style", "type" and "text". It can hold nested ResponseItem children and ResponseItemRow rows,
 * so items, rows and their columns form a tree. preWrite starts with removeAllValues and then
 * writes the three fields, and postRead reads them back with typed getters.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.SettingRuntimeException.ElementNotFoundExpt;

import java.util.ArrayList;
import java.util.Collection;

public class ResponseItem extends Key
{
    private int style;
    private int type;
    private String text;

    public ResponseItem()
    {
        super("com.ixdaria.afc.shop.bean.ResponseItem", false, true);
    }

    /**
     * Calls this() first, so the key name is set before the fields are filled.
     */
    public ResponseItem(int style, int type, String text)
    {
        this();
        setStyle(style);
        setType(type);
        setText(text);
    }

    public int getStyle()
    {
        return style;
    }

    public void setStyle(int style)
    {
        this.style = style;
    }

    public int getType()
    {
        return type;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    public String getText()
    {
        return text;
    }

    public void setText(String text)
    {
        this.text = text;
    }

    protected void preWrite()
    {
        removeAllValues();

        updateValue("style", style);
        updateValue("type", type);
        updateValue("text", text);
    }

    /**
     * style and type are read through getIntegerValue, which is why this method can throw
     * InvalidValueTypeExpt. If the read of style fails, type and text keep their earlier values.
     */
    protected void postRead() throws SettingException$InvalidValueTypeExpt
    {
        style= getIntegerValue("style");
        type= getIntegerValue("type");
        text= getStringValue("text");
    }

    public void validate() throws SettingException
    {
        if (!getKeyName().equals("com.ixdaria.afc.shop.bean.ResponseItem")) throw new SettingException("Namespace must be com.ixdaria.afc.shop.bean.ResponseItem");
    }

    public void addItem(ResponseItem item)
    {
        this.addSubKey(item);
    }

    /**
     * Returns the items nested directly under this item, using the same lookup name
     * ResponseItemRow.getItem uses for its columns. It returns a new empty list when there are
     * none.
     */
    public Collection getItem()
    {
        try
        {
            return getSubKeys("com.ixdaria.afc.shop.bean.ResponseItem");
        }
        catch (ElementNotFoundExpt e)
        {
            return new ArrayList();
        }
    }

    public void addRow(ResponseItemRow row)
    {
        this.addSubKey(row);
    }

    public Collection getRows()
    {
        try
        {
            return getSubKeys("com.ixdaria.afc.shop.bean.ResponseItemRow");
        }
        catch (ElementNotFoundExpt e)
        {
            return new ArrayList();
        }
    }
}
