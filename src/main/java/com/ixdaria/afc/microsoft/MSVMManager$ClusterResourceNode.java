package com.ixdaria.afc.microsoft;

/**
 * A resource of a cluster group under the cluster or server node, by its path name (the ID) and
 * name; its node type is the resource's type name ("Virtual Machine", "Physical Disk", "IP
 * Address"...), which the Hyper-V tree draws with the resource icons. Written for this build on the
 * MSVMManager node pattern (callers: 006/010 MSHyperVMgr.convertMSClusterToNode).
 */
public class MSVMManager$ClusterResourceNode extends MSVMManager$Node
{
	public MSVMManager$ClusterResourceNode(String sParentPath, String sResourceType, String sPathName, String sName)
	{
		super(sParentPath, sResourceType, sPathName, sName);
	}
}
