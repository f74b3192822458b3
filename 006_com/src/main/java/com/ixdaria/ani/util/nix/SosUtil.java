/*
 * Serves the Solaris/SunOS variant of NixUtil: version, system model, CPU model and disk serials
 * come from this class's own native calls, with strings trimmed, and everything else is inherited.
 * NixUtil.getInstance builds it with library loading on when the SunOS check passes.
 */
package com.ixdaria.ani.util.nix;

import com.ixdaria.ani.util.DiskSerialHolder;

public class SosUtil extends NixUtil
{
    // Sun Operating System (Solaris/SunOS)
	private native String getVersionN();
    private native String getSystemModelN();
    private native String getCpuModelN();
    
    // Get hard disk serial number
    private native void getHardDiskSerialNumberN(DiskSerialHolder dsh);
    
    public SosUtil(boolean loadLibrary)
    {
        // With true, the NixUtil native library is loaded unless it already is; the native methods
        // here need it.
        super(loadLibrary);
    }

    
    @Override
    public String getOSVersion()
    {
		String name = getVersionN();
    	
    	return name.trim();
    }

    @Override
    public String getSystemModel()
    {
    	return getSystemModelN().trim();
    }

    @Override
    public String getCpuModel()
    {
    	// Replaces the parent's version, which joins CPU models read from the BSD boot log.
    	return getCpuModelN().trim();
    }    
    
    @Override
    public void getHardDiskSN(DiskSerialHolder dsh)
    {
    	getHardDiskSerialNumberN(dsh);
    }
    
    @Override
    public String getMotherboardUUID()
    {
    	// There is no native lookup here, so the motherboard UUID is always empty.
    	return "";
    }
}
