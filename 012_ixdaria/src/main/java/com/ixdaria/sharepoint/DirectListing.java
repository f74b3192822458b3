/*
 * A listing cache that gets each node by asking its owning OpenStackManager for a live folder
 * listing, so every createNode call yields an iterator built by the owner's listDirectFromCloud.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.FileListOption;
import com.ixdaria.afc.cloud.FileAttributeIterator;

class DirectListing extends CloudCache
{

	final OpenStackManager owner;

	DirectListing(OpenStackManager owner, ResumableTarget storage, Class fileAttributeType, boolean caseSensitive)
	{
		super(storage, fileAttributeType, caseSensitive);
		this.owner = owner;
	}

	protected OpenStackFolderIterator listDirectFromCloud(String toDeleteFilter, String sParent, boolean isFileIncluded, boolean isDirIncluded, boolean prefixFlag, String prefix, FileListOption filter)
	{
		// Arguments are passed on by position. The second parameter is the folder listed, the
		// first goes to the owner's prefix slot, and prefix goes to its delimiter slot.
		// isRecursive and flat are both sent as true.
		return owner.listDirectFromCloud(sParent, isFileIncluded, isDirIncluded, true, true, toDeleteFilter, prefixFlag, prefix, filter);
	}

	@Override
	protected FileAttributeIterator createNode(String sParent, String sPath, boolean isFileIncluded, boolean isDirIncluded, boolean flat, String prefix, FileListOption filter)
	{
		return listDirectFromCloud(sParent, sPath, isFileIncluded, isDirIncluded, flat, prefix, filter);
	}

}
