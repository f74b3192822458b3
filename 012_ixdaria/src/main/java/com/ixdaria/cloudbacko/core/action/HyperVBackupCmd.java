/*
 * Runs a Hyper-V backup as a VSS-based file backup command. It opens a Hyper-V session, or takes
 * over the one already held by the shared task factory. It then builds a tree of virtual nodes
 * (host, VMs, VM files, cluster resources, VHD Set folders), keyed by parent path, and hands that
 * tree to the uploader. The shared taskFactory is the common state: most steps lock on it, and it
 * carries the Hyper-V manager, cached file list, component map, upload VM names and VHD Set
 * folders between commands that share it. Multi-host sets run one child VM command per selected
 * source; other sets use the superclass watcher backup.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.afc.lotus.LotusException;
import com.ixdaria.afc.microsoft.ClusterGroup;
import com.ixdaria.afc.microsoft.ClusterResource;
import com.ixdaria.afc.microsoft.ExchangeException;
import com.ixdaria.afc.microsoft.HyperVSessionException;
import com.ixdaria.afc.microsoft.MSHyperVManager;
import com.ixdaria.afc.microsoft.MSVMManager;
import com.ixdaria.afc.microsoft.SqlServerException;
import com.ixdaria.afc.microsoft.VssComponent;
import com.ixdaria.afc.microsoft.WindowsVirtualization;
import com.ixdaria.afc.microsoft.exchange.mapi.ExchangeLocalizedException;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.ManagedTask;
import com.ixdaria.afc.vmware.vddk.VddkException;
import com.ixdaria.afc.vssdatabase.VSSDatabaseException;
import com.ixdaria.afc.vssdatabase.VssDatabase;
import com.ixdaria.afc.vssdatabase.VssEvent;
import com.ixdaria.afc.vssdatabase.VssSession;
import com.ixdaria.ani.util.FullPath;
import com.ixdaria.ani.util.SelectedPath;
import com.ixdaria.cbs.Base64Codec;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.sharepoint.EventListener2;
import com.ixdaria.sharepoint.LogEntry;
import com.ixdaria.sharepoint.ServiceException2;
import com.ixdaria.sharepoint.AppException;
import com.ixdaria.sharepoint.Messages;
import com.ixdaria.sharepoint.HyperVBackupManager;
import com.ixdaria.sharepoint.HyperVFileFilter;
import com.ixdaria.sharepoint.CbtDeltaBackup;
import com.ixdaria.sharepoint.BasicHotUpload;
import com.ixdaria.sharepoint.ShadowProtectNotInstalledException;
import com.ixdaria.sharepoint.ShadowProtectException2;
import com.ixdaria.sharepoint.CloudServiceException;
import com.ixdaria.afc.util.ExceptionUtil;
import com.ixdaria.sharepoint.Messages2;
import com.ixdaria.sharepoint.BackupSetUtil;
import com.ixdaria.sharepoint.PrepareResult;
import com.ixdaria.sharepoint.CloudOperationException;
import com.ixdaria.sharepoint.BackupFileLocal;
import com.ixdaria.obx.core.backup.file.BackupException;
import com.ixdaria.sharepoint.OsUtil;
import com.ixdaria.sharepoint.SystemInfo;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.file.FileBackupException;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadSession;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadTask;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadWatcher;
import com.ixdaria.obx.core.backup.hotUpload.ManualUploadTask;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.SelectedSource;

import java.io.File;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Also implements ManagedTask, so cancel() stops the superclass work first and then shuts down the
 * Hyper-V helper.
 */
class HyperVBackupCmd extends AbstractVssBackupFileCmd implements ManagedTask
{
	/**
	 * True only when the system property is set to "true" in any letter case; an absent property
	 * or any other value gives false. It is read once, when the class loads.
	 */
	public static final boolean vssDisabled                  = "true".equalsIgnoreCase( System.getProperty( "com.ixdaria.cloudbacko.core.bset.msvm.2012.vss.disable" ) );

	/**
	 * The superclass backupHelper cast to HyperVBackupManager, assigned only in initBackupSession
	 * and restoreBackupSession. Before that it is null, and of the methods here only
	 * getUploadVmNames checks for that.
	 */
	protected HyperVBackupManager hyperVHelper;
	/**
	 * Progress listener added to the logger in prepareBackup. It is removed in finishBackup, or in
	 * checkAndRun when the session is no longer active. Locals with the same name in other methods
	 * hold the helper's VssEvent instead.
	 */
	protected EventListener2 vssCallback                     = new ProgressListener( this );

	/**
	 * Instance GUIDs of components picked in generateFileList, or the factory's list when the
	 * cached list is reused; read by uploadBackupFiles and checkClusterVms.
	 */
	private ArrayList uploadVmNames                          = new ArrayList();
	/**
	 * Distinct parent folders of VHD Set files, added once each in generateFileList and reported
	 * by listFileNames.
	 */
	private ArrayList vhdSetFiles                            = new ArrayList();
	
	/**
	 * Maps a parent path to an ArrayList of BackupFileLocal child nodes; the server node sits
	 * under the key "". It is null until generateFileList runs, and a new map is made on each run.
	 */
	protected HashMap fileListMap                            = null;
	
	public HyperVBackupCmd( BackupSet cfgBackup, String jobType, String appVer, BackupTimestamp settings, String sWD, BackupTaskFactory taskFactory, AbstractDestination abstractDestination )
	{
		super( cfgBackup, jobType, appVer, settings, sWD, taskFactory, abstractDestination );
	}
	
	@Override
	protected void onPrepare()
	{
		// Null or empty becomes DATABASE; DATABASE, INCREMENTAL and NOTDEFINED are kept as they
		// are. Any other value, for example "DIFFERENTIAL", is replaced with DATABASE through
		// setBackupType with the flag true.
		if( backupType == null || "".equals( backupType ) )
		{
			backupType = "DATABASE";
		}
		else if( "DATABASE".equals( backupType ) || "INCREMENTAL".equals( backupType ) || "NOTDEFINED".equals( backupType ) )
		{
		}
		else
		{
			setBackupType( "DATABASE", true );
		}
	}
	
