/*
 * Unchecked net-share failure that carries only a message.
 */
package com.ixdaria.gsuite;

public class NetShareRuntimeException extends RuntimeException
	{
		public NetShareRuntimeException(String message)
			{
				super(message);
			}
	}
