// Written for this build (in no file): the link the v6 to v7 user group migration records; members
// taken from its callers (007 UserGroupSetting.migrateUserGroups builds it, 007 PolicyGroupXmlParser
// reads it to carry a v6 policy group's assignments over to the migrated user groups).
package com.ixdaria.cbs;

/**
 * One v6 user group as migrated for one client type: the client type ("OBM" or "ACB"), the v6 user
 * group id and the id of the v7 user group made from it.
 */
public class PolicyUserGroupLink
{
	private final String userType;

	private final String groupId;

	private final String userGroupId;

	public PolicyUserGroupLink(String userType, String groupId, String userGroupId)
	{
		this.userType = userType;
		this.groupId = groupId;
		this.userGroupId = userGroupId;
	}

	/** The client type the migrated group is for: "OBM" or "ACB". */
	public String getUserType()
	{
		return userType;
	}

	/** The v6 user group id. */
	public String getGroupId()
	{
		return groupId;
	}

	/** The id of the v7 user group migrated from it. */
	public String getUserGroupId()
	{
		return userGroupId;
	}
}
