/*
 * Builds restore listings over the index of one cloud: the days and times of backup versions, and
 * the files under a restore path. Day and time lists both start from listBackupVersions, group
 * version names by their yyyy-MM-dd prefix and are sorted with the descending comparators declared
 * here. File listings go through collectRestoreFiles, which picks a source from the shape of the
 * listing path ("Office 365" Groups or Chats paths, chat space paths, or the index's general
 * listFiles) while holding the index lock, then rewrites each result's paths for the target and
 * search path. The static builders each create a fresh RuntimeContext and submit one
 * DeleteAllFilesCmd per destination, while startRestoreListTask and stopTasks share the queue
 * owned by the instance.
 */
package com.ixdaria.obx.core.restore;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.bfs.BackupFileSearchResult;
import com.ixdaria.afc.bfs.BfsConstants;
import com.ixdaria.afc.bfs.DatabaseBackupFileIterator;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.RestoreTime;
import com.ixdaria.afc.bfs.cloud.CloudBackupFileIndex;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.bfs.db.sqlite.filter.Constant;
import com.ixdaria.afc.bfs.db.sqlite.filter.FilterItem;
import com.ixdaria.afc.bfs.db.sqlite.filter.SqlFilterSet2;
import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.google.workspace.PathUtil;
import com.ixdaria.afc.cloud.google.workspace.chat.ChatPathUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.RuntimeContext;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.cbs.DeleteAllFilesCmd;
import com.ixdaria.cbs.DeleteBackupFilesCmd;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.action.restore.file.RestoreDestinationCmd;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.profile.CloudFileFilterHolder;
import com.ixdaria.obx.core.profile.GwsFileFilter;
import com.ixdaria.obx.core.profile.LazyFilterSet;
import com.ixdaria.obx.core.profile.Office365FileFilter;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.profile.SqlColumnFilter;
import com.ixdaria.obx.core.restore.file.EntryList;
import com.ixdaria.obx.core.restore.file.NamedHandle;
import com.ixdaria.obx.core.restore.file.NamedPath;
import com.ixdaria.obx.core.restore.file.PathList;
import com.ixdaria.obx.core.restore.file.RestoreDateEntry;
import com.ixdaria.obx.core.restore.file.RestoreDateList;
import com.ixdaria.obx.core.restore.file.RestoreTargetEntry;
import com.ixdaria.obx.core.restore.file.RestoreTargetList;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class RestoreListUtil implements BfsConstants
{
   /**
    * Shared comparators for the day and time lists; both have no state and order by name
    * descending, ignoring case.
    */
   public static final Comparator<NamedHandle> nameComparator = new NameComparator(); 
   public static final Comparator<NamedPath> pathComparator = new PathComparator();
   
   /**
    * Set once when the class loads, from a system property; only the text "true", in any case,
    * turns it on.
    */
   private static final boolean DEBUG;
   static
   {
      String sV = System.getProperty("com.ixdaria.cloudbacko.core.action.RestoreListUtil.debug");
      DEBUG = "true".equalsIgnoreCase(sV)? true: false;
   }
   
   /**
    * Supplies the index (getCloudBasic), backup set and destination for every instance method; it
    * is never null after construction.
    */
   private RemoteBDB$Cloud cloud;
   /**
    * Queue owned by this instance, fed by startRestoreListTask and stopped by stopTasks; the
    * static builders use their own queues instead.
    */
   private RuntimeContext taskQueue = new RuntimeContext(1);
   
   public RestoreListUtil(RemoteBDB$Cloud cloud)
   {
      // A null cloud is rejected here, so the instance methods dereference it without further
      // checks.
      if(cloud == null)
      {
         throw new RuntimeException("[RestoreListUtil] RemoteBDB$Cloud cannot be null.");
      }
      this.cloud = cloud;
   }

   public List<String> listRestoreDates()
   {
      return cloud.getCloudBasic().listJobNames(false);
   }
   
   /**
    * The versions that buildRestoreList and buildRestoreTimeList work from; both handle a null
    * list as having no versions.
    */
   public List<RestoreTime> listBackupVersions()
   {
      return cloud.getCloudBasic().getVisibleJobs();
   }

   /**
    * Same as buildRestoreList(true), so deleted versions are included.
    */
   public EntryList getRestoreList()
   {
      return buildRestoreList(true);
   }
   
   /**
    * Return a New EntryList containing the restore dates
    * for the cloud.
    * @return EntryList
    */
   public EntryList buildRestoreList(boolean bIncludeDeleted)
   {
      // Holds one NamedHandle per day, named by the first ten characters (yyyy-MM-dd) of a version
      // name.
      EntryList restoreDates = new EntryList(10, 100);
      List<RestoreTime> backupVersions = listBackupVersions();
      final String DATE_FORMAT = "yyyy-MM-dd-HH-mm-ss";
      RestoreTime latestBackupVersion = null;
      if(backupVersions != null)
      {
         for(RestoreTime rt : backupVersions)
         {
            String time = rt.getName();
            // When the parse gives null, the version is skipped entirely and does not count toward
            // the latest-version fallback either.
            Date date = DateUtil.parse(time, DATE_FORMAT);
            if(date != null)
            {
               // The latest version is tracked before the deleted filter, so a deleted version can
               // still become the fallback entry below.
               if(latestBackupVersion == null || latestBackupVersion.compareTo(rt) < 0)
               {
                  latestBackupVersion = rt;
               }

               // skip deleted versions unless they are requested
               if(!bIncludeDeleted && rt.isDeleted())
               {
                  continue;
               }
               
               // Day key: a name of the form yyyy-MM-dd-HH-mm-ss gives yyyy-MM-dd, so all versions
               // of one day share a single entry.
               String date1 = time.substring(0, 10);                 
               NamedHandle nh = new NamedHandle(date1, rt);
               NamedHandle nh2 = restoreDates.findEntry(nh);
               
               // When the day already has an entry, that entry is kept, except that a deleted one
               // is dropped as soon as a live version of the same day turns up; so a day shows a
               // deleted version only when every listed version of that day is deleted.
               if(nh2 != null && nh2.getHandle().isDeleted() && !rt.isDeleted())
               {
                  restoreDates.remove(nh2);
                  nh2 = null;
               }

               if(nh2 == null)
               {
                  restoreDates.addEntry(date1, rt);
                  nh2 = restoreDates.findEntry(nh);
               }
            } 
         } 
      } 
      
      // With nothing listed (no versions, none parseable, or all deleted and excluded), one entry
      // is still added: the day of the latest version, rebuilt by name with RestoreTime.of, or the
      // pseudo-day "Current" when no name parsed.
      if(restoreDates.size() == 0)
      {
         if(latestBackupVersion != null)
         {
            restoreDates.addEntry(latestBackupVersion.getName().substring(0, 10), RestoreTime.of(latestBackupVersion.getName()));
         }
         else
         {
            restoreDates.addEntry("Current", RestoreTime.of("Current"));            
         }
      }
      // Descending string order on yyyy-MM-dd names puts later days first.
      Collections.sort(restoreDates, nameComparator);
      return restoreDates;
   }

   /**
    * The restore dates as the file restorer lists them (008 JFileRestorer.loadRestoreDates): one
    * entry per day of buildRestoreList, newest first; the detail is the job that deleted the day's
    * version (null for a version in retention).
    */
   public RestoreDateList getRestoreDateList(boolean bIncludeDeleted)
   {
      RestoreDateList dates = new RestoreDateList();
      for (NamedHandle nh : buildRestoreList(bIncludeDeleted))
      {
         // A null handle gives a null detail instead of failing.
         dates.add(new RestoreDateEntry(nh.getName(), nh.getHandle() != null ? nh.getHandle().getDeletedByJob() : null));
      }
      return dates;
   }

   /**
    * The backup versions of one day as the file restorer lists them (008 JFileRestorer.loadTargets):
    * path = the version ("yyyy-MM-dd-HH-mm-ss", the restore target), time = "HH-mm-ss", detail = the
    * job that deleted the version (null for a version in retention); the order of buildRestoreTimeList.
    */
   public RestoreTargetList getRestoreTargetList(String dateString, boolean bIncludeDeleted)
   {
      RestoreTargetList targets = new RestoreTargetList();
      for (NamedPath np : buildRestoreTimeList(dateString, bIncludeDeleted))
      {
         // Name, path and deleting job are copied from each time entry in the order the list
         // already has.
         targets.add(new RestoreTargetEntry(np.getName(), np.getPath(), np.getHandle() != null ? np.getHandle().getDeletedByJob() : null));
      }
      return targets;
   }

   /**
    * Deleted versions are included.
    */
   public PathList buildRestoreTimeList(String dateString)
   {
      return buildRestoreTimeList(dateString, true);
   }
   
   public PathList buildRestoreTimeList(String dateString, boolean bIncludeDeleted)
   {
      // Each entry pairs the full version name (day plus "-" plus HH-mm-ss) with its HH-mm-ss part
      // and the version handle.
      PathList restoreTimes = new PathList(10, 100);
      RestoreTime latestBackupVersion = null;
      
      // "Current" is a pseudo-day: it gets one 24-00-00 entry and never reads the version list.
      if("Current".equals(dateString))
      {
         restoreTimes.addEntry(dateString, "24-00-00", RestoreTime.of(dateString));
         return restoreTimes;
      }
      
      // Set only when a live version, or the fallback, is added; it decides which form of the
      // closing 24-00-00 entry is built.
      boolean bAdded = false; // check if something really added
      List<RestoreTime> rvlist = listBackupVersions();
      if(rvlist != null)
      {
         for(RestoreTime rv : rvlist)
         {
            String time = rv.getName();
            
            // Matching is by prefix, so a shorter dateString such as yyyy-MM would take in every
            // version of that month, while substring(11) below still cuts at the fixed day length.
            if(time.startsWith(dateString))
            {
               // The latest matching version is tracked before the deleted filter, so it can serve
               // as the fallback below.
               if(latestBackupVersion == null || latestBackupVersion.compareTo(rv) < 0)
               {
                  latestBackupVersion = rv;
               }
               if(!bIncludeDeleted && rv.isDeleted())
               {
                  continue;
               }
                              
               // substring(11) drops the yyyy-MM-dd- prefix and leaves HH-mm-ss.
               String timeString = time.substring(11);
               restoreTimes.addEntry(dateString + "-" + timeString, timeString, rv);
               if(!rv.isDeleted())
               {
                  bAdded = true;
               }
            } 
         } 
      } 
      // The list can be empty while a latest version exists only when deleted versions are
      // excluded and every version of the day is deleted; that latest one is then added anyway, so
      // the day still gets a real time.
      if(restoreTimes.size() == 0)
      {
         if(latestBackupVersion != null)
         {
            String timeString = latestBackupVersion.getName().substring(11);
            restoreTimes.addEntry(dateString + "-" + timeString, timeString, RestoreTime.of(latestBackupVersion.getName()));
            bAdded = true;
         }
      }
      
      // A 24-00-00 entry is added in every case: with entries but none of them live, it is built
      // with the two-argument RestoreTime.of; otherwise, an empty list included, with the
      // one-argument form.
      String timeString = "24-00-00";
      if(!bAdded && restoreTimes.size() > 0)
      {
         restoreTimes.addEntry(dateString + "-" + timeString, timeString, RestoreTime.of(dateString + "-" + timeString, dateString + "-" + timeString));     
      } else
      {
         restoreTimes.addEntry(dateString + "-" + timeString, timeString, RestoreTime.of(dateString + "-" + timeString));     
      }
      
      // Descending order puts the 24-00-00 entry first, because "24" sorts above every hour from
      // "00" to "23".
      Collections.sort(restoreTimes, pathComparator);
      return restoreTimes;
   }

   /**
    * The file lister names of the restore pages and jobs (RestoreSet.getFileLister().listFiles):
    * the same listing as listRestoreFiles with the same arguments (backup session or job, restored
    * path, listing path, [node type,] target root, select mode).
    */
   public List<RestoreFile> listFiles(String pathName, String restoredPathName, String listingPathName, String target, String pattern)
   {
      return listRestoreFiles(pathName, restoredPathName, listingPathName, target, pattern);
   }

   public List<RestoreFile> listFiles(String pathName, String restoredPathName, String listingPathName, String nodeType, String target, String pattern)
   {
      return listRestoreFiles(pathName, restoredPathName, listingPathName, nodeType, target, pattern);
   }

   /** The filtered form (user filter after the node type), as listRestoreFiles with the same arguments. */
   public List<RestoreFile> listFiles(String pathName, String restoredPathName, String listingPathName, String nodeType,
                                      CloudFileFilterHolder user_filter, String target, String pattern)
   {
      return listRestoreFiles(pathName, restoredPathName, listingPathName, nodeType, user_filter, target, pattern);
   }

   /**
    * Defaults are filled in down the overload chain: nodeType "ALL", then no user filter, then raw
    * true, ending in collectRestoreFiles from row 0 with maxRow -1.
    */
   public List<RestoreFile> listRestoreFiles(String pathName, String restoredPathName, String listingPathName, String target, String pattern) 
   { 
      return listRestoreFiles(pathName, restoredPathName, listingPathName, "ALL", target, pattern);
   }

   public List<RestoreFile> listRestoreFiles(String pathName, String restoredPathName, String listingPathName, String nodeType, String target, String pattern)
   {
      return listRestoreFiles(pathName, restoredPathName, listingPathName, nodeType, null, target, pattern);
   }
   
   public List<RestoreFile> listRestoreFiles(String pathName, String restoredPathName, String listingPathName, String nodeType,
                                             CloudFileFilterHolder user_filter, String target, String pattern)
   {
      return listRestoreFiles(pathName, restoredPathName, listingPathName, nodeType, user_filter, target, pattern, true);
   }
   
   public List<RestoreFile> listRestoreFiles(String pathName, String restoredPathName, String listingPathName, String nodeType,
                                             CloudFileFilterHolder user_filter, String target, String pattern, boolean raw)
   {
      // With startRow 0 and maxRow -1, collectRestoreFiles uses row offset 0 and passes maxRow -1
      // to the listing.
      List<RestoreFile> li = new LinkedList<RestoreFile>();
      
      collectRestoreFiles(pathName, li, restoredPathName, listingPathName, 0, -1, nodeType, user_filter, target, pattern, raw);
      
      return li;
   }

   public int collectRestoreFiles(String pathName, List<RestoreFile> restoreFiles, String restoredPathName, String searchRestorePath, int startRow, int maxRow, String nodeType, CloudFileFilterHolder user_filter, String target, String pattern)
   {
      // raw defaults to true.
      return collectRestoreFiles(pathName, restoreFiles, restoredPathName, searchRestorePath, startRow, maxRow, nodeType, user_filter, target, pattern, true);
   }
   
   /**
    * Appends one RestoreFile per listed backup file to restoreFiles and returns openedRows as the
    * source reports it: searchResult.getCount() for index and chat space listings, and the list
    * size for the "Office 365" Teams lister.
    */
   @SuppressWarnings({"rawtypes", "unchecked"})
   public int collectRestoreFiles(String pathName, List<RestoreFile> restoreFiles, String restoredPathName, String searchRestorePath, 
                                  int startRow, int maxRow, String nodeType, CloudFileFilterHolder user_filter, 
                                  String target, String pattern, boolean raw)
   {
      int restoreFileSize = 0;
      
      BackupFile backupFile = null;
      
      int iOffset = -1;
      int openedRows = 0;
      SqlFilterSet2 sqlCriteria = null;

      // startRow is 1-based and becomes a row offset: startRow 3 with maxRow 50 gives startRow 2
      // and offset 100; startRow 0 or 1 gives offset 0; any maxRow below 0 gives offset 0; a
      // negative startRow gives -1.
      if(startRow < 0)
      {
         iOffset = -1;
      }
      else
      {
         if(startRow > 0)
            startRow--;
         if(maxRow < 0)
            iOffset = 0;
         else
            iOffset = startRow * maxRow;
      }

      BackupSet backupSet     = cloud.getBackupSet();
      String type             = backupSet.getType();

      BackupFileFilter filter = null;
      boolean ignore_delete_condition = true;
      if(user_filter != null)
      {
         String version          = backupSet.getApplicationVersion();
         // The Exchange mail mode is read only for the "Microsoft Exchange Mail (MAPI)" set type;
         // every other type passes null.
         String exchangeServerMailMode = "Microsoft Exchange Mail (MAPI)".equals(type) ? backupSet.getExchangeServerMailMode() : null;
         String cloudFileSrcType = backupSet.getCloudFileSourceType();
         
         filter = user_filter.getFilter(ignore_delete_condition, Locale.US, type, version, exchangeServerMailMode, cloudFileSrcType);
      }
      else
      {
         // Without a user filter a plain BackupFileFilter is used; the Teams and chat space
         // listers apply a date window only when the filter is their own subtype.
         filter = new BackupFileFilter();
      }
      
      CloudBackupFileIndex index = cloud.getCloudBasic();
      
      // A non-empty searchRestorePath is the path actually listed; results are mapped back to
      // restoredPathName further down.
      String listingPath = (searchRestorePath != null && !"".equals(searchRestorePath)) ? searchRestorePath : restoredPathName;
      
      // The holder's cancel flag is copied onto the shared index before the listing and reset to
      // false after it.
      if(user_filter != null) {
         index.setCancelled(user_filter.isCancelled());
      }
      
      List li;

      // Every listing runs under the index lock, so concurrent listings on the same index wait for
      // each other.
      synchronized(index.getLock())
      {
         // The listing path is split on its own separator, and the shape of the segments picks the
         // source.
         String[] paths = StringUtil.split(listingPath, FileUtil.getFileSeparatorString(listingPath));
         if (isSupportedTeamPath(paths))
         {
            li = new ArrayList<RestoreFile>();
            // The Teams lister receives the already decremented startRow, not the computed row
            // offset.
            openedRows = listRestoreTeamFiles(pathName, li, startRow, maxRow, listingPath, paths, filter);
            
         } else if (PathUtil.isChatSpacePath(listingPath)){
            
            // Chat space listing receives the computed row offset iOffset.
            BackupFileSearchResult searchResult = listWorkspaceFiles(pathName, listingPath, filter, iOffset, maxRow, nodeType);
            li = searchResult.getFiles();
            openedRows = (int)searchResult.getCount();
            
         } else {
            // With pattern "ALL", nodeType only decides between DIR and everything else; any other
            // pattern passes nodeType straight to the index.
            if("ALL".equals(pattern))
            {
               boolean isDir = false;
               if(nodeType.equals("DIR")) {
                  isDir = true;
               }
               BackupFileSearchResult searchResult = index.listFiles(listingPath, filter, iOffset, maxRow, "", isDir, "", pathName, false, raw);
               li = searchResult.getFiles();
               openedRows = (int)searchResult.getCount();
            } else
            {
               BackupFileSearchResult searchResult = index.listFiles(pathName, listingPath, filter, iOffset, maxRow, nodeType, raw);
               li         = searchResult.getFiles();
               openedRows = (int)searchResult.getCount();
            }
         }
      }

      // The reset runs outside the lock, and it also runs when no user filter set the flag.
      index.setCancelled(false);
      
      if(li != null)
      {
         Iterator it = li.iterator();
         while(it.hasNext())
         {
            backupFile = (BackupFile)it.next();
            RestoreFile rf = null;
            // Results that are already RestoreFile instances are changed in place; all others are
            // wrapped in a new RestoreFile.
            if(backupFile instanceof RestoreFile)
            {
               rf = (RestoreFile)backupFile;
            } else
            {
               rf = new RestoreFile(backupFile);
            }
                        
            String sourcePath = rf.getFullPath();
            String targetPath = "";
            String fileSeparatorStr = rf.getFileSeparator(type);
            
            // Restore file to different location
            if(!"".equals(target))
            {
               // When target is not the empty string, the source path is rebuilt under the listing
               // path (listing path A, separator /, name f gives A/f), and the file's own full
               // path is kept as its file-system target path.
               String basePath = listingPath;
               // The separator is added only when it is missing, so the joined path never gets it
               // twice.
               if(!listingPath.endsWith(fileSeparatorStr))
                  basePath += fileSeparatorStr;
               sourcePath = basePath + rf.getName();
               rf.setFileSystemObjectTargetPath(rf.getFullPath());
            }
            
            rf.setFullPath(sourcePath);
            // A file is marked not latest only when pattern is "ALL" and the index reports it safe
            // to remove.
            rf.setLatest(!("ALL".equals(pattern) && index.isSafeToRemove(rf)));
            // Maps the searched path back to the restored one: with search path S, restored path R
            // and full path S/a, the full path becomes R/a and S/a is kept as the virtual path.
            if(searchRestorePath != null && !"".equals(searchRestorePath))
            {
               String strRestoredPathName = rf.getFullPath();
               String strNewPath = StringUtil.StringReplace(strRestoredPathName, searchRestorePath, restoredPathName, 1);
               rf.setFullPath(strNewPath);
               rf.setVirtualPath(strRestoredPathName);
            }
            
            restoreFiles.add(rf);
         }
      }
      
      return openedRows;
   }
     
   /**
    * Returns each of the user's backup sets that has at least one destination; the inner loop adds
    * the set at its first destination and breaks, so no set is added twice.
    */
   public static Collection<BackupSet> getBackupSetsWithDestinations(AbstractCommandInfo cmdInfo)
   {
      Collection<BackupSet> backupSetsWithDestinations = new ArrayList<BackupSet>();
      Collection<? extends BackupSet> backupSets = cmdInfo.getUser().getBackupSetList();
      if (backupSets != null && !backupSets.isEmpty())
      {
         for (BackupSet backupSet : backupSets)
         {
            Collection<AbstractDestination> destinations = backupSet.getDestinationSettings().getDestinationList();
            if (destinations != null && !destinations.isEmpty())
            {
               for (Iterator<AbstractDestination> it = destinations.iterator(); it.hasNext();)
               {
                  AbstractDestination destination = it.next();
                  backupSetsWithDestinations.add(backupSet);
                  break;
               }
            }
         }
      }
      
      return backupSetsWithDestinations;
   }
   
   /**
    * Submits one command for every destination of every given set to a new queue; a null list
    * yields an empty queue.
    */
   public static RuntimeContext buildDestinationTasks(AbstractCommandInfo cmdInfo, List<? extends BackupSet> backupSets, String restorePath, CloudEvent cloudOptions)
   {
      RuntimeContext taskQueue = new RuntimeContext(1);
      if (backupSets != null)
      {
         for (Iterator<? extends BackupSet> itBackupSet = backupSets.iterator(); itBackupSet.hasNext();)
         {
            BackupSet backupSet = itBackupSet.next();
            
            queueDestinationTasks(cmdInfo, backupSet, restorePath, cloudOptions, taskQueue);
         }
      }
      
      return taskQueue;
   }

   /**
    * Same as the list form, for a single backup set.
    */
   public static RuntimeContext buildDestinationTasks(AbstractCommandInfo cmdInfo, BackupSet backupSet, String restorePath, CloudEvent cloudOptions)
   {
      RuntimeContext taskQueue = new RuntimeContext(1);
      
      queueDestinationTasks(cmdInfo, backupSet, restorePath, cloudOptions, taskQueue);
      
      return taskQueue;
   }
   
   /**
    * A set whose destination list is null or empty submits nothing.
    */
   private static void queueDestinationTasks(AbstractCommandInfo cmdInfo, BackupSet backupSet, String restorePath, CloudEvent cloudOptions, RuntimeContext taskQueue)
   {
      Collection<AbstractDestination> destinations = backupSet.getDestinationSettings().getDestinationList();
      if (destinations != null && !destinations.isEmpty())
      {
         for (Iterator<AbstractDestination> itDestination = destinations.iterator(); itDestination.hasNext();)
         {
            AbstractDestination destination = itDestination.next();
            
            queueDestinationTask(cmdInfo, backupSet, destination.getID(), restorePath, cloudOptions, taskQueue);
         }
      }
   }
   
   public static RuntimeContext buildDestinationTask(AbstractCommandInfo cmdInfo, BackupSet backupSet, String destinationID, String restorePath, CloudEvent cloudOptions)
   {
      RuntimeContext taskQueue = new RuntimeContext(1);
      queueDestinationTask(cmdInfo, backupSet, destinationID, restorePath, cloudOptions, taskQueue);
      return taskQueue;
   }
   
   /**
    * Builds a DeleteAllFilesCmd for one set and destination with the command info's storage
    * context, and submits it under the name RestoreListUtil-<set ID>-<destination ID>.
    */
   public static void queueDestinationTask(final AbstractCommandInfo cmdInfo, final BackupSet backupSet, final String destinationID, final String restorePath, final CloudEvent cloudOptions, final RuntimeContext taskQueue)
   {
      DeleteAllFilesCmd cmd = new DeleteAllFilesCmd(cmdInfo, restorePath, backupSet, destinationID, cloudOptions, cmdInfo.getStorageContext());
      taskQueue.submit(cmd, "RestoreListUtil-" + backupSet.getID() + "-" + destinationID, false);
   }
   
   /**
    * Submits a DeleteBackupFilesCmd for this instance's cloud to the instance queue, named after
    * the cloud's backup set and destination IDs.
    */
   public void startRestoreListTask(RestoreSet restoreSet, String pathName, int maxRow, LazyFilterSet filterHolder, Locale locale, boolean raw)
   {
      AbstractCommandInfo cmdInfo = restoreSet.getCore();
      BackupSet backupSet = cloud.getBackupSet();
      AbstractDestination destination = cloud.getDestination();
      DeleteBackupFilesCmd cmd = new DeleteBackupFilesCmd(cmdInfo, restoreSet, pathName, maxRow, filterHolder, locale, raw, cloud, cmdInfo.getStorageContext());
      taskQueue.submit(cmd, "RestoreListUtil-" + backupSet.getID() + "-" + destination.getID(), false);
   }
   
   /**
    * Stops only the instance queue; queues returned by the static builders are not affected.
    */
   public void stopTasks()
   {
      taskQueue.stop(true);
   }
   
   /**
    * Null or empty input, or an index with no job names, gives "Current". Otherwise the names are
    * sorted with JOB_NAME_COMPARATOR and scanned, skipping "Current", and the first name that is
    * lower than s in plain String order is returned. When s is "Current", it is first replaced by
    * the first real name, so the result is the next lower name after that one. With no match, the
    * last sorted name is returned.
    */
   public String findNearestRestoreDate(String s)
   {
      if(s == null || "".equals(s))
         return "Current";
      ArrayList<String> ars = cloud.getCloudBasic().getJobNames();
      if(ars == null || ars.isEmpty())
         return "Current";
      Collections.sort(ars, CloudBackupFileIndex.JOB_NAME_COMPARATOR);
      
      for(String sCompare : ars)
      {
         if("Current".equals(sCompare)) continue;
         if("Current".equals(s))
         {
            s = sCompare;
         }
         else 
         { 
            if(sCompare.compareTo(s) < 0)
               return sCompare;
         }
      }
       
      return ars.get(ars.size() - 1);
   }
   
   /**
    * The stop flag of the index is checked first, so a stopped index raises CloudException2 with
    * USER_INTERRUPTED without searching.
    */
   public BackupFile getRestoreFile(String sLatestBackupSession, String cloudFilePath) throws CloudException, CloudException2
   {
      if(cloud.getCloudBasic().isStopped())
         throw new CloudException2("USER_INTERRUPTED");
      return findBackupFile(sLatestBackupSession, cloudFilePath);
   }
   
   public RemoteBDB$Cloud getCloud()
   {
      return cloud;
   }

   /**
    * List the items (File/DIR) 
    */
   public Collection<BackupFile> listBackupFiles(String pathName, String restoredPathName, String listingPathName, String nodeType, CloudFileFilterHolder user_filter, String pattern)
   {
      return listBackupFiles(pathName, restoredPathName, listingPathName, 0, -1, nodeType, user_filter, pattern);
   }
   
   /**
    * Uses the same offset rule and filter building as collectRestoreFiles, but takes no lock, sets
    * no cancel flag, has no Teams or chat space routing and rewrites no paths; it returns the raw
    * BackupFile results.
    */
   private Collection<BackupFile> listBackupFiles(String pathName, String restoredPathName, String listingPathName, int startRow, int maxRow, String nodeType, CloudFileFilterHolder user_filter, String pattern)
   {
      Object index_obj = null;
      Object filter_obj = null;

      int iOffset = -1;
      if(startRow < 0)
         iOffset = -1;
      else
      {
         if(startRow > 0)
            startRow--; // convert start row 1 to top of row number 1
         if(maxRow < 0)
            iOffset = 0;
         else
            iOffset = startRow * maxRow; // go to page x
      }
      
      BackupSet backupSet     = cloud.getBackupSet();
      String type             = backupSet.getType();

      BackupFileFilter filter = null;
      if(user_filter != null)
      {
         String version             = backupSet.getApplicationVersion();
         String exchangeServerMailMode = "Microsoft Exchange Mail (MAPI)".equals(type) ? backupSet.getExchangeServerMailMode() : null;
         String cloudFileSrcType = backupSet.getCloudFileSourceType();
         
         filter = user_filter.getFilter(true, Locale.US, type, version, exchangeServerMailMode, cloudFileSrcType);
      }
      else
      {
         filter = new BackupFileFilter();
      }
      
      CloudBackupFileIndex index = cloud.getCloudBasic();
      
      BackupFileSearchResult searchResult;
      
      // An empty or null listingPathName falls back to restoredPathName.
      String listingPath = (listingPathName != null && !"".equals(listingPathName)) ? listingPathName : restoredPathName;
      
      if("ALL".equals(pattern))
      {
         boolean isDir = false;
         if(nodeType.equals("DIR")) 
            isDir = true;

         searchResult = index.listFiles(listingPath, filter, iOffset, maxRow, "", isDir, "", pathName, false);
      } 
      else {
         searchResult = index.listFiles(pathName, listingPath, filter, iOffset, maxRow, nodeType);
      }
      
      return searchResult.getFiles();
   }

   /**
    * Resolves the closest child cloud for the session and path, then asks that child's index for
    * the latest backup file of the path in that session.
    */
   public BackupFile findBackupFile(String sLatestBackupSession, String cloudFilePath) throws CloudException
   {
      return cloud.findClosestChild(sLatestBackupSession, cloudFilePath).getCloudBasic().getLatestBackupFile(sLatestBackupSession, cloudFilePath);
   }
   
   /**
    * List the restore files of a Microsoft 365 Teams chat or channel path.
    * @param pathName
    * @param fileList
    * @param startRow
    * @param maxRow
    * @param listingPathName
    * @param listingPaths
    * @param user_filter
    * @return the number of files in fileList
    */
   @SuppressWarnings("unused")
   public int listRestoreTeamFiles(String pathName, List<RestoreFile> fileList, int startRow, int maxRow, String listingPathName, String[] listingPaths, BackupFileFilter user_filter)
   {
       // The default time window runs from 0 to now; an active FILE-type column filter on an
       // Office365FileFilter narrows it, with dates given as MM-dd-yyyy.
       long start = 0;
       long end = System.currentTimeMillis();
       
       if(user_filter instanceof Office365FileFilter) {
           String dateFrom = "";
           String dateTo = "";

           SqlFilterSet2 sqlFilterSet = ((Office365FileFilter)user_filter).getFilter();
           
           FilterItem filterItem = sqlFilterSet != null ? sqlFilterSet.getFilter(Constant.TYPE.FILE.ordinal()) : null;
           
           if (filterItem instanceof SqlColumnFilter && filterItem.isActive()) {
               dateFrom = ((SqlColumnFilter)filterItem).getDateFrom();
               dateTo = ((SqlColumnFilter)filterItem).getDateTo();   
           }
           // An empty dateFrom keeps start at 0 and an empty dateTo keeps end at the current time.
           start = !dateFrom.isEmpty() ? parseDateMillis(dateFrom) : start;
           // End date must consider as date till end of that day, thus we make up 23:59:59:999 and deduct 1 millisecond.
           end = !dateTo.isEmpty() ? parseDateMillis(dateTo) + 86400000L - 1L : end;
       }
       
       CloudBackupFileIndex index = cloud.getCloudBasic();
        
       String timestamp = pathName;
       // "Current" is resolved to a real job: the names from listJobNames(true) are sorted
       // case-insensitively in reverse and the second one is taken, so fewer than two names
       // throws.
       if ("Current".equals(pathName)) {
           // get latest job name  
           List<String> jobNames = index.listJobNames(true);
           if (jobNames.size() > 1) {
               Collections.sort(jobNames, stringIgnoreCaseReverseOrder);
               timestamp = jobNames.get(1);
           } else {
               throw new RuntimeException("No available job");
           }
       }
       
       // The job key is the timestamp with its dashes removed, so yyyy-MM-dd-HH-mm-ss becomes
       // yyyyMMddHHmmss.
       String jobName = timestamp != null ? timestamp.replace("-", "") : null;
       
       DatabaseBackupFileIterator iterator = null;
       try {
           
           // Each branch is chosen by segment count and fixed segment names, as the predicates
           // below define them. Snapshot and key lookups ignore the date window. The message and
           // reply queries apply start and end, and the two message-list queries also page with
           // startRow and maxRow.
           if (isChatRootPath(listingPaths) || isChannelPath(listingPaths)) {
               iterator = index.findInSnapshot(listingPathName, jobName);
           } else if (isChatMessagesPath(listingPaths)) {
               iterator = index.queryBackupFileRange(listingPathName, jobName, startRow, maxRow, start, end);
           } else if (isChannelMessagesPath(listingPaths)) {
               iterator = index.queryFirstBackupFile(listingPathName, jobName, startRow, maxRow, start, end);
           } else if (isChatMessageItemPath(listingPaths) || isChannelMessageItemPath(listingPaths) || isChannelReplyPath(listingPaths)) {
               iterator = index.findInSnapshot(listingPathName, jobName);
           } else if (isChannelReplyItemPath(listingPaths)) {
               iterator = index.queryBackupFile(listingPathName, jobName, start, end);
           } else if (isHostedContentsPath(listingPaths)) {
               iterator = index.queryBackupFileByKey(listingPathName, jobName);
           } else if (isFilesPath(listingPaths)) {
               // Files paths return at once with the index's RestoreFile list, so the iterator and
               // the latest flag are not used for them.
               fileList.addAll(index.queryRestoreFiles(listingPathName, jobName, start, end));
               return fileList.size();
           } else {
               throw new RuntimeException("[RestoreListUtil.listRestoreTeamFiles] Unsupported sListingPath: " + listingPathName);
           }
           
           // Every iterated file is wrapped as a new RestoreFile marked latest.
           while (iterator.hasNext())
           {
               BackupFile backupFile = iterator.nextFile();
           
               RestoreFile nfile = new RestoreFile(backupFile);
               nfile.setLatest(true);
               fileList.add(nfile);
           }
       } finally {
           // The iterator is closed on both the normal and the exceptional path; for the
           // unsupported-path throw it is still null and is skipped.
           if (iterator != null)
               iterator.close();
       }
       
       // fileList.size() also counts any entries the caller had put in the list beforehand.
       return fileList.size();
   }
   
   /**
    * Return true if listingPaths is a Teams group or chat path
    * @param listingPaths
    */
   public static boolean isSupportedTeamPath(String[] listingPaths) {
       // In collectRestoreFiles, only these two path families are sent to listRestoreTeamFiles.
       return isGroupsPath(listingPaths) || isChatsPath(listingPaths);
   }
   
   public static boolean isGroupsPath(String[] listingPaths) {
       // Matches "Office 365/Groups/<group>/<area>/..." with at least five segments, except areas
       // "Outlook" and "Group Site"; for example Office 365/Groups/G/Channels/C has five segments
       // and matches.
       return (listingPaths.length >= 5 && StringUtil.isEqual(listingPaths[0], "Office 365")
               && StringUtil.isEqual(listingPaths[1], "Groups"))
               && !StringUtil.isEqual(listingPaths[3], "Outlook") && !StringUtil.isEqual(listingPaths[3], "Group Site");
   }

   public static boolean isChatsPath(String[] listingPaths) {
       // Matches only "Office 365/Chats" paths with 3 or more segments, a chat root and below.
       // Shorter chat paths go to the general listing.
       return (listingPaths.length >= 3 && StringUtil.isEqual(listingPaths[0], "Office 365")
               && StringUtil.isEqual(listingPaths[1], "Chats"));
   }
   
   /**
    * From here on the predicates test the exact length and the fixed names at positions 1, 3, 5, 7
    * and 9 only; segment 0 is not tested, because in collectRestoreFiles isSupportedTeamPath has
    * already checked it. A chat root is Office 365/Chats/<chat>, three segments.
    */
   public static boolean isChatRootPath(String[] listingPaths) {
       return (listingPaths.length == 3 && StringUtil.isEqual(listingPaths[1], "Chats"));
   }
   
   /**
    * Five segments: Office 365/Groups/<group>/Channels/<channel>.
    */
   public static boolean isChannelPath(String[] listingPaths) {
       return (listingPaths.length == 5 && StringUtil.isEqual(listingPaths[1], "Groups") 
               && StringUtil.isEqual(listingPaths[3], "Channels"));
   }
   
   /**
    * Four segments: Office 365/Chats/<chat>/Messages.
    */
   public static boolean isChatMessagesPath(String[] listingPaths) {
       return (listingPaths.length == 4 && StringUtil.isEqual(listingPaths[1], "Chats")
               && StringUtil.isEqual(listingPaths[3], "Messages"));
   }
   
   /**
    * Six segments: a channel path followed by Messages.
    */
   public static boolean isChannelMessagesPath(String[] listingPaths) {
       return (listingPaths.length == 6 && StringUtil.isEqual(listingPaths[1], "Groups")
               && StringUtil.isEqual(listingPaths[3], "Channels")
               && StringUtil.isEqual(listingPaths[5], "Messages"));
   }

   
   /**
    * Five segments: one message under a chat's Messages.
    */
   public static boolean isChatMessageItemPath(String[] listingPaths) {
       return (listingPaths.length == 5 && StringUtil.isEqual(listingPaths[1], "Chats")
               && StringUtil.isEqual(listingPaths[3], "Messages"));
   }
   
   /**
    * Seven segments: one message under a channel's Messages.
    */
   public static boolean isChannelMessageItemPath(String[] listingPaths) {
       return (listingPaths.length == 7 && StringUtil.isEqual(listingPaths[1], "Groups")
               && StringUtil.isEqual(listingPaths[3], "Channels")
               && StringUtil.isEqual(listingPaths[5], "Messages"));
   }
   
   /**
    * Nine segments: one reply under a channel message's Replies.
    */
   public static boolean isChannelReplyPath(String[] listingPaths) {
       return (listingPaths.length == 9 && StringUtil.isEqual(listingPaths[1], "Groups")
               && StringUtil.isEqual(listingPaths[3], "Channels")
               && StringUtil.isEqual(listingPaths[5], "Messages")
               && StringUtil.isEqual(listingPaths[7], "Replies"));
   }
    
   /**
    * Eight segments: a channel message followed by Replies.
    */
   public static boolean isChannelReplyItemPath(String[] listingPaths) {
       return (listingPaths.length == 8 && StringUtil.isEqual(listingPaths[1], "Groups")
               && StringUtil.isEqual(listingPaths[3], "Channels")
               && StringUtil.isEqual(listingPaths[5], "Messages")
               && StringUtil.isEqual(listingPaths[7], "Replies"));
   }

   /**
    * True for hosted contents under a channel message, a chat message or a channel reply.
    */
   public static boolean isHostedContentsPath(String[] listingPaths) {
       return isChannelHostedContentsPath(listingPaths) || isChatHostedContentsPath(listingPaths) 
               || isChannelReplyHostedContentsPath(listingPaths);
   }
   
   /**
    * Six segments: Chats/<chat>/Messages/<message>/HostedContents.
    */
   public static boolean isChatHostedContentsPath(String[] listingPaths) {
       return (listingPaths.length == 6 && StringUtil.isEqual(listingPaths[1], "Chats")
               && StringUtil.isEqual(listingPaths[3], "Messages") 
               && StringUtil.isEqual(listingPaths[5], "HostedContents"));
   }
   
   /**
    * Eight segments: Groups/<group>/Channels/<channel>/Messages/<message>/HostedContents.
    */
   public static boolean isChannelHostedContentsPath(String[] listingPaths) {
       return (listingPaths.length == 8 && StringUtil.isEqual(listingPaths[1], "Groups")
               && StringUtil.isEqual(listingPaths[3], "Channels") 
               && StringUtil.isEqual(listingPaths[5], "Messages")
               && StringUtil.isEqual(listingPaths[7], "HostedContents"));
   }
   
   /**
    * Ten segments: hosted contents under a channel reply.
    */
   public static boolean isChannelReplyHostedContentsPath(String[] listingPaths) {
       return (listingPaths.length == 10 && StringUtil.isEqual(listingPaths[1], "Groups")
               && StringUtil.isEqual(listingPaths[3], "Channels")
               && StringUtil.isEqual(listingPaths[5], "Messages")
               && StringUtil.isEqual(listingPaths[7], "Replies")
               && StringUtil.isEqual(listingPaths[9], "HostedContents"));
   }

   /**
    * Seven segments: one item under a chat message's HostedContents.
    */
   public static boolean isChatMessageHostedContentsPath(String[] listingPaths) {
         return (listingPaths.length == 7 && StringUtil.isEqual(listingPaths[1], "Chats")
               && StringUtil.isEqual(listingPaths[3], "Messages") 
               && StringUtil.isEqual(listingPaths[5], "HostedContents"));
      
   }
   
   /**
    * True for the Files folder of a channel or of a chat.
    */
   public static boolean isFilesPath(String[] listingPaths) {
       return isChannelFilesPath(listingPaths) || isChatFilesPath(listingPaths);       
   }
   
   /**
    * Six segments: a channel path followed by Files.
    */
   public static boolean isChannelFilesPath(String[] listingPaths) {
       return (listingPaths.length == 6 && StringUtil.isEqual(listingPaths[1], "Groups")
               && StringUtil.isEqual(listingPaths[3], "Channels")
               && StringUtil.isEqual(listingPaths[5], "Files"));
   }

   /**
    * Four segments: Office 365/Chats/<chat>/Files.
    */
   public static boolean isChatFilesPath(String[] listingPaths) {
       return (listingPaths.length == 4 && StringUtil.isEqual(listingPaths[1], "Chats")
               && StringUtil.isEqual(listingPaths[3], "Files"));
   }

   /**
    * Turns an MM-dd-yyyy date into epoch milliseconds for the date windows of both listers.
    */
   private long parseDateMillis(String dateString)
   {
       return DateUtil.parse(dateString, "MM-dd-yyyy").getTime();
   }
   
   /**
    * Message roots and shared files or media roots are read directly from the index within a date
    * window; every other chat space path goes to the index's general listFiles with raw false.
    */
   public BackupFileSearchResult listWorkspaceFiles(String pathName, String listingPathName, BackupFileFilter filterSet, int startRow, int maxRow, String nodeType) {
         CloudBackupFileIndex index = cloud.getCloudBasic();
    
         String chatspaceInnerPath = PathUtil.getChatSpaceInnerPath(listingPathName);
    
         // The three root kinds cannot overlap: they are tested in the order messages, shared
         // files, shared media, and each later test runs only when the earlier ones failed.
         boolean isMessagesRoot = ChatPathUtil.isMessagesRoot(chatspaceInnerPath);
         boolean isSharedFilesRoot = !isMessagesRoot && ChatPathUtil.isSharedFilesRoot(chatspaceInnerPath);
         boolean isSharedMediaRoot = !isMessagesRoot && !isSharedFilesRoot && ChatPathUtil.isSharedMediaRoot(chatspaceInnerPath);

         if (!isMessagesRoot && !isSharedFilesRoot && !isSharedMediaRoot)
         {
            // Make use of the original listFiles function for normal listing case
            return index.listFiles(pathName, listingPathName, filterSet, startRow, maxRow, nodeType, false);
         }

         long start = 0;
         long end = System.currentTimeMillis();
       
         // The window comes from the DIR-type column filter of a GwsFileFilter, whereas the Teams
         // lister reads the FILE type.
         if(filterSet instanceof GwsFileFilter) {
             
             String dateFrom = "";
             String dateTo = "";

             SqlFilterSet2 sqlFilterSet = ((GwsFileFilter)filterSet).getFilter();
             
             FilterItem filterItem = sqlFilterSet != null ? sqlFilterSet.getFilter(Constant.TYPE.DIR.ordinal()) : null;
             
             if (filterItem instanceof SqlColumnFilter && filterItem.isActive()) {
                 dateFrom = ((SqlColumnFilter)filterItem).getDateFrom();
                 dateTo = ((SqlColumnFilter)filterItem).getDateTo();   
             }
             start = !dateFrom.isEmpty() ? parseDateMillis(dateFrom) : start;
             // End date must consider as date till end of that day, thus we make up 23:59:59:999 and deduct 1 millisecond.
             end = !dateTo.isEmpty() ? parseDateMillis(dateTo) + 86400000L - 1L : end;
         }
    
         String timestamp = pathName;
         // "Current" is resolved the same way as in the Teams lister: the second name after a
         // reverse case-insensitive sort, and fewer than two names throws.
         if ("Current".equals(pathName)) {
             // get latest job name  
             List<String> jobNames = index.listJobNames(true);
             if (jobNames.size() > 1) {
                 Collections.sort(jobNames, stringIgnoreCaseReverseOrder);
                 timestamp = jobNames.get(1);
             } else {
                 throw new RuntimeException("No available job");
             }
         }
    
         String jobName = timestamp != null ? timestamp.replace("-", "") : null;
    
         BackupFileSearchResult result = null;
         DatabaseBackupFileIterator iterator = null;
         try {
            // Only the messages root pages with startRow and maxRow; shared files and media roots
            // use queryBackupFileLatest within the window, with no paging.
            if (isMessagesRoot) {
               iterator = index.queryChatBackupFileRange(listingPathName, jobName, startRow, maxRow, start, end);
            }else {
               iterator = index.queryBackupFileLatest(listingPathName, jobName, start, end);
            }
            
            List<BackupFile> fileList = new ArrayList<BackupFile>();
            iterator.forEachRemaining(o -> fileList.add((BackupFile) o));
            // The count stored in the result is the number of files returned, not a total across
            // pages.
            result = new BackupFileSearchResult(fileList, fileList.size());
         } finally {
            if (iterator != null)
               iterator.close();
         }
         return result;
      }
   

   /** One channel message: "Office 365/Groups/<group>/Channels/<channel>/Messages/<message>" (007 copy; GetRestorePreview). */
   public static boolean isChannelMessageDetailPath(String[] listingPaths) {
       // Seven segments under a channel's Messages, the same test as isChannelMessageItemPath.
       return (listingPaths.length == 7 && StringUtil.isEqual(listingPaths[1], "Groups")
               && StringUtil.isEqual(listingPaths[3], "Channels")
               && StringUtil.isEqual(listingPaths[5], "Messages"));
   }
}
