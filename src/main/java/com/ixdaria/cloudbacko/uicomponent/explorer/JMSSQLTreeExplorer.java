/*
 * Builds the SQL Server backup-source tree. createRootNode first calls initialize, which picks the
 * helper for the backup set and works out which SQL Server instances apply. It then asks the
 * connected helper for its top-level nodes and adds one node per instance, followed by placeholder
 * nodes for saved selections whose top-level path the helper did not return. The popup menu
 * carries a Recovery Model submenu of three radio items. showSelectionPopupMenu checks the item
 * matching the clicked database before the menu opens, and each item's handler pushes the new
 * model to the server through setRecoveryModel and then records it on the cached database node.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.codec.UrlEncoder;
import com.ixdaria.afc.microsoft.MSSQLConstants;
import com.ixdaria.afc.microsoft.MSSQLBackupManager$MSSQLNode;
import com.ixdaria.afc.microsoft.SQLServerMgr$SQLInstance;
import com.ixdaria.afc.microsoft.MSExchangeExpt;
import com.ixdaria.afc.microsoft.SQLServerExpt;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.vssdatabase.IVSSBasic;
import com.ixdaria.afc.vssdatabase.IVSSBasic$Node;
import com.ixdaria.cloudbacko.BackupSetFactory;
import com.ixdaria.cloudbacko.DebugFlags;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.SqlBackupHelper;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.MSSQLSettings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;

import javax.swing.ButtonGroup;
import javax.swing.DefaultButtonModel;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JRadioButtonMenuItem;

public class JMSSQLTreeExplorer extends JTreeExplorer
{
	/**
	 * Orders nodes with null first, then any node of type SQL_SYS_DATABASE_FOLDER_TYPE, then the
	 * rest by case-sensitive name; two nulls or two system folders compare equal. Names are read
	 * only after both type checks, so both must be non-null once the comparison gets that far.
	 */
	static final Comparator<IVSSBasic$Node> NODE_COMPARATOR = new Comparator()
														{
															public int compareNodes(IVSSBasic$Node pNode1, IVSSBasic$Node pNode2)
															{
																if (pNode1 == null)
																{
																	if (pNode2 == null)
																	{
																		return 0;
																	}
																	else
																	{
																		return -1;
																	}
																}
																else if (pNode2 == null)
																{
																	return 1;
																}
																
																String lType1 = pNode1.getType();
																String lType2 = pNode2.getType();
																
																// Always move the system database folder to the top
																if ("SQL_SYS_DATABASE_FOLDER_TYPE".equals(lType1))
																{
																	if ("SQL_SYS_DATABASE_FOLDER_TYPE".equals(lType2))
																	{
																		return 0;
																	}
																	else
																	{
																		return -1;
																	}
																}
																else if ("SQL_SYS_DATABASE_FOLDER_TYPE".equals(lType2))
																{
																	return 1;
																}
																
																// Otherwise just compare by name
																String lName1 = pNode1.getName();
																String lName2 = pNode2.getName();
																return lName1.compareTo(lName2);
															}
															
															// Raw Comparator entry point; each argument is cast
															// to IVSSBasic$Node, so any other type throws
															// ClassCastException.
															public int compare(Object pObj1, Object pObj2)
															{
																return compareNodes((IVSSBasic$Node)pObj1, (IVSSBasic$Node)pObj2);
															}
														};
	/**
	 * Recovery Model submenu; its label also serves as the title of the error dialog in
	 * recoveryModelFailed.
	 */
	private JMenu cRMMenu                             = new JMenu(Messages.resources.getMessage("RECOVERY_MODEL"));
	private JRadioButtonMenuItem cmi_RM_Full          = new JRadioButtonMenuItem(
																				 Messages.resources.getMessage("MSSQL_FULL"));
	private JRadioButtonMenuItem cmi_RM_BulkLogged    = new JRadioButtonMenuItem(
																				 Messages.resources.getMessage("MSSQL_BULK_LOGGED"));
	private JRadioButtonMenuItem cmi_RM_Simple        = new JRadioButtonMenuItem(
																				 Messages.resources.getMessage("MSSQL_SIMPLE"));

	/**
	 * Set by initialize from the backup set and left null when there is no backup set;
	 * setRecoveryModel dereferences it without a check.
	 */
	SqlBackupHelper mssqlHelper                    = null;
	/**
	 * SQLServerMgr$SQLInstance entries chosen by initialize: the helper's local instances when
	 * helper and source servers match, otherwise a single entry for the source server.
	 */
	private ArrayList instances                  = null;
	/**
	 * Host part derived by initialize; starts empty and keeps its last value if initialize returns
	 * early.
	 */
	private String instanceName                  = "";

	public JMSSQLTreeExplorer(MainController pParent)
	{
		super(pParent);
		
		cannotChangeSelectionMessage = Messages.resources.getMessage("NOT_NECESSARY_TO_BACK_UP_TEMPDB");
		
		// The submenu is built once here, so every popup reuses the same three items and
		// listeners.
		initRecoveryModelMenu();
	}
	
	/**
	 * Derives the helper, instanceName and instances from backupSet, and writes a normalised
	 * server string back into the MSSQLSettings. Example: "/SQL01/INST/" becomes "\SQL01\INST\"
	 * after the slash swap, then "SQL01\INST" once the leading and trailing backslashes are
	 * stripped.
	 */
	private void initialize()
	{
		if (backupSet == null)
		{
			return;
		}
		
		mssqlHelper = (SqlBackupHelper)BackupSetFactory.getBackupManager(backupSet);
		
		String lHelperServer   = mssqlHelper.getServerName();
		String lSourceServer   = "";
		AbstractApplicationSettings lAppSettings  = backupSet.getApplicationSettings();
		if (lAppSettings instanceof MSSQLSettings)
		{
			MSSQLSettings lSettings = (MSSQLSettings)lAppSettings;
			
			String lServer = StringUtil.StringReplace(lSettings.getServer(), "/", "\\");
			while ( lServer.startsWith("\\"))
			{
				lServer = lServer.substring(1);
			}
			while ( lServer.endsWith("\\"))
			{
				lServer = lServer.substring(0, lServer.length() - 1);
			}
			
			// The trimmed server replaces the stored one, so later readers of these settings see
			// the normalised form.
			lSettings.setServer(lServer);
			lSourceServer = lServer;
		}

		// If the settings are not MSSQLSettings, the source stays empty and only matches an empty
		// helper server name.
		if (lHelperServer.equals(lSourceServer))
		{
			// Source and helper servers are the same. 
			// Check all SQLServer instances
			instanceName = lHelperServer;
			instances = mssqlHelper.getInstances();
			
			if (instances != null)
			{
				// Keeps only entries whose isLocal() is true; a null list from the helper stays
				// null.
				ArrayList lLocalInstances = new ArrayList();
				for (int i = 0; i < instances.size(); i++)
				{
					SQLServerMgr$SQLInstance lI = (SQLServerMgr$SQLInstance)instances.get(i);
					if (lI.isLocal())
					{
						lLocalInstances.add(lI);
					}
				}
				
				instances = lLocalInstances;
			}
		}
		else
		{
			// Source servers is different from the Helper. 
			// Check only the source instance
			int lSlashIdx  = lSourceServer.indexOf("\\");
			// Example: with helper "SQL01" and source "SQL01\INST", the backslash is at index 5,
			// so instanceName is "SQL01". That equals the helper, which marks the instance local.
			if (lSlashIdx != -1)
			{
				instanceName = lSourceServer.substring(0, lSlashIdx);
			}
			else if (".".equals(lSourceServer) ||
					 lSourceServer.indexOf("(") != -1)
			{
				// A source of "." or one containing "(" takes the helper's name, so the equality
				// check below marks it local.
				instanceName = lHelperServer;
			}
			else
			{
				instanceName = lSourceServer;				
			}
			
			boolean lLocal = false;
			if (lHelperServer.equals(instanceName))
			{
				lLocal = true;
			}
			
			// The entry keeps the full source string, instance part included, not just
			// instanceName.
			SQLServerMgr$SQLInstance inst = new SQLServerMgr$SQLInstance(lSourceServer, lLocal);
			
			instances = new ArrayList();
			instances.add(inst);
		}
		
      // Only reached with a backup set; the root's children appear as the top-level rows.
      tree.setRootVisible(false);
	}
	
	@Override
	protected ExplorerItem createRootNode()
		throws Exception
	{
      // initialize must run first because it sets mssqlHelper, which the null check and the
      // connect call below rely on.
      initialize();
		ArrayList lRestoredNodes       = new ArrayList();
		ArrayList lRestoredSources     = new ArrayList();
		if (backupSet != null)
		{
			// Selected and deselected sources together feed every node built here and also the
			// placeholder pass at the end.
			lRestoredSources.addAll( backupSet.getSelectedSourceList() );
			lRestoredSources.addAll( backupSet.getDeselectedSourceList() );
		}
		
		MSSQLExplorerNode lRetVal = new MSSQLExplorerNode(this);
		
    	// initialize() leaves the helper null when there is no backup set, so an empty root is
    	// returned.
    	if (mssqlHelper == null)
    	{
    		return lRetVal;
    	}

      // connect comes before getChildNodes. An exception from either call ends createRootNode,
      // unlike per-instance failures, which are caught inside the loop.
      mssqlHelper.connect();
      Collection lInstances = mssqlHelper.getChildNodes("");
      
      if ( lInstances != null && lInstances.size() > 0 )
      {
      	Iterator iInstances = lInstances.iterator();
      	while (iInstances.hasNext())
      	{
      		try
      		{
	      		IVSSBasic$Node lInstance = (IVSSBasic$Node)iInstances.next();
	      		
					String lPath               = "";
					String lDisplayPath        = "";
	      		// The selection path becomes the node's File and, URL-decoded, its last
	      		// constructor argument; the display name falls back to it when empty.
	      		String lServer             = lInstance.getSelectionPath();
	      		// An instance with an empty path is skipped; the scan goes on with the next one.
	      		if ("".equals(lServer))
	      			continue;
	      		
	      		String lDisplayServer = lInstance.getDisplayName();
	      		if ("".equals(lDisplayServer))
	      		{
	      			lDisplayServer = lServer;
	      		}
	     			String lServerType = lInstance.getType();
	      			
	      		// Main Instance node
	      		MSSQLExplorerNode    lServerNode = 
	      					new MSSQLExplorerNode( 
	      														this, 
	      														new File(lServer),
	      														backupSet,
	      														NodeIcons.getIcon(lServerType),
	      														lDisplayServer,
	      														true,
	      														true,
	      														canChangeSelection(),
	      														false,
	      														UrlEncoder.decode(lServer),
	      														lRestoredSources);
	      		
	      		
	      		lServerNode.refreshState();
	      		
	      		lRetVal.add(lServerNode);
	      		// Stored in upper case so the placeholder pass matches paths without regard to
	      		// letter case.
	      		lRestoredNodes.add(lServer.toUpperCase());
      		}
      		catch (Exception lEx)
      		{
      			// A failure on one instance skips that instance only.
      			if (DebugFlags.debug)
      				lEx.printStackTrace();
      		}
      	}
      }
      
		// Placeholder pass. Only String sources are used, and each is reduced to its first
		// File.separator token. Example on Windows: "SQL02\master" gives "SQL02"; if no node
		// "SQL02" exists in any letter case, a VirtualFile node is added so the saved selection
		// still shows.
		for (int i = 0; i < lRestoredSources.size(); i++)
		{
			Object lSource = lRestoredSources.get(i);
			if (lSource instanceof String)
			{
				String lSourcePath = (String)lSource;
				String[] lPathTokens = StringUtil.split(lSourcePath, File.separator);
				// If split yields no tokens, the whole source path is used.
				String lPath = (lPathTokens.length > 0)? lPathTokens[0] : lSourcePath;
				
				if (!lRestoredNodes.contains(lPath.toUpperCase()))
				{
					String lSourceType  = SqlBackupHelper.getSourceType(lPath, true);
					String lDisplayPath = UrlEncoder.decode(lPath);

					MSSQLExplorerNode    lServerNode =
								new MSSQLExplorerNode(
																this,
																new VirtualFile(lPath, true),
																backupSet,
																NodeIcons.getIcon(lSourceType),
																lDisplayPath,
																true,
																true,
																canChangeSelection(),
																false,
																lPath,
																lRestoredSources);

					lServerNode.refreshState();

					lRetVal.add(lServerNode);
					// Recording the path stops a second source under the same top-level path from
					// adding a duplicate node.
					lRestoredNodes.add(lPath.toUpperCase());
				}
			}
		}

		return lRetVal;
	}

	/**
	 * Trims the string and removes at most one leading File.separator; null and blank input come
	 * back unchanged, without trimming. Example on Windows: " \db " becomes "db".
	 */
	public static String stripLeadingSeparator(String pStr)
	{
		if (pStr == null || "".equals(pStr.trim()))
		{
			return pStr;
		}
		
		String lRetVal = pStr.trim();
		
		lRetVal = "";
		
		String lStr = pStr.trim();
		if (lStr.startsWith(File.separator))
		{
			lStr = lStr.substring(1);
		}
		
		lRetVal = lStr;
		
		return lRetVal;
	}

	/**
	 * Puts the three recovery model items in one ButtonGroup so at most one is checked. Each
	 * handler changes the server first, then updates the cached node, so an exception leaves the
	 * cache untouched and is reported.
	 */
	protected void initRecoveryModelMenu()
	{
		// All three items share this group, which lets showSelectionPopupMenu reach it through
		// cmi_RM_Full's model to clear the selection.
		ButtonGroup lButtonGroup = new ButtonGroup();
		
		lButtonGroup.add(cmi_RM_Full);
		lButtonGroup.add(cmi_RM_Simple);
		lButtonGroup.add(cmi_RM_BulkLogged);
		// The separator is placed before the submenu, which is appended last to the popup.
		selectionPopupMenu.addSeparator();

		cmi_RM_Full.addActionListener(new ActionListener()
																{
						    		       	public void actionPerformed(ActionEvent pEvent)
						    		       	{
		    		       						// The node is the one the popup was opened on; any
		    		       						// other node type is ignored.
		    		       						ExplorerItem lSelectedNode = selectionPopupMenu.getNode();
		    		       						
		    		       						if (lSelectedNode instanceof MSSQLExplorerNode)
		    		       						{
			    		       						IVSSBasic$Node lDatabase= ((MSSQLExplorerNode)lSelectedNode).getDatabaseNode();
	
		    		       							try
		    		       							{
				    		       						String lInstance = ((MSSQLExplorerNode)lSelectedNode).getInstanceName();
		    		       								
				    		       						// setRecoveryModel skips the server call when the
				    		       						// cached model is already FULL, but the cached node
				    		       						// is still set afterwards.
				    		       						setRecoveryModel(lInstance, lDatabase, "FULL");
			    		       						
				    		       						((MSSQLBackupManager$MSSQLNode)lDatabase).setRecoveryModel("FULL");
		    		       							}
		    		       							catch (Exception pEx)
		    		       							{
		    		       								recoveryModelFailed(pEx);
		    		       							}
		    		       						}	
						    		       	}
																});
		cmi_RM_Full.setFont(ThemeColors.defaultFont);
		cRMMenu.add(cmi_RM_Full);

		cmi_RM_BulkLogged.addActionListener(new ActionListener()
																{
						    		       	public void actionPerformed(ActionEvent pEvent)
						    		       	{
		    		       						ExplorerItem lSelectedNode = selectionPopupMenu.getNode();
		    		       						
		    		       						if (lSelectedNode instanceof MSSQLExplorerNode)
		    		       						{
			    		       						IVSSBasic$Node lDatabase= ((MSSQLExplorerNode)lSelectedNode).getDatabaseNode();
			    		       						
		    		       							try
		    		       							{
				    		       						String lInstance = ((MSSQLExplorerNode)lSelectedNode).getInstanceName();
				    		       						
				    		       						setRecoveryModel(lInstance, lDatabase, "BULK_LOGGED");
			    		       						
				    		       						((MSSQLBackupManager$MSSQLNode)lDatabase).setRecoveryModel("BULK_LOGGED");
		    		       							}
		    		       							catch (Exception pEx)
		    		       							{
		    		       								recoveryModelFailed(pEx);
		    		       							}
		    		       						}	
						    		       	}
																});
		cmi_RM_BulkLogged.setFont(ThemeColors.defaultFont);
		cRMMenu.add(cmi_RM_BulkLogged);
		
		cmi_RM_Simple.addActionListener(new ActionListener()
																{
						    		       	public void actionPerformed(ActionEvent pEvent)
						    		       	{
		    		       						ExplorerItem lSelectedNode = selectionPopupMenu.getNode();
		    		       						
		    		       						if (lSelectedNode instanceof MSSQLExplorerNode)
		    		       						{
			    		       						IVSSBasic$Node lDatabase= ((MSSQLExplorerNode)lSelectedNode).getDatabaseNode();
	
		    		       							try
		    		       							{
				    		       						String lInstance = ((MSSQLExplorerNode)lSelectedNode).getInstanceName();
		    		       								
				    		       						// Fetches the database node again instead of reusing
				    		       						// lDatabase; both values come from the same call on
				    		       						// the same node.
				    		       						setRecoveryModel(lInstance, ((MSSQLExplorerNode)lSelectedNode).getDatabaseNode(), "SIMPLE");
			    		       						
				    		       						((MSSQLBackupManager$MSSQLNode)lDatabase).setRecoveryModel("SIMPLE");
		    		       							}
		    		       							catch (Exception pEx)
		    		       							{
		    		       								recoveryModelFailed(pEx);
		    		       							}
		    		       						}	
						    		       	}
																});
		cmi_RM_Simple.setFont(ThemeColors.defaultFont);
		cRMMenu.add(cmi_RM_Simple);
		

		selectionPopupMenu.add(cRMMenu);
	}
	
	@Override
	protected void showSelectionPopupMenu( MouseEvent pME, ExplorerItem pNode )
		
	{
		// Syncs the radio items with the database's cached recovery model before the menu appears;
		// nodes without a database node leave the items as they were.
		if ( pNode instanceof MSSQLExplorerNode)
		{
			MSSQLBackupManager$MSSQLNode lNode = ((MSSQLExplorerNode)pNode).getDatabaseNode();
			
			if (lNode != null)
			{
				String lRecoveryModel = lNode.getRecoveryModel();
				
				if (DebugFlags.debug)
				{
					Object lUObj = pNode.getUserObject();
					if (lUObj != null && 
						 lUObj instanceof File)
					{
						String lDbName = ((File)lUObj).getName();
						System.out.println("Instance ("+lDbName+"): "+((MSSQLExplorerNode)pNode).getInstanceName());
						System.out.println("Recovery model ("+lDbName+"): "+lRecoveryModel);
					}
				}
				
				if ("FULL".equals(lRecoveryModel))
				{
					cmi_RM_Full.setSelected(true);
				}
				else if ("SIMPLE".equals(lRecoveryModel))
				{
					cmi_RM_Simple.setSelected(true);
				}
				else if ("BULK_LOGGED".equals(lRecoveryModel))
				{
					cmi_RM_BulkLogged.setSelected(true);
				}
				else
				{
					((DefaultButtonModel) cmi_RM_Full.getModel()).getGroup().clearSelection();
				}
			}
		}

		// Runs for every node, so the popup opens even when no sync took place.
		super.showSelectionPopupMenu(pME, pNode);
	}

	/**
	 * Returns without touching the server in four cases: a null instance or database, a model
	 * other than FULL, BULK_LOGGED or SIMPLE, a database that is not an
	 * MSSQLBackupManager$MSSQLNode, or a model equal to the cached one. Otherwise it relies on
	 * mssqlHelper having been set by initialize.
	 */
	protected void setRecoveryModel(String pInstance, IVSSBasic$Node pDatabase, String pRecoveryModel) throws SQLServerExpt
	{
		if (pInstance == null || pDatabase == null)
		{
			return;
		}

		if (  !("FULL".equals(pRecoveryModel) ||
					  "BULK_LOGGED".equals(pRecoveryModel) ||
					  "SIMPLE".equals(pRecoveryModel)))
		{
			return;
		}

		if ( !(pDatabase instanceof MSSQLBackupManager$MSSQLNode) )
		{
			return;
		}
		
		String lDBRM = ((MSSQLBackupManager$MSSQLNode)pDatabase).getRecoveryModel();
		
		if (pRecoveryModel.equals(lDBRM))
			return;
		
		mssqlHelper.setRecoveryModel(pInstance, pDatabase.getName(), pRecoveryModel);
	}

	private void recoveryModelFailed(Exception pEx)
	{
		// Falls back to toString when the exception has no message, so the dialog still names the
		// exception class.
		String lMsg = (pEx.getMessage() != null) ? pEx.getMessage() : pEx.toString();
		JOptionPane.showMessageDialog(this, lMsg, cRMMenu.getText(), JOptionPane.ERROR_MESSAGE);
	}
}
