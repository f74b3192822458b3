/*
 * Runs backup and restore through a native shadow-copy library and builds a browsable tree of
 * backup components. A backup session goes startShadowCopy, then the handle-bound calls
 * (getFileList, finishBackupComponent, saveComponentXML, saveWriterXML), then endShadowCopy.
 * restore and finishRestore share the same handle and snapshotCreated flag, so each instance has
 * at most one open backup or restore session. list() calls the native listVSSComponent and then
 * reads componentCache, which addShadowBackupNode fills through addNodeUnderKey under parent-path
 * keys. Subclasses supply upload types and node registration through three abstract hooks, and
 * shadowCopyPaths translates paths between volume and snapshot prefixes.
 */
package com.ixdaria.afc.vssdatabase;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.vssdatabase.VSSDatabaseExpt.ModuleNotInstalled;
import com.ixdaria.afc.vssdatabase.VSSDatabaseExpt.UnableToLoadLibrary;
import com.ixdaria.cloudbacko.AppConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import lombok.SneakyThrows;

public abstract class VSSDatabaseManager implements IVSSBasic
{
	/**
	 * Read once when the class loads; when true, most methods print timestamped traces to standard
	 * output.
	 */
	public static final boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.vssdatabase.debug"));
	
	/**
	 * -1 means no native session is open. startShadowCopy and restore set it, and endShadowCopy
	 * and finishRestore reset it.
	 */
	private long shadowCopyHandle = -1;
	
	static public String diffType = "DIFF";
	static public String diffExtension = ".diff";
	static public String incType = "INC";
	static public String incExtension = ".inc";

	/**
	 * Keyed by the trimmed component path; a later add with the same key replaces the node.
	 * startShadowCopy clears it.
	 */
	protected HashMap<String, Node> backupComponents = new HashMap<String, Node>();
	protected String machineId;
	/**
	 * Static, so it is shared by every instance in the JVM. It becomes true after
	 * loadNativeLibrary returns normally, including on non-Windows hosts where nothing is loaded.
	 */
	protected static boolean dllLoaded = false;

	/**
	 * Maps a parent key to its child nodes; "" holds the top level. renew clears it so the next
	 * list re-fills it.
	 */
	protected HashMap<String, Collection<Node>> componentCache = new HashMap<String, Collection<Node>>(128);

	private boolean backupSuccess = false;
	private String restorePath;

	protected String destPath;
	/**
	 * Maps a volume prefix to its snapshot prefix for VolumeToShadowPath and ShadowPathToVolume;
	 * endShadowCopy empties it.
	 */
	private HashMap<String, String> shadowCopyPaths = new HashMap<String, String>();
	private String volumePath;
	/**
	 * -1 means unknown; getBackupSchema runs a top-level listing while it is -1.
	 */
	private int backupSchema = -1;
	
	/**
	 * True from a successful start of a backup or restore until its matching end; every
	 * handle-bound native call is skipped while it is false.
	 */
	private boolean snapshotCreated = false;

	public native void listVSSComponent(String path);
	private native long startShadowCopy(String volumename, BackupOption option, VSSDatabaseEvent bEvent);
	private native void endShadowCopy(long shadowhandle, boolean isBackupSuccess, VSSDatabaseEvent bEvent);
	private native void getFileList(long shadowhandle, String databasePath, BackupOption option);
	private native void setComponentSuccess(long shadowhandle, String componentID, boolean success, VSSDatabaseEvent bEvent);
	private native void saveComponentXML(long shadowhandle, String xmlPath, VSSDatabaseEvent bEvent);
	private native void saveWriterXML(long shadowhandle, String xmlPath, VSSDatabaseEvent bEvent);	
	public native void restoreDatabase(String sSourcePath, String sTargetPath, String sComponentPath, RestoreOption option, VSSDatabaseEvent event, String sFileComponentXML, String volumePath, String component, String sFileWriterXML);
	private native long startRestore(String sSourcePath, String sTargetPath, String sComponentPath, String databasePath, String volumePath, RestoreOption option, VSSDatabaseEvent event, boolean syncToTarget);
	public native void endRestore(long shadowhandle, VSSDatabaseEvent bEvent);

