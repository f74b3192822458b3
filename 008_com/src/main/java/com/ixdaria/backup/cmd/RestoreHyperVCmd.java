package com.ixdaria.backup.cmd;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileMetadata;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.codec.ByteCodec;
import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.afc.microsoft.MSClusterExpt;
import com.ixdaria.afc.microsoft.MSClusterManager;
import com.ixdaria.afc.microsoft.MSClusterManager$ClusterGroup;
import com.ixdaria.afc.microsoft.MSClusterManager$ClusterGroupResource;
import com.ixdaria.afc.microsoft.MSClusterManager$MSCluster;
import com.ixdaria.afc.microsoft.MSHyperVMgr;
import com.ixdaria.afc.microsoft.MSVMExpt;
import com.ixdaria.afc.microsoft.MSVMExpt$skipBackupExpt;
import com.ixdaria.afc.microsoft.MSVMManager;
import com.ixdaria.afc.microsoft.MSVMManager$ClusterGroupNode;
import com.ixdaria.afc.microsoft.MSVMManager$Node;
import com.ixdaria.afc.microsoft.MSVMManager$VMFileNode;
import com.ixdaria.afc.microsoft.MSVMManager$VMNode;
import com.ixdaria.afc.microsoft.VirtualHardDisk;
import com.ixdaria.afc.microsoft.VirtualHardDisk$DiskFileInputStream;
import com.ixdaria.afc.microsoft.verifier.VirtualDiskVerifier;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.vssdatabase.VssWriterListener;
import com.ixdaria.ani.util.FileEntry2;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.profile.CloudFileFilterHolder;
import com.ixdaria.obx.core.profile.ProfileOptions;
import com.ixdaria.obx.core.restore.BackupFileIterator;
import com.ixdaria.obx.core.restore.RestoreJobListUtil;
import com.ixdaria.obx.core.restore.RestoreListUtil;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.DownloadFileSetFactory;
import com.ixdaria.obx.core.restore.file.FileRestoreSession;
import com.ixdaria.obx.core.restore.file.FileRestorer; // FileRestoreSet (in no file) = the built FileRestorer (S35-CCFR)
import com.ixdaria.obx.core.restore.file.RestoreErrorFormatter;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.RestoreProgressManager$CTRL;
import com.ixdaria.obx.core.restore.file.RunDirectOption;
import com.ixdaria.obx.core.restore.file.ifdv3.ConfirmController;
import com.ixdaria.obx.core.restore.file.ifdv3.FileHandler;
import com.ixdaria.obx.core.restore.file.ifdv3.RegisteredFile;
import com.ixdaria.obx.ui.AdvancedConfirmController;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Behaviour branches on the HyperVRestoreLocation mode (raw, original or alternate) and on whether
 * runDirectOptions is set; most overrides fall back to the parent class in raw mode.
 */
public class RestoreHyperVCmd extends ObcRestoreFileCmd
{
    /**
     * Shared comparator used by importVm to order writerPaths and componentPaths before they are
     * deleted; its ordering, defined by JBClosure, decides which paths are removed first.
     */
    public static final Comparator<String> depthComparator = new JBClosure();
    /**
     * Root directory into which components.xml and writers.xml are downloaded by
     * restoreConfigFiles; it is set only for original and alternate restores and stays null in raw
     * mode.
     */
    private File restoreDir = null;
    /**
     * Raw mode only: set by getRestorePath when a VM_TYPE item is seen and reused for every later
     * item, replacing one path segment; while it is empty no replacement happens.
     */
    private String vmDirName = "";
    /**
     * Non-null means run-direct mode. This switches per-VM failures from fatal to logged, turns
     * off writer tracking, sends virtual disks through readers and defers finishRestore while the
     * service runs.
     */
    final HyperVRunDirectOptions runDirectOptions;

    public RestoreHyperVCmd(CloudRestoreSet profile, String directRestoreLocation, RestoreLocation restoreBase, CloudFileFilterHolder fileFilterHolder, ProfileOptions profileOptions, ReportLogger restoreJob, boolean direct, AdvancedConfirmController.OPTION access, AdvancedConfirmController.OPTION replacePolicy, AdvancedConfirmController.OPTION replaceConfirmation)
    {
        super(profile, directRestoreLocation, restoreBase, fileFilterHolder, profileOptions, restoreJob, direct, access, replacePolicy, replaceConfirmation);

        // getMsvmRestoreLocation throws a RuntimeException unless the job's location is a
        // HyperVRestoreLocation, so a job with any other location type cannot be constructed.
        HyperVRestoreLocation msvmRestoreLoc = getMsvmRestoreLocation();

        // Original and alternate restores need the profile root to exist because the config XML
        // files are written there; the directory is created on demand.
        if (msvmRestoreLoc.isOriginal() || msvmRestoreLoc.isAlternate())
        {
            restoreDir = new File(profile.getRootDir());
            if (!restoreDir.exists())
            {
                FileUtil.mkdirs(restoreDir);
            }
        }
        else if (msvmRestoreLoc.isRaw())
        {
            // Raw restores create no directory and only clear the job's running flag.
            this.restoreJob.running = false;
        }
        else
        {
            // Any location that is neither original, alternate nor raw aborts construction before
            // runDirectOptions is assigned.
            throw new RuntimeException("[RestoreHyperVCmd] Unknown restore type.");
        }

        RunDirectOption runDirOpt = msvmRestoreLoc.getRunDirectOptions();

        // After this chain runDirectOptions is either null (normal restore) or a
        // HyperVRunDirectOptions; a run-direct option of any other type is rejected.
        if (runDirOpt == null)
        {
            runDirectOptions = null;
        }
        else if (!(runDirOpt instanceof HyperVRunDirectOptions))
        {
            throw new RuntimeException("[RestoreHyperVCmd] RestoreLocation.MSVM..RunDirectOptions is required.");
        }
        else
        {
            runDirectOptions = (HyperVRunDirectOptions)runDirOpt;
        }

        // Alternate preparation happens only once the mode and run-direct option are known to be
        // valid.
        if (msvmRestoreLoc.isAlternate())
        {
            msvmRestoreLoc.prepareAlternate();
        }

        // Reached only when nothing above threw, so initialized marks a fully validated command.
        this.restoreJob.initialized = true;
    }

    /**
     * Re-reads the job's location on every call instead of caching it; it throws when restoreJob
     * is null or the location is not the Hyper-V type.
     */
    protected HyperVRestoreLocation getMsvmRestoreLocation()
    {
        RestoreLocation restoreLocation = restoreJob != null ? restoreJob.getRestoreLocation() : null;

        if (!(restoreLocation instanceof HyperVRestoreLocation))
        {
            throw new RuntimeException("[RestoreHyperVCmd.getMSVMRestoreLocation] RestoreLocation.MSVM is required.");
        }

        return (HyperVRestoreLocation)restoreLocation;
    }

    /**
     * The node is looked up by currentVmKey, so the result depends on which VM restoreAll is
     * working on; callers rely on restoreAll having set the key first.
     */
    protected HyperVVmNode getCurrentVmNode()
    {
        return getMsvmRestoreLocation().getVmNode(currentVmKey);
    }

    /**
     * Created by restoreAll for non-raw restores and null before that; isFileExcluded and
     * processFile dereference it, so those paths rely on restoreAll having run first.
     */
    private BackupContext vmManager = null;

    /**
     * Attached to the context at the start of restoreAll and detached in its outer finally, so it
     * only receives events during a non-raw restore.
     */
    private VssWriterListener vssListener = new JBClosure2(this);

