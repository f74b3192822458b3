/*
 * Extends the cloud-layer Office365ExchangeOnlineDestination with backup and restore progress
 * tracking. Each ProgressBean is kept as a typed sub key of the destination rather than in a
 * field. The getters scan those sub keys for a matching type and attach an empty bean when none
 * exists, so merely reading progress can add sub keys. The setters either swap the matching bean
 * through replaceSubKey or append the given one, and setProgress routes a bean by its type string.
 * Equality, toString and cloning extend the base versions with the two progress beans.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.sharepoint.ServiceContext;
import com.ixdaria.sharepoint.CloudRegion;
import com.ixdaria.obx.cxp.cloud.Statistics;

import java.security.InvalidParameterException;
import java.util.List;

public class Office365ExchangeOnlineDestination extends com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination implements Destination
{
	public Office365ExchangeOnlineDestination()
	{
		// Default instance with a generated id, blank user name and region, no service context,
		// disabled and fresh statistics. No progress beans are passed, so both are created lazily
		// on first read.
		this(generateID(), "", null, false, new Statistics(), "");
	}
	
	public Office365ExchangeOnlineDestination(String id, String userName, ServiceContext serviceContext, boolean enable, Statistics statistics, String region)
	{
		// The fully qualified class name goes to the base constructor as its first argument; this
		// constructor attaches no progress beans itself.
		super("com.ixdaria.obx.cxp.obs.Office365ExchangeOnlineDestination", id, userName, serviceContext, enable, statistics, region);
	}
	
	public ProgressBean getBackupProgress()
	{
		return getProgressBean(ProgressBean$Type.BACKUP);
	}
	
	public void setBackupProgress(ProgressBean progress)
	{
		// The public setters always ask for replacement, so an existing bean of the same type is
		// swapped rather than joined by a second one.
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
	 * The choice is made on the bean's own type string. A bean whose type is neither backup nor
	 * restore is dropped silently, and a null bean throws NullPointerException at getType.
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
			throw new InvalidParameterException("[Office365ExchangeOnlineDestination.getProgressBean] Error: null ProgressBean.Type");
		}
		
		// Linear scan of the attached progress sub keys. The first bean whose type string equals
		// the requested type's value is returned, so a later duplicate of that type is never
		// reached.
		List<ProgressBean> beans = getSubKeys(ProgressBean.class);
		for(ProgressBean b : beans)
		{
			if(type.getValue().equals(b.getType()))
			{
				return b;
			}
		}
		
		// No bean of this type yet, so an empty one is attached. Later reads and replaceSubKey
		// calls then find this same object.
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
		// With replacement off, the lookup is skipped entirely. No empty default bean is created
		// before the given bean is added.
		if(replaceExistingBean)
		{
			ProgressBean b = getProgressBean(type);
			// If replaceSubKey reports false, control falls through and the bean is appended
			// instead.
			if(replaceSubKey(b, progress))
			{
				return;
			}
		}
		
		addSubKey(progress, false);
	}
	
	public String getDestinationKey()
	{
		// Joins the cloud constant's name and the user name with '#'; for example, user name u1
		// gives Exchange#u1.
		return IConstant$Cloud.Exchange.name() + "#" + getUserName();
	}
	
	public String getRegion()
	{
		String region = super.getRegion();
		// A null or empty stored region reads back as GLOBAL, which is what the default
		// constructor's empty region produces.
		if(region == null || "".equals(region))
		{
			return CloudRegion.GLOBAL.name();
		}
		else
		{
			return region;
		}
	}
	
	/**
	 * Compare the content of source and target;
	 * 
	 * @param source  the object to be compared with
	 * @return true if the content is identical
	 */
	public boolean equals(Object source)
	{
		// The instanceof test runs first, so a null argument returns false before the identity
		// shortcut.
		if(!(source instanceof Office365ExchangeOnlineDestination))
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
		
		Office365ExchangeOnlineDestination src = (Office365ExchangeOnlineDestination)source;
		// Comparing through the getters may attach empty beans to either object when one lacks a
		// bean of that type.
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
	
	public Office365ExchangeOnlineDestination clone()
	{
		// The base clone(...) is handed a new default instance to fill, and its result is cast
		// back to this class.
		return (Office365ExchangeOnlineDestination)clone(new Office365ExchangeOnlineDestination());
	}
	
	public Office365ExchangeOnlineDestination copy(IKey src)
	{
		// A null source yields a clone of this destination.
		if(src == null)
		{
			return clone();
		}
		
		// Any other IKey implementation is rejected with IllegalArgumentException before the typed
		// overload runs.
		if(!(src instanceof Office365ExchangeOnlineDestination))
		{
			throw new IllegalArgumentException("[Office365ExchangeOnlineDestination.copy] Incompatible type, Office365ExchangeOnlineDestination object is required.");
		}
		
		return copy(((Office365ExchangeOnlineDestination)src));
	}
	
	public Office365ExchangeOnlineDestination copy(Office365ExchangeOnlineDestination src)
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
		// Generic entry point that goes through the IKey overload, so the null and type checks
		// above always apply.
		return copy(src);
	}}
