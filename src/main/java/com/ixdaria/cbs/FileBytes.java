/*
 * Whole-file read and write helpers, plus uppercase hex formatting. readFile never throws: a null
 * or missing file, or any read failure, gives a one-byte array, which a caller cannot tell apart
 * from a real one-byte file. writeFile rethrows failures unchecked.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.FileUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileBytes
{
	private static final char[] HEX_CHARS = "0123456789ABCDEF".toCharArray();

	public static byte[] readFile(File file)
	{
		if (file == null || !FileUtil.exists(file))
		{
			return new byte[1];
		}

		try {
			InputStream in = null;
			try
			{
				in = new FileInputStream(file);
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				int bytesRead = 0;
				byte[] buffer = new byte[8192];
				try
				{
					// Stops when read returns 0 or -1.
					while((bytesRead = in.read(buffer)) > 0)
					{
						bos.write(buffer, 0, bytesRead);
					}
				}
				finally
				{
					bos.close();
				}
				return bos.toByteArray();
			}
			catch (Exception ex)
			{
				return new byte[1];
			}
			finally
			{
				if (in != null)
				{
					in.close();
				}
			}
		}
		catch (IOException ex)
		{
			return new byte[1];
		}
	}

	public static void writeFile(File file, byte[] bytes)
	{
		try
		{
			OutputStream out = null;
			try
			{
				out = new FileOutputStream(file);
				out.write(bytes);
			}
			finally
			{
				if (out != null)
				{
					out.close();
				}
			}
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	public static String toHex(byte[] buffer)
	{
		char[] hexChars = new char[buffer.length * 2];
		for (int j = 0; j < buffer.length; j++)
		{
			// Each byte becomes two characters. For example, -1 masks to 0xFF and gives "FF", and
			// 10 gives "0A".
			int v = buffer[j] & 0xFF;
			hexChars[j * 2] = HEX_CHARS[v >>> 4];
			hexChars[j * 2 + 1] = HEX_CHARS[v & 0x0F];
		}
		return new String(hexChars);
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
	{
		throw (T)t;
	}
}
