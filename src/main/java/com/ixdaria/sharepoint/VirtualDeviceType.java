/*
 * Tags for virtual device variants, Null and Base first, then the specific controllers, cards and
 * devices. getValues returns a clone of values(), so changes to the returned array never affect
 * the enum or other callers.
 */
package com.ixdaria.sharepoint;

public enum VirtualDeviceType
{
	Null,
	Base,
	ParaVirtScsiCtlr,
	VirtBusLogCtlr,
	VirtCdrom,
	VirtCtlr,
	VirtDisk,
	VirtE1000,
	VirtE1000e,
	VirtEnsoniq1371,
	VirtEthCard,
	VirtFloppy,
	VirtHdAudCard,
	VirtIDECtlr,
	VirtKeyboard,
	VirtLsiLogCtlr,
	VirtLsiLogSASCtlr,
	VirtMachVMCIDev,
	VirtMachVMIROM,
	VirtMachVidCard,
	VirtPciCtlr,
	VirtPciPT,
	VirtPCNet32,
	VirtPS2Ctlr,
	VirtParaPort,
	VirtPointDev,
	VirtScsiCtlr,
	VirtScsiPT,
	VirtSioCtlr,
	VirtSerPort,
	VirtSndBstr16,
	VirtSndCard,
	VirtUsb,
	VirtUsbCtlr,
	VirtUsbXHCICtlr,
	VirtVmxnet,
	VirtVmxnet2,
	VirtVmxnet3;
	
	private static final VirtualDeviceType cachedValues[] = getValues();
	
	public static VirtualDeviceType[] getValues()
	{
		return values().clone();
	}
	
}
