package com.ixdaria.afc.io;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;

import org.junit.jupiter.api.Test;

/** A file backed up through the encrypting read stream gives the bytes the writing path gives, and restores. */
class EncryptOnReadTest
{
	@Test
	void encryptOnReadMatchesWritePathAndDecrypts() throws Exception
	{
		byte[] data = new byte[200000];
		new Random(7).nextBytes(data);
		for (int i = 0; i < data.length; i += 3)
			data[i] = 0; // compressible
		CryptoSettings crypto = new CryptoSettings("user key", "AES", "CBC", "PKCS7Padding", 256);

		BaseCacheStream in = crypto.wrapInputStream(new ByteArrayInputStream(data), data.length, new StreamOptions(true, true, false));
		byte[] encrypted = in.readAllBytes();
		in.close();

		ByteArrayOutputStream written = new ByteArrayOutputStream();
		try (OutputStream out = crypto.wrapOutputStream(written))
		{
			out.write(data);
		}
		assertArrayEquals(written.toByteArray(), encrypted);
		assertEquals(data.length, in.getReadLength());
		assertEquals(encrypted.length, in.getUploadedLength());

		try (InputStream restored = crypto.decrypt(new ByteArrayInputStream(encrypted)))
		{
			assertArrayEquals(data, restored.readAllBytes());
		}
	}
}
