/*
 * Static file-system helpers for a backup program: existence and type checks, deletion, directory
 * creation, copying, single-entry zipping, permission and owner propagation, link and pipe
 * creation, path-string parsing, and log rotation. The static initializer loads at most one native
 * helper (Windows, POSIX or Mac). Most methods try that helper first and fall back to java.io.File
 * when it is null. copy, deleteTree and mkdirs go through exists, isDirectory, delete and mkdir,
 * so every step follows the same native choice. createFile and mkdir apply parent permission and
 * owner only after creation succeeds. Several methods rethrow checked exceptions unchecked through
 * sneakyThrow.
 */
package com.ixdaria.afc.util;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.event.GeneralEvent;
import com.ixdaria.afc.io.BackupInputStream;
import com.ixdaria.afc.io.BackupOutputStream;
import com.ixdaria.ani.fsutil.ChildFile;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.ani.util.BasicFileEntry;
import com.ixdaria.ani.util.FileEntry2;
import com.ixdaria.ani.util.FileLinkUtil;
import com.ixdaria.ani.util.MacFileList.MacFile;
import com.ixdaria.ani.util.WinFileList.WinFile;
import com.ixdaria.ani.util.nix.NixFileList.NixFile;
import com.ixdaria.ani.util.nix.NixUtil;
import com.ixdaria.backup.cmd.CommandOutput;
import com.ixdaria.backup.cmd.ExternalCommandRunner;
import com.ixdaria.backup.cmd.FileLogger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 *
 * FileUtility class
 */
public class FileUtil extends FileLinkUtil {

	/**
	 * Set only by the static initializer when the Windows helper was not chosen and the system
	 * reports itself Unix-like; while null, every POSIX-specific branch falls back to java.io.File
	 * or returns a default.
	 */
	private static NixUtil nixUtil = null; // java.io.File extension for POSIX support

	private static WinFileUtil winUtil = null; // java.io.File extension for Windows support
	
	private static MacUtil macUtil = null; // for MacOS support

	/**
	 * Folder list used by isLocalOneDrivePath, replaced wholesale on refresh and read only while
	 * holding the FileUtil.class lock.
	 */
	private static List<String> oneDrivePaths = new ArrayList<String>(0);

	/**
	 * Starts at -1 so the first isLocalOneDrivePath call always finds the cache older than 30
	 * minutes and loads the list.
	 */
	private static long oneDriveCacheTime = -1;

	static {
		// The else-if chain means that if the Windows helper is available but its constructor
		// throws, the POSIX and Mac helpers are not tried; any failure is swallowed (printed only
		// in debug mode) and the helper field stays null.
		if (WinFileUtil.available && !disableNative) {
			try {
				winUtil = new WinFileUtil();
			} catch (Throwable t) {
				if (debug) {
					System.out.println("[info][FileUtil.init] Unable to load WindowsUtil.dll");
					t.printStackTrace();
				}
			}
		}

		else if (SystemInfo.isNix || SystemInfo.isUnixLike) {
			try {
				nixUtil = NixUtil.getInstance();
			} catch (Throwable t) {
				if (debug) {
					System.out.println("[info][FileUtil.init] NixUtil.getInstance() failed");
					t.printStackTrace();
				}
			}
		}
		
		else if (MacUtil.isAvailable) {
			try {
				macUtil = new MacUtil();
			} catch (Throwable t) {
				if (debug) {
					System.out.println("[info][FileUtil.init] Unable to load MacUtil");
					t.printStackTrace();
				}
			}
		}

	}

	/**
	 * Characters that getWinSafeDirName replaces, either with a percent code or with a
	 * caller-chosen divider.
	 */
	private final static char[] specialChars = {'<', '>', ':', '"', '/', '\\', '|', '?', '*'};

	/**
	 * The rmdirs() is used to remove empty directories.
	 * @param sPath String
	 */
	public static void rmdirs(String sPath) {
		// Starts from the parent of the given path, so the path itself is never removed here; see
		// rmdirs(File).
		File file = new File(sPath);
		rmdirs(file);
	}

	/**
	 * The removeEmptyBranch() is used to remove empty branch.
	 * @param sPath String
	 */
	public static void removeEmptyBranch(String sPath) {
		// Same as rmdirs(String): only the now-empty ancestors of sPath are removed, never sPath
		// itself.
		rmdirs(sPath);
	}

	/**
	 * The rmdirs() is used to remove empty directories.
	 * @param file File
	 *
	 */
	public static void rmdirs(File file) {
		// File.delete only removes empty directories, so the loop climbs until the first ancestor
		// that still has content or cannot be deleted. Example: after /a/b/c/f.txt is removed, c,
		// then b, then a are deleted while each is empty; if b still holds another file the walk
		// stops there and a is kept.
		File tmpDir = file.getParentFile();
		while (tmpDir != null && tmpDir.delete()) {
			tmpDir = tmpDir.getParentFile();
		}
	}

	/**
	 * Returns the total byte length of regular files removed, not the number of entries.
	 */
	public static long deleteTree(String path) {
		return deleteTree(path, null);
	}

	public static long deleteTree(String path, ArrayList<String> sExcludeList) {
		return deleteTree(new File(path), sExcludeList);
	}

	public static long deleteTree(File file) {
		return deleteTree(file, null);
	}

	/**
	 * Recursively removes file or directory and returns the sum of the lengths of deleted
	 * non-directories; a missing or null path yields 0.
	 */
	public static long deleteTree(File file, ArrayList<String> sExcludeList) {
		long cnt = 0;
		if (file == null || !exists(file)) {
			return cnt;
		}
		if (!file.isDirectory()) { // file or symlink
			// Length is read before deleting because it cannot be read afterwards; a failed delete
			// contributes 0 to the total.
			long l = file.length();
			return delete(file) ? l : 0;
		}

		// remove directory
		FolderIterator fi;
		String sName = file.getName();
		// Exclusions match directory names exactly (case-sensitive) and skip the whole subtree
		// with a count of 0; plain files are never compared because they returned above.
		if (sName != null && sExcludeList != null) {
			Iterator<String> eItr = sExcludeList.iterator();
			String sExclude;
			while (eItr.hasNext()) {
				sExclude = eItr.next();
				if (sName.equals(sExclude)) {
					return cnt;
				}
			}
		}
		// Children are visited through FolderIterator and the iterator is closed in finally even
		// if a nested delete throws.
		fi = FolderIterator.openFolder(file.getAbsolutePath());
		try {
			while (fi.hasNext()) {
				ChildFile cf = (ChildFile) fi.next();
				sName = cf.getName();
				cnt += deleteTree(new File(file, sName), sExcludeList);
			}
		} finally {
			fi.close();
		}
		// The result is ignored: if an excluded or undeletable child remains, the directory stays
		// in place and only the child byte counts are returned.
		delete(file);
		return cnt;
	}

	public static void copy(String sourcePath, String targetPath) {
		copy(new File(sourcePath), new File(targetPath), false, false);
	}

	public static void copy(File source, File target) {
		copy(source, target, false, false);
	}

	public static void copy(
		String sourcePath, String targetPath, boolean isCopyFilePermission, boolean isUsingStream) {
		copy(new File(sourcePath), new File(targetPath), isCopyFilePermission, isUsingStream);
	}

	/**
	 * Directories are copied recursively; files use the Mac native copy when that helper is
	 * loaded, otherwise an NIO channel transfer with a stream copy as fallback. Any Throwable,
	 * including checked IOExceptions, leaves through sneakyThrow without being declared.
	 */
	public static void copy(File source, File target, boolean isCopyFilePermission, boolean isUsingStream) {
		try {
			if (source != null && target != null) {
				if (isDirectory(source)) {
					// A plain file sitting where the target directory should be is deleted first,
					// because mkdirs refuses to act on an existing path.
					if (isFile(target)) {
						delete(target);
					}
					mkdirs(target);
					FolderIterator fi = FolderIterator.openFolder(source.getAbsolutePath());
					try {
						while (fi.hasNext()) {
							ChildFile cf = (ChildFile) fi.next();
							String sName = cf.getName();
							copy(new File(source, sName), new File(target, sName), isCopyFilePermission, isUsingStream);
						}
					} finally {
						fi.close();
					}
					// Directory permission is copied after all children have been written into it.
					if (isCopyFilePermission) {
						copyFilePermission(source.getAbsolutePath(), target.getAbsolutePath());
					}
				} else {
					// The reverse case: a directory occupying the target file path is removed with
					// its whole subtree before the file is written.
					if (isDirectory(target)) {
						deleteTree(target);
					}
					File pDir = target.getParentFile();
					if (pDir != null) {
						// create parent folder if not exist
						if (!exists(pDir) && !mkdirs(pDir)) {
							// cannot create parent folder
							// retry checking at last
							if (!exists(pDir)) {
								// mkdirs can return false when another thread or process created
								// the directory meanwhile, so existence is checked again before
								// failing.
								throw new IOException("Fail to create directory " + pDir.getAbsolutePath());
							}
						}
					}

					// The Mac branch returns immediately, so the timestamp and permission steps
					// below are not applied on that path.
					if (macUtil != null) {
						macUtil.copyFile(source.getAbsolutePath(), target.getAbsolutePath());
						return;
					}
					
					// copy file
					byte[] tmp;
					boolean isSucc = true;
					// The BackupInputStream route is used only when the caller asked for streams
					// and the system is Windows; in every other case the NIO transfer is tried
					// first.
					boolean isMayUseStream = isUsingStream && SystemInfo.isWindows;
					if (!isMayUseStream) {
						long inBytes = 0;
						long fLen = source.length();
						FileInputStream is = new FileInputStream(source);
						try {
							FileOutputStream os = new FileOutputStream(target);
							try {
								FileChannel inCh = is.getChannel();
								FileChannel outCh = os.getChannel();
								// transferTo may move fewer bytes than requested, so the offset is
								// advanced and the loop repeats. Example: a 10 MB file copied as 8
								// MB then 2 MB needs two calls. A return of 0 or less ends the
								// loop so a shrinking source cannot spin it forever.
								while (fLen - inBytes > 0) {
									long n = inCh.transferTo(inBytes, fLen - inBytes, outCh);
									if (n <= 0) {
										break;
									}
									inBytes += n;
								}
							} finally {
								os.close();
							}
							// The timestamp is set only after the output stream is closed, so no
							// later write can change it.
							setLastModified(target, source.lastModified());
							if (isCopyFilePermission) {
								copyFilePermission(source.getAbsolutePath(), target.getAbsolutePath());
							}
						} catch (Exception e) {
							isSucc = false;
							if (debug) {
								e.printStackTrace(System.err);
								System.err.println(
									"[FileUtil.copy] Failed copying '"
										+ source.getPath()
										+ "' to '"
										+ target.getPath()
										+ "' using java.nio.channels. Will try again using InputStream/OutputStream instead.");
							}
						} finally {
							is.close();
						}
						if (isSucc) {
							return;
						}
					}
					
					// Reached for the Windows stream mode or as a retry after an NIO failure;
					// isSucc tells the two apart for the debug message at the end.
					tmp = new byte[BackupInputStream.BUFFER_SIZE];
					InputStream is = isMayUseStream
						? BackupInputStream.open(source.getAbsolutePath(), true)
						: new FileInputStream(source);
					try {
						
						// The source length is passed to BackupOutputStream.open together with the
						// buffer size; the other arguments are passed as given.
						OutputStream os =
							BackupOutputStream.open(
								target.getAbsolutePath(), 167772160, false, BackupInputStream.BUFFER_SIZE, source.length(),
								false, false, false, false);
						
						try {
							int r = 0;
							while ((r = is.read(tmp)) != -1) {
								os.write(tmp, 0, r);
							}
						} finally {
							os.close();
						}
						
					} finally {
						is.close();
					}
					
					setLastModified(target, source.lastModified());
					if (isCopyFilePermission) {
						copyFilePermission(source.getAbsolutePath(), target.getAbsolutePath());
					}
					// Printed only when this stream copy was a retry after the NIO attempt failed.
					if (debug && !isSucc) {
						System.err.println(
							"[FileUtil.copy] Successful copied '"
								+ source.getPath()
								+ "' to '"
								+ target.getPath()
								+ "' using InputStream/OutputStream in retry.");
					}
					
				}
			}
		} catch (Throwable ex) {
			// Rethrows the original exception type unchanged, so callers may see a checked
			// IOException even though none is declared.
			throw sneakyThrow(ex);
		}
	}

