package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.SettingRuntimeException.ElementNotFoundExpt;
import com.ixdaria.afc.util.ListUtil;

import java.util.ArrayList;
import java.util.Collection;

/**
 * An in-memory representation of the file CDP settings.
 */
public class FileCDPSettings extends AbstractCDPSettings
{
	/**
	 * Create default {@link FileCDPSettings} object.
	 */
	public FileCDPSettings()
	{
		// The defaults are an empty computer name, an interval of 30, system files excluded, a max
		// file size of -1 and no filters.
		this("", 30, true, -1, new ArrayList<FileCDPFilter>());
	}
	
	/**
	 * Create new {@link FileCDPSettings} object.
	 */
	public FileCDPSettings(String computerName, int backupInterval, boolean excludeSysFile, long maxFileSize, ArrayList<FileCDPFilter> filterList)
	{
		super("com.ixdaria.obx.cxp.cloud.FileCDPSettings", computerName, backupInterval);
		// The setters run after the base constructor because they write into the key that the base
		// class creates.
		setExcludeSystemFiles(excludeSysFile);
		setMaxFileSize(maxFileSize);
		setFilterList(filterList);
	}
	
	/**
	 * Returns a <code>boolean</code> value indicating whether system files will be excluded from the CDP data set.
	 * @return <code>true</code> if system files are to be excluded, otherwise <code>false</code> is returned.
	 */
	public boolean isExcludeSystemFiles()
	{
		try
		{
			return getBooleanValue("exclude-system-files");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			// A stored value of the wrong type reads as false rather than failing.
			return false;
		}
	}
	
	/**
	 * Set a <code>boolean</code> value indicating whether system files will be excluded from the CDP data set.
	 * @param excludeSysFileP a <code>boolean</code> value to be set indicating if system files will be excluded from the CDP data set.
	 */
	public void setExcludeSystemFiles(boolean excludeSysFileP)
	{
		updateValue("exclude-system-files", excludeSysFileP);
	}
	
	/**
	 * Return the maximum file size allowed.
	 * @return the file size of the maximum allowed
	 */
	public long getMaxFileSize()
	{
		try
		{
			return getLongValue("max-file-size");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			// A stored value of the wrong type reads as 0, and postRead treats 0 specially.
			return 0L;
		}
	}
	
	/**
	 * Set the maximum file size allowed.
	 * @param maxFileSize the max file size to be set
	 */
	public void setMaxFileSize(long maxFileSize)
	{
		updateValue("max-file-size", maxFileSize);
	}
	
	/**
	 * Returns the filter list. 
	 * @return the filter list
	 */
	public ArrayList<FileCDPFilter> getFilterList()
	{
		Collection<? extends Key> subKeys = null;

		try
		{
			subKeys = getSubKeys("com.ixdaria.obx.cxp.cloud.FileCDPFilter");
		}
		catch (ElementNotFoundExpt enfe)
		{
			// A missing filter element is read as an empty list, never null.
			return new ArrayList<FileCDPFilter>();
		}
		
		if (subKeys == null)
			return new ArrayList<FileCDPFilter>();
		
		ArrayList<FileCDPFilter> filterList = new ArrayList<FileCDPFilter>();
		for (Key key : subKeys)
		{
			// Sub-keys under the filter name that are not FileCDPFilter instances are skipped.
			if (!(key instanceof FileCDPFilter))
				continue;
			
			filterList.add((FileCDPFilter) key);
		}
		
		return filterList;
	}
	
	/**
	 * Sets the filter list. 
	 * @param filterList an array list of {@link FileCDPFilter} objects
	 */
	public void setFilterList(ArrayList<FileCDPFilter> filterList)
	{
		// Check whether filterList is null
		if (filterList == null)
			return;
		
		try
		{
			// Old filters are removed before the new ones are added, so the call replaces the list
			// instead of appending to it.
			removeSubKeys("com.ixdaria.obx.cxp.cloud.FileCDPFilter");
		}
		catch (ElementNotFoundExpt expt)
		{
			// Ignore if there is no such subkeys
		}
		
		setSubKeys(filterList);
	}
	
	/**
	 * Gets the specified filter.
	 * @param id the id of the requested filter
	 * @return the {@link FileCDPFilter} object
	 */
	public FileCDPFilter getFilter(String id)
	{
		// This throws ClassCastException if the ID belongs to a sub-key that is not a
		// FileCDPFilter.
		return (FileCDPFilter) getSubKeyByID(id);
	}
	
	/**
	 * Adds a filter to the filter list.
	 * @param filter the {@link FileCDPFilter} to be added
	 */
	public void addFilter(FileCDPFilter filter)
	{
		if (filter == null)
			return;
		
		addSubKey(filter);
	}
	
	/**
	 * Removes a filter from the filter list.
	 * @param filter
	 */
	public void removeFilter(FileCDPFilter filter)
	{
		if (filter == null)
			return;
		
		removeSubKey(filter);
	}
	
	protected void postRead()
	{
		// After loading, a max file size of 0 (also what a mistyped value reads as) clears the
		// computer name.
		if (getMaxFileSize() == 0)
		{
			setComputerName("");
		}
	}
	
	public void validate() throws SettingException
	{
		// Validation checks only the key name, not the field values.
		if (!getKeyName().equals("com.ixdaria.obx.cxp.cloud.FileCDPSettings"))
		{
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.FileCDPSettings");
		}
	}
	
	public boolean equals(Object o)
	{
		if (!(o instanceof FileCDPSettings))
			return false;
		if (!super.equals(o))
			return false;
		
		FileCDPSettings settings = (FileCDPSettings) o;
		if (isExcludeSystemFiles() != settings.isExcludeSystemFiles())
			return false;
		if (getMaxFileSize() != settings.getMaxFileSize())
			return false;
		// Filter lists are compared through ListUtil, which relies on FileCDPFilter.equals.
		if (!ListUtil.areEqual(getFilterList(), settings.getFilterList()))
			return false;
		
		return true;
	}
	
	public String toString()
	{
		return "File CDP Settings: Computer Name = " + getComputerName() +
			", Backup Interval = " + getBackupInterval() +
			", Exclude System Files = " + isExcludeSystemFiles() +
			", Max File Size = " + getMaxFileSize() +
			", Filter List = [" + ListUtil.toDisplayString(getFilterList()) + "]";
	}
	
	public FileCDPSettings clone()
	{
		// Cloning into a new default object copies this state over the defaults.
		return clone(new FileCDPSettings());
	}

	public FileCDPSettings clone(AbstractCDPSettings settings)
	{
		if (settings == null)
			return clone();
		// A target of another AbstractCDPSettings subclass is rejected with an unchecked
		// exception.
		if (!(settings instanceof FileCDPSettings))
			throw new RuntimeException("Incompatible type for cloning, " +
					"FileCDPSettings object is required.");
		
		FileCDPSettings cloneFileCDPSettings = (FileCDPSettings) settings;
		super.clone(cloneFileCDPSettings);
		return cloneFileCDPSettings;
	}
}
