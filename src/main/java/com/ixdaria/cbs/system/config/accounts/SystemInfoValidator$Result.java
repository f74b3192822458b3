// Written for this build from its caller (009 SystemInfoValidator): the answer of the system-information check, sent as its name.
package com.ixdaria.cbs.system.config.accounts;

/**
 * PASSED, or the warning that no host name is registered for the admin the client is built for.
 */
public enum SystemInfoValidator$Result
{
	PASSED,
	WARNING_HOST_NAME_EMPTY
}
