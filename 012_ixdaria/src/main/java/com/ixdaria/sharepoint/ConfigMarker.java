/*
 * Empty marker interface; implementing it adds no methods or behavior.
 */
package com.ixdaria.sharepoint;

public interface ConfigMarker
{
	
}
