/*
 * Publishes a VM from backup data through Run Direct and later moves it to permanent storage.
 * publishVm has the RunDirectManager mount a datastore. It builds a uniquely named NFS directory
 * holding the disks, writes the other VM files to the host folder and opens the VM, then takes a
 * snapshot and can power it on. It returns a RunDirectTask that is also added to the context's
 * task list. migrateVm takes that task, either relocates the VM or copies and relinks its files in
 * place, and removes the snapshot. Both methods clean up through the manager when they end.
 */
package com.ixdaria.obx.core.restore.vmware.rundirect;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.IdleTask;
import com.ixdaria.afc.vmware.RestoreLogger;
import com.ixdaria.afc.vmware.VMFile;
import com.ixdaria.afc.vmware.VMHostException;
import com.ixdaria.afc.vmware.VMHostVCenter;
import com.ixdaria.afc.vmware.VSphereV2Host;
import com.ixdaria.afc.vmware.VmPathUtil;
import com.ixdaria.afc.vmware.attrib.VddkVirtualMachine;
import com.ixdaria.afc.vmware.attrib.VmConfig;
import com.ixdaria.afc.vmware.attrib.VmDiskConfig;
import com.ixdaria.afc.vmware.attrib.VmDiskSpecConfig;
import com.ixdaria.afc.vmware.attrib.VmxConfig;
import com.ixdaria.ani.util.UtilException;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.core.restore.file.DownloadFileSetFactory;
import com.ixdaria.obx.core.restore.file.DownloadTask;
import com.ixdaria.obx.core.restore.file.FileRestoreSession;
import com.ixdaria.obx.core.restore.file.FileRestorer;
import com.ixdaria.obx.core.restore.file.ifdv3.FileRestoreSet;
import com.ixdaria.obx.core.restore.vmware.FileEntity;
import com.ixdaria.obx.core.restore.vmware.RetryOutputStream;
import com.ixdaria.obx.core.restore.vmware.VSphereRestoreUtils;
import com.ixdaria.obx.core.restore.vmware.VddkDiskGroup;
import com.ixdaria.obx.core.restore.vmware.VddkDiskV1Group;
import com.ixdaria.obx.core.restore.vmware.VddkDiskV2;
import com.ixdaria.obx.core.restore.vmware.VmFileGrouping;
import com.ixdaria.obx.core.restore.vmware.rundirect.nfs.NfsDefaults;
import com.ixdaria.obx.core.restore.vmware.rundirect.nfs.NfsDirectory;
import com.vmware.vim25.VirtualMachineFileLayoutEx;
import com.vmware.vim25.VirtualMachineFileLayoutExFileInfo;
import com.vmware.vim25.VirtualMachineMovePriority;
import com.vmware.vim25.VirtualMachineRelocateSpec;
import com.vmware.vim25.mo.Task;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Utility methods to publish a VM through Run Direct and to migrate it afterwards
 */
public class RunDirectVmUtils
{
	
