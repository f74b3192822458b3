/*
 * Adds backup and restore progress to the cloud package's Azure destination and keeps them as
 * ProgressBean sub-keys of the setting tree. The getters and setters go through getProgressBean,
 * which returns the stored bean of a type or creates and registers one, so reads such as equals
 * and toString can add sub-keys. The destination is keyed by the Azure name and its access key.
 * equals and clone extend the base versions with the progress beans and a type check.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cloud.AzureAccessInfo;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingRuntimeException.ElementNotFoundExpt;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.security.InvalidParameterException;
import java.util.Collection;

public class WindowsAzureDestination extends com.ixdaria.obx.cxp.cloud.WindowsAzureDestination
		implements IDestination
{
	public WindowsAzureDestination()
	{
		// Defaults: the ID comes from the current clock, the account name is empty, the
		// AzureAccessInfo has empty and null fields, there is no proxy, the progress beans are
		// fresh and the backup set ID is empty.
		this(Long.toString(System.currentTimeMillis()), "", new AzureAccessInfo("", "", "", null, null, "", false), false, new ProgressBean(ProgressBean$Type.BACKUP), new ProgressBean(ProgressBean$Type.RESTORE), new Statistics(), "");
	}
	
	public WindowsAzureDestination(String id, String accountName, AzureAccessInfo azureAccessInfo, boolean isUsingProxy, ProgressBean backupProgress, ProgressBean restoreProgress, Statistics statistics, String backupSetId )
	{
		super("com.ixdaria.obx.cxp.obs.WindowsAzureDestination", id, accountName, azureAccessInfo, isUsingProxy, statistics, backupSetId);
		// Each setter replaces the bean of its type that getProgressBean finds or creates, leaving
		// the two given beans.
		setBackupProgress(backupProgress);
		setRestoreProgress(restoreProgress);
	}
	
	
	@Override
	@JsonIgnore
	public ProgressBean getBackupProgress()
	{
		return getProgressBean(ProgressBean$Type.BACKUP);
	}
	
	@Override
	public void setBackupProgress(ProgressBean backupProgress)
	{
		setProgressBean(ProgressBean$Type.BACKUP, backupProgress);
	}
	
	@Override
	@JsonIgnore
	public ProgressBean getRestoreProgress()
	{
		return getProgressBean(ProgressBean$Type.RESTORE);
	}
	
	@Override
	public void setRestoreProgress(ProgressBean restoreProgress)
	{
		setProgressBean(ProgressBean$Type.RESTORE, restoreProgress);
	}
	
	@Override
	public void setProgress(ProgressBean progressBean)
	{
		// Chooses the slot by the bean's own type name; other types are ignored, and a null bean
		// throws NullPointerException.
		if (ProgressBean$Type.BACKUP.getName().equals(progressBean.getType()))
			setBackupProgress(progressBean);
		else if (ProgressBean$Type.RESTORE.getName().equals(progressBean.getType()))
			setRestoreProgress(progressBean);
	}
	
	/**
	 * Never returns null. When the ProgressBean element is missing, empty, or holds no bean of
	 * this type, a new bean is registered and returned; otherwise the first match by type name is
	 * returned.
	 */
	private ProgressBean getProgressBean(ProgressBean$Type type)
	{
		if (type == null)
			throw new InvalidParameterException("[WindowsAzureDestination.getProgressBean] Error: null ProgressBean$Type");
		
		ProgressBean progressBean = new ProgressBean(type);
		
		Collection<Key> subKeys = null;
		
		try
		{
			subKeys = getSubKeys("com.ixdaria.obx.cxp.obs.ProgressBean");
		}
		catch (ElementNotFoundExpt e)
		{
			addSubKey(progressBean);
			
			return progressBean;
		}
		
		if (subKeys != null && !subKeys.isEmpty())
		{
			for (Key subKey : subKeys)
			{
				if (!(subKey instanceof ProgressBean))
					continue;
				
				ProgressBean registeredProgressBean = (ProgressBean)subKey;
				
				if (type.getName().equals(registeredProgressBean.getType()))
					return registeredProgressBean;
			}
			
			addSubKey(progressBean);
			
			return progressBean;
		}
		
		addSubKey(progressBean);
		
		return progressBean;
	}
	
	private void setProgressBean(ProgressBean$Type type, ProgressBean progressBean)
	{
		// The bean removed is whatever the lookup returns, either a stored match or a bean it has
		// just added, so progressBean takes its place.
		ProgressBean registeredProgressBean = getProgressBean(type);
		
		if (registeredProgressBean != null)
			removeSubKey(registeredProgressBean);
		
		addSubKey(progressBean);
	}
	
	@Override
	public String getDestinationKey()
	{
		// An access key K gives the Azure constant's name, then "#", then K, so two destinations
		// with the same access key share one key.
		return IConstant$Cloud.Azure.name() + "#" + getAccessKey();
	}
	
	
	@Override
	public void validate() throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.obx.cxp.obs.WindowsAzureDestination"))
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.obs.WindowsAzureDestination");
	}
	
	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof WindowsAzureDestination))
		{
			return false;
		}
		
		if (!super.equals(obj))
		{
			return false;
		}
		
		WindowsAzureDestination windowsAzureDestination = (WindowsAzureDestination)obj;
		
		// The getters on both sides may add a missing progress bean before the comparison.
		if (!isEqual(getBackupProgress(), windowsAzureDestination.getBackupProgress()))
		{
			return false;
		}
		
		return isEqual(getRestoreProgress(), windowsAzureDestination.getRestoreProgress());
	}
	
	@Override
	public String toString()
	{
		return super.toString() +
				", Backup Progress = [" +
				toString(getBackupProgress()) +
				"]" +
				", Restore Progress = [" +
				toString(getRestoreProgress()) +
				"]";
	}
	
	@Override
	public WindowsAzureDestination clone()
	{
		return clone(new WindowsAzureDestination());
	}
	
	@Override
	public WindowsAzureDestination clone(AbstractDestination abstractDestination)
	{
		if (abstractDestination == null)
		{
			return clone();
		}
		
		// The simple name is this class, so the cloud package's Azure destination type is
		// rejected.
		if (!(abstractDestination instanceof WindowsAzureDestination))
		{
			throw new IllegalArgumentException("[WindowsAzureDestination.clone] Incompatible type, WindowsAzureDestination object is required.");
		}
		
		WindowsAzureDestination windowsAzureDestination = (WindowsAzureDestination)abstractDestination;
		super.clone(windowsAzureDestination);
		
		return windowsAzureDestination;
	}
	
}
