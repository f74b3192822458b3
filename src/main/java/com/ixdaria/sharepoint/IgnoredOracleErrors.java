package com.ixdaria.sharepoint;

import java.util.HashSet;

/**
 * Oracle errors that can be ignored
 */
final class IgnoredOracleErrors extends HashSet
{
	/**
	 * These codes are listed as errors that can be ignored.
	 */
	IgnoredOracleErrors()
	{
		super();
		add("ORA-12505");
		add("SP2-0751");
	}
}
