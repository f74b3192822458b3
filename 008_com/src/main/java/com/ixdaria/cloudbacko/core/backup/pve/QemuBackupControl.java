/*
 * Runs the backup scope of one Proxmox QEMU VM. onGlobalBegin either starts a stopped VM with its
 * CPU frozen or probes the guest agent of a running one. It then clears leftover block jobs and
 * snapshots, maps each data disk's block nodes into diskInfos and starts an NBD server on a free
 * port. onGlobalEnd cancels the jobs registered through addJob, removes their bitmaps and finished
 * snapshots, and stops a VM that onGlobalBegin started. The QMP session and the connection come
 * lazily from the shared sessionPool and are cached until closeSession and closeConnection release
 * them.
 */
package com.ixdaria.cloudbacko.core.backup.pve;

import com.ixdaria.afc.pve.api.PveApiStorage;
import com.ixdaria.afc.pve.api.QemuAgent;
import com.ixdaria.afc.pve.api.QemuConfig;
import com.ixdaria.afc.pve.api.QemuDiskConfig;
import com.ixdaria.afc.pve.api.QemuDiskConfigSet;
import com.ixdaria.afc.pve.api.QemuVm;
import com.ixdaria.afc.pve.api.constant.PveApiQemuStatus;
import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.backup.pve.PveBackupControlManager.CheckPoint;
import com.ixdaria.backup.cmd.ControlManagerBase;
import com.ixdaria.backup.cmd.DefaultTask;
import com.ixdaria.backup.cmd.DiskImageInfo;
import com.ixdaria.backup.cmd.FlagPair;
import com.ixdaria.backup.cmd.PveQmpBlockImageChain;
import com.ixdaria.backup.cmd.PveQmpBlockManager;
import com.ixdaria.backup.cmd.PveTaskExecutor;
import com.ixdaria.backup.cmd.PveTaskRunner;
import com.ixdaria.backup.cmd.PveUtils;
import com.ixdaria.backup.cmd.QmpBlockDeviceInfo;
import com.ixdaria.backup.cmd.QmpBlockDirtyInfo;
import com.ixdaria.backup.cmd.QmpBlockInfo;
import com.ixdaria.backup.cmd.QmpNamedBlockNode;
import com.ixdaria.backup.cmd.ScopeController;
import com.ixdaria.backup.cmd.SshManager;
import com.ixdaria.backup.cmd.TaskSpec;
import com.ixdaria.backup.cmd.VmStarter;
import com.ixdaria.obx.core.ObxResources;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Scope controller for one VM: the base class calls onGlobalBegin and onGlobalEnd around the
 * backup, and the protected helpers serve disk lookups, guest filesystem freeze and thaw, and job
 * registration in between.
 */
public class QemuBackupControl extends ScopeController
{
    /**
     * Shared executor that supplies storage handles, the connection, the QMP session and the
     * readiness flag; isReady also decides which node names loadDiskInfo records for each disk.
     */
    private final PveTaskExecutor<PveQmpBlockManager> sessionPool;
    final QemuVm                                      vm;
    /**
     * Shortened by truncateMiddle to form each disk's workDir, which in turn names the image chain
     * looked up per device.
     */
    private final String                              tempPrefix;
    private final String                              vmNode;

    /**
     * Both caches are created on first use by getConnection and getSession and reset to null when
     * released, so a later call opens a new one.
     */
    private SshManager                                connection    = null;
    private PveQmpBlockManager                        session       = null;

    /**
     * True only after onGlobalBegin itself started a stopped VM; onGlobalEnd uses it to decide
     * whether to stop the VM and revisit activatedDisks.
     */
    private boolean                                   started       = false;
    /**
     * Filled only by the postBegin load; getDiskInfo uses these two lists just to build its error
     * text.
     */
    private final List<QmpBlockInfo>                  blockInfos    = new LinkedList<QmpBlockInfo>();
    private final List<QmpNamedBlockNode>             namedBlockNodes  = new LinkedList<QmpNamedBlockNode>();
    /**
     * Keyed by lower-cased volume id, in insertion order, and read by getDiskInfo.
     */
    private final Map<String, PveBackupQemuDiskInfo>  diskInfos     = new LinkedHashMap<String, PveBackupQemuDiskInfo>();
    /**
     * Disks whose device path resolved while the stopped VM was being prepared; onGlobalEnd
     * resolves them again with the flag false and then clears the list.
     */
    private final List<QemuDiskConfig>                activatedDisks = new LinkedList<QemuDiskConfig>();

    /**
     * Added to under the list's own lock in addJob; cancelBlockJobs reads it to build the cleanup
     * work.
     */
    private final List<PveJob>                        jobs          = new LinkedList<PveJob>();

