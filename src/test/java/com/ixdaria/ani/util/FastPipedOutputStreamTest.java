package com.ixdaria.ani.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;

import org.junit.jupiter.api.Test;

class FastPipedOutputStreamTest {

	@Test
	void interruptedWriteOfAFullBlockFailsAndKeepsTheInterrupt() {
		FastPipedOutputStream out = new FastPipedOutputStream(4);
		Thread.currentThread().interrupt();
		try {
			// The block is full, so it is handed to a reader that never comes.
			assertThrows(IOException.class, () -> out.write(new byte[] { 1, 2, 3, 4 }));
			assertTrue(Thread.currentThread().isInterrupted());
		} finally {
			Thread.interrupted();
		}
	}
}