    @Override
    protected void restoreAll(RestoreJobListUtil restoreListUtil) throws Exception
    {
        // Raw restores skip the whole VM pipeline: no BackupContext, no COM setup, just every file
        // through restoreFiles.
        if (getMsvmRestoreLocation().isRaw())
        {
            restoreFiles(restoreListUtil);
            return;
        }

        // The context and listener are set up before the try, so the outer finally can always
        // remove the listener from a non-null context.
        vmManager = BackupContext.createContext((CloudRestoreSet)restoreJob.profile, restoreJob);
        vmManager.addListener(vssListener);
        try
        {
            // COM is initialised on this thread for the native Hyper-V and cluster calls and
            // paired with CoUninitialize in the inner finally.
            WinApi.CoInitializeEx(0);
            try
            {
                // runDirectActive stays false for the whole run and is set back to true in the
                // outer finally; the service is started only when it is not already running.
                if (runDirectOptions != null)
                {
                    runDirectActive = false;
                    if (!RunDirectRestore.isRunning())
                    {
                        RunDirectRestore.start(vmManager, callback);
                    }
                }

                // Zero means no cluster handle was taken; only a non-zero id is released in the
                // finally below, and in cluster mode the id is obtained for the local host name.
                long clusterId = 0;
                if (vmManager.isClusterMode())
                {
                    clusterId = vmManager.getClusterId(SystemInfo.getLocalhostName());
                }

                try
                {
                    // First pass: collect VM directories and prepare each VM; the LinkedHashMap
                    // keeps collection order so the second pass restores VMs in the same order.
                    HyperVFileCollector fileCollector = collectVmFiles(restoreListUtil);
                    // prepare vhd restore task
                    Map<BackupFile, HyperVVm> vmMap = new LinkedHashMap<>();

                    for (BackupFile vmFile : fileCollector.getVmDirs())
                    {
                        try
                        {
                            currentName = FileUtil.getName(vmFile.getName());
                            currentVmKey = currentName;
                            // currentName and currentVmKey must be set before prepareVmRestore
                            // because getCurrentVmNode and the cluster lookups read them. If
                            // prepareVmRestore throws skipBackupExpt (replacement declined or
                            // group owned by another node), the put never happens and the empty
                            // catch below leaves the VM out of the second pass.
                            vmMap.put(vmFile, prepareVmRestore(fileCollector.getServerName(), vmFile, vmManager, clusterId));
                        }
                        catch (MSVMExpt$skipBackupExpt expt)
                        {
                        }
                        catch (Exception e)
                        {
                            // Without run-direct any other failure propagates to the outer catch
                            // and ends the whole restore; with run-direct it is logged, currentVm
                            // is queued if set, and the loop goes on to the next VM.
                            if (runDirectOptions == null)
                            {
                                throw e;
                            }
                            else
                            {
                                if (currentVm != null)
                                {
                                    RunDirectRestore.queueVm(currentVm);
                                }

                                String errorMsg = RestoreErrorFormatter.format(null, e, DebugContext.getThreadTag());
                                restoreJob.reportLogger.logError(errorMsg);
                            }
                        }
                    }

                    // Second pass: for each prepared VM the per-VM fields are reset before its
                    // files stream, because the file hooks fill vmContext and clusterResourceFiles
                    // as a side effect.
                    for (Map.Entry<BackupFile, HyperVVm> vhdSetEntry : vmMap.entrySet())
                    {
                        try
                        {
                            BackupFile vmFile = vhdSetEntry.getKey();
                            currentName = FileUtil.getName(vmFile.getName());
                            currentVmKey = currentName;
                            vmContext = new ComponentInfo();
                            clusterResourceFiles = new HashMap<String, BackupFile>(); // key: file name

                            currentVm = vhdSetEntry.getValue();
                            if (currentVm != null)
                            {
                                // Writer tracking is started before any file of this VM is
                                // processed, so trackWriterFile can add entries to a fresh map.
                                initWriterStatus();
                            }

                            // restoreItems drives processBackupFile and processFile for this VM's
                            // subtree; the iterator is closed in the finally even when a file
                            // fails.
                            BackupFileIterator iter = restoreListUtil.fileIterator(vmFile, -1);
                            try
                            {
                                restoreItems(restoreListUtil, iter);
                            }
                            finally
                            {
                                iter.close();
                            }

                            // The VM is imported only when every tracked writer file has finished;
                            // with tracking off, isAllWritersComplete returns true and the VM is
                            // finished at once.
                            if (currentVm != null && isAllWritersComplete())
                            {
                                finishVmRestore(currentVm, vmFile, vmManager, clusterId);
                            }
                        }
                        catch (Exception e)
                        {
                            // Same policy as the first pass: fatal without run-direct, otherwise
                            // logged with the VM queued to the run-direct service.
                            if (runDirectOptions == null)
                            {
                                throw e;
                            }
                            else
                            {
                                if (currentVm != null)
                                {
                                    RunDirectRestore.queueVm(currentVm);
                                }

                                String errorMsg = RestoreErrorFormatter.format(null, e, DebugContext.getThreadTag());
                                restoreJob.reportLogger.logError(errorMsg);
                            }
                        }
                    }
                }
                finally
                {
                    // The cluster handle is released after both passes, whether they succeeded or
                    // not.
                    if (clusterId != 0)
                    {
                        vmManager.releaseCluster(clusterId);
                    }
                }

                // Without run-direct the work ends here; with run-direct but no VM finished, there
                // is nothing left to migrate.
                if (runDirectOptions == null)
                {
                    return;
                }
                else
                {
                    if (pendingVms.isEmpty())
                    {
                        return;
                    }
                }

                // The disks of all pending VMs are added to progress so the run-direct phase is
                // counted; for example pending VMs of 40 GB and 60 GB add 100 GB.
                long totalSize = 0;
                for (Iterator<HyperVVm> iVm = pendingVms.iterator(); iVm.hasNext();)
                {
                    totalSize += iVm.next().getTotalDiskSize();
                }

                restoreJob.progressManager.update(RestoreProgressManager$CTRL.ADD, totalSize);

                try
                {
                    // The group is built from all pending VMs and prepared once, followed by a
                    // fixed 5000 ms pause before any VM is migrated or prompted for.
                    VmGroup vmGroup = new VmGroup((CloudRestoreSet)restoreJob.profile, pendingVms);

                    RunDirectRestore.prepareRun(vmGroup, restoreJob);

                    Sleeper sleeper = new Sleeper();
                    sleeper.sleep(5000);

                    // With the migrate option every pending VM is migrated without asking;
                    // migrateVm itself removes a VM whose migration fails.
                    if (runDirectOptions != null && runDirectOptions.isMigrate())
                    {
                        for (Iterator<HyperVVm> iVm = pendingVms.iterator(); iVm.hasNext();)
                        {
                            migrateVm(vmGroup, iVm.next());
                        }
                        pendingVms.clear();
                    }
                    else
                    {
                        // No option list means interactive prompts. Each round walks a copy of
                        // pendingVms so removals are allowed: the user is asked to migrate, and if
                        // that is declined, asked to remove. A VM declined at both prompts stays
                        // pending and is asked about again next round, until none remain or the
                        // job aborts.
                        if (restoreJob.optionList == null)
                        {
                            while (!pendingVms.isEmpty() && !isAborted())
                            {
                                for (HyperVVm vm: new LinkedList<HyperVVm>(pendingVms))
                                {
                                    ConfirmController prompt = getPromptController();
                                    String promptId = "RunDirectVmMigrate";
                                    String promptMsg = ObxResources.resources.getMessage("RUNDIRECT_MIGRAGE_VM", vm.getVmName()) + "?";
                                    if (prompt.confirm(promptId, promptMsg))
                                    {
                                        migrateVm(vmGroup, vm);
                                        pendingVms.remove(vm);
                                    }
                                    else
                                    {
                                        promptId = "RunDirectVmStop";
                                        promptMsg = ObcRes.resources.getMessage("HYPERV_REMOVE_VM", vm.getVmName()) + "?";
                                        if (prompt.confirm(promptId, promptMsg))
                                        {
                                            removeVm(vmGroup, vm);
                                            pendingVms.remove(vm);
                                        }
                                    }
                                }
                            }
                        }
                        else
                        {
                            // With an option list, each pending VM is published by id and name,
                            // and the loop polls for the user's choice every 500 ms. A chosen id
                            // is matched against pendingVms and that VM migrated; the break right
                            // after the removal stops the iterator from advancing over the
                            // modified list, and ids matching no VM are ignored.
                            OptionItem[] optionList = new OptionItem[pendingVms.size()];
                            int index = 0;

                            for (HyperVVm vm : pendingVms)
                            {
                                optionList[index++] = new OptionItem(vm.getVmId(), vm.getVmName());
                            }

                            restoreJob.optionList.setItems(optionList);
                            Sleeper timer = new Sleeper();

                            while (!pendingVms.isEmpty() && !isAborted())
                            {
                                OptionItem item = restoreJob.optionList.nextItem();
                                if (item == null)
                                {
                                    timer.sleep(500);
                                    continue;
                                }

                                for (Iterator<HyperVVm> vmIter = pendingVms.iterator(); vmIter.hasNext(); )
                                {
                                    HyperVVm vm = vmIter.next();
                                    if (vm.getVmId().equals(item.getId()))
                                    {
                                        migrateVm(vmGroup, vm);
                                        pendingVms.remove(vm);
                                        break;
                                    }
                                }
                            }
                        }

                        // Whatever is still pending, for example after an abort, is handed to
                        // removeVm, then the list is cleared.
                        for (Iterator<HyperVVm> iVm = pendingVms.iterator(); iVm.hasNext();)
                        {
                            removeVm(vmGroup, iVm.next());
                        }

                        pendingVms.clear();
                    }
                }
                catch (Exception e)
                {
                    // Failures of the run-direct phase are only logged; they do not reach the
                    // outer catch, and COM is still uninitialised.
                    restoreJob.reportLogger.logError(e.getMessage());
                }
            }
            finally
            {
                WinApi.CoUninitialize();
            }
        }
        catch (Exception e)
        {
            // On an escaping failure the parent's finishRestore is called directly, bypassing this
            // class's override, which skips finishing while the run-direct service runs; the
            // exception is then rethrown.
            super.finishRestore();
            throw e;
        }
        finally
        {
            if (runDirectOptions != null)
            {
                try
                {
                    // The service is stopped after every run-direct restore; runDirectActive is
                    // reset even when stop throws, and the listener is removed last.
                    RunDirectRestore.stop(vmManager);
                }
                finally
                {
                    runDirectActive = true;
                }
            }

            vmManager.removeListener(vssListener);
        }
    }

    /**
     * Catches Throwable so one VM's failure does not stop the others; a VM that cannot be migrated
     * is removed through removeVm.
     */
    private void migrateVm(VmGroup vmGroup, HyperVVm vm)
    {
        try
        {
            RunDirectRestore.runRestore(vmGroup, vm, restoreJob);
        }
        catch (Throwable e)
        {
            String errorMsg = ObxResources.resources.getMessage("RUNDIRECT_FAIL_TO_MIGRATE_VM", DebugContext.getThreadTag(), new Object[]{vm.getVmName()});
            restoreJob.reportLogger.logError(RestoreErrorFormatter.format(errorMsg, e, DebugContext.getThreadTag()));
            removeVm(vmGroup, vm);
        }
    }

    /**
     * Moves the service on past this VM via runNext; a failure here is only logged.
     */
    private void removeVm(VmGroup vmGroup, HyperVVm vm)
    {
        try
        {
            RunDirectRestore.runNext(vmGroup, vm, restoreJob);
        }
        catch (Throwable e)
        {
            String errorMsg = ObxResources.resources.getMessage("RUNDIRECT_FAIL_TO_REMOVE_VM", DebugContext.getThreadTag(), new Object[]{vm.getVmName()});
            restoreJob.reportLogger.logError(RestoreErrorFormatter.format(errorMsg, e, DebugContext.getThreadTag()));
        }
    }

    /**
     * Downloads the legacy per-VM config files by name suffix: each match gets a one-file
     * DownloadFileSet and a restorer aimed at restoreDir. Its file ID goes into restoredFileIds so
     * processFile skips it later, and the restorer is registered with the prompt controller. If
     * either file is absent its field stays null, and ensureConfigFiles then reports missing
     * config files.
     */
    private void restoreConfigFiles(Collection<RestoreFile> restoreFiles)
    {
        Iterator<RestoreFile> compIter = restoreFiles.iterator();
        componentsFile = null;
        writersFile = null;

        while (compIter.hasNext())
        {
            RestoreFile restoreFile = compIter.next();

            if (restoreFile.getName().endsWith("components.xml"))
            {
                DownloadFileSet fileSet = new DownloadFileSet();
                fileSet.set(restoreFile);
                fileSet.addFile(restoreFile);
                componentsFile = new File(restoreDir, "components.xml");
                FileRestorer restorer = createRestoreFile(fileSet, componentsFile, "", null, null);
                restoredFileIds.add(restoreFile.getFileID());

                getPromptController().registerFile(new RegisteredFile(restoreFile, restorer));
            }
            else if (restoreFile.getName().endsWith("writers.xml"))
            {
                DownloadFileSet fileSet = new DownloadFileSet();
                fileSet.set(restoreFile);
                fileSet.addFile(restoreFile);
                writersFile = new File(restoreDir, "writers.xml");
                FileRestorer restorer = createRestoreFile(fileSet, writersFile, "", null, null);
                restoredFileIds.add(restoreFile.getFileID());

                getPromptController().registerFile(new RegisteredFile(restoreFile, restorer));
            }

            // These fields are reset at the start of this method, so the loop ends only once both
            // of the current VM's files have been registered.
            if (componentsFile != null && writersFile != null)
            {
                break;
            }
        }
    }

