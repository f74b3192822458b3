/*
 * Tags for virtual device backing variants, with Null and Base ahead of the specific backings;
 * getValues returns a fresh clone of values(), so callers may change that array freely.
 */
package com.ixdaria.sharepoint;

public enum DeviceBackingType
{
	Null,
	Base,
	CdromAtapi,
	CdromIso,
	CdromPt,
	CdromRA,
	CdromRPt,
	DeviceDev,
	DeviceFile,
	DevicePipe,
	DeviceRDev,
	DeviceURI,
	DiskFlatV1,
	DiskFlatV2,
	DiskPartRDV2,
	DiskRDMapV1,
	DiskRDMapV2,
	DiskSparseV1,
	DiskSparseV2,
	EthCDVP,
	EthCLN,
	EthCN,
	FpyDev,
	FpyImg,
	FpyRD,
	PciPTD,
	PllPDev,
	PllPFile,
	PtDDev,
	ScsiPTDev,
	SerPDev,
	SerPFile,
	SerPPipe,
	SerPURI,
	SndCDev,
	UsbRCli,
	UsbRHost,
	UsbUsb;
	
	private static final DeviceBackingType cachedValues[] = getValues();
	
	public static DeviceBackingType[] getValues()
	{
		return values().clone();
	}
	
}