    /**
     * A value of zero or less means no port has been chosen yet; getPort picks one and keeps it.
     */
    private int                                       port          = -1;
    /**
     * Set after the NBD server starts and cleared by the cleanup task's onSuccess; while false,
     * cancelBlockJobs does nothing.
     */
    volatile boolean                                  nbdActive     = false;
    /**
     * Set only when getVersion succeeded on a VM that was not stopped; while null, the freeze,
     * thaw and status helpers return at once.
     */
    private QemuAgent                                 guestAgent    = null;

    public QemuBackupControl( ControlManagerBase controlMgr, int maxPerKey, int maxTotal, PveTaskExecutor<PveQmpBlockManager> sessionPool, QemuVm vm, String tempPrefix, String vmNode )
    {
        // Passes the per-key and total limits on to the base class; the remaining arguments are
        // fixed values.
        super( controlMgr, maxPerKey, maxTotal, null, 16384L, 65536L );
        this.sessionPool = sessionPool;
        this.vm = vm;
        this.tempPrefix = tempPrefix;
        this.vmNode = vmNode;
        
        if( isTraceEnabled() )
            log( "-", 0, "NewInstance" );
    }

    @Override
    protected String getName()
    {
        return "PveBackupControlQemu";
    }

    @Override
    public String getText()
    {
        // The VM id as text, e.g. VM 101 gives "101".
        return String.valueOf( getVmId() );
    }

    public int getVmId()
    {
        return vm.getVmId();
    }

    /**
     * Empty hook, called at VM begin and end, before a freeze attempt and after a successful thaw,
     * so a subclass can observe these points.
     */
    protected void notifyCheckPoint( CheckPoint checkPoint, int vmId )
    {
        
    }

    /**
     * Runs the base end first, then releases the session before the connection it was opened
     * alongside.
     */
    @Override
    public synchronized void endGlobal()
    {
        super.endGlobal();
        
        closeSession();
        closeConnection();
    }

    @Override
    protected void onBegin( String key )
    {
        if( isTraceEnabled() )
            log( key, 0, "doLocalBegin" );
    }

    @Override
    protected void onEnd( String key )
    {
        if( isTraceEnabled() )
            log( key, 0, "doLocalEnd" );
    }