	/**
	 * Returns the registered RunDirectTask only after every step succeeds; on any exception the
	 * finally block hands whatever was created to cleanupMount, and the exception leaves unchanged
	 * through rethrow.
	 */
	public static RunDirectTask publishVm( FileRestoreSession session, RunDirectManager runDirectEngine, VMHostVCenter vcenter, VmConfig vmConfig, String cachePath, VmFileGrouping files, Map<String, String> vmProperties, List<String> tempVmFileNameList, List<String> tempImageFileNameList, boolean overwrite, boolean existingVM, boolean connect, boolean poweron, boolean restoreToNFS, boolean forceDelete, String runDirectTargetName, String runDirectTargetHost, String backupSourceTargetName, DiskCacheSizes cacheSizes, Locale locale )
	{
		try
		{
			// The argument checks sit inside the outer try, so the IllegalArgumentException also
			// passes through rethrow untouched.
			if ( runDirectEngine == null ) throw new IllegalArgumentException( "[RestoreRunDirectVmUtils.publishVm] runDirectEngine is NULL" );

			if ( vcenter == null ) throw new IllegalArgumentException( "[RestoreRunDirectVmUtils.publishVm] vCenter is NULL" );

			RestoreLogger log = vcenter.getLogger();

			// Interruption is checked before anything is mounted or created, so nothing needs
			// cleaning up on this path.
			if ( log.isInterrupted() )
			{
				String message = ObxMessages.bundle.getMessage( "USER_INTERRUPTED", locale );
				throw new VMHostException( message );
			}

			if ( restoreToNFS )
			{
				// A VSphereV2Host forces restoreToNFS off. The changed flag then reaches
				// restoreVmFile's redo setting and the RunDirectTask.
				if ( vcenter instanceof VSphereV2Host )
				{
					log.warn( "ESXi does not support vMotion" );

					restoreToNFS = false;
				}
			}

			// The canonical path is the root for both vmDir and vmBuildDir, so both sit beside
			// each other under the same resolved folder.
			cachePath = FileUtil.getCanonicalPath( cachePath );

			// Stays true until the task is stored in the context; the finally block decides on
			// cleanup from this flag alone.
			boolean needCloseSession = true;

			long now = System.currentTimeMillis();

			// These are declared outside the inner try so the finally block can pass them to
			// cleanupMount; any step not reached leaves its value null.
			VmConfig tempVM = null;
			File vmDir = null;
			File vmBuildDir = null;
			VmPathUtil restoreFolder = null;

			RunDirectContext runDirectContext = null;
			NfsDirectory vmDirectory = null;

			try
			{
				runDirectContext = runDirectEngine.mountDatastore( vcenter, runDirectTargetHost, runDirectTargetName, cachePath, runDirectTargetName, backupSourceTargetName, vmConfig.getDcMorId(), vmConfig.getHost2().getMorId(), cacheSizes, session.getRandomAccessStream(), locale );

				int count = 0;

				// Picks the first free numeric folder name: with now = 1000 it tries "1000", then
				// "1001", and so on until FileUtil.exists returns false.
				String postfix;
				do
				{
					postfix = Long.toString( now + count++ );
					vmDir = new File( cachePath, postfix );
				} while ( FileUtil.exists( vmDir ) );

				FileUtil.mkdirs( vmDir );

				// The build folder shares the postfix with a ".tmp" suffix; a leftover one is
				// deleted so it starts empty.
				vmBuildDir = new File( cachePath, postfix + ".tmp" );
				if ( FileUtil.exists( vmBuildDir ) )
				{
					FileUtil.deleteTree( vmBuildDir );
				}
				FileUtil.mkdirs( vmBuildDir );

				NfsDirectory rootDirectory = runDirectContext.getNfsServer();
				// The VM folder is exported under the NFS root with the root's mode, uid and gid
				// and the new folder's modification time.
				vmDirectory = rootDirectory.createDirectory( vmDir, new NfsDefaults( rootDirectory.getMode(), vmDir.lastModified(), rootDirectory.getUId(), rootDirectory.getGId() ) );

				// Parent folder of the VM's vmx path on the datastore; every uploaded or scheduled
				// file goes under it.
				String path = FileUtil.getParent( vmConfig.getVmPathName2() );

				VmPathUtil vmDestFile = VmPathUtil.forFolder( vmConfig.getDcMorId(), path );

				// An existing folder goes to deleteExisting with the temp file lists and the
				// overwrite and forceDelete flags. A folder made here is recorded in
				// restoreFolder, so cleanup removes it only on failure.
				if ( vcenter.exists( vmDestFile ) )
				{
					VSphereRestoreUtils.deleteExisting( vcenter, vmConfig.getDcMorId(), tempVmFileNameList, tempImageFileNameList, overwrite, forceDelete, locale );
				}
				else
				{
					vcenter.makeDirectory( vmDestFile );

					// Created it in this process, will be releasing it under exception only
					restoreFolder = vmDestFile;
				}

				Map<String, VmDiskSpecConfig> vmdkInfos = new HashMap<String, VmDiskSpecConfig>();

				long filesCount = 0;
				long totalVddkSize = 0;

				// Each disk adds its descriptor and flat file, hence 2 to filesCount, and its
				// combined size to totalVddkSize. Its spec is stored under the descriptor file
				// name.
				for ( VddkDiskGroup diskFiles : files.getVddkDisks() )
				{
					DiskEntry diskEntry = prepareVddkDisk( session, diskFiles, vmConfig, vmBuildDir.getAbsolutePath(), vmDirectory );

					vmdkInfos.put( diskEntry.name, diskEntry.attribute );
					totalVddkSize += diskEntry.size;

					filesCount += 2;
				}

				// The NFS location of this VM's folder as the host sees it; vmx file names are
				// rebased onto it.
				String nfsMountPoint = runDirectContext.getRemotePath() + vcenter.getSeparator() + vmDirectory.getFileName();
				for ( FileEntity otherFiles : files.getOtherFiles() )
				{
					// existingVM goes in as restoreVmFile's overwrite argument.
					restoreVmFile( session, vcenter, otherFiles, vmConfig, existingVM, restoreToNFS, vmProperties, vmBuildDir.getAbsolutePath(), path, nfsMountPoint );
				}

				// Template files are only scheduled for download, never edited.
				for ( FileEntity templateFile : files.getTemplateFiles() )
				{
					scheduleVmFile( session, vcenter, vmConfig, vmBuildDir.getAbsolutePath(), path, templateFile );
				}

				log.info( ( Object ) ObxMessages.bundle.getMessage( "BS_GENERAL_MSG_WITH_SYMBOL", locale, new Object[] { ObxMessages.bundle.getMessage( "VM_ADD_TO_INVENTORY", locale, new Object[] { vmConfig.getDisplayName() } ) } ) );

				// The VM is opened from its vmx path after all files are in place; this handle is
				// snapshotted and stored in the task.
				tempVM = vmConfig.openVm( vmConfig.getVmPathName2(), connect );

				// Take snapshot
				String snapshotName = "__snapshot_for_publish__";

				log.info( ( Object ) ObxMessages.bundle.getMessage( "BS_GENERAL_MSG_WITH_SYMBOL", locale, new Object[] { ObxMessages.bundle.getMessage( "VMWARE_RESTORE_TAKING_SNAPSHOT", locale, new Object[] { snapshotName, tempVM.getDisplayName() } ) } ) );

				// The snapshot is taken before any power-on; migrateVm removes it once migration
				// ends.
				vcenter.createSnapshot( tempVM, snapshotName, vcenter.getSnapshotDescription( snapshotName ), false );

				// Power-on happens only when asked for and the VM is not already running, followed
				// by a fixed 5000 ms pause.
				if ( poweron && !tempVM.isPoweredOn() )
				{
					log.info( ( Object ) ObxMessages.bundle.getMessage( "BS_GENERAL_MSG_WITH_SYMBOL", locale, new Object[] { ObxMessages.bundle.getMessage( "VM_POWERING_ON_VM", locale, new Object[] { tempVM.getDisplayName() } ) } ) );

					vcenter.powerOn( tempVM );

					// Wait 5 seconds after power on VM
					(new IdleTask()).sleep( 5000 );
				}

				// Setup finally parameters

				RunDirectTask task = new RunDirectTask( vcenter, tempVM, path, restoreFolder, runDirectContext, vmDirectory, vmDir, vmBuildDir, snapshotName, restoreToNFS, filesCount, totalVddkSize, vmdkInfos );

				// The task joins the context's task list before needCloseSession is cleared, so
				// the mount is kept only for a task the context knows about.
				runDirectContext.tasks.add( task );

				needCloseSession = false;

				return task;
			}
			finally
			{
				if ( needCloseSession )
				{
					// Called with null as the second argument, plus whatever resources exist so
					// far.
					runDirectEngine.cleanupMount( vcenter, null, tempVM, restoreFolder, runDirectContext, vmDirectory, vmDir, vmBuildDir );
				}
			}
		}
		catch ( Throwable t )
		{
			// The original throwable, checked or not, propagates without being wrapped.
			throw rethrow( t );
		}
	}

