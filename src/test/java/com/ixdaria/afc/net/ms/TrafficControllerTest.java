package com.ixdaria.afc.net.ms;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixdaria.afc.net.IXProtocol.Option.TrafficLimit;

import org.junit.jupiter.api.Test;

/** Flow control holds a connection back until its rate falls to the limit, counting each second slept once. */
class TrafficControllerTest
{
	@Test
	void waitsUntilRateFallsToLimit()
	{
		TrafficLimit limits = new TrafficLimit();
		TrafficController controller = new TrafficController(limits, 1, 1, null);

		// 2500 bytes sent in no time, then a limit of 1000 bytes per second, always in force
		controller.doFlowControl("c");
		controller.recordTransfer("c", 2500, controller.getStats().get("c").getLastTime());
		limits.add(new com.ixdaria.afc.net.TrafficLimit((byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, 1000L));

		long start = System.currentTimeMillis();
		controller.doFlowControl("c");
		long waited = System.currentTimeMillis() - start;

		// 2500 bytes over 1, 2 and 3 seconds: only the third brings the rate to the limit
		assertTrue(waited >= 2500, "waited " + waited + " ms");
	}
}
