package com.ixdaria.backup.cmd;

import org.json.JSONObject;

/**
 * Matches a response error JSON object by its "class" field, then by a subclass-defined test on
 * its "desc" field.
 */
public abstract class ClassDescMatcher {
	//////////////////////////////////////////////////////////////////////

	/*
	 * The expected class name.
	 */
	private final String className;

//////////////////////////////////////////////////////////////////////
// Constructors

	protected ClassDescMatcher(String className) {
		this.className = className;
	}

//////////////////////////////////////////////////////////////////////
// Protected methods

	/*
	 * Tests whether the given response error corresponds to the
	 * error class/desc pair captured by this matcher.
	 */
	protected boolean matches(JSONObject err) {
		if (err == null) {
			return false;
		}

		// A missing "class" yields an empty string, which matches only a matcher built with an
		// empty class name.
		String clz = err.optString("class");
		if (!className.equals(clz)) {
			return false;
		}

		String desc = err.optString("desc");
		return matchesDescription(desc);
	}

	/*
	 * Tests whether the given description meets the criteria captured
	 * by this class.
	 */
	protected abstract boolean matchesDescription(String desc);

//////////////////////////////////////////////////////////////////////

}
