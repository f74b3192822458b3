package com.ixdaria.afc.acp.brand.obc.customProperties;

/**
 * Enumeration for installer conf custom properties, where the key is the configuration key,
 * isEnOnly is whether the property key is English only, isBooleanOnly is whether the value is boolean only,
 * and the property beans are the language entries.
 */
public enum CustomProperties$InstallerConf
{
    ACB("ACB", false, true, LanguageEntry.createEntries(false, "true")),
    OBM("OBM", false, true, LanguageEntry.createEntries(false, "true")),
    OBC("OBC", false, true, LanguageEntry.createEntries(false, "true")),
    ACB_DEPLOY_WIN_INSTALL_LOCATION("acb.deploy.win.install.location", true, false, LanguageEntry.createEntries(true, "{pf}")),
    OBM_DEPLOY_WIN_INSTALL_LOCATION("obm.deploy.win.install.location", true, false, LanguageEntry.createEntries(true, "{pf}"));

    private String sKey;
    private boolean isEnOnly;
    private boolean isBooleanOnly;
    private LanguageEntry[] propBeanList;

    CustomProperties$InstallerConf(String key, boolean isEnOnly, boolean isBooleanOnly, LanguageEntry... propBeanList)
    {
        this.sKey = key;
        this.isEnOnly = isEnOnly;
        this.isBooleanOnly = isBooleanOnly;
        this.propBeanList = propBeanList;
    }

    public String getKey()
    {
        return sKey;
    }

    public boolean isEnOnly()
    {
        return isEnOnly;
    }

    public boolean isBooleanOnly()
    {
        return isBooleanOnly;
    }

    public LanguageEntry[] getPropBeanList()
    {
        return propBeanList;
    }

    /** The constant whose key equals sKey, or null when none does (as BrandingInfo.findByKey). */
    public static CustomProperties$InstallerConf findByKey(String sKey)
    {
        for (CustomProperties$InstallerConf conf : values())
        {
            if (conf.sKey.equals(sKey))
                return conf;
        }
        return null;
    }
}
