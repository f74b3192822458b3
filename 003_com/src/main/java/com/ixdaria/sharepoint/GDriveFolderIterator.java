package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.ixdaria.aua.CloudManager;

/**
 * ClassName: GDriveFolderIterator
 * 
 * GDrive implementation of a folder iterator
 * 
 */
public class GDriveFolderIterator extends AbstractFileIterator implements CloudConfig2 {
	
	/**
	 * 
	 * Whether the whole folder tree is listed at once and indexed by parent
	 * 
	 */
	private boolean tree;

	/**
	 * Entry already read from the cursor by nextEntry to end a run of duplicates but not yet
	 * returned. hasNext must count it, because the cursor has moved past it.
	 */
	private DriveFileAttribute pending;
	
	protected GDriveFolderIterator(GDriveManager mgr, String root, String path) {
		this(mgr, root, path, false, false); // root is actually the file id
		if (mgr == null) {
			throw new IllegalArgumentException("[GDriveFolderIterator] mgr cannot be null.");
		}
		// This sets the same flag load() sets in its finally block, so this iterator counts as
		// loaded from the start and gets its rows through insert.
		this.loaded = true;
	}
	
	protected GDriveFolderIterator(GDriveManager mgr, String root, String path, boolean includeFiles,
			boolean recursive) {
		this(mgr, root, path, includeFiles, recursive, false);
	}
	
	protected GDriveFolderIterator(GDriveManager mgr, String root, String path, boolean includeFiles,
			boolean recursive, boolean hierarchy) {
		super(root, path, mgr, includeFiles, recursive, DriveFileAttribute.class, false);
		if (mgr == null) {
			throw new IllegalArgumentException("[GDriveFolderIterator] mgr cannot be null.");
		}
		this.tree = hierarchy;
	}
	
	private GDriveFolderIterator(GDriveManager mgr, String rootFileId, String path, String dbPath, Class<?> type,
			boolean includeFiles, boolean recursive, TemporaryTable table, RowCursor cursor, boolean loaded, boolean tree) {
		super(rootFileId, path, dbPath, mgr, type, includeFiles, recursive, table, cursor, loaded);
		this.tree = tree;
	}
	
	/**
	 * 
	 * Get the GDriveManager for this GDriveFolderIterator
	 * 
	 * @return the GDriveManager
	 * 
	 */
	public GDriveManager getManager() {
		return (GDriveManager) cloudManager;
	}
	
	/**
	 * 
	 * Creates a new GDriveFolderIterator with the replaced cursor
	 * 
	 * @param newCur - the replacement cursor to be used by the new GDriveFolderIterator
	 * @return the new GDriveFolderIterator using the replaced cursor
	 * 
	 */
	protected GDriveFolderIterator copyWith(RowCursor newCur) {
		return new GDriveFolderIterator(getManager(), rootPath, path, dbPath,
				itemClass, includeFiles, recursive, this.table, newCur, this.loaded, this.tree);
	}

	public DriveFileAttribute insert(DriveFileAttribute info) throws SQLException {
		ensureLoaded();
		register(info);
		DriveFileAttribute ret = (DriveFileAttribute)table.findRowFrom(info);
		return ret;
	}

