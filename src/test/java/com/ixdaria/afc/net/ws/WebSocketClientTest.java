package com.ixdaria.afc.net.ws;

import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class WebSocketClientTest
{
	private static final String DISABLE = "jdk.internal.httpclient.disableHostnameVerification";

	/** A client made with the plain constructor leaves the JVM's hostname check of other HTTP clients on. */
	@Test
	void plainSecureClientKeepsHostnameCheckOfOtherClients() throws Exception
	{
		System.clearProperty(DISABLE);
		new WebSocketClient<Message>("wss://localhost:1/x")
		{
			@Override
			protected void onMessage(Message message) { }

			@Override
			public void log(String msg) { }

			@Override
			public void log(String msg, Throwable e) { }

			@Override
			public Transcoder<Message> getTranscoder() { return null; }
		};
		String value = System.getProperty(DISABLE);
		System.clearProperty(DISABLE);
		assertNull(value);
	}
}
