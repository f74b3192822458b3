/*
 * Wraps the cloud-layer OneDriveDestination with backup and restore progress. Both beans are held
 * as sub keys, each tagged with a type string. Lookups by type create and attach an empty bean
 * when missing. Public setters replace the bean of the same type in place through replaceSubKey
 * and fall back to appending it, while the constructor appends directly. Equality, string form and
 * cloning extend the base versions with both progress beans, and getDestinationKey derives an
 * identifier from the user id.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.sharepoint.OneDriveBaseConfig;
import com.ixdaria.sharepoint.OneDriveConfig;
import com.ixdaria.obx.cxp.cloud.Statistics;

import java.security.InvalidParameterException;
import java.util.List;

public class OneDriveDestination extends com.ixdaria.obx.cxp.cloud.OneDriveDestination implements Destination
{
	public OneDriveDestination()
	{
		// Default instance: generated id, empty strings for email, user id and top directory, a
		// config of nulls, disabled, plus one empty backup and one empty restore bean.
		this(generateID(), "", "", "", new OneDriveConfig(null, null, null, null, null, null), false, new ProgressBean(ProgressBean$Type.BACKUP), new ProgressBean(ProgressBean$Type.RESTORE), new Statistics(), "");
	}
	
	public OneDriveDestination(String id, String userEmail, String userId, String topDir, OneDriveBaseConfig config, boolean enable, ProgressBean backupProgress, ProgressBean restoreProgress, Statistics statistics, String region)
	{
		super("com.ixdaria.obx.cxp.obs.OneDriveDestination", id, userEmail, userId, topDir, config, enable, statistics, region);
		// Replacement is off during construction, so the given beans are appended without a lookup
		// first attaching an empty placeholder of the same type.
		setBackupProgress(backupProgress, false);
		setRestoreProgress(restoreProgress, false);
	}
	
	public ProgressBean getBackupProgress()
	{
		return getProgressBean(ProgressBean$Type.BACKUP);
	}
	
	public void setBackupProgress(ProgressBean progress)
	{
		// The public setter always uses replacement, so the existing bean of this type is swapped
		// when replaceSubKey succeeds.
		setBackupProgress(progress, true);
	}
	
	private void setBackupProgress(ProgressBean progress, boolean replaceExistingBean)
	{
		setProgressBean(ProgressBean$Type.BACKUP, progress, replaceExistingBean);
	}
	
	public ProgressBean getRestoreProgress()
	{
		return getProgressBean(ProgressBean$Type.RESTORE);
	}
	
	public void setRestoreProgress(ProgressBean progress)
	{
		setRestoreProgress(progress, true);
	}
	
	private void setRestoreProgress(ProgressBean progress, boolean replaceExistingBean)
	{
		setProgressBean(ProgressBean$Type.RESTORE, progress, replaceExistingBean);
	}
	
	public void setProgress(ProgressBean progress)
	{
		setProgress(progress, true);
	}
	
	/**
	 * Chooses backup or restore from the bean's type string. Any other type string is ignored, and
	 * a null bean fails at getType with NullPointerException.
	 */
	private void setProgress(ProgressBean progress, boolean replaceExistingBean)
	{
		if(ProgressBean$Type.BACKUP.getValue().equals(progress.getType()))
		{
			setBackupProgress(progress, replaceExistingBean);
		}
		else if(ProgressBean$Type.RESTORE.getValue().equals(progress.getType()))
		{
			setRestoreProgress(progress, replaceExistingBean);
		}
	}
	
	private ProgressBean getProgressBean(ProgressBean$Type type)
	{
		if(type == null)
		{
			throw new InvalidParameterException("[OneDriveDestination.getProgressBean] Error: null ProgressBean.Type");
		}
		
		// Scans the progress sub keys in order and returns the first one with a matching type
		// string.
		List<ProgressBean> beans = getSubKeys(ProgressBean.class);
		for(ProgressBean b : beans)
		{
			if(type.getValue().equals(b.getType()))
			{
				return b;
			}
		}
		
		// Nothing matched, so an empty bean is created and attached. A getter can therefore grow
		// the sub key list, but it never returns null.
		ProgressBean newBean = new ProgressBean(type);
		addSubKey(newBean);
		
		return newBean;
	}
	
	private void setProgressBean(ProgressBean$Type type, ProgressBean progress)
	{
		setProgressBean(type, progress, true);
	}
	
	private void setProgressBean(ProgressBean$Type type, ProgressBean progress, boolean replaceExistingBean)
	{
		// Skipping the lookup when replacement is off avoids attaching a placeholder bean that the
		// new one would then sit beside.
		if(replaceExistingBean)
		{
			ProgressBean b = getProgressBean(type);
			// If replaceSubKey returns false, the bean is appended instead.
			if(replaceSubKey(b, progress))
			{
				return;
			}
		}
		
		addSubKey(progress, false);
	}
	
	public String getDestinationKey()
	{
		// Prefixes the user id with the cloud constant's name; for example, id 42 gives
		// OneDrive#42.
		return IConstant$Cloud.OneDrive.name() + "#" + getUserID();
	}
	
	/**
	 * Compare the content of source and target;
	 * 
	 * @param source  the object to be compared with
	 * @return true if the content is identical
	 */
	public boolean equals(Object source)
	{
		// A null or foreign-class argument returns false here, ahead of the identity check.
		if(!(source instanceof OneDriveDestination))
		{
			return false;
		}
		
		if(this == source)
		{
			return true;
		}
		
		if(!super.equals(source))
		{
			return false;
		}
		
		OneDriveDestination src = (OneDriveDestination)source;
		
		// Both getters may attach empty beans to their objects when a bean of that type is
		// missing.
		if(!isEqual(getBackupProgress(), src.getBackupProgress()))
		{
			return false;
		}
		
		if(!isEqual(getRestoreProgress(), src.getRestoreProgress()))
		{
			return false;
		}
		
		return true;
	}
	
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append(super.toString());
		sb.append(", Backup Progress = [" + toString(getBackupProgress()) + "]");
		sb.append(", Restore Progress = [" + toString(getRestoreProgress()) + "]");
		
		return sb.toString();
	}
	
	public OneDriveDestination clone()
	{
		// A new default instance is passed to the base clone(...) to be filled, then cast back to
		// this class.
		return (OneDriveDestination)clone(new OneDriveDestination());
	}
	
	public OneDriveDestination copy(IKey src)
	{
		// A null source makes copy return a clone of this destination.
		if(src == null)
		{
			return clone();
		}
		
		// A source of any other IKey class throws IllegalArgumentException.
		if(!(src instanceof OneDriveDestination))
		{
			throw new IllegalArgumentException("[OneDriveDestination.copy] Incompatible type, OneDriveDestination object is required.");
		}
		
		return copy(((OneDriveDestination)src));
	}
	
	public OneDriveDestination copy(OneDriveDestination src)
	{
		if(src == null)
		{
			return clone();
		}
		
		super.copy(src);
		
		return src;
	}
	
	@Override
	public IKey copy_2(IKey src)
	{
		// Delegates to the IKey overload, which keeps the null and type checks in the path.
		return copy(src);
	}}
