/*
 * Walks backup-set listings and writes the selected files as XML. The output is a <ROOT> element
 * holding one <F> element per file or directory, plus <ERROR> elements for deltas whose base
 * cannot be found. writeXml chooses a single-job walk (writeJobTree, writeBackupTree) or a
 * cross-job walk (writeAllJobs, writeAllTree). Both walks recurse through directories, test each
 * entry against encoded include and exclude rule strings, and pass selected entries to the static
 * writeFileRecordFull or to writeDeltaChain. A temporary BlockDb opened per run is shared by every
 * step and records which parent directories and link targets are already written, so each is
 * emitted once. The shorter public static writers pass no store and no cache, so they write a
 * plain record with no nested link target.
 */
package com.ixdaria.afc.bfs.basic;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.bfs.BackupFileList;
import com.ixdaria.afc.bfs.BackupFileSetOwner;
import com.ixdaria.afc.bfs.BfsException;
import com.ixdaria.afc.bfs.DirHashException;
import com.ixdaria.afc.bfs.FileListException;
import com.ixdaria.afc.bfs.FileVersionException;
import com.ixdaria.afc.bfs.IRestoreConstants;
import com.ixdaria.afc.db.bdb.BlockDb;
import com.ixdaria.afc.db.bdb.IBptree;
import com.ixdaria.afc.db.bdb.IBptree$SimpleKey;
import com.ixdaria.afc.db.bdb.IBptree$SimpleValue;
import com.ixdaria.afc.io.CryptoSettings;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.Base64Codec;
import com.ixdaria.cbs.RepBSetList;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Stack;
import java.util.TimeZone;

/**
 * Writes the backup files selected for restore as an XML list.
 */
public abstract class RestoreXmlWriter implements IRestoreConstants {
   /**
    * Debug logging is on only when this JVM system property equals true, ignoring case. It is read
    * once when the class loads, so changing the property later has no effect.
    */
   private static final String debugProperty = System.getProperty("com.ixdaria.afc.bfs.RestoreXML.debug");
   private static final boolean debug = "true".equalsIgnoreCase(debugProperty);
   /**
    * currentLength is 7, the length of the Current suffix. timestampLength is 19, the length of
    * the pattern string. matchRules and matchesAnyRule strip this many characters from the end of
    * a rule to remove a job part.
    */
   private static final int currentLength = "Current".length();
   private static final int timestampLength = "yyyy-MM-dd-HH-mm-ss".length();
   /**
    * isAllEncrypted returns cachedAllEncrypted without listing anything when a file's full path
    * equals cachedPath. Every listing it does overwrites cachedAllEncrypted.
    */
   private String cachedPath = "";
   private boolean cachedAllEncrypted = false;
   /**
    * Prefix for BlockDb keys that mark a directory or link target as already written. Parent
    * directories written by the tree walks are stored under their bare path, so the two kinds of
    * key do not collide in the shared cache.
    */
   private static String lookupPrefix = "l\uffff";
   private static String altLookupPrefix = "t\uffff";
   /**
    * The backup set being listed. Every lookup, listing and link resolution in the instance
    * methods goes through it.
    */
   protected BackupSetSystem fileStore;
   protected String basePath;
   /**
    * Written unchanged as the E attribute of every <F> element this instance produces.
    */
   protected String destPath;
   /**
    * The job to list. Null or empty makes writeXml walk across all jobs instead.
    */
   private String startJob;
   /**
    * Default separator handed to BackupFile.getFileSeparator when a directory path is joined with
    * a child name.
    */
   private String pathSeparator;
   private Writer out;
   /**
    * Encoded rule strings. Each one ends in a type code and optional job parts, and the matching
    * methods peel these off from the right before comparing the path that remains.
    */
   private List includeList;
   private List excludeList;
   /**
    * Passed to the store's iterators. When isFiltering() is true, directories are not written as
    * they are met. Instead, the ancestors of the first included file in each listing are written
    * once.
    */
   private BackupFileFilter fileFilter;
   private boolean showDeleted;
   private boolean showLinks;
   private boolean mergeDeltas;
   private boolean followLinks;
   private boolean encryptCn;
   private boolean includeMetadataFiles;
   /**
    * Checked on entry to each directory and before each entry. Once it is true, the walks return
    * without writing more records, and writeXml still writes the closing tag.
    */
   private boolean cancelled = false;
   private File backupDir;
   /**
    * The job list, loaded lazily by getCachedJobs and then reused for every link-target and parent
    * lookup.
    */
   private Collection cachedJobs;
   private boolean detailed;
   private static String defaultPrefix = "";
   private static BackupSetSystem fallbackStore = null;
   private static Collection fallbackJobs = new ArrayList();
   private static String fallbackPath = "";
   private static boolean fallbackFlag = true;
   private static boolean skipEncrypt = false;
   /**
    * One StateFlags object reused for every rule match. applyFlags overwrites it and returns it,
    * so a match result stays valid only until the next match call. The early return on an empty
    * rule path hands back whatever the previous match left in it.
    */
   private StateFlags defaultState;

   /**
    * Supplied by subclasses. When it returns a non-empty job name, parent directories for jobs
    * that sort at or after it are looked up in Current. It must not return null, because its
    * length is read.
    */
   protected abstract String getRootJob();

   /**
    * Only stores the options; nothing is read from the store until writeXml runs. The job list
    * starts as null so that getCachedJobs loads it on first use.
    */
   public RestoreXmlWriter(BackupSetSystem fileStore, String basePath, String destPath, String startJob, String pathSeparator, Writer out, List includeList, List excludeList, BackupFileFilter fileFilter, boolean showDeleted, boolean showLinks, boolean mergeDeltas, boolean followLinks, boolean includeMetadataFiles, File backupDir, boolean detailed, boolean encryptCn) {
      this.fileStore = fileStore;
      this.basePath = basePath;
      this.destPath = destPath;
      this.startJob = startJob;
      this.pathSeparator = pathSeparator;
      this.out = out;
      this.includeList = includeList;
      this.excludeList = excludeList;
      this.fileFilter = fileFilter;
      this.showDeleted = showDeleted;
      this.showLinks = showLinks;
      this.mergeDeltas = mergeDeltas;
      this.followLinks = followLinks;
      this.includeMetadataFiles = includeMetadataFiles;
      this.backupDir = backupDir;
      this.cachedJobs = null;
      this.detailed = detailed;
      this.defaultState = new StateFlags(true, true, true);
      this.encryptCn = encryptCn;
   }

   /**
    * The <ROOT> start tag is written before any listing. The finally block writes </ROOT> even
    * when the walk fails, so the output is always a closed element. On failure, an <Err> element
    * is written before the exception is rethrown to the caller. It holds the escaped message, or
    * the exception class name when the message is null.
    */
   public void writeXml() throws IOException {
      writeStartTag(this.out);

      try {
         if (this.startJob != null && !"".equals(this.startJob)) {
            this.writeJobTree(this.startJob);
         } else {
            this.writeAllJobs();
         }
      } catch (Exception ex) {
         this.out.write("<Err>");
         String message = ex.getMessage();
         if (message == null) {
            this.out.write(StringUtil.escapeXml(ex.getClass().getName()));
         } else {
            this.out.write(StringUtil.escapeXml(message));
         }

         this.out.write("</Err>");
         throw ex;
      } finally {
         writeEndTag(this.out);
      }

   }

   /**
    * The BlockDb name includes the current time in milliseconds, so each run gets its own database
    * under backupDir. The cache is flushed in the finally block whether or not the walk completes.
    */
   private void writeJobTree(String job) throws IOException {
      String rootPath = "";
      BlockDb cache = BlockDb.open(this.backupDir, "Parents" + (new Long(System.currentTimeMillis())).toString(), true);

      try {
         this.writeBackupTree(rootPath, cache, "", job, this.mergeDeltas);
      } finally {
         cache.flush();
      }

   }

