/*
 * Restore tree for SQL Server backups. It builds RestoreFileNode objects that carry the restore
 * option, and its static checks let the restorer panel reject any selection that is not a database
 * node, except when restoring to a raw location.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.restore.JRestoreWizardPanel.InvalidUserSelectException;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;
import com.ixdaria.cloudbacko.ui.Messages;

import javax.swing.Icon;

public class JMSSQLVSSTreeRestorer extends JFileTreeRestorer // BFS Class 
{
	public JMSSQLVSSTreeRestorer( MainController pParent, RestoreOption pRO)
	{
		super(pParent, pRO);
	}
	
	@Override
	protected void addFileNode( RestoreFile pFile )
	{
		// Nothing is added without a root, a file, and a node returned by createChildNode;
		// loadChildren runs before the node is attached.
		if (rootNode2 == null || pFile == null)
			return;
			
		RestoreTreeNode lTN = rootNode2.createChildNode(pFile);
		
		if (lTN == null)
		{
			return;
		}

		// visit the node for state information
		lTN.loadChildren();
		rootNode2.add(lTN);
	}
	
	// for file or folder node
	@Override
	protected RestoreTreeNode createNode( RestoreFile pFile
	                                    , CloudRestoreSet pRS
		                            	    , Icon pIcon
		                              	    , String pText
		                              	    , boolean pIsFile
		                              	    , boolean pLeaf
		                              	    , boolean pEditable
		                              	    , boolean pExpanded
	)
	{
		// Each node is handed restoreOption, so nodes can see the current restore settings.
		return new RestoreFileNode(pFile, pRS, pIcon, pText, pIsFile, pLeaf, pEditable, pExpanded, restoreOption); // AppContext/restoreContext -> the restore node with the option (007 twin: node + restoreOption; 006 VSSDatabaseNode is in no copy)
	}

	/**
	 * A null option or file passes. Otherwise, a file that isDatabaseSelectable rejects raises
	 * InvalidUserSelectException with the database-node-only message.
	 */
	public static void validateSelection( RestoreOption pRO, RestoreFile pFile )
		throws InvalidUserSelectException
	{
		if (pRO == null || pFile == null)
			return;

 		if (!isDatabaseSelectable(pFile, pRO))
  		{
     		throw new InvalidUserSelectException(Messages.resources.getMessage("IN_ORIGINAL_AND_ALTERNATE_RESTORATION", Messages.resources.getMessage("CAN_ONLY_SELECT_DB_NODE_MSG")));
  		}
  }
  
  /**
   * Raw-location restores accept any node; otherwise only the extended type DATABASE_TYPE passes,
   * so instance and folder nodes are refused. pRO must be non-null.
   */
  public static boolean isDatabaseSelectable(RestoreFile pFile, RestoreOption pRO)
  {
     if (pRO.isRawLocation())
     {
       return true;
     }       
          
    return ("DATABASE_TYPE".equals(pFile.getExtType()));
  }
}
