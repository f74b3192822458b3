// Written for this build: a directory of a deduplication pool, its path and size (the members EditServerConfig reads
// through EditServerConfigForm$DedupDirBean).
package com.ixdaria.afc.bfs;

public class DedupDir
{
	private String path;
	private long size;

	public DedupDir(String path, long size)
	{
		this.path = path;
		this.size = size;
	}

	public String getPath() { return path; }
	public void setPath(String path) { this.path = path; }
	public long getSize() { return size; }
	public void setSize(long size) { this.size = size; }
}
