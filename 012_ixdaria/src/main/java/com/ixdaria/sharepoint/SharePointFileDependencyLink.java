package com.ixdaria.sharepoint;

/**
 * Dependency object representing a backup item (file) that is linked to
 * another item in SharePoint.
 */
public class SharePointFileDependencyLink extends SharePointDependencyLink
{
	/**
	 * Default constructor.
	 */
	public SharePointFileDependencyLink()
	{
		super();
	}

	/**
	 * Constructor.
	 * 
	 * @param owner the dependency key of the content of the object
	 * @param id the item id
	 * @param name the dependency item name
	 * @param parentPath the parent path 
	 * @param displayParentPath the display parent path 
	 * @param remotePath the remote path 
	 * @param factory the meta folder factory
	 */
	public SharePointFileDependencyLink(DependencyKey owner, int id, String name, String parentPath, String displayParentPath, String remotePath, MetaFolderFactory factory)
	{
		super(owner, id, FileType2.FILE, name, parentPath, displayParentPath, remotePath, factory);
	}

	@Override
	public String getTypeName()

	{
		// This type name is a fixed string, so renaming the class does not change it.
		return "SharePointFileDependencyLinkElement";
	}

	@Override
	public String getUniqueName()
	{
		// Returns the enum constant name, which is the same for every file link.
		return VersionFileType.DEPENDENCY_LINK.name();
	}
}
