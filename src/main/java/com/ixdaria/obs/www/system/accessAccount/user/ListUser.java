package com.ixdaria.obs.www.system.accessAccount.user;

import com.ixdaria.obs.core.cxp.User;

import java.util.HashMap;
import java.util.Map;

/**
 * The user list's name criteria ("all", the letter ranges "A-B" to "Y-Z", "others"), as the list
 * screens and the JSON ListUsers pick them by the "Criteria" value.
 */
public class ListUser
{
	/** Matches names whose upper-cased first character lies in from..to; from > to matches the ones outside to..from. */
	public static class NameMatcher
	{
		private final char from;
		private final char to;

		public NameMatcher(char from, char to)
		{
			this.from = from;
			this.to = to;
		}

		public boolean matches(String name)
		{
			if (from == Character.MIN_VALUE && to == Character.MAX_VALUE)
			{
				return true;
			}
			if (name == null || name.length() == 0)
			{
				return false;
			}
			char c = Character.toUpperCase(name.charAt(0));
			return from <= to ? from <= c && c <= to : c < to || c > from;
		}

		/** A user matches by its alias (the list searched by alias). */
		public boolean matches(User user)
		{
			return user != null && matches(user.getAlias());
		}
	}

	protected static final Map<String, NameMatcher> nameMatchers = new HashMap<String, NameMatcher>();

	static
	{
		nameMatchers.put("all", new NameMatcher(Character.MIN_VALUE, Character.MAX_VALUE));
		nameMatchers.put("others", new NameMatcher('Z', 'A'));
		for (char c = 'A'; c < 'Z'; c += 2)
		{
			nameMatchers.put(c + "-" + (char) (c + 1), new NameMatcher(c, (char) (c + 1)));
		}
	}

	/** The matcher of the criteria; an unknown criteria matches every name. */
	public static NameMatcher getNameMatcher(String criteria)
	{
		NameMatcher nameMatcher = nameMatchers.get(criteria);
		return nameMatcher != null ? nameMatcher : nameMatchers.get("all");
	}
}
