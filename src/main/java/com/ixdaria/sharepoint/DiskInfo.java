/*
 * Holds one device's details as a JSON object and serializes to that JSON.
 */
package com.ixdaria.sharepoint;

import org.json.JSONObject;

//This define a data type for device info
public class DiskInfo extends NixBareMetalEntry
{
	private final String devPathKey = "devPath";
	private final String nameKey = "name";
	private final String fmtbsKey = "fmtbs";
	private final String bsKey = "bs";
	private final String bcKey = "bc";
	private final String sizeKey = "size";
	private final String vgKey = "vg";
	private final String bootKey = "boot";
	private final String bootldrKey = "bootldr";
	
	/**
	 * All values live in this object under the short keys above, and the getters read from it with
	 * opt methods.
	 */
	private JSONObject json = new JSONObject();
	
	public DiskInfo(
			String devPath,
			String name,
			String fstabspec,
			long block_size,
			long block_count,
			long size,
			String vg_name,
			boolean boot,
			boolean bootldr
			)
	{
		this.json.put(devPathKey, devPath);
		this.json.put(nameKey, name);
		this.json.put(fmtbsKey, fstabspec);
		this.json.put(bsKey, block_size);
		this.json.put(bcKey, block_count);
		this.json.put(sizeKey, size);
		this.json.put(vgKey, vg_name);
		this.json.put(bootKey, boot);
		this.json.put(bootldrKey, bootldr);
	}

    public String getName()
    {
    	// optString gives an empty string if the name key is absent, which happens when a null
    	// name was put.
    	return json.optString(nameKey);
    }

    public long getSize()
    {
    	return json.optLong(sizeKey);
    }
    
    @Override
    public String toString()
    {
    	return json.toString();
    }
}
