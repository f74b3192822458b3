package com.ixdaria.obs.core.dbs.admin;

import java.util.List;

/**
 * The change-list recorder ShowAccess calls while it compares an old and a new user profile: each
 * addChange adds one ChangeRecord to changes only when the two values differ and tells whether it
 * did. The comparisons are AdminLog's (booleans as "Y"/"N", null strings as empty, passwords
 * masked).
 */
public class ChangeLogHelper
{
	public static boolean addChange(List<ChangeRecord> changes, String name, boolean oldValue, boolean newValue)
	{
		return AdminLog.addBooleanChange(changes, name, oldValue, newValue);
	}

	public static boolean addChange(List<ChangeRecord> changes, String name, long oldValue, long newValue)
	{
		return AdminLog.addLongChange(changes, name, oldValue, newValue);
	}

	public static boolean addChange(List<ChangeRecord> changes, String name, String oldValue, String newValue)
	{
		return AdminLog.addStringChange(changes, name, oldValue, newValue);
	}

	public static boolean addChange(List<ChangeRecord> changes, String name, String oldValue, String newValue, boolean isPassword)
	{
		return AdminLog.addMaskedStringChange(changes, name, oldValue, newValue, isPassword);
	}
}
