/*
 * Describes one virtual disk and can create it on a vCenter host. A disk is its name, datastore
 * path, unit number, capacity in KB, adapter type and disk type. write and read stream every field
 * except the name, in a fixed order. create removes any disk at the target path, makes the parent
 * folder, chooses the provisioning type and waits on the vCenter create task. Static helpers test
 * whether a datastore is NFS and pick the flat disk that a config file lists.
 */
package com.ixdaria.afc.vmware.attrib;

import com.ixdaria.afc.util.LocalFileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.vmware.GuestVM;
import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.afc.vmware.VMException;
import com.ixdaria.afc.vmware.VMFile;
import com.ixdaria.afc.vmware.VMHostVCenter;
import com.ixdaria.cbs.VddkException;
import com.vmware.vim25.FileBackedVirtualDiskSpec;
import com.vmware.vim25.FileSystemMountInfoVStorageSupportStatus;
import com.vmware.vim25.HostFileSystemMountInfo;
import com.vmware.vim25.VirtualDiskAdapterType;
import com.vmware.vim25.VirtualDiskType;
import com.vmware.vim25.mo.Datacenter;
import com.vmware.vim25.mo.Datastore;
import com.vmware.vim25.mo.HostSystem;
import com.vmware.vim25.mo.ManagedEntity;
import com.vmware.vim25.mo.Task;
import com.vmware.vim25.mo.VirtualDiskManager;
import lombok.SneakyThrows;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.List;

public class VirtualDiskAttrib extends BaseConfig implements IConstants, IConfigUtils {
	private String path = null;
	private int unitNumber = -1;
	private String diskName;
	private long capacityKb = 0;
	private String adapterType = null;
	private String diskType = null;

	public VirtualDiskAttrib(ServiceContext context, String diskName, String path, int ioNumber,
			long capacityKb, String adapterType, String diskType) {
		super(context);

		this.diskName = diskName;
		// The host normalizes the path at construction, so computeChecksum and getDirectory both
		// work on that form.
		this.path = context.getHost().normalizePath(path);
		this.unitNumber = ioNumber;
		this.capacityKb = capacityKb;
		this.adapterType = adapterType;
		this.diskType = diskType;

		// A trailing ".vmdk" is cut from the name, so "disk1.vmdk" yields the config name
		// "disk1.cfg".
		if (this.diskName != null && this.diskName.endsWith(".vmdk"))
			this.diskName = StringUtil.rTrim(this.diskName, ".vmdk");
	}

	public int getIo() {
		return unitNumber;
	}

	public String computeChecksum() {
		return path;
	}

	public String getConfigPath() {
		return ServiceContext.toConfigPath(getConfigName());
	}

	public String getConfigName() {
		return diskName + ".cfg";
	}

	@Override
	public void write(DataOutput output) {
		// read expects exactly this order; diskName is not part of the stream.
		writeString(output, path);
		writeInt(output, unitNumber);
		writeLong(output, capacityKb);
		writeString(output, adapterType);
		writeString(output, diskType);
	}

	public void read(DataInput input) {
		path = readString(input, null);
		unitNumber = readInt(input, 0);
		capacityKb = readLong(input, 0);
		adapterType = readString(input, null);
		diskType = readString(input, null);
	}

	public long getCapacityKb() {
		return capacityKb;
	}

