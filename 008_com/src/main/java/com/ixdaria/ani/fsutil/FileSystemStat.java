/*
 * Reports free, usable and total space of the volume holding a given path, and checks that the
 * path exists before asking java.io.File. Instances hold no state. The only shared value is the
 * static debug flag, which is read once from a system property when the class loads and makes each
 * query print its path and result.
 */
package com.ixdaria.ani.fsutil;

import com.ixdaria.ani.util.FileLinkUtil;

import java.io.File;

/**
 * Provide a method to get file system statistics
 * 
 */
public class FileSystemStat {

	/**
	 * Debug flag for FileSystemStat class
	 * Use "-D com.ixdaria.ani.fsutil.FileSystemStat.debug=true" to activate
	 */
	protected final static boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.ani.fsutil.FileSystemStat.debug"));

	/**
	 * getFreeSpace()
	 * 
	 * @return long
	 */
	public long getFreeSpace(String sPath) {
		File oFile = new File(sPath);
		// When FileLinkUtil reports the path as absent, the method returns 0 without querying the
		// volume, so callers see the same 0 that an empty volume would give.
		if (!FileLinkUtil.exists(oFile)) {
			return 0;
		}

		long lFreeSpace;
		if (debug) {
			System.out.println("[FileSystemStat.getFreeSpace][Start] sPath=" + sPath);
		}
		lFreeSpace = oFile.getFreeSpace();
		if (debug) {
			System.out.println("[FileSystemStat.getFreeSpace][End] lFreeSpace=" + lFreeSpace);
		}

		return lFreeSpace;
	}

	/**
	 * getUsableSpace()
	 * 
	 * @return long
	 */
	public long getUsableSpace(String sPath) {
		File oFile = new File(sPath);
		if (!FileLinkUtil.exists(oFile)) {
			return 0;
		}

		long lFreeSpace;
		if (debug) {
			System.out.println("[FileSystemStat.getUsableSpace][Start] sPath=" + sPath);
		}
		// Unlike getFreeSpace, this accounts for write permissions and other operating-system
		// limits that apply to this JVM, so it can be lower.
		lFreeSpace = oFile.getUsableSpace();
		if (debug) {
			System.out.println("[FileSystemStat.getUsableSpace][End] lFreeSpace=" + lFreeSpace);
		}
		return lFreeSpace;
	}

	/**
	 * getTotalSpace()
	 * 
	 * @return long
	 */
	public long getTotalSpace(String sPath) {
		File oFile = new File(sPath);
		if (!FileLinkUtil.exists(oFile)) {
			return 0;
		}

		long lTotalSpace;
		if (debug) {
			System.out.println("[FileSystemStat.getTotalSpace][Start] sPath=" + sPath);
		}
		lTotalSpace = oFile.getTotalSpace();
		if (debug) {
			System.out.println("[FileSystemStat.getTotalSpace][End] lTotalSpace=" + lTotalSpace);
		}

		return lTotalSpace;
	}

	/**
	 * Disable Default Constructor
	 */
	private FileSystemStat() {}

	/**
	 * Return instance of this class
	 * 
	 * @return FileSystemStat
	 */
	public static FileSystemStat getInstance() {
		// Each call builds a fresh instance, and nothing is cached between calls.
		return new FileSystemStat();
	}
}
