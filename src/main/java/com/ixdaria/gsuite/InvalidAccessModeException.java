/*
 * Unchecked exception naming a rejected access mode, or "Unknown" when the mode is null.
 */
package com.ixdaria.gsuite;

public class InvalidAccessModeException extends RuntimeException
	{
		public InvalidAccessModeException(NetShareMode mode)
			{
				super("Invalid Access Mode '" + (mode != null ? mode.toString() : "Unknown") + "'");
			}
	}
