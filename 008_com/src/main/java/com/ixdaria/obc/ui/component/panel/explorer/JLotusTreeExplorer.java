/*
 * Builds a Swing explorer tree for a Lotus Domino or Lotus Notes backup source, with a
 * product-named root over one data-folder node. createRootNode first calls initTreeProperties,
 * which picks the backup manager, root folder, folder label and top icon from the product name. It
 * then builds the data node from the manager's data directory and from the source paths that
 * initListeners trims to be relative to the root folder. An unknown product or a failed setup
 * leaves the manager null, so the root gets no children.
 */
package com.ixdaria.obc.ui.component.panel.explorer;

import com.ixdaria.afc.lotus.LotusBackupManager;
import com.ixdaria.afc.lotus.LotusExpt$InvalidNotesIni;
import com.ixdaria.afc.lotus.LotusExpt$ResetEnv;
import com.ixdaria.afc.lotus.LotusFile;
import com.ixdaria.afc.ui.IconLoader;
import com.ixdaria.obc.DominoConstants;
import com.ixdaria.obc.NotesConstants;
import com.ixdaria.obc.ui.AppContext;
import com.ixdaria.obc.ui.ErrorDialogs;
import com.ixdaria.obc.ui.Messages;

import java.awt.Dialog;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class JLotusTreeExplorer extends JTreeExplorer

{

	protected static final Icon DominoIcon = new ImageIcon(JLotusTreeExplorer.class.getResource("/images/Lotus-Domino.gif"));
	
	protected static final Icon NotesIcon = new ImageIcon(JLotusTreeExplorer.class.getResource("/images/Lotus-Notes.gif"));
	
	protected static final Icon boxIcon = IconLoader.getIcon("f.box");
	
	protected static final Icon nsfIcon = IconLoader.getIcon("f.nsf");

	protected static final Icon ntfIcon = IconLoader.getIcon("f.ntf");
	
	protected static final Icon dirClosedIcon = new ImageIcon(JLotusTreeExplorer.class.getResource("/images/fs16_dir.gif"));

	Dialog owner = null;

	LotusBackupManager lotusManager = null;
	
	String dataFolderName = "";
	
	String rootFolder = "";

	Icon topIcon = null;
	
	/**
	 * Layout failures are only printed, so the panel is still constructed.
	 */
	public JLotusTreeExplorer(Dialog owner) {
		this.owner = owner;
		try {
			initLayout();
			
		} 
		catch (Exception e) {
			e.printStackTrace();
		}	
	}
	
	/**
	 * The root is shown so the product-named node stays visible above the data folder.
	 */
	private void initLayout() {
		jExplorerTree.setRootVisible(true);		
		jExplorerTree.setCellRenderer(new JLotusTreeExplorer$LotusExplorerTreeCellRenderer());		
		this.setBorder(null);
	}
	
	/**
	 * Product names are matched exactly; an unknown name or any exception skips the field
	 * assignments and empties the panel instead of throwing.
	 */
	private void initTreeProperties() 
	{

		try
		{
			File file = AppContext.getInstance().getHomeDirectory();
			
			if("Lotus Domino".equals(dataSource.getProductName()))
			{
				lotusManager = LotusBackupManager.getDominoManager(dataSource.getNotesIniPath(), file.getCanonicalPath());
				dataFolderName = "Data";
				rootFolder = DominoConstants.ROOT_FOLDER;
				topIcon = DominoIcon;
			}
			else if ("Lotus Notes".equals(dataSource.getProductName()))
			{
				lotusManager = LotusBackupManager.getNotesManager(dataSource.getNotesIniPath(), file.getCanonicalPath());
				dataFolderName = "Data";
				rootFolder = NotesConstants.ROOT_FOLDER;
				topIcon = NotesIcon;
			}
			else
			{
				removeAll();
				setOpaque(false);							
			}
		}
		catch (LotusExpt$ResetEnv ex)
		{
			ErrorDialogs.showMessage(owner, Messages.messages.getMessage("LOTUS_SETTINGS_UPDATED"));
			removeAll();
			setOpaque(false);
		}
		catch (LotusExpt$InvalidNotesIni ex)
		{
			ErrorDialogs.showMessage(owner, Messages.messages.getMessage("INVALID_NOTES_INI_PATH", dataSource.getNotesIniPath()));
			removeAll();
			setOpaque(false);			
		}
		catch (Exception e)
		{
			ErrorDialogs.showError(owner, e.getMessage());
			removeAll();
			setOpaque(false);
		}
	}
	
	/**
	 * Collects the file paths, then the folder paths, that lie under rootFolder and returns them
	 * relative to it: with rootFolder "C:\Lotus" (offset 8), "C:\Lotus\mail\a.nsf" becomes
	 * "mail\a.nsf".
	 */
	private ArrayList initListeners() 
	{
		ArrayList listeners = new ArrayList();
		
		int offset = rootFolder.length();
		
        Iterator iter = ((ArrayList) dataSource.getFilePaths()).iterator();
		while(iter.hasNext())
		{
			String filePath = (String)iter.next();
            // The trailing backslash excludes the root itself and sibling names that only share
            // its prefix, and offset + 1 then skips exactly that separator.
            if(filePath.startsWith(new StringBuffer().append(rootFolder).append("\\").toString()))
			{
				listeners.add(filePath.substring(offset + 1));
			}
		}
		
        iter = ((ArrayList) dataSource.getFolderPaths()).iterator();
		while(iter.hasNext())
		{
			String folderPath = (String)iter.next();
            if(folderPath.startsWith(new StringBuffer().append(rootFolder).append("\\").toString()))
			{
				listeners.add(folderPath.substring(offset + 1));
			}
		}

		return listeners;
	}
	
	/**
	 * initTreeProperties must run first, because the fields it sets decide whether the data node
	 * is built and how it is labelled.
	 */
	protected ExplorerNode createRootNode() 
	{
			
		initTreeProperties();
		
		LotusFile lotusDataDir = new LotusFile(dataSource.getProductName(), "$DIR", "", 0L, "");
		LotusFolderNode rootNode = new LotusFolderNode(this, lotusDataDir, dataSource, topIcon, dataSource.getProductName(), true, false, hasPermission(), false, null);

		// A null manager means an unsupported product or a failed setup, so only the bare root is
		// returned.
		if (lotusManager == null)
		{
			return rootNode;
		}

		lotusDataDir = new LotusFile("", "$DIR", "", 0L, lotusManager.getDataDir());
		LotusFolderNode dataNode = new LotusFolderNode(this, lotusDataDir, dataSource, dirClosedIcon, dataFolderName, true, true, hasPermission(), true, initListeners());
		dataNode.loadChildren();		
		rootNode.add(dataNode);	

		return rootNode;
	}
	
	/**
	 * check if file list contains f
	 */
	public static boolean containsFile(ArrayList fileList, String f)
	{
		// Returns true at the first entry whose relative path equals f ignoring case or passes
		// isChildPath with f; a null list or a null f gives false.
		if(fileList != null && f != null)
		{		
			Iterator iter = fileList.iterator();
			while(iter.hasNext())
			{
				LotusFile file = (LotusFile)iter.next();
				
				String s = file.getRelativeFilePath();
				if (s.compareToIgnoreCase(f) == 0)
				{
					return true;
				}	
				else if (isChildPath(s, f))			
				{
					return true;
				}
			}			
		}
		return false;
	}
}
