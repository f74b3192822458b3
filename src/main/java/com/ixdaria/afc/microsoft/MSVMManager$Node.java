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
