/*
 * Lets an implementer report through isReady whether it is ready.
 */
package com.ixdaria.sharepoint;

public interface Readiness
{
	boolean isReady();
}
