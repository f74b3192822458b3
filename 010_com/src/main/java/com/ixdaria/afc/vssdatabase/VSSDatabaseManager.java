/*
 * Wraps a native VSS library behind Java state so that subclasses can list database components,
 * take a snapshot for backup and restore from one. A listing fills componentMap, a tree keyed by
 * parent path, while addBackupComponent and addShadowBackupNode ask the subclass for upload types
 * and node registration. A backup runs startShadowCopy, then the file-list, per-component result
 * and XML-saving calls, then endShadowCopy; restore and finishRestore bracket a restore the same
 * way. Both share shadowCopyHandle and snapshotCreated, so one instance holds at most one open
 * session, and every handle-based call is skipped while none is open.
 */
package com.ixdaria.afc.vssdatabase;

import com.ixdaria.afc.microsoft.MSExchangeExpt.PowerShellRemoteException;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.obcs.AppConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Native methods for invoking the Microsoft VSS API to take snapshots for backup and to restore from them.
 */
public abstract class VSSDatabaseManager implements IVSSBasic
{
	/**
	 * Read once when the class loads, so setting the system property later has no effect; it turns
	 * on the timestamped console tracing used throughout.
	 */
	public static final boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.vssdatabase.debug"));

	/**
	 * Handle returned by the native start call; -1 means no session is open, and it is reset to -1
	 * whenever a session ends.
	 */
	protected long shadowCopyHandle = -1;
	public static String diffType = "DIFF";
	public static String diffExtension = ".diff";
	public static String incType = "INC";
	public static String incExtension = ".inc";

	/**
	 * Maps a trimmed component path to the node kept by addBackupComponent; it is emptied at the
	 * start of every snapshot, so it only holds components of the current backup.
	 */
	protected HashMap backupComponentMap = new HashMap();

	protected String dataPath;

	/**
	 * Static, so once any instance has loaded the library, loadDLL returns at once for every
	 * instance.
	 */
	protected static boolean dllLoaded = false;
	protected boolean initialized = false;

	/**
	 * Listing tree: the key is a parent's selection path ("" for the top level) and the value is
	 * the list of child nodes added by addComponentNode.
	 */
	protected HashMap componentMap = new HashMap(128);
	protected boolean backupSuccess = false;

	protected String backupPath;
	protected String tempPath;
	/**
	 * Maps a volume or component path to its shadow-copy path for the two path-conversion methods;
	 * cleared by endShadowCopy.
	 */
	public HashMap shadowCopyPaths = new HashMap();

	protected String sourceVolume;

	/**
	 * -1 means unknown; getBackupSchema runs a full listing while it is still -1.
	 */
	public int backupSchema = -1;
	/**
	 * Set by a successful startShadowCopy or restore and cleared by endShadowCopy or
	 * finishRestore; it guards every call that passes shadowCopyHandle to native code.
	 */
	protected boolean snapshotCreated = false;

	public VSSDatabaseManager(String sBackupPath, String sTempPath, String sSourceVolume)
	{
		// Delegates to the four-argument constructor, which is the one that sets initialized.
		this(sBackupPath, sTempPath, sSourceVolume, AppConfig.skipInitCheck());
	}

	public VSSDatabaseManager(String sBackupPath, String sTempPath, String sSourceVolume, String sDataPath)
	{
		backupPath = sBackupPath;
		tempPath = sTempPath;
		sourceVolume = sSourceVolume;
		dataPath = sDataPath;
		initialized = true;
	}

	/**
	 * @return the dllLoaded
	 */
	public boolean isDLLLoaded()
	{
		return dllLoaded;
	}

	/**
	 * Reuses the instance for another source: it replaces the three paths and drops the cached
	 * listing tree, but keeps dataPath, shadowCopyPaths, backupComponentMap and backupSchema.
	 */
	public void renew(String sBackupPath, String sTempPath, String sSourceVolume)
	{
		backupPath = sBackupPath;
		tempPath = sTempPath;
		sourceVolume = sSourceVolume;
		componentMap.clear();
	}

