/*
 * Holds continuous data protection settings as named values and typed sub keys on a setting-tree
 * key. Scalar options are written with updateValue and read back by typed getters, which fall back
 * to fixed defaults when the stored value has the wrong type. Selected source paths, filters and
 * the backup control settings are kept as child keys grouped by class name. Every public
 * constructor funnels into the protected one, which writes each value through its setter, so the
 * no-argument defaults match the getters' fallbacks. Filters can be looked up by ID, by name or by
 * ID plus owner, updateFilter edits a found filter through its setters, and validate accepts only
 * the key name the public constructors pass.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cloud.Pattern;
import com.ixdaria.obx.cxp.cloud.SelectedSource;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * The Values and Id properties are left out of Jackson JSON binding for this type.
 */
@JsonIgnoreProperties({"Values", "Id"})
public class CdpSettings extends com.ixdaria.obx.cxp.cloud.AbstractCDPSettings // the cloud BackupSet's CDP base
{
	public CdpSettings()
	{
		// Only the version is chosen here; the constructor below supplies every other default.
		this("v7");
	}

	public CdpSettings(String version)
	{
		// Defaults are disabled, time mark interval 60, minimum update interval 10, type
		// all-volume, no sources or filters, system files excluded, empty computer name, max file
		// size -1, empty backup type and a fresh CdpBackupControlSettings; each matches the
		// fallback of its getter.
		this(false, 60, 10, "all-volume", new ArrayList<String>(), new ArrayList<Filter>(), true, "", -1, "", version, new CdpBackupControlSettings());
	}

	public CdpSettings(boolean pEnable, int pTimeMarkInterval, boolean pExcludeSystemFiles, String pComputerName, long pMaxFileSize, String pBackupType, String pVersion)
	{
		// Takes the scalar options from the caller but keeps minimum update interval 10, type
		// all-volume and empty source and filter lists.
		this(pEnable, pTimeMarkInterval, 10, "all-volume", new ArrayList<String>(), new ArrayList<Filter>(), pExcludeSystemFiles, pComputerName, pMaxFileSize, pBackupType, pVersion, new CdpBackupControlSettings());
	}

	public CdpSettings(boolean pEnable, int pTimeMarkInterval, int pMinUpdateInterval, String pType, ArrayList<String> pSelectedSourceList, ArrayList<Filter> pFilterList, boolean pExcludeSystemFiles, String pComputerName, long pMaxFileSize, String pBackupType, String pVersion, CdpBackupControlSettings pCdpBackupControlSettings)
	{
		// Fixes the namespace that validate requires and turns sub key checking on.
		this("com.ixdaria.obx.cxp.obs.CdpSettings", pEnable, pTimeMarkInterval, pMinUpdateInterval, pType, pSelectedSourceList, pFilterList, pExcludeSystemFiles, pComputerName, pMaxFileSize, pBackupType, pVersion, pCdpBackupControlSettings, true);
	}

	protected CdpSettings(String pNamespace, boolean pEnable, int pTimeMarkInterval, int pMinUpdateInterval, String pType, ArrayList<String> pSelectedSourceList, ArrayList<Filter> pFilterList, boolean pExcludeSystemFiles, String pComputerName, long pMaxFileSize, String pBackupType, String pVersion, CdpBackupControlSettings pCdpBackupControlSettings, boolean pCheckValidSubKeys)
	{
		super(pNamespace, pCheckValidSubKeys, pComputerName); // AbstractCDPSettings(keyName, isRef, computerName) = Key(pNamespace, false, pCheckValidSubKeys)

		setEnable(pEnable);
		setTimeMarkInterval(pTimeMarkInterval);
		setMinUpdateInterval(pMinUpdateInterval);
		setType(pType);
		// The list and control settings setters skip a null argument rather than failing, so a
		// null here just stores nothing for that group.
		setSelectedSourceList(pSelectedSourceList);
		setFilterList(pFilterList);
		setExcludeSystemFiles(pExcludeSystemFiles);
		setComputerName(pComputerName);
		setMaxFileSize(pMaxFileSize);
		setBackupType(pBackupType);
		setVersion(pVersion);
		setCdpBackupControlSettings(pCdpBackupControlSettings);
	}

