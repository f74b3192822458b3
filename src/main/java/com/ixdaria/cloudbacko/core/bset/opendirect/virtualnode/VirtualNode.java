package com.ixdaria.cloudbacko.core.bset.opendirect.virtualnode;

/**
 * A node of an open direct session's virtual tree (a VM, disk, volume or mounted file system), as
 * the process list shows it: its display name and its status text. Written from its implementers
 * (FileSystemNode / MountedFileSystemNode override these two) and the list rows that read them.
 */
public interface VirtualNode
{
	String getDisplayName();

	String getStatus();
}
