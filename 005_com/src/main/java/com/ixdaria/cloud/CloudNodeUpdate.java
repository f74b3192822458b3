/*
 * Node manager whose applyName sets the stored path as its target's name; getCloudManager returns
 * that same target, taken from the superclass and cast to BackupCloudFileMgr.
 */
package com.ixdaria.cloud;

import com.ixdaria.obx.cxp.cloud.BackupSet;

/**
 * Update node to {@link BackupCloudFileMgr}
 */
public class CloudNodeUpdate extends CloudNodeMgr
{
	private final String path;

	public CloudNodeUpdate(BackupSet bs, BackupCloudFileMgr target, String path)
	{
		super(bs, target);
		this.path = path;
	}

	public BackupCloudFileMgr getTarget()
	{
		return (BackupCloudFileMgr) super.getCloudManager();
	}

	@Override
	public void applyName()
	{
		getTarget().setName(path);
	}

	@Override
	public CloudStorage getCloudManager()
	{
		return getTarget();
	}
}
