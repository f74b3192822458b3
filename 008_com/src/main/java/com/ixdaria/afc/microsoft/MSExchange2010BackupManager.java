/*
 * Wraps a native Exchange 2010 backup and restore library together with a PowerShell helper
 * (psManager). Database and DAG queries go to psManager when it reports a DAG setup, and otherwise
 * go to the superclass or the native list. Shadow-copy operations call native methods keyed by
 * shadowCopyId; startShadowCopy sets it, and endShadowCopy resets it to -1 so that the other
 * guarded calls become no-ops. addBackupComponent and addShadowBackupNode build the component map
 * and node tree, using the public folder database list fetched in loadDLL to tell public folder
 * databases from mailbox databases. getInstance keeps one shared object and rebinds it to the
 * latest event and version.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.TimeUtil;
import com.ixdaria.obc.AppConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * <B>A wrapper class to an underlying JNI (native language interface)
 * implementation for Microsoft Exchange Server 2010 backup and restore.</B>
 */
public class MSExchange2010BackupManager extends MSExchangeBackupManager
{

	//Singleton instance and constructor
	private static MSExchangeBackupManager instance = null;

	// Handle of the current shadow copy, -1 when none is active
	protected long shadowCopyId = -1L;
	/**
	 * Component nodes keyed by component name; a repeated name replaces the earlier entry.
	 * startShadowCopy clears the map, so it only holds components added since the current snapshot
	 * began.
	 */
	private HashMap backupComponents = new HashMap<>();
	protected String serverName;
	/**
	 * Null checks on this helper throughout make each delegating method fall back to the
	 * superclass or do nothing.
	 */
	private MSExchangePSManager psManager = null;
	/**
	 * Stays null until loadDLL succeeds with a helper present. Database names are matched against
	 * its node names to choose between public folder and mailbox types.
	 */
	private ArrayList publicFolderDatabases = null;

	public MSExchange2010BackupManager(MSExchangeBackupEvent psEvent, String psVersion) throws
			MSExchangeExpt$DotNetFrameworkNotInstalledException,
			MSExchangeExpt$ExchangeNotInstalled, MSExchangeExpt$PowerShellNotInstalledException
	{

		super(psEvent, psVersion);
		// The helper is fetched after the superclass constructor has run, using the same version
		// string.
		this.psManager = MSExchangePSManager.getInstance("Microsoft Exchange Server", psVersion);

		// Sets the inherited serversListed flag and records the local server name from the
		// application configuration.
		serversListed = true;
		serverName = AppConfig.getServerName();
	}

	/**
	 * By calling this method, you are implicitly asserting that this
	 * implementation is only invoked if MS Exchange Server is present on the
	 * local host.
	 */
	@Override
	public boolean isInstalled()
	{
		return true;
	}

	/**
	 * Returns whether this instance has successfully loaded its native
	 * library.
	 *
	 * @return Whether the native library has been loaded.
	 */
	@Override
	public boolean isDLLLoaded()
	{
		return dllLoaded;
	}

	/**
	 * renew the JNI so it can be reused.
	 */
	@Override
	public void renew(MSExchangeBackupEvent psEvent, String psVersion) throws
			MSExchangeExpt$DotNetFrameworkNotInstalledException,
			MSExchangeExpt$PowerShellNotInstalledException
	{
		// Only the event handler and PowerShell helper are replaced; dllLoaded, shadowCopyId,
		// backupComponents and publicFolderDatabases keep their current values.
		this.event = psEvent;
		this.psManager = MSExchangePSManager.getInstance("Microsoft Exchange Server", psVersion);
	}

	/**
	 * Returns the singleton instance of this class. If an the instance does not
	 * yet exist, one is created.
	 *
	 * @param psEvent An instance of the Exchange backup event handler.
	 * @return The one and only instance of this class.
	 * @throws DotNetFrameworkNotInstalledException
	 * @throws ExchangeNotInstalled
	 * @throws PowerShellNotInstalledException
	 */
	public static MSExchangeBackupManager getInstance(
			MSExchangeBackupEvent psEvent, String psVersion) throws
			MSExchangeExpt$DotNetFrameworkNotInstalledException,
			MSExchangeExpt$ExchangeNotInstalled, MSExchangeExpt$PowerShellNotInstalledException
	{
		// The first call constructs the instance; later calls keep the same object but renew it,
		// so the most recent event and version win.
		if (instance == null)
		{
			instance = new MSExchange2010BackupManager(psEvent, psVersion);
		}
		else
		{
			instance.renew(psEvent, psVersion);
		}
		return instance;
	}

