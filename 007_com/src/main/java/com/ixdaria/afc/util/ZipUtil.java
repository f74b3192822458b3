/*
 * Extracts zip archives to disk, lists their top-level names, and opens the first entry of a zip
 * file as a stream. unzip wraps the caller's stream in a ZipInputStream and walks its entries. It
 * filters each entry by top-level name and keeps it inside the output folder through isInside. It
 * then either creates the directory or hands the still-open stream to writeEntry, which copies
 * just the current entry. Both stream-walking methods close the ZipInputStream when done, and that
 * also closes the caller's stream.
 */
package com.ixdaria.afc.util;

import com.ixdaria.afc.io.BufferedSocketOutput;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public class ZipUtil
{
	private static final String lineSeparator = System.getProperty("line.separator");
	
	/**
	 * Extracts every entry, overwriting existing files, with no name filter and no progress
	 * events.
	 */
	public static void unzip(InputStream zipin, File outputFolder) throws IOException
	{
		unzip(zipin, outputFolder, true, null, null);
	}
	
	/**
	 * @param zipin
	 * @param outputFolder
	 * @param isReplace
	 * @param excludeFileList Only top level files and dir are in this list. Only entries under them are unzipped
	 * @param utilEventSource
	 */
	public static void unzip(InputStream zipin, File outputFolder, boolean isReplace, Set<String> excludeFileList, UtilEventSource utilEventSource) throws IOException
	{
		// Stays true until an entry passes every skip check; if it is still true in the finally
		// block, a warning is printed, even when an exception ended the loop.
		boolean isFirstEntry = true;
		int zipFileSum = 0;
		
		BufferedInputStream buffin = new BufferedInputStream(zipin);
		ZipInputStream zin = new ZipInputStream(buffin);
		ZipEntry entry = null;
		
		try
		{
			while((entry = zin.getNextEntry()) != null)
			{
				// Counts only when an event source is given. The post-increment fires on the 513th
				// entry and then resets, so one info event goes out per 513 entries.
				if(utilEventSource != null && zipFileSum++ >= 512)
				{
					utilEventSource.fireInfoEvent("[UnZip.unzip] Unzipping: " + entry.toString());
					zipFileSum = 0;
				}
				
				String entryName = entry.getName();
				if(excludeFileList != null && !excludeFileList.isEmpty())
				{
					// Takes the first path segment as the top-level name, e.g. "docs/a/b.txt"
					// gives "docs"; a name with no slash is matched whole. Entries whose top-level
					// name is not in the set are skipped.
					int i = entryName.indexOf("/");
					if(i != -1 ? !excludeFileList.contains(entryName.substring(0, i)) : !excludeFileList.contains(entryName))
						continue;
				}
				
				if(entry.isDirectory())
				{
					File dir = new File(outputFolder, entryName);
					// Skips entries that would land outside the output folder once the path is
					// canonicalized.
					if(!isInside(outputFolder, dir))
						continue;
					// With isReplace false, anything already at the path is kept and the entry is
					// skipped.
					if(!isReplace && FileUtil.exists(dir))
						continue;
					
					// when creating sub directory, make sure the previous directory is not a file 
					// if it is a file remove it.
					if(FileUtil.isFile(dir))
						FileUtil.delete(dir);
					
					dir.mkdirs();
				}
				else
				{
					File parentf = new File(outputFolder, entryName);
					if(!isInside(outputFolder, parentf))
						continue;
					if(!isReplace && FileUtil.exists(parentf))
						continue;
					
					// writeEntry reads only to the end of the current entry and leaves zin open,
					// so the loop can go on with getNextEntry.
					writeEntry(zin, parentf);
					// Gives the extracted file the modification time stored in the entry.
					parentf.setLastModified(entry.getTime());
				}
				
				isFirstEntry = false;
			}
		}
		finally
		{
			if(isFirstEntry)
			{ // no unzipped
				String pre = DateUtil.getLogTime() + "[UnZip.unzip][Warn] ";
				System.out.println(pre + " No files have been unzipped to '" + outputFolder.getAbsolutePath() + "'. Please make sure that the zip file being unzipped :");
				System.out.println(pre + "  - is not empty");
				System.out.println(pre + "  - is compressed by NORMAL method");
				System.out.println(pre + "  - doesn't have multiple files spanning option enabled.");
			}
			// Closing the ZipInputStream also closes the buffered wrapper and the caller's stream.
			zin.close();
		}
	}
	
	// guards against entries such as "../x" that would resolve outside the output folder
	private static boolean isInside(File folder, File f) throws IOException
	{
		// Appending the separator matters: with base /data/out, a target /data/out2/x shares the
		// prefix /data/out but not /data/out/, so it is rejected, while the folder itself still
		// matches by equality.
		String base = folder.getCanonicalPath();
		String target = f.getCanonicalPath();
		return target.equals(base) || target.startsWith(base + File.separator);
	}
	
	private static void writeEntry(ZipInputStream zin, File f) throws IOException
	{
		// Creates missing parent folders first so the FileOutputStream can open a file in a nested
		// path.
		File parent = new File(f.getParent());
		if(parent != null && !parent.exists())
		{
			parent.mkdirs();
		}
		
		OutputStream fout = new BufferedSocketOutput(new FileOutputStream(f));
		try
		{
			// Copies in 16 KB chunks; read returns -1 at the end of the current entry, not at the
			// end of the archive.
			byte b[] = new byte [16384];
			int c = 0;
			while ((c = zin.read(b)) != -1)
			{
				fout.write(b, 0, c);
			}
		}
		finally
		{
			// Closes the output file even when a read or write fails; zin stays open for the
			// caller.
			fout.close();
		}
	}
	
	/**
	 * Collects the distinct first path segments of all entries, e.g. "zipTest/aa/bb" adds
	 * "zipTest". A name with no slash counts only if it is a directory entry, so a top-level file
	 * such as "readme.txt" adds nothing. The result fits the name filter of unzip, and the
	 * caller's stream is consumed and closed.
	 */
	public static Set<String> getTopLevelDirs(InputStream zipin, UtilEventSource utilEventSource) throws IOException
	{
		BufferedInputStream buffin = new BufferedInputStream(zipin);
		ZipInputStream zin = new ZipInputStream(buffin);
		Set<String> zipFileNameList = new HashSet<String>();
		int zipFileSum = 0;
		try
		{
			ZipEntry entry = null;
			
			while((entry = zin.getNextEntry()) != null)
			{
				// Same progress counting as unzip: one info event per 513 entries when a source is
				// given.
				if(utilEventSource != null && zipFileSum++ >= 512)
				{
					utilEventSource.fireInfoEvent("[UnZip.getTopLevelDirs] Checking top level directory for: " + entry.toString());
					zipFileSum = 0;
				}

				String entryName = entry.getName();
				int i = entryName.indexOf("/");
				if(i != -1)
				{
					// e.g. entryName = zipTest/aa/bb
					// until zipTest
					zipFileNameList.add(entryName.substring(0, i));
				}
				else if(entry.isDirectory())
				{
					// if the root fold is empty, e.g. zipTest
					zipFileNameList.add(entryName);
				}
			}
		}
		finally
		{
			if(zin != null)
				zin.close();
			if(buffin != null)
				buffin.close();
		}
		
		return zipFileNameList;
	}
	
	/**
	 * Rejects null here, before getAbsolutePath is called, then delegates with the absolute path.
	 */
	public static InputStream unzipOnlyFile(File f) throws IOException
	{
		if(f == null)
			throw new IllegalArgumentException("[Unzip.unzipOnlyFile] f cannot be null");
		
		return unzipOnlyFile(f.getAbsolutePath());
	}
	
	public static InputStream unzipOnlyFile(String sPath) throws IOException
	{
		if(sPath == null)
			throw new IllegalArgumentException("[Unzip.unzipOnlyFile] sPath cannot be null");
		
		// The ZipFile must outlive this method because the returned stream reads from it; closing
		// the returned stream closes both.
		final ZipFile zf = new ZipFile(sPath);
		boolean ok = false;
		try
		{
			Enumeration enumt = zf.entries();
			// Takes only the first entry in the archive's enumeration order. An empty archive
			// makes nextElement throw, and the finally block still closes the file.
			ZipEntry entry = (ZipEntry) enumt.nextElement();

			InputStream in = new FilterInputStream(zf.getInputStream(entry))
			{
				@Override
				public void close() throws IOException
				{
					try
					{
						super.close();
					}
					finally
					{
						zf.close();
					}
				}
			};
			// Marks success so the finally block leaves the ZipFile open for the returned stream;
			// any failure before this point closes it.
			ok = true;
			return in;
		}
		finally
		{
			if(!ok)
				zf.close();
		}
	}
}
