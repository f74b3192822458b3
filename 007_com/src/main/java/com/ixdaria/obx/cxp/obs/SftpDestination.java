package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.SftpAccessInfo;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.security.InvalidParameterException;
import java.util.List;

/**
 * SFTP destination whose backup and restore progress are kept as ProgressBean sub-keys and looked
 * up by type name, the first match winning.
 */
public class SftpDestination extends com.ixdaria.obx.cxp.cloud.SftpDestination implements IDestination
{
	public SftpDestination()
	{
		this(generateID(), "", new SftpAccessInfo("", 0, "", "", "", "", ""), false,
			 new ProgressBean(ProgressBean$Type.BACKUP), new ProgressBean(ProgressBean$Type.RESTORE),
			 new Statistics(), "");
	}
	
	public SftpDestination(String id, String name, SftpAccessInfo accessInfo, boolean immutable,
						   ProgressBean backupProgress, ProgressBean restoreProgress, Statistics statistics, String remark)
	{
		// Passes this class's name; subclasses use the protected constructor to supply their own
		// class name.
		this("com.ixdaria.obx.cxp.obs.SftpDestination", id, name, accessInfo, immutable, backupProgress, restoreProgress, statistics, remark);
	}
	
	protected SftpDestination(String className, String id, String name, IAccessInfo accessInfo, boolean immutable,
							  ProgressBean backupProgress, ProgressBean restoreProgress, Statistics statistics, String remark)
	{
		// Accepts any IAccessInfo so subclasses can pass their own access type.
		super(className, id, name, accessInfo, immutable, statistics, remark);
		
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
			throw new InvalidParameterException("[SftpDestination.getProgressBean] Error: null ProgressBean.Type");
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
	 * @param type        - ProgressBean.Type value.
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
	 * @param type        - ProgressBean.Type value.
	 * @param progressBean - new ProgressBean value.
	 * @param overwrite   - Overwrite flag.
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
		// Cloud name, host and user joined by '#', e.g. SFTP#host1#user1; a default instance gives
		// SFTP##.
		return IConstant$Cloud.SFTP.name() + "#" + this.getHostName() + "#" + this.getUserName();
	}
	
	/*--------------------------------------------------------------------
	  Object Methods
	---------------------------------------------------------------------*/
	
	@Override
	public boolean equals(Object obj)
	{
		// The type test comes first, so null or a foreign object is unequal before any cast.
		if (!(obj instanceof SftpDestination))
		{
			return false;
		}
		
		if (this == (SftpDestination)obj)
		{
			return true;
		}
		
		if (!super.equals((SftpDestination)obj))
		{
			return false;
		}
		
		SftpDestination destination = (SftpDestination)obj;
		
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
	public SftpDestination clone()
	{
		return (SftpDestination)this.clone(new SftpDestination());
	}
	
	@Override
	public SftpDestination copy(IKey source)
	{
		// A null source yields a clone of this; any type other than SftpDestination throws
		// IllegalArgumentException.
		if (source == null)
		{
			return this.clone();
		}
		
		if (!(source instanceof SftpDestination))
		{
			throw new IllegalArgumentException("[SftpDestination.copy] Incompatible type, SftpDestination object is required.");
		}
		
		return (SftpDestination)super.copy(source);
	}
	
	public SftpDestination copy(SftpDestination source)
	{
		if (source == null)
		{
			return this.clone();
		}
		
		super.copy(source);
		
		return source;
	}
}