	/**
	 * Moves a published VM off Run Direct. With keepData it runs a relocate to the task VM's
	 * datastore. Otherwise it copies outside files into the VM folder, suspends and unregisters
	 * the VM, rewrites vmx and descriptor files, and registers it again. Either way the snapshot
	 * is removed, and releaseFile always runs at the end.
	 */
	public static void migrateVm( RunDirectManager runDirectEngine, VMHostVCenter finalVCenter, RunDirectTask task, boolean connect, Locale locale )
	{
		try
		{
			if ( runDirectEngine == null ) throw new IllegalArgumentException( "[RestoreRunDirectVmUtils.migrateVm] runDirectEngine is NULL" );

			if ( task == null ) throw new IllegalArgumentException( "[RestoreRunDirectVmUtils.migrateVm] NfsVmInfo is NULL" );

			RestoreLogger log = finalVCenter.getLogger();
			try
			{
				if ( log.isInterrupted() )
				{
					String message = ObxMessages.bundle.getMessage( "USER_INTERRUPTED", locale );
					throw new VMHostException( message );
				}

				// Relocate path: the VM moves to the datastore of task.task with low priority
				// while the host copies the data.
				if ( task.keepData )
				{
					String head = ObxMessages.bundle.getMessage( "BS_GENERAL_MSG_WITH_SYMBOL", locale, new Object[] { ObxMessages.bundle.getMessage( "MIGRATING", locale ) } );
					String message = ObxMessages.bundle.getMessage( "RELOCATE_VM", locale, new Object[] { task.task.getDisplayName() } );

					log.info( ( Object ) ( head + message ) );

					VirtualMachineRelocateSpec spec = new VirtualMachineRelocateSpec();
					spec.setDatastore( task.task.getDatastore().getMOR() );

					// A migrate task already running for this VM is waited on instead of starting
					// a second relocate.
					Task runningTask = VmConfig.getRunningMigrateTask( finalVCenter, task.task.getVirtualMachine() );

					if ( runningTask == null )
					{
						runningTask = task.task.getVirtualMachine().relocateVM_Task( spec, VirtualMachineMovePriority.lowPriority );
					}

					// Progress is reported against task.blockLimit during the wait, then
					// task.diskSize is posted as one update.
					finalVCenter.waitForTask( runningTask, new RunDirectProgressInfo( head, message, task.blockLimit ) );
					finalVCenter.getLogger().updateProgress( new ProgressCounter( task.diskSize ), 100, 0 );

					// Setting currentTask lets the snapshot-removal step below run for this
					// branch.
					task.currentTask = task.task;
				}
				else
				{
					// Collects the vmx and descriptor files inside the VM folder; they are
					// rewritten after the VM is unregistered.
					List<VmPathUtil> configPaths = new LinkedList<VmPathUtil>();

					VirtualMachineFileLayoutEx vmFileLayout = task.task.getVirtualMachine().getLayoutEx();

					// With no layout info no files are copied or rewritten, and the VM is only
					// suspended, unregistered and reopened.
					VirtualMachineFileLayoutExFileInfo[] fileInfos = vmFileLayout != null ? vmFileLayout.getFile() : null;

					if ( fileInfos != null )
					{
						String path = null;

						// The parent of the first vmx file in the layout is taken as the VM
						// folder; without one the migration fails.
						find:
						for ( VirtualMachineFileLayoutExFileInfo fileInfo : fileInfos )
						{
							String vmxPath = fileInfo.getName();

							if ( VmConfig.isVmxFile( vmxPath ) )
							{
								path = FileUtil.getParent( vmxPath );
								break find;
							}
						}

						if ( path == null ) throw new VMHostException( "Fail to locate vmx file from vm info" );

						// The trailing separator keeps the startsWith test to this folder: without
						// it "[ds1] web" would also match "[ds1] web2/a.vmdk".
						if ( !path.endsWith( finalVCenter.getSeparator() ) )
						{
							path = path + finalVCenter.getSeparator();
						}

						for ( VirtualMachineFileLayoutExFileInfo fileInfo : fileInfos )
						{
							// Interruption is checked once per layout file, so a long copy loop
							// can be stopped between files.
							if ( log.isInterrupted() )
							{
								String message = ObxMessages.bundle.getMessage( "USER_INTERRUPTED", locale );
								throw new VMHostException( message );
							}

							String vmxPathName = fileInfo.getName();

							// Files outside the VM folder are copied into it under the same file
							// name; files inside only go to configPaths.
							boolean outsideFile = !vmxPathName.startsWith( path );

							if ( outsideFile )
							{
								// Disk data files outside the folder are skipped here; only
								// descriptors and other non-data files are copied.
								boolean diskFile = VmConfig.isDiskFile( vmxPathName );

								if ( !diskFile )
								{
									boolean disk = VmConfig.isDiskDescriptor( vmxPathName );

									VmPathUtil vmxFile = VmPathUtil.forFile( task.task.getDcMorId(), vmxPathName );
									String vmFileName = FileUtil.getName( finalVCenter.toFilePath( vmxFile ) );
									// Target is the file's name joined to the VM folder path, in
									// the same datacenter.
									VmPathUtil vmFile1 = VmPathUtil.forFile( task.task.getDcMorId(), path + vmFileName );

									//Delete existing file before migrate
									if ( finalVCenter.exists( vmFile1 ) )
									{
										// An existing descriptor target is removed with
										// deleteVirtualDisk, and any other target with deleteFile.
										if ( disk )
										{
											finalVCenter.deleteVirtualDisk( vmFile1 );
										}
										else
										{
											finalVCenter.deleteFile( vmFile1 );
										}
									}

									String head = ObxMessages.bundle.getMessage( "BS_GENERAL_MSG_WITH_SYMBOL", locale, new Object[] { ObxMessages.bundle.getMessage( "MIGRATING", locale ) } );
									String message;

									message = ObxMessages.bundle.getMessage( "BS_COPY_EXIST_FILE_PROCESS", locale ) + " \"" + vmxPathName + "\"";

									log.info( ( Object ) ( head + message ) );

									if ( disk )
									{
										// Use the disk type and adapter type kept when the disk was prepared
										VmDiskSpecConfig diskSpec = task.vmdkInfos.get( vmFileName );

										// The spec is looked up by descriptor file name, the key
										// publishVm used in vmdkInfos. When none is found, disk
										// and adapter types are null and the layout size drives
										// progress.
										finalVCenter.copyVirtualDisk( vmxFile, vmFile1, ( diskSpec != null ) ? diskSpec.getDiskType() : null, ( diskSpec != null ) ? diskSpec.getAdapterType() : null, new RunDirectProgressInfo( head, message, ( diskSpec != null ) ? diskSpec.getSizeBytes() : fileInfo.getSize() ) );
									}
									else
									{
										finalVCenter.copyFile( vmxFile, vmFile1, new RunDirectProgressInfo( head, message, fileInfo.getSize() ) );
									}

									// Progress advances by one for each file copied into the
									// folder.
									finalVCenter.getLogger().updateProgress( new ProgressCounter( 1 ), 100, 0 );
								}
							}
							else
							{
								// Only vmx files and disk descriptors inside the folder are queued
								// for rewriting.
								if ( VmConfig.isVmxFile( vmxPathName ) || VmConfig.isDiskDescriptor( vmxPathName ) )
								{
									VmPathUtil vmPathUtil = VmPathUtil.forFile( task.task.getDcMorId(), vmxPathName );
									configPaths.add( vmPathUtil );
								}
							}
						}
					}

					// Suspend VM
					boolean needPowerOn = false;
					// A running VM is suspended, and needPowerOn remembers to start it again after
					// it is re-registered.
					if ( task.task.isPoweredOn() )
					{
						// Suspend
						log.info( ( Object ) ObxMessages.bundle.getMessage( "BS_GENERAL_MSG_WITH_SYMBOL", locale, new Object[] { ObxMessages.bundle.getMessage( "VMWARE_SUSPENDING_VM", locale, new Object[] { task.task.getDisplayName() } ) } ) );

						finalVCenter.suspendVm( task.task.getVirtualMachine(), task.task.getVmId(), task.task.getHostName() );

						needPowerOn = true;
					}
					// Un-register VM
					log.info( ( Object ) ObxMessages.bundle.getMessage( "BS_GENERAL_MSG_WITH_SYMBOL", locale, new Object[] { ObxMessages.bundle.getMessage( "VM_REMOVE_FROM_INVENTORY", locale, new Object[] { task.task.getDisplayName() } ) } ) );

					// Unregistering comes before the config files are downloaded and rewritten.
					finalVCenter.unregisterVm( task.task.getVirtualMachine() );

					for ( VmPathUtil vmPath : configPaths )
					{
						// Each vmx is downloaded to workDir, saved with
						// setRedoNotWithParent(false), deleted on the host, uploaded again, and
						// the local copy is removed.
						if ( VmConfig.isVmxFile( vmPath.getPath() ) )
						{
							File vmx = new File( task.workDir, FileUtil.getName( finalVCenter.toFilePath( vmPath ) ) );
							String localPath = vmx.getAbsolutePath();

							finalVCenter.downloadFile( vmPath, localPath );

							VmxConfig config = VmxConfig.open( localPath, "migrateConfigFile", finalVCenter.getLogger() );
							config.setRedoNotWithParent( false );
							config.saveTo( localPath );

							finalVCenter.deleteFile( vmPath );

							finalVCenter.uploadFile( vmPath, localPath );

							FileUtil.delete( vmx );

						}
						else if ( VmConfig.isDiskDescriptor( vmPath.getPath() ) )
						{
							// Each descriptor follows the same download, edit, delete and upload
							// cycle, with file names relinked for this datacenter.
							File disk = new File( task.workDir, FileUtil.getName( finalVCenter.toFilePath( vmPath ) ) );
							String localPath = disk.getAbsolutePath();

							finalVCenter.downloadFile( vmPath, localPath );

							VmDiskConfig diskConfig = VmDiskConfig.open( localPath, "migrateConfigFile", finalVCenter.getLogger() );
							diskConfig.relinkFileNames( finalVCenter, task.task.getDcMorId() );
							diskConfig.saveTo( localPath );

							finalVCenter.deleteFile( vmPath );

							finalVCenter.uploadFile( vmPath, localPath );

							FileUtil.delete( disk );
						}
					}

					// Register to host
					log.info( ( Object ) ObxMessages.bundle.getMessage( "BS_GENERAL_MSG_WITH_SYMBOL", locale, new Object[] { ObxMessages.bundle.getMessage( "VM_ADD_TO_INVENTORY", locale, new Object[] { task.task.getDisplayName() } ) } ) );

					// Opening the vmx again registers the VM, and the new handle becomes
					// currentTask for power-on and snapshot removal.
					task.currentTask = task.task.openVm( task.task.getVmPathName2(), connect );

					// power on this VM
					if ( needPowerOn )
					{

						// Only a VM that was running before the suspend is powered on again.
						log.info( ( Object ) ObxMessages.bundle.getMessage( "BS_GENERAL_MSG_WITH_SYMBOL", locale, new Object[] { ObxMessages.bundle.getMessage( "VM_POWERING_ON_VM", locale, new Object[] { task.currentTask.getDisplayName() } ) } ) );

						finalVCenter.powerOn( task.currentTask );
					}
				}

				// Delete snapshot

				if ( task.currentTask != null )
				{
					// Removal targets currentTask and passes task.datastorePath to removeSnapshot;
					// if an earlier step threw, currentTask may be unset and removal is skipped.
					log.info( ( Object ) ObxMessages.bundle.getMessage( "BS_GENERAL_MSG_WITH_SYMBOL", locale, new Object[] { ObxMessages.bundle.getMessage( "VMWARE_RESTORE_REMOVING_SNAPSHOT", locale, new Object[] { task.datastorePath, task.currentTask.getDisplayName() } ) } ) );

					finalVCenter.removeSnapshot( task.currentTask, task.datastorePath );

					log.info( ( Object ) ( ObxMessages.bundle.getMessage( "BS_GENERAL_MSG_WITH_SYMBOL", locale, new Object[] { ObxMessages.bundle.getMessage( "RUNDIRECT_MIGRAGE_VM", locale, new Object[] { task.currentTask.getDisplayName() } ) } ) + " " + ObxMessages.bundle.getMessage( "BS_COMPLETE", locale ) ) );
				}
			}
			finally
			{
				try
				{
					// Runs whether migration succeeded or failed; a release error is logged rather
					// than thrown, so it never replaces the migration's own exception.
					runDirectEngine.releaseFile( finalVCenter, task );
				}
				catch ( Throwable tx )
				{
					log.error( ObxMessages.bundle.getMessage( "RUNDIRECT_FAIL_TO_REMOVE_VM", locale, new Object[] { task.task.getDisplayName() } ), tx );
				}
			}
		}
		catch ( Throwable t )
		{
			// Checked and unchecked failures leave unchanged through rethrow.
			throw rethrow( t );
		}
	}