	/**
	 * Copies access settings only when they differ. On Windows it compares the security descriptor
	 * and attribute word; on POSIX it compares uid, gid and mode. On other systems, or when the
	 * matching helper is null, nothing happens.
	 */
	public static void copyFilePermission(String sourcePath, String targetPath) throws IOException {
		final String methodName = "[FileUtil.copyFilePermission] ";
		if (SystemInfo.isWindows) {
			// do not change the permission when it is a drive
			String[] sAry = LocalDrives.getDrives();
			for (String element : sAry) {
				if (targetPath.equals(element)) {
					return;
				}
			}

			if (winUtil == null) {
				return;
			}

			UtilEventSource src = new UtilEventSource();
			String srcSd = winUtil.getSecurityDescriptor(sourcePath, src);
			int srcAttr = winUtil.getFileAttr(sourcePath);

			String targetSd = winUtil.getSecurityDescriptor(targetPath, src);
			int targetAttr = winUtil.getFileAttr(targetPath);

			// Skips the native write when both descriptor and attributes already match, which
			// avoids needless security updates during large copies.
			if (srcSd.equals(targetSd) && srcAttr == targetAttr) {
				if (debug) {
					System.out.println(methodName + "Same permission");
				}
				return;
			}

			winUtil.setFileSecurity(targetPath, srcSd, srcAttr);
			if (debug) {
				System.out.println(
					methodName + "Copied permission from \"" + sourcePath + "\" to \"" + targetPath + "\"");
			}
		} else if (SystemInfo.isNix) {
			if (nixUtil == null) {
				return;
			}

			NixFile srcFile = nixUtil.getFileStat(sourcePath);
			NixFile destFile = nixUtil.getFileStat(targetPath);
			// All three of uid, gid and mode must match for the write to be skipped; any single
			// difference rewrites all three on the target.
			if (srcFile.getUID() == destFile.getUID()
				&& srcFile.getGUID() == destFile.getGUID()
				&& srcFile.getMode() == destFile.getMode()) {
				if (debug) {
					System.out.println(methodName + "Same permission");
				}
				return;
			}

			nixUtil.setFileModePermission(targetPath, srcFile.getUID(), srcFile.getGUID(), srcFile.getMode());
			if (debug) {
				System.out.println(
					methodName + "Copied permission from \"" + sourcePath + "\" to \"" + targetPath + "\"");
			}
		}
	}

	/**
	 * No-op for null or existing directories; otherwise creates the directory and its ancestors
	 * with permission inheritance and throws, unchecked, if the directory still does not exist
	 * afterwards.
	 */
	public static void ensureDirExistence(File dir) {
		try {
			if (dir == null) {
				return;
			}
			if (!exists(dir)) {
				// The return value of mkdirs is not trusted: it is false both on failure and when
				// the directory appeared concurrently, so existence is checked again.
				mkdirs(dir, true);
				if (!exists(dir)) {
					throw new IOException("Cannot create directory: " + dir.getPath());
				}
			}
		} catch (Throwable ex) {
			throw sneakyThrow(ex);
		}
	}

	public static void ensureParentDirExistence(File file) throws IOException {
		if (file == null) {
			return;
		}
		String path = file.getAbsolutePath();
		// A null parent, as for a root path, is reported as an invalid path instead of being
		// silently ignored.
		String parentPath = getParent(path);
		if (parentPath == null) {
			throw new IOException("Invalid path: " + path);
		}
		File f = new File(parentPath);
		ensureDirExistence(f);
	}

	/**
	 * Sets the modification time through the native helper when loaded, otherwise through
	 * File.setLastModified called by reflection. Every exception is swallowed, so a timestamp
	 * failure never aborts a copy.
	 */
	public static void setLastModified(File file, long lastModified) {
		try {
			if (winUtil != null) {
				winUtil.setLastModified(file.getAbsolutePath(), lastModified);
			} else if (nixUtil != null) {
				nixUtil.setLastModified(file.getAbsolutePath(), lastModified);
			} else {
				Class[] classes = {long.class};
				file.getClass().getMethod("setLastModified", classes).invoke(file, Long.valueOf(lastModified));
			}
		} catch (Exception e) {
		}
	}

	public static void zipCopy(String fromFilePath, String toFilePath, String copiedEntryName) throws IOException {
		zipCopy(new File(fromFilePath), new File(toFilePath), copiedEntryName, false);
	}

	public static void zipCopy(File fromFile, File toFile, String copiedEntryName) throws IOException {
		zipCopy(fromFile, toFile, copiedEntryName, false);
	}

	public static void zipCopy(String fromFilePath, String toFilePath, String copiedEntryName, boolean isUsingStream)
		throws IOException {
		zipCopy(new File(fromFilePath), new File(toFilePath), copiedEntryName, isUsingStream);
	}

	/**
	 * Writes the whole source file as one entry named copiedEntryName into a new zip at toFile,
	 * creating toFile's parent directory first. The entry gets the source's size and modification
	 * time before it is opened.
	 */
	public static void zipCopy(File fromFile, File toFile, String copiedEntryName, boolean isUsingStream)
		throws IOException {
		File pDir = toFile.getParentFile();
		final int maxBuffSize = 32768;
		if (pDir != null) {
			// create parent folder if not exist
			if (!exists(pDir) && !mkdirs(pDir)) {
				// cannot create parent folder
				// retry checking at last
				if (!exists(pDir)) {
					throw new IOException("Fail to create directory " + pDir.getAbsolutePath());
				}
			}
		}

		InputStream bis = null;
		CheckedInputStream csis = null;
		ZipOutputStream zos = null;
		try {
			if (isUsingStream) {
				bis = BackupInputStream.open(fromFile.getAbsolutePath(), true);
			} else {
				bis = new FileInputStream(fromFile);
			}
			// Both input routes are wrapped in a 32 KB buffer that matches the read array and the
			// output buffer size.
			bis = new BufferedInputStream(bis, maxBuffSize);
			csis = new CheckedInputStream(bis, new CRC32());
			zos =
				new ZipOutputStream(BackupOutputStream.open(
					toFile.getAbsolutePath(), 167772160, false, maxBuffSize, 0, false, false, false, false));
			ZipEntry ent = new ZipEntry(copiedEntryName);
			ent.setSize(fromFile.length());
			ent.setTime(fromFile.lastModified());
			zos.putNextEntry(ent);
			int rdLen = 0;
			byte[] readData = new byte[maxBuffSize];
			long totalCopiedLen = 0;
			while ((rdLen = bis.read(readData)) != -1) {
				totalCopiedLen += rdLen;
				zos.write(readData, 0, rdLen);
			}
			ent.setCrc(csis.getChecksum().getValue());
			Class[] classes = {long.class};
			Object[] objects = {Long.valueOf(totalCopiedLen)};
			// After copying, the entry size is replaced by the number of bytes actually read,
			// which can differ from File.length if the source changed; reflection failures are
			// ignored.
			try {
				ent.getClass().getMethod("setSize", classes).invoke(ent, objects);
			} catch (Exception e) {
			}
			zos.closeEntry();
		} finally {
			if (bis != null) {
				bis.close();
			}
			if (csis != null) {
				csis.close();
			}
			if (zos != null) {
				zos.close();
			}
		}
	}

	/**
	 * Windows asks the native helper; POSIX asks its helper and falls back if the native library
	 * call is missing. Otherwise a path counts as a link when its canonical form differs from its
	 * absolute form. An IOException from canonicalisation yields false.
	 */
	public static boolean isLink(File file) {
		try {
			if (winUtil != null) {
				return winUtil.isLink(file.getAbsolutePath());
			} else {
				if (nixUtil != null) {
					try {
						return nixUtil.isLink(file.getAbsolutePath());
					} catch (UnsatisfiedLinkError e) {
					}
				}
				// Despite its name, canon holds the absolute path and attr the canonical one.
				String canon = file.getAbsolutePath();
				String attr = file.getCanonicalPath();
				if (SystemInfo.isWindowsLike) {
					// On Windows-like systems case is ignored and a difference of only one
					// trailing backslash is not a link. Example: absolute "C:\Data" and canonical
					// "C:\data" compare equal ignoring case, so the result is false.
					boolean result = !canon.equalsIgnoreCase(attr);
					if (result
						&& !attr.equalsIgnoreCase(canon + "\\")
						&& !canon.equalsIgnoreCase(attr + "\\")) {
						return true;
					} else {
						return false;
					}
				} else {
					return !canon.equals(attr);
				}
			}
		} catch (IOException e) {
		}
		return false;
	}

	public static boolean isShortcut(File file) {
		// Only the Windows native helper can detect shortcuts; with any other helper, or a null
		// file, the answer is false.
		return file != null && winUtil != null && winUtil.isShortcut(file.getAbsolutePath());
	}

