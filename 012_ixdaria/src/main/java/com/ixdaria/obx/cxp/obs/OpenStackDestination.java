/*
 * Layers backup and restore progress over the cloud-layer OpenStackDestination. Each ProgressBean
 * is kept as a sub key found by its type string. The getters attach an empty bean when none of
 * that type exists. The public setters swap the matching bean in place through replaceSubKey and
 * append it if the swap fails, and setProgress selects the setter by type. equals, toString and
 * clone fold both beans into the base class logic, and the destination key combines top directory,
 * user name and region.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.sharepoint.OpenStackConfig;
import com.ixdaria.obx.cxp.cloud.Statistics;

import java.security.InvalidParameterException;
import java.util.List;

public class OpenStackDestination extends com.ixdaria.obx.cxp.cloud.OpenStackDestination implements Destination
{
	public OpenStackDestination()
	{
		// Default instance with a generated id, empty name and description, a config filled with
		// empty strings, zero and false, disabled, and empty backup and restore beans.
		this(generateID(), "", new OpenStackConfig("", 0, "", "", "", "", false, "", ""), false, new ProgressBean(ProgressBean$Type.BACKUP), new ProgressBean(ProgressBean$Type.RESTORE), new Statistics(), "");
	}
	
	public OpenStackDestination(String id, String name, OpenStackConfig cloudConfig, boolean enable, ProgressBean backupProgress, ProgressBean restoreProgress, Statistics statistics, String description)
	{
		super("com.ixdaria.obx.cxp.obs.OpenStackDestination", id, name, cloudConfig, enable, statistics, description);
		// False skips the replacement lookup, so these beans are appended without an empty
		// placeholder being attached first.
		setBackupProgress(backupProgress, false);
		setRestoreProgress(restoreProgress, false);
	}
	
	public ProgressBean getBackupProgress()
	{
		return getProgressBean(ProgressBean$Type.BACKUP);
	}
	
	public void setBackupProgress(ProgressBean progress)
	{
		// External callers always replace, which keeps one bean per type as long as replaceSubKey
		// succeeds.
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
	 * Picks the setter from the bean's type string. Unknown types change nothing, and a null bean
	 * throws NullPointerException at getType.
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
			throw new InvalidParameterException("[OpenStackDestination.getProgressBean] Error: null ProgressBean.Type");
		}
		
		// Returns the first progress sub key whose type string matches the requested type's value.
		List<ProgressBean> beans = getSubKeys(ProgressBean.class);
		for(ProgressBean b : beans)
		{
			if(type.getValue().equals(b.getType()))
			{
				return b;
			}
		}
		
		// When nothing matches, an empty bean is attached and returned, so reading progress can
		// add a sub key.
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
		// The lookup runs only when replacing, because it would otherwise create a placeholder
		// beside the incoming bean.
		if(replaceExistingBean)
		{
			ProgressBean b = getProgressBean(type);
			// A failed swap falls through to appending the bean.
			if(replaceSubKey(b, progress))
			{
				return;
			}
		}
		
		addSubKey(progress, false);
	}
	
	public String getDestinationKey()
	{
		// Joins four parts with '#'; for example, top directory d, user name u and region r give
		// OpenStack#d#u#r.
		return IConstant$Cloud.OpenStack.name() + "#" + getTopDir() + "#" + getUserName() + "#" + getRegion();
	}
	
	/**
	 * Compare the content of source and target;
	 * 
	 * @param source  the object to be compared with
	 * @return true if the content is identical
	 */
	public boolean equals(Object source)
	{
		// instanceof excludes null and other classes before the identity shortcut.
		if(!(source instanceof OpenStackDestination))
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
		
		OpenStackDestination src = (OpenStackDestination)source;
		
		// Reading progress on both sides can attach empty beans to either object.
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
	
	public OpenStackDestination clone()
	{
		// A fresh default instance is filled by the base clone(...) and cast back.
		return (OpenStackDestination)clone(new OpenStackDestination());
	}
	
	public OpenStackDestination copy(IKey src)
	{
		// A null source returns a clone of this destination.
		if(src == null)
		{
			return clone();
		}
		
		// Non-OpenStackDestination sources throw IllegalArgumentException.
		if(!(src instanceof OpenStackDestination))
		{
			throw new IllegalArgumentException("[OpenStackDestination.copy] Incompatible type, OpenStackDestination object is required.");
		}
		
		return copy(((OpenStackDestination)src));
	}
	
	public OpenStackDestination copy(OpenStackDestination src)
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
		// Routes through the IKey overload so its null and type checks run.
		return copy(src);
	}}