    /**
     * Builds per-disk backup info from live QMP data. Block devices and named nodes are queried
     * once and appended to the caller's lists unless those are null. Each inserted data disk gets
     * a PveBackupQemuDiskInfo stored by lower-cased volume id, and a JSON summary is logged at the
     * end. Any missing temp directory or image chain error aborts the whole load.
     */
    private void loadDiskInfo( String key, final String prefix, Map<String, PveApiStorage> poolStorages, QemuDiskConfigSet<? extends QemuDiskConfig> diskConfigSet, List<QmpBlockInfo> blockInfos, List<QmpNamedBlockNode> namedBlockNodes, Map<String, PveBackupQemuDiskInfo> diskInfos, boolean isLog ) throws Throwable
    {
        // 1.) List block devices and named block nodes
        List<QmpBlockInfo> tempBlockInfos = getSession().queryBlockDevices( new FlagPair() );
        // The preBegin and end loads pass null here, so only the postBegin load fills the fields.
        if( blockInfos != null )
            blockInfos.addAll( tempBlockInfos );
        
        List<QmpNamedBlockNode> tempNamedBlockNodes = getSession().queryNamedBlockNodes( new FlagPair() );
        if( namedBlockNodes != null )
            namedBlockNodes.addAll( tempNamedBlockNodes );

        // 2.) For each block device, find matching QEMU disk configuration and create PveBackupQemuDiskInfo
        for( QmpBlockInfo pveQmpBlockInfo : tempBlockInfos )
        {
            QmpBlockDeviceInfo tempPveQmpBlockDeviceInfo;
            
            tempPveQmpBlockDeviceInfo = pveQmpBlockInfo.getInserted();
            // A device with nothing inserted has no image to back up.
            if( tempPveQmpBlockDeviceInfo == null )
                continue;
            
            String drive = null;
            QemuDiskConfig qemuDiskConfig;
            
            // A device whose drive interface cannot be read is logged and skipped instead of
            // failing the whole load.
            try
            {
                drive = pveQmpBlockInfo.getDriveInterface();
            }
            catch( Throwable t )
            {
                log( key, 0, t );
                continue;
            }
            
            // A null drive name gives a null config, so the device is skipped by the data-disk
            // check.
            qemuDiskConfig = ( drive != null ? diskConfigSet.getDisk( drive ) : null );

            // 3.) Check if this is a data disk
            if( qemuDiskConfig == null || !qemuDiskConfig.isDataDisk() )
                continue;

            // The monitor is passed only when logging is on; the result is the storage path used
            // as the working temp area for this disk.
            String tempDir = PveUtils.resolveTempDir( qemuDiskConfig.getStorage(), poolStorages, null, "obmbackup", ( isLog ? monitor : null ), this, formatLabel( key ), drive );
            
            if( tempDir == null || "".equals( tempDir ) )
                throw new IOException( "Cannot find a valid storage path for working temp area" );

            if( isLog )
            {
                log( key, 0, drive + " @ PveQmpBlockDeviceInfo='" + tempPveQmpBlockDeviceInfo.getNodeName() + "'" );

                for( QmpBlockDirtyInfo dirtyInfo : tempPveQmpBlockDeviceInfo.getDirtyBitmaps() )
                    log( key, 0, drive + " @ PveQmpBlockDirtyInfo='" + dirtyInfo.getName() + "' (" + dirtyInfo.isRecording() + ")" );
            }

            // 4.) Resolve the base and active disk images
            String workDir = PveUtils.truncateMiddle( this.tempPrefix, 4, 16 );
            // The truncated prefix always ends in one "_": it is appended only when missing, so it
            // is never doubled.
            if( !workDir.endsWith( "_" ) )
                workDir += "_";
            String driveId = PveUtils.truncateMiddle( drive, 2, 4 );
            
            // The chain is looked up by workDir, which names this controller's images in the
            // device's backing chain.
            PveQmpBlockImageChain pveQmpBlockImageChain = tempPveQmpBlockDeviceInfo.getImageNamed( workDir );
            DiskImageInfo diskImageInfoBasic;
            DiskImageInfo diskImageInfoTemp;

            // On failure the raw block info is logged for diagnosis and the error is rethrown, so
            // one bad chain fails the load.
            try
            {
                diskImageInfoBasic = pveQmpBlockImageChain.getBaseDisk();
                diskImageInfoTemp = pveQmpBlockImageChain.getActiveDisk();
            }
            catch( Throwable t )
            {
                log( key, 0, "(PveQmpBlockInfo) " + pveQmpBlockInfo.toString() );
                throw t;
            }

            // Disks are keyed by lower-cased volume id, and this check uses the same key, so a
            // second device on the same volume is skipped here.
            if( diskInfos.containsKey( qemuDiskConfig.getVolumeId().toLowerCase() ) )
                continue;

            // Two nodes are sought: the node holding the base image file, and a throttle node in
            // front of the disk.
            QmpNamedBlockNode namedBlockfindPveQmpNamedBlockNode = null;
            QmpNamedBlockNode namedThrottlefindPveQmpNamedBlockNode = null;
            // There is no break, so when several nodes match, the last one in query order wins.
            for( QmpNamedBlockNode namedBlockNode : tempNamedBlockNodes )
            {
                String file = namedBlockNode.getFile();
                
                // A match needs the same resolved file name and a driver equal to the image format
                // name, ignoring case.
                if( !diskImageInfoBasic.getResolvedFileName().equals( file ) || !diskImageInfoBasic.getFormat().name().equalsIgnoreCase( namedBlockNode.getDriver() ) )
                    continue;
                namedBlockfindPveQmpNamedBlockNode = namedBlockNode;
            }
            // With no matching node the disk is still recorded, using the device's own node name
            // for every role below.
            if( namedBlockfindPveQmpNamedBlockNode == null )
            {
                log( key, 0, "No related NamedBlockNode for '(" + qemuDiskConfig.getDiskKey() + ") " + diskImageInfoBasic.getResolvedFileName() + "'" );
            }
            else if( sessionPool.isReady() )
            {
                String file;
                
                // The throttle search runs only when the pool is ready, and takes the first
                // throttle node whose file is the base image or the device's file.
                for( QmpNamedBlockNode namedBlockNode : tempNamedBlockNodes )
                {                    
                    file = namedBlockNode.getFile();
                    
                    // Handle "json:" prefixed file names
                    while( file.toLowerCase().startsWith( "json:" ) )
                    {
                        // substring(5) drops the "json:" prefix; the leaf image's filename
                        // replaces file, and the loop repeats while the result still starts with
                        // "json:".
                        JSONObject jsonObject = new JSONObject( file.substring(5) );
                        JSONObject pJSONObject = PveQmpBlockImageChain.findLeafImage( jsonObject, null, null );
                        file = pJSONObject.getString( "filename" );
                    }
                    
                    if( diskImageInfoBasic.getResolvedFileName().equals( file ) || tempPveQmpBlockDeviceInfo.getFile().equals( file ) )
                    {
                        if( namedBlockNode.getDriver().equals( "throttle" ) )
                        {
                            namedThrottlefindPveQmpNamedBlockNode = namedBlockNode;
                            break;
                        }
                    }
                }
            }

            // By default the snapshot target is the device node, and the spec node is the throttle
            // node when one was found.
            String tmpSnTargetVmDeviceName = tempPveQmpBlockDeviceInfo.getNodeName();
            String tmpSpecVmDeviceName = ( namedThrottlefindPveQmpNamedBlockNode != null ? namedThrottlefindPveQmpNamedBlockNode.getNodeName() : tmpSnTargetVmDeviceName );
            
            // Without a ready pool, a disk that has an active temp image and a matching base node
            // has its snapshot target moved to that base node.
            if( !this.sessionPool.isReady() && diskImageInfoTemp != null && namedBlockfindPveQmpNamedBlockNode != null )
                tmpSnTargetVmDeviceName = namedBlockfindPveQmpNamedBlockNode.getNodeName();
            
            String tmpSpecBackingVmDeviceName = tempPveQmpBlockDeviceInfo.getNodeName();
            
            // The backing name uses the base node when the pool is ready, or when it is not ready
            // but an active image exists. Example: pool not ready and no active image gives the
            // device node name.
            if( namedBlockfindPveQmpNamedBlockNode != null )
            {
                if( this.sessionPool.isReady() )
                    tmpSpecBackingVmDeviceName = namedBlockfindPveQmpNamedBlockNode.getNodeName();
                else if( diskImageInfoTemp != null )
                    tmpSpecBackingVmDeviceName = namedBlockfindPveQmpNamedBlockNode.getNodeName();
            }
            
            List<QmpBlockDirtyInfo> dirtyBitmaps = tempPveQmpBlockDeviceInfo.getDirtyBitmaps();
            // Bitmaps follow the same rule as the backing name, so they always come from the node
            // recorded as backing.
            if( namedBlockfindPveQmpNamedBlockNode != null )
            {
                if( this.sessionPool.isReady() )
                    dirtyBitmaps = namedBlockfindPveQmpNamedBlockNode.getDirtyBitmaps();
                else if( diskImageInfoTemp != null )
                    dirtyBitmaps = namedBlockfindPveQmpNamedBlockNode.getDirtyBitmaps();
            }
            
            // The final argument stores the pool's readiness, which the node-name choices above
            // depend on.
            PveBackupQemuDiskInfo diskInfo = new PveBackupQemuDiskInfo( vm.getVmId(), diskImageInfoBasic.getFormat(), diskImageInfoBasic.getResolvedFileName(), qemuDiskConfig.getDiskKey(), qemuDiskConfig.getStorage().getDeviceType(), pveQmpBlockInfo.getQualifiedDriveName(), diskImageInfoBasic.getVirtualSize(), tempDir, workDir, driveId, vmNode, tmpSnTargetVmDeviceName, tmpSpecBackingVmDeviceName, dirtyBitmaps, tmpSpecVmDeviceName, sessionPool.isReady() );
            
            log( key, 0, prefix + "@PveBackupQemuDiskInfo object for '(" + qemuDiskConfig.getDiskKey() + ") " + diskInfo.toString() + "'" );
            
            // The key is lower-cased so that getDiskInfo finds the entry however the caller cases
            // the volume id. Later devices with the same volume id are skipped above, and
            // insertion order is kept for the JSON log.
            diskInfos.put( qemuDiskConfig.getVolumeId().toLowerCase(), diskInfo );
        }

        // The summary covers every queried device and node, plus every entry in the target map,
        // including entries it held before this call.
        JSONArray pveQmpBlockInfos = new JSONArray();
        for( QmpBlockInfo pveQmpBlockInfo : tempBlockInfos )
            pveQmpBlockInfos.put( pveQmpBlockInfo.getJson() );

        JSONArray pveQmpNamedBlockNodes = new JSONArray();
        for( QmpNamedBlockNode pveQmpNamedBlockNode : tempNamedBlockNodes )
            pveQmpNamedBlockNodes.put( pveQmpNamedBlockNode.getJson() );

        JSONArray pveBackupQemuDiskInfos = new JSONArray();
        for( PveBackupQemuDiskInfo pveBackupQemuDiskInfo : diskInfos.values() )
            pveBackupQemuDiskInfos.put( pveBackupQemuDiskInfo );

        JSONObject json = new JSONObject();
        json.put( "PveQmpBlockInfo", pveQmpBlockInfos );
        json.put( "PveQmpNamedBlockNode", pveQmpNamedBlockNodes );
        json.put( "PveBackupQemuDiskInfo", pveBackupQemuDiskInfos );

        log( key, 0, "(" + prefix + "@loadDiskInfo) " + json );
    }
    