	/**
	 * Load the MSExFull2010.dll Library.
	 *
	 * @throws PowerShellRemoteException
	 * @throws UnableToLoadLibrary
	 */
	@Override
	protected synchronized void loadDLL()
			throws MSExchangeExpt$PowerShellRemoteException, MSExchangeExpt$UnableToLoadLibrary
	{
		// Together with synchronized, this makes the load run at most once per instance after it
		// succeeds.
		if (dllLoaded)
		{
			// Already loaded; nothing to do.
			return;
		}

		try
		{
			if (psManager != null)
			{
				// The helper library loads first; if it throws, dllLoaded stays false and the
				// native library is not attempted.
				psManager.loadDLL();
			}

			// When native loading is turned off in the configuration, System.loadLibrary is
			// skipped but the instance is still marked as loaded.
			if (AppConfig.loadNativeLibrary)
			{
				if(debug)System.out.println (TimeUtil.getTimestamp()+" [MSExchange2010BackupManager.loadDLL] Loading "
						+"MSExFull2010"+".dll");
				// System.loadLibrary maps the bare name to the platform file name, which is
				// MSExFull2010.dll on Windows, and searches java.library.path for it.
				System.loadLibrary("MSExFull2010");
			}
		}
		catch (SecurityException e)
		{
			String msg = e.getMessage();
			if(debug)
			{
				System.out.println (TimeUtil.getTimestamp()+" [MSExchange2010BackupManager.loadDLL][SecurityException] "+msg);
				e.printStackTrace();
			}
			// The flag below is not set when loading fails, so a later call tries again.
			throw new MSExchangeExpt$UnableToLoadLibrary(msg, e);
		}
		catch (UnsatisfiedLinkError e)
		{
			String msg = e.getMessage();
			if(debug)
			{
				System.out.println (TimeUtil.getTimestamp()+" [MSExchange2010BackupManager.loadDLL][SecurityException] "+msg);
				e.printStackTrace();
			}
			throw new MSExchangeExpt$UnableToLoadLibrary(msg);
		}

		// Set only after both loads have succeeded or been skipped.
		dllLoaded = true;

		if (psManager != null)
		{
			// The public folder list is fetched only here, after a successful load; later calls
			// return early, so the list is not refreshed.
			publicFolderDatabases = psManager.getPublicFolderDatabase("");
		}
	}

