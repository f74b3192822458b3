/*
 * Builds the explorer tree for choosing Lotus Notes or Domino sources in a backup set.
 * createRootNode first calls configureComponents, which picks the root path, icon and source type
 * from the kind of lister given at construction. It then puts one sub-root for the lister's root
 * file under a top node named by the backup set type. The set's selected and deselected paths
 * under that root, made relative by registerListeners, go to the sub-root so nodes can show
 * entries the listing lacks. The static helpers match paths and choose icons for LotusTreeNode.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.lotus.LotusFile;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.backup.cmd.FileIcons;
import com.ixdaria.cloudbacko.LotusDominoManager; // the built Lotus Domino manager (backup.cmd has none)
import com.ixdaria.afc.vmware.OverlayIcon; // built image icon with an overlay icon (URL, Icon)
import com.ixdaria.backup.cmd.LotusFileLister;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class LotusBackupRootNode extends JTreeExplorer
{

	protected static final Icon lotusDominoIcon = new ImageIcon(LotusBackupRootNode.class.getResource("/images/system/node_lotusDomino.gif"));

	protected static final Icon lotusNotesIcon = new ImageIcon(LotusBackupRootNode.class.getResource("/images/system/node_lotusNotes.gif"));

	protected static final Icon folderOpenIcon = new ImageIcon(LotusBackupRootNode.class.getResource("/images/system/node_lotus_folder-open.png"));

	protected static final Icon folderIcon = new OverlayIcon(LotusBackupRootNode.class.getResource("/images/system/node_lotus_folder.png"), folderOpenIcon);

	protected static final Icon folderLinkOpenIcon = new ImageIcon(LotusBackupRootNode.class.getResource("/images/system/node_lotus_folderLink-open.png"));

	protected static final Icon folderLinkIcon = new OverlayIcon(LotusBackupRootNode.class.getResource("/images/system/node_lotus_folderLink.png"), folderLinkOpenIcon);

	protected static final Icon databaseIcon = new ImageIcon(LotusBackupRootNode.class.getResource("/images/system/node_lotus_db.png"));

	protected static final Icon databaseLinkIcon = new ImageIcon(LotusBackupRootNode.class.getResource("/images/system/node_lotus_dbLink.png"));

	protected static final Icon templateIcon = new ImageIcon(LotusBackupRootNode.class.getResource("/images/system/node_lotus_template.png"));

	protected static final Icon advancedTemplateIcon = new ImageIcon(LotusBackupRootNode.class.getResource("/images/system/node_lotus_template-advanced.png"));

	protected static final Icon mailboxIcon = new ImageIcon(LotusBackupRootNode.class.getResource("/images/system/node_lotus_mailbox.png"));

	/**
	 * Every folder listing goes through this lister; when it is null there is no Lotus source, and
	 * the tree shows only the top node.
	 */
	protected LotusFileLister backupFile = null;

	String sourceType = "";

	String rootPath = "";

	Icon rootIcon = null;

	public LotusBackupRootNode(MainController mainController, LotusFileLister manager)
	{
		super(mainController);
		// initialize only sets up the inherited tree; backupFile is assigned afterwards and is
		// first read in createRootNode.
		try
		{
			initialize();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		backupFile = manager;
	}

	private void initialize()
	{
		tree.setRootVisible(true);
		tree.setCellRenderer(new LotusTreeCellRenderer());
		setBorder(null);
	}

	private void configureComponents()
	{
		if (backupFile != null)
		{
			// A LotusDominoManager lister maps to the Domino root path and icon, and any other
			// lister maps to the Notes root.
			if (backupFile instanceof LotusDominoManager)
			{
				sourceType = "Data";
				rootPath = LotusFile.DOMINO_ROOT_PATH;
				rootIcon = lotusDominoIcon;
			}
			else
			{
				sourceType = "Data";
				rootPath = LotusFile.NOTES_ROOT_PATH;
				rootIcon = lotusNotesIcon;
			}
		}
		else
		{
			// With no lister, the panel drops its children and stops painting its background.
			removeAll();
			setOpaque(false);
		}
	}

	/**
	 * Collects the set's selected paths, then its deselected ones, that lie under rootPath plus a
	 * backslash, with that prefix removed. For example, with a root of "X", "X\mail\a.nsf" becomes
	 * "mail\a.nsf", while "X" itself is skipped; duplicates are kept.
	 */
	private ArrayList<String> registerListeners()
	{
		ArrayList<String> result = new ArrayList<String>();

		int i = rootPath.length();
		Collection<String> paths = null;

		paths = backupSet.getSelectedSourceList();
		for (String path : paths)
		{
			if (path.startsWith(rootPath + "\\"))
			{
				result.add(path.substring(i + 1));
			}
		}

		paths = backupSet.getDeselectedSourceList();
		for (String path : paths)
		{
			if (path.startsWith(rootPath + "\\"))
			{
				result.add(path.substring(i + 1));
			}
		}

		return result;
	}

	@Override
	protected ExplorerItem createRootNode()
	{
		// This must run before any node is built, because rootIcon, sourceType and rootPath feed
		// the constructors and registerListeners.
		configureComponents();

		LotusTreeNode root = new LotusTreeNode(this, null, backupSet, rootIcon, backupSet.getType(), true, false, canChangeSelection(), false, null);

		if (this.backupFile == null)
		{
			return root;
		}

		LotusFile lotusRootFile = backupFile.getRootFile();
		LotusTreeNode subRoot = new LotusTreeNode(this, lotusRootFile, backupSet, folderIcon, sourceType, true, true, canChangeSelection(), true, registerListeners());
		// Loads the sub-root's children at once, so the first level appears without the user
		// expanding it.
		subRoot.loadChildren();
		root.add(subRoot);

		return root;
	}

	/**
	 * Returns true when a listed file's relative path equals path ignoring case, or when
	 * isChildPath(relativePath, path) holds for one; a null list or null path gives false.
	 */
	public static boolean containsPath(ArrayList<LotusFile> files, String path)
	{
		if (files == null || path == null)
		{
			return false;
		}

		for (LotusFile file : files)
		{
			String relativePath = file.getRelativeFilePath();
			if (relativePath.compareToIgnoreCase(path) == 0) // Exact match
			{
				return true;
			}
			else if (isChildPath(relativePath, path))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Directories get the folder or folder-link icon; otherwise the suffix picks the template,
	 * database, database-link or mailbox icon, with links ignored for templates. endsWith is
	 * case-sensitive, so "A.NSF" and unknown suffixes fall through to the icon FileIcons gives for
	 * the path.
	 */
	public static Icon getIconForPath(String path, boolean isDir, boolean isLink)
	{
		Icon icon = null;
		if (isDir)
		{
			if (isLink)
			{
				icon = folderLinkIcon;
			}
			else
			{
				icon = folderIcon;
			}
		}
		else if (path.endsWith(".ntf")) // .ntf, Notes template
		{
			icon = templateIcon;
		}
		else if (path.endsWith(".nsf")) // .nsf, Notes Storage Facility
		{
			if (isLink)
			{
				icon = databaseLinkIcon;
			}
			else
			{
				icon = databaseIcon;
			}
		}
		else if (path.endsWith(".box")) // .box, mailbox
		{
			icon = mailboxIcon;
		}
		if (icon == null)
		{
			return FileIcons.getFileIconFor(new File(path));
		}
		return icon;
	}

	/**
	 * Rebuilds the tree from the lister (JTreeExplorer.reloadTree), open to the backup-set source
	 * panel (JBSetLotusBuSrcPanel reloads it after setBackupSet).
	 */
	@Override
	public void reloadTree() throws Exception
	{
		super.reloadTree();
	}
}
