/*
 * Holds continuous data protection settings as named values plus subkey lists, on top of the
 * inherited CDP settings base. Scalar settings are written through updateValue under fixed keys.
 * They are read back by typed getters, which fall back to a hard-coded default when the stored
 * value has the wrong type, and those defaults match what the version constructor writes. Selected
 * sources are stored as SelectedSource subkeys but exposed as plain path strings, while filters
 * are stored and returned as Filter subkeys. The backup control settings live in a single subkey,
 * and the version string doubles as the ID.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cloud.AbstractCDPSettings;
import com.ixdaria.obx.cxp.cloud.Pattern;
import com.ixdaria.obx.cxp.cloud.SelectedSource;

import java.util.ArrayList;
import java.util.List;

public class CdpSettings extends AbstractCDPSettings
{
	public CdpSettings()
	{
		// v7 is also the value getVersion falls back to, so a default object's ID is v7.
		this("v7");
	}
	
	public CdpSettings(String version)
	{
		// A null source list and a null filter list become empty subkey lists; the computer name
		// starts empty and the max file size starts at -1.
		this(false, 60, 10, "all-volume", null, null, true, "", -1, "", version, new CdpBackupControlSettings());
	}
	
	public CdpSettings(boolean aEnable, int aTimeMarkInterval, int aMinUpdateInterval, String aType, List aSelectedSourceList, List aFilterList,
	boolean aExcludeSystemFiles, String aComputerName, long aMaxFileSize, String aBackupType, String aVersion, CdpBackupControlSettings aCdpBackupControlSettings)
	{
		this(CdpSettings.class.getName(), aEnable, aTimeMarkInterval, aMinUpdateInterval, aType, aSelectedSourceList, aFilterList, aExcludeSystemFiles, aComputerName, aMaxFileSize, aBackupType, aVersion, aCdpBackupControlSettings, false);
	}
	
	protected CdpSettings(String aClassName, boolean aEnable, int aTimeMarkInterval, int aMinUpdateInterval, String aType, List aSelectedSourceList, List aFilterList,
	boolean aExcludeSystemFiles, String aComputerName, long aMaxFileSize, String aBackupType, String aVersion, CdpBackupControlSettings aCdpBackupControlSettings, boolean aReadonly)
	{
		// The scalar setters below pass false as the replace flag, while every public setter
		// passes true; updateValue decides what that flag changes.
		super(aClassName, aReadonly, aComputerName);
		this.setEnable(aEnable, false);
		this.setTimeMarkInterval(aTimeMarkInterval, false);
		this.setMinUpdateInterval(aMinUpdateInterval, false);
		this.setType(aType, false);
		this.setSelectedSourceList(aSelectedSourceList);
		this.setFilterList(aFilterList);
		this.setExcludeSystemFiles(aExcludeSystemFiles, false);
		this.setMaxFileSize(aMaxFileSize, false);
		this.setBackupType(aBackupType, false);
		this.setVersion(aVersion, false);
		// A null control-settings argument is ignored, leaving no such subkey;
		// getCdpBackupControlSettings then returns a fresh default.
		this.setCdpBackupControlSettings(aCdpBackupControlSettings);
	}
	
	public String getID() 
	{
		// Two settings objects with the same version therefore report the same ID.
		return getVersion();
	}

	public boolean isEnable() 
	{
		try 
		{
			// A stored value of the wrong type reads as false, which is also the constructor
			// default.
			return getBooleanValue("enable");
		} 
		catch (SettingException$InvalidValueTypeExpt e) 
		{
			return false;
		}
	}

	public void setEnable(boolean aEnable) 
	{
		setEnable(aEnable, true);
	}
	
    /**
     * Set CDP enable.
     * 
     * @param aEnable true == enable CDP.
     * @param aReplace true == replace if setting exists.
     */
    private void setEnable(boolean aEnable, boolean aReplace)
	{
		updateValue("enable", aEnable, aReplace);
	}

	public int getTimeMarkInterval() 
	{
		try 
		{
			// The fallback of 60 matches the default passed by the version constructor.
			return getIntegerValue("time-mark-interval");
		} 
		catch (SettingException$InvalidValueTypeExpt e) 
		{
			return 60;
		}
	}

	public void setTimeMarkInterval(int aTimeMarkInterval) 
	{
		setTimeMarkInterval(aTimeMarkInterval, true);
	}
	
    /**
     * Set CDP time mark interval.
     * 
     * @param aTimeMarkInterval Time mark interval.
     * @param aReplace true == replace.
     */
    private void setTimeMarkInterval(int aTimeMarkInterval, boolean aReplace)
	{
		updateValue("time-mark-interval", aTimeMarkInterval, aReplace);
	}

	public int getMinUpdateInterval() 
	{
		try 
		{
			// The fallback of 10 matches the constructor default.
			return getIntegerValue("minimum-update-interval");
		} 
		catch (SettingException$InvalidValueTypeExpt e) 
		{
			return 10;
		}
	}

	public void setMinUpdateInterval(int aMinUpdateInterval) 
	{
		setMinUpdateInterval(aMinUpdateInterval, true);
	}
	
    /**
     * Set minimum update interval.
     * 
     * @param aMinUpdateInterval Minimum update interval.
     * @param aReplace true == replace.
     */
    private void setMinUpdateInterval(int aMinUpdateInterval, boolean aReplace)
	{
		updateValue("minimum-update-interval", aMinUpdateInterval, aReplace);
	}

	public String getType() 
	{
		try 
		{
			// The fallback all-volume matches the constructor default.
			return getStringValue("type");
		} 
		catch (SettingException$InvalidValueTypeExpt e) 
		{
			return "all-volume";
		}
	}

	public void setType(String aType) 
	{
		setType(aType, true);
	}
	
    /**
     * Set CDP type.
     * 
     * @param aType CDP settings type.
     * @param aReplace true == replace.
     */
    private void setType(String aType, boolean aReplace)
	{
		updateValue("type", aType, aReplace);
	}

	public List getSelectedSourceList() 
	{
		// Unwraps each SelectedSource subkey to its path in subkey order, so callers work with
		// strings rather than subkey objects.
		List lSelectedSourceList = getSubKeys(SelectedSource.class);
		
		ArrayList lSelectedSourcePathList = new ArrayList(lSelectedSourceList.size());
		
		for (int i = 0; i < lSelectedSourceList.size(); i++)
		{
			SelectedSource selectedSource = (SelectedSource) lSelectedSourceList.get(i);
			lSelectedSourcePathList.add(selectedSource.getPath());
		}
		
		return lSelectedSourcePathList;
	}

	public void setSelectedSourceList(List aSelectedSourceList) 
	{
		// A null list is treated as empty: the capacity is 0, the loop is skipped, and setSubKeys
		// receives an empty list. Each element must be a String, or the cast fails; for example,
		// two path strings become two SelectedSource subkeys.
		ArrayList lSelectedSourceList = new ArrayList(aSelectedSourceList != null ? aSelectedSourceList.size() : 0);
		
		for (int i = 0; aSelectedSourceList != null && i < aSelectedSourceList.size(); i++)
		{
			String lSelectedSource = (String) aSelectedSourceList.get(i);
			lSelectedSourceList.add(new SelectedSource(lSelectedSource));
		}
		
		setSubKeys(lSelectedSourceList, SelectedSource.class.getName());
	}

	public void addSelectedSource(String aSelectedSource) 
	{
		// A null path is skipped; duplicates are not checked here.
		if (aSelectedSource == null)
		{
			return;
		}
		
		addSubKey(new SelectedSource(aSelectedSource));
	}
	
	public void removeSelectedSource(String aSelectedSource) 
	{
		if (aSelectedSource == null)
		{
			return;
		}
		
		// Removal builds a new SelectedSource for the path, so which subkey goes depends on how
		// removeSubKeys matches, not on object identity.
		removeSubKeys(new SelectedSource(aSelectedSource));
	}
	
	public void removeSelectedSources()
	{
		removeSubKeys(SelectedSource.class);
	}

	public List getFilterList()
	{
		// Unlike the source list, filters come back as the Filter subkeys themselves.
		return getSubKeys(Filter.class);
	}

	public void setFilterList(List aFilterList) 
	{
		setSubKeys(aFilterList, Filter.class.getName());
	}

	public Filter getFilter(String aID)
	{
		// Looks up a filter by subkey ID; updateFilter uses this to find its target.
		return (Filter) getSubKeyByID(aID, Filter.class);		
	}	

	public void addFilter(Filter aFilter)
	{
		if (aFilter == null)
		{
			return;
		}
		
		addSubKey(aFilter);
	}
	
	public void removeFilter(Filter aFilter)
	{
		if (aFilter == null)
		{
			return;
		}
		
		removeSubKeys(aFilter);
	}
	
	public Filter getFilterByName(String aFilterName)
	{
		// A null or empty name returns null without scanning; otherwise the first filter whose
		// name matches exactly wins.
		if (aFilterName == null || "".equals(aFilterName))
		{
			return null;
		}
		
		List lFilterList = getFilterList();
		
		for (int i = 0; i < lFilterList.size(); i++)
		{
			Filter lFilter = (Filter) lFilterList.get(i);
			
			if (aFilterName.equals(lFilter.getName()))
			{
				return lFilter;
			}
		}
		
		return null;
	}
	
	public Filter getFilter(String aFilterDefID, String aFilterDefOwner)
	{
		// Both values must be non-empty. A filter matches only when its ID equals the definition
		// ID and its global filter settings report the same owner, so each filter scanned must
		// have global filter settings.
		if (aFilterDefID == null || "".equals(aFilterDefID) || aFilterDefOwner == null || "".equals(aFilterDefOwner))
		{
			return null;
		}
		
		List lFilterList = getFilterList();
		
		for (int i = 0; i < lFilterList.size(); i++)
		{
			Filter lFilter = (Filter) lFilterList.get(i);
			
			if(aFilterDefID.equals(lFilter.getID()) && 
			   aFilterDefOwner.equals(lFilter.getGlobalFilterSettings().getOwner()))
			{
				return lFilter;
			}
		}
		
		return null;
	}
	
	public void updateFilter(String aArgs, Filter aSourceFilter)
	{
		// aArgs is used as a filter ID. If no filter has it, nothing happens; otherwise fields are
		// copied from aSourceFilter, which must not be null.
		Filter lFilter = getFilter(aArgs);
		
		if (lFilter == null)
		{
			return;
		}
		
		lFilter.setName        (aSourceFilter.getName());
		lFilter.setTopDir      (aSourceFilter.getTopDir());
		lFilter.setApplyToDir  (aSourceFilter.isApplyToDir());
		lFilter.setApplyToFile (aSourceFilter.isApplyToFile());
		lFilter.setInclude     (aSourceFilter.isInclude());
		lFilter.setOnly        (aSourceFilter.isOnly());

		List lPatternList = aSourceFilter.getPatternList();
		
		// Patterns are rebuilt as new Pattern objects from their strings, and null or empty ones
		// are dropped. For example, the source patterns *.tmp, empty and *.log give a two-entry
		// list.
		ArrayList lPatternWrapperList = new ArrayList(lPatternList.size());
		for (int i = 0; i < lPatternList.size(); i++)
		{
			Pattern pattern = (Pattern) lPatternList.get(i);
			String lStrPattern = pattern.getPattern();
		
			if (lStrPattern == null || "".equals(lStrPattern)) 
			{
			}
			else 
			{
				lPatternWrapperList.add(new Pattern(lStrPattern));				
			}
		}
		lFilter.setPatternList(lPatternWrapperList);
		
		lFilter.setType        (aSourceFilter.getType());
	}
	
	public void removeFilters()
	{
		removeSubKeys(Filter.class);
	}
	
	public boolean isExcludeSystemFiles() 
	{
		try 
		{
			// A stored value of the wrong type reads as true, the constructor default.
			return getBooleanValue("exclude-system-files");
		} 
		catch (SettingException$InvalidValueTypeExpt e) 
		{
			return true;
		}
	}

	public void setExcludeSystemFiles(boolean aExcludeSystemFiles) 
	{
		setExcludeSystemFiles(aExcludeSystemFiles, true);
	}
	
    /**
     * Set exclude system file.
     * 
     * @param aExcludeSystemFiles true == exclude system file.
     * @param aReplace true == replace.
     */
    private void setExcludeSystemFiles(boolean aExcludeSystemFiles, boolean aReplace)
	{
		updateValue("exclude-system-files", aExcludeSystemFiles, aReplace);
	}

	public long getMaxFileSize() 
	{
		try 
		{
			// -1 is both the fallback and the constructor default.
			return getLongValue("max-file-size");
		} 
		catch (SettingException$InvalidValueTypeExpt e) 
		{
			return -1;
		}
	}

	public void setMaxFileSize(long aMaxFileSize) 
	{
		setMaxFileSize(aMaxFileSize, true);
	}
	
    /**
     * Set max file size.
     * 
     * @param aMaxFileSize Max file size.
     * @param aReplace true == replace.
     */
    private void setMaxFileSize(long aMaxFileSize, boolean aReplace)
	{
		updateValue("max-file-size", aMaxFileSize, aReplace);
	}

	public String getBackupType() 
	{
		try 
		{
			return getStringValue("backup-type");
		} 
		catch (SettingException$InvalidValueTypeExpt e) 
		{
			return "";
		}
	}

	public void setBackupType(String aBackupType) 
	{
		setBackupType(aBackupType, true);
	}
	
    /**
     * Set CDP backup type.
     * 
     * @param aBackupType Backup type.
     * @param aReplace true == replace.
     */
    private void setBackupType(String aBackupType, boolean aReplace)
	{
		updateValue("backup-type", aBackupType, aReplace);
	}	

	public String getVersion() 
	{
		try 
		{
			// The fallback v7 also becomes the ID through getID.
			return getStringValue("version");
		} 
		catch (SettingException$InvalidValueTypeExpt e) 
		{
			return "v7";
		}
	}

	public void setVersion(String aVersion) 
	{
		setVersion(aVersion, true);
	}
	
    /**
     * Set version.
     * 
     * @param aVersion Version.
     * @param aReplace true == replace.
     */
    private void setVersion(String aVersion, boolean aReplace)
	{
		updateValue("version", aVersion, aReplace);
	}
	
	public CdpBackupControlSettings getCdpBackupControlSettings()
	{
		List lCdpIdleSettingsList = getSubKeys(CdpBackupControlSettings.class);
		
		// Only the first control-settings subkey is used. When none exists, a new default object
		// is returned without being attached, so changes to it stay off this object unless it is
		// passed to setCdpBackupControlSettings.
		return lCdpIdleSettingsList.isEmpty() ? new CdpBackupControlSettings() : (CdpBackupControlSettings )lCdpIdleSettingsList.get(0);
	}

	public void setCdpBackupControlSettings(CdpBackupControlSettings aCdpIdleSettings)
	{
		if (aCdpIdleSettings == null) 
		{
			return;
		}

		// Null is ignored, so a missing argument never clears the existing subkey; otherwise
		// setSubKey stores the given object.
		setSubKey(aCdpIdleSettings);
	}
	
	public int getBackupInterval()
	{
		// The backup interval is an alias for the time mark interval; both read and write the
		// time-mark-interval key.
		return getTimeMarkInterval();
	}

	protected void setBackupInterval(int aBackupInterval, boolean aReplace)
	{
	    setTimeMarkInterval(aBackupInterval, aReplace);
	}	


    public boolean equals(Object aParam)
    {
        // Compares field by field through the getters, so a value that fell back to its default
        // compares as that default. ListUtil compares the lists, StringUtil the strings, and the
        // inherited isEqual the control settings.
        if (!(aParam instanceof CdpSettings))
        {
            return false;
        }
        
        CdpSettings lCdpSettings = (CdpSettings )aParam;
        
        if (this.isEnable() != lCdpSettings.isEnable())
        {
            return false;
        }
        
        if (this.getTimeMarkInterval() != lCdpSettings.getTimeMarkInterval())
        {
            return false;
        }
        
        if (this.getMinUpdateInterval() != lCdpSettings.getMinUpdateInterval())
        {
            return false;
        }
        
        if (!ListUtil.isEqual(this.getSelectedSourceList(), lCdpSettings.getSelectedSourceList()))
        {
            return false;
        }
        
        if (!ListUtil.isEqual(this.getFilterList(), lCdpSettings.getFilterList()))
        {
            return false;
        }
        
        if (this.isExcludeSystemFiles() != lCdpSettings.isExcludeSystemFiles())
        {
            return false;
        }
        
        if (!StringUtil.isEqual(this.getComputerName(), lCdpSettings.getComputerName()))
        {
            return false;
        }
        
        if (this.getMaxFileSize() != lCdpSettings.getMaxFileSize())
        {
            return false;
        }

        if (!StringUtil.isEqual(this.getBackupType(), lCdpSettings.getBackupType()))
        {
            return false;
        }

        if (!StringUtil.isEqual(this.getVersion(), lCdpSettings.getVersion()))
        {
            return false;
        }
        
        if (!isEqual(this.getCdpBackupControlSettings(), lCdpSettings.getCdpBackupControlSettings()))
        {
            return false;
        }
        
        return true;
    }
    
    public String toString()
    {
        return "CDP Settings: Enable = " + this.isEnable() + ", " +
        "Time Mark Interval = " + getTimeMarkInterval() + ", " +
        "Minimum Update Interval = " + getMinUpdateInterval() + ", " +
        "Type = " + getType() + ", " +
        "Selected Source List = [" + ListUtil.toString(getSelectedSourceList()) + "], " +
        "Filter List = [" + ListUtil.toString(getFilterList()) + "], " +
        "Exclude System Files = " + isExcludeSystemFiles() + ", " +
        "Computer Name = " + getComputerName() + ", " +
        "Computer Name = " + getComputerName() + ", " +
        "Max File Size = " + getMaxFileSize() + ", " +
        "Backup Type = " + getBackupType() + ", " +
        "Version = " + getVersion() + ", " +
        "CDP Idle Settings = [" + getCdpBackupControlSettings().toString() + "]";
    }	
    
    public CdpSettings clone()
    {
        // The blank target comes from the default constructor, so it starts at version v7.
        return (CdpSettings )clone(new CdpSettings());
    }  
    
    public CdpSettings copy(IKey aParam)
    {
        if (aParam == null)
        {
            // A null source falls back to a clone, and any other IKey type is rejected before the
            // typed overload runs.
            return (CdpSettings )clone();
        }
        else if (!(aParam instanceof CdpSettings))
        {
            throw new IllegalArgumentException("[CdpSettings.copy] Incompatible type, CdpSettings object is required.");
        }

        return copy(((CdpSettings )aParam));
    }
    
    public CdpSettings copy(CdpSettings aParam)
    {
        if (aParam == null)
        {
            return (CdpSettings )clone();
        }
        
        // After the inherited copy, the argument itself is returned, not this object.
        super.copy(aParam);
        
        return aParam;
    }  
    
    public boolean isReadOnly()
    {
        return super.isReadOnly();
    }
}
