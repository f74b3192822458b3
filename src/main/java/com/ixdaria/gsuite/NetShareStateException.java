/*
 * Net-share exception for a share found in an unexpected state.
 */
package com.ixdaria.gsuite;

public class NetShareStateException extends NetShareException
	{
		public NetShareStateException(NetShareLocation path, String message)
			{
				super(path, message);
			}
	}
