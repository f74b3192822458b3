package com.ixdaria.afc.microsoft;

/**
 * A cluster group (the clustered role of a VM) under the cluster or server node, by its path name
 * (the ID) and name. A Hyper-V cluster group is a VM's role, so the node is of type VM_TYPE (the
 * Hyper-V tree has no separate group type). The restore form also carries the group's saved
 * properties (the encoded MSClusterManager$ClusterGroup that RestoreHyperVCmd decodes and parses).
 * Written for this build on the MSVMManager node pattern (callers: 006/010
 * MSHyperVMgr.convertMSClusterToNode, 008 RestoreHyperVCmd).
 */
public class MSVMManager$ClusterGroupNode extends MSVMManager$Node
{
	/** The encoded group properties kept with the backed-up group; null for a listed group. */
	private final String group;

	public MSVMManager$ClusterGroupNode(String sParentPath, String sPathName, String sName)
	{
		this(sParentPath, sPathName, sName, null);
	}

	public MSVMManager$ClusterGroupNode(String sParentPath, String sPathName, String sName, String sGroup)
	{
		super(sParentPath, "VM_TYPE", sPathName, sName);
		this.group = sGroup;
	}

	/** The encoded group properties (ByteCodec form) given to the restore form, else null. */
	public String getGroup()
	{
		return group;
	}
}
