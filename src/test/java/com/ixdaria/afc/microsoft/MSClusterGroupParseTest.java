package com.ixdaria.afc.microsoft;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** Property sizes are stored as 16-bit values, so sizes from 32768 to 65535 must parse back. */
class MSClusterGroupParseTest
{
	@Test
	void commonPropertiesOver32767BytesParseBack() throws Exception
	{
		MSClusterManager$ClusterGroup group = new MSClusterManager$ClusterGroup();
		group.setName("Group1");
		group.setID("id-1");
		group.addCommonProperties(new byte[40000]);
		group.addPrivateProperties(new byte[3]);

		MSClusterManager$ClusterGroup parsed = new MSClusterManager$ClusterGroup();
		byte[] bytes = new byte[50000];
		int length = group.write(bytes, 0, bytes.length);
		parsed.parseBytes(bytes, 0, length);

		assertEquals(40000, parsed.getCommonProperties().length);
		assertEquals(3, parsed.getPrivateProperties().length);
	}
}
