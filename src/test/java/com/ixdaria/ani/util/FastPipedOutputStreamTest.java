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

	@Test
	void writerErrorReachesAReaderAlreadyWaiting() throws Exception {
		FastPipedOutputStream out = new FastPipedOutputStream();
		java.io.InputStream in = out.getPipedInputStream();
		java.util.concurrent.CompletableFuture<Object> result = java.util.concurrent.CompletableFuture.supplyAsync(() -> {
			try {
				return in.read(new byte[8], 0, 8);
			} catch (IOException e) {
				return e;
			}
		});
		Thread.sleep(300); // the reader is now waiting for a block
		out.setWriteException(new IOException("read of the source failed"));
		out.close();
		assertInstanceOf(IOException.class, result.get(10, java.util.concurrent.TimeUnit.SECONDS));
	}
}
