/*
 * Builds the restore tree for Lotus Domino and Lotus Notes backup sets and tracks which database
 * files in it are selected. setBackupJob drives the flow: loadBaseFiles lists the job's top-level
 * entries, derives the Lotus data path from an entry's drive letter into basePath, and walks the
 * backup collecting unique database files into restoreFiles; the tree is then rebuilt.
 * createRootNode puts one Lotus node under the root, and file nodes hang under it, showing only
 * the data folder for original or alternate location restores. getSelectedFiles later filters
 * restoreFiles by the restore set's selection, and the static helpers compare normalized paths,
 * honoring AppConfig.IGNORE_PATH_CASE.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.ui.FileDisplayUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.AppConfig;
import com.ixdaria.cloudbacko.LotusFileUtils;
import com.ixdaria.cloudbacko.LotusPathUtils;
import com.ixdaria.cloudbacko.LotusRestoreOptions;
import com.ixdaria.cloudbacko.NotesDirUtils;
import com.ixdaria.cloudbacko.core.profile.RestoreSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;
import com.ixdaria.cloudbacko.ui.restore.WizardException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.Icon;

/**
 * <p>Restore tree for Lotus Domino and Lotus Notes backup sets.
 */
public class JLotusTreeRestorer extends JFileTreeRestorer 
{
	/**
	 * Label given to the resolved data folder node in addFileNode; createRootNode sets it to
	 * "Data" for both backup set types.
	 */
	protected String displayName = "";
	protected Icon lotusIcon = null;
	/**
	 * Parent of every file node; while null, addFileNode and addResolvedNode add nothing.
	 */
	protected RestoreNode lotusNode = null;
	/**
	 * Lotus data path set by loadBaseFiles; while it is null or empty, collectFiles collects
	 * nothing and location-based restores show no file nodes.
	 */
	protected String basePath = null;
	/**
	 * Database files collected by loadBaseFiles, each full path at most once; getSelectedFiles
	 * filters this list.
	 */
	protected ArrayList<RestoreFile> restoreFiles = new ArrayList<RestoreFile>();
	
	public JLotusTreeRestorer(MainController controller, RestoreOption option)
	{
		super(controller, option);
		// Fails fast because setBackupJob later casts the restore location to LotusRestoreOptions.
		if (!((option.getRestoreLocation() instanceof LotusRestoreOptions)))
			throw new RuntimeException("[JLotusTreeRestorer] RestoreLocation.Lotus is required.");
	}
	
	@Override
	protected ExplorerItem createRootNode() throws IOException
	{
		RestoreSet rs = getRestoreSet();
		
		rootNode = createNode(null, rs, getRootIcon(), getRootName(), true, false, false, true);
		if (rootNode == null)
			return null;
		
		if (rs == null)
			return rootNode;
		
		String src = rs.getBackupSetInfo().getBackupSetType();
		// Only the icon depends on the type; any type other than "Lotus Domino" gets the Notes
		// icon, and the type string becomes the Lotus node's label.
		if ("Lotus Domino".equals(src))
		{
			displayName = "Data";
			lotusIcon = JLotusTreeExplorer.DominoIcon;
		}
		else
		{
			displayName = "Data";
			lotusIcon = JLotusTreeExplorer.NotesIcon;
		}
		lotusNode = createNode(null, rs, lotusIcon, src, true, false, false, true);
		if (lotusNode == null)
			return null;
		
		rootNode.removeAllChildren();
		Collection<RestoreFile> col = listRestoreFiles();
		if ((col != null) && (col.size() > 0))
		{
			RestoreFile rf = null;
			for(RestoreFile tmp : col)
			{
				String path = tmp.getFullPath();
				// The Java literal is two backslashes; that entry is not given its own node but is
				// passed to addChildNodes, which receives null if no entry matches.
				if ("\\\\".equals(path))
					rf = tmp;
				else
					addFileNode(tmp);
			}
			
			addChildNodes(rf);
			// The Lotus node is attached only when at least one file was listed, so an empty
			// listing leaves the root without it.
			rootNode.add(lotusNode);
			return rootNode;
		}
		
		return rootNode;
	}
	
