/*
 * Bridges Java to a native Volume Shadow Copy layer for Hyper-V backup and restore, and keeps the
 * selection tree of server, VM and VM file nodes. A backup session opens with startShadowCopy,
 * which stores the native handle in shadowCopyPointer and sets shadowCopyCreated; getFileList,
 * finishBackupComponent, saveComponentXML and saveWriterXML need that session open, and
 * endShadowCopy closes it. Restore uses the same handle and flag through startRestore and
 * endRestore, so one instance holds at most one open backup or restore session. Static helpers
 * classify selection paths by depth and suffix, recognise virtual disk names and map product names
 * to cluster status and shadow copy provider.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.vssdatabase.IVSSBasic;
import com.ixdaria.afc.vssdatabase.IVSSBasic$BackupOption;
import com.ixdaria.afc.vssdatabase.IVSSBasic$RestoreOption;
import com.ixdaria.afc.vssdatabase.VSSDatabaseEvent;
import com.ixdaria.afc.vssdatabase.VSSDatabaseExpt;
import com.ixdaria.cloudbacko.AppConfig;
import com.ixdaria.cloudbacko.ComboItem;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * This wrapper class provides Java native method for Microsoft virtual machine
 */

public abstract class MSVMManager implements MSClusterResource, MSVMResource, IVSSBasic
{
	private boolean backupSuccess = false;

    /**
     * getDisplayName looks an entry up by key and getVersion looks it up by text.
     */
    public static ComboItem[] knownServerVersions = { new ComboItem("Microsoft Hyper-V Server", "Microsoft Hyper-V Server 2008"),
    													new ComboItem("Microsoft Hyper-V Server R2", "Microsoft Hyper-V Server 2008 R2"),
    													new ComboItem("Microsoft Hyper-V Server R2 (Failover Cluster)", "Microsoft Hyper-V Server 2008 R2 (Failover Cluster)"),
        												new ComboItem("Microsoft Hyper-V Server 2012", "Microsoft Hyper-V Server 2012"),
    													new ComboItem("Microsoft Hyper-V Server 2012 (Failover Cluster)", "Microsoft Hyper-V Server 2012 (Failover Cluster)"),
    													new ComboItem("Microsoft Hyper-V Server 2012 R2", "Microsoft Hyper-V Server 2012 R2"),
    													new ComboItem("Microsoft Hyper-V Server 2012 R2 (Failover Cluster)", "Microsoft Hyper-V Server 2012 R2 (Failover Cluster)"),};

    private String clientName;

	/**
	 * Read once when the class loads; debug output follows it, and it is passed as the last
	 * boolean of the native startShadowCopy and getClusterSharedVolumeStatus calls.
	 */
	private static String debugProperty = System.getProperty("com.ixdaria.afc.msvm.debug");
	public static final boolean debugEnabled = "true".equalsIgnoreCase(debugProperty);
	protected static boolean initialized = false;

	/**
	 * Child lists keyed by parent selection path, filled by addNodeByPath; within one list IDs are
	 * unique ignoring case.
	 */
	protected HashMap<String, ArrayList<MSVMManager$Node>> nodesByPath = new HashMap<String, ArrayList<MSVMManager$Node>>(128);

	/**
	 * Native handle of the open session; -1 whenever none is open, since both end methods reset
	 * it.
	 */
	private long shadowCopyPointer = -1;
	/**
	 * Maps a volume path prefix to its shadow copy path; filled by addShadowCopyPath and read by
	 * both path conversion methods.
	 */
	public HashMap shadowCopyPaths = new HashMap();
	/**
	 * Keyed by node ID, so adding a component with an existing ID replaces the earlier node.
	 */
	protected HashMap<String, MSVMManager$Node> backupComponents = new HashMap<String, MSVMManager$Node>();
	public MSVMManager$Node serverNode = null;

	/**
	 * Static, so each constructor call replaces it for every instance; isClusterBackupSet and
	 * getProviderName read it.
	 */
	protected static String productName = null;

	private boolean shadowCopyCreated = false;

