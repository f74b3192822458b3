package com.ixdaria.sharepoint;

/**
 * Determines the restore type. This is used in the {@link RestoreLocation} object.
 */
public enum RestoreType
{
	/**
	 * Restore the files to the original location.
	 */
	ORIGINAL,

	/**
	 * Restore the files to an alternate location.
	 */
	ALTERNATE,

	/**
	 * Raw restore.
	 */
	RAW,

	/**
	 * Restore as OpenDirect
	 */
	OPENDIRECT,


	/**
	 * Restore as archive.
	 */
	ARCHIVE
}
