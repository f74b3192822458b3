/*
 * Holds a group's policy: quota, used quota, file size limit, a network-share exclusion flag and a
 * list of user group IDs. All of these are named values in the inherited key store rather than
 * fields. The scalar getters read by a fixed name and fall back to 0 or false when the stored
 * value has another type. The IDs sit in numbered slots user-group-id-1, user-group-id-2 and so
 * on. The per-ID methods walk these slots from 1 until one is missing. Removing an ID rewrites the
 * whole list, while replacing one edits its slot in place.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.StringValue;
import com.ixdaria.afc.cxp.Value;
import com.ixdaria.afc.util.ListUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class GroupPolicySettings extends Key
{
	public GroupPolicySettings()
	{
		// A null ID list leaves the slots untouched, so a default instance starts with no IDs.
		this(0L, 0L, 0L, false, null);
	}
	
	public GroupPolicySettings(long groupQuota, long usedGroupQuota, long fileSizeLimit, boolean excludeNetworkShare, List<String> userGroupIdList)
	{
		super(GroupPolicySettings.class.getName());
		
		setGroupQuota(groupQuota);
		setUsedGroupQuota(usedGroupQuota);
		setFileSizeLimit(fileSizeLimit);
		
		setExcludeNetworkShare(excludeNetworkShare);
		setUserGroupIDList(userGroupIdList);
	}
	
	public long getGroupQuota()
	{
		try
		{
			// A stored value of the wrong type yields 0 instead of an exception.
			return getLongValue("group-quota");
		}
		catch(SettingException$InvalidValueTypeExpt expt)
		{
			return 0L;
		}
	}
	
	public void setGroupQuota(long groupQuota)
	{
		updateValue("group-quota", groupQuota);
	}
	
	public long getUsedGroupQuota()
	{
		try
		{
			return getLongValue("used-group-quota");
		}
		catch(SettingException$InvalidValueTypeExpt expt)
		{
			return 0L;
		}
	}
	
	public void setUsedGroupQuota(long usedGroupQuota)
	{
		updateValue("used-group-quota", usedGroupQuota);
	}
	
	public long getFileSizeLimit()
	{
		try
		{
			return getLongValue("file-size-limit");
		}
		catch(SettingException$InvalidValueTypeExpt expt)
		{
			return 0L;
		}
	}
	
	public void setFileSizeLimit(long fileSizeLimit)
	{
		updateValue("file-size-limit", fileSizeLimit);
	}
	
	public boolean isExcludeNetworkShare()
	{
		try
		{
			return getBooleanValue("exclude-network-share");
		}
		catch(SettingException$InvalidValueTypeExpt expt)
		{
			return false;
		}
	}
	
	public void setExcludeNetworkShare(boolean excludeNetworkShare)
	{
		updateValue("exclude-network-share", excludeNetworkShare);
	}
	
	public LinkedList<String> getUserGroupIDList()
	{
		LinkedList<String> userGroupIDList = new LinkedList<String>();
		// Collects string values in order and stops at the first non-string one, so entries after
		// it are left out of the result.
		for(Value value : getPrefixValues("user-group-id-"))
		{
			if(value instanceof StringValue)
			{
				userGroupIDList.add(((StringValue)value).getString());
			}
			else
			{
				break;
			}
		}
		
		return userGroupIDList;
	}
	
	public void setUserGroupIDList(List<String> userGroupIDList)
	{
		// null means no change; an empty list is still written and so clears the slots.
		if(userGroupIDList == null)
		{
			return;
		}
		
		List<Value> values = new ArrayList<Value>(userGroupIDList.size());
		for(String userGroupID : userGroupIDList)
		{
			values.add(new StringValue("user-group-id-", userGroupID));
		}
		
		// Slot numbering starts at 1, matching the index the lookup methods walk.
		setPrefixValues(values, "user-group-id-", 1);
	}
	
	public void removeUserGroupIDList()
	{
		setPrefixValues(null, "user-group-id-");
	}
	
	public void addUserGroupID(String userGroupID)
	{
		// null, empty and already present IDs are skipped, so this method never adds a duplicate.
		if(userGroupID == null || "".equals(userGroupID))
		{
			return;
		}
		
		if(isExistUserGroupID(userGroupID))
		{
			return;
		}
		
		// Appends to the current prefix values and writes the full list back.
		List<Value> values = getPrefixValues("user-group-id-");
		values.add(new StringValue("user-group-id-", userGroupID));
		
		setPrefixValues(values, "user-group-id-");
	}
	
	public void removeUserGroupID(String userGroupID)
	{
		if(userGroupID == null || "".equals(userGroupID))
		{
			return;
		}
		
		List<String> userGroupIDList = new LinkedList<String>();
		
		// Keeps every ID except the one removed, then rewrites the list: a, b, c minus b becomes a
		// in slot 1 and c in slot 2. Every copy of a repeated ID is dropped.
		int i = 1;
		
		while(true)
		{
			try
			{
				String id = getStringValue("user-group-id-" + i);
				
				if(id == null)
				{
					break;
				}
				
				if(!userGroupID.equals(id))
				{
					userGroupIDList.add(id);
				}
				
				i ++;
			}
			catch(SettingException$InvalidValueTypeExpt expt)
			{
				break;
			}
		}
		
		setUserGroupIDList(userGroupIDList);
	}
	
	public boolean isExistUserGroupID(String userGroupID)
	{
		if(userGroupID == null || "".equals(userGroupID))
		{
			return false;
		}
		
		int i = 1;
		
		while(true)
		{
			try
			{
				// A missing slot or a value of another type ends the scan with false.
				String id = getStringValue("user-group-id-" + i);
				
				if(id == null)
				{
					break;
				}
				
				if(userGroupID.equals(id))
				{
					return true;
				}
				
				i ++;
			}
			catch(SettingException$InvalidValueTypeExpt expt)
			{
				break;
			}
		}
		
		return false;
	}
	
	public void replaceUserGroupID(String oldUserGroupID, String newUserGroupID)
	{
		if(oldUserGroupID == null || "".equals(oldUserGroupID))
		{
			return;
		}
		
		if(newUserGroupID == null || "".equals(newUserGroupID))
		{
			return;
		}
		
		int i = 1;
		
		while(true)
		{
			try
			{
				String id = getStringValue("user-group-id-" + i);
				
				if(id == null)
				{
					// Old ID not found: the new ID is appended instead, unless it is already
					// present; [a, b] with old x and new c gives [a, b, c].
					addUserGroupID(newUserGroupID);
					break;
				}
				
				if(oldUserGroupID.equals(id))
				{
					Value value = getValue("user-group-id-" + i);
					
					if(value instanceof StringValue)
					{
						// Copies the old value's alias and comment into a new value and stores it
						// under the same slot, so the ID keeps its position.
						StringValue stringValue = new StringValue((StringValue)value, ((StringValue)value).getValueAlias(), ((StringValue)value).getComment(), newUserGroupID);
						updateValue("user-group-id-" + i, stringValue);
					}
					
					break;
				}
				
				i ++;
			}
			catch(SettingException$InvalidValueTypeExpt expt)
			{
				break;
			}
		}
	}
	
	@Override
	public boolean equals(Object object)
	{
		// Compares all five settings; the ID lists must match in order.
		if(!(object instanceof GroupPolicySettings))
		{
			return false;
		}
		
		GroupPolicySettings groupSettings = (GroupPolicySettings)object;
		
		if(getGroupQuota() != groupSettings.getGroupQuota())
		{
			return false;
		}
		
		if(getUsedGroupQuota() != groupSettings.getUsedGroupQuota())
		{
			return false;
		}
		
		if(getFileSizeLimit() != groupSettings.getFileSizeLimit())
		{
			return false;
		}
		
		if(isExcludeNetworkShare() != groupSettings.isExcludeNetworkShare())
		{
			return false;
		}
		
		if(!ListUtil.equalsNullable(getUserGroupIDList(), groupSettings.getUserGroupIDList()))
		{
			return false;
		}
		
		return true;
	}
	
	@Override
	public String toString()
	{
		return "Group Policy Settings: "
			+ "Group Quota = " + getGroupQuota()
			+ ", Used Group Quota = " + getUsedGroupQuota()
			+ ", File Size Limit = " + getFileSizeLimit()
			+ ", Exclude Network Share = " + isExcludeNetworkShare()
			+ ", User Group ID List = [" + ListUtil.listToString(getUserGroupIDList()) + "]";
	}
	
	@Override
	public GroupPolicySettings clone()
	{
		return (GroupPolicySettings)clone(new GroupPolicySettings());
	}
	
	@Override
	public GroupPolicySettings copy(IKey key)
	{
		if(key == null)
		{
			return clone();
		}
		
		if(!(key instanceof GroupPolicySettings))
		{
			throw new IllegalArgumentException("[GroupPolicySettings.copy] Incompatible type, GroupPolicySettings object is required.");
		}
		
		return copy((GroupPolicySettings)key);
	}
	
	public GroupPolicySettings copy(GroupPolicySettings key)
	{
		if(key == null)
		{
			return clone();
		}
		
		super.copy(key);
		
		return key;
	}
	
	/**
	 * Overridden only to keep the ID out of JSON output.
	 */
	@JsonIgnore
	@Override
	public String getID()
	{
		return super.getID();
	}
	
	/**
	 * Overridden only to keep the read-only flag out of JSON output.
	 */
	@JsonIgnore
	@Override
	public boolean isReadOnly()
	{
		return super.isReadOnly();
	}

}
