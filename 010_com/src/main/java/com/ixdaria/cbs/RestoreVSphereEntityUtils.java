/*
 * Restores vSphere inventory entities and virtual machines from restore items, either back to
 * their places in the inventory or, for one VM, to an alternate location, and also runs, migrates
 * and stops Run Direct sessions. restoreEntities is the entry point: it either builds a
 * RestoreNode tree and walks it depth-first through restoreEntityToOriginal, or hands the first VM
 * item to restoreEntityToAlternate, and both paths reach restoreVM for VMs. restoreVM takes a lock
 * through the callbacks, sorts the files into groups, clears conflicting VMs and files through
 * isReadyToRestoreVm, then either creates a Run Direct session or uploads files, creates the VM
 * and applies VDDK deltas. Run Direct sessions marked for auto-migrate go into a shared list and
 * are run only after every entity is processed. The VMHostVCenter argument carries the shared
 * state used everywhere: callbacks, interrupt flag, user prompts, progress reports and logging.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.LocalFileUtil;
import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.vmware.GuestVM;
import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.afc.vmware.PathGuestVM;
import com.ixdaria.afc.vmware.PathGuestVMWithHost;
import com.ixdaria.afc.vmware.VMException;
import com.ixdaria.afc.vmware.VMFileInfo;
import com.ixdaria.afc.vmware.VMHostVCenter;
import com.ixdaria.afc.vmware.attrib.CustomMessage;
import com.ixdaria.afc.vmware.attrib.DatastoreInfo;
import com.ixdaria.afc.vmware.attrib.ErrorInfo;
import com.ixdaria.afc.vmware.attrib.ExistingAlarmCheck;
import com.ixdaria.afc.vmware.attrib.ExtraData;
import com.ixdaria.afc.vmware.attrib.FileVmAttrib;
import com.ixdaria.afc.vmware.attrib.FileVmVddkDeltaAttrib;
import com.ixdaria.afc.vmware.attrib.FolderConfig;
import com.ixdaria.afc.vmware.attrib.HostSystemAttrib;
import com.ixdaria.afc.vmware.attrib.IConfigUtils;
import com.ixdaria.afc.vmware.attrib.LoginPrompt;
import com.ixdaria.afc.vmware.attrib.ManagedEntityConfig;
import com.ixdaria.afc.vmware.attrib.RestoreEvent;
import com.ixdaria.afc.vmware.attrib.ServiceContext;
import com.ixdaria.afc.vmware.attrib.SessionAttrib;
import com.ixdaria.afc.vmware.attrib.UniquenessCheck;
import com.ixdaria.afc.vmware.attrib.VCenterHostProfileAttrib;
import com.ixdaria.afc.vmware.attrib.VddkVirtualMachine;
import com.ixdaria.afc.vmware.attrib.VmConfig;
import com.ixdaria.afc.vmware.attrib.VmLockCheck;
import com.ixdaria.afc.vmware.attrib.VmVirtualDisk;
import com.ixdaria.obx.core.restore.vmware.rundirect.AbstractRunDirectEngine;
import com.ixdaria.obx.core.restore.vmware.rundirect.RunDirectVmInfo;
import com.vmware.vim25.mo.Datastore;
import com.vmware.vim25.mo.HostSystem;
import com.vmware.vim25.mo.ManagedEntity;
import com.vmware.vim25.mo.VirtualMachine;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Holds no fields; every method is static, and all shared state travels through the VMHostVCenter
 * argument and the lists that callers pass in and that the methods fill.
 */