	@SneakyThrows
	public void create(String path, ManagedEntity who, ManagedEntity host) {
		VMHostVCenter vcenter = (VMHostVCenter) context.getHost();
		try {
			vcenter.deleteVirtualDisk(VMFile.fromPath(path)); // String -> VMFile.fromPath: the picked VMHostVCenter.deleteVirtualDisk takes the disk as a VMFile (VMServer2Host.resolvePath(String) makes it so)
			Datacenter dc = ServiceContext.getDatacenter(who);
			VirtualDiskManager manager = context.getServiceInstance().getVirtualDiskManager();

			String parentPath = LocalFileUtil.getParentPath(path);
			// The parent folder is created only when it is missing. If creating it fails, the
			// exception thrown here is wrapped below like any other.
			if (!vcenter.folderExists(parentPath) && !vcenter.createFolder(parentPath))
				throw new Exception("Cannot create folder: " + parentPath);

			if (isVerbose())
				log("Create vmdk: " + path + " (" + diskType + ")");

			FileBackedVirtualDiskSpec spec = new FileBackedVirtualDiskSpec();
			// A "pvscsi" adapter is requested as lsiLogic; any other value is passed through
			// unchanged.
			if ("pvscsi".equals(adapterType))
				spec.setAdapterType(VirtualDiskAdapterType.lsiLogic.toString());
			else
				spec.setAdapterType(adapterType);

			// on NFS without hardware acceleration, fall back to thin provisioning
			Datastore ds = vcenter.resolveLocation(VMFile.fromPath(path)).getDatastore(); // getDatastore(path) -> VMServer2Host.resolveLocation: the datastore the "[ds] folder/file" path names
			boolean hwAdapterEnabled = false;
			// Hardware acceleration counts as present only when the host is a HostSystem and one
			// of its mounts reports vStorageSupported. That mount's path must equal the
			// datastore's remote mount point, ignoring case. Any exception during the lookup
			// leaves the flag false.
			if (isNfsDatastore(ds)) {
				try {
					String url = ds.getInfo().getUrl();
					String remoteMountPoint = vcenter.getRemoteMountPoint(url);
					if (host instanceof HostSystem) {
						HostSystem hostSystem = (HostSystem) host;
						HostFileSystemMountInfo[] infos = hostSystem.getHostStorageSystem()
								.getFileSystemVolumeInfo().getMountInfo();
						if (infos != null) {
							for (HostFileSystemMountInfo info : infos) {
								if (remoteMountPoint.compareToIgnoreCase(info.getMountInfo()
										.getPath()) == 0) {
									hwAdapterEnabled = FileSystemMountInfoVStorageSupportStatus.vStorageSupported
											.toString().compareToIgnoreCase(
													info.getVStorageSupport()) == 0;
									break;
								}
							}
						}
					}
				} catch (Exception ignore) {
				}

				if (!(hwAdapterEnabled) && isVerbose())
					log("Nfs without hardware acceleration support");

				// So NFS without that support always gets a thin disk, whatever diskType asks for.
				spec.setDiskType(hwAdapterEnabled ? diskType : VirtualDiskType.thin.toString());
			} else
				spec.setDiskType(diskType);
			spec.setCapacityKb(capacityKb);

			Task task = manager.createVirtualDisk_Task(path, dc, spec);
			context.waitForTask(task);
		} catch (Exception e) {
			// Every failure, including the folder and task steps, is rethrown as a VddkException
			// with a formatted message. SneakyThrows lets create throw it without a throws clause.
			throw new VddkException(ServiceContext.formatError("Fail to create virtual disk", e));
		}
	}

	public static boolean isNfsDatastore(Datastore ds) {
		// A null datastore is typed "Unknown", which never counts as NFS.
		String dsType = "Unknown";
		if (ds != null)
			dsType = ds.getSummary().getType();

		return isNfsType(dsType);
	}

	public static boolean isNfsType(String type) {
		// The match ignores case, so "nfs" and "NFS" both count.
		return type != null && type.toUpperCase().equals("NFS");
	}

	public String getDirectory() {
		return LocalFileUtil.getFileName(computeChecksum());
	}

	/**
	 * Takes the first file that GuestVM.getLocalReferencedFiles lists for the config and returns
	 * it if it is a flat disk. Otherwise, or when the list is empty, it throws VMException.
	 */
	public static String getMergeableDisk(String configFile) throws VMException, IOException {
		List<String> disks = GuestVM.getLocalReferencedFiles(configFile, "UTF-8", false, true);

		if (disks != null && disks.size() > 0) {
			String disk = disks.get(0);
			if (isFlatDisk(disk))
				return disk;
		}

		throw new VMException("Config file not support VDDK data merge");
	}

	public static boolean isFlatDisk(String path) {
		// For example "vm1-FLAT.VMDK" matches and "vm1.vmdk" does not.
		return path.toLowerCase().endsWith("-flat.vmdk".toLowerCase());
	}
}
