/*
 * Handles a VMware backup set by holding one VMHost connection built from the set's host,
 * credentials, ports and product type. The host serves as path mapper, turning local paths into
 * remote ones, and as stream provider, with openStream trying a tagged stream first and falling
 * back to the host's own file stream. getBackupTypes chooses the offered backup-type options from
 * the application version alone, and release disconnects and drops the host.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.afc.vmware.LocalInstallRequiredException;
import com.ixdaria.afc.vmware.ProductMismatchException;
import com.ixdaria.afc.vmware.ServiceClient;
import com.ixdaria.afc.vmware.UnsupportedVersionException;
import com.ixdaria.afc.vmware.VMFile;
import com.ixdaria.afc.vmware.VMHost;
import com.ixdaria.afc.vmware.VMOperationException;
import com.ixdaria.afc.vmware.vddk.VddkException;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.action.PathMapper;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.backup.file.InputStreamProvider;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class VMwareBackupAction
    extends AbstractBackupHandler2
	implements PathMapper, InputStreamProvider
{
	private VMHost host = null;

	private static final OptionItem dbBackupTypes[] = new OptionItem[] {
	        new OptionItem("DATABASE", ObxResources.resources.getMessage("UI_V_BACKUP_DB_FULL_BACKUP")),
	        new OptionItem("INCREMENTAL", ObxResources.resources.getMessage("UI_V_BACKUP_DB_INCREMENTAL_BACKUP")),
	        new OptionItem("NOTDEFINED", "N/A")
	};

	private static final OptionItem vmBackupTypes[] = new OptionItem[] {		        
		        new OptionItem("POWEROFF", ObcRes.resources.getMessage("BTYPE_VMWARE_VM_POWER_OFF")),
		        new OptionItem("SKIP", ObcRes.resources.getMessage("BTYPE_VMWARE_VM_SKIP"))		        
	};

	public VMwareBackupAction(VMHost vmhost)
	{
		this.host = vmhost;
	}

	/**
	 * createHost may throw checked exceptions undeclared; prepare is called only when the host is
	 * a ServiceClient.
	 */
	public VMwareBackupAction(BackupSet backupSet)
	{
		this(createHost(backupSet));
		if (this.host instanceof ServiceClient)
		{
			((ServiceClient) this.host).prepare();
		}
	}

	public static OptionItem[] getBackupTypes(String appVersion)
	{
		int idx = 0;
		try
		{
			// An unknown version leaves idx at 0, so the first type's entry in SNAPSHOT_SUPPORTED
			// is used.
			idx = VMHost.Type.getInstance(appVersion).ordinal();
		}
		catch (Exception e) // Type.getInstance refuses an unknown key with the unchecked InvalidVMHostTypeException (003 twin caught VmException)
		{
			// ignored
		}
		// Database versions return the database options before the snapshot table is consulted,
		// whatever index was found.
		if (VMHost.isDatabaseVersion(appVersion))
		{
			return dbBackupTypes;
		}
		// Hosts that take snapshots get no VM backup types; others get power-off and skip.
		if (VMHost.SNAPSHOT_SUPPORTED[idx])
			return new OptionItem[0];
		else
			return vmBackupTypes;
	}

	// no base in any copy (AbstractBackupHandler2/PathMapper/InputStreamProvider have none; 003 twin PathResolver2.listSources)
	public List<String> listPaths(String base, String prefix, boolean includeRoot)
	{
		return null;
	}

	@Override
	public void release()
	{
		// The host is cleared after disconnecting, so a second release does nothing.
		if (this.host != null)
		{
			this.host.disconnect();
			this.host = null;
		}
	}

	// no base in any copy (the built AbstractBackupHandler2/BackupApplicationManager have no reuse check)
	public boolean isReusableFor(com.ixdaria.obx.cxp.cloud.BackupSet backupSet)
	{
		try
		{
			// True only when the set's connection settings and product type match the current
			// host; an unknown application version throws inside and gives false.
			return
			backupSet != null && this.host != null &&
			this.host.matches(
					backupSet.getVMwareHost(),
					backupSet.getVMwareUsername(),
					backupSet.getVMwarePassword(),
					backupSet.getVMwarePort(),
					backupSet.getVMwareSSHPort(),
					VMHost.Type.getInstance(backupSet.getApplicationVersion()));
		}
		catch (Exception e)
		{
			return false;
		}
	}

	public VMHost getHost()
	{
		return this.host;
	}

	private static VMHost createHost(BackupSet backupSet)
	{
		try
		{
			// A null set is reported through the same path as connection failures, surfacing as a
			// plain Exception.
			if (backupSet == null)
			{
				throw new Exception("Fail to create VMware instance with invalid settings");
			}

			VMHost.Type vmType = VMHost.Type.getInstance(backupSet.getApplicationVersion());
			try
			{
				return
				VMHost.create(
						backupSet.getVMwareHost(),
						backupSet.getVMwareUsername(),
						backupSet.getVMwarePassword(),
						backupSet.getVMwarePort(),
						backupSet.getVMwareSSHPort(),
						vmType,
						null);
			}
			catch (LocalInstallRequiredException e)
			{
				// Each known connection failure is turned into a message for the user: this one
				// names the product that needs a local install.
				throw new VMOperationException("For backup of guest virtual machine in " + vmType.getProductName() +", this must be installed directly on the computer with " + vmType.getProductName());
			}
			catch (ProductMismatchException e)
			{
		        throw new Exception("The VMware product selected does not align with the actual product that you are connecting to");
			}
			catch (UnsupportedVersionException e)
			{
				// Builds the unsupported-version message: an exception message of 6.0 gives 'The
				// version of "6.0" that you are using is not supported', and a null or empty one
				// gives 'The version that you are using is not supported'.
				String appendedName = "The version";
		        String vmVersionText = e.getMessage();
		        if (vmVersionText != null && !"".equals(vmVersionText))
		        {
		            vmVersionText = "\"" + vmVersionText + "\"";
		            appendedName = appendedName + " of " + vmVersionText;
		        }
		        appendedName = appendedName + " that you are using is not supported";
		        throw new Exception(appendedName);
			}
		}
		catch (Throwable t)
		{
			// Every Throwable, including the messages built above, leaves through sneakyThrow, so
			// the method needs no throws clause.
			throw sneakyThrow(t);
		}
	}

	@Override
	public String map(String path)
	{
		return getHost().toRemotePath(VMFile.fromPath(path)); // 003 twin: toHostPath, the path as the host names it
	}

	@Override
	public InputStream openRangeStream(String path,
	                     long offset)
	    throws VddkException, IOException
	{
		// The stream starts at the offset: the bytes before it are skipped.
		InputStream is = openStream(path);
		// Zero or negative offsets leave the stream at its start; skipNBytes throws EOFException
		// if the stream ends before the offset.
		if (is != null && offset > 0) is.skipNBytes(offset);
		return is;
	}

	@Override
	public InputStream openStream(String path)
	    throws VddkException, IOException
	{
		InputStream is = openStream(path, "DATABASE");
		// A null from the tagged lookup falls back to reading the file from the host.
		return is != null ? is : openHostStream(this.host, path);
	}

	public InputStream openStream(String path, String tag)
	    throws VddkException
	{
		return null;
	}

	public static InputStream openHostStream(VMHost host,
	                                         String path)
	    throws IOException
	{
		VMFile vmPath = VMFile.fromPath(path);
		// Without a host, null is returned instead of a stream.
		return host != null ? host.getInputStream(vmPath) : null;
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// T is inferred as RuntimeException at the call site, so the compiler accepts the checked
		// throwable; the return type lets callers write throw sneakyThrow(t) so control flow
		// visibly ends there.
		throw (T) thrown;
	}
}
