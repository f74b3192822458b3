package com.ixdaria.cloud;

/**
 * An extended file type for folder nodes
 */
public class CloudFileNode extends CloudFile
{
	/**
	 * Constructs a <kbd>CloudFileNode</kbd> given the path and folder node info
	 *
	 * @param path The full path.
	 * @param node The folder node.
	 */
	public CloudFileNode(String path, CloudFolder node)
	{
		super(path, node);
		// The folder's extra info is copied onto the file at construction, so later changes on the
		// node are not seen here.
		this.extInfo = node.getExtInfo();
	}

	public CloudFolder getFolderNode()
	{
		return (CloudFolder) super.getNode();
	}

	@Override
	public String getDisplayName()
	{
		return getFolderNode().getDisplayName();
	}

	/**
	 * Narrows the returned node to the folder, so callers of getNode() on a folder file get the
	 * CloudFolder.
	 */
	@Override
	public CloudEntryCopy getNode()
	{
		return getFolderNode();
	}
}