    /**
     * All restorers made through this method carry an empty VM name and key, unlike
     * newVhdRestoreTask, and get the run-direct flag; createDownloadFile also routes here.
     */
    @Override
    protected FileRestorer createRestoreFile(DownloadFileSet fileSet, File localFile, String serverPath, BlockDB openedBDB, BlockDB openingBDB)
    {
        return new CloudHyperVFileSet(restoreJob, fileSet, localFile, serverPath, openedBDB, openingBDB, "", "", runDirectOptions != null);
    }

    /**
     * Linear scan returning the first resource whose type matches exactly, or null;
     * createClusterGroup uses it to find the existing VM resource to rename.
     */
    private MSClusterManager$ClusterGroupResource findGroupResourceByType(MSClusterManager$ClusterGroup group, String type)
    {
        ArrayList clusterRes = group.getClusterResource();

        for(int i = 0; i < clusterRes.size(); i++)
        {
            MSClusterManager$ClusterGroupResource resource = (MSClusterManager$ClusterGroupResource)clusterRes.get(i);

            if (resource.getType().equals(type))
            {
                return resource;
            }
        }

        return null;
    }

    /**
     * Swaps every entry equal to oldResource for newResource at the same index, so the group's
     * resource order is preserved.
     */
    private void replaceGroupResource(MSClusterManager$ClusterGroup group, MSClusterManager$ClusterGroupResource oldResource, MSClusterManager$ClusterGroupResource newResource)
    {
        ArrayList clusterRes = group.getClusterResource();

        for(int i = 0; i < clusterRes.size(); i++)
        {
            MSClusterManager$ClusterGroupResource resource = (MSClusterManager$ClusterGroupResource)clusterRes.get(i);

            if (resource.equals(oldResource))
            {
                clusterRes.remove(i);
                clusterRes.add(i, newResource);
            }
        }
    }

    /**
     * Writes the group's properties, then creates a resource by name (with an empty type) for each
     * entry, stores the new id as that entry's pointer and loads the live resource back into it.
     * createClusterGroup calls this before handling backed-up resources, so
     * findGroupResourceByType and the later dependency loop see live pointers.
     */
    private void saveClusterGroup(BackupContext vmManager, long clusterId, long groupId, MSClusterManager$ClusterGroup group)
    {
        vmManager.setClusterGroup(groupId, group);

        Iterator<MSClusterManager$ClusterGroupResource> it = group.getClusterResource().iterator();

        while (it.hasNext())
        {
            MSClusterManager$ClusterGroupResource resource = it.next();
            long resourceId = vmManager.createResourceByType(clusterId, groupId, resource.getName(), "");
            resource.setPointer(resourceId);

            vmManager.loadResource(clusterId, resourceId, resource);
        }
    }

    private boolean confirmVmReplace(String vmName)
    {
        // The prompt combines a VM-exists message and a replace question under id "vmReplace"; a
        // false answer makes callers skip the VM.
        String[] option = {
                ObxResources.resources.getMessage("VMWARE_CONFIRM_VM_EXIST", DebugContext.getThreadTag(), new Object[]{vmName}),
                ObxResources.resources.getMessage("VMWARE_REPLACE_VM", DebugContext.getThreadTag())
        };

        return restoreJob.askUser("vmReplace", 2, option);
    }

    /**
     * Returns the node whose ID equals nodeId exactly, or null when the list is null or nothing
     * matches.
     */
    private MSVMManager$Node findNodeById(Collection vmList, String nodeId)
    {
        if (vmList == null)
        {
            return null;
        }

        for (Iterator vmIter = vmList.iterator(); vmIter.hasNext(); )
        {
            MSVMManager$Node node = (MSVMManager$Node)vmIter.next();

            if (node.getID().equals(nodeId))
            {
                return node;
            }
        }

        return null;
    }

    /**
     * Set from the current node in restoreVmComponent and used in log messages, cluster group
     * creation and the HyperVVm returned by prepareVmRestore.
     */
    private String vmName = null;
    /**
     * Starts as the VM directory name and is replaced by the new VM id when an alternate import
     * returns one, so later steps (ACLs, cluster group) use that id.
     */
    private String currentName;
    /**
     * Stays the VM directory name for the whole VM and is the key for node lookups in the restore
     * location.
     */
    private String currentVmKey;
    /**
     * Paths whose ACLs grantVmAccess sets for the restored VM.
     */
    private ArrayList<String> aclPaths = new ArrayList<>();
    /**
     * Upper-cased paths of VHD set files already handled by restoreVirtualDisks.
     */
    private ArrayList<String> processedPaths = new ArrayList<>();
    /**
     * Collects the config file path, snapshot directory and temporary component and writer paths
     * found by getRestoreFile; importVm consumes and deletes them.
     */
    private ComponentInfo vmContext;
    /**
     * Becomes true once any target under the default Hyper-V data directory is redirected into the
     * temporary VM directory; importVm then chooses the snapshot path from it.
     */
    private boolean usesDefaultHyperVPath = false;
    /**
     * Maps upper-cased original full paths to renamed paths, filled by recordRenamedFiles from the
     * components file and read at the end of getRestoreFile.
     */
    private HashMap<String, String> renamedFiles = new HashMap<String, String>();
    /**
     * Created per VM by restoreAll's second pass and null before; cluster resource items are kept
     * here by file name, first one wins.
     */
    private HashMap<String, BackupFile> clusterResourceFiles;
    private HyperVVm currentVm;
    /**
     * Server-path prefixes of the VM's snapshot and VM directories, set by processBackupFile when
     * those directory items arrive and cleared in importVm's finally.
     */
    private String snapshotDirPath = null;
    private String vmDirPath = null;

