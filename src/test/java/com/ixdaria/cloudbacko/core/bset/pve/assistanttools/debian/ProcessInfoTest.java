package com.ixdaria.cloudbacko.core.bset.pve.assistanttools.debian;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ProcessInfoTest {

	@Test
	void findsAProcessStartedWithoutArguments() {
		ProcessInfo info = ProcessInfo.parse("root         1     0  0 May22 ?        00:00:56 /sbin/init", "/sbin/init");

		assertNotNull(info);
		assertEquals("1", info.pid);
		assertEquals("", info.args);
	}
}
