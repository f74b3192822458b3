/*
 * Net-share exception naming the current OS; it has no location, so no path is appended to its
 * message.
 */
package com.ixdaria.gsuite;

import com.ixdaria.afc.SystemInfo;

public class InvalidPlatformException extends NetShareException
	{
		public InvalidPlatformException()
			{
				super(null, "Invalid Platform '" + SystemInfo.OS_NAME + "'");
			}
	}
