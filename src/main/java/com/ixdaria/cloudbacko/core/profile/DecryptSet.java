/*
 * Opens a cloud backup set for decryption and presents it as a restore set that reads the
 * destination's current data. The constructor opens a CloudBackupRunner through openAndMigrate,
 * which first migrates Office 365 Exchange Online or EWS indexes when needed. It then initializes
 * the restore state from the runner's set, ID and temp folder and builds the restore list in
 * "Current" mode. The runner stays in the cloud field, and later backup set lookups and restore
 * checks read through it. Copies are made by filling an empty instance with copyTo, and each
 * copy-style override here returns such a copy.
 */
package com.ixdaria.cloudbacko.core.profile;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.obs.ProgressInfo;
import com.ixdaria.afc.cloud.obs.ProgressInfo$Operation;
import com.ixdaria.afc.db.bdb.BlockDBException;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.backup.file.CloudBackupRunner;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.backup.cmd.DebugFlags;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.profile.AbstractRestoreSet;
import com.ixdaria.obx.core.profile.ProfileMarker;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.RestoreListUtil;
import com.ixdaria.obx.core.restore.file.RestoreSourceSettings;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.ProxySettings;
import com.ixdaria.obx.ui.EncryptingKeyRequestController;

import java.io.IOException;

public class DecryptSet extends CloudRestoreSet implements ProfileMarker
{
	/**
	 * copy() starts from this empty instance and lets copyTo fill in the state.
	 */
	protected DecryptSet()
	{
		
	}
	
	/**
	 * Only pi, destinationSettings and sDestination are rejected when null; the other arguments go
	 * to the runner unchecked here.
	 */
	public DecryptSet(ProjectInfo pi, AbstractDestination destinationSettings, ProxySettings cps, String sDestination, String sEncryptingKey, String sDestinationOverride, EncryptingKeyRequestController encryptKeyRequestCont) throws IOException
	{
		if (pi == null)
		{
			throw new IllegalArgumentException("[DecryptSet] ProjectInfo cannot be null.");
		}
		
		if (destinationSettings == null)
		{
			throw new IllegalArgumentException("[DecryptSet] AbstractDestination cannot be null.");
		}
		
		if (sDestination == null)
		{
			throw new IllegalArgumentException("[DecryptSet] RelativePath cannot be null.");
		}

		// Failures while opening or migrating propagate to the caller unwrapped, since this call
		// sits outside the try below.
		CloudBackupRunner backupSet = openAndMigrate(pi, destinationSettings, cps, sDestination, sEncryptingKey, sDestinationOverride, encryptKeyRequestCont);

		com.ixdaria.obx.cxp.cloud.BackupSet bs = backupSet.getBackupSet();

		RestoreSourceSettings sourceSettings = new RestoreSourceSettings(bs, null);

		initialize(pi, sourceSettings, backupSet.getBackupSetInfo().getID(), null, backupSet.getTempDir()); // 5th = RestoreSet.initialize's working (temp) dir: the runner's temp folder, not the key (the key is in the runner's set)

		cloud = backupSet; // backupRunner -> built RestoreSet.cloud (the opened remote index the set reads; RestoreListUtil below takes it too)

		// From here on the runner is open, so any failure must release it before the error leaves
		// the constructor.
		try
		{
			restoreListUtil = new RestoreListUtil(backupSet); // restoreList -> built RestoreSet.restoreListUtil (same RestoreListUtil)
			setMode("Current");
		}
		catch (Throwable t)
		{
			// Errors while closing are swallowed so that the original failure is the one reported.
			try
			{
				close(); // close(false) = built RestoreSet.close() (closeCloud(false))
			}
			catch (Throwable et)
			{

			}

			// IOExceptions keep their type; any other Throwable, Errors included, is wrapped in a
			// new IOException with it as cause.
			if (t instanceof IOException)
			{
				throw (IOException) t;
			}

			throw new IOException(t);
		}
	}

