package com.ixdaria.ani.io;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.ByteBuffer;

import org.junit.jupiter.api.Test;

class BlockDataTest {

	@Test
	void aCopyOfARangeAtAnOffsetFillsTheBytesOfThatRange() {
		BlockData block = new BlockData(new byte[] { 1, 2, 3, 4, 5 }, 2, 3, true);
		byte[] out = new byte[3];
		assertEquals(3, block.fill(out, 0, 3));
		assertArrayEquals(new byte[] { 3, 4, 5 }, out);
	}

	@Test
	void recyclingADirectBufferWithoutReuseDoesNotFailTheCaller() {
		BlockData block = new BlockData(ByteBuffer.allocateDirect(16), 0, 16);
		assertDoesNotThrow(() -> block.recycleBuffer(false));
	}
}
