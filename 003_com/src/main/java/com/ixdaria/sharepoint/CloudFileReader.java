/*
 * Lets the source validator read cloud files back through the owning command's backupFile: a
 * backed-up file is looked up by its client path, and its data is opened as a range covering its
 * full recorded size.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.ani.util.FileEntry2;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;

import java.io.InputStream;
import com.ixdaria.backup.cmd.CloudException2;

class CloudFileReader extends AbstractSourceValidator
{
	final BackupCloudFileCmd owner;

	CloudFileReader(BackupCloudFileCmd owner, RemoteBDB$Cloud fileBackupContext, String sourceRoot)
	{
		super(fileBackupContext, sourceRoot);
		this.owner = owner;
	}
			
	protected CloudFileObject toDrillKey(BackupFile2 file) throws CloudException2
	{
		// Needs the owner's backupFile to be open; the result is cast to CloudFileObject.
		return (CloudFileObject) owner.backupFile.getBackupFile(file.getClientPath());
	}
	
	protected InputStream openStream(CloudFileObject file) throws CloudException2
	{
		return owner.backupFile.openRange(file.getPath(), file.getSize());
	}

	@Override
	protected InputStream openSourceStream(FileEntry2 entry) throws CloudException2
	{
		return openStream((CloudFileObject) entry);
	}
	
	@Override
	protected FileEntry2 resetChangeToken(BackupFile2 file) throws CloudException2
	{
		return toDrillKey(file);
	}
}
