package com.ixdaria.ani.fsutil;

import com.ixdaria.ani.util.ByteUtil;
import com.ixdaria.ani.util.StringUtil2;
import com.ixdaria.backup.cmd.ObcsStreamBase;

import java.io.File;
import java.io.UnsupportedEncodingException;

/**
 * Windows specific implementation of FolderIterator using native Windows APIs
 * This class cannot be instantiated. Use FolderIterator.openFolder() instead.
 */
class FolderIteratorWin<T extends ChildFile> extends FolderIteratorNative<T> {

	/** Buffer filled by the native directory listing calls */
	private byte[] buffer = ObcsStreamBase.bufferPool.getBuffer(64 * 1024);
	/**
	 * -1 means the buffer holds no unread record. parseEntry returns false until a native call
	 * refills the buffer and resets this to 0.
	 */
	private int offset = -1;

	private StringBuffer nameBuffer = new StringBuffer(1024);

	public FolderIteratorWin(String sFolderPath, Class<T> cType) {
		super(normalizePath(sFolderPath), cType);
	}

	/**
	 * Windows specific processing on sFolderPath.
	 *
	 * @param sPath String
	 * @return String
	 */
	private static String normalizePath(String sPath) {
		String UNC_PREFIX = "\\\\";

		// A path is kept as given only if it starts with a drive letter such as "C:" or with "\\";
		// any other path is made absolute.
		if (sPath.length() < 2 || sPath.charAt(1) != ':' && !sPath.startsWith(UNC_PREFIX)) {
			// Convert relative independent path to the absolute path
			sPath = new File(sPath).getAbsolutePath();
		}

		// Replace all '/' with OS specific separator '\'
		String sResult = StringUtil2.StringReplace(sPath, "/", File.separator);
		// A drive root keeps its trailing separator: "C:\" stays as it is and "C:" becomes "C:\".
		// All other paths lose trailing separators.
		if (sResult.length() == 3 && sResult.endsWith(":" + File.separator)) {
			return sResult;
		}
		else if (sResult.length() == 2 && sResult.endsWith(":")) {
			return sResult + File.separator; // Change [X:] to [X:\]
		}
		else { // If only one occurrence at start for UNC root
			sResult = StringUtil2.StringReplace(sResult, "\\\\", File.separator, Integer.MAX_VALUE, 1);
			return StringUtil2.rTrim(sResult, File.separator);
		}
	}

	@Override
	protected Platform getPlatform() {
		return Platform.WIN;
	}

	private native long getFirstFileN(String sFolderPath, int iBuffLen, byte[] bBuff);

	private native boolean getNextFileN(long hSrch, int iBuffLen, byte[] bBuff);

	private native void closeSearchHandleN(long hSrch);

	/**
	 *
	 * @param sPath String
	 * @return int
	 */
	private native int getReparseTag(String sPath);

	/**
	 *
	 * @param sPath String
	 * @param cfBuffer T
	 * @return long
	 */
	@Override
	protected long getFirstFile(String sPath, T cfBuffer) {
		if (debug) {
			System.out.println("[FolderIteratorWin.getFirstFile] sPath=" + sPath + ", cf=" + cfBuffer.toString());
		}
		// -1 signals failure and is returned unchanged, so the caller sees an empty folder.
		long lHandle = getFirstFileN(sPath, buffer.length, buffer);
		if (lHandle == -1) {
		}
		else {
			if (debug) {
				System.out.println("[FolderIteratorWin.getFirstFile] lHandle=" + lHandle);
			}
			offset = 0;
			// The first batch may hold only "." and "..". In that case the handle is closed here
			// and -1 is returned, so the caller never owns it.
			if (!parseEntry(cfBuffer, buffer)) {
				if (debug) {
					System.out.println("[FolderIteratorWin.getFirstFile] No items found");
				}
				closeSearchHandle(lHandle);
				return -1;
			}
		}
		return lHandle;
	}

