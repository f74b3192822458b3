/*
 * Groups the two product color-scheme keys, OBM and ACB, as sub keys of one Key, and holds the
 * preset color lists as shared static constants. The constructor installs both sub keys through
 * replaceAllSubKeys; the getters look each one up by class, and the setters replace it through
 * setSubKey. equals and toString go through those getters, so a missing sub key is treated as a
 * freshly built default one.
 */
package com.ixdaria.afc.acp.brand.obc.styleSchemeSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;

import java.util.ArrayList;
import java.util.List;

public class ColorSchemeSettings extends Key
{
    /**
     * This field must stay first. Static fields initialize top to bottom, and the red and blue
     * lists copy this list in their constructors. If it were moved below them, addAll would
     * receive a null list and class initialization would fail with a NullPointerException.
     */
    public static final ArrayList sectionColorList = new SectionColorList();
    public static final ArrayList redColorSchemeList = new RedColorSchemeList();
    public static final ArrayList blueColorSchemeList = new BlueColorSchemeList();
    public static final ArrayList greenColorSchemeList = new GreenColorSchemeList();
    public static final ArrayList greyColorSchemeList = new GreyColorSchemeList();
    public static final ArrayList purpleColorSchemeList = new PurpleColorSchemeList();

    public ColorSchemeSettings()
    {
        this(new OBMColorSchemeSettings(), new ACBColorSchemeSettings());
    }

    public ColorSchemeSettings(OBMColorSchemeSettings obmColorScheme, ACBColorSchemeSettings acbColorScheme)
    {
        super(ColorSchemeSettings.class.getName());

        // OBM is added before ACB, and replaceAllSubKeys receives them in that order.
        List colorPrdSchemeSettings = new ArrayList();

        colorPrdSchemeSettings.add(obmColorScheme);
        colorPrdSchemeSettings.add(acbColorScheme);

        this.replaceAllSubKeys(colorPrdSchemeSettings);
    }

    public OBMColorSchemeSettings getOBMColorSchemeSettings()
    {
        List subKeys = this.getSubKeys(OBMColorSchemeSettings.class);

        // Takes the first match. When none is stored, a new default is returned but not stored, so
        // changes made to it are lost unless it is passed to the setter.
        return !subKeys.isEmpty() ? (OBMColorSchemeSettings)subKeys.get(0) : new OBMColorSchemeSettings();
    }

    public void setOBMColorSchemeSettings(OBMColorSchemeSettings obmColorSchemeSettings)
    {
        // A null argument leaves the current sub key untouched.
        if (obmColorSchemeSettings == null)
        {
            return;
        }

        this.setSubKey(obmColorSchemeSettings);
    }

    public ACBColorSchemeSettings getACBColorSchemeSettings()
    {
        List subKeys = this.getSubKeys(ACBColorSchemeSettings.class);

        return !subKeys.isEmpty() ? (ACBColorSchemeSettings)subKeys.get(0) : new ACBColorSchemeSettings();
    }

    public void setACBColorSchemeSettings(ACBColorSchemeSettings acbColorSchemeSettings)
    {
        if (acbColorSchemeSettings == null)
        {
            return;
        }

        this.setSubKey(acbColorSchemeSettings);
    }

    public boolean equals(Object o)
    {
        if (!(o instanceof ColorSchemeSettings))
        {
            return false;
        }

        ColorSchemeSettings obj = (ColorSchemeSettings)o;

        // Each side comes from its getter, so an instance that lacks a sub key is compared using a
        // new default in its place.
        if (!this.isEqual(this.getOBMColorSchemeSettings(), obj.getOBMColorSchemeSettings()))
        {
            return false;
        }

        if (!this.isEqual(this.getACBColorSchemeSettings(), obj.getACBColorSchemeSettings()))
        {
            return false;
        }

        return true;
    }

    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("Style Scheme Settings:");

        sb.append(" OBM Color Scheme Settings = ").append(this.toString(this.getOBMColorSchemeSettings()));

        sb.append(", ");

        sb.append("ACB Color Scheme Settings = ").append(this.toString(this.getACBColorSchemeSettings()));

        return sb.toString();
    }

    public ColorSchemeSettings clone()
    {
        // The clone target already holds default OBM and ACB sub keys from the no-argument
        // constructor.
        return (ColorSchemeSettings)this.clone(new ColorSchemeSettings());
    }

    public ColorSchemeSettings copy(IKey refKey)
    {
        if (refKey == null)
        {
            return this.clone();
        }

        if (!(refKey instanceof ColorSchemeSettings))
        {
            throw new IllegalArgumentException("[" + ColorSchemeSettings.class.getSimpleName() + ".copy] " + "Incompatible type, " + ColorSchemeSettings.class.getSimpleName() + " object is required.");
        }

        return (ColorSchemeSettings)super.copy(refKey);
    }
}
