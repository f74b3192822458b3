package com.ixdaria.afc.util;

import static org.junit.jupiter.api.Assertions.assertNotNull;

import org.junit.jupiter.api.Test;

/** With the path table full, a lock waits for room instead of failing after one short wait. */
class AccessControlTest
{
	@Test
	void waitsForRoomInAFullTable() throws Exception
	{
		AccessControl control = new AccessControl(50L, 40, 1L, null);
		control.lock("a");
		Thread releaser = new Thread(() -> {
			try
			{
				Thread.sleep(300L);
				control.unlock("a");
			}
			catch (InterruptedException e)
			{
				Thread.currentThread().interrupt();
			}
		});
		releaser.start();
		try
		{
			assertNotNull(control.lock("b"));
		}
		finally
		{
			releaser.join();
		}
	}
}
