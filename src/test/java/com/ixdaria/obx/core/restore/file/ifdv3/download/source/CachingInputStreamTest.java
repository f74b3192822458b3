package com.ixdaria.obx.core.restore.file.ifdv3.download.source;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CachingInputStreamTest {

	/** A source that fails while a reader waits for data makes the read throw instead of waiting forever. */
	@Test
	void sourceFailureEndsWaitingRead(@TempDir File dir) throws Exception {
		InputStream failing = new InputStream() {
			@Override
			public int read() throws IOException {
				try { Thread.sleep(300); } catch (InterruptedException e) {}
				throw new IOException("source failed");
			}
		};
		try (CachingInputStream in = new CachingInputStream(failing, "a.bak", 10, new File(dir, "a.bak"), null)) {
			assertTimeoutPreemptively(Duration.ofSeconds(5), () -> assertThrows(IOException.class, () -> in.read(new byte[10], 0, 10)));
		}
	}

	/** A single-byte read that waits at the end of a slow source gets -1, not a zero byte. */
	@Test
	void singleByteReadAtEndGetsEndOfStream(@TempDir File dir) throws Exception {
		InputStream slowEmpty = new InputStream() {
			@Override
			public int read() throws IOException {
				try { Thread.sleep(300); } catch (InterruptedException e) {}
				return -1;
			}
		};
		try (CachingInputStream in = new CachingInputStream(slowEmpty, "b.bak", 0, new File(dir, "b.bak"), null)) {
			assertTimeoutPreemptively(Duration.ofSeconds(5), () -> assertEquals(-1, in.read()));
		}
	}
}