	/**
	 * Classifies a component by the last backslash segment of its display name. For example,
	 * "DAG1\PF01" gives "PF01", which yields PUBLIC_FOLDER_DATABASE_TYPE if a public folder node
	 * has exactly that name and MAILBOX_DATABASE_TYPE otherwise.
	 */
	public void addBackupComponent(String sName, String sDisplayName)
	{
		if(debug)
		{
			String msg = TimeUtil.getTimestamp()+" [MSExchange2010BackupManager.addBackupComponent]"
					+" sName='"+sName+"'"
					+" sDisplayName='"+sDisplayName+"'";
			System.out.println (msg);
		}

		String type = "MAILBOX_DATABASE_TYPE";
		String[] dag = StringUtil.split(sDisplayName, "\\");
		// If the split yields no segments, the component keeps the mailbox type.
		if(dag.length > 0)
		{
			String s = dag[dag.length-1];
			if(publicFolderDatabases != null && !publicFolderDatabases.isEmpty())
			{
				for(Iterator it = publicFolderDatabases.iterator(); it.hasNext();)
				{
					MSExchangePSManager$PublicFolderDatabaseNode pf = (MSExchangePSManager$PublicFolderDatabaseNode)it.next();
					if(pf.getName().equals(s))
					{
						type = "PUBLIC_FOLDER_DATABASE_TYPE";
						break;
					}
				}
			}
		}
		MSExchangeBackupManager$ComponentNode node = new MSExchangeBackupManager$ComponentNode(type, sName, sDisplayName);

		backupComponents.put(sName, node);
	}
	@Override
	public void addShadowCopyPath(String sDeviceObject, String sShadowCopyPath)
	{
		// Device objects map to shadow copy paths in the inherited map, which endShadowCopy
		// clears.
		volumeToShadowMap.put(sDeviceObject, sShadowCopyPath);
	}
	/**
	 * Builds one node per path level below the first segment, each typed by its depth. For
	 * "R\A\B\C": "A" has 2 segments (END_POINT_ANNOTATION_TYPE), "A\B" has 3 (SERVER_TYPE), and
	 * "A\B\C" has 4 (DATABASE_TYPE, then checked against public folder names).
	 */
	public void addShadowBackupNode(String sNodeName, String sNodePath)
	{
		if(debug)
		{
			String msg = TimeUtil.getTimestamp()+" [MSExchange2010BackupManager.addShadowBackupNode]"
					+" sNodePath='"+sNodePath+"'"
			;
			System.out.println (msg);
		}
		// A null or empty path adds nothing.
		if(sNodePath == null || "".equals(sNodePath) ) return;

		String[] node_array = StringUtil.split(sNodePath, "\\");
		String sKey = "";
		// Index 0 is never a node itself; it is only prefixed back on for the depth-based type
		// lookup.
		for(int i=1; i<node_array.length; i++)
		{
			String sKeyName = node_array[i];

			String sName = "".equals(sKey)?sKeyName : sKey+"\\"+sKeyName;
			String type = getUploadType(node_array[0]+"\\"+sName, true);
			if("DATABASE_TYPE".equals(type))
			{
				type = "MAILBOX_DATABASE_TYPE";
				if(publicFolderDatabases != null && !publicFolderDatabases.isEmpty())
				{
					for(Iterator it = publicFolderDatabases.iterator(); it.hasNext();)
					{
						MSExchangePSManager$PublicFolderDatabaseNode pf = (MSExchangePSManager$PublicFolderDatabaseNode)it.next();
						if(pf.getName().equals(sKeyName))
						{
							type = "PUBLIC_FOLDER_DATABASE_TYPE";
							break;
						}
					}
				}
			}
			// Every level's node gets the same sNodeName, with that level's segment as the second
			// string.
			MSExchangeBackupManager$Node node = new MSExchangeBackupManager$ComponentNode(type, sNodeName, sKeyName);
			if(debug)
			{
				String msg = TimeUtil.getTimestamp()+" [MSExchange2010BackupManager.addShadowBackupNode]"
						+" sKey='"+sKey+"'"
						+" Node = "+node.getName()
						+" Type = "+node.getType()
				;
				System.out.println (msg);
			}
			// Each node is attached under the accumulated path of its ancestors, which is the
			// empty key for the first level.
			addNode(sKey, node);
			sKey = sName;
		}
	}

