/*
 * Keeps a group's policy as named values under its own key name: group quota, used group quota,
 * file size limit, an exclude-network-share flag and a list of user group IDs. The IDs sit in
 * numbered slots user-group-id-1, user-group-id-2 and so on. Every list method walks the slots
 * from 1 and stops at the first null, so the slots must stay contiguous. Edits that remove IDs
 * therefore rebuild the list and rewrite every slot through setUserGroupIDList. Typed getters
 * return a fixed default when the stored value has the wrong type.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.afc.cxp.StringValue;
import com.ixdaria.afc.cxp.Value;
import com.ixdaria.afc.util.ListUtil;

import java.util.ArrayList;

public class GroupPolicySettings extends Key
{
	/**
	 * Starts with zero quotas, a zero file size limit, network shares not excluded and no user
	 * group IDs.
	 */
	public GroupPolicySettings()
	{
		this(0L, 0L, 0L, false, new ArrayList<String>());
	}
	
	public GroupPolicySettings(long groupQuota, long usedGroupQuota, long fileSizeLimit, boolean excludeNetworkShare, ArrayList<String> userGroupIDList)
	{
		// validate checks for this exact key name, so the two strings must stay identical.
		super("com.ixdaria.obx.cxp.obs.GroupPolicySettings");
		
		setGroupQuota(groupQuota);
		setUsedGroupQuota(usedGroupQuota);
		setFileSizeLimit(fileSizeLimit);
		setExcludeNetworkShare(excludeNetworkShare);
		setUserGroupIDList(userGroupIDList);
	}
	
	/**
	 * Falls back to 0 when the stored value is not a long, as the other long getters below also
	 * do.
	 */
	public long getGroupQuota()
	{
		try
		{
			return getLongValue("group-quota");
		}
		catch(SettingException$InvalidValueTypeExpt ex)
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
		catch(SettingException$InvalidValueTypeExpt ex)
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
		catch(SettingException$InvalidValueTypeExpt ex)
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
		catch(SettingException$InvalidValueTypeExpt ex)
		{
			return false;
		}
	}

	public void setExcludeNetworkShare(boolean excludeNetworkShare)
	{
		updateValue("exclude-network-share", excludeNetworkShare);
	}
	
	/**
	 * Reads the slots in order and stops at the first null, so a gap hides every later slot. The
	 * result is a new list, and changing it does not change this key.
	 */
	public ArrayList<String> getUserGroupIDList()
	{
		ArrayList<String> userGroupIDList = new ArrayList<String>();
		try
		{
			for(int i = 1; true; i++)
			{
				String value = getStringValue("user-group-id-" + i);
				
				if(value != null)
				{
					userGroupIDList.add(value);
				}
				else
				{
					break;
				}
			}
		}
		catch(SettingException$InvalidValueTypeExpt ex) {}
		
		return userGroupIDList;
	}
	
	/**
	 * A null list leaves the stored IDs as they are, while an empty list clears them. Old slots
	 * are removed first so that a shorter list leaves nothing behind; writing [a] over [a,b,c]
	 * would otherwise keep slots 2 and 3.
	 */
	public void setUserGroupIDList(ArrayList<String> userGroupIDList)
	{
		if(userGroupIDList == null)
		{
			return;
		}
		
		removeUserGroupIDList();
		
		for(int i = 0; i < userGroupIDList.size(); i++)
		{
			updateValue("user-group-id-" + (i + 1), userGroupIDList.get(i));
		}
	}
	
	/**
	 * Removes slots from 1 upward until one reads null; either caught exception ends the sweep
	 * without error.
	 */
	public void removeUserGroupIDList()
	{
		try
		{
			for(int i = 1; true; i++)
			{
				if(getStringValue("user-group-id-" + i) != null)
				{
					removeValue("user-group-id-" + i);
				}
				else
				{
					break;
				}
			}
		}
		catch(SettingException$InvalidValueTypeExpt ex) {}
		catch(SettingRuntimeException.ElementNotFoundExpt ex) {}
	}
	
	/**
	 * Ignores null, empty and already stored IDs, so each ID appears once. The new ID goes into
	 * the slot after the last one: with two IDs stored it writes user-group-id-3.
	 */
	public void addUserGroupID(String userGroupID)
	{
		if(userGroupID == null || "".equals(userGroupID))
		{
			return;
		}
		
		if(isExistUserGroupID(userGroupID))
		{
			return;
		}
		else
		{
			updateValue("user-group-id-" + (getUserGroupIDList().size() + 1), userGroupID);
		}
	}
	
	/**
	 * Collects every slot not equal to the ID and rewrites them all so numbering stays contiguous.
	 * Removing b from [a,b,c] leaves slot 1 = a and slot 2 = c.
	 */
	public void removeUserGroupID(String userGroupID)
	{
		if(userGroupID == null || "".equals(userGroupID))
		{
			return;
		}
		
		ArrayList<String> list = new ArrayList<String>();
		try
		{
			for(int i = 1; true; i++)
			{
				String userGroup = getStringValue("user-group-id-" + i);
				
				if(userGroup == null)
				{
					break;
				}
				else if(!userGroupID.equals(userGroup))
				{
					list.add(userGroup);
				}
			}
		}
		catch(SettingException$InvalidValueTypeExpt ex) {}
		
		setUserGroupIDList(list);
	}

	public boolean isExistUserGroupID(String userGroupID)
	{
		if(userGroupID == null || "".equals(userGroupID))
		{
			return false;
		}
		
		try
		{
			for(int i = 1; true; i++)
			{
				String userGroup = getStringValue("user-group-id-" + i);
				
				if(userGroup == null)
				{
					break;
				}
				else if(userGroupID.equals(userGroup))
				{
					return true;
				}
			}
		}
		catch(SettingException$InvalidValueTypeExpt ex) { return false; }
		
		return false;
	}
	
	/**
	 * Changes the first slot equal to the old ID in place through its StringValue, so it keeps its
	 * position. If the old ID is not found, the new ID is appended through addUserGroupID, so
	 * replacing x by c in [a,b] gives [a,b,c]. Null or empty arguments return without any change.
	 */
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
		
		try
		{
			int i = 1;
			while(true)
			{
				String userGroup = getStringValue("user-group-id-" + i);
				
				if(userGroup == null)
				{
					addUserGroupID(newUserGroupID);
					break;
				}
				else if(oldUserGroupID.equals(userGroup))
				{
					Value value = getValue("user-group-id-" + i);
					
					if(value instanceof StringValue)
					{
						((StringValue) value).setString(newUserGroupID);
						break;
					}
				}
				else
				{
					i++;
				}
			}
		}
		catch(SettingException$InvalidValueTypeExpt ex) {}
	}
	
	/**
	 * Only the key name is checked, not the stored values.
	 */
	public void validate()
		throws SettingException
	{
		if(!getKeyName().equals("com.ixdaria.obx.cxp.obs.GroupPolicySettings"))
		{
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.obs.GroupPolicySettings");
		}
	}
	
	/**
	 * Compares through the getters, so values of the wrong type on both sides compare equal as
	 * their defaults.
	 */
	public boolean equals(Object obj)
	{
		if(!(obj instanceof GroupPolicySettings))
		{
			return false;
		}
		
		GroupPolicySettings temp = (GroupPolicySettings)obj;
		if(getGroupQuota() != temp.getGroupQuota())
		{
			return false;
		}
		
		if(getUsedGroupQuota() != temp.getUsedGroupQuota())
		{
			return false;
		}
		
		if(getFileSizeLimit() != temp.getFileSizeLimit())
		{
			return false;
		}
		
		if(isExcludeNetworkShare() != temp.isExcludeNetworkShare())
		{
			return false;
		}
		
		if(!ListUtil.areEqual(getUserGroupIDList(), temp.getUserGroupIDList()))
		{
			return false;
		}
		
		return true;
	}
	
	public String toString()
	{
		StringBuffer buffer = new StringBuffer();
		
		buffer.append("Group Policy Settings:");
		buffer.append(" Group Quota = " + getGroupQuota());
		buffer.append(", Used Group Quota = " + getUsedGroupQuota());
		buffer.append(", File Size Limit = " + getFileSizeLimit());
		buffer.append(", Exclude Network Share = " + isExcludeNetworkShare());
		buffer.append(", User Group ID List = [" + ListUtil.toDisplayString(getUserGroupIDList()) + "]");
		
		return buffer.toString();
	}
	
	public GroupPolicySettings clone()
	{
		return clone(new GroupPolicySettings());
	}
	
	/**
	 * A null target clones into a new instance. Otherwise the target is passed to Key.clone and
	 * returned, so the caller gets back the object it supplied.
	 */
	public GroupPolicySettings clone(GroupPolicySettings clone)
	{
		if(clone == null)
		{
			return clone();
		}
		
		super.clone(clone);
		
		return clone;
	}
}
