package com.ixdaria.afc.net;

/** Network constants. */
public class NetConstants
{
	/** Connect/read timeout of a network request, in milliseconds (one minute: the plainest value its use implies). */
	public static final int TIMEOUT = 60000;
}
