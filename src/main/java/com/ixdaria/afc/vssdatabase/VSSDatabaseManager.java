package com.ixdaria.afc.vssdatabase;

import com.ixdaria.afc.microsoft.exchange.mapi.UnspecifiedExchangeException;
import com.ixdaria.afc.util.TimeUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.sharepoint.SystemInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import lombok.SneakyThrows;

public abstract class VSSDatabaseManager implements VssSnapshotControl
{
	/**
	 * Read once when the class loads; debug output goes to standard output.
	 */
	public static final boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.vssdatabase.debug"));

	/**
	 * -1 means no snapshot is open; it is reset on release.
	 */
	protected long snapshotHandle = -1;

	public static String diffType = "DIFF";
	public static String diffSuffix = ".diff";
	public static String incType = "INC";
	public static String incSuffix = ".inc";

	protected HashMap componentMap = new HashMap();
	protected String clientName;
	/**
	 * Static, so the library is loaded at most once per JVM across all managers.
	 */
	protected static boolean libraryLoaded = false;
	protected boolean initialized = false;
	protected HashMap componentResults = new HashMap(128);
	protected boolean passive = false;

	protected String serverName;
	protected String serverUser;
	public HashMap fileList = new HashMap();
	protected String vssPath;
	public int instanceIndex = -1;

	protected boolean snapshotCreated = false;

	public native void listVSSComponent(String serverAndInstance, VSSDatabaseEvent vde, boolean debug);
	private native long startShadowCopy(String serverAndInstance, IVSSBasic$BackupOption req, VSSDatabaseEvent vde, boolean debug);
	private native void endShadowCopy(long handle, boolean success, VSSDatabaseEvent vde);
	private native void getFileList(long handle, String fullPath, IVSSBasic$BackupOption req, VSSDatabaseEvent vde);
	private native void saveComponentXML(long handle, String fullPath, VSSDatabaseEvent vde);
	private native void saveWriterXML(long handle, String fullPath, VSSDatabaseEvent vde);

	public VSSDatabaseManager(String serverName, String serverUser, String vssPath)
	{
		this(serverName, serverUser, vssPath, SystemInfo.getHostName());
	}
	
	public VSSDatabaseManager(String serverName, String serverUser, String vssPath, final String clientName)
	{
		this.serverName = serverName;
		this.serverUser = serverUser;
		this.vssPath = vssPath;
		this.clientName = clientName;
		initialized = true;
	}

	public boolean isLibraryLoaded()
	{
		return libraryLoaded;
	}

	public void setConnection(String serverName, String serverUser, String vssPath)
	{
		this.serverName = serverName;
		this.serverUser = serverUser;
		this.vssPath = vssPath;
		// Cached listing results belong to the old connection, so they are dropped.
		componentResults.clear();
	}

	protected synchronized void loadLibrary()
			throws ModuleNotFoundException, LibraryLoadException
	{
		if (libraryLoaded)
		{
			return;
		}
		try
		{
			String dll = "";
			// The library name depends on the process bitness, not the bitness of the OS.
			if (SystemInfo.is64Bit)
			{
				dll = "VSSDatabaseBackup64";
			}
			else
			{
				dll = "VSSDatabaseBackup32";
			}
			// Off Windows nothing is loaded, yet the library is still marked loaded.
			if (SystemInfo.isWindows)
			{
				if (debug)
				{
					System.out.println(TimeUtil.getCurrentTime() + " [VSSBackupManager.loadDLL] Loading " + dll + ".dll");
				}
				System.loadLibrary(dll);
			}
		}
		catch (SecurityException esec)
		{
			String msg = esec.getMessage();
			if (debug)
			{
				System.out.println(TimeUtil.getCurrentTime() + " [VSSBackupManager.loadDLL][SecurityException] " + msg);
				esec.printStackTrace();
			}
			throw new LibraryLoadException(msg, esec);
		}
		catch (UnsatisfiedLinkError le)
		{
			String msg = le.getMessage();
			if (debug)
			{
				System.out.println(TimeUtil.getCurrentTime() + " [VSSBackupManager.loadDLL][SecurityException] " + msg);
				le.printStackTrace();
			}
			// The link error is not passed on as the cause; only its message is kept.
			throw new LibraryLoadException(msg);
		}
		libraryLoaded = true;
	}

