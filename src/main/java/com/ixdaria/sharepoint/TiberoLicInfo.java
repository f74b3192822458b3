/*
 * Carries license fields (product name, version, license type, edition and expiry time) and
 * renders them either as a readable line or as compact JSON.
 */
package com.ixdaria.sharepoint;

import org.json.JSONObject;

public class TiberoLicInfo
{
    protected String productName;

    protected String version;

    protected String licType;

    protected String edition;

    protected String expireTime;

    public TiberoLicInfo(String productName, String version, String licType, String edition, String expireTime)
    {
        this.productName = productName;
        this.version = version;
        this.licType = licType;
        this.edition = edition;
        this.expireTime = expireTime;
    }

    public String getProductName()
    {
        return this.productName;
    }

    public String getVersion()
    {
        return this.version;
    }

    /**
     * Compares the toString() text, so every one of the five fields takes part in the comparison.
     */
    public boolean equals(Object obj)
    {
        if (obj instanceof TiberoLicInfo)
        {
            TiberoLicInfo lic = (TiberoLicInfo) obj;
            return toString().equals(lic.toString());
        }
        return false;
    }

    public String toString()
    {
        return "[TiberoLicInfo]" + " ProductName=" + productName + ", Version=" + version + ", Type=" + licType + ", Edition="
                + edition + ", ExpireTime=" + expireTime;
    }

    /**
     * Uses the short keys name, ver, type, edit and expire; TiberoBackupInfo stores this string
     * under tbrLic.
     */
    public String toJson()
    {
        JSONObject json = new JSONObject();
        json.put("name", productName);
        json.put("ver", version);
        json.put("type", licType);
        json.put("edit", edition);
        json.put("expire", expireTime);
        return json.toString();
    }
}
