package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cloud.WasabiAccessInfo;

public class WasabiDestination extends CloudStorageDestination
{
    /**
     * Construct a WasabiDestination object
     */
    public WasabiDestination()
    {
        // Builds a destination with a newly generated ID, an empty name and a config whose fields
        // are all null or false.
        this(generateID(), "", new WasabiAccessInfo(null, null, null, null, false, null, null, false, null, null), false);
    }
    
    /**
     * Construct a WasabiDestination object
     *
     * @param pID the destination ID
     * @param pName the destination name
     * @param pWasabiConfig the WasabiConfig object
     * @param pWOSupport the WO support flag
     */
    public WasabiDestination(String pID, String pName, WasabiAccessInfo pWasabiConfig, boolean pWOSupport)
    {
        this(pID, pName, pWasabiConfig, pWOSupport, new Statistics(), "");
    }
    
    public WasabiDestination(String pID, String pName, WasabiAccessInfo pWasabiConfig, boolean pWOSupport, Statistics pStatistics, String pCopyToID)
    {
        this("com.ixdaria.obx.cxp.cloud.WasabiDestination", pID, pName, pWasabiConfig, pWOSupport, pStatistics, pCopyToID);
    }
    
    protected WasabiDestination(String pKeyName, String pID, String pName, WasabiAccessInfo pWasabiConfig, boolean pWOSupport, Statistics pStatistics, String pCopyToID)
    {
        super(pKeyName, pID, pName, pWasabiConfig, pWOSupport, pStatistics, pCopyToID);
    }
    
    @Override
    public String getType()
    {
        return IConstant$Cloud.Wasabi.name();
    }
    
    public String getDeleteEnabledAccessKey()
    {
        try
        {
            return getStringValue("delete-enabled-access-key");
        }
        catch (SettingException$InvalidValueTypeExpt ex)
        {
            return "";
        }
    }
    
    public void setDeleteEnabledAccessKey(String pDeleteEnabledAccessKey)
    {
        updateValue("delete-enabled-access-key", pDeleteEnabledAccessKey);
    }
    
    public String getDeleteEnabledSecret()
    {
        try
        {
            return getStringValue("delete-enabled-secret");
        }
        catch (SettingException$InvalidValueTypeExpt ex)
        {
            return "";
        }
    }
    
    public void setDeleteEnabledSecret(String pDeleteEnabledSecret)
    {
        updateValue("delete-enabled-secret", pDeleteEnabledSecret);
    }
    
    @Override
    public boolean isDeleteDisabled()
    {
        // Deleting is blocked only for immutable destinations that lack a delete-enabled access
        // key or secret. A null or empty value in either field counts as missing.
        if (!isImmutable()) return false;

        String lDeleteEnabledAccessKey = getDeleteEnabledAccessKey();
        String lDeleteEnabledSecret = getDeleteEnabledSecret();

        return lDeleteEnabledAccessKey == null || lDeleteEnabledAccessKey.isEmpty()
            || lDeleteEnabledSecret == null || lDeleteEnabledSecret.isEmpty();
    }
    
    @Override
    protected String getAccessKeyTag()
    {
        return "access-key";
    }
    
    @Override
    protected String getSecretTag()
    {
        return "secret-key";
    }
    
    public boolean isUsingSSL()
    {
        try
        {
            return getBooleanValue("is-using-ssl");
        }
        catch (SettingException$InvalidValueTypeExpt ex)
        {
            return false;
        }
    }

    public void setUsingSSL(boolean pIsUsingSSL)
    {
        updateValue("is-using-ssl", pIsUsingSSL);
    }

    @Override
    public IAccessInfo getAccessInfo(String pLocale, ProxySettings pProxySettings)
    {
        ProxyInfo lProxySettings2 = this.getEffectiveProxyInfo(pProxySettings);
        // Builds a fresh WasabiConfig from the stored settings each time. Proxy settings are
        // resolved through getEffectiveProxyInfo first.
        return new WasabiAccessInfo(this.getAccessKey(), this.getSecret(), this.getDeleteEnabledAccessKey(), this.getDeleteEnabledSecret(), this.isUsingSSL(), this.getTopDir(), this.getLocation(), this.isImmutable(), pLocale, lProxySettings2);
    }

    @Override
    public void setAccessInfo(IAccessInfo pAccessInfo)
    {
        // Only a WasabiConfig is accepted here. The delete-enabled key and secret are left as
        // stored.
        if(!(pAccessInfo instanceof WasabiAccessInfo))
        {
            throw new IllegalArgumentException("[WasabiDestination.setAccessInfo] Incompatible type, IAccessInfo.Wasabi object is required.");
        }
        else
        {
            WasabiAccessInfo lAccessInfo = (WasabiAccessInfo)pAccessInfo;
            this.setAccessKey(lAccessInfo.getDefaultAccessKey());
            this.setSecret(lAccessInfo.getDefaultSecretKey());
            this.setUsingSSL(lAccessInfo.isUseSsl());
            this.setTopDir(lAccessInfo.getTopDir());
            this.setLocation(lAccessInfo.getLocation());
            this.setImmutable(lAccessInfo.isImmutable());
        }
    }
    
    @Override
    public boolean equals(Object pSrc)
    {
        if (!(pSrc instanceof WasabiDestination))
        {
            return false;
        }
        
        if (!super.equals(pSrc))
        {
            return false;
        }
        
        WasabiDestination lSrc = (WasabiDestination) pSrc;
        
        // Adds the SSL flag to the comparison done by CloudStorageDestination.equals.
        if (isUsingSSL() != lSrc.isUsingSSL())
        {
            return false;
        }
        
        return true;
    }
    
    protected String getCloudInfo()
    {
        // The access key is masked before it goes into the text. The secret is left out of the
        // text entirely.
        return ", Top Dir = " + getTopDir() + ", AccessKey = " + StringUtil.mask(getAccessKey()) + ", Location = " + getLocation() + ", Is using SSL = " + isUsingSSL();
    }
    
    @Override
    public void validate() throws SettingException
    {
        // No namespace check: this form relied on Key.validate, which checks nothing, and
        // obs.WasabiDestination extends it under its own key name.
    }

    @Override
    public String toString()
    {
        return "Wasabi Destination: ID = " + getID() + ", Name = " + getName() + getCloudInfo() +
               ", Is using proxy = " + isUsingProxy() + ", Statistics = [" + toString(getStatistics()) + "]";
    }

    @Override
    public WasabiDestination clone()
    {
        return (WasabiDestination) clone(new WasabiDestination());
    }
    
    @Override
    public WasabiDestination copy(IKey pSrc)
    {
        if (pSrc == null)
        {
            return clone();
        }
        
        if (!(pSrc instanceof WasabiDestination))
        {
            throw new IllegalArgumentException("[WasabiDestination.copy] Incompatible type, WasabiDestination object is required.");
        }
        
        return copy((WasabiDestination) pSrc);
    }
    
    public WasabiDestination copy(WasabiDestination pSrc)
    {
        if (pSrc == null)
        {
            return clone();
        }
        
        super.copy(pSrc);
        
        return pSrc;
    }
    
    @Override
    public boolean isCloud(IConstant$Cloud pCloudType)
    {
        // Compares enum names, so a null type never matches.
        return pCloudType != null ? IConstant$Cloud.Wasabi.name().equals(pCloudType.name()) : false;
    }
}
