/*
 * Names the three groups a custom property can belong to, each with a lowercase string form that
 * getValue maps back to its constant.
 */
package com.ixdaria.afc.acp.brand.obc.customProperties;

/**
 * Enumeration for group attribute of a custom properties bean.
 */
public enum CustomPropertiesBean$Group
{
    BRANDING_INFO,
    INSTALLER_CONF,
    TERMS_OF_USE;

    public String getName()
    {
        return this.name().toLowerCase();
    }

    /**
     * Matching is exact: "installer_conf" returns INSTALLER_CONF, while "INSTALLER_CONF" returns
     * null.
     */
    public static CustomPropertiesBean$Group getValue(String name)
    {
        for (CustomPropertiesBean$Group g : CustomPropertiesBean$Group.values())
        {
            if (g.getName().equals(name))
            {
                return g;
            }
        }
        return null;
    }
}