	/**
	 * Get the pure file name (without path) of a
	 * given physical file name.
	 * @param fileName String   Physical file name (include absolute path).
	 * @return String           Pure file name (without path).
	 */
	public static String getFileName(String fileName) {
		// The separator is chosen from the first character only: '/' when the path starts with it,
		// otherwise a backslash. Example: "/a/b.txt" gives "b.txt" and "C:\x\y" gives "y", but a
		// relative "a/b" contains no backslash and comes back whole.
		final char d1 = '\\';
		final char d2 = '/';
		// invalid param
		if ((fileName == null) || (fileName.length() == 0)) {
			return null;
		}
		char seperator;
		if (fileName.charAt(0) == d2) {
			seperator = d2;
		} else {
			seperator = d1;
		}
		return fileName.substring(fileName.lastIndexOf(seperator) + 1);
	}

	public static String getChildName(String parent, String child) {
		return getChildName(parent, child, '\\');
	}

	/**
	 * Joins parent and child with the separator detected from parent. None is added when parent is
	 * empty or already ends with it. Example: ("C:\dir", "f") gives "C:\dir\f" and ("/", "x")
	 * gives "/x". A null parent or child throws.
	 */
	public static String getChildName(String parent, String child, char defaultSeparator) {
		StringBuffer buffer = new StringBuffer(parent.length() + 1 + child.length());
		buffer.append(parent);
		// add separator if necessary
		char separator = getFileSeparator(parent, defaultSeparator);
		if (!"".equals(parent) && parent.charAt(parent.length() - 1) != separator) {
			buffer.append(separator);
		}
		buffer.append(child);
		return buffer.toString();
	}

	public static void removeOlderFiles(File dirOrFile, long ignoreOlderThan) {
		removeOlderFiles(dirOrFile, ignoreOlderThan, true);
	}

	/**
	 * Deletes regular files whose modification time is more than 100 ms older than
	 * ignoreOlderThan. Directories are walked recursively and then deleted; File.delete removes
	 * only empty directories, so a directory survives if any child was kept. With isRecursive
	 * false a directory is left alone.
	 */
	public static void removeOlderFiles(File dirOrFile, long ignoreOlderThan, boolean isRecursive) {
		if (debug) {
			System.out.println(
				"[FileUtil.removeOlderFiles] File='"
					+ dirOrFile.getPath()
					+ "' Time="
					+ DateUtil.format(new Date(ignoreOlderThan))
					+ "'");
		}
		if (dirOrFile == null) {
			return;
		}
		// The 100 ms margin keeps files written at nearly the cutoff time. Example: cutoff 10,000
		// ms and mtime 9,950 ms differ by 50, so the file stays; mtime 9,800 differs by 200 and is
		// deleted.
		final long delta = 100;
		if (dirOrFile.isFile()) {
			if ((ignoreOlderThan - dirOrFile.lastModified()) > delta) {
				if (debug) {
					System.out.println(
						"[FileUtil.removeOlderFiles] Deleting "
							+ dirOrFile.getPath()
							+ "' LastModified='"
							+ DateUtil.format(new Date(ignoreOlderThan))
							+ "'");
				}
				dirOrFile.delete();
			}
		} else {
			if (!isRecursive) {
				return;
			}
			FolderIterator fi = FolderIterator.openFolder(dirOrFile.getAbsolutePath());
			try {
				while (fi.hasNext()) {
					ChildFile childFile = (ChildFile) fi.next();
					String child = childFile.getName();
					removeOlderFiles(new File(dirOrFile, child), ignoreOlderThan, isRecursive);
				}
			} finally {
				fi.close();
			}
			if (debug) {
				System.out.println("[FileUtil.removeOlderFiles] Deleting " + dirOrFile.getPath() + "'");
			}
			dirOrFile.delete();
		}
	}

	/**
	 * Returns the last path component. Drive-letter and UNC paths split on backslash; paths
	 * starting with '/' split on slash; anything else prefers the last backslash, then the last
	 * slash. Example: "\\srv\share" gives "share" and "a/b\c" gives "c". Null or empty input is
	 * returned as is.
	 */
	public static String getName(String path) {
		if (path == null || path.length() == 0) {
			return path;
		} else if (
			(path.length() > 2 && path.charAt(1) == ':' && path.charAt(2) == '\\')
				|| path.startsWith("\\\\")) {
			// any windows path contain ':', $ sign should handle by other method
			return path.substring(path.lastIndexOf('\\') + 1);
		} else if (path.charAt(0) == '/') {
			return path.substring(path.lastIndexOf('/') + 1);
		} else {
			int lastBackslash = path.lastIndexOf('\\');
			if (lastBackslash != -1) {
				return path.substring(lastBackslash + 1);
			}
			int lastSlash = path.lastIndexOf('/');
			if (lastSlash != -1) {
				return path.substring(lastSlash + 1);
			}
			return path;
		}
	}

	public static char getFileSeparator(String path) {
		return getFileSeparator(path, '\\');
	}

	/**
	 * The order of checks matters. A drive prefix "X:\" or a UNC start means backslash; a leading
	 * '/' means slash; an embedded ":\" or a trailing ':' means backslash; then whichever
	 * separator appears, backslash first. Example: "C:" gives a backslash, "rel/dir" gives '/',
	 * and "name" gives the default.
	 */
	public static char getFileSeparator(String path, char defaultSeparator) {
		if (path == null || "".equals(path))
			return defaultSeparator;
		else if (
			(path.length() > 2 && path.charAt(1) == ':' && path.charAt(2) == '\\')
				|| path.startsWith("\\\\")) {
			return '\\';
		} else if (path.charAt(0) == '/') {
			return '/';
		} else if (path.indexOf(":\\") != -1 || path.endsWith(":")) {
			return '\\';
		} else if (path.indexOf('\\') != -1) {
			return '\\';
		} else if (path.indexOf('/') != -1) {
			return '/';
		} else {
			return defaultSeparator;
		}
	}

	public static String getFileSeparatorString(String path) {
		// Single-character string form of getFileSeparator with the backslash default.
		StringBuffer tmpStr = new StringBuffer(2);
		tmpStr.append(getFileSeparator(path));
		return tmpStr.toString();
	}

	/**
	 * First removes each "sep..sep" together with the component before it, then collapses each
	 * "sep.sep" to one separator. Only the separator detected for the whole path is handled.
	 */
	public static String collapsePath(String path) {
		if (path == null) {
			return null;
		}
		char separator = getFileSeparator(path);
		String sepStr = new StringBuffer(1).append(separator).toString();
		String parentStr = new StringBuffer(5).append(separator).append("..").append(separator).toString();
		String selfStr = new StringBuffer(5).append(separator).append(".").append(separator).toString();
		int index;

		String attr = path;
		// A trailing "/." or "/.." gets a separator appended so the search patterns below can
		// match it; the result therefore keeps that trailing separator.
		if (attr.endsWith("/.") || attr.endsWith("/..")) {
			attr += "/";
		}
		if (attr.endsWith("\\.") || attr.endsWith("\\..")) {
			attr += "\\";
		}
		// Example: in "/a/b/../c" the pattern is found at index 4, the previous separator is also
		// 4 and the earlier one is 2, so the result is "/a" + "/c" = "/a/c". A ".." with no
		// component before it, as in "/../x", stops the loop and is kept.
		while ((index = attr.indexOf(parentStr)) != -1) {
			int previousSeparator = attr.lastIndexOf(sepStr, index);
			int earlierSeparator = attr.lastIndexOf(sepStr, previousSeparator - 1);
			if (previousSeparator == -1 || earlierSeparator == -1) {
				break;
			}
			attr = attr.substring(0, earlierSeparator) + attr.substring(index + 3);
		}

		// Repeated because one replacement pass over "/././" leaves a new "/./" behind.
		while ((index = attr.indexOf(selfStr)) != -1) {
			attr = StringUtil.StringReplace(attr, selfStr, sepStr);
		}
		return attr;
	}

	/**
	 * Shifts numbered copies up by one, starting from the highest, so no rename overwrites a file
	 * that has not yet moved; then the live log becomes ".1". Example with limit 3: log.2 becomes
	 * log.3 (replacing an old log.3), log.1 becomes log.2, and log becomes log.1.
	 */
	public static void rotateLog(File logFile, int limit) {
		String jobLog = logFile.getPath();
		File olderFile;
		File newerFile;
		for (int i = limit - 1; i >= 1; i--) {
			olderFile = new File(jobLog + "." + Integer.toString(i));
			newerFile = new File(jobLog + "." + Integer.toString(i + 1));
			if (exists(olderFile)) {
				if (exists(newerFile)) {
					delete(newerFile);
				}
				renameTo(olderFile, newerFile);
			}
		}
		olderFile = logFile;
		newerFile = new File(jobLog + "." + 1);
		renameTo(olderFile, newerFile);
	}

	/**
	 * Deletes log.1, log.2, … and stops at the first missing number, so files after a gap and the
	 * live log itself are kept.
	 */
	public static void deleteRotatedLog(File logFile) {
		String jobLog = logFile.getAbsolutePath();
		File theFile;
		int counter = 1;
		while (true) {
			theFile = new File(jobLog + "." + counter);
			if (exists(theFile)) {
				delete(theFile);
				counter++;
			} else {
				break;
			}
		}
	}

	/**
	 * Windows uses the native check when running natively (or when native use is enforced) and the
	 * path has no trailing backslash. A shadow-copy volume path is checked with a trailing
	 * backslash added. Other Windows paths fall through to File.exists. POSIX and Mac return their
	 * helper's answer directly.
	 */
	public static boolean exists(File file) {
		if (file == null) {
			return false;
		}

		if (debug) {
			System.out.println("[exists] \"" + file.getPath() + "\"");
		}

		String absPath = file.getAbsolutePath();

		if (winUtil != null) {
			if ((SystemInfo.isWindowsNative || (enforceNative && SystemInfo.isWindows))
				&& !absPath.endsWith("\\")) {
				if (enforceNative) {
					System.out.println(new java.util.Date() + " Enforce calling native library");
				}
				return winUtil.exists(absPath);
			} else if (isVSSPathNeedToFix(absPath)) {
				// add a trailing backslash to the shadow copy volume path
				return winUtil.exists(absPath + "\\");
			}
		} else if (nixUtil != null) {
			return nixUtil.isFileExist(absPath);
		} else if (macUtil != null) {
			return macUtil.doesExistAtPath(absPath);
		}

		// Reached when no helper is loaded, or on Windows for paths the native branch declines,
		// such as those ending in a backslash.
		boolean result = file.exists();
		if (debug) {
			System.out.println("[exists] \"" + file.getPath() + "\" " + (result ? "exists" : "does not exist"));
			System.out.println(
				"[exists] \"" + absPath + "\" " + (file.getAbsoluteFile().exists() ? "exists" : "does not exist"));
		}
		return result;
	}

	public static boolean renameTo(File from, File to) {
		// The native rename is used only on native Windows and when the source has no trailing
		// backslash; everywhere else File.renameTo decides, with its platform-dependent rules.
		if (SystemInfo.isWindowsNative && !from.getAbsolutePath().endsWith("\\") && winUtil != null) {
			return winUtil.renameTo(from.getAbsolutePath(), to.getAbsolutePath());
		} else {
			return from.renameTo(to);
		}
	}

