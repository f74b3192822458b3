package com.ixdaria.afc.bfs.rps;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LimitedFileInputStreamTest {

	/** read(byte[]) stops at the limit like read(byte[], int, int). */
	@Test
	void wholeBufferReadKeepsLimit(@TempDir Path dir) throws Exception {
		File f = dir.resolve("data").toFile();
		Files.write(f.toPath(), new byte[100]);
		try (LimitedFileInputStream in = new LimitedFileInputStream(f.getPath(), 10)) {
			assertEquals(10, in.read(new byte[64]));
			assertEquals(-1, in.read(new byte[64]));
		}
	}
}
