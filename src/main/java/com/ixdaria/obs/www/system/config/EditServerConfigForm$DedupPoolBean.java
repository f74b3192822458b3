/*
 * Extends DedupPool as a form bean for one dedup pool. It also keeps its own private field for
 * each pool property, and the overridden getters and setters read and write only those fields. The
 * constructors pass values to the DedupPool constructor but don't assign these fields, so the
 * fields start as null or 0 and are filled only through the setters. newDir holds one directory
 * entry next to the dirs list.
 */
package com.ixdaria.obs.www.system.config;

import com.ixdaria.afc.bfs.DedupPool;
import com.ixdaria.afc.bfs.DedupDir;

import java.util.ArrayList;
import java.util.List;

public class EditServerConfigForm$DedupPoolBean extends DedupPool
{
	private String id;                          // dedup pool id
	private String name;                        // dedup pool name
	private String userGroup;                   // dedup user group
	private String policyGroup;                 // policy group
	private String key;                         // key of this pool
	private long fileSize;                      // file size of this pool
	private int keepDays;                       // number of days to keep
	private List<DedupDir> dirs;                  // DedupDir objects of this pool
	private EditServerConfigForm$DedupDirBean newDir;             // dir to be added to this pool
	
	public EditServerConfigForm$DedupPoolBean()
	{
		// Passes empty strings, -1 for file size and keep days, and an empty list to DedupPool.
		// This constructor does not create newDir, so getNewDir returns null until setNewDir is
		// called.
		super("", "", "", "", "", -1, -1, new ArrayList());
	}
	
	public EditServerConfigForm$DedupPoolBean(String id, String name, String userGroup, String policyGroup, String key, long fileSize, int keepDays, List<DedupDir> dirs)
	{
		super(id, name, userGroup, policyGroup, key, fileSize, keepDays, dirs);
		// The size argument is 1024 * 1024 * 1024 = 1,073,741,824, which is computed in int and
		// fits below Integer.MAX_VALUE.
		newDir = new EditServerConfigForm$DedupDirBean("", 1024 * 1024 * 1024);
	}

	@Override
	public String getId()
	{
		return this.id;
	}

	@Override
	public void setId(String id)
	{
		this.id = id;
	}

	@Override
	public String getName()
	{
		return this.name;
	}

	@Override
	public void setName(String name)
	{
		this.name = name;
	}
	
	@Override
	public String getUserGroup()
	{
		return this.userGroup;
	}
	
	@Override
	public void setUserGroup(String userGroup)
	{
		this.userGroup = userGroup;
	}
	
	@Override
	public String getPolicyGroup()
	{
		return this.policyGroup;
	}

	@Override
	public void setPolicyGroup(String policyGroup)
	{
		this.policyGroup = policyGroup;
	}

	@Override
	public String getKey()
	{
		return this.key;
	}
	
	@Override
	public void setKey(String key)
	{
		this.key = key;
	}
	
	@Override
	public long getFileSize()
	{
		return this.fileSize;
	}
	
	@Override
	public void setFileSize(long fileSize)
	{
		this.fileSize = fileSize;
	}
	
	@Override
	public int getKeepDays()
	{
		return this.keepDays;
	}
	
	@Override
	public void setKeepDays(int keepDays)
	{
		this.keepDays = keepDays;
	}
	
	@Override
	public List<DedupDir> getDir()
	{
		return this.dirs;
	}
	
	/**
	 * Replaces the list reference that getDir returns.
	 */
	public void setDir(List<DedupDir> dirs)
	{
		this.dirs = dirs;
	}

	/**
	 * Nothing in this class adds newDir to dirs.
	 */
	public EditServerConfigForm$DedupDirBean getNewDir()
	{
		return newDir;
	}
	
	public void setNewDir(EditServerConfigForm$DedupDirBean newDir)
	{
		this.newDir = newDir;
	}
}
