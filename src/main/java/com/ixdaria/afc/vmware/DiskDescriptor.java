// Written for this build: the .vmdk descriptor GuestVM.readDiskDescriptor returns (the encoding it declares, its lines keyed by line number or by the file they name, and the files it references); its callers read getEncoding and getFileList.
package com.ixdaria.afc.vmware;

import java.util.List;
import java.util.Map;

/**
 * A virtual disk descriptor as GuestVM reads it: the declared encoding (null when none), the
 * descriptor lines (a line naming another file keyed by that name, any other by its line number)
 * and the names of the files it references (extents, parent hint, change-tracking file), which may
 * be relative to the disk's folder.
 */
public class DiskDescriptor
{
	private final String encoding;

	private final Map<String, String> lines;

	private final List<String> fileList;

	public DiskDescriptor(String encoding, Map<String, String> lines, List<String> fileList)
	{
		this.encoding = encoding;
		this.lines = lines;
		this.fileList = fileList;
	}

	public String getEncoding()
	{
		return encoding;
	}

	public Map<String, String> getLines()
	{
		return lines;
	}

	public List<String> getFileList()
	{
		return fileList;
	}
}
