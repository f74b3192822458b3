/*
 * Stores one product's color choice as string values on a Key: the selected mode, the selected
 * predefined scheme and one value per element key, all in one value namespace. Subclasses name
 * their elements by implementing getElementColorList, normally through the protected helper. That
 * map drives Jackson output, toString and equals. On input, Jackson hands each unmapped property
 * to the any-setter, which writes it straight through updateValue.
 */
package com.ixdaria.afc.acp.brand.obc.styleSchemeSettings;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;

public abstract class PrdColorSchemeSettings extends Key
{
    public PrdColorSchemeSettings()
    {
        this(PrdColorSchemeSettings.class.getName(), "", "");
    }

    protected PrdColorSchemeSettings(String keyName, String cs, String pcs)
    {
        super(keyName);
        setSelectedColorScheme(cs);
        setSelectedPredefinedColorScheme(pcs);
    }

    public void setSelectedPredefinedColorScheme(String pcs)
    {
        // Stored under the fixed name SelectedPredefinedColorScheme, in the same namespace as the
        // element colors written by the any-setter.
        updateValue("SelectedPredefinedColorScheme", pcs);
    }

    public String getSelectedPredefinedColorScheme()
    {
        try
        {
            // A value of the wrong type is reported as an empty string rather than as an
            // exception.
            return getStringValue("SelectedPredefinedColorScheme");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {}
        return "";
    }

    public void setSelectedColorScheme(String cs)
    {
        updateValue("SelectedColorScheme", cs);
    }

    public String getSelectedColorScheme()
    {
        try
        {
            return getStringValue("SelectedColorScheme");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {}
        return "";
    }

    /**
     * Hidden from Jackson; incoming element colors arrive one at a time through the any-setter
     * below.
     */
    @JsonIgnore
    public void setElementColorList(Map<String, String> elementColorList)
    {
        // A null map throws NullPointerException; entries are written in the map's iteration
        // order.
        Iterator<Entry<String, String>> iterator = elementColorList.entrySet().iterator();
        while (iterator.hasNext())
        {
            Entry entry = (Entry)iterator.next();
            setElementColorList((String)entry.getKey(), (String)entry.getValue());
        }
    }

    @JsonAnySetter
    public void setElementColorList(String key, String value)
    {
        // Any key is stored as given, with no check against the element set, so a key such as
        // SelectedColorScheme would overwrite that selection.
        updateValue(key, value);
    }

    @JsonAnyGetter
    public abstract Map<String, String> getElementColorList();

    @JsonIgnore
    protected Map<String, String> getElementColorList(ColorSchemeSettings$Element[] elementArray)
    {
        // LinkedHashMap keeps the array's order, so JSON output and toString list the elements in
        // that order.
        Map<String, String> elementColorMap = new LinkedHashMap();
        for (ColorSchemeSettings$Element element : elementArray)
        {
            elementColorMap.put(element.getKey(), getCustomColor(element));
        }
        return elementColorMap;
    }

    private String getCustomColor(ColorSchemeSettings$Element element)
    {
        if (element == null)
        {
            return "";
        }

        try
        {
            // Only a type mismatch is turned into an empty string; any other result is returned as
            // read.
            return getStringValue(element.getKey());
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {}
        return "";
    }

    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        // Every line ends with the platform line separator, so the text differs between operating
        // systems.
        builder.append("Selected color scheme = ").append("'").append(getSelectedColorScheme()).append("'").append(System.getProperty("line.separator"));
        builder.append("Selected predefined color scheme = ").append("'").append(getSelectedPredefinedColorScheme()).append("'").append(System.getProperty("line.separator"));
        for (Entry entry : getElementColorList().entrySet())
        {
            builder.append((String)entry.getKey()).append(" = ").append("'").append((String)entry.getValue()).append("'").append(System.getProperty("line.separator"));
        }
        return builder.toString();
    }

    public boolean equals(Object obj)
    {
        if (!(obj instanceof PrdColorSchemeSettings))
        {
            return false;
        }

        PrdColorSchemeSettings prd = (PrdColorSchemeSettings)obj;

        // The mode and the predefined scheme must both match before any element color is compared.
        if ((!StringUtil.isEqual(getSelectedPredefinedColorScheme(), prd.getSelectedPredefinedColorScheme())) || (!StringUtil.isEqual(getSelectedColorScheme(), prd.getSelectedColorScheme())))
        {
            return false;
        }

        Map<String, String> elementColorList = prd.getElementColorList();

        // Only keys from this object's map are checked, so a key present only in prd's map never
        // affects the result.
        for (Entry entry : getElementColorList().entrySet())
        {
            String value = elementColorList.get(entry.getKey());
            if (!StringUtil.isEqual((String)entry.getValue(), value))
            {
                return false;
            }
        }

        return true;
    }

    public abstract PrdColorSchemeSettings clone();
}