	/**
	 * 
	 * Lists the entries of this folder from Google Drive, page by page,
	 * and adds them to the table.
	 * 
	 */
	@Override
	protected void load() throws CacheException {
		
		String prefix  = "[GDriveFolderIterator.load] ";
		String pageToken = null;
		
		FileList fl = null;
		File rootFile = null;
		Map<String, List<File>> folders = new HashMap<>();
		Map<String, List<File>> files = new HashMap<>();
	
		try {
			fl = getManager().getDriveApi().listFiles(
					this.rootPath,
					null,
					"nextPageToken, files",
					this.tree);
			
			// rootFile is passed through every page because the root folder may turn up on any
			// page of a tree listing.
			rootFile = indexFiles(fl, rootFile, folders, files);
			
			if(fl != null) {
				pageToken = fl.getNextPageToken();
			}
			// Paging stops on a null or empty token. A null page also ends the loop.
			while (pageToken != null && !"".equals(pageToken)) {
				fl = getManager().getDriveApi().listFiles(
						rootPath,
						pageToken,
						"nextPageToken, files",
						tree);
				
				rootFile = indexFiles(fl, rootFile, folders, files);
				
				if(fl != null) {
					pageToken = fl.getNextPageToken();
				} else {
					pageToken = null;
				}
			}
			
			if(tree) {
				// Tree paths are built only after every page is indexed, because a child can
				// arrive on an earlier page than its parent. The walk starts at "", so every path
				// begins with the root folder's own name.
				loadChildren("", rootFile, folders, files);
			}
		} catch (Throwable t) {
			throw new CacheException(prefix + "Failed to load " +
					"sPath=" + path + ", " +
					"sFileId=" + rootPath, t);
		} finally {
			// This runs in finally, so a failed listing still counts as loaded. Any pages indexed
			// before the failure stay in the table.
			this.loaded = true;
		}
	}
	
	private File indexFiles(FileList fl, File rootFile,
			Map<String, List<File>> folders, Map<String, List<File>> files) {
		
		if(fl == null) {
			// A null page adds nothing to the indexes or the table.
			return rootFile;
		}
		
		boolean multiPart = getManager().isMultiPartSupported();
		
		/*
		 * In tree mode the listing holds the files of the whole tree without
		 * path information, so the folders and files are indexed by parent
		 * here and the paths are built in a separate pass.
		 */
		if(tree) {
			
			/*
			 * Look for the root file of this iterator if it hasn't been
			 * found yet.
			 */
			if(rootFile == null) {
				for(File f : fl.getFiles()) {
					if(StringUtil.isEqual(rootPath, f.getId())) {
						rootFile = f;
					}
				}
			}
			
			/*
			 * Index the folders
			 */
			for (File f : fl.getFiles()) {
				// The root folder is left out so it is never indexed as a child. Only the first
				// parent is used, and entries without parents are dropped.
				if (StringUtil.isEqual(GDriveMimeType.FOLDER.mimeType, f.getMimeType())
						&& !StringUtil.isEqual(rootPath, f.getId())) {
					if (f.getParents() != null) {
						if (folders.containsKey(f.getParents().get(0))) {
							folders.get(f.getParents().get(0)).add(f);
						} else {
							List<File> tempFiles = new ArrayList<>();
							tempFiles.add(f);
							folders.put(f.getParents().get(0), tempFiles);
						}
					}
					
				/*
				 * Index the files
				 */
				} else if(multiPart || !GoogleAppsFileChecker.isGoogleAppsFile(f)) {
					if (f.getParents() != null) {
						if (files.containsKey(f.getParents().get(0))) {
							files.get(f.getParents().get(0)).add(f);
						} else {
							List<File> tempFiles = new ArrayList<>();
							tempFiles.add(f);
							files.put(f.getParents().get(0), tempFiles);
						}
					}
				}
			}
			
			return rootFile;
		}
		
		for (File f : fl.getFiles()) {
			String name = GDriveManager.toItemName(f.getName());
			String path = cloudManager.joinPath(this.path, name);
			DriveFileAttribute fNew = null;
			fNew = new DriveFileAttribute(this.rootPath, f, path, name,
					this.includeFiles, this.recursive);
			
			// In flat mode, shared entries are skipped unless multipart is supported.
			if(!multiPart
					&& fNew.isShared()) {
				continue;
			}
			register(fNew);
			table.insert(fNew);
		}
		// In flat mode rootFile is not tracked, so the return value is always null.
		return null;
	}
	
	private void loadChildren(String path, File f, Map<String, List<File>> folders,
			Map<String, List<File>> files) {
		
		String name = GDriveManager.toItemName(f.getName());
		String id = f.getId();
		path = cloudManager.joinPath(path, name);
		
		if(files.containsKey(id)) {
			for(File child : files.get(id)) {
				addChild(path, child, f);
			}
		}
		if(folders.containsKey(id)) {
			for(File child : folders.get(id)) {
				addChild(path, child, f);
				// Depth-first walk: each folder is added before its contents. Recursion depth
				// equals the folder depth.
				loadChildren(path, child, folders, files);
			}
		}
	}