	/**
	 * Lists the nodes under the given path.
	 *
	 * @param sDagName The full path of the node to list.
	 * @return The child nodes, or null if there are none.
	 * @throws PowerShellRemoteException
	 */
	@Override
	public Collection list(String sDagName) throws MSExchangeExpt$PowerShellRemoteException
	{
		// In DAG mode the helper answers. Otherwise the native list() refresh runs for an empty
		// path, or for any path not yet found in nodesByPath; null is returned if the path is
		// still absent after the refresh.
		if (isDAGType())
		{
			return psManager.list(sDagName);
		}

		if(debug)
		{
			String msg = TimeUtil.getTimestamp()+" [MSExchange2010BackupManager.list]"
					+" FullPath='"+sDagName+"'"
			;
			System.out.println (msg);
		}
		// An empty path always triggers a refresh, even when it is already cached.
		if("".equals(sDagName))
		{
			list();
		}
		Object nodes = nodesByPath.get(sDagName);
		if(nodes == null)
		{
			list();
			nodes = nodesByPath.get(sDagName);
		}
		if(nodes == null) return null;
		return (Collection)nodes;
	}
	/**
	 * Extract the appropriate type of upload for the object in Exchange
	 * denoted by the interesting part of the upload.
	 *
	 * @param sUploadPath The path to the object in Exchange Server that is the
	 * focus of the current upload.
	 * @param bStorageGroup If false, an empty type is returned.
	 * @return The type of such an object follows:
	 * <ul>
	 * <li>"ROOT_TYPE"</li>
	 * <li>"END_POINT_ANNOTATION_TYPE"</li>
	 * <li>"SERVER_TYPE"</li>
	 * <li>"DATABASE_TYPE"</li>
	 * <li>"" otherwise</li>
	 * </ul>
	 */
	public static String getUploadType(String sUploadPath, boolean bStorageGroup)
	{

		// Maps path depth to a type. For example, "Root\Srv\DB1" splits into 3 segments and gives
		// SERVER_TYPE.
		if (!bStorageGroup)
			return "";

		String[] sResultPath = StringUtil.split(sUploadPath, "\\");

		if (sResultPath.length == -1)
		{
			sResultPath = StringUtil.split(sUploadPath, "/");

			if (sResultPath.length == -1)
			{
				return "";
			}
		}

		String sUploadType = "";
		// Depths outside 1 to 4 give an empty type.
		switch (sResultPath.length)
		{
			case 1:
				sUploadType = "ROOT_TYPE";
				break;
			case 2:
				sUploadType = "END_POINT_ANNOTATION_TYPE";
				break;
			case 3:
				sUploadType = "SERVER_TYPE";
				break;
			case 4:
				sUploadType = "DATABASE_TYPE";
				break;
			default:
				sUploadType = "";
				break;
		}
		if(debug)
		{
			String type = sUploadType;
			String msg = TimeUtil.getTimestamp()+" [MSExchange2010BackupManager.getUploadType]"
					+" sUploadPath='"+sUploadPath+"'"
					+" return Type="+type
			;
			System.out.println (msg);
		}

		return sUploadType;

	}
	@Override
	public String getSelectionPath(String sPath)
	{
		// Outside DAG mode, sPath must not be null, and one leading backslash is removed:
		// "\Srv\DB" becomes "Srv\DB", while "\\Srv" keeps one backslash.
		if (isDAGType())
		{
			return psManager.getSelectionPath(sPath);
		}

		if(debug)
		{
			String msg = TimeUtil.getTimestamp()+" [MSExchange2010BackupManager.getSelectedPath]"
					+" sPath='"+sPath+"'"
			;
			System.out.println (msg);
		}

		if (sPath.startsWith("\\"))
		{
			sPath = sPath.substring(1);
		}

		return sPath;
	}

	/**
	 * Gets non-active databases
	 *
	 * @return ArrayList
	 */
	@Override
	public ArrayList getNonActiveDatabase()
	{
		// In DAG mode the helper reports non-active databases; otherwise the superclass does.
		if (isDAGType())
		{
			return psManager.getNonActiveDatabase();
		}
		return super.getNonActiveDatabase();
	}

	@Override
	public void restore(String sDAGName, String sDatabaseName, MSExchangeBackupManager$RestoreOption option)
	{
		// The order matters: the database is dismounted before the native restore and mounted
		// again afterwards, with an event fired before each of those steps. Whether it is a public
		// folder database is looked up in the cached list.
		event.fireDismountDatabaseEvent(sDatabaseName);
		dismountDatabase(sDatabaseName, isPublicFolderDatabase(sDatabaseName));
		restoreDatabase(sDAGName, sDatabaseName, option, event);
		event.fireMountDatabaseEvent(sDatabaseName);
		mountDatabase(sDatabaseName);
	}

	public boolean isPublicFolderDatabase(String sDatabaseName)
	{
		// Returns false whenever the list was not loaded or is empty; otherwise it looks for an
		// equal name.
		if(publicFolderDatabases != null && !publicFolderDatabases.isEmpty())
		{
			for(Iterator it = publicFolderDatabases.iterator(); it.hasNext();)
			{
				MSExchangePSManager$PublicFolderDatabaseNode pf = (MSExchangePSManager$PublicFolderDatabaseNode)it.next();
				if(StringUtil.isEqual(pf.getName(),sDatabaseName))return true;
			}
		}
		return false;
	}

	@Override
	public HashMap getBackupComponentList()
	{
		// The live map is returned, so callers see later additions and the clear done by
		// startShadowCopy.
		return backupComponents;
	}

	@Override
	public void startShadowCopy(MSExchangeBackupManager$BackupOption option)
	{
		// Cleared first so the map reflects only components reported for this snapshot.
		backupComponents.clear();
		// The native call returns the handle that every other shadow-copy method passes back.
		shadowCopyId = startShadowCopy(option, event);

	}
	public native void list();