	public static boolean isDirectory(File f) {
		// Existence goes through exists first, so a missing path is never a directory even on the
		// native branches below.
		if (!exists(f)) {
			return false;
		}
		return isDirectoryNative(f);
	}

	/**
	 * On POSIX a symbolic link counts as a directory when getFinalTargetType returns 0, the value
	 * getTargetPathType also uses for directories; an IOException means not a directory. On native
	 * Windows, paths other than drive roots ask the native helper.
	 */
	private static boolean isDirectoryNative(File f) {
		String path = f.getAbsolutePath();
		if (nixUtil != null) {
			try {
				if (nixUtil.isLink(path)) {
					return 0 == nixUtil.getFinalTargetType(path);
				} else {
					return nixUtil.isFileADir(path);
				}
			} catch (IOException e) {
				return false;
			}
		} else if (SystemInfo.isWindowsNative && !path.endsWith(":\\")) {
			if (path.startsWith("\\\\")) {
				String[] sAry = StringUtil.split(path, File.separator);
				// Short UNC paths (at most four pieces when split on the separator) are reported
				// as directories without asking the native helper.
				if (sAry.length <= 4) {
					return true;
				}
			}
			if (winUtil != null) {
				return winUtil.isDir(path);
			}
		}
		return f.isDirectory();
	}

	public static boolean isFile(File f) {
		// Anything that exists and is not a directory counts as a file, including links to files
		// and special files.
		return exists(f) && !isDirectoryNative(f);
	}

	/**
	 * Tries File.delete first. If that fails and the file still exists, the loaded native helper
	 * gets a second attempt; on Windows only for files whose path has no trailing backslash.
	 */
	public static boolean delete(File file) {
		if (file == null) {
			return false;
		}
		boolean bDel = file.delete();
		if (!bDel) {
			if (SystemInfo.isWindowsNative && winUtil != null) {
				String path = file.getAbsolutePath();
				if (!path.endsWith("\\") && exists(file) && isFile(file)) {
					bDel = winUtil.delete(file.getAbsolutePath());
				}
			}
			if (macUtil != null) {
				if (exists(file)) {
					bDel = MacUtil.delete(file.getAbsolutePath());
				}
			}
			if (nixUtil != null) {
				if (exists(file)) {
					bDel = nixUtil.delete(file.getAbsolutePath());
				}
			}
		}
		return bDel;
	}

	/**
	 * A File.lastModified of 0 or less is treated as unknown, so the Windows native value or a
	 * native FileEntry is tried next; the Windows value is returned as is. If nothing is available
	 * a RuntimeException is thrown instead of returning 0.
	 */
	public static long lastModified(File f) {
		long ms = f.lastModified();
		if (ms > 0) {
			return ms;
		}
		if (winUtil != null) {
			return winUtil.lastModified(f.getAbsolutePath());
		}
		FileEntry2 entry = getFile(f.getAbsolutePath(), false);
		if (entry != null) {
			return entry.getLastModified();
		}
		throw new RuntimeException("[FileUtil.lastModified] Unable to obtain last modified time for '" + f + "'");
	}

	public static boolean createFile(File file) {
		return createFile(file, true, true);
	}

	/**
	 * Returns false for null or an already existing file, so a true result means this call created
	 * it. Parent permission and owner are applied only after creation. Any failure is wrapped in
	 * an IOException naming the file and rethrown unchecked.
	 */
	public static boolean createFile(File file, boolean copyPermission, boolean copyOwner) {
		try {
			boolean bRet = false;
			try {
				if (file == null) {
					return bRet;
				}
				if (exists(file)) {
					return bRet;
				}
				
				if (macUtil != null) {
					// The Mac native call receives copyPermission itself, and inheritPermission
					// still runs below when the file was created.
					bRet = macUtil.createFileNative(file, copyPermission, false);
				} else {
					bRet = file.createNewFile();
				}
				
				if (bRet) {
					if (copyPermission) {
						inheritPermission(file);
					}
					if (copyOwner) {
						inheritOwner(file);
					}
				}
			} catch (Throwable t) {
				throw new IOException("[FileUtil.createFile] Failed to create \"" + file + "\". Error=" + t.getMessage(), t);
			} finally {
				if (debug) {
					if (bRet) {
						System.out.println("[FileUtil.createFile] \"" + file + "\" was created successfully.");
					} else {
						System.out.println("[FileUtil.createFile] Failed to create \"" + file + "\".");
					}
				}
			}
			return bRet;
		} catch (Throwable ex) {
			throw sneakyThrow(ex);
		}
	}

	public static boolean mkdir(File file, boolean copyPermission) {
		return mkdir(file, copyPermission, true);
	}

	/**
	 * Creates one directory level and, on success, inherits permission and owner from the parent.
	 * On Windows, a UNC path without a share part and any path ending in '.' are refused; a
	 * trailing backslash is stripped before the native call. Elsewhere an existing path returns
	 * false.
	 */
	public static boolean mkdir(File file, boolean copyPermission, boolean copyOwner) {
		boolean bRet = false;
		try {
			if (file == null) {
				return bRet;
			}
			String path = file.getAbsolutePath();
			if (winUtil != null) {
				if (path.startsWith("\\\\") && getUNCSharePath(path) == null) {
					return bRet;
				}
				if (!path.endsWith(".")) {
					if (path.endsWith("\\")) {
						path = path.substring(0, path.length() - 1);
					}
					// The Windows branch does not check existence first; the native mkdir result
					// alone decides what is returned.
					bRet = winUtil.mkdir(path);
				} else {
					return bRet;
				}
			} else {
				if (exists(file)) {
					return bRet;
				}
				if (nixUtil != null) {
					bRet = nixUtil.mkdir(path, false);
				} else if (macUtil != null) {
					bRet = macUtil.mkdirNative(path, false, false);
				} else {
					bRet = file.mkdir();
				}
			}
			if (bRet) {
				if (copyPermission) {
					inheritPermission(file);
				}
				if (copyOwner) {
					inheritOwner(file);
				}
			}
		} finally {
			if (debug) {
				if (bRet) {
					System.out.println("[mkdir] \"" + file + "\" was created successfully.");
				} else {
					System.out.println("[mkdir] Failed to create \"" + file + "\".");
				}
			}
		}
		return bRet;
	}

	public static boolean mkdirs(File file) {
		return mkdirs(file, true);
	}

	public static boolean mkdirs(File file, boolean copyPermission) {
		return mkdirs(file, copyPermission, true);
	}

	public static boolean mkdirs(File file, boolean copyPermission, boolean copyOwner) {
		return mkdirs(file, copyPermission, copyOwner, null);
	}

	/**
	 * Returns false when the path already exists, so callers that need the directory must check
	 * existence afterwards, as ensureDirExistence does. Missing ancestors are created top-down by
	 * recursion before the last level; a failure at an ancestor is not reported separately and
	 * surfaces only as the final mkdir returning false.
	 */
	public static boolean mkdirs(File file, boolean copyPermission, boolean copyOwner, GeneralEvent event) {
		if (file == null) {
			return false;
		}
		if (exists(file)) {
			return false;
		}
		String path = file.getAbsolutePath();
		if (debug) {
			System.out.println("[mkdirs] \"" + path + "\"");
		}
		String parentPath = FileUtil.getParent(path);
		if (parentPath == null) {
			if (debug) {
				System.out.println("[mkdirs] Parent path of \"" + path + "\" is null.");
			}
			return false;
		}
		File parent = new File(parentPath);
		if (!exists(parent)) {
			mkdirs(parent, copyPermission, copyOwner, event);
		} else {
			if (debug) {
				System.out.println("[mkdirs] Parent path \"" + parentPath + "\" exists.");
			}
		}
		if (event != null) {
			// The event fires once for each level being created, ancestors first. Example: with /a
			// present, creating /a/b/c fires for /a/b and then for /a/b/c.
			event.fireInfoEvent(file.getAbsolutePath());
		}
		return mkdir(file, copyPermission, copyOwner);
	}

	/**
	 * Builds a tagged string in the layout isEncryptedFile parses: "OS=WIN" then ATTR= and SD=; or
	 * "OS=LIN" then GID=, UID= and SD= (the mode) plus SC= when a security context exists; or an
	 * "OS=MAC" form. An IOException yields an empty string.
	 */
	public static String getFilePermission(File file, boolean inherit) {
		String ret = "";
		String path = file.getAbsolutePath();
		try {
			if (winUtil != null) {
				if (isNetworkDrive(path)) {
					// The network root "\\" and its direct children have no descriptor to read, so
					// an empty string is returned for them.
					if ("\\\\".equals(path) || "\\\\".equals((new File(path)).getParent())) {
						return "";
					}
				}

				String sd = winUtil.getSecurityDescriptor(path, new UtilEventSource());
				if (inherit) {
					ret = "OS=" + "WIN" + "ATTR=" + winUtil.getFileAttr(path) + "SD=" + sd;
				} else {
					// Without inherit the attribute is written as -1 and the descriptor left
					// empty.
					ret = "OS=" + "WIN" + "ATTR=-1" + "SD=";
				}
			} else if (nixUtil != null) {
				String secContext = "";
				try {
					secContext = nixUtil.getSecurityContext(path);
				} catch (Exception e) {
				}

				ret =
					"OS="
						+ "LIN"
						+ "GID="
						+ nixUtil.getGUID(path)
						+ "UID="
						+ nixUtil.getUID(path)
						+ "SD="
						+ nixUtil.getMode(path);
				if (secContext != null && !"".equals(secContext)) {
					ret += "SC=" + secContext;
				}
			}
			// A separate if rather than else-if; the static initializer loads only one helper, so
			// at most one branch fills ret.
			if (macUtil != null) {
				ret = "OS=" + "MAC" + "VERSION=" + MacFile.getVersionString() + "INFO=" + macUtil.getInfo(path) + "FORK=";
			}

		} catch (IOException ex) {
			return "";
		}
		return ret;

	}

	/**
	 * True only for a server-level UNC path such as "\\srv" (after rTrim with a backslash), false
	 * for "\\srv\share", the bare "\\" root and "\\?\" device paths.
	 */
	public static boolean isUNCServerPath(String path) {
		if (path == null) {
			return false;
		}
		if (path.equals("\\\\")) {
			return false;
		}
		if (!path.startsWith("\\\\")) {
			return false;
		}
		if (path.startsWith("\\\\?\\")) {
			return false;
		}
		if (StringUtil.rTrim(path, "\\").indexOf("\\", 2) != -1) {
			return false;
		}
		return true;
	}

