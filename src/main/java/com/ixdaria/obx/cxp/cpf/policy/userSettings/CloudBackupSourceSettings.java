/*
 * Holds the cloud backup source settings as a key list: an enable flag plus the sources, stored as
 * CloudSource sub keys. Sources are found by comparing the cloud type's enum name with each
 * source's getName. The whole list is replaced through replaceAllSubKeys. equals, copy and isMatch
 * follow the same pattern as the other settings keys, and isMatch answers only the ENABLE policy
 * flag.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.IMatch;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.ixdaria.obx.cxp.cpf.policy.AbstractKeyList;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.ixdaria.obx.cxp.cpf.policy.PolicyFlag;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Key setting holding the enable flag and the list of cloud backup sources.
 */
public class CloudBackupSourceSettings extends AbstractKeyList implements IMatch, IConstant
{
	public CloudBackupSourceSettings()
	{
		this(false, new LinkedList());
	}

	public CloudBackupSourceSettings(boolean enable, List cloudSourceList)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.userSettings.CloudBackupSourceSettings");

		setEnable(enable, false);
		setCloudSourceList(cloudSourceList);
	}

	public List<CloudSource> getCloudSourceList()
	{
		return getSubKeys(CloudSource.class);
	}

	public void setCloudSourceList(List cloudSourceList)
	{
		// A null list keeps the current sources; any non-null list, even an empty one, is handed
		// to replaceAllSubKeys.
		if(cloudSourceList == null) return;

		replaceAllSubKeys(cloudSourceList);
	}

	public CloudSource getCloudSource(IConstant$Cloud cloudStorageType)
	{
		if(cloudStorageType == null) return null;

		List cloudSourceList = getCloudSourceList();

		if(cloudSourceList.isEmpty()) return null;

		String cloudStorageTypeName = cloudStorageType.name();

		for(Iterator i = cloudSourceList.iterator(); i.hasNext();)
		{
			CloudSource cloudSource = (CloudSource) i.next();

			// The first source whose name equals the enum constant's name is returned, so later
			// duplicates are never reached.
			if(cloudStorageTypeName.equals(cloudSource.getName())) return cloudSource;
		}

		return null;
	}

	public boolean isCloudSourceEnabled(IConstant$Cloud cloudStorageType)
	{
		if(cloudStorageType == null) return false;

		// Enabled here means only that a matching source is present, since CloudSource exposes no
		// enable flag.
		return getCloudSource(cloudStorageType) != null;
	}

	// Return detail of cloud backup source configurations 
	@Override
	public String toString()
	{
		return toString(true);
	}

	/**
	 * Return summary of cloud backup source configurations 
	 * @param isDetail {@code true} to include the cloud source list <br> 
	 *                 {@code false} to leave the cloud source list empty
	 * @return text describing the cloud backup source settings
	 */
	public String toString(boolean isDetail)
	{
		String thisString = "Cloud Backup Source Settings: " + "Enable = " + isEnable() + ", Cloud Source List = [" + (isDetail ? ListUtil.format(getCloudSourceList()) : "") + "]";

		return thisString;
	}

	public boolean equals(Object obj)
	{
		if(!(obj instanceof CloudBackupSourceSettings)) return false;

		CloudBackupSourceSettings cloudBackupSourceSettings = (CloudBackupSourceSettings) obj;

		if(isEnable() != cloudBackupSourceSettings.isEnable()) return false;

		// Source lists are compared with ListUtil.isEqual only after the enable flags match.
		if(!(ListUtil.isEqual(getCloudSourceList(), cloudBackupSourceSettings.getCloudSourceList()))) return false;

		return true;
	}

	public CloudBackupSourceSettings clone()
	{
		return (CloudBackupSourceSettings) clone(new CloudBackupSourceSettings());
	}

	public CloudBackupSourceSettings copy(IKey key)
	{
		// Null returns a clone; any other key type is rejected with IllegalArgumentException.
		if(key == null) return clone();

		if(!(key instanceof CloudBackupSourceSettings)) throw new IllegalArgumentException("[CloudBackupSourceSettings.copy] Incompatible type, CloudBackupSourceSettings object is required.");

		return (CloudBackupSourceSettings) super.copy(key);
	}

	public boolean isMatch(IMatch.Criteria criteria)
	{
		if(!(criteria instanceof Policy$Criteria)) return false;

		Policy$Criteria policyCriteria = (Policy$Criteria) criteria;

		// Only the ENABLE flag key is matched; other keys and criteria that are not
		// Policy$Criteria yield false.
		if(PolicyFlag.ENABLE.getKey().equals(policyCriteria.getKey())) return Policy$Criteria.toValue(this.isEnable()).equals(policyCriteria.getValue());

		return false;
	}
}