	public native long startShadowCopy(MSExchangeBackupManager$BackupOption option, MSExchangeBackupEvent event);
	@Override
	public void endShadowCopy(boolean bSucceeded)
	{
		// Ends the snapshot only when one is active. Resetting the id and clearing the volume map
		// makes a second call a no-op.
		if (shadowCopyId != -1L)
		{
			endShadowCopy(shadowCopyId, bSucceeded, event);
			shadowCopyId = -1L;
			volumeToShadowMap.clear();
		}
	}
	@Override
	public void getFileList(String sComponentNodePath, MSExchangeBackupManager$BackupOption option)
	{
		// These guarded calls do nothing at all when no snapshot is active.
		if (shadowCopyId != -1L)
		{
			getFileList(shadowCopyId, sComponentNodePath, option);
		}
	}
	@Override
	public void finishBackupComponent(String sBackupComponentPath, boolean bSucceeded)
	{
		if (shadowCopyId != -1L)
		{
			setComponentSuccess(shadowCopyId, sBackupComponentPath, bSucceeded, event);
		}
	}
	@Override
	public void saveComponentXML(String sLogPath)
	{
		if (shadowCopyId != -1L)
		{
			saveComponentXML(shadowCopyId,	sLogPath, event);
		}
	}
	@Override
	public void saveWriterXML(String sLogPath)
	{
		if (shadowCopyId != -1L)
		{
			saveWriterXML(shadowCopyId,	sLogPath, event);
		}
	}

	public native void endShadowCopy(long shadowCopyId,
			boolean bSucceeded, MSExchangeBackupEvent event);
	public native void getFileList(long shadowCopyId,
			String sComponentNodePath, MSExchangeBackupManager$BackupOption option);

	public native void setComponentSuccess(long shadowCopyId,
			String sBackupComponentPath, boolean bSucceeded, MSExchangeBackupEvent event);
	public native void saveComponentXML(long shadowCopyId,
			String sLogPath, MSExchangeBackupEvent event);
	public native void saveWriterXML(long shadowCopyId,
			String sLogPath, MSExchangeBackupEvent event);
	public native void restoreDatabase(String sDAGName, String sDatabaseName,
			MSExchangeBackupManager$RestoreOption option, MSExchangeBackupEvent event);

