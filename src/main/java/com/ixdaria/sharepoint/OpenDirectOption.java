/*
 * Option object whose only behaviour is a fixed description used in toString output.
 */
package com.ixdaria.sharepoint;

public class OpenDirectOption
{
	public OpenDirectOption()
	{
	}

	public String toString()
	{
		return "OpenDirect enabled";
	}
}
