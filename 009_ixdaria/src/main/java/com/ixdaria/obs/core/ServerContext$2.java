/*
 * Sends one request with the stored URL and parameters through the given HttpRequester. An
 * IOException is only printed and never rethrown from run.
 */
package com.ixdaria.obs.core;

import com.ixdaria.afc.net.HttpRequester;

import java.io.IOException;
import java.util.HashMap;

class ServerContext$2 implements Runnable 
{
	final HttpRequester client;
	final String url;
	final HashMap params;

	ServerContext$2(HttpRequester requester, String requestUrl, HashMap requestParams)
	{
		client = requester;
		url = requestUrl;
		params = requestParams;
	}

	@Override
	public void run()
	{
		try
		{
			client.send(url, params, true);
		}
		catch (IOException e1)
		{
			e1.printStackTrace();
		}
	}
}