    /**
     * Ordered setup for the VM. It checks for cancellation and fires the begin checkpoint, then
     * starts or probes the VM. After that it clears stale jobs found by a throwaway load, loads
     * the real disk info into the fields and starts NBD. A failure at any step propagates to the
     * caller.
     */
    @Override
    protected void onGlobalBegin( String key ) throws Throwable
    {
        if( isTraceEnabled() )
            log( key, 0, "doGlobalBegin" );
        
        // Reset so a value left from an earlier scope cannot make onGlobalEnd stop a VM this run
        // did not start.
        started = false;

        // Cancellation is checked before any VM work is done.
        if( monitor.isDestroyed() )
            throw new InterruptedException();

        notifyCheckPoint( CheckPoint.VmProcessBegin, vm.getVmId() );

        Map<String, PveApiStorage> poolStorages = sessionPool.getApiHandles();
        
        // 1.) Start a stopped VM under CPU freeze mode, otherwise query the guest agent
        QemuConfig vmCfg = vm.buildConfig( poolStorages, false, false );
        log( key, 0, "Vmcfg='" + vmCfg.toString() + "'" );
        
        // The same config set feeds both disk loads below.
        QemuDiskConfigSet diskConfigSet = vmCfg.getDiskConfigs();
        if( vm.getStatus() == PveApiQemuStatus.Stopped )
        {
            log( key, 0, "Start VM '" + vm.getVmId() + "' under CPU freeze mode" );
            
            // Each mismatched disk whose path resolves with the flag true is recorded, so
            // onGlobalEnd can resolve it again with the flag false.
            List<QemuDiskConfig> qemuDiskConfigs = diskConfigSet.findMismatchedDisks( getConnection() );

            for( QemuDiskConfig qemuDiskConfig : qemuDiskConfigs )
            {
                String devicePath = QemuDiskConfigSet.resolveDiskPath( getConnection(), qemuDiskConfig, true );
                if( devicePath == null )
                    continue;

                log( key, 0, "(Activate LVM disk '" + qemuDiskConfig.getVolumeId() + "') " + devicePath );
                activatedDisks.add( qemuDiskConfig );
            }

            // started becomes true only after this call returns, so a failed start leaves the VM
            // untouched by onGlobalEnd.
            VmStarter.startVmFrozen( getConnection(), vm.getVmId(), sessionPool.isReady(), this, getName() );
            started = true;
            Sleeper sleeper = new Sleeper();
            // The loop has no timeout. It waits every 500 ms until the session pool is active or
            // the VM reports Running, and stops when the monitor is destroyed.
            while( true )
            {
                // The wait ends when either the pool is active or the VM reports Running.
                if( sessionPool.isActive() || vm.getStatus() == PveApiQemuStatus.Running )
                    break;
                if( monitor.isDestroyed() )
                    throw new InterruptedException();
                sleeper.sleep( 500 );
            }
        }
        else
        {
            // A local agent is probed first and assigned to the field only when getVersion
            // succeeds, so a failed probe leaves freeze and thaw as no-ops.
            QemuAgent guestAgent = new QemuAgent( vm );
            String tempVersion = ObcRes.resources.getMessage( "PROXMOX_VE_QEMU_GUEST_AGENT_VERSION" );
            try
            {
                log( key, 1, tempVersion + " = '" + guestAgent.getVersion() + "'" );
                this.guestAgent = guestAgent;
            }
            catch( Throwable t )
            {
                log( key, 0, t );
                
                log( key, 1, tempVersion + " = 'Unknown'. " + t.getMessage() );
            }
        }

        if( isDebugEnabled() )
            log( key, 0, "doCleanUpStart" );
        FlagPair flagPair = new FlagPair( true, isTraceEnabled() );

        // 2.) Clean up pending block jobs and snapshots of the current disks
        Map<String, PveBackupQemuDiskInfo> tempDiskInfos = new LinkedHashMap<String, PveBackupQemuDiskInfo>();
        // This load goes into a throwaway map and leaves the field lists untouched, because it
        // serves only to find stale jobs.
        loadDiskInfo( key, "preBegin", poolStorages, diskConfigSet, null, null, tempDiskInfos, isTraceEnabled() );

        // The per-disk tasks run on one pool entry, and the finally block stops the pool even if a
        // task throws.
        PveQmpBlockManager qemuBlockClient = sessionPool.nextEntry();

        try
        {
            for( PveBackupQemuDiskInfo diskInfo : tempDiskInfos.values() )
                PveTaskRunner.runTasks( qemuBlockClient, new TaskSpec( diskInfo.getTmpPaVmExportNodeName() ), new TaskSpec( diskInfo.getTmpPaVmExportNodeName() ), flagPair );
        }
        finally
        {
            sessionPool.stop();
        }

        DefaultTask defaultTask = new DefaultTask();

        List<DiskJob> diskJobs = new LinkedList<DiskJob>();
        List<DiskSnapshot> diskSnapshots = new LinkedList<DiskSnapshot>();

        // Only disks with a snapshot target can hold leftovers; each contributes a job with no
        // bitmap targets and one snapshot to remove.
        for( PveBackupQemuDiskInfo diskInfo : tempDiskInfos.values() )
        {
            SnapshotDiskTarget target = diskInfo.getSnapshotTarget();
            if( target == null )
                continue;

            diskJobs.add( new DiskJob( target.getTmpJobName(), null ) );
            diskSnapshots.add( new DiskSnapshot( target ) );
        }

        // The same cleaner is used by cancelBlockJobs, which passes true where this call passes
        // false.
        BlockJobCleaner.cleanupBlockJobs( getConnection(), getSession(), defaultTask, diskJobs, diskSnapshots, false, monitor, flagPair );

        if( isDebugEnabled() )
            log( key, 0, "doCleanUpComplete" );

        // This load fills the fields that getDiskInfo serves for the rest of the scope.
        loadDiskInfo( key, "postBegin", poolStorages, diskConfigSet, blockInfos, namedBlockNodes, diskInfos, isDebugEnabled() );
        // getPort asks the session for a free port the first time and reuses it afterwards.
        getSession().startNbdServer( getHost(), String.valueOf( getPort() ), new FlagPair() );
        // Set only after the server has started, so a failed start makes cancelBlockJobs skip its
        // work.
        nbdActive = true;
    }

