/*
 * Opens a file for backup reading through one platform layer: a native Windows handle, a native
 * nix handle, a Mac stream that adds extended attributes, or a plain FileInputStream. Failed
 * opens, reads and skips are retried with a doubling sleep, but only for errors that
 * isRetryableError accepts. openStream builds the chain the caller gets: an empty stream for zero
 * length, otherwise this stream, which may be wrapped by PathInputStream, then PageAlignedStream
 * and CachedStreamFactory when bypassCache is set, and finally RangeInputStream when the length is
 * known. The platform utils are static, so every instance shares the choice. Reads, skips and
 * close are synchronized per instance.
 */
package com.ixdaria.afc.io;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.MacUtil;
import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.afc.util.WinFileUtil;
import com.ixdaria.ani.util.nix.NixFileHandle;
import com.ixdaria.ani.util.nix.NixUtil;
import com.ixdaria.backup.cmd.ObcFlags;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.management.ManagementFactory;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * <p>
 * Title: BackupInputStream
 * </p>
 * <p>
 * Description: input stream designed for backup operations
 * </p>
 */
public class BackupInputStream extends InputStream {
	/**
	 * This value is also alignSize, and readBuffer masks with alignSize - 1, which works only
	 * because both sizes are powers of two.
	 */
	public static final int bufferSize = (SystemInfo.IS_OS_ARCH_X64 && SystemInfo.isWindows) ? 8 * 1024 : 4 * 1024;
	public static boolean pageAlignDirectMemory = false;
	public static final int pageSize = CachedStreamFactory.pageSize;

	static {
		// Discover whether sun.nio.PageAlignDirectMemory is enabled.
		String propKey = "sun.nio.PageAlignDirectMemory";
		// The system property is checked first, then the JVM's -D arguments; the first argument
		// that matches decides.
		if (Boolean.parseBoolean(System.getProperty(propKey))) {
			pageAlignDirectMemory = true;
		} else {
			List<String> args = ManagementFactory.getRuntimeMXBean().getInputArguments();
			String optPrefix = "-D" + propKey + "=";
			Iterator<String> iter = args.iterator();

			while (iter.hasNext()) {
				String opt = iter.next();

				if (opt.startsWith(optPrefix)) {
					boolean enabled = Boolean.parseBoolean(opt.substring(optPrefix.length()));
					pageAlignDirectMemory = enabled;
					break;
				}
			}
		}
	}

	public static final boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.io.BackupInputStream.debug"));

	public static final boolean forceJava = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.io.BackupInputStream.forceJava"));

	/*
	 * Whether files may be read through the system cache instead of being opened
	 * with unbuffered native I/O.
	 */
	public static final boolean useJavaIo = forceJava || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.io.BackupInputStream.allowSystemCache")) || !WinFileUtil.isWindows || ObcFlags.javaIoOnly;

	/**
	 * These raw strings are parsed in the second static block; invalid or non-positive values keep
	 * the defaults.
	 */
	public final static String maxRetryConfig = System.getProperty("com.ixdaria.afc.io.BackupInputStream.max.retry");

	public final static String retryIntervalConfig = System.getProperty("com.ixdaria.afc.io.BackupInputStream.retry.interval");

	/**
	 * Substrings of an IOException message that count as transient on Windows; any other error is
	 * thrown at once.
	 */
	private static final List<String> retryErrorCodes = Arrays.asList(new String[] { "(Error code=6)", "(Error code=64)" });

	/**
	 * Total attempts per operation. With 6, retryOnError throws on the sixth failure, after sleeps
	 * of 1000, 2000, 4000, 8000 and 16000 ms, which is 31 s in all.
	 */
	private static int maxRetry = 6;

	private static long retryIntervalMs = 1000L;

	private Sleeper retrySleeper = new Sleeper();

	/**
	 * The static block sets at most one of windowsUtil, nixUtil and macUtil, and that choice
	 * selects the branch in every method. An UnsatisfiedLinkError in openPlatformFile sets all
	 * three back to null for the whole process.
	 */
	private static WinFileUtil windowsUtil = null;

	private static NixUtil nixUtil = null;

	private final int alignSize = bufferSize;