	public VSSDatabaseManager(String restorePath, String destPath, String volumePath)
	{
		this.destPath = destPath;
		this.volumePath = volumePath;
		this.restorePath = restorePath;
		this.machineId = AppConfig.getMachineId();
	}

	public boolean isDLLLoaded()
	{
		return dllLoaded;
	}

	/**
	 * Replaces the three paths and drops cached listings, but leaves backupComponents,
	 * shadowCopyPaths and any open session untouched.
	 */
	public void renew(String restorePath, String destPath, String volumePath)
	{
		this.restorePath = restorePath;  
		this.destPath = destPath;
		this.volumePath = volumePath;
		componentCache.clear();
	}

	/**
	 * Load the Native Library, VSSDatabaseBackup32.DLL or VSSDatabaseBackup64.DLL
	 * @throws ModuleNotInstalled
	 * @throws UnableToLoadLibrary
	 */
	protected synchronized void loadNativeLibrary() throws ModuleNotInstalled, UnableToLoadLibrary
	{
		if (dllLoaded)
		{
			return; // don't need to load dll twice
		}

		try
		{
			String sModuleName = AppConfig.is64Bit ? "VSSDatabaseBackup64" : "VSSDatabaseBackup32";

			// On other systems no library is loaded, yet dllLoaded is still set below.
			if (AppConfig.isWindows)
			{
				if (debug)
					System.out.println(DateUtil.getTimestamp() + " [VSSBackupManager.loadDLL] Loading " + sModuleName + ".dll");

				System.loadLibrary(sModuleName);
			}
		}
		catch (SecurityException se)
		{
			String sMsg = se.getMessage();
			if (debug)
			{
				System.out.println(DateUtil.getTimestamp() + " [VSSBackupManager.loadDLL][SecurityException] " + sMsg);
				se.printStackTrace();
			}

			// SecurityException keeps its cause, while UnsatisfiedLinkError below is wrapped with
			// its message only; either way dllLoaded stays false, so a later call tries again.
			throw new UnableToLoadLibrary(sMsg, se);
		}
		catch (UnsatisfiedLinkError ule)
		{
			String sMsg = ule.getMessage();
			if (debug)
			{
				System.out.println(DateUtil.getTimestamp() + " [VSSBackupManager.loadDLL][SecurityException] " + sMsg);
				ule.printStackTrace();
			}

			throw new UnableToLoadLibrary(sMsg);
		}

		dllLoaded = true;
	}

	/**
	 * Adds one node (VSS Component) to the file tree.
	 */  
	public void addBackupComponent(String sComponentPath, String sNodePath, String sFileComponentXML)
	{
		// trim "\\" at the start of sComponentPath
		if (sComponentPath.startsWith("\\"))
		{
			// Only one leading and one trailing backslash are removed, e.g. "\Writer\DB\" becomes
			// "Writer\DB".
			sComponentPath = sComponentPath.substring(1);
		}

		// trim "\\" at the end of sComponentPath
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
			String disp = DateUtil.getTimestamp() + " [VSSBackupManager.addShadowBackupNode] sNodePath='" + sNodePath + "', sComponentPath ='" + sComponentPath + "'";
			System.out.println(disp);
		}

		if (sNodePath == null)
			return;  

		// the deeper of the two paths is used as display name
		String sParts[] = StringUtil.split(sComponentPath, "\\");
		String sParts1[] = StringUtil.split(sNodePath, "\\");
		String sDisplayName = sNodePath;

		// The path with more segments wins, and a tie keeps the node path; e.g. component "A\B\C"
		// (3 parts) against node "A\B" (2 parts) gives display name "A\B\C".
		if (sParts.length > sParts1.length)
		{ 
			sDisplayName = sComponentPath;
		}

		String sUploadType = getUploadType(sDisplayName, true);

		String sSepectedPath = getSelectionPath(sComponentPath);

