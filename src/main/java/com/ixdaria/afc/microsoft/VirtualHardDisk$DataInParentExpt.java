package com.ixdaria.afc.microsoft;

/**
 * Written for this build, in no file: thrown by VirtualHardDisk.convertVirtualOffsetToPhysical
 * when the block at the virtual offset is not stored in this (differencing) disk, so its data is
 * in the parent disk; ResilientChangeTracking catches it per block.
 */
public class VirtualHardDisk$DataInParentExpt extends Exception
{
	public VirtualHardDisk$DataInParentExpt(String message)
	{
		super(message);
	}
}