	private String loadBaseFiles(RestoreSet rs)
	{
		restoreFiles.clear();
		basePath = null;
		
		Collection<RestoreFile> col = null;
		try
		{
			col = rs.getCloudRestoreListUtil().listFiles(rs.getBackupJob(), "", "", "", "");
		}
		catch(Exception e)
		{
			// Listing failures surface as unchecked exceptions, which setBackupJob catches to
			// clear the panel.
			throw new RuntimeException(e);
		}
		
		String driveLetter = null;
		if (col != null)
		{
			for(RestoreFile rf : col)
			{
				// The drive letter is recomputed only while no data path has been derived, so the
				// returned letter is the one that produced basePath, or null when nothing was
				// listed.
				if (basePath == null || "".equals(basePath))
				{
					driveLetter = LotusFileUtils.getDriveLetter(rf);
					basePath = NotesDirUtils.getDataPath(driveLetter);
				}
				
				collectFiles(rs, rf, restoreFiles, false);
			}
		}
		
		return driveLetter;
	}
	
	@Override
	protected void addFileNode(RestoreFile rf) throws IOException
	{
		if ((lotusNode == null) || (rf == null))
			return;
		
		RestoreNode tn = null;
		if (restoreOption.isOriginalLocation() || restoreOption.isAlternateLocation())
		{
			// Only the file under the Lotus data path is shown
			RestoreFile tmp = resolveRestoreFile(basePath, rf);
			if (tmp == null)
				return;
			
			tmp.setDisplayName(displayName);
			tn = lotusNode.createChildNode(tmp);
		}
		else
		{
			tn = lotusNode.createChildNode(rf);
		}
		
		if (tn == null)
			return;
		
		tn.init();
		lotusNode.add(tn);
	}
	
	@Override
	protected void addResolvedNode(RestoreFile rf) throws IOException
	{
		if ((lotusNode == null) || (rf == null))
			return;
		
		String fullPath = rf.getFullPath();
		File f = new File(fullPath);
		// A path that exists on this machine is shown by its local display name; otherwise the
		// backed-up full path is shown.
		if (f.exists())
			fullPath = FileDisplayUtil.getDisplayName(f);
		
		RestoreNode tn = createFileNode(rf, getRestoreSet(), FileDisplayUtil.getIcon(rf.getFullPath()), fullPath, true, hasRestoreSource(), true);
		if (tn == null)
			return;
		
		tn.init();
		lotusNode.add(tn);
	}
	
	private RestoreFile resolveRestoreFile(String parentPath, RestoreFile parent) throws IOException
	{
		if ((parentPath == null) || ("".equals(parentPath)))
			return null;
		
		Collection<RestoreFile> col = listChildFiles(parent);
		return findMatchingFile(parentPath, col);
	}
	
	private RestoreFile findMatchingFile(String parentPath, Collection<RestoreFile> col) throws IOException
	{
		if ((parentPath == null) || (col == null) || (col.size() <= 0))
			return null;
		
		for(RestoreFile file : col)
		{
			String fullPath = file.getFullPath();
			String fullPath2 = LotusPathUtils.toLocalPath(fullPath);
			// Skips entries that are not a prefix of the target path, that is, entries that are
			// not ancestors of it.
			if (!startsWithPath(parentPath, fullPath2))
				continue;
			
			if (pathEquals(fullPath2, parentPath))
				return file;
			
			Collection<RestoreFile> col2 = listChildFiles(file);
			// Descends into the first ancestor found and returns its result. Example: target
			// C:\Lotus\Notes\Data, entry C:\Lotus recurses, then C:\Lotus\Notes\Data is returned.
			return findMatchingFile(parentPath, col2);
		}
		
		return null;
	}
	