	/**
	 * Builds one XML attribute with a leading space, e.g. getAttrib("PATH", "a&b") gives `
	 * PATH="a&amp;b"`; a null name gives "" and a null value gives an empty quoted value.
	 */
	public static String getAttrib(Object name, Object value)
	{
		if (name == null)
		{
			return "";
		}
		StringBuffer sb = new StringBuffer(100);
		sb.append(" ");
		sb.append(name.toString());
		sb.append("=\"");
		if (value != null)
		{
			sb.append(com.ixdaria.afc.util.StringUtil.escapeXml(value.toString()));
		}
		sb.append("\"");
		return sb.toString();
	}

	public MSVMManager(String clientName, String sProductName)
	{
        this.clientName = clientName;
        productName = sProductName;
	}

	public String VolumeToShadowPath(String sTorgetPath)
	{
		// Returns at the first entry whose non-empty key prefixes the path; with several matching
		// keys the winner follows HashMap iteration order. Example: key "C:\" with shadow path "S"
		// turns "C:\vm\a.vhdx" into "S\vm\a.vhdx" on Windows, where File.separator is a backslash.
		for (Iterator itr = shadowCopyPaths.entrySet().iterator(); itr.hasNext();)
		{
		    Map.Entry entry = (Map.Entry) itr.next();
		    String key = (String) entry.getKey();

		    if ((key == null) || ("".equals(key)))
		    {
		        continue;
		    }
		    else if (sTorgetPath.startsWith(key) == false)
			{
				continue;
			}

			String sReplacePath = (String) entry.getValue();

			// A null shadow path is passed over, while an empty one means the volume maps to
			// itself and the path is returned as given.
			if (sReplacePath == null)
			{
				continue;
			}

			if ("".equals(sReplacePath))
			{
				return sTorgetPath;
			}

			String sRest = sTorgetPath.substring(key.length());
			return sReplacePath + File.separator + sRest;
		}
		return sTorgetPath;
	}

    public String ShadowPathToVolume(String sTargetPath)
    {
        String sTorgetPath = sTargetPath;

        // Normalises the argument to start with \\?\GLOBALROOT, adding a leading backslash first
        // when missing, so it can be compared with stored shadow paths; the comparison ignores
        // case.
        if ((sTorgetPath.toUpperCase().startsWith("\\\\?\\GLOBALROOT") == false))
        {
            if (sTorgetPath.startsWith("\\") == false)
            {
                sTorgetPath = "\\" + sTorgetPath;
            }
            sTorgetPath = "\\\\?\\GLOBALROOT" + sTorgetPath;
        }

        for (Iterator itr = shadowCopyPaths.entrySet().iterator(); itr.hasNext();)
        {
            Map.Entry entry = (Map.Entry) itr.next();
            String sReplacePath = (String) entry.getValue();

            if ((sReplacePath == null) || ("".equals(sReplacePath)))
            {
                continue;
            }

            if ((sTorgetPath.toUpperCase().startsWith(sReplacePath.toUpperCase()) == false))
            {
                continue;
            }

            String key = (String) entry.getKey();

            // The +1 skips the separator after the shadow path. Example: shadow "\\?\GLOBALROOT\X"
            // for key "C:\" turns "\\?\GLOBALROOT\X\vm\a.vhdx" into "C:\vm\a.vhdx"; an exact match
            // returns the key alone.
            if (sReplacePath.length() < sTorgetPath.length())
            {
                return key + sTorgetPath.substring(sReplacePath.length() + 1);
            }
            else
            {
                return key;
            }
        }
        // With no match the original argument comes back, not the GLOBALROOT form built above.
        return sTargetPath;
    }

	public void addShadowCopyPath(String sDevPath, String sShadowPath)
	{
		shadowCopyPaths.put(sDevPath, sShadowPath);
	}

	public void addBackupComponent(String sComponentName, String sComponentId, String sComponentType)
	{
		// The component is created as a VM node under the server node's selection path, creating
		// the server node on first use.
		MSVMManager$Node cn = getServerNode();
		MSVMManager$Node node = new MSVMManager$VMNode(cn.getSelectionPath(), sComponentName, sComponentId, sComponentType);
		backupComponents.put(node.getID(), node);
	}

	public HashMap getBackupComponentList()
	{
		return backupComponents;
	}