	/**
	 * Loads the library at most once per JVM. On a non-Windows platform nothing is loaded, yet
	 * dllLoaded still becomes true. A SecurityException or UnsatisfiedLinkError is rethrown as
	 * VSSLoadException and leaves dllLoaded false, so a later call tries again.
	 */
	protected synchronized void loadDLL() throws VSSException, VSSLoadException
	{
		if (dllLoaded) //already loaded
		{
			return;
		}

		try
		{
			//load vssbackup dll
			if (AppConfig.IS_WINDOWS)
			{
				// The name follows the JVM bitness; on a 64-bit JVM, System.loadLibrary looks for
				// VSSDatabaseBackup64.dll on the library path.
				String dllName = AppConfig.IS_64BIT?"VSSDatabaseBackup64":"VSSDatabaseBackup32";

				if (debug) System.out.println(DateUtil.getTimestamp() + " [VSSBackupManager.loadDLL] Loading " + dllName + ".dll");
				System.loadLibrary(dllName);
			}
		}
		catch (SecurityException e)
		{
			String sErrMsg1 = e.getMessage();

			if (debug)
			{
				System.out.println(DateUtil.getTimestamp() + " [VSSBackupManager.loadDLL][SecurityException] " + sErrMsg1);
				e.printStackTrace();
			}

			throw new VSSLoadException(sErrMsg1, e);
		}
		catch (UnsatisfiedLinkError e)
		{
			String sErrMsg1 = e.getMessage();

			if (debug)
			{
				System.out.println(DateUtil.getTimestamp() + " [VSSBackupManager.loadDLL][SecurityException] " + sErrMsg1);
				e.printStackTrace();
			}

			throw new VSSLoadException(sErrMsg1);
		}

		dllLoaded = true;
	}
	
	/**
	 * Registers one component for backup without building intermediate tree nodes. One leading and
	 * one trailing backslash are stripped from each path, and whichever path has more segments
	 * becomes the display name: for component "Writer\DB1" and node "DB1", 2 segments beat 1, so
	 * the display is "Writer\DB1". The subclass picks the upload type from that display name and
	 * may return a different node from registerNode; the returned node is what gets stored under
	 * the trimmed component path.
	 */
	public void addBackupComponent(String sComponentPath, String sNodePath, String fileComponentXML)
	{

		String uploadType;
		String sDisplay;

		if (sComponentPath.startsWith("\\"))
		{
			sComponentPath = sComponentPath.substring(1);
		}
		if (sComponentPath.endsWith("\\"))
		{
			sComponentPath = sComponentPath.substring(0, sComponentPath.length() - 1);
		}

		if (sNodePath.startsWith("\\"))
		{
			sNodePath = sNodePath.substring(1);
		}
		if (sNodePath.endsWith("\\"))
		{
			sNodePath = sNodePath.substring(0, sNodePath.length() - 1);
		}
		if (debug)
		{
			sDisplay = DateUtil.getTimestamp() + " [VSSBackupManager.addShadowBackupNode] sNodePath='" + sNodePath + "', sComponentPath ='" + sComponentPath + "'";
			System.out.println(sDisplay);
		}
		if (sNodePath == null)
		{
			return;
		}

		String[] afComponents = StringUtil.split(sComponentPath, "\\");
		String[] afNodes = StringUtil.split(sNodePath, "\\");

		sDisplay = sNodePath;
		// Ties go to the node path: equal segment counts keep sNodePath as the display name.
		if (afComponents.length > afNodes.length)
		{
			sDisplay = sComponentPath;
		}

		uploadType = getUploadType(sDisplay, true);
		String sSelectionPath = getSelectionPath(sComponentPath);
		if (debug)
		{
			String sMessage = DateUtil.getTimestamp() + " [VSSBackupManager.addBackupComponent] sComponentPath='" + sComponentPath + "' sDisplayName='" + sDisplay + "' sFileComponentXML='" + fileComponentXML + "'";
			System.out.println(sMessage);
		}

		Node node = registerNode(new VSSComponentNode(uploadType, sSelectionPath, sDisplay, fileComponentXML));
		registerBackupNode((VSSComponentNode)node);
		backupComponentMap.put(sComponentPath, node);
	}