	@Override
	protected RestoreNode createNode(RestoreFile rf, RestoreSet rs, Icon icon, String displayName, boolean userObject, boolean isDir, boolean appendVolumeName, boolean showFile)
	{
		LotusRestoreNode.prepareFile(rf);
		return new LotusRestoreNode(rf, rs, icon, displayName, userObject, isDir, appendVolumeName, showFile, restoreOption);
	}
	
	public static void checkRestoreSelection(RestoreOption option, RestoreFile rf, boolean skipIfSelected) throws WizardException, IOException
	{
		if ((option == null) || (rf == null))
			return;
		
		RestoreSet rs = option.getSelectedRestoreSet();
		if (rs == null)
			return;
		
		// With skipIfSelected, an item that is already selected passes without the restorability
		// check.
		if (skipIfSelected && rs.isSelected(rf))
			return;

		if (!isRestorable(rf, option))
			throw new WizardException(Messages.bundle.getMessage("IN_ORIGINAL_AND_ALTERNATE_RESTORATION", Messages.bundle.getMessage("CAN_ONLY_SELECT_DB_NODE_MSG")));
	}
	
	public static boolean isRestorable(RestoreFile rf, RestoreOption option)
	{
		// Raw restores accept any node; otherwise only directories and database nodes may be
		// selected.
		if (option.isRawRestore())
			return true;
		
		return (rf.isDir() || LotusFileUtils.isDatabaseNode(rf));
	}
	
	private void addUniqueFile(RestoreFile rf, ArrayList<RestoreFile> files)
	{
		if (!LotusFileUtils.isDatabaseFile(rf))
			return;
		
		for(RestoreFile tmp : files)
		{
			// Duplicates are judged by exact, case-sensitive full path string, with a linear scan
			// of the list.
			if (tmp.getFullPath().equals(rf.getFullPath()))
				return;
		}

		files.add(rf);
	}
	
	private void collectFiles(RestoreSet rs, RestoreFile rf, ArrayList<RestoreFile> files, boolean selectedDir)
	{
		if ((basePath == null) || ("".equals(basePath)) || (rf == null) || (files == null))
			return;
		
		String fullPath = LotusPathUtils.toLocalPath(rf.getFullPath());
		if (!selectedDir)
		{
			// Skip paths that are neither inside nor above the base path
			if (((basePath.length() <= fullPath.length()) && (!startsWithPath(fullPath, basePath))) || ((basePath.length() > fullPath.length()) && (!startsWithPath(basePath, fullPath))))
				return;
		}
		
		if (rf.isDir())
		{
			Collection<RestoreFile> children = listChildren(rs, rf);
			if (children != null)
			{
				for(RestoreFile child : children)
				{
					if (child.isDir())
						collectFiles(rs, child, files, selectedDir || LotusFileUtils.isDataDirectory(child));
					else
						addUniqueFile(child, files);
				}
			}
		}
		else
		{
			addUniqueFile(rf, files);
		}
	}
	
	private Collection<RestoreFile> listChildren(RestoreSet rs, RestoreFile parent)
	{
		if (parent == null)
			return null;
		
		Collection<RestoreFile> c = listFiles(rs, parent.getFullPath(), parent.getVirtualPath(), parent.getFullBackupJob());
		if (c != null)
		{
			for(RestoreFile rf : c)
			{
				// Parent links set here let isSelectedInSet walk back up the backup hierarchy.
				rf.setParentRestoreFile(parent);
			}
		}
		
		return c;
	}
	
	private Collection<RestoreFile> listFiles(RestoreSet rs, String fulPath, String virtualPath, String backupJobName)
	{
		if ((rs == null) || (fulPath == null))
			return null;
		
		try
		{
			// An empty job name means the listing spans backup sets, so "ALL" is passed as the
			// last filter argument.
			boolean listBackupSets = rs.getBackupJob().equals("");

			Collection<RestoreFile> c = rs.getCloudRestoreListUtil().listFilesFiltered(rs.getBackupJob(), fulPath, virtualPath, "ALL", "", (listBackupSets ? "ALL" : ""));
			
			return c;
		}
		catch (Throwable t)
		{
			t.printStackTrace();
			throw new RuntimeException(t);
		}
	}

