/*
 * Net-share exception for a failed operation on a location.
 */
package com.ixdaria.gsuite;

public class NetShareOperationException extends NetShareException
	{
		public NetShareOperationException(NetShareLocation path, String message)
			{
				super(path, message);
			}
	}
