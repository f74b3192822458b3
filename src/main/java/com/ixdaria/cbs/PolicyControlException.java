package com.ixdaria.cbs;

/**
 * A group policy change that the operator may not make: a user or group of a higher level, a
 * group of another owner, a duplicated group name. The message is the bracketed tag of the case;
 * the user, the group, the other name and the owner travel in their own fields.
 */
public class PolicyControlException extends Exception
{
	private String userName;
	private String groupName;
	private String name;
	private String owner;

	public PolicyControlException()
	{
		super();
	}

	public PolicyControlException(String message)
	{
		super(message);
	}

	public PolicyControlException(String message, String userName, String groupName, String name, String owner)
	{
		super(message);
		this.userName = userName;
		this.groupName = groupName;
		this.name = name;
		this.owner = owner;
	}

	public String getUserName()
	{
		return userName;
	}

	/** The login name of the user: the same as getUserName. */
	public String getLoginName()
	{
		return userName;
	}

	public String getGroupName()
	{
		return groupName;
	}

	/** The group whose level the user may not reach: the same as getGroupName. */
	public String getLevelName()
	{
		return groupName;
	}

	public String getOwner()
	{
		return owner;
	}
}
