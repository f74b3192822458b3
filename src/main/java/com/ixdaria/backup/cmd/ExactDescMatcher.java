/*
 * Matches a response error whose description equals the given text exactly and case-sensitively.
 * ClassDescMatcher compares the class name before this check is reached.
 */
package com.ixdaria.backup.cmd;

public class ExactDescMatcher
	extends ClassDescMatcher {
	//////////////////////////////////////////////////////////////////////

	/*
	 * The expected description.
	 */
	private final String description;

//////////////////////////////////////////////////////////////////////
// Constructors

	public ExactDescMatcher(String className, String description) {
		super(className);

		this.description = description;
	}

//////////////////////////////////////////////////////////////////////
// ClassDescMatcher methods

	@Override
	protected boolean matchesDescription(String desc) {
		return desc.equals(description);
	}

//////////////////////////////////////////////////////////////////////

}
