/*
 * Defines the built-in element color lists and a settings Key whose subkeys are one OBM and one
 * ACB product settings object. The static lists feed the two predefined scheme enums. Each
 * instance reads a product's settings from its subkeys by class and supplies a fresh default when
 * none is present. Equality, text output and copies are all built from those two reads. The nested
 * ColorScheme enum supplies the predefined or custom choice that each product's settings store.
 */
package com.ixdaria.afc.acp.brand.obc.styleSchemeSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class") public class ColorSchemeSettings extends Key
{
    // Section colors shared by the ACB and OBM default schemes
    public static final ArrayList<ColorSchemeSettings$ElementColorBean> defaultSectionColors = new ArrayList<ColorSchemeSettings$ElementColorBean>()
    {
        {
            // Seven section entries. The ACB and OBM default lists addAll these same bean objects,
            // so changing one bean changes both defaults.
            add(new ColorSchemeSettings$ElementColorBean(ColorSchemeSettings$Element.ABOUT_SEC.getKey(), "009245"));
            add(new ColorSchemeSettings$ElementColorBean(ColorSchemeSettings$Element.BKUP_SEC.getKey(), "26A9E0"));
            add(new ColorSchemeSettings$ElementColorBean(ColorSchemeSettings$Element.BKUP_SET_SEC.getKey(), "3995EE"));
            add(new ColorSchemeSettings$ElementColorBean(ColorSchemeSettings$Element.REPORT_SEC.getKey(), "9E005D"));
            add(new ColorSchemeSettings$ElementColorBean(ColorSchemeSettings$Element.RESTORE_SEC.getKey(), "BE1E2D"));
            add(new ColorSchemeSettings$ElementColorBean(ColorSchemeSettings$Element.SETTING_SEC.getKey(), "F7931E"));
            add(new ColorSchemeSettings$ElementColorBean(ColorSchemeSettings$Element.UTIL_SEC.getKey(), "00A99D"));
        }
    };

    /**
     * Static fields initialize in source order, so defaultSectionColors must stay declared above;
     * addAll on it while it is still null would throw. The result is 2 panel entries plus 7
     * section entries, 9 in all.
     */
    public static final ArrayList<ColorSchemeSettings$ElementColorBean> acbDefaultColors = new ArrayList<ColorSchemeSettings$ElementColorBean>()
    {
        {
            add(new ColorSchemeSettings$ElementColorBean(ColorSchemeSettings$Element.LOGIN_PANEL.getKey(), "BF1E2D"));
            add(new ColorSchemeSettings$ElementColorBean(ColorSchemeSettings$Element.MAIN_PANEL.getKey(), "8B0F04"));
            addAll(defaultSectionColors);
        }
    };

    /**
     * Same nine-entry shape as the ACB default; only the LOGIN_PANEL and MAIN_PANEL colors differ.
     */
    public static final ArrayList<ColorSchemeSettings$ElementColorBean> obmDefaultColors = new ArrayList<ColorSchemeSettings$ElementColorBean>()
    {
        {
            add(new ColorSchemeSettings$ElementColorBean(ColorSchemeSettings$Element.LOGIN_PANEL.getKey(), "00609C"));
            add(new ColorSchemeSettings$ElementColorBean(ColorSchemeSettings$Element.MAIN_PANEL.getKey(), "0076C0"));
            addAll(defaultSectionColors);
        }
    };

    /**
     * Spells out all nine elements instead of reusing the section list, and is shared by the
     * EMERAID constant of both enums.
     */
    public static final ArrayList<ColorSchemeSettings$ElementColorBean> emeraldColors = new ArrayList<ColorSchemeSettings$ElementColorBean>()
    {
        {
            add(new ColorSchemeSettings$ElementColorBean(ColorSchemeSettings$Element.LOGIN_PANEL.getKey(), "019376"));
            add(new ColorSchemeSettings$ElementColorBean(ColorSchemeSettings$Element.MAIN_PANEL.getKey(), "007078"));

            add(new ColorSchemeSettings$ElementColorBean(ColorSchemeSettings$Element.ABOUT_SEC.getKey(), "b9b006"));
            add(new ColorSchemeSettings$ElementColorBean(ColorSchemeSettings$Element.BKUP_SEC.getKey(), "05a7b3"));
            add(new ColorSchemeSettings$ElementColorBean(ColorSchemeSettings$Element.BKUP_SET_SEC.getKey(), "3995ee"));
            add(new ColorSchemeSettings$ElementColorBean(ColorSchemeSettings$Element.REPORT_SEC.getKey(), "009982"));
            add(new ColorSchemeSettings$ElementColorBean(ColorSchemeSettings$Element.RESTORE_SEC.getKey(), "9ec440"));
            add(new ColorSchemeSettings$ElementColorBean(ColorSchemeSettings$Element.SETTING_SEC.getKey(), "b9b006"));
            add(new ColorSchemeSettings$ElementColorBean(ColorSchemeSettings$Element.UTIL_SEC.getKey(), "42b9c5"));
        }
    };

    /**
     * Nine explicit entries, shared by the RAINBOW constant of both enums.
     */
    public static final ArrayList<ColorSchemeSettings$ElementColorBean> rainbowColors = new ArrayList<ColorSchemeSettings$ElementColorBean>()
    {
        {
            add(new ColorSchemeSettings$ElementColorBean(ColorSchemeSettings$Element.LOGIN_PANEL.getKey(), "6cacba"));
            add(new ColorSchemeSettings$ElementColorBean(ColorSchemeSettings$Element.MAIN_PANEL.getKey(), "363636"));

            add(new ColorSchemeSettings$ElementColorBean(ColorSchemeSettings$Element.ABOUT_SEC.getKey(), "00a99d"));
            add(new ColorSchemeSettings$ElementColorBean(ColorSchemeSettings$Element.BKUP_SEC.getKey(), "ee1c24"));
            add(new ColorSchemeSettings$ElementColorBean(ColorSchemeSettings$Element.BKUP_SET_SEC.getKey(), "f75e10"));
            add(new ColorSchemeSettings$ElementColorBean(ColorSchemeSettings$Element.REPORT_SEC.getKey(), "e1bb00"));
            add(new ColorSchemeSettings$ElementColorBean(ColorSchemeSettings$Element.RESTORE_SEC.getKey(), "39b54a"));
            add(new ColorSchemeSettings$ElementColorBean(ColorSchemeSettings$Element.SETTING_SEC.getKey(), "00a99d"));
            add(new ColorSchemeSettings$ElementColorBean(ColorSchemeSettings$Element.UTIL_SEC.getKey(), "605ca9"));
        }
    };

    /**
     * Nine explicit entries, shared by the RUBY constant of both enums.
     */
    public static final ArrayList<ColorSchemeSettings$ElementColorBean> rubyColors = new ArrayList<ColorSchemeSettings$ElementColorBean>()
    {
        {
            add(new ColorSchemeSettings$ElementColorBean(ColorSchemeSettings$Element.LOGIN_PANEL.getKey(), "ae44ad"));
            add(new ColorSchemeSettings$ElementColorBean(ColorSchemeSettings$Element.MAIN_PANEL.getKey(), "460813"));

            add(new ColorSchemeSettings$ElementColorBean(ColorSchemeSettings$Element.ABOUT_SEC.getKey(), "ae44ad"));
            add(new ColorSchemeSettings$ElementColorBean(ColorSchemeSettings$Element.BKUP_SEC.getKey(), "ad0e4a"));
            add(new ColorSchemeSettings$ElementColorBean(ColorSchemeSettings$Element.BKUP_SET_SEC.getKey(), "8b095f"));
            add(new ColorSchemeSettings$ElementColorBean(ColorSchemeSettings$Element.REPORT_SEC.getKey(), "700c20"));
            add(new ColorSchemeSettings$ElementColorBean(ColorSchemeSettings$Element.RESTORE_SEC.getKey(), "fc4498"));
            add(new ColorSchemeSettings$ElementColorBean(ColorSchemeSettings$Element.SETTING_SEC.getKey(), "ae44ad"));
            add(new ColorSchemeSettings$ElementColorBean(ColorSchemeSettings$Element.UTIL_SEC.getKey(), "c21f8f"));
        }
    };

    /**
     * Seeds both subkeys with new default objects; for OBM that selects the PREDEFINED mode and
     * the DEFAULT predefined scheme.
     */
    public ColorSchemeSettings()
    {
        this(new OBMColorSchemeSettings(), new ACBColorSchemeSettings());
    }

    public ColorSchemeSettings(OBMColorSchemeSettings obm, ACBColorSchemeSettings acb)
    {
        // The key is named after this class's fully qualified name.
        super(ColorSchemeSettings.class.getName());

        // Built OBM first, then ACB, and passed in one replaceAllSubKeys call; the getters below
        // find each entry by class, not by position.
        ArrayList<IKey> subKeyList = new ArrayList<IKey>();
        subKeyList.add(obm);
        subKeyList.add(acb);

        replaceAllSubKeys(subKeyList);
    }

    public OBMColorSchemeSettings getOBMColorSchemeSettings()
    {
        List<OBMColorSchemeSettings> settingList = getSubKeys(OBMColorSchemeSettings.class);
        // Takes the first subkey of this class. When none exists, a new default object is returned
        // that is not attached, so edits to it are lost unless passed back through
        // setOBMColorSchemeSettings.
        return settingList.isEmpty() ? new OBMColorSchemeSettings() : settingList.get(0);
    }

    public void setOBMColorSchemeSettings(OBMColorSchemeSettings obm) 
    {
        // A null argument is ignored and the current subkey stays.
        if (obm == null)
        {
            return;
        }

        setSubKey(obm);
    }

    public ACBColorSchemeSettings getACBColorSchemeSettings()
    {
        List<ACBColorSchemeSettings> settingList = getSubKeys(ACBColorSchemeSettings.class);
        // Same lookup as the OBM getter, with the same detached default when no ACB subkey exists.
        return settingList.isEmpty() ? new ACBColorSchemeSettings() : settingList.get(0);
    }

    public void setACBColorSchemeSettings(ACBColorSchemeSettings acb) 
    {
        if (acb == null)
        {
            return;
        }

        setSubKey(acb);
    }

    public boolean equals(Object obj)
    {
        if (!(obj instanceof ColorSchemeSettings))
        {
            return false;
        }

        ColorSchemeSettings scheme = (ColorSchemeSettings)obj;
        // Both sides are read through the getters, so an absent subkey is compared as a freshly
        // built default one.
        if (!isEqual(getOBMColorSchemeSettings(), scheme.getOBMColorSchemeSettings()))
        {
            return false;
        }

        if (!isEqual(getACBColorSchemeSettings(), scheme.getACBColorSchemeSettings()))
        {
            return false;
        }

        return true;
    }

    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        // Produces a single line; each part comes from the inherited toString helper applied to
        // the getter result.
        builder.append("Style Scheme Settings: ").append("OBM Color Scheme Settings = ").append(toString(getOBMColorSchemeSettings()));
        builder.append(", ");
        builder.append("ACB Color Scheme Settings = ").append(toString(getACBColorSchemeSettings()));
        return builder.toString();
    }

    public ColorSchemeSettings clone()
    {
        // Starts from a new instance that already holds default OBM and ACB subkeys, then lets the
        // inherited clone(target) fill it.
        return (ColorSchemeSettings)clone(new ColorSchemeSettings());
    }

    public ColorSchemeSettings copy(IKey src)
    {
        // A null source returns a clone of this object; a source of any other type throws
        // IllegalArgumentException before super.copy runs.
        if (src == null)
        {
            return clone();
        }
        else if (!(src instanceof ColorSchemeSettings))
        {
            throw new IllegalArgumentException("[ColorSchemeSettings.copy] Incompatible type, ColorSchemeSettings object is required.");
        }

        return (ColorSchemeSettings)super.copy(src);
    }

    /**
     * Whether the client uses one of the predefined schemes or custom element colors: the value
     * stored as SelectedColorScheme (key) and the resource key of its label (name).
     */
    public enum ColorScheme
    {
        PREDEFINED,
        CUSTOM;

        public String getKey()
        {
            // The stored key is the constant's own name, for example PREDEFINED, so renaming a
            // constant would stop matching values saved earlier.
            return name();
        }

        public String getName()
        {
            // For example, CUSTOM yields
            // jsp.system.config.sysUser.ColorSchemeSettings.ColorScheme.CUSTOM.
            return "jsp.system.config.sysUser.ColorSchemeSettings.ColorScheme." + name();
        }
    }
}