	/**
	 * Function to restore regular VM files using the FileRestoreSession
	 * 
	 * @param session
	 *        the FileRestoreSession
	 * @param vcenter
	 *        the VMHostVCenter instance to get the VM file path to restore to
	 * @param vmFile
	 *        the FileEntity instance
	 * @param vmConfig
	 *        the VmConfig instance to get the modified vmx configurations from
	 * @param overwrite
	 *        a flag indicating if overwriting an existing VM is allowed
	 * @param restoreToNFS
	 *        a flag indicating if restoring to NFS mount from RunDirect is used
	 * @param vmProperties
	 *        A Map containing additional parameters from user
	 * @param localFullPath
	 *        the local full path of the temp dir for storing vmx file
	 * @param path
	 *        the relative parent dir path on VMware host to restore vmx file to
	 * @param datastorePath
	 *        the full datastore path on the VMware host to restore vmx file to
	 * @throws IOException
	 */
	private static void restoreVmFile( FileRestoreSession session, VMHostVCenter vcenter, FileEntity vmFile, VmConfig vmConfig, boolean overwrite, boolean restoreToNFS, Map<String, String> vmProperties, String localFullPath, String path, String datastorePath ) throws IOException
	{
		// Anything that is not VM metadata is handed to scheduleVmFile and returns at once, with
		// no local editing.
		if ( !VmConfig.isVmMetadataFile( vmFile.getFileName() ) )
		{
			// Asynchronous method
			scheduleVmFile( session, vcenter, vmConfig, localFullPath, path, vmFile );
			return;
		}

		File localVmxFile = new File( localFullPath, vmFile.getFileName() );

		// The local target is cleared if present, or its parent folder is created, before the
		// download.
		if ( FileUtil.exists( localVmxFile ) )
		{
			FileUtil.delete( localVmxFile );
		}
		else
		{
			FileUtil.mkdirs( localVmxFile.getParentFile() );
		}

		RestoreFile file = vmFile.getFile();

		// The metadata file is fetched into localVmxFile so its properties can be edited before
		// upload.
		DownloadTask task = new DownloadTask( session.getSession(), DownloadFileSetFactory.getDownloadFileSet( session.getSession().restoreSet, file, false ), localVmxFile, localVmxFile.getAbsolutePath(), null, null );
		FileRestoreSet restoreSet = new FileRestoreSet( file, task );
		session.removeListener( restoreSet );

		boolean isVmxFile = VmConfig.isVmxFile( vmFile.getFileName() );

		// Working-file renaming and UUID fixing apply only when the config is a VddkVirtualMachine.
		boolean renameWorkingFiles = vmConfig instanceof VddkVirtualMachine;
		// fixUuid uses the same VddkVirtualMachine test as renameWorkingFiles.
		boolean fixUuid = vmConfig instanceof VddkVirtualMachine;

		VmxConfig config = vmConfig.getModifiedConfigProps( localVmxFile.getAbsolutePath(), overwrite, renameWorkingFiles, fixUuid, vmProperties, isVmxFile );

		if ( isVmxFile )
		{
			// When overwrite is false, an altered-UUID entry is added to the vmx.
			if ( !overwrite )
			{
				config.addUuidAlteredEntry( "I moved it" );
			}

			config.removeWorkingDirSettings();

			// The redo setting is the inverse of restoreToNFS, which publishVm may already have
			// forced to false.
			config.setRedoNotWithParent( !restoreToNFS );

			config.relinkDerivedNames( vcenter, vmConfig.getDcMorId() );

			// rebase to NFS path of temp vm
			config.rebaseFileNames( vcenter, vmConfig.getDcMorId(), datastorePath );
		}

		// The edited config replaces the local file only when getModifiedConfigProps returned one;
		// otherwise the downloaded file is uploaded as is.
		if ( config != null )
		{
			FileUtil.delete( localVmxFile );
			config.saveTo( localVmxFile.getAbsolutePath() );
		}

		// Upload target is path + separator + file name; the local copy is deleted after the
		// upload.
		VmPathUtil restoreFile = VmPathUtil.forFile( vmConfig.getDcMorId(), path + vcenter.getSeparator() + vmFile.getFileName() );

		vcenter.uploadFile( restoreFile, localVmxFile.getAbsolutePath() );

		FileUtil.delete( localVmxFile );
	}

