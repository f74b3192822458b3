package com.ixdaria.afc.delta;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

import com.ixdaria.afc.delta.DeltaConstants.ChunkChecksum;
import com.ixdaria.afc.delta.DeltaConstants.ChunkChecksum.ChecksumTypes;

class ChunkChecksumTest {

	/** A checksum read back from its stored bytes and type code matches a fresh compute of the same data; other data does not. */
	@Test
	void storedChecksumMatchesRecomputedData() {
		byte[] data = "123456789".getBytes(StandardCharsets.US_ASCII);
		ChunkChecksum computed = ChunkChecksum.compute(data, 0, data.length, ChecksumTypes.CRC32);
		// The standard CRC-32 check value of "123456789", big-endian.
		assertEquals("CBF43926", computed.toString());

		ChunkChecksum stored = new ChunkChecksum(computed.getValue(), ChecksumTypes.CRC32.getTypeCode());
		assertEquals(computed, stored);
		assertTrue(stored.isValid());
		assertNotEquals(computed, ChunkChecksum.compute(data, 1, data.length - 1, ChecksumTypes.CRC32));
	}

	/** DUMMY checksums keep no bytes and match each other whatever bytes were given, but never a real checksum. */
	@Test
	void dummyMatchesOnlyDummy() {
		ChunkChecksum a = new ChunkChecksum(new byte[] { 1, 2 }, ChecksumTypes.DUMMY.getTypeCode());
		ChunkChecksum b = ChunkChecksum.compute(new byte[] { 9 }, 0, 1, ChecksumTypes.DUMMY);
		assertEquals(a, b);
		assertEquals(0, a.getValue().length);
		assertNotEquals(a, ChunkChecksum.compute(new byte[0], 0, 0, ChecksumTypes.CRC32));
	}
}
