/*
 * Thin wrapper whose send delegates to the request's openStream; debugEnabled reads a system
 * property once, when the class loads.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.ani.util.Idle;

import java.io.IOException;
import java.io.InputStream;

public class RequestSender {

	public static final boolean debugEnabled = "true"
			.equalsIgnoreCase(System.getProperty("com.ixdaria.obc.core.rpc.SendRequestHandler.debug")); //$NON-NLS-1$

	private long timeoutMillis = 5000L; // msec

	private RequestBase request;

	private Idle idle = new Idle();

	private static long lastSendTime = 0L;

	public RequestSender(RequestBase req) {
		request = req;
	}

	public InputStream send() throws IOException {
		 return request.openStream();
	
	}
}