    /**
     * Get restore target, with the local path replaced if required.
     *
     * @param restoreFile restore file.
     * @return the backup item with full path replaced if required.
     */
    public BackupTarget getRestoreFile(BackupFile restoreFile)
    {
        // fullName is the item's file-system target path and serverFilePath its name on the
        // server; the returned BackupTarget carries both plus the chosen local path.
        String fullName = restoreFile.getFileSystemObjectTargetPath();
        String serverFilePath = restoreFile.getName();
        String fileName = FileUtil.getName(fullName);
        String localFilePath = fullName;

        // Raw restores place every item under the chosen location by its full backup path, with no
        // mapping or renaming.
        if (getMsvmRestoreLocation().isRaw())
        {
            RestoreLocation path = getMsvmRestoreLocation();
            File localPathFile = new File(path.getPath(), restoreFile.getFullPath());
            localFilePath = localPathFile.getAbsolutePath();
            return new BackupTarget(serverFilePath, fullName, localFilePath, restoreFile.isFile());
        }

        boolean isFile = restoreFile.isFile();

        // Keys in this map are upper-cased: "PARENT\,NAME" for a single file, or "PARENT\NAME\,*"
        // for a whole directory.
        HashMap<String, PathEntry> restorePaths = getCurrentVmNode().getPathMap();

        // The exact file key is tried first and the directory key second; entryFound records that
        // the fallback lookup was used. For fullName D:\VMs\disk.vhdx the keys are
        // D:\VMS\,DISK.VHDX then D:\VMS\DISK.VHDX\,*. An exact file entry gives a directory target
        // to which a unique file name is appended, while a directory entry's target is used as it
        // is.
        if (!"".equals(fullName))
        {
            String path = FileUtil.getParent(fullName);

            if (!path.endsWith("\\"))
            {
                path = path + "\\";
            }

            PathEntry entry = restorePaths.get(path.toUpperCase() + "," + fileName.toUpperCase());
            boolean entryFound = false;

            if (entry == null)
            {
                entry = restorePaths.get(path.toUpperCase() + fileName.toUpperCase() + "\\" + ",*");
                entryFound = true;
            }

            if (entry != null)
            {
                localFilePath = entry.getTarget();

                if (!entryFound)
                {
                    if (!localFilePath.endsWith("\\"))
                    {
                        localFilePath += File.separator;
                    }

                    localFilePath += getCurrentVmNode().getUniqueName(fileName);
                    if (MSVMManager.debug)
                    {
                        System.out.println("[RestoreHyperVCmd.getRestoreFile] sServerPath=" + serverFilePath + ", sRestoreFilePath=" + localFilePath);
                    }
                }
            }

            // A target named after the VM with .xml or .vmcx (ignoring case) is the VM config,
            // which importVm later loads from vmContext.name.
            if (localFilePath.toUpperCase().endsWith((currentName + ".xml").toUpperCase())
                    || localFilePath.toUpperCase().endsWith((currentName + ".vmcx").toUpperCase()))
            {
                vmContext.name = localFilePath;
            }

            // In component restore mode, or for the default config component, targets are left
            // where the path map put them; otherwise files under the default Hyper-V directory are
            // staged in restoreDir\currentName.
            if (SystemInfo.componentRestoreMode || MSVMManager.isDefaultConfigComponent(currentName))
            {
                // do nothing
            }
            else
            {
                // place componentsFile and writers file to their original location and delete them after VM is registered.
                File comPath = new File(restoreJob.profile.getRestoreDir(), currentName);
                if (!comPath.exists())
                {
                    comPath.mkdirs();
                }

                // For a file under the snapshot directory, the first one lying directly in it
                // fixes vmContext.path as its local parent. A default-path target is redirected,
                // e.g. C:\ProgramData\Microsoft\Windows\Hyper-V\Snapshots\a.vmcx for VM1 becomes
                // <restoreDir>\VM1\Snapshots\a.vmcx, and the path is recorded for importVm to copy
                // and then delete.
                if (snapshotDirPath != null && restoreFile.getFullPath().startsWith(snapshotDirPath))
                {
                    if (vmContext.path == null && snapshotDirPath.equalsIgnoreCase(FileUtil.getParent(restoreFile.getFullPath())))
                    {
                        vmContext.path = FileUtil.getParent(localFilePath);
                    }

                    String srcDir = "C:\\ProgramData\\Microsoft\\Windows\\Hyper-V";

                    if (localFilePath.toUpperCase().startsWith(srcDir.toUpperCase()))
                    {
                        usesDefaultHyperVPath = true;
                        String subPath = localFilePath.substring((srcDir).length());
                        localFilePath = new File(comPath, subPath).getAbsolutePath();
                    }

                    vmContext.componentPaths.add(localFilePath);
                }

                // VM directory files are redirected and recorded only when under the default
                // Hyper-V directory; the config name is detected again on the redirected path, and
                // writerPaths entries are deleted after import.
                if (vmDirPath != null && restoreFile.getFullPath().startsWith(vmDirPath))
                {
                    String srcDir = "C:\\ProgramData\\Microsoft\\Windows\\Hyper-V";

                    if (localFilePath.toUpperCase().startsWith(srcDir.toUpperCase()))
                    {
                        String subPath = localFilePath.substring((srcDir).length());
                        localFilePath = new File(comPath, subPath).getAbsolutePath();

                        if (localFilePath.toUpperCase().endsWith((currentName + ".xml").toUpperCase())
                                || localFilePath.toUpperCase().endsWith((currentName + ".vmcx").toUpperCase()))
                        {
                            vmContext.name = localFilePath;
                        }

                        vmContext.writerPaths.add(localFilePath);
                    }
                }
            }
        }
        else
        {
            // With no target path each path-map entry is tried in turn and its target taken as the
            // local path. An entry is skipped when its selection path does not prefix the server
            // path, or when its label does not fit the file name.
            Set paths = restorePaths.entrySet();
            Iterator iter = paths.iterator();
            while (iter.hasNext())
            {
                Map.Entry entry = (Map.Entry)iter.next();
                PathEntry pathEntry = (PathEntry)entry.getValue();

                String sPath = pathEntry.getSource();
                localFilePath = pathEntry.getTarget();
                String label = pathEntry.getLabel();

                if ("".equals(fullName))
                {
                    String vmFile = MSVMManager$VMFileNode.getSelectionPath(sPath);
                    if (!serverFilePath.toUpperCase().startsWith(vmFile.toUpperCase()))
                    {
                        continue;
                    }
                }
                else if (!isPathUnder(sPath.toUpperCase(), fullName.toUpperCase()))
                {
                    continue;
                }

                if (MSVMManager.debug)
                {
                    System.out.println("[RestoreHyperVCmd.getRestoreFile] sServerPath=" + serverFilePath + ", sRestoreFilePath=" + localFilePath + ", sRestoreName =" + fileName + ", sName=" + label);
                }

                if (!fullName.equalsIgnoreCase(sPath)) // not restoring to itself
                {
                    // A label starting with "*" accepts any name, but for a file a dotted label
                    // also demands a matching extension: label *.vhdx yields ".vhdx", so only
                    // server names ending in .vhdx pass. Any other label must equal the file name,
                    // ignoring case.
                    if (label.startsWith("*"))
                    {
                        if (isFile)
                        {
                            int pos = label.indexOf(".");
                            if (pos > -1)
                            {
                                String sExtension = label.substring(pos);
                                if (MSVMManager.debug)
                                {
                                    System.out.println("[RestoreHyperVCmd.getRestoreFile] sExtension=" + sExtension);
                                }

                                if (!restoreFile.getName().endsWith(sExtension))
                                {
                                    continue;
                                }
                            }
                        }
                    }
                    else if (!label.equalsIgnoreCase(fileName))
                    {
                        continue;
                    }

                    if (!localFilePath.endsWith("\\"))
                    {
                        localFilePath += File.separator;
                    }

                    fileName = getCurrentVmNode().getUniqueName(fileName);
                    localFilePath += fileName;

                    if (MSVMManager.debug)
                    {
                        System.out.println("[RestoreHyperVCmd.getRestoreFile] sServerPath=" + serverFilePath + ", sRestoreFilePath=" + localFilePath);
                    }
                }
            }

            // After the loop, a target under the default Hyper-V directory is again staged under
            // restoreDir\currentName.
            String srcDir = "C:\\ProgramData\\Microsoft\\Windows\\Hyper-V";

            if (localFilePath.toUpperCase().startsWith(srcDir.toUpperCase()))
            {
                usesDefaultHyperVPath = true;
                String subPath = localFilePath.substring((srcDir).length());
                localFilePath = new File(new File(restoreJob.profile.getRestoreDir(), currentName), subPath).getAbsolutePath();
            }
        }

        // Renamed files take precedence over the mapping above. For an alternate restore the
        // original parent is re-resolved through the node and the renamed file's name appended;
        // e.g. renamed D:\VM\disk_1.vhdx with resolved target E:\Alt gives E:\Alt\disk_1.vhdx. For
        // an original restore the renamed path is used directly.
        if (renamedFiles != null && !renamedFiles.isEmpty())
        {
            if (MSVMManager.debug)
            {
                System.out.println("[RestoreHyperVCmd.restoreVM] getAutoRecoveryFiles " + fullName.toUpperCase());
            }

            String key = fullName;
            String sRenamedFilePath = renamedFiles.get(key.toUpperCase());
            if (sRenamedFilePath != null)
            {
                String sName = FileUtil.getFileName(sRenamedFilePath);
                if (MSVMManager.debug)
                {
                    System.out.println("[RestoreHyperVCmd.restoreVM] sRenamedFilePath " + sRenamedFilePath);
                }

                if (getMsvmRestoreLocation().isAlternate()) // alternate Path
                {
                    String sNewPath = FileUtil.getParent(key);
                    String sFileName = FileUtil.getFileName(key);
                    sNewPath = getCurrentVmNode().resolveTargetPath(sNewPath, sFileName);
                    if (!sNewPath.endsWith("\\"))
                    {
                        sNewPath = sNewPath + "\\";
                    }
                    localFilePath = sNewPath + sName;
                }
                else // original Path
                {
                    localFilePath = sRenamedFilePath;
                }
            }
        }

        return new BackupTarget(serverFilePath, fullName, localFilePath, isFile);
    }

    /**
     * Walks up from the path named parent, one parent at a time, and returns true when some level
     * equals absolutePath; so isPathUnder("C:\A", "C:\A\B\c.vhd") is true, as is an equal pair.
     */
    private boolean isPathUnder(String absolutePath, String parent)
    {
        File file = new File(parent);
        File parentFile = new File(absolutePath);

        while (file != null)
        {
            if (file.getAbsolutePath().equals(parentFile.getAbsolutePath()))
            {
                return true;
            }
            file = file.getParentFile();
        }

        return false;
    }

    @Override
    protected String getRestorePath(BackupFileMetadata currentItem) throws IOException
    {
        // In raw mode the segment at the VM_TYPE level is replaced by a Windows-safe VM name, the
        // display name or else the mail ID. With level 2, "a\b\c\d" becomes "a\b\<vmDirName>\d";
        // paths with fewer than level+1 segments and all non-raw items use the parent's path.
        if (getMsvmRestoreLocation().isRaw())
        {
            if ("VM_TYPE".equals(currentItem.getExtType()))
            {
                vmDirName = "".equals(currentItem.getDisplayName()) ? currentItem.getMailID() : currentItem.getDisplayName();
                vmDirName = FileUtil.getWinSafeDirName(vmDirName);
            }

            String fullPath = currentItem.getFullPath();

            if (!"".equals(vmDirName))
            {
                int level = MSVMManager.getUploadedDirTypeLevel("VM_TYPE");

                String[] items = StringUtil.split(fullPath, "\\");

                if (items.length >= (level + 1))
                {
                    items[level] = vmDirName;

                    return StringUtil.merge(items, "\\");
                }
            }
        }

        return super.getRestorePath(currentItem);
    }

    @Override
    protected void finishRestore()
    {
        // While the run-direct service is still running the parent's finish step is skipped;
        // restoreAll's failure path calls the parent directly instead.
        if (runDirectOptions == null || !RunDirectRestore.isRunning())
        {
            super.finishRestore();
        }
    }

    /**
     * Each listed path gets two ACL entries, one for Everyone and one for the per-VM account "NT
     * VIRTUAL MACHINE\<vmId>"; finishVmRestore passes currentName, which is the new id after an
     * alternate import.
     */
    private void grantVmAccess(String vmId)
    {
        // allow guest os access
        for (String path : aclPaths)
        {
            String accountname = "NT VIRTUAL MACHINE" + "\\" + vmId;
            WinApi.setFileACL(path, "Everyone", 268435456, 4);
            WinApi.setFileACL(path, accountname, 268435456, 1);
        }
    }

    /**
     * Logs the VM restore start, then either imports the VM through VSS component files or, for an
     * original restore outside that mode, removes the existing VM with the backed-up id so the
     * restored files can replace it.
     */
    private void restoreVmComponent(BackupContext vmManager, String vmId, String bsId, File configFile, File writersFile) throws Exception
    {
        HyperVRestoreLocation restoreLocation = getMsvmRestoreLocation();
        HyperVVmNode node = getCurrentVmNode();
        vmName = node.getVmName();

        String message = ObcRes.resources.getMessage("RS_RESTORE_VM");
        String newMsg = ObxResources.resources.getMessage("BS_GENERAL_MSG", message, "\"" + vmName + "\"");
        restoreJob.reportLogger.logInfo(newMsg);
        restoreJob.reportLogger.logMessage(newMsg, "", 0);

        if (SystemInfo.componentRestoreMode || MSVMManager.isDefaultConfigComponent(bsId))
        {
            // Component import needs both XML files on disk; either missing aborts this VM.
            if (!FileUtil.exists(configFile) || !FileUtil.exists(writersFile))
            {
                throw new Exception(ObcRes.resources.getMessage("HYPERV_CONFIG_FILES_NOT_EXIST"));
            }

            String newName = "";
            // For an alternate restore both files are rewritten for the target node and the
            // component is renamed, e.g. newName becomes "New Component Name"="VM1-copy" when the
            // node's name is VM1-copy.
            if (restoreLocation.isAlternate())
            {
                bsId = node.getNewName();

                BackupContext.prepareFile(configFile);
                vmManager.writeVmConfig(configFile, node);

                BackupContext.prepareFile(writersFile);
                vmManager.writeComponentConfig(writersFile, node);

                newName += "\"New Component Name\"=\"";
                newName += node.getVmName();
                newName += "\"";
            }

            vmManager.importVmComponent(vmId, configFile.getAbsolutePath(), writersFile.getAbsolutePath(), bsId, newName, currentVmKey);
        }
        else
        {
            if (getMsvmRestoreLocation().isOriginal())
            {
                if (MSVMManager.debug)
                {
                    System.out.println("Remove vm " + bsId);
                }

                vmManager.removeVm(bsId);

                if (MSVMManager.debug)
                {
                    System.out.println("Remove vm " + bsId + " return");
                }
            }
        }
    }

    private void cleanupConfigFiles(BackupContext vmManager)
    {
        // Components are cleared only in component restore mode or for the default config
        // component; both XML files are deleted and the fields nulled so the next VM starts with
        // none.
        if (SystemInfo.componentRestoreMode || MSVMManager.isDefaultConfigComponent(currentName))
        {
            vmManager.clearComponents();
        }

        if (componentsFile != null)
        {
            FileUtil.delete(componentsFile);
        }
        if (writersFile != null)
        {
            FileUtil.delete(writersFile);
        }

        componentsFile = null;
        writersFile = null;
    }

