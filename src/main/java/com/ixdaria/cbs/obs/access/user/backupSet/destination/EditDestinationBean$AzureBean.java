package com.ixdaria.cbs.obs.access.user.backupSet.destination;

import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.CbsWebUtil;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionMapping;

/**
 * Form state for an Azure destination. Region and container options are kept as select lists
 * beside the chosen region and container.
 */
public class EditDestinationBean$AzureBean
	extends CloudDestinationBean
{
	private String storageAccountName;

	private String accessKey;
	
	private String sasToken;
	
	private String region;
	
	private List<SelectOption> regionList;
	
	private String containerName;
	
	private List<SelectOption> containerList;

	private boolean showContainerList;

	private boolean proxy;
	
	private String appId;
	
	private String accessTier;
	
	private String subscriptionId; 
	
	private String resourceGrpName;
	
	private String storageAccountId;
	
	private String location;
	
	public EditDestinationBean$AzureBean()
	{
		// Region starts as null, unlike the other strings, which start empty. Proxy is off.
		this(false, "", "", "", null, "", false, "", "", "", "", "");
	}

	/**
	 * storageAccountId is not among the arguments, so it stays null until its setter is called.
	 */
	public EditDestinationBean$AzureBean(boolean cloudImmutable, String storageAccountName, String accessKey, String sasToken, String region, String containerName, boolean proxy, String appId, String accessTier, String subscriptionId, String resourceGrpName, String location)
	{
		super(cloudImmutable);

		// Both option lists always start empty and the container list starts hidden, whatever the
		// arguments.
		this.regionList = new ArrayList<>();
		this.containerList = new ArrayList<>();
		this.showContainerList = false;
		
		this.storageAccountName = storageAccountName;
		this.accessKey = accessKey;
		this.sasToken = sasToken;
		this.region = region;
		this.containerName = containerName;
		
		this.proxy = proxy;
		this.appId = appId;
		this.accessTier = accessTier;
		this.subscriptionId = subscriptionId;
		this.resourceGrpName = resourceGrpName;
		this.location = location;
	}

	/**
	 * @return the storageAccountName
	 */
	public String getStorageAccountName()
	{
		return storageAccountName;
	}

	/**
	 * @param storageAccountName the storageAccountName to set
	 */
	public void setStorageAccountName(String storageAccountName)
	{
		this.storageAccountName = storageAccountName;
	}

	/**
	 * @return the accessKey
	 */
	public String getAccessKey()
	{
		return accessKey;
	}

	/**
	 * @param accessKey the accessKey to set
	 */
	public void setAccessKey(String accessKey)
	{
		this.accessKey = accessKey;
	}

	/**
	 * @return the sasToken
	 */
	public String getSasToken()
	{
		return sasToken;
	}

	/**
	 * @param sasToken the sasToken to set
	 */
	public void setSasToken(String sasToken)
	{
		this.sasToken = sasToken;
	}

	/**
	 * @return the region
	 */
	public String getRegion()
	{
		return region;
	}

	/**
	 * @param region the region to set
	 */
	public void setRegion(String region)
	{
		this.region = region;
	}

	/**
	 * @return the regionList
	 */
	public List<SelectOption> getRegionList()
	{
		return regionList;
	}

	/**
	 * @param regionList the regionList to set
	 */
	public void setRegionList(List<SelectOption> regionList)
	{
		this.regionList = regionList;
	}

	/**
	 * @return the containerName
	 */
	public String getContainerName()
	{
		return containerName;
	}

	/**
	 * @param containerName the containerName to set
	 */
	public void setContainerName(String containerName)
	{
		this.containerName = containerName;
	}

	/**
	 * @return the container list
	 */
	public List<SelectOption> getContainerList()
	{
		return containerList;
	}

	/**
	 * @param containerList the containerList to set
	 */
	public void setContainerList(List<SelectOption> containerList)
	{
		this.containerList = containerList;
	}

	/**
	 * @return the showContainerList
	 */
	public boolean isShowContainerList()
	{
		return showContainerList;
	}

	/**
	 * @param showContainerList the showContainerList to set
	 */
	public void setShowContainerList(boolean showContainerList)
	{
		this.showContainerList = showContainerList;
	}

	/**
	 * @return the proxy
	 */
	public boolean isProxy()
	{
		return proxy;
	}

	/**
	 * @param proxy the proxy to set
	 */
	public void setProxy(boolean proxy)
	{
		this.proxy = proxy;
	}
	
	/**
	 * @return the appId
	 */
	public String getAppId()
	{
		return appId;
	}
	
	/**
	 * @param appId the appId to set
	 */
	public void setAppId(String appId)
	{
		this.appId = appId;
	}
	
	/**
	 * @return the accessTier
	 */
	public String getAccessTier()
	{
		return accessTier;
	}
	
	/**
	 * @param accessTier the accessTier to set
	 */
	public void setAccessTier(String accessTier)
	{
		this.accessTier = accessTier;
	}
	
	/**
	 * @return the subscriptionId
	 */
	public String getSubscriptionId()
	{
		return subscriptionId;
	}
	
	/**
	 * @param subscriptionId the subscriptionId to set
	 */
	public void setSubscriptionId(String subscriptionId)
	{
		this.subscriptionId = subscriptionId;
	}

	/**
	 * @return the resourceGrpName
	 */
	public String getResourceGrpName()
	{
		return resourceGrpName;
	}
	
	/**
	 * @param resourceGrpName the resourceGrpName to set
	 */
	public void setResourceGrpName(String resourceGrpName)
	{
		this.resourceGrpName = resourceGrpName;
	}
	
	/**
	 * @return the storageAccountId
	 */
	public String getStorageAccountId()
	{
		return storageAccountId;
	}
	
	/**
	 * @param storageAccountId the storageAccountId to set
	 */
	public void setStorageAccountId(String storageAccountId)
	{
		this.storageAccountId = storageAccountId;
	}
	
	/**
	 * @return the location
	 */
	public String getLocation()
	{
		return location;
	}
	
	/**
	 * @param location the location to set
	 */
	public void setLocation(String location)
	{
		this.location = location;
	}

	/**
	 * Calls the base reset first, then hides the container list and clears the proxy flag.
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		super.reset(mapping, request);

		this.setShowContainerList(false);
		this.setProxy(false);
	}
	
	@Override
	public EditDestinationBean$AzureBean clone()
	{
		return this.clone(new EditDestinationBean$AzureBean());
	}

	@Override
	public EditDestinationBean$AzureBean clone(CloudDestinationBean bean)
	{
		// A null target falls back to a new instance. A target of another CloudDestinationBean
		// subclass throws IllegalArgumentException.
		if(bean == null)
		{
			return this.clone();
		}
		
		if(!(bean instanceof EditDestinationBean$AzureBean))
		{
			throw new IllegalArgumentException("[AzureBean.clone] Incompatible type, AzureBean object is required.");
		}

		return this.clone((EditDestinationBean$AzureBean)bean);
	}

	public EditDestinationBean$AzureBean clone(EditDestinationBean$AzureBean bean)
	{
		if(bean == null)
		{
			return this.clone();
		}

		// Base fields are copied first, then the Azure fields.
		super.clone(bean);
		
		bean.setStorageAccountName(this.getStorageAccountName());
		bean.setAccessKey(this.getAccessKey());
		bean.setSasToken(this.getSasToken());
		bean.setRegion(this.getRegion());
		// The target's region list becomes the merge of this bean's list and the target's own
		// list, not a plain copy.
		bean.setRegionList(CbsWebUtil.mergeSelectOptions(this.getRegionList(), bean.getRegionList()));
		bean.setContainerName(this.getContainerName());
		// Container options are merged the same way rather than replaced.
		bean.setContainerList(CbsWebUtil.mergeSelectOptions(this.getContainerList(), bean.getContainerList()));
		bean.setShowContainerList(this.isShowContainerList());
		
		bean.setProxy(this.isProxy());
		bean.setAppId(this.getAppId());
		bean.setAccessTier(this.getAccessTier());;
		bean.setSubscriptionId(this.getSubscriptionId());
		bean.setResourceGrpName(this.getResourceGrpName());
		// storageAccountId is copied even though no constructor sets it, so a value set later
		// survives cloning.
		bean.setStorageAccountId(this.getStorageAccountId());
		bean.setLocation(this.getLocation());
		
		return bean;
	}
}
