/*
 * Carries the edit-form state for a cloud destination named by a storage account. It holds an
 * access key or SAS token, a region, a container, a proxy flag, a username, password and app ID,
 * an access tier, a subscription, a resource group, a storage account ID and a location. Region
 * and container choices are kept as option lists, with a flag that shows or hides the container
 * list. The clone overloads all end in the typed clone, which copies the base fields and then
 * every field here onto the target, merging the two option lists through ListMerger instead of
 * overwriting them.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.destination;

import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.ListMerger;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionMapping;

public class EditDestinationBean$AzureBean extends CloudDestinationBean
{
    private String storageAccountName;
    private String accessKey;
    private String sasToken;
    private String region;
    private String containerName;
    private boolean proxy;
    private String azUsername;
    private String azPassword;
    private String appId;
    private String accessTier;
    private String subscriptionId;
    private String resourceGrpName;
    private String storageAccountId;
    private String location;
    private List<SelectOption> regionList;
    private List<SelectOption> containerList;  // list of containers
    private boolean showContainerList;        // show the container list

    public EditDestinationBean$AzureBean()
    {
        // Default form: an empty string for every text argument except region, which starts null,
        // and proxy off.
        this(false, "", "", "", null, "", false, "", "", "", "", "", "", "");
    }

    /**
     * Arguments map to fields in order, but username, password, appID, subId and resourceId are
     * stored as azUsername, azPassword, appId, subscriptionId and resourceGrpName.
     * storageAccountId has no argument and stays null until it is set.
     */
    public EditDestinationBean$AzureBean(boolean createReset, String storageAccountName, String accessKey, String sasToken, String region, String containerName, boolean proxy, String username, String password, String appID, String accessTier, String subId, String resourceId, String location)
    {
        super(createReset);
        // The option lists always start as empty ArrayLists and the container list starts hidden,
        // whatever the arguments are.
        this.regionList = new ArrayList<SelectOption>();
        this.containerList = new ArrayList<SelectOption>();
        this.showContainerList = false;

        this.storageAccountName = storageAccountName;
        this.accessKey          = accessKey;
        this.sasToken           = sasToken;
        this.region             = region;
        this.containerName      = containerName;
        this.proxy              = proxy;
        this.azUsername         = username;
        this.azPassword         = password;
        this.appId              = appID;
        this.accessTier         = accessTier;
        this.subscriptionId     = subId;
        this.resourceGrpName    = resourceId;
        this.location           = location;
    }

    public String getStorageAccountName()
    {
        return storageAccountName;
    }

    public void setStorageAccountName(String storageAccountName)
    {
        this.storageAccountName = storageAccountName;
    }

    public String getAccessKey()
    {
        return accessKey;
    }

    public void setAccessKey(String accessKey)
    {
        this.accessKey = accessKey;
    }

    public String getSasToken()
    {
        return sasToken;
    }

    public void setSasToken(String sasToken)
    {
        this.sasToken = sasToken;
    }

    public String getRegion()
    {
        return region;
    }

    public void setRegion(String region)
    {
        this.region = region;
    }

    public List<SelectOption> getRegionList()
    {
        return regionList;
    }

    public void setRegionList(List<SelectOption> regionList)
    {
        this.regionList = regionList;
    }

    public String getContainerName()
    {
        return containerName;
    }

    public void setContainerName(String containerName)
    {
        this.containerName = containerName;
    }

    public List<SelectOption> getContainerList()
    {
        return containerList;
    }

    public void setContainerList(List<SelectOption> containerList)
    {
        this.containerList = containerList;
    }

    public boolean isShowContainerList()
    {
        return showContainerList;
    }

    public void setShowContainerList(boolean showContainerList)
    {
        this.showContainerList = showContainerList;
    }

    public boolean isProxy()
    {
        return proxy;
    }

    public void setProxy(boolean proxy)
    {
        this.proxy = proxy;
    }

    public String getAzUsername()
    {
        return azUsername;
    }

    public void setAzUsername(String azUsername)
    {
        this.azUsername = azUsername;
    }

    public String getAzPassword()
    {
        return azPassword;
    }

    public void setAzPassword(String azPassword)
    {
        this.azPassword = azPassword;
    }

    public String getAppId()
    {
        return appId;
    }

    public void setAppId(String appId)
    {
        this.appId = appId;
    }

    public String getAccessTier()
    {
        return accessTier;
    }

    public void setAccessTier(String aAccessTier)
    {
        this.accessTier = aAccessTier;
    }

    public String getSubscriptionId()
    {
        return subscriptionId;
    }

    public void setSubscriptionId(String subscripId)
    {
        this.subscriptionId = subscripId;
    }

    public String getResourceGrpName()
    {
        return resourceGrpName;
    }

    public void setResourceGrpName(String resourceGrpName)
    {
        this.resourceGrpName = resourceGrpName;
    }

    public String getStorageAccountId()
    {
        return storageAccountId;
    }

    public void setStorageAccountId(String storageAccId)
    {
        this.storageAccountId = storageAccId;
    }

    public String getLocation()
    {
        return location;
    }

    public void setLocation(String location)
    {
        this.location = location;
    }

    /**
     * Runs the base reset first, then hides the container list and clears the proxy flag so each
     * stays off unless the submitted request turns it on again.
     */
    @Override
    public void reset(ActionMapping mapping, HttpServletRequest request)
    {
        super.reset(mapping, request);
        setShowContainerList(false);
        setProxy(false);
    }

    @Override
    public EditDestinationBean$AzureBean clone()
    {
        // Copies into a new default bean. Its null region and empty lists are then overwritten or
        // merged by the typed clone.
        return clone(new EditDestinationBean$AzureBean());
    }

    @Override
    public EditDestinationBean$AzureBean clone(CloudDestinationBean aToBean)
    {
        // A null target means copy into a fresh bean. Any non-Azure destination bean is rejected
        // with IllegalArgumentException before a field is touched.
        if (aToBean == null)
        {
            return clone();
        }

        if (!(aToBean instanceof EditDestinationBean$AzureBean))
        {
            throw new IllegalArgumentException("[AzureBean.clone] Incompatible type, AzureBean object is required.");
        }

        return clone((EditDestinationBean$AzureBean)aToBean);
    }

    public EditDestinationBean$AzureBean clone(EditDestinationBean$AzureBean aBean)
    {
        if (aBean == null)
        {
            return clone();
        }

        // The base class copies its fields first. Each field of this type is then set on the
        // target, which is the same object that is returned.
        super.clone(aBean);

        aBean.setStorageAccountName(getStorageAccountName());
        aBean.setAccessKey(getAccessKey());
        aBean.setSasToken(getSasToken());
        aBean.setRegion(getRegion());
        // Both option lists keep the target's entries combined with this bean's through
        // ListMerger.merge, while the scalar fields around them are simply overwritten.
        aBean.setRegionList(ListMerger.merge(getRegionList(), aBean.getRegionList()));
        aBean.setContainerName(getContainerName());
        aBean.setContainerList(ListMerger.merge(getContainerList(), aBean.getContainerList()));
        // The visibility flag is copied as is, so a copy shows the container list exactly when
        // this bean does.
        aBean.setShowContainerList(isShowContainerList());
        aBean.setProxy(isProxy());
        aBean.setAzUsername(getAzUsername());
        aBean.setAzPassword(getAzPassword());
        aBean.setAppId(getAppId());
        aBean.setAccessTier(getAccessTier());
        aBean.setSubscriptionId(getSubscriptionId());
        aBean.setResourceGrpName(getResourceGrpName());
        // storageAccountId is copied even though the constructors never set it, so a value that
        // was never set carries over as null.
        aBean.setStorageAccountId(getStorageAccountId());
        aBean.setLocation(getLocation());

        return aBean;
    }
}
