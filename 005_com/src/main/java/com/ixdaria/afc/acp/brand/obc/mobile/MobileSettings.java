/*
 * Stores mobile-app branding values on a Key: an Android download link, a launched flag, an AMCP
 * access key and secret key, and a base64 app icon. Each value has a private setter that takes an
 * isFlush flag and a public setter that passes true; the constructor uses the private form with
 * false for the two values it sets. Getters read through the two-argument getStringValue or
 * getBooleanValue and fall back to a default when the stored value has the wrong type. copy writes
 * this object's five values into the given MobileSettings through the public setters and returns
 * that same object.
 */
package com.ixdaria.afc.acp.brand.obc.mobile;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

public class MobileSettings extends Key
{
    public MobileSettings()
    {
        // Defaults are an empty download link and a launched flag of true; the AMCP keys and the
        // icon are not written here.
        this("", true);
    }

    public MobileSettings(String aAndroidDownloadLink, boolean aMobileAppLaunched)
    {
        super(MobileSettings.class.getName());

        // Passes false for isFlush, unlike the public setters, which pass true.
        this.setAndroidDownloadLink(aAndroidDownloadLink, false);
        this.setMobileAppLaunched(aMobileAppLaunched, false);
    }

    private void setAndroidDownloadLink(String aAndroidDownloadLink, boolean isFlush)
    {
        updateValue("android-download-link", aAndroidDownloadLink, isFlush);
    }

    public void setAndroidDownloadLink(String aAndroidDownloadLink)
    {
        this.setAndroidDownloadLink(aAndroidDownloadLink, true);
    }

    public String getAndroidDownloadLink()
    {
        // Starts at null, and null is also the fallback passed to the read. An unset or mistyped
        // link therefore comes back as null, even though the no-argument constructor stores an
        // empty string.
        String androidDownloadLink = null;

        try
        {
            androidDownloadLink = this.getStringValue("android-download-link", null);
        }
        catch (SettingException$InvalidValueTypeExpt e)

        {
        }

        return androidDownloadLink;
    }

    private void setMobileAppLaunched(boolean aMobileAppLaunched, boolean isFlush)
    {
        this.updateValue("mobile-app-launched", aMobileAppLaunched, isFlush);
    }

    public void setMobileAppLaunched(boolean aMobileAppLaunched)
    {
        this.setMobileAppLaunched(aMobileAppLaunched, true);
    }

    public boolean isMobileAppLaunched()
    {
        // Set to true both before the read and as its fallback, matching the constructor default.
        boolean isMobileAppLaunched = true;

        try
        {
            isMobileAppLaunched = this.getBooleanValue("mobile-app-launched", true);
        }
        catch (SettingException$InvalidValueTypeExpt e)

        {
        }

        return isMobileAppLaunched;
    }

    private void setAMCPAccessKey(String aAMCPAccessKey, boolean isFlush)
    {
        this.updateValue("amcp-access-key", aAMCPAccessKey, isFlush);
    }

    public void setAMCPAccessKey(String aAMCPAccessKey)
    {
        this.setAMCPAccessKey(aAMCPAccessKey, true);
    }

    public String getAMCPAccessKey()
    {
        // The empty string is both the initial value and the read fallback, since the constructor
        // never writes this key.
        String accessKey = "";

        try
        {
            accessKey = this.getStringValue("amcp-access-key", "");
        }
        catch (SettingException$InvalidValueTypeExpt e)

        {
        }

        return accessKey;
    }

    private void setAMCPSecretKey(String aAMCPSecretKey, boolean isFlush)
    {
        this.updateValue("amcp-secret-key", aAMCPSecretKey, isFlush);
    }

    public void setAMCPSecretKey(String aAMCPSecretKey)
    {
        this.setAMCPSecretKey(aAMCPSecretKey, true);
    }

    public String getAMCPSecretKey()
    {
        String secretKey = "";

        try
        {
            secretKey = this.getStringValue("amcp-secret-key", "");
        }
        catch (SettingException$InvalidValueTypeExpt e)

        {
        }

        return secretKey;
    }

    private void setAndroidBase64AppIcon(String aAndroidAppIcon, boolean isFlush)
    {
        this.updateValue("android-base64-app-icon", aAndroidAppIcon, isFlush);
    }

    public void setAndroidBase64AppIcon(String aAndroidAppIcon)
    {
        this.setAndroidBase64AppIcon(aAndroidAppIcon, true);
    }

    public String getAndroidBase64AppIcon()
    {
        String androidBase64AppIcon = "";

        try
        {
            androidBase64AppIcon = this.getStringValue("android-base64-app-icon", "");
        }
        catch (SettingException$InvalidValueTypeExpt e)

        {
        }

        return androidBase64AppIcon;
    }

    public String toString()
    {
        StringBuilder sb = new StringBuilder("Mobile Settings: ");
        sb.append("Android Download Link = ").append(this.getAndroidDownloadLink());
        sb.append(", ");
        sb.append("Mobile App Launched = ").append(this.isMobileAppLaunched());
        sb.append(", ");
        sb.append("AMCP Access Key = ").append(this.getAMCPAccessKey());
        sb.append(", ");
        // Only the secret key goes through StringUtil.mask; the other values, including the whole
        // base64 icon, are appended as read.
        sb.append("AMCP Secret Key = ").append(StringUtil.mask(this.getAMCPSecretKey()));
        sb.append(", ");
        sb.append("Android Icon = ").append(this.getAndroidBase64AppIcon());
        return sb.toString();
    }

    public MobileSettings clone()
    {
        // A default instance is the clone target, and the inherited clone(target) fills it.
        return (MobileSettings)this.clone(new MobileSettings());
    }
    
    public MobileSettings copy(IKey aKey)
    {
        // With a null target there is nothing to copy into, so a fresh clone is returned.
        if (aKey == null)
        {
            return this.clone();
        }

        if (!(aKey instanceof MobileSettings))
        {
            throw new IllegalArgumentException("[MobileSettings.copy] Incompatible type, " + MobileSettings.class.getSimpleName() + " object is required.");
        }

        // Unlike DigitalSignature.copy, this does not call super.copy: it writes each of the five
        // values into aKey itself, so aKey is changed in place and then returned.
        MobileSettings aCopy = (MobileSettings)aKey;

        // Public setters are used, so each write passes isFlush as true; a null link read from
        // this object is written as null.
        aCopy.setAndroidDownloadLink(this.getAndroidDownloadLink());
        aCopy.setMobileAppLaunched(this.isMobileAppLaunched());
        aCopy.setAMCPAccessKey(this.getAMCPAccessKey());
        aCopy.setAMCPSecretKey(this.getAMCPSecretKey());
        aCopy.setAndroidBase64AppIcon(this.getAndroidBase64AppIcon());

        return aCopy;
    }
}
