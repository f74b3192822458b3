package com.ixdaria.rdr.core.util;

import com.ixdaria.rdr.core.dbs.user.User;

import java.util.Comparator;

/**
 * Orderings of the redirector's lists (Users keeps its users by loginNameAscending).
 */
public final class Compare
{
	private Compare()
	{
	}

	/** Users by login name, A before Z as String.compareTo; null names first. */
	public static final Comparator<User> loginNameAscending = Comparator.comparing(User::getLoginName, Comparator.nullsFirst(Comparator.<String>naturalOrder()));
}
