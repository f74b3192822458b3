/*
 * Restore tree for SQL Server backups: its nodes are built as RestoreTreeNode objects that carry
 * the restore option. Its static checks, used by JMSSQLVSSRestorer.validateSelection, allow only
 * database entries unless the restore is raw.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.core.profile.RestoreSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;
import com.ixdaria.cloudbacko.ui.restore.WizardException;

import javax.swing.Icon;

public class JMSSQLVSSTreeRestorer extends JFileTreeRestorer
{
    public JMSSQLVSSTreeRestorer(MainController pController, RestoreOption restoreOption)
    {
        super(pController, restoreOption);
    }

    @Override
    protected void addFileNode(RestoreFile restoreFile)
    {
        // A missing root or file is ignored. A null child from the root is also skipped, and a
        // child's own children are initialised before it is added.
        if((rootNode == null) || (restoreFile == null))
            return;

        RestoreNode fileNode = rootNode.createChildNode(restoreFile);
        if (fileNode == null)
        	return;
        
        fileNode.initChildren();
        rootNode.add(fileNode);
    }
    
    @Override
    protected RestoreNode createNode(RestoreFile file, RestoreSet restoreSet, Icon icon, String txt,
            boolean allowsChildren, boolean isDisplay, boolean isUnCheckAll, boolean isExpandable)
    {
    	return new RestoreTreeNode(file, restoreSet, icon, txt, allowsChildren, isDisplay, isUnCheckAll, isExpandable, restoreOption);
    }
    
	/**
	 * Null arguments pass without any check.
	 */
	public static void checkRestorable(RestoreOption restoreOption, RestoreFile restoreFile) throws WizardException
    {
    	if ((restoreOption == null) || (restoreFile == null))
    		return;
    	
    	if (!isDatabaseFile(restoreFile, restoreOption))
		{
			throw new WizardException(Messages.bundle.getMessage("IN_ORIGINAL_AND_ALTERNATE_RESTORATION",
					Messages.bundle.getMessage("CAN_ONLY_SELECT_DB_NODE_MSG")));
		}
    }
	
    public static boolean isDatabaseFile(RestoreFile restoreFile, RestoreOption restoreOption)
    {
		// A raw restore accepts any entry; otherwise the extension type must be exactly
		// "DATABASE_TYPE". restoreOption must be non-null here.
		if (restoreOption.isRawRestore())
			return true;
		
		String type = restoreFile.getExtType();
		if ("DATABASE_TYPE".equals(type))
			return true;
		
		return false;
    }
}
