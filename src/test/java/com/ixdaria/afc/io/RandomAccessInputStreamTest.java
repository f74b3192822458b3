package com.ixdaria.afc.io;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RandomAccessInputStreamTest
{
	@Test
	void readAfterEndOfFileStaysAtEnd(@TempDir Path dir) throws Exception
	{
		File f = dir.resolve("data.bin").toFile();
		Files.write(f.toPath(), new byte[] { 1, 2, 3 });

		BufferedRandomAccessFile file = new BufferedRandomAccessFile(f.getPath(), "r");
		try
		{
			InputStream in = file.openInputStream(false);
			byte[] b = new byte[8];
			assertEquals(3, in.read(b, 0, 8));
			assertEquals(-1, in.read(b, 0, 8));
			assertEquals(-1, in.read(b, 0, 8));
			in.close();
		}
		finally
		{
			file.close();
		}
	}
}