	private void addChild(String path, File child, File parent) {
		String name = GDriveManager.toItemName(child.getName());
		path = cloudManager.joinPath(path, name);
		// The entry's root is its direct parent's id. The flat listing uses this iterator's
		// rootPath instead.
		DriveFileAttribute fNew = new DriveFileAttribute(parent.getId(), child,
				path, name,
				this.includeFiles, this.recursive);
		register(fNew);
		table.insert(fNew);
	}

	public void register(DriveFileAttribute info) {
		if (info == null)
			return;
		String oPath = info.getPath();
		super.fillMetadata(info);
		String nPath = info.getItemPath();
		// In tree mode the item path left by fillMetadata is kept. In flat mode it is rebuilt by
		// joining this iterator's path with the entry's path.
		if (!tree) {
			nPath = cloudManager.joinPath(path, oPath); // build the item path from this iterator's path
			info.setItemPath(nPath); // and store it
		}
		// The key comes from the final item path, and nextEntry compares entries by path and key
		// together.
		info.setKey(info.createKey(nPath));
	}


	public DriveFileAttribute copyOf(DriveFileAttribute info) {
		return new DriveFileAttribute(info);
	}
	
	@Override
	public boolean hasNext() {

		return super.hasNext() || this.pending != null;
	}
	
	private static boolean isSameEntry(DriveFileAttribute _this, DriveFileAttribute that) {
		
		return StringUtil.isSame(
				_this.getPath(),
				that.getPath()) &&
				StringUtil.isSame(
				_this.getKey(),
				that.getKey());
	}
	
	public DriveFileAttribute nextEntry() {

		/*
		 * If we have a pending entry, return that entry instead of calling
		 * super.nextFileAttributes(). This is because super.nextFileAttributes()
		 * has already been called in advance to determine if any of the
		 * entries are duplicated.
		 * 
		 * This logic is needed to ensure that hasNext() will always return
		 * the correct result.
		 */
		DriveFileAttribute ret = this.pending;
		// Only adjacent rows with the same path and key merge, so this relies on the cursor
		// returning duplicates next to each other. A run of n equal rows yields one entry, marked
		// modified.
		if(ret == null
				&& super.hasNext()) {
			ret = (DriveFileAttribute) super.nextFileAttributes();
		}
		
		/*
		 * Look ahead at the next entries from super.nextFileAttributes()
		 * and compare them against the current entry by path and key.
		 */
		DriveFileAttribute pending = null;
		if(ret != null) {
			while(super.hasNext()) {
				DriveFileAttribute next = (DriveFileAttribute) super.nextFileAttributes();
				if(isSameEntry(ret, next)) {
					/*
					 * Mark the entry as modified, since another entry has
					 * the same path and key.
					 */
					ret.setModified(true);
				} else {
					pending = next;
					break;
				}
			}
		}
		// Cleared to null when the cursor ran out without a different entry, so hasNext then falls
		// back to the cursor alone.
		this.pending = pending;
		return ret;
	}

	// ------------------------------------------------------------------------
	// Overridden entry handling methods

	@Override
	public FileAttribute createAttributes(FileAttribute fa) {
		return copyOf((DriveFileAttribute) fa);
	}

	@Override
	public void fillMetadata(FileAttribute fa) {
		register((DriveFileAttribute) fa);
	}

	@Override
	public CloudManager getCloudManager() {
		return getManager();
	}

	@Override
	public FileAttribute findEntry(FileAttribute ne) throws SQLException {
		return insert((DriveFileAttribute) ne);
	}

	@Override
	public FileAttribute nextFileAttributes() {
		return nextEntry();
	}

	@Override
	protected AbstractFileIterator wrapDelegate(RowCursor newCur) {
		return copyWith(newCur);
	}

	// ------------------------------------------------------------------------
	// Methods Implemented for java.util.Iterator

	@Override
	public Object next() {
		return nextEntry();
	}

}
