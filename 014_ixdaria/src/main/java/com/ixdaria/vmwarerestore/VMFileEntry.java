package com.ixdaria.vmwarerestore;

/**
 * fileName may be null, in which case the restore file's own name is used. A disk whose fileName
 * differs from originalName is restored under the new name.
 */
class VMFileEntry
{
	/* target file name */
	String fileName;
	
	/* target file name before re-naming */
	String originalName;
	
	/*
	 * the local folder name which hold part of parent path of target-file. ( this folder structure is consistence with the VM datastore, that is, parentPath not including datastore name. )
	 */
	String parentPath;
	
	/* owning restore set */
	final VMFileRestoreSet owner;
	
	VMFileEntry(VMFileRestoreSet owner, String fileName, String originalName, String parentPath)
	{
		this.owner = owner;
		this.fileName = fileName;
		this.originalName = originalName;
		this.parentPath = parentPath;
	}
}
