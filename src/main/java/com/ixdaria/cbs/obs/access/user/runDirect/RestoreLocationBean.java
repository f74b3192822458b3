/*
 * Form bean for the restore-location page. It holds the new VM name and the four chosen targets
 * (inventory, host, resource pool, storage), each both as a display name and as a RestoreTarget
 * entity. It also holds a type string per target, the browse type, an error message and the
 * vCenter connection. RestoreLocation fills the bean, routes requests by its browse type and
 * reload flag, and passes it to RunDirectManager.startRunDirect. The page has no tabs and no left
 * or middle buttons. Its right-hand buttons run RestoreLocation's static triggers.
 */
package com.ixdaria.cbs.obs.access.user.runDirect;

import com.ixdaria.afc.vmware.RestoreTarget;
import com.ixdaria.afc.vmware.VMHostVCenter;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;

import java.lang.reflect.Method;

public class RestoreLocationBean extends EditTabsBean implements IConstant
{
    public static final String NAME = "RestoreLocationBean";
	/**
	 * Computed once from RestoreLocationBean.class when the class loads. All instances share it
	 * through getSetterMethods.
	 */
	private static final Method SETTER_METHODS[] = initSetterMethods(RestoreLocationBean.class);
    
    /**
     * Starts true so the first display loads defaults from the host. RestoreLocation sets it to
     * false right after loading.
     */
    private boolean reloadEntity = true;
    protected Method [] getSetterMethods() { return SETTER_METHODS;}
	/**
	 * The four target names are "" rather than null when the matching entity was not found.
	 */
	private String name, inventory, host, resourcePool, storage;
	private String inventoryType, hostType, resourcePoolType, storageType;
	/**
	 * The error message starts as "" so nothing shows until a failure sets it. When browseType is
	 * non-empty, RestoreLocation sends the request to its "browse" forward.
	 */
	private String sErrMsg = "", browseType;
	/**
	 * Each entity may be null when the browser found no matching target. Its display name is then
	 * "".
	 */
	private RestoreTarget inventoryEntity, hostEntity, resourcePoolEntity, storageEntity;
	private VMHostVCenter vCenter;

	/**
	 * Short keys for the four target fields. RESOURCE_POOL is "pool", which differs from the field
	 * name.
	 */
	public static final String INVENTORY = "inventory";
	public static final String HOST =  "host";
	public static final String RESOURCE_POOL = "pool";
	public static final String STORAGE =  "storage";	
	
	/**
	 * An empty array, so the page shows no tabs.
	 */
	private static final TabInfo[] TAB_LABELS = new TabInfo[] {
		};
		
	private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[] {};

	private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[] {};
	
	/**
	 * The order is Prev, Start, Cancel, Help. RestoreLocation chooses between this set and the
	 * no-help set on every request.
	 */
	public static final ButtonInfo[] RIGHT_BUTTONS = new ButtonInfo[] 
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png", RestoreLocation.prevTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Start", "images/btn_ico_start_72.png", RestoreLocation.startTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", RestoreLocation.cancelTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", RestoreLocation.helpTrigger)
	};
	
	/**
	 * The same buttons as RIGHT_BUTTONS without Help. Keep these first three entries in step with
	 * that array.
	 */
	public static final ButtonInfo[] RIGHT_BUTTONS_NO_HELP = new ButtonInfo[]
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png", RestoreLocation.prevTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Start", "images/btn_ico_start_72.png", RestoreLocation.startTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", RestoreLocation.cancelTrigger)
	};

	public RestoreLocationBean()
	{
		// A new bean starts with the help button set. RestoreLocation replaces it on every request
		// according to the help setting.
		super(TAB_LABELS, true, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);
	}
	
	public String getStorage()
	{
		return storage;
	}
	
	public void setStorage(String storage)
	{
		this.storage = storage;
	}
	
	public String getName()
	{
		return name;
	}
	
	public void setName(String name)
	{
		this.name = name;
	}
	
	public String getInventory()
	{
		return inventory;
	}
	
	public void setInventory(String inventory)
	{
		this.inventory = inventory;
	}
	
	public String getHost()
	{
		return host;
	}
	
	public void setHost(String host)
	{
		this.host = host;
	}
	
	public String getResourcePool()
	{
		return resourcePool;
	}
	
	public void setResourcePool(String resourcePool)
	{
		this.resourcePool = resourcePool;
	}
	
	public String getBrowseType()
	{
		return browseType;
	}
	
	public void setBrowseType(String browseType)
	{
		this.browseType = browseType;
	}
	
	public RestoreTarget getStorageEntity()
	{
		return storageEntity;
	}
	
	public void setStorageEntity(RestoreTarget storageEntity)
	{
		this.storageEntity = storageEntity;
	}
	
	public RestoreTarget getInventoryEntity()
	{
		return inventoryEntity;
	}
	
	public void setInventoryEntity(RestoreTarget inventoryEntity)
	{
		this.inventoryEntity = inventoryEntity;
	}
	
	public RestoreTarget getHostEntity()
	{
		return hostEntity;
	}
	
	public void setHostEntity(RestoreTarget hostEntity)
	{
		this.hostEntity = hostEntity;
	}

	public RestoreTarget getResourcePoolEntity()
	{
		return resourcePoolEntity;
	}
	
	public void setResourcePoolEntity(RestoreTarget resourcePoolEntity)
	{
		this.resourcePoolEntity = resourcePoolEntity;
	}
	
	public String getInventoryType()
	{
		return inventoryType;
	}
	
	public void setInventoryType(String inventoryType)
	{
		this.inventoryType = inventoryType;
	}
	
	public String getHostType()
	{
		return hostType;
	}
	
	public void setHostType(String hostType)
	{
		this.hostType = hostType;
	}
	
	public String getResourcePoolType()
	{
		return resourcePoolType;
	}
	
	public void setResourcePoolType(String resourcePoolType)
	{
		this.resourcePoolType = resourcePoolType;
	}
	
	public String getStorageType()
	{
		return storageType;
	}
	
	public void setStorageType(String storageType)
	{
		this.storageType = storageType;
	}
	
	public VMHostVCenter getVCenter()
	{
		return vCenter;
	}
	
	public void setVCenter(VMHostVCenter vCenter)
	{
		this.vCenter = vCenter;
	}
	
	/**
	 * True until the first page display has loaded the default targets.
	 */
	public boolean isReloadEntity()
	{
		return reloadEntity;
	}

	public void setReloadEntity(boolean reloadEntity)
	{
		this.reloadEntity = reloadEntity;
	}
	
	public String getErrMsg(){return sErrMsg;}
	
	public void setErrMsg(String sErrMsg){this.sErrMsg = sErrMsg;}
}
