/*
 * Runs a Hyper-V backup on top of the VSS backup flow. It filters the selected VMs and starts one
 * shadow copy per coordinator. It then builds a map from parent path to BackupFileLocal entries
 * covering the host, each VM, its files, cluster resources, VHD Set files and XML metadata, and
 * hands that map to the hot-upload context. The coordinator is both the lock and the shared store:
 * it holds the shadow-copy manager, the generated file map, the VM nodes, the upload VM ids and
 * the parent paths, so later destinations can reuse the list instead of rebuilding it. Most helper
 * calls register a VssCallback first and remove it in a finally block, and multi-host sets back up
 * each host source through its own per-source command.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.codec.StringCodec;
import com.ixdaria.afc.event.BackupEventListener;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.event.LogEvent;
import com.ixdaria.afc.lotus.LotusExpt;
import com.ixdaria.afc.microsoft.MSClusterManager;
import com.ixdaria.afc.microsoft.MSClusterManager.ClusterGroup;
import com.ixdaria.afc.microsoft.MSClusterManager.ClusterGroupResource;
import com.ixdaria.afc.microsoft.MSHyperVMgr;
import com.ixdaria.afc.microsoft.MSVMExpt;
import com.ixdaria.afc.microsoft.MSVMExpt.skipBackupExpt;
import com.ixdaria.afc.microsoft.MSVMManager;
import com.ixdaria.afc.microsoft.MSVMManager.Node;
import com.ixdaria.afc.microsoft.MSVMManager.VMNode;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.vssdatabase.IVSSBasic;
import com.ixdaria.afc.vssdatabase.IVSSBasic$Node;
import com.ixdaria.afc.vssdatabase.IVSSBasic.BackupOption;
import com.ixdaria.afc.vssdatabase.VSSDatabaseEvent;
import com.ixdaria.ani.util.FilePathWrapper;
import com.ixdaria.ani.util.PathWrapper;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.action.HyperVBackupAction;
import com.ixdaria.cloudbacko.core.backup.file.HyperVRequestGenerator;
import com.ixdaria.cloudbacko.core.backup.hotUpload.NoFileHotUpload;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.util.license.LicenseException;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.action.backup.file.AbstractBreakDownableMainCmd;
import com.ixdaria.obx.core.action.backup.file.BackupFileSetting;
import com.ixdaria.obx.core.backup.hotUpload.BreakDownableWatcher;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadTask;
import com.ixdaria.obx.core.backup.hotUpload.SourceScanner;
import com.ixdaria.obx.core.backup.hotUpload.UploadContext;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.SelectedSource;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class HyperVBackupCmd extends VssBackupCmd
{
	/**
	 * True only when the system property equals "true" in any letter case; an absent property
	 * gives false.
	 */
	public static final boolean DISABLE_VSS_2012 = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.bset.msvm.2012.vss.disable"));

	/**
	 * Added to backupEvent in initPluginAttributes and taken off again in validateDestinations.
	 */
	protected BackupEventListener listener = new IkClosure(this);

	/**
	 * Assigned by casting vssHelper in createApplicationManager or shareApplicationManager; until
	 * then it is null, which getSourceParams and interrupt check for.
	 */
	protected HyperVHelper vmHelper;
	/**
	 * Ids of VMs chosen for upload by generateFileList, including inactive cluster VMs; replaced
	 * by the coordinator's own list when a previous list is reused.
	 */
	private ArrayList<String> uploadVMIds = new ArrayList<String>();
	/**
	 * Keys are parent paths: "" for the host, the server name for VM entries, a VM root for its
	 * resource directory, and so on. Values are the entries under that path; the field is null
	 * until generateFileList runs.
	 */
	protected HashMap<String, ArrayList<BackupFileLocal>> fileList = null;
	/**
	 * Parent directories of VHD Set files; shared through the coordinator and read by
	 * listBackupFiles.
	 */
	private ArrayList<String> parentPaths = new ArrayList<String>();

	public HyperVBackupCmd(BackupSet backupSet, String backupTime, String tempFolder, BackupSetEvent backupEvent, String backupJobName, BackupCmd backupRequest, AbstractDestination destination)
	{
		super(backupSet, backupTime, tempFolder, backupEvent, backupJobName, backupRequest, destination);
	}

	// checkBackupType -> built validateBackupType (the set's own backup-type rule, as BackupPveCmd overrides it)
	@Override
	protected void validateBackupType()
	{
		// A null or empty type becomes DATABASE. DATABASE, INCREMENTAL and NOTDEFINED are kept as
		// they are, and any other value, e.g. FULL, is reset to DATABASE through
		// validateWorkingDir.
		if (backupType == null || "".equals(backupType))
		{
			backupType = "DATABASE";
		}
		else if ("DATABASE".equals(backupType) || "INCREMENTAL".equals(backupType) || "NOTDEFINED".equals(backupType))
			return;
		else
		{
			validateWorkingDir("DATABASE", true); // resetBackupType -> FileBackupCmd.validateWorkingDir (records the new type, logs the change)
		}
	}

	/**
	 * Returns null when the action is not a Hyper-V action; uploadFiles then skips all node-state
	 * work, and createChangeFile passes null on to the task.
	 */
	protected HyperVBackupAction getBackupAction()
	{
		if (action instanceof HyperVBackupAction)
		{
			return (HyperVBackupAction) action;
		}

		return null;
	}

	// checkBackupPrerequisites -> built prepareContext (the pre-backup check's outcome: FileOptions -> BackupFileSetting, valid/success -> enabled)
	@Override
	protected BackupFileSetting prepareContext() throws LotusExpt, LicenseException, IOException, SQLException
	{
		// The VSS preparation runs only when the base check left the setting enabled; a disabled
		// setting is returned untouched.
		BackupFileSetting opt = super.prepareContext();
		if (!opt.enabled)
		{
			return opt;
		}

		prepareVssBackup();

		return opt;
	}

	protected MSHyperVMgr getHyperVMgr()
	{
		return vmHelper.getHyperVMgr();
	}

	protected void setHyperVMgr(MSHyperVMgr hyperVMgr)
	{
		vmHelper.setHyperVMgr(hyperVMgr);
	}

	@Override
	protected BackupOption getBackupOption()
	{
		return vmHelper.getBackupOption();
	}

	/**
	 * Intentionally ignores the value, so the backup type is never changed through this call.
	 */
	@Override
	protected void setWtBackupType(String wtBackupType)
	{
	}

	@Override // getSourcePathList -> built getSourceList (the sources the upload walks)
	protected List<String> getSourceList(com.ixdaria.obx.cxp.cloud.BackupSet backupSet)
	{
		// The generic source walk gets no paths here; upload entries come from fileList, which
		// createHotUploadContext passes to NoFileHotUpload.
		return new ArrayList<String>(1);
	}

	@Override
	protected void createChangeFile(boolean isAIP)
	{
		// isAIP is ignored; the task captures requestGenerator, vmHelper and the Hyper-V action as
		// they stand at this call.
		uploadTask = new HyperVBackupTask((BackupSet) backupSet, rbdb, backupEvent, requestGenerator, vmHelper, getBackupAction(), destination, tempFolderPath);
	}

	@Override
	protected void initPluginAttributes() throws Exception
	{
		// Held on the coordinator so only one destination at a time decides and starts the shadow
		// copy. The listener stays on backupEvent after this method, while the callback is removed
		// even when runVssBackup throws.
		synchronized (coordinator)
		{
			backupEvent.addListener(listener);

			VssCallback callback = new VssCallback(this);
			vmHelper.addCallback(callback);

			VSSDatabaseEvent event = vmHelper.getEvent();

			try
			{
				runVssBackup(event);
			}
			finally
			{
				vmHelper.removeCallback(callback);
			}
		}
	}

	@Override
	protected void runVssBackup(VSSDatabaseEvent event) throws Exception
	{
		// filterSources drops VMs that are not found, are inactive on this cluster host or fail
		// checkVM. The host configuration selection is appended afterwards, so it is never
		// filtered out.
		ArrayList<SelectedSource> sourceKeyList = filterSources(new ArrayList<SelectedSource>(backupSet.getSelectedSourceKeyList()));

		// The host path is prefixed with two backslashes before being turned into a selection
		// path.
		String sConfigBackupSummary = vmHelper.toSelectionPath("\\\\" + vmHelper.getHostPath(""), true);
		sourceKeyList.add(new SelectedSource(sConfigBackupSummary));
		vmHelper.setSelectedSources(sourceKeyList);

		try
		{
			// When this destination is not the one that starts the shadow copy, it adopts the
			// manager an earlier destination stored on the coordinator and returns. When stopped,
			// it skips the snapshot but still stores its current manager at the end.
			if (!coordinator.isRunStartShadowCopy(destination.getID()))
			{
				MSHyperVMgr hyperVMgr = (MSHyperVMgr) coordinator.getVssBasic();
				setHyperVMgr(hyperVMgr);
				return;
			}
			else if (!isStopped())
			{
				try
				{
					vmHelper.prepareSnapshot();
					vmHelper.setApplicationVersion(backupSet.getApplicationVersion());
					vmHelper.startSnapshot(backupJobName, backupType);
				}
				catch (skipBackupExpt expt)
				{
					throw expt;
				}
				catch (Exception e)
				{
					logError((Object) ObcRes.resources.getMessage("CANNOT_START_VSS", e.getMessage()));
					throw e;
				}
			}

			coordinator.setVssBasic(getHyperVMgr());
		}
		catch (skipBackupExpt expt)
		{
			// A retry prepares the helper with the backup time, clears the coordinator's
			// shadow-copy flag and recurses, which rebuilds the filtered source list from scratch.
			if (!vmHelper.canRetry())
			{
				throw expt;
			}

			vmHelper.prepareRetry(backupTime);
			coordinator.resetRunShadowCopy();
			runVssBackup(event);
		}
	}

	@Override
	protected UploadContext createHotUploadContext()
	{
		// Receives whatever map fileList holds at this call; generateFileList is what fills it.
		NoFileHotUpload hotUpload = new NoFileHotUpload((BackupSet) backupSet, backupEvent, tempFolderPath, backupTime, isModuleEnabled());
		hotUpload.setFileList(fileList);

		return hotUpload;
	}

	@Override
	protected void uploadFiles() throws Exception
	{
		// Only a single-host set initialises the failed-file manager here; a multi-host set leaves
		// it as is.
		if (backupSet.isMultipleHostBackupSet())
		{
		}
		else
		{
			failedFileManager.init();
		}

		// Must run before the node-state block, because it fills uploadVMIds and the coordinator's
		// VM nodes.
		generateFileList();

		HyperVBackupAction hyperVAction = getBackupAction();
		if (hyperVAction != null)
		{
			synchronized (coordinator)
			{
				// nodes gets the state of each valid upload VM that is not a cluster VM or is
				// active on this host. serverNodes gets each selected cluster group owned by
				// another host; both lists go to doBackupNodes together.
				if (coordinator.shouldBackupNodes())
				{
					ArrayList nodes = new ArrayList();
					ArrayList serverNodes = new ArrayList();

					HashMap<String, VMNode> vmNodes = coordinator.getVMNodes();

					for (String vmId : uploadVMIds)
					{
						if (!VMNode.isValidID(vmId))
						{
							continue;
						}

						VMNode vmNode = (VMNode) vmNodes.get(vmId);
						if (!vmHelper.isClusterBackupSet() || vmHelper.isActiveOnHost(vmId))
						{
							nodes.add(hyperVAction.getNodeState(vmNode));
						}
					}

					for (MSClusterManager.ClusterGroup clusterVM : vmHelper.getNotOwnedClusterGroups())
					{
						Node node = vmHelper.getNode(clusterVM);
						if (backupSet.isSelected(new FilePathWrapper(node.getSelectionPath())))
						{
							serverNodes.add(hyperVAction.getNodeState(node));
						}
					}

					hyperVAction.doBackupNodes(nodes, serverNodes);
				}
			}

			// Runs outside the lock and whenever the action is a Hyper-V action, even when no
			// nodes were backed up.
			hyperVAction.logHost(backupEvent);
		}

		super.uploadFiles();
	}

	/**
	 * Builds fileList in one of two modes: it either deep-copies the list stored on the
	 * coordinator, or asks the helper for components and builds a full list, then stores shallow
	 * copies back on the coordinator. In both modes the finally block adds the XML metadata
	 * entries, and the callback is removed on every exit.
	 */
	private void generateFileList() throws IOException, InterruptedException
	{
		synchronized (coordinator)
		{
			if (MSVMManager.debug)
			{
				backupEvent.fireLogInfoEvent("[BackupHyperVCmd.generateFileList] start");
			}

			VssCallback callback = new VssCallback(this);
			vmHelper.addCallback(callback);

			VSSDatabaseEvent event = vmHelper.getEvent();

			// For a multi-host set getHostSources is called only for its effect; the returned list
			// is discarded here.
			boolean isClusterBackupSet = backupSet.isMultipleHostBackupSet();
			if (isClusterBackupSet)
			{
				vmHelper.getHostSources();
			}

			// A fresh map replaces any earlier one, so a stopped job leaves fileList empty; that
			// return happens before the inner try, so no XML entries are added.
			fileList = new HashMap<String, ArrayList<BackupFileLocal>>();

			try
			{
				if (isStopped())
				{
					return;
				}

				Node server = vmHelper.getServerNode();
				String serverName = server.getID();
				HashMap<String, VMNode> vmNodeList = null;

				try
				{
					// do normal backup when it is not re-generate file list
					if (!shouldGenerateFullList())
					{
						if (MSVMManager.debug)
						{
							backupEvent.fireLogInfoEvent("[BackupHyperVCmd.generateFileList] get previously generated file list");
						}

						// With no stored map, vmNodeList is still null, so the XML step in the
						// finally block does nothing and fileList stays empty.
						if (coordinator.getBackupFileMap() == null)
						{
							if (MSVMManager.debug)
							{
								backupEvent.fireLogInfoEvent("[BackupHyperVCmd.generateFileList] no local files in previously generated file list");
							}

							return;
						}

						// copy previously generated files
						for (Map.Entry<String, ArrayList<BackupFileLocal>> entry : coordinator.getBackupFileMap().entrySet())
						{
							String parentPath = entry.getKey();
							ArrayList<BackupFileLocal> localFiles = entry.getValue();

							ArrayList<BackupFileLocal> localFilesClone = new ArrayList<BackupFileLocal>(localFiles.size());

							for (BackupFileLocal localFile : localFiles)
							{
								localFilesClone.add(localFile.clone());
							}

							fileList.put(parentPath, localFilesClone);
						}

						// These fields now point at the coordinator's own lists, not copies.
						vmNodeList = coordinator.getVMNodes();
						uploadVMIds = coordinator.getUploadVMIds();
						parentPaths = coordinator.getParentPaths();

						return;
					}

					if (MSVMManager.debug)
					{
						backupEvent.fireLogInfoEvent("[BackupHyperVCmd.generateFileList] start get backup component list");
					}

					// generate full file list
					vmNodeList = vmHelper.getBackupComponents();
					// An empty component map also reaches the finally block, where uploadXmlFiles
					// skips it because the map is empty.
					if (vmNodeList.isEmpty())
					{
						if (MSVMManager.debug)
						{
							backupEvent.fireLogInfoEvent("[BackupHyperVCmd.generateFileList] no backup components");
						}

						return;
					}
					else
					{
						if (MSVMManager.debug)
						{
							backupEvent.fireLogInfoEvent("[BackupHyperVCmd.generateFileList] total backup component: " + vmNodeList.size());
						}
					}

					// add host to file list
					String serverRelativePath = "";
					String serverSymlinkPath = "";
					int serverTargetType = 1;
					int serverType = 0;
					
					// The host entry goes under key "" with the server name as its path and the
					// server's type as its extension type. Object type 0 and target type 1 match
					// the values addParentDir uses for directories.
					BackupFileLocal serverNode = new BackupFileLocal("T", "",
							serverName, "0", -1L, "", false, "", 0L, 0L,
							"", -1, -1, "", "", "", "", "", "", "", "", "", "", "", server.getType(), Long.toString(0), "", "", serverName, "");
					serverNode.setFileSystemObjectType((byte)serverType);
					serverNode.setFileSystemObjectTargetPath(serverRelativePath);
					serverNode.setFileSystemObjectTargetCanonicalPath(serverSymlinkPath);
					serverNode.setFileSystemObjectTargetType((byte)serverTargetType);
					addFileLocal(fileList, "", serverNode);

					if (MSVMManager.debug)
					{
						backupEvent.fireLogInfoEvent("[BackupHyperVCmd.generateFileList] add server node " + serverName);
					}

					// add VMs to file list
					for (Map.Entry<String, VMNode> vmEntry : vmNodeList.entrySet())
					{
						VMNode vmNode = vmEntry.getValue();
						String vmId = vmNode.getID();
						String vmName = vmNode.getName();
						String vmRelativePath = "";
						String vmSymlinkPath = "";
						int vmTargetType = 1;
						// Used as the VM entry's path, as the stop point for addParentDir and as
						// the key under which the VM's resource directory is stored.
						String vmRootPath = vmHelper.buildPath(serverName, vmId);
						MSClusterManager.ClusterGroup clusterVM = vmHelper.getClusterGroup(vmId);
						// A clustered VM is shown by its cluster group name, and the group is
						// serialised with write and StringCodec into the node; a standalone VM
						// gets an empty group.
						String vmDisplayName = (clusterVM == null ? vmName : clusterVM.getName());
						vmNode.setGroup((clusterVM == null ? "" : StringCodec.encode(clusterVM.write())));

						if (vmHelper.containsVHDSetFiles(vmId))
						{
							vmNode.setContainsVHDSetFiles(true);
						}

						if (MSVMManager.debug)
						{
							backupEvent.fireLogInfoEvent("[BackupHyperVCmd.generateFileList] backup component: " + vmRootPath + " (display: " + vmDisplayName + ")");
						}

						// This check comes before the VM is added to uploadVMIds, so a skipped
						// default configuration component never counts as uploaded.
						if (MSVMManager.isDefaultConfigComponent(vmName) && vmHelper.isClusterBackupSet())
						{
							// a VM cluster backup set does not backup default configuration component
							if (MSVMManager.debug)
							{
								backupEvent.fireLogInfoEvent("[BackupHyperVCmd.generateFileList] skip upload default config component for cluster backup set");
							}

							continue;
						}

						if (MSVMManager.debug)
						{
							backupEvent.fireLogInfoEvent("[BackupHyperVCmd.generateFileList] add as upload VM: " + vmId);
						}
						// Added before the inactive check, so inactive cluster VMs are still
						// listed. runPostCommandList therefore does not warn VM_NOT_EXIST for
						// them, while uploadFiles filters them out with isActiveOnHost.
						uploadVMIds.add(vmId);

						if (vmHelper.isClusterBackupSet() && !vmHelper.isActiveOnHost(vmId))
						{
							if (MSVMManager.debug)
							{
								backupEvent.fireLogInfoEvent("[BackupHyperVCmd.generateFileList] skip inactive VM in cluster: " + vmId);
							}

							// VM cluster backup set will only backup the file for the machine the VM was currently running
							continue;
						}

						try
						{
							// A null result skips the VM completely: no VM entry, no files and no
							// cluster resource entries.
							ArrayList<BackupFileLocal> vmFiles = vmHelper.getVMFiles(vmNode, tempFolderPath);
							if (vmFiles == null)
							{
								if (MSVMManager.debug)
								{
									backupEvent.fireLogInfoEvent("[BackupHyperVCmd.generateFileList] no file list for VM: " + vmId);
								}

								continue;
							}

							if (MSVMManager.debug)
							{
								backupEvent.fireLogInfoEvent("[BackupHyperVCmd.generateFileList] get file list for VM: " + vmId);
							}

							// add VM node to upload list
							String vmXmlData = vmNode.generateXML();
							// The VM entry carries the node's XML, extension type VM_TYPE and
							// object type 2, and sits under the server name key.
							BackupFileLocal vmFileLocal = new BackupFileLocal("T", "", vmRootPath, "0", -1L, "", false, "", 0L,
									0L, "", -1, -1, "", vmName, "", "", "", "", "", "", "", "", vmXmlData, "VM_TYPE", Long.toString(0), "", vmDisplayName, vmRootPath, "");
							vmFileLocal.setFileSystemObjectType((byte)2);
							vmFileLocal.setFileSystemObjectTargetPath(vmRelativePath);
							vmFileLocal.setFileSystemObjectTargetCanonicalPath(vmSymlinkPath);
							vmFileLocal.setFileSystemObjectTargetType((byte)vmTargetType);
							
							// In this class isRootLinked always returns true, so every VM entry
							// gets either a link to its own root or the link "ROOT".
							if (isIndexLinked(vmRootPath))
							{
								vmFileLocal.setIndexLink(vmRootPath);
							}
							else if (isRootLinked(vmRootPath))
							{
								vmFileLocal.setIndexLink("ROOT");
							}

							if (MSVMManager.debug)
							{
								backupEvent.fireLogInfoEvent("[BackupHyperVCmd.generateFileList] add VM node " + vmId + " to server " + serverName);
							}

							addFileLocal(fileList, serverName, vmFileLocal);

							for (BackupFileLocal vmFile : vmFiles)
							{
								BackupFileLocal file = vmFile.clone();
								String sPath = file.getFullPath();

								// A file that needs a unique name gets "_" plus a suffix derived
								// from its target path, e.g. "disk.vhdx" becomes "disk.vhdx_"
								// followed by that suffix. The parent key is then taken from the
								// renamed path.
								if (vmFile.isFile() && vmHelper.needsUniqueName(file))
								{
									sPath = sPath + "_" + HyperVHelper.getPathSuffix(vmFile.getFileSystemObjectTargetPath());

									file.setFullPath(sPath);
								}

								String parentPath = FileUtil.getParent(sPath);
								// Adds directory entries from the file's parent upward, stopping
								// at the VM root.
								addParentDir(FileUtil.getParent(sPath), vmRootPath);

								if (MSVMManager.debug)
								{
									backupEvent.fireLogInfoEvent("[BackupHyperVCmd.generateFileList] add file for VM " + vmId + ": " + sPath);
								}

								addFileLocal(fileList, parentPath, file);
							}
						}
						catch (MSVMExpt ex)
						{
							event.fireErrorEvent(ObxResources.resources.getMessage("MSG_WITH_REASON", ObcRes.resources.getMessage("FAILED_TO_BACKUP_VM", vmDisplayName), ex.getMessage()));
							continue;
						}
						catch (Exception ex)
						{
							event.fireErrorEvent(ObxResources.resources.getMessage("MSG_WITH_REASON", ObcRes.resources.getMessage("FAILED_TO_BACKUP_VM", vmDisplayName), ex.getMessage()));
							continue;
						}

						// add cluster info
						Collection<ClusterGroupResource> resources = null;
						// The lookup key is the virtualization prefix, a file separator and the VM
						// root; a null or empty result adds no Resource directory.
						if ((resources = vmHelper.getClusterResources("Microsoft Windows Virtualization" + File.separator + vmRootPath)) != null && resources.size() > 0)
						{
							String relativePath = vmRootPath + File.separator + "Resource";
							BackupFileLocal resourceDirLocalFile = new BackupFileLocal("T", "", relativePath, "0", -1L, "", false, "", 0L, 0L,
									"", -1, -1, "", "", "", "", "", "", "", "", "", "", "", "VM_RESOURCE_TYPE", Long.toString(0), "", "", relativePath, "");
							resourceDirLocalFile.setFileSystemObjectType((byte)0);
							resourceDirLocalFile.setFileSystemObjectTargetPath("");
							resourceDirLocalFile.setFileSystemObjectTargetCanonicalPath("");
							resourceDirLocalFile.setFileSystemObjectTargetType((byte)1);

							if (MSVMManager.debug)
							{
								backupEvent.fireLogInfoEvent("[BackupHyperVCmd.generateFileList] add cluster resource dir for VM " + vmId + ": " + vmRootPath);
							}

							addFileLocal(fileList, vmRootPath, resourceDirLocalFile);

							for (ClusterGroupResource r : resources)
							{
								if ("Physical Disk".equals(r.getType()) && r.getDisplayPrivateProperties().get("dwSignature") == null)
								{
									// a physical disk resource without "dwSignature" is skipped
									event.fireWarnEvent(ObcRes.resources.getMessage("CLUSTER_DISK_NOT_FOUND", r.getName()));
									continue;
								}

								// Each resource entry is named by its path name under the Resource
								// directory, stores the encoded resource as data and uses the
								// resource type as its extension type.
								String fileRelativePath = relativePath + File.separator + r.getPathName();
								BackupFileLocal resourceFileLocal = new BackupFileLocal("T", "", fileRelativePath, "0", -1L, "", false, "", 0L, 0L,
										"", -1, -1, "", vmName, "", "", "", "", "", "", "", "", StringCodec.encode(r.write()), r.getType(), Long.toString(0), "", "", fileRelativePath, "");
								resourceFileLocal.setFileSystemObjectType((byte)0);
								resourceFileLocal.setFileSystemObjectTargetPath(vmRelativePath);
								resourceFileLocal.setFileSystemObjectTargetCanonicalPath(vmSymlinkPath);
								resourceFileLocal.setFileSystemObjectTargetType((byte)vmTargetType);

								if (MSVMManager.debug)
								{
									backupEvent.fireLogInfoEvent("[BackupHyperVCmd.generateFileList] add cluster resource file for VM " + vmId + ": " + fileRelativePath);
								}
								
								addFileLocal(fileList, relativePath, resourceFileLocal);
							}
						}
						else
						{
							if (MSVMManager.debug)
							{
								backupEvent.fireLogInfoEvent("[BackupHyperVCmd.generateFileList] no cluster resource for VM " + vmId);
							}
						}
					}

					// add VHDSet files to the file list
					Collection<BackupFileLocal> vhdSetFiles = vmHelper.getVHDSetFiles(backupJobName, backupType);
					if (vhdSetFiles != null)
					{
						for (BackupFileLocal vhdSetFile : vhdSetFiles)
						{
							BackupFileLocal vhdSetLocalFile = vhdSetFile.clone();

							String vhdSetParentPath = FileUtil.getParent(vhdSetLocalFile.getFullPath());
							addParentDir(vhdSetParentPath, "");
							if (!parentPaths.contains(vhdSetParentPath))
							{
								parentPaths.add(vhdSetParentPath);
							}

							if (MSVMManager.debug)
							{
								backupEvent.fireLogInfoEvent("[BackupHyperVCmd.generateFileList] add VHDSet files: " + vhdSetLocalFile.getFullPath());
							}

							addFileLocal(fileList, vhdSetParentPath, vhdSetLocalFile);
						}
					}
					else
					{
						if (MSVMManager.debug)
						{
							backupEvent.fireLogInfoEvent("[BackupHyperVCmd.generateFileList] no VHDSet files");
						}
					}

					// Shallow copy. addFileLocal always replaces a list rather than changing it,
					// so the XML entries added afterwards in the finally block never reach the
					// coordinator's map. A reusing destination adds them again through its own
					// finally block.
					HashMap<String, ArrayList<BackupFileLocal>> fileListClone = (HashMap<String, ArrayList<BackupFileLocal>>) fileList.clone();
					coordinator.setBackupFileMap(fileListClone);

					HashMap<String, VMNode> vmNameListClone = (HashMap<String, VMNode>) vmNodeList.clone();
					coordinator.setVMNodes(vmNameListClone);
					// Handed over by reference, so later changes to these lists are visible
					// through the coordinator.
					coordinator.setUploadVMIds(uploadVMIds);
					coordinator.setParentPaths(parentPaths);

					if (MSVMManager.debug)
					{
						backupEvent.fireLogInfoEvent("[BackupHyperVCmd.generateFileList] finalize file list:");
						for (Map.Entry<String, ArrayList<BackupFileLocal>> entry : coordinator.getBackupFileMap().entrySet())
						{
							String parentPath = entry.getKey();
							ArrayList<BackupFileLocal> localFiles = entry.getValue();

							for (BackupFileLocal localFile : localFiles)
							{
								backupEvent.fireLogInfoEvent("[BackupHyperVCmd.generateFileList] >> " + parentPath + ": " + localFile.getFullPath());
							}
						}
					}
				}
				finally
				{
					// Runs on early returns and on exceptions too, so XML entries are added
					// whenever a non-empty node map was obtained.
					uploadXmlFiles(serverName, vmNodeList);
				}
			}
			finally
			{
				vmHelper.removeCallback(callback);
			}
		}
	}

	protected void uploadXmlFiles(String serverName, HashMap<String, ? extends IVSSBasic$Node> vmNodeList) throws IOException
	{
		// A null or empty node map adds nothing. Otherwise, stale XML files in the temp folder are
		// deleted before fresh ones are saved.
		if (vmNodeList != null && !vmNodeList.isEmpty())
		{
			File fComponentsXml = new File(tempFolderPath, "components.xml");
			File fWritersXml = new File(tempFolderPath, "writers.xml");

			if (fComponentsXml.exists())
			{
				fComponentsXml.delete();
			}
			if (fWritersXml.exists())
			{
				fWritersXml.delete();
			}
			vmHelper.saveComponentsXml(fComponentsXml.getAbsolutePath());
			vmHelper.saveWritersXml(fWritersXml.getAbsolutePath());

			// The entries under the server name key are the VM entries. Each VM gets
			// components.xml and writers.xml entries keyed by its own path, but only for files
			// that exist after saving.
			ArrayList<BackupFileLocal> files = fileList.get(serverName);
			if (files != null)
			{
				for (BackupFileLocal file : files)
				{
					if (fComponentsXml.exists())
					{
						String destPath = vmHelper.buildPath(file.getFullPath(), "components.xml");
						BackupFileLocal configXmlLocalFile = createBackupFile(fComponentsXml, destPath, "", "COMPONENT_XML_TYPE");
						addFileLocal(fileList, file.getFullPath(), configXmlLocalFile);
					}

					if (fWritersXml.exists())
					{
						String destPath = vmHelper.buildPath(file.getFullPath(), "writers.xml");
						BackupFileLocal writersXmlLocalFile = createBackupFile(fWritersXml, destPath, "", "WRITER_META_XML_TYPE");
						addFileLocal(fileList, file.getFullPath(), writersXmlLocalFile);
					}
				}
			}
		}
	}

	@Override
	protected void runPostCommandList(List postCommandList)
	{
		// Gives an info event for each selected cluster VM owned by another host. It warns
		// VM_NOT_EXIST for each selected cluster VM whose id is not in uploadVMIds, then runs the
		// base post commands while the callback is still registered.
		VssCallback listener = new VssCallback(this);
		vmHelper.addCallback(listener);
		VSSDatabaseEvent event = vmHelper.getEvent();

		try
		{
			for (MSClusterManager.ClusterGroup clusterVM : vmHelper.getNotOwnedClusterGroups())
			{
				Node node = vmHelper.getNode(clusterVM);
				if (backupSet.isSelected(new FilePathWrapper(node.getSelectionPath())))
					event.fireInfoEvent(ObcRes.resources.getMessage("CLUSTER_VM_NOT_OWN", node.getName(), SystemInfo.getLocalhostName()));
			}

			for (MSClusterManager.ClusterGroup clusterVM : vmHelper.getClusterGroups())
			{
				Node node = vmHelper.getNode(clusterVM);
				if (!backupSet.isSelected(new FilePathWrapper(node.getSelectionPath())) || uploadVMIds.contains(node.getID()))
				{
					continue;
				}
				else
					event.fireWarnEvent(ObcRes.resources.getMessage("VM_NOT_EXIST", node.getName()));
			}

			super.runPostCommandList(postCommandList);
		}
		finally
		{
			vmHelper.removeCallback(listener);
		}
	}

	@Override
	protected void onBackupStart()
	{
		// The log text has the form "<type> - <version> (Environment: Cluster)" or "...
		// Standalone". It is sent both as a log backup event with code -1 and as an info log.
		String environment = (vmHelper.isClusterEnvironment() ? "Cluster" : "Standalone");
		String backupSetInfo = backupSet.getType() + " - " + backupSet.getApplicationVersion() + " (Environment: " + environment + ")";

		LogEvent le = new LogEvent();
		le.message = backupSetInfo;
		le.detail = "";
		le.code = -1;
		backupEvent.fireLogBackupEvent(le);

		backupEvent.fireLogInfoEvent(backupSetInfo);
	}

	/**
	 * Recurses to the top first and then adds entries on the way back down, so parents are added
	 * before children. Example: ("a\b\c", "a") adds "a\b" under "a", then "a\b\c" under "a\b".
	 * Recursion stops when the path is null or equals vssPath.
	 */
	private void addParentDir(String parentPath, String vssPath)
	{
		// Whenever a level equals "Shared VHD" in any letter case, a special directory entry is
		// added under "".
		if ("Shared VHD".equalsIgnoreCase(parentPath))
		{
			addSharedVhdDir();
		}

		DebugLog.log("UploadMSVMCmd", "Upload Parent", parentPath);

		// only proceed if passed in parameter is not null or the VSS directory path
		if (parentPath != null && !vssPath.equals(parentPath))
		{
			// retrieve the current parent directory of the passed in parameter
			String grandParent = FileUtil.getParent(parentPath);
			// go back one level up and upload from there
			addParentDir(grandParent, vssPath);

			BackupFileLocal parentDir = new BackupFileLocal("T", "", parentPath, "0", -1L, "", false, "", 0L, 0L, "", -1, -1, "", "",
					"", "", "", "", "", "", "", "", "", "", Long.toString(0), "", "", parentPath, "");
			parentDir.setFileSystemObjectType((byte)0);
			parentDir.setFileSystemObjectTargetPath("");
			parentDir.setFileSystemObjectTargetCanonicalPath("");
			parentDir.setFileSystemObjectTargetType((byte)1);
			setDirExtType(parentDir);
			addFileLocal(fileList, grandParent, parentDir);
		}
	}

	private void addSharedVhdDir()
	{
		BackupFileLocal sharedVhdDir = new BackupFileLocal("T", "", "Shared VHD", "0", -1L, "", false, "", 0L, 0L, "", -1, -1, "", "",
				"", "", "", "", "", "", "", "", "", "VHDSET_DIR_TYPE", Long.toString(0), "", "", "Shared VHD", "");
		sharedVhdDir.setFileSystemObjectType((byte)0);
		sharedVhdDir.setFileSystemObjectTargetPath("");
		sharedVhdDir.setFileSystemObjectTargetCanonicalPath("");
		sharedVhdDir.setFileSystemObjectTargetType((byte)1);

		addFileLocal(fileList, "", sharedVhdDir);
	}

	/**
	 * Picks the extension type from the directory's last name; other directories keep the type
	 * they were built with.
	 */
	private void setDirExtType(BackupFileLocal file)
	{
		if (file.getFullPath().endsWith("Snapshots"))
		{
			file.setExtType("VM_SNAPSHOT_DIR_TYPE");
		}
		else if (file.getFullPath().endsWith("Virtual Machines"))
		{
			file.setExtType("VM_DIR_TYPE");
		}
		else if (file.getFullPath().endsWith("Virtual Hard Disks"))
		{
			file.setExtType("VIRTUAL_HARD_DISK_DIR_TYPE");
		}
	}

	/**
	 * Stores a clone of the file under the given key, which is a parent path despite the parameter
	 * name. An existing list is copied and replaced rather than changed, so shallow copies of the
	 * map keep their old lists. A file that equals one already listed is skipped.
	 */
	private static void addFileLocal(HashMap<String, ArrayList<BackupFileLocal>> localFiles, String vmId, BackupFileLocal file)
	{
		BackupFileLocal clone = file.clone();
		if (localFiles.containsKey(vmId))
		{
			ArrayList<BackupFileLocal> files = new ArrayList<BackupFileLocal>(localFiles.get(vmId));

			if (files.contains(file))
			{
				return;
			}

			files.add(clone);
			localFiles.put(vmId, files);
		}
		else
		{
			ArrayList<BackupFileLocal> files = new ArrayList<BackupFileLocal>();
			files.add(clone);
			localFiles.put(vmId, files);
		}
	}

	/**
	 * Collects the names of cluster groups whose selection path is related to the backup set.
	 */
	private ArrayList<String> getRelatedGroupNames(Collection<ClusterGroup> clusterVMs)
	{
		ArrayList<String> relatedGroupNames = new ArrayList<String>();

		for (MSClusterManager.ClusterGroup clusterVM : clusterVMs)
		{
			Node node = vmHelper.getNode(clusterVM);
			if (backupSet.isRelated(new FilePathWrapper(node.getSelectionPath())))
			{
				relatedGroupNames.add(clusterVM.getName());
			}
		}

		return relatedGroupNames;
	}

	@Override
	public ArrayList<String> getPendingList()
	{
		// listBackupFiles returns null for non-cluster sets, and that null is passed on.
		ArrayList<String> backupFiles = listBackupFiles(false);
		if (backupFiles == null)
		{
			return null;
		}

		for (MSClusterManager.ClusterGroup clusterVM : vmHelper.getNotOwnedClusterGroups())
		{
			Node node = vmHelper.getNode(clusterVM);
			// The group's parent path and the node id are joined with a single backslash;
			// not-owned groups are appended only when not already listed.
			String bfPath = clusterVM.getParentPath() + "\\" + node.getID();

			if (!backupFiles.contains(bfPath))
			{
				backupFiles.add(bfPath);
			}
		}

		return backupFiles;
	}

	@Override
	protected ArrayList<String> listBackupFiles(boolean isCleanUp)
	{
		// Only cluster sets yield a list. For a cleanup, each candidate is checked for relation to
		// the set as root path, a backslash and the candidate, while otherwise every cluster
		// group, shared path and VHD Set parent path is listed.
		if (MSVMManager.isClusterBackupSet(backupSet.getApplicationVersion()))
		{
			ArrayList<String> backupFiles = new ArrayList<String>();

			for (MSClusterManager.ClusterGroup clusterVM : vmHelper.getClusterGroups())
			{
				Node node = vmHelper.getNode(clusterVM);
				String bfPath = clusterVM.getParentPath() + "\\" + node.getID();

				if (!isCleanUp || backupSet.isRelated(new PathWrapper(vmHelper.getRootPath() + "\\" + bfPath)))
				{
					backupFiles.add(bfPath);
				}
			}

			for (String path : vmHelper.getSharedPaths())
			{
				if (!isCleanUp || backupSet.isRelated(new PathWrapper(vmHelper.getRootPath() + "\\" + path)))
				{
					backupFiles.add(path);
				}
			}

			for (String path : parentPaths)
			{
				if (!isCleanUp || backupSet.isRelated(new PathWrapper(vmHelper.getRootPath() + "\\" + path)))
				{
					backupFiles.add(path);
				}
			}

			return backupFiles;
		}

		return null;
	}

	@Override
	protected String getSourceParams()
	{
		// Gives "" before vmHelper is assigned, and also for non-cluster sets.
		if (vmHelper == null)
		{
			return "";
		}

		String sourceParams = "";
		if (MSHyperVMgr.isClusterBackupSet(backupSet.getApplicationVersion()))
		{
			ArrayList<String> relatedGroupNames = getRelatedGroupNames(vmHelper.getClusterGroups());
			sourceParams = appendSourceParams(sourceParams, relatedGroupNames);
		}

		if (MSVMManager.debug)
		{
			backupEvent.fireLogInfoEvent("[DEBUG][BackupHyperVCmd.getUploadVMNames] sUploadVMNames: " + sourceParams);
		}

		return sourceParams;
	}

	@Override
	protected void runPreCommands()
	{
		synchronized (coordinator)
		{
			VssCallback callback = new VssCallback(this);
			vmHelper.addCallback(callback);

			try
			{
				super.executePreCommands(vmHelper.getEvent());
			}
			finally
			{
				vmHelper.removeCallback(callback);
			}
		}
	}

	@Override
	protected void releaseSharedPlugins() throws IOException, InterruptedException
	{
		synchronized (coordinator)
		{
			// Only the destination the coordinator marks for ending the shadow copy goes on to
			// finish the VSS backup.
			if (!coordinator.isRunEndShadowCopy(destination.getID()))
			{
				return;
			}

			validateDestinations();
		}
	}

	@Override
	protected void validateDestinations() throws IOException, InterruptedException
	{
		VssCallback callback = new VssCallback(this);
		vmHelper.addCallback(callback);

		try
		{
			sendBackupStartLog(vmHelper.getEvent());
		}
		finally
		{
			vmHelper.removeCallback(callback);

			// Takes off the listener added in setupShadowCopy, also when the start log fails.
			// This happens only on the last destination, through releaseShadowCopy.
			backupEvent.removeListener(listener);
		}
	}

	@Override
	protected void sendBackupStartLog(VSSDatabaseEvent event)
	{
		// The event argument is not used. The manager's success flag and the virtual disk paths
		// gathered from fileList are passed to finishBackup.
		boolean success = getHyperVMgr().getBackupSuccess();

		vmHelper.finishBackup(success, backupJobName, getVirtualDiskFiles());
	}

	@Override
	protected void createRequestGenerator()
	{
		// Uses the coordinator's request options, so all destinations share them.
		requestGenerator = new HyperVRequestGenerator(backupEvent, (BackupSet) backupSet, backupJobName, bufferPool, extraInfo, failedFileManager, statsTracker, tempFolderPath, uploadOptions, vmHelper, backupType, coordinator.getRequestOptions(), this);
	}

	@Override
	protected String getModuleNotEnabledMessage()
	{
		return ObcRes.resources.getMessage("BS_MSVM_MODULE_NOT_ENABLED");
	}

	@Override
	protected boolean isModuleEnabled()
	{
		// Assumes cmdInfo is a ProjectInfo; the answer comes from the user profile's Hyper-V flag.
		return ((ProjectInfo) cmdInfo).getUserProfile().isMSHyperVBackupEnabled();
	}

	// onStop -> built interrupt (the kept CommandBase's stop, as ExchangeOnlineBackupCmd maps it)
	@Override
	public void interrupt()
	{
		// The base interrupt runs first, then the helper is aborted when one exists.
		super.interrupt();
		if (vmHelper != null)
		{
			vmHelper.abort();
		}
	}

	protected ArrayList<SelectedSource> filterSources(ArrayList<SelectedSource> srcList)
	{
		// When the VM check is skipped, the same list object is returned unfiltered.
		if (SystemInfo.SKIP_VM_CHECK)
		{
			return srcList;
		}

		ArrayList<SelectedSource> list = new ArrayList<SelectedSource>();
		for (SelectedSource src : srcList)
		{
			String path = src.getPath();
			String vmId = vmHelper.findVMId(path);

			// Sources with no VM id, and cluster VMs not active on this host, are dropped without
			// an event; sources that fail checkVM get an error event.
			if (vmId == null || (vmHelper.isClusterBackupSet() && !vmHelper.isActiveOnHost(vmId)))
			{
				continue;
			}

			try
			{
				vmHelper.checkVM(vmId);
				list.add(src);
			}
			catch (Exception e)
			{
				backupEvent.fireErrorEvent(ObxResources.resources.getMessage("MSG_WITH_REASON", ObcRes.resources.getMessage("FAILED_TO_BACKUP_VM", vmId), e.getMessage()));
			}
		}

		return list;
	}

	// doPostBackup -> built postBackup (after the job: the VM backup's end); @SneakyThrows for its endBackup
	@Override
	@lombok.SneakyThrows
	protected void postBackup()
	{
		VssCallback callback = new VssCallback(this);
		vmHelper.addCallback(callback);

		try
		{
			// The base postBackup runs even when endBackup throws, because it sits in the finally
			// block.
			vmHelper.endBackup();
		}
		finally
		{
			vmHelper.removeCallback(callback);
			super.postBackup();
		}
	}

	@Override
	protected void createApplicationManager() throws Exception
	{
		super.createApplicationManager();

		// Casts the helper created by the base class; it must be a HyperVHelper.
		vmHelper = (HyperVHelper) vssHelper;
	}

	@Override
	protected void shareApplicationManager() throws Exception
	{
		super.shareApplicationManager();

		vmHelper = (HyperVHelper) vssHelper;
	}

	protected String getTempFolderPath()
	{
		// Returns the helper's root path, not tempFolderPath; this becomes the scanner's root in
		// createHotUploadScanner.
		return vmHelper.getRootPath();
	}

	@Override
	public void execute() throws LotusExpt, IOException
	{
		// A missing privilegeUtil fails the job before COM is initialised; CoUninitialize is
		// paired with the initialisation in the finally block.
		if (privilegeUtil == null)
		{
			throw new RuntimeException("[BackupHyperVCmd.execute] winUtil is NULL. ");
		}

		privilegeUtil.CoInitializeEx(0);

		try
		{
			super.execute();
		}
		finally
		{
			privilegeUtil.CoUninitialize();
		}
	}

	@Override
	protected HotUploadTask createHotUploadScanner(UploadContext localFileWatcher) throws CloudException
	{
		// The depth passed is one more than the uploaded directory level of VM_TYPE, e.g. a level
		// of 2 gives 3.
		return new HyperVUploader(this, cmdInfo, uploadTask, localFileWatcher, backupEvent, this.getTempFolderPath(), MSVMManager.getUploadedDirTypeLevel("VM_TYPE") + 1);
	}

	@Override
	protected void runHotUpload(HotUploadTask t, List backupFilterList) throws Exception
	{
		if (isStopped())
		{
			return;
		}

		// Multi-host sets back up each host source separately and ignore backupFilterList;
		// single-host sets use the base breakdown with the filters.
		if (backupSet.isMultipleHostBackupSet())
		{
			doBackupWithBreakDownSelectedSource(t.getUploadSource());
		}
		else
		{
			doBackupWithBreakDown(t, backupFilterList);
		}
	}

	private void doBackupWithBreakDownSelectedSource(UploadContext hotUpload) throws Exception
	{
		ArrayList<String> sourceList = new ArrayList<String>();
		ArrayList<SelectedSource> selectedSources = new ArrayList<SelectedSource>();

		// Host sources serve both as scan paths and as selected sources.
		ArrayList<SelectedSource> nodes = vmHelper.getHostSources();

		for (SelectedSource node : nodes)
		{
			sourceList.add(node.getPath());
			selectedSources.add(node);
		}

		SourceScanner on = new SourceScanner(sourceList, selectedSources, cmdInfo, hotUpload, backupSet.isFollowLink(), coordinator.getFilterOptions());

		HotUploadTask hotUploader = createHotUploadScanner(hotUpload);
		// Any scanner that is not a BreakDownableWatcher aborts the job with a RuntimeException.
		if (!(hotUploader instanceof BreakDownableWatcher))
		{
			throw new RuntimeException("[AbstractBreakDownableCmd.doBackupWithBreakDownSelectedSource] localFileWatcher is expected to be OnShallUpload_Watcher_BreakDownable.");
		}

		BreakDownableWatcher localFileWatcher = (BreakDownableWatcher) hotUploader;

		localFileWatcher.begin();

		try
		{
			localFileWatcher.watch(backupSet, on);

			backupSelectedSources(nodes);
		}
		finally
		{
			// The watcher is ended and the scanner closed even when a source backup throws.
			localFileWatcher.end();

			on.close();
		}
	}

	private void backupSelectedSources(ArrayList<SelectedSource> sourceList)
	{
		for (SelectedSource source : sourceList)
		{
			String vmId = vmHelper.getVMId(source.getPath());

			try
			{
				// A stop or interruption returns at once, so the remaining sources are skipped.
				if (isStopped() || backupEvent.isInterrupted())
				{
					return;
				}

				ArrayList<SelectedSource> selectedSources = new ArrayList<SelectedSource>();

				// The clone's selection is built from the full selection list, kept when a path
				// is the source path or lies under it by whole path segments.
				BackupSet bset = ((BackupSet) backupSet).clone();
				for (SelectedSource selSrc : backupSet.getSelectedSourceKeyList())
				{
					// Matching by whole segments: for source "A\B", "A\B\C" is kept but "A\BC" is
					// not.
					if (selSrc.getPath().equals(source.getPath()) || selSrc.getPath().startsWith(source.getPath() + "\\"))
					{
						selectedSources.add(selSrc);
					}
				}

				if (!selectedSources.contains(source))
				{
					selectedSources.add(source);
				}
				bset.setSelectedSourceKeyList(selectedSources);

		        String sourcePath = source.getPath();
		        // Collects every ancestor of the source path, nearest first, until getParent
		        // returns null. This local list hides the field of the same name.
		        List<String> parentPaths = new ArrayList<String>(); 
		        String parentPath = FileUtil.getParent(sourcePath);
		        while (parentPath != null) 
		        {
		            parentPaths.add(parentPath);
		            parentPath = FileUtil.getParent(parentPath);
		        }
		        AbstractBreakDownableMainCmd.removeSourceSelection(backupSet, bset, sourcePath, parentPaths);

				BackupCmd backupRequest = (BackupCmd) coordinator;

				Object o = null;
				HyperVSourceBackupCmd cmd;
				// Hyper-V 2012 or later sets use the 2012 command class; older sets use the base
				// per-source command.
				if (MSVMManager.isHyperV2012orLaterBackupSet(backupSet.getApplicationVersion()))
				{
					cmd = new HyperV2012BackupCmd(vmHelper, bset, backupJobName, backupType, backupEvent, extraInfo, backupRequest, destination, failedFileManager, vmId, uploadContext, rbdb, rbdb.getIndexDb(), statsTracker, jobLogger, action, cmdListener);
				}
				else
				{
					cmd = new HyperVSourceBackupCmd(vmHelper, bset, backupJobName, backupType, backupEvent, extraInfo, backupRequest, destination, failedFileManager, vmId, uploadContext, rbdb, rbdb.getIndexDb(), statsTracker, jobLogger, action, cmdListener);
				}
				cmd.run();
			}
			catch (Exception e)
			{
				// A failure on one source is reported by its message alone, and the loop goes on
				// to the next source.
				backupEvent.fireErrorEvent(e.getMessage());
			}
		}

		return;
	}

	protected boolean shouldGenerateFullList()
	{
		return coordinator.needRegenerateFileList();
	}

	/**
	 * Callers pass a VM root path here, not a VM id.
	 */
	protected boolean isIndexLinked(String vmId)
	{
		return vmHelper.hasIndexLink(vmId);
	}

	protected boolean isRootLinked(String vmId)
	{
		return true;
	}

	protected ArrayList<String> getVirtualDiskFiles()
	{
		ArrayList<String> vhdFileList = new ArrayList<String>();

		// An empty list comes back when no file list was built. Otherwise every entry whose file
		// path is a virtual disk is collected, including repeats found under different keys.
		if (fileList == null || fileList.isEmpty())
		{
			return vhdFileList;
		}

		for (Iterator iterator = fileList.entrySet().iterator(); iterator.hasNext();)
		{
			Entry<String, ArrayList<BackupFileLocal>> map = (Entry<String, ArrayList<BackupFileLocal>>) iterator.next();
			ArrayList<BackupFileLocal> localFileList = map.getValue();
			for (BackupFileLocal localFile : localFileList)
			{
				if (MSVMManager.isVirtualDiskFile(localFile.getFilePath()))
				{
					vhdFileList.add(localFile.getFilePath());
				}
			}
		}

		return vhdFileList;
	}

	@Override
	protected IVSSBasic getVssBasic()
	{
		return getHyperVMgr();
	}
}
