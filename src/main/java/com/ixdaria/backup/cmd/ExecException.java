package com.ixdaria.backup.cmd;

import java.io.IOException;

import org.json.JSONObject;

public class ExecException
	extends IOException {
	//////////////////////////////////////////////////////////////////////

	/*
	 * The error code.
	 */
	private int code;

	/*
	 * The response object associated with the error.
	 */
	private final JSONObject response;

	/*
	 * The reason (causing) of the error.
	 */
	private final Object reason;

//////////////////////////////////////////////////////////////////////
// Constructors

	ExecException(int code, JSONObject res, Object reason) {
		this.code = code;
		this.response = res;
		this.reason = reason;
	}

//////////////////////////////////////////////////////////////////////
// Public methods

	/*
	 * Tests whether this exception corresponds to any one of the
	 * registered matchers. If a successful match is found, the
	 * method returns false. If no match is found/defined, the
	 * exception is treated as unhandled and the method returns
	 * true.
	 */
	public boolean isUnhandled(ClassDescMatcher[] matchers) {
		// Having no matchers means the error cannot be handled, so it always counts as unhandled.
		if (matchers == null || matchers.length == 0) {
			return true;
		}

		// Only a JSON object reason can be matched; any other reason, including null, counts as
		// unhandled.
		if (!(reason instanceof JSONObject)) {
			return true;
		}

		// The first matcher that succeeds ends the search; the order of matchers does not change
		// the result.
		for (ClassDescMatcher m : matchers) {
			if (m.matches((JSONObject)reason)) {
				return false;
			}
		}

		return true;
	}

//////////////////////////////////////////////////////////////////////
// Method overrides

	@Override
	public String getMessage() {
		String res = response != null ? response.toString() : "n/a";
		// A null response prints as "n/a", while the reason is dereferenced directly.
		return "<" + code + "> Fail to execute: " + res + ". Reason: "
			+ reason.toString();
	}

//////////////////////////////////////////////////////////////////////

}
