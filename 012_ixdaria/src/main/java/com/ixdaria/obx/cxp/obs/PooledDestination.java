/*
 * Adds backup and restore progress tracking to the cloud-layer PooledDestination, which is built
 * from a name, a list of cloud destinations and a maximum size. Progress beans live as sub keys
 * identified by type string. The getters attach an empty bean when a type is missing. The setters
 * replace a bean of the same type through replaceSubKey or append the new one, and setProgress
 * chooses between them by type. equals, toString and clone extend the base versions with the two
 * beans, and the destination key is built from the name.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.obx.cxp.cloud.Statistics;

import java.security.InvalidParameterException;
import java.util.List;

public class PooledDestination extends com.ixdaria.obx.cxp.cloud.PooledDestination implements Destination
{
	public PooledDestination()
	{
		// Default instance: generated id, empty name and description, a null destination list, a
		// maximum size of -1, disabled, and empty backup and restore beans.
		this(generateID(), "", null, -1, false, new ProgressBean(ProgressBean$Type.BACKUP), new ProgressBean(ProgressBean$Type.RESTORE), new Statistics(), "");
	}
	
	/**
	 * @param name the name of the destination.
	 * @param cloudDestList the list of cloud destinations to be pooled with.
	 * @param maximumSize the maximum size.
	 * @param enable the destination is active or not.
	 */
	public PooledDestination(String id, String name, List cloudDestList, long maximumSize, boolean enable, ProgressBean backupProgress, ProgressBean restoreProgress, Statistics statistics, String description)
	{
		super("com.ixdaria.obx.cxp.obs.PooledDestination", id, name, cloudDestList, maximumSize, enable, statistics, description);
		// The id, both progress beans, statistics and description are further parameters. The
		// beans are appended without replacement, so no placeholder is created first.
		setBackupProgress(backupProgress, false);
		setRestoreProgress(restoreProgress, false);
	}
	
	public ProgressBean getBackupProgress()
	{
		return getProgressBean(ProgressBean$Type.BACKUP);
	}
	
	public void setBackupProgress(ProgressBean progress)
	{
		// The public setter always replaces, so a matching bean already attached is swapped out.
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
	 * Routes by type string. A bean of any other type is ignored, and a null bean throws
	 * NullPointerException at getType.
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
			throw new InvalidParameterException("[PooledDestination.getProgressBean] Error: null ProgressBean.Type");
		}
		
		// Walks the progress sub keys and returns the first whose type string equals the requested
		// type's value.
		List<ProgressBean> beans = getSubKeys(ProgressBean.class);
		for(ProgressBean b : beans)
		{
			if(type.getValue().equals(b.getType()))
			{
				return b;
			}
		}
		
		// A missing bean is created empty and attached, so a getter may add a sub key but never
		// returns null.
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
		// Without replacement the lookup, and the placeholder it could create, is skipped.
		if(replaceExistingBean)
		{
			ProgressBean b = getProgressBean(type);
			// If the swap fails, the bean is appended below instead.
			if(replaceSubKey(b, progress))
			{
				return;
			}
		}
		
		addSubKey(progress, false);
	}
	
	public String getDestinationKey()
	{
		// The key is the cloud constant's name, then '#', then the pool name; for example, name p1
		// gives Pooled#p1.
		return IConstant$Cloud.Pooled.name() + "#" + getName();
	}
	
	/**
	 * Compare the content of source and target;
	 * 
	 * @param source  the object to be compared with
	 * @return true if the content is identical
	 */
	public boolean equals(Object source)
	{
		// A null or foreign-class argument returns false before the identity check.
		if(!(source instanceof PooledDestination))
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
		
		PooledDestination src = (PooledDestination)source;
		// These getters can attach empty beans to either object when one lacks a bean of that
		// type.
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
	
	public PooledDestination clone()
	{
		// The base clone(...) fills a new default instance, whose result is cast back to this
		// class.
		return (PooledDestination)clone(new PooledDestination());
	}
	
	public PooledDestination copy(IKey src)
	{
		// A null source produces a clone of this pool.
		if(src == null)
		{
			return clone();
		}
		
		// Only PooledDestination sources are accepted; other IKey types throw
		// IllegalArgumentException.
		if(!(src instanceof PooledDestination))
		{
			throw new IllegalArgumentException("[PooledDestination.copy] Incompatible type, PooledDestination object is required.");
		}
		
		return copy(((PooledDestination)src));
	}
	
	public PooledDestination copy(PooledDestination src)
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
		// Delegates to the IKey overload so its null and type checks apply.
		return copy(src);
	}}
