/*
 * Holds the identity of one linked SharePoint item, either a folder or a typed file, and turns it
 * into a DeselectionElement dependency record. The two protected constructors decide whether the
 * item is a folder and build its name, through FolderElement.formatFolderName for folders and
 * DocumentElement.buildItemName for files, then hand off to the private constructor. Call
 * setRelation before createInfo or getFullPath when the defaults should not apply. It sets the
 * relation and recursive values that go into the record, and its custom parent path replaces the
 * type-name prefix of getFullPath. A file with relation 2 must be given a custom parent path.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.office365.sharepoint.element.DeselectionElement;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;
import com.ixdaria.afc.cloud.office365.sharepoint.element.FolderElement;

public abstract class AbstractItemElement
{
	protected static SerializationMode defaultOptions = new SerializationMode( 1 );

	protected boolean isFolder;

	protected String type;

	protected String oid;

	protected String id;

	protected String path;

	protected String name;

	protected String baseFolder;

	protected String fileName;

	protected String extra;

	/**
	 * Relation 1 and recursive true are the values createInfo writes when setRelation is never
	 * called.
	 */
	protected int relation = 1;

	protected boolean recursive = true;

	// customized relative parent folder path, required for 1-to-1 files
	protected String customParentPath = null;

	public AbstractItemElement()
	{
		super();
	}

	protected AbstractItemElement(FolderType iType, String webId, String listId, String path, String name, String baseFolder, String fileName, String extra)
	{
		// Folder element: the type is the enum name and the name comes from
		// FolderElement.formatFolderName.
		this( true, iType.name(), webId, listId, path, FolderElement.formatFolderName( name, iType ), baseFolder, fileName, extra );
	}

	protected AbstractItemElement(ExtType extType, String webId, String listId, String path, String name, String baseFolder, String fileName, String extra)
	{
		this( false, extType.name(), webId, listId, path, DocumentElement.buildItemName( name, extType ), baseFolder, fileName, extra );
	}

	/**
	 * The web id is stored as oid and the list id as id, and the type is the enum constant's name.
	 */
	private AbstractItemElement(boolean isFolder, String type, String webId, String listId, String path, String itemName, String baseFolder, String fileName, String extra)
	{
		this.isFolder = isFolder;
		this.type = type;
		this.oid = webId;
		this.id = listId;
		this.path = path;
		this.name = itemName;
		this.baseFolder = baseFolder;
		this.fileName = fileName;
		this.extra = extra;
	}

	public boolean isDir()
	{
		return isFolder;
	}

	public String getName2()
	{
		return name;
	}

	public String getBaseFolder()
	{
		return baseFolder;
	}

	public String getFileName()
	{
		return fileName;
	}

	/**
	 * With customParentPath "Lists/A" and name "x" the result is "Lists/A/x". Without a custom
	 * path it is getTypeName() + "/x".
	 */
	public String getFullPath()
	{
		return resolveFolder() + "/" + name;
	}

	private String resolveFolder()
	{
		// Use the customized relative parent path if defined, otherwise the type name.
		String sFolder = ( customParentPath != null ) ? customParentPath : getTypeName();
		return sFolder;
	}

	protected abstract String getTypeName();

	/**
	 * Arguments map onto the record's constructor by position. This item's path fills the record's
	 * id slot, rpath fills its path slot and dRpath fills its rpath slot. The record's meta is
	 * always false, metaVersion is this relation and isSearchable is this recursive flag.
	 */
	public DeselectionElement createInfo(String rpath, String dRpath)
	{
		return new DeselectionElement( isFolder, type, oid, path, rpath, dRpath, false, relation, recursive );
	}

	/**
	 * Set the relation of this linked element.
	 * 
	 * @param iRelation - the relation
	 * @param bRecursive - whether recursive or not
	 */
	public void setRelation(int iRelation, boolean bRecursive)
	{
		setRelation( iRelation, bRecursive, null );
	}

	/**
	 * The check runs before any field is assigned, so a rejected call leaves the element
	 * unchanged. The custom path is always assigned, so passing null clears a path set earlier.
	 * The two-argument overload passes null, so it throws for relation 2 on a file.
	 */
	public void setRelation(int iRelation, boolean bRecursive, String sCustomizedRelativeParentPath)
	{
		if( iRelation == 2 && !isDir() && sCustomizedRelativeParentPath == null )
		{
			throw new IllegalArgumentException( "[" + getClass().getName() + "] sCustomizedRelativeParentPath must be set for 1-to-1 file!" );
		}

		relation = iRelation;
		recursive = bRecursive;
		customParentPath = sCustomizedRelativeParentPath;
	}

	public boolean isOneToOne()
	{
		// Relation 2 on a file; DeselectionElement.isShared applies the same test to metaVersion.
		return relation == 2 && !isDir();
	}
}