	private boolean closed = false;

	private boolean cacheable;

	private FileInputStream javaStream = null;

	/**
	 * Bytes consumed so far, counting both reads and skips; after a failed Windows attempt the
	 * handle is sought back here.
	 */
	private long currentPos = 0;

	private long windowsHandle;

	private NixFileHandle nixHandle;

	private String path;

	private long fileLength = 0L;

	private static MacUtil macUtil = null;

	private MacInputStream macStream = null;

	/**
	 * Opening happens here with retries and may sleep; an open failure escapes unchecked through
	 * sneakyThrow.
	 */
	private BackupInputStream(String sPath, long fileLength, boolean bypassCache, boolean loadXAttr) {
		path = sPath;
		this.fileLength = fileLength;
		openWithRetry(path, bypassCache, loadXAttr);
	}

	static {
		if (maxRetryConfig != null) {
			try {
				int i = Integer.parseInt(maxRetryConfig);
				if (i > 0) {
					maxRetry = i;
				}
			} catch (NumberFormatException e) {
				if (debug) {
					e.printStackTrace();
				}
			}
		}
		if (retryIntervalConfig != null) {
			try {
				int i = Integer.parseInt(retryIntervalConfig);
				if (i > 0) {
					// The property is read in seconds and stored in milliseconds.
					retryIntervalMs = i * 1000L;
				}
			} catch (NumberFormatException e) {
				if (debug) {
					e.printStackTrace();
				}
			}
		}

		if (debug) {
			System.out.println("[BackupInputStream.static] Max Retry: " + maxRetry + ", Retry Interval: " + retryIntervalMs);
		}

		// forceJava leaves every util null, so every instance uses FileInputStream.
		if (forceJava) {
			System.out.println("[BackupInputStream.static] BackupInputStream is disabled. Default to java.io.FileInputStream");
		} else {
			if (WinFileUtil.isWindows) {
				windowsUtil = new WinFileUtil();
			} else if (NixUtil.isAvailable) {
				nixUtil = NixUtil.getInstance();
			} else if (MacUtil.isAvailable) {
				macUtil = new MacUtil();
			}
		}
	}

	public static InputStream open(String sPath, boolean fromAcl) throws IOException {
		return open(sPath, fromAcl, false);
	}

	public static InputStream open(String sPath, boolean fromAcl, boolean bypassCache) {
		// The length comes from lengthOf and is -1 when java.io cannot stat the file, so the
		// returned stream is then not bounded by a range.
		long fileLength = lengthOf(sPath);
		return open(sPath, bypassCache, fileLength, fromAcl);
	}

	public static InputStream open(String sPath, long fileLength, boolean fromAcl) {
		// This form always passes bypassCache as false, so no page-alignment or cache wrapper is
		// added.
		return openStream(sPath, false, fileLength, fromAcl, false, false, pageSize);
	}

	public static InputStream open(String sPath, boolean bypassCache, long fileLength, boolean fromAcl) {
		return openStream(sPath, bypassCache, fileLength, fromAcl, false, false, pageSize);
	}

	public static InputStream open(String sPath, boolean fromAcl, boolean forceBypassCache, boolean loadXAttr, int iPageSize) {
		long fileLength = lengthOf(sPath);
		return openStream(sPath, false, fileLength, fromAcl, forceBypassCache, loadXAttr, iPageSize);
	}

	/** The full form, as openStream (the profile BackupSet's name for it). */
	public static InputStream open(String sPath, boolean bypassCache, long fileLength, boolean fromAcl, boolean forceBypassCache, boolean loadXAttr, int iPageSize) {
		return openStream(sPath, bypassCache, fileLength, fromAcl, forceBypassCache, loadXAttr, iPageSize);
	}

