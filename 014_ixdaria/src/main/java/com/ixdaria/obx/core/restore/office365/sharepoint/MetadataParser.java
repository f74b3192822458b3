/*
 * Indexes the folder holding a SharePoint metadata file and checks it against the dependencies the
 * metadata file declares. getEntries lists the folder once through the subclass's listChildren. It
 * maps an IndexedEntry to its backup file for each history file, raw file, resolved
 * dependency-link target and list item version metadata file, and descends into hidden meta
 * folders. isComplete compares the keys of those entries with the non-excluded dependency keys
 * from the metadata file's indexed info and reports any missing ones through reportError. Both
 * results are computed on the first call and cached.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FileType;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.MetaDataType;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointUtil;
import com.ixdaria.afc.cloud.office365.sharepoint.element.Dependency;
import com.ixdaria.afc.cloud.office365.sharepoint.element.DependencyIndexedInfo;
import com.ixdaria.afc.cloud.office365.sharepoint.element.DependencyLinkInfo;
import com.ixdaria.afc.cloud.office365.sharepoint.element.IndexedEntry;
import com.ixdaria.afc.cloud.office365.sharepoint.element.RawFileElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.util.FileUtil;
import com.renronor.share.UrlUtil;

import java.io.IOException;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public abstract class MetadataParser
{
	private final BackupFile metaFile;
	
	private final String metaFolderPath;
	
	/**
	 * Insertion-ordered, so entries follow listChildren order with hidden-folder contents in
	 * place; null until getEntries first succeeds.
	 */
	private LinkedHashMap<IndexedEntry, BackupFile> entries = null;
	
	/**
	 * Null until isComplete first runs, then cached; error holds the exception built when
	 * dependencies are missing.
	 */
	private Boolean complete = null;
	
	private Throwable error = null;
	
	/**
	 * Accepts only a METADATA-type backup file; its parent folder is the folder that gets indexed.
	 */
	public MetadataParser(BackupFile metaFile)
	{
		if(metaFile == null || !FileType.METADATA.name().equals(metaFile.getExtType()))
		{
			throw new IllegalArgumentException("[MetadataParser] Invalid bfMetaFile: " + metaFile);
		}
		
		this.metaFile = metaFile;
		this.metaFolderPath = FileUtil.getParent(metaFile.getFullPath());
	}
	
	protected abstract Collection<? extends BackupFile> listChildren(String dirPath) throws IOException;
	
	/**
	 * Finds a backup file by listing its parent folder and matching the full path exactly; returns
	 * null for a path without a parent or when nothing matches.
	 */
	protected BackupFile findBackupFile(String fullPath) throws IOException
	{
		String dirPath = FileUtil.getParent(fullPath);
		if(dirPath == null)
		{
			return null;
		}
		
		Collection<? extends BackupFile> children = listChildren(dirPath);
		for(BackupFile child : children)
		{
			if(child.getFullPath().equals(fullPath))
			{
				return child;
			}
		}
		
		return null;
	}
	
	protected abstract void reportError(String errorMessage);
	
	public Collection<IndexedEntry> getKeys() throws IOException
	{
		return getEntries().keySet();
	}
	
	/**
	 * Builds the index on the first call; if listing throws an IOException the partial map is
	 * discarded, so the next call starts over.
	 */
	public LinkedHashMap<IndexedEntry, BackupFile> getEntries() throws IOException
	{
		if(entries == null)
		{
			entries = new LinkedHashMap<IndexedEntry, BackupFile>();
			try
			{
				Collection<? extends BackupFile> col = listChildren(metaFolderPath);
				for(BackupFile bfChild : col)
				{
					indexFile(bfChild);
				}
			}
			catch(IOException e)
			{
				entries = null;
				
				throw e;
			}
		}
		
		return entries;
	}
	
	private void indexFile(BackupFile bf) throws IOException
	{
		// Incomplete entries are skipped, except non-folder entries whose type is the
		// FolderType.DEPENDENCY_LINK name.
		if(!bf.isCompleted() && (bf.isDir() || !FolderType.DEPENDENCY_LINK.name().equals(bf.getExtType())))
		{
			return;
		}
		
		String path = bf.getFullPath();
		
		String extType = bf.getExtType();
		
		if(FileType.HISTORY_FILE.name().equals(extType))
		{
			entries.put(new IndexedEntry(FileType.HISTORY_FILE.name(), metaFile.getItemID(), FileType.removePrefix(bf.getName()), path), bf);
		}
		else if(FileType.RAW_FILE.name().equals(extType))
		{
			// The raw file key is the URL-encoded item path followed by the raw file's name.
			entries.put(new IndexedEntry(FileType.RAW_FILE.name(), metaFile.getItemID(), UrlUtil.encodePath(SharePointUtil.getItemPath(path)) + "/" + RawFileElement.getFileName(path), path), bf);
		}
		else if(FolderType.META_HIDDEN_FOLDER.name().equals(extType))
		{
			Collection<? extends BackupFile> children = listChildren(bf.getFullPath());
			for(BackupFile bfChild : children)
			{
				// Skip the folder itself
				if(bfChild.getFullPath().equals(bf.getFullPath()))
				{
					continue;
				}
				
				indexFile(bfChild);
			}
		}
		else if(FolderType.DEPENDENCY_LINK.name().equals(extType) || FileType.DEPENDENCY_LINK.name().equals(extType))
		{
			// isFolder is set when the link's target type is 0; it selects how the indexed info is
			// built and whether the target name is parsed as a folder or a file type.
			boolean isFolder = bf.getFileSystemObjectTargetType() == 0;
			DependencyLinkInfo ii = (DependencyLinkInfo)SharePointUtil.getIndexedInfo(isFolder, extType, path, bf.getExMailId());
			
			String targetPath = bf.getFileSystemObjectTargetCanonicalPath();
			String targetName = FileUtil.getName(targetPath);
			String childType = isFolder ? FolderType.parseFolderTypeByFolderName(targetName).name() : FileType.parseFileTypeByFileName(targetName).name();
			BackupFile bfTarget = findBackupFile(targetPath);
			
			// The link target must exist, and must be complete when the target is a file. Incomplete
			// folder targets are kept.
			if(bfTarget == null || (!bfTarget.isCompleted() && !isFolder))
			{
				// Ignore incomplete folder/file
				return;
			}
			
			// Key and item ID come from the link's indexed info, while the path and mapped backup
			// file belong to the target.
			entries.put(new IndexedEntry(childType, ii.getItemId(), ii.getKey(), targetPath), bfTarget);
		}
		else if(FileType.METADATA.name().equals(extType))
		{
			String targetName = FileType.removePrefix(bf.getName());
			String key = MetaDataType.removePrefix(targetName);

			MetaDataType type = MetaDataType.parseMetaDataTypeByFileName(targetName);
			if(type == MetaDataType.LIST_FILE_ITEM_VERSION)
			{
				// Only provide key-value pair for ListItemVersion type only
				entries.put(new IndexedEntry(FileType.METADATA.name(), this.metaFile.getItemID(), key, path), bf);
			}
		}
	}

	/**
	 * Complete unless some non-excluded dependency key of the metadata file is missing from the
	 * indexed keys; indexed info with no dependency list counts as complete. On a missing key the
	 * error names the folder path and backup job details, is reported once, and false is cached.
	 * An IOException from getKeys leaves the result uncached.
	 */
	public boolean isComplete() throws IOException
	{
		if(complete == null)
		{
			SharePointElement.IndexedInfo ii = SharePointUtil.getIndexedInfo(metaFile.isDir(), metaFile.getExtType(), metaFile.getFullPath(), metaFile.getExMailId());
			
			List<Dependency> list = ii instanceof DependencyIndexedInfo ? ((DependencyIndexedInfo)ii).getDependencies() : null;
			if(list != null)
			{
				Set<String> expectedDependencies = new HashSet<String>();
				for(Dependency od : list)
				{
					if(od.isExcluded())
					{
						continue;
					}
					
					expectedDependencies.addAll(od.getKeys());
				}
				for(IndexedEntry entry : this.getKeys())
				{
					expectedDependencies.remove(entry.getKey());
				}
				
				if(!expectedDependencies.isEmpty())
				{
					String displayPath = metaFolderPath + "(" + metaFile.getBackupJob() + "~" + metaFile.getInBackupJob() + ")";
					error = new Exception("Meta folder '" + displayPath + "' does not contain all indexed dependencies. Missing: " + expectedDependencies);
					reportError(error.getMessage());
					
					complete = false;
					return complete;
				}
			}
			
			complete = true;
		}
		
		return complete;
	}
}