	/**
	 * Overridable factory for the runner. It passes an empty string argument and default
	 * CloudOptions, and hands over the event object that openAndMigrate also gives to the
	 * migration calls.
	 */
	protected CloudBackupRunner createBackupSet(ProjectInfo pi, AbstractDestination destinationSettings, ProxySettings cps, String sDestination, String sEncryptingKey, String sDestinationOverride, EncryptingKeyRequestController encryptKeyRequestCont, BackupSetEvent be) throws CloudException
	{
		return new CloudBackupRunner(pi, destinationSettings, cps, sDestination, sEncryptingKey, be, "", new CloudOptions(), sDestinationOverride, encryptKeyRequestCont);
	}

	private CloudBackupRunner openAndMigrate(ProjectInfo pi, AbstractDestination destinationSettings, ProxySettings cps, String sDestination, String sEncryptingKey, String sDestinationOverride, EncryptingKeyRequestController encryptKeyRequestCont) throws CloudException, BlockDBException
	{
		// One event object is shared by the runner and both migration steps below.
		BackupSetEvent be = new BackupSetEvent();

		CloudBackupRunner backupSet = createBackupSet(pi, destinationSettings, cps, sDestination, sEncryptingKey, sDestinationOverride, encryptKeyRequestCont, be);

		try
		{
			// The set's type, read right after opening, decides which migration steps run.
			backupSet.open();

			com.ixdaria.obx.cxp.cloud.BackupSet bs = backupSet.getBackupSet();
			
			// The Office 365 and EWS checks are independent, so a set matching both goes through
			// both steps in this order.
			if ("Office 365 Exchange Online".equals(bs.getType()))
			{
				try
				{
					// The migrating flag is cleared in the finally block, so it is reset whether
					// migration succeeds or throws.
					backupSet.setMigrating(true);
					try
					{
						if (pi.migrateIndexIfNeeded(backupSet, be, backupSet.getTempDir(), false)) // migrateOffice365Index -> built AbstractCommandInfo.migrateIndexIfNeeded (the Office 365 index migration); its 3rd argument is the migration's scratch dir: the runner's temp folder, as RestoreSet passes its own; the key already sits in the runner's set, which the migration reads
						{
							// The index is saved only when the migration call returns true.
							backupSet.saveIndex(null, false, false, true, false);
						}
					}
					finally
					{
						backupSet.setMigrating(false);
					}
				}
				catch (Exception ex)
				{
					// The runner is closed before rethrowing so a failed migration does not leave
					// it open; the IOException is then caught below and turned into a
					// CloudException.
					backupSet.close(false);
					throw new IOException("Failed to migrate Office 365 Exchange Online index before decrypt. Reason = " + ex.getMessage(), ex);
				}
			}
            
            if (bs.isEWSType())
            {
                try
                {
                    backupSet.setMigrating(true);
                    try
                    {
                        if (pi.migrateIndexRecords(backupSet, be, false)) // mergeSubIndices -> built AbstractCommandInfo.migrateIndexRecords (runCloudTask: merges the non-zip jobs' sub-index records into main), as RestoreSet does for EWS sets
                        {
                            backupSet.saveIndex(null, false, false, true, false);
                        }
                    }
                    finally
                    {
                        backupSet.setMigrating(false);
                    }
                }
                catch (Exception e)
                {
                    // Same cleanup as the Office 365 branch: close the runner, then throw an
                    // IOException that the outer handler wraps.
                    backupSet.close(false);
                    throw new IOException("Failed to merge sub-indices into main before decrypt. Reason = " + e.getMessage(), e);
                }
            }
        }
		catch (BlockDBException ex)
		{
			// BlockDBException leaves as it is. Anything else, including the IOExceptions thrown
			// above, becomes a CloudException built from the DECRYPT_DATA_ERROR message with the
			// destination path and the cause's message.
			throw ex;
		}
		catch (Throwable t)
		{
			t.printStackTrace();
			throw new CloudException(ObcRes.messages.getMessage("DECRYPT_DATA_ERROR", sDestination, t.getMessage()), t);
		}

		return backupSet;
	}

