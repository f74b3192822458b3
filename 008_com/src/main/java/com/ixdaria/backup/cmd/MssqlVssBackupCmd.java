/*
 * Backs up SQL Server databases through a VSS shadow copy that several destinations share through
 * shadowCopyInfo. runPreCommands logs into each online instance related to the backup set.
 * initPluginAttributes and runVssBackup either create the shadow copy, when this destination is
 * the creator, or adopt the one already stored. buildFileMap turns the VSS components into
 * backupFileMap for the hot upload, and validateDestinations uploads the VSS content, logs out,
 * empties the job directory and may release VSS. Each phase attaches a listener to vssHelper only
 * for its own duration, and runPreCommands, initPluginAttributes, buildFileMap and
 * releaseSharedPlugins hold the shadowCopyInfo lock.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.codec.UrlEncoder;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.event.LogEvent;
import com.ixdaria.afc.microsoft.MSSQLBackupManager;
import com.ixdaria.afc.microsoft.SQLServerMgr;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.vssdatabase.FullBackupRequiredException;
import com.ixdaria.afc.vssdatabase.IVSSBasic;
import com.ixdaria.afc.vssdatabase.NoComponentsListedException;
import com.ixdaria.afc.vssdatabase.NoFullBackupJobException;
import com.ixdaria.afc.vssdatabase.SQLWriterNotFoundException;
import com.ixdaria.afc.vssdatabase.VSSDatabaseEvent;
import com.ixdaria.afc.vssdatabase.VSSDatabaseException;
import com.ixdaria.afc.vssdatabase.VSSDatabaseManager;
import com.ixdaria.ani.util.FilePathWrapper;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.backup.file.VssChangeFile;
import com.ixdaria.cloudbacko.core.backup.file.VssRequestGenerator;
import com.ixdaria.cloudbacko.core.backup.hotUpload.DefaultHotUpload;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.backup.file.ShadowExpt;
import com.ixdaria.obx.core.backup.hotUpload.UploadContext;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.rpt.AbstractReport;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Backs up Microsoft SQL Server databases through VSS.
 */

public class MssqlVssBackupCmd extends VssBackupCmd

{
	/**
	 * Maps a parent selection path to the entries listed under it, with top-level entries under
	 * the "" key, which is where addComponentEntries starts. It stays null until buildFileMap
	 * builds or copies it.
	 */
	private HashMap<String, ArrayList<BackupFileLocal>> backupFileMap = null;

	/**
	 * Assigned by initialize or initializeAgent from vssDatabaseHelper. The accessors below and
	 * most phases use it without a null check, so one of those two methods must have run first.
	 */
	private MssqlVssHelper vssHelper;

	private String databaseType = MssqlVssHelper.toBackupType("DATABASE");

	/**
	 * Construct the backup command with the provided backup set and event listener
	 *
	 * @param backupSet The backup set for this backup command
	 * @param event The backup set event for this backup command
	 */
	public MssqlVssBackupCmd(BackupSet backupSet, String workingDir, String backupQuota, BackupSetEvent event, String timeZone, BackupCmd request, AbstractDestination dest)
	{
		// The command starts with VSS type "DATABASE"; runVssBackup and releaseVss branch on
		// vssType still equalling that literal.
		super(backupSet, workingDir, "DATABASE", event, timeZone, request, dest);

	}

	protected MSSQLBackupManager getBackupManager()
	{
		return vssHelper.getBackupManager();
	}

	protected void setBackupManager(MSSQLBackupManager backupManager)
	{
		vssHelper.setBackupManager(backupManager);
	}

	@Override
	protected IVSSBasic.BackupOption getBackupOption()
	{
		return vssHelper.getBackupOption();
	}

	@Override
	protected void setVssName(String paramVssName)
	{
		vssHelper.setVssName(paramVssName);
	}

	/**
	 * Returns an empty list of backup paths.
	 */
	@Override
	protected List<String> getSourceList(com.ixdaria.obx.cxp.cloud.BackupSet paramBackupSet)
	{
		return new ArrayList<String>(1);
	}

