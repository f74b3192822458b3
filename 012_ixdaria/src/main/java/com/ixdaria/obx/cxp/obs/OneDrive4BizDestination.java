/*
 * Adds backup and restore progress tracking to the cloud-layer OneDrive4BizDestination, storing
 * each ProgressBean as a sub key tagged with its type. The constructor attaches the two given
 * beans directly. After that, the public setters replace a bean of the same type in place through
 * replaceSubKey, and setProgress picks the setter from the bean's type string. The getters return
 * the first sub key of the requested type and attach an empty one if none exists. equals, toString
 * and clone add both progress beans to the base class behaviour.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.sharepoint.OneDriveBaseConfig;
import com.ixdaria.sharepoint.OneDriveBizConfig;
import com.ixdaria.obx.cxp.cloud.Statistics;

import java.security.InvalidParameterException;
import java.util.List;

public class OneDrive4BizDestination extends com.ixdaria.obx.cxp.cloud.OneDrive4BizDestination implements Destination
{
	public OneDrive4BizDestination()
	{
		// Default instance: generated id, empty email, user id and top directory, a config built
		// from all-null values, disabled, one empty backup bean and one empty restore bean.
		this(generateID(), "", "", "", new OneDriveBizConfig(null, null, null, null, null, null, null), false, new ProgressBean(ProgressBean$Type.BACKUP), new ProgressBean(ProgressBean$Type.RESTORE), new Statistics(), "");
	}
	
	public OneDrive4BizDestination(String id, String userEmail, String userId, String topDir, OneDriveBaseConfig config, boolean enable, ProgressBean backupProgress, ProgressBean restoreProgress, Statistics statistics, String region)
	{
		super("com.ixdaria.obx.cxp.obs.OneDrive4BizDestination", id, userEmail, userId, topDir, config, enable, statistics, region);
		// Passing false appends the beans directly. Replacement would first look up the type and,
		// finding nothing at construction time, attach an empty default bean.
		setBackupProgress(backupProgress, false);
		setRestoreProgress(restoreProgress, false);
	}
	
	public ProgressBean getBackupProgress()
	{
		return getProgressBean(ProgressBean$Type.BACKUP);
	}
	
	public void setBackupProgress(ProgressBean progress)
	{
		// Public callers always go through replacement, so repeated sets keep a single bean per
		// type when the swap succeeds.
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
	 * Dispatches by comparing type strings. An unrecognised type leaves both beans unchanged, and
	 * a null bean throws NullPointerException.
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
			throw new InvalidParameterException("[OneDrive4BizDestination.getProgressBean] Error: null ProgressBean.Type");
		}
		
		// Returns the first progress sub key whose type string matches; any later bean of the same
		// type is never returned.
		List<ProgressBean> beans = getSubKeys(ProgressBean.class);
		for(ProgressBean b : beans)
		{
			if(type.getValue().equals(b.getType()))
			{
				return b;
			}
		}
		
		// Lazily creates and attaches an empty bean of the requested type, so getters never return
		// null but can change the sub key list.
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
		// With replacement off, no lookup occurs, so no placeholder bean is created.
		if(replaceExistingBean)
		{
			ProgressBean b = getProgressBean(type);
			// A false result from replaceSubKey leads to appending the new bean below.
			if(replaceSubKey(b, progress))
			{
				return;
			}
		}
		
		addSubKey(progress, false);
	}
	
	public String getDestinationKey()
	{
		// The key uses the user id rather than the email; for example, id 42 gives
		// OneDrive4Biz#42.
		return IConstant$Cloud.OneDrive4Biz.name() + "#" + getUserID();
	}
	
	/**
	 * Compare the content of source and target;
	 * 
	 * @param source  the object to be compared with
	 * @return true if the content is identical
	 */
	public boolean equals(Object source)
	{
		// instanceof rejects null and other classes before the identity check.
		if(!(source instanceof OneDrive4BizDestination))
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
		
		OneDrive4BizDestination src = (OneDrive4BizDestination)source;
		
		// Reading progress on both sides may attach empty beans to either object as a side effect
		// of the comparison.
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
	
	public OneDrive4BizDestination clone()
	{
		// Fills a freshly constructed default instance through the base clone(...) and casts the
		// result back.
		return (OneDrive4BizDestination)clone(new OneDrive4BizDestination());
	}
	
	public OneDrive4BizDestination copy(IKey src)
	{
		// A null source falls back to cloning this destination.
		if(src == null)
		{
			return clone();
		}
		
		// Only OneDrive4BizDestination sources are accepted; any other IKey throws
		// IllegalArgumentException.
		if(!(src instanceof OneDrive4BizDestination))
		{
			throw new IllegalArgumentException("[OneDrive4BizDestination.copy] Incompatible type, OneDrive4BizDestination object is required.");
		}
		
		return copy(((OneDrive4BizDestination)src));
	}
	
	public OneDrive4BizDestination copy(OneDrive4BizDestination src)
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
		// Routes through the IKey overload so the null and type checks apply.
		return copy(src);
	}}
