/*
 * Decides which Hyper-V entries a backup walks and logs the virtual machines it backs up.
 * shouldSkip prefixes each path with the virtualization root. Internal paths are skipped for the
 * Initial Store folder or for excluded machines. Server, cluster, VM and disk entries are judged
 * by whether the backup set relates to the path and by the machines the manager knows. The
 * before-backup hooks and skipBackup consult the optional backup action for per-VM remarks and
 * backup need, and hand VHD files to the manager for path checks.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.BackupFile;

import com.ixdaria.afc.microsoft.ClusterGroup;
import com.ixdaria.afc.microsoft.MSHyperVManager;
import com.ixdaria.afc.microsoft.MSVMManager;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.PathInfo;
import com.ixdaria.cloudbacko.core.action.VMwareHostBackupCmd;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.file.BackupFileNames;
import com.ixdaria.obx.core.backup.file.BaseFileFilter;
import com.ixdaria.obx.core.backup.file.BlockStore;
import com.ixdaria.obx.core.backup.file.HostContext;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public class HyperVFileFilter extends BaseFileFilter
{
    private HyperVBackupManager vmManager;
    /**
     * Optional. When null, no remark is set and VM entries go straight to the superclass in
     * skipBackup; destination is read only when this is non-null.
     */
    private VMwareHostBackupCmd backupAction = null;
    private AbstractDestination destination = null;

    public HyperVFileFilter( BackupSet backupSet,
                             BackupFileNames bfNames,
                             ProgressListener progressListener,
                             BlockStore blockStore,
                             HyperVBackupManager vmManager,
                             VMwareHostBackupCmd backupAction,
                             AbstractDestination destination,
                             String sTempPath )
    {
        super( backupSet.getProjectInfo(), backupSet, bfNames, progressListener, true, blockStore, sTempPath );
        this.vmManager = vmManager;
        this.backupAction = backupAction;
        this.destination = destination;
    }

    @Override
    public boolean shouldSkip( BackupFile file )
    {
        // Entry paths are relative to the virtualization root, so the root is prepended before any
        // manager or backup set lookup.
        String sBackupPath = "Microsoft Windows Virtualization" + File.separator + file.getFullPath();

        if ( MSVMManager.isInternalPath( sBackupPath ) )
        {
            // The Initial Store folder is skipped only when the global flag is set and this
            // machine is not the first schedule computer.
            if ( sBackupPath.indexOf( "Initial Store" ) > -1 && BackupEngine.skipInitialStore && !isScheduleComputer() )
            { // skip Initial Store folder
                return true;
            }
            else
            {
                String sVmPath = vmManager.getVmPath( sBackupPath );
                if ( vmManager.isVmExcluded( sVmPath ) )
                {
                    return true;
                }
                return false;
            }
        }
        else
        {
            // True when the backup set relates to this path. For server and cluster entries it is
            // returned directly, so related ones are skipped.
            boolean isChanged = backupSet.isRelated( new PathInfo( sBackupPath, file.isDir() ) );

            if ( "SERVER_TYPE".equals( file.getExtType() ) || "CLUSTER_TYPE".equals( file.getExtType() ) )
            {
                return isChanged;
            }
            else if ( "VM_TYPE".equals( file.getExtType() ) )
            {
                ClusterGroup vm = null;

                String sVmPath = getFileName( sBackupPath );
                // A VM the manager already knows is skipped exactly when the set relates to it;
                // otherwise the manager's machine list is searched by name.
                if ( vmManager.containsVm( sVmPath ) )
                {
                    return isChanged;
                }
                else
                {
                    vm = findVm( sVmPath );
                }

                // For a VM not found: if the set relates to it, a warning is logged and it is
                // skipped; if not, it is removed from the manager and walked. A VM that findVm
                // does find is skipped.
                if ( vm == null )
                {
                    if ( isChanged )
                    { // New VM
                        String sVmName = file.getDisplayName();
                        // Falls back to the file name when the display name is empty.
                        if ( "".equals( sVmName ) )
                        {
                            sVmName = file.getName();
                        }
                        String sMsg = Messages.bundle.getMessage( "VM_NOT_EXIST", sVmName );
                        reporter.logWarning( sMsg );
                        return true;
                    }
                    else
                    {
                        vmManager.removeVm( file.getFullPath() );
                    }
                    return false;
                }
                else
                {
                    return true;
                }
            }
            else
            {
                if ( file.getFullPath().startsWith( "Shared VHD" ) )
                {
                    return true;
                }
                else
                {
                    // Splits on backslashes. A four-part path whose third part is "Virtual Hard
                    // Disks", such as "Host\VM1\Virtual Hard Disks\disk.vhdx", is skipped only
                    // when the manager does not know "VM1" and the set relates to the path.
                    String[] sInfo = StringUtil.split( file.getFullPath().trim(), "\\" );
                    if ( sInfo.length == 4 && "Virtual Hard Disks".equals( sInfo[ 2 ] ) )
                    {
                        if ( !vmManager.containsVm( sInfo[ 1 ] ) )
                        {
                            return isChanged;
                        }
                    }
                    return false;
                }
            }
        }
    }

    /**
     * Linear, case-insensitive search on getName2; returns null when no machine matches.
     */
    public ClusterGroup findVm( String sVmName )
    {
        Iterator it = vmManager.getVms().iterator();
        while ( it.hasNext() )
        {
            ClusterGroup vm = (ClusterGroup) it.next();
            if ( sVmName.equalsIgnoreCase( vm.getName2() ) )
            {
                return vm;
            }
        }
        return null;
    }

    /**
     * Compares only against the first listed schedule computer; a null list gives false.
     */
    public boolean isScheduleComputer()
    {
        String sCurrentComputerName = hostInfo.getComputerName();
        String[] sScheduleComputerNames = backupSet.getScheduleComputerNames();
        if ( sScheduleComputerNames == null )
        {
            return false;
        }
        return sCurrentComputerName.equals( sScheduleComputerNames[ 0 ] );
    }

    /**
     * Prefers the VM action's display string over the entry's display name.
     */
    private String buildBackupMessage( BackupFileLocal bfLocal, VmAction vmAction )
    {
        String msg = Messages.bundle.getMessage( "BS_BACKUP_VM" ) + ": ";
        if ( vmAction != null )
        {
            msg += vmAction.toDisplayString( false );
        }
        else
        {
            msg += bfLocal.getDisplayName();
        }
        return msg;
    }

    /**
     * For VM entries, stores the VM action as the entry's remark. On single-host sets, or on the
     * primary host of a multi-host set, it also logs the backup message. The superclass hook runs
     * last for every entry.
     */
    @Override
    public void beforeBackup( BackupFileLocal bfLocal, ArrayList permittedDirs )
    {
        if ( isVmEntry( bfLocal ) )
        {
            VmAction vmAction = null;
            if ( backupAction != null )
            {
                vmAction = backupAction.getVmAction( destination, backupAction.getVmKey( bfLocal ) );
                bfLocal.setRemark( vmAction != null ? vmAction.toString() : "" );
            }

            if ( !backupSet.isMultipleHostBackupSet() || ( (HostContext) context ).isPrimaryHost() )
            {
                reporter.logMessage( buildBackupMessage( bfLocal, vmAction ) );
            }
        }

        super.beforeBackup( bfLocal, permittedDirs );
    } // end of beforeBackup method

    /**
     * Same VM remark and logging as beforeBackup, applied in the per-entry hook before the
     * superclass runs.
     */
    @Override
    public void beforeBackupEntry( BackupFileLocal bfLocal, ArrayList permittedDirs, BackupFile toBeDeleted, boolean bSkip )
    {
        if ( isVmEntry( bfLocal ) )
        {
            VmAction vmAction = null;
            if ( backupAction != null )
            {
                vmAction = backupAction.getVmAction( destination, backupAction.getVmKey( bfLocal ) );
                bfLocal.setRemark( vmAction != null ? vmAction.toString() : "" );
            }

            if ( !backupSet.isMultipleHostBackupSet() || ( (HostContext) context ).isPrimaryHost() )
            {
                reporter.logMessage( buildBackupMessage( bfLocal, vmAction ) );
            }
        }

        super.beforeBackupEntry( bfLocal, permittedDirs, toBeDeleted, bSkip );
    } // end of beforeBackupEntry method

    /**
     * A VM entry that the backup action says needs backup on this destination is not skipped.
     * Other VM entries, and VHD files once the manager has checked their path, are decided by the
     * superclass.
     */
    @Override
    public boolean skipBackup( BackupFileLocal bf, ArrayList dirs )
    {
        if ( isVmEntry( bf ) && backupAction != null )
        {
            if ( backupAction.needsBackup( destination.getID(), backupAction.getVmKey( bf ) ) )
            {
                return false;
            }
        }
        else if ( ( bf.isFile() ) && ( MSHyperVManager.isVhdFile( bf.getLocalPath() ) ) )
        {
            vmManager.checkVmPath( bf.getLocalPath() );
        }

        return super.skipBackup( bf, dirs );
    } // end of skipBackup method

    /**
     * Paths inside the internal store are never VM entries, even when typed as VM.
     */
    private boolean isVmEntry( BackupFile bFile )
    {
        return "VM_TYPE".equals( bFile.getExtType() ) && ( !MSVMManager.isInternalPath( bFile.getFullPath() ) );
    } // end of isVmEntry method


    /**
     * Returns the text after the last backslash. When there is none, lastIndexOf gives -1 and the
     * whole string is returned.
     */
    public static String getFileName( String fileName )
    {
        return fileName.substring( fileName.lastIndexOf( "\\" ) + 1 );
    }

    /**
     * A file is a VM config file when its name equals the VM name plus ".xml" or ".vmcx", ignoring
     * case. Example: VM name "Web01" matches "web01.VMCX". Directories and paths with no VM name
     * are not config files.
     */
    @Override
    protected boolean isVmConfigFile( BackupFile bf )
    {
        if ( bf.isDir() )
        {
            return false;
        }
        else
        {
            String sBackupPath = "Microsoft Windows Virtualization" + File.separator + bf.getFullPath();

            String sVmName = vmManager.getVmName( sBackupPath );
            if ( sVmName == null || "".equals( sVmName ) )
            {
                return false;
            }
            else
            {
                return FileUtil.getName( sBackupPath ).equalsIgnoreCase( sVmName + ".xml" ) || FileUtil.getName( sBackupPath ).equalsIgnoreCase( sVmName + ".vmcx" );
            }
        }
    }
}