	/**
	 *
	 * @param lHandle long
	 * @param cfBuffer T
	 * @return boolean
	 */
	@Override
	protected boolean getNextFile(long lHandle, T cfBuffer) {
		// Drains the records left in the current buffer before asking the native side for the next
		// batch.
		if (parseEntry(cfBuffer, buffer)) {
			// There were a second or more entries left in the buffer and they have been parsed and stored into the cfBuffer
			if (debug) {
				System.out.println("[FolderIteratorWin.getNextFile] Found items cf=" + cfBuffer.toString());
			}
			return true;
		}
		else if (getNextFileN(lHandle, buffer.length, buffer)) {
			offset = 0;
			return parseEntry(cfBuffer, buffer);
		}
		else {
			return false;
		}
	}

	/**
	 *
	 * @param lHandle long
	 */
	@Override
	protected void closeSearchHandle(long lHandle) {
		closeSearchHandleN(lHandle);
	}

	@Override
	public synchronized void close() {
		try {
			super.close();
		}
		finally {
			// Runs even if super.close throws. Nulling the field keeps this object from reading a
			// buffer that has gone back to the pool.
			ObcsStreamBase.bufferPool.releaseBuffer(buffer);
			buffer = null;
		}
	}

	/**
	 * Parses the next entry in the buffer, skipping "." and ".."
	 */
	private boolean parseEntry(T tBuffer, byte[] bBuff) {
		// Record layout: next-offset 4, EA size 4, four 8-byte times, size 8, allocation size 8,
		// attributes 4, name length 4, then the UTF-16LE name. That is a 64-byte fixed header
		// before the name.
		while (true) {
			if (offset < 0) {
				return false;
			}

			// Seek first non-0xFF sequence
			while (bBuff[offset] == (byte) 0xFF) {
				offset++;
			}

			// Store bytes
			int iPos = offset;

			int iNextOffset = ByteUtil.bytes2Integer(bBuff, offset, false);
			offset += 4;

			// Attributes
			int iEaSize = ByteUtil.bytes2Integer(bBuff, offset, false);
			offset += 4;

			long lCreateTime = ByteUtil.bytes2Long(bBuff, offset, false);
			offset += 8;
			long lAccessTime = ByteUtil.bytes2Long(bBuff, offset, false);
			offset += 8;
			long lWriteTime = ByteUtil.bytes2Long(bBuff, offset, false);
			offset += 8;
			long lChangeTime = ByteUtil.bytes2Long(bBuff, offset, false);
			offset += 8;

			long lSize = ByteUtil.bytes2Long(bBuff, offset, false);
			offset += 8;
			long lAllocateSize = ByteUtil.bytes2Long(bBuff, offset, false);
			offset += 8;

			int iAttr = ByteUtil.bytes2Integer(bBuff, offset, false);
			offset += 4;

			int iNameLen = ByteUtil.bytes2Integer(bBuff, offset, false);
			offset += 4;
			try {
				nameBuffer.setLength(0);
				offset = StringUtil2.parseString(bBuff, offset, iNameLen, "UTF-16LE", nameBuffer);
			}
			catch (UnsupportedEncodingException e) {
				throw new RuntimeException(e);
			}
			String sName = nameBuffer.toString();

			// Set the expected next entry offset
			// Set with -1 if there is no Next Entry Offset
			if (iNextOffset == 0) {
				offset = -1;
			}
			else {
				offset = iPos + iNextOffset;
			}

			// offset has already moved on, so continue goes straight to the next record.
			if (".".equals(sName)) {
				continue;
			}
			else if ("..".equals(sName)) {
				continue;
			}

			tBuffer.setBasic(sName, iEaSize, lCreateTime, lAccessTime, lWriteTime, lChangeTime, lSize, lAllocateSize, iAttr);

			// FILE_ATTRIBUTE_REPARSE_POINT
			if ((iAttr & 0x00000400) == 0x00000400) {
				String sFullPath;
				if (path.endsWith(File.separator)) {
					sFullPath = path + sName;
				}
				else {
					sFullPath = path + File.separator + sName;
				}
				try {
					int iTag = getReparseTag(sFullPath);
					// mount point or symbolic link
					if (iTag == 0xA0000003 || iTag == 0xA000000C) {
						tBuffer.setWinSymlinkFlag(true);
					}
				}
				catch (Exception e) {}
			}

			break;
		}
		return true;
	}
}
