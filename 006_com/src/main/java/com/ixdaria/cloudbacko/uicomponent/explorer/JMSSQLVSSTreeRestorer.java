/*
 * Tree side of the VSS database restore view: it creates VSSDatabaseNode nodes and attaches added
 * files directly under rootNode2. Its static checks, called by JMSSQLVSSRestorer for each
 * selection, reject any non-raw selection whose ext type is not DATABASE_TYPE.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.core.profile.RestoreSet;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.ui.restore.RestoreException;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;

import javax.swing.Icon;

public class JMSSQLVSSTreeRestorer extends JFileTreeRestorer
{
	public JMSSQLVSSTreeRestorer(UiContext inUiContext, RestoreOption inRestoreOption)
	{
		super(inUiContext, inRestoreOption);
	}

	protected void addFileNode(RestoreFile inFile)
	{
		if(rootNode2 == null || inFile == null)
		{
			return;
		}

		// If addChildNodes returns null, nothing is added. Otherwise the node updates its own
		// state before it is attached to the root.
		RestoreFileTreeNode newNode = rootNode2.addChildNodes(inFile);
		if(newNode == null)
		{
			return;
		}

		newNode.updateNode();
		rootNode2.add(newNode);
	}

	protected RestoreFileTreeNode createNode(RestoreFile inFile, RestoreSet inRestoreSet, Icon inIcon, String inDisplayName, boolean inHasChild, boolean inHasDummyChild, boolean inHasFileSibling, boolean inSubDirsLoaded)
	{
		return new VSSDatabaseNode(inFile, inRestoreSet, inIcon, inDisplayName, inHasChild, inHasDummyChild, inHasFileSibling, inSubDirsLoaded, restoreOption);
	}

	public static void checkFileSelection(RestoreOption inRestoreOption, RestoreFile inFile) throws RestoreException
	{
		if(inRestoreOption == null || inFile == null)
		{
			return;
		}

		// A null option or file passes without error. Otherwise a node that is not a database
		// throws a RestoreException carrying the localized message.
		if(!isDatabaseSelected(inFile, inRestoreOption))
		{
			throw new RestoreException(Messages.instance.getMessage("IN_ORIGINAL_AND_ALTERNATE_RESTORATION", Messages.instance.getMessage("CAN_ONLY_SELECT_DB_NODE_MSG")));
		}
	}

	public static boolean isDatabaseSelected(RestoreFile inFile, RestoreOption inRestoreOption)
	{
		// Raw-file restores accept any node type.
		if(inRestoreOption.isRawFile())
		{
			return true;
		}

		return "DATABASE_TYPE".equals(inFile.getExtType());
	}
}
