/*
 * Calls client.connect() every interval; connect returns immediately while a WebSocket is already
 * set.
 */
package com.ixdaria.afc.net.ws;

import com.ixdaria.afc.util.PeriodicAction;

class ReconnectTask extends PeriodicAction
{
	final WebSocketClient client;

	ReconnectTask( WebSocketClient c, long interval )
	{
		super( interval );

		client = c;
	}

	@Override
	protected void doAction2()
	{
		client.connect();
	}
}
