/*
 * Represents one node of a PVE restore tree, adding a VmExtraInfo JSON blob and the VM
 * configuration text to the base restore-file fields. Instances come either from a backup file
 * item or from JSON. toJSONObject writes the extra info as a string under "ei" and the config
 * under "vc", and getInstance(parent, JSON) reads them back, so the two must keep the same keys.
 * The PveNode getters read the key, raw name and cluster node values from the extra info.
 */
package com.ixdaria.obx.core.restore.pve;

import com.ixdaria.afc.bfs.FileItemBase;
import com.ixdaria.afc.pve.PveConstant.NodeType;
import com.ixdaria.cbs.PveNode;
import com.ixdaria.obx.core.bset.pve.PveConstant;
import com.ixdaria.afc.pve.PveConstant.VmDiskNodeType;
import com.ixdaria.obx.core.ws.AbstractSimpleRestoreFile;

import org.json.JSONObject;

public class PveSimpleRestoreFile extends AbstractSimpleRestoreFile<PveSimpleRestoreFile> implements PveNode
{
	private static final String TAG_EXTRA_INFO = "ei";
	private static final String TAG_VM_CONFIG = "vc";
	
	private final VmExtraInfo extraInfo;
	private final String sVmConfig;
	
	public PveSimpleRestoreFile(PveSimpleRestoreFile oParent, boolean isDir, String sDisplayName, String sName, String sBackupJob, String sInBackupJob, String sFullBackupJob, byte tc, String sType, String sFullPath, String sExtType,
								  String fs, long dLastModified,	String sVirtualPath, String sTargetPath, VmExtraInfo oExtraInfo, String sVmConfig)
	{
		super(oParent, isDir, sDisplayName, sName, sBackupJob, sInBackupJob, sFullBackupJob, tc, sType, sFullPath, sExtType, fs, dLastModified, sVirtualPath, sTargetPath);
		
		// A null extra info is replaced with a fresh VmExtraInfo, so extraInfo is never null and
		// the getters below need no null checks.
		this.extraInfo = oExtraInfo != null ? oExtraInfo : new VmExtraInfo("");
		this.sVmConfig = sVmConfig;
	}
	
	@Override
	public NodeType getNodeType()
	{
		return PveConstant.getNodeType(this);
	}
	
	public VmDiskNodeType getVmDiskNodeType()
	{
		return extraInfo != null ? extraInfo.getVmDiskNodeType() : null;
	}

	@Override
	public String getKey()
	{
		return extraInfo.getKey();
	}

	@Override
	public String getRawName()
	{
		return extraInfo.getRawName();
	}

	@Override
	public String getClusterNodeIP()
	{
		return extraInfo.getClusterNodeIP();
	}

	@Override
	public String getClusterNodeRawName()
	{
		return extraInfo.getClusterNodeRawName();
	}
	
	public String getVmConfig()
	{
		return sVmConfig;
	}
	
	@Override
	public JSONObject toJSONObject()
	{
		JSONObject oJson = super.toJSONObject();

		oJson.put(TAG_EXTRA_INFO, extraInfo.toString());
		// org.json's put with a null value removes the key, so a null config is simply absent and
		// reads back through optString as an empty string.
		oJson.put(TAG_VM_CONFIG, sVmConfig);
				
		return oJson;
	}

	public static PveSimpleRestoreFile getInstance(PveSimpleRestoreFile oParent, JSONObject oJson)
	{
		// The "d" and "tc" keys are read with getInt and throw JSONException when missing; the
		// type code is narrowed to a byte, and every other key falls back to a default through
		// optString or optLong.
		return new PveSimpleRestoreFile(oParent,
			  oJson.getInt("d") > 0,
			  oJson.optString("dn"),
			  oJson.optString("n"),
			  oJson.optString("bj"),
			  oJson.optString("ij"),
			  oJson.optString("fj"),
			  (byte) oJson.getInt("tc"),
			  oJson.optString("t"),
			  oJson.optString("fp"),
			  oJson.optString("et"),
			  oJson.optString("fs"),
			  oJson.optLong("lm"),
			  oJson.optString("vp"),
			  oJson.optString("tp"),
			  new VmExtraInfo(oJson.optString(TAG_EXTRA_INFO)),
			  oJson.optString(TAG_VM_CONFIG));
	}
	
	public static PveSimpleRestoreFile getInstance(FileItemBase<?> oItem, VmExtraInfo oExtraInfo, String sVmConfig)
	{
		// Returns null for a null item; the node it creates has no parent.
		if(oItem == null) return null;
		
		return new PveSimpleRestoreFile(null, oItem.isDir(), oItem.getDisplayName(), oItem.getName(), oItem.getBackupJob(), oItem.getInBackupJob(), oItem.getFullBackupJob(), oItem.getTypeCode(),
										oItem.getType(), oItem.getFullPath(), oItem.getExtType(), oItem.getActualOrgFileSize(), oItem.getLongLastModified(), oItem.getVirtualPath(),
										oItem.getFileSystemObjectTargetPath(), oExtraInfo, sVmConfig);
	}
}
