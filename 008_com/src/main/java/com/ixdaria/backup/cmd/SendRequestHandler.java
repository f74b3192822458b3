/*
 * Holds a ResponseSource and returns its input stream on request; IOExceptions from the source go
 * straight to the caller.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.util.Sleeper;

import java.io.IOException;
import java.io.InputStream;

public class SendRequestHandler
{
	/**
	 * True only when this system property, read once when the class loads, equals "true" in any
	 * letter case.
	 */
	public final static boolean	DEBUG	= "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obc.core.rpc.SendRequestHandler.debug"));

	private long				timeoutMillis	= 5 * 1000;

	private ResponseSource		connection;

	private Sleeper				monitor			= new Sleeper();

	private static long			requestCounter	= 0;

	public SendRequestHandler(ResponseSource connection)
	{
		this.connection = connection;
	}

	public InputStream getInputStream() throws IOException
	{
		return connection.getInputStream();
	}
}
