/*
 * Lists and sorts Exchange databases through native calls into a PowerShell-backed library,
 * presenting them as a backslash-separated tree: a product root, then DAG names plus a Public
 * Folder node, then databases. Callers get one shared instance from getInstance, whose constructor
 * first checks that .NET and PowerShell are present; initialize then loads the native library,
 * which every native method here needs, and probes shell connectivity. loadAllDatabases walks the
 * tree through listEntries, sorts each database into active, passive, special or unknown lists,
 * and records each upload path's identity in uploadPathMap. reset drops those lists so the lazy
 * getters reload them, and retry loops wrap the list calls that may fail transiently.
 */
package com.ixdaria.afc.microsoft.exchange.mapi;

import com.ixdaria.afc.util.LogPrefixProvider;
import com.ixdaria.afc.util.RegistryAccess;
import com.ixdaria.afc.util.RetryCounter;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.vssdatabase.AccessDeniedException;
import com.ixdaria.afc.vssdatabase.DatabaseAccessException;
import com.ixdaria.afc.vssdatabase.DatabaseEntry;
import com.ixdaria.ani.util.WinServerFeature;
import com.ixdaria.sharepoint.ErrorFormatter;
import com.ixdaria.sharepoint.SystemInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class MSExchangePSManager
{
	public static int modeOne = 1;
	public static int modeTwo = 2;
	public static int modeThree = 3;
	/**
	 * Fixed at class load from either flag; it gates all console tracing below.
	 */
	public final static boolean DEBUG = MSExchangeBackupManager.DEBUG || DebugSettings.debug;
	/**
	 * Static, so the load runs once per JVM; it is also set true on non-Windows hosts, where
	 * nothing is loaded.
	 */
	private static boolean dllLoaded = false;
	private HashMap cachedEntries = new HashMap();
	/**
	 * Maps each database's upload path, such as "Microsoft Exchange\DAG01\DB1", to its identity;
	 * the load walks fill it and reset empties it.
	 */
	private HashMap uploadPathMap = new HashMap();
	private static MSExchangePSManager instance = null;
	
	private String localServer;
	/**
	 * Null means not loaded yet, which the getters use to trigger loadAllDatabases; reset sets
	 * these back to null.
	 */
	private ArrayList activeDatabases = null;
	private ArrayList activeSpecialDatabases = null;
	private ArrayList passiveDatabases = null;
	private ArrayList unknownDatabases = null;
	private ArrayList passiveSpecialDatabases = null;
	/**
	 * Compared with "Microsoft Exchange Server" to decide whether public folder mailboxes are
	 * listed at all.
	 */
	private String product;
	private String version;
	
	/**
	 * Each public wrapper below passes localServer and the stored version to these calls, which
	 * fill the given list or return a result.
	 */
	private native void listDAG(ArrayList list, String server, String sBSetVersion, String aIgnoredDAG);
	private native void listMailboxDatabases(ArrayList list, String server, String dag, String sBSetVersion, String sParent);
	private native void listPublicFolderDatabases(ArrayList aFolders, String server, String dag, String sBSetVersion, String sParent);
	private native void listPublicFolderMailbox(ArrayList aFolders, String server, String dag, String sBSetVersion, String sParent);
	private native PublicFolderMailbox getPublicFolderMailbox(String server, String aIgnoredUsername, String sBSetVersion, String aIgnoredDAG, String sParent);
	private native String getPublicFolderOwner(String server, String aIgnoredUsername, String sBSetVersion, String aIgnoredDAG);
	private native void loadMailbox(MAPIExMessageBackupManager aMAPIExMessageBackupManager, String server, String sParent, String sBSetVersion);
	private native MapiFolder getUserMailBox(String server, String sParent, String sBSetVersion);
	private native void listStorageGroup(ArrayList list, String server, String sBSetVersion, String aIgnoredDomain);
	private native boolean isPublicFolderEnabled(String server, String sBSetVersion);
	private native boolean isMailBoxRoleEnabled(String server, String sBSetVersion);
	private native OutlookAnywhereInfo getOutlookAnywhereInfo(String server, String sBSetVersion);

	/**
	 * The checks run first, so a failed check throws before any state is set and before
	 * getInstance stores the instance, letting a later getInstance try again.
	 */
	private MSExchangePSManager(String aProduct, String aVersion) throws DotNetNotInstalledException, PowerShellNotInstalledException
	{
		checkDotNetInstalled();
		checkPowerShellInstalled();

		reset();
		
		// Every native call targets this host name.
		localServer = SystemInfo.getHostName();
		this.product = aProduct;
		this.version = aVersion;

		if (DEBUG)
		{
			String msg = LogPrefixProvider.getPrefix() + " [MSExchangePSManager.init] Server ='" + localServer + "' Version =" + aVersion;
			System.out.println(msg);
		}
	}

	/**
	 * listEntries passes the one-segment root path here as the DAG argument; the native call fills
	 * the list with the child entries.
	 */
	public ArrayList listDags(String q)
	{
		ArrayList list = new ArrayList();
		this.listDAG(list, localServer, version, q);
		return list;
	}

	/**
	 * Lists the mailbox databases of DAG s, with parent as that DAG's tree path, for example s
	 * "DAG01" and parent "Microsoft Exchange\DAG01". Each attempt starts with a fresh list; a
	 * MAPIException is rethrown once rc reports exhaustion, and otherwise the method waits and
	 * tries again.
	 */
	public ArrayList getMailboxDatabases(String s, String parent) throws MAPIException
	{
		RetryCounter rc = new RetryCounter(RetryCounter.defaultMode, 2, 2);
		// At most three passes; if the loop ends without a return or throw, the empty list below
		// is returned.
		for (int i = 0; i <= 2; i++)
		{
			try
			{
				ArrayList list = new ArrayList();

				if (DEBUG)
				{
					System.out.println(LogPrefixProvider.getPrefix() + " [MSExchangePSManager][getMailBoxDatabase] LocalServer = " + localServer + ", DAG =" + s + ", sBSetVersion=" + version + ", sParent=" + parent);
				}
				// Get database information by PS
				this.listMailboxDatabases(list, localServer, s, version, parent);
					
				return list;
			}
			catch (MAPIException m)
			{
				if (DEBUG)
				{
					System.out.println(LogPrefixProvider.getPrefix() + " [MSExchangePSManager][getMailBoxDatabase] Failed to get mailbox database, reason = " + ErrorFormatter.format(m, true) + ", retry=" + rc.getAttempts() + "/2");
				}				
				
				// give up when no retries are left
				if (rc.isExhausted())
				{
					throw m;
				}
								
				// An interrupted wait is swallowed, so the next attempt starts at once.
				try
				{
					// wait for next attempt
					rc.waitBeforeRetry(this);
				}
				catch (InterruptedException e)
				{
					// ignore and will continue
				}
			}
		}
		
		return new ArrayList();
	}

	/**
	 * Returns public folder databases, plus public folder mailboxes when the product is not
	 * "Microsoft Exchange Server" and the version supports them; it retries the same way as
	 * getMailboxDatabases.
	 */
	public ArrayList getPublicFolderDatabases(String s, String parent) throws MAPIException
	{
		RetryCounter rc = new RetryCounter(RetryCounter.defaultMode, 2, 2); 
		for (int i = 0; i <= 2; i++)
		{
			if (DEBUG)
			{
				System.out.println(LogPrefixProvider.getPrefix() + " [MSExchangePSManager][getPublicFolderDatabase] LocalServer = " + localServer + ", DAG =" + s + ", sBSetVersion=" + version + ", sParent=" + parent);
			}
			ArrayList list = new ArrayList();
			try
			{
				this.listPublicFolderDatabases(list, localServer, s, version, parent);
				
				if (!"Microsoft Exchange Server".equals(product) && MSExchangeBackupManager.supportsPublicFolderMailbox(version))
				{
					ArrayList pf = new ArrayList();
					// Get public folder mailbox list by PS
					this.listPublicFolderMailbox(pf, localServer, s, version, parent);
					// The mailboxes are appended to the same list as the databases, so
					// loadPublicFolderMailboxes finds them under the Public Folder node.
					list.addAll(pf);
				}
									
				return list;
			}
			catch (MAPIException m)
			{
				// A missing PowerShell command will not appear on retry, so the loop stops and an
				// empty list is returned instead of an exception.
				if (m instanceof PowerShellCommandException && "CommandNotFoundException".equals(((PowerShellCommandException)m).getErrorType()))
				{
					// cannot get Public Folder DB information
					break;
				}
				else
				{
					if (DEBUG)
					{
						System.out.println(LogPrefixProvider.getPrefix() + " [MSExchangePSManager][getPublicFolderDatabase] Failed to get public folder database, reason = " + ErrorFormatter.format(m, true) + ", retry = " + rc.getAttempts() + "/2");
					}
				}
				
				// give up when no retries are left
				if (rc.isExhausted())
				{
					throw m;
				}
							
				try
				{
					// wait for next attempt
					rc.waitBeforeRetry(this);
				}
				catch (InterruptedException e)
				{
					// ignore and will continue
				}
			}
		}
		
		return new ArrayList();
	}
	
	/**
	 * Returns null when the version lacks public folder mailbox support; the user-name argument is
	 * always an empty string.
	 */
	public PublicFolderMailbox getPublicFolderMailboxFor(String aIgnoredDAGName, String sParent)
	{
		if (MSExchangeBackupManager.supportsPublicFolderMailbox(version))
		{
			return getPublicFolderMailbox(localServer, "", version, aIgnoredDAGName, sParent);
		}
		
		return null;
	}
	
	/**
	 * Only DAG versions without public folder mailbox support look up an owner; every other case
	 * returns null.
	 */
	public String findPublicFolderOwner(String s)
	{
		if (isDagVersion())
		{
			// regular public folder, get the owner of the folder
			if (!MSExchangeBackupManager.supportsPublicFolderMailbox(version))
			{
				return this.getPublicFolderOwner(localServer, "", version, s);
			}
		}
		return null;
	}

	/**
	 * The first call constructs the shared instance and runs the environment checks. Later calls
	 * reuse it, adopt the given product and version, and clear every cached list through update.
	 */
	protected static MSExchangePSManager getInstance(String product, String version) throws DotNetNotInstalledException, PowerShellNotInstalledException
	{
		if (instance == null)
		{
			instance = new MSExchangePSManager(product, version);
		}
		else
		{
			instance.update(product, version);
		}
		return instance;
	}

	/**
	 * Picks the 64- or 32-bit library name from SystemInfo.IS_64BIT and loads it only on Windows.
	 * A SecurityException becomes AccessDeniedException and an UnsatisfiedLinkError becomes
	 * DatabaseAccessException; either one leaves dllLoaded false, so the next call tries again.
	 */
	private void loadDll() throws DatabaseAccessException, AccessDeniedException
	{
		if (dllLoaded)
		{
			return;
		}

		String libName = "MSExchangePS32";
		if (SystemInfo.IS_64BIT)
		{
			libName = "MSExchangePS64";
		}

		try
		{
			if (SystemInfo.IS_WINDOWS)
			{
				if (DEBUG)
				{
					System.out.println(LogPrefixProvider.getPrefix() + " [MSExchangePSManager.loadDLL] Loading " + libName + ".dll");
				}
				System.loadLibrary(libName);
			}
		}
		catch (SecurityException s)
		{
			String msg = s.getMessage();
			if (DEBUG)
			{
				System.out.println(LogPrefixProvider.getPrefix() + " [MSExchangePSManager.loadDLL][SecurityException] " + msg);
				s.printStackTrace();
			}
			throw new AccessDeniedException("MSExchangePSManager");
		}
		catch (UnsatisfiedLinkError u)
		{
			String msg = u.getMessage();
			if (DEBUG)
			{
				System.out.println(LogPrefixProvider.getPrefix() + " [MSExchangePSManager.loadDLL][UnsatisfiedLinkError] " + msg);
				u.printStackTrace();
			}
			throw new DatabaseAccessException(".NET Framework 2.0 does not install on this computer");
		}

		dllLoaded = true;
		if (DEBUG)
		{
			System.out.println(LogPrefixProvider.getPrefix() + " [MSExchangePSManager.loadDLL] Loaded " + libName + ".dll successfully");
		}
	}
	
	/**
	 * The connectivity probe is itself a native call, so the library must be loaded before it.
	 */
	public void initialize() throws DatabaseAccessException, AccessDeniedException
	{
		loadDll();
		checkPowerShellConnectivity();
	}

	/**
	 * Maps a tree path to its children by segment count. "" gives the root entry; one segment such
	 * as "Microsoft Exchange" gives the DAGs (DAG versions only) plus a Public Folder node; two
	 * segments give either the public folder databases or that DAG's mailbox databases. Deeper
	 * paths give an empty list, which ends the recursion in the load walks.
	 */
	public List listEntries(String path) throws MAPIException
	{
		if (MSExchangeBackupManager.DEBUG)
		{
			String msg = LogPrefixProvider.getPrefix() + " [MSExchangePSManager.list (DAG)] Server='" + localServer + "'  Path='" + path + "'";
			System.out.println(msg);
		}

		if ("".equals(path))
		{
			//get root
			ArrayList list = new ArrayList();
			list.add(getRootEntry());
			return list;
		}

		String[] ary = StringUtil.split(path, "\\");

		if (ary.length == 1)
		{
			ArrayList list = isDagVersion() ? listDags(path) : new ArrayList();
			// The Public Folder node is added for every version, even when no DAG list is fetched.
			list.add(new DatabaseEntry("PUBLIC_FOLDER_DIR_TYPE", path + "\\Public Folder", "Public Folder"));
			return list;
		}

		if (ary.length == 2)
		{
			if ("Public Folder".equals(ary[1]))
			{
				// Public folder databases are listed with an empty DAG argument and the node's
				// path as parent.
				return getPublicFolderDatabases("", path);
			}
			else
			{
				return getMailboxDatabases(ary[1], path);
			}
		}
				
		return new ArrayList();
	}

	/**
	 * Classifies an upload path by its depth, using the same layout as listEntries; for example
	 * "Microsoft Exchange\DAG01\DB1" gives MAILBOX_DATABASE_TYPE. Non-DAG versions get "", as do
	 * depths other than one to three.
	 */
	public static String getUploadType(String path, boolean isDagVersion, String sParent)
	{
		if (!isDagVersion)
		{
			return "";
		}

		String ary[] = StringUtil.split(path, "\\");
		String type = "";

		if (DEBUG)
		{
			String msg = LogPrefixProvider.getPrefix() + " [MSExchangePSManager.getUploadType][start] UploadPath =" + path + " array size =" + ary.length;
			System.out.println(msg);
		}
		
		if (ary.length == -1)
		{
			ary = StringUtil.split(path, "/");

			if (ary.length == -1)
			{
				return type;
			}
		}

		switch (ary.length)
		{
			case 1:
				type = "ROOT_TYPE";
				break;

			case 2:
				if ("Public Folder".equals(ary[1]))
				{
					type = "PUBLIC_FOLDER_DIR_TYPE";
				}
				else
				{
					type = "DAG_TYPE";
				}
				break;

			case 3:
				if ("Public Folder".equals(ary[1]))
				{
					// sParent is passed here where the support check takes a version string.
					if (MSExchangeBackupManager.supportsPublicFolderMailbox(sParent))
					{
						type = "PUBLIC_FOLDER_MAILBOX_TYPE";
					}
					else
					{
						type = "PUBLIC_FOLDER_DATABASE_TYPE";
					}
				}
				else
				{
					type = "MAILBOX_DATABASE_TYPE";
				}
				break;
		}

		if (DEBUG)
		{
			String msg = LogPrefixProvider.getPrefix() + " [MSExchangePSManager.getUploadType][end] Type =" + type;
			System.out.println(msg);
		}
		
		return type;
	}

	/**
	 * The lists are set to null, not just cleared, so the lazy getters call loadAllDatabases on
	 * their next use.
	 */
	public void reset()
	{
		if (activeDatabases != null)
		{
			activeDatabases.clear();
			activeDatabases = null;
		}

		if (activeSpecialDatabases != null)
		{
			activeSpecialDatabases.clear();
			activeSpecialDatabases = null;
		}

		if (passiveDatabases != null)
		{
			passiveDatabases.clear();
			passiveDatabases = null;
		}

		if (unknownDatabases != null)
		{
			unknownDatabases.clear();
			unknownDatabases = null;
		}
		
		if (passiveSpecialDatabases != null)
		{
			passiveSpecialDatabases.clear();
			passiveSpecialDatabases = null;
		}
		
		cachedEntries.clear();
		uploadPathMap.clear();
	}
	
	public boolean isDagVersion()
	{
		return isDagType(this.version);
	}
	
	/**
	 * A null or empty version is never a DAG type; any other value is decided by
	 * MSExchangeBackupManager.isDagVersion.
	 */
	public static boolean isDagType(String sBSetVersion)
	{
		if (sBSetVersion == null || "".equals(sBSetVersion))
		{
			return false;
		}
		
		if (DEBUG)
		{
			String strMsg = LogPrefixProvider.getPrefix() + " [MSExchangePSManager.isDAGType] Require version = DAG, version = DAG13, version = DAG16. Version = " + sBSetVersion;
			System.out.println(strMsg);
		}
		
		return MSExchangeBackupManager.isDagVersion(sBSetVersion);
	}
	
	/**
	 * Each lazy getter reloads all five lists when its own is null, because loadAllDatabases
	 * replaces every list at once.
	 */
	public ArrayList getPassiveDatabases()
	{
		if (passiveDatabases == null)
		{
			loadAllDatabases();
		}
		
		return passiveDatabases;
	}
	
	public ArrayList getActiveDatabases()
	{
		if (activeDatabases == null)
		{
			loadAllDatabases();
		}
		
		return activeDatabases;
	}
	
	public ArrayList getActiveSpecialDatabases()
	{
		if (activeSpecialDatabases == null)
		{
			loadAllDatabases();
		}
		
		return activeSpecialDatabases;
	}
	
	public ArrayList getPassiveSpecialDatabases()
	{
		if (passiveSpecialDatabases == null)
		{
			loadAllDatabases();
		}
		
		return passiveSpecialDatabases;
	}
	
	/**
	 * Fresh lists are created before loading. A MAPIException partway through is only logged, so
	 * the getters then return the partly filled lists, not null.
	 */
	public void loadAllDatabases()
	{
		activeDatabases = new ArrayList();
		activeSpecialDatabases = new ArrayList();
		passiveDatabases = new ArrayList();
		unknownDatabases = new ArrayList();
		passiveSpecialDatabases = new ArrayList();
		
		try
		{
			loadDatabases("");
			
			// A second walk is needed because loadDatabases collects only database types, not
			// public folder mailboxes.
			if (!"Microsoft Exchange Server".equals(product) && MSExchangeBackupManager.supportsPublicFolderMailbox(version))
			{
				loadPublicFolderMailboxes("");
			}
		}
		catch (MAPIException ex)
		{
			if (DEBUG)
			{
				System.out.println(LogPrefixProvider.getPrefix() + " [MSExchangePSManager.loadAllDatabase] Failed to load all databases. Reason = \"" + ex.getMessage() + "\"");
			}
		}
	}
	
	// Load the whole structure of database and distribute active and passive one to list
	public void loadDatabases(String sParent) throws MAPIException
	{
		// get database list by PS
		if (DEBUG)
		{
			String msg = LogPrefixProvider.getPrefix() + " [MSExchangePSManager.loadAllDatabase] List Path = " + sParent;
			System.out.println(msg);
		}

		// Each level calls listEntries again, so a full walk issues fresh native calls along with
		// their retries.
		List<DatabaseEntry> list = listEntries(sParent);

		for (DatabaseEntry entry: list)
		{
			if ("MAILBOX_DATABASE_TYPE".equals(entry.getType())
			|| "PUBLIC_FOLDER_DATABASE_TYPE".equals(entry.getType()))
			{
				// The cast relies on the native list returning entries of these two types as
				// MailboxDatabase objects.
				MailboxDatabase mailboxDatabase_ = (MailboxDatabase)entry;
				// The parent path plus the database name, for example "Microsoft Exchange\DAG01"
				// and "DB1" give "Microsoft Exchange\DAG01\DB1", which is the layout getUploadType
				// reads.
				String sCurrPath = sParent + "\\" + mailboxDatabase_.getDatabaseName();
				mailboxDatabase_.setUploadPath(sCurrPath);
				if (mailboxDatabase_.isActive())
				{
					if (DEBUG)
					{
						String msg = LogPrefixProvider.getPrefix() + " [MSExchangePSManager.loadAllDatabase]" + sCurrPath + " is Active";
						System.out.println(msg);
					}
					// add to Active Database list
					if (mailboxDatabase_ instanceof DagMailboxDatabase)
					{
						activeSpecialDatabases.add(mailboxDatabase_);
					}
					else
					{
						activeDatabases.add(mailboxDatabase_);
					}
				}
				else if (mailboxDatabase_.isPassive())
				{
					if (DEBUG)
					{
						String msg = LogPrefixProvider.getPrefix() + " [MSExchangePSManager.loadAllDatabase]" + sCurrPath + " is Passive";
						System.out.println(msg);
					}
					// add to Pasive Database list
					if (mailboxDatabase_ instanceof DagMailboxDatabase)
					{
						passiveSpecialDatabases.add(mailboxDatabase_);
					}
					else
					{
						passiveDatabases.add(mailboxDatabase_);
					}
				}
				else
				{
					if (DEBUG)
					{
						String msg = LogPrefixProvider.getPrefix() + " [MSExchangePSManager.loadAllDatabase]" + sCurrPath + " is Unknown";
						System.out.println(msg);
					}
					// add to Unknow database list
					if (mailboxDatabase_ instanceof DagMailboxDatabase)
					{
						// A DagMailboxDatabase in an unknown state goes to the passive special
						// list; other unknown databases go to unknownDatabases.
						passiveSpecialDatabases.add(mailboxDatabase_);
					}
					else
					{
						unknownDatabases.add(mailboxDatabase_);
					}
				}
				
				if (DEBUG)
				{
					String msg = LogPrefixProvider.getPrefix() + " [MSExchangePSManager.loadAllDatabase] List Path = " + sParent + " Database upload path= " + sCurrPath;
					System.out.println(msg);
				}
				// A repeated path overwrites the identity stored earlier.
				uploadPathMap.put(sCurrPath, mailboxDatabase_.getIdentity());
			}
			else
			{
				// Non-database entries (the root, DAGs, the Public Folder node) are descended
				// into. Under the empty root path the child path is just the entry's name; deeper
				// paths are joined with a backslash, for example "Microsoft Exchange\Public
				// Folder".
				loadDatabases("".equals(sParent) ? entry.getName() : sParent + "\\" + entry.getName());
			}
		}
		return;
	}
	
	// Load the whole structure of database and distribute active and passive one to list
	public void loadPublicFolderMailboxes(String sParent) throws MAPIException
	{
		// get database list by PS
		if (DEBUG)
		{
			String msg = LogPrefixProvider.getPrefix() + " [MSExchangePSManager.loadPublicFolderMailbox] List Path = " + sParent;
			System.out.println(msg);
		}

		List<DatabaseEntry> list = listEntries(sParent);

		for (DatabaseEntry entry: list)
		{
			if ("PUBLIC_FOLDER_MAILBOX_TYPE".equals(entry.getType()))
			{
				PublicFolderMailbox publicFolderMailbox_ = (PublicFolderMailbox)entry;
				// Built the same way as in loadDatabases, for example "Microsoft Exchange\Public
				// Folder\PFMailbox1".
				String sCurrPath = sParent + "\\" + publicFolderMailbox_.getDatabaseName();
				publicFolderMailbox_.setUploadPath(sCurrPath);
				if (publicFolderMailbox_.isActive())
				{
					if (DEBUG)
					{
						String msg = LogPrefixProvider.getPrefix() + " [MSExchangePSManager.loadPublicFolderMailbox]" + sCurrPath + " is Active";
						System.out.println(msg);
					}
					// add to Active Database list
					activeSpecialDatabases.add(publicFolderMailbox_);
				}
				else if (publicFolderMailbox_.isPassive())
				{
					if (DEBUG)
					{
						String msg = LogPrefixProvider.getPrefix() + " [MSExchangePSManager.loadPublicFolderMailbox]" + sCurrPath + " is Passive";
						System.out.println(msg);
					}
					// add to Pasive Database list
					passiveSpecialDatabases.add(publicFolderMailbox_);
				}
				else
				{
					// Public folder mailboxes in an unknown state go to the passive special list,
					// the same as passive ones.
					if (DEBUG)
					{
						String msg = LogPrefixProvider.getPrefix() + " [MSExchangePSManager.loadPublicFolderMailbox]" + sCurrPath + " is Unknown";
						System.out.println(msg);
					}
					// add to Unknow database list
					passiveSpecialDatabases.add(publicFolderMailbox_);
				}
				
				if (DEBUG)
				{
					String msg = LogPrefixProvider.getPrefix() + " [MSExchangePSManager.loadPublicFolderMailbox] List Path = " + sParent + " Database upload path= " + sCurrPath;
					System.out.println(msg);
				}
				uploadPathMap.put(sCurrPath, publicFolderMailbox_.getIdentity());
			}
			else
			{
				loadPublicFolderMailboxes("".equals(sParent) ? entry.getName() : sParent + "\\" + entry.getName());
			}
		}
		return;
	}
	
	/**
	 * The parent path is the product name plus the DAG name, matching the two-segment path
	 * listEntries hands to getMailboxDatabases; this call has no retry.
	 */
	public ArrayList getMailboxDatabasesFor(String aIgnoredDAGName)
	{
		ArrayList list = new ArrayList();
		listMailboxDatabases(list, localServer, aIgnoredDAGName, version, this.getProductName() + "\\" + aIgnoredDAGName);
		return list;
	}
	
	/**
	 * The root segment name; this choice changes every tree path and upload path built below it.
	 */
	public String getProductName()
	{
		if (isDagVersion())
		{
			return "Microsoft Exchange";
		}
		else
		{
			return "Microsoft Exchange Server";
		}
	}

	/**
	 * Product and version are replaced when either one differs, and the caches are cleared even
	 * when neither changed.
	 */
	public void update(String aProduct, String aVersion)
	{
		if (!this.product.equals(aProduct) || !this.version.equals(aVersion))
		{
			this.product = aProduct;
			this.version = aVersion;
		}
		
		reset();
	}

	public void loadMailboxFor(MAPIExMessageBackupManager mam, String aIgnoredDAGName)
	{
		loadMailbox(mam, localServer, aIgnoredDAGName, version);
	}
	
	public MapiFolder getUserMailboxFor(String userName)
	{
		return getUserMailBox(localServer, userName, version);
	}
	
	/**
	 * Walking the tree starts from this one-segment entry, named after getProductName.
	 */
	public DatabaseEntry getRootEntry()
	{
		DatabaseEntry entry = new DatabaseEntry("ROOT_TYPE", getProductName(), getProductName());
		return entry;
	}

	/**
	 * The domain argument is always an empty string.
	 */
	public ArrayList getStorageGroups()
	{
		ArrayList list = new ArrayList();

		if (DEBUG)
		{
			System.out.println(LogPrefixProvider.getPrefix() + " [MSExchangePSManager][getStorageGroup] Current Server =" + localServer);
		}

		listStorageGroup(list, localServer, this.version, "");
		return list;
	}

	public OutlookAnywhereInfo getOutlookAnywhereSettings()
	{
		return getOutlookAnywhereInfo(localServer, version);
	}

	/**
	 * Passes as soon as any of the five install flags, from v4 Full down to v2.0, reads exactly 1;
	 * otherwise DotNetNotInstalledException is thrown.
	 */
	public static void checkDotNetInstalled() throws DotNetNotInstalledException
	{
		RegistryAccess registry = new RegistryAccess();
		long full = registry.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\NET Framework Setup\\NDP\\v4\\Full\\Install");
		long ver_4 = registry.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\NET Framework Setup\\NDP\\v4\\Client\\Install");
		long ver_3_5 = registry.getRegistryDWORD("HKEY_LOCAL_MACHINE\\Software\\Microsoft\\NET Framework Setup\\NDP\\v3.5\\Install");
		long ver_3_0 = registry.getRegistryDWORD("HKEY_LOCAL_MACHINE\\Software\\Microsoft\\NET Framework Setup\\NDP\\v3.0\\Setup\\InstallSuccess");
		long ver_2_0 = registry.getRegistryDWORD("HKEY_LOCAL_MACHINE\\Software\\Microsoft\\NET Framework Setup\\NDP\\v2.0.50727\\Install");
		
		if (full == 1 || ver_4 == 1 || ver_3_5 == 1 || ver_3_0 == 1 || ver_2_0 == 1)
		{
			return;
		}
		else
		{
			throw new DotNetNotInstalledException();
		}
	}

	/**
	 * Works in stages: OS_VERSION 10 or above accepts either of two feature IDs, and above 6.1
	 * accepts one. An empty feature list or an older OS falls through to the registry check, as
	 * does an unexpected exception.
	 */
	public static void checkPowerShellInstalled() throws PowerShellNotInstalledException
	{
		RegistryAccess registry = new RegistryAccess();
		
		try
		{
			if (DEBUG)
			{
				System.out.println("[MSExchangePSManager.checkPowerShellInstalled] SystemInfo.OS_VERSION: " + SystemInfo.OS_VERSION);
			}
			// For example "10.0" takes the first branch, "6.3" the second, and "6.1" neither.
			if (Float.parseFloat(SystemInfo.OS_VERSION) >= 10)
			{
				boolean bHasPowerShellFeature = false;
				
				ArrayList installedFeatures = new ArrayList();
				registry.getWindowsInstalledFeatures(installedFeatures);
				
				if (!installedFeatures.isEmpty())
				{
					Iterator itor = installedFeatures.iterator();
					while (itor.hasNext())
					{
						WinServerFeature feature = (WinServerFeature)itor.next();
						if (DEBUG)
						{
							System.out.println("[MSExchangePSManager.checkPowerShellInstalled] Feature: " + feature.getName() + " (" + feature.getID() + ")");
						}
						// Check "PowerShell Engine"
						if (feature.getID() == 411 || feature.getID() == 412)
						{
							bHasPowerShellFeature = true;
							break;
						}
					}
					if (!bHasPowerShellFeature)
					{
						throw new PowerShellNotInstalledException("PowerShell 5.1 or PowerShell 2.0 Engine not installed");
					}
					
					// A non-empty feature list decides on its own; the registry is not read.
					return;					
				}
			}
			else if (Float.parseFloat(SystemInfo.OS_VERSION) > 6.1F)
			{
				boolean bHasPowerShellFeature = false;
				
				ArrayList installedFeatures = new ArrayList();
				registry.getWindowsInstalledFeatures(installedFeatures);
				
				if (!installedFeatures.isEmpty())
				{
					Iterator itor = installedFeatures.iterator();
					while (itor.hasNext())
					{
						WinServerFeature feature = (WinServerFeature)itor.next();
						if (DEBUG)
						{
							System.out.println("[MSExchangePSManager.checkPowerShellInstalled] Feature: " + feature.getName() + " (" + feature.getID() + ")");
						}
						// Check "Windows PowerShell"
						if (feature.getID() == 411)
						{
							bHasPowerShellFeature = true;
							break;
						}
					}
					if (!bHasPowerShellFeature)
					{
						throw new PowerShellNotInstalledException();
					}
					
					return;					
				}
			}
		}
		catch (MAPIException ex)
		{
			// throw MAPIException got from above code
			throw ex;
		}
		catch (Throwable t) 
		{
			// Any other failure, such as an OS_VERSION that does not parse as a number, is
			// swallowed so the registry check below decides.
			if (DEBUG)
			{
				t.printStackTrace();
			}
		}
		
		// The fallback needs the Install flag at 1 and a non-empty version string.
		long windowsPowerShell = registry.getRegistryDWORD("HKEY_LOCAL_MACHINE\\Software\\Microsoft\\PowerShell\\1\\Install");
		String strPowerShellVersion = registry.getRegistryString("HKEY_LOCAL_MACHINE\\Software\\Microsoft\\PowerShell\\1\\PowerShellEngine\\PowerShellVersion");

		if (windowsPowerShell == 1 && !"".equals(strPowerShellVersion))
		{
			try
			{
				// For example "2.0" passes and "1.0" fails, while "5.1.1" cannot be parsed and is
				// reported as an unknown version.
				if (Float.parseFloat(strPowerShellVersion) < 2)
				{
					throw new PowerShellNotInstalledException();
				}
				
				return;
			}
			catch(NumberFormatException ex)
			{
				throw new PowerShellNotInstalledException("Unknown PowerShell version: " + strPowerShellVersion);
			}
		}
		else
		{
			throw new PowerShellNotInstalledException();
		}
	}
	
	public boolean isPublicFolderSupported()
	{
		return isPublicFolderEnabled(localServer, version);
	}
	
	/**
	 * Probes the Exchange shell by calling isMailBoxRoleEnabled and discarding its result; only
	 * whether it throws matters. There are up to three attempts, and once rc reports exhaustion
	 * the last MAPIException's message is rethrown as DatabaseAccessException.
	 */
	public void checkPowerShellConnectivity() throws DatabaseAccessException
	{
			RetryCounter rc = new RetryCounter(RetryCounter.defaultMode, 2, 2); 
			for (int i = 0; i <= 2; i++)
			{		
				try
				{
	                isMailBoxRoleEnabled(localServer, version);
	                break;
	            }
	            catch (MAPIException m)
	            {
					if (DEBUG)
					{
						System.out.println(LogPrefixProvider.getPrefix() + " [MSExchangePSManager.checkPowerShellConnectivity] Failed to connect to Exchange Management Shell, reason = " + ErrorFormatter.format(m, true) + ", retry = " + rc.getAttempts() + "/2");
					}

					// give up when no retries are left
					if (rc.isExhausted())
					{
						String errMsg = "Failed to connect to Exchange Management Shell. Reason = " + m.getMessage();
						throw new DatabaseAccessException(errMsg);
					}
																		
					try
					{
						// wait for next attempt
						rc.waitBeforeRetry(this);
					}
					catch (InterruptedException e)
					{
						// ignore and will continue
					}
	            }
			}
	}
}
