/*
 * Checks that a destination path mirrors a source path, and throws an Exception describing the
 * first difference it finds. For a regular file, the destination must match in size, modification
 * time and Adler-32 checksum. For anything else, the source children are compared recursively, and
 * then each destination child must have a same-named source entry. On both passes, an entry is
 * skipped when any element of objRF, used reflectively as java.util.regex.Pattern, finds a match
 * in its full path; blnVerbose prints progress, and blnDebug makes the time check exact.
 */
package com.ixdaria.backup.cmd;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.MessageFormat;
import java.util.Date;
import java.util.zip.Adler32;
import java.util.zip.CheckedInputStream;

public class FilesComparator {

	public static void compareFiles(String srcFile, String destFile, boolean blnDebug, Object[] objRF, boolean blnVerbose) throws Exception {
		File src = new File(srcFile);
		File dest = new File(destFile);

		if (src.isFile()) {
			boolean destExist = dest.exists();
			long srcSize = src.length();
			long destSize = dest.length();
			Date srcMTime = new Date(src.lastModified());
			Date destMTime = new Date(dest.lastModified());
			// Both files are read end to end even when their sizes already differ; a missing or
			// unreadable destination makes the FileInputStream in adler32Checksum throw before the
			// comparison below runs.
			long srcChecksum = adler32Checksum(srcFile);
			long destChecksum = adler32Checksum(destFile);

			// With blnDebug false, times of 10000 ms and 10999 ms differ by 999 and count as
			// equal; with blnDebug true, only identical millisecond values do.
			boolean timeEquals = false;
			// Unless strict, modification times less than a second apart count as equal.
			if (srcMTime.getTime() == destMTime.getTime() || (!blnDebug && Math.abs(srcMTime.getTime() - destMTime.getTime()) < 1000L)) {
				timeEquals = true;
			}

			if (destExist && srcSize == destSize && timeEquals && srcChecksum == destChecksum)
			{
				// Files are identical.
			}
			else {
				// Doubled apostrophes print as literal quotes in MessageFormat, and the numbers
				// are passed as strings so no grouping separators are inserted.
				String strMessage = "[FilesComparator.checkFiles] Src=''{0}'' Dest=''{1}'' DestExist={2} SrcLength={3}\n DestLength={4} SrcLastModified={5} DestLastModified={6} SrcChecksum={7} DestChecksum={8}";
				strMessage = MessageFormat.format(strMessage, new Object[] {
						srcFile,
						destFile,
						destExist ? "Y" : "N",
								Long.toString(srcSize),
								Long.toString(destSize),
								com.ixdaria.afc.util.DateUtil.formatDate(srcMTime),
								com.ixdaria.afc.util.DateUtil.formatDate(destMTime),
								Long.toString(srcChecksum),
								Long.toString(destChecksum)
				});
				throw new Exception(strMessage);
			}
		} else {
			// listFiles returns null when the source is not a directory, so a missing source
			// compares nothing here and leaves the check to the destination pass.
			File[] oFiles = src.listFiles();
			for (int iCount = 0; oFiles != null && iCount < oFiles.length; iCount++) {
				File f = oFiles[iCount];
				String srcFmtFile = f.getPath();
				// The separator is added only when absent, so "/b" and "/b/" both yield "/b/x" for
				// child "x".
				String destFmtFile = destFile + (destFile.endsWith(File.separator) ? "" : File.separator) + f.getName();
				boolean blnExclude = false;
				if (objRF != null) {
					for (int iRF = 0; iRF < objRF.length; iRF++) {
						try {
							Method objMethod_matche = Class.forName("java.util.regex.Pattern").getMethod("matcher", new Class[]{Class.forName("java.lang.CharSequence")});
							Object objMatcher = objMethod_matche.invoke(objRF[iRF], new Object[]{srcFmtFile});
							// find() matches anywhere in the full path, so a pattern "cache"
							// excludes both "/data/cache/x" and "/data/mycache".
							blnExclude = ((Boolean) (objMatcher.getClass().getMethod("find", (Class[]) null).invoke(objMatcher, (Object[]) null))).booleanValue();
							if (blnExclude) {
								break;
							}
						} catch (Exception e) {
							e.printStackTrace();
							break;
						}
					}
				}

				if (blnExclude) {
					if (blnVerbose) {
						System.out.println(MessageFormat.format("{0} [FilesComparator.checkFiles] Src=''{1}'' is excluded", new Object[]{
								com.ixdaria.afc.util.DateUtil.getCurrentDateTime(),
								srcFmtFile
						}));
					}
					continue;
				}

				if (blnVerbose) {
					System.out.println(MessageFormat.format("{0} [FilesComparator.checkFiles] Comparing Src=''{1}'' Dest=''{2}''", new Object[]{
							com.ixdaria.afc.util.DateUtil.getCurrentDateTime(),
							srcFmtFile,
							destFmtFile
					}));
				}

				// Recursion passes the same filters and flags, and the first mismatch thrown ends
				// the whole walk.
				compareFiles(srcFmtFile, destFmtFile, blnDebug, objRF, blnVerbose);
			}

			// This pass checks only existence, since same-named entries were already compared in
			// the first pass; here the filters are matched against destination paths.
			oFiles = new File(destFile).listFiles();
			for (int iCount = 0; oFiles != null && iCount < oFiles.length; iCount++) {
				File f = oFiles[iCount];
				String destFmtFile = f.getPath();
				String srcFmtFile = srcFile + (srcFile.endsWith(File.separator) ? "" : File.separator) + f.getName();

				boolean blnExclude = false;
				if (objRF != null) {
					for (int iRF = 0; iRF < objRF.length; iRF++) {
						try {
							Method objMethod_matche = Class.forName("java.util.regex.Pattern").getMethod("matcher", new Class[]{Class.forName("java.lang.CharSequence")});
							Object objMatcher = objMethod_matche.invoke(objRF[iRF], new Object[]{destFmtFile});
							blnExclude = ((Boolean) (objMatcher.getClass().getMethod("find", (Class[]) null).invoke(objMatcher, (Object[]) null))).booleanValue();
							if (blnExclude) {
								break;
							}
						} catch (Exception e) {
							e.printStackTrace();
							break;
						}
					}
				}

				if (blnExclude) {
					if (blnVerbose) {
						System.out.println(MessageFormat.format("{0} [FilesComparator.checkFiles] Dest=''{1}'' is excluded", new Object[]{
								com.ixdaria.afc.util.DateUtil.getCurrentDateTime(),
								destFmtFile
						}));
					}
					continue;
				}

				File srcFmtFile2 = new File(srcFmtFile);
				if (!srcFmtFile2.exists()) {
					String strMessage = "[FilesComparator.checkFiles] Dest=''{0}'' DestLength=''{1}'' exists in destination but not in source";
					strMessage = MessageFormat.format(strMessage, new Object[] {
							f.getPath(),
							Long.toString(f.length())
					});
					throw new Exception(strMessage);
				}
			}
		}
	}

	/**
	 * Calculates Adler-32 checksum for the specified file.
	 *
	 * @param file
	 *            the file to calculate the checksum for
	 * @return
	 *         the Adler-32 checksum
	 * @throws IOException
	 */
	private static long adler32Checksum(String file) throws IOException {
		// Reads in 8 KB chunks only to feed the checksum, and the stream is closed in finally even
		// when a read fails.
		CheckedInputStream cis = new CheckedInputStream(new FileInputStream(file), new Adler32());
		try {
			byte[] tempBuf = new byte[8192];
			while ((cis.read(tempBuf)) != -1) ;
			return cis.getChecksum().getValue();
		} finally {
			cis.close();
		}
	}

}
