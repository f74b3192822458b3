package com.ixdaria.afc.io;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The local manager's cached ranges: two ranges read one after the other through one shared file handle. */
class CachedRangeReadTest
{
	@Test
	void rangesShareOneHandleUntilItIsReallyClosed(@TempDir Path dir) throws Exception
	{
		byte[] data = new byte[100];
		for (int i = 0; i < data.length; i++)
			data[i] = (byte) i;
		File f = dir.resolve("data.bin").toFile();
		Files.write(f.toPath(), data);

		CachedRandomAccessFile file = new CachedRandomAccessFile(f, "r");
		try
		{
			file.acquire();
			try (InputStream in = new RangeInputStream(file, 10, 5))
			{
				assertArrayEquals(new byte[] { 10, 11, 12, 13, 14 }, in.readAllBytes());
			}
			// closing the first range gave the handle back without closing it
			file.acquire();
			try (InputStream in = new RangeInputStream(file, 95, 10))
			{
				assertArrayEquals(new byte[] { 95, 96, 97, 98, 99 }, in.readAllBytes());
			}
		}
		finally
		{
			file.closeFile();
		}
	}
}