    /**
     * Filled by collectVirtualDisk only while verification is enabled and walked by
     * verifyVirtualDisks.
     */
    private List<BackupFile> virtualDiskFiles = new java.util.ArrayList<BackupFile>();
    /**
     * IDs of files already restored outside the normal flow (config XMLs, VHD set members);
     * processFile skips any item listed here.
     */
    final List<Long> restoredFileIds = new java.util.LinkedList<Long>();
    /**
     * VMs that finished import, in completion order; the run-direct phase of restoreAll drains it.
     */
    private ArrayList<HyperVVm> pendingVms = new ArrayList<>();
    /**
     * Null while writer tracking is off; otherwise a per-VM map from file ID to status in which
     * null means no status has been reported yet.
     */
    private Map<Long, WriterStatus> writerStatusMap = null;

    private void importVm(BackupContext vmManager, ComponentInfo vmContext, HyperVVm vm) throws Exception
    {
        // bsId is the config file path recorded by getRestoreFile; tmpName keeps the name the
        // temporary directory was created under, because currentName may change below.
        String bsId = vmContext.name;
        String tmpName = currentName;

        // An empty source directory is passed when no VM-directory files were staged from the
        // default Hyper-V path.
        String srcDir = vmContext.writerPaths.isEmpty() ? "" : "C:\\ProgramData\\Microsoft\\Windows\\Hyper-V";

        try
        {
            if (MSVMManager.debug)
            {
                System.out.println("Import " + bsId);
            }

            // A missing config aborts this import with MSVMExpt, but the finally below still
            // deletes the staged files.
            File config = new File(bsId);
            if (!config.exists())
            {
                throw new MSVMExpt(ObcRes.resources.getMessage("HYPERV_CONFIG_FILES_NOT_EXIST") + " (" + bsId + ")");
            }

            vmManager.loadConfig(config);

            HyperVRestoreLocation msvmRestoreLocation = getMsvmRestoreLocation();

            try
            {
                // The snapshot directory is the config's grandparent plus Snapshots: config
                // E:\VM1\Virtual Machines\x.vmcx gives E:\VM1\Snapshots.
                String sConfigFilePath = config.getParentFile().getParent();
                File snapShotDir = new File(sConfigFilePath, "Snapshots");

                // copy snapshots backup for Hyper-V data inside the config path
                ArrayList<String> componentPaths = new ArrayList<>(vmContext.componentPaths);
                // A copy is iterated because the original list is edited. Staged paths already
                // inside the target snapshot directory are dropped from cleanup; others are copied
                // by the part after "Snapshots", e:g. ...\VM1\Snapshots\abc.vmcx is copied to
                // <snapShotDir>\abc.vmcx.
                Iterator<String> ii = componentPaths.iterator();

                while (ii.hasNext())
                {
                    String componentPath = ii.next();
                    if (componentPath.toUpperCase().startsWith(snapShotDir.getAbsolutePath().toUpperCase()))
                    {
                        vmContext.componentPaths.remove(componentPath);
                    }
                    else
                    {
                        if (!snapShotDir.exists())
                        {
                            snapShotDir.mkdirs();
                        }

                        String sHead = "Snapshots";
                        String sTail = componentPath.substring(componentPath.toUpperCase().indexOf(sHead.toUpperCase()) + sHead.length());
                        File src = new File(componentPath);
                        File dst = new File(snapShotDir, sTail);

                        if (MSVMManager.debug)
                        {
                            System.out.println("Copy snapshot path: " + componentPath + " to " + dst.getAbsolutePath());
                        }

                        if (FileUtil.isDirectory(src))
                        {
                            dst.mkdirs();
                        }
                        else
                        {
                            FileUtil.copy(src, dst);
                        }
                    }
                }

                // An empty snapshot path is passed when no file sat directly in the snapshot
                // directory.
                String snapshotPath = vmContext.path == null ? "" : vmContext.path;

                // For an alternate restore, registration uses the node's restore directory and,
                // when the default path was staged, the rebuilt snapshot directory. A non-empty
                // returned id replaces currentName and the VM's id.
                if (msvmRestoreLocation.isAlternate())
                {
                    if (MSVMManager.debug)
                    {
                        if (usesDefaultHyperVPath)
                        {
                            System.out.println("Restoring to default Hyper-V path, snapshot path = " + snapShotDir.getAbsolutePath());
                        }
                        else
                        {
                            System.out.println("Not restoring to default Hyper-V path, snapshot path = " + snapshotPath);
                        }
                    }

                    String newId =
                            vmManager.registerImportedVm(
                                    vm.getVmName(),
                                    config,
                                    srcDir,
                                    getCurrentVmNode().getRestoreDir(),
                                    usesDefaultHyperVPath ? snapShotDir.getAbsolutePath() : snapshotPath);

                    if (!"".equals(newId))
                    {
                        if (MSVMManager.debug)
                        {
                            System.out.println("New ID = " + newId);
                        }

                        currentName = newId;

                        vm.setVmId(currentName);
                    }

                    if (MSVMManager.debug)
                    {
                        System.out.println("Set new ID = " + currentName + ", use NAME= " + vm.getVmName());
                    }
                }
                else
                {
                    // For an original restore, registration uses no target directory and chooses
                    // the snapshot directory the same way as the alternate branch.
                    if (usesDefaultHyperVPath)
                    {
                        if (MSVMManager.debug)
                        {
                            System.out.println("Restoring to default Hyper-V path, snapshot path = " + snapShotDir.getAbsolutePath());
                        }

                        vmManager.registerImportedVm(vm.getVmName(), config, srcDir, "", snapShotDir.getAbsolutePath());
                    }
                    else
                    {
                        if (MSVMManager.debug)
                        {
                            System.out.println("Not restoring to default Hyper-V path, snapshot path = " + snapshotPath);
                        }

                        vmManager.registerImportedVm(vm.getVmName(), config, srcDir, "", snapshotPath);
                    }
                }

                // The VM is added to the local host under currentName, the new id after an
                // alternate import.
                vmManager.addVmToHost("localhost", currentName);
            }
            catch (java.io.IOException e)
            {
                // Only IOExceptions are wrapped into MSVMExpt with the reason; other exceptions
                // pass through unchanged.
                String errorMessage = ObcRes.resources.getMessage("HYPERV_FAIL_TO_IMPORT_VM", vm.getVmName());

                String message = e.getMessage();
                errorMessage = ObxResources.resources.getMessage("MSG_WITH_REASON", errorMessage, message);
                throw new MSVMExpt(errorMessage);
            }
        }
        finally
        {
            // Cleanup runs whether the import succeeded or not: staged writer and component paths
            // are deleted in comparator order, the temporary VM directory is removed, and the
            // directory prefixes are cleared for the next VM.
            if (!vmContext.writerPaths.isEmpty())
            {
                Collections.sort(vmContext.writerPaths, depthComparator);
                Iterator<String> vmDirIter = vmContext.writerPaths.iterator();

                while (vmDirIter.hasNext())
                {
                    File vmDir = new File(vmDirIter.next());
                    if (vmDir.isFile())
                    {
                        FileUtil.delete(vmDir);
                    }
                    else
                    {
                        FileUtil.deleteTree(vmDir);
                    }
                }
            }

            if (!vmContext.componentPaths.isEmpty())
            {
                Collections.sort(vmContext.componentPaths, depthComparator);

                Iterator<String> writersDirIter = vmContext.componentPaths.iterator();

                while (writersDirIter.hasNext())
                {
                    File writersDir = new File(writersDirIter.next());
                    if (writersDir.isFile())
                    {
                        FileUtil.delete(writersDir);
                    }
                    else
                    {
                        FileUtil.deleteTree(writersDir);
                    }
                }
            }

            // Uses the name the temporary directory was created under, before any new id.
            File tmpFile = new File(restoreJob.profile.getRestoreDir(), tmpName);
            if (tmpFile.exists())
            {
                FileUtil.deleteTree(tmpFile);
            }

            snapshotDirPath = null;
            vmDirPath = null;
        }
    }

    private void restoreVirtualDisks(BackupContext vmManager, HyperVVm currentVm, BackupFile restoreFile, FileRestoreSession session) throws Exception
    {
        // Triggered by a VHD set file; a path already processed for this VM is not listed again.
        String restorePath = restoreFile.getFileSystemObjectTargetPath();

        if (processedPaths.contains(restorePath.toUpperCase()))
        {
            return;
        }

        HyperVRestoreLocation msvmRestoreLocation = getMsvmRestoreLocation();

        String srcDir = FileUtil.getParent(restorePath);

        // Lists every restore file in the set file's parent directory, so one call handles the set
        // and its sibling disks.
        java.util.List<RestoreFile> files = restoreJob.profile.getRestoreListUtil().listRestoreFiles(restoreJob.profile.getMode(), srcDir, "", "", "");

        for (Iterator<RestoreFile> iFile = files.iterator(); iFile.hasNext();)
        {
            RestoreFile file = iFile.next();

            String itemPath = file.getFullPath();
            File fileToRestore = new File(file.getFileSystemObjectTargetPath());

            // An alternate restore puts each file directly in the node's restore directory,
            // keeping only its file name.
            if (msvmRestoreLocation.isAlternate())
            {
                fileToRestore = new File(getCurrentVmNode().getRestoreDir(), FileUtil.getFileName(file.getFileSystemObjectTargetPath()));
            }

            if (MSVMManager.isVHDSetFile(itemPath))
            {
                // For an original restore, a set file the existing VM does not own ends the whole
                // scan; otherwise the set file is queued on the session, its ID recorded and its
                // path marked processed.
                if (msvmRestoreLocation.isOriginal() && !vmManager.isVmOwned(currentVm.getVmId(), itemPath))
                {
                    break;
                }
                else
                {
                    DownloadFileSet fileSetToRestore = new DownloadFileSet();
                    fileSetToRestore.set(file);
                    fileSetToRestore.addFile(file);
                    FileRestorer vhdRestorer = createRestoreFile(fileSetToRestore, fileToRestore, "", null, null);
                    restoredFileIds.add(file.getFileID());

                    session.addListener(new RegisteredFile(file, vhdRestorer));
                    processedPaths.add(itemPath.toUpperCase());
                }
            }
            else if (MSVMManager.isVirtualDiskFile(itemPath))
            {
                DownloadFileSet fileSetToRestore = new DownloadFileSet();
                fileSetToRestore.set(file);
                fileSetToRestore.addFile(file);
                CloudHyperVFileSet vhdRestorer = new CloudHyperVFileSet(restoreJob, fileSetToRestore, fileToRestore, fileToRestore.getAbsolutePath(), null, null, currentName, currentVmKey, runDirectOptions != null);

                // Virtual disk files are read through a reader so they can be attached to the VM;
                // the restorer is registered for download only when it reports the file is not a
                // virtual disk.
                HyperVRestoreDisk disk = vhdRestorer.createReader(session);

                if (!vhdRestorer.isVirtualDisk())
                {
                    restoredFileIds.add(file.getFileID());
                    session.addListener(new RegisteredFile(file, vhdRestorer));
                }

                if (currentVm != null)
                {
                    currentVm.addDisk(disk);
                }
            }
        }
    }

