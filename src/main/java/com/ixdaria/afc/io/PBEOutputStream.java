/*
 * Encrypts everything written to it. The constructor writes a fresh IV and salt unencrypted to the
 * target, in the order PBEInputStream reads them back. All later writes and flushes then go
 * through a cipher stream built from them and the password.
 */
package com.ixdaria.afc.io;

import com.ixdaria.afc.util.AppletCryptoUtil;
import com.ixdaria.afc.util.CryptoUtil;
import com.ixdaria.ani.ApplicationInfo;

import javax.crypto.Cipher;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class PBEOutputStream extends FilterOutputStream
{
	private static final CryptoUtil defaultStreamFactory = ApplicationInfo.IS_APPLET ? new AppletCryptoUtil() : new CryptoUtil();

	private boolean closed = false;

	private OutputStream cipherStream;

	public PBEOutputStream(OutputStream out, String passwd) throws IOException
	{
		this(out, passwd, defaultStreamFactory);
	}

	public PBEOutputStream(OutputStream out, String passwd, CryptoUtil streamFactory) throws IOException
	{
		super(out);

		if (passwd == null)
		{
			passwd = "";
		}

		byte[] vector = CryptoUtil.newIv();
		out.write(vector);

		byte[] salt = CryptoUtil.newSalt();
		out.write(salt);

		cipherStream = streamFactory.createCipherStream(out, passwd, salt, vector, Cipher.ENCRYPT_MODE);
	}

	@Override
	public void write(int b) throws IOException
	{
		cipherStream.write(b);
	}

	@Override
	public void write(byte[] b) throws IOException
	{
		cipherStream.write(b);
	}

	@Override
	public void write(byte[] b, int off, int len) throws IOException
	{
		cipherStream.write(b, off, len);
	}

	@Override
	public void flush() throws IOException
	{
		cipherStream.flush();
	}

	@Override
	public void close() throws IOException
	{
		// Repeated close calls do nothing. The flag is set in finally, so even a failed close
		// counts.
		if (closed)
		{
			return;
		}

		try
		{
			cipherStream.close();
		}
		catch (IOException e)
		{
			// close the underlying stream before reporting the failure
			try
			{
				// The underlying stream is still closed when the cipher stream fails to close. If
				// this close also fails, its failure is thrown instead of the cipher's.
				out.close();
			}
			catch (IOException e1)
			{
				throw e1;
			}
			throw e;
		}
		finally
		{
			closed = true;
		}
	}
}
