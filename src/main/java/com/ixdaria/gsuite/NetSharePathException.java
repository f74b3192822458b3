/*
 * Net-share exception for an invalid or missing share path; mountVerified raises it.
 */
package com.ixdaria.gsuite;

public class NetSharePathException extends NetShareException
	{
		public NetSharePathException(NetShareLocation path, String message)
			{
				super(path, message);
			}
	}