	@Override
	protected void createChangeFile(boolean isFull)
	{
		// isFull does not affect the result. The change file receives vssType, requestGenerator
		// and vssHelper as they are at the moment this runs.
		changeFile = new MssqlChangeFile((BackupSet)backupSet, workingDir, backupSetEvent, vssType, requestGenerator, jobDir, vssHelper);
	}

	@Override
	protected UploadContext createHotUploadContext()
	{
		DefaultHotUpload hotUpload = new DefaultHotUpload((BackupSet)backupSet, backupSetEvent, jobDir, timeZone, isModuleEnabled());

		// If buildFileMap has not yet built the map, the hot upload receives null here rather than
		// an empty map.
		hotUpload.setBackupFileMap(backupFileMap);

		return hotUpload;
	}

	@Override
	protected void runPreCommands()
	{
		synchronized (shadowCopyInfo)
		{
			// Routes the helper's log output during instance selection and login to this command's
			// log. The finally block removes the listener again, so listeners do not pile up
			// across phases.
			VssBackupEventListener vssBackupEvent = new VssBackupEventListener(this);
			vssHelper.addListener(vssBackupEvent);

			try
			{
				vssHelper.resetInstances();
				for (SQLServerMgr.SQLInstance instance : vssHelper.getInstances())
				{
					// skip instances that are not related (not selected) to the backup set
					if (!backupSet.isRelated(new FilePathWrapper(instance.getSelectionPath())))
					{
						if (MSSQLBackupManager.debug)
						{
							System.out.println("[BackupMSSQLVSSCmd.preUploadAction]  Skipped to generate database file hash map for path = \"" + instance.getSelectionPath() + "\" because it is NOT related.");
						}
						continue;
					}

					String insName = instance.getName();
					// An offline instance only gets a warning: its databases are not reported one
					// by one, and no login is attempted.
					if (instance.isOffline())
					{
						backupSetEvent.fireLogWarnEvent(ObcRes.messages.getMessage("SQL_SKIP_BACKUP_OFFLINE_INSTANCE", insName));
						continue;
					}

					// log skip backup offline databases
					for (SQLServerMgr.SQLDataBase offlineDb : vssHelper.getOfflineDatabases())
					{
						// Only offline databases of this same instance that are also selected in
						// the backup set are reported, and the stored name is URL-decoded for the
						// warning text.
						if (insName.equals(offlineDb.getInstanceName()) && backupSet.isRelated(new FilePathWrapper(offlineDb.getSelectionPath())))
						{
							String dbName = UrlEncoder.decode(offlineDb.getName());
							backupSetEvent.fireLogWarnEvent(ObcRes.messages.getMessage("SQL_SKIP_BACKUP_OFFLINE_DB", offlineDb.getInstanceName() + "\\" + dbName));
						}
					}

					try
					{
						// A failed login is logged as a warning, and the loop carries on with the
						// next instance.
						vssHelper.loginInstance(insName);
					}
					catch (Exception e)
					{
						backupSetEvent.fireLogWarnEvent("Failed to log in to instance \"" + insName + "\". Reason = " + e.getMessage());
						if (MSSQLBackupManager.debug)
						{
							System.out.println("[BackupMSSQLVSSCmd.preUploadAction] Failed to generate database file hash map for instance = \"" + insName + "\". Reason = " + e.getMessage());
						}
					}
				} // for

				// Base pre-backup commands run once every related instance has been visited, while
				// the listener is still attached.
				super.runPreBackupCommands(vssHelper.getDatabaseEvent());
			}
			finally
			{
				vssHelper.removeListener(vssBackupEvent);
			}

		}
	}

	/**
	 * Create shadow copy for MSSQL instances that are related (selected) to the backup set.
	 *
	 * @throws ShadowExpt
	 */
	@Override
	protected void initPluginAttributes() throws VSSDatabaseException, ShadowExpt
	{
		// Other commands locking shadowCopyInfo wait until the selected instances are loaded and
		// the shared copy is created or adopted.
		synchronized (shadowCopyInfo)
		{
			VssBackupEventListener vssBackupEvent = new VssBackupEventListener(this);
			vssHelper.addListener(vssBackupEvent);
			try
			{
				vssHelper.loadSelectedInstances(workingDir);

				runVssBackup(vssHelper.getDatabaseEvent());
			}
			finally
			{
				vssHelper.removeListener(vssBackupEvent);
			}
		}
	}

