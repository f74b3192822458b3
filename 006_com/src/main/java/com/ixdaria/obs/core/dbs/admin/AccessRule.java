/*
 * Holds one named access rule that may be limited to a single user id or to one group id, and
 * decides whether a given user passes it. A user id, when set, takes precedence, and the group id
 * is then never consulted. With neither id set, every caller matches. Null constructor arguments
 * leave the empty-string defaults in place, so the getters never return null.
 */
package com.ixdaria.obs.core.dbs.admin;

import com.ixdaria.afc.cpf.UserGroup;
import com.ixdaria.cbs.ServerContext;

import java.util.Collection;
import java.util.Iterator;

public class AccessRule
{
	private String name = "";

	private String ruleType = "";

	private String label = "";

	private String userId = "";

	private String groupId = "";

	private Collection groups;

	private boolean negated = false;

	public AccessRule(String name, String r, String label)
	{
		this(name, r, label, "", "");
	}

	public AccessRule(String name, String r, String label, String userId, String groupId)
	{
		this(name, r, label, userId, groupId, false);
	}

	/**
	 * The two shorter constructors delegate here with empty user and group ids and negated set to
	 * false.
	 */
	public AccessRule(String name, String r, String label, String userId, String groupId, boolean negated)
	{
		if (name != null)
		{
			this.name = name;
		}
		if (r != null)
		{
			ruleType = r;
		}
		if (label != null)
		{
			this.label = label;
		}
		if (userId != null)
		{
			this.userId = userId;
		}
		if (groupId != null)
		{
			this.groupId = groupId;
		}
		this.negated = negated;
	}

	public String getUserId()
	{
		return userId;
	}

	public String getGroupId()
	{
		return groupId;
	}

	/**
	 * Checks with an empty user id. A rule restricted to a user therefore never matches here, and
	 * a group rule depends on what the group manager returns for the empty id.
	 */
	public boolean matches(String operation, String resource)
	{
		return matchesUser(operation, resource, "");
	}

	/**
	 * Only userId decides the result; operation and resource are not consulted. A null group list
	 * or any exception during the group lookup yields false.
	 */
	public boolean matchesUser(String operation, String resource, String userId)
	{
		if (getUserId().length() > 0)
		{
			if (!userId.equals(getUserId()))
			{
				return false;
			}
		}
		else if (getGroupId().length() > 0)
		{
			try
			{
				boolean inGroup = false;
				// Groups are looked up for the given user on each call.
				Collection groups = ServerContext.getGroupManager().getUserGroups(userId);
				if (groups != null)
				{
					for (Iterator i = groups.iterator(); i.hasNext(); )
					{
						if (((UserGroup)i.next()).getGroupID().equals(getGroupId()))
						{
							inGroup = true;
							break;
						}
					}
				}
				if (inGroup)
				{
					return true;
				}
				else
				{
					return false;
				}
			}
			catch (Exception ex)
			{
				return false;
			}
		}
		return true;
	}

	public String getLabel()
	{
		return label;
	}
}
