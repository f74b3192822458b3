package com.ixdaria.sharepoint;

import com.ixdaria.afc.vmware.vddk.VddkException;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.file.SourceStreamProvider;
import lombok.SneakyThrows;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * <b>File:</b> com.ixdaria.sharepoint.VMwareBackupSource.java <br>
 * The class VMwareBackupSource is the node (class) that links the backup source of a VMware host
 * with the backup manager.
 *
 */
public class VMwareBackupSource extends BackupFileHandler implements PathResolver2, SourceStreamProvider
{
	private VmHost	connection	= null;

	private final static ApplicationType[]	dbBackupTypes			= {
			new ApplicationType("DATABASE",
					ObxResources.resources.getMessage("UI_V_BACKUP_DB_FULL_BACKUP")),
			new ApplicationType("INCREMENTAL",
					ObxResources.resources.getMessage("UI_V_BACKUP_DB_INCREMENTAL_BACKUP")),
			new ApplicationType("NOTDEFINED", "N/A") };

	private final static ApplicationType[]	vmBackupTypes	= {
			new ApplicationType("POWEROFF", MessageResources.RESOURCES.getMessage("BTYPE_VMWARE_VM_POWER_OFF")),
			new ApplicationType("SKIP", MessageResources.RESOURCES.getMessage("BTYPE_VMWARE_VM_SKIP"))																									};

	public VMwareBackupSource(VmHost impl)
	{
		connection = impl;
	}

	/**
	 * @param backupSet - Instance of BackupSet
	 * @throws VddkException
	 */
	public VMwareBackupSource(BackupSet backupSet) throws VddkException
	{
		// connect runs before the connection field is set. Through Lombok's @SneakyThrows it can
		// throw checked exceptions that this constructor does not declare.
		this(connect(backupSet));
		
		// Only vCenter connections need VDDK initialised. Other VmHost types are used as they are.
		if (connection instanceof VCenterAgent)
		{
			((VCenterAgent) connection).initVddk();
		}
	}

	/**
	 * @param version - The version of the VMware product (does not need to be installed)
	 * @return the backup types supported by the VMware product.
	 * <br> - For Database backup, returns <i>dbBackupTypes</i>.
	 * <br> - For VM backup, returns <i>vmBackupTypes</i>.
	 * <br>
	 */
	public static ApplicationType[] getBackupTypes(String version)
	{
		// Index 0 is the fallback when the version cannot be mapped, because VmException is
		// swallowed below.
		int hostTypeIndex = 0;
		try
		{
			hostTypeIndex = VMHostType.fromAppVersion(version).ordinal();
		}
		catch (VmException e)
		{
			// IGNORE
		}

		// An installed product takes precedence and always gets the database backup types,
		// whatever its snapshot support.
		if(VmHost.isProductInstalled(version)) {
			// show db backup
			return dbBackupTypes;
		}else {
			// Hosts that support snapshots get an empty array. Others get the power-off and skip
			// choices.
			return VmwareConstants.snapshotSupported[hostTypeIndex] ? new ApplicationType[0] : vmBackupTypes;
		}
	}

	/**
	 * <b>Description:</b><br>
	 * The <i>listSources</i> function is not implemented.
	 * <br>
	 * @return Null.
	 * <br>
	 */
	@Override
	public List listSources(String path, String filter, boolean isIncludeHidden)
	{
		return null;
	}

	/**
	 * <b>Description:</b><br>
	 * The <i>release</i> function prepares the instance object to be clean up.
	 * <br>
	 */
	@Override
	public void release()
	{
		// The null check makes a second release a no-op. After release, getConnection returns null
		// and resolve must not be called.
		if (connection != null)
		{
			connection.disconnect();
			connection = null;
		}
	}

	/**
	 * @return - The connection instance (VmHost instance).
	 */
	public VmHost getConnection()
	{
		return connection;
	}

	/**
	 * @param backupSet -	Instance of BackupSet.
	 * @return - Return VmHost instance by the VMware setting.
	 */
	@SneakyThrows
	private static VmHost connect(BackupSet backupSet)
	{
		if(backupSet == null) {
			throw new Exception("Fail to create VMware instance with invalid settings");
		}

		// This lookup sits outside the try, so its exception propagates without the message
		// remapping below.
		final VMHostType hostType = VMHostType.fromAppVersion(backupSet.getApplicationVersion());
		try
		{
			return VmHost.create(
								 backupSet.getVMwareHost(),
								 backupSet.getVMwareUsername(),
								 backupSet.getVMwarePassword(),
								 backupSet.getVMwarePort(),
								 backupSet.getVMwareSSHPort(),
								 hostType,
								 null);
		}
		catch (ValidationException2 e)
		{
			throw new VmException("For backup of guest virtual machine in " + hostType.getHostType()
					+ ", this must be installed directly on the computer with " + hostType.getHostType());
		}
		catch (TimeoutException te)
		{	
			throw new Exception("The VMware product selected does not align with the actual product that you are connecting to");
		}
		catch (ServiceException se)
		{	
			String firstString = "The version";

			final String errMsg = se.getMessage();

			// A null or empty message drops the quoted part. With "X": The version of "X" that you
			// are using is not supported. Without: The version that you are using is not
			// supported.
			if (!(errMsg == null || "".equals(errMsg)))
			{
				firstString += " of \"" + errMsg + "\"";
			}

			String errorMsg = firstString + " that you are using is not supported";
			throw new Exception(errorMsg);
		}
	}

	/**
	 * @param fname - The path of that file to be resolved.
	 * @return - Return VmHost.toHostPath.
	 */
	@Override
	public String resolve(String fname)
	{
		return getConnection().toHostPath(fname);
	}

	/**
	 * @param fname - The path of that file to be resolved.
	 * @param skip - The number of bytes to skip.
	 * @return - InputStream of the file.
	 */
	@Override
	public InputStream openStream(String fname, long skip) throws IOException
	{
		InputStream in = openFile(fname);
		long remaining = skip;
		while (in != null && remaining > 0)
		{
			long n = in.skip(remaining);
			if (n <= 0)
			{
				if (in.read() < 0)
				{
					break;
				}
				n = 1;
			}
			remaining -= n;
		}
		return in;
	}

	/**
	 * @param fname - The path of that file to open.
	 * @return - InputStream of the file.
	 */
	@Override
	public InputStream openFile(String fname) throws IOException
	{
		// findStream returns null in this class, so the connection read is used unless a subclass
		// overrides it.
		InputStream inStream = findStream(fname, "DATABASE");
		if (inStream == null)
		{
			inStream = readFromConnection(connection, fname);
		}
		return inStream;
	}

	/**
	 * @param fname - The path of that file to find.
	 * @param selectedDateList - The selection to look up.
	 * @return - Always null; this instance does not read a stream by selection.
	 */
	public InputStream findStream(String fname, String selectedDateList)
	{
		return null;
	}

	/**
	 * @param impl - Instance of VmHost.
	 * @param fname - The path of that file to open.
	 * @return - InputStream of the file.
	 */
	public static InputStream readFromConnection(VmHost impl, String fname) throws IOException
	{
		VmFile vmfile = VmFile.createPersistent(fname);
		// A null host yields a null stream, not an exception. The VmFile is still created.
		return (impl != null ? impl.getInputStream(vmfile) : null);
	}

}