	@Override
	protected void runVssBackup(VSSDatabaseEvent vssEvent) throws VSSDatabaseException, ShadowExpt
	{
		// Only the destination recorded as creator starts the shadow copy; every other destination
		// takes the stored manager in the else branch.
		if (shadowCopyInfo.isCreator(destination.getID()))
		{
			vssHelper.reloadInstances();
			if ("DATABASE".equals(vssType))
			{
				vssHelper.resetInstances();
			}

			IVSSBasic basic = getBackupManager();

			// Both branches initialise COM on this thread before VSS work; only releaseVss later
			// calls CoUninitialize.
			comHelper.CoInitializeEx(0);
			// With no components, the copy is not started and setBackupSuccess is skipped, but the
			// manager is still stored in shadowCopyInfo.
			if (!hasNoComponents())
			{
				IVSSBasic.BackupOption o = getBackupOption();
				try
				{
					basic.startShadowCopy(o, vssEvent);
				}
				catch (NoComponentsListedException e1)
				{
					// An empty component list is not an error here: it is logged, and the method
					// goes on to mark the backup successful.
					logInfo(ObcRes.messages.getMessage("SQL_VSS_NO_COMPONENTS_LISTED"));
				}
				catch (NoFullBackupJobException e2)
				{
					// When VSS reports no earlier full job or demands a full backup, the job is
					// switched to full and the copy started once more. An exception from that
					// second attempt is not caught by the sibling handlers and leaves the method
					// as it is.
					logInfo(ObcRes.messages.getMessage("NO_FULL_BJOB_FOUND_WILL_RUN_IN_FULL"));
					enforceDatabaseFullBackup();
					basic.startShadowCopy(o, vssEvent);
				}
				catch (FullBackupRequiredException e3)
				{
					enforceDatabaseFullBackup();
					basic.startShadowCopy(o, vssEvent);
				}
				catch (SQLWriterNotFoundException e4)
				{
					throw new ShadowExpt(ObcRes.messages.getMessage("SQLWRITER_NOT_FOUND_WHEN_RUNNING"));
				}
				catch (Exception e)
				{
					// Any other start failure is rethrown as a ShadowExpt that carries the
					// original message.
					throw new ShadowExpt(ObcRes.messages.getMessage("CANNOT_START_VSS", e.getMessage()));
				}

				basic.setBackupSuccess(true);
			}

			// Storing the manager is what lets non-creator destinations reuse this copy in the
			// else branch.
			shadowCopyInfo.setVssBasic(basic);

			for (SQLServerMgr.SQLInstance instance : vssHelper.getInstances())
			{
				if (!backupSet.isRelated(new FilePathWrapper(instance.getSelectionPath())))
					continue;
				// Login details are sent as hidden information, and only for online related
				// instances, because offline ones were never logged into.
				if (!instance.isOffline())
				{
					// log the instance login information as hidden info for all destinations
					backupSetEvent.fireLogAllDestinationHideInfoEvent("Instance: " + instance.getName() + " login: " + vssHelper.getLoginInfo(instance.getName()));
				}
			}
		}
		else
		{
			// reuse the shadow copy created for another destination
			setBackupManager((MSSQLBackupManager)shadowCopyInfo.getVssBasic());
			// If the shared copy was taken as a database backup, this command switches to the same
			// type and resets its change file, so both agree with the copy.
			if ("DATABASE".equals(shadowCopyInfo.getVssType()))
			{
				vssType = "DATABASE";
				((VssChangeFile)changeFile).reset();
			}

			comHelper.CoInitializeEx(0);
		}
	}