    private void ensureConfigFiles(BackupFile currentVmFile) throws Exception
    {
        // Newer backup sets carry no separate config XML files, so nothing is fetched for them.
        if (isModernBackupSet(currentVmFile))
        {
            return;
        }

        HyperVVmNode vmNode = getCurrentVmNode();

        // Lists the VM directory and downloads components.xml and writers.xml; if either did not
        // arrive, the VM fails here before any import.
        java.util.List<RestoreFile> files = restoreJob.profile.getRestoreListUtil().listRestoreFiles(restoreJob.profile.getMode(), currentVmFile.getFullPath(), "", "", "");

        String message = ObcRes.resources.getMessage("RS_GET_CONFIG_XML");
        String newMsg = message + " [" + vmNode.getVmName() + "]";
        restoreJob.reportLogger.logInfo(newMsg);
        restoreJob.reportLogger.logMessage(newMsg, "", 0);

        restoreConfigFiles(files);

        if (!FileUtil.exists(componentsFile) || !FileUtil.exists(writersFile))
        {
            throw new Exception(ObcRes.resources.getMessage("HYPERV_CONFIG_FILES_NOT_EXIST"));
        }
    }

    private boolean isModernBackupSet(BackupFile vhdSetFile)
    {
        // A set counts as modern when it is a 2016-or-later backup, or a 2012-or-later backup
        // whose file version is at least 10100; a 2012 set with version 10000 is not modern.
        boolean isHyperV12Backup = MSVMManager.isHyperV2016orLaterBackupSet(restoreJob.profile.getBackupSet());
        boolean isHyperV10Backup = MSVMManager.isHyperV2012orLaterBackupSet(restoreJob.profile.getBackupSet());
        boolean isGen2Backup = vhdSetFile.getVersion() >= 10100;

        return isHyperV12Backup || (isHyperV10Backup && isGen2Backup);
    }

    private void importConfigFile(BackupContext vmManager, String vmName) throws MSVMExpt
    {
        // The default config component needs no component import; other VMs add components.xml
        // under currentName and turn any failure into MSVMExpt.
        if (MSVMManager.isDefaultConfigComponent(currentName))
        {
            return;
        }

        try
        {
            vmManager.addComponent(componentsFile, currentName);
        }
        catch (Exception e)
        {
            String errorMessage = ObcRes.resources.getMessage("HYPERV_FAIL_TO_IMPORT_VM", vmName);
            errorMessage = ObxResources.resources.getMessage("MSG_WITH_REASON", errorMessage, e.getMessage());

            throw new MSVMExpt(errorMessage);
        }
    }

    @Override
    protected FileRestorer createFileRestore(BackupFile restoreFile, boolean fromTempBDB)
    {
        // The target comes from getRestoreFile, so path-map, staging and rename rules apply to
        // every restorer built here.
        return newVhdRestoreTask(restoreFile, getRestoreFile(restoreFile).getPath(), fromTempBDB);
    }

    protected CloudHyperVFileSet newVhdRestoreTask(BackupFile file, String path, boolean openTempBDB)
    {
        // Unlike createRestoreFile, these restorers carry currentName and currentVmKey and use a
        // download set built by the factory, honouring the temporary block database flag.
        String serverFilePath = file.getDisplayName();

        return new CloudHyperVFileSet(restoreJob,
                                      DownloadFileSetFactory.createDownloadFileSet(restoreJob.profile, new RestoreFile(file), openTempBDB),
                                      new File(path), serverFilePath, null, null, currentName, currentVmKey, runDirectOptions != null);
    }

    private HyperVFileCollector collectVmFiles(RestoreJobListUtil restoreListUtil) throws Exception
    {
        HyperVFileCollector fileCollector = new HyperVFileCollector();
        // Iterates one level below the VM_TYPE level; a null item ends collection early and the
        // iterator is closed either way.
        int vmDirIdx = MSVMManager.getUploadedDirTypeLevel("VM_TYPE") + 1;
        BackupFileIterator iter = restoreListUtil.levelIterator(vmDirIdx);

        try
        {
            while (iter.hasNext())
            {
                BackupFile current = (BackupFile)iter.next();
                if (current == null)
                {
                    return fileCollector;
                }

                fileCollector.collectFile(current);
            }

            return fileCollector;
        }
        finally
        {
            iter.close();
        }
    }

    private HyperVVm prepareVmRestore(String vmServerName, BackupFile file, BackupContext vmManager, long clusterId) throws Exception
    {
        // bsId is the VM directory name, matched against existing inventory ids. The display name
        // falls back to the mail ID, and the VM's disks come from the node's descriptors.
        String bsId = FileUtil.getName(file.getName());
        String mailId = file.getMailID();
        String displayName = "".equals(file.getDisplayName()) ? mailId : file.getDisplayName();
        MSVMManager$VMNode vmNode = new MSVMManager$VMNode(file.getExtType(), file.getName(), displayName, file.getFilePermission());
        ArrayList vmDisks = vmNode.getDescriptors();

        // A clustered restore registers the VM in the location's collection first. In cluster mode
        // an existing group is destroyed after confirmation; otherwise an existing VM with the
        // same id needs confirmation, and declining skips it.
        if(isClustered())
        {
            getMsvmRestoreLocation().getVmCollection(currentVmKey).addVm(displayName, vmDisks, null);

            if (vmManager.isClusterMode())
            {
                removeClusterGroup(vmManager, clusterId);
            }
            else
            {
                Collection vmInventory = vmManager.getNodes(vmManager.getSelection().getSelectionPath());

                MSVMManager$Node existNode = findNodeById(vmInventory, bsId);

                if (existNode != null)
                {
                    if (!confirmVmReplace(existNode.getName()))
                    {

                        String skip = ObxResources.resources.getMessage("ONLINE_RESTORE_CMD_SKIP_MSG");
                        skip = ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", skip);
                        String sMsg = ObxResources.resources.getMessage("BS_GENERAL_MSG", skip, existNode.getName());

                        restoreJob.reportLogger.logInfo(sMsg);
                        restoreJob.reportLogger.logMessage(skip, existNode.getName(), -1);

                        throw new MSVMExpt$skipBackupExpt("");
                    }

                    String message = ObcRes.resources.getMessage("VM_REMOVE_FROM_INVENTORY", "\"" + existNode.getName() + "\"");
                    restoreJob.reportLogger.logInfo(message);
                    restoreJob.reportLogger.logMessage(message, "", 0);
                }
            }
        }

        // Order matters: config files are fetched, imported, then used by restoreVmComponent,
        // which also sets vmName for the returned HyperVVm.
        ensureConfigFiles(file);

        if(componentsFile != null)
        {
            importConfigFile(vmManager, vmName);
        }

        restoreVmComponent(vmManager, vmServerName, bsId, componentsFile, writersFile);

        // Rename records are read from the components file after restoreVmComponent, which may
        // have rewritten it for an alternate target.
        if (componentsFile != null)
        {
            BackupContext.prepareFile(componentsFile);
            BackupContext.recordRenamedFiles(componentsFile.getAbsolutePath(), bsId, renamedFiles);
        }

       // The last flag is true whenever any renamed file has been recorded.
       return new HyperVVm(vmName, bsId, vmDisks, !renamedFiles.isEmpty());
    }

    private void removeClusterGroup(BackupContext vmManager, long clusterId) throws MSVMExpt$skipBackupExpt
    {
        // Only with a cluster handle: the group named currentName must be owned by this host, or
        // the VM is skipped with a warning. After confirmation the group is destroyed so the
        // restored VM can take its place.
        if (clusterId != 0)
        {
           MSClusterManager$ClusterGroup group = vmManager.findClusterGroup(currentName);

            if (group != null)
            {
                String localName = SystemInfo.getLocalhostName();
                if (!group.getCurrentOwner().equals(localName))
                {
                    String msg = ObcRes.resources.getMessage("SKIP_RESTORE_VM_IN_DIFFERENT_NODE", group.getName(), group.getCurrentOwner());
                    restoreJob.reportLogger.logWarning(msg);
                    restoreJob.reportLogger.logMessage(msg, "", 0);

                    throw new MSVMExpt$skipBackupExpt("");
                }

                if (!confirmVmReplace(group.getName()))
                {
                    String skip = ObxResources.resources.getMessage("ONLINE_RESTORE_CMD_SKIP_MSG");
                    skip = ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", skip);
                    String sMsg = ObxResources.resources.getMessage("BS_GENERAL_MSG", skip, group.getName());

                    restoreJob.reportLogger.logInfo(sMsg);
                    restoreJob.reportLogger.logMessage(skip, group.getName(), -1);
                    throw new MSVMExpt$skipBackupExpt("");
                }

                String message = ObcRes.resources.getMessage("DESTROY_CLUSTER_GROUP", group.getName());
                restoreJob.reportLogger.logInfo(message);
                restoreJob.reportLogger.logMessage(message, "", 0);

                vmManager.destroyGroup(clusterId, group);

                group = null;
            }
        }
    }

    private void finishVmRestore(HyperVVm vm, BackupFile currentVmFile, BackupContext vmManager, long clusterId) throws Exception
    {
        // An aborted job leaves the VM unimported and out of pendingVms.
        if (isAborted())
        {
            return;
        }

        // Differencing disks are linked to their parents before registration, and clustered VMs
        // get the cluster's node list.
        vm.linkParentDisks();

        if (isClustered())
        {
            MSClusterManager$MSCluster cluster = new MSClusterManager$MSCluster();
            vmManager.loadCluster(clusterId, cluster);
            vmManager.setClusterNodes(vm, cluster.getClusterNodes());
        }

        String message = ObcRes.resources.getMessage("RS_RESTORE_VM");
        String newMsg = ObxResources.resources.getMessage("BS_GENERAL_MSG", message, "\"" + vmName + "\"");
        String newMsg2 = ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL_IN_CENTER", newMsg, ObxResources.resources.getMessage("BS_COMPLETE"));

        restoreJob.reportLogger.logInfo(newMsg2);
        restoreJob.reportLogger.logMessage(newMsg2, "", 0);

        if (runDirectOptions != null)
        {
            RunDirectRestore.prepareVm(vm, restoreJob);
        }

        // Normal restores import and register through importVm; component-mode or default-config
        // restores only clean up the XML files.
        if (!SystemInfo.componentRestoreMode && !MSVMManager.isDefaultConfigComponent(currentName))
        {
            importVm(vmManager, vmContext, vm);
        }
        else
        {
            cleanupConfigFiles(vmManager);
        }

        // The VM is queued before the default-config early return, so run-direct sees it either
        // way; ACLs and cluster groups come after importVm so they use any new id.
        pendingVms.add(vm);

        if (MSVMManager.isDefaultConfigComponent(currentName))
        {
            return;
        }

        grantVmAccess(currentName);

        if (vmManager.isClusterMode())
        {
            createClusterGroup(vmManager, clusterId, currentVmFile);
        }
    }

