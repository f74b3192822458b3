/*
 * A source item whose copy, newInstance, createEmpty and clone all return copyEmpty, which passes
 * a new empty instance to copyTo. The backup-set accessors cast the owner's backup set to this
 * package's BackupSet. createRemoteBdb always throws, so backup paths that need a remote database
 * cannot use this item.
 */
package com.ixdaria.cloudbacko.core.profile;

import com.ixdaria.sharepoint.RestoreSet;
import com.ixdaria.sharepoint.BackupSetBase;
import com.ixdaria.sharepoint.BackupProgress;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;

/**
 * Source item that can be copied but does not support creating a remote backup database.
 */
public class PlaceholderProfile extends VMwareSourceItem
{

	protected PlaceholderProfile()
	{
		super();
	}
	
	public PlaceholderProfile copyEmpty()
    {
		return (PlaceholderProfile) copyTo(new PlaceholderProfile());
    }
	
	
    @Override
    protected RemoteBDB$Cloud createRemoteBdb(String lBdbPath, BackupProgress bp, String userFilesDir) {
        throw new UnsupportedOperationException("Operation not supported");
    }
    
    @Override
    public BackupSet getBackupSet3() {
    	 // Throws ClassCastException if the owner's set is not this package's BackupSet.
    	 return (BackupSet) owner.getBackupSet();
    }
    
	@Override
	public VMwareSourceItem copy()
	{
		return copyEmpty();
	}
	
	@Override
	public RestoreSet newInstance()
    {
    	return copyEmpty();
    }
	
	@Override 
	public com.ixdaria.obx.cxp.cloud.BackupSet getCloudBackupSet()
	{
		return getBackupSet3();
	}

    @Override
    public BackupSetBase createEmpty()
    {
    	return copyEmpty();
    }

	@Override
	public Object clone()
	{
		return copyEmpty();
	}

}
