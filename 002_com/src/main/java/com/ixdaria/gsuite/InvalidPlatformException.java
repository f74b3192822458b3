package com.ixdaria.gsuite;

public class InvalidPlatformException extends NetShareException
	{
		/**
		 * Carries no path; the message names the current platform.
		 */
		public InvalidPlatformException()
			{
				super(null, "Invalid Platform '" + Platform.NAME + "'");
			}
	}