    private void createClusterGroup(BackupContext vmManager, long clusterId, BackupFile currentVmFile) throws MSVMExpt, IOException, InterruptedException
    {
        HyperVRestoreLocation msvmRestoreLocation = getMsvmRestoreLocation();
        String createNodeTitle = ObcRes.resources.getMessage("CREATE_CLUSTER_GROUP", vmName);
        restoreJob.reportLogger.logInfo(createNodeTitle);
        restoreJob.reportLogger.logMessage(createNodeTitle, "", 0);

        // The VM must be found on this host under currentName before a group is created; otherwise
        // MSVMExpt is raised and reported as a warning by the catch below.
        String machineId = vmManager.findVmKey(currentName);

        if (machineId == null)
        {
            throw new MSVMExpt(ObcRes.resources.getMessage("VM_NOT_EXIST", vmName));
        }

        try
        {
            long groupId = vmManager.createGroup(clusterId, currentName, vmName);

            if (groupId == 0)
            {
                throw new MSClusterExpt("Cluster group pointer of " + vmName + " is null");
            }

            MSClusterManager$ClusterGroup group = new MSClusterManager$ClusterGroup();

            String backupLocation = FileUtil.getParent(currentVmFile.getFullPath());
            MSVMManager$ClusterGroupNode groupNode = new MSVMManager$ClusterGroupNode(backupLocation, currentName, vmName, currentVmFile.getFilePermission());
            // The backed-up group definition is decoded from the VM file's permission data; an
            // empty result leaves the new group with default properties and preferred nodes.
            byte[] groupContent = ByteCodec.decode(groupNode.getGroup());

            if (groupContent.length > 0)
            {
                group.parseBytes(groupContent);

                vmManager.setGroupProperties(groupId, group.getCommonProperties(), group.getPrivateProperties());

                ArrayList prefNodes = group.getPreferredNode();
                int prefCount = prefNodes.size();

                String[] nodes = new String[prefCount];
                for (int i = 0; i < prefNodes.size(); i++)
                {
                    nodes[i] = (String)prefNodes.get(i);
                }

                vmManager.setPreferredNodes(clusterId, groupId, nodes, prefCount);
            }

            // Only a cluster location restores resources. The group is saved first so its existing
            // resources have pointers, then each collected resource file is replayed.
            if (msvmRestoreLocation.isCluster())
            {
                saveClusterGroup(vmManager, clusterId, groupId, group);

                for (BackupFile resourceFile : clusterResourceFiles.values())
                {
                    MSClusterManager$ClusterGroupResource groupRes = new MSClusterManager$ClusterGroupResource(group.getID());
                    groupRes.parseBytes(ByteCodec.decode(resourceFile.getFilePermission()));
                    long resId = -1;
                    MSClusterManager$ClusterGroupResource groupResource = null;
                    String resName = groupRes.getName();

                    // Virtual Machine and its configuration resource exist already in the new
                    // group, so in an original restore they are renamed and given the backed-up
                    // properties; an alternate restore skips them.
                    if ("Virtual Machine".equals(groupRes.getType()) || "Virtual Machine Configuration".equals(groupRes.getType())) // Restore Virtual Machine if it is original restore only
                    {
                        if (getMsvmRestoreLocation().isAlternate())
                        {
                            continue;
                        }

                        groupResource = findGroupResourceByType(group, groupRes.getType());

                        if (groupResource != null)
                        {
                            resId = groupResource.getPointer();
                            vmManager.renameResource(resId, resName);
                            vmManager.setResourceProperties(resId, groupRes.getCommonProperties(), groupRes.getPrivateProperties());

                            groupRes.setPointer(resId);
                            replaceGroupResource(group, groupResource, groupRes);
                        }
                    }
                    else
                    {
                        String resMessage = ObcRes.resources.getMessage("ADD_CLUSTER_RESOURCE", resName);
                        restoreJob.reportLogger.logInfo(resMessage);
                        restoreJob.reportLogger.logMessage(resMessage, "", 0);

                        // Disk and other resources are created afresh; a failed creation, or a
                        // resource that loads as belonging to another group, is skipped with a
                        // warning, and the other-group one is released first.
                        if ("Physical Disk".equals(groupRes.getType()))
                        {

                            resId = vmManager.createDiskResource(clusterId, groupId, groupRes.getName(), groupRes.getCommonProperties(), groupRes.getPrivateProperties());

                            if (resId <= 0)
                            {
                                restoreJob.reportLogger.logWarning(ObcRes.resources.getMessage("CLUSTER_DISK_NOT_FOUND", groupRes.getName()));
                                continue;
                            }

                            groupResource = new MSClusterManager$ClusterGroupResource(group.getID());
                            vmManager.loadResource(clusterId, resId, groupResource);

                            String newResName = groupResource.getGroupName();
                            if (!"".equals(newResName) && !vmName.equalsIgnoreCase(newResName))
                            {
                                vmManager.releaseResource(resId);
                                newResName = ObcRes.resources.getMessage("CLUSTER_RESOURCE_USED_BY_OTHER", resName, newResName);
                                restoreJob.reportLogger.logWarning(newResName);
                                restoreJob.reportLogger.logMessage(newResName, "", 0);

                                continue;
                            }

                            groupRes.setPointer(resId);

                            group.addClusterResource(groupRes);
                        }
                        else
                        {
                            resId = vmManager.createResourceByType(clusterId, groupId, resName, groupRes.getType());

                            if (resId <= 0)
                            {
                                String errorMsg = ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL_IN_CENTER", resMessage, ObcRes.resources.getMessage("BS_FAILED"));
                                restoreJob.reportLogger.logWarning(errorMsg);
                                continue;
                            }

                            groupResource = new MSClusterManager$ClusterGroupResource(group.getID());
                            vmManager.loadResource(clusterId, resId, groupResource);

                            String newResName = groupResource.getGroupName();
                            if (!"".equals(newResName) && !vmName.equalsIgnoreCase(newResName))
                            {
                                vmManager.releaseResource(resId);
                                String resWarning = ObcRes.resources.getMessage("CLUSTER_RESOURCE_USED_BY_OTHER", resName, newResName);
                                restoreJob.reportLogger.logWarning(resWarning);
                                restoreJob.reportLogger.logMessage(resWarning, "", 0);
                                continue;
                            }

                            vmManager.setResourceProperties(resId, groupRes.getCommonProperties(), groupRes.getPrivateProperties());
                            groupRes.setPointer(resId);

                            group.addClusterResource(groupRes);
                        }
                    }

                    // Preferred nodes shared by both lists are removed from each; then
                    // current-only nodes are added and backup-only nodes removed. Current [A,B]
                    // and backup [B,C] leave A to add and C to remove.
                    ArrayList<String> resBackupNodes = groupRes.getPreferredNode();
                    ArrayList<String> resCurrentNodes = groupResource.getPreferredNode();

                    // sync the preferred node with groupResource
                    for (Iterator iNode = resCurrentNodes.iterator(); iNode.hasNext();)
                    {
                        String nodeName = (String)iNode.next();
                        for (Iterator iNode2 = resBackupNodes.iterator(); iNode2.hasNext();)
                        {
                            String nodeName2 = (String)iNode2.next();
                            if (nodeName2.equalsIgnoreCase(nodeName))
                            {
                                iNode.remove();
                                iNode2.remove();
                                break;
                            }
                        }
                    }

                    for (int i = 0; i < resCurrentNodes.size(); i++)
                    {
                        vmManager.addPreferredNode(clusterId, resId, (String)resCurrentNodes.get(i));
                    }

                    for (int i = 0; i < resBackupNodes.size(); i++)
                    {
                        vmManager.removePreferredNode(clusterId, resId, (String)resBackupNodes.get(i));
                    }
                }

                // Each resource with a pointer is brought online briefly when its recorded status
                // was online, so its dependencies can be added, then taken offline; every resource
                // handle is released.
                ArrayList<MSClusterManager$ClusterGroupResource> groupResources = group.getClusterResource();
                Iterator<MSClusterManager$ClusterGroupResource> iRes = groupResources.iterator();

                while (iRes.hasNext())
                {
                    MSClusterManager$ClusterGroupResource resource = iRes.next();

                    long resId = resource.getPointer();

                    boolean wasOnline = false;

                    if (resId > 0)
                    {
                        if ("Online".equals(resource.getStatusString()) || "OnlinePending".equals(resource.getStatusString()))
                        {
                            vmManager.bringOnline(resId);
                            wasOnline = true;
                        }

                        ArrayList deps = resource.getDependencies();
                        for (int i = 0; i < deps.size(); i++)
                        {
                            vmManager.addDependency(clusterId, resId, (String)deps.get(i));
                        }

                        if (wasOnline)
                        {
                            vmManager.bringOffline(resId);
                        }
                    }

                    vmManager.releaseResource(resId);
                }
            }

            vmManager.commitGroup(groupId);

            String newMsg2 = ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL_IN_CENTER", createNodeTitle, ObxResources.resources.getMessage("BS_COMPLETE"));
            restoreJob.reportLogger.logInfo(newMsg2);
            restoreJob.reportLogger.logMessage(newMsg2, "", 0);
        }
        catch(Throwable e)
        {
            String newMsg = ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL_IN_CENTER", createNodeTitle, ObcRes.resources.getMessage("BS_FAILED"));
            String newMsg2 = ObxResources.resources.getMessage("MSG_WITH_REASON", newMsg, e.getMessage());

            restoreJob.reportLogger.logWarning(newMsg2);
            restoreJob.reportLogger.logMessage(newMsg2, "", 0);
        }
    }