	/**
	 * Get the enable settings
	 * 
	 * @return enable value
	 */
	public boolean isEnable()
	{
		// When the stored value is not a boolean the read throws InvalidValueTypeExpt and false is
		// returned, the same as the constructor default; the other typed getters follow this
		// pattern with their own defaults.
		try
		{
			return getBooleanValue("enable");
		}
		catch (SettingException$InvalidValueTypeExpt lExpt)
		{
			return false;
		}
	}

	/**
	 * Set the enable value
	 * 
	 * @param pEnable
	 *            enable value
	 */
	public void setEnable(boolean pEnable)
	{
		updateValue("enable", pEnable);
	}

	/**
	 * Get the time mark interval value
	 * 
	 * @return time mark interval
	 */
	public int getTimeMarkInterval()
	{
		try
		{
			return getIntegerValue("time-mark-interval");
		}
		catch (SettingException$InvalidValueTypeExpt lExpt)
		{
			return 60;
		}
	}

	/**
	 * Set time mark interval value
	 * 
	 * @param pTimeMarkInterval
	 *            time mark interval
	 */
	public void setTimeMarkInterval(int pTimeMarkInterval)
	{
		updateValue("time-mark-interval", pTimeMarkInterval);
	}

	/**
	 * Get minimum update interval value
	 * 
	 * @return minimum update interval
	 */
	public int getMinUpdateInterval()
	{
		try
		{
			return getIntegerValue("minimum-update-interval");
		}
		catch (SettingException$InvalidValueTypeExpt lExpt)
		{
			return 10;
		}
	}

	/**
	 * Set minimum update interval value
	 *
	 * @param pMinUpdateInterval
	 *            minimum update interval value
	 */
	public void setMinUpdateInterval(int pMinUpdateInterval)
	{
		updateValue("minimum-update-interval", pMinUpdateInterval);
	}

	public String getType()
	{
		try
		{
			return getStringValue("type");
		}
		catch (SettingException$InvalidValueTypeExpt lExpt)
		{
			return "all-volume";
		}
	}

	public void setType(String pType)
	{
		updateValue("type", pType);
	}

	public ArrayList<String> getSelectedSourceList()
	{
		// Source paths live as SelectedSource sub keys grouped under that class's name.
		String lKeyName = SelectedSource.class.getName();
		Collection<Key> lSubKeyCol = null;
		try
		{
			lSubKeyCol = getSubKeys(lKeyName);
		}
		catch (SettingRuntimeException.ElementNotFoundExpt lExpt)
		{
			// A missing group reads as no sources, so this method never returns null.
			return new ArrayList<String>();
		}

		if (lSubKeyCol == null)
		{
			return new ArrayList<String>();
		}

		// A fresh list is built on each call, so changing it does not change the stored sources;
		// use the setters for that.
		ArrayList<String> lResult = new ArrayList<String>();
		Iterator<Key> lItr = lSubKeyCol.iterator();
		while (lItr.hasNext())
		{
			Key lKey = lItr.next();
			// Any other key type in the group is skipped rather than failing the cast.
			if (!(lKey instanceof SelectedSource))
			{
				continue;
			}

			lResult.add(((SelectedSource) lKey).getPath());
		}

		return lResult;
	}

	public void setSelectedSourceList(ArrayList<String> pList)
	{
		// Null means leave the current sources untouched, while an empty list clears them.
		if (pList == null)
		{
			return;
		}

		String lKeyName = SelectedSource.class.getName();
		try
		{
			// Clearing first makes this a replace; when the group does not exist yet,
			// ElementNotFoundExpt is thrown and ignored.
			removeSubKeys(lKeyName);
		}
		catch (SettingRuntimeException.ElementNotFoundExpt lExpt)
		{}

		Iterator<String> lItr = pList.iterator();
		while (lItr.hasNext())
		{
			String lPath = lItr.next();
			// One SelectedSource sub key is added per path, in the list's order.
			SelectedSource lSource = new SelectedSource(lPath);
			addSubKey(lSource);
		}
	}

