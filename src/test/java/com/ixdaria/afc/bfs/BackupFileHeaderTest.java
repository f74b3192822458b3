package com.ixdaria.afc.bfs;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.ixdaria.cbs.FileHeader;

class BackupFileHeaderTest {

	/** A file saved after another file's client version was loaded keeps its own version. */
	@Test
	void clientVersionIsPerFile(@TempDir Path dir) throws Exception {
		File fa = dir.resolve("a").toFile(), fb = dir.resolve("b").toFile();
		BackupFile a = new BackupFile();
		a.setFile(fa);
		BackupFile b = new BackupFile();
		b.setFile(fb);
		a.setClientVersion("500");
		a.writeHeader(false);
		b.writeHeader(false);
		FileHeader header = new FileHeader(fb, b.getExtFile(fb), 1536, null);
		header.load();
		assertEquals("400", header.getString("CLIENT"));
	}
}
