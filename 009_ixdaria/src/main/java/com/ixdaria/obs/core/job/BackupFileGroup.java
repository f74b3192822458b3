/*
 * Bundles one source/target BackupFile pair with three related file lists: source, target and
 * extra. The constructor copies the lists, and the getters return those copies directly, so edits
 * made through a getter stay inside the group without touching the caller's lists.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.afc.bfs.BackupFile;

import java.util.ArrayList;

/**
 * Groups a source and a target together with their related file lists.
 */
class BackupFileGroup
{
   private BackupFile          source;
   private BackupFile          target;
   private ArrayList<BackupFile> sourceFiles;
   private ArrayList<BackupFile> targetFiles;
   private ArrayList<BackupFile> extraFiles;

   /**
    * Each list argument must be non-null, because the ArrayList copy constructor reads it.
    * Elements come unchecked from the raw lists, so nothing here confirms they are BackupFile
    * instances.
    */
   @SuppressWarnings("unchecked")

   public BackupFileGroup(ProgressJob pj, BackupFile source, BackupFile target, ArrayList sourceFiles, ArrayList targetFiles, ArrayList extraFiles)
   {
      this.source = source;
      this.target = target;
      this.sourceFiles = new ArrayList<BackupFile>(sourceFiles);
      this.targetFiles = new ArrayList<BackupFile>(targetFiles);
      this.extraFiles = new ArrayList<BackupFile>(extraFiles);
   }

   public BackupFile getSource()
   {
      return source;
   }
   public BackupFile getTarget()
   {
      return target;
   }
   public ArrayList<BackupFile> getSourceFiles()
   {
      return sourceFiles;
   }
   public ArrayList<BackupFile> getTargetFiles()
   {
      return targetFiles;
   }
   public ArrayList<BackupFile> getExtraFiles()
   {
      return extraFiles;
   }
}