	@Override
	public void startShadowCopy(IVSSBasic$BackupOption option, VSSDatabaseEvent event)
	{
		try
		{
			// A second start without endShadowCopy in between is refused with VSSDatabaseExpt,
			// rethrown through sneakyThrow.
			if (shadowCopyCreated)
			{
				throw new VSSDatabaseExpt("Snapshot created");
			}

			// Clears the component map and node tree before the native call so entries from an
			// earlier session do not carry over.
			backupComponents.clear();
			nodesByPath.clear();

			// The option must be a MSVMManager$BackupOption or the cast throws ClassCastException;
			// the flag is set only after the native call returns, so a failed start leaves the
			// session closed.
			this.shadowCopyPointer = startShadowCopy((MSVMManager$BackupOption) option, event, debugEnabled, getProviderName());

			this.shadowCopyCreated = true;

			if (debugEnabled)
			{
				System.out.println("[MSVMManager.startShadowCopy] lShadowCopyClassPointer = " + " " + this.shadowCopyPointer);
			}
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	public native long startShadowCopy(MSVMManager$BackupOption option, VSSDatabaseEvent vev, boolean isGetDisk, String sProviderName);

	@Override
	public void endShadowCopy(boolean hasError, VSSDatabaseEvent event)
	{
		if (debugEnabled)
		{
			System.out.println("[MSVMManager.endShadowCopy] snapshot created? " + shadowCopyCreated + "lShadowCopyClassPointer = " + " " + shadowCopyPointer);
		}

		try
		{
			// The native close runs only for an open session; finally resets handle and flag even
			// when it throws, so a later start is not blocked.
			if (this.shadowCopyCreated)
			{
				endShadowCopy(this.shadowCopyPointer, hasError, event);
			}
		}
		finally
		{
			this.shadowCopyPointer = -1;
			this.shadowCopyCreated = false;
		}
	}

	public native void endShadowCopy(long pointer, boolean hasError, VSSDatabaseEvent event);
	// ======================================================
	// For backup shadow files
	// ======================================================
	public void getFileList(String sComponenetName, MSVMManager$BackupOption option) throws IOException
	{
		// Requires a session opened by startShadowCopy or startRestore; otherwise it fails before
		// the -1 handle reaches native code.
		if (shadowCopyCreated == false)
		{
			throw new IOException("Cannot get file list, Shadow Copy is closed by other process.");
		}

		if (debugEnabled)
		{
    		System.out.println("[MSVMManager.getFileList] lShadowCopyClassPointer = " + " " + this.shadowCopyPointer + ", sComponentName = " + sComponenetName);
		}

		getFileList(this.shadowCopyPointer, sComponenetName, option);
	}

	public native void getFileList(long lShadowCopyClassPointer, String componentName, MSVMManager$BackupOption option);


	// ======================================================
	// For backup shadow files
	// ======================================================
	public void finishBackupComponent(String sComponenetName, boolean hasError, VSSDatabaseEvent event) throws IOException
	{
		if (shadowCopyCreated == false)
		{
			throw new IOException("Cannot finish backup, Shadow Copy is closed by other process.");
		}

		if (debugEnabled)
		{
    		System.out.println("[MSVMManager.finishBackupComponent] lShadowCopyClassPointer = " + " " + this.shadowCopyPointer + ", sComponentName = " + sComponenetName);
		}

		setComponentSuccess(this.shadowCopyPointer, sComponenetName, hasError, event);
	}

	public native void setComponentSuccess(long lShadowCopyClassPointer, String sComponenetName, boolean bSuccess, VSSDatabaseEvent event);




	// ===============================================================================
	// For backup component files
	// ================================ ===============================================
	public void saveComponentXML(String sFilePath, VSSDatabaseEvent event)
	{
		try
		{
			// Same open-session check as getFileList, but the IOException is rethrown unchecked
			// via sneakyThrow because this method declares none.
			if (shadowCopyCreated == false)
			{
				throw new IOException("Cannot save " + sFilePath + ", Shadow Copy is closed by other process.");
			}

			if (debugEnabled)
			{
	    		System.out.println("[MSVMManager.saveComponentXML] lShadowCopyClassPointer = " + " " + this.shadowCopyPointer + ", File Path = " + sFilePath);
			}

			saveComponentXML(this.shadowCopyPointer, sFilePath, event);
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	public native void saveComponentXML(long lShadowCopyClassPointer, String sFilePath, VSSDatabaseEvent event);

	public void saveWriterXML(String sFilePath, VSSDatabaseEvent event)
	{
		try
		{
			if (shadowCopyCreated == false)
			{
				throw new IOException("Cannot save " + sFilePath + ", Shadow Copy is closed by other process.");
			}

			if (debugEnabled)
			{
	    		System.out.println("[MSVMManager.saveWriterXML] lShadowCopyClassPointer = " + " " + this.shadowCopyPointer + ", File Path = " + sFilePath);
			}

			saveWriterXML(this.shadowCopyPointer, sFilePath, event);
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	public native void saveWriterXML(long lShadowCopyClassPointer, String sFilePath, VSSDatabaseEvent event);


	// ===========================================================
	// Restore
	// ===========================================================
	public void startRestore(String sWriterXMLFile, String sDestPath, String sComponentName, String sOption, IVSSBasic$RestoreOption option, VSSDatabaseEvent event) throws MSVMExpt
	{
		// A restore shares the backup session's handle and flag, so it is refused while either
		// kind of session is open.
		if (this.shadowCopyCreated)
		{
			throw new MSVMExpt("Restore cannot be started because snapshot has been created by another process already");
		}

		// Passes the constructor's clientName to native code and false for the final isGetDisk
		// flag; the flag is set only if the call returns.
		this.shadowCopyPointer = startRestore(sWriterXMLFile, sDestPath, sComponentName, sOption, clientName, option, event, false);
		this.shadowCopyCreated = true;
	}

	private native long startRestore(String sWriterXMLFile, String sDestPath, String sComponentName, String sOption, String clientName, IVSSBasic$RestoreOption option, VSSDatabaseEvent event, boolean isGetDisk);

	public void endRestore(VSSDatabaseEvent event)
	{
		if (debugEnabled)
		{
			System.out.println("[MSVMManager.endRestore] lShadowCopyClassPointer = " + " " + this.shadowCopyPointer);
		}

		try
		{
			// Mirrors endShadowCopy: native close only for an open session, and finally always
			// resets the state.
			if (this.shadowCopyCreated)
			{
				endRestore(this.shadowCopyPointer, event);
			}
		}
		finally
		{
			this.shadowCopyPointer = -1;
			this.shadowCopyCreated = false;
		}
	}

	public native void endRestore(long lShadowCopyClassPointer, VSSDatabaseEvent event);

	public MSVMManager$Node getServerNode()
	{
		// Lazily built from AppConfig.getHostName on first use; setServerNode can replace it.
		if (this.serverNode == null)
		{
			this.serverNode = new MSVMManager$ServerNode(AppConfig.getHostName());
		}
		return this.serverNode;
	}

	public void setServerNode(MSVMManager$Node serverNode)
	{
		this.serverNode = serverNode;
	}

	public abstract void loadDLL() throws MSVMExpt$FailLoadNativeDll, MSVMExpt$UnableToLoadLibrary;

	public abstract ArrayList<MSVMManager$Node> list(String path, VSSDatabaseEvent vev);

	public abstract MSClusterManager$ClusterGroup getClusterGroup(String sResourceID);

	public boolean isClusterBackupSet()
	{
		// Uses the static productName, so the result reflects the most recently constructed
		// instance.
		return isClusterBackupSet(productName);
	}

	public static boolean isClusterBackupSet(String sSetName)
	{
		// Exactly the three failover cluster product names count; other names and null give false.
		if (("Microsoft Hyper-V Server R2 (Failover Cluster)".equals(sSetName))
			|| ("Microsoft Hyper-V Server 2012 (Failover Cluster)".equals(sSetName))
			|| ("Microsoft Hyper-V Server 2012 R2 (Failover Cluster)".equals(sSetName)))
		{
			return true;
		}
		return false;
	}

	public String getProviderName()
	{
		// Only the 2012 and 2012 R2 cluster products use the CSV provider; the older R2 cluster
		// name and every other product get the software provider.
		if (("Microsoft Hyper-V Server 2012 (Failover Cluster)".equals(productName)) ||
			("Microsoft Hyper-V Server 2012 R2 (Failover Cluster)".equals(productName)))
		{
	        return "Microsoft CSV Shadow Copy Provider";
		}
	    return "Microsoft Software Shadow Copy provider 1.0";
	}

	public static boolean isServerPath(String path)
	{
		String uploadType = MSVMManager.getUploadType(path);
		return uploadType.equals("SERVER_TYPE");
	}

	private void addNodeByPath(String path, MSVMManager$Node node)
	{
		// Merges into the list for the path, dropping a node whose ID equals an existing one
		// ignoring case, and writes the list back so a newly created list is stored.
		ArrayList nodeList = this.nodesByPath.get(path);

		if (nodeList == null)
		{
			nodeList = new ArrayList();

			nodeList.add(node);
		}
		else
		{
			for (Iterator iterator = nodeList.iterator(); iterator.hasNext();)
			{
				MSVMManager$Node n = (MSVMManager$Node) iterator.next();

				if (n.getID().equalsIgnoreCase(node.getID()))
				{
					return; // repeated node
				}

			}

			nodeList.add(node);
		}

		this.nodesByPath.put(path, nodeList);
	}

	public void addVMNode(MSVMManager$VMNode vmNode)
	{
		MSVMManager$Node serverNode = getServerNode();

		addNodeByPath("Microsoft Windows Virtualization", serverNode);

		String sVMName = vmNode.getName();

		if (debugEnabled)
		{
			String sMessage = DateUtil.currentTime() + " [MSHyperVMgr.addVMNode] sServerName='" + serverNode.getName() + "' sVMName='" + sVMName + "'";

			System.out.println(sMessage);
		}

		// VMs named as Initial Store or Host Component entries stop here, after the server node is
		// registered but before the VM or its files enter the tree.
		if (isDefaultConfigComponent(sVMName))
			return;

		addNodeByPath(serverNode.getSelectionPath(), vmNode);

		String sVMSelPath = vmNode.getSelectionPath();

		// Each file node becomes a child of the VM's selection path, completing the chain root to
		// server to VM to files.
		for (Iterator iterator = vmNode.vmFileNodes.iterator(); iterator.hasNext();)
		{
			MSVMManager$VMFileNode vmFileNode = (MSVMManager$VMFileNode) iterator.next();

			addNodeByPath(sVMSelPath, vmFileNode);
		}
	}

    public static String getVMFromSelectedPath(String sFilePath)
    {
        String []aPathNodes = com.ixdaria.afc.util.StringUtil.split(sFilePath, "\\");
        // Requires at least three backslash-separated segments whose third passes
        // VMNode.isValidID; the result then comes from StringUtil.join starting at index 3,
        // otherwise it is an empty string.
        if ((aPathNodes.length >=3) && (MSVMManager$VMNode.isValidID(aPathNodes[2])))
        {
            return com.ixdaria.afc.util.StringUtil.join(aPathNodes, "\\", 3);
        }

        return "";
    }

	public static boolean isVSSConfigXMLDir(String path)
	{
        return MSVMManager.isVMDir(path);
	}

	public static String getUploadType(String path)
	{
		String[] pathNodes = com.ixdaria.afc.util.StringUtil.split(path, MSVMManager$Node.separator);
		if (pathNodes.length == -1)
		{
			pathNodes = com.ixdaria.afc.util.StringUtil.split(path, "/");
			if (pathNodes.length == -1)
			{
				return "";
			}
		}
		String type = "";
		// Classification goes by segment count: one non-empty segment is a server, two a VM, three
		// a subfolder identified by its ending; any other count, or an unmatched ending, gives an
		// empty string. Example: "Microsoft Windows Virtualization\Host\Virtual Hard Disks" is
		// VIRTUAL_HARD_DISK_DIR_TYPE.
		switch (pathNodes.length)
		{
			case 1:
				if (!"".equals(pathNodes[0]))
				{
					type = "SERVER_TYPE";
				}
				break;
			case 2:
				type = "VM_TYPE";
				break;
			case 3:
				String realPath = path;
				// Snapshots is tested first; a path ending in "Resource Types" does not end in
				// "Resource", so those two tests never overlap.
				if (path.endsWith("Snapshots"))
				{
					type = "VM_SNAPSHOT_DIR_TYPE";
				}
				else if (realPath.endsWith("Virtual Machines"))
				{
					type = "VM_DIR_TYPE";
				}
				else if (realPath.endsWith("Virtual Hard Disks"))
				{
					type = "VIRTUAL_HARD_DISK_DIR_TYPE";
				}
				else if (realPath.endsWith("Resource"))
				{
					type = "VM_RESOURCE_TYPE";
				}
				else if (realPath.endsWith("Resource Types"))
				{
					type = "RESOURCE_TYPES_TYPE";
				}
				break;
		}
		return type;
	}

	public static boolean isVMDir(String path)
	{
		String type = MSVMManager.getUploadType(path);
		return "VM_TYPE".equals(type);
	}

	public boolean isClusterVM(MSVMManager$VMNode vm)
	{
		// Any VM with an owning cluster group counts as a cluster VM; getClusterGroup is left to
		// subclasses.
		MSClusterManager$ClusterGroup ownerGroup = getClusterGroup(vm.getID());

		if (ownerGroup != null)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public int getClusterSharedVolumeStatus(String sVMName)
	{
		return getClusterSharedVolumeStatus(sVMName, debugEnabled);
	}

	public native int getClusterSharedVolumeStatus(String sVMName, boolean bGetDisk);

	public static boolean isVirtualDiskFile(String path)
	{
		// True for .vhd, .vhdx, .avhd and .avhdx endings, compared ignoring case.
		if (!MSVMManager.isVHDFile(path) && !MSVMManager.isSnapShotVHDFile(path))
		{
			return false;
		}

		return true;
	}

	public static boolean isVHDFile(String path)
	{
		if (!path.toUpperCase().endsWith(".vhd".toUpperCase()) && !path.toUpperCase().endsWith(".vhdx".toUpperCase()))
		{
			return false;
		}

		return true;
	}

	public static boolean isSnapShotVHDFile(String path)
	{
		if (!path.toUpperCase().endsWith(".avhd".toUpperCase()) && !path.toUpperCase().endsWith(".avhdx".toUpperCase()))
		{
			return false;
		}

		return true;
	}

	public static boolean isDefaultConfigComponent(String sName)
	{
    	// Null or blank names are not default components; otherwise "Initial Store" or "Host
    	// Component" anywhere in the trimmed name, ignoring case, counts, e.g. "Host Component
    	// Settings".
    	if ((sName == null) || ("".equals(sName.trim())))
            return false;

    	String sCName = sName.trim();
        if (    (sCName.toUpperCase().indexOf("Initial Store".toUpperCase()) >= 0)
             || (sCName.toUpperCase().indexOf("Host Component".toUpperCase()) >= 0)
           )
            return true;

        return false;
	}

    public static String getDisplayName(String sProductName)
    {
        // Looks the product up by key and returns its text, or an empty string when unknown;
        // getVersion is the reverse lookup.
        int index = ComboItem.indexOfKey(knownServerVersions, sProductName);
        if (index != -1)
            return knownServerVersions[index].getText();
        else
            return "";
    }

    public static String getVersion(String sDisplayName)
    {
        int index = ComboItem.indexOfText(knownServerVersions, sDisplayName);
        if (index != -1)
            return knownServerVersions[index].getKey();
        else
            return "";
    }

	public static String getSnapShotHardDiskOriginalName(String name)
	{
		// Example: a differencing disk "disk_<GUID>.avhd" gives "disk.vhd"; other names pass
		// through unchanged.
		return MSVMManager$VMFileNode.getSelectionPath(name);
	}

	public static int getUploadedDirTypeLevel(String uploadType)
	{
		// Depth of a node type in the tree: server 0, VM 1, the four listed folder kinds 2;
		// VM_RESOURCE_TYPE, an empty type and anything else give -1.
		if ("SERVER_TYPE".equals(uploadType))
		{
			return 0;
		}
		if ("VM_TYPE".equals(uploadType))
		{
			return 1;
		}
		else if ("VM_DIR_TYPE".equals(uploadType))
		{
			return 2;
		}
		else if ("VIRTUAL_HARD_DISK_DIR_TYPE".equals(uploadType))
		{
			return 2;
		}
		else if ("VM_SNAPSHOT_DIR_TYPE".equals(uploadType))
		{
			return 2;
		}
		else if ("RESOURCE_TYPES_TYPE".equals(uploadType))
		{
			return 2;
		}

		return -1;
	}

    // =====================
    // Implement Interfaces
    // =====================
	@Override
	public void setBackupSuccess(boolean value)
	{
        this.backupSuccess = value;
	}
	@Override
	public boolean getBackupSuccess()
	{
		return this.backupSuccess;
	}

	// Rethrows a checked exception without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The cast is unchecked and T is inferred as RuntimeException at call sites, so the
		// compiler accepts throwing any Throwable; the method never returns, and its return type
		// only lets callers write throw sneakyThrow(t).
		throw (T) thrown;
	}
}
