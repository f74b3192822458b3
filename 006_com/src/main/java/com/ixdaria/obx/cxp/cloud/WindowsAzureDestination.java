package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.AzureAccessInfo;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cxp.SettingException;

/**
 * Cloud storage destination for Windows Azure.
 */
public class WindowsAzureDestination extends CloudStorageDestination
{
    public WindowsAzureDestination()
    {
        // The default ID is the creation time in milliseconds, so two instances made in the same
        // millisecond share an ID.
        this(Long.toString(System.currentTimeMillis()), "", new AzureAccessInfo("", "", "", ""), false);
    }

    public WindowsAzureDestination(String pDestID, String pName, AzureAccessInfo pAccessInfo, boolean pUsingProxy)
    {
        this("com.ixdaria.obx.cxp.cloud.WindowsAzureDestination", pDestID, pName, pAccessInfo, pUsingProxy, new Statistics(), "");
    }

    public WindowsAzureDestination(String pDestID, String pName, AzureAccessInfo pAccessInfo, boolean pUsingProxy, Statistics pStats, String pRotate)
    {
        this("com.ixdaria.obx.cxp.cloud.WindowsAzureDestination", pDestID, pName, pAccessInfo, pUsingProxy, pStats, pRotate);
    }

    protected WindowsAzureDestination(String pKeyName, String pDestID, String pName, AzureAccessInfo pAccessInfo, boolean pUsingProxy, Statistics pStats, String pRotate)
    {
        super(pKeyName, pDestID, pName, pAccessInfo, pUsingProxy, pStats, pRotate);
    }

    @Override
    public String getType()
    {
        return IConstant$Cloud.Azure.name();
    }

    /**
     * The storage account name is kept in the generic access-key field, stored under the
     * "storage-account-name" tag.
     */
    public String getAccountName()
    {
        return getAccessKey();
    }

    @Override
    protected String getAccessKeyTag()
    {
        return "storage-account-name";
    }

    @Override
    protected String getSecretTag()
    {
        // The Azure access key is kept in the generic secret field. Only the tag name says
        // "access-key".
        return "access-key";
    }

    /**
     * Generate the AccessInfo based on the setting of the destination<br>
     * <br>
     * 
     * @param pRotate a String object that contains rotate setting
     * @param pProxySettings a ProxySettings where to get default proxy settings
     * @return A IAccessInfo instance for the destination.
     */
    @Override
    public IAccessInfo getAccessInfo(String pRotate, ProxySettings pProxySettings)
    {
        // The result uses the proxy chosen for this destination with the given default settings,
        // together with the stored account, key and top directory.
        ProxyInfo lcProxyInfo = getEffectiveProxyInfo(pProxySettings);

        return new AzureAccessInfo(getAccessKey(), getSecret(), getTopDir(), pRotate, lcProxyInfo);
    }

    /**
     * Set the setting information that required to access Windows Azure Blob Storage
     * 
     * @param pAccessInfo Azure access info
     */
    @Override
    public void setAccessInfo(IAccessInfo pAccessInfo)
    {
        // The type is checked before any field is written, so a wrong type leaves the destination
        // unchanged.
        if (!(pAccessInfo instanceof AzureAccessInfo))
        {
            throw new IllegalArgumentException("[WindowsAzureDestination.setAccessInfo] Incompatible type, IAccessInfo.Azure object is required.");
        }
        AzureAccessInfo lcAccessInfo = (AzureAccessInfo) pAccessInfo;
        setTopDir(lcAccessInfo.getTopDir());
        setAccessKey(lcAccessInfo.getAccessKey());
        setSecret(lcAccessInfo.getSecret());
    }

    @Override
    public void validate() throws SettingException
    {
        if (!getKeyName().equals("com.ixdaria.obx.cxp.cloud.WindowsAzureDestination"))
        {
            throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.WindowsAzureDestination");
        }
    }

    @Override
    public boolean equals(Object pObj)
    {
        // Only Azure destinations can be equal to this one. All the remaining fields are compared
        // by the parent.
        if (!(pObj instanceof WindowsAzureDestination))
        {
            return false;
        }

        return super.equals(pObj);
    }

    @Override
    public String toString()
    {
        return "Windows Azure Destination: ID = " + getID() + ", Name = " + getName() + ", Top Dir = " + getTopDir() + ", Storage Account Name = " + getAccessKey() + ", Access Key = " + "******" + ", Is using proxy = " + isUsingProxy() + ", Statistics = " + toString(getStatistics());
    }

    @Override
    public WindowsAzureDestination clone()
    {
        return clone(new WindowsAzureDestination());
    }

    /**
     * Returns a copy of this object (if pTrg == null), or updates the supplied object as a copy of this object.
     * 
     * @param pTrg A WindowsAzureDestination instance to be updated.
     * @return A new WindowsAzureDestination instance if the supplied pTrg is null. Returns the WindowsAzureDestination instance supplied.
     */
    @Override
    public WindowsAzureDestination clone(AbstractDestination pTrg)
    {
        if (pTrg == null)
        {
            return clone();
        }

        if (!(pTrg instanceof WindowsAzureDestination))
        {
            throw new IllegalArgumentException("[WindowsAzureDestination.clone] Incompatible type, WindowsAzureDestination object is required.");
        }
        WindowsAzureDestination lcTrg = (WindowsAzureDestination) pTrg;
        // The parent copies the destination fields into the target, and that same object is
        // returned.
        super.clone(lcTrg);

        return lcTrg;
    }

    @Override
    public boolean isCloud(IConstant$Cloud pCloud)
    {
        // Clouds are matched by enum name, and a null cloud never matches.
        return pCloud == null ? false : IConstant$Cloud.Azure.name().equals(pCloud.name());
    }
}