	public void addSelectedSource(String pPath)
	{
		if (pPath == null)
		{
			return;
		}

		SelectedSource lSource = new SelectedSource(pPath);
		addSubKey(lSource);
	}

	public void removeSelectedSource(String pPath)
	{
		if (pPath == null)
		{
			return;
		}

		// The stored source is matched through a new SelectedSource built from the same path; if
		// removeSubKey throws ElementNotFoundExpt, the call ends quietly.
		SelectedSource lSource = new SelectedSource(pPath);
		try
		{
			removeSubKey(lSource);
		}
		catch (SettingRuntimeException.ElementNotFoundExpt lExpt)
		{}
	}

	public void removeSelectedSources()
	{
		String lKeyName = SelectedSource.class.getName();
		try
		{
			removeSubKeys(lKeyName);
		}
		catch (SettingRuntimeException.ElementNotFoundExpt lExpt)
		{}
	}

	public ArrayList<Filter> getFilterList()
	{
		String lKeyName = Filter.class.getName();
		Collection<Key> lSubKeyCol = null;
		try
		{
			lSubKeyCol = getSubKeys(lKeyName);
		}
		catch (SettingRuntimeException.ElementNotFoundExpt lExpt)
		{
			return new ArrayList<Filter>();
		}

		// Unlike getSelectedSourceList, an empty group also returns early; either way the result
		// is a new, non-null list.
		if (lSubKeyCol == null || lSubKeyCol.isEmpty())
		{
			return new ArrayList<Filter>();
		}

		ArrayList<Filter> lResult = new ArrayList<Filter>();
		Iterator<Key> lItr = lSubKeyCol.iterator();
		while (lItr.hasNext())
		{
			Key lKey = lItr.next();
			if (!(lKey instanceof Filter))
			{
				continue;
			}

			// No copy is made here; whether these are the stored filter objects depends on what
			// getSubKeys hands back.
			lResult.add((Filter) lKey);
		}

		return lResult;
	}

	public void setFilterList(ArrayList<Filter> pList)
	{
		if (pList == null)
		{
			return;
		}

		String lKeyName = Filter.class.getName();
		try
		{
			removeSubKeys(lKeyName);
		}
		catch (SettingRuntimeException.ElementNotFoundExpt lExpt)
		{}

		// Existing filters are dropped first so the given list replaces them; a null list was
		// ignored above, leaving filters as they were.
		setSubKeys(pList);
	}

	public Filter getFilter(String pId)
	{
		// The ID lookup covers all sub keys; if the ID belongs to a key of another type, this cast
		// throws ClassCastException.
		Key lKey = (Key) getSubKeyByID(pId);
		return (Filter) lKey;
	}

	public void addFilter(Filter pFilter)
	{
		if (pFilter == null)
		{
			return;
		}

		addSubKey(pFilter);
	}

	public void removeFilter(Filter pFilter)
	{
		if (pFilter == null)
		{
			return;
		}

		removeSubKey(pFilter);
	}

	public Filter getFilterByName(String pName)
	{
		ArrayList<Filter> lFilterList = getFilterList();
		if (lFilterList == null || lFilterList.isEmpty())
		{
			return null;
		}

		if (pName == null)
		{
			return null;
		}

		// The first filter whose name equals pName wins; later filters with the same name are
		// never returned.
		for (int i = 0; i < lFilterList.size(); i++)
		{
			Object lFilter = lFilterList.get(i);
			if (!(lFilter instanceof Filter))
			{
				continue;
			}

			Filter lTmpFilter = (Filter) lFilter;
			String lName = lTmpFilter.getName();
			if (pName.equals(lName))
			{
				return lTmpFilter;
			}
		}

		return null;
	}

	public Filter getFilter(String pId, String pOwner)
	{
		ArrayList<Filter> lFilterList = getFilterList();
		if (lFilterList == null || lFilterList.isEmpty())
		{
			return null;
		}

		if (pId == null || pOwner == null)
		{
			return null;
		}

		for (int i = 0; i < lFilterList.size(); i++)
		{
			Object lFilter = lFilterList.get(i);
			if (!(lFilter instanceof Filter))
			{
				continue;
			}

			Filter lTmpFilter = (Filter) lFilter;
			// A filter must match both the ID and the owner from its global filter settings; an ID
			// match with another owner keeps the search going.
			if (!pId.equals(lTmpFilter.getID()))
			{
				continue;
			}

			String lOwner = lTmpFilter.getGlobalFilterSettings().getOwner();
			if (pOwner.equals(lOwner))
			{
				return lTmpFilter;
			}
		}

		return null;
	}

