package com.ixdaria.afc.vmware;

/**
 * Constants of the VMware backup and restore.
 */
public interface IConstants
{
	/**
	 * All flags are read once, when the interface is first used; only the text "true", in any
	 * case, turns one on. DEBUG_ALL also turns on the others.
	 */
	boolean DEBUG_ALL = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.vmware.debug.all"));

	boolean DEBUG = DEBUG_ALL || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.vmware.debug"));

	/**
	 * Logs the SOAP requests to the VMware host.
	 */
	boolean DEBUG_MODE = DEBUG_ALL || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.vmware.debug.mode"));

	/**
	 * Logs the HTTP headers of the transfers to and from the datastores.
	 */
	boolean DEBUG_HTTP_HEADER = DEBUG_ALL
		|| "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.vmware.debug.httpHeader"));

	/**
	 * The kinds of node of the VMware inventory tree shown for backup and restore, and of the
	 * files of a VM backup. name() is the kind as stored.
	 */
	enum Type
	{
		RootServer,
		RootFolder,
		DataCenter,
		HostFolder,
		Cluster,
		Host,
		ResourcePool,
		RootResourcePool,
		VApp,
		VmFolder,
		GeneralVmFolder,
		GeneralFolder,
		VmHiddenFolder,
		Vm,
		VmTemplate,
		VmHardDisk,
		VmFloppyDrive,
		VddkVm,
		VddkVmHardDisk,
		VddkFile,
		VddkHeaderFile,
		VddkDataFile,
		File,
		DatastoreFolder,
		Datastore,
		DatastoreCluster,
		NetworkFolder,
		SwitchNetwork,
		DistributedSwitch,
		DistributedPortGroup,
		UplinkPortGroup,
		SettingsFolder,
		VCenterServerSettings,
		VCenterCustomAttributes,
		VCenterHostProfiles,
		VCenterLicensing,
		VCenterMessageOfTheDay,
		VCenterRoles,
		VCenterScheduledTasks
	}

	/**
	 * The state of a VM, a host or a virtual disk as shown in the tree.
	 */
	enum ConnStatusType
	{
		None,
		Connected,
		Disconnected,
		NotResponse,
		InAccessible,
		InActive,
		InValid,
		Orphaned,
		PowerOn,
		PowerOff,
		Suspended,
		Running,
		Stopped,
		IndependentDisc,
		RawDisc,
		Unknown
	}

	/**
	 * The result of checking the target of a VM restore (name, inventory location, host or
	 * cluster, resource pool, datastore).
	 */
	enum CheckVmRestoreTargetStatus
	{
		NoError,
		InValidNameLen,
		InValidNameChar,
		InValidLocation,
		InValidHostCluster,
		InValidResPool,
		InValidDatastore,
		InValidNfsDatastore,
		InValidTargets,
		VmExistsInLocation,
		VmExistsInResPool,
		VmExistsInDatastore,
		UnClassifiedError
	}

	/**
	 * The result of checking whether a host or cluster can take a restored VM.
	 */
	enum VmRestoreTargetStatus
	{
		NoError,
		DatacenterNotFound,
		HostNotSupport,
		ClusterNoHost,
		ClusterAllHostsNotSupport,
		NfsDatastoreNotSupport,
		NotAccessible,
		ValidatorError,
		UnClassifiedError
	}

	/**
	 * The VMware products and versions, for the setting whether changed block tracking is used
	 * for a VM whose guest OS is unknown. The list of the settings is kept in this order: add new
	 * ones at the end only.
	 */
	enum VddkSupportedForUnknownOs
	{
		APPVERSION_ESX(true),
		APPVERSION_ESX_V2(true),
		APPVERSION_ESXI(true),
		APPVERSION_ESXI_V2(true),
		APPVERSION_VCENTER(true),
		APPVERSION_VCENTER_V2(true),
		APPVERSION_VMSERVER1(false),
		APPVERSION_VMSERVER2(false),
		APPVERSION_WORKSTATION(false),
		APPVERSION_WORKSTATION8(false),
		APPVERSION_PLAYER(false),
		APPVERSION_FUSION(false),
		APPVERSION_FUSION5(false);

		private final boolean defaultSupport;

		VddkSupportedForUnknownOs(boolean defaultSupport)
		{
			this.defaultSupport = defaultSupport;
		}

		/**
		 * Whether the product takes changed block tracking for a VM of unknown guest OS: the
		 * system property "com.ixdaria.afc.vmware.VddkSupportedForUnknownOs." + name() when set,
		 * else true for the ESX/ESXi hosts and vCenter and false for the hosted products.
		 */
		public boolean isSupport()
		{
			String s = System.getProperty("com.ixdaria.afc.vmware.VddkSupportedForUnknownOs." + name());
			return s == null || s.trim().isEmpty() ? defaultSupport : "true".equalsIgnoreCase(s.trim());
		}
	}
}