	/**
	 * Release the shadow copy, marking it failed when the backup completed with errors.
	 *
	 * @throws IOException
	 * @throws InterruptedException
	 */
	@Override
	protected void releaseSharedPlugins() throws IOException, InterruptedException
	{
		synchronized (shadowCopyInfo)
		{
			// Marks the shared copy failed before the base release, holding the lock so other
			// destinations read a settled state.
			if (getReport().status == AbstractReport.Status.COMPLETED_WITH_ERROR)
			{
				shadowCopyInfo.setBackupFailed();
			}
			super.releaseSharedPlugins();
		}
	}

	@Override
	protected void validateDestinations() throws IOException
	{
		// Returns quietly when the helper was never set up, leaving nothing to upload or log out
		// of.
		if (vssHelper == null)
		{
			return;
		}

		VssBackupEventListener vssBackupEvent = new VssBackupEventListener(this);
		vssHelper.addListener(vssBackupEvent);

		try
		{
			try
			{
				// Instances are logged out whether the upload succeeds or throws. The outer
				// finally still clears the directory and removes the listener even if logout
				// throws.
				super.uploadVssContent(vssHelper.getDatabaseEvent());
			}
			finally
			{
				if (vssHelper != null)
				{
					vssHelper.logoutInstances();
				}
			}
		}
		finally
		{
			// Every plain file in the backup set's job working directory is deleted; nothing is
			// deleted if the directory is missing.
			clearWorkingDir();
			vssHelper.removeListener(vssBackupEvent);
		}

		// VSS is released only when the shared info allows it and only if the steps above finished
		// without an exception. releaseVss further limits this to the database type.
		if (shadowCopyInfo.shouldReleaseVss())
		{
			releaseVss();
		}
	}

	@Override
	protected void uploadFiles() throws Exception
	{
		// build the map before generating the backup request
		buildFileMap();
		super.uploadFiles();
	}

