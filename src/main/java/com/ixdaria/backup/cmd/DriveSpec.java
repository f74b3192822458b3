package com.ixdaria.backup.cmd;

/**
 * Parts used to build a "-drive" argument.
 */
interface DriveSpec
{
	String getId();

	String getFormat();

	String getFile();

	String getPrefix();

	String getSuffix();
}
