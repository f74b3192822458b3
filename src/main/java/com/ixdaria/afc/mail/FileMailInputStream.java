/*
 * Streams a file that can be read again: it starts with no underlying stream, and each reopen
 * closes any open one and opens the file again.
 */
package com.ixdaria.afc.mail;

import java.io.File;
import java.io.FileInputStream;

public class FileMailInputStream extends MailInputStream
{
	private File file;
	
	public FileMailInputStream(File file)
	{
		super(null);
		this.file = file;
	}
	
	@Override
	public void reopen()
	{
		try
		{
			closeStream();
			in = new FileInputStream(file);
		}
		catch(Throwable e)
		{
			// Errors such as a missing file propagate unwrapped and undeclared.
			throw sneakyThrow(e);
		}
	}
	
	/** Rethrows the given exception unchanged without declaring it. */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
