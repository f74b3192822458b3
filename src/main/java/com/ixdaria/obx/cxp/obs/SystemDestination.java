/*
 * Models a destination with no cloud storage behind it: the base class holds its ID, proxy flag,
 * statistics and backup set ID, while it reports no access info, an empty type and no cloud match,
 * and is keyed by its ID. Backup and restore progress are kept as ProgressBean sub-keys of the
 * setting tree, not in fields. The progress getters and setters all go through getProgressBean,
 * which finds the stored bean of a type or creates and registers one, so even a read can add
 * sub-keys.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingRuntimeException.ElementNotFoundExpt;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.ProxySettings;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.security.InvalidParameterException;
import java.util.Collection;

public class SystemDestination extends AbstractDestination
		implements IDestination
{
	public SystemDestination()
	{
		this("", false, new ProgressBean(ProgressBean$Type.BACKUP), new ProgressBean(ProgressBean$Type.RESTORE), new Statistics(), "");
	}
	
	public SystemDestination(String id, boolean isUsingProxy, ProgressBean backupProgress, ProgressBean restoreProgress, Statistics statistics, String backupSetId)
	{
		// The first argument is the key name that validate later requires; the account name is
		// empty and the access info null.
		super("com.ixdaria.obx.cxp.obs.SystemDestination", id, "", null, isUsingProxy, statistics, backupSetId);
		// Each setter replaces the bean of its type that getProgressBean finds or creates, so a
		// new destination ends up holding the two given beans.
		setBackupProgress(backupProgress);
		setRestoreProgress(restoreProgress);
	}
	
	@Override
	public IAccessInfo getAccessInfo(String name, ProxySettings proxySettings)
	{
		return null;
	}
	
	@Override
	public void setAccessInfo(IAccessInfo accessInfo)
	{
	}
	
	@Override
	public String getType()
	{
		return "";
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
		// Chooses the slot by the bean's own type name; a bean of neither type is ignored, and a
		// null bean throws NullPointerException.
		if (ProgressBean$Type.BACKUP.getName().equals(progressBean.getType()))
			setBackupProgress(progressBean);
		else if (ProgressBean$Type.RESTORE.getName().equals(progressBean.getType()))
			setRestoreProgress(progressBean);
	}
	
	/**
	 * Never returns null. When the ProgressBean element is missing, empty, or holds no bean of
	 * this type, a new bean is registered and returned; otherwise the first stored bean whose type
	 * name matches is returned.
	 */
	private ProgressBean getProgressBean(ProgressBean$Type type)
	{
		if (type == null)
			throw new InvalidParameterException("[SystemDestination.getProgressBean] Error: null ProgressBean$Type");
		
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
				// Sub-keys stored under that name that are not ProgressBean instances are skipped.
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
		// just added, so progressBean takes its place for this type.
		ProgressBean registeredProgressBean = getProgressBean(type);
		
		if (registeredProgressBean != null)
			removeSubKey(registeredProgressBean);
		
		addSubKey(progressBean);
	}
	
	@Override
	public String getDestinationKey()
	{
		return getID();
	}
	
	@Override
	public void validate() throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.obx.cxp.obs.SystemDestination"))
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.obs.SystemDestination");
	}
	
	@Override
	public String toString()
	{
		// Each progress getter may add a missing bean, so printing can change the sub-keys.
		return "System Destination: ID = " +
				getID() +
				", Is using proxy = " +
				isUsingProxy() +
				", Statistics = " +
				toString(getStatistics()) +
				", Backup Progress = [" +
				toString(getBackupProgress()) +
				"]" +
				", Restore Progress = [" +
				toString(getRestoreProgress()) +
				"]";
	}
	
	@Override
	public SystemDestination clone()
	{
		return clone(new SystemDestination());
	}
	
	/**
	 * Fills cloneObj from this destination through the base clone and returns that same object; a
	 * null target falls back to a new SystemDestination.
	 */
	public SystemDestination clone(SystemDestination cloneObj)
	{
		if (cloneObj == null)
		{
			return clone();
		}
		
		super.clone(cloneObj);
		
		return cloneObj;
	}		
	
	@Override
	public boolean isCloud( IConstant$Cloud cloud )
	{
		return false;
	}
}