	/**
	 * Cuts a UNC path to its server part. Example: "\\srv\share\dir" gives "\\srv", and "\\srv"
	 * comes back whole. Null, "\\", "\\?\" paths and non-UNC paths give null.
	 */
	public static String getUNCServerPath(String path) {
		if (path == null) {
			return null;
		}
		if (path.equals("\\\\")) {
			return null;
		}
		if (!path.startsWith("\\\\")) {
			return null;
		}
		if (path.startsWith("\\\\?\\")) {
			return null;
		}
		int index = path.indexOf("\\", 2);
		if (index == -1) {
			return path;
		}
		return path.substring(0, index);
	}

	/**
	 * Cuts a UNC path to server plus share. Example: "\\srv\share\dir" gives "\\srv\share".
	 * "\\srv" alone gives null, while "\\srv\" has an empty share name after its backslash and
	 * comes back whole. Non-UNC and "\\?\" paths give null.
	 */
	public static String getUNCSharePath(String path) {
		if (path == null) {
			return null;
		}
		if (!path.startsWith("\\\\")) {
			return null;
		}
		if (path.startsWith("\\\\?\\")) {
			return null;
		}
		int index = path.indexOf("\\", 2);
		if (index == -1) {
			return null;
		}
		index = path.indexOf("\\", index + 1);
		if (index == -1) {
			return path;
		}
		return path.substring(0, index);
	}

	/**
	 * The POSIX helper decides on its own; otherwise the path is normalised through LocalDrives
	 * and counted as network when it has a UNC share part.
	 */
	public static boolean isNetworkPath(String path) {
		if (path == null) {
			return false;
		}
		if (nixUtil != null) {
			return nixUtil.isNetworkPath(path);
		}
		return FileUtil.getUNCSharePath(LocalDrives.normalize(path)) != null;
	}

	/**
	 * On Mac, "/", "/Volumes/" and any directory directly under /Volumes count. On Windows only a
	 * path equal to its own UNC share part counts: "\\srv\share" is true, "\\srv\share\dir" is
	 * false. Everything else is false.
	 */
	public static boolean isNetworkDrive(String path) {
		if (path == null) {
			return false;
		}
		if (SystemInfo.isMacOs) {
			final String d = "/Volumes/";
			if ("/".equals(path) || "/Volumes/".equals(path)) {
				return true;
			}
			String trimmedPath = StringUtil.rTrim(path, "/");
			if (trimmedPath.startsWith("/Volumes/") && trimmedPath.length() > "/Volumes/".length()) {
				int cnt = trimmedPath.indexOf("/", "/Volumes/".length() + 1);
				if (cnt == -1 && new File(path).isDirectory()) {
					return true;
				}
			}
		}
		if (SystemInfo.isWindows) {
			return path.equals(FileUtil.getUNCSharePath(path));
		} else if (SystemInfo.isWindowsLike || SystemInfo.isNix) {
			return false;
		} else {
			return false;
		}
	}

	public static String getVersionString() {
		// Fixed strings for three Mac releases; any other system reports
		// SystemInfo.osVersionString.
		if (SystemInfo.isMacOs10_2) {
			return "10.2";
		} else if (SystemInfo.isMacOs10_3) {
			return "10.3";
		} else if (SystemInfo.isMacOs10_4) {
			return "10.4";
		} else {
			return SystemInfo.osVersionString;
		}
	}

	/**
	 * Get a FileEntry object for the indicated path.
	 */
	public static FileEntry2 getFile(String path, boolean isLinkReadable) {
		// Returns the native entry when a helper is loaded. Otherwise it builds a BasicFileEntry
		// with type 33 for links (with the canonical path as the link target), 0 for directories
		// and 2 for other files. If a native call throws, a basic entry is still returned; it also
		// counts the "\\" root, UNC server paths and network drives as directories.
		FileEntry2 entry;
		File nativeFile = new File(path);
		try {
			if (winUtil != null) {
				// Shadow-copy volume paths are passed with a trailing backslash, the same
				// adjustment exists makes.
				entry = winUtil.getWinFile(isVSSPathNeedToFix(path) ? path + "\\" : path, isLinkReadable);
			} else if (nixUtil != null) {
				entry = nixUtil.getFileStat(path);
			} else if (macUtil != null) {
				entry = macUtil.getFileEntry(path);
			} else {
				if (isLink(nativeFile)) {
					String dest = nativeFile.getCanonicalPath();
					entry = new BasicFileEntry(
						nativeFile.getAbsolutePath(), nativeFile.isDirectory(), nativeFile.length(),
						nativeFile.lastModified(), (byte) 33, dest);
				} else {
					entry = new BasicFileEntry(
						nativeFile.getAbsolutePath(), nativeFile.isDirectory(), nativeFile.length(),
						nativeFile.lastModified(), nativeFile.isDirectory() ? (byte) 0 : (byte) 2, "");
				}
			}
		} catch (Exception e) {
			// Special case for Windows "\\"=>"My Network Places"
			if (debug) {
				e.printStackTrace();
			}
			boolean isDir =
				nativeFile.isDirectory()
					|| path.equals("\\\\")
					|| FileUtil.isUNCServerPath(path)
					|| FileUtil.isNetworkDrive(path);
			entry =
				new BasicFileEntry(
					nativeFile.getAbsolutePath(), isDir, nativeFile.length(), nativeFile.lastModified(),
					nativeFile.isDirectory() ? (byte) 0 : (byte) 2, "");
		}
		return entry;
	}

	/**
	 * Type codes depend on the loaded helper. Windows maps 17, 18 and 16 to its file-symlink,
	 * directory-symlink and junction calls. POSIX accepts only 33 with non-null paths. Mac maps 50
	 * to a symbolic link and 49 to a named pipe. Any other code, a false result, or no helper at
	 * all throws.
	 */
	public static void setLink(byte type, String linkPath, String targetPath) throws Exception {
		if (winUtil != null) {
			if (17 == type) {
				winUtil.createFileSymbolicLink(linkPath, targetPath);
			} else if (18 == type) {
				winUtil.createDirectorySymbolicLink(linkPath, targetPath);
			} else if (16 == type) {
				winUtil.createJunctionPoint(linkPath, targetPath);
			} else {
				throw new Exception("Wrong link type");
			}
		}

		else if (nixUtil != null) {
			if (33 == type && (linkPath != null) && (targetPath != null)) {
				if (!nixUtil.createSymbolicLink(linkPath, targetPath)) {
					throw new Exception(
						"[FileUtil] [setLink] Symlink in Path \"" + linkPath + "\" cannot " + "be created.");
				}
			} else {
				throw new Exception("[FileUtil] [setLink] Wrong File Type.");
			}

		}
		else if (macUtil != null) {
			if (50 == type) {
				// Case: create symbolic link on Mac
				boolean isSuccessfullyCreated = MacUtil.createSymbolicLink(linkPath, targetPath);
				if (debug) {
					System.out.println("FileUtil: setlink(): isSymlinkSuccessfullyCreated:" + isSuccessfullyCreated);
				}
				if (!isSuccessfullyCreated) {
					throw new Exception(
						"[FileUtil] [setLink] Symlink in Path \"" + linkPath + "\" cannot be created.");
				}
				
			} else if (49 == type) {
				// Case: create Namepipe on Mac
				boolean isSuccessfullyCreated = MacUtil.createNamepipe(linkPath);
				if (debug) {
					System.out.println("FileUtil: setlink(): isNamepipeSuccessfullyCreated:" + isSuccessfullyCreated);
				}
				if (!isSuccessfullyCreated) {
					throw new Exception(
						"[FileUtil] [setLink] Symlink in Path \"" + linkPath + "\" cannot be created.");

				}
			} else {
				throw new Exception("[FileUtil] [setLink] Wrong File Type.");
			}
			
		} else {
			throw new Exception("[FileUtil] [setLink] Failed to create link " + linkPath + " -> " + targetPath);
		}
	}

	/**
	 * POSIX requires type 34 and a non-null path, throwing otherwise; on Mac type 49 creates the
	 * pipe and any other type does nothing. With no helper loaded the call does nothing.
	 */
	public static void setNamedPipe(byte type, String linkPath) throws Exception {
		if (nixUtil != null) {
			if (34 == type && (linkPath != null)) {
				if (!nixUtil.createNamedPipe(linkPath)) {
					throw new Exception(
						"[FileUtil] [setNamedPipe] Named pipe in Path \"" + linkPath + "\" cannot " + "be created.");
				}
			} else {
				throw new Exception("[FileUtil] [setNamedPipe] Wrong File Type.");
			}
		}
		
		if (macUtil != null && 49 == type) {
			// Case: create Namepipe on Mac
			boolean isSuccessfullyCreated = MacUtil.createNamepipe(linkPath);
			if (debug) {
				System.out.println("FileUtil: setlink(): isNamepipeSuccessfullyCreated:" + isSuccessfullyCreated);
			}
			if (!isSuccessfullyCreated) {
				throw new Exception("[FileUtil] [setLink] Symlink in Path \"" + linkPath + "\" cannot be created.");
			}
		}
	}

	public static boolean isNamedPipeFile(File file) {
		// Works only when the File is a native POSIX entry, such as one returned by getFile; a
		// plain java.io.File always gives false.
		if (nixUtil != null && file instanceof NixFile) {
			return ((NixFile) file).isNamedPipe();
		} else {
			return false;
		}
	}

	public static boolean isSocketFile(File file) {
		// As with isNamedPipeFile, only native POSIX or Mac entry objects can report a socket;
		// other File instances give false.
		if (nixUtil != null && file instanceof NixFile) {
			return ((NixFile) file).isSocket();
			
		} else if (macUtil != null && file instanceof MacFile) {
			return ((MacFile) file).isSocket();
			
		} else {
			return false;
		}
	}

	public static boolean isBlockDevFile(File file) {
		if (nixUtil != null && file instanceof NixFile) {
			return ((NixFile) file).isBlockDev();
			
		} else if (macUtil != null && file instanceof MacFile) {
			return ((MacFile) file).isBlockDev();
			
		} else {
			return false;
		}
	}

	public static boolean isCharDevFile(File file) {
		if (nixUtil != null && file instanceof NixFile) {
			return ((NixFile) file).isCharDev();
			
		} else if (macUtil != null && file instanceof MacFile) {
			return ((MacFile) file).isCharDev();
			
		} else {
			return false;
		}
	}

