/*
 * Backup file handler that owns one VMwareClient, built either directly or from a backup set's
 * host, credentials, ports and parsed version. Paths are transformed by the client. File content
 * is read through VMware paths parsed from URIs, optionally starting at a byte offset. release
 * closes the client and clears it, after which getVMware returns null.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.vmware.vddk.VddkException;
import com.ixdaria.cloudbacko.core.action.PathTransformer;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.file.FileContentProvider;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import lombok.SneakyThrows;

public class VMwareBackupTask extends AbstractBackupFileHandler implements PathTransformer, FileContentProvider
{
	private VMwareClient vmware = null;
	/**
	 * Built when the class loads, so the labels come from the message bundles at that time.
	 */
	private static final BackupTypeInfo[] databaseBackupTypes = new BackupTypeInfo[] {
			new BackupTypeInfo("DATABASE", Messages2.bundle.getMessage("UI_V_BACKUP_DB_FULL_BACKUP")),
			new BackupTypeInfo("INCREMENTAL", Messages2.bundle.getMessage("UI_V_BACKUP_DB_INCREMENTAL_BACKUP")),
			new BackupTypeInfo("NOTDEFINED", "N/A")};
	private static final BackupTypeInfo[] vmPowerOptions = new BackupTypeInfo[] {
			new BackupTypeInfo("POWEROFF", Messages.bundle.getMessage("BTYPE_VMWARE_VM_POWER_OFF")),
			new BackupTypeInfo("SKIP", Messages.bundle.getMessage("BTYPE_VMWARE_VM_SKIP"))};

    public VMwareBackupTask(VMwareClient aVMware)
    {
        vmware = aVMware;
    }

    public VMwareBackupTask(BackupSet bSet) throws VddkException
    {
        this(createVMware(bSet));
        // Storage clients are prepared right after creation, before the task is used.
        if(vmware instanceof StorageClient)
        {
        	((StorageClient) vmware).prepare();
        }
    }

    public static BackupTypeInfo[] getTypeOptions(String aPath)
    {
        int index = 0;
        try
        {
            // If the version cannot be parsed, index stays 0.
            index = VMwareVersion.parse(aPath).ordinal();
        }
        catch (AppException ex)
        {
        }
        // A supported version yields the database backup types. Otherwise skipPowerOptions at the
        // version's ordinal picks either no options or the power-off and skip options.
        if (VMwareClient.isSupportedVersion(aPath))
        {
            return databaseBackupTypes;
        }
        return ConfigSerializable.skipPowerOptions[index] ? new BackupTypeInfo[0] : vmPowerOptions;
    }

    @Override
    public List listDatabases(String parentPath, String curPath, boolean flag)
    {
        return null;
    }

    @Override
    public void release()
    {
        if (vmware != null)
        {
            vmware.close();
            vmware = null;
        }
    }

    public VMwareClient getVMware()
    {
    	return vmware;
    }

    /**
     * SneakyThrows lets this method throw checked exceptions without declaring them, so the
     * constructor can call it inside this(...). Each known client failure is rethrown with a
     * readable message.
     */
    @SneakyThrows
    private static VMwareClient createVMware(BackupSet bSet)
    {
        if (bSet == null)
        {
            throw new Exception("Fail to create VMware instance with invalid settings");
        }
        VMwareVersion vType = VMwareVersion.parse(bSet.getApplicationVersion());
        
        try
        {
            return VMwareClient.create(bSet.getVMwareHost(), bSet.getVMwareUsername(), bSet.getVMwarePassword(), bSet.getVMwarePort(), 
                    bSet.getVMwareSSHPort(), vType, null);
        }
        catch (LocalInstallRequiredException ex)
        {
            throw new AppException("For backup of guest virtual machine in " + vType.getDisplayName() + ", this must be installed directly on the computer with " + vType.getDisplayName());
        }
        catch (ProductMismatchException ex)
        {
            throw new Exception("The VMware product selected does not align with the actual product that you are connecting to");
        }
        catch (UnsupportedVersionException ex)
        {
            // Example: a message of 6.0 gives: The version of "6.0" that you are using is not
            // supported. A null or empty message drops the quoted part.
            String serverAPIVersion = "The version";
            String apiVersion = ex.getMessage();
            if ((apiVersion != null) && (!"".equals(apiVersion)))
            {
                serverAPIVersion = serverAPIVersion + " of \"" + apiVersion + "\"";
            }
            serverAPIVersion = serverAPIVersion + " that you are using is not supported";
            throw new Exception(serverAPIVersion);
        }
    }
    
    @Override
    public String transform(String path)
    {
        return getVMware().transformPath(path);
    }

    @Override
    public InputStream openStreamAt(String aUri, long aIndex) throws VddkException, IOException
    {
        InputStream in = this.validateHomePath(aUri);
        // A null stream, or an index of zero or less, is returned without skipping. If skipping
        // fails, the stream is closed before the exception propagates.
        if (in != null && aIndex > 0)
        {
            try
            {
                skipFully(in, aIndex);
            }
            catch (IOException ex)
            {
                in.close();
                throw ex;
            }
        }
        return in;
    }

    private static void skipFully(InputStream in, long n) throws IOException
    {
        // skip may return 0 before the end of the stream, so one byte is read instead. A read of
        // -1 ends the loop early without error and leaves the stream at its end. Example: n = 10,
        // skip gives 4 and then 0, so one byte is read and n falls to 5.
        while (n > 0)
        {
            long skipped = in.skip(n);
            if (skipped <= 0)
            {
                if (in.read() < 0)
                {
                    break;
                }
                skipped = 1;
            }
            n -= skipped;
        }
    }

    @Override
    public InputStream validateHomePath(String aUri) throws VddkException, IOException
    {
        // openStreamForType returns null in this class, so the remote stream is used unless a
        // subclass returns a stream for the DATABASE type.
        InputStream inputstream = openStreamForType(aUri, "DATABASE");
        if (inputstream != null)
        {
            return inputstream;
        }
        else
        {
            return openRemoteStream(vmware, aUri);
        }
    }
    
    public InputStream openStreamForType(String aUri, String aType) throws VddkException
    {
        return null;
    }
    
    public static InputStream openRemoteStream(VMwareClient vmware, String aUri) throws IOException
    {
        VMwarePath vmPath = VMwarePath.parse(aUri);
        // Returns null when there is no client.
        return vmware != null ? vmware.openStream(vmPath) : null;
    }
}