public class RestoreVSphereEntityUtils
{
    /**
     * Returns the first session in the engine's list whose info matches the entity found at vmc's
     * location, or null when there is no engine, nothing at that location, no session list or no
     * match.
     */
    private static RunDirectVmInfo findRunDirectSession(AbstractRunDirectEngine engine, VMHostVCenter vCenter, VmConfig vmc)
    {
        if (engine == null) return null;

        // Looks only at what sits at the configured location, not at vmc.getExistingEntity(), so a
        // session is found only for the VM occupying the restore target.
        ManagedEntity vm = vmc.findEntityAtLocation();
        if (vm != null)
        {
            ArrayList al = engine.getSessions();
            if (al != null)
            {
                for (Iterator i = al.iterator(); i.hasNext();)
                {
                    RunDirectVmInfo info = (RunDirectVmInfo) i.next();
                    if (info.matches(vCenter, vm))
                    {
                        return info;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Feeds the collector with the VM's directory plus its datastore name, every disk file path,
     * and those snapshot and config files whose type is VmConfigFile; a null guest VM adds
     * nothing.
     */
    private static void collectVmConfigFiles(GuestVM mec, VmFileCollector fc)
    {
        if (mec == null) return;

        fc.addVmDirectory(mec.getVmDirectory(), mec.getDatastore().getName());

        // Clears the guest VM's excluded-file list before the three file lists are read from it.
        mec.setExcludedFiles(new ArrayList());

        ArrayList al;

        // Disk files are added without any type test, unlike the two lists below.
        al = mec.getDiskFiles();
        for (int i = 0, ii = al.size(); i < ii; i++)
        {
            fc.addFile(((VMFileInfo) al.get(i)).getPath());
        }

        // Only VMX-type config files among the snapshot files are passed on; every other snapshot
        // file is skipped.
        al = mec.getSnapshotFiles();
        for (int i = 0, ii = al.size(); i < ii; i++)
        {
            final VMFileInfo vmfi = (VMFileInfo) al.get(i);
            String sPath = vmfi.getPath();
            if (FileVmAttrib.fileTypeOf(sPath) == IConfigUtils.FileType.VmConfigFile)
            {
                VmFileCollector.addConfigFile(fc, sPath);
            }
        }

        al = mec.getConfigFiles();
        for (int i = 0, ii = al.size(); i < ii; i++)
        {
            final VMFileInfo vmfi = (VMFileInfo) al.get(i);
            String sPath = vmfi.getPath();
            if (FileVmAttrib.fileTypeOf(sPath) == IConfigUtils.FileType.VmConfigFile)
            {
                VmFileCollector.addConfigFile(fc, sPath);
            }
        }
    }

    /**
     * Joins the normalized directory and the file name, adding the directory's own separator only
     * if it is missing, then converts the result with toVmFilePath; for example with separator "/"
     * the directory "d/vm" and name "a.vmx" give "d/vm/a.vmx", and "d/vm/" gives the same string.
     */
    private static String buildVmFilePath(VMHostVCenter vCenter, VmFileEntry vmfe)
    {
        String sVmPath = vCenter.normalizeDatastorePath(vmfe.getDirectory());
        String sSeparator = LocalFileUtil.getSeparator(sVmPath);
        if (!sVmPath.endsWith(sSeparator)) sVmPath += sSeparator;
        sVmPath += vmfe.getFileName();
        return vCenter.toVmFilePath(sVmPath);
    }

    /**
     * Decides whether a VM restore may go ahead and clears what stands in its way. It returns true
     * at once when nothing conflicts; otherwise it asks through a VmLockCheck and, only on
     * confirmation, removes the conflict, appends the old VM's config file paths to alVmFile and
     * disk paths to alDiskFile, and returns true. An unanswered or declined prompt returns false
     * with nothing removed. It throws on a null vmc, on an NFS host error in Run Direct mode, and
     * when a Run Direct session cannot be stopped.
     */
    private static boolean isReadyToRestoreVm(VMHostVCenter vCenter, VmConfig vmc, boolean bRunDirect, ArrayList vmfeUsedByOthers, AbstractRunDirectEngine engine, VmFileGroups vmfgs, ArrayList alVmFile, ArrayList alDiskFile)
            throws Exception
    {
        if (vmc == null)
        {
            throw new IllegalArgumentException("[RestoreVSphereEntityUtils.isReadyToRestoreVm] vmc is NULL");
        }

        // ------------------------------------------------------------------------------------------------
        // Check
        final int iNotUsed = -1;
        // Conflict kinds, tested in this order with the first match winning: a VM already present
        // (0), a non-VM object at the location (1), the VMX path already in use (2), or one of
        // vmfeUsedByOthers' target paths in use (3); iNotUsed (-1) means none.
        final int iCurVmUsed = 0;
        final int iLocationUsed = 1;
        final int iWorkingRootUsed = 2;
        final int iWorkingDirUsed = 3;
        VirtualMachine vm = null;

        int iCheckStatus = iNotUsed;

        final String sVmURI = vmc.getUri();
        final String sVmName = vmc.getName();

        // The NFS host test applies only to Run Direct restores and uses the host entity from
        // vmc's host info.
        if (bRunDirect && VMHostVCenter.isNfsHostError((HostSystem)vmc.getHostInfo().getEntity()))
        {
            ErrorInfo ei = new ErrorInfo(new RestoreErrorMessage("NFS_NETWORK_ERROR").getMessage().toString(), null);
            throw new VMException(ei.getMessage().toString());
        }

        // ------------------------------------------------------------------------------------------------
        // Check Run Direct Usage

        VmLockCheck vlc = null;
        // A Run Direct session on the VM at the target must be stopped first; on confirmation the
        // session is stopped and looked up again, and if it is still listed the restore fails,
        // while a declined or unanswered prompt returns false without touching anything.
        RunDirectVmInfo info = findRunDirectSession(engine, vCenter, vmc);
        if (info != null)
        {
            // This VmLockCheck instance is kept and reused at the later prompt below instead of
            // building a new one.
            vlc = new VmLockCheck(sVmURI, sVmName);
            if (vCenter.ask(vlc))
            {
                if (vlc.isConfirmed())
                {
                    engine.stopSession(vCenter, info);

                    info = findRunDirectSession(engine, vCenter, vmc);
                    if (info != null) throw new VMException("Fail to remove Run Direct VM session");
                }
                else
                {
                    return false;
                }
            }
            else
            {
                return false;
            }
        }

        // ------------------------------------------------------------------------------------------------
        // Check existing inventory

        // Check current VM
        ManagedEntity vmCur = vmc.getExistingEntity();
        // The registered entity from getExistingEntity takes precedence over whatever
        // findEntityAtLocation returns.
        if (vmCur != null)
        {
            iCheckStatus = iCurVmUsed;
            vm = (VirtualMachine) vmCur;
        }
        else
        {
            ManagedEntity meAtLocation = vmc.findEntityAtLocation();
            if (meAtLocation instanceof VirtualMachine)
            {
                iCheckStatus = iCurVmUsed;
                vm = (VirtualMachine) meAtLocation;
            }
            else
            {
                // Something that is not a VM occupies the location, so the later step removes it
                // through vmc.remove().
                if (meAtLocation != null)
                {
                    // Object not VM
                    iCheckStatus = iLocationUsed;
                }
                else
                {
                    // Check VM configuration file path
                    String sVcHostPath = vmc.getVmxPath();
                    // With nothing at the location, the VMX path is checked next and marks the
                    // working root as used.
                    if (vCenter.isPathUsed(sVcHostPath))
                    {
                        iCheckStatus = iWorkingRootUsed;
                    }
                    else
                    {
                        // Check files used by others
                        if ((vmfeUsedByOthers != null) && (vmfeUsedByOthers.size() != 0))
                        {
                            for (Iterator i = vmfeUsedByOthers.iterator();i.hasNext();)
                            {
                                VmFileEntry vmfe = (VmFileEntry) i.next();
                                String sPath = buildVmFilePath(vCenter, vmfe);
                                if (vCenter.isPathUsed(sPath))
                                {
                                    iCheckStatus = iWorkingDirUsed;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }

        // No conflict: returns true without prompting and without adding anything to alVmFile or
        // alDiskFile.
        if (iCheckStatus == iNotUsed)
        {
            return true;
        }

        if (vlc == null) vlc = new VmLockCheck(sVmURI, sVmName);
        // Every conflict kind needs a confirmed VmLockCheck; an unanswered prompt or a refusal
        // falls through to return false.
        if (vCenter.ask(vlc))
        {
            if (vlc.isConfirmed())
            {

                VmFileCollector vmfc = new VmFileCollector();

                switch (iCheckStatus)
                {
                    // An existing VM is reloaded, powered off if running, its snapshot config
                    // files collected, and then unregistered from the inventory.
                    case iCurVmUsed:
                        if (vm == null)
                            throw new RuntimeException("[RestoreVSphereEntityUtils.isReadyToRestoreVm] VM is NULL");

                        vCenter.reloadVm(vm, vCenter.getEntityPath(vmCur), vCenter.getEntityPath(vmCur));

                        if (vCenter.isPoweredOn(vm))
                        {
                            try
                            {
                                vCenter.report(new RestoreEvent("POWEROFF_VM", sVmURI, sVmName));
                                // Any failure while powering off is wrapped in a VMException
                                // carrying a formatted message, which stops the restore before the
                                // unregister step.
                                vCenter.powerOffGuest(vm, sVmURI, null);
                            }
                            catch (Exception e)
                            {
                                String sMessage = ServiceContext.formatError("Fail to power off virtual machine", e);
                                throw new VMException(sMessage, e);
                            }
                        }

                        // Collecting the snapshot's config files is best effort: any Throwable is
                        // swallowed, printed only in debug mode, and the unregister still runs
                        // with whatever the collector holds.
                        try
                        {
                            VmConfig vmcSnapshot = vCenter.openVmSnapshot(vm.getMOR());
                            if((vmcSnapshot != null) && (vmcSnapshot.exists()))
                            {
                                GuestVM mecHost = new PathGuestVMWithHost(vmcSnapshot.getVmxPath(),
                                        vCenter, vmcSnapshot.getVirtualMachine(), null);

                                collectVmConfigFiles(mecHost, vmfc);
                                VmFileCollector.collectVmConfig(vmfc, vmcSnapshot);
                            }
                        }
                        catch(Throwable e)
                        {
                            if (vCenter.isDebug())
                            {
                                e.printStackTrace();
                            }
                        }

                        try
                        {
                            vCenter.report(new RestoreEvent("UNREGISTER_VM", sVmURI, sVmName));
                            // The VM is unregistered rather than deleted; only a VMException is
                            // wrapped with a message, other exceptions leave the method as they
                            // are.
                            vCenter.unregisterVm(vm);
                        }
                        catch (VMException e)
                        {
                            String sMessage = ServiceContext.formatError("Fail to remove virtual machine from inventory", e);
                            throw new VMException(sMessage, e);
                        }
                        break;

                    case iLocationUsed:
                        try
                        {
                            // Removes the non-VM object at the location; any failure is rethrown
                            // as a VMException saying the inventory is used by others.
                            vmc.remove();
                        }
                        catch (Exception e)
                        {
                            String sMessage = ServiceContext.formatError("This inventory is already used by others, failed to remove it", e);
                            throw new VMException(sMessage, e);
                        }
                        break;

                    case iWorkingRootUsed:
                        try
                        {
                            // The VMX path is in use without a registered VM, so config files are
                            // collected from that path through a PathGuestVM; failures are
                            // swallowed as above.
                            collectVmConfigFiles(new PathGuestVM(vmc.getVmxPath(), vCenter, null), vmfc);
                        }
                        catch(Throwable e)
                        {
                            if (vCenter.isDebug()) e.printStackTrace();
                        }
                        break;

                    // Files at the working directory are in use: nothing is removed or collected
                    // here, but the disk paths below are still gathered.
                    case iWorkingDirUsed:
                        break;

                    default:
                        // Unreachable as long as iCheckStatus only takes the four values set
                        // above.
                        throw new RuntimeException("[RestoreVSphereEntityUtils.isReadyToRestoreVm] Unknown VM status");
                }

                // Appends every collected config path to the caller's list without checking for
                // duplicates.
                ArrayList alVmcFiles = vmfc.getFiles();
                for (Iterator i = alVmcFiles.iterator(); i.hasNext();)
                {
                    String sPath = (String) i.next();
                    if (vCenter.isDebug()) vCenter.logDebug("Source VM file to delete: " + sPath);
                    alVmFile.add(sPath);
                }

                // ------------------------------------------------------------------------------------------------
                // Collect files
                String sDirPath = "";
                // Finds the directory of the first VMX file among the plain files, e.g.
                // "p/vm/vm.vmx" with separator "/" gives "p/vm"; a path without the separator is
                // used whole, and sDirPath stays empty when no VMX file exists.
                String sFullPathSeparator = vCenter.getFullPathSeparator();
                for (int i = 0, ii = vmfgs.getFiles().size(); i < ii; i++)
                {
                    final VmFileEntry vmfe = (VmFileEntry) vmfgs.getFiles().get(i);
                    String sPath = buildVmFilePath(vCenter, vmfe);

                    if (VmConfig.isVmxFile(sPath))
                    {
                        final int iIndex = sPath.lastIndexOf(sFullPathSeparator);
                        if (iIndex == -1)
                        {
                            sDirPath = sPath;
                        }
                        else
                        {
                            sDirPath = sPath.substring(0, iIndex);
                        }
                        break;
                    }
                }

                // Each VDDK disk yields up to two paths to delete: the collector's disk path keyed
                // by the source's parent folder name, and the restore target path resolved against
                // sDirPath; each is added once.
                for (Iterator i = vmfgs.getVddkDiskGroups().iterator(); i.hasNext();)
                {
                    final VddkDiskGroup vdg = (VddkDiskGroup) i.next();
                    final VmFileEntry vmfe = vdg.getDiskFile();
                    String sPath;
                    String sPath2;
                    // The parent folder name of the source path is the lookup key, e.g.
                    // "a/b/c.vmdk" gives "b".
                    String sPathKey = getParentFolderName(vmfe.getSource().getFullPath());

                    sPath = vmfc.getDiskPath(sPathKey);
                    if ((sPath != null) && !alDiskFile.contains(sPath))
                    {
                        if (vCenter.isDebug()) vCenter.logDebug("Source VM disk (VDDK) to delete: " + sPath);
                        alDiskFile.add(sPath);
                    }

                    sPath2 = buildVmFilePath(vCenter, vmfe);
                    sPath2 = vmfc.resolveDiskPath(sPath2, sDirPath, sFullPathSeparator);
                    if ((sPath2 != null) && !alDiskFile.contains(sPath2))
                    {
                        if (vCenter.isDebug()) vCenter.logDebug("Source VM disk (VDDK) to delete: " + sPath2);
                        alDiskFile.add(sPath2);
                    }
                }

                // Same two-path collection as above for the regular descriptor-based disk groups,
                // writing into the same alDiskFile list.
                for (Iterator i = vmfgs.getDiskGroups().iterator(); i.hasNext();)
                {
                    final VmDiskGroup vdg = (VmDiskGroup) i.next();
                    final VmFileEntry vmfe = (VmFileEntry) vdg.getDiskFile();
                    String sPath;
                    String sPath2;
                    String sPathKey = getParentFolderName(vmfe.getSource().getFullPath());

                    sPath = vmfc.getDiskPath(sPathKey);
                    if ((sPath != null) && !alDiskFile.contains(sPath))
                    {
                        if (vCenter.isDebug()) vCenter.logDebug("Source VM disk to delete: " + sPath);
                        alDiskFile.add(sPath);
                    }

                    sPath2 = buildVmFilePath(vCenter, vmfe);
                    sPath2 = vmfc.resolveDiskPath(sPath2, sDirPath, sFullPathSeparator);
                    if ((sPath2 != null) && !alDiskFile.contains(sPath2))
                    {
                        if (vCenter.isDebug()) vCenter.logDebug("Source VM disk to delete: " + sPath2);
                        alDiskFile.add(sPath2);
                    }
                }

                return true;
            }
        }

        // Reached when the VmLockCheck prompt was not answered or the user declined.
        return false;
    }

    /**
     * Returns false without asking when the VM has no UUID, true only when the user confirms the
     * UniquenessCheck, and throws in every other case, so a non-empty UUID never yields false.
     */
    private static boolean checkVmUuidUnique(VMHostVCenter vCenter, VmConfig vmc)
            throws Exception
    {
        final String sVmURI = vmc.getUri();
        final String sVmName = vmc.getName();

        String sVmUuid = "";
        try
        {
            sVmUuid = vmc.getUuid();
        }
        catch (Exception _e)
        {
            // Any failure to read the UUID becomes a plain Exception with a fixed message and no
            // cause attached.
            throw new Exception("Fail to get VM UUID");
        }

        if ((sVmUuid == null) || "".equals(sVmUuid)) return false;

        UniquenessCheck uc = new UniquenessCheck(sVmURI, sVmName);
        if (vCenter.ask(uc))
        {
            if (uc.isConfirmed())
            {
                return true;
            }
        }
        throw new Exception("VM UUID is not unique");
    }

    /**
     * Runs the upload in a fixed order: prepare existing files using both delete lists and the
     * overwrite flag, attach each VDDK disk, upload the remaining files one by one through the
     * callbacks, then wait for all uploads. The interrupt flag is checked before each disk and
     * each file, and every interruption surfaces as a VMException. Paths of attached VDDK disks
     * are appended to alCreatedVddkVMDKFile for restoreVmVddkDelta.
     */
    private static void uploadVmFiles(VMHostVCenter vCenter, VmConfig vmc, VmFileGroups vmfgs, Map map, ArrayList alVddkToDelete, ArrayList alSmallFileToDelete, boolean bCheckUuid, boolean bAskForOverwriteVcFiles, ArrayList alCreatedVddkVMDKFile)
            throws Exception
    {
        RestoreCallbacks callbacks = null;
        if (vCenter.getCallbacks() instanceof RestoreCallbacks) { callbacks = (RestoreCallbacks) vCenter.getCallbacks(); }
        if (callbacks == null)
        {
            throw new IllegalArgumentException("[RestoreVSphereEntityUtils.uploadVmFiles] callbacks is NULL");
        }

        // Runs before anything is written, so existing target files are handled ahead of every
        // attach and upload.
        VmFileHelper.prepareFiles(vCenter, alVddkToDelete, alSmallFileToDelete, bAskForOverwriteVcFiles);

        // Upload order is plain files, extra files, then each disk group's descriptors followed by
        // its flat files; VDDK group files are not uploaded here but attached below.
        ArrayList alVmclVcSnapshotFile = new ArrayList();

        alVmclVcSnapshotFile.addAll(vmfgs.getFiles());
        alVmclVcSnapshotFile.addAll(vmfgs.getExtraFiles());
        for (Iterator i = vmfgs.getDiskGroups().iterator(); i.hasNext();)
        {
            final VmDiskGroup vdg = (VmDiskGroup) i.next();
            alVmclVcSnapshotFile.addAll(vdg.getDescriptorFiles());
            alVmclVcSnapshotFile.addAll(vdg.getFlatFiles());
        }

        for (Iterator i = vmfgs.getVddkDiskGroups().iterator(); i.hasNext();)
        {
            if (vCenter.isInterrupted())
            {
                ErrorInfo ei = new ErrorInfo(new CustomMessage("User Interrupted").getMessage().toString(), null);
                throw new VMException(ei.getMessage().toString());
            }
            final VddkDiskGroup vdg = (VddkDiskGroup) i.next();
            final VmFileEntry vmfe = (VmFileEntry) vdg.getDiskFile();
            String sVmPath = buildVmFilePath(vCenter, vmfe);

            vCenter.report(new RestoreProgressMessage("RESTORE_VDISK", sVmPath));

            // The disk is attached at its target path with vmc's location and host info; the path
            // is recorded so that only disks attached here get deltas applied later.
            vmfe.getVddkDisk().attachTo(sVmPath, vmc.getLocationInfo(), vmc.getHostInfo());
            alCreatedVddkVMDKFile.add(sVmPath);
        }

        for (Iterator i = alVmclVcSnapshotFile.iterator(); i.hasNext();)
        {
            if (vCenter.isInterrupted())
            {
                ErrorInfo ei = new ErrorInfo(new CustomMessage("User Interrupted").getMessage().toString(), null);
                throw new VMException(ei.getMessage().toString());
            }
            try
            {
                // Blocks until an upload slot is free; an interrupt while waiting becomes the same
                // user-interrupted VMException.
                vCenter.waitForUploadSlot();
            }
            catch (InterruptedException e)
            {
                ErrorInfo ei = new ErrorInfo(new CustomMessage("User Interrupted").getMessage().toString(), null);
                throw new VMException(ei.getMessage().toString());
            }

            final VmFileEntry vcFile = (VmFileEntry) i.next();
            try
            {
                // The rename map (null for restores to the original location) and the UUID flag go
                // to the callback with each file.
                callbacks.uploadFile(vCenter, vcFile, vmc, bCheckUuid, map);
            }
            catch (Exception e)
            {
                // An upload failure that happens while the job is interrupted is reported as a
                // user interruption; otherwise the original exception propagates.
                if (vCenter.isInterrupted())
                {
                    ErrorInfo ei = new ErrorInfo(new CustomMessage("User Interrupted").getMessage().toString(), null);
                    throw new VMException(ei.getMessage().toString());
                }
                else
                {
                    throw e;
                }
            }

        }

        try
        {
            // Waits for the uploads before returning, so the caller's vmc.create() runs after
            // them; an interrupt here also becomes a VMException.
            vCenter.waitForUploads();
        }
        catch (InterruptedException e)
        {
            ErrorInfo ei = new ErrorInfo(new CustomMessage("User Interrupted").getMessage().toString(), null);
            throw new VMException(ei.getMessage().toString());
        }
    }

    /**
     * Applies VDDK delta files to the disks of a VDDK VM. It returns early when there is no VM, no
     * file list or no disk attached during upload, and fails when VDDK is unsupported or disabled.
     * The VM is locked, VDDK opened, and each attached virtual disk gets its matching deltas
     * applied in the order from toVddkDeltas; VDDK is always closed before the VM is unlocked. On
     * any failure it reports, tries to unregister the VM, and throws.
     */
    private static void restoreVmVddkDelta(VMHostVCenter vCenter, VddkVirtualMachine vvm, ArrayList alFile, ArrayList alCreatedVddkVMDKFile)
            throws Exception
    {
        RestoreCallbacks callbacks = null;
        // The callbacks check runs before the early return below, so missing callbacks throw even
        // when there is nothing to apply.
        if (vCenter.getCallbacks() instanceof RestoreCallbacks) { callbacks = (RestoreCallbacks) vCenter.getCallbacks(); }
        if (callbacks == null)
        {
            throw new IllegalArgumentException("[RestoreVSphereEntityUtils.restoreVmVddkDelta] callbacks is NULL");
        }

        if ((vvm == null) || (alFile == null) || (alFile.size() == 0) || (alCreatedVddkVMDKFile.size() == 0))
        {
            return;
        }

        final String vmuri = vvm.getUri();
        final String vmname = vvm.getName();
        String optmsg = null;

        // Check VDDK status
        if (!vCenter.isVddkSupported())
        {
            optmsg = (new RestoreErrorMessage("VDDK_NOT_SUPPORT")).toString();
        }
        else if (!vCenter.isVddkEnabled())
        {
            optmsg = (new RestoreErrorMessage("VDDK_NOT_ENABLE")).toString();
        }

        // optmsg is set only when VDDK is unsupported or disabled, which reports
        // VDDK_VM_RESTORE_FAILED and aborts.
        if ((optmsg != null) && !"".equals(optmsg))
        {
            vCenter.report(new RestoreProgressMessage("VDDK_VM_RESTORE_FAILED", vmuri, vmname, optmsg));
            throw new Exception("");
        }

        vCenter.report(new RestoreProgressMessage("VDDK_VM_RESTORE_START", vmuri, vmname, optmsg));

        try
        {
            // Lock, open, close and unlock are nested so that closeVddk always runs before
            // unlockVm, even when a delta fails.
            vCenter.lockVm(vvm);
            try
            {
                vCenter.openVddk(vvm);

                try
                {
                    // Scan file
                    for (Iterator i0 = vvm.getDevices().iterator(); i0.hasNext();)
                    {
                        ManagedEntityConfig mec = (ManagedEntityConfig) i0.next();

                        // Skip if not a vdisk
                        if (!(mec instanceof VmVirtualDisk)) continue;
                        // Skip if vdisk not used
                        if (!alCreatedVddkVMDKFile.contains(((VmVirtualDisk) mec).getFilePath())) continue;

                        ArrayList alVddkDeltaList = new ArrayList();

                        // Deltas are matched to the disk by disk key over the whole file list, not
                        // only those grouped by classifyVmFiles.
                        for (Iterator i1 = alFile.iterator(); i1.hasNext();)
                        {
                            VmFileEntry vmfe = (VmFileEntry) i1.next();
                            FileVmVddkDeltaAttrib fvvda = vmfe.getVddkDelta();
                            if ((fvvda != null) && (fvvda.getDiskKey() == ((VmVirtualDisk) mec).getKey()))
                            {
                                // Collect related files
                                alVddkDeltaList.add(vmfe);
                            }
                        }

                        if (alVddkDeltaList.size() == 0) continue;

                        VmFileEntry[] order = toVddkDeltas(vCenter, alVddkDeltaList);

                        for (int i2 = 0; i2 < order.length; i2++)
                        {
                            if (vCenter.isInterrupted())
                            {
                                ErrorInfo ei = new ErrorInfo(new CustomMessage("User Interrupted").getMessage().toString(), null);
                                throw new VMException(ei.getMessage().toString());
                            }

                            // Deltas are applied one at a time in the computed order, with an
                            // interrupt check before each.
                            callbacks.restoreVddkDelta(vCenter, (VmVirtualDisk) mec, order[i2]);
                        }
                    }
                }
                finally
                {
                    vCenter.closeVddk();
                }
            }
            finally
            {
                vCenter.unlockVm(vvm);
            }

            // The VM is marked as VDDK-restored only after close and unlock finish without an
            // exception.
            if (vvm.isVddkRestored())
            {
                vvm.setVddkRestored(false);
            }
            vvm.setVddkRestored(true);
        }
        catch (Exception e)
        {
            // Any failure is reported with its formatted error, then the VM is unregistered;
            // errors while unregistering are ignored so the original failure still ends the
            // method.
            vCenter.report(new RestoreProgressMessage("VDDK_VM_RESTORE_FAILED", vmuri, vmname, ServiceContext.formatError(e)));

            try
            {
                vCenter.report(new RestoreEvent("UNREGISTER_VM", vmuri, vmname));
                vCenter.unregisterVm(vvm.getVirtualMachine());
            }
            catch (Exception _e)
            {
            }
            throw new Exception("");
        }
        finally
        {
            // VDDK_VM_RESTORE_COMPLETE is reported on both success and failure.
            vCenter.report(new RestoreProgressMessage("VDDK_VM_RESTORE_COMPLETE", vmuri, vmname));
        }
    }

    /**
     * Wraps each entry in a VddkDeltaHelper built from its source path, drops entries for which
     * create returns null, and lets VddkDeltaHelper.toArray produce the order; the array's
     * elements are cast back to VmFileEntry. Throws SessionException when the input is empty or
     * the ordered result is null or empty.
     */
    private static VmFileEntry[] toVddkDeltas(VMHostVCenter vCenter, ArrayList diskList)
            throws SessionException
    {
        if (diskList.size() == 0)
        {
            throw new SessionException("VDDK delta is broken");
        }

        ArrayList deltaList = new ArrayList();
        for (Iterator it = diskList.iterator(); it.hasNext();)
        {
            VmFileEntry vmfe = (VmFileEntry) it.next();
            VddkDeltaHelper vdh = VddkDeltaHelper.create(vmfe.getSource().getPath(), vmfe);
            if (vdh != null)
            {
                deltaList.add(vdh);
            }
        }

        Object[] obs = VddkDeltaHelper.toArray(deltaList);
        if ((obs == null) || (obs.length == 0))
        {
            throw new SessionException("VDDK delta is broken");
        }

        VmFileEntry[] order = new VmFileEntry[obs.length];
        for (int j = 0; j < order.length; j++)
        {
            order[j] = (VmFileEntry) obs[j];
            if (vCenter.isTraceEnabled())
            {
                vCenter.logTrace(order[j].getSource().getPath());
            }
        }
        return order;
    }

    /**
     * Cuts the path after its last separator and keeps a trailing separator, e.g. "p/a/b.vmx" with
     * "/" gives "p/a/"; a path without the separator makes substring(0, -1) throw.
     */
    private static String getParentDirectory(String sPath)
    {
        String sSeparator = LocalFileUtil.getSeparator(sPath);
        String sFolderPath = sPath.substring(0, sPath.lastIndexOf(sSeparator));
        if (!sFolderPath.endsWith(sSeparator)) sFolderPath += sSeparator;
        return sFolderPath;
    }

    /**
     * Renames files for a restore to a new location and returns a map from each moved file's
     * normalized old path to its new file name. VDDK delta entries are skipped; every other entry
     * gets the target directory, and entries with a group key are grouped in sorted key order.
     * Each group gets a unique base name, and the new name comes from getVddkFileName or
     * getRestoreFileName with that group's index. Throws IllegalArgumentException on an empty
     * list.
     */
    private static Map updateFilePathForAlternateRestore(VMHostVCenter vCenter, VmConfig vmc, ArrayList alVmFile)
    {
        if ((alVmFile == null) || (alVmFile.size() == 0))
        {
            throw new IllegalArgumentException("[RestoreVSphereEntityUtils.updateFilePathForAlternateRestore] No file to process");
        }

        // LinkedHashMap keeps the entries in the order files were renamed.
        Map map = new LinkedHashMap();

        String sSourceDirPath = getParentDirectory(vmc.getSourceVmxPath());
        String sTargetDirPath = getParentDirectory(vmc.getVmxPath());
        String sSourceFullPath = vCenter.toFullPath(sSourceDirPath);
        String sTargetFullPath = vCenter.toFullPath(sTargetDirPath);

        // Gather files
        Map fileGroupMap = new TreeMap();
        for (Iterator i = alVmFile.iterator(); i.hasNext();)
        {
            VmFileEntry vmfe = (VmFileEntry) i.next();
            if (vmfe.getVddkDelta() != null) continue;

            // The target directory is set before the group-key test, so entries without a key
            // still get it, though they are never renamed.
            vmfe.setTargetPath(sTargetFullPath);
            String sKey = vmfe.getGroupKey();

            if ((sKey == null) || "".equals(sKey)) continue;

            ArrayList al = (ArrayList) fileGroupMap.get(sKey);
            if (al == null)
            {
                al = new ArrayList();
                fileGroupMap.put(sKey, al);
            }
            al.add(vmfe);
        }

        Map nameIndexMap = new TreeMap();
        ArrayList alCollectedFilename = new ArrayList();
        for (Iterator i = fileGroupMap.entrySet().iterator(); i.hasNext();)
        {
            Map.Entry me = (Map.Entry) i.next();

            final ArrayList al = (ArrayList) me.getValue();
            final VmFileEntry vmfe = (VmFileEntry) al.get(0);
            String sRawName = vmc.getBaseName(vmfe.getFileName());
            String sName = sRawName;

            int iIndex = 0;
            String sIndex = null;
            // Clashing base names get a numeric suffix: the first group with base "vm" keeps "vm"
            // and a null index, the next gets "vm_1" and index "_1", a third "vm_2".
            while (alCollectedFilename.contains(sName))
            {
                sIndex = "_" + (++iIndex);
                sName = sRawName + sIndex;
            }
            alCollectedFilename.add(sName);
            // Stores the index per group key; a null index means the group's name did not clash.
            nameIndexMap.put(me.getKey(), sIndex);
        }

        String sSeparator = LocalFileUtil.getSeparator(sTargetFullPath);
        for (Iterator i = fileGroupMap.entrySet().iterator(); i.hasNext();)
        {
            Map.Entry me = (Map.Entry) i.next();
            String sIndex = (String) nameIndexMap.get(me.getKey());

            for (Iterator i1 = ((ArrayList) me.getValue()).iterator(); i1.hasNext();)
            {
                VmFileEntry vmfe = (VmFileEntry) i1.next();
                String sCurFilename = vmfe.getFileName();

                String sNewFilename;

                if (vmc instanceof VddkVirtualMachine)
                {
                    sNewFilename = vmc.getVddkFileName(vmfe.getFileName(), sIndex);
                }
                else
                {
                    sNewFilename = vmc.getRestoreFileName(vmfe.getFileName(), sIndex);
                }

                String sCurPath = vmfe.getSourceDirectory();
                if (!sCurPath.endsWith(sSeparator)) sCurPath += sSeparator;

                // An entry is left out of the map, and keeps its name, only when it already sits
                // in the source VM directory and its new name equals the current one; every other
                // entry is mapped and renamed.
                if (!(vCenter.normalizeDatastorePath(sCurPath).equals(vCenter.normalizeDatastorePath(sSourceFullPath)) && sCurFilename.equals(sNewFilename)))
                {
                    map.put(vCenter.normalizeDatastorePath(sCurPath + sCurFilename), sNewFilename);
                    vmfe.setFileName(sNewFilename);
                }
            }
        }

        return map;
    }

    /**
     * Sorts the files into the groups used by the rest of the restore; the tests run in order, so
     * an entry with a VDDK delta never counts as a VDDK disk, and a name that passes both
     * isFlatFile and isVmdkFile counts as flat. Anything not matched by a disk or extra test lands
     * in the plain file list.
     */
    private static void classifyVmFiles(VMHostVCenter vCenter, ArrayList alVmFile, VmFileGroups vmfgs)
    {
        ArrayList alVmdkFile = new ArrayList();
        ArrayList alFlatFile = new ArrayList();
        final ArrayList alVddkVmdkFile = new ArrayList();
        final ArrayList alVddkFileAttrib = new ArrayList();

        for (Iterator i = alVmFile.iterator(); i.hasNext();)
        {
            VmFileEntry vmfe = (VmFileEntry) i.next();

            if (vmfe.getVddkDelta() != null)
            {
                alVddkFileAttrib.add(vmfe);
            }
            else if (vmfe.getVddkDisk() != null)
            {
                alVddkVmdkFile.add(vmfe);
            }
            else if (VmConfig.isFlatFile(vmfe.getFileName()))
            {
                alFlatFile.add(vmfe);
            }
            else if (VmConfig.isVmdkFile(vmfe.getFileName()))
            {
                alVmdkFile.add(vmfe);
            }
            else if (VmConfig.isExtraFile(vmfe.getFileName()))
            {
                vmfgs.getExtraFiles().add(vmfe);
            }
            else
            {
                vmfgs.getFiles().add(vmfe);
            }
        }

        // VDDK disk groups are keyed by disk key; if two disks share a key both groups stay in the
        // list but later deltas join the last one.
        Map mapDisk = new LinkedHashMap();

        for (Iterator i = alVddkVmdkFile.iterator(); i.hasNext();)
        {
            VmFileEntry vmfe = (VmFileEntry) i.next();
            VddkDiskGroup vdg = new VddkDiskGroup(vmfe);
            mapDisk.put(vmfe.getVddkDisk().getDiskKey(), vdg);
            vmfgs.getVddkDiskGroups().add(vdg);
        }

        for (Iterator i = alVddkFileAttrib.iterator(); i.hasNext();)
        {
            VmFileEntry vmfe = (VmFileEntry) i.next();
            // A delta whose disk key matches no VDDK disk is not added to any group.
            VddkDiskGroup vdg = (VddkDiskGroup) mapDisk.get(vmfe.getVddkDelta().getDiskKey());
            if (vdg != null)
            {
                vdg.getDeltaFiles().add(vmfe);
            }
        }

        // A fresh map keys regular disk groups by GuestVM.toDiskKey of the descriptor's target
        // path, so each flat file joins the descriptor with the same key.
        mapDisk = new LinkedHashMap();
        for (Iterator i = alVmdkFile.iterator(); i.hasNext();)
        {
            VmFileEntry vmfe = (VmFileEntry) i.next();
            String sVmPath = buildVmFilePath(vCenter, vmfe);

            sVmPath = GuestVM.toDiskKey(sVmPath);

            VmDiskGroup vdg = new VmDiskGroup();
            vdg.getDescriptorFiles().add(vmfe);
            mapDisk.put(sVmPath, vdg);
            vmfgs.getDiskGroups().add(vdg);
        }

        for (Iterator i = alFlatFile.iterator(); i.hasNext();)
        {
            VmFileEntry vmfe = (VmFileEntry) i.next();
            String sVmPath = buildVmFilePath(vCenter, vmfe);

            sVmPath = GuestVM.toDiskKey(sVmPath);

            // A flat file with no matching descriptor joins no group, so uploadVmFiles never
            // uploads it.
            VmDiskGroup vdg = (VmDiskGroup) mapDisk.get(sVmPath);
            if (vdg != null)
            {
                vdg.getFlatFiles().add(vmfe);
            }
        }
    }

    /**
     * Returns the second-to-last segment of the path split on its own separator, e.g. "a/b/c.vmdk"
     * gives "b"; paths with fewer than two segments give "".
     */
    private static String getParentFolderName(String sFilePath)
    {
        String sFullPathSeparator = LocalFileUtil.getSeparator(sFilePath);

        String[] parts = StringUtil.split(sFilePath, sFullPathSeparator);
        if ((parts == null) || (parts.length < 2)) return "";
        return parts[parts.length - 2];
    }

    /**
     * Restores one VM. It validates the delta format, files, location and host, then, for restores
     * to the original location when the callbacks need it, waits for a lock. It classifies the
     * files, clears conflicts, and either creates a Run Direct session (option set) or uploads
     * files, creates the VM, applies VDDK deltas and completes. The lock is released in all cases.
     */
    private static void restoreVM(String sRestoreJob,
                                  String sWorkingDir,
                                  boolean bRestoreToAlternate,
                                  boolean bRestoreWithAlarmPermission,
                                  boolean bAskForOverwriteVmFile,
                                  RunDirectOption option,
                                  AbstractRunDirectEngine runDirectEngine,
                                  VMHostVCenter vCenter ,
                                  VmConfig vmc ,
                                  RestoreItem ri,
                                  String sVmName,
                                  ArrayList alRunDirectVmInfo)
            throws Exception
    {
        RestoreCallbacks callbacks = null;
        if (vCenter.getCallbacks() instanceof RestoreCallbacks) { callbacks = (RestoreCallbacks) vCenter.getCallbacks(); }
        if (callbacks == null)
        {
            throw new IllegalArgumentException("[RestoreVSphereEntityUtils.restoreVM] callbacks is NULL");
        }

        Datastore vmDs = vmc.getDatastore();

        // The datastore format check applies only to normal restores; Run Direct restores skip it.
        if ((option == null) && (ri instanceof DeltaRestoreItem))
        {
            if (!((DeltaRestoreItem) ri).getDeltaFormat().isSupportedBy(vmDs.getCapability()))
            {
                throw new Exception(vCenter.getMessageText(new RestoreErrorMessage("DELTA_DISK_FORMAT_NOT_SUPPORT_BY_DATASTORE")));
            }
        }

        ArrayList alVmFile = ri.getFiles();

        if ((alVmFile == null) || (alVmFile.size() == 0))
        {
            ErrorInfo ei = new ErrorInfo(new RestoreErrorMessage("NO_FILES").getMessage().toString(), null);
            throw new VMException(ei.getMessage().toString());
        }

        if (vCenter.isInterrupted())
        {
            ErrorInfo ei = new ErrorInfo(new CustomMessage("User Interrupted").getMessage().toString(), null);
            throw new VMException(ei.getMessage().toString());
        }

        // di2 is the location info and di3 the host info; both must resolve to entities, and a
        // missing host is reported with a description from describeHost.
        DatastoreInfo di2 = vmc.getLocationInfo();
        DatastoreInfo di3 = vmc.getHostInfo();
        if (di2.getEntity() == null)
        {
            ErrorInfo ei = new ErrorInfo(new RestoreProgressMessage("OBJECT_NOT_FOUND", di2.getName()).getMessage().toString(), null);
            throw new VMException(ei.getMessage().toString());
        }
        else if (di3.getEntity() == null)
        {
            String optMsg = vCenter.describeHost(di3.getName(), di2.getEntity());
            ErrorInfo ei = new ErrorInfo(new RestoreProgressMessage("RESTORE_VM_WITHOUT_HOST", optMsg).getMessage().toString(), null);
            throw new VMException(ei.getMessage().toString());
        }

        if (VMHostVCenter.isNfsDatastoreError((HostSystem) di3.getEntity(), vmDs))
        {
            ErrorInfo ei = new ErrorInfo(new RestoreErrorMessage("NFS_NETWORK_ERROR").getMessage().toString(), null);
            throw new VMException(ei.getMessage().toString());
        }

        final String sCurVmPath = vmc.getUri();
        Thread t = null;

        try
        {
            // Retries the lock until it is taken, the waiter times out, or the job is interrupted;
            // each due retry that fails sets the backoff and wait time and reports the retry
            // interval in seconds, i.e. RETRY_INTERVAL / 1000.
            if (callbacks.isLockRequired() && !bRestoreToAlternate)
            {
                RestoreRetryWaiter waiter = new RestoreRetryWaiter(vmc, vmc.getLockTimeout());
                for (;;)
                {
                    if (vCenter.isInterrupted())
                    {
                        ErrorInfo ei = new ErrorInfo(new CustomMessage("User Interrupted").getMessage().toString(), null);
                        throw new VMException(ei.getMessage().toString());
                    }

                    if (waiter.isTimedOut())
                    {
                        ErrorInfo ei = new ErrorInfo(new RestoreProgressMessage("VM_NOT_READY", sCurVmPath).getMessage().toString(), null);
                        throw new VMException(ei.getMessage().toString());
                    }

                    if (waiter.isRetryDue())
                    {
                        // Lock the VM
                        t = callbacks.acquireLock("restore", waiter.getLockKey());
                        // A non-null thread means the lock is held; it is released only in the
                        // finally block below.
                        if (t != null) break; // success

                        waiter.setBackoff(RestoreRetryWaiter.RETRY_BACKOFF);
                        waiter.setWaitTime(RestoreRetryWaiter.RETRY_INTERVAL);

                        vCenter.report(new RestoreProgressMessage("VM_NOT_READY_WITH_RETRY", sCurVmPath, "", String.valueOf(RestoreRetryWaiter.RETRY_INTERVAL / 1000L)));
                    }
                    // Sleeps one retry interval on every pass, whether or not a retry was due, so
                    // the timeout and interrupt checks run at that pace.
                    new Sleeper().sleep(RestoreRetryWaiter.RETRY_INTERVAL);
                }
            }

            // Classify files
            VmFileGroups vmfgs = new VmFileGroups();
            classifyVmFiles(vCenter, alVmFile, vmfgs);

            ArrayList alSmallFileToDelete = new ArrayList();
            ArrayList alVddkToDelete = new ArrayList();
            // Conflict paths found here go into alSmallFileToDelete (config files) and
            // alVddkToDelete (disk files); alternate restores pass null so the used-by-others
            // check is skipped.
            if (!isReadyToRestoreVm(vCenter, vmc, option != null, bRestoreToAlternate ? null : alVmFile, runDirectEngine, vmfgs, alSmallFileToDelete, alVddkToDelete))
            {
                // A false result skips this VM with a report and no error; the finally block still
                // releases the lock.
                vCenter.report(new RestoreProgressMessage("SKIP_RESTORE", sCurVmPath));
                return;
            }

            // Computed before both branches; it throws unless the UUID is empty or the user
            // confirms uniqueness.
            boolean bCheckUuid = checkVmUuidUnique(vCenter, vmc);

            Map map = null;

            // Run Direct mode adds the option's temporary files to the delete lists and always
            // applies the rename map, even for restores to the original location.
            if (option != null)
            {
                // Add temporary files
                alVddkToDelete.addAll(option.getVddkFilesToDelete());
                alSmallFileToDelete.addAll(option.getFilesToDelete());

                RunDirectVmInfo builder = runDirectEngine.createSession(vCenter, vmc, sWorkingDir, vmfgs, updateFilePathForAlternateRestore(vCenter, vmc, alVmFile), alVddkToDelete, alSmallFileToDelete, bCheckUuid, bRestoreWithAlarmPermission, false, option.getHostName(), option.getDatastoreName(), bAskForOverwriteVmFile, option.getMigrateHostName(), option.getMigrateDatastoreName(), option.getMigrateResourcePool(), sRestoreJob, sVmName, option.getStagingPath(), option.getNetworkName(), option.getVmFolder(), option.isPowerOn());
                // A null session from createSession registers nothing and raises no error;
                // sessions set to auto-migrate are queued for restoreEntities to run later.
                if (builder != null)
                {
                    runDirectEngine.registerSession(builder, callbacks.getListener());

                    if (option.isAutoMigrate())
                    {
                        alRunDirectVmInfo.add(builder);
                    }
                }
            }
            else
            {
                vCenter.report(new RestoreProgressMessage("RESTORE_VM", sCurVmPath));

                // The rename map exists only for alternate restores; it also changes the entries'
                // file names, so the paths built below use the new names.
                if (bRestoreToAlternate)
                {
                    map = updateFilePathForAlternateRestore(vCenter, vmc, alVmFile);
                }

                // Collect VDISK files
                for (int i = 0, ii = vmfgs.getFiles().size(); i < ii; i++)
                {
                    final VmFileEntry vmfe = (VmFileEntry) vmfgs.getFiles().get(i);

                    String sPath = buildVmFilePath(vCenter, vmfe);
                    if (!alSmallFileToDelete.contains(sPath))
                    {
                        if (vCenter.isDebug()) vCenter.logDebug("Restore VM file to delete: " + sPath);
                        alSmallFileToDelete.add(sPath);
                    }
                }

                for (int i = 0, ii = vmfgs.getExtraFiles().size(); i < ii; i++)
                {
                    final VmFileEntry vmfe = (VmFileEntry) vmfgs.getExtraFiles().get(i);

                    String sPath = buildVmFilePath(vCenter, vmfe);
                    if (!alSmallFileToDelete.contains(sPath))
                    {
                        if (vCenter.isDebug()) vCenter.logDebug("Restore VM file to delete: " + sPath);
                        alSmallFileToDelete.add(sPath);
                    }
                }

                for (int i = 0, ii = vmfgs.getDiskGroups().size(); i < ii; i++)
                {
                    final VmDiskGroup vdg = (VmDiskGroup) vmfgs.getDiskGroups().get(i);

                    for (int j = 0, jj = vdg.getDescriptorFiles().size(); j < jj; j++)
                    {
                        final VmFileEntry vmfe = (VmFileEntry) vdg.getDescriptorFiles().get(j);

                        String sPath = buildVmFilePath(vCenter, vmfe);
                        if (!alSmallFileToDelete.contains(sPath))
                        {
                            if (vCenter.isDebug()) vCenter.logDebug("Restore VM disk to delete: " + sPath);
                            alSmallFileToDelete.add(sPath);
                        }
                    }

                    for (int j = 0, jj = vdg.getFlatFiles().size(); j < jj; j++)
                    {
                        final VmFileEntry vmfe = (VmFileEntry) vdg.getFlatFiles().get(j);

                        String sPath = buildVmFilePath(vCenter, vmfe);
                        if (!alSmallFileToDelete.contains(sPath))
                        {
                            if (vCenter.isDebug()) vCenter.logDebug("Restore VM disk to delete: " + sPath);
                            alSmallFileToDelete.add(sPath);
                        }
                    }
                }

                // Files of VDDK disk groups go into the VDDK list rather than the small-file list.
                for (Iterator i = vmfgs.getVddkDiskGroups().iterator(); i.hasNext();)
                {
                    final VddkDiskGroup vdg = (VddkDiskGroup) i.next();

                    for (int j = 0, jj = vdg.getFiles().size(); j < jj; j++)
                    {
                        final VmFileEntry vmfe = (VmFileEntry) vdg.getFiles().get(j);

                        String sPath = buildVmFilePath(vCenter, vmfe);
                        if (!alVddkToDelete.contains(sPath))
                        {
                            if (vCenter.isDebug()) vCenter.logDebug("Restore VM disk (VDDK) to delete: " + sPath);
                            alVddkToDelete.add(sPath);
                        }
                    }
                }

                ArrayList alCreatedVddkVMDKFile = new ArrayList();

                // The VM is created only after all files are uploaded, and VDDK deltas are applied
                // to the created VM before completeRestore.
                uploadVmFiles(vCenter, vmc, vmfgs, map, alVddkToDelete, alSmallFileToDelete, bCheckUuid, bAskForOverwriteVmFile, alCreatedVddkVMDKFile);

                vmc.create();

                if (vmc instanceof VddkVirtualMachine)
                {
                    restoreVmVddkDelta(vCenter, (VddkVirtualMachine) vmc, alVmFile, alCreatedVddkVMDKFile);
                }

                vmc.completeRestore(bRestoreWithAlarmPermission);
            }

        }
        finally
        {
            // Runs after success, skip or failure, but only if the lock was taken.
            if (t != null) callbacks.releaseLock(t);
        }
    }

    /**
     * Restores one node of the restore tree, then its children, depth-first. Nodes without an
     * item, and the root folder, only pass through to their children. A VM node goes to restoreVM
     * and its children are not visited. For other entities it settles conflicts with an existing
     * entity, creates the missing one, restores the children, then resolves references and updates
     * or completes the entity. Failures inside the try are reported as RESTORE_FAILED and not
     * rethrown, so siblings continue.
     */
    private static void restoreEntityToOriginal(String sRestoreJob,
                                                String sWorkingDir,
                                                boolean bRestoreWithAlarmPermission,
                                                boolean bAskForOverwriteVmFile,
                                                RunDirectOption option,
                                                AbstractRunDirectEngine runDirectEngine,
                                                VMHostVCenter vCenter,
                                                RestoreNode rn,
                                                ArrayList alRunDirectVmInfo)
            throws Exception
    {
        RestoreCallbacks callbacks = null;
        if (vCenter.getCallbacks() instanceof RestoreCallbacks) { callbacks = (RestoreCallbacks) vCenter.getCallbacks(); }
        if (callbacks == null)
        {
            throw new IllegalArgumentException("[RestoreVSphereEntityUtils.restoreEntityToOriginal] callbacks is NULL");
        }

        if (rn == null)
        {
            return;
        }

        // This interrupt check is outside the try: at a top-level node it ends restoreEntities,
        // while for a child it reaches the parent's catch, which reports the parent as failed.
        if (vCenter.isInterrupted())
        {
            ErrorInfo ei = new ErrorInfo(new CustomMessage("User Interrupted").getMessage().toString(), null);
            throw new VMException(ei.getMessage().toString());
        }

        // CheckFlag 0 means only the children are processed; it is also set to 0 below when the
        // user declines a conflict.
        int CheckFlag = 1;
        ManagedEntityConfig mec = null;
        RestoreItem ri = rn.getItem();
        ArrayList alConfigFile = new ArrayList();
        String sEntityName = "";
        String sOsType = "";
        if ( ri == null )
        {
            CheckFlag = 0;
        }
        else {
            mec = ri.getConfig(vCenter);
            alConfigFile = ri.getFiles();
            if ( mec != null )
            {
                // The display name is the URI, falling back to the ID; sOsType holds
                // mec.getName().
                sEntityName = mec.getUri();
                if ( sEntityName == null )
                {
                    sEntityName = mec.getId();
                }
                sOsType = mec.getName();
            }
        }

        if ((mec instanceof FolderConfig) && ((FolderConfig) mec).isRootFolder())
        {
            CheckFlag = 0;
        }

        if (( CheckFlag != 0) && (mec == null))
        {
            throw new RuntimeException("[RestoreVSphereEntityUtils.restoreEntityToOriginal] Cannot restore NULL mec");
        }

        try
        {
            if (CheckFlag != 0)
            {
                mec.initialize();

                if (mec instanceof VmConfig)
                {
                    // VM nodes return here, so any children of a VM node are never restored.
                    restoreVM(sRestoreJob, sWorkingDir, false, bRestoreWithAlarmPermission, bAskForOverwriteVmFile, option, runDirectEngine, vCenter, (VmConfig) mec, ri, sEntityName, alRunDirectVmInfo);
                    return;
                }
                else if (mec instanceof VCenterHostProfileAttrib)
                {
                    // Each config file is restored through the callbacks and recorded under its
                    // original file name; a null or empty returned name is skipped.
                    VCenterHostProfileAttrib vchpa = (VCenterHostProfileAttrib)mec;
                    for (Iterator i = alConfigFile.iterator(); i.hasNext();)
                    {
                        if (vCenter.isInterrupted())
                        {
                            ErrorInfo ei = new ErrorInfo(new CustomMessage("User Interrupted").getMessage().toString(), null);
                            throw new VMException(ei.getMessage().toString());
                        }

                        VmFileEntry cf = (VmFileEntry) i.next();
                        String value = cf.getFileName();
                        String filename = callbacks.restoreConfigFile(cf);
                        if ((filename == null) || "".equals(filename))
                        {
                            continue;
                        }

                        vchpa.putFile(value, filename);
                    }
                }
            }


            // Check for name
            ManagedEntity me = null;
            boolean bIsEntityAlreadyExist = false;
            if (CheckFlag != 0)
            {
                me = mec.getExistingEntity();
                if (me != null)
                {
                    // An identical existing entity is left as it is and only reported, and system
                    // entities are not reported at all.
                    if (mec.isSameAs(me))
                    {
                        bIsEntityAlreadyExist = true;
                        if (!vCenter.isSystemEntity(me)) vCenter.report(new RestoreProgressMessage("OBJECT_ALREADY_EXISTS", sEntityName, sOsType));
                    }
                    else
                    {
                        if (mec.isCreatable())
                        {
                            // Check for conflict
                            ExistingAlarmCheck eac = new ExistingAlarmCheck(sEntityName);
                            // For a creatable entity only an explicit refusal skips it; an
                            // unanswered prompt lets the restore go on to update the existing
                            // entity.
                            if (vCenter.ask(eac))
                            {
                                if (!eac.isConfirmed())
                                {
                                    CheckFlag = 0;
                                    vCenter.report(new RestoreEvent("SKIP_RESTORE", sEntityName, sOsType));
                                }
                            }
                        }
                        else if (mec.isRemovable())
                        {
                            // Check for conflict
                            ExistingAlarmCheck eac = new ExistingAlarmCheck(sEntityName);
                            // For a removable entity both an unanswered prompt and a refusal skip
                            // it; only a confirmation removes it.
                            if (vCenter.ask(eac) && eac.isConfirmed())
                            {
                                mec.remove();
                            }
                            else
                            {
                                CheckFlag = 0;
                                vCenter.report(new RestoreEvent("SKIP_RESTORE", sEntityName, sOsType));
                            }
                        }
                    }
                }
                else
                {
                    // With no existing entity, an entity that is both creatable and removable
                    // still needs a confirmed prompt, and a confirmation calls mec.remove().
                    if (mec.isCreatable() && mec.isRemovable())
                    {
                        ExistingAlarmCheck eac = new ExistingAlarmCheck(sEntityName);
                        if (vCenter.ask(eac) && eac.isConfirmed())
                        {
                            mec.remove();
                        }
                        else
                        {
                            CheckFlag = 0;
                            vCenter.report(new RestoreEvent("SKIP_RESTORE", sEntityName, sOsType));
                        }
                    }
                }
            }

            // RESTORE is reported only when the node is going ahead and is not identical to an
            // existing entity.
            if ((CheckFlag != 0) && !bIsEntityAlreadyExist) vCenter.report(new RestoreProgressMessage("RESTORE", sEntityName, sOsType));

            if ((CheckFlag != 0) && (me == null))
            {
                // Creating is needed only when nothing exists; a non-creatable entity fails the
                // node through the catch below.
                if (!mec.isCreatable())
                {
                    throw new Exception("Item is not creatable");
                }

                if (mec instanceof HostSystemAttrib)
                {
                    // Creating a host system needs the login info from the user
                    LoginPrompt loginQuestion = new LoginPrompt(sEntityName);
                    // Adding a host needs credentials from the user; an unanswered login prompt
                    // fails the node.
                    if (vCenter.ask(loginQuestion))
                    {
                        String sUsername = loginQuestion.getUsername();
                        String sPassword = loginQuestion.getPassword();
                        ((HostSystemAttrib) mec).setCredentials(sUsername, sPassword);
                    }
                    else
                    {
                        throw new Exception("InValid host connection info");
                    }
                }

                mec.create();

                if (mec instanceof HostSystemAttrib)
                {
                    // Reloads the inventory after a host is added, before the children below are
                    // restored.
                    vCenter.reloadInventory();
                }
            }

            // Children are restored after the parent exists and before the parent's references are
            // resolved.
            for (Iterator i = rn.getChildren().iterator(); i.hasNext();)
            {
                RestoreNode rnChild = (RestoreNode) i.next();
                restoreEntityToOriginal(sRestoreJob, sWorkingDir, bRestoreWithAlarmPermission, bAskForOverwriteVmFile, option, runDirectEngine, vCenter, rnChild, alRunDirectVmInfo);
            }

            if (CheckFlag != 0)
            {
                try
                {
                	// A reference failure is rethrown with the MISSING_REFERENCES_OBJ message and
                	// the formatted cause.
                	mec.resolveReferences();
                }
                catch (Exception e)
                {
                   ErrorInfo ei = new ErrorInfo((new RestoreErrorMessage("MISSING_REFERENCES_OBJ")).getMessage().toString(),
                                                 ServiceContext.formatError(e));
                   throw new Exception(ei.getMessage().toString());
                }

                // An existing entity that differs is updated, an identical one is left alone, and
                // a newly created one is completed.
                if (me != null)
                {
                    if (!mec.isSameAs(me))
                    {
                        mec.updateEntity(me, bRestoreWithAlarmPermission);
                    }
                }
                else
                {
                    mec.completeRestore(bRestoreWithAlarmPermission);
                }
            }
        }
        catch (Throwable _e)
        {
            // Any Throwable, errors included, is only reported, so the loop over siblings
            // continues.
            vCenter.report(new RestoreProgressMessage("RESTORE_FAILED", sEntityName, sOsType, ServiceContext.formatError(_e)));
        }
    }

    /**
     * Restores one VM to the location given by vmLocation: the first item whose config is a
     * VmConfig is used and the rest are ignored, and without one the method returns silently.
     * Folder, compute resource, host and resource pool are looked up by path and must all exist,
     * and the target is checked against the VM's restore size before the location is set. Any
     * failure after initialization is reported as RESTORE_FAILED and not rethrown.
     */
    private static void restoreEntityToAlternate(String sRestoreJob,
                                                 String sWorkingDir,
                                                 AlternateVmLocation vmLocation,
                                                 boolean bRestoreWithAlarmPermission,
                                                 boolean bAskForOverwriteVmFile,
                                                 RunDirectOption option,
                                                 AbstractRunDirectEngine runDirectEngine,
                                                 VMHostVCenter vCenter ,
                                                 ArrayList alRestoreItems,
                                                 ArrayList alRunDirectVmInfo)
            throws Exception
    {
        if (vmLocation == null)
        {
            throw new IllegalArgumentException("[RestoreVSphereEntityUtils.restoreEntityToAlternate] vmLocation is NULL");
        }

        RestoreItem ri = null;
        VmConfig vmc = null;
        String sEntityUri = null;
        String sEntityName = null;
        String sOsType = null;

        // Single VM restore only
        for (Iterator i = alRestoreItems.iterator(); i.hasNext();)
        {
            // This interrupt check sits outside the try, so an interruption here leaves the method
            // as an exception instead of a report.
            if (vCenter.isInterrupted())
            {
                ErrorInfo ei = new ErrorInfo(new CustomMessage("User Interrupted").getMessage().toString(), null);
                throw new VMException(ei.getMessage().toString());
            }

            ri = (RestoreItem) i.next();

            ManagedEntityConfig mec = ri.getConfig(vCenter);
            if (mec instanceof VmConfig)
            {
                vmc = (VmConfig) mec;
                sEntityName = vmc.getUri();
                if (sEntityName == null) sEntityName = vmc.getId();
                sEntityUri = sEntityName;
                sOsType = vmc.getName();

                break;
            }
        }

        if (vmc == null)
        {
            return;
        }

        // Initialize VmConfig
        try
        {
            vmc.initialize();

            // ----------------------------------------------------------------------------------------------------
            // Check restore location
            String vmPath = vmLocation.getVmPath();
            ManagedEntity meFolder = vCenter.findEntityByPath(vmLocation.getFolder());
            ManagedEntity meComputeResource = vCenter.findEntityByPath(vmLocation.getComputeResource());
            ManagedEntity meHostSystem = vCenter.findEntityByPath(vmLocation.getHostSystem());
            ManagedEntity meResourcePool = vCenter.findEntityByPath(vmLocation.getResourcePool());

            if ((vmPath == null) || "".equals(vmPath) || (meFolder == null) ||
                (meComputeResource == null) || (meHostSystem == null) || (meResourcePool == null))
            {
                ErrorInfo ei = new ErrorInfo(new RestoreErrorMessage("NO_VM_RESTORE_LOCATION").getMessage().toString(), null);
                throw new VMException(ei.getMessage().toString());
            }

            IConstants.CheckVmRestoreTargetStatus checkResult = vCenter.checkVmRestoreTarget(vmPath, meFolder, meComputeResource, meHostSystem, meResourcePool, vmc.getRestoreSize());
            // Any status other than NoError fails, except that VmExistsInDatastore is accepted
            // when a Run Direct option is given.
            if ((checkResult != IConstants.CheckVmRestoreTargetStatus.NoError) && ((option == null) || (checkResult != IConstants.CheckVmRestoreTargetStatus.VmExistsInDatastore)))
            {
                throw new VMException(checkResult.toString());
            }

            // ----------------------------------------------------------------------------------------------------
            // Set restore location
            String sNormalizedVmPath = VMHostVCenter.normalizeVmPath(vmPath);
            try
            {
                // The normalized VM path is set; any failure becomes an
                // INVALID_VM_RESTORE_LOCATION error with the formatted cause.
                vmc.setRestoreLocation(sNormalizedVmPath, meFolder, meComputeResource, meHostSystem, meResourcePool);
            }
            catch (Exception e)
            {
                ErrorInfo ei = new ErrorInfo((new RestoreErrorMessage("INVALID_VM_RESTORE_LOCATION")).getMessage().toString(),
                                              ServiceContext.formatError(e));
                throw new VMException(ei.getMessage().toString());
            }

            // URI and name are read again after the location changes and used in failure reports,
            // while sEntityName keeps the value taken before the change and is passed to
            // restoreVM.
            sEntityUri = vmc.getUri();
            sOsType = vmc.getName();

            restoreVM(sRestoreJob, sWorkingDir, true, bRestoreWithAlarmPermission, bAskForOverwriteVmFile, option, runDirectEngine, vCenter, vmc, ri, sEntityName, alRunDirectVmInfo);
        }
        catch (Throwable e)
        {
           vCenter.report(new RestoreProgressMessage("RESTORE_FAILED", sEntityUri, sOsType, ServiceContext.formatError(e)));
        }
    }

    /**
     * Entry point for a restore job: reports RESTORE_START, restores to an alternate location or
     * walks the restore tree, then runs every queued auto-migrate Run Direct session, and reports
     * RESTORE_END in all cases. Checked exceptions reach the caller unchanged through sneakyThrow
     * although no throws clause is declared. A null vCenter throws before RESTORE_START is
     * reported.
     */
    protected static void restoreEntities(VMHostVCenter vCenter,
                                          ArrayList alRestoreItems,
                                          String sRestoreJob,
                                          String sWorkingDir,
                                          boolean bRestoreToAlternate,
                                          AlternateVmLocation alternateVmLocation,
                                          boolean bRestoreWithAlarmPermission,
                                          boolean bAskForOverwriteVmFile,
                                          AbstractRunDirectEngine runDirectEngine,
                                          RunDirectOption option)
    {
        if (vCenter == null)
        {
            throw new IllegalArgumentException("[RestoreVSphereEntityUtils.restoreEntities] vCenter is NULL");
        }

        vCenter.report(new RestoreErrorMessage("RESTORE_START"));
        try
        {
            if (vCenter.isDebug())
            {
                vCenter.logDebug("[restoreEntities option] sRestoreJob                 : " + sRestoreJob);
                vCenter.logDebug("[restoreEntities option] sWorkingDir                 : " + sWorkingDir);
                vCenter.logDebug("[restoreEntities option] bRestoreToAlternate         : " + String.valueOf(bRestoreToAlternate));
                if (alternateVmLocation != null) vCenter.logDebug("[restoreEntities option] alternateVmLocation         :\n" + alternateVmLocation.toString());
                vCenter.logDebug("[restoreEntities option] bRestoreWithAlarmPermission : " + String.valueOf(bRestoreWithAlarmPermission));
                vCenter.logDebug("[restoreEntities option] bAskForOverwriteVmFiles     : " + String.valueOf(bAskForOverwriteVmFile));
                if (option != null) vCenter.logDebug("[restoreEntities option] runDirectOption             :\n" + option.toString());
            }

            ArrayList alRunDirectVmInfo = new ArrayList();

            if (bRestoreToAlternate)
            {
                restoreEntityToAlternate(sRestoreJob, sWorkingDir, alternateVmLocation, bRestoreWithAlarmPermission, bAskForOverwriteVmFile, option, runDirectEngine, vCenter, alRestoreItems, alRunDirectVmInfo);
            }
            else
            {
                // The tree's root is not restored itself; each of its children starts a
                // depth-first restore.
                RestoreNode rootNode = RestoreNode.buildTree(alRestoreItems);
                for (Iterator iterator = rootNode.getChildren().iterator(); iterator.hasNext();)
                {
                    RestoreNode rn = (RestoreNode) iterator.next();
                    restoreEntityToOriginal(sRestoreJob, sWorkingDir, bRestoreWithAlarmPermission, bAskForOverwriteVmFile, option, runDirectEngine, vCenter, rn, alRunDirectVmInfo);
                }
            }

            //
            // autorun them
            //

            for (Iterator i = alRunDirectVmInfo.iterator(); i.hasNext();)
            {
                // Queued sessions are run with power-on taken from the option and the first extra
                // data item of the session; an empty extra data list makes al.get(0) throw.
                RunDirectVmInfo info = (RunDirectVmInfo) i.next();

                RunDirectSessionInfo sessionInfo = new RunDirectSessionInfo(info.getSessionData(), false, true);
                ArrayList al = sessionInfo.getExtraData();

                // The session attribute is added to the vCenter before the session is run.
                vCenter.addSessionAttrib(new SessionAttrib(sessionInfo.getSessionKey()));
                runDirectEngine.runSession(vCenter, info,
                        sRestoreJob,
                        (option != null) && (option.isPowerOn()), true,
                        (ExtraData) al.get(0));
            }
        }
        catch (Exception e)
        {
            // sneakyThrow always throws, so this throw statement only satisfies the compiler.
            throw sneakyThrow(e);
        }
        finally
        {
            vCenter.report(new RestoreErrorMessage("RESTORE_END"));
        }
    }

    /**
     * Runs an existing Run Direct session by ID with the request's power-on flag; the session must
     * be found and valid. A null vCenter throws before RESTORE_START, while every later failure
     * still reports RESTORE_END.
     */
    protected static void migrateRunDirectVm(VMHostVCenter vCenter, String sRestoreJob, AbstractRunDirectEngine runDirectEngine, MigrateRunDirectRequest migrateRunDirectRequest)
    {
        if (vCenter == null)
        {
            throw new IllegalArgumentException("[RestoreVSphereEntityUtils.migrateRunDirectVm] vCenter is NULL");
        }
        vCenter.report(new RestoreErrorMessage("RESTORE_START"));
        try
        {
            if (runDirectEngine == null)
            {
                throw new IllegalArgumentException("[RestoreVSphereEntityUtils.migrateRunDirectVm] runDirectEngine is NULL");
            }

            // Unknown or invalid sessions throw a RuntimeException; the invalid case includes the
            // session's status in the message.
            RunDirectVmInfo info = runDirectEngine.findSession(migrateRunDirectRequest.getSessionId());
            if (info == null)
            {
                throw new RuntimeException("[RestoreVSphereEntityUtils.migrateRunDirectVm] Running session not found.");
            }

            if (!info.isValid())
            {
                throw new RuntimeException("[RestoreVSphereEntityUtils.migrateRunDirectVm] Session is not valid (" + info.getStatus() + ")");
            }

            RunDirectSessionInfo sessionInfo = new RunDirectSessionInfo(info.getSessionData(), false, true);
            ArrayList al = sessionInfo.getExtraData();

            // As in restoreEntities, the session attribute is added before runSession, with the
            // first extra data item passed along.
            vCenter.addSessionAttrib(new SessionAttrib(sessionInfo.getSessionKey()));

            runDirectEngine.runSession(vCenter, info,
                              sRestoreJob, migrateRunDirectRequest.isPowerOn(), true,
                              (ExtraData) al.get(0));
        }
        finally
        {
            vCenter.report(new RestoreErrorMessage("RESTORE_END"));
        }
    }

    /**
     * Stops a Run Direct session by ID; a missing engine or unknown session throws inside the try,
     * so RESTORE_END is still reported.
     */
    protected static void stopRunDirectVm(VMHostVCenter vCenter, AbstractRunDirectEngine runDirectEngine, StopRunDirectRequest stopRunDirectRequest)
    {
        if (vCenter == null)
        {
            throw new IllegalArgumentException("[RestoreVSphereEntityUtils.stopRunDirectVm] vCenter is NULL");
        }
        vCenter.report(new RestoreErrorMessage("RESTORE_START"));
        try
        {
            if (runDirectEngine == null)
            {
                throw new IllegalArgumentException("[RestoreVSphereEntityUtils.stopRunDirectVm] runDirectEngine is NULL");
            }
    
            RunDirectVmInfo info = runDirectEngine.findSession(stopRunDirectRequest.getSessionId());
            if (info == null)
            {
                throw new RuntimeException("[RestoreVSphereEntityUtils.stopRunDirectVm] Session not found.");
            }
    
            runDirectEngine.stopSession(vCenter, info);
        }
        finally
        {
            vCenter.report(new RestoreErrorMessage("RESTORE_END"));
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // T is inferred as RuntimeException at the call site, and the cast is erased at runtime,
        // so the original Throwable is rethrown unchanged and the method never returns normally.
        throw (T) thrown;
    }
}
