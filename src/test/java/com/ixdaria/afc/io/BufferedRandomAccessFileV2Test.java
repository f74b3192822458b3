package com.ixdaria.afc.io;

import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.EOFException;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BufferedRandomAccessFileV2Test
{
	@TempDir
	Path dir;

	@Test
	void readUtfCutShortByEndOfFileThrowsEof() throws Exception
	{
		// Length prefix 10, but only 3 bytes of the string follow.
		File file = dir.resolve("short.bin").toFile();
		Files.write(file.toPath(), new byte[] { 0, 10, 'a', 'b', 'c' });

		BufferedRandomAccessFileV2 raf = new BufferedRandomAccessFileV2(file, "r", 14, 0, 0, 19, 0, false, false, false, false, 0);
		try
		{
			assertThrows(EOFException.class, raf::readUTF);
		}
		finally
		{
			raf.close();
		}
	}
}
