package com.ixdaria.afc.net.ms;

import static org.junit.jupiter.api.Assertions.*;

import java.net.ServerSocket;
import java.time.Duration;

import org.junit.jupiter.api.Test;

import com.ixdaria.afc.net.IXProtocol.Option.TrafficLimit;
import com.ixdaria.sharepoint.ConnectionType;

class ClientConnectionManagerTest {

	/** A connection that cannot be made gives its slot back, so the next acquire fails too instead of waiting for ever. */
	@Test
	void failedConnectReleasesItsSlot() throws Exception {
		int port;
		try (ServerSocket ss = new ServerSocket(0)) {
			port = ss.getLocalPort();
		}
		DefaultTrafficController flow = new DefaultTrafficController(new TrafficLimit(), 1, 4, false, false, ConnectionType.DIRECT, null);
		ClientConnectionManager mgr = new ClientConnectionManager(flow, null);
		ConnectionInfo info = new ConnectionInfo("c", "127.0.0.1", Integer.toString(port), null, null, null, null, null, null, ConnectionType.DIRECT);

		assertThrows(InitException.class, () -> mgr.acquireClient(info));
		assertTimeoutPreemptively(Duration.ofSeconds(10), () -> {
			assertThrows(InitException.class, () -> mgr.acquireClient(info));
		});
	}
}
