package com.ixdaria.afc.cloud.dropbox;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.ixdaria.afc.cloud.ProxyInfo;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class DropboxClientConfigTest
{
	@AfterEach
	void restore()
	{
		Authenticator.setDefault(null);
	}

	private static PasswordAuthentication ask(Authenticator.RequestorType type)
	{
		return Authenticator.requestPasswordAuthentication("127.0.0.1", null, 8080, "http", "realm", "basic", null, type);
	}

	/** The proxy authenticator answers the proxy only, and a proxy without password gets an empty one. */
	@Test
	void answersProxyOnly()
	{
		new DropboxClientConfig("app", new ProxyInfo("127.0.0.1", "8080", "user", "secret"));
		assertNull(ask(Authenticator.RequestorType.SERVER));
		PasswordAuthentication auth = ask(Authenticator.RequestorType.PROXY);
		assertEquals("user", auth.getUserName());
		assertEquals("secret", new String(auth.getPassword()));

		new DropboxClientConfig("app", new ProxyInfo("127.0.0.1", "8080", "user", null));
		assertEquals(0, ask(Authenticator.RequestorType.PROXY).getPassword().length);
	}
}