	/**
	 * Function to schedule template files under template dir to be restored
	 * 
	 * @param session
	 *        the FileRestoreSession
	 * @param vcenter
	 *        the VMHostVCenter instance to get the VM file path to restore to
	 * @param vmConfig
	 *        the VmConfig instance to get the VM file path to restore to
	 * @param localFullPath
	 *        the local full path of the temp dir for storing vmx file
	 * @param path
	 *        the relative parent dir path on VMware host to restore vmx file to
	 * @param vmFile
	 *        the FileEntity instance
	 */
	private static void scheduleVmFile( FileRestoreSession session, VMHostVCenter vcenter, VmConfig vmConfig, String localFullPath, String path, FileEntity vmFile )
	{
		// The restore writes straight to the host: createOutputStream opens a stream on
		// restoreFile wrapped in a RetryOutputStream and sized from the backup file's actual size.
		// The FileRestorer's openOutputStream obtains its stream from
		// restoreHandler.createOutputStream.
		File file = new File( localFullPath, vmFile.getFileName() );
		RestoreFile bfsFile = vmFile.getFile();

		// Declared final so the anonymous DownloadTask can capture it in createOutputStream.
		final VMFile restoreFile = VmPathUtil.forFile( vmConfig.getDcMorId(), path + vcenter.getSeparator() + vmFile.getFileName() );
		DownloadTask task = new DownloadTask( session.getSession(), DownloadFileSetFactory.getDownloadFileSet( session.getSession().restoreSet, bfsFile, false ), file, restoreFile.getPath(), null, null )
				{

					@Override
					public FileRestorer createRestorer( RestoreFile backupFile, File f, File historyTargetFile, String encodedKey, boolean isTarGzUsed )
					{
						return new FileRestorer( this.option, backupFile, this, f, historyTargetFile, encodedKey, isTarGzUsed )
								{

									@Override
									protected OutputStream openOutputStream()
									{
										try
										{
											return this.restoreHandler.createOutputStream();
										}
										catch ( Exception ex )
										{
											// Any exception while opening the stream is rethrown
											// as a UtilException that carries only its message.
											throw new UtilException( ex.getMessage() );
										}
									}

									@Override
									protected void postRestore()
									{
									}
								};
					}

					@Override
					protected void cleanup()
					{
						// no need
					}

					@Override
					public OutputStream createOutputStream()
					{
						return new RetryOutputStream( vcenter.openOutputStream( restoreFile, this.backupFile.getActualSize() ), this.option, this.path );
					}
				};
		// The task is wrapped in a FileRestoreSet and passed to the session; nothing here waits
		// for it.
		FileRestoreSet restoreSet = new FileRestoreSet( bfsFile, task );
		session.removeListener( restoreSet );
	}

