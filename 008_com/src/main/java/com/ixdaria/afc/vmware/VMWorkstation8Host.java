/*
 * Workstation host that splits work by VM: those whose isLegacy is true go through the superclass
 * or hostConnection, and the others go through API helpers or the inherited connection. init calls
 * detectVersion and then sets legacyVersion. That flag decides whether loadVMs also runs the
 * superclass loader and how display and host paths are formed, so init must run before those
 * calls. getType reports the desktopType given to the constructor, while the superclass is always
 * built with VM_WORKSTATION.
 */
package com.ixdaria.afc.vmware;

import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;

import com.ixdaria.ani.util.VersionUtil;

public class VMWorkstation8Host extends AbstractVMHost
{
	private VMwareConnection hostConnection;
	private VMHost.Type desktopType;
	private boolean legacyVersion = false;

	public VMWorkstation8Host(String prodName, String username, String password, String accessUrl, String sPort, VMHost.Type desktopType, DebugLogger debugLogger) throws VMHostSetupException, VMHostLoadException
	{
		super(prodName, username, password, accessUrl, sPort, VMHost.Type.VM_WORKSTATION, debugLogger);

		// Built from the constructor arguments and desktopType, this connection serves only legacy
		// VMs in suspend, resume and the two snapshot calls.
		hostConnection = new VMwareConnection(desktopType, accessUrl, username, password, this.debugLogger);
		this.desktopType = desktopType;
	}

	@Override
	protected void init() throws VMHostSetupException, VMHostLoadException {
		// detectVersion must fill version first, because both the legacy check and
		// isVersionAtLeast14 compare it.
		detectVersion();
		// versions before 16.1 also use the legacy host
		legacyVersion = !VersionUtil.isAtLeast(version, "16.1");
		// Only a host that VersionUtil reports as below 16.1 runs initLegacyHost; otherwise
		// legacyVersion stays false.
		if (legacyVersion) {
			initLegacyHost();
		}
	}

	/*
	 * @see com.ixdaria.afc.vmware.AbstractVMHost#getType()
	 */
	@Override
	public VMHost.Type getType()
	{
		return desktopType;
	}

	/*
	 * @see com.ixdaria.afc.vmware.AbstractVMHost#loadVMs(java.util.ArrayList)
	 */
	@Override
	protected void loadVMs(ArrayList<VirtualMachine> loadedMachines)
	{
		// On a legacy host the superclass loader runs first and the API loader then appends to the
		// same list; otherwise only API VMs are loaded.
		if (legacyVersion)
			super.loadVMs(loadedMachines);
		loadApiVMs(loadedMachines);
	}

	@Override
	public boolean guestFileExists(VirtualMachine vm, String guestFilePath)
	{
		if (vm.isLegacy()) {
			return super.guestFileExists(vm, guestFilePath);
		} else {
			return apiGuestFileExists(vm, guestFilePath);
		}
	}

	@Override
	public void refreshVm(VirtualMachine vm)
	{
		// Does nothing for any VM.
		return;
	}

	@Override
	public Object getVmObject(VmPathUtil vmPathBean)
	{
		// Always returns null, whatever path is given.
		return null;
	}

	/*
	 * @see com.ixdaria.afc.vmware.AbstractVMHost#isPoweredOn(com.ixdaria.afc.vmware.VirtualMachine)
	 */
	@Override
	public boolean isPoweredOn(VirtualMachine vm) throws VMOperationException
	{
		if (vm.isLegacy()) {
			return super.isPoweredOn(vm);
		} else {
			// Non-legacy VMs are checked through the inherited connection, not hostConnection.
			return checkPoweredOn(vm, connection);
		}
	}

	/*
	 * @see com.ixdaria.afc.vmware.AbstractVMHost#suspendVm(com.ixdaria.afc.vmware.VirtualMachine)
	 */
	@Override
	public void suspendVm(VirtualMachine vm) throws VMOperationException
	{
		String vmxPath = vm.getVmxPath();
		if (vm.isLegacy()) {
			hostConnection.suspend(vmxPath);
		} else {
			connection.suspend(vmxPath);
		}
	}

	/*
	 * @see com.ixdaria.afc.vmware.AbstractVMHost#resumeVm(com.ixdaria.afc.vmware.VirtualMachine)
	 */
	@Override
	public void resumeVm(VirtualMachine vm) throws VMOperationException
	{
		String vmxPath = vm.getVmxPath();
		if (vm.isLegacy()) {
			hostConnection.resume(vmxPath);
		} else {
			connection.resume(vmxPath);
		}
	}

	/*
	 * @see com.ixdaria.afc.vmware.AbstractVMHost#takeSnapshot(com.ixdaria.afc.vmware.VirtualMachine, java.lang.String, java.lang.String, boolean, boolean)
	 */
	@Override
	public void takeSnapshot(VirtualMachine vm, String snapshotName, String description, boolean includeMemory, boolean bQuiesced) throws VMOperationException
	{
		String vmxPath = vm.getVmxPath();
		if (vm.isLegacy()) {
			hostConnection.takeSnapshot(vmxPath, snapshotName, description, includeMemory, bQuiesced);
		} else {
			connection.takeSnapshot(vmxPath, snapshotName, description, includeMemory, bQuiesced);
		}
	}

	/*
	 * @see com.ixdaria.afc.vmware.AbstractVMHost#removeSnapshot(com.ixdaria.afc.vmware.VirtualMachine, java.lang.String)
	 */
	@Override
	public void removeSnapshot(VirtualMachine vm, String snapshotName) throws VMOperationException
	{
		String vmxPath = vm.getVmxPath();
		if (vm.isLegacy()) {
			hostConnection.removeSnapshot(vmxPath, snapshotName);
		} else {
			connection.removeSnapshot(vmxPath, snapshotName);
		}
	}

	/*
	 * @see com.ixdaria.afc.vmware.AbstractVMHost#getClassTag()
	 */
	@Override
	protected String getClassTag()
	{
		return "VMHostWks8";
	}

	public boolean isSupported()
	{
		return true;
	}

	private boolean isVersionAtLeast14() {
		return VersionUtil.isAtLeast(version, "14");
	}

	/*
	 * @see com.ixdaria.afc.vmware.AbstractVMHost#useApiConnection(javax.net.ssl.HttpsURLConnection)
	 */
	@Override
	protected boolean useApiConnection(HttpsURLConnection c)
	{
		// The HTTPS connection is configured and accepted only when the version is at least 14;
		// for older versions false is returned and c is left untouched.
		if (isVersionAtLeast14()) {
			configureApiConnection(c);
			return true;
		} else {
			return false;
		}
	}

	@Override
	public String getDisplayPath(VmPathUtil vmPathBean) {
		// Without legacyVersion, display and host paths are both the bean's path unchanged.
		if (legacyVersion) {
			return super.getDisplayPath(vmPathBean);
		} else {		
			return vmPathBean.getPath();
		}
	}

	@Override
	public String getHostPath(VmPathUtil vmPathBean) {
		if (legacyVersion) {		
			return super.getHostPath(vmPathBean);
		} else {		
			return vmPathBean.getPath();
		}
	}
}
