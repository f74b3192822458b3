package com.ixdaria.obx.core.restore.file;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.ixdaria.afc.adt.ByteStream;

class DownloadFileSetTest {

	/** The version written by write is read back by parseBytes from its own position. */
	@Test
	void versionSurvivesWriteAndParse() throws Exception {
		DownloadFileSet set = new DownloadFileSet();
		set.set("a.txt", "20240501100000", "", "", "", "", "", "", "", "", 10L, "file", "Current",
				(byte) 0, "", "", (byte) 0, false, "a.txt", "a.txt", (short) 7);
		ByteStream buf = new ByteStream();
		set.write(buf);
		byte[] bytes = buf.toByteArray();

		DownloadFileSet read = new DownloadFileSet();
		read.parseBytes(bytes, 0, bytes.length);
		assertEquals(7, read.getVersion());
	}
}
