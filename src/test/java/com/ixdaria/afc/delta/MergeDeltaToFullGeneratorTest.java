package com.ixdaria.afc.delta;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.ixdaria.afc.io.BufferedRandomAccessFile;

class MergeDeltaToFullGeneratorTest {

	/** A used range that runs past the end of the source fails instead of yielding a short file. */
	@Test
	void usedRangePastEndOfSourceFails(@TempDir Path dir) throws Exception {
		File file = dir.resolve("full.bin").toFile();
		Files.write(file.toPath(), new byte[] { 1, 2, 3, 4 });
		BufferedRandomAccessFile source = new BufferedRandomAccessFile(file.getPath(), "r");
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			MergeDeltaToFullGenerator merger = new MergeDeltaToFullGenerator(source, out, null, null, false);
			merger.writeUnit(new CopyBlockOutput(0, 4));
			assertEquals(4, out.size());
			assertThrows(IOException.class, () -> merger.writeUnit(new CopyBlockOutput(2, 10)));
		} finally {
			source.close();
		}
	}
}