	public static InputStream openStream(String sPath, boolean bypassCache, long fileLength, boolean fromAcl, boolean forceBypassCache, boolean loadXAttr, int iPageSize) {

		// Only an exact 0 short-circuits, and the file is then not opened at all; an unknown
		// length of -1 goes on to open it.
		if (fileLength == 0) {
			// return empty stream
			return new ByteArrayInputStream(new byte[0]);
		}

		// bypassCache0 becomes the constructor's bypassCache argument and makes the handle
		// cacheable. It is false only when bypassCache is true and forceBypassCache is false, so
		// on Windows a local path then gets FILE_FLAG_NO_BUFFERING unless useJavaIo holds.
		boolean bypassCache0 = forceBypassCache || !bypassCache;
		if (fromAcl && windowsUtil != null) {
			// enable backup privilege on Windows, before the file is opened
			windowsUtil.enableBackupPrivilege();
		}

		BackupInputStream bis = new BackupInputStream(sPath, fileLength, bypassCache0, loadXAttr);

		InputStream is;

		if (CachedStreamFactory.enabled) {
			is = new PathInputStream(bis, sPath);
		} else {
			is = bis;
		}

		// An uncached handle is wrapped in PageAlignedStream; a cacheable one is not, so only
		// uncached reads go through page-sized alignment.
		if (bypassCache) {

			if (!bis.isCached()) {
				InputStream base = is;
				is = new PageAlignedStream(base, pageSize);
			}

			is = CachedStreamFactory.wrap(is, sPath);
		}

		// On Mac this length includes the extended-attribute bytes; -1 leaves the chain unbounded.
		long length = bis.getLength();

		if (length >= 0) {
			// return a range stream wrapping this object
			return new RangeInputStream(is, 0, length);
		} else {
			return is;
		}
	}

	private void openWithRetry(String sPath, boolean bypassCache, boolean loadXAttr) {
		// After each failure the interval doubles; retryOnError ends the loop by throwing once
		// retries run out or the error is not retryable.
		int retry = 0;
		long interval = retryIntervalMs;
		while (true) {
			try {
				openPlatformFile(sPath, bypassCache, loadXAttr);
				return;
			} catch (IOException e) {
				retry++;
				retryOnError("BackupInputStream.init", retry, interval, e);
				interval <<= 1;
			}
		}
	}

	private void openPlatformFile(String sPath, boolean bypassCache, boolean loadXAttr) throws IOException {
		try {
			if (windowsUtil != null) {
				new File(sPath).getAbsolutePath();
			}

			// useJavaIo is always true off Windows, so only Windows handles can be uncached.
			cacheable = bypassCache || useJavaIo;

			if (windowsUtil != null) {
				int iAccessMode = 0x80000000; // GENERIC_READ
				int createDispos = 3;
				int iFileAttrib = 0x0A000000; // FILE_FLAG_SEQUENTIAL_SCAN | FILE_FLAG_BACKUP_SEMANTICS

				// Network paths keep system buffering even when caching is refused.
				if (!cacheable && !FileUtil.isNetworkPath(sPath)) {
					iFileAttrib |= 0x20000000; // FILE_FLAG_NO_BUFFERING
				}
				windowsHandle = windowsUtil.createFileWithMode(sPath, iAccessMode, createDispos, iFileAttrib);

				if (debug) {
					System.out.println("Open win file " + sPath + ". iAccessMode=" + Integer.toHexString(iAccessMode) + ", CreateDispos=" + createDispos + ", iFileAttrib=" + Integer.toHexString(iFileAttrib));
				}
			} else if (nixUtil != null) {
				// Checking for the file first turns a missing file into FileNotFoundException; off
				// Windows, isRetryableError rejects it, so it is thrown at once.
				if (!FileUtil.exists(new File(sPath))) {
					throw new FileNotFoundException(sPath);
				}
				nixHandle = nixUtil.openFile(sPath);
				if (debug) {
					System.out.println("Open nix file " + sPath);
				}
			} else if (macUtil != null) {
				if (!FileUtil.exists(new File(sPath))) {
					throw new FileNotFoundException(sPath);
				}
				// Passing a null util makes MacInputStream skip the extended attributes.
				macStream = new MacInputStream(sPath, loadXAttr ? macUtil : null);
			} else {
				javaStream = new FileInputStream(sPath);
				if (debug) {
					System.out.println("Open java file " + sPath);
				}
			}
		} catch (UnsatisfiedLinkError e) {
			if (debug) {
				e.printStackTrace();
			}
			// Clearing the shared utils makes this instance and all later ones fall back to
			// java.io; this fallback open is outside the native branch and its failure is still
			// retried by openWithRetry.
			windowsUtil = null;
			macUtil = null;
			nixUtil = null;
			javaStream = new FileInputStream(sPath);
		}
	}