	private boolean isSelectedInSet(RestoreSet rs, RestoreFile rf)
	{
		String orgFullPath = rf.getFullPath();
		
		RestoreFile tmpRF = rf;
		// Walks up parent links to the first level where the entry's local parent path differs,
		// ignoring case, from the parent entry's full path, then rewrites that part of rf's path
		// to the parent's path so the restore set can match it.
		while(tmpRF.getParentRestoreFile() != null)
		{
			String localPath = tmpRF.getParent();
			String rootPath = tmpRF.getParentRestoreFile().getFullPath();
			if (localPath == null)
				break;
			
			if (localPath.compareToIgnoreCase(rootPath) != 0)
			{				
				rf.setFullPath(rf.getFullPath().replace(localPath, rootPath));
				break;
			}
			
			tmpRF = tmpRF.getParentRestoreFile();
		}
		
		boolean ret = rs.isSelected(rf);
		
		// Puts the original path back once isSelected returns, so the rewrite only affects the
		// lookup.
		rf.setFullPath(orgFullPath);
		
		return ret;
	}
	
	public ArrayList<RestoreFile> getSelectedFiles() throws IOException
	{
		ArrayList<RestoreFile> dbFiles = new ArrayList<RestoreFile>();
		
		RestoreSet rs = getRestoreSet();
		if (restoreFiles == null)
			return dbFiles;

		for(RestoreFile file : restoreFiles)
		{
			if (isSelectedInSet(rs, file))
				dbFiles.add(file);
		}
		
		return dbFiles;
	}
	
	@Override
	public void setBackupJob(String backupJobName) throws Exception
	{
		RestoreSet rs = getRestoreSet();
		if ((rs == null) || (backupJobName == null))
			return;
		
		rs.setBackupJob(backupJobName);
		try
		{
			// Must run before the tree reload, since addFileNode and collectFiles rely on
			// basePath.
			String driveLetter = loadBaseFiles(rs);
			((LotusRestoreOptions)restoreOption.getRestoreLocation()).setSourceInfo(driveLetter, restoreFiles.size());
			resetTree();
			reloadTree();
		}
		catch(Exception e)
		{
			// On failure the panel is emptied and made transparent before the exception is
			// rethrown.
			removeAll();
			setOpaque(false);
			throw e;
		}
	}
	
	public static boolean pathEquals(String path1, String path2)
	{
		if ((path1 == null) || (path2 == null))
			return false;
		
		// Equality of normalized paths, case-insensitive when AppConfig.IGNORE_PATH_CASE is set;
		// either path being null gives false.
		if (StringUtil.isEqual(FileUtil.normalizePath(path1), FileUtil.normalizePath(path2), AppConfig.IGNORE_PATH_CASE))
			return true;
		
		return false;
	}
	
	/**
	 * True when path1 begins with path2, compared as characters of the normalized strings,
	 * upper-cased when case is ignored.
	 */
	public static boolean startsWithPath(String path1, String path2)
	{
		if ((path1 == null) || (path2 == null))
			return false;
		
		String tmp1 = FileUtil.normalizePath(path1);
		String tmp2 = FileUtil.normalizePath(path2);
		if (AppConfig.IGNORE_PATH_CASE)
		{
			tmp1 = tmp1.toUpperCase();
			tmp2 = tmp2.toUpperCase();
		}
		
		return tmp1.startsWith(tmp2);
	}
	
	public static String stripPrefix(String path, String prefix)
	{
		// A null prefix returns path as given; a null path returns null.
		if (prefix == null)
			return path;
		
		if (path == null)
			return null;
		
		String tmp1 = FileUtil.normalizePath(path);
		String tmp2 = FileUtil.normalizePath(prefix);
		if (startsWithPath(tmp1, tmp2))
			return tmp1.substring(tmp2.length(), tmp1.length());
		else 
			return path;
	}
}
