// Written for this build (in no file): the ungrouped users that GraphService.listUngroupedUsers gives - the
// users that belong to no Microsoft 365 (Unified) group, the only groups the group listing shows. The users
// page is read with each user's transitive memberships (id, groupTypes); the v9 client names this filter
// UnifiedGroupFilter (012 GraphService2.listUngroupedUsers).
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.microsoft.graph.resource.DirectoryObject;
import com.ixdaria.afc.cloud.microsoft.graph.resource.Group;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListUsersResponse;
import com.ixdaria.afc.cloud.microsoft.graph.resource.User;

import java.util.ArrayList;
import java.util.List;

class GroupMembersImpl extends GroupMembers
{
	GroupMembersImpl(GraphService outer, GraphService service, ListUsersResponse response)
	{
		super(service, response);
	}

	@Override
	protected List<User> filterUsers(List<User> users)
	{
		if (users == null)
		{
			return null;
		}
		List<User> ungrouped = new ArrayList<>();
		for (User user : users)
		{
			if (!isInUnifiedGroup(user))
			{
				ungrouped.add(user);
			}
		}
		return ungrouped;
	}

	private static boolean isInUnifiedGroup(User user)
	{
		if (user.getTransitiveMemberOf() == null)
		{
			return false;
		}
		for (DirectoryObject o : user.getTransitiveMemberOf())
		{
			if (o instanceof Group && ((Group) o).getGroupTypes() != null && ((Group) o).getGroupTypes().contains("Unified"))
			{
				return true;
			}
		}
		return false;
	}
}