		if (debug)
		{
			String disp = DateUtil.getTimestamp() + " [VSSBackupManager.addBackupComponent] sComponentPath='" + sComponentPath + "' sDisplayName='" + sDisplayName + "' sFileComponentXML='"
					+ sFileComponentXML + "'";
			System.out.println(disp);
		}

		// registerNode may hand back a different node than the one passed in; the cast expects the
		// subclass to return a ComponentNode.
		Node node = registerNode(new ComponentNode(sUploadType, sSepectedPath, sDisplayName, sFileComponentXML));
		registerComponentNode((ComponentNode) node);
		backupComponents.put(sComponentPath, node);
	}

	public void addShadowCopyPath(String sVolumePath, String sShadowPath)
	{
		shadowCopyPaths.put(sVolumePath, sShadowPath);
	}

	/**
	 * Adds one node per path segment, each under the accumulated path of the previous segment, so
	 * list() can browse down to the component. E.g. node "W\C\D" with component "W\C": "W" goes
	 * under "", "W\C" under "W", and "W\C\D" matches the display name, so it becomes a
	 * ComponentNode named "D" whose path is the component path "W\C".
	 */
	public void addShadowBackupNode(String sComponentPath, String sNodePath, String sFileComponentXML)
	{
		// trim "\\" at the start of sComponentPath
		if (sComponentPath.startsWith("\\"))
		{
			sComponentPath = sComponentPath.substring(1);
		}

		// trim "\\" at the end of sComponentPath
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
			String disp = DateUtil.getTimestamp() + " [VSSBackupManager.addShadowBackupNode] sNodePath='" + sNodePath + "', sComponentPath ='" + sComponentPath + "'";
			System.out.println(disp);
		}

		if (sNodePath == null)
			return;

		// the deeper of the two paths is used to build the node chain
		String sParts[] = StringUtil.split(sComponentPath, "\\");
		String sParts1[] = StringUtil.split(sNodePath, "\\");
		String sParts2[] = sParts1;
		String sDisplayName = sNodePath;

		if (sParts.length > sParts1.length)
		{
			sParts2 = sParts;
			sDisplayName = sComponentPath;
		}
		
		// key of the parent node
		String sKey = "";

		for (int i = 0; i < sParts2.length; i++)
		{
			String sTemp = sParts2[i];
			String sPath;

			if ("".equals(sKey))
			{
				sPath = sTemp;
			}
			else
			{
				sPath = sKey + "\\" + sTemp;
			}

			String sUploadType = getUploadType(sPath, true);
			

			Node node = null;
			// Only the segment whose accumulated path equals the display name becomes a
			// ComponentNode; its path is swapped for the component path.
			if (sPath.equals(sDisplayName))
			{
				sPath = sComponentPath;

				// the last part becomes the component node
				node = registerNode(new ComponentNode(sUploadType, sPath, sTemp, sFileComponentXML));
				
				registerComponentNode((ComponentNode)node);
	
			}
			else
			{
				// intermediate node of the file tree
				node = new Node(sUploadType, sPath, sTemp);
			}
			
			// The key for the next segment; for the final segment it derives from the component
			// path, not from the accumulated one.
			String sSepectedPath = getSelectionPath(sPath);
			
			if (debug)
			{
				String disp = DateUtil.getTimestamp() + " [VSSBackupManager.addShadowBackupNode] sKey='" + sKey + "' Node = " + node.getName() + " Type = " + node.getType();
				System.out.println(disp);
			}

			// addNodeUnderKey ignores a node equal to one already under this key, so repeated
			// calls do not duplicate tree entries.
			addNodeUnderKey(sKey, node);
			sKey = sSepectedPath;
		}
	}

	/**
	 * Returns the cached children of sFullPath, calling the native listing first. The top level
	 * ("") is always re-listed; other keys are re-listed only on a cache miss. The result is null
	 * if the key is still absent after re-listing.
	 */
	public Collection list(String sFullPath)
	{
		if (debug)
		{
			String disp = DateUtil.getTimestamp() + " [VSSBackupManager.list] FullPath='" + sFullPath + "'";
			System.out.println(disp);
		}

		Collection ret = null;

		if ("".equals(sFullPath)) //Top level node always re-list
		{
			listVSSComponent(this.volumePath);
		}

		ret = componentCache.get(sFullPath);
		if (ret == null)
		{
			//Last time is not listed
			listVSSComponent(this.volumePath);

			ret = componentCache.get(sFullPath);
		}

		if (ret == null)
			return null;
		
		return ret;
	}

	/**
	 * Removes at most one leading backslash; a trailing one is kept.
	 */
	public String getSelectionPath(String sPath)
	{
		if (debug)
		{
			String disp = DateUtil.getTimestamp() + " [VSSBackupManager.getSelectedPath] sPath='" + sPath + "'";
			System.out.println(disp);
		}

		if (sPath.startsWith("\\"))
		{
			sPath = sPath.substring(1);
		}

		return sPath;
	}

	public HashMap<String, Node> getBackupComponentList()
	{
		// Returns the live map, so callers see and can change this manager's components.
		return backupComponents;
	}

	@Override
	public void setBackupSuccess(boolean isBackupSuccess)
	{
		this.backupSuccess = isBackupSuccess;
	}

	@Override
	public boolean getBackupSuccess()
	{
		return backupSuccess;
	}

	/**
	 * Lombok's SneakyThrows lets the checked VSSDatabaseExpt escape without a throws clause. It is
	 * thrown when any backup or restore session is already open.
	 */
	@Override
	@SneakyThrows
	public void startShadowCopy(BackupOption option, VSSDatabaseEvent bEvent)
	{
		if (snapshotCreated)
		{
			throw new VSSDatabaseExpt("Snapshot created");
		}

		backupComponents.clear();
		
		// If the native call throws, snapshotCreated stays false and the old handle is kept.
		shadowCopyHandle = startShadowCopy(this.volumePath, option, bEvent);
		
		snapshotCreated = true;
	}

	@Override
	public void endShadowCopy(boolean isBackupSuccess, VSSDatabaseEvent bEvent)
	{
		// The native end runs only while a session is open, but the Java state is reset either
		// way, so a second call makes no native call.
		if (snapshotCreated)
		{
			endShadowCopy(shadowCopyHandle, isBackupSuccess, bEvent);
		}
		
		shadowCopyHandle = -1;
		
		shadowCopyPaths.clear();
		
		snapshotCreated = false;
	}

	/**
	 * This and the next three handle-bound methods quietly do nothing when no session is open.
	 */
	public void getFileList(String databasePath, final BackupOption option)
	{
		if (snapshotCreated)
		{
			getFileList(shadowCopyHandle, databasePath, option);
		}
	}

	public void finishBackupComponent(String componentXML, boolean isBackupSuccess, final VSSDatabaseEvent bEvent)
	{
		if (snapshotCreated)
		{
			setComponentSuccess(shadowCopyHandle, componentXML, isBackupSuccess, bEvent);
		}
	}

	public void saveComponentXML(String xmlPath, final VSSDatabaseEvent bEvent)
	{
		if (snapshotCreated)
		{
			// The parent folder is created before the native code writes the XML file there.
			String parentPath = FileUtil.getParentPath(xmlPath);
			File f = new File(parentPath);
			FileUtil.createDirs(f);
			saveComponentXML(shadowCopyHandle, xmlPath, bEvent);
		}
	}

	public void saveWriterXML(String xmlPath, final VSSDatabaseEvent bEvent)
	{
		if (snapshotCreated)
		{
			String parentPath = FileUtil.getParentPath(xmlPath);
			File f = new File(parentPath);
			FileUtil.createDirs(f);
			saveWriterXML(shadowCopyHandle, xmlPath, bEvent);
		}
	}

	/**
	 * Creates the list (capacity 10) on the first child; after that it does a linear equals()
	 * scan, so the cost grows with the number of siblings.
	 */
	protected final void addNodeUnderKey(String sKey, Node node)
	{
		Collection<Node> values = componentCache.get(sKey);
		
		if (values == null)
		{
			values = new ArrayList<Node>(10);
			values.add(node);
			componentCache.put(sKey, values);
		}
		else
		{
			for (Node n : values)
			{
				if (n.equals(node))
				{
					return;
				}
			}
			
			values.add(node);
		}
	}

	public void setBackupSchema(int backupSchema)
	{
		this.backupSchema = backupSchema;
	}

	/**
	 * Runs a top-level listing when the schema is still unknown; -1 is returned if nothing sets it
	 * during that listing.
	 */
	public int getBackupSchema()
	{
		if (backupSchema == -1)
		{
			list("");
		}
		return backupSchema;
	}

	protected abstract String getUploadType(String sKey, boolean isOverwrite);
	
	protected abstract Node registerNode(Node node);
	
	protected abstract void registerComponentNode(ComponentNode node);

	/**
	 * Opens a native restore session on the shared handle, with restorePath passed as the native
	 * volumePath argument; it fails if a backup or restore session is already open.
	 */
	public void restore(String sSourcePath, String sTargetPath, String sComponentPath, String databasePath, RestoreOption option, boolean syncToTarget, final VSSDatabaseEvent bEvent) throws VSSDatabaseExpt
	{
		if (snapshotCreated)
		{
			throw new VSSDatabaseExpt("Restore cannot be started because snapshot has been created by another process already");
		}
		
		shadowCopyHandle = startRestore(sSourcePath, sTargetPath, sComponentPath, databasePath, this.restorePath, option, bEvent, syncToTarget);
		
		snapshotCreated = true;
	}
	
	/**
	 * Mirrors endShadowCopy but leaves shadowCopyPaths as they are.
	 */
	public void finishRestore(final VSSDatabaseEvent bEvent)
	{
		if (snapshotCreated)
		{
			endRestore(shadowCopyHandle, bEvent);
		}
		
		shadowCopyHandle = -1;
		
		snapshotCreated = false;
	}
	
	/**
	 * The first mapping whose non-empty key prefixes the path wins, in HashMap iteration order.
	 * E.g. "C:\" to "X" turns "C:\data" into "X" + separator + "data", which is "X\data" on
	 * Windows. A null or empty target leaves the path unchanged.
	 */
	public String VolumeToShadowPath(String path)
	{
		if (path == null || "".equals(path))
		{
			return path;
		}

		Map.Entry<String, String> entry = null;
		for (Iterator<Map.Entry<String, String>> i = shadowCopyPaths.entrySet().iterator(); i.hasNext();)
		{
			entry = i.next();
			String key = entry.getKey();
			if (!"".equals(key) && path.startsWith(key))
			{
				String tagetPath = entry.getValue();
				if (tagetPath == null || "".equals(tagetPath))
				{
					return path;
				}

				String tempPath = path.substring(key.length());
				tagetPath += File.separator + tempPath;
				return tagetPath;
			}
		}

		return path;
	}
	
	/**
	 * Reverses VolumeToShadowPath by skipping one character after the shadow prefix. E.g. "X" to
	 * "C:\" turns "X\data" into "C:\data", and exactly "X" into "C:\".
	 */
	public String ShadowPathToVolume(String path)
	{
		Map.Entry<String, String> entry = null;
		for (Iterator<Map.Entry<String, String>> i = shadowCopyPaths.entrySet().iterator(); i.hasNext();)
		{
			entry = i.next();
			String shadowPath = entry.getValue();
			if (shadowPath != null && path.startsWith(shadowPath))
			{
				String key = entry.getKey();
				if (shadowPath.length() < path.length())
				{
					path = key + path.substring(shadowPath.length() + 1);
				}
				else
				{
					path = key;
				}

				return path;
			}
		}

		return path;
	}

	/**
	 * Exact, case-sensitive match on the bare file name, as is isWriterXMLFile below.
	 */
	public static boolean isComponentXMLFile(String fileName)
	{
		return "components.xml".equals(fileName);
	}

	public static boolean isWriterXMLFile(String fileName)
	{
		return "writers.xml".equals(fileName);
	}
}
