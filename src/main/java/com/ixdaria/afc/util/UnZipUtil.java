package com.ixdaria.afc.util;

import com.ixdaria.afc.io.BufferedSocketOutput;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Extracts a zip stream into a directory, skipping entries whose canonical path would fall outside
 * that directory.
 */
public class UnZipUtil
{
	private final static String LINE_SEPARATOR = System.getProperty("line.separator");
	
	/**
	 * Extracts every entry, overwriting existing files, with no event reporting.
	 */
	public static void unzip(InputStream is, File dest) throws IOException 
	{
		unzip(is, dest, true, null, null);
	}
	
	/**
	 * A null or empty entriesToExtract extracts everything; otherwise only entries whose first
	 * path segment is in the set are extracted. The stream is always closed, even on failure.
	 */
	public static void unzip(InputStream is, File dest, boolean overwrite, Set<String> entriesToExtract, UtilEventSource eUI) throws IOException 
	{
		BufferedInputStream bis = new BufferedInputStream(is);
		ZipInputStream zis = new ZipInputStream(bis);
		boolean emptyZip = true;
		
		try
		{
			int cnt=0;

			// Traverse through each entry in the list
			ZipEntry entry;
			while ((entry = zis.getNextEntry()) != null)
			{
				// Only one info event is fired per 513 entries, so large archives do not flood
				// listeners.
				if (eUI != null && cnt++ >= 512)
		        {
					String outMsg = "[UnZip.unzip] Unzipping: " + entry.toString();
					eUI.fireInfoEvent(outMsg);
					cnt = 0;
		        }

				String entryName = entry.getName();

				// if entriesToExtract is not null, only unzip the entry defined in entriesToExtract
				if (entriesToExtract != null && !entriesToExtract.isEmpty())
				{
					// The first segment before "/" is matched, so "docs/a.txt" is kept when the
					// set holds "docs".
					int iPos = entryName.indexOf("/");
					if ((iPos != -1 && !entriesToExtract.contains(entryName.substring(0, iPos)))
							|| (iPos == -1 && !entriesToExtract.contains(entryName)))
						continue;
				}

				// skip entries that would be extracted outside dest
				if (!isInside(dest, new File(dest, entryName)))
					continue;

				// Traversal entries such as "../x" resolve outside dest and are skipped without
				// any error.
				File f;
				if (entry.isDirectory())
				{
					f = new File(dest, entryName);
					if (!overwrite && FileUtil.exists(f))
						continue;

					// A plain file in the way of a directory entry is deleted so mkdirs can
					// succeed.
					if (FileUtil.isFile(f))
						FileUtil.delete(f);

					f.mkdirs();
				}
				else
				{
					f = new File(dest, entryName);
					if (!overwrite && FileUtil.exists(f))
						continue;

					// The entry is read to its end from zis, which must happen before the next
					// getNextEntry call.
					extractEntry(zis, f);

					// file timestamp
					long time = entry.getTime();
					// The timestamp is set after the stream closes, because the write would
					// otherwise update it again.
					f.setLastModified(time);
				}

				// Reached only by entries actually written, so a zip whose entries were all
				// filtered or skipped still counts as empty.
				emptyZip = false;
			}
		}
		finally
		{
			// Only a warning is printed here; an empty result never throws.
			if (emptyZip)
			{
				String msg = DateUtil.getTimestamp() + "[UnZip.unzip][Warn] ";
				System.out.println(msg + " No files have been unzipped to '" + dest.getAbsolutePath() + "'. Please make sure that the zip file being unzipped :");
				System.out.println(msg + "  - is not empty");
				System.out.println(msg + "  - is compressed by NORMAL method");
				System.out.println(msg + "  - doesn't have multiple files spanning option enabled.");
			}

			zis.close();
		}
	}

	/**
	 * Canonical paths resolve "..", so a string prefix check is enough. The separator is appended
	 * so that "/a/bc" is not taken as inside "/a/b".
	 */
	private static boolean isInside(File dir, File f) throws IOException
	{
		String sDir = dir.getCanonicalPath();
		String sPath = f.getCanonicalPath();
		if (sPath.equals(sDir))
			return true;

		String sPrefix = sDir.endsWith(File.separator) ? sDir : sDir + File.separator;
		return sPath.startsWith(sPrefix);
	}

	private static void extractEntry(ZipInputStream zis, File f) throws IOException
	{
		OutputStream os;
		// f always has a parent here, because it was built as new File(dest, name).
		File dir = new File(f.getParent());
		if (dir != null && !dir.exists())
			dir.mkdirs();

		os = new BufferedSocketOutput(new FileOutputStream(f));

		try
		{
			byte[] buf = new byte[1024*16];
			int bytesRead = 0, cnt = 0;
			while ((bytesRead = zis.read(buf)) != -1)
			{
				os.write(buf, 0, bytesRead);
			}
		}
		finally
		{
			os.close();
		}
	}

	/**
	 * Open the specified zip file, retrieve the first entry, and return a stream that reads
	 * decompressed data. Use this method only if the user is aware that the zip file only contains on file.
	 * The user must remember close the returned <code>InputStream</code> to close
	 * the zip file. Example:
	 *  <blockquote><pre>
	 *  InputStream is;
	 *  try {
	 *     is = UnZipUtil.openFirstEntry(new File("myfile.zip"));
	 *     // instructions to read the data; usually there is a
	 *     // loop which reads bytes from the stream until the
	 *     // end of file is reached.
	 *  } finally {
	 *     // Then, even if after an
	 *     // exception, the file is closed.
	 *     is.close()
	 *  }
	 * </pre></blockquote>
	 * @param f - The zipfile to open.
	 * @return An input stream which handles the decompression (inflating).
	 * @exception IOException - An IO error prevented the first zip entry from being opened.
	 */
	public static InputStream openFirstEntry(File f) throws IOException
	{
		// Converts the file to an absolute path and delegates to the String overload.
		if (f == null)
			throw new IllegalArgumentException("[Unzip.unzipOnlyFile] f cannot be null");

		return openFirstEntry(f.getAbsolutePath());
	}

	/**
	 * Open the specified zip file, retrieve the first entry, and return a stream that reads
	 * decompressed data. Use this method only if the user is aware that the zip file only contains on file.
	 * The user must remember close the returned <code>InputStream</code> to close
	 * the zip file. Example:
	 *  <blockquote><pre>
	 *  InputStream is;
	 *  try {
	 *     is = UnZipUtil.openFirstEntry("myfile.zip");
	 *     // instructions to read the data; usually there is a
	 *     // loop which reads bytes from the stream until the
	 *     // end of file is reached.
	 *  } finally {
	 *     // Then, even if after an
	 *     // exception, the file is closed.
	 *     is.close()
	 *  }
	 * </pre></blockquote>
	 * @param sFN - The zipfile to open.
	 * @return An input stream which handles the decompression (inflating).
	 * @exception IOException - An IO error prevented the first zip entry from being opened.
	 */
	public static InputStream openFirstEntry(String sFN) throws IOException
	{
		if (sFN == null)
			throw new IllegalArgumentException("[Unzip.unzipOnlyFile] sPath cannot be null");

		// Closing the returned stream also closes the ZipFile.
		final ZipFile zf = new ZipFile(sFN);
		try
		{
			// An archive with no entries throws NoSuchElementException rather than IOException.
			ZipEntry ze = (ZipEntry)zf.entries().nextElement();

			return new FilterInputStream(zf.getInputStream(ze))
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
		}
		catch (IOException | RuntimeException e)
		{
			zf.close();
			throw e;
		}
	}

}
