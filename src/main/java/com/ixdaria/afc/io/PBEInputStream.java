/*
 * Decrypts a stream written by PBEOutputStream. The constructor consumes an IV and then a salt, 16
 * bytes each, from the head of the source. It hands the rest of the source to a cipher stream
 * built from them and the password. Every read, skip, mark, reset and close call is forwarded to
 * that cipher stream.
 */
package com.ixdaria.afc.io;

import com.ixdaria.afc.util.AppletCryptoUtil;
import com.ixdaria.afc.util.CryptoUtil;
import com.ixdaria.ani.ApplicationInfo;

import javax.crypto.Cipher;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class PBEInputStream extends FilterInputStream
{
        /**
         * The applet variant is chosen once, at class load, when ApplicationInfo.IS_APPLET is set.
         */
        private static final CryptoUtil defaultStreamFactory = ApplicationInfo.IS_APPLET ? new AppletCryptoUtil() : new CryptoUtil();
	private InputStream cipherStream;

	public PBEInputStream(InputStream in, String passwd) throws IOException
	{
		this(in, passwd, defaultStreamFactory);
	}

	public PBEInputStream(InputStream in, String passwd, CryptoUtil streamFactory) throws IOException
	{
		super(in);

		// A null password is treated as empty.
		if (passwd == null)
		{
			passwd = "";
		}

		byte[] iv = new byte[16];
		int n = iv.length;
		// Loops because read may return fewer bytes than asked; reaching the end of the stream
		// before 16 bytes fails construction.
		while (n != 0)
		{
			int len = in.read(iv, iv.length - n, n);
			if (len == -1)
			{
				throw new IOException("[PBEInputStream.init] Failed to obtain IV from input stream");
			}

			n -= len;
		}

		byte[] salt = new byte[16];
		n = salt.length;
		while (n != 0)
		{
			int len = in.read(salt, salt.length - n, n);
			if (len == -1)
			{
				throw new IOException("[PBEInputStream.init] Failed to obtain salt from input stream");
			}

			n -= len;
		}

		// Reading the IV and then the salt matches the order in which the writer emits them.
		cipherStream = streamFactory.createCipherStream(in, passwd, salt, iv, Cipher.DECRYPT_MODE);
	}

	@Override
	public int read(byte[] b) throws IOException
	{
		return cipherStream.read(b);
	}

	@Override
	public int read() throws IOException
	{
		return cipherStream.read();
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException
	{
		return cipherStream.read(b, off, len);
	}

	@Override
	public void close() throws IOException
	{
		cipherStream.close();
	}

	@Override
	public long skip(long n) throws IOException
	{
		return cipherStream.skip(n);
	}

	@Override
	public int available() throws IOException
	{
		return cipherStream.available();
	}

	@Override
	public void reset() throws IOException
	{
		cipherStream.reset();
	}

	@Override
	public void mark(int readlimit)
	{
		cipherStream.mark(readlimit);
	}

	@Override
	public boolean markSupported()
	{
		return cipherStream.markSupported();
	}
}
