package com.ixdaria.afc.microsoft;

/**
 * The root node of the Hyper-V tree: the host (or cluster) by name, of type SERVER_TYPE, at the
 * root selection path (an empty parent path). Written for this build, in no file (callers: 006/010
 * MSVMManager.getServerNode, 006 MSHyperVMgr).
 */
public class MSVMManager$ServerNode extends MSVMManager$Node
{
	public MSVMManager$ServerNode(String hostName)
	{
		super("", "SERVER_TYPE", hostName, hostName);
	}
}
