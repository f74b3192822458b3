/*
 * Holds OBM's color settings on the shared base. It supplies the full ColorSchemeSettings$Element
 * set as its element list, adds a type check to equality, and narrows clone and copy to this
 * class.
 */
package com.ixdaria.afc.acp.brand.obc.styleSchemeSettings;

import com.ixdaria.afc.cxp.IKey;
import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.Map;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class") public class OBMColorSchemeSettings extends PrdColorSchemeSettings
{
    public OBMColorSchemeSettings()
    {
        // Defaults to the PREDEFINED mode with the DEFAULT predefined scheme.
        this(ColorSchemeSettings.ColorScheme.PREDEFINED.getKey(), ColorSchemeSettings$IPredefinedColorScheme$PredefinedColorScheme.DEFAULT.getKey());
    }

    public OBMColorSchemeSettings(String colorScheme, String predefinedColorScheme)
    {
        super(OBMColorSchemeSettings.class.getName(), colorScheme, predefinedColorScheme);
    }

    @JsonAnyGetter
    public Map<String, String> getElementColorList()
    {
        // Gives one entry per ColorSchemeSettings$Element constant in declaration order, and
        // Jackson writes each entry as its own top-level property.
        return getElementColorList(ColorSchemeSettings$Element.values());
    }

    public boolean equals(Object obj)
    {
        // The base comparison accepts any PrdColorSchemeSettings, so this check stops other
        // product settings from comparing equal from this side.
        if (!(obj instanceof OBMColorSchemeSettings))
        {
            return false;
        }

        return super.equals(obj);
    }

    public String toString()
    {
        return "OBM Color Scheme Settings: " + super.toString();
    }

    public OBMColorSchemeSettings clone()
    {
        return (OBMColorSchemeSettings)clone(new OBMColorSchemeSettings());
    }

    public OBMColorSchemeSettings copy(IKey src)
    {
        // A null source returns a clone; a source of any other class throws
        // IllegalArgumentException.
        if (src == null)
        {
            return clone();
        }
        else if (!(src instanceof OBMColorSchemeSettings))
        {
            throw new IllegalArgumentException("[OBMColorSchemeSettings.copy] Incompatible type, OBMColorSchemeSettings object is required.");
        }

        return (OBMColorSchemeSettings)super.copy(src);
    }

}