	/**
	 * Maps a volume path to its shadow copy path.
	 * @param sComPath String
	 * @param sPath String
	 */
	public void addShadowCopyPath(String sComPath, String sPath)
	{
		shadowCopyPaths.put(sComPath, sPath);
	}

	/**
	 * Adds a node for each level of the component path to the component tree.
	 * <p>
	 * @param sComponentPath String
	 * @param sNodePath String
	 * @param fileComponentXML String
	 */
	public void addShadowBackupNode(String sComponentPath, String sNodePath, String fileComponentXML)
	{
		// Builds one tree node per segment of the longer path and files each in componentMap under
		// its parent's key. Take node "A\B" and component "X": the node path is longer, so the
		// segments are A and B and the display is "A\B". For A, a plain Node is filed under key ""
		// and the key becomes "A". For B, the cumulative path equals the display, so a
		// VSSComponentNode named B with path "X" is registered and filed under "A". Its upload
		// type comes from "A\B", computed before the path is swapped.
		String uploadType;
		String sDisplay;

		if (sComponentPath.startsWith("\\"))
		{
			sComponentPath = sComponentPath.substring(1);
		}
		if (sComponentPath.endsWith("\\"))
		{
			sComponentPath = sComponentPath.substring(0, sComponentPath.length() - 1);
		}

		if (sNodePath.startsWith("\\"))
		{
			sNodePath = sNodePath.substring(1);
		}
		if (sNodePath.endsWith("\\"))
		{
			sNodePath = sNodePath.substring(0, sNodePath.length() - 1);
		}
		if (debug)
		{
			sDisplay = DateUtil.getTimestamp() + " [VSSBackupManager.addShadowBackupNode] sNodePath='" + sNodePath + "', sComponentPath ='" + sComponentPath + "'";
			System.out.println(sDisplay);
		}
		if (sNodePath == null)
		{
			return;
		}

		String[] afComponents = StringUtil.split(sComponentPath, "\\");
		String[] afNodes = StringUtil.split(sNodePath, "\\");

		String[] afPaths = afNodes;

		sDisplay = sNodePath;
		// Same rule as addBackupComponent: with equal segment counts the node path is walked.
		if (afComponents.length > afNodes.length)
		{
			afPaths = afComponents;
			sDisplay = sComponentPath;
		}

		String sPath;
		String sKey = "";
		String sKeyTemp = "";
		Node node;
		for (int i = 0; i < afPaths.length; i++)
		{
			sPath = afPaths[i];
			// Cumulative path of this level, e.g. "A" then "A\B"; the first level has no parent
			// prefix because sKey starts empty.
			String sFullPath = "".equals(sKey) ? sPath : sKey + "\\" + sPath;
			{
				uploadType = getUploadType(sFullPath, true);
				// Only the level that matches the display name becomes a registered component
				// node; intermediate levels are plain Nodes that never reach registerNode.
				if (sFullPath.equals(sDisplay))
				{
					sFullPath = sComponentPath;
					node = registerNode(new VSSComponentNode(uploadType, sFullPath, sPath, fileComponentXML));
					registerBackupNode((VSSComponentNode)node);
				}
				else
				{
					node = new Node(uploadType, sFullPath, sPath);
				}
				String sSelectionPath = getSelectionPath(sFullPath);
				if (debug)
				{
					String sMessage = DateUtil.getTimestamp() + " [VSSBackupManager.addShadowBackupNode] sKey='" + sKey + "' Node = " + node.getName() + " Type = " + node.getType();
					System.out.println(sMessage);
				}
				// addComponentNode ignores a node equal to one already under sKey, so repeated
				// calls for sibling components share their ancestor entries.
				addComponentNode(sKey, node);

		    	// Parent key for the next level; after the component level it holds the component
		    	// path, not the walked node path.
		    	sKey = sSelectionPath;
			}
		}
	}

