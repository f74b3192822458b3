package com.ixdaria.sharepoint;

/**
 * Dependency object representing a backup item (file/folder) that is
 * linked to another item in SharePoint.
 */
public abstract class SharePointDependencyLink extends AbstractSharePointItem
{
	/**
	 * Key of the linked content; both getContent and getLinkId read from it.
	 */
	private DependencyKey owner;

	/**
	 * Default constructor.
	 */
	public SharePointDependencyLink()
	{
		super();
	}

	/**
	 * Constructor
	 * 
	 * @param owner the dependency key of the content
	 * @param id the item id
	 * @param fileType the file type
	 * @param name the item name
	 * @param parentPath the parent path
	 * @param displayParentPath the display parent path
	 * @param remotePath the remote path
	 * @param factory the meta folder factory
	 */
	public SharePointDependencyLink(DependencyKey owner, int id, FileType2 fileType, String name, String parentPath, String displayParentPath, String remotePath, MetaFolderFactory factory)
	{
		// The key format depends on the type: folders take the SiteObjectType prefix, and files
		// take the VersionFileType qualifier, both applied to the decimal id.
		super(fileType.isDirectory() ? SiteObjectType.DEPENDENCY_LINK.prefix(String.valueOf(id)) : VersionFileType.DEPENDENCY_LINK.qualify(String.valueOf(id)), fileType, 0L, name, "", String.valueOf(id), parentPath, displayParentPath, remotePath, factory);
		this.owner = owner;
	}

	@Override
	public AbstractContent getContent()
	{
		// A new key object is built on every call, so two calls return different instances.
		return new SharePointObjectKey(owner);
	}

	public String getLinkId()
	{
		return owner.getPath();
	}
}