	/**
	 * Manual check: gets the shared manager for version "13", lists the top-level nodes, then
	 * lists each node's children as mailbox database nodes and prints their servers and active
	 * state. Any Throwable is printed.
	 */
	public static void main(String[] args)
	{
		try
		{
			// This stub approves every backup and component and never truncates logs or reports an
			// interruption.
			MSExchangeBackupManager$BackupOption option = new MSExchangeBackupManager$BackupOption()
			{
				@Override
				public boolean doBackup(String sUNCPath)
				{
					return true;
				}

				@Override
				public boolean doBackup( String sServerType, String sDatabaseName,
						String sBackupType, String sUNCPath)
				{
					return true;
				}

				@Override
				public boolean doTruncateLogs()
				{
					return false;
				}

				@Override
				public boolean isInterrupted()
				{
					return false;
				}

				@Override
				public String getBackupFilePath(String sServerType,
						String sDatabaseName, String sBackupType, String sComponentPath,
						String sFileNameTemplate, String sExtension)
				{
					return "";
				}

				@Override
				public String getBackupFilePath(String sServerType,
						String sDatabaseName, String sComponentPath, String sFileName)
				{
					return "";
				}

				@Override
				public String getGUIDFilePath(String sBackupComponentPath)
				{
					return "";
				}

				@Override
				public String getBackupFilePath(String sBackupComponentPath, String sExchangeDir)
				{
					return "";
				}

				@Override
				public String getWorkingDir(String sAdjustedNodePath)
				{
					return "";
				}

				@Override
				public int getBackupType()
				{
					return 0;
				}

				@Override
				public boolean isComponentSelected(String path)
				{
					return true;
				}

				@Override
				public void addBackupPath(String path, String temp_path)
				{
				}

				@Override
				public void skipBackupDatabase(String sServerType,
						String sBackupType)
				{
				}

			};
			MSExchangeBackupManager psManager = MSExchangeBackupManager.getInstance(
					new MSExchangeBackupEvent(), "13");
			Collection versions = psManager.list("");

			System.out.println("Current Server: " + AppConfig.getServerName());
			for (Iterator i = versions.iterator(); i.hasNext();)
			{
				MSExchangeBackupManager$Node group = (MSExchangeBackupManager$Node) i.next();
				System.out.println("DAG Name= " + group.getName());

				Collection databases = psManager.list(group.getName());
				for (Iterator j = databases.iterator(); j.hasNext();)
				{
					MSExchangePSManager$MailboxDatabaseNode db = (MSExchangePSManager$MailboxDatabaseNode) j.next();
					System.out.println("");
					System.out.println("   DATABASE Name= " + db.getName() + ",  servers=" + db.getServers() + ", Active server= " + db.getActiveServer() + ", isActive?" + db.isActive());
					System.out.println("--------------------------------------------------------------------");
				}
				System.out.println("--------------------------------------------------------------------");

			}
			System.out.println("--------------------------------------------------------------------");
			System.out.println("--------------------------------------------------------------------");
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * isDAGType
	 * @return boolean
	 */
	@Override
	public boolean isDAGType()
	{
		// With no helper this returns false, which sends every DAG-dispatching method down its
		// non-DAG path.
		if(this.psManager == null) return false;
		return this.psManager.isDAGType();
	}

	/**
	 * Get the root name.
	 * @return String
	 */
	@Override
	public String getRootName()
	{
		// Root name and component server name come from the helper whenever one exists, whether or
		// not in DAG mode.
		if(this.psManager == null) return super.getRootName();
		return this.psManager.getRootName();
	}

	/**
	 * Get the server name of the given component path.
	 * @param sPath String - user selected update path
	 * @return String - server name
	 */
	@Override
	public String getComponentServerName(String sPath)
	{
		if(this.psManager == null) return super.getComponentServerName(sPath);
		return this.psManager.getComponentServerName(sPath);
	}

	/**
	 * getActive Database
	 * @return ArrayList
	 */
	@Override
	public ArrayList getActiveDatabase()
	{
		// Active, non-active and unknown-status queries come from the helper only in DAG mode.
		if(isDAGType())return psManager.getActiveDatabase();
		return super.getActiveDatabase();
	}

	/**
	 * getActive Public Db
	 * @return ArrayList
	 */
	@Override
	public ArrayList getActivePublicFolderDatabases()
	{
		if(isDAGType())return psManager.getActivePublicFolderDatabase();
		return super.getActivePublicFolderDatabases();
	}

	/**
	 * getNonActive Public Db
	 * @return ArrayList
	 */
	@Override
	public ArrayList getNonActivePublicFolderDatabases()
	{
		if(isDAGType())return psManager.getNonActivePublicFolderDatabases();
		return super.getNonActivePublicFolderDatabases();
	}

	/**
	 * suspendDatabase
	 * @param sDatabase String
	 */
	@Override
	public void suspendDatabase(String sDatabase)
	{
		// Suspend and resume need only a helper, not DAG mode; without a helper they do nothing.
		if(this.psManager != null)this.psManager.suspendDatabase(sDatabase);
	}

	/**
	 * resumeDatabase
	 * @param sDatabase String
	 */
	@Override
	public void resumeDatabase(String sDatabase)
	{
		if(this.psManager != null)this.psManager.resumeDatabase(sDatabase);
	}

	/**
	 * updateDatabase
	 * @param sDatabase String
	 * @param isSuspend boolean
	 */
	@Override
	public void updateDatabase(String sDatabase, boolean isSuspend)
	{
		// Unlike suspend and resume, this needs DAG mode and passes the current event handler to
		// the helper.
		if(isDAGType())psManager.updateDatabase(sDatabase, isSuspend, event);
	}

	/**
	 * dismountDatabase
	 * @param sDatabase String
	 * @param isPublicDatabase boolean
	 */
	public void dismountDatabase(String sDatabase, boolean isPublicDatabase)
	{
		// Mount and dismount go through the helper and do nothing when there is none, which also
		// applies inside restore.
		if(this.psManager != null)this.psManager.dismountDatabase(sDatabase, isPublicDatabase);
	}

	/**
	 * mountDatabase
	 * @param sDatabase String
	 */
	public void mountDatabase(String sDatabase)
	{
		if(this.psManager != null)this.psManager.mountDatabase(sDatabase);
	}

	/**
	 * getUnknownDatabase
	 * @return ArrayList
	 */
	@Override
	public ArrayList getUnknownStatusDatabase()
	{
		if(isDAGType())return psManager.getUnknownStatusDatabase();
		return super.getUnknownStatusDatabase();
	}
}