	/**
	 * Builds backupFileMap under the shared lock in one of two ways. When shadowCopyInfo does not
	 * require a new map, it copies the stored map and components. Otherwise it walks every VSS
	 * component, filing its ancestor nodes, the component node and each of its backup files under
	 * their parent paths, and then stores copies of the results. In both cases, once components
	 * exist, component and writer entries backed by files in jobDir are added.
	 */
	private void buildFileMap()
	{
		synchronized (shadowCopyInfo)
		{
			VssBackupEventListener vssBackupEvent = new VssBackupEventListener(this);
			vssHelper.addListener(vssBackupEvent);

			VSSDatabaseEvent vssEvent = vssHelper.getDatabaseEvent();
			MssqlVssHelper.toBackupType("DATABASE");
			try
			{
				//If there is no component listed, return silently.
				if (hasNoComponents())
				{
					return;
				}

				HashMap<String, IVSSBasic.Node> component = null;
				try
				{
					if (!shadowCopyInfo.isFileMapRequired())
					{
						// copy the file map already built for the shared shadow copy
						backupFileMap = new HashMap<String, ArrayList<BackupFileLocal>>();
						HashMap<String, ArrayList<BackupFileLocal>> deltaMap = shadowCopyInfo.getFileMap();

						for (Map.Entry<String, ArrayList<BackupFileLocal>> entry : deltaMap.entrySet())
						{
							String path = entry.getKey();
							ArrayList<BackupFileLocal> fileList = entry.getValue();
							ArrayList<BackupFileLocal> newFileList = new ArrayList<BackupFileLocal>(fileList.size());
							for (BackupFileLocal bf: fileList)
							{
								// Each list is rebuilt and each entry is passed through clone, so
								// this command's map shares no list objects with shadowCopyInfo.
								newFileList.add((BackupFileLocal)bf.clone());
							}
							backupFileMap.put(path, newFileList);
						}

						component = shadowCopyInfo.getComponents();
					}
					else
					{
						component = vssHelper.getComponents();
						if (component == null)
						{
							// When the helper returns no components, backupFileMap is left as it
							// was, and because component is null the finally skips the component
							// entries.
							return;
						}
						backupFileMap = new HashMap<String, ArrayList<BackupFileLocal>>();
						for (IVSSBasic.Node compInfo : component.values())
						{
							String nodePath = compInfo.getSelectionPath();
							String displayName = compInfo.getDisplayPath();
							// tell vssEvent that database (instance) backup started
							vssEvent.fireStartBackupDatabaseEvent(displayName);
							new LogEvent();
							// add in the database paths as the parent
							String parentSelectionPath = FileUtil.getParent(nodePath);
							// nodePath serves only as the stop value. Since the walk starts at its
							// parent, ancestors are added until getParent returns null.
							addParentEntries(parentSelectionPath, nodePath, "");
							addNodeFile(parentSelectionPath, compInfo);
							try
							{
								String dbPath = parentSelectionPath;
								// The "System Databases" level is cut off before the lookup. For
								// example, "INST\System Databases" becomes "INST\", so a component
								// named "master" is looked up as "INST\master"; a user database
								// under "INST" gets "INST\" plus its name.
								if (parentSelectionPath.endsWith("System Databases"))
								{
									int subStart = parentSelectionPath.indexOf("System Databases");

									dbPath = parentSelectionPath.substring(0, subStart);
								}
								dbPath = UrlEncoder.decode(dbPath);
								if (!dbPath.endsWith("\\"))
								{
									dbPath += "\\";
								}
								String partialSelectionPath = dbPath + UrlEncoder.decode(FileUtil.getName(nodePath));

								Collection<BackupFileLocal> backupFiles = (Collection<BackupFileLocal>)vssHelper.getBackupFiles(partialSelectionPath);
								for (BackupFileLocal backupFile : backupFiles)
								{
									// A delta file must be linked to its full backup's job and
									// size. If no full backup file is found, the IOException ends
									// this component's loop, which skips its remaining files and
									// its end event, and the next component is processed.
									if (VSSDatabaseManager.DELTA_TYPE.equals(backupFile.getExtType()))
									{
										BackupFile backupFile2 = vssHelper.getFullBackupFile(backupFile.getFullPath());
										if (backupFile2 == null)
										{
											throw new IOException("Failed to get Full backup file");
										}
										backupFile.setFullBackupJob(backupFile2.getBackupJob());
										backupFile.setFullBackupFileSize(backupFile2.getFileSize());
									}

									// add so that the parent file is properly shown (without being marked as selected)
									String backupFileParentPath = FileUtil.getParent(backupFile.getFullPath());
									addParentEntries(backupFileParentPath, nodePath, "");
									putFileEntry(backupFileMap, backupFileParentPath, backupFile);
								}
								vssEvent.fireEndBackupDatabaseEvent(displayName);
							}
							catch (Exception ioe)
							{
								// Failures for a single component are reported through the event
								// instead of being thrown.
								vssEvent.fireErrorEvent(ioe.getMessage());
							}
						}
						// HashMap.clone copies only the map itself, so the stored map shares these
						// lists and entries with backupFileMap.
						HashMap<String, ArrayList<BackupFileLocal>> mapclone = (HashMap<String, ArrayList<BackupFileLocal>>)backupFileMap.clone();
						shadowCopyInfo.setFileMap(mapclone);

						HashMap<String, IVSSBasic.Node> clone = (HashMap<String, IVSSBasic.Node>)component.clone();
						shadowCopyInfo.setComponents(clone);
					}
				}
				finally
				{
					// This runs even when the build above throws, as long as components were
					// obtained. Because "" is the top-level key, component and writer entries are
					// added beneath every database reachable from it.
					if ((component != null) && (!component.isEmpty()))
					{
						File componentFile = new File(jobDir, "components");
						File writerFile = new File(jobDir, "writers");
						String paramsLine = "";
						vssHelper.setComponentFilePath(componentFile.getAbsolutePath());
						vssHelper.setWriterFilePath(writerFile.getAbsolutePath());

						addComponentEntries(paramsLine, componentFile, writerFile);
					}
				}
			}
			finally
			{
				vssHelper.removeListener(vssBackupEvent);
			}
		}
	}