    /**
     * Teardown that keeps going past failures. The diagnostic reload and the job cancellation come
     * first, and the finally block always stops a VM started here, revisits activated disks,
     * releases the session and the connection, and fires the end checkpoint.
     */
    @Override
    protected void onGlobalEnd( String key ) throws Throwable
    {
        if( isTraceEnabled() )
            log( key, 0, "doGlobalEnd" );
        
        Map<String, PveBackupQemuDiskInfo> tempDiskInfos = new LinkedHashMap<String, PveBackupQemuDiskInfo>();
        Map<String, PveApiStorage> poolStorages = sessionPool.getApiHandles();
        // This reloads disk info into a throwaway map with logging off. The result is not used
        // further here, and a failure is logged without stopping the cleanup below.
        try
        {
            // The config is rebuilt here, so the reload reflects the VM's state at the end of the
            // backup.
            loadDiskInfo( key, "end", poolStorages, vm.buildConfig( poolStorages, false, false ).getDiskConfigs(), null, null, tempDiskInfos, false );
        }
        catch( Throwable t )
        {
            log( key, 0, t );
        }

        // The finally block runs the VM stop, the release of session and connection, and the end
        // checkpoint even if cancelBlockJobs throws.
        try
        {
            cancelBlockJobs( key );
        }
        finally
        {
            if( started )
            {
                try
                {
                    log( key, 0, "Stop vm" );
                    // If stopping fails, the error is logged and started stays true.
                    vm.stop();
                    started = false;
                }
                catch( Throwable t )
                {
                    // Ignore error
                    log( key, 0, new Exception( "Cannot stop vm", t ) );
                }

                // Each disk is handled on its own, so one failure is logged and the rest are still
                // processed.
                for( QemuDiskConfig qemuDiskConfig : activatedDisks )
                {
                    try
                    {
                        String devicePath = QemuDiskConfigSet.resolveDiskPath( getConnection(), qemuDiskConfig, false );
                        if( devicePath == null )
                            continue;

                        log( key, 0, "(De-activate LVM disk '" + qemuDiskConfig.getVolumeId() + "') " + devicePath );
                    }
                    catch( Throwable t )
                    {
                        // Ignore error
                        log( key, 0, new Exception( "Cannot de-activate LVM disk '" + qemuDiskConfig.getVolumeId() + "'", t ) );
                    }
                }

                // Cleared so a later run does not revisit these disks.
                activatedDisks.clear();
            }

            closeSession();
            closeConnection();

            notifyCheckPoint( CheckPoint.VmProcessEnd, vm.getVmId() );
        }
    }