	/**
	 * An empty path means the root: the tree is cleared and the native listing for sourceVolume
	 * runs before the lookup. Any other path is served from the tree already built, and a path
	 * with no children gives null.
	 */
	public Collection list(String sFullPath, VSSDatabaseEvent source) throws PowerShellRemoteException
	{
		if (debug)
		{
			String sDisplay = DateUtil.getTimestamp() + " [VSSBackupManager.list] FullPath='" + sFullPath + "'";
			System.out.println(sDisplay);
		}

		if ("".equals(sFullPath))
		{
			componentMap.clear();
			this.listVSSComponent(this.sourceVolume, source, debug);
		}

		return (Collection)componentMap.get(sFullPath);
	}

	/**
	 * Removes at most one leading backslash; a trailing one is kept.
	 */
	public String getSelectionPath(String sPath)
	{
		if (debug)
		{
			String sDisplay = DateUtil.getTimestamp() + " [VSSBackupManager.getSelectedPath] sPath='" + sPath + "'";
			System.out.println(sDisplay);
		}

		if (sPath.startsWith("\\"))
		{
			sPath = sPath.substring(1);
		}

		return sPath;
	}

	public HashMap getBackupComponentList()
	{
		return backupComponentMap;
	}

	@Override
	public void setBackupSuccess(boolean bValue)
	{
		backupSuccess = bValue;
	}

	@Override
	public boolean getBackupSuccess()
	{
		return backupSuccess;
	}

	/**
	 * Start VSS snapshot for backup.
	 *
	 * @param option BackupOption
	 * @param source VSSDatabaseEvent
	 *
	 * @throws VSSSnapshotException
	 *
	 * @see #endShadowCopy(boolean, VSSDatabaseEvent)
	 */
	@Override
	public void startShadowCopy(IVSSBasic.BackupOption option, VSSDatabaseEvent source) throws VSSSnapshotException
	{
		// A second snapshot is refused while one is open, so endShadowCopy must run first; a new
		// snapshot also starts with no registered backup components.
		if (snapshotCreated)
		{
			throw new VSSSnapshotException("Snapshot created");
		}

		backupComponentMap.clear();
		// The flag is set only after the native call returns, so if it throws, no session is
		// recorded.
		shadowCopyHandle = startShadowCopy(sourceVolume, option, source, debug);
		snapshotCreated = true;
	}

	/**
	 * Remove VSS snapshot.
	 *
	 * @see #startShadowCopy(IVSSBasic.BackupOption, VSSDatabaseEvent)
	 */
	@Override
	public void endShadowCopy(boolean clear, VSSDatabaseEvent source)
	{
		if (snapshotCreated)
		{
			endShadowCopy(shadowCopyHandle, clear, source);
		}
		// Handle, shadow paths and flag are reset even when no snapshot was open, so this method
		// can be called unconditionally.
		shadowCopyHandle = -1;
		shadowCopyPaths.clear();
		snapshotCreated = false;
	}

	public void getFileList(String sComponentPaths, IVSSBasic.BackupOption option, VSSDatabaseEvent source)
	{
		// Without an open snapshot this call does nothing and reports nothing.
		if (snapshotCreated)
		{
			getFileList(shadowCopyHandle, sComponentPaths, option, source);
		}
	}

	public void finishBackupComponent(String sComponentPath, boolean bSuccess, VSSDatabaseEvent source)
	{
		if (snapshotCreated)
		{
			// The outcome for sComponentPath reaches native code only while a snapshot is open;
			// otherwise it is dropped.
			setComponentSuccess(shadowCopyHandle, sComponentPath, bSuccess, source);
		}
	}

	public void saveComponentXML(String sTargetPath, VSSDatabaseEvent source)
	{
		if (snapshotCreated)
		{
			// The parent folder is created first so that the native side can write sTargetPath
			// directly.
			String folder = FileUtil.getParentPath(sTargetPath);
			FileUtil.createDirectories(new File(folder));
			saveComponentXML(shadowCopyHandle, sTargetPath, source);
		}
	}

