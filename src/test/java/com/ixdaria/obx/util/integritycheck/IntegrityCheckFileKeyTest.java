package com.ixdaria.obx.util.integritycheck;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class IntegrityCheckFileKeyTest {

	/** A key read back from its own bytes has the same destination and file name. */
	@Test
	void parsesTheBytesItWrites() {
		IntegrityCheck$FileKey key = new IntegrityCheck$FileKey(7L, "docs/report.txt");
		byte[] b = key.getBytes().toByteArray();
		IntegrityCheck$FileKey read = new IntegrityCheck$FileKey();
		assertEquals(b.length, read.parseBytes(b, 0, b.length));
		assertEquals(key.toString(), read.toString());
	}
}
