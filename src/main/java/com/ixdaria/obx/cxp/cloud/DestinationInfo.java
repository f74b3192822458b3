// Written for this build: the destination view its callers use (CloudDestinationSupport,
// EditDestinationBean, SystemDestinationBean); in no file. AbstractDestination implements it.
package com.ixdaria.obx.cxp.cloud;

/**
 * A destination as seen by the destination checks: its ID, name and cloud type.
 */
public interface DestinationInfo
{
	String getID();

	String getName();

	String getType();
}