    @Override
    protected void processBackupFile(FileRestoreSession session, BackupFile restoreFile, boolean fromTempBDB) throws Exception
    {
        // Snapshot and VM directory items only record their prefixes for getRestoreFile and are
        // not restored; disk and resource-type directory items fall through.
        if ("VIRTUAL_HARD_DISK_DIR_TYPE".equals(restoreFile.getExtType()) || "VM_SNAPSHOT_DIR_TYPE".equals(restoreFile.getExtType()) ||
                "RESOURCE_TYPES_TYPE".equals(restoreFile.getExtType()) || "VM_DIR_TYPE".equals(restoreFile.getExtType()))
        {
            if ("VM_SNAPSHOT_DIR_TYPE".equals(restoreFile.getExtType()))
            {
                snapshotDirPath = restoreFile.getFullPath();
                return;
            }
            else if ("VM_DIR_TYPE".equals(restoreFile.getExtType()))
            {
                vmDirPath = restoreFile.getFullPath();
                return;
            }
        }

        // VM resource items are not restored as files, and cluster resource items are kept for
        // createClusterGroup, first one per name.
        if ("VM_RESOURCE_TYPE".equals(restoreFile.getExtType()))
        {
            return;
        }

        if (MSClusterManager.isClusterResource(restoreFile.getExtType()))
        {
            if (clusterResourceFiles != null && !clusterResourceFiles.containsKey(restoreFile.getName()))
            {
                clusterResourceFiles.put(restoreFile.getName(), restoreFile);
            }

            return;
        }

        super.processBackupFile(session, restoreFile, fromTempBDB);
    }

    @Override
    protected void processFile(FileRestoreSession session, BackupFile restoreFile) throws Exception
    {
        // Files already restored as config or VHD set members, and paths excluded by the context,
        // are skipped; raw mode then uses the parent's handling.
        if (restoredFileIds.contains(restoreFile.getFileID()) || isFileExcluded(restoreFile.getFullPath()))
        {
            return;
        }

        if (getMsvmRestoreLocation().isRaw())
        {
            super.processFile(session, restoreFile);
            return;
        }

        // getRestoreFile runs before the cluster-resource check, so its side effects on vmContext
        // also apply to cluster resource items.
        String localPath = getRestoreFile(restoreFile).getPath();

        if (MSClusterManager.isClusterResource(restoreFile.getExtType()))
        {
            if (clusterResourceFiles != null && !clusterResourceFiles.containsKey(restoreFile.getName()))
            {
                clusterResourceFiles.put(restoreFile.getName(), restoreFile);
            }

            return;
        }
        else
        {
            if (MSVMManager.debug)
            {
                System.out.println("[RestoreHyperVCmd.restoreVM] getRestoreFile return=" + localPath);
            }
        }

        // A VHD set file triggers restoreVirtualDisks for its whole directory; in run-direct mode
        // virtual disks become readers attached to the current VM instead of plain downloads.
        if (MSVMManager.isVHDSetFile(restoreFile.getName()))
        {
            restoreVirtualDisks(vmManager, currentVm, restoreFile, session);
            return;
        }
        else if (needsVirtualDiskHandling(localPath))
        {
            HyperVRestoreDisk disk = newVhdRestoreTask(restoreFile, localPath, false).createReader(session);

            if (disk != null)
            {
                if (currentVm != null)
                {
                    currentVm.addDisk(disk);
                }
            }

            return;
        }

        // Only files left after these checks are tracked as writer files and restored by the
        // parent.
        trackWriterFile(session, restoreFile);

        super.processFile(session, restoreFile);
    }

    public boolean needsVirtualDiskHandling(String restorePath)
    {
        // True only in run-direct mode and for a target recognised as a virtual disk file.
        return runDirectOptions != null && MSHyperVMgr.isVirtualDiskFile(restorePath);
    }

    protected void restoreFiles(RestoreJobListUtil restoreListUtil) throws Exception
    {
        // Raw mode: every file in the list goes through restoreItems in one pass, and the iterator
        // is closed even on failure.
        BackupFileIterator iter = restoreListUtil.allFilesIterator();

        try
        {
            restoreItems(restoreListUtil, iter);
        }
        finally
        {
            iter.close();
        }
    }

    private boolean isFileExcluded(String fullPath)  // find HyperV exclusion fullpath
    {
        // Raw restores apply no Hyper-V exclusions; otherwise the context decides.
        if (getMsvmRestoreLocation().isRaw())
        {
            return false;
        }

        return vmManager.isExcludedPath(fullPath);
    }

    @Override
    protected void verifyVirtualDisks() throws IOException
    {
        // Only disks gathered by collectVirtualDisk are checked, and only while the verifier is
        // enabled.
        if (VirtualDiskVerifier.enabled)
        {
            Iterator<BackupFile> ii = virtualDiskFiles.iterator();
            while (ii.hasNext())
            {
                verifyVirtualDisk(ii.next());
            }
        }
    }

    private void verifyVirtualDisk(BackupFile restoreFile) throws IOException
    {
        String localPath = getRestoreFile(restoreFile).getPath();

        if (MSHyperVMgr.isVirtualDiskFile(localPath))
        {
            // A mode ending in 24-00-00 is replaced by the first restore date from the listing.
            String scheduleId = restoreJob.profile.getMode();
            if (scheduleId.endsWith("24-00-00"))
            {
                scheduleId = getFirstRestorePath();
            }

            VirtualDiskVerifier verifier = new VirtualDiskVerifier(restoreJob.profile.getBackupSetRoot(), scheduleId, restoreJob.profile.getRootDir(), restoreJob.reportLogger);
            FileEntry2 file = FileUtil.getFile(localPath, false);

            VirtualHardDisk$DiskFileInputStream stream = new VirtualHardDisk$DiskFileInputStream(file.getPath());

            try
            {
                // A verification failure is reported as a hidden info event rather than failing
                // the restore; the stream is closed in every case.
                verifier.verifyRestoredVirtualDisk(VirtualHardDisk.getVirtualDisk(file.getAbsolutePath(), file.getSize(), stream, stream), file.getName());
            }
            catch (Exception e)
            {
                restoreJob.reportLogger.fireHideInfoEvent("Skip to validate \"" + localPath + "\", reason = " + e.getMessage());
            }
            finally
            {
                stream.close();
            }
        }
    }

    /**
     * Returns the first listed restore date; a missing list utility raises IOException, and an
     * empty list makes get(0) throw.
     */
    private String getFirstRestorePath() throws IOException
    {
        RestoreListUtil restoreListUtil = restoreJob.profile.getRestoreListUtil();

        if (restoreListUtil == null)
        {
            throw new IOException("Failed to get RestoreListUtil");
        }

        List<String> restorePaths = restoreListUtil.listRestoreDates();

        return restorePaths.get(0);
    }

    @Override
    protected void collectVirtualDisk(BackupFile restoreFile)
    {
        // Only targets recognised as virtual disk files are kept for verification.
        if (!VirtualDiskVerifier.enabled)
        {
            return;
        }

        String localPath = getRestoreFile(restoreFile).getPath();

        if (MSHyperVMgr.isVirtualDiskFile(localPath))
        {
            virtualDiskFiles.add(restoreFile);
        }
    }

    @Override
    protected FileHandler createFileHandler()
    {
        // Non-raw restores use a Hyper-V specific file handler bound to this command.
        if (getMsvmRestoreLocation().isRaw())
        {
            return super.createFileHandler();
        }
        return new HyperVFileHandler(this, restoreJob);
    }

    @Override
    protected boolean isRunDirect()
    {
        return runDirectOptions != null;
    }

    public boolean isWriterTrackingEnabled()
    {
        // Writer tracking is on only for non-local, non-run-direct restores.
        boolean enabled = !isRestoringLocally() && runDirectOptions == null;

        return enabled;
    }

    public void initWriterStatus()
    {
        if (!isWriterTrackingEnabled())
        {
            return;
        }

        // Called per VM by restoreAll, so each VM is judged only by its own writer files.
        writerStatusMap = new HashMap<Long, WriterStatus>();
    }

    public void trackWriterFile(FileRestoreSession frSession, BackupFile currentItem)
    {
        if (!isWriterTrackingEnabled())
        {
            return;
        }

        // Only IFDv3 items are tracked. The session gets the map so it can record status, and a
        // new entry starts as null, which isAllWritersComplete treats as unfinished.
        if (!currentItem.isIFDv3())
        {
            return;
        }

        frSession.setWriterStatusMap(writerStatusMap);

        if (writerStatusMap.containsKey(currentItem.getFileID()))
        {
            return;
        }

        writerStatusMap.put(currentItem.getFileID(), null);
    }

    public boolean isAllWritersComplete()
    {
        // A null map means tracking is off and the VM is finished without waiting.
        if (writerStatusMap == null)
        {
            if (MSVMManager.debug)
            {
                System.out.println("[RestoreHyperVCmd.isRegisteredFileRestoreCompleted] disabled, postRestore will run without this checking");
            }

            return true;
        }

        // Any entry with no status, not complete, or failed makes the result false; with two files
        // where one is complete and the other null, the result is false.
        boolean rc = true;
        for (Long fid : writerStatusMap.keySet())
        {
            WriterStatus writerStatus = writerStatusMap.get(fid);

            if (writerStatus == null || !writerStatus.isComplete() || writerStatus.isFailed())
            {
                if (MSVMManager.debug)
                {
                    if (writerStatus == null)
                    {
                        System.out.println("[RestoreHyperVCmd.isRegisteredFileRestoreCompleted] writer null, fid=" + fid);
                    }
                    else
                    {
                        System.out.println("[RestoreHyperVCmd.isRegisteredFileRestoreCompleted] complete=" + writerStatus.isComplete() + ", fail=" + writerStatus.isFailed() + (writerStatus.isFailed() ? ", fault=" + DebugLog.getExceptionDetail(writerStatus.getFault()) : "") + ", fid=" + fid);
                    }
                }

                rc = false;

                // in debug mode keep going so every unfinished writer gets logged
                if (!MSVMManager.debug)
                {
                    break;
                }
            }
        }

        if (MSVMManager.debug)
        {
            System.out.println("[RestoreHyperVCmd.isRegisteredFileRestoreCompleted] result=" + rc);
        }

        return rc;
    }

    @Override
    protected FileRestorer createFileRestoreTask(BackupFile restoreFile, String localPath, boolean fromTempBDB)
    {
        // Restore tasks from the parent class get the VM-aware restorer with currentName and
        // currentVmKey.
        return newVhdRestoreTask(restoreFile, localPath, fromTempBDB);
    }

    @Override
    protected FileRestorer createDownloadFile(DownloadFileSet fileset, File file, String encodedFile, BlockDB tmpBDB, BlockDB bdb)
    {
        // Downloads from the parent class go through createRestoreFile, so they use the VM-neutral
        // restorer with the run-direct flag.
        return createRestoreFile(fileset, file, encodedFile, tmpBDB, bdb);
    }
}