   /**
    * Lists one directory for a single job, writes the selected entries and recurses into
    * directories. rootPath is the path as the restore sees it, which changes when the walk passes
    * through a directory link. dirPath is the stored directory actually being listed, and it is
    * empty only in the top-level call. Example: a link /a/l pointing to /b/t recurses with
    * rootPath /a/l and dirPath /b/t, so a child x is matched as /a/l/x and written under /a/l.
    */
   private void writeBackupTree(String rootPath, BlockDb cache, String dirPath, String job, boolean mergeDelta) throws IOException {
      if (!this.cancelled) {
         Iterator iterator;
         // At the top level, rootPath is listed. Below it, the stored directory in dirPath is
         // listed, which is the link target when the walk has followed a link.
         if (dirPath.length() > 0) {
            iterator = this.fileStore.iterateFilesAfter(job, dirPath, this.fileFilter, "");
         } else {
            iterator = this.fileStore.iterateFilesAfter(job, rootPath, this.fileFilter, "");
         }

         try {
            // Set after the first included file's ancestors are written, so the ancestor pass runs
            // at most once per directory listing. Later files in the same directory share those
            // ancestors.
            boolean wroteParents = false;

            while(iterator.hasNext()) {
               if (this.cancelled) {
                  return;
               }

               BackupFile file = (BackupFile)iterator.next();
               // Checksum pair files are left out of this walk entirely.
               if (!file.isChecksumPairFile()) {
                  if (BackupFileSetOwner.DEBUG) {
                     System.out.println("[StartRestore] listed file path = " + file.getFullPath() + ", backup job = " + file.getBackupJob() + ", in job = " + file.getInBackupJob());
                  }

                  String fileSeparator = file.getFileSeparator(this.pathSeparator);
                  // entryPath stays empty at the top level. Below it, entryPath is the
                  // restore-side path, rootPath plus separator plus name, and the rules test it
                  // alongside the stored full path.
                  String entryPath = "";
                  if (dirPath.length() > 0) {
                     String dirWithSep = rootPath;
                     if (!rootPath.endsWith(fileSeparator)) {
                        dirWithSep = rootPath + fileSeparator;
                     }

                     entryPath = dirWithSep + file.getName();
                  }

                  // flags holds the result of path-only matching and is the shared defaultState,
                  // so it is read here before the next match call overwrites it. excluded is true
                  // when the entry is an ancestor of some rule path. This lets directories on the
                  // way to a selected item be walked even when they are not selected themselves.
                  StateFlags flags = this.matchIncludeRules(file, entryPath, this.includeList, this.excludeList);
                  boolean included = flags.isIncluded();
                  boolean excluded = this.matchExcludeRules(file, entryPath, this.includeList, this.excludeList);
                  // With includeMetadataFiles set, an entry named components.xml or writers.xml is
                  // included whatever the rules say.
                  if (this.includeMetadataFiles && ("components.xml".equals(file.getName()) || "writers.xml".equals(file.getName()))) {
                     included = true;
                  }

                  // Below the top level, an entry is skipped when the shared flags report a match
                  // on its restore-side entry path.
                  if ((included || excluded) && (dirPath.length() <= 0 || !flags.isEntryMatched())) {
                     String fullPath = file.getFullPath();
                     if (file.isDir()) {
                        boolean dirIncluded = false;
                        // Without filtering, each directory is written as soon as it is met.
                        // dirByJob is true here, so the record carries the directory's own jobs in
                        // J and DJOB.
                        if (!this.fileFilter.isFiltering()) {
                           if (dirPath.length() > 0) {
                              writeFileRecordFull(this.out, this.destPath, file, this.showDeleted, this.showLinks, false, true, mergeDelta, rootPath, this.fileStore, this.getCachedJobs(this.fileStore), job, this.followLinks, this.detailed, this.encryptCn, cache, this.defaultState, this.includeList, this.excludeList);
                           } else {
                              writeFileRecordFull(this.out, this.destPath, file, this.showDeleted, this.showLinks, false, true, mergeDelta, "", this.fileStore, this.getCachedJobs(this.fileStore), job, this.followLinks, this.detailed, this.encryptCn, cache, this.defaultState, this.includeList, this.excludeList);
                           }

                           // Marks the directory as written. A link met later whose target is this
                           // directory then finds the key in writeFileRecordImpl and does not
                           // write the directory again.
                           if (dirPath.length() > 0) {
                              if (!cache.containsKey(new IBptree$SimpleKey(lookupPrefix + file.getFullPath()))) {
                                 cache.put(new IBptree$SimpleKey(lookupPrefix + file.getFullPath()), new IBptree$SimpleValue(""));
                              }
                           }
                        }

                        // For a directory link, the child listing follows the link to its
                        // canonical target. Otherwise it extends dirPath by the name. At the top
                        // level dirPath stays empty, so the recursion lists by rootPath instead.
                        String childDir = dirPath;
                        if (file.isFileSystemObjectToDir()) {
                           childDir = file.getFileSystemObjectTargetCanonicalPath();
                        } else if (dirPath.length() > 0) {
                           childDir = dirPath + fileSeparator + file.getName();
                        }

                        // Below the top level, the restore-side path is rebuilt from rootPath
                        // rather than taken from the stored file. This keeps paths under a
                        // followed link at the link's location.
                        if (dirPath.length() > 0) {
                           fullPath = rootPath + fileSeparator + file.getName();
                        }

                        // Directory links are descended only when followLinks is set.
                        if (!dirIncluded && (!file.isFileSystemObjectToDir() || this.followLinks)) {
                           this.writeBackupTree(fullPath, cache, childDir, job, mergeDelta);
                        }
                     } else if (included) {
                        // With filtering on, no directories were written on the way down. So
                        // before the first included file of this listing, every ancestor not yet
                        // in the cache is written. The loop climbs with PlatformFileUtil.getParent
                        // and pushes each unseen path. It marks each path in the cache at once, so
                        // no later file writes it again.
                        if (this.fileFilter.isFiltering() && !wroteParents) {
                           // Below the top level, the stored directory being listed replaces the
                           // file's own parent. This means the ancestors written are those of a
                           // followed link's target path.
                           String parent = file.getParent();
                           if (dirPath.length() > 0) {
                              parent = dirPath;
                           }

                           if (parent != null) {
                              Stack parentStack = new Stack();
                              String rootJob = this.getRootJob();

                              do {
                                 if (!cache.containsKey(new IBptree$SimpleKey(parent))) {
                                    parentStack.push(parent);
                                    cache.put(new IBptree$SimpleKey(parent), new IBptree$SimpleValue(""));
                                 }

                                 parent = PlatformFileUtil.getParent(parent);
                              } while(parent != null);

                              // parents are written from the top down
                              while(!parentStack.isEmpty()) {
                                 String parentPath = (String)parentStack.pop();
                                 // A job that sorts at or after the root job reads its parents
                                 // from Current. The comparison is plain string order on job
                                 // names.
                                 String parentJob = job;
                                 if (rootJob.length() > 0 && job.compareTo(rootJob) >= 0) {
                                    parentJob = "Current";
                                 }

                                 BackupFile parentFile = null;

                                 // Lookup order is the chosen job, then Current, then each cached
                                 // job that sorts after the listed job, skipping Current, stopping
                                 // at the first hit. An ancestor found in none of them gets no
                                 // record.
                                 try {
                                    parentFile = this.fileStore.getBackupFile(parentJob, parentPath, "T", job, false, true);
                                 } catch (DirHashException notFound) {
                                    if (!"Current".equals(parentJob)) {
                                       try {
                                          parentFile = this.fileStore.getBackupFile("Current", parentPath, "T", job, false, true);
                                       } catch (DirHashException notFoundInCurrent) {
                                          Iterator j = this.getCachedJobs(this.fileStore).iterator();

                                          while(j.hasNext() && parentFile == null) {
                                             String tryJob = (String)j.next();
                                             if (tryJob.compareTo(job) > 0 && !tryJob.equals("Current")) {
                                                try {
                                                   parentFile = this.fileStore.getBackupFile(tryJob, parentPath, "T", job, false, true);
                                                } catch (DirHashException ignored) {
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }

                                 // Ancestors are written with fallbackStore, which is null in this
                                 // class. A link among them is therefore written without its
                                 // nested target.
                                 if (parentFile != null) {
                                    if (dirPath.length() > 0) {
                                       writeFileRecordFull(this.out, this.destPath, parentFile, this.showDeleted, this.showLinks, false, true, mergeDelta, rootPath, this.fallbackStore, this.fallbackJobs, this.fallbackPath, this.followLinks, this.detailed, this.encryptCn, cache, this.defaultState, this.includeList, this.excludeList);
                                    } else {
                                       writeFileRecordFull(this.out, this.destPath, parentFile, this.showDeleted, this.showLinks, false, true, mergeDelta, "", this.fallbackStore, this.fallbackJobs, this.fallbackPath, this.followLinks, this.detailed, this.encryptCn, cache, this.defaultState, this.includeList, this.excludeList);
                                    }
                                 }
                              }

                              wroteParents = true;
                           }
                        }

                        // A delta, or a link to one, is merged into one record only when
                        // isAllEncrypted holds for it. mergeDelta is the method parameter, so a
                        // false result stays in force for later entries in this listing and for
                        // directories recursed into after it.
                        if (file.isDeltaFile() || file.isLink2Delta()) {
                           mergeDelta &= this.isAllEncrypted(file);
                        }

                        // Unmerged deltas are written as a delta chain. Everything else is written
                        // as a single record.
                        if (!mergeDelta && (file.isDeltaFile() || file.isLink2Delta())) {
                           if (dirPath.length() > 0) {
                              this.writeDeltaChain(file, this.showDeleted, this.showLinks, rootPath, this.detailed);
                           } else {
                              this.writeDeltaChain(file, this.showDeleted, this.showLinks, "", this.detailed);
                           }
                        } else {
                           // resolveLinkHashes overwrites a link's hashed path and name with those
                           // of its real file for the write. The saved values are put back
                           // afterwards, so the BackupFile is left as the iterator returned it.
                           String savePath = file.getHashedPath();
                           String saveName = file.getHashedName();
                           this.resolveLinkHashes(file);
                           if (dirPath.length() > 0) {
                              writeFileRecordFull(this.out, this.destPath, file, this.showDeleted, this.showLinks, false, true, mergeDelta, rootPath, this.fileStore, this.getCachedJobs(this.fileStore), job, this.followLinks, this.detailed, this.encryptCn, cache, this.defaultState, this.includeList, this.excludeList);
                           } else {
                              writeFileRecordFull(this.out, this.destPath, file, this.showDeleted, this.showLinks, false, true, mergeDelta, "", this.fileStore, this.getCachedJobs(this.fileStore), job, this.followLinks, this.detailed, this.encryptCn, cache, this.defaultState, this.includeList, this.excludeList);
                           }

                           file.setHashedPath(savePath);
                           file.setHashedName(saveName);
                        }
                     }
                  }
               }
            }
         } catch (Throwable ex) {
            throw ex;
         }

      }
   }

   /**
    * Changes only link files: the target string is parsed into a LinkRef and resolved through the
    * store. The caller must restore the original hashed values.
    */
   private void resolveLinkHashes(BackupFile file) {
      if (file.isLinkFile()) {
         LinkRef link = LinkRef.parse(file.getTarget());
         BackupFile realFile = this.fileStore.resolveLink(link);
         file.setHashedPath(realFile.getHashedPath());
         file.setHashedName(realFile.getHashedName());
      }

   }

   /**
    * Same as writeJobTree, except that the BlockDb is opened with explicit key and value classes
    * before the cross-job walk.
    */
   private void writeAllJobs() throws IOException {
      String rootPath = "";
      BlockDb cache = BlockDb.openTyped(this.backupDir, "Parents" + (new Long(System.currentTimeMillis())).toString(), IBptree$SimpleKey.class, IBptree$SimpleValue.class, true);

      try {
         this.writeAllTree(rootPath, cache, "", this.mergeDeltas);
      } finally {
         cache.flush();
      }

   }

   /**
    * Cross-job counterpart of writeBackupTree. It lists entries from every job and matches them
    * with the job- and type-aware matchFileRules and isInRestoreScope. Directories are written
    * with J and DJOB set to ALL unless the directory is a link to a directory. The split between
    * rootPath and dirPath, and the recursion through directory links, work as in writeBackupTree.
    */
   private void writeAllTree(String rootPath, BlockDb cache, String dirPath, boolean mergeDelta) throws IOException {
      String fileRoot = rootPath;
      if (!this.cancelled) {
         boolean wroteParents = false;
         if (PlatformFileUtil.getParent(rootPath) == null) {
            fileRoot = "";
         }

         Iterator iterator;
         if (dirPath.length() > 0) {
            iterator = this.fileStore.iterateFiles(dirPath, this.fileFilter, "", "");
         } else {
            iterator = this.fileStore.iterateFiles(rootPath, this.fileFilter, "", "");
         }

         try {
            while(iterator.hasNext()) {
               if (this.cancelled) {
                  return;
               }

               BackupFile file = (BackupFile)iterator.next();
               String fileSeparator = file.getFileSeparator(this.pathSeparator);
               String entryPath = "";
               if (dirPath.length() > 0) {
                  String dirWithSep = rootPath;
                  if (!rootPath.endsWith(fileSeparator)) {
                     dirWithSep = rootPath + fileSeparator;
                  }

                  entryPath = dirWithSep + file.getName();
               }

               // matchFileRules also checks type codes and job parts and may look rules up in the
               // store. It can therefore throw BfsException, which the single-job walk's path-only
               // matching cannot.
               StateFlags flags = this.matchFileRules(file, entryPath, this.includeList, this.excludeList);
               boolean included = flags.isIncluded();
               boolean excluded = this.isInRestoreScope(file, entryPath, this.includeList, this.excludeList);
               if (this.includeMetadataFiles && ("components.xml".equals(file.getName()) || "writers.xml".equals(file.getName()))) {
                  included = true;
               }

               if ((included || excluded) && (dirPath.length() <= 0 || !flags.isEntryMatched())) {
                  String fullPath = file.getFullPath();
                  // The entry's own jobs drive the rest of this step. backupJob selects link
                  // targets in writeFileRecordFull, and inBackupJob selects where ancestors are
                  // looked up.
                  String inBackupJob = file.getInBackupJob();
                  String backupJob = file.getBackupJob();
                  if (file.isDir()) {
                     boolean dirIncluded = false;
                     if (!this.fileFilter.isFiltering()) {
                        if (dirPath.length() > 0) {
                           writeFileRecordFull(this.out, this.destPath, file, this.showDeleted, this.showLinks, false, false, mergeDelta, rootPath, this.fileStore, this.getCachedJobs(this.fileStore), backupJob, this.followLinks, this.detailed, this.encryptCn, cache, this.defaultState, this.includeList, this.excludeList);
                        } else {
                           writeFileRecordFull(this.out, this.destPath, file, this.showDeleted, this.showLinks, false, false, mergeDelta, "", this.fileStore, this.getCachedJobs(this.fileStore), backupJob, this.followLinks, this.detailed, this.encryptCn, cache, this.defaultState, this.includeList, this.excludeList);
                        }

                        if (dirPath.length() > 0) {
                           if (!cache.containsKey(new IBptree$SimpleKey(lookupPrefix + file.getFullPath()))) {
                              cache.put(new IBptree$SimpleKey(lookupPrefix + file.getFullPath()), new IBptree$SimpleValue(""));
                           }
                        }
                     }

                     String childDir = dirPath;
                     if (file.isFileSystemObjectToDir()) {
                        childDir = file.getFileSystemObjectTargetCanonicalPath();
                     } else if (dirPath.length() > 0) {
                        childDir = dirPath + fileSeparator + file.getName();
                     }

                     if (dirPath.length() > 0) {
                        fullPath = rootPath + fileSeparator + file.getName();
                     }

                     if (!dirIncluded && (!file.isFileSystemObjectToDir() || this.followLinks)) {
                        this.writeAllTree(fullPath, cache, childDir, mergeDelta);
                     }
                  } else if (included) {
                     if (this.fileFilter.isFiltering() && !wroteParents) {
                        // Unlike writeBackupTree, this uses the file's own stored parent even
                        // below the top level.
                        String parent = file.getParent();
                        if (parent != null) {
                           Stack parentStack = new Stack();
                           String rootJob = this.getRootJob();

                           do {
                              if (!cache.containsKey(new IBptree$SimpleKey(parent))) {
                                 parentStack.push(parent);
                                 cache.put(new IBptree$SimpleKey(parent), new IBptree$SimpleValue(""));
                              }

                              parent = PlatformFileUtil.getParent(parent);
                           } while(parent != null);

                           // parents are written from the top down
                           while(!parentStack.isEmpty()) {
                              String parentPath = (String)parentStack.pop();
                              // Ancestors are looked up in the file's inBackupJob, or in Current
                              // once that job sorts at or after the root job.
                              String parentJob = inBackupJob;
                              if (rootJob.length() > 0 && inBackupJob.compareTo(rootJob) >= 0) {
                                 parentJob = "Current";
                              }

                              BackupFile parentFile = null;

                              // The fallback order matches writeBackupTree, with two differences.
                              // Every cached job other than Current is tried in sorted order, not
                              // only those after the listed job. Each lookup passes an empty job.
                              try {
                                 parentFile = this.fileStore.getBackupFile(parentJob, parentPath, "T", "", false, true);
                              } catch (DirHashException notFound) {
                                 if (!"Current".equals(parentJob)) {
                                    try {
                                       parentFile = this.fileStore.getBackupFile("Current", parentPath, "T", "", false, true);
                                    } catch (DirHashException notFoundInCurrent) {
                                       Iterator j = this.getCachedJobs(this.fileStore).iterator();

                                       while(j.hasNext() && parentFile == null) {
                                          String tryJob = (String)j.next();
                                          if (!tryJob.equals("Current")) {
                                             try {
                                                parentFile = this.fileStore.getBackupFile(tryJob, parentPath, "T", "", false, true);
                                             } catch (DirHashException ignored) {
                                             }
                                          }
                                       }
                                    }
                                 }
                              }

                              if (parentFile != null) {
                                 if (dirPath.length() > 0) {
                                    // fallbackFlag is passed as followLinks. Because fallbackStore
                                    // is null, no nested target is written for these ancestors.
                                    writeFileRecordFull(this.out, this.destPath, parentFile, this.showDeleted, this.showLinks, false, false, mergeDelta, rootPath, this.fallbackStore, this.fallbackJobs, this.fallbackPath, this.fallbackFlag, this.detailed, this.encryptCn, cache, this.defaultState, this.includeList, this.excludeList);
                                 } else {
                                    writeFileRecordFull(this.out, this.destPath, parentFile, this.showDeleted, this.showLinks, false, false, mergeDelta, defaultPrefix, this.fallbackStore, this.fallbackJobs, this.fallbackPath, this.fallbackFlag, this.detailed, this.encryptCn, cache, this.defaultState, this.includeList, this.excludeList);
                                 }
                              }
                           }

                           wroteParents = true;
                        }
                     }

                     // Same merge rule as in writeBackupTree: the outcome persists through the
                     // rest of this listing and its recursion.
                     if (file.isDeltaFile() || file.isLink2Delta()) {
                        mergeDelta &= this.isAllEncrypted(file);
                     }

                     if (!mergeDelta && (file.isDeltaFile() || file.isLink2Delta())) {
                        if (dirPath.length() > 0) {
                           this.writeDeltaChain(file, this.showDeleted, this.showLinks, rootPath, this.detailed);
                        } else {
                           this.writeDeltaChain(file, this.showDeleted, this.showLinks, "", this.detailed);
                        }
                     } else {
                        String savePath = file.getHashedPath();
                        String saveName = file.getHashedName();
                        this.resolveLinkHashes(file);
                        if (dirPath.length() > 0) {
                           writeFileRecordFull(this.out, this.destPath, file, this.showDeleted, this.showLinks, false, false, mergeDelta, rootPath, this.fileStore, this.getCachedJobs(this.fileStore), backupJob, this.followLinks, this.detailed, this.encryptCn, cache, this.defaultState, this.includeList, this.excludeList);
                        } else {
                           writeFileRecordFull(this.out, this.destPath, file, this.showDeleted, this.showLinks, false, false, mergeDelta, "", this.fileStore, this.getCachedJobs(this.fileStore), backupJob, this.followLinks, this.detailed, this.encryptCn, cache, this.defaultState, this.includeList, this.excludeList);
                        }

                        file.setHashedPath(savePath);
                        file.setHashedName(saveName);
                     }
                  }
               }
            }
         } catch (Throwable ex) {
            throw ex;
         }

      }
   }

   /**
    * Builds a list that starts with file itself, followed by versions from earlier-sorting jobs
    * that collectChain finds. writeChain then reduces it to the versions written. The capacity of
    * 50 is only the initial size.
    */
   protected void writeDeltaChain(BackupFile file, boolean showDeleted, boolean showLinks, String rootPath, boolean detailed) throws IOException {
      ArrayList chain = new ArrayList(50);
      chain.add(file);
      this.collectChain(chain, file, file.getFullPath(), file.getBackupJob());
      this.writeChain(chain, showDeleted, showLinks, rootPath, detailed);
   }

   /**
    * Appends to chain the versions of fullPath that a restore of file depends on, scanning the
    * store listing for the file's directory. It stops at the first version that completes the
    * chain. It ignores versions of other paths, checksum files, and versions whose backup job does
    * not sort strictly before backupJob. hasLinkTo keeps out any version that a link already in
    * the chain points at.
    */
   public void collectChain(ArrayList<BackupFile> chain, BackupFile file, String fullPath, String backupJob) {
      Collection files = this.fileStore.listFiles(file.getParent(), new BackupFileFilter(), 0L, -1L, fullPath, false, "", "", true).getFiles();
      // fullFileFound is computed once over the whole listing. It decides whether a link to a
      // delta is followed to its target or simply added.
      boolean fullFileFound = hasFullBackup(new ArrayList(files));

      for (BackupFile backupFile : (Collection<BackupFile>) files) {
         if (!fullPath.equals(backupFile.getFullPath()) || backupFile.isChecksumPairFile() || backupFile.isLinkChecksumFile()) {
            continue;
         }

         // When the listing has no full version, a link to a delta is followed by recursing on the
         // link's target, and this scan ends.
         if (backupFile.isLink2Delta() && !fullFileFound) {
            BackupFile link2FullFile = this.fileStore.getLinkTarget(backupFile.getTarget());
            this.collectChain(chain, link2FullFile, link2FullFile.getFullPath(), link2FullFile.getBackupJob());
            break;
         }

         // While only the starting file is in the chain and it is a link to an incremental delta,
         // only versions from its full backup job are considered. The first version added is
         // therefore the one that link is based on.
         if (backupJob.compareTo(backupFile.getBackupJob()) <= 0 || chain.size() == 1 && file.isLink2IncDelta() && !file.getFullBackupJob().equals(backupFile.getBackupJob())) {
            continue;
         }

         // A version of type D is added together with its full backup from the same listing. The
         // scan ends once the chain holds a full version and continues otherwise.
         if ("D".equals(backupFile.getType())) {
            if (!hasLinkTo(backupFile, chain)) {
               chain.add(backupFile);
            }

            BackupFile fullFile = findFullBackup(backupFile.getFullBackupJob(), fullPath, files);
            if (fullFile != null && !hasLinkTo(fullFile, chain)) {
               chain.add(fullFile);
            }

            if (!hasFullBackup(chain)) {
               continue;
            }
         } else if (!backupFile.isFullBackupFile() && !backupFile.isLink2Full()) {
            if (!backupFile.isLink2Delta() || fullFileFound) {
               if (!hasLinkTo(backupFile, chain)) {
                  chain.add(backupFile);
               }

               continue;
            }

            if (!hasLinkTo(backupFile, chain)) {
               chain.add(backupFile);
            }

            BackupFile backupFileTarget = this.fileStore.getLinkTarget(backupFile.getTarget());
            this.collectChain(chain, backupFileTarget, backupFileTarget.getFullPath(), backupFileTarget.getBackupJob());
         } else {
            // A full version reached from an incremental delta is skipped when its inBackupJob
            // sorts before the delta's. Otherwise it is added and ends the chain.
            if (file.isIncDeltaFile() && backupFile.getInBackupJob().compareTo(file.getInBackupJob()) < 0) {
               continue;
            }

            if (!hasLinkTo(backupFile, chain)) {
               chain.add(backupFile);
            }
         }

         break;
      }
   }

   /**
    * True when any element is a full backup or a link to one. An empty list gives false.
    */
   public static boolean hasFullBackup(ArrayList files) {
      boolean result = false;
      Iterator backupFileIterator = files.iterator();

      while(backupFileIterator.hasNext()) {
         BackupFile file = (BackupFile)backupFileIterator.next();
         if (file.isFullBackupFile() || file.isLink2Full()) {
            result = true;
            break;
         }
      }

      return result;
   }

   /**
    * Checks whether a link already in chain points at backupFile. It parses each link's target
    * into a LinkRef and compares inBackupJob, backupJob, full path and type. The comparison runs
    * only when backupFile has a non-empty reverse link; otherwise the answer is false. A target
    * that fails to parse ends the search with false.
    */
   private static boolean hasLinkTo(BackupFile backupFile, ArrayList chain) {
      Iterator backupFileIterator = chain.iterator();

      while(backupFileIterator.hasNext()) {
         BackupFile checkFile = (BackupFile)backupFileIterator.next();
         if (checkFile.isLinkFile() && !"".equals(backupFile.getReverseLink())) {
            String link = checkFile.getTarget();

            try {
               // keeps the catch clause below valid for the compiler
               if (false) {
                  throw (BfsException) null;
               }

               LinkRef linkRef = LinkRef.parse(link);
               String inBackupJob = linkRef.getInBackupJob();
               String backupJob = linkRef.getBackupJob();
               String fullPath = linkRef.getFullPath();
               String type = linkRef.getType();
               if (inBackupJob.equals(backupFile.getInBackupJob()) && backupJob.equals(backupFile.getBackupJob()) && fullPath.equals(backupFile.getFullPath()) && type.equals(backupFile.getType())) {
                  return true;
               }
            } catch (BfsException ex) {
               return false;
            }
         }
      }

      return false;
   }

   /**
    * Returns the first element with the same full path that is a full backup or a link to one and
    * whose full backup job equals fullBackupJob. Returns null when none qualifies.
    */
   private static BackupFile findFullBackup(String fullBackupJob, String fullPath, Collection files) {
      Iterator fileIterator = files.iterator();

      while(fileIterator.hasNext()) {
         BackupFile fullFile = (BackupFile)fileIterator.next();
         if (fullPath.equals(fullFile.getFullPath())) {
            if ((fullFile.isFullBackupFile() || fullFile.isLink2Full()) && fullBackupJob.equals(fullFile.getFullBackupJob())) {
               return fullFile;
            }
         }
      }

      return null;
   }

   /**
    * Decides which chain members are written, based only on the first element. A full version is
    * written alone. A type D version, or a link to a differential delta, is paired with the first
    * full version in the chain. Any other delta is traced back through fullBackupJob in one pass
    * that appends each element whose backupJob matches. Example: chain [I3, I2, F1], with I3 based
    * on I2 and I2 on F1, yields [I3, I2, F1]. A delta with no base produces an <ERROR> element
    * instead.
    */
   private void writeChain(ArrayList<BackupFile> chain, boolean showDeleted, boolean showLinks, String rootPath, boolean detailed) throws IOException {
      ArrayList filteredList = new ArrayList(5);
      Iterator entryIterator = chain.iterator();
      if (entryIterator.hasNext()) {
         BackupFile entryFile = (BackupFile)entryIterator.next();
         BackupFile fullBackupFile;
         if (!entryFile.isFullBackupFile() && !entryFile.isLink2Full()) {
            if (!"D".equals(entryFile.getType()) && !entryFile.isLink2DiffDelta()) {
               // A non-full delta with nothing else collected has no base, so an error record
               // replaces it.
               if (!entryIterator.hasNext()) {
                  writeMissingFullError(this.out, entryFile);
                  return;
               }

               filteredList.add(entryFile);
               Iterator nextIterator = chain.iterator();

               while(nextIterator.hasNext()) {
                  BackupFile nextFile = (BackupFile)nextIterator.next();
                  if (nextFile.getBackupJob().equals(entryFile.getFullBackupJob())) {
                     filteredList.add(nextFile);
                     // Moving entryFile forward means the next match must be the base of the
                     // element just added, not of the starting delta.
                     entryFile = nextFile;
                  }
               }
            } else {
               fullBackupFile = findFirstFull(chain);
               if (fullBackupFile == null) {
                  writeMissingFullError(this.out, entryFile);
                  return;
               }

               filteredList.add(entryFile);
               filteredList.add(fullBackupFile);
            }
         } else {
            filteredList.add(entryFile);
         }
      }

      // writeDeltaChain always puts the starting file in chain, so filteredList is non-empty
      // whenever this call is reached, and writeChainFiles can read its first element.
      this.writeChainFiles(this.destPath, this.out, filteredList, showDeleted, showLinks, rootPath, detailed);
   }

   /**
    * Writes each member paired with the next one as its target. The last member is paired with a
    * placeholder copy of the first member whose job, type, crypto and size are replaced. Example:
    * [I3, I2, F1] writes (I3, I2), (I2, F1) and (F1, placeholder). entryName is written as E.
    * skipEncrypt, false in this class, is passed as includeSubjectDetails.
    */
   private void writeChainFiles(String entryName, Writer writer, ArrayList chain, boolean showDeleted, boolean showLinks, String rootPath, boolean detailed) {
      BackupFile dummyTarget = new BackupFile((BackupFile)chain.get(0));
      dummyTarget.setBackupJob("Dummy");
      dummyTarget.setType("F");
      dummyTarget.setCrypto("Dummy");
      dummyTarget.setFileSize(0L);
      int count = chain.size();

      for(int i = 0; i < count; ++i) {
         BackupFile entryFile = (BackupFile)chain.get(i);
         BackupFile linkedFile = this.nextInChain(chain, i);
         String savePath;
         String saveName;
         if (linkedFile == null) {
            savePath = entryFile.getHashedPath();
            saveName = entryFile.getHashedName();
            // The link's hashed values are swapped in only for this write and restored before
            // returning, as in the tree walks.
            this.resolveLinkHashes(entryFile);
            writeDeltaEntryFull(writer, entryName, entryFile, dummyTarget, showDeleted, showLinks, rootPath, skipEncrypt, detailed);
            entryFile.setHashedPath(savePath);
            entryFile.setHashedName(saveName);
            return;
         }

         savePath = entryFile.getHashedPath();
         saveName = entryFile.getHashedName();
         this.resolveLinkHashes(entryFile);
         writeDeltaEntryFull(writer, entryName, entryFile, linkedFile, showDeleted, showLinks, rootPath, skipEncrypt, detailed);
         entryFile.setHashedPath(savePath);
         entryFile.setHashedName(saveName);
      }

   }

   /**
    * Returns null for the last index, which is how writeChainFiles knows to pair that entry with
    * the placeholder.
    */
   private BackupFile nextInChain(ArrayList chain, int index) {
      return chain.size() > index + 1 ? (BackupFile)chain.get(index + 1) : null;
   }

   /**
    * Returns the first full backup or link to one in list order, or null if there is none. Unlike
    * hasFullBackup, it returns the element itself.
    */
   public static BackupFile findFirstFull(ArrayList chain) {
      for (BackupFile file : (ArrayList<BackupFile>) chain) {
         if (file.isFullBackupFile() || file.isLink2Full()) {
            return file;
         }
      }

      return null;
   }

   /**
    * Decides inclusion from rule strings that also carry a type code and job constraints. Each
    * rule is peeled from the right in this order: a trailing -1, Current or job name; a
    * one-character type, or LC/LD; an in-job part (Current, ALL or a job name); and a backup-job
    * part (ALL or a job name). Include rules run first and exclude rules after. The outcome is
    * written into defaultState.
    */
   private StateFlags matchFileRules(BackupFile file, String entryPath, List includeList, List excludeList) throws BfsException {
      boolean included = false;
      boolean destIncluded = false;
      boolean specificRule = false;
      String fullPath = file.getFullPath();
      String fileType = file.getType();
      String backupJob = file.getBackupJob();
      String includeJob = file.getInBackupJob();
      String includePathMax = "";
      String excludePathMax = "";

      String ruleAllJob;
      for(int i = 0; i < includeList.size(); ++i) {
         String rule = (String)includeList.get(i);
         ruleAllJob = "";
         String ruleInJob = "";
         String exclType = "";
         String ruleAll = "";
         boolean isRuleAll = false;
         if (rule.length() > 0) {
            String ruleWithoutType;
            if (rule.endsWith("-1")) {
               ruleWithoutType = rule.substring(0, rule.length() - 2);
            } else if (rule.endsWith("Current")) {
               ruleAll = "Current";
               ruleWithoutType = rule.substring(0, rule.length() - "Current".length());
            } else {
               ruleAll = rule.substring(rule.length() - BackupFileSetOwner.JOB_NAME_LENGTH);
               ruleWithoutType = rule.substring(0, rule.length() - BackupFileSetOwner.JOB_NAME_LENGTH);
            }

            exclType = ruleWithoutType.substring(ruleWithoutType.length() - 2);
            if (!"LC".equals(exclType) && !"LD".equals(exclType)) {
               exclType = ruleWithoutType.substring(ruleWithoutType.length() - 1);
               rule = ruleWithoutType.substring(0, ruleWithoutType.length() - 1);
            } else {
               rule = ruleWithoutType.substring(0, ruleWithoutType.length() - 2);
            }
         }

         if (rule.endsWith("Current")) {
            ruleInJob = rule.substring(rule.length() - BackupFileSetOwner.CURRENT_LENGTH);
            rule = rule.substring(0, rule.length() - BackupFileSetOwner.CURRENT_LENGTH);
         } else if (rule.endsWith("ALL")) {
            rule = rule.substring(0, rule.length() - BackupFileSetOwner.ALL_LENGTH);
            isRuleAll = true;
         } else if (rule.length() >= BackupFileSetOwner.JOB_NAME_LENGTH) {
            ruleInJob = rule.substring(rule.length() - BackupFileSetOwner.JOB_NAME_LENGTH);
            rule = rule.substring(0, rule.length() - BackupFileSetOwner.JOB_NAME_LENGTH);
         }

         if (rule.endsWith("ALL")) {
            rule = rule.substring(0, rule.length() - BackupFileSetOwner.ALL_LENGTH);
            isRuleAll = true;
         } else if (rule.length() >= BackupFileSetOwner.JOB_NAME_LENGTH) {
            ruleAllJob = rule.substring(rule.length() - BackupFileSetOwner.JOB_NAME_LENGTH);
            rule = rule.substring(0, rule.length() - BackupFileSetOwner.JOB_NAME_LENGTH);
         }

         // A rule whose path is empty after peeling ends the whole match at once and returns
         // defaultState as it stands.
         if ("".equals(rule)) {
            return this.defaultState;
         }

         // Rules not marked ALL are looked up in the store. Below the top level, the file's own
         // path is looked up instead. At the top level, the found entry's type replaces the rule's
         // type. When nothing is found, the type becomes LC for a C or CD rule and LD for any
         // other.
         if (!isRuleAll) {
            try {
               if (entryPath.length() > 0) {
                  this.fileStore.findFile(ruleInJob, fullPath, exclType, ruleAllJob);
               } else {
                  exclType = this.fileStore.findFile(ruleInJob, rule, exclType, ruleAllJob).getType();
               }
            } catch (DirHashException notFound) {
               if (!"C".equals(exclType) && !"CD".equals(exclType)) {
                  exclType = "LD";
               } else {
                  exclType = "LC";
               }
            }
         }

         // A rule is skipped only for a directory whose path equals an ALL rule that carries a
         // ruleAll job other than the directory's own inBackupJob.
         if (!isRuleAll || !file.isDir() || ruleAll.length() <= 0 || !file.getFullPath().equals(rule) || file.getInBackupJob().equals(ruleAll)) {
            // When the rule and file types differ, only a T rule can match, and it matches as a
            // subtree. The ancestor walk checks that the rule path is really an ancestor of the
            // file (or the directory itself), so /a/b does not claim /a/bc. includePathMax keeps
            // the longest rule matched so far, so a shorter rule cannot replace a more specific
            // one.
            if (!this.isSameFileType(exclType, fileType)) {
               if ("T".equals(exclType) && (file.isDir() || fullPath.length() > rule.length())) {
                  if (fullPath.startsWith(rule) && fullPath.length() >= rule.length() && includePathMax.length() < rule.length()) {
                     for(String tmpPath = fullPath; tmpPath != null; tmpPath = PlatformFileUtil.getParent(tmpPath)) {
                        if (tmpPath.equals(rule)) {
                           specificRule = true;
                           includePathMax = rule;
                           included = true;
                           break;
                        }
                     }

                     // Once the stored path starts with the rule, the entry-path test is skipped
                     // for this rule, even if the ancestor walk found no match.
                     continue;
                  }

                  if (entryPath.length() > 0 && (file.isDir() || entryPath.length() > rule.length()) && entryPath.startsWith(rule) && entryPath.length() >= rule.length() && excludePathMax.length() < rule.length()) {
                     for(String tmpPathx = entryPath; tmpPathx != null; tmpPathx = PlatformFileUtil.getParent(tmpPathx)) {
                        if (tmpPathx.equals(rule)) {
                           destIncluded = true;
                           excludePathMax = rule;
                           included = true;
                           break;
                        }
                     }
                  }
               }
            } else {
               // Same-type rules need an exact path match, plus the backup-job and in-job parts
               // when the rule has them. An empty part matches any job.
               if ((ruleAllJob.equals("") || backupJob.equals(ruleAllJob)) && rule.equals(fullPath) && (ruleInJob.equals("") || includeJob.equals(ruleInJob))) {
                  specificRule = true;
                  included = true;
                  includePathMax = rule;
               }

               if (entryPath.length() > 0 && (ruleAllJob.equals("") || backupJob.equals(ruleAllJob)) && rule.equals(entryPath) && (ruleInJob.equals("") || includeJob.equals(ruleInJob))) {
                  destIncluded = true;
                  included = true;
                  excludePathMax = rule;
               }
            }
         }
      }

      // Exclude rules clear inclusion when their path equals or is an ancestor of the stored or
      // entry path and is longer than the longest rule matched so far. Example: include /a with
      // exclude /a/b leaves /a/x included and /a/b/c excluded. Exclude /a with include /a/b leaves
      // /a/b/c included, because /a is shorter than /a/b.
      for(int i = 0; i < excludeList.size(); ++i) {
         String rule = (String)excludeList.get(i);
         ruleAllJob = "";
         String ruleInJob = "";
         String exclType = "";
         String ruleAll = "";
         boolean isRuleAll = false;
         if (rule.length() > 0) {
            String ruleWithoutType;
            if (rule.endsWith("-1")) {
               ruleWithoutType = rule.substring(0, rule.length() - 2);
            } else if (rule.endsWith("Current")) {
               ruleAll = "Current";
               ruleWithoutType = rule.substring(0, rule.length() - "Current".length());
            } else {
               ruleAll = rule.substring(rule.length() - BackupFileSetOwner.JOB_NAME_LENGTH);
               ruleWithoutType = rule.substring(0, rule.length() - BackupFileSetOwner.JOB_NAME_LENGTH);
            }

            exclType = ruleWithoutType.substring(ruleWithoutType.length() - 2);
            if (!"LC".equals(exclType) && !"LD".equals(exclType)) {
               exclType = ruleWithoutType.substring(ruleWithoutType.length() - 1);
               rule = ruleWithoutType.substring(0, ruleWithoutType.length() - 1);
            } else {
               rule = ruleWithoutType.substring(0, ruleWithoutType.length() - 2);
            }
         }

         if (rule.endsWith("Current")) {
            ruleInJob = rule.substring(rule.length() - BackupFileSetOwner.CURRENT_LENGTH);
            rule = rule.substring(0, rule.length() - BackupFileSetOwner.CURRENT_LENGTH);
         } else if (rule.endsWith("ALL")) {
            rule = rule.substring(0, rule.length() - BackupFileSetOwner.ALL_LENGTH);
            isRuleAll = true;
         } else if (rule.length() > BackupFileSetOwner.JOB_NAME_LENGTH) {
            ruleInJob = rule.substring(rule.length() - BackupFileSetOwner.JOB_NAME_LENGTH);
            rule = rule.substring(0, rule.length() - BackupFileSetOwner.JOB_NAME_LENGTH);
         }

         if (rule.endsWith("ALL")) {
            rule = rule.substring(0, rule.length() - BackupFileSetOwner.ALL_LENGTH);
            isRuleAll = true;
         } else if (rule.length() > BackupFileSetOwner.JOB_NAME_LENGTH) {
            ruleAllJob = rule.substring(rule.length() - BackupFileSetOwner.JOB_NAME_LENGTH);
            rule = rule.substring(0, rule.length() - BackupFileSetOwner.JOB_NAME_LENGTH);
         }

         // Unlike the include loop, an exclude rule is always looked up by its own path, and the
         // found type is not taken over.
         if (!isRuleAll) {
            try {
               this.fileStore.findFile(ruleInJob, rule, exclType, ruleAllJob);
            } catch (DirHashException notFound) {
               if (!"C".equals(exclType) && !"CD".equals(exclType)) {
                  exclType = "LD";
               } else {
                  exclType = "LC";
               }
            }
         }

         if (!isRuleAll || !file.isDir() || ruleAll.length() <= 0 || !file.getFullPath().equals(rule) || file.getInBackupJob().equals(ruleAll)) {
            // dirCompare is true when neither the file nor the rule is of type T. Unless the rule
            // is ALL, its in-job part must equal the file's inBackupJob exactly, so a rule with no
            // in-job part matches only files whose inBackupJob is empty. The type and backup-job
            // conditions apply only when the rule path equals the stored or entry path.
            boolean dirCompare = !"T".equals(fileType) && !"T".equals(exclType);
            boolean fullPathMatch = rule.equals(fullPath);
            if (entryPath.length() > 0) {
               fullPathMatch |= rule.equals(entryPath);
            }

            boolean fileTypeMatch = exclType.equals(fileType);
            boolean backupJobMatch = ruleAllJob.equals(backupJob);
            boolean includeJobMatch = ruleInJob.equals(includeJob);
            boolean dirJobMatch = "D".equals(exclType) && "D".equals(fileType);
            boolean incJobMatch = "I".equals(exclType) && "I".equals(fileType);
            boolean linkDeltaMatch = "LD".equals(exclType) && "LD".equals(fileType);
            if (isRuleAll || includeJobMatch && (!dirCompare || !fullPathMatch || fileTypeMatch) && (!dirJobMatch || backupJobMatch || !fullPathMatch) && (!incJobMatch || backupJobMatch || !fullPathMatch) && (!linkDeltaMatch || backupJobMatch || !fullPathMatch)) {
               if (fullPath.startsWith(rule) && fullPath.length() >= rule.length() && includePathMax.length() < rule.length()) {
                  for(String tmpPath = fullPath; tmpPath != null; tmpPath = PlatformFileUtil.getParent(tmpPath)) {
                     if (tmpPath.equals(rule)) {
                        specificRule = false;
                        includePathMax = rule;
                        included = false;
                        break;
                     }
                  }

                  continue;
               }

               if (entryPath.length() > 0 && entryPath.startsWith(rule) && entryPath.length() >= rule.length() && excludePathMax.length() < rule.length()) {
                  for(String tmpPathx = entryPath; tmpPathx != null; tmpPathx = PlatformFileUtil.getParent(tmpPathx)) {
                     if (tmpPathx.equals(rule)) {
                        destIncluded = false;
                        excludePathMax = rule;
                        included = false;
                        break;
                     }
                  }
               }
            }
         }
      }

      // specificRule is stored as the path-matched flag, and destIncluded as the entry-matched
      // flag.
      return applyFlags(this.defaultState, included, destIncluded, specificRule);
   }

   private boolean isSameFileType(String ruleType, String fileType) {
      boolean fileMatch = "F".equals(ruleType) && "F".equals(fileType);
      boolean dirMatch = "D".equals(ruleType) && "D".equals(fileType);
      boolean incMatch = "I".equals(ruleType) && "I".equals(fileType);
      boolean linkDeltaMatch = "LD".equals(ruleType) && "LD".equals(fileType);
      return fileMatch || dirMatch || incMatch || linkDeltaMatch;
   }

   /**
    * Answers whether the file lies on the way to some rule target. It is true when a peeled rule
    * path lies strictly below the file's stored path, or else below its entry path, confirmed by
    * walking up from the rule path. Example: for rule /a/b/c, directories /a and /a/b answer true,
    * while /a/b/c itself and /a/bc do not. An include rule with an empty path ends the check with
    * false.
    */
   private boolean isInRestoreScope(BackupFile file, String entryPath, List includeList, List excludeList) throws BfsException {
      String fullPath = file.getFullPath();

      String inBackupJob;
      for(int i = 0; i < includeList.size(); ++i) {
         String rule = (String)includeList.get(i);
         inBackupJob = "";
         String backupJob = "";
         String exclType = "";
         boolean isRuleAll = false;
         if (rule.length() > 0) {
            String ruleWithoutType;
            if (rule.endsWith("-1")) {
               ruleWithoutType = rule.substring(0, rule.length() - 2);
            } else if (rule.endsWith("Current")) {
               ruleWithoutType = rule.substring(0, rule.length() - "Current".length());
            } else {
               ruleWithoutType = rule.substring(0, rule.length() - BackupFileSetOwner.JOB_NAME_LENGTH);
            }

            exclType = ruleWithoutType.substring(ruleWithoutType.length() - 2);
            if (!"LC".equals(exclType) && !"LD".equals(exclType)) {
               exclType = ruleWithoutType.substring(ruleWithoutType.length() - 1);
               rule = ruleWithoutType.substring(0, ruleWithoutType.length() - 1);
            } else {
               rule = ruleWithoutType.substring(0, ruleWithoutType.length() - 2);
            }
         }

         if (rule.endsWith("Current")) {
            inBackupJob = rule.substring(rule.length() - BackupFileSetOwner.CURRENT_LENGTH);
            rule = rule.substring(0, rule.length() - BackupFileSetOwner.CURRENT_LENGTH);
         } else if (rule.endsWith("ALL")) {
            rule = rule.substring(0, rule.length() - BackupFileSetOwner.ALL_LENGTH);
            isRuleAll = true;
         } else if (rule.length() >= BackupFileSetOwner.JOB_NAME_LENGTH) {
            inBackupJob = rule.substring(rule.length() - BackupFileSetOwner.JOB_NAME_LENGTH);
            rule = rule.substring(0, rule.length() - BackupFileSetOwner.JOB_NAME_LENGTH);
         }

         if (rule.endsWith("ALL")) {
            rule = rule.substring(0, rule.length() - BackupFileSetOwner.ALL_LENGTH);
            isRuleAll = true;
         } else if (rule.length() >= BackupFileSetOwner.JOB_NAME_LENGTH) {
            backupJob = rule.substring(rule.length() - BackupFileSetOwner.JOB_NAME_LENGTH);
            rule = rule.substring(0, rule.length() - BackupFileSetOwner.JOB_NAME_LENGTH);
         }

         if ("".equals(rule)) {
            return false;
         }

         if (!isRuleAll) {
            try {
               this.fileStore.findFile(inBackupJob, rule, exclType, backupJob);
            } catch (DirHashException notFound) {
               if (!"C".equals(exclType) && !"CD".equals(exclType)) {
                  exclType = "LD";
               } else {
                  exclType = "LC";
               }
            }
         }

         if (rule.startsWith(fullPath) && rule.length() > fullPath.length()) {
            for(String tmpPath = rule; tmpPath != null; tmpPath = PlatformFileUtil.getParent(tmpPath)) {
               if (tmpPath.equals(fullPath)) {
                  return true;
               }
            }
         } else if (entryPath.length() > 0 && rule.startsWith(entryPath) && rule.length() > entryPath.length()) {
            for(String tmpPathx = rule; tmpPathx != null; tmpPathx = PlatformFileUtil.getParent(tmpPathx)) {
               if (tmpPathx.equals(entryPath)) {
                  return true;
               }
            }
         }
      }

      // Exclude rules count here in the same way as include rules, so a directory above an
      // excluded item still answers true and is walked.
      for(int i = 0; i < excludeList.size(); ++i) {
         String rule = (String)excludeList.get(i);
         if (rule.length() > 0) {
            inBackupJob = rule.substring(rule.length() - 2);
            if (!"LC".equals(inBackupJob) && !"LD".equals(inBackupJob)) {
               inBackupJob = rule.substring(rule.length() - 1);
               rule = rule.substring(0, rule.length() - 1);
            } else {
               rule = rule.substring(0, rule.length() - 2);
            }
         }

         if (rule.endsWith("Current")) {
            rule = rule.substring(0, rule.length() - BackupFileSetOwner.CURRENT_LENGTH);
         } else if (rule.endsWith("ALL")) {
            rule = rule.substring(0, rule.length() - BackupFileSetOwner.ALL_LENGTH);
         } else if (rule.length() > BackupFileSetOwner.JOB_NAME_LENGTH) {
            rule = rule.substring(0, rule.length() - BackupFileSetOwner.JOB_NAME_LENGTH);
         }

         if (rule.endsWith("ALL")) {
            rule = rule.substring(0, rule.length() - BackupFileSetOwner.ALL_LENGTH);
         } else if (rule.length() > BackupFileSetOwner.JOB_NAME_LENGTH) {
            rule = rule.substring(0, rule.length() - BackupFileSetOwner.JOB_NAME_LENGTH);
         }

         if (rule.startsWith(fullPath) && rule.length() > fullPath.length()) {
            for(inBackupJob = rule; inBackupJob != null; inBackupJob = PlatformFileUtil.getParent(inBackupJob)) {
               if (inBackupJob.equals(fullPath)) {
                  return true;
               }
            }
         } else if (entryPath.length() > 0 && rule.startsWith(entryPath) && rule.length() > entryPath.length()) {
            for(inBackupJob = rule; inBackupJob != null; inBackupJob = PlatformFileUtil.getParent(inBackupJob)) {
               if (inBackupJob.equals(entryPath)) {
                  return true;
               }
            }
         }
      }

      return false;
   }

   /**
    * Path-only matching of the stored and entry paths, with the result written into the shared
    * defaultState.
    */
   private StateFlags matchIncludeRules(BackupFile file, String entryPath, List includeList, List excludeList) {
      return matchRules(this.defaultState, file.getFullPath(), entryPath, includeList, excludeList);
   }

   /**
    * Static, path-only variant of matchFileRules: it ignores type codes and jobs and makes no
    * store lookups, so the static writeFileRecordImpl can call it. Suffixes are stripped by length
    * using currentLength and timestampLength. Example: /a/bCurrentT loses T, then the 7 characters
    * of Current, leaving /a/b, which is shorter than 19 and kept. With that include rule, /a/b/c
    * is included and marked path-matched. A longer exclude rule below /a/b can still clear it.
    */
   private static StateFlags matchRules(StateFlags defaultState, String fullPath, String entryPath, List includeList, List excludeList) {
      boolean included = false;
      boolean destIncluded = false;
      boolean specificRule = false;
      String includePathMax = "";
      String excludePathMax = "";
      int i = 0;

      while(i < includeList.size()) {
         String rule = (String)includeList.get(i);
         if (rule.length() > 0) {
            String exclType = rule.substring(rule.length() - 2);
            if (!"LC".equals(exclType) && !"LD".equals(exclType)) {
               exclType = rule.substring(rule.length() - 1);
               rule = rule.substring(0, rule.length() - 1);
            } else {
               rule = rule.substring(0, rule.length() - 2);
            }
         }

         if (rule.endsWith("Current")) {
            rule = rule.substring(0, rule.length() - currentLength);
         } else if (rule.endsWith("ALL")) {
            rule = rule.substring(0, rule.length() - BackupFileSetOwner.ALL_LENGTH);
         } else if (rule.length() >= timestampLength) {
            rule = rule.substring(0, rule.length() - timestampLength);
         }

         if (rule.endsWith("ALL")) {
            rule = rule.substring(0, rule.length() - BackupFileSetOwner.ALL_LENGTH);
         } else if (rule.length() >= timestampLength) {
            rule = rule.substring(0, rule.length() - timestampLength);
         }

         // An empty path ends the match and returns the given flags unchanged.
         if ("".equals(rule)) {
            return defaultState;
         }

         if (fullPath.startsWith(rule) && fullPath.length() >= rule.length() && includePathMax.length() < rule.length()) {
            for(String tmpPath = fullPath; tmpPath != null; tmpPath = PlatformFileUtil.getParent(tmpPath)) {
               if (tmpPath.equals(rule)) {
                  specificRule = true;
                  includePathMax = rule;
                  included = true;
                  break;
               }
            }
         }

         // The entry-path test runs independently of the stored-path test, so one rule can set
         // both the inclusion and the entry-matched flag.
         if (entryPath.length() > 0 && entryPath.startsWith(rule) && entryPath.length() >= rule.length() && excludePathMax.length() < rule.length()) {
            for(String tmpPathx = entryPath; tmpPathx != null; tmpPathx = PlatformFileUtil.getParent(tmpPathx)) {
               if (tmpPathx.equals(rule)) {
                  destIncluded = true;
                  excludePathMax = rule;
                  included = true;
                  break;
               }
            }
         }

         ++i;
      }

      i = 0;

      while(i < excludeList.size()) {
         String rule = (String)excludeList.get(i);
         if (rule.length() > 0) {
            String exclType = rule.substring(rule.length() - 2);
            if (!"LC".equals(exclType) && !"LD".equals(exclType)) {
               exclType = rule.substring(rule.length() - 1);
               rule = rule.substring(0, rule.length() - 1);
            } else {
               rule = rule.substring(0, rule.length() - 2);
            }
         }

         if (rule.endsWith("Current")) {
            rule = rule.substring(0, rule.length() - currentLength);
         } else if (rule.endsWith("ALL")) {
            rule = rule.substring(0, rule.length() - BackupFileSetOwner.ALL_LENGTH);
         } else if (rule.length() > timestampLength) {
            rule = rule.substring(0, rule.length() - timestampLength);
         }

         if (rule.endsWith("ALL")) {
            rule = rule.substring(0, rule.length() - BackupFileSetOwner.ALL_LENGTH);
         } else if (rule.length() > timestampLength) {
            rule = rule.substring(0, rule.length() - timestampLength);
         }

         if (fullPath.startsWith(rule) && fullPath.length() >= rule.length() && includePathMax.length() < rule.length()) {
            for(String tmpPath = fullPath; tmpPath != null; tmpPath = PlatformFileUtil.getParent(tmpPath)) {
               if (tmpPath.equals(rule)) {
                  specificRule = false;
                  includePathMax = rule;
                  included = false;
                  break;
               }
            }
         }

         if (entryPath.length() > 0 && entryPath.startsWith(rule) && entryPath.length() >= rule.length() && excludePathMax.length() < rule.length()) {
            for(String tmpPathx = entryPath; tmpPathx != null; tmpPathx = PlatformFileUtil.getParent(tmpPathx)) {
               if (tmpPathx.equals(rule)) {
                  destIncluded = false;
                  excludePathMax = rule;
                  included = false;
                  break;
               }
            }
         }

         ++i;
      }

      return applyFlags(defaultState, included, destIncluded, specificRule);
   }

   /**
    * Instance wrapper that passes the file's stored path to matchesAnyRule.
    */
   private boolean matchExcludeRules(BackupFile file, String entryPath, List includeList, List excludeList) {
      return matchesAnyRule(file.getFullPath(), entryPath, includeList, excludeList);
   }

   /**
    * Path-only twin of isInRestoreScope, with no store lookups. It is true when any include or
    * exclude rule path lies strictly below fullPath or entryPath, and both paths are tested for
    * every rule. An include rule with an empty path returns false at once, before any exclude rule
    * is read.
    */
   private static boolean matchesAnyRule(String fullPath, String entryPath, List includeList, List excludeList) {
      int i = 0;

      while(true) {
         String tmpPath;
         String tmpPathx;
         if (i >= includeList.size()) {
            i = 0;

            while(i < excludeList.size()) {
               String rule = (String)excludeList.get(i);
               if (rule.length() > 0) {
                  String dirType = rule.substring(rule.length() - 2);
                  if (!"LC".equals(dirType) && !"LD".equals(dirType)) {
                     dirType = rule.substring(rule.length() - 1);
                     rule = rule.substring(0, rule.length() - 1);
                  } else {
                     rule = rule.substring(0, rule.length() - 2);
                  }
               }

               if (rule.endsWith("Current")) {
                  rule = rule.substring(0, rule.length() - currentLength);
               } else if (rule.endsWith("ALL")) {
                  rule = rule.substring(0, rule.length() - BackupFileSetOwner.ALL_LENGTH);
               } else if (rule.length() > timestampLength) {
                  rule = rule.substring(0, rule.length() - timestampLength);
               }

               if (rule.endsWith("ALL")) {
                  rule = rule.substring(0, rule.length() - BackupFileSetOwner.ALL_LENGTH);
               } else if (rule.length() > timestampLength) {
                  rule = rule.substring(0, rule.length() - timestampLength);
               }

               // The walk up from the rule confirms true ancestry, so a rule /a/bc does not count
               // as lying below /a/b.
               if (rule.startsWith(fullPath) && rule.length() > fullPath.length()) {
                  for(String excludePath = rule; excludePath != null; excludePath = PlatformFileUtil.getParent(excludePath)) {
                     if (excludePath.equals(fullPath)) {
                        return true;
                     }
                  }
               }

               if (entryPath.length() > 0 && rule.startsWith(entryPath) && rule.length() > entryPath.length()) {
                  for(tmpPathx = rule; tmpPathx != null; tmpPathx = PlatformFileUtil.getParent(tmpPathx)) {
                     if (tmpPathx.equals(entryPath)) {
                        return true;
                     }
                  }
               }

               ++i;
            }

            return false;
         }

         String rule = (String)includeList.get(i);
         if (rule.length() > 0) {
            String dirType = rule.substring(rule.length() - 2);
            if (!"LC".equals(dirType) && !"LD".equals(dirType)) {
               dirType = rule.substring(rule.length() - 1);
               rule = rule.substring(0, rule.length() - 1);
            } else {
               rule = rule.substring(0, rule.length() - 2);
            }
         }

         if (rule.endsWith("Current")) {
            rule = rule.substring(0, rule.length() - currentLength);
         } else if (rule.endsWith("ALL")) {
            rule = rule.substring(0, rule.length() - BackupFileSetOwner.ALL_LENGTH);
         } else if (rule.length() >= timestampLength) {
            rule = rule.substring(0, rule.length() - timestampLength);
         }

         if (rule.endsWith("ALL")) {
            rule = rule.substring(0, rule.length() - BackupFileSetOwner.ALL_LENGTH);
         } else if (rule.length() >= timestampLength) {
            rule = rule.substring(0, rule.length() - timestampLength);
         }

         if ("".equals(rule)) {
            return false;
         }

         if (rule.startsWith(fullPath) && rule.length() > fullPath.length()) {
            for(tmpPath = rule; tmpPath != null; tmpPath = PlatformFileUtil.getParent(tmpPath)) {
               if (tmpPath.equals(fullPath)) {
                  return true;
               }
            }
         }

         if (entryPath.length() > 0 && rule.startsWith(entryPath) && rule.length() > entryPath.length()) {
            for(tmpPathx = rule; tmpPathx != null; tmpPathx = PlatformFileUtil.getParent(tmpPathx)) {
               if (tmpPathx.equals(entryPath)) {
                  return true;
               }
            }
         }

         ++i;
      }
   }

   /**
    * Decides whether a delta can be merged by listing every version of its path and keeping those
    * that share the file's inBackupJob. The answer is false if any of them is not an encrypted
    * RAF, if they break the chain, or if none is a full backup or a link to one. Each version's
    * backupJob must equal the previous version's fullBackupJob. Example: versions in J3, J2, J1,
    * with J3 based on J2 and J2 on J1, pass. If the J2 version were based on J0, the J1 version
    * would fail the check.
    */
   private boolean isAllEncrypted(BackupFile file) {
      if (this.cachedPath.equals(file.getFullPath())) {
         return this.cachedAllEncrypted;
      } else {
         BackupFileList fileList = this.fileStore.listFiles(file.getParent(), new BackupFileFilter(), 0L, -1L, file.getFullPath(), false, "", "", true);
         this.cachedAllEncrypted = true;
         boolean fullFileFound = false;
         long jobNum = -1L;
         Iterator iterator = fileList.getFiles().iterator();

         while(iterator.hasNext()) {
            BackupFile backupFile = (BackupFile)iterator.next();
            if (backupFile.getInBackupJob().equals(file.getInBackupJob())) {
               if (!fullFileFound && (backupFile.isFullBackupFile() || backupFile.isLink2Full())) {
                  fullFileFound = true;
               }

               if (!backupFile.isEncryptedRaf()) {
                  this.cachedAllEncrypted = false;
                  break;
               }

               if (jobNum == -1L) {
                  jobNum = backupFile.getLongFullBackupJob();
               } else {
                  if (backupFile.getLongBackupJob() != jobNum) {
                     this.cachedAllEncrypted = false;
                     if (debug) {
                        String message = "[RestoreXML.getIsAllEncryptedRaf] Delta chain of file " + backupFile.getFile().getPath() + " is broken.";
                        System.out.println(message);
                     }
                     break;
                  }

                  jobNum = backupFile.getLongFullBackupJob();
               }
            }
         }

         // Runs even after an early break, so a listing with no full version gives false however
         // the loop ended.
         if (!fullFileFound) {
            this.cachedAllEncrypted = false;
         }

         return this.cachedAllEncrypted;
      }
   }

   public static final void writeStartTag(Writer out) throws IOException {
      if (debug) {
         System.out.println("[RestoreXML.writeStartTag] called");
      }

      out.write("<ROOT>");
   }

   public static final void writeEndTag(Writer out) throws IOException {
      if (debug) {
         System.out.println("[RestoreXML.writeStartTag] called");
      }

      out.write("</ROOT>");
   }

   /**
    * Each of the three shorter delta overloads ends in writeDeltaEntryFull with
    * includeSubjectDetails false.
    */
   public static void writeDeltaEntry(Writer out, String destPath, BackupFile file, BackupFile targetFile, boolean detailed) {
      writeDeltaEntryPlain(out, destPath, file, targetFile, false, false, "", detailed);
   }

   public static void writeDeltaEntryDefaults(Writer out, String destPath, BackupFile file, BackupFile targetFile, boolean forVirtualRestore, boolean includeDisplayName, String restorePath) {
      writeDeltaEntryPlain(out, destPath, file, targetFile, false, false, "", false);
   }

   public static void writeDeltaEntryPlain(Writer out, String destPath, BackupFile file, BackupFile targetFile, boolean forVirtualRestore, boolean includeDisplayName, String restorePath, boolean includePathDetails) {
      writeDeltaEntryFull(out, destPath, file, targetFile, forVirtualRestore, includeDisplayName, restorePath, includePathDetails, false);
   }

   /**
    * Writes one self-closing <F> element for a chain member. The entry's own job, type and crypto
    * go in J, DJOB, Y and C, and the base taken from targetFile supplies B, FT, R, Z and the
    * encrypt key. Any failure is rethrown unchanged through sneakyThrow, although the method
    * declares no exceptions. This includes an IOException from the Writer and a
    * NumberFormatException from a non-numeric lastModified.
    */
   public static void writeDeltaEntryFull(Writer out, String destPath, BackupFile file, BackupFile targetFile, boolean forVirtualRestore, boolean includeDisplayName, String restorePath, boolean includePathDetails, boolean includeSubjectDetails) {
      try {
         String lastModified = file.getLastModified();
         boolean deleted = file.isDeleted();
         // values above this are yyyyMMddHHmmssSSS timestamps rather than epoch milliseconds
         if (Long.parseLong(lastModified) > 19700000000000000L) {
            // Epoch milliseconds have about 13 digits and stay far below the threshold. A 17-digit
            // stamp is parsed in the default time zone and turned into epoch milliseconds, or into
            // 0 when it cannot be parsed.
            TimeZone tz = TimeZone.getDefault();
            Date date = DateUtil.parse(lastModified, "yyyyMMddHHmmssSSS", Locale.US, tz);
            if (date != null) {
               lastModified = Long.toString(date.getTime());
            } else {
               lastModified = "0";
            }
         }

         String inBackupJob = file.getInBackupJob();
         // Only regular files take logical deletion into account.
         if (file.isFile()) {
            deleted = file.isLogicallyDeleted() || deleted;
         }

         if (debug) {
            String fullPath = file.getFullPath();
            String message = "[RestoreXML.writeDeltaFile] FullPath=" + fullPath;
            System.out.println(message);
         }

         String fileType = file.getType();
         String fileTypeT = targetFile.getType();
         // For a link, the reported type is the last character of its target string rather than
         // the link's own type. The same rule is applied to targetFile just below.
         if (file.isLinkFile()) {
            String link = file.getTarget();
            fileType = link.substring(link.length() - 1);
         }

         if (targetFile.isLinkFile()) {
            String link = targetFile.getTarget();
            fileTypeT = link.substring(link.length() - 1);
         }

         out.write("<F");
         out.write(xmlAttribute("E", destPath));
         out.write(xmlAttribute("J", inBackupJob));
         out.write(xmlAttrBool("D", deleted));
         String fileSourcePath = file.getFullPath();
         if (restorePath.length() > 0) {
            // With a restorePath, the source name is restorePath, then the separator
            // PlatformFileUtil picks for the stored path, then the file name.
            fileSourcePath = restorePath + PlatformFileUtil.getSeparator(fileSourcePath) + file.getName();
         }

         // The name is Base64-encoded with ENCRYPT=Y only for virtual restores, and then only when
         // ENCODE_ALL is set or the path has characters XML cannot carry. Otherwise xmlAttribute
         // escapes the plain path.
         if (forVirtualRestore && (BackupFileSetOwner.ENCODE_ALL || StringUtil.containsInvalidXmlChars(fileSourcePath))) {
            out.write(xmlAttribute("ENCRYPT", "Y"));
            out.write(xmlAttribute("N", encodeValue(fileSourcePath)));
         } else {
            out.write(xmlAttribute("ENCRYPT", "N"));
            out.write(xmlAttribute("N", fileSourcePath));
         }

         out.write(xmlAttribute("T", lastModified));
         out.write(xmlAttrLong("S", file.getDataSize()));
         out.write(xmlAttrLong("O", file.getOriginalFileSize()));
         out.write(xmlAttribute("C", file.getCrypto()));
         out.write(xmlAttribute("Y", fileType));
         out.write(xmlAttribute("DJOB", file.getBackupJob()));
         out.write(xmlAttribute("B", targetFile.getInBackupJob()));
         out.write(xmlAttribute("FT", "D".equals(fileType) ? "F" : fileTypeT));
         out.write(xmlAttribute("R", targetFile.getCrypto()));
         out.write(xmlAttrLong("Z", targetFile.getDataSize()));
         String mailId = file.getExMailId();
         out.write(xmlAttribute("MID", mailId == null ? "" : mailId));
         String mailFrom = file.getExMailFrom();
         // Sender and recipient encoding depends on includeDisplayName, while the subject encoding
         // below depends on forVirtualRestore.
         if (includeDisplayName && (BackupFileSetOwner.ENCODE_ALL || StringUtil.containsInvalidXmlChars(mailFrom))) {
            out.write(xmlAttribute("EMFROM", "Y"));
            out.write(xmlAttribute("MFROM", mailFrom == null ? "" : encodeValue(mailFrom)));
         } else {
            out.write(xmlAttribute("EMFROM", "N"));
            out.write(xmlAttribute("MFROM", mailFrom == null ? "" : mailFrom));
         }

         String mailTo = file.getExMailTo();
         if (includeDisplayName && (BackupFileSetOwner.ENCODE_ALL || StringUtil.containsInvalidXmlChars(mailTo))) {
            out.write(xmlAttribute("EMTO", "Y"));
            out.write(xmlAttribute("MTO", mailTo == null ? "" : encodeValue(mailTo)));
         } else {
            out.write(xmlAttribute("EMTO", "N"));
            out.write(xmlAttribute("MTO", mailTo == null ? "" : mailTo));
         }

         String mailSubject = file.getExMailSubject();
         if (mailSubject == null) {
            mailSubject = "";
         }

         if (forVirtualRestore && (BackupFileSetOwner.ENCODE_ALL || StringUtil.containsInvalidXmlChars(mailSubject))) {
            out.write(xmlAttribute("EMSUB", "Y"));
            out.write(xmlAttribute("MSUB", encodeValue(mailSubject)));
         } else {
            out.write(xmlAttribute("EMSUB", "N"));
            out.write(xmlAttribute("MSUB", mailSubject));
         }

         String receivedDate = file.getExMailRecievedDate();
         out.write(xmlAttribute("MRDATE", receivedDate == null ? "" : receivedDate));
         String sentDate = file.getExMailSentDate();
         out.write(xmlAttribute("MSDATE", sentDate == null ? "" : sentDate));
         String filePermission = file.getFilePermission();
         // A permission string or display name containing characters XML cannot carry is dropped
         // to empty rather than encoded. A usable non-null display name is Base64-encoded in EDN.
         if (StringUtil.containsInvalidXmlChars(filePermission)) {
            filePermission = "";
         }

         out.write(xmlAttribute("FPMIT", filePermission == null ? "" : filePermission));
         String extType = file.getExtType();
         out.write(xmlAttribute("ETYPE", extType == null ? "" : extType));
         String displayName = file.getDisplayName();
         if (StringUtil.containsInvalidXmlChars(displayName)) {
            displayName = "";
         }

         out.write(xmlAttribute("EDN", displayName == null ? "" : encodeValue(displayName)));
         String actualOrgFileSize = file.getActualOrgFileSize();
         out.write(xmlAttribute("AOSIZE", actualOrgFileSize == null ? "" : actualOrgFileSize));
         String encryptKey = targetFile.getEncryptKey();
         out.write(xmlAttribute("ENCRYPT_KEY", encryptKey == null ? "" : encryptKey));
         out.write(xmlAttribute("CN", file.getFullPath()));
         // File system object attributes appear only with includePathDetails. Their target paths
         // can be encoded only when includeSubjectDetails is set.
         if (includePathDetails) {
            writeFileSystemObject(file, out, includeSubjectDetails);
         }

         out.write(xmlAttribute("HP", file.getHashedPath()));
         out.write(xmlAttribute("HM", file.getHashedName()));
         writeChecksum(file, out);
         out.write("/>");
      } catch (Throwable ex) {
         throw sneakyThrow(ex);
      }
   }

   /**
    * Shortest public entry point. The call chain ends in writeFileRecordFull with no store, empty
    * rule lists, a fresh StateFlags and no cache. No link target is nested, and nothing is
    * remembered between calls.
    */
   public static final void writeFileEntry(Writer out, String destPath, BackupFile file) throws IOException {
      writeFileEntryFlags(out, destPath, file, true, false);
   }

   public static final void writeFileEntryFlags(Writer out, String destPath, BackupFile file, boolean forVirtualRestore, boolean includeDisplayName) throws IOException {
      writeFileEntryWith(out, destPath, file, false, false, forVirtualRestore, includeDisplayName, false, "", true, (BlockDb)null, new StateFlags(), new ArrayList(), new ArrayList());
   }

   public static final void writeFileEntryPrefix(Writer out, String destPath, BackupFile file, boolean forVirtualRestore, boolean includeDisplayName, String restorePath) throws IOException {
      writeFileEntryWith(out, destPath, file, false, false, forVirtualRestore, includeDisplayName, false, restorePath, true, (BlockDb)null, new StateFlags(), new ArrayList(), new ArrayList());
   }

   public static final void writeFileEntryFlagged(Writer out, String destPath, BackupFile file, boolean showDeleted, boolean showLinks, boolean mergeDelta, boolean followLinks) throws IOException {
      writeFileEntryAll(out, destPath, file, showDeleted, showLinks, mergeDelta, followLinks, false);
   }

   public static final void writeFileEntryAll(Writer out, String destPath, BackupFile file, boolean showDeleted, boolean showLinks, boolean mergeDelta, boolean followLinks, boolean encryptCn) throws IOException {
      writeFileEntryWith(out, destPath, file, showDeleted, showLinks, mergeDelta, followLinks, encryptCn, "", true, (BlockDb)null, new StateFlags(), new ArrayList(), new ArrayList());
   }

   /**
    * Passes a null store, an empty job list and an empty job, so the link-following branch in
    * writeFileRecordImpl is never taken from here.
    */
   public static final void writeFileEntryWith(Writer out, String destPath, BackupFile file, boolean showDeleted, boolean showLinks, boolean mergeDelta, boolean followLinks, boolean encryptCn, String restorePath, boolean detailed, BlockDb cache, StateFlags flags, List includeList, List excludeList) throws IOException {
      writeFileRecord(out, destPath, file, showDeleted, showLinks, mergeDelta, followLinks, encryptCn, restorePath, (BackupSetSystem)null, new ArrayList(), "", detailed, cache, flags, includeList, excludeList);
   }

   /**
    * Passes false for both directory-job flags. A directory written through this method reports
    * J=ALL with its inBackupJob in B, and DJOB=ALL unless it is a link to a directory.
    */
   public static final boolean writeFileRecord(Writer out, String destPath, BackupFile file, boolean showDeleted, boolean showLinks, boolean mergeDelta, boolean followLinks, boolean encryptCn, String restorePath, BackupSetSystem fileStore, Collection cachedJobs, String backupJob, boolean detailed, BlockDb cache, StateFlags flags, List includeList, List excludeList) throws IOException {
      return writeFileRecordFull(out, destPath, file, showDeleted, showLinks, false, false, mergeDelta, restorePath, fileStore, cachedJobs, backupJob, followLinks, detailed, encryptCn, cache, flags, includeList, excludeList);
   }

   /**
    * Passes a null cache, so a followed link target is written whenever it is found and is not a
    * visited link, and its ancestor directories are not written. The rule lists are empty.
    */
   public static final boolean writeFileRecordNoCache(Writer out, String destPath, BackupFile file, boolean encryptName, boolean encryptMail, boolean dirInJob, boolean dirByJob, boolean mergeDelta, String restorePath, BackupSetSystem fileStore, Collection cachedJobs, String job, boolean followLinks, boolean encryptLinkTarget, boolean encryptCn) throws IOException {
      return writeFileRecordImpl(out, destPath, file, encryptName, encryptMail, dirInJob, dirByJob, mergeDelta, restorePath, fileStore, new ArrayList(), cachedJobs, job, followLinks, encryptLinkTarget, encryptCn, (BlockDb)null, new StateFlags(), new ArrayList(), new ArrayList());
   }

   /**
    * Starts link following with a fresh visited list, so cycle detection covers one top-level
    * record and the targets nested inside it.
    */
   public static final boolean writeFileRecordFull(Writer out, String destPath, BackupFile file, boolean encryptName, boolean encryptMail, boolean dirInJob, boolean dirByJob, boolean mergeDelta, String restorePath, BackupSetSystem fileStore, Collection cachedJobs, String job, boolean followLinks, boolean encryptLinkTarget, boolean encryptCn, BlockDb cache, StateFlags flags, List includeList, List excludeList) throws IOException {
      return writeFileRecordImpl(out, destPath, file, encryptName, encryptMail, dirInJob, dirByJob, mergeDelta, restorePath, fileStore, new ArrayList(), cachedJobs, job, followLinks, encryptLinkTarget, encryptCn, cache, flags, includeList, excludeList);
   }

   /**
    * Writes one <F> element for file. When file is a link or junction and a store is given with
    * followLinks, the element also nests the target's record. visited holds the full paths of the
    * links along the current nesting path. cache, when present, keeps each target and its ancestor
    * directories from being written twice across the whole run. Returns whether a target was
    * found.
    */
   private static final boolean writeFileRecordImpl(Writer out, String destPath, BackupFile file, boolean encryptName, boolean encryptMail, boolean dirInJob, boolean dirByJob, boolean mergeDelta, String restorePath, BackupSetSystem fileStore, ArrayList visited, Collection cachedJobs, String job, boolean followLinks, boolean encryptLinkTarget, boolean encryptCn, BlockDb cache, StateFlags flags, List includeList, List excludeList) throws IOException {
      String inBackupJob = file.getInBackupJob();
      boolean deleted = file.isDeleted();
      String lastModified = file.getLastModified();
      // values above this are yyyyMMddHHmmssSSS timestamps rather than epoch milliseconds
      if (Long.parseLong(lastModified) > 19700000000000000L) {
         TimeZone tz = TimeZone.getDefault();
         Date date = DateUtil.parse(lastModified, "yyyyMMddHHmmssSSS", Locale.US, tz);
         if (date != null) {
            lastModified = Long.toString(date.getTime());
         } else {
            lastModified = "0";
         }
      }

      // A regular file also counts as deleted when it is of type F and deltas have been made from
      // it, or when it is delta-deleted. A directory uses only its own deleted flag.
      if (file.isFile()) {
         boolean deltaMade = file.getType().equals("F") && file.getNumOfDeltaMade() > 0;
         deleted = file.isLogicallyDeleted() || deleted || deltaMade;
         if (file.isDeltaDeleted()) {
            deleted = true;
         }
      }

      if (file.isDir()) {
         deleted = file.isDeleted();
      }

      if (debug) {
         String fullPath = file.getFullPath();
         String message = "[RestoreXML.writeFile] FullPath=" + fullPath;
         System.out.println(message);
      }

      String type = file.getType();
      // A full version, or a link to one, is never merged, whatever the caller asked.
      if (file.isFullBackupFile() || file.isLink2Full()) {
         mergeDelta = false;
      }

      // A merged file is reported as type F. An unmerged link reports the last character of its
      // target string.
      if (mergeDelta) {
         if (file.isFile()) {
            type = "F";
         }
      } else if (file.isLinkFile()) {
         String link = file.getTarget();
         type = link.substring(link.length() - 1);
      }

      out.write("<F");
      out.write(xmlAttribute("E", destPath));
      // J carries the job the entry was listed in. For a directory written with neither
      // directory-job flag, J is ALL and B carries that job.
      if (file.isDir()) {
         if (dirInJob) {
            out.write(xmlAttribute("J", inBackupJob));
         } else if (dirByJob) {
            out.write(xmlAttribute("J", inBackupJob));
         } else {
            out.write(xmlAttribute("J", "ALL"));
            out.write(xmlAttribute("B", file.getInBackupJob()));
         }
      } else {
         out.write(xmlAttribute("J", inBackupJob));
      }

      out.write(xmlAttrBool("D", deleted));
      String fullPath = file.getFullPath();
      // A restorePath containing its own separator replaces the stored directory: restorePath,
      // then a separator unless it already ends in one, then the name. Example: /restore/a with
      // b.txt gives /restore/a/b.txt, and /restore/a/ gives the same result. A restorePath without
      // that separator leaves the stored full path in N.
      if (restorePath.length() > 0) {
         String prefix = restorePath;
         String separator = "" + PlatformFileUtil.getSeparator(prefix);
         if (restorePath.indexOf(separator) >= 0) {
            if (!restorePath.endsWith(separator)) {
               prefix = prefix + separator;
            }

            fullPath = prefix + file.getName();
         } else {
            fullPath = file.getFullPath();
         }
      }

      if (encryptName && (BackupFileSetOwner.ENCODE_ALL || StringUtil.containsInvalidXmlChars(fullPath))) {
         out.write(xmlAttribute("ENCRYPT", "Y"));
         out.write(xmlAttribute("N", encodeValue(fullPath)));
      } else {
         out.write(xmlAttribute("ENCRYPT", "N"));
         out.write(xmlAttribute("N", fullPath));
      }

      out.write(xmlAttribute("T", lastModified));
      out.write(xmlAttrLong("S", file.getDataSize()));
      if (file.isDir()) {
         if (dirInJob) {
            out.write(xmlAttribute("DJOB", file.getBackupJob()));
         } else if (dirByJob) {
            out.write(xmlAttribute("DJOB", file.getBackupJob()));
         } else if (file.isFileSystemObjectToDir()) {
            out.write(xmlAttribute("DJOB", file.getBackupJob()));
         } else {
            out.write(xmlAttribute("DJOB", "ALL"));
         }
      } else {
         out.write(xmlAttribute("DJOB", file.getBackupJob()));
      }

      // For a merged delta, O holds the actual original size string. Otherwise it holds the
      // original file size.
      if (mergeDelta && (file.isDeltaFile() || file.isLink2Delta())) {
         out.write(xmlAttribute("O", file.getActualOrgFileSize()));
      } else {
         out.write(xmlAttrLong("O", file.getOriginalFileSize()));
      }

      String crypto = file.getCrypto();
      // The crypto string is rebuilt through CryptoSettings: the key is blanked for every merged
      // record, and encryption is disabled for merged deltas.
      if (mergeDelta) {
         CryptoSettings settings = new CryptoSettings();
         settings.load(crypto);
         settings.setKey("");
         if (file.isDeltaFile() || file.isLink2Delta()) {
            settings.setEnabled(false);
         }

         crypto = settings.getSettingString();
      }

      out.write(xmlAttribute("C", crypto));
      out.write(xmlAttribute("Y", type));
      String mailId = file.getExMailId();
      out.write(xmlAttribute("MID", mailId == null ? "" : mailId));
      String mailFrom = file.getExMailFrom();
      if (encryptMail && (BackupFileSetOwner.ENCODE_ALL || StringUtil.containsInvalidXmlChars(mailFrom))) {
         out.write(xmlAttribute("EMFROM", "Y"));
         out.write(xmlAttribute("MFROM", mailFrom == null ? "" : encodeValue(mailFrom)));
      } else {
         out.write(xmlAttribute("EMFROM", "N"));
         out.write(xmlAttribute("MFROM", mailFrom == null ? "" : mailFrom));
      }

      String mailTo = file.getExMailTo();
      if (encryptMail && (BackupFileSetOwner.ENCODE_ALL || StringUtil.containsInvalidXmlChars(mailTo))) {
         out.write(xmlAttribute("EMTO", "Y"));
         out.write(xmlAttribute("MTO", mailTo == null ? "" : encodeValue(mailTo)));
      } else {
         out.write(xmlAttribute("EMTO", "N"));
         out.write(xmlAttribute("MTO", mailTo == null ? "" : mailTo));
      }

      String mailSubject = file.getExMailSubject();
      if (mailSubject == null) {
         mailSubject = "";
      }

      // In this method the subject follows encryptName, while sender and recipient follow
      // encryptMail.
      if (encryptName && (BackupFileSetOwner.ENCODE_ALL || StringUtil.containsInvalidXmlChars(mailSubject))) {
         out.write(xmlAttribute("EMSUB", "Y"));
         out.write(xmlAttribute("MSUB", encodeValue(mailSubject)));
      } else {
         out.write(xmlAttribute("EMSUB", "N"));
         out.write(xmlAttribute("MSUB", mailSubject));
      }

      String receivedDate = file.getExMailRecievedDate();
      out.write(xmlAttribute("MRDATE", receivedDate == null ? "" : receivedDate));
      String sentDate = file.getExMailSentDate();
      out.write(xmlAttribute("MSDATE", sentDate == null ? "" : sentDate));
      String filePermission = file.getFilePermission();
      if (StringUtil.containsInvalidXmlChars(filePermission)) {
         filePermission = "";
      }

      out.write(xmlAttribute("FPMIT", filePermission == null ? "" : filePermission));
      String extType = file.getExtType();
      out.write(xmlAttribute("ETYPE", extType == null ? "" : extType));
      String displayName = file.getDisplayName();
      if (StringUtil.containsInvalidXmlChars(displayName)) {
         displayName = "";
      }

      out.write(xmlAttribute("EDN", displayName == null ? "" : encodeValue(displayName)));
      String actualOrgFileSize = file.getActualOrgFileSize();
      out.write(xmlAttribute("AOSIZE", actualOrgFileSize == null ? "" : actualOrgFileSize));
      String encryptKey = file.getEncryptKey();
      out.write(xmlAttribute("ENCRYPT_KEY", encryptKey == null ? "" : encryptKey));
      writeFileSystemObject(file, out, encryptLinkTarget);
      // MERGE_DELTA is Y only for a delta, or link to a delta, whose merge survived the
      // full-backup check above.
      out.write(xmlAttrBool("MERGE_DELTA", mergeDelta && (file.isDeltaFile() || file.isLink2Delta())));
      String sourcePath = file.getFullPath();
      // CN carries the stored full path even when N was rebuilt from restorePath. It is encoded
      // only with encryptCn and characters XML cannot carry; ENCODE_ALL does not count here.
      if (encryptCn && StringUtil.containsInvalidXmlChars(sourcePath)) {
         out.write(xmlAttribute("ENCRYPT_CN", "Y"));
         out.write(xmlAttribute("CN", encodeValue(sourcePath)));
      } else {
         out.write(xmlAttribute("ENCRYPT_CN", "N"));
         out.write(xmlAttribute("CN", sourcePath));
      }

      out.write(xmlAttribute("HP", file.getHashedPath()));
      out.write(xmlAttribute("HM", file.getHashedName()));
      writeChecksum(file, out);
      boolean targetFound = false;
      // a file system object (link or junction) gets its target written as a nested element
      if (file.isFileSystemObject() && fileStore != null && followLinks) {
         // The start tag is left open so that the target records become children of this element.
         // The closing tag comes after the try block, so it is written even when following the
         // link fails.
         out.write(">");

         try {
            // Recording this link before resolving its target stops a loop of links. For a -> b ->
            // a, a is recorded first, then b is written and recorded. b's target a is a visited
            // link, so it is not written again.
            visited.add(file.getFullPath());
            BackupFile target;
            if (file.isFileSystemObjectToDir()) {
               // A directory link searches the candidate jobs for a T entry; any other link
               // searches for an F entry.
               target = findLinkTarget(fileStore, file.getFileSystemObjectTargetCanonicalPath(), "T", job, file.getBackupJob(), cachedJobs);
            } else {
               target = findLinkTarget(fileStore, file.getFileSystemObjectTargetCanonicalPath(), "F", job, file.getBackupJob(), cachedJobs);
            }

            if (target != null) {
               targetFound = true;
               if (!target.isFileSystemObject() || !visited.contains(target.getFullPath())) {
                  boolean alreadyWritten = false;
                  // With a cache, a target already marked under lookupPrefix is not written again,
                  // whether it was reached through another link or written as a directory by the
                  // walk. Otherwise the target is marked first. Then its ancestors that are
                  // neither cached nor selected by the rules are written from the top down, inside
                  // this link's element.
                  if (cache != null) {
                     if (cache.containsKey(new IBptree$SimpleKey(lookupPrefix + file.getFileSystemObjectTargetCanonicalPath()))) {
                        alreadyWritten = true;
                     } else {
                        cache.put(new IBptree$SimpleKey(lookupPrefix + file.getFileSystemObjectTargetCanonicalPath()), new IBptree$SimpleValue(""));
                        Stack parentStack = new Stack();
                        String parent = PlatformFileUtil.getParent(file.getFileSystemObjectTargetCanonicalPath());

                        do {
                           // This matchRules call overwrites flags, which is the walk's shared
                           // state object when called from the tree walks.
                           if (!cache.containsKey(new IBptree$SimpleKey(parent)) && !matchRules(flags, parent, "", includeList, excludeList).isIncluded() && !matchesAnyRule(parent, "", includeList, excludeList)) {
                              parentStack.push(parent);
                              cache.put(new IBptree$SimpleKey(parent), new IBptree$SimpleValue(""));
                           }

                           parent = PlatformFileUtil.getParent(parent);
                        } while(parent != null);

                        String joinedPath = "";
                        String separator = "" + PlatformFileUtil.getSeparator(target.getFileSystemObjectTargetCanonicalPath());

                        while(!parentStack.isEmpty()) {
                           String parentPath = (String)parentStack.pop();
                           if (joinedPath.length() > 0) {
                              joinedPath = joinedPath + separator;
                           }

                           joinedPath = joinedPath + parentPath;

                           try {
                              BackupFile parentFile = null;

                              // Each ancestor is looked up in the target's inBackupJob, then in
                              // Current. An ancestor missing from both is skipped.
                              try {
                                 parentFile = fileStore.getBackupFile(target.getInBackupJob(), parentPath, "T", target.getBackupJob(), false, true);
                              } catch (DirHashException notFoundInJob) {
                              }

                              if (parentFile == null && !"Current".equals(target.getInBackupJob())) {
                                 parentFile = fileStore.getBackupFile("Current", parentPath, "T", target.getBackupJob(), false, true);
                              }

                              if (parentFile != null) {
                                 // Ancestors are written through fallbackStore, which is null
                                 // here, so they nest nothing. The lookupPrefix key then marks
                                 // them as written for later links.
                                 writeFileRecordFull(out, destPath, parentFile, encryptName, encryptMail, false, false, mergeDelta, defaultPrefix, fallbackStore, fallbackJobs, fallbackPath, fallbackFlag, encryptLinkTarget, encryptCn, cache, flags, includeList, excludeList);
                                 cache.put(new IBptree$SimpleKey(lookupPrefix + parentPath), new IBptree$SimpleValue(""));
                              }
                           } catch (DirHashException ignored) {
                           }
                        }
                     }
                  }

                  if (!alreadyWritten) {
                     // The target is written with followLinks forced on and no restorePath. Its N
                     // is therefore its own stored path, and any link it holds is followed in
                     // turn.
                     writeFileRecordImpl(out, destPath, target, encryptName, encryptMail, dirInJob, dirByJob, mergeDelta, "", fileStore, visited, cachedJobs, job, true, encryptLinkTarget, encryptCn, cache, flags, includeList, excludeList);
                  }
               }
            }
         } catch (Exception ex) {
            // Any failure while following the link is printed and swallowed, so the enclosing
            // element is still closed and the walk continues.
            ex.printStackTrace();
         }

         out.write("</F>");
      } else {
         out.write("/>");
      }

      return targetFound;
   }

   /**
    * Booleans are written as Y or N.
    */
   public static final String xmlAttrBool(String name, boolean value) {
      return xmlAttribute(name, value ? "Y" : "N");
   }

   public static final String xmlAttrLong(String name, long value) {
      return xmlAttribute(name, Long.toString(value));
   }

   /**
    * Each attribute carries a leading and a trailing space, so attributes can be appended directly
    * after the element name. For example, name S with value 42 yields S="42" with a space on each
    * side. The value is escaped with StringUtil.escapeXml, and callers turn null values into empty
    * strings before calling.
    */
   public static final String xmlAttribute(String name, String value) {
      StringBuffer buffer = new StringBuffer(100);
      buffer.append(" ");
      buffer.append(name);
      buffer.append("=\"");
      buffer.append(StringUtil.escapeXml(value));
      buffer.append("\" ");
      return buffer.toString();
   }

   /**
    * Null becomes the empty string; any other value is encoded as its UTF-8 bytes in Base64.
    * Failures come back unchecked through sneakyThrow.
    */
   public static String encodeValue(String value) {
      try {
         if (value == null) {
            return "";
         }

         return Base64Codec.encode(value.getBytes("UTF8"));
      } catch (Throwable ex) {
         throw sneakyThrow(ex);
      }
   }

   /**
    * Reports a delta whose base could not be found, giving its path, the job it was listed in and
    * the full backup job it depends on.
    */
   protected void writeMissingFullError(Writer out, BackupFile file) throws IOException {
      String message = new StringBuilder()
            .append("[StartRestore.writeBkpFileInfo]  Cannot find full backup for delta file. [Delta File] Path ='")
            .append(file.getFullPath()).append("' Job='").append(file.getInBackupJob()).append("'")
            .append(" [Previous Backup File] Job ='").append(file.getFullBackupJob()).append("'").toString();
      writeError(out, file.getFullPath(), message);
   }

   /**
    * Only characters XML cannot carry trigger Base64 encoding of the path; ENCODE_ALL is not
    * consulted. The reason is escaped, never encoded.
    */
   public static void writeError(Writer out, String path, String reason) throws IOException {
      out.write("<ERROR");
      if (StringUtil.containsInvalidXmlChars(path)) {
         out.write(xmlAttribute("ENCRYPT", "Y"));
         out.write(xmlAttribute("N", encodeValue(path)));
      } else {
         out.write(xmlAttribute("ENCRYPT", "N"));
         out.write(xmlAttribute("N", path));
      }

      out.write(xmlAttribute("R", reason));
      out.write("/>");
   }

   /**
    * On the first call with a non-null store, loads the job list, sorts it with
    * JOB_NAME_COMPARATOR, and keeps it for the writer's lifetime. The store must return a List,
    * because the result is cast and sorted in place. With a null store before any load, this
    * returns null.
    */
   private Collection getCachedJobs(BackupSetSystem store) {
      if (this.cachedJobs == null && store != null) {
         this.cachedJobs = store.getBackupJobs();
         Collections.sort((List) this.cachedJobs, BackupFileSetOwner.JOB_NAME_COMPARATOR);
      }

      return this.cachedJobs;
   }

   /**
    * Finds the stored entry a link points to; it returns null when there is no job list. Candidate
    * jobs are Current, jobs sorting at or after job, and, when job is all, jobs sorting after
    * backupJob. For a directory, the first candidate holding a T entry at the path wins, and any
    * exception ends the search with null. For a file, complete non-checksum versions are gathered
    * from Current and from candidates after job (or after backupJob when job is all), and the
    * choice among them is made below.
    */
   private static BackupFile findLinkTarget(BackupSetSystem fileStore, String path, String type, String job, String backupJob, Collection cachedJobs) throws FileListException, FileVersionException {
      if (cachedJobs == null) {
         return null;
      }

      BackupFile found = null;
      Collection jobs = new ArrayList();
      for (String jobName : (Collection<String>) cachedJobs) {
         if (jobName.compareTo("Current") != 0 && jobName.compareTo(job) < 0 && (!"all".equals(job) || jobName.compareTo(backupJob) <= 0)) {
            continue;
         }

         jobs.add(jobName);
      }

      if ("T".equals(type)) {
         try {
            Iterator iterator = jobs.iterator();

            do {
               if (!iterator.hasNext()) {
                  return found;
               }

               found = fileStore.lookupFile((String) iterator.next(), path, type, "");
            } while (found == null);

            return found;
         } catch (Exception ex) {
            return found;
         }
      }

      RepBSetList versions = fileStore.listVersions("Current", path, "F", false);
      for (String jobName : (Collection<String>) jobs) {
         String lastJob;
         if ("all".equals(job)) {
            lastJob = backupJob;
         } else {
            lastJob = job;
         }

         // Current was already listed above, so only candidates later than lastJob add their
         // versions here.
         if (jobName.compareTo(lastJob) > 0 && !"Current".equals(jobName)) {
            versions.addAll(fileStore.listVersions(jobName, path, "F", false));
         }
      }

      for (BackupFile version : (Iterable<BackupFile>) versions) {
         if (!version.isCompleted() || version.isChecksumPairFile() || version.isDeltaChecksumFile() || version.isLinkChecksumFile()) {
            continue;
         }

         // When job is all, the first version seen is taken. It is then replaced by a version from
         // an earlier-sorting job, as long as the version held sorts at or after backupJob.
         if ("all".equals(job)) {
            if (found == null) {
               found = version;
               continue;
            }

            if (found.getBackupJob().compareTo(backupJob) < 0 || version.getBackupJob().compareTo(found.getBackupJob()) >= 0) {
               continue;
            }

            found = version;
            continue;
         }

         // Otherwise, the last version in listing order whose backup job sorts at or before job
         // wins.
         if (version.getBackupJob().compareTo(job) > 0) {
            continue;
         }

         found = version;
      }

      return found;
   }

   /**
    * Writes four attributes for a link or junction: its type, target path, target type and
    * canonical target path. For a junction flagged as incorrect, both types are written as -1 and
    * both paths as empty. A path is Base64-encoded only when encryptTarget is set and either
    * ENCODE_ALL holds or the path has characters XML cannot carry.
    */
   private static void writeFileSystemObject(BackupFile file, Writer out, boolean encryptTarget) throws IOException {
      byte objectType = file.getFileSystemObjectType();
      String targetPath = file.getFileSystemObjectTargetPath();
      byte targetType = file.getFileSystemObjectTargetType();
      String canonicalPath = file.getFileSystemObjectTargetCanonicalPath();
      if (file.isIncorrectJunction()) {
         objectType = -1;
         targetPath = null;
         targetType = -1;
         canonicalPath = null;
      }

      out.write(xmlAttrLong("FILE_SYSTEM_OBJECT_TYPE", objectType));
      if (encryptTarget && (BackupFileSetOwner.ENCODE_ALL || StringUtil.containsInvalidXmlChars(targetPath))) {
         out.write(xmlAttribute("ESLTAR", "Y"));
         out.write(xmlAttribute("FILE_SYSTEM_OBJECT_TARGET_PATH", targetPath == null ? "" : encodeValue(targetPath)));
      } else {
         out.write(xmlAttribute("ESLTAR", "N"));
         out.write(xmlAttribute("FILE_SYSTEM_OBJECT_TARGET_PATH", targetPath == null ? "" : targetPath));
      }

      out.write(xmlAttrLong("FILE_SYSTEM_OBJECT_TARGET_TYPE", targetType));
      if (encryptTarget && (BackupFileSetOwner.ENCODE_ALL || StringUtil.containsInvalidXmlChars(canonicalPath))) {
         out.write(xmlAttribute("ESLTARC", "Y"));
         out.write(xmlAttribute("FILE_SYSTEM_OBJECT_TARGET_CANONICAL_PATH", canonicalPath == null ? "" : encodeValue(canonicalPath)));
      } else {
         out.write(xmlAttribute("ESLTARC", "N"));
         out.write(xmlAttribute("FILE_SYSTEM_OBJECT_TARGET_CANONICAL_PATH", canonicalPath == null ? "" : canonicalPath));
      }
   }

   /**
    * A checksum of -1 is written as 0. Every other value, including other negative ones, is
    * written as its decimal string.
    */
   private static void writeChecksum(BackupFile file, Writer out) throws IOException {
      long checksum = file.getChecksum();
      if (checksum == -1L) {
         out.write(xmlAttribute("CHKSUM", "0"));
      } else {
         out.write(xmlAttribute("CHKSUM", Long.toString(checksum)));
      }
   }

   /**
    * Overwrites and returns the object it is given rather than a copy, so every caller that passes
    * defaultState shares one result.
    */
   private static StateFlags applyFlags(StateFlags flags, boolean included, boolean entryMatched, boolean pathMatched) {
      flags.setIncluded(included);
      flags.setEntryMatched(entryMatched);
      flags.setPathMatched(pathMatched);
      return flags;
   }

   /**
    * Rethrows any Throwable, checked or not, without wrapping it. T is inferred as an unchecked
    * type at the call site, so no throws clause is needed. The RuntimeException return type lets
    * callers write throw sneakyThrow(ex) to end the path. It never returns normally.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
