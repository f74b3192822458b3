/*
 * Declares one method through which an implementer reports whether a stop was requested.
 */
package com.ixdaria.afc.cloud;

public interface PathPrefixSupport {
	boolean isStopRequested();
}