	/**
	 * Create the DiskEntry for restoring vmdk and vmdk-flat with run direction
	 * 
	 * @param session
	 *        the FileRestoreSession
	 * @param group
	 *        the VddkDiskGroup instance
	 * @param vmConfig
	 *        the VmConfig instance
	 * @param path
	 *        the path of the dir to store temp vmdk and vmdk-flat files
	 * @param vmDirectory
	 *        the NfsDirectory instance
	 * 
	 * @return the DiskEntry for writing restore results for later use
	 * 
	 * @throws Exception
	 */
	private static DiskEntry prepareVddkDisk( FileRestoreSession session, VddkDiskGroup group, VmConfig vmConfig, String path, NfsDirectory vmDirectory ) throws Exception
	{
		// Version-one disk groups are rejected with the REQUEST_DATA_MIGRATE message; only
		// VddkDiskV2 groups are prepared.
		if ( group instanceof VddkDiskV1Group ) throw new Exception( ObxMessages.bundle.getMessage( "REQUEST_DATA_MIGRATE" ) );

		if ( group instanceof VddkDiskV2 )
		{
			FileEntity vmdk = group.getConfigEntity();

			FileEntity vddk = ( ( VddkDiskV2 ) group ).getVddkConfig();

			// The entry size is descriptor size plus data size: 1024 + 4096 gives 5120; vmdkSize
			// is reused for the second value.
			long vddkSize = 0L;

			long vmdkSize = vmdk.getFile().getActualOrgFileSizeLong();

			vddkSize += vmdkSize;

			vmdkSize = vddk.getFile().getActualOrgFileSizeLong();

			vddkSize += vmdkSize;

			File vmdkFile = new File( path, vmdk.getFileName() );

			// A leftover descriptor is deleted, or its parent folder is created, before the
			// download.
			if ( FileUtil.exists( vmdkFile ) )
			{
				FileUtil.delete( vmdkFile );
			}
			else
			{
				FileUtil.mkdirs( vmdkFile.getParentFile() );
			}

			RestoreFile rFile = vmdk.getFile();

			DownloadTask task = new DownloadTask( session.getSession(), DownloadFileSetFactory.getDownloadFileSet( session.getSession().restoreSet, rFile, false ), vmdkFile, vmdkFile.getAbsolutePath(), null, null );
			FileRestoreSet rSet = new FileRestoreSet( rFile, task );
			session.removeListener( rSet );

			// The edited descriptor gives the flat extent file name, loses change tracking, and is
			// saved into the NFS VM folder under its own name.
			VmDiskConfig config = vmConfig.getModifiedDiskProps( vmdkFile.getAbsolutePath(), vmdk.getFileName(), false );

			String fileName = config.getFlatExtentPath( true );

			File vmx = new File( vmDirectory.getFile(), vmdk.getFileName() );

			config.removeChangeTracking();

			config.saveTo( vmx.getAbsolutePath() );

			// The descriptor is exported with the descriptor mode and the folder's uid and gid;
			// the local download is deleted afterwards.
			vmDirectory.createRandomAccessFile( vmx, new NfsDefaults( NfsDefaults.getDescriptorMode(), vmx.lastModified(), vmDirectory.getUId(), vmDirectory.getGId() ) );

			FileUtil.delete( vmdkFile );

			File flatFile = new File( vmDirectory.getFile(), fileName );

			// The flat file is filled from a thread-safe stream over the backed-up data and
			// exported with the data mode.
			FileUtil.createWritableRestoreFile( flatFile );

			// The flat file takes the modification time of the descriptor
			vmDirectory.createFile( session.openThreadSafeStream( vddk.getFile() ), flatFile, new NfsDefaults( NfsDefaults.getDataMode(), vmx.lastModified(), vmDirectory.getUId(), vmDirectory.getGId() ) );

			// The descriptor file name becomes the key for vmdkInfos and migrateVm's lookup.
			return new DiskEntry( vmdk.getFileName(), vddkSize, group.getDiskInfo() );
		}

		// Any group that is neither V1 nor VddkDiskV2 ends here.
		throw new RuntimeException( "[RestoreRunDirectVmUtils.prepareRunDirectVmVddkDisk] Un-expected instance" );
	}

	// Throws the given throwable without declaring it
	@SuppressWarnings( "unchecked" )
	private static <T extends Throwable> RuntimeException rethrow( Throwable thrown ) throws T
	{
		// T is inferred as RuntimeException at each call site, so the compiler requires no throws
		// clause, while the erased cast lets the original throwable pass unchanged. The return
		// type allows callers to write "throw rethrow(t)".
		throw ( T ) thrown;
	}

}
