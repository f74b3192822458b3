package com.ixdaria.afc.microsoft;

/**
 * The root node of a Hyper-V failover cluster backup set: the cluster by name, of type CLUSTER_TYPE
 * (the type the Hyper-V tree draws with the cluster icon), at the root selection path like
 * MSVMManager$ServerNode. Written for this build on the MSVMManager node pattern (callers: 006/010
 * MSHyperVMgr.convertMSClusterToNode).
 */
public class MSVMManager$ClusterNode extends MSVMManager$Node
{
	public MSVMManager$ClusterNode(String clusterName)
	{
		super("", "CLUSTER_TYPE", clusterName, clusterName);
	}
}