	/**
	 * Reports the type of a link's final target. On POSIX the link target path is normalised
	 * first; a missing target gives 1, a chained link defers to the native final type, a directory
	 * gives 0, a file 2, a named pipe 34, and anything else or an IOException 1. With no helper
	 * loaded the argument must be a BasicFileEntry, as getFile produces.
	 */
	public static byte getTargetPathType(File file) {
		if (winUtil != null && file instanceof WinFile) {
			return ((WinFile) file).getFinalTargetType();
		} else if (nixUtil != null) {
			if (file instanceof NixFile) {
				String targetAbsolutePath =
					FileUtil.resolveDotsAndTailingSlashFromPath(nixUtil.getLinkAbsolutePath((NixFile) file));
				try {
					if (!nixUtil.isFileExist(targetAbsolutePath)) {
						return 1;
					}
					
					if (nixUtil.getIsPathLink(targetAbsolutePath)) {
						return nixUtil.getFinalTargetType(targetAbsolutePath);
					}
					
					if (nixUtil.getIsPathDir(targetAbsolutePath)) {
						return 0;
					} else if (nixUtil.getIsPathFile(targetAbsolutePath)) {
						return 2;
					} else {
						if (!nixUtil.getIsPathNamedPipe(targetAbsolutePath)) {
							return 1;
						}
						return 34;
					}
				} catch (IOException e) {
					return 1;
				}
			} else {
				return 1;
			}
		} else if (macUtil != null) {
			if (file instanceof MacFile) {
				MacFile macFile = (MacFile) file;
				byte targetType = macUtil.getTypeAtTargetPath_ofSymlinkFilePath_(macFile.getCanonicalPath(), macFile.getPath());
				return targetType;
			} else {
				return 1;
			}
		}
		return ((BasicFileEntry) file).getFileType();
	}

	public static void setTargetPathType(File file) {
		// Only FileEntry2 instances can record their link target type; other files are ignored.
		if (file instanceof FileEntry2) {
			((FileEntry2) file).setLinkTargetType();
		}
	}

	/**
	 * Splits the path on File.separatorChar into fragments that each keep their trailing
	 * separator. ".." removes the last fragment but never the first (the root), "." is skipped,
	 * and empty fragments from doubled separators are kept only as a root. The result is written
	 * back into the input array, dropping a trailing separator and upper-casing a drive letter.
	 */
	public static String resolveDotsAndTailingSlashFromPath(String path) {
		char[] pathChars = path.toCharArray();
		int index = -1;
		List list = new ArrayList(100);
		char chr;
		StringBuffer pathBuf = new StringBuffer(50);
		String pathFrag;
		// resolve dots properly and tailing slash
		while (index < pathChars.length - 1) {
			// Example on a '/' system: "/a/./b/../c/" builds ["/", "a/", "b/"], then ".." removes
			// "b/", then "c/" is added; the rebuilt "/a/c/" loses its final separator and becomes
			// "/a/c".
			index++;
			chr = pathChars[index];
			if (chr == File.separatorChar) {
				pathFrag = pathBuf.toString();
				pathBuf.setLength(0);
				if (pathFrag.equals("..")) {
					if (list.size() > 1) { // root folder is always first in list
						list.remove(list.size() - 1);
					}
				} else if (pathFrag.equals(".")) {
					continue;
				} else if (pathFrag.equals("")) {
					// On backslash systems a second empty fragment right after the root turns "\"
					// into "\\", so a UNC prefix survives. Example: "\\srv\share" gives ["\\"],
					// then "\\srv\" merged into the first entry, then "share", producing
					// "\\srv\share".
					if (list.size() == 1 && chr == '\\') {
						if (((String) list.get(0)).equals("\\")) {
							list.set(0, "\\\\");
						} else if (list.size() == 0) {
							list.add(pathFrag + chr);
						}
					} else if (list.size() == 0) {
						list.add(pathFrag + chr);
					}
				} else {
					if (list.size() == 1) {
						if (((String) list.get(0)).equals("\\\\")) {
							list.set(0, "\\\\" + pathFrag + chr);
						} else {
							list.add(pathFrag + chr);
						}
					} else {
						list.add(pathFrag + chr);
					}
				}
			} else {
				pathBuf.append(chr);
			}
		}
		// add last part of the path if exists
		if (pathBuf.length() > 0) {
			pathFrag = pathBuf.toString();
			pathBuf.setLength(0);
			if (pathFrag.equals("..")) {
				if (list.size() > 1) { // root folder is always first in list
					list.remove(list.size() - 1);
				}
			} else if (pathFrag.equals(".")) {
				// do nothing
			} else {
				list.add(pathFrag);
			}
		}
		// construct the normalized path
		int bufIdx = 0;
		// The result can only be shorter than the input, so the fragments are copied back into
		// pathChars instead of a new buffer.
		char[] fragChars = null;
		for (int i = 0; i < list.size(); i++) {
			String fragFile = (String) list.get(i);
			fragChars = fragFile.toCharArray();
			System.arraycopy(fragChars, 0, pathChars, bufIdx, fragChars.length);
			bufIdx += fragChars.length;
		}
		if (pathChars[bufIdx - 1] == File.separatorChar) {
			bufIdx--;
		}
		// make sure drive letter is capitalized
		if (bufIdx >= 2 && pathChars[1] == ':' && Character.isLetter(pathChars[0])) {
			pathChars[0] = Character.toUpperCase(pathChars[0]);
		}
		return new String(pathChars, 0, bufIdx);
	}

	/**
	 * Get the actual path with case sensitive from a case insensitive input in Windows system<br>
	 * e.g.<br>
	 * getActualPath("D:\Program Files (x86)\Acronis") will return the correct actual path "D:\Program Files (x86)\ACRONIS"<br>
	 * getActualPath("D:\Program Files (x86)\ACRONIS") will return the input since it is already correct<br>
	 * @param path path to get actual path
	 * @return the actual path with case sensitive
	 * @throws FileNotFoundException if any of any parents of <code>path</code> is not existed/accessible, or <code>path</code> is not existed
	 */
	public static String getActualPath(String path) throws FileNotFoundException {
		// Returns the path unchanged off Windows. Otherwise it converts slashes to backslashes and
		// trims trailing backslashes, except for a drive root or a path ending in "\\", so the
		// recursive resolver sees a plain name at each level.
		if (!SystemInfo.isWindows) {
			return path;
		}
		path = StringUtil.StringReplace(path, "/", "\\");
		if (path.endsWith("\\") && !path.endsWith(":\\") && !path.endsWith("\\\\")) {
			path = StringUtil.rTrim(path, "\\");
		}
		return resolveActualPath(path, false);
	}
	
	/**
	 * Recurses to the top, then works back down. The top level (where getParent gives null) is
	 * upper-cased, and "c:" becomes "C:\". A component directly under a UNC host is kept as typed.
	 * Every other component is found by listing its parent and matching names case-insensitively,
	 * costing one directory listing per level.
	 */
	private static String resolveActualPath(String path, boolean isAppendSeparator) throws FileNotFoundException {
		String parent = getParent(path);
		// the drive, e.g. "C:\"
		if (parent == null) {
			if (!path.endsWith("\\") && path.endsWith(":")) {
				path += "\\";
			}
			return path.toUpperCase(Locale.US);
		}
		
		if (parent.startsWith("\\\\") && parent.indexOf("\\", 2) == -1) {
			// child of UNC host
			// e.g. \\server\
			if (isAppendSeparator) {
				return path + "\\";
			}
			return path;
		}
		String name = getName(path).toLowerCase(Locale.US);
		// The parent is resolved with isAppendSeparator true, so it ends in a separator and the
		// actual name can be appended directly.
		String actualParentPath = resolveActualPath(parent, true);
		// The parent is listed under the path as given; only the returned name is corrected for
		// case.
		FolderIterator fi = FolderIterator.openFolder(parent);
		try {
			while (fi.hasNext()) {
				String actualName = ((ChildFile) fi.next()).getName();
				if (actualName.toLowerCase(Locale.US).equals(name)) {
					String actualPath = actualParentPath + actualName;
					if (isAppendSeparator) {
						actualPath += (File.separator);
					}
					return actualPath;
				}
			}
		} catch (Throwable t) {
			// a failure while listing the parent is reported as not found
		} finally {
			fi.close();
		}
		// Reached when no child matches or listing throws; the exception from a deeper level
		// propagates unchanged from the recursive call above.
		throw new FileNotFoundException("Path '" + path + "' not found");
	}

	/**
	 * Parses the getFilePermission string: the three characters after "OS=" must be WIN. The
	 * digits between "ATTR=" and "SD=" are read as an int and tested against one attribute bit.
	 * Example: "OS=WINATTR=16384SD=…" parses 16384, whose 0x4000 bit is set, so the result is
	 * true. An empty ATTR value counts as 0, and parse errors give false.
	 */
	public static boolean isEncryptedFile(String aclAndAtt) {
		int start = aclAndAtt.indexOf("OS=") + "OS=".length();
		if (aclAndAtt.length() < start + 3) {
			return false;
		}
		String os = aclAndAtt.substring(start, start + 3);
		if (!"WIN".equals(os)) {
			return false;
		} else {
			try {
				int si = aclAndAtt.indexOf("ATTR=") + "ATTR=".length();
				int ei = aclAndAtt.indexOf("SD=");
				if (si < 0 || ei < 0) {
					return false;
				}
				String s = aclAndAtt.substring(si, ei);
				int a = 0;
				if (s != null && !"".equals(s)) {
					a = Integer.parseInt(s);
				}
				if ((a & 0x00004000) != 0) {
					return true;
				} else {
					return false;
				}
			} catch (Exception e) {
				return false;
			}
		}
	}

	/**
	 * On Windows a drive-letter path, a "\\?\" path or an exact share root (through
	 * isNetworkDrive) is absolute. Windows-like systems look for ":\" anywhere, and every other
	 * system treats only a leading '/' as absolute. Null is never relative.
	 */
	public static boolean isRelativePath(String path) {
		if (path == null) {
			return false;
		}
		if (SystemInfo.isWindows) {
			if (path.length() > 1 && path.charAt(1) == ':') {
				return false;// local disk path
			} else if (path.startsWith("\\\\?\\")) {
				return false;
			} else if (isNetworkDrive(path)) {
				return false;
			} else {
				return true;
			}
		} else if (SystemInfo.isWindowsLike) {
			if (path.indexOf(":\\") != -1) {
				return false;
			}
			return true;
		} else {
			if (path.startsWith("/")) {
				return false;
			}
			return true;
		}
	}
	
