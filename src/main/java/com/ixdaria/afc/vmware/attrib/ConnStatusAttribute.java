package com.ixdaria.afc.vmware.attrib;

import com.ixdaria.afc.vmware.IConstants;

/**
 * Written for this build (no part holds it): a VMware object (host, VM) with a connection or
 * power state; the explorer greys, italicises or swaps the icon of an object by it.
 */
public interface ConnStatusAttribute
{
	/**
	 * The object's state; refresh true asks the server again, false gives the state last read
	 * (what the explorer's renderer asks for).
	 */
	IConstants.ConnStatusType getConnStatus(boolean refresh);
}
