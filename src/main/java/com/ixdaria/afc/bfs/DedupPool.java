// Written for this build: a deduplication pool (ID, name, user group, policy group, key, file size, days to keep and its
// directories); members taken from its subclass EditServerConfigForm$DedupPoolBean and the system config form.
package com.ixdaria.afc.bfs;

import java.util.List;

public class DedupPool implements StoragePool
{
	private String id;
	private String name;
	private String userGroup;
	private String policyGroup;
	private String key;
	private long fileSize;
	private int keepDays;
	private List<DedupDir> dirs;

	public DedupPool(String id, String name, String userGroup, String policyGroup, String key, long fileSize, int keepDays, List<DedupDir> dirs)
	{
		this.id = id;
		this.name = name;
		this.userGroup = userGroup;
		this.policyGroup = policyGroup;
		this.key = key;
		this.fileSize = fileSize;
		this.keepDays = keepDays;
		this.dirs = dirs;
	}

	@Override
	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	@Override
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getUserGroup() { return userGroup; }
	public void setUserGroup(String userGroup) { this.userGroup = userGroup; }
	public String getPolicyGroup() { return policyGroup; }
	public void setPolicyGroup(String policyGroup) { this.policyGroup = policyGroup; }
	public String getKey() { return key; }
	public void setKey(String key) { this.key = key; }
	public long getFileSize() { return fileSize; }
	public void setFileSize(long fileSize) { this.fileSize = fileSize; }
	public int getKeepDays() { return keepDays; }
	public void setKeepDays(int keepDays) { this.keepDays = keepDays; }
	public List<DedupDir> getDir() { return dirs; }
}
