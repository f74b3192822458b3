/*
 * Builds the restore tree for MySQL backups and checks a chosen entry before restore. addFileNode
 * hangs each file under rootNode2 as an initialized child node, and createNode makes every node a
 * MySQLRestoreTreeNode bound to the restore option. The static validateRestoreSelection rejects an
 * information-schema pick, and unless the option is a raw file restore, it also rejects any entry
 * that is not a database node.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.MySQLApplicationManager;
import com.ixdaria.cloudbacko.core.profile.RestoreSet;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.ui.restore.RestoreException;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;

import javax.swing.Icon;

public class JMySQLTreeRestorer extends JFileTreeRestorer
{   
	public JMySQLTreeRestorer(UiContext uiContext, RestoreOption restoreOption)
	{
		super(uiContext, restoreOption);
	}
	
	/**
	 * Does nothing when the root is not built yet, when the file is null, or when the root
	 * declines to create a child; otherwise the child is initialized before it is attached.
	 */
	protected final void addFileNode(RestoreFile file)
	{
		if (rootNode2 == null || file == null)
		{
			return;
		}

		RestoreTreeNode node = rootNode2.createChildNode(file);
		if (node == null)
		{
			return;
		}
		node.initialize();
		rootNode2.add(node);
	}
	
	protected final RestoreTreeNode createNode(RestoreFile file, RestoreSet restoreSet, Icon icon, String displayText, boolean showCheckBox, boolean isSelectable, boolean leaf, boolean allowsChildren) {
		return new MySQLRestoreTreeNode(file, restoreSet, icon, displayText, showCheckBox, isSelectable, leaf, allowsChildren, restoreOption);
	}
	
	/**
     * Validate the restore selection
     * 
     * @param restoreOption  The RestoreOption from user selection
     * @param file  The selected file
     * @throws RestoreException if validation failed
     */
    public static void validateRestoreSelection(RestoreOption restoreOption, RestoreFile file) throws RestoreException
    {
    	// A null option or file passes without any checks.
    	if(restoreOption == null || file == null)
    	{
    		return;
    	}
    	
    	RestoreFile selectedFile = file;
    	
		String databaseName = file.getName();
		// The file name is turned into a schema name so the information-schema test works on the
		// schema form.
		String schemaName = MySQLApplicationManager.toSchemaName(databaseName);
		
		// The information schema is rejected first, before the raw-file test, so even a raw file
		// restore cannot select it.
		if (MySQLApplicationManager.isInformationSchema(schemaName))
		{
			throw new RestoreException(Messages.bundle.getMessage("IN_ORIGINAL_AND_ALTERNATE_RESTORATION", Messages.bundle.getMessage("CANNOT_SELECT_INFORMATION_SCHEMA_MSG")));
		}

    	// A raw file restore accepts any other entry; otherwise the file's type, object type and
    	// full path must together identify a database node.
    	boolean isValid = restoreOption.isRawFileRestore();
    	
    	isValid = (isValid || MySQLApplicationManager.isDatabaseNode(selectedFile.getType(), selectedFile.getFileSystemObjectType(), selectedFile.getFullPath()));
    	if (!isValid)
		{
			throw new RestoreException(Messages.bundle.getMessage("IN_ORIGINAL_AND_ALTERNATE_RESTORATION", Messages.bundle.getMessage("CAN_ONLY_SELECT_DB_NODE_MSG")));
		}
    }

}