	public Collection listComponents(String fullPath, VSSDatabaseEvent vde)
			throws UnspecifiedExchangeException
	{
		if (debug)
		{
			String msg = TimeUtil.getCurrentTime() + " [VSSBackupManager.list] FullPath='" + fullPath + "'";
			System.out.println(msg);
		}
		// Only an empty path triggers a fresh listing; any other path reads the results cached by
		// that listing, and returns null when the path was never listed.
		if ("".equals(fullPath))
		{
			componentResults.clear();
			listVSSComponent(vssPath, vde, debug);
		}
		return (Collection) componentResults.get(fullPath);
	}

	/**
	 * The event-source form of list (the 005/010 copies' list(String, VSSDatabaseEvent), here
	 * listComponents); its throws clause admits the product managers' own listing errors, as the
	 * 010 copy's does (PowerShellRemoteException).
	 */
	public Collection list(String fullPath, VSSDatabaseEvent vde) throws UnspecifiedExchangeException, VSSDatabaseExpt
	{
		return listComponents(fullPath, vde);
	}

	/**
	 * Lists the children of a node path with a fresh event source (the 006 form without an event):
	 * the root is listed anew, any other path is read from the last listing, which is made first
	 * when the path was never listed.
	 */
	@SneakyThrows
	public Collection list(String fullPath)
	{
		Collection ret = listComponents(fullPath, new VSSDatabaseEvent());
		if (ret == null && !"".equals(fullPath))
		{
			listComponents("", new VSSDatabaseEvent());
			ret = (Collection) componentResults.get(fullPath);
		}
		return ret;
	}

	/** The selection path of a node path: its path without the leading backslash (006/010 copies). */
	public String getSelectionPath(String path)
	{
		if (debug)
		{
			System.out.println(TimeUtil.getCurrentTime() + " [VSSBackupManager.getSelectedPath] sPath='" + path + "'");
		}
		if (path.startsWith("\\"))
		{
			path = path.substring(1);
		}
		return path;
	}

	/** The upload type of a node path (each manager's own rule), asked as the listing reports nodes. */
	protected abstract String getUploadType(String nodePath, boolean explicit);

	/** Lets the manager complete a component node before it is listed (an Exchange database gets its name and type). */
	protected abstract IVSSBasic$Node registerNode(IVSSBasic$Node node);

	/** Lets the manager attach children to a component node (an Exchange storage group gets its databases). */
	protected abstract void registerComponentNode(IVSSBasic$ComponentNode node);

	/** Trims one leading and one trailing backslash, so that "\\A\\B\\" and "A\\B" give the same key. */
	private static String trimSeparators(String path)
	{
		if (path.startsWith("\\"))
		{
			path = path.substring(1);
		}
		if (path.endsWith("\\"))
		{
			path = path.substring(0, path.length() - 1);
		}
		return path;
	}

	/**
	 * Native listing callback (006/010 copies): registers a single component node, with no parent
	 * levels, and records it under the trimmed component path. The deeper of the two paths is shown.
	 */
	public void addBackupComponent(String componentPath, String nodePath, String componentXml)
	{
		if (componentPath == null || nodePath == null)
		{
			return;
		}
		componentPath = trimSeparators(componentPath);
		nodePath = trimSeparators(nodePath);
		String display = StringUtil.split(componentPath, "\\").length > StringUtil.split(nodePath, "\\").length ? componentPath : nodePath;
		String uploadType = getUploadType(display, true);
		String selectionPath = getSelectionPath(componentPath);
		if (debug)
		{
			System.out.println(TimeUtil.getCurrentTime() + " [VSSBackupManager.addBackupComponent] sComponentPath='" + componentPath + "' sDisplayName='" + display + "' sFileComponentXML='" + componentXml + "'");
		}
		IVSSBasic$Node node = registerNode(new IVSSBasic$ComponentNode(uploadType, selectionPath, display, componentXml));
		if (node instanceof IVSSBasic$ComponentNode)
		{
			registerComponentNode((IVSSBasic$ComponentNode) node);
		}
		componentMap.put(componentPath, node);
	}

