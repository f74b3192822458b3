/*
 * Writes files and folder trees into zip archives. The public zip overloads fill in defaults
 * (quota flag false, no path filters, stop on error) and end in a method that checks the source,
 * wraps the output in a ZipOutputStream, calls zipRecursive and closes the stream in finally.
 * zipRecursive walks folders depth first, joining entry names with '/', and hands each accepted
 * file to writeZipEntry, which copies it while a CRC32 is computed. The unzip methods forward to
 * UnZipUtil.
 */
package com.ixdaria.afc.util;

import com.ixdaria.afc.io.BackupInputStream;
import com.ixdaria.afc.io.BufferedSocketOutput;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtil
{
	public static void zip(File src, File dest, String entryName) throws IOException
	{
		zip(src, dest, entryName, false);
	}
	
	public static void zip(File src, File dest, String entryName, boolean bIgnoreQuotaExceeded) throws IOException
	{
		// The File overloads open dest themselves and close it in finally, also when zipping
		// fails.
		OutputStream os = new FileOutputStream(dest);

		try
		{
			zip(src, os, entryName, bIgnoreQuotaExceeded);
		}
		finally
		{
			os.close();
		}
	}
	
	public static void zip(File aSrcPath, File aDestFile, String sEntryName, boolean bIgnoreQuotaExceeded, Collection<String> aSubFilePathsAcceptance, Collection<Pattern> aSubFilePathRESkips, boolean bStopOnError) throws IOException
	{
		OutputStream aDestOS = new FileOutputStream(aDestFile);

		try
		{
			zip(aSrcPath, aDestOS, sEntryName, bIgnoreQuotaExceeded, aSubFilePathsAcceptance, aSubFilePathRESkips, bStopOnError);
		}
		finally
		{
			aDestOS.close();
		}
	}
	
	public static void zip(File src, OutputStream os, String entryName) throws IOException
	{
		zip(src, os, entryName, false);
	}
	
	public static void zip(File src, OutputStream os, String entryName, boolean bIgnoreQuotaExceeded )throws IOException
	{
		zip(src, os, entryName, bIgnoreQuotaExceeded, null, null);
	}
	
	public static void zip(File src, OutputStream os, String entryName, boolean bIgnoreQuotaExceeded, Collection<String> subPaths, Collection<Pattern> aSkipPaths) throws IOException
	{
		zip(src, os, entryName, bIgnoreQuotaExceeded, subPaths, aSkipPaths, true);
	}

	public static void zip(File src, OutputStream os, String entryName, boolean bIgnoreQuotaExceeded, Collection<String> subPaths, Collection<Pattern> aSkipPaths, boolean bStopOnError) throws IOException
	{
		// A missing source is reported as IOException before the ZipOutputStream is created, so no
		// zip data is written.
		if (src == null)
			throw new IOException("[ZipUtil.zip] Source path is null");
		else if (!FileUtil.exists(src))
		{
			String sErr = "[ZipUtil.zip] Path '" + src.getAbsolutePath() + "' does not exist";
			throw new IOException(sErr);
		}

		ZipOutputStream zos = new ZipOutputStream(new BufferedSocketOutput(os));

		try
		{
			zipRecursive(src, entryName, zos, bIgnoreQuotaExceeded, subPaths, aSkipPaths, bStopOnError);
		}
		finally
		{
			zos.close();
		}
	}
	
	/**
	 * Zips several files or folders into one archive written to os (EditExport's user export):
	 * each source is stored under entryName + "/" + its own name, or at the top of the archive
	 * when entryName is empty, as the single-source form names its children.
	 */
	public static void zip(Collection<File> srcs, OutputStream os, String entryName, boolean bIgnoreQuotaExceeded, Collection<String> subPaths, Collection<Pattern> aSkipPaths) throws IOException
	{
		if (srcs == null)
			throw new IOException("[ZipUtil.zip] Source list is null");
		// All sources are checked before the ZipOutputStream exists, so one missing source fails
		// the call without writing any entry.
		for (File src : srcs)
		{
			if (src == null || !FileUtil.exists(src))
				throw new IOException("[ZipUtil.zip] Path '" + (src == null ? null : src.getAbsolutePath()) + "' does not exist");
		}

		ZipOutputStream zos = new ZipOutputStream(new BufferedSocketOutput(os));

		try
		{
			for (File src : srcs)
			{
				// For example entryName "export" and a source named a.txt give "export/a.txt"; an
				// empty or null entryName gives "a.txt".
				String sEntryName = (entryName != null && entryName.length() > 0) ? entryName + "/" + src.getName() : src.getName();
				// bStopOnError is fixed to true here, so any failing file ends the whole export.
				zipRecursive(src, sEntryName, zos, bIgnoreQuotaExceeded, subPaths, aSkipPaths, true);
			}
		}
		finally
		{
			zos.close();
		}
	}

	private static void zipRecursive(File src, String entryName, ZipOutputStream zos, boolean bIgnoreQuotaExceeded, Collection<String> subPaths, Collection<Pattern> aSkipPaths ) throws IOException
	{
		zipRecursive(src, entryName, zos, bIgnoreQuotaExceeded, subPaths, aSkipPaths, true);
	}
	
	private static void zipRecursive(File src, String entryName, ZipOutputStream zos, boolean bIgnoreQuotaExceeded, Collection<String> subPaths, Collection<Pattern> aSkipPaths, boolean bStopOnError) throws IOException
	{
		if (src.isDirectory())
		{
			String[] sFns = src.list();
			// list() returns null when the folder cannot be read; such a folder is skipped without
			// an entry or an error.
			if (sFns == null)
				return;
			else if (sFns.length == 0)
			{
				// An empty folder gets an entry ending in '/' so it is recreated on extraction;
				// subPaths and skip patterns are not applied to it.
				ZipEntry zipEntry = new ZipEntry(entryName + "/");

				if (src.lastModified() > -1L)
					zipEntry.setTime(src.lastModified());

				zos.putNextEntry(zipEntry);
			}
			else
			{
				for (int i = 0; i < sFns.length; i++)
				{
				    try
				    {
				        String sEntryName = "";
	                    // With entryName "logs" and child a.log the entry is "logs/a.log"; with an
	                    // empty entryName it is just "a.log".
	                    if (entryName != null && entryName.length() > 0)
	                        sEntryName = entryName + "/";
	                    sEntryName += sFns[i];
	                    File f = new File(src, sFns[i]);
	                    // The six-argument overload passes bStopOnError true, so only the level
	                    // called with false swallows errors: a failure deep inside child folder C
	                    // still aborts the rest of C, and zipping resumes with C's next sibling.
	                    zipRecursive(f, sEntryName, zos, bIgnoreQuotaExceeded, subPaths, aSkipPaths);
				    }
				    catch(IOException e)
				    {
				        if (bStopOnError)
				            throw e;
				    }
				}
			}
		}
		else
		{
			String sEntryName = entryName;
			// Filters apply to files only and use the full entry name: it must be in subPaths when
			// that is non-null, and must not fully match any skip pattern.
			if (subPaths != null && !subPaths.contains(sEntryName))
				return;
			else if (aSkipPaths != null)
			{
				for (Pattern aSkipPath : aSkipPaths)
				{
					if (aSkipPath.matcher(sEntryName).matches())
						return;
				}
			}

			InputStream is;

			if (bIgnoreQuotaExceeded)
				is = BackupInputStream.open(src.getAbsolutePath(), true);
			else
				is = new FileInputStream(src);

			try
			{
				is = new BufferedInputStream(is, 1024*32);

				// The CRC32 is computed from the bytes as they are read, so the file is read once
				// for both data and checksum.
				CheckedInputStream cis = new CheckedInputStream(is, new CRC32());
				try
				{
					writeZipEntry(cis, sEntryName, src.lastModified(), zos);
				}
				finally
				{
					cis.close();
				}
			}
			finally
			{
				is.close();
			}
		}
	}

	private static void writeZipEntry(CheckedInputStream cis, String entryName, long lastModified, ZipOutputStream zos) throws IOException
	{
		byte[] buf = new byte[1024*32];
		ZipEntry zipEntry = new ZipEntry(entryName);

		if (lastModified > -1L)
			zipEntry.setTime(lastModified);

		// The entry is opened before its data, which ZipOutputStream requires; CRC and length are
		// only known after the copy and are set on the entry afterwards.
		zos.putNextEntry(zipEntry);
		
		int bytesRead;
		long len = 0;

		while ((bytesRead = cis.read(buf)) != -1)
		{
			len += bytesRead;
			zos.write(buf, 0, bytesRead);
		}

		zipEntry.setCrc(cis.getChecksum().getValue());

		// setSize is invoked reflectively; failures are ignored
		Class[] parameterTypes = new Class[]
		{ Long.TYPE };
		Object[] arguments = new Object[]
		{ Long.valueOf(len) };
		try
		{
			zipEntry.getClass().getMethod("setSize", parameterTypes).invoke(zipEntry, arguments);
		}
		catch (Exception e)
		{
		}

	}

	/**
	 * The server's names for the unzip side, which this client copy keeps in UnZipUtil:
	 * unzip extracts a zip stream into a folder, unzipOnlyFile opens the first (only) entry.
	 */
	public static void unzip(InputStream zipin, File outputFolder) throws IOException
	{
		// Extracts with overwrite on, no entry filter and no event source.
		UnZipUtil.unzip(zipin, outputFolder);
	}

	public static InputStream unzipOnlyFile(File f) throws IOException
	{
		// Throws IllegalArgumentException for a null file; the caller must close the returned
		// stream, which also closes the zip file.
		return UnZipUtil.openFirstEntry(f);
	}
}