	/**
	 * Returns hostCmd only when it is a VMwareHostBackupCmd; for any other type, or a null
	 * hostCmd, instanceof is false and null is returned, so callers must check for null.
	 */
	protected VMwareHostBackupCmd getVmwareHostCmd()
	{
		if( hostCmd instanceof VMwareHostBackupCmd )
		{
			return ( VMwareHostBackupCmd ) hostCmd;
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * Prepare for the backup to be performed  
	 * @return The result object which contains error message if any. 
	 * @throws LotusException Error with Lotus
	 * @throws CloudServiceException Error with Cloud Service
	 * @throws IOException I/O error.
	 * @throws SQLException in case of DB error.
	 */
	@Override
	protected PrepareResult prepare() throws LotusException, CloudServiceException, IOException, SQLException
	{		
		// The Hyper-V session is started only after the superclass preparation succeeds; a failed
		// result is returned unchanged without starting anything.
		PrepareResult pf = super.prepare();
		if ( !pf.success )
		{
			return pf;
		}

		startBackupSession();

		return pf;
	}

	protected MSHyperVManager getMsHyperVManager()
	{
		// Delegates to the helper, so it fails with a NullPointerException until initBackupSession
		// has assigned hyperVHelper.
		return hyperVHelper.getHyperVManager();
	}

	protected void setVssSession( MSHyperVManager vs )
	{
		// Replaces the manager held by the helper; runVssBackup uses it to take over the manager
		// stored in the task factory.
		hyperVHelper.setHyperVManager( vs );
	}

	@Override
	protected VssDatabase getVssDatabase()
	{
		return hyperVHelper.getVssDatabase();
	}

	/**
	 * Empty override: messages routed here are dropped.
	 */
	@Override
	protected void logMessage( String message )
	{
	}

	@Override
	protected List newSourceList( com.ixdaria.obx.cxp.cloud.BackupSet cloudBackupSet )
	{
		// Returns an empty list with capacity 1 and does not read the cloud backup set;
		// runVssBackup puts the sources on the helper instead.
		return new ArrayList( 1 );
	}

	@Override
	protected void initUploader( boolean bFollowLink )
	{
		// The filter gets the helper, the delta backup and the VMware host command (possibly
		// null). bFollowLink is not read in this override.
		fileFilter = new HyperVFileFilter( ( BackupSet ) backupSet, jobContext, logger, deltaBackup, hyperVHelper, getVmwareHostCmd(), jobSetting, workingDir );
	}

	@Override
	protected void prepareBackup() throws VSSDatabaseException, IOException, InterruptedException
	{
		// Locking on taskFactory keeps session setup from interleaving with other commands that
		// share the factory. The helper listener is unregistered in finally even when runVssBackup
		// throws; the logger listener stays until finishBackup or checkAndRun.
		synchronized ( taskFactory )
		{
			logger.addListener( vssCallback );
			VssEventListener listener = new VssEventListener( this );
			hyperVHelper.registerListener( listener );
			VssEvent vssCallback = hyperVHelper.getVssEvent();
			try
			{
				runVssBackup( vssCallback );				
			}
			finally
			{
				hyperVHelper.unregisterListener( listener );
			}
		}
	}

	@Override
	protected void runVssBackup( VssEvent vssCallback ) throws VSSDatabaseException, IOException, InterruptedException
    {
		// The sources are the selected sources that pass filterAccessibleSources, plus the server
		// root. The Java literal "\\\\" is two backslashes, so the root is built from a UNC-style
		// string such as \\HOST.
		ArrayList sources = filterAccessibleSources( new ArrayList( backupSet.getSelectedSourceKeyList() ) );
		String root = hyperVHelper.getServerPath( "\\\\" + hyperVHelper.getHostName( "" ), true );
		sources.add( new SelectedSource( root ) );
		hyperVHelper.setSelectedSources( sources );
		
		try
		{
			// When the job is already started in the shared factory, this command takes over the
			// Hyper-V manager already held there instead of opening a second session.
			if ( taskFactory.isStarted( jobSetting.getID() ) )
			{
				setVssSession( ( MSHyperVManager ) taskFactory.getHyperVManager() );
				return;
			}
			
			// When aborted, no session is started, but the current manager is still stored in the
			// factory below.
			if ( !isAborted() )
			{
				try
				{
					hyperVHelper.startSession();
					hyperVHelper.setApplicationVersion( this.backupSet.getApplicationVersion() );
					hyperVHelper.configure( vssOption, backupType );
				}
				catch ( HyperVSessionException b )
				{
					// Rethrown unchanged so the outer catch can retry on a passive node. Any other
					// exception is logged as CANNOT_START_VSS and then rethrown.
					throw b;
				}
				catch ( Exception e )
				{
					logError( ( Object ) Messages.bundle.getMessage( "CANNOT_START_VSS", e.getMessage() ) );
					throw e;
				}
			}

			// Publishing the manager lets later commands with the same job ID take it over at the
			// isStarted check above.
			taskFactory.setHyperVManager( getMsHyperVManager() );
		}
		catch ( HyperVSessionException b )
		{
			// On a passive node the snapshot directory becomes the base directory, the factory is
			// reset, and the whole method runs again, rebuilding the source list. On an active
			// node the session error goes to the caller.
			if ( hyperVHelper.isPassive() )
			{
	            hyperVHelper.setBaseDir( snapshotDir );
	            taskFactory.reset();
	            runVssBackup( vssCallback );			
			}
			else
			{
				throw b;
			}
		}
    }

	@Override
	protected HotUploadTask createUploadManager()
	{
		// Passes the current fileListMap, which is null until generateFileList has run.
		BasicHotUpload manager = new BasicHotUpload( ( BackupSet ) backupSet, logger, workingDir, snapshotDir, isHyperVEnabled() );
		manager.setFileListMap( fileListMap );
		return manager;
	}
	
	@Override
	protected void uploadBackupFiles() throws VSSDatabaseException, ServiceException2, AppException, CloudOperationException, FileBackupException, IOException, ClassNotFoundException, IllegalAccessException, InstantiationException, InterruptedException, SQLException
	{
		// Multi-host sets skip the context refresh here.
		if ( !backupSet.isMultipleHostBackupSet() )
		{
			backupFileContext.refresh();
		}
		// Must run before the host upload below, because it fills uploadVmNames and stores the
		// file list and component map in the factory.
		generateFileList();
		
		// Local variable that shadows the hostCmd field, holding it only when it is a VMware host
		// command.
		VMwareHostBackupCmd hostCmd = getVmwareHostCmd();
		if ( hostCmd != null )
		{
			synchronized ( taskFactory )
			{
				// Host upload items are built only when the factory holds a file list, under the
				// same lock that guards the list.
				if ( taskFactory.hasFileList() )
				{
					ArrayList lUpItemVM = new ArrayList();
					ArrayList lUpItemRes = new ArrayList();					
					HashMap lComponents = taskFactory.getComponentMap();
					for ( int i = 0; i < uploadVmNames.size(); i++ )
					{
						String comName = ( String ) uploadVmNames.get( i );
						// Only GUID-named components become VM upload items; other names in
						// uploadVmNames are skipped.
						if ( !VssComponent.isGuid( comName ) )
						{
							continue;
						}
						
						VssComponent com = ( VssComponent ) lComponents.get( comName );
						// In a cluster backup, VMs not active on this node are left out here,
						// although generateFileList still put them in uploadVmNames.
						if ( hyperVHelper.isClusterBackup() && !hyperVHelper.isActiveInCluster( comName ) )
						{
							continue;
						}
						
						lUpItemVM.add( hostCmd.toUploadItem( com ) );
					}
					
					// VMs in cluster groups not owned by this node are sent as resource items, and
					// only when their virtualization path is selected in the backup set.
					Iterator igroups = hyperVHelper.getNonOwnedGroups().iterator();
					while ( igroups.hasNext() )
					{
						ClusterGroup group = ( ClusterGroup ) igroups.next();
						WindowsVirtualization virtualization = hyperVHelper.getVirtualization( group );
						
						if ( !backupSet.isSelected( new SelectedPath( virtualization.getPath() ) ) )
						{
							continue;
						}
						
						lUpItemRes.add( hostCmd.toUploadItem( virtualization ) );
					}
					
					// Both lists go to the host command in one call, even if both are empty.
					hostCmd.uploadItems( lUpItemVM, lUpItemRes );
				}
			}
			
			// The logger is set whether or not the factory held a file list.
			hostCmd.setLogger( logger );
		}

		super.uploadBackupFiles();
	}
	
	private void generateFileList() throws IOException, InterruptedException
	{
		// The whole build runs under the factory lock, so the cache check, the reads and the
		// writes of the shared lists cannot interleave with another command on the same factory.
		synchronized( taskFactory )
		{
			if ( MSVMManager.debug )
			{
				logger.debug( "[BackupHyperVCmd.generateFileList] start" );
			}
			VssEventListener listener = new VssEventListener( this );
			hyperVHelper.registerListener( listener );
			VssEvent vssCallback = hyperVHelper.getVssEvent();
			if ( backupSet.isMultipleHostBackupSet() )
			{
				hyperVHelper.getSelectedSources();
			}
			
			// A new map for every run; nodes from an earlier run of this command are dropped.
			fileListMap = new HashMap();
			
			try
			{
				// Returning here skips the inner finally, so no XML nodes are written; the outer
				// finally still unregisters the listener.
				if ( isAborted() )
				{
					return;
				}
				
				// The root's sub path is both the server node's path and the parent key under
				// which every VM node is stored.
				WindowsVirtualization rootVM = hyperVHelper.getVirtualizationRoot();
				String nodePathOfRootVM_mirror = rootVM.getSubPath(); 

				HashMap lComponents = null;
				try
				{
					// When hasCachedFileList() is true, the list built by an earlier command on
					// the same task factory is reused instead of asking Hyper-V again; if nothing
					// was stored, the method returns with an empty map.
					if ( hasCachedFileList() )
					{
						if ( MSVMManager.debug )
						{
							logger.debug( "[BackupHyperVCmd.generateFileList] get previously generated file list" );
						}
						
						// A null cached map leaves fileListMap empty; lComponents is still null,
						// so writeXmlFiles in the finally returns at once.
						if( taskFactory.getFileListMap() == null )
						{
							if ( MSVMManager.debug )
							{
								logger.debug( "[BackupHyperVCmd.generateFileList] no local files in previously generated file list" );
							}
							return;
						}
						
						// Each cached list is rebuilt with copy() of every node, so later
						// additions by this command go into new lists and not into the factory's.
						Iterator iResumeEntries = taskFactory.getFileListMap().entrySet().iterator();
						while ( iResumeEntries.hasNext() )
						{
							Map.Entry entry = ( Map.Entry ) iResumeEntries.next();
							String path = ( String ) entry.getKey();
							ArrayList arrayList = ( ArrayList ) entry.getValue();
							ArrayList lNewList = new ArrayList( arrayList.size() );
							for ( int i = 0; i < arrayList.size(); i++ )
							{
								BackupFileLocal bfi = ( BackupFileLocal ) arrayList.get( i );
								lNewList.add( bfi.copy() );
							}
							
							fileListMap.put( path, lNewList );
						}

						// This return still runs the inner finally, which writes the XML nodes
						// using the factory's component map.
						lComponents = taskFactory.getComponentMap();
						uploadVmNames = taskFactory.getUploadVmNames();
						vhdSetFiles = taskFactory.getVhdSetFiles();
						return;
					}

					if ( MSVMManager.debug )
					{
						logger.debug( "[BackupHyperVCmd.generateFileList] start get backup component list" );
					}
					lComponents = hyperVHelper.getBackupComponents();
					// No components means no nodes at all, not even the server node; the finally's
					// writeXmlFiles returns on the empty map.
					if ( lComponents.isEmpty() )
					{
						if ( MSVMManager.debug )
						{
							logger.debug( "[BackupHyperVCmd.generateFileList] no backup components" );
						}
						return;
					}
					if ( MSVMManager.debug )
					{
						logger.debug( "[BackupHyperVCmd.generateFileList] total backup component: " + lComponents.size() );
					}
					
					// These stay 0 and empty throughout this method; they are reset for each
					// component and passed as kind and tags to every node except VM nodes, which
					// use kind 2.
					int nType = 0;
					String sFileName = "";
					String ownerType = "";

					// add Windows Virtualization as the first node
					BackupFileLocal n = new BackupFileLocal( "T", "", nodePathOfRootVM_mirror, "0", -1, "", false, "", 0, 0, "", -1, -1, "", "", "", "", "", "", "", "", "", "", "", rootVM.getHostName(), Long.toString( 0 ), "", "", nodePathOfRootVM_mirror, "" );
					n.setKind( ( byte ) nType );
					n.setPrimaryTag( sFileName );
					n.setSecondaryTag( ownerType );
					n.setDirFlag( ( byte ) 1 );
					addFileNode( fileListMap, "", n );
					if ( MSVMManager.debug )
					{
						logger.debug( "[BackupHyperVCmd.generateFileList] add server node " + nodePathOfRootVM_mirror );
					}

					for ( Map.Entry entry : ( Set<Map.Entry> ) lComponents.entrySet() )
					{
						VssComponent cm = ( VssComponent ) entry.getValue();
						String InstanceIDGUID = cm.getId();
						String vmDisplayName = cm.getName();
						nType = 0;
						sFileName = "";
						ownerType = "";
						// Each VM node's path is the root path resolved with the component's
						// instance GUID.
						String nodePathOfVM_mirror = hyperVHelper.resolvePath(nodePathOfRootVM_mirror, InstanceIDGUID);
						
						// The cluster group name replaces the display name when the VM is
						// clustered, and the group is stored in the component as Base64 of its
						// bytes; unclustered components get an empty group string.
						ClusterGroup vmgroup = hyperVHelper.getClusterGroup(InstanceIDGUID);
						String vmName = ( vmgroup == null ) ? vmDisplayName : vmgroup.getName();
						cm.setGroup( ( vmgroup == null ) ? "" : Base64Codec.encode(vmgroup.toBytes()));
						
						// Active components are flagged as containing VHD Set files.
						if ( hyperVHelper.isComponentActive( InstanceIDGUID ) )
						{
							cm.setContainsVhdSetFiles( true );
						}
						
						if ( MSVMManager.debug )
						{
							logger.debug( "[BackupHyperVCmd.generateFileList] backup component: " + nodePathOfVM_mirror + " (display: " + vmName + ")" );
						}
						
						// Excluded components are skipped only in cluster backups and before being
						// added to uploadVmNames; in a standalone backup they are processed like
						// any VM.
						if ( MSVMManager.isExcludedComponent( vmDisplayName ) && hyperVHelper.isClusterBackup() )
						{
							if ( MSVMManager.debug )
							{
								logger.debug( "[BackupHyperVCmd.generateFileList] skip upload default config component for cluster backup set" );
							}							
							continue;
						}
						
						if ( MSVMManager.debug )
						{
							logger.debug( "[BackupHyperVCmd.generateFileList] add as upload VM: " + InstanceIDGUID );
						}
						// Appended before the cluster-activity check, so VMs inactive on this node
						// stay in the list but get no nodes.
						uploadVmNames.add( InstanceIDGUID );
						
						if ( hyperVHelper.isClusterBackup() && !hyperVHelper.isActiveInCluster( InstanceIDGUID ) )
						{
							if ( MSVMManager.debug )
							{
								logger.debug( "[BackupHyperVCmd.generateFileList] skip inactive VM in cluster: " + InstanceIDGUID );
							}
							
							continue;
						}

						try
						{
							// A null file list skips the VM and its cluster resources. An
							// ExchangeException is logged as a failure and also skips the VM. Any
							// other exception is logged as an error, and cluster resources are
							// still added.
							ArrayList files = hyperVHelper.collectFiles( cm, workingDir );
							if ( files == null )
							{
								if ( MSVMManager.debug )
								{
									logger.debug( "[BackupHyperVCmd.generateFileList] no file list for VM: " + InstanceIDGUID );
								}
								
								continue;
							}
							else
							{
								if ( MSVMManager.debug )
								{
									logger.debug( "[BackupHyperVCmd.generateFileList] get file list for VM: " + InstanceIDGUID );
								}
							}

							// The component's XML is stored in the VM node, and the VM name goes
							// into its own slot.
							String type = cm.toXml();
							// add each component as the next node
							BackupFileLocal n1 = new BackupFileLocal( "T", "", nodePathOfVM_mirror, "0", -1, "", false, "", 0, 0, "", -1, -1, "", vmDisplayName, "", "", "", "", "", "", "", "", type, "VM_TYPE", Long.toString( 0 ), "", vmName, nodePathOfVM_mirror, "" );
							n1.setKind( ( byte ) 2 );
							n1.setPrimaryTag( sFileName );
							n1.setSecondaryTag( ownerType );
							n1.setDirFlag( ( byte ) 1 );
							// An owned VM node gets its own path as owner type; otherwise it gets
							// ROOT, because isRootNode returns true for every path in this class.
							if ( isVmOwned( nodePathOfVM_mirror ) )
							{
								n1.setOwnerType( nodePathOfVM_mirror );
							}
							else if ( isRootNode( nodePathOfVM_mirror ) )
							{
								n1.setOwnerType( "ROOT" );
							}
							if ( MSVMManager.debug )
							{
								logger.debug( "[BackupHyperVCmd.generateFileList] add VM node " + InstanceIDGUID + " to server " + nodePathOfRootVM_mirror );
							}
							addFileNode( fileListMap, nodePathOfRootVM_mirror, n1 );
							
							for ( int i = 0; i < files.size(); i++ )
							{
								BackupFileLocal bfi = ( ( BackupFileLocal ) files.get( i ) ).copy();

								String fileName = bfi.getFileName();
								// A file is renamed only when both the node and the helper ask for
								// it: "_" and the safe form of the display name are appended, so a
								// file name F with display name D becomes F + "_" + toSafeName(D).
								if ( bfi.needsRename() && hyperVHelper.needsRename( bfi ) )
								{
									String displayName = bfi.getDisplayName();
									fileName += "_" + HyperVBackupManager.toSafeName( displayName );
									bfi.setFileName( fileName );
								}
								// uploadParent first makes folder nodes for each level between the
								// VM folder and the file's folder; then the file goes under that
								// folder.
								String lastFolder = FileUtil.getParentPath( fileName );
								String parentFolder = FileUtil.getParentPath( fileName );
								uploadParent( parentFolder, nodePathOfVM_mirror );
								if ( MSVMManager.debug )
								{
									logger.debug( "[BackupHyperVCmd.generateFileList] add file for VM " + InstanceIDGUID + ": " + fileName );
								}
								addFileNode( fileListMap, lastFolder, bfi );
							}
						}
						catch ( ExchangeException e )
						{
							vssCallback.logFailure( Messages2.bundle.getMessage( "MSG_WITH_REASON", Messages.bundle.getMessage( "FAILED_TO_BACKUP_VM", vmName ), e.getMessage() ) );
							continue;
						}
						catch ( Exception e )
						{
							vssCallback.logError( e.getMessage() );
						}

						// add cluster resources
						Collection resources = hyperVHelper.getClusterResources( "Microsoft Windows Virtualization" + File.separator + nodePathOfVM_mirror );
						if ( resources != null && resources.size() > 0 )
						{
							// A "Resource" folder node is created under the VM node only when at
							// least one resource exists.
							String restorePath = nodePathOfVM_mirror + File.separator + "Resource";
							BackupFileLocal clusterResourceDir = new BackupFileLocal( "T", "", restorePath, "0", -1, "", false, "", 0, 0, "", -1, -1, "", "", "", "", "", "", "", "", "", "", "", "VM_RESOURCE_TYPE", Long.toString( 0 ), "", "", restorePath, "" );
							clusterResourceDir.setKind( ( byte ) nType );
							clusterResourceDir.setPrimaryTag( sFileName );
							clusterResourceDir.setSecondaryTag( ownerType );
							clusterResourceDir.setDirFlag( ( byte ) 1 );
							
							if ( MSVMManager.debug )
							{
								logger.debug( "[BackupHyperVCmd.generateFileList] add cluster resource dir for VM " + InstanceIDGUID + ": " + nodePathOfVM_mirror );
							}
							addFileNode( fileListMap, nodePathOfVM_mirror, clusterResourceDir );
							
							Iterator iResources = resources.iterator();
							while ( iResources.hasNext() )
							{
								ClusterResource cr = ( ClusterResource ) iResources.next();
								// A Physical Disk resource with no dwSignature property gets a
								// warning and no node; other resources are always added.
								if ( "Physical Disk".equals( cr.getType() ) && ( String ) cr.getProperties().get( "dwSignature" ) == null )
								{
									vssCallback.logWarning( Messages.bundle.getMessage( "CLUSTER_DISK_NOT_FOUND", cr.getName() ) );
									continue;
								}
								
								String resource = restorePath + File.separator + cr.getFullName();
								// The resource is stored as Base64 of its bytes, and its resource
								// type is used as the node's type name.
								BackupFileLocal crr = new BackupFileLocal( "T", "", resource, "0", -1, "", false, "", 0, 0, "", -1, -1, "", vmDisplayName, "", "", "", "", "", "", "", "", Base64Codec.encode( cr.toBytes() ), cr.getType(), Long.toString( 0 ), "", "", resource, "" );
								crr.setKind( ( byte ) nType );
								crr.setPrimaryTag( sFileName );
								crr.setSecondaryTag( ownerType );
								crr.setDirFlag( ( byte ) 1 );
								
								if ( MSVMManager.debug )
								{
									logger.debug( "[BackupHyperVCmd.generateFileList] add cluster resource file for VM " + InstanceIDGUID + ": " + resource );
								}
								addFileNode( fileListMap, restorePath, crr );
							}
						}
						else
						{
							if ( MSVMManager.debug )
							{
								logger.debug( "[BackupHyperVCmd.generateFileList] no cluster resource for VM " + InstanceIDGUID );
							}
						}
					}
					
					// VHD Set files are listed once, after all VMs. uploadParent gets an empty VM
					// folder, so the folder chain is built up to the top of the tree.
					Collection vhdSets = hyperVHelper.listVhdSetFiles( vssOption, backupType );
					if ( vhdSets != null )
					{
						Iterator iFiles = vhdSets.iterator();
						while( iFiles.hasNext() )
						{
							BackupFileLocal bfi = ( ( BackupFileLocal ) iFiles.next() ).copy();
							String sFolderImage = FileUtil.getParentPath( bfi.getFileName() );
							uploadParent( sFolderImage, "" );
							if ( !vhdSetFiles.contains( sFolderImage ) )
							{
								vhdSetFiles.add( sFolderImage );
							}
							if ( MSVMManager.debug )
							{
								logger.debug( "[BackupHyperVCmd.generateFileList] add VHDSet files: " + bfi.getFileName() );
							}
							addFileNode( fileListMap, sFolderImage, bfi );
						}
					}
					else
					{
						if ( MSVMManager.debug )
						{
							logger.debug( "[BackupHyperVCmd.generateFileList] no VHDSet files" );
						}
					}
					
					// HashMap.clone is shallow: the factory gets new maps that share the same
					// lists and nodes. addFileNode replaces lists instead of changing them, so
					// later additions here do not reach the factory's lists.
					HashMap lFileList = ( HashMap ) fileListMap.clone();
					taskFactory.setFileListMap( lFileList );
					lComponents = ( HashMap ) lComponents.clone();
					taskFactory.setComponentMap( lComponents );
					// The two lists are stored in the factory as they are, with no clone.
					taskFactory.setUploadVmNames( uploadVmNames );
					taskFactory.setVhdSetFiles( vhdSetFiles );
					if ( MSVMManager.debug )
					{
						logger.debug( "[BackupHyperVCmd.generateFileList] finalize file list:" );
						Iterator iEntries = taskFactory.getFileListMap().entrySet().iterator();
						while ( iEntries.hasNext() )
						{
							Map.Entry entry = ( Map.Entry ) iEntries.next();
							String key = ( String ) entry.getKey();
							ArrayList nodes = ( ArrayList ) entry.getValue();
							for ( int i = 0; i < nodes.size(); i++ )
							{
								logger.debug( "[BackupHyperVCmd.generateFileList] >> " + key + ": " + ( ( BackupFileLocal ) nodes.get( i ) ).getFileName() );
							}
						}
					}
				}
				finally
				{
					// Runs on every exit from the inner try, including the cached-list and
					// empty-component returns and any exception.
					writeXmlFiles( nodePathOfRootVM_mirror, lComponents );
				}
			}
			finally
			{
				// Unregisters the listener on every path, including the abort return.
				hyperVHelper.unregisterListener( listener );
			}
		}
	}

	/**
	 * Writes nothing when there are no components. Otherwise it deletes any stale components.xml
	 * and writers.xml in the working directory and gives their absolute paths to the helper. Each
	 * existing file is then added as a node under every child of the node keyed by s (the server
	 * path, so the VM nodes). A file absent after the helper calls gets no nodes.
	 */
	protected void writeXmlFiles( String s, HashMap lComponents ) throws IOException
	{
		if ( lComponents == null || lComponents.isEmpty() )
		{
			return;
		}
		File componentsXmlFile = new File( workingDir, "components.xml" );
		File writerXmlFile = new File( workingDir, "writers.xml" );
		if ( componentsXmlFile.exists() )
		{
			componentsXmlFile.delete();
		}
		if ( writerXmlFile.exists() )
		{
			writerXmlFile.delete();
		}
		hyperVHelper.setComponentXml( componentsXmlFile.getAbsolutePath() );
		hyperVHelper.setWriterXml( writerXmlFile.getAbsolutePath() );

		ArrayList list = ( ArrayList ) fileListMap.get( s );
		if ( list != null )
		{
			for ( int i = 0; i < list.size(); i++ )
			{
				BackupFileLocal n = ( BackupFileLocal ) list.get( i );
				if ( componentsXmlFile.exists() )
				{
					// The node path is the child's path resolved with the file name, so every VM
					// node gets its own components.xml and writers.xml entries that point to the
					// same local file.
					String compPath = hyperVHelper.resolvePath( n.getFileName(), "components.xml" );
					BackupFileLocal nCompXml = createFileNode( componentsXmlFile, compPath, "", "COMPONENT_XML_TYPE" );
					addFileNode( fileListMap, n.getFileName(), nCompXml );
				}
				if ( writerXmlFile.exists() )
				{
					String compPath = hyperVHelper.resolvePath( n.getFileName(), "writers.xml" );
					BackupFileLocal nWriterXml = createFileNode( writerXmlFile, compPath, "", "WRITER_META_XML_TYPE" );
					addFileNode( fileListMap, n.getFileName(), nWriterXml );
				}
			}
		}
		
	}

	@Override
	protected void checkClusterVms( List nodeGroupSelected )
	{
		// Each selected VM owned by another cluster node is reported as an error naming this host.
		// Each selected VM whose sub path is not in uploadVmNames gets a VM_NOT_EXIST warning. The
		// superclass check then runs, and the listener is removed in finally.
		VssEventListener listener = new VssEventListener( this );
		hyperVHelper.registerListener( listener );
		VssEvent vssCallback = hyperVHelper.getVssEvent();
		try
		{
			Iterator iGroups = hyperVHelper.getNonOwnedGroups().iterator();
			while ( iGroups.hasNext() )
			{
				ClusterGroup group = ( ClusterGroup ) iGroups.next();
				WindowsVirtualization virtualization = hyperVHelper.getVirtualization( group );
				if ( !backupSet.isSelected( new SelectedPath( virtualization.getPath() ) ) )
				{
					continue;
				}
				vssCallback.logError( Messages.bundle.getMessage( "CLUSTER_VM_NOT_OWN", virtualization.getVmName(), SystemInfo.getHostName() ) );
			}
			
			iGroups = hyperVHelper.getAllGroups().iterator();
			while ( iGroups.hasNext() )
			{
				ClusterGroup group = ( ClusterGroup ) iGroups.next();
				WindowsVirtualization virtualization = hyperVHelper.getVirtualization( group );
				if ( !backupSet.isSelected( new SelectedPath( virtualization.getPath() ) ) )
				{
					continue;
				}
				if ( !uploadVmNames.contains( virtualization.getSubPath() ) )
				{
					vssCallback.logWarning( Messages.bundle.getMessage( "VM_NOT_EXIST", virtualization.getVmName() ) );
				}
			}
	
			super.checkClusterVms( nodeGroupSelected );
		}
		finally
		{
			hyperVHelper.unregisterListener( listener );
		}
	}
	
	@Override
	protected void logEnvironment()
	{
		// For example, a cluster set logs "<type> - <version> (Environment: Cluster)" as an entry
		// with code -1 and also at debug level.
		final String modeTypeText = hyperVHelper.isClusterMode() ? "Cluster" : "Standalone";
		String s = backupSet.getType() + " - " + backupSet.getApplicationVersion() + " (Environment: " + modeTypeText + ")"; 
		
		LogEntry entry = new LogEntry();
		entry.message = s;
		entry.detail  = "";
		entry.code    = -1;
		
		logger.log( entry );
		logger.debug( s );
	}

	/**
	 * Recursive: it makes folder nodes for s and each ancestor until the path equals vmFolder or
	 * the parent is null, and adds them from the top down. For example, s "A\B" with vmFolder "A"
	 * stops at "A" (if getParentPath gives "A") and adds node "A\B" under key "A". vmFolder must
	 * not be null.
	 */
	private void uploadParent( String s, String vmFolder )
	{
		// The "Shared VHD" folder also gets a top-level node typed VHDSET_DIR_TYPE, in addition to
		// the plain folder node made below.
		if ( "Shared VHD".equalsIgnoreCase( s ) )
		{
			addSharedVhdDir();
		}
		
		ExceptionUtil.trace( "UploadMSVMCmd", "Upload Parent", s );
		
		if ( s !=  null && !vmFolder.equals( s ) )	
		{
			String parentDir = FileUtil.getParentPath( s );
			String fileName = s;
			uploadParent( parentDir, vmFolder );
			BackupFileLocal n = new BackupFileLocal( "T", "", fileName, "0", -1, "", false, "", 0, 0, "", -1, -1, "", "", "", "", "", "", "", "", "", "", "", "", Long.toString( 0 ), "", "", fileName, "" );
			n.setKind( ( byte ) 0 );
			n.setPrimaryTag( "" );
			n.setSecondaryTag( "" );
			n.setDirFlag( ( byte ) 1 );
			// Known Hyper-V folder names get a directory type; all other folders keep the empty
			// type name from the constructor.
			setDirType( n );
			addFileNode( fileListMap, parentDir, n );
		}
	}
	
	private void addSharedVhdDir()
	{
		int nType = 0;
		String sFileName = "";
		String ownerType = "";
		BackupFileLocal n = new BackupFileLocal( "T", "", "Shared VHD", "0", -1, "", false, "", 0, 0, "", -1, -1, "", "", "", "", "", "", "", "", "", "", "", "VHDSET_DIR_TYPE", Long.toString( 0 ), "", "", "Shared VHD", "" );
		n.setKind( ( byte ) nType );
		n.setPrimaryTag( sFileName );
		n.setSecondaryTag( ownerType );
		n.setDirFlag( ( byte ) 1 );
		addFileNode( fileListMap, "", n );
	}
	
	private void setDirType( BackupFileLocal n )
	{
		// Matches by suffix only, so any path ending in "Snapshots", for example "VM1\Snapshots",
		// becomes a snapshot directory.
		if ( n.getFileName().endsWith( "Snapshots" ) )
		{
			n.setTypeName( "VM_SNAPSHOT_DIR_TYPE" );
		}
		else if ( n.getFileName().endsWith( "Virtual Machines" ) )
		{
			n.setTypeName( "VM_DIR_TYPE" );
		}
		else if ( n.getFileName().endsWith( "Virtual Hard Disks" ) )
		{
			n.setTypeName( "VIRTUAL_HARD_DISK_DIR_TYPE" );
		}
	}
	
	/**
	 * Always stores a copy of n. An existing key gets a new list built from the old one with the
	 * copy appended, unless the list already contains a node equal to n. A new key gets a
	 * one-element list. Replacing the list keeps lists shared through a shallow clone unchanged.
	 */
	private static void addFileNode( HashMap fileListMap, String parentFolder, BackupFileLocal n )
	{
		BackupFileLocal bfi = n.copy();
		if ( fileListMap.containsKey( parentFolder ) )
		{
			ArrayList nodes = new ArrayList( ( Collection ) fileListMap.get( parentFolder ) );
			if ( !nodes.contains( n ) )
			{
				nodes.add( bfi );
				fileListMap.put( parentFolder, nodes );	
			}
		}
		else
		{
			ArrayList nodes = new ArrayList();
			nodes.add( bfi );
			fileListMap.put( parentFolder, nodes );
		}
	}
	
	/**
	 * Returns the names of every cluster group whose virtualization path is related to the backup
	 * set, in iteration order.
	 */
	private ArrayList filterRelatedVms( Collection groups )
	{
		ArrayList lRet = new ArrayList();
		Iterator iNode = groups.iterator();
		while ( iNode.hasNext() )
		{
			ClusterGroup group = ( ClusterGroup ) iNode.next();
			WindowsVirtualization virtualization = hyperVHelper.getVirtualization( group );
			if ( backupSet.isRelated( new SelectedPath( virtualization.getPath() ) ) )
			{
				lRet.add( group.getName() );
			}
		}
		
		return lRet;
	}
	
	@Override
	public ArrayList listUploadItems()
	{
		// Null for non-cluster versions, since listFileNames returns null there. Otherwise each
		// non-owned group path not already in the list is appended.
		ArrayList lRet = listFileNames( false );
		if ( lRet == null )
		{
			return null;
		}
		else
		{
			Iterator iGroup = hyperVHelper.getNonOwnedGroups().iterator();
			while ( iGroup.hasNext() )
			{
				ClusterGroup group = ( ClusterGroup ) iGroup.next();
				WindowsVirtualization virtualization = hyperVHelper.getVirtualization( group );
				String vmPath = group.getGroupPath() + "\\" + virtualization.getSubPath();
				if ( !lRet.contains( vmPath ) )
				{
					lRet.add( vmPath );
				}
			}
			
			return lRet;
		}
	}

	@Override
	protected ArrayList listFileNames( boolean bRelated )
	{
		// Only cluster versions get a list; others return null. The list holds group paths of the
		// form groupPath\subPath, unclustered VM names and VHD Set folders. When bRelated is true,
		// each item is kept only if root + "\" + item is related to the set; for example group "G"
		// with sub path "VM1" is checked as root\G\VM1.
		if ( MSVMManager.isClusterVersion( backupSet.getApplicationVersion() ) )
		{
			ArrayList lRet = new ArrayList();
			Iterator iGroup = hyperVHelper.getAllGroups().iterator();
			while ( iGroup.hasNext() )
			{
				ClusterGroup group = ( ClusterGroup ) iGroup.next();
				WindowsVirtualization virtualization = hyperVHelper.getVirtualization( group );
				String vmPath = group.getGroupPath() + "\\" + virtualization.getSubPath();
				if ( !bRelated || backupSet.isRelated( new FullPath( hyperVHelper.getRootPath() + "\\" + vmPath ) ) )
				{
					lRet.add( vmPath );
				}
			}
			
			Iterator iNode = hyperVHelper.getUnclusteredVms().iterator();
			while ( iNode.hasNext() )
			{
				String vm = ( String ) iNode.next();
				if ( !bRelated || backupSet.isRelated( new FullPath( hyperVHelper.getRootPath() + "\\" + vm ) ) )
				{
					lRet.add( vm );
				}
			}
			
			iNode = vhdSetFiles.iterator();
			while ( iNode.hasNext() )
			{
				String vm = ( String ) iNode.next();
				if ( !bRelated || backupSet.isRelated( new FullPath( hyperVHelper.getRootPath() + "\\" + vm ) ) )
				{
					lRet.add( vm );
				}
			}
			
			return lRet;
		}
		else
		{
			return null;
		}
	}
	
	@Override
	protected String getUploadVmNames()
	{
		// Returns "" when the helper is not yet assigned or clustering is not supported for the
		// application version; otherwise it appends the names of related cluster groups.
		if ( hyperVHelper == null )
		{
			return "";
		}
		
		String sUploadVMNames = "";
		if ( MSHyperVManager.isClusterSupported( backupSet.getApplicationVersion() ) )
		{
			sUploadVMNames = appendVmNames( sUploadVMNames, filterRelatedVms( hyperVHelper.getAllGroups() ) );
		}
		if ( MSVMManager.debug )
		{
			logger.debug( "[DEBUG][BackupHyperVCmd.getUploadVMNames] sUploadVMNames: " + sUploadVMNames );
		}
		return sUploadVMNames;
	}
	
	@Override
	protected void execute() throws SqlServerException
	{
		// The VSS job runs under the factory lock, with the Hyper-V listener registered only for
		// its duration.
		synchronized( taskFactory )
		{
			VssEventListener listener = new VssEventListener( this );
			hyperVHelper.registerListener( listener );
			try
			{
				super.runVssJob( hyperVHelper.getVssEvent() );
			}
			finally
			{
				hyperVHelper.unregisterListener( listener );
			}
		}
	}

	@Override
	protected void checkAndRun() throws IOException, InterruptedException
	{
		synchronized ( taskFactory )
		{
			// When the factory reports the job's session as inactive, only the progress listener
			// is removed and the snapshot task is not run.
			if ( !taskFactory.isSessionActive( jobSetting.getID() ) )
			{
				logger.removeListener( vssCallback );
				return;
			}
		
			finishBackup();
		}
	}

	@Override
	protected void finishBackup() throws IOException, InterruptedException
	{
		// Runs the snapshot task, then in finally removes both the helper listener and the
		// logger's progress listener, even when the task throws.
		VssEventListener listener = new VssEventListener( this );
		hyperVHelper.registerListener( listener );
		try
		{
			VssEvent vssDatabase = hyperVHelper.getVssEvent();
			runVssTask( vssDatabase );
		}
		finally
		{
			hyperVHelper.unregisterListener( listener );
			// Removes the progress listener added in prepareBackup once the snapshot task has
			// finished or failed.
			logger.removeListener( vssCallback );
		}
	}

	@Override
	protected void runVssTask( VssEvent vssDatabase )
	{
		// The manager's passive state is passed as the snapshotted flag, along with the virtual
		// disk paths found in fileListMap; the VssEvent argument is not read.
		boolean snapshotted = getMsHyperVManager().isPassive();
		hyperVHelper.startSnapshot( snapshotted, vssOption, collectVmPaths() );
	}
	
	@Override
	protected void initDeltaBackup()
	{
		// The delta context comes from the task factory, so commands sharing the factory share it.
		deltaBackup = new CbtDeltaBackup( logger, ( BackupSet ) backupSet, vssOption, backupOptions, destinationList, backupFileContext, uploadContext, workingDir, jobStatistics, hyperVHelper, backupType, taskFactory.getDeltaContext(), this );
	}

	@Override
	protected String getModuleDisabledMessage()
	{
		return Messages.bundle.getMessage( "BS_MSVM_MODULE_NOT_ENABLED" );
	}
	
	@Override
	protected boolean isHyperVEnabled()
	{
		// Assumes uploadConfig is an OsUtil; any other type throws ClassCastException.
		return ( ( OsUtil ) uploadConfig ).getSettings().isMSHyperVBackupEnabled();
	}
	
	@Override
	public void cancel()
	{
		super.cancel();
		hyperVHelper.shutdown();
	}
	
	protected ArrayList filterAccessibleSources( ArrayList sourceKeyList )
	{
		// With the skip flag set, the same list is returned without validation.
		if ( SystemInfo.skipSourceFilter )
		{
			return sourceKeyList;
		}
		ArrayList retSources = new ArrayList();
		Iterator idx = sourceKeyList.iterator();
		while ( idx.hasNext() )
		{
			SelectedSource source = ( SelectedSource ) idx.next();
			String vmPath = source.getPath();
			// A source is kept only if its path maps to a node name, the VM is active on this node
			// in a cluster backup, and validateVm does not throw. A failed validation is logged
			// with the VM name and reason, and the loop goes on.
			String vmName = hyperVHelper.getNodeNameForPath( vmPath );
			if ( vmName == null )
			{
				continue;
			}
			if ( hyperVHelper.isClusterBackup() && !hyperVHelper.isActiveInCluster( vmName ) )
			{
				continue;
			}
			try
			{
				hyperVHelper.validateVm( vmName );
				retSources.add( source );
			}
			catch ( Exception e )
			{
				logger.error( ( Messages2.bundle.getMessage( "MSG_WITH_REASON", Messages.bundle.getMessage( "FAILED_TO_BACKUP_VM", vmName ), e.getMessage() ) ) );
			}
		}
			
		return retSources;
	}
	
	@Override
	protected void releaseResources() throws ExchangeException, IOException
	{
		VssEventListener listener = new VssEventListener( this );
		hyperVHelper.registerListener( listener );
		try
		{
			// The superclass release runs in finally, so it still happens when releasing the
			// Hyper-V session throws.
			hyperVHelper.releaseSession();
		}
		finally
		{
			hyperVHelper.unregisterListener( listener );
			super.releaseResources();
		}
	}
	
	@Override
	protected void initBackupSession() throws ExchangeLocalizedException, VddkException, VSSDatabaseException, ShadowProtectNotInstalledException, ShadowProtectException2, FileBackupException, IOException, ClassNotFoundException, IllegalAccessException, InstantiationException
	{
		super.initBackupSession();
		// Must follow the super call, which sets backupHelper; the same holds in
		// restoreBackupSession.
		hyperVHelper = ( HyperVBackupManager )backupHelper;
	}
	
	@Override
	protected void restoreBackupSession()
	{
		super.restoreBackupSession();
		hyperVHelper = ( HyperVBackupManager )backupHelper;
	}
	
	protected String getHostPath()
	{
		return hyperVHelper.getRootPath();
	}
	
	@Override
	public void executeWithCom() throws LotusException, IOException, InterruptedException, InvalidAlgorithmParameterException
	{
		// Fails before COM is initialised, so no CoUninitialize is needed on this path.
		if ( winUtil == null )
		{
			throw new RuntimeException( "[BackupHyperVCmd.execute] winUtil is NULL. " );
		}
			
		// Must init COM before calling the Hyper-V specific code
        winUtil.CoInitializeEx(0);
		try
		{
			super.executeWithCom();
		}
		finally
		{
			// release COM after the backup has finished
			winUtil.CoUninitialize();
		}
	}
	
	@Override
	protected HotUploadWatcher createWatcher( HotUploadTask task ) throws BackupException
    {
		// The watcher depth is one level below the VM node level.
		return new HotUploadFilter( this, uploadConfig, fileFilter, task, logger, getHostPath(), MSVMManager.getPathLevel( "VM_TYPE" ) + 1 );
    }
	
	@Override
	protected void doBackup( HotUploadWatcher watcher, List lError )
	throws ServiceException2, AppException, CloudOperationException, FileBackupException, IOException, ClassNotFoundException, IllegalAccessException, InstantiationException, InterruptedException, SQLException
	{
		// Nothing is backed up after an abort.
		if ( isAborted() )
		{
			return;
		}
		
		// A multi-host set backs up each selected source with its own child command, using the
		// watcher's task; other sets use the passed watcher directly.
		if ( backupSet.isMultipleHostBackupSet() )
		{
			runFullBackup( watcher.getHotUploadTask() );
		}
		else
		{
			runWatcherBackup( watcher, lError );
		}
	}
	
	private void runFullBackup( HotUploadTask hotUploadTask ) throws ServiceException2, AppException, FileBackupException, IOException, ClassNotFoundException, IllegalAccessException, InstantiationException, InterruptedException, SQLException
	{
		ArrayList selectedSrcKeyList = new ArrayList();
		ArrayList destinationSrcList = new ArrayList();
		// Both lists come from the helper's selected sources: paths for the session keys and the
		// source objects for the destination list.
		ArrayList lStorageSources = hyperVHelper.getSelectedSources();
		for ( int i = 0; i < lStorageSources.size(); i++ )
		{
			SelectedSource os = ( SelectedSource ) lStorageSources.get( i );
			selectedSrcKeyList.add( os.getPath() );
			destinationSrcList.add( os );
		}
		

        // create the hot upload session for the selected sources
        HotUploadSession hotupload =
            new HotUploadSession(
                     selectedSrcKeyList,
                     destinationSrcList,
                     uploadConfig,
                     hotUploadTask,
                     backupSet.isFollowLink(),
                     taskFactory.isDeltaEnabled() );
        
        // A new watcher is made for the task, and it must be a ManualUploadTask; otherwise the
        // backup fails with a RuntimeException before anything starts.
        HotUploadWatcher localFileWatcher = createWatcher( hotUploadTask );
        if ( !( localFileWatcher instanceof ManualUploadTask ) )
        {
            throw new RuntimeException( "[AbstractBreakDownableCmd.doBackupWithBreakDownSelectedSource] localFileWatcher is expected to be OnShallUpload_Watcher_BreakDownable." );
        }

        ManualUploadTask onShallUpload_Watcher_brokenDown =
            ( ManualUploadTask )localFileWatcher;

        onShallUpload_Watcher_brokenDown.start();

        try
        {
            onShallUpload_Watcher_brokenDown.startBackup(
                                                            backupSet,
                                                            hotupload );

            backupSelectedSources( lStorageSources );
        }
        finally
        {
            // The watcher is stopped and the session closed even when a source backup throws out
            // of the try.
            onShallUpload_Watcher_brokenDown.stop();
            hotupload.close();
        }
    }
	
	private void backupSelectedSources( ArrayList selectedSources )
	{
		Iterator iSources = selectedSources.iterator();
		while ( iSources.hasNext() )
		{
			SelectedSource source = ( SelectedSource ) iSources.next();
			
			// The VM name is mapped before the abort check, once for each source reached.
			String vmName = hyperVHelper.mapToVm( source.getPath() );
			
			BackupHyperVVMCmd hvCmd = null;
			try
			{
				// An abort or a stopped logger ends the loop, so the remaining sources are not
				// backed up.
				if ( isAborted() || logger.isStopped() )
				{
					break;
				}
				
				ArrayList sources = new ArrayList();
				// Each child command gets a clone of the backup set whose selection is cut down to
				// this source, leaving the original set unchanged.
				BackupSet tempBackupSet = (( BackupSet ) backupSet).clone();
				Iterator iKeySources = backupSet.getSelectedSourceKeyList().iterator();
				while ( iKeySources.hasNext() )
				{
					SelectedSource conflictSource = ( SelectedSource ) iKeySources.next();
					// Every selected key under this source's path is included, so the child
					// command keeps the user's narrower selections within the VM. Matching is by
					// whole path segments.
					if ( conflictSource.getPath().equals( source.getPath() ) || conflictSource.getPath().startsWith( source.getPath() + "\\" ) )
					{
						sources.add( conflictSource );
					}
				}
				
				// The source itself is added when no selected key equals it, as with the root
				// source added in runVssBackup.
				if ( !sources.contains( source ) )
				{
					sources.add( source );
				}
				
				tempBackupSet.setSelectedSourceKeyList( sources );
				
				String hvPath = source.getPath();
				// collect every ancestor folder of the selected source
				ArrayList parentPaths = new ArrayList();
				// Collects ancestors from nearest to farthest until getParentPath returns null;
				// for example, "H\VM1\Disk" yields "H\VM1", then "H", if those are the parents it
				// returns.
				for ( String parent = FileUtil.getParentPath( hvPath ); parent != null; parent = FileUtil.getParentPath( parent ) )
				{
					parentPaths.add( parent );
				}
				BackupSetUtil.addParentPaths( backupSet, tempBackupSet, hvPath, parentPaths );
				
				hvCmd = null;
				
				// Non-legacy Hyper-V versions use the application-aware child command; both kinds
				// share this command's helper, logger, factory and contexts.
				if ( MSVMManager.isNotLegacyHyperV( backupSet.getApplicationVersion() ) )
				{
					hvCmd = new BackupHyperVVMAppCmd( hyperVHelper, tempBackupSet, vssOption, backupType, logger, destinationList, ( BackupTaskFactory ) taskFactory, jobSetting, backupFileContext, vmName, pathFilter, jobContext, jobContext.getState(), uploadContext, pendingPaths, hostCmd, exchangeOptions );
				}
				else
				{
					hvCmd = new BackupHyperVVMCmd( hyperVHelper, tempBackupSet, vssOption, backupType, logger, destinationList, ( BackupTaskFactory ) taskFactory, jobSetting, backupFileContext, vmName, pathFilter, jobContext, jobContext.getState(), uploadContext, pendingPaths, hostCmd, exchangeOptions );
				}
				
				hvCmd.run();
			}
			catch( Exception e )
			{
				// A failing VM is logged with its message only, and the loop goes on to the next
				// source.
				logger.error( e.getMessage() );
			}
		}
	}
	
	protected boolean hasCachedFileList()
	{
		// Depends only on the factory's cache flag. generateFileList still returns with an empty
		// map when the flag is set but no list was stored.
		return taskFactory.isCacheEnabled();
	}
	
	protected boolean isVmOwned( String path )
	{
		return hyperVHelper.isOwnedBy( path );
	}
	
	protected boolean isRootNode( String path )
	{
		// Returns true for every path, so generateFileList marks each VM node not owned here as
		// ROOT.
		return true;
	}
	
	protected ArrayList collectVmPaths()
	{
		ArrayList lRet = new ArrayList();
		
		// Null or empty map gives an empty list, so runVssTask then snapshots no disk paths.
		if ( fileListMap == null || fileListMap.isEmpty() )
		{
			return lRet;
		}
		
		Iterator iEntries = fileListMap.entrySet().iterator();
		while ( iEntries.hasNext() )
		{
			Map.Entry entry = ( Map.Entry ) iEntries.next();
			ArrayList fileList = ( ArrayList ) entry.getValue();
			for ( int i = 0; i < fileList.size(); i++ )
			{
				BackupFileLocal file = ( BackupFileLocal ) fileList.get( i );
				// Every node in every list is scanned; only paths the manager recognises as
				// virtual disk files are kept.
				if ( MSVMManager.isVirtualDiskFile( file.getPath() ) )
				{
					lRet.add( file.getPath() );
				}
			}
		}
		
		return lRet;
	}
	
	@Override
	protected VssSession getVssSession()
	{
		// The Hyper-V manager serves as the VSS session for the superclass.
		return getMsHyperVManager();
	}
}
