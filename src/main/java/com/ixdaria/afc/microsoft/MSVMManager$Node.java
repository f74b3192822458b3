package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.vssdatabase.IVSSBasic$Node;

/**
 * A tree node whose ID is the third constructor argument; the selection path is built from the
 * parent path and that ID.
 */
public class MSVMManager$Node extends IVSSBasic$Node
{
	public static String separator = "\\";
	protected String nodeId;

	public MSVMManager$Node()
	{
		this("", "", "", "");
	}

	public MSVMManager$Node(String sParentPath, String sName, String sFileName, String sUploadType)
	{
		super(sName, sParentPath, sUploadType);

		this.nodeId = sFileName;

		buildSelectionPath(sParentPath);
	}

	public String getID()
	{
		return this.nodeId;
	}

	/**
	 * Sets the ID. The 010 node forms (VMNode, VMFileNode, VHDSetFileNode) set it after their names
	 * and override it where the ID is built from more than the given one.
	 */
	protected void setID(String id)
	{
		this.nodeId = id;
	}

	/** The name shown for the node, where a 010 node form set one; else the base node's. */
	protected String displayName;

	@Override
	public String getDisplayName()
	{
		return displayName != null ? displayName : super.getDisplayName();
	}

	/**
	 * An empty parent makes this the server node at the root. Any other parent is prefixed with
	 * the root if needed, e.g. parent "H" and ID "x" give "Microsoft Windows Virtualization\H\x".
	 */
	protected void buildSelectionPath(String parentPath)
	{
		if ((parentPath == null) || ("".equals(parentPath.trim())))
		{
			// Server Node
			selectionPath = "Microsoft Windows Virtualization";
			return;
		}

		String sStartPath = "";
		if (!parentPath.startsWith("Microsoft Windows Virtualization"))
		{
			sStartPath += "Microsoft Windows Virtualization" + separator;
		}
		selectionPath = sStartPath + parentPath + separator + nodeId;
	}

	@Override
	public String toString()
	{
		return this.name;
	}
}