	public void updateFilter(String pId, Filter pNewFilter)
	{
		// The filter found by ID is changed through its setters rather than replaced; an unknown
		// ID changes nothing.
		Filter lFilter = getFilter(pId);
		if (lFilter == null)
		{
			return;
		}

		lFilter.setName(pNewFilter.getName());
		lFilter.setTopDir(pNewFilter.getTopDir());
		lFilter.setApplyToDir(pNewFilter.isApplyToDir());
		lFilter.setApplyToFile(pNewFilter.isApplyToFile());
		lFilter.setInclude(pNewFilter.isInclude());
		lFilter.setOnly(pNewFilter.isOnly());

		Collection<Pattern> lPatternList = pNewFilter.getPatternList();
		ArrayList<Pattern> lNewPatternList = new ArrayList<Pattern>();
		Iterator<Pattern> lItr = lPatternList.iterator();
		while (lItr.hasNext())
		{
			Pattern lPattern = lItr.next();
			String lPatternValue = lPattern.getPattern();
			// Blank patterns are dropped and the rest rebuilt as new Pattern objects holding only
			// the pattern string; for example "*.tmp", "" and "*.log" leave two patterns.
			if (lPatternValue == null || "".equals(lPatternValue))
			{
				continue;
			}

			Pattern lNewPattern = new Pattern(lPatternValue);
			lNewPatternList.add(lNewPattern);
		}

		lFilter.setPatternList(lNewPatternList);
		lFilter.setType(pNewFilter.getType());
	}

	public void removeFilters()
	{
		String lKeyName = Filter.class.getName();
		try
		{
			removeSubKeys(lKeyName);
		}
		catch (SettingRuntimeException.ElementNotFoundExpt lExpt)
		{}
	}

	public boolean isExcludeSystemFiles()
	{
		try
		{
			return getBooleanValue("exclude-system-files");
		}
		catch (SettingException$InvalidValueTypeExpt lExpt)
		{
			return true;
		}
	}

	public void setExcludeSystemFiles(boolean pValue)
	{
		updateValue("exclude-system-files", pValue);
	}

	public String getComputerName()
	{
		try
		{
			return getStringValue("computer-name");
		}
		catch (SettingException$InvalidValueTypeExpt lExpt)
		{
			return "";
		}
	}

	public void setComputerName(String pValue)
	{
		updateValue("computer-name", pValue);
	}

	public long getMaxFileSize()
	{
		try
		{
			return getLongValue("max-file-size");
		}
		catch (SettingException$InvalidValueTypeExpt lExpt)
		{
			return -1;
		}
	}

	public void setMaxFileSize(long pValue)
	{
		updateValue("max-file-size", pValue);
	}

	public String getBackupType()
	{
		try
		{
			return getStringValue("backup-type");
		}
		catch (SettingException$InvalidValueTypeExpt lExpt)
		{
			return "";
		}
	}

	public void setBackupType(String pValue)
	{
		updateValue("backup-type", pValue);
	}

	public String getVersion()
	{
		try
		{
			return getStringValue("version");
		}
		catch (SettingException$InvalidValueTypeExpt lExpt)
		{
			return "v7";
		}
	}

	public void setVersion(String pValue)
	{
		updateValue("version", pValue);
	}

	public CdpBackupControlSettings getCdpBackupControlSettings()
	{
		Key lKey = null;
		try
		{
			// Only the first sub key of this group is used; a missing group leaves lKey null.
			lKey = getSubKeys("com.ixdaria.obx.cxp.obs.CdpBackupControlSettings").get(0);
		}
		catch (SettingRuntimeException.ElementNotFoundExpt lExpt)
		{}

		if (lKey instanceof CdpBackupControlSettings)
		{
			return (CdpBackupControlSettings) lKey;
		}
		// This default is not stored, so changes to it are lost unless it is passed to
		// setCdpBackupControlSettings.
		return new CdpBackupControlSettings();
	}

