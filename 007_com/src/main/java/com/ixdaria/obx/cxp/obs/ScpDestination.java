package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.ScpAccessInfo;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.security.InvalidParameterException;
import java.util.List;

/**
 * SCP destination whose backup and restore progress are kept as ProgressBean sub-keys and looked
 * up by type name, the first match winning.
 */
public class ScpDestination extends com.ixdaria.obx.cxp.cloud.ScpDestination implements IDestination
{
	public ScpDestination()
	{
		this(generateID(), "", new ScpAccessInfo("", 0, "", ""), false, new ProgressBean(ProgressBean$Type.BACKUP), new ProgressBean(ProgressBean$Type.RESTORE), new Statistics(), "");
	}
	
	public ScpDestination(String id, String name, ScpAccessInfo accessInfo, boolean immutable, ProgressBean backupProgress, ProgressBean restoreProgress, Statistics statistics, String remark)
	{
		super("com.ixdaria.obx.cxp.obs.ScpDestination", id, name, accessInfo, immutable, statistics, remark);
		
		// Overwrite is false here, so the given beans are added as they are and no lookup creates
		// a placeholder bean first.
		this.setBackupProgress(backupProgress, false);
		this.setRestoreProgress(restoreProgress, false);
	}
	
	@Override
	@JsonIgnore
	public ProgressBean getBackupProgress()
	{
		// Never returns null: when no BACKUP bean exists, reading creates and adds an empty one,
		// so even this getter changes the sub-keys.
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
		// The type is matched by name; a bean of any other type is silently ignored, and a null
		// progress throws NullPointerException.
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
			throw new InvalidParameterException("[ScpDestination.getProgressBean] Error: null ProgressBean.Type");
		}
		
		// Returns the first bean whose type name matches; any later bean of the same type is never
		// reached.
		List<ProgressBean> progressBeanList = this.getSubKeys(ProgressBean.class);
		for (ProgressBean progressBean : progressBeanList)
		{
			if (type.getName().equals(progressBean.getType()))
			{
				return progressBean;
			}
		}
		
		ProgressBean progressBean = new ProgressBean(type);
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
		// Order matters: with overwrite false the || short-circuits, so getProgressBean is not
		// called and no placeholder is added. With overwrite true the lookup may first add an
		// empty bean for replaceSubKey to swap out; the bean is added directly only when
		// replacement reports failure.
		if (!overwrite || !this.replaceSubKey(this.getProgressBean(type), progressBean))
		{
			this.addSubKey(progressBean, false);
		}
	}
	
	@Override
	public String getDestinationKey()
	{
		// Cloud name, host and user joined by '#', e.g. SCP#host1#user1; a default instance with
		// blank host and user gives SCP##.
		return IConstant$Cloud.SCP.name() + "#" + this.getHostName() + "#" + this.getUserName();
	}
	
	/*-------------------------------------------------------------------- 
	  Object Methods
	---------------------------------------------------------------------*/
	
	@Override
	public boolean equals(Object obj)
	{
		// The type test comes first, so null or a foreign object is unequal before any cast.
		if (!(obj instanceof ScpDestination))
		{
			return false;
		}
		
		if (this == (ScpDestination)obj)
		{
			return true;
		}

		if (!super.equals((ScpDestination)obj))
		{
			return false;
		}
		
		ScpDestination destination = (ScpDestination)obj;
		
		// Comparing progress goes through the getters, which can add empty beans to either object.
		if (!isEqual(this.getBackupProgress(), destination.getBackupProgress()))
		{
			return false;
		}

		if (!isEqual(this.getRestoreProgress(), destination.getRestoreProgress()))
		{
			return false;
		}

		return true;
	}
	
	@Override
	public String toString()
	{
		return super.toString() + ", Backup Progress = [" + this.toString(this.getBackupProgress()) + "], Restore Progress = [" + this.toString(this.getRestoreProgress()) + "]";
	}
	
	/*-------------------------------------------------------------------- 
	  Key Methods 
	---------------------------------------------------------------------*/
	
	@Override
	public ScpDestination clone()
	{
		return (ScpDestination)this.clone(new ScpDestination());
	}
	
	@Override
	public ScpDestination copy(IKey source)
	{
		// A null source yields a clone of this; any type other than ScpDestination throws
		// IllegalArgumentException.
		if (source == null)
		{
			return this.clone();
		}
		
		if (!(source instanceof ScpDestination))
		{
			throw new IllegalArgumentException("[ScpDestination.copy] Incompatible type, ScpDestination object is required.");
		}
		
		return this.copy((ScpDestination)source);
	}
	
	public ScpDestination copy(ScpDestination source)
	{
		if (source == null)
		{
			return this.clone();
		}
		
		super.copy(source);
		
		return source;
	}
	
}
