package com.ixdaria.cloudbacko.core.bset.opendirect.virtualdisk;

/**
 * Checks every two seconds whether the node's disk file is still attached. It stops when the file
 * is detached or the node's callback reports cancellation, and a failed sleep is ignored.
 */
class
MountUtils$VDiskNode$3
	extends
	Thread
{
	final MountUtils$VDiskNode node;
	
	MountUtils$VDiskNode$3(MountUtils$VDiskNode node, String name)
	{
		super(name);
		this.node = node;
	}
	
	@Override
	public void run()
	{
		while(!node.callback.isCancelled())
		{
			boolean isExist = node.diskProvider.isAttached(node.filePath);
			if(!isExist)
			{
				break;
			}
			try
			{
				Thread.sleep(2*1000);
			}
			catch(Throwable throwable)
			{
				// ignore
			}
		}
	}
}