    /**
     * Opened on first use and reused until closeConnection.
     */
    protected SshManager getConnection() throws Exception
    {
        if( connection == null )
            connection = sessionPool.openSession();
        
        return connection;
    }

    private void closeConnection()
    {
        if( connection != null )
        {
            // flush runs only when a connection had been opened through getConnection.
            sessionPool.flush();
            connection = null;
        }
    }

    /**
     * Created on first use for this VM with the monitor attached, and reused until closeSession
     * removes it from the pool.
     */
    protected PveQmpBlockManager getSession() throws Exception
    {
        if( session == null )
            session = sessionPool.createEntry( monitor, vm.getVmId(), 5, this, getName() );
        
        return session;
    }

    private void closeSession()
    {
        if( session != null )
        {
            sessionPool.removeEntry( session );
            session = null;
        }
    }

    @SneakyThrows
    protected PveBackupQemuDiskInfo getDiskInfo( String volumeId )
    {
        PveBackupQemuDiskInfo diskInfo = diskInfos.get( volumeId.toLowerCase() );
        if( diskInfo != null )
            return diskInfo;
        
        // ===================================
        // For error reporting
        // ===================================
        JSONArray pveQmpBlockInfos = new JSONArray();
        // The error text lists the devices and nodes seen by the postBegin load, so the missing
        // volume can be compared with them.
        for( QmpBlockInfo pveQmpBlockInfo : blockInfos )
            pveQmpBlockInfos.put( pveQmpBlockInfo.getJson() );
        
        JSONArray pveQmpNamedBlockNodes = new JSONArray();
        for( QmpNamedBlockNode pveQmpNamedBlockNode : namedBlockNodes )
            pveQmpNamedBlockNodes.put( pveQmpNamedBlockNode.getJson() );

        JSONObject json = new JSONObject();
        json.put( "PveQmpBlockInfo", pveQmpBlockInfos );
        json.put( "PveQmpNamedBlockNode", pveQmpNamedBlockNodes );

        throw new Exception( "Cannot find disk info for '" + volumeId + "'. Ref = '" + json.toString() + "'" );
    }