	/**
	 * Native listing callback (006/010 copies): adds a node for each level of the deeper of the
	 * component and node paths; each level is filed under the selection path of its parent (the
	 * first under ""), and the deepest level is the component node, keyed by the component path.
	 */
	public void addShadowBackupNode(String componentPath, String nodePath, String componentXml)
	{
		if (componentPath == null || nodePath == null)
		{
			return;
		}
		componentPath = trimSeparators(componentPath);
		nodePath = trimSeparators(nodePath);
		String[] componentParts = StringUtil.split(componentPath, "\\");
		String[] nodeParts = StringUtil.split(nodePath, "\\");
		String[] parts = nodeParts;
		String display = nodePath;
		if (componentParts.length > nodeParts.length)
		{
			parts = componentParts;
			display = componentPath;
		}
		String key = "";
		for (String part : parts)
		{
			String path = "".equals(key) ? part : key + "\\" + part;
			String uploadType = getUploadType(path, true);
			IVSSBasic$Node node;
			if (path.equals(display))
			{
				path = componentPath;
				node = registerNode(new IVSSBasic$ComponentNode(uploadType, path, part, componentXml));
				if (node instanceof IVSSBasic$ComponentNode)
				{
					registerComponentNode((IVSSBasic$ComponentNode) node);
				}
			}
			else
			{
				node = new IVSSBasic$Node(uploadType, path, part);
			}
			String selectionPath = getSelectionPath(path);
			addNodeUnderKey(key, node);
			key = selectionPath;
		}
	}

	/** Files a node among the listed children of a key, once (nodes are equal by name). */
	@SuppressWarnings("unchecked")
	protected final void addNodeUnderKey(String key, IVSSBasic$Node node)
	{
		Collection<IVSSBasic$Node> values = (Collection<IVSSBasic$Node>) componentResults.get(key);
		if (values == null)
		{
			values = new ArrayList<IVSSBasic$Node>(10);
			componentResults.put(key, values);
		}
		if (!values.contains(node))
		{
			values.add(node);
		}
	}

	public HashMap getComponentMap()
	{
		return componentMap;
	}

	@Override
	public void setPassive(final boolean passive)
	{
		this.passive = passive;
	}

	@Override
	public boolean isPassive()
	{
		return this.passive;
	}

	@Override
	public void createSnapshot(IVSSBasic$BackupOption req, VSSDatabaseEvent vde)
			throws VSSDatabaseException
	{
		// Only one snapshot can be open at a time; it must be released before another is created.
		if (snapshotCreated)
		{
			throw new VSSDatabaseException("Snapshot created");
		}
		componentMap.clear();
		// snapshotCreated is set only after the native call returns, so a failure there leaves no
		// snapshot marked open.
		snapshotHandle = startShadowCopy(vssPath, req, vde, debug);
		snapshotCreated = true;
	}

	@Override
	public void releaseSnapshot(boolean succ, VSSDatabaseEvent vde)
	{
		// Safe to call with no snapshot open; the state is reset either way.
		if (snapshotCreated)
		{
			endShadowCopy(snapshotHandle, succ, vde);
		}
		snapshotHandle = -1;
		fileList.clear();
		snapshotCreated = false;
	}

	public void collectFiles(String fullPath, IVSSBasic$BackupOption req, VSSDatabaseEvent vde)
	{
		// Calls made with no snapshot open do nothing and report nothing.
		if (snapshotCreated)
		{
			getFileList(snapshotHandle, fullPath, req, vde);
		}
	}

	public void writeComponentFile(String fullPath, VSSDatabaseEvent vde)
	{
		if (snapshotCreated)
		{
			// The parent directory is created first so the native code can write the file.
			String target = FileUtil.getParentPath(fullPath);
			FileUtil.mkdirs(new java.io.File(target));
			saveComponentXML(snapshotHandle, fullPath, vde);
		}
	}

	public void writeWriterFile(String fullPath, VSSDatabaseEvent vde)
	{
		if (snapshotCreated)
		{
			String target = FileUtil.getParentPath(fullPath);
			FileUtil.mkdirs(new java.io.File(target));
			saveWriterXML(snapshotHandle, fullPath, vde);
		}
	}

	public static boolean isComponentsXmlName(String fileName)
	{
		return "components.xml".equals(fileName);
	}

	public static boolean isWritersXmlName(String fileName)
	{
		return "writers.xml".equals(fileName);
	}
}
