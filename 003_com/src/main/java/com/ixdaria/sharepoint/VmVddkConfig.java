/*
 * Configuration entry for a virtual machine handled through VDDK, reporting the VirtualMachineVddk
 * config type and the VddkVm title on top of VmConfig.
 */
package com.ixdaria.sharepoint;

import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.mo.VirtualMachine;

public class VmVddkConfig extends VmConfig {
	private static final ConfigType backupType = ConfigType.VirtualMachineVddk;

	private ManagedObjectReference moRef = null;

	// protected constructor
	protected VmVddkConfig(VCenterContext context, VirtualMachine obj, ParallelLists localVirtualDiskList) {
		super(context, obj, localVirtualDiskList);
	}

	// static check factory method
	public static VmVddkConfig create(VCenterContext context, VirtualMachine obj, ParallelLists localVirtualDiskList) {
		// A null context or machine yields null instead of an object; the disk list is passed
		// through unchecked.
		if (context == null || obj == null) {
			return null;
		}
		return new VmVddkConfig(context, obj, localVirtualDiskList);
	}

	@Override
	protected String getTypeName() {
		return "VmVddkConfig";
	}

	// type class method
	@Override
	public ConfigType getType2() {
		return backupType;
	}

	// type class method
	@Override
	public String getTitle() {
		return VmObjectType.VddkVm.toString();
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}

		if (!(obj instanceof VmVddkConfig)) {
			return false;
		}

		VmVddkConfig key = (VmVddkConfig)obj;
		// Machines are compared by reference identity, so configs holding distinct VirtualMachine
		// objects for the same VM are not equal.
		return this.getMachine() == key.getMachine();
	}
}