	public void saveWriterXML(String sTargetPath, VSSDatabaseEvent source)
	{
		if (snapshotCreated)
		{
			String folder = FileUtil.getParentPath(sTargetPath);
			FileUtil.createDirectories(new File(folder));
			saveWriterXML(shadowCopyHandle, sTargetPath, source);
		}
	}

	/**
	 * Appends _node to the child list of sKey, creating a list with initial capacity 10 on first
	 * use. Duplicates are found with Node.equals in a linear scan, so adding the same node twice
	 * leaves one entry.
	 */
	protected void addComponentNode(String sKey, Node _node)
	{
		int i = 10;
		Collection chidNodeList = (Collection)componentMap.get(sKey);
		if (chidNodeList == null)
		{
			ArrayList nodeList = new ArrayList(i);
			nodeList.add(_node);
			componentMap.put(sKey, nodeList);
		}
		else
		{
			for (Iterator iterNode1 = chidNodeList.iterator(); iterNode1.hasNext(); )
			{
				Node chidNode1 = (Node)iterNode1.next();
				if (chidNode1.equals(_node))
				{
					return;
				}
			}

			chidNodeList.add(_node);
		}
	}

	public void setBackupSchema(int schema)
	{
		backupSchema = schema;
	}

	public int getBackupSchema(VSSDatabaseEvent source) throws PowerShellRemoteException
	{
		// While backupSchema is -1, a full root listing runs first and also rebuilds componentMap;
		// the value returned is whatever backupSchema holds afterwards, still -1 if nothing set
		// it.
		if (backupSchema == -1)
		{
			list("", source);
		}
		return backupSchema;
	}

	/**
	 * Subclass hooks: the upload type for a path, the node to keep for a given node (which may be
	 * a different instance), and a callback for each component node chosen for backup.
	 */
	abstract protected String getUploadType(String fullpath, boolean bBackup);
	abstract protected Node registerNode(Node node);
	abstract protected void registerBackupNode(VSSComponentNode comNode);

	public native void listVSSComponent(String componentName, VSSDatabaseEvent source, boolean debug);

	/**
	 * Start VSS snapshot for backup.
	 *
	 * @param componentName String
	 * @param option BackupOption
	 * @param source VSSDatabaseEvent
	 * @param debug boolean
	 *
	 * @return long
	 *
	 * @see IVSSBasic.BackupOption
	 */
	private native long startShadowCopy(String componentName, IVSSBasic.BackupOption option, VSSDatabaseEvent source, boolean debug);

	/**
	 * End VSS snapshot.
	 *
	 * @param handle long
	 * @param clearResource boolean
	 * @param source VSSDatabaseEvent
	 */
	private native void endShadowCopy(long handle, boolean clearResource, VSSDatabaseEvent source);

	private native void getFileList(long handle, String componentPaths, IVSSBasic.BackupOption option, VSSDatabaseEvent source);

	private native void setComponentSuccess(long handle, String componentPath, boolean bSuccess, VSSDatabaseEvent source);

	private native void saveComponentXML(long handle, String targetPath, VSSDatabaseEvent source);

	private native void saveWriterXML(long handle, String targetPath, VSSDatabaseEvent source);

	public native void restoreDatabase(String backupPath, String tempPath, String targetPath, IVSSBasic.RestoreOption option, VSSDatabaseEvent source, String ServiceUser, String password, String sourceComponentPath, String targetServer, boolean debug);

	private native long startRestore(String sourceVolumeName, String destinationVolumeName, String ServiceUser, String password, String targetServer, IVSSBasic.RestoreOption option, VSSDatabaseEvent source, boolean online, boolean debug);

	public native void endRestore(long handle, VSSDatabaseEvent source);

