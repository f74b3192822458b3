/*
 * Backs up Hyper-V virtual machines on top of HyperVServer2012R2Backup, adding VHD Set handling,
 * resilient change tracking (RCT) setup and application-aware checkpoints. prepareForBackup
 * resolves the selected sources. In cluster mode it saves running VMs that share a VHD Set, and
 * with in-file delta on it enables and checks RCT for each VHDX disk and records the disk in
 * diskByName for getReferencePoint. During backup, listVhdSetFiles claims each VHD Set with a
 * ".lck" file holding the backup set name and lists the set's children with their parents.
 * backupVm prefers an application-aware checkpoint for running VMs. postBackup removes checkpoints
 * or syncs RCT disks, commits and releases the tracker, then always resumes saved VMs, deletes
 * lock files and clears the per-run name lists.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.AbstractChangeBlockTracking;
import com.ixdaria.afc.microsoft.AbstractDiskImage;
import com.ixdaria.afc.microsoft.HyperVVmManager;
import com.ixdaria.afc.microsoft.MSHyperVManager;
import com.ixdaria.afc.microsoft.MSVMManager;
import com.ixdaria.afc.microsoft.SeekableFileStream;
import com.ixdaria.afc.microsoft.VhdImage2;
import com.ixdaria.afc.microsoft.VhdSetInfo;
import com.ixdaria.afc.microsoft.VhdxDisk;
import com.ixdaria.afc.microsoft.VhdxRef;
import com.ixdaria.afc.microsoft.VmCheckpoint;
import com.ixdaria.afc.microsoft.VmDisk;
import com.ixdaria.afc.microsoft.VssComponent;
import com.ixdaria.afc.microsoft.ExchangeException;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.vssdatabase.VSSDatabaseException;
import com.ixdaria.ani.util.FileInfo;
import com.ixdaria.ani.util.SourcePath;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.cxp.cloud.SelectedSource;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import com.ixdaria.afc.util.ExceptionUtil;

public class HyperVBackupHandler extends HyperVServer2012R2Backup
{
  /**
   * Keyed by upper-cased VHD Set file path, as listVhdSetFiles looks it up. It is filled only in
   * the constructor and only in cluster mode, so otherwise listVhdSetFiles skips every disk and
   * containsDisk returns false.
   */
  private HashMap vhdSetMap = new HashMap();
  /**
   * Holds the BackupTypeInfo of each VM that saveRunningVms put into saved state; resumeSavedVms
   * resumes them and empties the list.
   */
  private ArrayList savedRunningVms = new ArrayList();
  /**
   * Holds the lock files written by listVhdSetFiles; deleteLockFiles deletes them and empties the
   * list.
   */
  private ArrayList lockFiles = new ArrayList();
  /**
   * Keeps the first reply to the restore prompt for the life of the handler. After NO_TO_ALL every
   * saveRunningVms call returns false at once, and any reply other than UNKNOWN stops further
   * prompting.
   */
  private PromptAnswer promptAnswer = PromptAnswer.UNKNOWN;
  
  /**
   * Holds upper-cased names of VMs picked through VHD Sets in cluster mode. The RCT loop skips
   * them, isSelectedVm accepts them, and postBackup clears the list.
   */
  protected ArrayList selectedVmNames = new ArrayList();
  /**
   * Holds upper-cased names of VMs whose configuration version is below 8.0. Their disks get no
   * RCT, and removeTakenSnapshots removes all of their snapshots rather than only the one taken.
   */
  protected ArrayList unsupportedVmNames = new ArrayList();
  /**
   * Maps an upper-cased disk path to the VmDisk prepared by the RCT loop. It is null before
   * prepareForBackup and after postBackup, which makes getReferencePoint return "".
   */
  HashMap diskByName = null;
  
  public HyperVBackupHandler(BackupSet backupSet) throws VSSDatabaseException
  {
  	super(backupSet);
    
    // VM state, snapshot, resume and existence calls in this class all go through this
    // HyperVVmManager.
    hyperVService = new HyperVVmManager();

    if (clusterMode)
    {
      // putAll copies the entries once into this handler's own map, so VHD Sets that the host
      // reports later are absent here, while prepareForBackup and listComponentFiles read the host
      // map directly.
      vhdSetMap.putAll(hyperVHost.getVhdSetMap());
    }
  }
  
  @Override
  protected boolean isProductName(String sProductName)
  {
    // Matches only these two exact strings; each subclass overrides this with its own pair.
    return "Microsoft Hyper-V Server 2016".equals(sProductName) || "Microsoft Hyper-V Server 2016 (Failover Cluster)".equals(sProductName);
  }  
  
  @Override
  public void logVhdxInfo() throws IOException
  {
    // Each path comes from extraNames, which addDisk fills with VHDX disks not covered by a
    // checkpoint; only VHDX images have their BAT entry count logged, and the stream is closed in
    // the finally block even when open throws.
    for (String vhdxPath : (ArrayList<String>)extraNames)
    {
      FileInfo vhdxFileInfo = FileUtil.getFileInfo(vhdxPath, true);
      SeekableFileStream vhdxSeekableDisk = new SeekableFileStream(vhdxFileInfo.getPath());
      
      try
      {
        AbstractDiskImage disk  = AbstractDiskImage.open(vhdxPath, vhdxFileInfo.getSize(), vhdxSeekableDisk, vhdxSeekableDisk);
        if (disk instanceof VhdxDisk)
        {
          VhdxDisk vhdxDisk = (VhdxDisk)disk;
          vssDatabase.logDebug("Disk = \"" + vhdxPath + "\", number of BAT entries = " + vhdxDisk.getBatEntryCount());
        }
        else
        {
          vssDatabase.logDebug("Disk \"" + vhdxPath + "\" is not a vhdx file, no BAT entries are logged.");
        }
      }
      finally
      {
        vhdxSeekableDisk.close();
      }
    }
  }
  
  /**
   * Records only VHDX images whose path no taken checkpoint includes. Other image types are
   * ignored, and calling it twice with the same path adds that path twice.
   */
  @Override
  public void addDisk(AbstractDiskImage adi, String vmPath)
  {
    if (adi instanceof VhdxDisk)
    {
      // Check if the VM is snapshotted or not, we only need to back up the vhdx file belonged to
      // non-snapshotted VM. The vhdx file of snapshotted VM has been backed up already.
      boolean found = false;
      for (VmCheckpoint snapshot : (ArrayList<VmCheckpoint>)snapshotsTaken)
      {
        if (snapshot.includesDisk(vmPath))
        {
          found = true;
          break;
        }
      }
      
      if (!found)
      {
        extraNames.add(vmPath);
      }
    }
  }
  
  /**
   * for CBT
   */
  @Override
  public void prepareForBackup(String backupType, String fileList)
  {
    // Every throwable, checked or not, leaves through rethrow unchanged, so callers get the
    // original exception although the method declares none.
    try
    {
      if (isClusterMode())
      {
        for (SelectedSource source : (ArrayList<SelectedSource>)sources)
        {
          // A source whose path resolves to null is skipped.
          String path = resolveSourcePath(source.getPath());
          if (path == null)
          {
            continue;
          }
          // find the associated VhdSetInfo here
          Collection<VhdSetInfo> vhdSetInfos = hyperVHost.getVhdSetMap().values();
          // The break only leaves the VM list of the current set. Further sets are still scanned,
          // so one VM name can trigger saves for several sets, and each name is recorded once.
          for (VhdSetInfo vhdSetInfo : vhdSetInfos)
          {
            ArrayList backupTypeInfos = vhdSetInfo.getVms();
            for (Iterator itr = backupTypeInfos.iterator(); itr.hasNext(); )
            {
              BackupTypeInfo backupTypeInfo = (BackupTypeInfo)itr.next();
              String vmName = backupTypeInfo.getVmName();
              if (path.equalsIgnoreCase(vmName))
              {
                saveRunningVms(vhdSetInfo);
                if (!selectedVmNames.contains(vmName.toUpperCase()))
                {
                  selectedVmNames.add(vmName.toUpperCase());
                }
                break;
              }
            }
          }
        }
      }
      
      ArrayList disks = collectDisks();
      
      // RCT setup runs only with in-file delta on. The tracker is created on first use and kept
      // until postBackup releases it.
      if (isInFileDeltaEnabled()) // for InFileDelta
      {
        if (cbtTracker == null)
        {
          cbtTracker = AbstractChangeBlockTracking.getInstance(new BackupSession());
        }
        List disksWithRctEnabled = new LinkedList();
        
        diskByName = new HashMap();
        for (VmDisk disk : (ArrayList<VmDisk>)disks)
        {
          // Disks of VMs not selected in the backup set, VHD files and fixed-size disks are all
          // left out of RCT.
          if (!backupSet.isSelected(new SourcePath(disk.getVmPath()))) // not in backup selection
          {
            continue;
          }
          
          if (!MSVMManager.isVhdxFile(disk.getDiskPath()) || disk.isFixedSize())
          {
            continue; // skip VHD and fixed size disks
          }
          
          // The VM name is the file name of the parent path of the VM path, i.e. the folder that
          // holds it.
          String vmId = disk.getVmPath();
          String vmName = FileUtil.getParentPath(vmId);
          vmName = FileUtil.getFileName(vmName);
          
          // Skip VMs that are already handled
          if (selectedVmNames.contains(vmName.toUpperCase()) ||
              unsupportedVmNames.contains(vmName.toUpperCase()))
          {
            // Skipping names already picked or already found unsupported means each unsupported VM
            // logs its warning only once per run.
            continue;
          }

          // Check version compatibility for CBT
          if (!isVersionSupported(vmName))
          {
            // The VM is marked unsupported here, so its later disks are skipped and its snapshots
            // are later removed in full.
            vssDatabase.logWarning(MessageBundle.INSTANCE.getMessage("VM_VERSION_NOT_SUPPORT_RCT"));
            unsupportedVmNames.add(vmName.toUpperCase());
            continue;
          }

          // Reset RCT on the debug option or if the saved reference point is empty
          String diskPath = disk.getDiskPath(); // VHD File Path
          // When true, enableTracking below runs even if tracking already reports enabled.
          boolean isResetRct = false;
          if (DEBUG_MODE)
          {
            vssDatabase.logDebug("Reset RCT for virtual disk \"" + diskPath + "\" by debug option enabled.");
            cbtTracker.resetTracking(diskPath);
            isResetRct = true;
          }
          else if (cbtTracker.isTrackingEnabled(diskPath))
          {
            // Tracking that is on but has no stored reference point (null or "") is reset and then
            // re-enabled below.
            String referencePoint = null;
            try
            {
              // readReferencePoint declares no IOException; this keeps the handler below valid
              if (false)
              {
                throw (IOException)null;
              }
              referencePoint = cbtTracker.readReferencePoint(diskPath);
            }
            catch (IOException e)
            {
              referencePoint = null;
            }
            if (referencePoint == null || "".equals(referencePoint))
            {
              vssDatabase.logDebug("Reset RCT for virtual disk \"" + diskPath + "\" due to reference point is empty.");
              cbtTracker.resetTracking(diskPath);
              isResetRct = true;
            }
          }
          
          // Status is checked once per VM name, not per disk. A failure is wrapped with the disk,
          // the VM and the formatted cause, and the outer catch then aborts the whole preparation.
          if (!disksWithRctEnabled.contains(vmName))
          {
            try
            {
              validateVmStatus(vmName); // checks VM status before enabling RCT
              disksWithRctEnabled.add(vmName);
            }
            catch (Throwable t)
            {
              throw new Exception("Failed to validate status before checking CBT enabled for disk \"" + disk.getDiskPath() + "\" of VM " + vmName + ". Reason = " + ExceptionUtil.formatThrowable(t, true));
            }
          }
          
          if (isResetRct || !cbtTracker.isTrackingEnabled(diskPath)) // vhd file path
          {
              try
              {
                vssDatabase.logDebug("Enable RCT for virtual disk \"" + diskPath + "\".");
                cbtTracker.enableTracking(diskPath);
                
                // Polls once a minute with a one-based counter. After 30 failed checks and sleeps,
                // the 31st failed check throws, so the wait lasts about 30 minutes; cancellation
                // is checked before each wait.
                int retryCount = 1;
                int maxRetryInMins = 30;
                while (!cbtTracker.isTrackingEnabled(diskPath))
                {
                  if (cancelled)
                  {
                    throw new CloudOperationException(Messages2.INSTANCE.getMessage("USER_INTERRUPTED"));
                  }
                  
                  if (retryCount > maxRetryInMins)
                  {
                    throw new IOException("RCT does not enabled for virtual disk \"" + diskPath + "\" in " + maxRetryInMins + " minutes. Please check Virtual Machine configuration settings.");
                  }
                  
                  vssDatabase.logDebug("[" + retryCount +  "] Retry for waiting enable RCT for virtual disk \"" + diskPath + "\"");
                  Thread.sleep(60000);

                  retryCount ++;
                }

                vssDatabase.logDebug("Mark RCT enabled for virtual disk \"" + diskPath + "\".");
                disk.setRctEnabled(true);
              } 
              catch (IOException e)
              {
                // A disk that fails here is logged but still put into diskByName, where
                // getReferencePoint gives a reference point only if setRctEnabled(true) was
                // reached.
                vssDatabase.logError(Messages2.INSTANCE.getMessage("MSG_WITH_REASON", MessageBundle.INSTANCE.getMessage("FAILED_TO_ENABLE_RCT"), e.getMessage()));
              }
          }
          else
          {
            vssDatabase.logDebug("Mark RCT enabled for virtual disk \"" + diskPath + "\".");
            disk.setRctEnabled(true);
          }
          
          // The upper-case key lets getReferencePoint find the disk whatever the case of the name
          // it is given.
          diskByName.put(diskPath.toUpperCase(), disk);
        }
      }
      
      // Host processing always runs against localhost, after every disk has been prepared.
      processHost("localhost");
    }
    catch (Throwable e)
    {
      throw rethrow(e);
    }
  }
  
  /**
   * Reads the VM's configuration version: 8.0 or higher is supported, so 9.0 passes and 7.5 fails.
   * Any exception while reading also counts as unsupported.
   */
  private boolean isVersionSupported(String vmName)
  {
    boolean isSupported = false;

    try
    {
      float version = HyperVVmManager.getConfigurationVersion(vmName);
      if (version >= 8.0f)
      {
        isSupported = true;
      }
    }
    catch (Exception e)
    {
    }
    
    return isSupported;
  }
     
  /**
   * Selection events need no action in this handler.
   */
  @Override
  public void onSelection(String filePath)
  {
  }
  
  /**
   * Syncs the RCT disks of the selected VMs.
   */
  @Override
  protected void backupRctDisks()
  {
    // Sources that resolve to null or "" and VMs for which isRctBackupNeeded is false are skipped.
    // Each sync runs on localhost, and a failure is logged so the remaining VMs still run.
    for (SelectedSource ss : (ArrayList<SelectedSource>)sources)
    {
      String vm = resolveSourcePath(ss.getPath());
      if (vm == null || "".equals(vm))
      {
        continue;
      }
      
      if (!isRctBackupNeeded(vm))
      {
        continue;
      }

      String host = "localhost";
      try
      {
        syncRctDisk(host, vm);
      }
      catch (Throwable t)
      {
        vssDatabase.logError(t.getMessage());
      }
    }
  }
  
  /**
   * Refreshes cluster info first so getHostName finds each VM's current owner, falling back to
   * localhost. Sync errors are logged per VM, and snapshotsTaken and failedVms are emptied even
   * when syncs fail.
   */
  @Override
  protected void mergeSnapshots() throws ExchangeException
  {
    
    if (isClusterMode())
    {
      hyperVHost.refreshClusterInfo();
    }
    
    for (VmCheckpoint snapshot : (ArrayList<VmCheckpoint>)snapshotsTaken)
    {
      String host = hyperVHost.getHostName(snapshot.getVmName());
      if (host == null)
      {
        host = "localhost";
      }
      
      try
      {
        syncRctDisk(host, snapshot.getVmName());
      }
      catch (Throwable t)
      {
        vssDatabase.logError(t.getMessage());
      }
    }
    
    snapshotsTaken.clear();
    failedVms.clear();
  }   

  /**
   * For each backed-up disk that is a known VHD Set, it adds one entry per child with its resolved
   * parent, then one entry for the set file listing its children. backedUpDisks is emptied at the
   * end, so each path is listed once.
   */
  @Override
  public synchronized Collection listVhdSetFiles(String backupSetName, String vhdSetPath) throws IOException, InterruptedException
  {
    ArrayList list = new ArrayList();

    for (String vhdSetFile : (ArrayList<String>)backedUpDisks)
    {
      VhdSetInfo vhdSetInfo = (VhdSetInfo)vhdSetMap.get(vhdSetFile.toUpperCase());
      if (vhdSetInfo == null)
      {
        continue;
      }
      
      // The lock path is the set path plus ".lck", e.g. "D:\disk.vhds" becomes "D:\disk.vhds.lck".
      File lockFile = new File(vhdSetInfo.getPath() + ".lck");
      if (FileUtil.exists(lockFile))
      {
        BufferedReader br = new BufferedReader(new FileReader(lockFile));
        try
        {
          // The set is skipped when the first line of the lock file names another backup set;
          // otherwise the file is overwritten with this name. An empty lock file makes readLine
          // return null here.
          if (!br.readLine().equals(backupSetName))
          {
            vssDatabase.logInfo(MessageBundle.INSTANCE.getMessage("VHDSET_FILE_IS_BEING_BACKED_UP_BY_OTHER_BACKUP_SET", vhdSetInfo.getPath()));
            continue;
          }
        }
        finally
        {
          br.close();
        }
      }

      // Writing the backup set name claims the set for this run. The file is remembered so that
      // deleteLockFiles removes it after resumeSavedVms.
      BufferedWriter bw = new BufferedWriter(new FileWriter(lockFile));
      try
      {
        bw.write(backupSetName);
      }
      finally
      {
        bw.close();
      }
      lockFiles.add(lockFile);

      ArrayList list2 = hyperVHost.listVhdSetChildren(vhdSetInfo.getPath());
      ArrayList list3 = new ArrayList();
      Iterator iter = list2.iterator();
      String parentFile2;
      while (iter.hasNext())
      {
        String vhdSetChild = (String)iter.next();

        // Each child is listed under the set file's folder plus the child's file name, with the
        // child's real path stored beside it.
        FileInfo file2 = FileUtil.getFileInfo(vhdSetChild, true);
        SeekableFileStream seekableDisk = new SeekableFileStream(vhdSetChild);
        try
        {
          AbstractDiskImage disk = AbstractDiskImage.open(vhdSetChild, file2.getSize(), seekableDisk, seekableDisk);
          parentFile2 = "";
          
          // The first choice of parent is the relative path stored in the image, resolved against
          // the child's folder: a child "D:\VMs\a.avhdx" with "..\base.vhdx" gives "D:\base.vhdx".
          // It is kept only if that file exists.
          String parentRelativePath = disk.getParentRelativePath();
          if (parentRelativePath != null && !"".equals(parentRelativePath))
          {
            String parentDir = new File(vhdSetChild).getParentFile().getAbsolutePath();
            String parentPath = new File(parentDir, parentRelativePath).getCanonicalPath();
            if (new File(parentPath).exists())
            {
              parentFile2 = parentPath;
            }
          }
          // Otherwise the stored parent name is resolved through the host. If neither file exists,
          // the parent stays "".
          if ("".equals(parentFile2))
          {
            String parentName = disk.getParentName();
  
            if (parentName != null && !"".equals(parentName))
            {
                String parentFile3 = hyperVHost.resolveParentPath(parentName);
                if (new File(parentFile3).exists())
                {
                  parentFile2 = parentFile3;
                }
            }
          }
          
          // Add VHDX related file information here
          list.add(buildFileEntry(file2, FileUtil.getParentPath(vhdSetFile) + File.separator + FileUtil.getFileName(vhdSetChild), "", "VHDSET_FILE_TYPE", vhdSetChild, "", parentFile2));
        }
        finally
        {
          seekableDisk.close();
        }
      }

      // The child paths are joined with ";", e.g. "X;Y" for two children, or "" when the set has
      // none.
      String vhdSetParentNames = list2.isEmpty() ? "" : StringUtil.join((Object[])list2.toArray(new String[list2.size()]), ";");
      FileInfo file3 = FileUtil.getFileInfo(vhdSetInfo.getPath(), true);
      list.add(buildFileEntry(file3, vhdSetFile, "", "VHDSET_FILE_TYPE", file3.getPath(), "", vhdSetParentNames));
    }

    backedUpDisks.clear();

    return list;
  }
  
  @Override
  public void resumeSavedVms() throws IOException, InterruptedException
  {
    // Each saved VM is resumed on the host recorded for it. If resumeVm throws, the loop stops and
    // neither the list nor the lock files are cleared.
    for (BackupTypeInfo backupTypeInfo : (ArrayList<BackupTypeInfo>)savedRunningVms)
    {
      String VmName = backupTypeInfo.getVmName();
      String host = backupTypeInfo.getHost();

      vssDatabase.logInfo(MessageBundle.INSTANCE.getMessage("HYPERV_RESUME_VM", VmName));
      hyperVService.resumeVm(host, VmName);
    }
    
    savedRunningVms.clear();
    deleteLockFiles();
  }
  
  public void deleteLockFiles()
  {
    // A failed delete is not reported, and the list is emptied regardless.
    for (Iterator itr = lockFiles.iterator(); itr.hasNext(); )
    {
      ((File)itr.next()).delete();
    }
    lockFiles.clear();
  }
  
  /**
   * Returns false only when the user declines, now or earlier; otherwise it returns true,
   * including for a null set. VMs absent from their host are skipped, and running ones are saved
   * through stopOrSuspendVm and recorded for resumeSavedVms.
   */
  private boolean saveRunningVms(VhdSetInfo vhdSetInfo) throws IOException, InterruptedException
  {
    if (promptAnswer == PromptAnswer.NO_TO_ALL)
    {
      return false;
    }
    
    if (vhdSetInfo == null)
    {
      return true;
    }
    
    for (BackupTypeInfo backupTypeInfo : (ArrayList<BackupTypeInfo>)vhdSetInfo.getVms())
    {
      String VmName = backupTypeInfo.getVmName();

      if (savedRunningVms.contains(VmName))
      {
        continue;
      }
      
      String host = backupTypeInfo.getHost();
      if (!hyperVService.vmExists(host, VmName))
      {
        continue;
      }
      
      // Only a state equal to "Running", ignoring case, leads to a save; VMs in any other state
      // are left untouched.
      String vmState = getVmState(host, VmName);
      
      // A non-null vmManager selects the restore branch, which asks the user once before saving;
      // the backup branch saves without asking.
      if (vmManager != null) // restore
      {
        if (promptAnswer == PromptAnswer.UNKNOWN)
        {
          promptAnswer = vmManager.prompt(3, new String[] {MessageBundle.INSTANCE.getMessage("UI_PROMPT_RESTORE_VHDSET_FILE", vhdSetInfo.getPath()), MessageBundle.INSTANCE.getMessage("UI_QUESTION_STOP_RELATED_VM")});
          if (promptAnswer == PromptAnswer.NO || promptAnswer == PromptAnswer.NO_TO_ALL)
          {
            return false;
          }
        }
        
        if ("Running".equalsIgnoreCase(vmState))
        {
          vssDatabase.logInfo(MessageBundle.INSTANCE.getMessage("SAVE_VM_TO_RESTORE_VHDSET_FILE", VmName, vhdSetInfo.getPath()));
          stopOrSuspendVm(host, VmName, false);
          savedRunningVms.add(backupTypeInfo);
        }
      }
      else // backup
      {
        if ("Running".equalsIgnoreCase(vmState))
        {
          vssDatabase.logInfo(MessageBundle.INSTANCE.getMessage("SAVE_VM_TO_BACKUP_VHDSET_FILE", VmName, vhdSetInfo.getPath()));
          stopOrSuspendVm(host, VmName, false);
          savedRunningVms.add(backupTypeInfo);
        }
      }
    }
    
    return true;
  }
  
  /** 
   * Returns whether a VM of a known VHD Set has the given name.
   */
  @Override
  public boolean containsDisk(String diskFilePath)
  {
    for (VhdSetInfo vhdSetInfo : (Collection<VhdSetInfo>)vhdSetMap.values())
    {
      ArrayList backupTypeInfos = vhdSetInfo.getVms();
      for (Iterator itr = backupTypeInfos.iterator(); itr.hasNext(); )
      {
        BackupTypeInfo backupTypeInfo = (BackupTypeInfo)itr.next();
        String vmName = backupTypeInfo.getVmName();
        if (diskFilePath.equalsIgnoreCase(vmName))
        {
          return true;
        }
      }
    }
    
    return false;
  }

  private boolean isInFileDeltaEnabled()
  {
    return backupSet.getInFileDeltaSettings().isEnabled();
  }

  @Override
  public ArrayList listComponentFiles(VssComponent component, String path) throws IOException, InterruptedException
  {
    // After the base listing, each VHD Set whose VM matches the component path gets one disk
    // reference registered for that path and the set's host and version.
    ArrayList list = super.listComponentFiles(component, path);
    String componentPath = component.getPath();
    // When a folder of the path equals a VM name, only such folders match, ignoring case;
    // otherwise a VM name contained in the upper-cased path matches.
    boolean bySegment = false;
    for (VhdSetInfo vhdSetInfo : (Collection<VhdSetInfo>)hyperVHost.getVhdSetMap().values())
    {
      for (BackupTypeInfo backupTypeInfo : (ArrayList<BackupTypeInfo>)vhdSetInfo.getVms())
      {
        bySegment = bySegment || pathHasSegment(componentPath, backupTypeInfo.getVmName());
      }
    }
    for (VhdSetInfo vhdSetInfo : (Collection<VhdSetInfo>)hyperVHost.getVhdSetMap().values())
    {
      for (BackupTypeInfo backupTypeInfo : (ArrayList<BackupTypeInfo>)vhdSetInfo.getVms())
      {
        // With VMs "Web" and "Web01" and the path "C:\VMs\Web01\d.vhdx", bySegment is true, so
        // only Web01 matches; in substring mode "Web" would also match "C:\VMS\WEB01\D.VHDX".
        if (bySegment ? pathHasSegment(componentPath, backupTypeInfo.getVmName())
            : componentPath.toUpperCase().contains(backupTypeInfo.getVmName().toUpperCase()))
        {
          VhdxRef vhdxRef = new VhdxRef(componentPath, vhdSetInfo.getVersion());
          registerDiskReference(vhdxRef.getDiskPath(), componentPath, vhdSetInfo.getHost(), vhdxRef.getFileName(), vhdSetInfo.getVersion(), vhdxRef.getDiskId());
          // Leaves only this set's VM list, so each set registers at most one reference.
          break;
        }
      }
    }
    return list;
  }

  private static boolean pathHasSegment(String path, String segment)
  {
    // Splits on backslash or slash: "C:\VMs\Web01\d.vhdx" gives "C:", "VMs", "Web01" and "d.vhdx".
    String[] parts = path.split("[\\\\/]");
    for (int i = 0; i < parts.length; i++)
    {
      if (parts[i].equalsIgnoreCase(segment))
      {
        return true;
      }
    }
    return false;
  }

  @Override
  public synchronized void postBackup(boolean success, String backupType, ArrayList fileList)
  {
    // With in-file delta, the taken checkpoints are removed; otherwise the RCT disks are synced.
    // The tracker is released and nulled even if the commit throws. Errors are logged, and the
    // finally block always resumes VMs and clears the per-run lists.
    try
    {
      if (isInFileDeltaEnabled())
      {
        removeTakenSnapshots();
      }
      else
      {
        backupRctDisks();
      }
      
      if (cbtTracker != null)
      {
        try
        {
          commitChangeTracking();
        }
        finally
        {
          cbtTracker.release();
          cbtTracker = null;
        }
      }
      
      if (diskByName != null)
      {
        diskByName = null;
      }
    }
    catch (Exception e)
    {
      // Errors are logged; the stack trace is printed only in debug mode.
      vssDatabase.logError(e.getMessage());
      if (MSHyperVManager.DEBUG)
      {
        e.printStackTrace();
      }
    }
    finally
    {
      try
      {
        resumeSavedVms();
      }
      catch (Exception e)
      {
        vssDatabase.logError(e.getMessage());
      }
      processedItems.clear();
      selectedVmNames.clear();
      unsupportedVmNames.clear();
      processedEntries.clear();
    }
  }

  /**
   * Refreshes cluster info so each checkpoint's host is current, falling back to localhost. A
   * failure for one VM is logged and the loop moves on.
   */
  private void removeTakenSnapshots() throws ExchangeException
  {
    if (isClusterMode())
    {
      hyperVHost.refreshClusterInfo();
    }
    
    for (VmCheckpoint snapshot : (ArrayList<VmCheckpoint>)snapshotsTaken)
    {
      String snapshotId = snapshot.getSnapshotId();
      String vmName = snapshot.getVmName();
      String host = hyperVHost.getHostName(snapshot.getVmName());
      if (host == null)
      {
        host = "localhost";
      }
      
      String logMessage = buildLogMessage(MessageBundle.INSTANCE.getMessage("HYPERV_REMOVE_SNAPSHOT", vmName), snapshotId);
      vssDatabase.logInfo(logMessage);
      
      try
      {
        if (unsupportedVmNames.contains(vmName.toUpperCase()))
        {
          hyperVService.removeAllSnapshots(host, vmName);
          continue;
        }
        hyperVService.removeSnapshot(host, vmName, snapshotId);
      }
      catch (Throwable t)
      {
        vssDatabase.logError(t.getMessage());
      }
    }
  }

  @Override
  protected boolean isSelectedVm(String vmName)
  {
    // Also accepts VMs picked through VHD Sets, comparing upper-cased names.
    return super.isSelectedVm(vmName) || selectedVmNames.contains(vmName.toUpperCase());
  }
  
  /**
   * Deletes the tracking files in the working directory that are not kept.
   */
  @Override
  public void cleanupWorkingFiles()
  {
    File[] wf = AbstractChangeBlockTracking.getTrackingDirectory(backupSet.getID(), backupSet.getWorkingDir(), "").listFiles();
    // listFiles returns null when the directory is missing or cannot be read, so there is nothing
    // to clean.
    if (wf == null)
    {
      return;
    }
    for (int i = 0; i < wf.length; i++)
    {
      // Any file not listed in keptFiles is deleted, and a failed delete is ignored.
      if (!keptFiles.contains(wf[i]))
      {
        wf[i].delete();
      }
    }
  }

  @Override
  public boolean usesSnapshotCopy()
  {
    return false;
  }

  /**
   * Returns the RCT image of the given disk in a list.
   * 
   * @param diskFilePath The full path of disk
   */
  @Override
  public ArrayList listRctFiles(String diskFilePath) throws IOException
  {
    // Returns null when no tracker exists, that is before prepareForBackup creates one or after
    // postBackup releases it. The working directory is used when the tracker has no tracking
    // directory, and the list stays empty if no image opens.
    if (cbtTracker == null)
    {
      return null;
    }
    
    ArrayList rctFiles = new ArrayList();  
    String trackingDir = cbtTracker.getTrackingDir();
    if (trackingDir == null)
    {
      trackingDir = backupSet.getWorkingDir();
    }

    File trackingFile = AbstractChangeBlockTracking.getTrackingFile(backupSet.getID(), trackingDir, selectedFile.getPath(), diskFilePath);
    String trackingFilePath = trackingFile.getAbsolutePath();
    VhdImage2 image = cbtTracker.openTrackingImage(selectedFile.getPath(), diskFilePath, trackingFilePath);
    if (image != null)
    {
      rctFiles.add(image);
    }

    return rctFiles;
  }

  /**
   * Non-running VMs and VMs that fail validateAwareSnapshot fall back to the superclass backup. If
   * the application-aware checkpoint itself fails, the reason is logged and the superclass backup
   * is used instead.
   */
  @Override
  public VmCheckpoint backupVm(String vm, String vmId, String vmPath) throws IOException, InterruptedException
  {
    // only backup by using aware snapshot if vm state is Running
    if (!"Running".equals(hyperVService.queryVmState(vm, vmId)))
    {
      return super.backupVm(vm, vmId, vmPath);
    }
    
    boolean startAwareSnapshot = false;
    try
    {
      hyperVService.validateAwareSnapshot(vm, vmId);
      startAwareSnapshot = true;
    }
    catch (Exception e)
    {
      vssDatabase.logInfo(MessageBundle.INSTANCE.getMessage("SKIP_APPLICATION_AWARE_BACKUP", vmId, e.getMessage()));
    }
    
    if (!startAwareSnapshot)
    {
      return super.backupVm(vm, vmId, vmPath);
    }

    String logMessage = buildLogMessage(MessageBundle.INSTANCE.getMessage("START_APPLICATION_AWARE_BACKUP", vmId), vmPath);
    vssDatabase.logInfo(logMessage);
    
    try
    {
      VmCheckpoint snapshot = hyperVService.createSnapshot(vm, vmId, vmPath, startAwareSnapshot);
      vssDatabase.logInfo(MessageBundle.INSTANCE.getMessage("APPLICATION_AWARE_BACKUP_SUCCESS", vmId));

      return snapshot;
    }
    catch (Exception e)
    {
      if (startAwareSnapshot)
      {
        vssDatabase.logInfo(MessageBundle.INSTANCE.getMessage("APPLICATION_AWARE_BACKUP_ERROR", vmId, e.getMessage()));
        
        // retry using regular snapshot
        return super.backupVm(vm, vmId, vmPath);
      }

      throw e;
    }
  }
  
  @Override
  public String getReferencePoint(String filename)
  {
    // Returns "" when there is no tracker or disk map, when the disk is unknown, or when RCT was
    // not marked enabled; the lookup key is the upper-cased name.
    if (cbtTracker == null || diskByName == null)
    {
      return "";
    }
    
    VmDisk vmDisk = (VmDisk)diskByName.get(filename.toUpperCase());
    if (vmDisk == null || !vmDisk.isRctEnabled())
    {
      return "";
    }
    
    return cbtTracker.readReferencePoint(filename);
  }

  @Override
  protected boolean shouldSkipFile(String filePath)
  {
    return false;
  }
  
  @Override
  public boolean isVmStateFile(String filename)
  {
    // Compares in upper case, so "vm.VMRS" and "vm.vmrs" both count as state files.
    return (filename.toUpperCase().endsWith(".vmrs".toUpperCase()));
  }
  
  @Override
  protected boolean isVmStateFile2(String filename)
  {
    return (filename.toUpperCase().endsWith(".vmrs".toUpperCase()));
  }

  /**
   * The cast to T is unchecked and erased, so the compiler lets any Throwable escape, checked ones
   * included. The method never returns normally, and its RuntimeException return type lets callers
   * write "throw rethrow(e)".
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    throw (T)thrown;
  }

}