	public static void main(String[] args) {
		// Manual check that copies classes.zip in the working directory to classes-copy.zip with
		// permission copying off and the stream option on.
		try {
			FileUtil.copy(
				new File("classes.zip").getAbsolutePath(), new File("classes-copy.zip").getAbsolutePath(), false, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The method to change special chars to % + ASCII value.
	 * For example, system will change &lt; to %60 and &gt; to %62.
	 *
	 * @param  dir   The directory which may contain one or more invalid characters
	 * @return       String  In Windows O/S, the directory which will be changed, and not changed if it is not Windows O/S
	 */
	public static String getWinSafeDirName(String dir) {
		// On Windows each listed character becomes '%' followed by its decimal code. Example: ':'
		// (58) becomes "%58" and '<' (60) becomes "%60". Other systems get the string unchanged.
		if (SystemInfo.isWindows) {
			for (char aSpecialChars : specialChars) {
				String convertChars = "";
				int convertAsic= Integer.valueOf(aSpecialChars);
				if (aSpecialChars < (char) 10)
					convertChars = convertChars + "%0";
				else
					convertChars = convertChars + "%";
				convertChars = convertChars + convertAsic;

				String tmpDir = String.valueOf(aSpecialChars);
				dir = dir.replace(tmpDir, convertChars);
			}
		}
		
		return dir;
	}
	
	/**
	 * Replaces every listed character with divider, unless divider is itself a listed character;
	 * then its percent code is used instead. Example: with '_' "a:b" becomes "a_b"; with '/' every
	 * listed character becomes "%47".
	 */
	public static String getWinSafeDirName(String dir, char divider) {
		if (SystemInfo.isWindows) {
			String convertChars = divider + "";
			
			for(char aSpecialChars : specialChars) {
				if(divider == aSpecialChars) {
					int convertAsic= Integer.valueOf(aSpecialChars);
					if (aSpecialChars < (char) 10)
						convertChars = "%0" + convertAsic;
					else
						convertChars = "%" + convertAsic;
					break;
				}
				
			}
			
			for(char aSpecialChars : specialChars) {
				String tmpDir = String.valueOf(aSpecialChars);
				dir = dir.replace(tmpDir, convertChars);
			}	
		}
		
		return dir;
	}

	/**
	 * Try to create restore target file to write the content
	 *
	 * @param wFile - restore target file to write content to
	 * @return true if the restore target file is created by this call, otherwise false
	 */
	public static boolean createWritableRestoreFile(File wFile) {
		// Returns true only when this call created the file. Off Windows an existing or newly
		// created file is given mode 666; if that fails and the file was created here, it is
		// removed again and false is returned.
		boolean isFileCreated = false;
		if (!FileUtil.exists(wFile)) {
			isFileCreated = FileUtil.createFile(wFile);
		}

		if (!SystemInfo.isWindows && FileUtil.exists(wFile)) {
			try {
				changeFileModes(wFile, "666");
			} catch (Throwable e) {
				if (isFileCreated) {
					wFile.delete();
					isFileCreated = false;
				}
			}
		}

		return isFileCreated;
	}

	/**
	 * Call os command to change file modes;
	 * Ex: chmod -R "777" "/tmp/folder"
	 *
	 * @param f     file
	 * @param mode  mode you want to change
	 */
	public static void changeFileModes(File f, String mode) {
		// Runs "/bin/chmod -R mode path" and waits for it to exit, then sleeps a fixed 3 seconds;
		// the exit status is not examined. Windows, null, missing paths and blank modes return
		// without running anything; other failures are rethrown unchecked.
		try {
			if (SystemInfo.isWindows || f == null || !exists(f)) {
				return;
			}

			if (mode != null) {
				mode = mode.trim();
				if (!"".equals(mode)) {
					String cmd[] = { "/bin/chmod", "-R", mode, f.getAbsolutePath() };
					Process proc = Runtime.getRuntime().exec(cmd);
					proc.waitFor();
					Thread.sleep(3000);
				}
			}
		} catch (Throwable ex) {
			throw sneakyThrow(ex);
		}
	}

	/**
	 * This method will write/read a temp file to verify whether the file system is writable or not.
	 * @param fDir	must be a directory
	 */
	public static void checkDirectoryWritable(File fDir) {
		// Writes 10 random bytes to a temporary file through BackupOutputStream, waits one second,
		// reads them back and compares. The temp file is always deleted. Because a delete failure
		// throws from finally, it replaces any mismatch exception raised in the try.
		try {
			if (fDir == null || !fDir.isDirectory()) {
				throw new RuntimeException("[FileUtil.checkDirectoryWritable] fDir is not a directory: " + fDir);
			}

			File wFile = File.createTempFile("CheckWritable", "tmp", fDir);

			byte[] origem = new byte[10];
			new Random().nextBytes(origem);
			OutputStream os;
			FileInputStream fis;
			byte[] copia = null;

			try {
				os = BackupOutputStream.open(
					wFile.getAbsolutePath(), 167772160, false, BackupOutputStream.DEFAULT_BUFFER_SIZE, 0, false, false,
					true, true);
				try {
					os.write(origem);
				} finally {
					os.close();
				}

				new Sleeper().sleep(1000L);

				fis = new FileInputStream(wFile);
				byte[] temp = new byte[10];
				int rlen = 0;
				try {
					while ((rlen = fis.read(temp)) != -1) {
						// Each read returns up to 10 bytes, and append grows copia so short reads
						// still rebuild the full content before the comparison.
						copia = ByteArrayUtil.append(copia, copia != null ? copia.length : 0, temp, rlen);
					}
				} finally {
					fis.close();
				}

				boolean bEqual = Arrays.equals(origem, copia);

				if (!bEqual) {
					throw new RuntimeException("[FileUtil.checkDirectoryWritable] data write and read are not match: " + fDir);
				}
			} finally {
				if (!FileUtil.delete(wFile)) {
					throw new IOException("[FileUtil.checkDirectoryWritable] Fail to delete file in: " + fDir);
				}
			}
		} catch (Throwable ex) {
			throw sneakyThrow(ex);
		}
	}
	
	/**
	 * Retrieve the size of the directory including all subfolders and files
	 * 
	 * @param strPath     the directory which want to check the file size
	 * @return            the size of folder
	 */
	public static long sizeOfDirectory(String strPath) {
		// Adds the sizes reported by the directory listing for every non-directory entry,
		// recursing into subdirectories. A null path throws, and each iterator is closed even when
		// recursion fails.
		if (strPath == null) {
			throw new RuntimeException("[FileUtil.sizeOfDirectory] Path cannot be null");
		}

		long size = 0;
		FolderIterator eItr = FolderIterator.openFolder(strPath);

		try {
			// process the folder and files
			while (eItr.hasNext()) {
				ChildFile cf = (ChildFile) eItr.next();
				String sName = cf.getName();
				if (cf.isDirectory()) {
					size += sizeOfDirectory(new File(strPath, sName).getPath()); // Recursive folder fetching for subfolder
				} else {
					size += cf.getSize();
				}
			}
		} finally {
			eItr.close();
		}
		return size;
	}

	/**
	 * Inherit permission from parent of given fDir
	 *
	 * @param fDir
	 */
	public static void inheritPermission(File fDir) {

		// On Windows the native helper copies permissions from the parent. On POSIX and Mac,
		// java.nio.file is called by reflection: first the parent's POSIX permission set, and if
		// that is null, the parent's ACL. Every failure is swallowed and printed only in debug
		// mode.
		if (SystemInfo.isWindows) {
			if (winUtil != null) {
				winUtil.copyPermissionsFromParent(fDir);
				return;
			}
		} else if (SystemInfo.isNix || SystemInfo.isMacOs) {
			File fParDir = fDir.getParentFile();
			boolean isCntxSet = false;
			if (fParDir == null) {
				return;
			}

			try {
				Class fileCls = Class.forName("java.nio.file.Files");
				Class pathCls = Class.forName("java.nio.file.Path");
				Class linkOptionArrayCls = Class.forName("[Ljava.nio.file.LinkOption;");
				Class linkOptionCls = Class.forName("java.nio.file.LinkOption");

				Method getPathMehod = File.class.getMethod("toPath");
				Object parPath = getPathMehod.invoke(fParDir);

				// Permission works for NIX & MAC
				Method getPosixPermMethod = fileCls.getMethod("getPosixFilePermissions", pathCls, linkOptionArrayCls);
				// An empty LinkOption array is passed explicitly because reflective calls cannot
				// use varargs; no options means links are followed.
				Object linkOptsArray = Array.newInstance(linkOptionCls, 0);
				Object parPerms = getPosixPermMethod.invoke(null, parPath, linkOptsArray);

				if (parPerms != null) {
					if (debug) {
						System.out.println(
							"Inherit parent POSIX file permission to \""
								+ fDir.getPath()
								+ "\". Permission: "
								+ parPerms);
					}
					Class setCls = Class.forName("java.util.Set");
					Method setPosixPermMethod = fileCls.getMethod("setPosixFilePermissions", pathCls, setCls);
					
					getPathMehod = File.class.getMethod("toPath");
					Object srcPath = getPathMehod.invoke(fDir);
					setPosixPermMethod.invoke(null, srcPath, parPerms);
					isCntxSet = true;
					// The finally block below still runs after this return, so the security
					// context step follows both the POSIX and the ACL route.
					return;
				} else if (debug) {
					System.out.println(
						"POSIX file permission of the parent \""
							+ fParDir.getPath()
							+ "\" is not supported.");
				}

				Class aclFileAttrViewCls = Class.forName("java.nio.file.attribute.AclFileAttributeView");
				Method fileAttrViewMehod =
					fileCls.getMethod("getFileAttributeView", pathCls, Class.class, linkOptionArrayCls);
				Object parAttrViews = fileAttrViewMehod.invoke(null, parPath, aclFileAttrViewCls, linkOptsArray);

				if (parAttrViews == null) {
					if (debug) {
						System.out.println(
							"ACL file attribute view of the parent \""
								+ fParDir.getPath()
								+ "\" is not supported.");
					}
					// access control list (ACL) file attributes
					return;
				} else {
					Method accListGetMethod = aclFileAttrViewCls.getMethod("getAcl");
					Object accList = accListGetMethod.invoke(parAttrViews);

					getPathMehod = File.class.getMethod("toPath");
					Object srcPath = getPathMehod.invoke(fDir);

					Object srcAttAclAttr = fileAttrViewMehod.invoke(null, srcPath, aclFileAttrViewCls, linkOptsArray);
					if (srcAttAclAttr == null) {
						if (debug) {
							System.out.println(
								"ACL file attribute view of \"" + fDir.getPath() + "\" is not supported.");
						}
						return;
					}
					if (debug) {
						System.out.println("Inherit parent ACL file permission to \"" + fDir.getPath() + "\".");
					}

					Method getAccListSetMethod = aclFileAttrViewCls.getMethod("setAcl", List.class);
					getAccListSetMethod.invoke(srcAttAclAttr, accList);
					isCntxSet = true;
				}
			} catch (Throwable e) {
				if (debug) {
					e.printStackTrace();
				}
			} finally {
				// Runs only when one of the two routes succeeded and a POSIX helper exists; a
				// non-empty parent security context is then written to the new path.
				if (isCntxSet && nixUtil != null) {
					try {
						String parSecCntx = nixUtil.getSecurityContext(fParDir.getAbsolutePath());
						if (!"".equals(parSecCntx)) {
							if (debug) {
								System.out.println(
									"Restore Security Context to \""
										+ fDir.getPath()
										+ "\". Security Context: "
										+ parSecCntx);
							}
							nixUtil.setSecurityContext(fDir.getAbsolutePath(), parSecCntx);
						}
					} catch (Throwable e1) {
						if (debug) {
							e1.printStackTrace();
						}
					}
				}
			}
		}
	}
	
	/**
	 * Copies the parent's owner (and on POSIX and Mac also its group) onto f through reflective
	 * java.nio.file calls. A root path with no parent, a missing attribute view, or any thrown
	 * error leaves f unchanged.
	 */
	public static void inheritOwner(File f) {
		File parent = f.getParentFile();
		if (parent == null) {
			return;
		}
		
		try {
			Class fileCls = Class.forName("java.nio.file.Files");
			Class pathCls = Class.forName("java.nio.file.Path");
			Class linkOptionArrayCls = Class.forName("[Ljava.nio.file.LinkOption;");
			Class linkOptionCls = Class.forName("java.nio.file.LinkOption");
			if (SystemInfo.isWindows) {
				Method getPathMehod = fileCls.getMethod("getOwner", pathCls, linkOptionArrayCls);
				Object linkOptsArray = Array.newInstance(linkOptionCls, 0);
				Method parPathMethod = File.class.getMethod("toPath");
				Object parPath = parPathMethod.invoke(parent);
				
				Object parOwner = getPathMehod.invoke(null, parPath, linkOptsArray);
				if (debug) {
					System.out.println("Inherit parent file owner \"" + parOwner + "\" to \"" + f.getPath() + "\"");
				}
				Method srcPathMethod = File.class.getMethod("toPath");
				Object srcPath = srcPathMethod.invoke(f);
				Class userPricepleCls = Class.forName("java.nio.file.attribute.UserPrincipal");
				Method setUserMethod = fileCls.getMethod("setOwner", pathCls, userPricepleCls);
				setUserMethod.invoke(null, srcPath, parOwner);
				
			} else if (SystemInfo.isNix || SystemInfo.isMacOs) {
				Class fileAttrViewCls = Class.forName("java.nio.file.attribute.PosixFileAttributeView");
				Method fileAttrViewMehod = fileCls.getMethod("getFileAttributeView", pathCls, Class.class, linkOptionArrayCls);
				Object linkOptsArray = Array.newInstance(linkOptionCls, 0);
				Method getPathMehod = File.class.getMethod("toPath");
				Object parPath = getPathMehod.invoke(parent);
				//parent attr
				Object parAttrViews = fileAttrViewMehod.invoke(null, parPath, fileAttrViewCls, linkOptsArray);
				if (parAttrViews == null) {
					if (debug) {
						System.out.println(
							"POSIX file attribute view of the parent \""
								+ parent.getPath()
								+ "\" is not supported.");
					}
					return;
				}

				getPathMehod = File.class.getMethod("toPath");
				Object srcPath = getPathMehod.invoke(f);
				// Both the parent and the target view must exist before any attribute is read, so
				// an unsupported target file system returns without a partial change.
				Object srcAttr = fileAttrViewMehod.invoke(null, srcPath, fileAttrViewCls, linkOptsArray);
				if (srcAttr == null) {
					if (debug) {
						System.out.println("POSIX file attribute view of \"" + f.getPath() + "\" is not supported.");
					}
					return;
				}

				Method attributeMethod = fileAttrViewCls.getMethod("readAttributes");
				Object att = attributeMethod.invoke(parAttrViews);
				Class posixFileAttributesCls = Class.forName("java.nio.file.attribute.PosixFileAttributes");
				Method ownerMethod = posixFileAttributesCls.getMethod("owner");
				Method groupMethod = posixFileAttributesCls.getMethod("group");

				Object owner = ownerMethod.invoke(att);
				Object group = groupMethod.invoke(att);
				if (debug) {
					System.out.println("Inherit parent POSIX file owner \"" + owner + "\" to \"" + f.getPath() + "\"");
				}
				Class userPricepleCls = Class.forName("java.nio.file.attribute.UserPrincipal");
				Method srcOwnerMethod = fileAttrViewCls.getMethod("setOwner", userPricepleCls);
				// Owner is set before group; if setting the owner throws, the group is not
				// changed.
				srcOwnerMethod.invoke(srcAttr, owner);
				
				if (debug) {
					System.out.println("Inherit parent POSIX file group \"" + group + "\" to \"" + f.getPath() + "\"");
				}
				Class groupPricepleCls = Class.forName("java.nio.file.attribute.GroupPrincipal");
				Method srcGroupMethod = fileAttrViewCls.getMethod("setGroup", groupPricepleCls);
				srcGroupMethod.invoke(srcAttr, group);
			}
		} catch (Throwable e) {
			if (debug) {
				e.printStackTrace();
			}
		}
	}
	
	public static boolean isFileInUse(File file) {
		return FileUtil.isFileInUse(file, null);
	}

	/**
	 * Missing files are never in use. On Windows a file counts as in use when renaming it onto
	 * itself fails. Elsewhere the check can be turned off through SystemInfo, and otherwise fuser
	 * output decides. Any error from that check means not in use.
	 */
	public static boolean isFileInUse(File file, FileLogger logger) {
		// return false when file is not exists
		if (!FileUtil.exists(file)) {
			return false;
		}

		// fail to do a file rename
		if (SystemInfo.isWindows) {
			return !FileUtil.renameTo(file, file);
		}

		// skip in-use check if told so
		if (SystemInfo.isSkipInUseCheck) {
			return false;
		}

		// check if file is locked by a process in linux
		File workingDir = new File("");
		try {
			// getPIDInUse adds a placeholder message when output exists but no process id was
			// parsed, so any fuser output makes the list non-empty and the file counts as in use.
			List<String> pids = getPIDInUse(file, workingDir, logger);
			return !pids.isEmpty();
		} catch (Throwable t) {
			return false;
		}
	}

	/**
	 * Runs fuser on the absolute path and collects the whitespace-separated tokens after the last
	 * occurrence of the file name on each non-empty output line, logging every line when a logger
	 * is given.
	 */
	public static List<String> getPIDInUse(File file, File workingDir, FileLogger logger)
		throws IOException, InterruptedException {
		CommandOutput out =
			ExternalCommandRunner.run(new String[] {"fuser", file.getAbsolutePath()}, null, workingDir, logger, false);
		List<String> pids = new LinkedList<String>();
		boolean 			isLocked 		= false;
		String 				fileName 		= file.getName();

		for (String msg : out.getLines()) {
			msg = msg.trim();
			if ("".equals(msg)) {
				continue;
			}
			if (!isLocked && logger != null) {
				logger.warn("File " + file.getAbsolutePath() + " is locked by these processes (in ProcessID): ");
			}
			if (logger != null) {
				logger.warn(" " + msg);
			}
			isLocked = true;
			// Only the text after the file name is kept. If the name is absent the whole line is
			// used; example: "1234 5678" yields "1234" and "5678". Empty pieces from doubled
			// spaces are skipped.
			int index = msg.lastIndexOf(fileName);
			if (index < 0) {
				/* this should never happen but anyway let's do some
				 * safe measure */
				index = 0;
			} else {
				index += fileName.length();
			}
			msg = msg.substring(index);
			String[] tmpPids = msg.split(" ");
			for (String tmpPid : tmpPids) {
				if (tmpPid == null || "".equals(tmpPid)) {
					continue;
				}
				pids.add(tmpPid);
			}
		}

		// Output lines without any parsed id still produce one entry carrying the command's error
		// text, so the caller sees the file as locked.
		if (isLocked && pids.size() <= 0) {
			// add a message to alert user to check whether the script
			// is correct with this machine
			pids.add("Failed to parse these messages: " + out.getError());
		}
		return pids;
	}

	public static boolean isLocalOneDrivePath(String path) {
		// Only the Windows native helper can supply the folder list; elsewhere the answer is
		// always false.
		if (path == null || winUtil == null) {
			return false;
		}

		synchronized (FileUtil.class) {
			long currentTime = System.currentTimeMillis();
			// 30 * 60 * 1000 = 1,800,000 ms, so the native folder list is fetched at most once per
			// half hour; the check and refresh happen under the class lock.
			if (currentTime - oneDriveCacheTime > 30 * 60 * 1000) {
				oneDrivePaths = winUtil.getOneDriveFolders();
				oneDriveCacheTime = currentTime;
			}

			for (String oneDrivePath : oneDrivePaths) {
				// A match is the folder itself or a path below it followed by a separator, so
				// "C:\Sync" does not match "C:\SyncX".
				if (path.equals(oneDrivePath) || path.startsWith(oneDrivePath + File.separator)) {
					return true;
				}
			}

			return false;
		}
	}

	/**
	 * Remove trailing space & period for Windows file path
	 * @param srcPath source file path
	 * @return after removed and handled space with period
	 */
	public static String removeTrailingSpaceAndPeriod(String srcPath) {
		// remove trailing spaces and periods
		if (srcPath == null || "".equals(srcPath)) {
			return srcPath;
		}

		// Only the very last character is replaced with '_' when it is whitespace or a period,
		// then every space or period directly before a separator is replaced too. Example: "a./b "
		// becomes "a./b_" and then "a_/b_".
		String desPath = srcPath;

		char tailerPathC = srcPath.charAt(srcPath.length() - 1);
		if (Character.isWhitespace(tailerPathC) || '.' == tailerPathC) {
			desPath = srcPath.substring(0, srcPath.length() - 1) + "_";
		}
		
		// handle " \", " /", ".\", "./" cases
		if (desPath.contains(" \\") || desPath.contains(" /") || desPath.contains(".\\") || desPath.contains("./")) {
			char[] oneDg = desPath.toCharArray();
			for (int i = 0; i < oneDg.length - 1; i++) {
				// handle case " \", " /", ".\", "./"
				if (oneDg[i] == ' ' || oneDg[i] == '.') {
					if (oneDg[i + 1] == '\\' || oneDg[i + 1] == '/') {
						oneDg[i] = '_';
					}
				}
			}
			desPath = new String(oneDg);
		}
		return desPath;
	}

	/**
	 * Checking the path that copy of VSS requires to fix
	 * @param path a file path to check
	 * @return true if the path is need to fix.
	 */
	public static boolean isVSSPathNeedToFix(String path) {
		// True for volume shadow copy device paths without a trailing backslash when the build
		// version string compares, as a string, at least "21"; exists and getFile then add the
		// backslash.
		return SystemInfo.buildVersion.compareTo("21") >= 0
				&& path.startsWith("\\\\?\\GLOBALROOT")
				&& getName(path).startsWith("HarddiskVolumeShadowCopy")
				&& !path.endsWith("\\");
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Generic type erasure makes this cast unchecked at run time, so a checked exception
		// escapes without being declared. The RuntimeException return type lets callers write
		// "throw sneakyThrow(ex)", but the method never returns normally.
		throw (T) thrown;
	}
}
