package com.ixdaria.obx.cxp;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class HostInfoTest {

	@Test
	void aParsedHostIsReplacedByTheSameHostnameInAnyCase() {
		HostInfo info = new HostInfo("{\"Hosts\":[{\"Hostname\":\"node1\",\"CPUSocketNum\":2}]}");
		assertEquals(2, info.getHostItem("NODE1").getCPUSocketNum());

		info.setHostItem(new HostInfo$HostItem("Node1", 4));

		assertEquals(1, info.getHosts().length());
		assertEquals(4, new HostInfo(info.toJSONString()).getHostItem("node1").getCPUSocketNum());
	}
}
