/*
 * Declares the console and drive operations a platform helper must supply, alongside int
 * drive-type codes numbered 0 to 8.
 */
package com.ixdaria.ani.util;

import java.io.IOException;

/**
 * Interface for native util implementations
 */
public interface NativeUtil
{
	public static final int DRIVE_UNKNOWN = 0;
	public static final int DRIVE_NO_ROOT_DIR = 1;
	public static final int DRIVE_REMOVABLE = 2;
	public static final int DRIVE_FIXED = 3;
	public static final int DRIVE_REMOTE = 4;
	public static final int DRIVE_CDROM = 5;
	public static final int DRIVE_RAMDISK = 6;
	public static final int DRIVE_DVDROM = 7;
	public static final int DRIVE_IDISK = 8;

	char getConsoleChar();
	String [] getLogicalDrives();
	/**
	 * Both disk-space queries take a drive string and report failure by throwing IOException
	 * rather than returning a sentinel value.
	 */
	long getFreeDiskSpace(String drive) throws IOException;
	long getTotalDiskSpace(String drive) throws IOException;
	int getDriveType(String drive);
	String getVolumeLabel(String drive);
	boolean setVolumeLabel(String drive, String label);
	String getUNC(String drive);
}