    /**
     * Logs the guest's freeze status; a failed call is retried every 5000 ms. With retryCount 24,
     * i runs from 0 to 24, giving at most 25 attempts and 24 sleeps, about 120 s. It never throws,
     * since the last failure is only logged.
     */
    protected void checkFsFreezeStatus( String key )
    {
        if( guestAgent != null )
        {
            Sleeper sleeper = new Sleeper();
            long delay = 5 * 1000;
            int retryCount = 24;
            for( int i = 0; true; i++ )
            {
                  try
                  {
                      log( key, 0, "Issued guest-agent 'fsfreeze-status' completed. Return = '" + guestAgent.getFreezeStatus() + "'" );
                      break;
                  }
                  catch( Throwable t )
                  {
                      if( i >= retryCount )
                      {
                          log( key, 0, new Exception( "Fail to issue guest-agent 'fsfreeze-status'", t ) );
                          break;
                      }
                      
                      log( key, 0, new Exception( "Fail to issue guest-agent 'fsfreeze-status'. Retry after '" + delay + "' ms", t ) );
                      sleeper.sleep( delay );
                  }
              }
        }
    }

    /**
     * Uses the same 25-attempt retry as the status check. The freeze checkpoint fires before the
     * first attempt, so it fires even if every attempt fails.
     */
    protected void freezeGuestFs( String key )
    {
        if( guestAgent != null )
        {
            notifyCheckPoint( CheckPoint.VmProcessFsFreeze, vm.getVmId() );
            
            Sleeper sleeper = new Sleeper();
            long delay = 5 * 1000;
            int retryCount = 24;
            for( int i = 0; true; i++ )
            {
                try
                {
                    log( key, 0, "Issued guest-agent 'fsfreeze-freeze' completed. Return = '" + guestAgent.freezeFilesystem() + "'" );
                    break;
                }
                catch( Throwable t )
                {
                    if( i >= retryCount )
                    {
                        log( key, 0, new Exception( "Fail to issue guest-agent 'fsfreeze-freeze'", t ) );
                        break;
                    }
                    
                    log( key, 0, new Exception( "Fail to issue guest-agent 'fsfreeze-freeze'. Retry after '" + delay + "' ms", t ) );
                    sleeper.sleep( delay );
                }
            }
        }
    }

