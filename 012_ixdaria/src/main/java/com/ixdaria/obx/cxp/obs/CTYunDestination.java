/*
 * Extends the inherited CTYun cloud destination so it also carries one backup and one restore
 * progress record. Both records are stored as progress-bean subkeys of the destination, not as
 * fields. Every progress getter and setter goes through getProgressBean and setProgressBean, which
 * find a bean by its type value among those subkeys. A lookup creates and attaches an empty bean
 * of the requested type when none exists, so reading progress can change the subkey list. Equality
 * and text output add the two beans to the parent's results, while cloning and copying hand off to
 * inherited helpers.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.sharepoint.HttpClientConfig;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.obx.cxp.cloud.Statistics;

import java.security.InvalidParameterException;
import java.util.List;

public class CTYunDestination extends com.ixdaria.obx.cxp.cloud.CTYunDestination
	implements Destination
{	
	public CTYunDestination()
	{
		// Builds a disabled destination with a generated ID, empty name and access key, an
		// all-empty HTTP configuration, fresh statistics and fresh backup and restore beans; clone
		// uses it to get a blank target.
		this(generateID(), "", new HttpClientConfig("", "", "", "", ""), false, new ProgressBean(ProgressBean$Type.BACKUP), new ProgressBean(ProgressBean$Type.RESTORE), new Statistics(), "");
	}
	
	public CTYunDestination(String aID, String aName, HttpClientConfig aHttpConfig, boolean aEnable, ProgressBean aBackupProgress, ProgressBean aRestoreProgress, Statistics aStatistics, String aAccessKey)
	{		
		super(CTYunDestination.class.getName(), aID, aName, aHttpConfig, aEnable, aStatistics, aAccessKey);
		// Passing false skips the replace branch in setProgressBean, so construction adds each
		// bean directly and never triggers the lazy creation inside getProgressBean.
		this.setBackupProgress(aBackupProgress, false);
		this.setRestoreProgress(aRestoreProgress, false);
	}

	public ProgressBean getBackupProgress()
	{
		// May create and attach an empty backup bean if none exists yet, so a read can add a
		// subkey.
		return getProgressBean(ProgressBean$Type.BACKUP);
	}

	public void setBackupProgress(ProgressBean aBackupProgress)
	{
		// Public setters use replace mode: they first try to swap the current bean of that type
		// for the given one, and add it only if that swap fails.
		setBackupProgress(aBackupProgress, true);
	}
	
    /**
     * Set the backup progress bean.
     * 
     * @param aBackupProgress ProgressBean.
     * @param aReplace true == replace if progress bean exists. 
     */
    private void setBackupProgress(ProgressBean aBackupProgress, boolean aReplace)
	{
		setProgressBean(ProgressBean$Type.BACKUP, aBackupProgress, aReplace);
	}
	
	public ProgressBean getRestoreProgress()
	{
		return getProgressBean(ProgressBean$Type.RESTORE);
	}
	
	public void setRestoreProgress(ProgressBean aRestoreProgress)
	{
		setRestoreProgress(aRestoreProgress, true);
	}
	
    /**
     * Set the restore progress bean.
     * 
     * @param aRestoreProgress ProgressBean.
     * @param aReplace true == replace if progress bean exists. 
     */
    private void setRestoreProgress(ProgressBean aRestoreProgress, boolean aReplace)
	{
		setProgressBean(ProgressBean$Type.RESTORE, aRestoreProgress, aReplace);
	}

	public void setProgress(ProgressBean aProgressBean)
	{
		setProgress(aProgressBean, true);
	}

    /**
     * Set progress bean.
     * 
     * @param aProgressBean ProgressBean.
     * @param aReplace true == replace if update progress bean.
     */
    private void setProgress(ProgressBean aProgressBean, boolean aReplace)
	{
		// Compares the enum's string value with the bean's own type string; a bean of any other
		// type is silently ignored, and aProgressBean must not be null.
		if (ProgressBean$Type.BACKUP.getValue().equals(aProgressBean.getType()))
		{
			setBackupProgress(aProgressBean, aReplace);
		}
		else if (ProgressBean$Type.RESTORE.getValue().equals(aProgressBean.getType()))
		{
			setRestoreProgress(aProgressBean, aReplace);
		}
	}
	
	private ProgressBean getProgressBean(ProgressBean$Type aProgressType) 
	{
		if (aProgressType == null)
		{
			throw new InvalidParameterException("[CTYunDestination.getProgressBean] Error: null ProgressBean.Type");
		}

		// Scans the progress subkeys in order and returns the first whose type matches, so a later
		// duplicate of the same type is never returned.
		List lSubKeyList = getSubKeys(ProgressBean.class);
		
		for (int i = 0; i < lSubKeyList.size(); i ++)
		{
			ProgressBean lProgressBean = (ProgressBean )lSubKeyList.get(i);
			
			if (aProgressType.getValue().equals(lProgressBean.getType()))
			{
				return lProgressBean;
			}
		}

		// No match: an empty bean is created and attached. For example, the first
		// getRestoreProgress on a destination holding only a backup bean adds a restore bean.
		ProgressBean lProgressBean = new ProgressBean(aProgressType);
		addSubKey(lProgressBean);
		
		return lProgressBean;
	}
	
    private void setProgressBean(ProgressBean$Type aProgressType, ProgressBean aProgressBean)
    {
        setProgressBean(aProgressType, aProgressBean, true);
    }
	
    /**
     * Set the progress bean.
     * 
     * @param aProgressType ProgressType object.
     * @param aProgressBean ProgressBean object.
     * @param aReplace true == replace if progress bean exists.
     */
    private void setProgressBean(ProgressBean$Type aProgressType, ProgressBean aProgressBean, boolean aReplace)
	{
		// With aReplace true, getProgressBean runs first and may attach an empty placeholder,
		// which replaceSubKey then swaps for the given bean; short-circuiting means aReplace false
		// never reaches it.
		if (aReplace && replaceSubKey(getProgressBean(aProgressType), aProgressBean))
		{
			return;
		}
		
		// non-exist, add new
		addSubKey(aProgressBean, false);
	}
	
	public String getDestinationKey()
	{
		// An access key of K1 yields CTYun#K1; the enum constant's name supplies the prefix.
		return IConstant$Cloud.CTYun.name() + "#" + getAccessKey();
	}

	public boolean equals(Object aParam)
	{
		// The type check comes first, so null gives false; comparing progress calls the getters,
		// which can attach empty beans to either object.
		if (!(aParam instanceof CTYunDestination))
		{
			return false;
		}

		if (this == aParam)
		{
			return true;
		}
		
		if (!super.equals(aParam))
		{
			return false;
		}
				
		CTYunDestination lDest = (CTYunDestination )aParam;

		if (!isEqual(this.getBackupProgress(), lDest.getBackupProgress()))
		{
			return false;
		}

		if (!isEqual(this.getRestoreProgress(), lDest.getRestoreProgress()))
		{
			return false;
		}

		return true;
	}
	
	public String toString()
	{
		return super.toString() + ", Backup Progress = [" + toString(getBackupProgress()) + "], Restore Progress = [" + toString(getRestoreProgress()) + "]";
	}
    
    public CTYunDestination clone()
    {
        return (CTYunDestination )clone(new CTYunDestination());
    }    
	
	public CTYunDestination copy(IKey aParam)
	{
		if (aParam == null)
		{
			// A null source falls back to a clone, and any other IKey type is rejected before the
			// typed overload runs.
			return (CTYunDestination )clone();
		}
		else if (!(aParam instanceof CTYunDestination))
		{
			throw new IllegalArgumentException("[CTYunDestination.copy] Incompatible type, CTYunDestination object is required.");
		}
		
		return copy(((CTYunDestination )aParam));
	}
	
    public CTYunDestination copy(CTYunDestination aParam)
    {
        if (aParam == null)
        {
            return (CTYunDestination )clone();
        }
        
        // After the inherited copy, the argument itself is returned, not this object.
        super.copy(aParam);

        return aParam;
    }
}