	/**
	 * Recurses to the top first, so ancestors are filed before descendants. For a chain "A\B" →
	 * "A" → null, the node for "A" goes under the "" key, then "A\B" goes under "A". The node
	 * holds the decoded path, while its map key is the parent as given.
	 */
	private void addParentEntries(String parentSelectionPath, String initialParent, String param)
	{
		if ((parentSelectionPath != null) && !initialParent.equals(parentSelectionPath))
		{
			String grandParent = FileUtil.getParent(parentSelectionPath);
			if (grandParent != null)
			{
				addParentEntries(grandParent, initialParent, "");
			}
			String selPath = UrlEncoder.decode(parentSelectionPath);

			IVSSBasic.Node compInfo = vssHelper.createNode(selPath, selPath, "");

			addNodeFile(grandParent, compInfo);
		}
	}

	private void addComponentEntries(String paramsLine, File componentFile, File writerFile)
	{
		// Walks the map downward from key paramsLine. Database-type entries receive a component
		// entry and a writer entry filed under their own full path, other entries are descended
		// into, and the walk ends at keys with no list.
		ArrayList<BackupFileLocal> bfl = backupFileMap.get(paramsLine);
		if (bfl == null)
		{
			return;
		}
		// putFileEntry always stores a fresh list, so adding entries during this loop never alters
		// bfl.
		for (BackupFileLocal entry : bfl)
		{
			String selectPath = entry.getFullPath();
			String param = entry.getDisplayName();
			if (MSSQLBackupManager.isDatabaseType(entry.getExtType()))
			{
				BackupFileLocal componentEntry = null;
				// For a database entry "A\db", the component entry gets the path "A\db\" plus the
				// helper's component file name and is backed by the components file in jobDir.
				componentEntry = createFileEntry(componentFile, selectPath + "\\" + vssHelper.getComponentFileName(), param + "\\" + vssHelper.getComponentDisplayName());

				putFileEntry(backupFileMap, selectPath, componentEntry);
				BackupFileLocal writerEntry = null;
				writerEntry = createFileEntry(writerFile, selectPath + "\\" + vssHelper.getWriterFileName(), param + "\\" + vssHelper.getWriterDisplayName());

				putFileEntry(backupFileMap, selectPath, writerEntry);
			}
			else
			{
				addComponentEntries(selectPath, componentFile, writerFile);
			}
		}

	}

	private void addNodeFile(String parentSelectionPath, IVSSBasic.Node compInfo)
	{
		// A null node is dropped, with a message printed only in debug mode.
		if (compInfo == null)
		{
			if (MSSQLBackupManager.debug)
			{
				System.out.println("[SQLServer.addBackupFile] Fail to found component is null" + ", parent =" + parentSelectionPath);
			}
			return;
		}
		String selectionPath = compInfo.getSelectionPath();
		String dbType = compInfo.getType();
		String compParam = compInfo.getDisplayPath();

		if (MSSQLBackupManager.debug)
		{
			System.out.println("[addBackupFile] Parent=" + parentSelectionPath + ", Path=" + selectionPath + ", Type=" + dbType);
		}

		if (parentSelectionPath == null)
		{
			parentSelectionPath = "";
		}
		// An empty node type is derived from the selection path, and only "DATABASE_TYPE" nodes
		// carry their generated XML.
		if ("".equals(dbType))
		{
			dbType = MssqlVssHelper.getNodeType(selectionPath, true);
		}

		String xmlParam = "";
		if ("DATABASE_TYPE".equals(dbType))
		{
			xmlParam = compInfo.generateXML();
		}

		BackupFileLocal backupFile = new BackupFileLocal("T",
				"",
				selectionPath,
				"0",
				-1L,
				"",
				false,
				"",
				0L,
				0L,
				"",
				-1, -1,
				"",
				"",
				"",
				"",
				"",
				"",
				"",
				"",
				"",
				"",
				xmlParam,
				dbType,  // node type
				Long.toString(0L),
				"",
				compParam,
				selectionPath,
				"");

		backupFile.setFileSystemObjectType((byte)0);
		backupFile.setFileSystemObjectTargetPath("");
		backupFile.setFileSystemObjectTargetCanonicalPath("");
		backupFile.setFileSystemObjectTargetType((byte)1);

		putFileEntry(backupFileMap, parentSelectionPath, backupFile);
	}

