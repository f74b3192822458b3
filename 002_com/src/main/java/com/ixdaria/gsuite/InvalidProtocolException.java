package com.ixdaria.gsuite;

public class InvalidProtocolException extends NetShareException
	{
		/**
		 * A null protocol is reported as "Unknown"; no path is attached.
		 */
		public InvalidProtocolException(NetShareProtocol protocol)
			{
				super(null, "Invalid Protocol '" + (protocol != null ? protocol.name() : "Unknown") + "'");
			}
	}
