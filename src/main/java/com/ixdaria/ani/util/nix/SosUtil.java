package com.ixdaria.ani.util.nix;

import com.ixdaria.ani.util.DiskSerialHolder;

/**
 * NixUtil for SunOS; the hardware queries go to this class's own native methods.
 */
public class SosUtil extends NixUtil
{
    /**
	 * @return version
	 */
	native private String getVersionN();

	/**
	 * @return SystemModel
	 */
	native private String getSystemModelN();

	/**
	 * @return CPU model
	 */
	native private String getCpuModelN();

	/**
	 * @param snHolder
	 *        Receives the DiskDriveSerialNumber
	 */
	native private void getHardDiskSerialNumberN(DiskSerialHolder snHolder);

	public SosUtil(boolean loadLibrary)
	{
		super(loadLibrary);

	}

	/**
	 * @return version
	 */
    @Override
    public String getVersion()
	{
		return getVersionN().trim();
	}

	/**
	 * @return SystemModel
	 */
    @Override
    public String getSystemModel()
	{
		return getSystemModelN().trim();
	}

	/**
	 * @return CPU model
	 */
    @Override
    public String getCpuModel()
	{
		// The model string comes straight from native code, so the base class list parsing is not
		// used here.
		return getCpuModelN().trim();
	}

	/**
	 * @param snHolder
	 *        Receives the DiskDriveSerialNumber
	 */
    @Override
    public void getHardDiskSerialNumber(DiskSerialHolder snHolder)
	{
		getHardDiskSerialNumberN(snHolder);
	}

	/**
	 * @return empty Motherboard UUID
	 */
    @Override
    public String getMotherboardUUID(){
    	// Always empty; no motherboard UUID is read on this platform.
    	return "";
    }
}
