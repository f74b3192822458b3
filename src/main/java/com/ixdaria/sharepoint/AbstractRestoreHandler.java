/*
 * Declares an empty abstract base that only subclasses can construct.
 */
package com.ixdaria.sharepoint;

public abstract class AbstractRestoreHandler
{
	protected AbstractRestoreHandler()
	{}
}
