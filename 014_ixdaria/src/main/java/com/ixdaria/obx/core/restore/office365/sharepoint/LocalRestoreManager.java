/*
 * Restores SharePoint backup files onto the local file system. restoreFile routes each non-folder
 * backup file by its extension type. Raw files are downloaded with list-item and meta folders
 * stripped from the path. History files, when history is enabled, are downloaded under a versioned
 * name with hidden meta folders stripped as well. List-item metadata is flattened into rows
 * appended to one CSV file per list. Target paths go through the source-to-target path mappings,
 * folder exclusion, optional flattening and name mappings before the utils resolve them to a local
 * File. List details are cached per list ID after their first successful load, and files that are
 * not restored are removed from the progress totals.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FileType;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.MetaDataType;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointUtil;
import com.ixdaria.afc.cloud.office365.sharepoint.element.DeserializeResult;
import com.ixdaria.afc.cloud.office365.sharepoint.element.HistoryFolderElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.ListItemVersionElement;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.vmwarerestore.CsvWriter;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.RestoreLog;
import com.ixdaria.obx.core.restore.file.RestoreProgressManager$CTRL;
import com.ixdaria.obx.core.restore.file.RestoreSizeUtil;
import com.ixdaria.obx.core.restore.file.ifdv3.FileRestoreResult;
import com.renronor.share.ComplexFieldValue;
import com.renronor.share.FieldValue;
import com.renronor.share.ListItem;
import com.renronor.share.ListItemVersion;
import com.renronor.share.SharePointList;
import com.renronor.share.SimpleFieldValue;
import com.renronor.share.VersionUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class LocalRestoreManager implements Constant
{
	/**
	 * Folder types passed to SharePointUtil.excludeFolders for history files; unlike folderTypes
	 * it also includes META_HIDDEN_FOLDER.
	 */
	private static final List<FolderType> hiddenFolderTypes = Arrays.asList(FolderType.LIST_ITEM, FolderType.META_FOLDER, FolderType.META_HIDDEN_FOLDER);
	
	/**
	 * Folder types excluded from the target paths of raw files and of list CSV files.
	 */
	private static final List<FolderType> folderTypes = Arrays.asList(FolderType.LIST_ITEM, FolderType.META_FOLDER);
	
	private RestoreUtils utils;
	
	/**
	 * May be null or empty, in which case paths are used unchanged; keys are matched against a
	 * source path and each of its ancestors (see getRemappedPath).
	 */
	private Map<String, String> pathMappings; // <sourcePath, targetPath>
	
	/**
	 * An entry is added only after a list's metadata deserializes successfully, so a failed lookup
	 * is tried again for the next item of the same list.
	 */
	private Map<String, ListInfo> listInfoCache = new HashMap<String, ListInfo>(); // <sourceListID, ListInfo>
	
	/**
	 * Starts empty and is passed to LocalPathUtil.applyNameMappings for every target path, so one
	 * map is shared across all files this manager restores.
	 */
	private Map<String, String> nameMappings = new HashMap<String, String>();
	
	public LocalRestoreManager(RestoreUtils utils, Map<String, String> pathMappings)
	{
		this.utils = utils;
		this.pathMappings = pathMappings;
	}
	
	/**
	 * Dispatches one backup file by extension type. Folders return without touching progress. A
	 * history file is skipped like any unrecognised type when history is disabled, which removes
	 * it from the file count and size totals.
	 */
	public void restoreFile(RestoreContext context, RestoreLocation.Office365SharePointOnline.UserOptions options, RestoreLog restoreLog, BackupFile bfSrc) throws Throwable
	{
		if(bfSrc.isDir())
		{
			// Ignore folder backup file
			return;
		}
		
		String extType = bfSrc.getExtType();
		if(Constant.FileType.RAW_FILE.name().equals(extType))
		{
			// A null new name keeps the source file name.
			downloadFile(context, options, restoreLog, bfSrc, null, folderTypes);
		}
		else if(Constant.FileType.HISTORY_FILE.name().equals(extType) && utils.isHistoryEnabled())
		{
			downloadFile(context, options, restoreLog, bfSrc, getHistoryFileName(bfSrc), hiddenFolderTypes);
		}
		else if(Constant.FileType.METADATA.name().equals(extType))
		{
			restoreMetadata(context, options, restoreLog, bfSrc);
		}
		else
		{
			skipFile(context, bfSrc);
		}
	}
	
	/**
	 * Takes a file out of the expected totals rather than counting it as restored: one from the
	 * file count, and its total size, as RestoreSizeUtil computes it for the restore set, from the
	 * size.
	 */
	private void skipFile(RestoreContext context, BackupFile bfSrc)
	{
		context.progress.updateFileCount(RestoreProgressManager$CTRL.REMOVE, 1L);
		
		context.progress.updateSize(RestoreProgressManager$CTRL.REMOVE, RestoreSizeUtil.getTotalSize(context.restoreSet, bfSrc));
	}
	
	/**
	 * Downloads one file to its mapped local target and records the result in the restore log.
	 * With the list-data-only option no content is written and the file is skipped instead. A null
	 * restore log or a null download result counts as a failure and is thrown after the download
	 * has been attempted.
	 */
	private void downloadFile(RestoreContext context, RestoreLocation.Office365SharePointOnline.UserOptions options, RestoreLog restoreLog, BackupFile bfSrc, String newFileName, List<FolderType> excludedTypes) throws Exception
	{
		if(bfSrc.isDir())
		{
			throw new RuntimeException("[LocalRestoreManager.doRestoreFile] Directory is not supported '" + bfSrc.getFullPath() + "'");
		}
		
		if(options.isListDataOnly())
		{
			skipFile(context, bfSrc);
			return;
		}
		
		File targetFile = getTargetFile(options, bfSrc, newFileName, excludedTypes);
		
		RestoreFile bfTarget = new RestoreFile(bfSrc);
		
		FileRestoreResult pr = utils.downloadFile(bfTarget, targetFile);
		
		if(restoreLog == null || pr == null)
		{
			throw new RuntimeException("[LocalRestoreManager.doRestoreFile] Fail to download file '" + bfSrc.getFullPath() + "'");
		}
		
		restoreLog.addResult(pr);
	}
	
	/**
	 * Appends a list item's field values to the CSV file of its list. The item is skipped for a
	 * flat structure, when the settings skip list data, for metadata types other than list folder
	 * and list file items, and when it cannot be deserialized. A missing list definition throws
	 * instead. On success the restored size grows and the file leaves the pending count; the CSV
	 * file itself is counted in writeRows.
	 */
	private void restoreMetadata(RestoreContext context, RestoreLocation.Office365SharePointOnline.UserOptions options, RestoreLog restoreLog, BackupFile bfSrc) throws Throwable
	{
		if(bfSrc.isDir())
		{
			throw new RuntimeException("[LocalRestoreManager.doRestoreListItem] Directory is not supported '" + bfSrc.getFullPath() + "'");
		}
		
		if(options.isFlatStructure() || context.getRestoreSettings().isSkipListData())
		{
			skipFile(context, bfSrc);
			return;
		}
		
		// The metadata type is parsed from the file name after the file-type prefix is removed.
		String name = Constant.FileType.removePrefix(bfSrc.getName());
		Constant.MetaDataType metaType = Constant.MetaDataType.parseMetaDataTypeByFileName(name);
		if(Constant.MetaDataType.LIST_FOLDER_ITEM != metaType && Constant.MetaDataType.LIST_FILE_ITEM != metaType)
		{
			skipFile(context, bfSrc);
			return;
		}
		
		DeserializeResult<ListItem> lie = utils.getDeserializedElement(restoreLog, bfSrc, ListItem.class);
		if(lie == null)
		{
			skipFile(context, bfSrc);
			return;
		}
		
		ListInfo li = getListInfo(options, restoreLog, bfSrc);
		if(li == null)
		{
			throw new RuntimeException("[LocalRestoreManager.doRestoreListItem] Fail to get list info from '" + bfSrc.getFullPath() + "'");
		}
		
		File targetFile = null;
		// List-data-only restores place each list's CSV wherever getLocalFile puts the bare file
		// name, instead of at the list's mapped folder path.
		if(options.isListDataOnly())
		{
			targetFile = utils.getLocalFile(li.targetFile.getName());
		}
		else
		{
			targetFile = li.targetFile;
		}
		
		// Needed because writeRows opens a FileWriter, which fails if the parent folder does not
		// exist.
		FileUtil.ensureParentDirExistence(targetFile);
		
		// Append the field values of the list item to the list's CSV file
		writeRows(context, targetFile, getListItemFieldValues(context, restoreLog, li.list, lie.getElement(), bfSrc));
		
		context.progress.updateFileCount(RestoreProgressManager$CTRL.REMOVE, 1L);
		
		context.progress.updateRestoredSize(RestoreProgressManager$CTRL.ADD, RestoreSizeUtil.getFileSize(bfSrc));
	}
	
	/**
	 * Builds a history version's file name by walking up from the version's path to the nearest
	 * LIST_ITEM folder. That folder's name, without its prefix, is the item's file name, and the
	 * version is inserted before the extension. For item name report.docx and version string V it
	 * returns report_vV.docx; a name without a dot gets the suffix at the end. An empty item name
	 * is returned as is, and a path with no LIST_ITEM folder throws.
	 */
	private String getHistoryFileName(BackupFile bfVersion)
	{
		String fullPath = bfVersion.getFullPath();
		
		while(fullPath != null && !"".equals(fullPath))
		{
			String name = FileUtil.getName(fullPath);
			FolderType folderType = FolderType.parseFolderTypeByFolderName(name);
			
			if(FolderType.LIST_ITEM == folderType)
			{
				String fileVersion = "v" + VersionUtil.toVersionString(Constant.FileType.removePrefix(bfVersion.getName()));
				
				String itemName = FolderType.removePrefix(name);
				if("".equals(itemName))
				{
					return itemName;
				}
				
				// Only the last dot splits off the extension, so archive.tar.gz becomes
				// archive.tar_vV.gz.
				int pos = itemName.lastIndexOf(".");
				String ext = "";
				if(pos >= 0)
				{
					ext = itemName.substring(pos);
					itemName = itemName.substring(0, pos);
				}
				
				return itemName + "_" + fileVersion + ext;
			}
			
			fullPath = FileUtil.getParent(fullPath);
		}
		
		throw new RuntimeException("[LocalRestoreManager.getHistoryFileName] Fail to get history file name from '" + bfVersion.getFullPath() + "'");
	}
	
	/**
	 * Walks up from the child's own path to the nearest path whose folder name parses to the given
	 * type, and returns the utils lookup for it, which may be null. The child itself matches if
	 * its own name has that type. Throws when no path on the way matches.
	 */
	private BackupFile getParentFolderBackupFile(BackupFile bfChild, FolderType parentFolderType)
	{
		String fullPath = bfChild.getFullPath();
		
		while(fullPath != null && !"".equals(fullPath))
		{
			String name = FileUtil.getName(fullPath);
			FolderType folderType = FolderType.parseFolderTypeByFolderName(name);
			
			if(parentFolderType == folderType)
			{
				return utils.getBackupFile(fullPath);
			}
			
			fullPath = FileUtil.getParent(fullPath);
		}
		
		throw new RuntimeException("[LocalRestoreManager.getParentFolderBackupFile] Fail to get parent backup file from '" + bfChild.getFullPath() + "' (" + parentFolderType.getName() + ")");
	}
	
	/**
	 * Returns the cached ListInfo for the item's list ID. On first use it is built from the LIST
	 * folder above the item: that folder's list metadata file is located with
	 * LocalPathUtil.getMetadataPath, deserialized as a SharePointList and paired with the target
	 * file computed for the list folder. Returns null without caching when the metadata file or
	 * its content is missing; a missing LIST ancestor throws from getParentFolderBackupFile.
	 */
	private ListInfo getListInfo(RestoreLocation.Office365SharePointOnline.UserOptions options, RestoreLog restoreLog, BackupFile bfSrc) throws Throwable
	{
		ListInfo li = listInfoCache.get(bfSrc.getListID());
		if(li == null)
		{
			BackupFile bfList = getParentFolderBackupFile(bfSrc, FolderType.LIST);
			if(bfList == null)
			{
				return null;
			}
			
			String fullPathOfBfListData = LocalPathUtil.getMetadataPath(bfList.getFullPath(), Constant.MetaDataType.LIST);
			
			BackupFile bfListData = utils.getBackupFile(fullPathOfBfListData);
			if(bfListData == null)
			{
				return li;
			}
			
			DeserializeResult<SharePointList> listResult = utils.getDeserializedElement(restoreLog, bfListData, SharePointList.class);
			if(listResult == null)
			{
				return li;
			}
			
			// The list folder's own target path, after mapping and exclusion, becomes the CSV file
			// path for every item of that list.
			li = new ListInfo((SharePointList)listResult.getElement(), getTargetFile(options, bfList, null, folderTypes));
			listInfoCache.put(bfSrc.getListID(), li);
		}
		
		return li;
	}
	
	/**
	 * Computes the local File a backup entry restores to. Entries typed as list item folder, meta
	 * folder, hidden meta folder or dependency link throw. The order of steps matters: the source
	 * path is remapped first so mapping keys match source paths, then folders of the excluded
	 * types are removed, then the name is replaced, then flattening keeps only the last name, and
	 * only then is the path made local and name-mapped.
	 */
	private File getTargetFile(RestoreLocation.Office365SharePointOnline.UserOptions options, BackupFile bfSrc, String newFileName, List<FolderType> excludedTypes)
	{
		if(bfSrc == null)
		{
			throw new IllegalArgumentException("[LocalRestoreManager.getTargetFile] BackupFile is null");
		}
		
		final String fullPath = bfSrc.getFullPath();
		
		String extType = bfSrc.getExtType();
		if(FolderType.LIST_ITEM.name().equals(extType) ||
		   FolderType.META_FOLDER.name().equals(extType) ||
		   FolderType.META_HIDDEN_FOLDER.name().equals(extType) ||
		   FolderType.DEPENDENCY_LINK.name().equals(extType) ||
		   Constant.FileType.DEPENDENCY_LINK.name().equals(extType))
		{
			throw new RuntimeException("[LocalRestoreManager.getTargetFile] Un-expected type '" + fullPath + "' (" + extType + ")");
		}
		
		String targetPath = getRemappedPath(bfSrc);
		
		try
		{
			targetPath = SharePointUtil.excludeFolders(targetPath, null, null, excludedTypes, false);
		}
		catch(CloudException ex)
		{
			throw new RuntimeException("[LocalRestoreManager.getTargetFile] Failed to exclude folders from path '" + fullPath + "'. Reason=" + ex.getMessage(), ex);
		}
		
		if(targetPath == null)
		{
			throw new RuntimeException("[LocalRestoreManager.getTargetFile] Failed to restore from path '" + fullPath + "'");
		}
		
		// Update file name
		if(newFileName != null)
		{
			String newPath = null;
			String parent = FileUtil.getParent(targetPath);
			if(parent != null)
			{
				newPath = parent + FileUtil.getFileSeparatorString(targetPath) + newFileName;
			}
			else
			{
				newPath = newFileName;
			}
			
			targetPath = newPath;
		}
		
		// If restore to flat structure, retrieve name from path.
		if(options.isFlatStructure())
		{
			targetPath = FileUtil.getName(targetPath);
		}
		
		targetPath = LocalPathUtil.applyNameMappings(LocalPathUtil.toLocalPath(targetPath), nameMappings);
		
		return utils.getLocalFile(targetPath);
	}
	
	/**
	 * Replaces the deepest mapped ancestor of the source path with its target root. The full path
	 * is checked first, then each parent in turn, and the first key found wins. With mapping
	 * /site/lib to /restore, /site/lib/a/b.txt becomes /restore/a/b.txt. Unmapped paths come back
	 * unchanged.
	 */
	private String getRemappedPath(BackupFile bfSrc)
	{
		String fullPath = bfSrc.getFullPath();
		
		if(pathMappings == null || pathMappings.size() <= 0)
		{
			return fullPath;
		}
		
		String tmpPath = fullPath;
		while(tmpPath != null)
		{
			String newRoot = pathMappings.get(tmpPath);
			if(newRoot != null)
			{
				return newRoot + fullPath.substring(tmpPath.length());
			}
			
			tmpPath = FileUtil.getParent(tmpPath);
		}
		
		return fullPath;
	}
	
	/**
	 * Builds the CSV rows for one list item, with the header row at index 0. Each data row starts
	 * with whether the list is a document library, then a JSON array describing the item's history
	 * files, then the field values. The array is [] when document versioning is off or the item
	 * has no history files. With item versioning on there is one row per version, the current one
	 * included; otherwise a single row is built from the item's own simple fields.
	 */
	private List<List<String>> getListItemFieldValues(RestoreContext context, RestoreLog restoreLog, SharePointList list, ListItem lie, BackupFile bfSrc)
	{
		if(bfSrc.isDir())
		{
			throw new RuntimeException("[LocalRestoreManager.getListItemFieldValues] Directory is not supported '" + bfSrc.getFullPath() + "'");
		}
		
		String versionInfo = "[]";
		if(list.isDocumentVersioningEnabled() && lie.hasHistoryFiles())
		{
			// History files sit in a sibling folder of the metadata file, named by
			// HistoryFolderElement from the item's file name.
			final String folderPath = FileUtil.getParent(bfSrc.getFullPath()) + "/" + HistoryFolderElement.getFolderName(lie.getFileName());
			final Collection<BackupFile> bfHistoryFiles = utils.listFiles(folderPath);
			
			JSONArray versionInfoArray = new JSONArray();
			for(BackupFile bfHistoryFile : bfHistoryFiles)
			{
				JSONObject versionInfoObj = new JSONObject();
				// Each entry records the display name, the remapped selection path and that path
				// in local form.
				versionInfoObj.put("Name", bfHistoryFile.getDisplayName());
				
				String oldPath = getRemappedPath(bfHistoryFile);
				versionInfoObj.put("SelectionPath", oldPath);
				versionInfoObj.put("RestorePath", LocalPathUtil.toLocalPath(oldPath));
				
				versionInfoArray.put(versionInfoObj);
			}
			versionInfo = versionInfoArray.toString();
		}
		
		List<String> headerRow = new LinkedList<String>();
		List<List<String>> dataRow = new LinkedList<List<String>>();
		
		List<String> contentTypeIDs = lie.getVersionIds();
		if(list.isItemVersioningEnabled())
		{
			// The current version is appended so that it also gets a row and supplies the header.
			contentTypeIDs.add(lie.getCurrentVersionId());
			
			for(String contentTypeID : contentTypeIDs)
			{
				// When versions still need loading, each is read from a restore-set file next to
				// the metadata file. A missing file or any thrown error logs a warning and drops
				// only that version's row.
				if(lie.needsVersionLoading())
				{
					boolean getsCache = false;
					String originalPath = FileUtil.getParent(bfSrc.getFullPath()) + ListItemVersionElement.toRelativePath(contentTypeID);
					
					ListItemVersion history = null;
					Throwable nonBreakable = null;
					try
					{
						RestoreFile bfHistoryFile = context.restoreSet.getRestoreFile(originalPath);
						
						DeserializeResult<ListItemVersion> historyResult = bfHistoryFile == null ? null : utils.getDeserializedElement(restoreLog, bfHistoryFile, ListItemVersion.class, IRestoreUtils$GetDeserializeInfoMode.ENTITY_ONLY);
						
						history = historyResult == null ? null : historyResult.getElement();
					}
					catch(Throwable ex)
					{
						nonBreakable = ex;
					}
					
					if(history != null)
					{
						lie.addVersion(history);
						getsCache = true;
					}
					
					if(!getsCache)
					{
						// Log a warning and skip this version
						restoreLog.logWarning("Failed to get item version from '" + originalPath + "'. Reason=" + (nonBreakable == null ? "RestoreFile not found" : nonBreakable.toString()));
						continue;
					}
				}
				
				// The header columns follow the iteration order of the current version's field
				// map.
				Map<String, FieldValue> fieldValueMap = lie.getVersion(contentTypeID).getFieldValues();
				
				if(contentTypeID.equals(lie.getCurrentVersionId()))
				{
					headerRow.add("DocumentLibrary");
					headerRow.add("AttachmentsList");
					headerRow.addAll(new LinkedList<String>(fieldValueMap.keySet()));
				}
				
				List<String> currentRow = new LinkedList<String>();
				currentRow.add(String.valueOf(list.isDocumentLibrary()));
				currentRow.add(versionInfo);
				
				Iterator<Map.Entry<String, FieldValue>> fieldValueIterator = fieldValueMap.entrySet().iterator();
				while(fieldValueIterator.hasNext())
				{
					Map.Entry<String, FieldValue> fieldValueEntry = fieldValueIterator.next();
					
					String fieldValue = "";
					// Simple values are written raw. Complex values use StringValue for content
					// type IDs and LookupValue for user and lookup values, and are empty for other
					// complex types. Any other value uses toString.
					if(fieldValueEntry.getValue() instanceof SimpleFieldValue)
					{
						SimpleFieldValue fifo = (SimpleFieldValue)fieldValueEntry.getValue();
						fieldValue = fifo.getValue();
					}
					else if(fieldValueEntry.getValue() instanceof ComplexFieldValue)
					{
						ComplexFieldValue fifo = (ComplexFieldValue)fieldValueEntry.getValue();
						
						FieldValue dataValue = null;
						if(fifo.getTypeName().equalsIgnoreCase("SP.ContentTypeId"))
						{
							dataValue = fifo.getProperty("StringValue");
						}
						else if(fifo.getTypeName().equalsIgnoreCase("SP.FieldUserValue") || fifo.getTypeName().equalsIgnoreCase("SP.FieldLookupValue"))
						{
							dataValue = fifo.getProperty("LookupValue");
						}
						
						fieldValue = (dataValue == null ? "" : dataValue.toString());
					}
					else
					{
						fieldValue = fieldValueEntry.getValue().toString();
					}
					
					currentRow.add(fieldValue);
				}
				
				dataRow.add(currentRow);
			}
			
			// Add header row as index 0 item
			dataRow.add(0, headerRow);
		}
		else
		{
			headerRow.add("DocumentLibrary");
			headerRow.add("AttachmentsList");
			
			// Header and row are filled in the same pass over one map, so their columns always
			// line up.
			Map<String, SimpleFieldValue> fieldValueMap = lie.getFields();
			
			List<String> currentRow = new LinkedList<String>();
			currentRow.add(String.valueOf(list.isDocumentLibrary()));
			currentRow.add(versionInfo);
			
			Iterator<Map.Entry<String, SimpleFieldValue>> fieldValueIterator = fieldValueMap.entrySet().iterator();
			while(fieldValueIterator.hasNext())
			{
				Map.Entry<String, SimpleFieldValue> fieldValueEntry = fieldValueIterator.next();
				
				SimpleFieldValue fifo = fieldValueEntry.getValue();
				
				headerRow.add(fieldValueEntry.getKey());
				currentRow.add(fifo.getValue());
			}
			
			// Add header row as index 0 item
			dataRow.add(headerRow);
			dataRow.add(currentRow);
		}
		
		return dataRow;
	}
	
	/**
	 * Appends rows to a CSV file and writes the header only when the file is new. A new file also
	 * adds one to both the expected and restored file counts, since the CSV is an extra output.
	 * The header row at index 0 is removed from dataRows in both cases, so the caller's list is
	 * modified and must always carry a header first. In each row, every field but the last goes
	 * through writeField and the last through writeLastField.
	 */
	private void writeRows(RestoreContext context, File targetFile, List<List<String>> dataRows) throws IOException
	{
		FileWriter fw = null;
		CsvWriter csvWriter = null;
		try
		{
			if(FileUtil.exists(targetFile))
			{
				// Append mode lets every item of the same list add to one file.
				fw = new FileWriter(targetFile, true);
				csvWriter = new CsvWriter(fw);
			}
			else
			{
				context.progress.updateFileCount(RestoreProgressManager$CTRL.ADD, 1L);
				// Plus 1 target restore record for CSV file
				context.progress.updateRestoredFileCount(RestoreProgressManager$CTRL.ADD, 1L);
				
				fw = new FileWriter(targetFile);
				csvWriter = new CsvWriter(fw);
				
				// Write out header
				List<String> headerRow = dataRows.get(0);
				for(int i = 0; i < headerRow.size(); i++)
				{
					if(i < headerRow.size() - 1)
					{
						csvWriter.writeField(headerRow.get(i));
					}
					else
					{
						csvWriter.writeLastField(headerRow.get(i));
					}
				}
			}
			
			// Remove header row
			dataRows.remove(0);
			
			// Write out data row
			for(List<String> dataRow : dataRows)
			{
				for(int i = 0; i < dataRow.size(); i++)
				{
					if(i < dataRow.size() - 1)
					{
						csvWriter.writeField(dataRow.get(i));
					}
					else
					{
						csvWriter.writeLastField(dataRow.get(i));
					}
				}
			}
		}
		finally
		{
			// Flushing comes before closing, and the nested finally closes the FileWriter even if
			// flushing throws.
			try
			{
				if(csvWriter != null)
				{
					csvWriter.flush();
				}
			}
			finally
			{
				if(fw != null)
				{
					fw.close();
				}
			}
		}
	}
}