	/**
	 * Start VSS restore.
	 * @param sBackupPath String
	 * @param sTempPath String
	 * @param sSourceVolume String
	 * @param sDestinationVolume String
	 * @param option RestoreOption
	 * @param bToOriginPath boolean
	 * @param source VSSDatabaseEvent
	 * @throws VSSSnapshotException
	 */
	public void restore(String sBackupPath, String sTempPath, String sSourceVolume, String sDestinationVolume, IVSSBasic.RestoreOption option, boolean bToOriginPath, VSSDatabaseEvent source) throws VSSSnapshotException
	{
		// Restore shares the flag and handle with backup, so it cannot start while a backup
		// snapshot is open on this instance.
		if (snapshotCreated)
		{
			throw new VSSSnapshotException("Restore cannot be started because snapshot has been created by another process already");
		}

		shadowCopyHandle = startRestore(sBackupPath, sTempPath, sSourceVolume, sDestinationVolume, backupPath, option, source, bToOriginPath, debug);
		snapshotCreated = true;
	}

	/**
	 * Finish VSS restore.
	 * @param source VSSDatabaseEvent
	 */
	public void finishRestore(VSSDatabaseEvent source)
	{
		// Like endShadowCopy, except that shadowCopyPaths is left untouched.
		if (snapshotCreated)
		{
			endRestore(shadowCopyHandle, source);
		}
		shadowCopyHandle = -1;
		snapshotCreated = false;
	}

	public String VolumeToShadowPath(String sPath)
	{
		// Replaces the first matching component prefix with its shadow path. With "C:\" mapped to
		// "S:\snap", "C:\dir\f" leaves the relative part "dir\f" and returns "S:\snap\dir\f" on
		// Windows. Null or empty input, no match, or a null or empty shadow path returns sPath
		// unchanged, and empty keys are skipped. When several keys match, HashMap iteration order
		// decides which one is used.
		if (sPath == null)
		{
			return sPath;
		}
		else if ("".equals(sPath))
		{
			return sPath;
		}

		Set shadowCopyPathSet = shadowCopyPaths.entrySet();
		for (Iterator it = shadowCopyPathSet.iterator(); it.hasNext(); )
		{
			Map.Entry entry = (Map.Entry) it.next();
			String sComPath = (String)entry.getKey();
			if ("".equals(sComPath))
			{
				continue;
			}
			if (sPath.startsWith(sComPath))
			{
				String sShadowPath = (String)entry.getValue();
				if (sShadowPath == null)
				{
					return sPath;
				}
				else if ("".equals(sShadowPath))
				{
					return sPath;
				}

				String sRelativePath = sPath.substring(sComPath.length());
				return sShadowPath + File.separator + sRelativePath;
			}
		}

		return sPath;
	}

	/**
	 * Convert a path in a shadow copy back to the corresponding volume path.
	 *
	 * @param sPath path in a shadow copy
	 * @return the volume path, or sPath if it is not in a known shadow copy
	 */
	public String ShadowPathToVolume(String sPath)
	{
		// Inverse of VolumeToShadowPath. Continuing the example, "S:\snap\dir\f" skips the
		// separator after "S:\snap" and returns "C:\" + "dir\f"; an exact match returns the key
		// itself. Null shadow paths are skipped, and unmatched input comes back unchanged.
		Set shadowCopyPathSet = shadowCopyPaths.entrySet();
		for (Iterator it = shadowCopyPathSet.iterator(); it.hasNext(); )
		{
			Map.Entry entry = (Map.Entry) it.next();
			String sShadowPath = (String)entry.getValue();
			if (sShadowPath == null)
			{
				continue;
			}

			if (sPath.startsWith(sShadowPath))
			{
				String sComPath = (String)entry.getKey();
				if (sShadowPath.length() < sPath.length())
				{
					String sRelativePath = sPath.substring(sShadowPath.length() + 1); //+1 to skip the separator
					return sComPath + sRelativePath;
				}

				return sComPath;
			}
		}

		return sPath;
	}

	public static boolean isComponentXMLFile(String strFileName)
	{
		// Exact, case-sensitive comparison on a bare file name, so a name that carries a folder
		// prefix does not match.
		return "components.xml".equals(strFileName);
	}

	public static boolean isWriterXMLFile(String strFileName)
	{
		return "writers.xml".equals(strFileName);
	}
}