	private void putFileEntry(HashMap<String, ArrayList<BackupFileLocal>> backupFileMap, String parentSelectionPath, BackupFileLocal backupFile)
	{
		// A clone is stored, never the object passed in. If an equal entry is already listed under
		// the key, nothing is added.
		BackupFileLocal backupFileClone = (BackupFileLocal)backupFile.clone();

		if (backupFileMap.containsKey(parentSelectionPath))
		{
			// The list is copied and put back rather than appended in place, so lists that callers
			// already hold from the map stay unchanged.
			ArrayList<BackupFileLocal> files = new ArrayList<BackupFileLocal>(backupFileMap.get(parentSelectionPath));
			if (!files.contains(backupFile))
			{
				files.add(backupFileClone);
				backupFileMap.put(parentSelectionPath, files);
			}
		}
		else
		{
			ArrayList<BackupFileLocal> fileList = new ArrayList<BackupFileLocal>();
			fileList.add(backupFileClone);
			backupFileMap.put(parentSelectionPath, fileList);
		}
	}

	@Override
	protected String getModuleNotEnabledMessage()
	{
		return ObcRes.messages.getMessage("BS_MSSQL_MODULE_NOT_ENABLED");
	}

	@Override
	protected boolean isModuleEnabled()
	{
		return ((ProjectInfo)cmdInfo).getUserProfile().isMSSQLBackupEnabled();
	}

	@Override
	protected void createRequestGenerator()
	{
		requestGenerator = new VssRequestGenerator(backupSetEvent, (BackupSet)backupSet, agent, bfsHome, backupJob, destinationList,
				backupOptions, jobDir, startTime, vssType, shadowCopyInfo.getShadowCopyId(), this);
	}

	private void clearWorkingDir()
	{
		// Only plain files are removed and subdirectories are kept; the result of each delete is
		// not checked.
		File dir = new File(backupSet.getWorkingDir(), backupSet.getID());
		File[] files = dir.listFiles();
		if (files == null)
		{
			return;
		}
		for (File f : files)
		{
			if (f.isFile())
			{
				f.delete();
			}
		}
	}

	@Override
	protected void initialize() throws Exception
	{
		super.initialize();
		// initialize and initializeAgent set up the helper the same way, so either entry point
		// leaves vssHelper ready, with vssType as its VSS name.
		vssHelper = (MssqlVssHelper)vssDatabaseHelper;

		vssHelper.setup(agent, timeZone);
		setVssName(vssType);
	}

	@Override
	protected void initializeAgent() throws Exception
	{
		super.initializeAgent();
		vssHelper = (MssqlVssHelper)vssDatabaseHelper;
		vssHelper.setup(agent, timeZone);
		setVssName(vssType);
	}

	private void releaseVss() throws IOException
	{
		// Only a database-type copy is released. COM is initialised for the release and
		// uninitialised in the finally block, and the log listener forwards only info, warning and
		// error messages.
		if ("DATABASE".equals(vssType))
		{
			VssBackupLogListener vssLogListener = new VssBackupLogListener(this);
			vssHelper.addListener(vssLogListener);
			comHelper.CoInitializeEx(0);
			try
			{
				vssHelper.releaseInstances();
			}
			finally
			{
				comHelper.CoUninitialize();
				vssHelper.removeListener(vssLogListener);
			}
		}
	}

	// switchToFullBackup -> built enforceDatabaseFullBackup (the job's switch to a full database backup)
	@Override
	protected void enforceDatabaseFullBackup()
	{
		// After the base switch, the helper's instances and VSS name, the change file and the
		// shared copy's recorded type are all brought in line with vssType. The reuse branch of
		// runVssBackup reads that recorded type.
		super.enforceDatabaseFullBackup();
		if (vssHelper != null)
		{
			vssHelper.resetInstances();
			vssHelper.setVssName(vssType);
		}

		if (changeFile != null)
		{
			((VssChangeFile)changeFile).reset();
		}
		shadowCopyInfo.setVssType(vssType);
	}

	@Override
	public String getExtraStartInfo()
	{
		return backupSet.getApplicationSettings().getDisplayString();
	}

	@Override
	protected IVSSBasic getVssBasic()
	{
		return getBackupManager();
	}
}
