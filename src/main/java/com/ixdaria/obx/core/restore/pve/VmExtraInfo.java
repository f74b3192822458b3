/*
 * Wraps the extra-info JSON of a PVE restore node and reads its fields with defaults.
 */
package com.ixdaria.obx.core.restore.pve;

import com.ixdaria.afc.pve.PveConstant.VmDiskNodeType;

import org.json.JSONObject;

public class VmExtraInfo
{
	private final JSONObject json;
	
	public VmExtraInfo(String sExtraInfo)
	{
		JSONObject oJson;
		
		try
		{
			oJson = new JSONObject(sExtraInfo);
		}
		catch(Throwable t)
		{
			oJson = new JSONObject();
		}
		
		this.json = oJson;
	}

	public String getKey()
	{
		return json.optString("k");
	}
	
	public String getRawName()
	{
		return json.optString("rn");
	}

	public String getClusterNodeIP()
	{
		return json.optString("cnip");
	}

	public String getClusterNodeRawName()
	{
		return json.optString("cnrn");
	}

	public VmDiskNodeType getVmDiskNodeType()
	{
		// The value -1 marks a missing or non-numeric "vdt" and is reported as null; any other
		// value goes to VmDiskNodeType.getInstance.
		int iType = json.optInt("vdt", -1);
		
		if(iType == -1) return null;
		
		return VmDiskNodeType.getInstance(iType);
	}

	@Override
	public String toString()
	{
		return json.toString();
	}
}
