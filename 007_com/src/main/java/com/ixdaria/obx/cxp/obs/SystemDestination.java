package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.ProxySettings;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.security.InvalidParameterException;
import java.util.List;

/**
 * Destination with no access info, name or cloud type; its destination key is its ID alone.
 */
public class SystemDestination extends AbstractDestination implements IDestination
{
	public SystemDestination()
	{
		// The default ID is empty rather than generated, unlike the SCP and SFTP destinations.
		this("", false, new ProgressBean(ProgressBean$Type.BACKUP), new ProgressBean(ProgressBean$Type.RESTORE), new Statistics(), "");
	}
	
	public SystemDestination(String id, boolean immutable, ProgressBean backupProgress, ProgressBean restoreProgress, Statistics statistics, String remark)
	{
		// The name is fixed to empty and the access info to null; setAccessInfo discards any later
		// value.
		super("com.ixdaria.obx.cxp.obs.SystemDestination", id, "", null, immutable, statistics, remark);
		
		this.setBackupProgress(backupProgress, false);
		this.setRestoreProgress(restoreProgress, false);
	}
	
	@Override
	public IAccessInfo getAccessInfo(String password, ProxySettings proxySettings)
	{
		// Always null, whatever password or proxy settings are given; callers must handle a null
		// result.
		return null;
	}
	
	@Override
	public void setAccessInfo(IAccessInfo accessInfo)
	{
		// Any value is discarded, so the access info stays null.
		return;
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
		return this.getProgressBean(ProgressBean$Type.BACKUP);
	}
	
	@Override
	public void setBackupProgress(ProgressBean backupProgress)
	{
		this.setBackupProgress(backupProgress, true);
	}
	
	@JsonIgnore
	private void setBackupProgress(ProgressBean backupProgress, boolean overwrite)
	{
		this.setProgressBean(ProgressBean$Type.BACKUP, backupProgress, overwrite);
	}
	
	@Override
	@JsonIgnore
	public ProgressBean getRestoreProgress()
	{
		return this.getProgressBean(ProgressBean$Type.RESTORE);
	}
	
	@Override
	public void setRestoreProgress(ProgressBean restoreProgress)
	{
		this.setRestoreProgress(restoreProgress, true);
	}
	
	@JsonIgnore
	private void setRestoreProgress(ProgressBean restoreProgress, boolean overwrite)
	{
		this.setProgressBean(ProgressBean$Type.RESTORE, restoreProgress, overwrite);
	}
	
	public void setProgress(ProgressBean progress)
	{
		this.setProgress(progress, true);
	}
	
	@JsonIgnore
	private void setProgress(ProgressBean progress, boolean overwrite)
	{
		if (ProgressBean$Type.BACKUP.getName().equals(progress.getType()))
		{
			this.setBackupProgress(progress, overwrite);
		}
		else if (ProgressBean$Type.RESTORE.getName().equals(progress.getType()))
		{
			this.setRestoreProgress(progress, overwrite);
		}
	}
	
	/**
	 * Get the ProgressBean of the specified type.  If there is no ProgressBean of the specified type, then a new 
	 * ProgressBean is created, added to sub-key, and returned. 
	 * 
	 * @param type - ProgressBean.Type value.
	 * @return ProgressBean object with the specified type. 
	 */
	private ProgressBean getProgressBean(ProgressBean$Type type)
	{
		if (type == null)
		{
			throw new InvalidParameterException("[SystemDestination.getProgressBean] Error: null ProgressBean.Type");
		}

		// The new bean is built before the search even when an existing one is returned; only the
		// not-found paths add it.
		ProgressBean progressBean = new ProgressBean(type);
		List<ProgressBean> progressBeanList = this.getSubKeys(ProgressBean.class);
		
		// This empty-list branch gives the same result as the loop below falling through.
		if (progressBeanList.isEmpty())
		{
			this.addSubKey(progressBean);
			
			return progressBean;
		}
		
		for (ProgressBean progressBeanTmp : progressBeanList)
		{
			if (type.getName().equals(progressBeanTmp.getType()))
			{
				return progressBeanTmp;
			}
		}
		
		this.addSubKey(progressBean);
		
		return progressBean;
	}
	
	/**
	 * Set the ProgressBean object.  If a matching ProgressBean (matching ProgressBean.Type) exists, then replace the 
	 * old ProgressBean with the specified new value.  If there is no matching ProgressBean, then add the specified 
	 * ProgressBean to sub-key. 
	 *  
	 * @param type - ProgressBean.Type value.
	 * @param progressBean - new ProgressBean value.
	 */
	private void setProgressBean(ProgressBean$Type type, ProgressBean progressBean)
	{
		this.setProgressBean(type, progressBean, true);
	}
	
	/**
	 * Set the ProgressBean object.  If a matching ProgressBean (matching ProgressBean.Type) exists and overwrite is 
	 * enabled, then replace the old ProgressBean with the specified new value.  Otherwise, add the specified ProgressBean 
	 * to sub-key. 
	 *  
	 * @param type - ProgressBean.Type value.
	 * @param progressBean - new ProgressBean value.
	 * @param overwrite - Overwrite flag.
	 */
	@JsonIgnore
	private void setProgressBean(ProgressBean$Type type, ProgressBean progressBean, boolean overwrite)
	{
		// Order matters: with overwrite false the || short-circuits, so no placeholder is added.
		// With overwrite true the lookup may first add an empty bean for replaceSubKey to swap
		// out; the bean is added directly only when replacement reports failure.
		if (!overwrite || !this.replaceSubKey(this.getProgressBean(type), progressBean))
		{
			this.addSubKey(progressBean, false);
		}
	}
	
	@Override
	public String getDestinationKey()
	{
		// The ID alone is the key, so two system destinations with the same ID share a key.
		return this.getID();
	}
	
	@Override
	protected String getCloudInfo()
	{
		return "";
	}
	
	/*-------------------------------------------------------------------- 
	  Object Methods
	---------------------------------------------------------------------*/
	
	@Override
	public String toString()
	{
		// Reading progress for this text can add empty beans as a side effect.
		return "System Destination: ID = " + this.getID() + ", Is using proxy = " + this.isUsingProxy() + ", Is immutable = " + this.isImmutable() + ", Statistics = " + this.toString(this.getStatistics()) + ", Backup Progress = [" + this.toString(this.getBackupProgress()) + "], Restore Progress = [" + this.toString(this.getRestoreProgress()) + "]";
	}
	
	/*-------------------------------------------------------------------- 
	  Key Methods
	---------------------------------------------------------------------*/
	
	@Override
	public SystemDestination clone()
	{
		return (SystemDestination)this.clone(new SystemDestination());
	}
	
	@Override
	public SystemDestination copy(IKey source)
	{
		// A null source yields a clone of this; any type other than SystemDestination throws
		// IllegalArgumentException.
		if (source == null)
		{
			return this.clone();
		}
		
		if (!(source instanceof SystemDestination))
		{
			throw new IllegalArgumentException("[SystemDestination.copy] Incompatible type, SystemDestination object is required.");
		}
		
		return this.copy((SystemDestination)source);
	}
	
	public SystemDestination copy(SystemDestination source)
	{
		if (source == null)
		{
			return this.clone();
		}
		
		super.copy(source);
		
		return source;
	}
	
	@Override
	public boolean isCloud(IConstant$Cloud cloud)
	{
		// Matches no cloud type, including null.
		return false;
	}
}