	public int read() throws IOException {
		byte[] buffer = new byte[1];

		if (read(buffer, 0, 1) == -1) {
			return -1;
		}

		return buffer[0] & 0xff;
	}

	public int read(byte[] b) throws IOException {
		return read(b, 0, b.length);
	}

	/**
	 * Works only with a Windows handle; on other platforms the IOException built below fails at
	 * once, because isRetryableError returns false there.
	 */
	public synchronized int readBuffer(ByteBuffer bbuf, int iStartIdx, int iLength) {

		if (closed) {
			// sneakyThrow lets the checked IOException leave a method that declares none.
			throw sneakyThrow(new IOException("[BackupInputStream.read(bbuf, iStartIdx, iLength)] This stream has been closed already"));
		}

		int retry = 0;
		long interval = retryIntervalMs;
		while (true) {
			try {
				if (windowsUtil != null) {

					// On retry the handle is sought back only when currentPos is aligned: with
					// alignSize 8192 the mask is 0x1FFF, so 16384 seeks and 16400 does not.
					if (retry > 0 && ((currentPos & (alignSize - 1)) == 0)) {
						windowsUtil.seek(windowsHandle, currentPos);
					}

					int read = windowsUtil.read(windowsHandle, bbuf, iStartIdx, iLength, alignSize);

					if (debug) {
						System.out.println("ByteBuffer Read " + path + " (from:" + currentPos + ", read=" + read + ")");
					}

					if (read > 0) {
						currentPos += read;
					}
					return read;
				} else {
					throw new IOException("[BackupInputStream.read(bbuf, iStartIdx, iLength)] WindowsUtil cannot be null");
				}
			} catch (IOException e) {
				retry++;
				retryOnError("BackupInputStream.read", retry, interval, e);
				interval <<= 1;
			}
		}
	}

	public synchronized int read(byte[] abData, int off, int len) throws IOException {

		if (closed) {
			throw new IOException("[BackupInputStream.read(abData, off, len)] This stream has been closed already");
		}

		int retry = 0;
		long interval = retryIntervalMs;
		while (true) {
			try {
				int read;
				if (windowsUtil != null) {

					// A failed read may have moved the handle, so the retry first seeks back to
					// the last confirmed position.
					if (retry > 0) {
						windowsUtil.seek(windowsHandle, currentPos);
					}
					read = windowsUtil.read(windowsHandle, abData, off, len);

					if (debug) {
						System.out.println("Read " + path + " (from:" + currentPos + ", read=" + read + ")");
					}
				} else if (nixUtil != null) {
					// The nix, Mac and java branches are never retried, since isRetryableError
					// returns false when windowsUtil is null.
					read = nixUtil.read(nixHandle, abData, off, len);

					if (debug) {
						System.out.println("Read " + path + " (read=" + read + ")");
					}
				} else if (macUtil != null) {
					read = macStream.read(abData, off, len);
				} else {
					read = javaStream.read(abData, off, len);

					if (debug) {
						System.out.println("Read " + path + " (read=" + read + ")");
					}
				}

				// A result of 0 or -1 leaves currentPos unchanged.
				if (read > 0) {
					currentPos += read;
				}
				return read;
			} catch (IOException e) {
				retry++;
				retryOnError("BackupInputStream.read", retry, interval, e);
				interval <<= 1;
			}
		}
	}