	public void setCdpBackupControlSettings(CdpBackupControlSettings pCdpBackupControlSettings)
	{
		if (pCdpBackupControlSettings == null)
		{
			return;
		}

		// Null is ignored above, so stored control settings cannot be cleared through this setter.
		setSubKey(pCdpBackupControlSettings);
	}

	@Override
	public void validate() throws SettingException
	{
		// Any other key name fails, including one a subclass passes to the protected constructor,
		// unless the subclass overrides this method.
		if (!getKeyName().equals("com.ixdaria.obx.cxp.obs.CdpSettings"))
		{
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.obs.CdpSettings");
		}
	}

	@Override
	public boolean equals(Object pObj)
	{
		// Values are compared through the getters, so a value of the wrong type is compared as its
		// fallback default.
		if (!(pObj instanceof CdpSettings))
		{
			return false;
		}

		CdpSettings lObj = (CdpSettings) pObj;
		if (isEnable() != lObj.isEnable())
		{
			return false;
		}

		if (getTimeMarkInterval() != lObj.getTimeMarkInterval())
		{
			return false;
		}

		if (getMinUpdateInterval() != lObj.getMinUpdateInterval())
		{
			return false;
		}

		if (!ListUtil.areEqual(getSelectedSourceList(), lObj.getSelectedSourceList()))
		{
			return false;
		}

		if (!ListUtil.areEqual(getFilterList(), lObj.getFilterList()))
		{
			return false;
		}

		if (isExcludeSystemFiles() != lObj.isExcludeSystemFiles())
		{
			return false;
		}

		if (!StringUtil.isEqual(getComputerName(), lObj.getComputerName()))
		{
			return false;
		}

		if (getMaxFileSize() != lObj.getMaxFileSize())
		{
			return false;
		}

		if (!StringUtil.isEqual(getBackupType(), lObj.getBackupType()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getVersion(), lObj.getVersion()))
		{
			return false;
		}

		if (!isEqual(getCdpBackupControlSettings(), lObj.getCdpBackupControlSettings()))
		{
			return false;
		}

		return true;
	}

	@Override
	public String toString()
	{
		StringBuilder lStrBuf = new StringBuilder();
		lStrBuf.append("CDP Settings: ");
		lStrBuf.append("Enable = " + isEnable() + ", ");
		lStrBuf.append("Time Mark Interval = " + getTimeMarkInterval() + ", ");
		lStrBuf.append("Minimum Update Interval = " + getMinUpdateInterval() + ", ");
		lStrBuf.append("Type = " + getType() + ", ");
		lStrBuf.append("Selected Source List = [" + ListUtil.toDisplayString(getSelectedSourceList()) + "], ");
		lStrBuf.append("Filter List = [" + ListUtil.toDisplayString(getFilterList()) + "], ");
		lStrBuf.append("Exclude System Files = " + isExcludeSystemFiles() + ", ");
		lStrBuf.append("Computer Name = " + getComputerName() + ", ");
		lStrBuf.append("Computer Name = " + getComputerName() + ", ");
		lStrBuf.append("Max File Size = " + getMaxFileSize() + ", ");
		lStrBuf.append("Backup Type = " + getBackupType() + ", ");
		lStrBuf.append("Version = " + getVersion() + ", ");
		// getCdpBackupControlSettings returns a default object when none is stored, so this call
		// always has an object to format.
		lStrBuf.append("CDP Idle Settings = [" + getCdpBackupControlSettings().toString() + "]");
		return lStrBuf.toString();
	}

	@Override
	public CdpSettings clone()
	{
		// A default instance is the copy target, filled from this one by the base clone.
		CdpSettings lCdpSettings = new CdpSettings();
		return clone(lCdpSettings);
	}

	public CdpSettings clone(CdpSettings pCdpSettings)
	{
		if (pCdpSettings == null)
		{
			// A null target falls back to a fresh default copy.
			return clone();
		}

		super.clone(pCdpSettings);

		// The given object is filled and returned, so a caller can reuse an existing instance.
		return pCdpSettings;
	}
}
