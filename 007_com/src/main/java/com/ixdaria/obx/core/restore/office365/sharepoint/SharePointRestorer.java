/*
 * Routes each entry of a SharePoint backup to a local restore. Folders become folder restore
 * tasks, raw and history files become download tasks, and list-item metadata is flattened into
 * rows appended to one CSV per list. restore is the per-entry entry point, and restoreToFile is a
 * direct path that hands back a download task. Every destination comes from getTargetFile, which
 * maps backup paths through pathMappings, strips excluded folder types and can flatten them.
 * listInfoCache carries each list's definition and CSV target across calls, so later items of the
 * same list append to the same CSV.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointPathUtil;
import com.ixdaria.afc.cloud.office365.sharepoint.element.AttachmentsElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.DeserializeInfo;
import com.ixdaria.afc.cloud.office365.sharepoint.element.ItemVersionElement;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.CsvWriter;
import com.ixdaria.obx.core.backup.office365.sharepoint.Office365SharePointOnlineBackupMgr;
import com.ixdaria.obx.core.restore.file.DownloadTask;
import com.ixdaria.obx.core.restore.file.FileRestoreSession;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.RestoreProgressManager.CTRL;
import com.ixdaria.obx.core.restore.file.FileRestoreOption;
import com.ixdaria.obx.core.restore.file.FileRestorer;
import com.ixdaria.obx.core.restore.file.ifdv3.FileRestoreSet;
import com.ixdaria.obx.core.restore.file.ifdv3.FolderRestoreSet;
import com.renronor.share.L;
import com.renronor.share.ListItem;
import com.renronor.share.P;
import com.renronor.share.Q;
import com.renronor.share.af;
import com.renronor.share.am;
import com.renronor.share.aq;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

public class SharePointRestorer implements Constant
{
   /**
    * Folder types stripped from a history file's restore path; unlike the raw list, this also
    * drops META_HIDDEN_FOLDER segments.
    */
   private static final List<FolderType> historyFolderTypes = Arrays.asList(FolderType.LIST_ITEM, 
                                                                            FolderType.META_FOLDER,
                                                                            FolderType.META_HIDDEN_FOLDER);
   
   /**
    * Folder types stripped from the restore path of raw files, folders and list folders.
    */
   private static final List<FolderType> rawFolderTypes = Arrays.asList(FolderType.LIST_ITEM, 
                                                                        FolderType.META_FOLDER);

   private SharePointRestoreUtils restoreUtils;
   /**
    * Keyed by list ID and filled lazily by getListInfo; an entry is only stored once the list
    * definition and its target path have both resolved.
    */
   private Map<String, ListInfo> listInfoCache = new HashMap<String, ListInfo>();
   /**
    * Backup path prefix mapped to a replacement prefix; null or empty leaves every path unchanged
    * in getRestorePath.
    */
   private Map<String, String> pathMappings;
   private Map<String, String> pathReplacements = new HashMap<String, String>();

   public SharePointRestorer(SharePointRestoreUtils restoreUtils, Map<String, String> pathMappings)
   {
      super();
      this.restoreUtils = restoreUtils;
      this.pathMappings = pathMappings;
   }
   
   /**
    * Folders are restored only when their path splits on '/' into more than two parts and is not a
    * hidden dependency path. Files are dispatched on their ext type. A HISTORY_FILE seen while
    * history is disabled matches no branch and is counted as removed.
    */
   public void restore(FileRestoreOption option, RestoreLocation.Office365SharePointOnline.UserOptions userOption, FileRestoreSession frs, BackupFile bFile)
   {
      if (bFile.isDir())
      {
         String bfp = bFile.getFullPath();
         
         // 1 - Exclude folder for CSOM path or file path
         // 2 - Exclude hidden folder in CSOM path
         if (StringUtil.split(bfp, "/").length > 2 && !FolderType.isHiddenDependencyPath(bfp))
         {
            restoreDirectory(userOption, frs, bFile);
         }
      }
      else
      {
         String extType = bFile.getExtType();
         
         if (FileType.RAW_FILE.name().equals(extType))
         {
            restoreFileContent(option, userOption, frs, bFile, null, rawFolderTypes);
         }
         else if (FileType.HISTORY_FILE.name().equals(extType) && restoreUtils.isHistoryEnabled())
         {
            restoreFileContent(option, userOption, frs, bFile, getHistoryFileName(bFile), historyFolderTypes);
         }
         else if (FileType.METADATA.name().equals(extType))
         {
            restoreListItem(option, userOption, frs, bFile);
         }
         else
         {
            // Entries that are not restored still have to leave the progress totals, so their
            // count and size are taken back out.
            reportRemoved(option, bFile);
         }
      }
   }
   
   /**
    * Removes one file and the entry's backup size from the expected totals, so that skipped
    * entries do not stay in the work left.
    */
   private void reportRemoved(
	         FileRestoreOption option,
	         BackupFile bFile)
   {
	   option.progressManager.updateTotalFiles(CTRL.REMOVE, 1);	      
	   option.progressManager.updateTotalSize(CTRL.REMOVE, FileRestorer.getBackupSize(option.restoreSet, bFile));   
   }
   
   /**
    * Simulation creates no task at all. A null target means the entry is an excluded type or a
    * personal site path, and it is skipped without error. Otherwise the folder set is registered
    * as a task on the session, and a missing session or task is fatal.
    */
   private void restoreDirectory(RestoreLocation.Office365SharePointOnline.UserOptions userOption, FileRestoreSession frs, BackupFile bFile)
   {
      if (userOption.isSimulation())
      {
         return;
      }

      File target = getTargetFile(userOption, bFile, null, rawFolderTypes, frs);
      
      if (target == null)
      {
         return;
      }

      RestoreFile rFile = new RestoreFile(bFile);

      FolderRestoreSet task = restoreUtils.restoreFolder(rFile, target);

      if (frs != null && task != null)
      {
         frs.addTask(task);
      }
      else
      {
         throw new RuntimeException("[LocalRestoreManager.doRestoreDirectory] Fail to restore folder '" + bFile.getFullPath() + "'");
      }
   }
   
   /**
    * name, when not null, replaces the last segment of the restore path; history files use this
    * for their versioned name. The download set is attached with addListener, where folders use
    * addTask.
    */
   private void restoreFileContent(FileRestoreOption option, RestoreLocation.Office365SharePointOnline.UserOptions userOption, FileRestoreSession frs, BackupFile bFile, String name, List<FolderType> excludedFolderType)
   {
      if (bFile.isDir())
      {
         throw new RuntimeException("[LocalRestoreManager.doRestoreFile] Directory is not supported '" + bFile.getFullPath() + "'");
      }

      if (userOption.isSimulation())
      {
         return;
      }

      File target = getTargetFile(userOption, bFile, name, excludedFolderType, frs);

      if (target == null)
      {
         return;
      }

      RestoreFile rFile = new RestoreFile(bFile);

      FileRestoreSet task = restoreUtils.downloadFile(rFile, target);

      if (frs != null && task != null)
      {
         frs.addListener(task);
      }
      else
      {
         throw new RuntimeException("[LocalRestoreManager.doRestoreFile] Fail to download file '" + bFile.getFullPath() + "'");
      }
   }
   
   /**
    * Writes one list item's field values as CSV rows under its list's target folder. Flat
    * restores, restores to the original location, metadata types other than list folder or file
    * items, and items that fail to deserialize are all just taken out of the totals. A list whose
    * definition cannot be resolved aborts with an exception.
    */
   private void restoreListItem(FileRestoreOption option, RestoreLocation.Office365SharePointOnline.UserOptions userOption, FileRestoreSession frs, BackupFile bFile)
   {
      if (bFile.isDir())
      {
         throw new RuntimeException("[LocalRestoreManager.doRestoreListItem] Directory is not supported '" + bFile.getFullPath() + "'");
      }

      if (userOption.isFlatRestore() || option.getRestoreLocation().isOriginalLocation())
      {
         reportRemoved(option, bFile) ;
         return;
      }

      // The metadata type is read from the file name once its type prefix has been removed.
      MetaDataType type = MetaDataType.parseMetaDataTypeByFileName(FileType.removePrefix(bFile.getName()));

      if (MetaDataType.LIST_FOLDER_ITEM != type &&
          MetaDataType.LIST_FILE_ITEM   != type)
      {
    	 reportRemoved(option, bFile) ;
         return;
      }
    	  
      DeserializeInfo listItemElement = restoreUtils.getElement(frs, bFile, ListItem.class);
      
      if (listItemElement == null)
      {
    	 reportRemoved(option, bFile) ;
         return;
      }

      ListInfo listInfo = getListInfo(userOption, frs, bFile);
      
      if (listInfo == null)
      {
         throw new RuntimeException("[LocalRestoreManager.doRestoreListItem] Fail to get list info from '" + bFile.getFullPath() + "'");
      }

      File csv;
      
      // In simulation the CSV goes through restoreUtils.toLocalFile with only the CSV file's name,
      // rather than using the list's computed CSV path.
      if (userOption.isSimulation())
      {
         csv = restoreUtils.toLocalFile(listInfo.csvFile.getName());
      }
      else
      {
         csv = listInfo.csvFile;
      }

      // FileWriter cannot create missing parent folders, so they must exist before writeCsv opens
      // the file.
      FileUtil.ensureParentDirExistence(csv);

      List<List<String>> values = getListItemFieldValues(option, frs, listInfo.listDefinition, (ListItem)listItemElement.getEntity(), bFile);
      
      writeCsv(option, csv, values);
      
      // The metadata entry leaves the expected file count, and its actual size is counted as
      // processed. The CSV file itself is counted in writeCsv, and only when it is first created.
      option.progressManager.updateTotalFiles(CTRL.REMOVE, 1);
      option.progressManager.updateProcessedSize(CTRL.ADD, FileRestorer.getActualSize(bFile));
   }
   
   /**
    * Climbs from the file's own path toward the root until a folder name parses as LIST_ITEM. That
    * folder's name without its prefix gets '_v' plus am.b of the file's name inserted before the
    * last dot. For example, 'Report.docx' with version part X gives 'Report_vX.docx', and 'a.b.c'
    * gives 'a.b_vX.c'. A name with no dot simply has '_vX' appended. If no ancestor is a list
    * item, an exception is thrown.
    */
   private String getHistoryFileName(BackupFile bFile)
   {
      String bfp = bFile.getFullPath();
      
      while (bfp != null && !"".equals(bfp))
      {
         String folderPath = FileUtil.getName(bfp);
         FolderType ft = FolderType.parseFolderTypeByFolderName(folderPath);
         
         if (FolderType.LIST_ITEM == ft)
         {
            String vs = "v" + am.b(FileType.removePrefix(bFile.getName()));
            String fn = FolderType.removePrefix(folderPath);
            
            if ("".equals(fn))
            {
               // An empty folder name is returned as is, with no version suffix.
               return fn;
            }
            
            int idx0 = fn.lastIndexOf(".");
            String ext = "";
            
            if (idx0 >= 0)
            {
               ext = fn.substring(idx0);
               fn = fn.substring(0, idx0);
            }
            
            fn = fn + "_" + vs + ext;
            
            return fn;
         }
         
         bfp = FileUtil.getParent(bfp);
      }
      
      throw new RuntimeException("[LocalRestoreManager.getHistoryFileName] Fail to get history file name from '" + bFile.getFullPath() + "'");
   }
   
   /**
    * Tests the file's own path first, then each parent, and returns the backup entry of the
    * nearest one whose name parses as ft. If the walk reaches null or an empty path, it throws.
    */
   private BackupFile getParentFolderBackupFile(BackupFile bFile, FolderType ft)
   {
      String bfp = bFile.getFullPath();
      
      while (bfp != null && !"".equals(bfp))
      {
         FolderType foundFt = FolderType.parseFolderTypeByFolderName(FileUtil.getName(bfp));
         
         if (ft == foundFt)
         {
            return restoreUtils.getBackupFile(bfp);
         }

         bfp = FileUtil.getParent(bfp);         
      }

      throw new RuntimeException("[LocalRestoreManager.getParentFolderBackupFile] Fail to get parent backup file from '" + bFile.getFullPath() + "' (" + ft.getName() + ")");
   }

   /**
    * Builds the ListInfo from the LIST ancestor folder: its list-definition metadata file is
    * deserialized as af, and the folder's target path is resolved with the raw exclusions. When
    * any step yields null, nothing is cached and the next item of the same list tries again.
    */
   private ListInfo getListInfo(RestoreLocation.Office365SharePointOnline.UserOptions userOption, FileRestoreSession frs, BackupFile bFile)
   {
      ListInfo listInfo = listInfoCache.get(bFile.getListID());
      
      if (listInfo == null)
      {
         BackupFile listBFile = getParentFolderBackupFile(bFile, FolderType.LIST);
         
         if (listBFile != null)
         {
            BackupFile listDefBFile = restoreUtils.getBackupFile(PathHelper.getMetaDataPath(listBFile.getFullPath(), MetaDataType.LIST));
         
            if (listDefBFile != null)
            {
               DeserializeInfo listDefElement = restoreUtils.getElement(frs, listDefBFile, af.class);
               
               if (listDefElement != null)
               {
                  File listPath = getTargetFile(userOption, listBFile, null, rawFolderTypes, frs);
                  
                  if (listPath == null)
                  {
                     return null;
                  }
                  
                  listInfo = new ListInfo((af)listDefElement.getEntity(), listPath);
                  
                  listInfoCache.put(bFile.getListID(), listInfo);
               }
            }
         }
      }
      
      return listInfo;
   }
   
   /**
    * The order matters. Mapping and folder exclusion run on the backup path. The name substitution
    * comes before flattening, so a flat history restore keeps its versioned name. The
    * personal-site check looks at the final restore path, just before it becomes a local file.
    * Returns null for entries that must not be restored.
    */
   private File getTargetFile(RestoreLocation.Office365SharePointOnline.UserOptions userOption, BackupFile bFile, String name, List<FolderType> excludedFolderType, FileRestoreSession frs)
   {
   	   if (bFile == null)
   	   {
   		   throw new IllegalArgumentException("[LocalRestoreManager.getTargetFile] BackupFile is null");
   	   }
   	   
       String bfp = bFile.getFullPath();
       String et = bFile.getExtType();
    		   
	   // do not restore ListItem, MetaFolder and dependency link types
	   if (FolderType.LIST_ITEM.name().equals(et) ||
	       FolderType.META_FOLDER.name().equals(et) ||
	       FolderType.META_HIDDEN_FOLDER.name().equals(et) ||
	       FolderType.DEPENDENCY_LINK.name().equals(et) ||
	       FileType.DEPENDENCY_LINK.name().equals(et))
	   {
	      frs.logInfo("[LocalRestoreManager.getTargetFile] Un-expected type '" + bfp + "' (" + et + ")");

	      return null;
	   }

	   // Map the path to restore
	   String path = getRestorePath(bFile);

	   try
	   {
		   // excludeFolders drops the path segments whose folder type is in excludedFolderType;
		   // its failure and a null result both abort the restore of this entry.
		   path = SharePointPathUtil.excludeFolders(path, null, null, excludedFolderType, false);
	   }
	   catch (CloudException e)
	   {
		   throw new RuntimeException("[LocalRestoreManager.getTargetFile] Failed to exclude folders" +
				   " from path '" + bfp + "'. Reason=" + e.getMessage(), e);
	   }
   	   
   	   if (path == null)
   	   {
   		   throw new RuntimeException("[LocalRestoreManager.getTargetFile] " +
   				   "Failed to restore from path '" + bfp + "'");
   	   }
   	   
       // Only the last path segment is replaced. The parent is joined to the new name with the
       // separator FileUtil reports for this path, and a path with no parent becomes just the
       // name.
       if (name != null)
       {
          String parent = FileUtil.getParent(path);

          if (parent != null)
          {
             path = parent + FileUtil.getFileSeparatorString(path) + name;
          }
          else
          {
             path = name;
          }
       }
   	   
       // Flat restore keeps only the last segment, so every entry lands directly under the restore
       // root.
       if (userOption.isFlatRestore())
       {
          path = FileUtil.getName(path);
       }

       path = PathHelper.toRestorePath(path);

       // Runs after toRestorePath, so the keys in pathReplacements are matched against
       // restore-form paths.
       path = PathHelper.applyReplacements(path, pathReplacements);

       if (Office365SharePointOnlineBackupMgr.isPersonalSitePath(path))
       {
      	 frs.logInfo("Skipping '" + bfp + "' (" + path + ") because it is a personal site path");
      	 return null;
       }
       
       return restoreUtils.toLocalFile(path);
   }
   
   /**
    * Tries the full path first and then each parent, so the deepest mapped ancestor wins. For
    * example, a mapping of '/s/lib' to '/t' turns '/s/lib/a/b.txt' into '/t' + '/a/b.txt', because
    * the suffix after the matched prefix is kept verbatim.
    */
   private String getRestorePath(BackupFile bFile)
   {
      String bfp = bFile.getFullPath();

      // Check if there is path mapping
      if (pathMappings != null && pathMappings.size() > 0)
      {
         // Try to find the backup file path
         String p = bfp;

         while (p != null)
         {
            // Use the backup file path as key to find if there is path mapping
            String mappedPath = pathMappings.get(p);

            if (mappedPath != null)
            {
               // Map the path if there is a path mapping
               return mappedPath + bfp.substring(p.length());
            }

            // Go up to find if the parent path is mapped
            p = FileUtil.getParent(p);
         }
      }

      return bfp;
   }

   /**
    * Returns a header row followed by data rows, with the header always at index 0, which writeCsv
    * relies on. The first two columns are the list's B() value and the attachments JSON. When
    * list.i() holds, there is one row per version path, with item.D() appended as the last one.
    * Otherwise a single row is built from item.z().
    */
   private List<List<String>> getListItemFieldValues(FileRestoreOption option, FileRestoreSession frs, af list, ListItem item, BackupFile bFile)
   {
      if (bFile.isDir())
      {
         throw new RuntimeException("[LocalRestoreManager.getListItemFieldValues] Directory is not supported '" + bFile.getFullPath() + "'");
      }

      String atts = "[]";
      
      // Otherwise the attachments column stays '[]'. Each attachment in the folder next to the
      // item becomes a JSON object holding its display name, its mapped backup path and the
      // restore form of that path.
      if (list.g() && item.s())
      {
         String folderPath = FileUtil.getParent(bFile.getFullPath()) + "/" + AttachmentsElement.getFolderName(item.o());
         Collection<BackupFile> bFiles = restoreUtils.listFilesInFolder(folderPath);
         
         JSONArray ary = new JSONArray();
         
         for (BackupFile tFile : bFiles)
         {
            JSONObject obj = new JSONObject();
            obj.put("Name", tFile.getDisplayName());
            String fullPath = getRestorePath(tFile);
            obj.put("SelectionPath", fullPath);
            obj.put("RestorePath", PathHelper.toRestorePath(fullPath));
            ary.put(obj);
         }
         
         atts = ary.toString();
      }
      
      List<List<String>> records = new LinkedList<List<String>>();
      List<String> record = null;
      List<String> header = new LinkedList<String>();
      
      List<String> versionPaths = item.E();
      
      if (list.i())
      {
         versionPaths.add(item.D());
         
         for (String versionPath : versionPaths)
         {
            // When item.H() holds, the version element is read from the restore set and applied to
            // the item before its values are taken. Any failure, whether a missing file, a null
            // element or a thrown error, logs a warning and skips that version's row.
            if (item.H())
            {
               String versionItemPath = FileUtil.getParent(bFile.getFullPath()) + ItemVersionElement.getVersionPath(versionPath);
               aq version = null;
               String nullReason = null;
               
               try
               {
                  RestoreFile versionFile = option.restoreSet.getFile(versionItemPath);
                  DeserializeInfo versionElement = versionFile != null ? restoreUtils.getElementWithMode(frs, versionFile, aq.class, IRestoreUtils.GetDeserializeInfoMode.ENTITY_ONLY) : null;
                  version = versionElement != null ? ((aq)versionElement.getEntity()) : null;
                  
                  if (version == null)
                  {
                     nullReason = "RestoreFile not found";
                  }
               }
               catch (Throwable e)
               {
                  if (version == null)
                  {
                     nullReason = e.toString();
                  }
               }
               
               
               if (version == null)
               {
                  frs.logWarning("Failed to get item version from '" + versionItemPath + "'. Reason=" + nullReason);
                  continue;
               }
               
               item.a(version);
            }
            
            Map<String, L> values = item.g(versionPath).a();
            
            // Header columns are taken only from the keys of the item.D() version, so other
            // versions are written in their own key order without headers of their own.
            if (versionPath.equals(item.D()))
            {
               header.add("DocumentLibrary");
               header.add("AttachmentsList");
               header.addAll(new LinkedList<String>(values.keySet()));
            }
            
            record = new LinkedList<String>();
            record.add(String.valueOf(list.B()));
            record.add(atts);
            
            for (Map.Entry<String, L> entry : values.entrySet())
            {
               // Q values use d(). A P whose a() equals SP.ContentTypeId, ignoring case,
               // contributes its StringValue. A user or lookup value contributes its LookupValue,
               // and any other P gives an empty cell. Everything else is written with toString.
               if (entry.getValue() instanceof Q)
               {
                  record.add(((Q)entry.getValue()).d());
               }
               else if (entry.getValue() instanceof P)
               {
                  P userValue = (P)entry.getValue();
                  L tValue = null;
                  
                  if (userValue.a().equalsIgnoreCase("SP.ContentTypeId"))
                  {
                     tValue = userValue.b("StringValue");
                  }
                  else if (userValue.a().equalsIgnoreCase("SP.FieldUserValue") ||
                           userValue.a().equalsIgnoreCase("SP.FieldLookupValue"))
                  {
                     tValue = userValue.b("LookupValue");
                  }
                  
                  record.add(tValue != null ? tValue.toString() : "");
               }
               else
               {
                  record.add(((L)entry.getValue()).toString());
               }
            }
            
            records.add(record);
         }//end loop through any version
         
         // The version rows are collected first and the header is put in front of them at the end,
         // because the header is only filled in while looping.
         records.add(0, header);
      }
      else
      {
         header.add("DocumentLibrary");
         header.add("AttachmentsList");

         Map<String, Q> fieldValues = item.z();
         
         record = new LinkedList<String>();
         record.add(String.valueOf(list.B()));
         record.add(atts);
         
         for (Map.Entry<String, Q> fieldEntry : fieldValues.entrySet())
         {
            Q fieldValue = fieldEntry.getValue();
            String fieldName = fieldEntry.getKey();
            header.add(fieldName);
            record.add(fieldValue.d());
         }
         
         records.add(header);
         records.add(record);
      }
      
      return records;
   }
   
   /**
    * SneakyThrows lets IOException from the writers pass up unchecked. When the CSV already
    * exists, rows are appended without a header. When it is new, the file is created and counted
    * as one added and processed file, and the header is written. records.remove(0) then drops the
    * header from the caller's list in both cases before the data rows are written.
    */
   @SneakyThrows
   private void writeCsv(FileRestoreOption option, File csv, List<List<String>> records)
   {
      FileWriter fw = null;
      CsvWriter csvw = null;

      try
      {
         if (FileUtil.exists(csv))
         {
            fw = new FileWriter(csv, true);
            csvw = new CsvWriter(fw);
         }
         else
         {
            
            option.progressManager.updateTotalFiles(CTRL.ADD, 1);
            option.progressManager.updateProcessedFiles(CTRL.ADD, 1);
      	  
            fw = new FileWriter(csv);
            csvw = new CsvWriter(fw);
            
            List<String> header = records.get(0);

            // Every field except the last goes through writeFieldSilently, and the last one
            // through writeLine to end the row. An empty header writes nothing.
            for (int i = 0; i < header.size(); i++)
            {
               if (i < header.size() - 1)
               {
                  csvw.writeFieldSilently(header.get(i));
               }
               else
               {
                  csvw.writeLine(header.get(i));
               }
            }
         }

         records.remove(0);
         
         for (List<String> entireRecord : records)
         {
            for (int j = 0; j < entireRecord.size(); j++)
            {
               if (j < entireRecord.size() - 1)
               {
                  csvw.writeFieldSilently(entireRecord.get(j));
               }
               else
               {
                  csvw.writeLine(entireRecord.get(j));
               }
            }
         }
      }
      finally
      {
         // The CSV writer is closed before the underlying FileWriter, and each only if it was
         // opened.
         if (csvw != null)
         {
            csvw.closeWriter();
         }
         
         if (fw != null)
         {
            fw.close();
         }
      }
   }
   
   /**
    * True only for raw files, and for history files while history is enabled. These are exactly
    * the types restoreToFile can turn into a download task.
    */
   public boolean isSupportedExtType(String extType)
   {
      if (FileType.RAW_FILE.name().equals(extType))
      {
         return true;
      }
      
      if (FileType.HISTORY_FILE.name().equals(extType) && restoreUtils.isHistoryEnabled())
      {
         return true;
      }
      
      return false;
   }
   
   /**
    * Uses the same target rules as restore for raw and history files, but returns the download
    * task instead of registering it on the session. It does not check simulation mode. Other
    * types, and entries whose target is null, return null.
    */
   public DownloadTask restoreToFile(RestoreLocation.Office365SharePointOnline.UserOptions userOption, FileRestoreSession frs, RestoreFile rFile)
   {
      String extType = rFile.getExtType();
      
      if (FileType.RAW_FILE.name().equals(extType))
      {
         File target = getTargetFile(userOption, rFile, null, rawFolderTypes, frs);
         
         if (target != null)
         {
            FileRestoreSet task = restoreUtils.downloadFile(rFile, target);
            
            return task.getDownloadTask();
         }
      }
      else if (FileType.HISTORY_FILE.name().equals(extType) && restoreUtils.isHistoryEnabled())
      {
         File target = getTargetFile(userOption, rFile, getHistoryFileName(rFile), historyFolderTypes, frs);
         
         if (target != null)
         {
            FileRestoreSet task = restoreUtils.downloadFile(rFile, target);
            
            return task.getDownloadTask();
         }
      }
      
      return null;
   }
}
