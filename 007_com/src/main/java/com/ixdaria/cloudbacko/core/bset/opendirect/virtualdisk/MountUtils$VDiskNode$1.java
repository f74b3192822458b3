package com.ixdaria.cloudbacko.core.bset.opendirect.virtualdisk;

/**
 * Runs mountDisk, on its own named thread, for the node it was given.
 */
class
MountUtils$VDiskNode$1
	extends
	Thread
{
	final MountUtils$VDiskNode node;
	
	MountUtils$VDiskNode$1(MountUtils$VDiskNode node, String name)
	{
		super(name);
		this.node = node;
	}
	
	@Override
	public void run()
	{
		node.mountDisk();
	}
}
