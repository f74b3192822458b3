package com.ixdaria.afc.net.ws;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import jakarta.websocket.CloseReason;
import jakarta.websocket.Session;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

class ServiceEndpointTest
{
	private static class Endpoint extends ServiceEndpoint<Message>
	{
		@Override
		protected IEntity createEntity(String name, PeerInfo<Message, String> peer) { return null; }

		@Override
		protected void handleMessage(String name, PeerInfo<Message, String> wsi, Message message) { }

		@Override
		protected void handleEntity(String name, PeerInfo<Message, String> wsi, IEntity entity) { }

		@Override
		protected void handleError(String name, PeerInfo<Message, String> wsi, WebSocketException exception) { }

		@Override
		public Transcoder<Message> getTranscoder() { return null; }
	}

	private static Session session()
	{
		return (Session)Proxy.newProxyInstance(Session.class.getClassLoader(), new Class<?>[] { Session.class }, (proxy, method, args) -> {
			switch (method.getName())
			{
				case "hashCode": return System.identityHashCode(proxy);
				case "equals": return proxy == args[0];
				case "getRequestParameterMap": return Collections.emptyMap();
				default: return null;
			}
		});
	}

	@Test
	void onCloseRemovesOnlyThePeerOfTheClosedSession()
	{
		Endpoint endpoint = new Endpoint();
		Session s1 = session();
		Session s2 = session();
		endpoint.PEERS.put("a", new PeerInfo<Message, String>("a", s1));
		endpoint.PEERS.put("b", new PeerInfo<Message, String>("b", s2));

		endpoint.onClose(s1, new CloseReason(CloseReason.CloseCodes.NORMAL_CLOSURE, ""), "ws", "a");
		endpoint.onClose(s1, new CloseReason(CloseReason.CloseCodes.NORMAL_CLOSURE, ""), "ws", "b");

		assertNull(endpoint.PEERS.get("a"));
		assertNotNull(endpoint.PEERS.get("b"));
	}

	@Test
	void absentRequestParameterGivesEmptyList()
	{
		Endpoint endpoint = new Endpoint();
		PeerInfo<Message, String> peer = new PeerInfo<Message, String>("a", session());

		List<String> values = endpoint.getRequestParameters(peer, "missing");

		assertNotNull(values);
		assertTrue(values.isEmpty());
	}
}
