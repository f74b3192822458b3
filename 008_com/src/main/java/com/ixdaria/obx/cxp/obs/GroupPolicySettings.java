/*
 * Setting key for a group policy: a group quota, a used quota, a file size limit, a network-share
 * exclusion flag and a list of user group IDs. Scalar values are stored under fixed keys; when a
 * lookup throws DefaultSettingException they read back as 0 or false. The ID list lives in indexed
 * values whose names start with the user-group-id- prefix. These are read from index 1 upward
 * until a lookup returns null or throws. List edits rebuild and rewrite these values through the
 * prefix helpers, except replaceUserGroupID, which updates one value in place.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.setting.DefaultSettingException;
import com.ixdaria.afc.setting.Key;
import com.ixdaria.afc.setting.Key2;
import com.ixdaria.afc.setting.StringValue;
import com.ixdaria.afc.setting.Value;
import com.ixdaria.afc.util.ListUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class GroupPolicySettings extends Key
{
	public static final String KEY_GROUP_QUOTA        = "group-quota";
	public static final String KEY_USED_GROUP_QUOTA   = "used-group-quota";
	public static final String KEY_FILE_SIZE_LIMIT    = "file-size-limit";
	public static final String KEY_EXCLUDE_NETWORK_SHARE = "exclude-network-share";
	/**
	 * Prefix for list entries; the lookups append the index to it, e.g. user-group-id-1,
	 * user-group-id-2.
	 */
	public static final String KEY_USER_GROUP_ID_LIST = "user-group-id-";
	
	public GroupPolicySettings()
	{
		// A null list leaves the ID entries unset, so the default instance starts with no user
		// group IDs.
		this(0, 0, 0, false, null);
	}
	
	public GroupPolicySettings(long groupQuota, long usedGroupQuota, long fileSizeLimit, boolean excludeNetworkShare, List<String> userGroupIDList)
	{
		super("com.ixdaria.obx.cxp.obs.GroupPolicySettings");
		setGroupQuota(groupQuota);
		setUsedGroupQuota(usedGroupQuota);
		setFileSizeLimit(fileSizeLimit);
		setExcludeNetworkShare(excludeNetworkShare);
		setUserGroupIDList(userGroupIDList);
	}
	
	public long getGroupQuota()
	{
		try
		{
			return getLongValue(KEY_GROUP_QUOTA);
		}
		catch (DefaultSettingException e)
		{
			// A DefaultSettingException from the lookup reads as a quota of 0; the other scalar
			// getters follow the same pattern with 0 or false.
			return 0;
		}
	}
	
	public void setGroupQuota(long groupQuota)
	{
		updateValue(KEY_GROUP_QUOTA, groupQuota);
	}
	
	public long getUsedGroupQuota()
	{
		try
		{
			return getLongValue(KEY_USED_GROUP_QUOTA);
		}
		catch (DefaultSettingException e)
		{
			return 0;
		}
	}
	
	public void setUsedGroupQuota(long usedGroupQuota)
	{
		updateValue(KEY_USED_GROUP_QUOTA, usedGroupQuota);
	}
	
	public long getFileSizeLimit()
	{
		try
		{
			return getLongValue(KEY_FILE_SIZE_LIMIT);
		}
		catch (DefaultSettingException e)
		{
			return 0;
		}
	}
	
	public void setFileSizeLimit(long fileSizeLimit)
	{
		updateValue(KEY_FILE_SIZE_LIMIT, fileSizeLimit);
	}
	
	public boolean isExcludeNetworkShare()
	{
		try
		{
			return getBooleanValue(KEY_EXCLUDE_NETWORK_SHARE);
		}
		catch (DefaultSettingException e)
		{
			return false;
		}
	}
	
	public void setExcludeNetworkShare(boolean excludeNetworkShare)
	{
		updateValue(KEY_EXCLUDE_NETWORK_SHARE, excludeNetworkShare);
	}
	
	public LinkedList<String> getUserGroupIDList()
	{
		LinkedList<String> result = new LinkedList<>();
		
		List<Value> values = getPrefixValues(KEY_USER_GROUP_ID_LIST);
		for (Value value: values)
		{
			// Collection stops at the first value that is not a StringValue, so entries after it
			// are not returned even if they are strings.
			if (!(value instanceof StringValue))
			{
				break;
			}
			else
			{
				result.add(((StringValue)value).getString());
			}
		}
		
		return result;
	}
	
	public void setUserGroupIDList(List<String> userGroupIDList)
	{
		// A null list leaves the stored entries as they are.
		if (userGroupIDList == null) 
		{
			return;
		}
		
		List<Value> values = new ArrayList<Value>(userGroupIDList.size());
		for (String value: userGroupIDList)
		{
			values.add(new StringValue(KEY_USER_GROUP_ID_LIST, value));
		}
	    
		setPrefixValues(values, KEY_USER_GROUP_ID_LIST, 1);
	}
	
	public void removeUserGroupIDList()
	{
		setPrefixValues(null, KEY_USER_GROUP_ID_LIST);
	}
	
	public void addUserGroupID(String userGroupID)
	{
		// Null, empty and already present IDs are ignored, so IDs added through this method appear
		// at most once.
		if (userGroupID == null || "".equals(userGroupID)) return;
		if (isExistUserGroupID(userGroupID)) return;
		List<Value> value = getPrefixValues(KEY_USER_GROUP_ID_LIST);
		value.add(new StringValue(KEY_USER_GROUP_ID_LIST, userGroupID));
		setPrefixValues(value, KEY_USER_GROUP_ID_LIST);
	}
	
	public void removeUserGroupID(String userGroupID)
	{
		if (userGroupID == null || "".equals(userGroupID)) return;
			
		LinkedList<String> result = new LinkedList<String>();
		String tmp       = "";
		int     idx       = 1;
		try
		{
			// Walks user-group-id-1, -2, … until a lookup returns null or throws, keeping every
			// entry that differs; e.g. [a, b, a] with a removed keeps [b], which is then written
			// back.
			while ((tmp = getStringValue(KEY_USER_GROUP_ID_LIST + idx)) != null)
			{
				if(!userGroupID.equals(tmp))
				{
					result.add(tmp);
				}
				idx++;
			}
			
		}
		catch(DefaultSettingException de)
		{
			// Ignore
		}
		setUserGroupIDList(result);
		
	}
	
	public boolean isExistUserGroupID(String userGroupID)
	{
		if (userGroupID == null || "".equals(userGroupID)) return false;
		
		String tmp = "";
		int idx    = 1;
		try
		{
			while ((tmp = getStringValue(KEY_USER_GROUP_ID_LIST + idx)) != null)
			{
				if(userGroupID.equals(tmp))
				{
					return true;
				}
				idx++;
			}
				
		}
		catch(DefaultSettingException de)
		{
			// A DefaultSettingException ends the walk, so an exception past the last entry also
			// counts as not found.
			return false;
		}
		
		return false;
	}
	
	public void replaceUserGroupID(String oldUserGroupID, String newUserGroupID)
	{
		if(oldUserGroupID == null || "".equals(oldUserGroupID)) return;
		if(newUserGroupID == null || "".equals(newUserGroupID)) return;
		
		String tmp = "";
		int idx    = 1;
		Value v;
		try
		{
			while ((tmp = getStringValue(KEY_USER_GROUP_ID_LIST + idx)) != null)
			{
				// On a match, the value is rebuilt with the same alias and comment but the new ID,
				// so it keeps its position in the list.
				if(oldUserGroupID.equals(tmp))
				{
					v = getValue(KEY_USER_GROUP_ID_LIST + idx);
					if(v instanceof StringValue)
					{
						StringValue dsv = (StringValue) v;
						StringValue nv = new StringValue(dsv, dsv.getValueAlias(), dsv.getComment(), newUserGroupID);
						updateValue((KEY_USER_GROUP_ID_LIST + idx), nv);
						return;
					}
				}
				else
				{
					idx++;
				}
			}
		}
		catch(DefaultSettingException de)
		{
			// A DefaultSettingException ends the method without appending; the append below runs
			// only when the walk stops on a null value.
			return;
		}
		
		// Old ID not found: the new ID is added at the end instead, unless it is already present.
		addUserGroupID(newUserGroupID);
	}
	
	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof GroupPolicySettings)) return false;
		
		GroupPolicySettings gsp = (GroupPolicySettings)obj; 
		
		if (getGroupQuota() != gsp.getGroupQuota()) return false;
		if (getUsedGroupQuota() != gsp.getUsedGroupQuota()) return false;
		if (getFileSizeLimit() != gsp.getFileSizeLimit()) return false;
		if (isExcludeNetworkShare() != gsp.isExcludeNetworkShare()) return false;
		// The ID lists are compared as built by getUserGroupIDList, so values after a non-string
		// entry do not count.
		if (!ListUtil.isEqual(getUserGroupIDList(), gsp.getUserGroupIDList())) return false;
		
		return true;
	}
	
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("Group Policy Settings: ");
		sb.append("Group Quota = ").append(getGroupQuota());
		sb.append(", Used Group Quota = ").append(getUsedGroupQuota());
		sb.append(", File Size Limit = ").append(getFileSizeLimit());
		sb.append(", Exclude Network Share = ").append(isExcludeNetworkShare());
		sb.append(", User Group ID List = [").append(ListUtil.toString(getUserGroupIDList())).append("]");
		return sb.toString();
	}
	
	@Override
	public GroupPolicySettings clone()
	{
		return (GroupPolicySettings)clone(new GroupPolicySettings());
	}
	
	@Override
	public GroupPolicySettings copy(Key2 gsp)
	{
		// A null argument yields a clone; a Key2 of another type throws IllegalArgumentException.
		if (gsp == null)
		{
			return clone();
		}
		else if (!(gsp instanceof GroupPolicySettings))
		{
			throw new IllegalArgumentException("[GroupPolicySettings.copy] Incompatible type, GroupPolicySettings object is required.");
		}
		else return copy((GroupPolicySettings)gsp);
	}
	
	public GroupPolicySettings copy(GroupPolicySettings gsp)
	{
		if (gsp == null)
		{
			return clone();
		}
		else
		{
			super.copy(gsp);
			
			// Returns the argument after the parent's copy, not this object.
			return gsp;
		}
	}

	@JsonIgnore
	@Override
	public String getID()
	{
		return super.getID();
	}

	@JsonIgnore
	@Override
	public boolean isReadOnly()
	{
		return super.isReadOnly();
	}
	
}
