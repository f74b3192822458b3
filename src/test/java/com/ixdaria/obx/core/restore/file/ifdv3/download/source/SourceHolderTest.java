package com.ixdaria.obx.core.restore.file.ifdv3.download.source;

import static org.junit.jupiter.api.Assertions.*;

import java.time.Duration;

import com.ixdaria.afc.bfs.FileChunk;

import org.junit.jupiter.api.Test;

class SourceHolderTest {

	/** A source that fails to build leaves the lock free, so the next open on another thread does not wait forever. */
	@Test
	void failedOpenReleasesTheLock() {
		SourceHolder holder = new SourceHolder(null, null, new FileChunk(), null, null, null, null);
		assertThrows(RuntimeException.class, holder::openSource);
		assertTimeoutPreemptively(Duration.ofSeconds(5), () -> assertThrows(RuntimeException.class, holder::openSource));
	}
}