	/**
	 * Creates an empty DecryptSet and lets copyTo fill it from this set's state.
	 */
	public DecryptSet copy()
	{
		DecryptSet ds = new DecryptSet();

		return (DecryptSet) copyTo(ds);
	}

	/**
	 * Always throws UnsupportedOperationException; this set reaches the remote data through the
	 * runner the constructor stored in cloud.
	 */
	@Override
	protected RemoteBDB$Cloud createRemoteBDB(String vendorInfo, ProgressInfo pi, String sBFSUri) // createCloudDb -> built RestoreSet.createRemoteBDB (same 3-argument factory of the set's remote index)
	{
		throw new UnsupportedOperationException("Operation not supported");
	}

    /**
     * Unqualified BackupSet here is the same-package profile class, so the runner's set is cast to
     * it; the constructor works with the fully qualified obx type.
     */
    @Override
    public BackupSet getProfileBackupSet()
    {
        return (BackupSet) cloud.getBackupSet();
    }

    /**
     * FILE and Linux Bare Metal sets skip both the missing-set check and the superclass
     * preparation. Every other type must pass checkRestoreSupported before super.prepareRestore
     * runs.
     */
    @Override
    public void prepareRestore() throws Exception
    {
    	if ("FILE".equals(getProfileBackupSet().getType()))
    	{
    		// do nothing
    	}
	    else if ("Linux Bare Metal".equals(getProfileBackupSet().getType()))
	    {
		    // do nothing
	    }
	    else
	    {
		    checkRestoreSupported();
		    super.prepareRestore();
	    }
    }
    
    /**
     * ProxmoxVE is rejected while the decrypt debug flag is set. The seven listed types must also
     * pass the missing-set check, and every type that gets past these checks reaches
     * super.validateRestore.
     */
    @Override
    public void validateRestore() throws Exception
    {
        String type = getProfileBackupSet().getType();
        // ProxmoxVE only supported raw restore under debug mode
        if ("ProxmoxVE".equals(type) && DebugFlags.decryptDebugEnabled)
        {
            throw new Exception("Only support raw restore for '" + type + "' under debug mode");
        }
        if ("Cloud File".equals(type) || "Google Workspace".equals(type)
        	|| "Microsoft SQL Server".equals(type) || "MySQL".equals(type) || "MariaDB".equals(type)
        	|| "Office 365 Exchange Online".equals(type) || "ShadowProtect Bare Metal".equals(type))
    	{
			checkRestoreSupported();
    	}
        super.validateRestore();
    }
    
    /**
     * Casts cloud to the CloudBackupRunner type the constructor stores. When the runner reports
     * the backup set missing, it throws the not-supported message for normal restore with the
     * not-found reason in parentheses.
     */
    private void checkRestoreSupported() throws Exception
    {
    	if (((CloudBackupRunner) cloud).isBackupSetMissing())
        {
            String mode = ObcRes.messages.getMessage("NORMAL_RESTORE");
            String msg = ObcRes.messages.getMessage("ORA_VERSION_NOT_SUPPORTED", mode);
            throw new Exception(msg + " (" + ObcRes.messages.getMessage("BACKUPSET_NOT_FOUND") + ")");
        }
    }

    /**
     * Tags progress reporting as a decrypt operation.
     */
    @Override
    public ProgressInfo$Operation getOperation()
    {
        return ProgressInfo$Operation.DECRYPT;
    }

    @Override
    public CloudRestoreSet createCopy()
    {
        return copy();
    }

	@Override
	public RestoreSet getRestoreSet()
	{
		return copy();
	}

    @Override
    public BackupSet getBackupSet() // the profile BackupSet, as CloudRestoreSet.getBackupSet returns
    {
        return getProfileBackupSet();
    }

	@Override
	public com.ixdaria.obx.core.profile.RestoreSet duplicate() // CloudRestoreSet.duplicate's return type
	{
		return copy();
	}
	
	/**
	 * Bypasses Object.clone and returns the same copyTo-based copy as createCopy, getRestoreSet
	 * and duplicate.
	 */
	@Override
	public Object clone()
	{
		return copy();
	}
}