	public synchronized long skip(long lSkip) throws IOException {

		if (closed) {
			throw new IOException("[BackupInputStream.skip(lSize)] This stream has been closed already");
		}

		int retry = 0;
		long interval = retryIntervalMs;
		while (true) {
			try {
				long skip;
				if (windowsUtil != null) {
					// As in read, a retried skip first restores the handle to the last confirmed
					// position.
					if (retry > 0) {
						windowsUtil.seek(windowsHandle, currentPos);
					}

					skip = windowsUtil.skip(windowsHandle, lSkip);

					if (debug) {
						System.out.println("Skip " + path + " (from:" + currentPos + ", skip=" + skip + ")");
					}
				} else if (nixUtil != null) {
					skip = nixUtil.skip(nixHandle, lSkip);

					if (debug) {
						System.out.println("Skip " + path + " (from:" + currentPos + ", skip=" + skip + ")");
					}
				} else if (macUtil != null) {
					skip = macStream.skip(lSkip);
				} else {
					skip = javaStream.skip(lSkip);

					if (debug) {
						System.out.println("Skip " + path + " (from:" + currentPos + ", skip=" + skip + ")");
					}
				}

				if (skip > 0) {
					currentPos += skip;
				}

				return skip;
			} catch (IOException e) {
				retry++;
				retryOnError("BackupInputStream.skip", retry, interval, e);
				interval <<= 1;
			}
		}
	}

	public synchronized void close() throws IOException {
		closeStream();
	}

	/**
	 * Calling it again does nothing. closed is set before the platform close, so even a failing
	 * close leaves the stream closed, and the finally blocks still drop the handle.
	 */
	private void closeStream() throws IOException {

		if (closed) {
			return;
		}

		closed = true;

		if (windowsUtil != null) {
			try {
				windowsUtil.closeFile(windowsHandle);
				if (debug) {
					System.out.println("Close file " + path + ". currentPos=" + currentPos);
				}
			} finally {
				windowsHandle = 0l;
			}
		} else if (nixUtil != null) {
			try {
				nixUtil.closeFile(nixHandle);
				if (debug) {
					System.out.println("Close file " + path + ". currentPos=" + currentPos);
				}
			} finally {
				nixHandle = null;
			}
		} else if (macUtil != null) {
			// The Mac branch closes the stream but keeps the reference; closed stops any later use
			// of it.
			macStream.close();
		} else {
			try {
				javaStream.close();

				if (debug) {
					System.out.println("Close file " + path + ". currentPos=" + currentPos);
				}
			} finally {
				javaStream = null;
			}
		}
	}

	public void enableBackupPrivilege() {
		if (windowsUtil != null) {
			windowsUtil.enableBackupPrivilege();
		}
	}

	public boolean isCached() {
		return cacheable;
	}

	/**
	 * Returns true only with a Windows handle and a message that contains one of retryErrorCodes;
	 * a null message or any other platform gives false.
	 */
	private boolean isRetryableError(String msg) {
		// Windows
		if (windowsUtil != null) {
			if (msg != null) {
				for (String code : retryErrorCodes) {
					if (msg.contains(code)) {
						return true;
					}
				}
			}
			return false;
		}
		// Linux
		else if (nixUtil != null) {
			return false;
		}
		return false;
	}

	private void retryOnError(String method, int retry, long interval, IOException e) {
		// The caller's exception is rethrown unchanged if the stream was closed meanwhile, the
		// attempts are used up, or the error is not transient.
		if (closed || retry >= maxRetry || !isRetryableError(e.getMessage())) {
			throw sneakyThrow(e);
		}

		if (debug) {
			System.out.println("[" + method + "] retry after " + interval + "ms. Path=" + path + " #retry=" + retry + " error=" + e.getMessage());
		}
		// The sleep runs on the calling thread while read and skip still hold this stream's lock.
		retrySleeper.sleep(interval);
	}

	/**
	 * The unit reads are aligned to (alignSize): direct buffers for readBuffer start on a multiple of it.
	 */
	public int getSectorSize() {
		return alignSize;
	}

	public long getLength() {
		// On Mac the stream's size includes the appended extended attributes, so the range built
		// by openStream covers them too.
		if (macUtil != null && macStream != null) {
			return macStream.getTotalSize();
		}

		return fileLength;
	}

	// Throws a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/**
	 * The length of the file, or -1 (unknown) where java.io cannot read the file itself, e.g. a
	 * file that only the backup privilege opens; File.length would wrongly give 0 there.
	 */
	private static long lengthOf(String sPath) {
		File f = new File(sPath);
		// Directories and unreadable paths also give -1, and openStream then returns the stream
		// without a range bound.
		return (f.isFile() && f.canRead()) ? f.length() : -1;
	}
}
