// Written for this build (in no file): one entry of a branding archive, as obs.www.user.DownloadFile builds them.
package com.ixdaria.cbs.core.util;

/**
 * An archive entry held in memory: its file name, its modification time (ms) and its content. A null
 * content stands for a file that was gone when it was read; ZipFileUtil leaves such an entry out.
 */
public class ZipFileBean
{
	private final String name;
	private final long lastModified;
	private final byte[] content;

	public ZipFileBean(String name, long lastModified, byte[] content)
	{
		this.name = name;
		this.lastModified = lastModified;
		this.content = content;
	}

	public String getName()
	{
		return name;
	}

	public long getLastModified()
	{
		return lastModified;
	}

	public byte[] getContent()
	{
		return content;
	}
}