    /**
     * Uses the same 25-attempt retry, but the thaw checkpoint fires only after a successful call.
     */
    protected void thawGuestFs( String key )
    {
        if( guestAgent != null )
        {
            Sleeper sleeper = new Sleeper();
            long delay = 5 * 1000;
            int retryCount = 24;
            for( int i = 0; true; i++ )
            {
                  try
                  {
                      log( key, 0, "Issued guest-agent 'fsfreeze-thaw' completed. Return = '" + guestAgent.thawFilesystem() + "'" );
                      notifyCheckPoint( CheckPoint.VmProcessFsThaw, vm.getVmId() );
                      break;
                  }
                  catch( Throwable t )
                  {
                      if( i >= retryCount )
                      {
                          log( key, 0, new Exception( "Fail to issue guest-agent 'fsfreeze-thaw'", t ) );
                          break;
                      }
                      
                      log( key, 0, new Exception( "Fail to issue guest-agent 'fsfreeze-thaw'. Retry after '" + delay + "' ms", t ) );
                      sleeper.sleep( delay );
                  }
              }
        }
    }

    /**
     * Locks the list itself, so threads may register jobs while the scope is active.
     */
    protected void addJob( PveJob job )
    {
        synchronized( this.jobs )
        {
            this.jobs.add( job );
        }
    }

    protected String getHost()
    {
        return "localhost";
    }

    /**
     * The first call with no port picks a free one through the session; later calls return the
     * cached value.
     */
    protected int getPort() throws Exception
    {
        if( this.port <= 0 )
            this.port = getSession().findFreePort();
        
        return this.port;
    }

    /**
     * Does nothing unless NBD was started. It builds one cleanup job per snapshot job, with bitmap
     * removals attached, and adds snapshot removal for the finished ones. The cleaner reports
     * results through the callbacks.
     */
    private void cancelBlockJobs( String key ) throws Throwable
    {
        if( !nbdActive )
            return;

        // Success of the cleanup marks NBD as stopped; a failure is only logged, so nbdActive
        // stays true.
        DefaultTask defaultTask = new DefaultTask()
        {
            @Override
            public void onSuccess( String remark )
            {
                nbdActive = false;
            }

            @Override
            public void onFailure( Throwable t )
            {
                QemuBackupControl.this.log( key, 0, new Exception( "Cannot stop NBD service", t ) );
            }
        };

        List<DiskJob> diskJobs = new LinkedList<DiskJob>();

        // Jobs that are not SnapshotDiskTarget are ignored. Each snapshot job yields one removal
        // target per listed bitmap, on the job's bitmap node.
        for( PveJob job : this.jobs )
        {
            SnapshotDiskTarget target;
            List<DiskTarget> diskTargets = new LinkedList<DiskTarget>();

            if( !( job instanceof SnapshotDiskTarget ) )
                continue;

            target = ( SnapshotDiskTarget )job;
            for( String bitmapName : target.getBitmapsToRemove() )
            {
                log( key, 0, "Remove reference bitmap '" + bitmapName + "' (" + target.getBitmapType() + ")" );

                diskTargets.add( new VmDiskTarget( bitmapName, target.getBitmapNodeName(), target.getBitmapType() )
                {
                    @Override
                    public void onFailure( Throwable t )
                    {
                        QemuBackupControl.this.log( key, 0, new Exception( "Cannot remove reference bitmap '" + targetName + "' (" + targetType + ")", t ) );
                    }
                } );
            }

            diskJobs.add( new DiskJob( target.getTmpJobName(), diskTargets )
            {
                @Override
                public void onFailure( Throwable t )
                {
                    QemuBackupControl.this.log( key, 0, new Exception( "Cannot cancel block job '" + diskName + "'", t ) );
                }
            } );
        }

        List<DiskSnapshot> diskSnapshots = new LinkedList<DiskSnapshot>();

        // Only snapshot jobs whose isDone is true have a snapshot queued for removal.
        for( PveJob job : this.jobs )
        {
            if( !( job instanceof SnapshotDiskTarget ) )
                continue;

            SnapshotDiskTarget snapshotDiskTgt = ( SnapshotDiskTarget )job;
            if( snapshotDiskTgt.isDone() )
            {
                diskSnapshots.add( new DiskSnapshot( snapshotDiskTgt )
                {
                    @Override
                    public void onStart()
                    {
                        // The start message is built from the snapshot name and VM id and logged
                        // at level 1; the outcome remark is logged at level 0.
                        String message = ObxResources.resources.getMessage( "VMWARE_RESTORE_REMOVING_SNAPSHOT", this.snapshotName, QemuBackupControl.this.vm.getVmId() );
                        
                        QemuBackupControl.this.log( key, 1, message );
                    }

                    @Override
                    public void onSuccess( String remark )
                    {
                        QemuBackupControl.this.log( key, 0, remark );
                    }
                } );
            }
        }

        BlockJobCleaner.cleanupBlockJobs( getConnection(), getSession(), defaultTask, diskJobs, diskSnapshots, true, monitor, new FlagPair() );
    }
}
