package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.B;
import com.ixdaria.obc.PlatformFlags;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class MSExchangeMessageBackupManager 
{
	public static long handle = 0;
	/**
	 * Static, so it is shared by every instance and replaced on each getInstance call. The path
	 * methods read it, so getInstance must have run before any of them is used.
	 */
	private static ExDomainPathMgr domainPathMgr;

	private static final MSExMessageRes res = new MSExMessageRes();
	/**
	 * Read and written only inside the synchronized loadLibrary. Once it is true, later loads
	 * return at once.
	 */
	private static boolean libraryLoaded = false;
	
	/**
	 * Passed to every native listing, restore and folder call. Only the private constructor sets
	 * it, so an instance made with the public constructor passes null.
	 */
	private MSExchangeMessageBackupEvent event;
	
	public native boolean isExchangeInstalled();	
	private native String getMailboxType(String parentPath, String mboxPath);			
	public native long  openMessage(String path); 
	public native int  readMessage(long handle,byte[] buf,int bufLen,int len);	
	public native void  closeMessage(long handle);	
	
	
	private native void list(ExMessageNodes nodes , MSExchangeMessageBackupEvent event);
	private native void listUser(ExMessageNodes nodes, String owner, MSExchangeMessageBackupEvent event);
	private native void listUserFiles(ExMessageNodes nodes, String owner, String folder, MSExchangeMessageBackupEvent event);
	private native void listFiles(ExMessageNodes nodes, String owner, String folder, String path, MSExchangeMessageBackupEvent event);
	
	private native void listPublicFolders(ExMessageNodes nodes, String domain, MSExchangeMessageBackupEvent event);
	private native void listPublicFolderFiles(ExMessageNodes nodes, String pattern, String folder, MSExchangeMessageBackupEvent event);
	
	private native void restoreMessage(String oldRootPath, String itemURL, String details, MSExchangeMessageBackupEvent event);	
	private native void restoreFolder(String oldRootPath,String folderPath, MSExchangeMessageBackupEvent event);
	public native void saveToLocal(String path, String FileName);
	public native boolean pathExist(String path, String itemPath);
	public native void getRecipientPoliciesMgr(ExRecipientPoliciesMgr instance, String domain);
	private native int getStreamSize(String path);
	private native void getSingleNode(ExMessageNodes nodes, String owner, String syntax, String path); 
	private native void getSinglePublicNode(ExMessageNodes nodes, String pattern, String path);
	private native void moveItem(String source, String target);
	
	/**
	 * Neither loads the native library nor sets event; the native calls only work once some
	 * getInstance call has loaded the library.
	 */
	public MSExchangeMessageBackupManager()
	{
	}
	
	/**
	 * Builds the manager for the domain, then lets the native overload of the same name fill it in
	 * before it is returned.
	 */
	public ExRecipientPoliciesMgr getRecipientPoliciesMgr(String domain) {
		ExRecipientPoliciesMgr retVal = new ExRecipientPoliciesMgr(domain);
		getRecipientPoliciesMgr(retVal,domain);		
		return retVal;
	}

	
	public void moveExItem( String fromPath, String toPath )
	{
		String adPath = "";
		String v_sDomainFromPath = domainPathMgr.getValidDomainPath(fromPath);
		String v_sDomainToPath = domainPathMgr.getValidDomainPath(toPath);
		adPath = "file://./backofficestorage";
		moveItem(adPath + "/"+v_sDomainFromPath, adPath + "/"+v_sDomainToPath);
	}
	

	public ExMessageNodes.Node getSingleNode(String _path) throws MSExMessageExpt
	{
		// The branches below use token 0 as owner and token 1 as the type; any type other than MBX
		// or Public Folders throws.
		String v_sDomainPath = domainPathMgr.getValidDomainPath(_path);
		ExMessageNodes retVal = null;
		String adPath = "";
		String v_path = v_sDomainPath;
		String owner = "";
		String syntax = "";

		String[] v_tokens = B.c(v_sDomainPath, String.valueOf('/'));

		// With fewer than two tokens there is no type segment, so no native lookup is made and
		// null is returned.
		if(v_tokens.length > 1)
		{		
			if(v_tokens[1].equals("MBX"))
			{
				// A mailbox item needs at least four tokens, such as [d, MBX, u, Inbox]. Token 0
				// goes to the native call as owner and token 2 as syntax, along with the full URL.
				if(v_tokens.length > 3)
				{
					retVal = new ExMessageNodes(domainPathMgr);
					adPath = "file://./backofficestorage";
					owner = v_tokens[0];
					syntax = v_tokens[2];
					getSingleNode(retVal, owner, syntax, adPath + "/"+v_path);
					// The native call appends its matches to retVal; only the first is returned,
					// and null if it added none.
					if (retVal.size() > 0)
						return (ExMessageNodes.Node) retVal.elementAt(0);						
					else
						return null;
				}
				else
					throw new MSExMessageExpt("[Error] Invalid Format Type");
			}
			else if(v_tokens[1].equals("Public Folders"))
			{
				// A public folder item needs at least one token after the type; token 0 is passed
				// as the native pattern argument.
				if(v_tokens.length > 2)
				{
					adPath = "file://./backofficestorage";
					retVal = new ExMessageNodes(domainPathMgr);
					owner = v_tokens[0];
					adPath = "file://./backofficestorage";
					getSinglePublicNode(retVal, owner, adPath + "/"+v_path);
					if (retVal.size() > 0)
						return (ExMessageNodes.Node) retVal.elementAt(0);
					else
						return null;
				}
				else
					throw new MSExMessageExpt("[Error] Invalid Format Type");
			}
			else
				throw new MSExMessageExpt("[Error] Invalid Format Type");
		}
		else
		{
			return null;
		}			
	}
	
	public int getExStreamSize(String path)  {
		String v_sDomainPath = domainPathMgr.getValidDomainPath(path);	
		path = "URL=file://./backofficestorage" + '/' + v_sDomainPath;
		return getStreamSize(path);

	}
	
	private MSExchangeMessageBackupManager(MSExchangeMessageBackupEvent event)
		throws MSExMessageExpt.UnableToLoadLibrary
	{
		// The library is loaded before event is stored, so a failed load throws and no instance is
		// created.
		loadLibrary();
		this.event = event;
	}
	
	
	public static MSExchangeMessageBackupManager getInstance(MSExchangeMessageBackupEvent event) 
		throws MSExMessageExpt
	{
		MSExchangeMessageBackupManager v_this = new MSExchangeMessageBackupManager(event);
		String v_sExchangeDomain = "";
		// getADDomain calls list(""), which builds its node set from the domainPathMgr stored
		// before the assignment below; on the very first call that is null.
		String v_sADDomain = v_this.getADDomain();
		domainPathMgr = new ExDomainPathMgr(v_this, v_sADDomain);
		
		// The installation check only runs after the domain lookup, so an error in that lookup is
		// raised first.
		if (!v_this.isExchangeInstalled()) {
			throw new MSExMessageExpt.ExchangeNotInstalled("[MSExchangeMessageBackupManager.isExchangeInstalled] Fail to install MS Exchange");
		}
		return v_this;
	}
	
	/**
	 * Static and synchronized, so concurrent getInstance calls load the library at most once.
	 * SecurityException and UnsatisfiedLinkError are both wrapped in UnableToLoadLibrary, and the
	 * flag stays false so that a later call tries again.
	 */
	private static synchronized void loadLibrary()
		throws MSExMessageExpt.UnableToLoadLibrary
	{
		if (libraryLoaded)
			return;
		try
		{
			// On other platforms nothing is loaded, but the flag is still set to true below.
			if (PlatformFlags.IS_WINDOWS) {
				System.loadLibrary("msexmbox");
			}
		}
		catch (SecurityException e)
		{
			throw new MSExMessageExpt.UnableToLoadLibrary("[MSExchangeMessageBackupManager.loadDLL] Fail to start MS Exchange", e);
		}
		catch (UnsatisfiedLinkError e)
		{
			throw new MSExMessageExpt.UnableToLoadLibrary("[MSExchangeMessageBackupManager.loadDLL] Fail to start MS Exchange", e);
		}
		libraryLoaded = true;
	}

	public void createMSExchangeFolder(String path) throws MSExMessageExpt
	{
		String v_sDomainPath = domainPathMgr.getValidDomainPath(path);
		String adPath = "";
		String v_path = v_sDomainPath;
		
		// The mailbox root is the first three tokens, and the public root the first two. The full
		// mapped path is then passed to restoreFolder against that root.
		String[] v_tokens = B.c(v_sDomainPath, String.valueOf('/'));
		
		
		if(v_tokens.length > 1)
		{		
			if(v_tokens[1].equals("MBX"))
			{
				if(v_tokens.length > 3)
				{
					adPath = "file://./backofficestorage"+ '/' + v_tokens[0] + '/' + v_tokens[1]+ '/' +v_tokens[2];
				}
				else
					throw new MSExMessageExpt("[Error] invalid path to create MSExchangeFolder");
			}
			else if(v_tokens[1].equals("Public Folders"))
			{
				// Public folder paths are accepted here with any token count above one.
				adPath = "file://./backofficestorage"+ '/' + v_tokens[0] + '/' + v_tokens[1];
			}
			else
				throw new MSExMessageExpt("[Error] invalid path to create MSExchangeFolder");
		}
		else
			throw new MSExMessageExpt("[Error] invalid path to create MSExchangeFolder");
		restoreFolder(adPath, "file://./backofficestorage"+ '/' +v_path, event);
	}
	
	public void restoreMSExchangeMessage(String _path, String fileName) throws MSExMessageExpt
	{
		String v_sDomainPath = domainPathMgr.getValidDomainPath(_path);
		
		// nCountEx starts at 2, the index of the first segment below Public Folders; the MBX
		// branch resets it to 3.
		int nCountFolder = -1;
		int nCountEx = 2;

		String adPath = "";
		String tmpPath = "";

		String[] v_tokens = B.c(v_sDomainPath, String.valueOf('/'));
		String v_path = v_sDomainPath;
		
		if(v_tokens.length > 1)
		{
			if(v_tokens[1].equals("MBX"))
			{
				if(v_tokens.length > 3)
				{
					adPath = "file://./backofficestorage"+ '/' + v_tokens[0] + '/' + v_tokens[1] + '/' + v_tokens[2];
					// If the full target path already exists, one restoreMessage call is made and
					// no folders are created.
					if (pathExist(adPath, "file://./backofficestorage"+ '/' +v_path))
					{
						restoreMessage(adPath, "file://./backofficestorage"+ '/' + v_path, fileName, event);
					}
					else
					{
						// recreate each missing parent folder, then restore the message at the last segment
						nCountFolder = 3;
						tmpPath = adPath;
						// Trace for tokens [d, MBX, u, A, B, m]: root is .../d/MBX/u. A and B are
						// created with restoreFolder if pathExist reports them missing, and then
						// the message is restored at root/A/B/m.
						nCountEx = 3;
						while (true)
						{
							if (nCountEx > v_tokens.length-1)
								break;
							tmpPath = tmpPath + '/' + v_tokens[nCountEx];
							if (nCountEx == v_tokens.length-1)
								restoreMessage(adPath, tmpPath, fileName, event);//final
							else
							{
								if (!pathExist(adPath, tmpPath))
									restoreFolder(adPath, tmpPath, event);
							}
							nCountEx++;
							nCountFolder++;
						}
					}
				}
				else
					throw new MSExMessageExpt("[Error] invalid path to create MSExchangeMessage");
			}
			else if(v_tokens[1].equals("Public Folders"))
			{
				// A public folder path with only two segments is rejected like the MBX branch.
				if(v_tokens.length > 2)
				{
					adPath = "file://./backofficestorage"+ '/' + v_tokens[0] + '/' + v_tokens[1];
					if (pathExist(adPath, "file://./backofficestorage"+ '/' +v_path))
						restoreMessage(adPath, "file://./backofficestorage"+ '/' +v_path, fileName, event);
					else
					{
						// nCountEx keeps its initial value 2 here. For example, tokens [d, Public
						// Folders, F, m] create root/F if it is missing, then restore the message
						// at root/F/m.
						nCountFolder = 2;
						tmpPath = adPath;

						while (true)
						{
							if (nCountEx > v_tokens.length -1 )
								break;
							tmpPath = tmpPath + '/' + v_tokens[nCountEx];
							if (nCountEx == v_tokens.length -1)
								restoreMessage(adPath, tmpPath, fileName, event);//final
							else
							{
								if (!pathExist(adPath, tmpPath))
									restoreFolder(adPath, tmpPath, event);
							}
							nCountFolder++;
							nCountEx++;
						}
					}
				}
				else
					throw new MSExMessageExpt("[Error] invalid path to create MSExchangeMessage");
			}
			else
				throw new MSExMessageExpt("[Error] invalid path to create MSExchangeMessage");
			
		}
		else
			throw new MSExMessageExpt("[Error] invalid path to create MSExchangeMessage");

	}
	
	public ExMessageNodes list(String relPath) throws  MSExMessageExpt
	{
		try{
		ExMessageNodes msgRoot;
		// Locks on an interned string literal, so listings from all instances, and any other code
		// locking the same literal, run one at a time.
		synchronized("msexmbox"){
		
		msgRoot = new ExMessageNodes(64, domainPathMgr);
		// An empty relPath lists the whole storage root natively; getADDomain depends on the first
		// node of this result.
		if(relPath.equals(""))
		{
			//list all the AD	
			
			list(msgRoot,event);
			
		}
		else
		{
			String v_sDomainPath = "";
			String[] tokens = B.c(relPath, String.valueOf('/'));


			// A single token only adds a type node for it, with no native call.
			if(tokens.length==1)
				msgRoot.addTypeNode(tokens[0]);
			else if(tokens.length==2)
			{
				String v_sDomain = tokens[0];
				String type = tokens[1];
				// For two tokens, the domain comes from domainPathMgr.getValidDomain and not from
				// token 0.
				if(type.equals("Public Folders"))
					listPublicFolders(msgRoot,domainPathMgr.getValidDomain(), event);
				else if (type.equals("MBX"))
				{
					listUser(msgRoot, domainPathMgr.getValidDomain(), event);					
				}
				else
					throw new MSExMessageExpt("[Error] Unexpected TYPE");
			}
			else
			{		
				String v_sDomain = tokens[0];
				String type = tokens[1];
				if(type.equals("Public Folders"))
				{

				     String v_sDomainValid = domainPathMgr.getValidDomain();
					v_sDomainPath = domainPathMgr.getValidDomainPath(relPath);
					listPublicFolderFiles(msgRoot,v_sDomainValid , "file://./backofficestorage"+ '/' +v_sDomainPath, event);
				}
				else if (type.equals("MBX"))
				{
					// Exactly three tokens list the folder named by token 2. Deeper paths pass
					// both that folder token and the full mapped URL to listFiles.
					if(tokens.length == 3)
					{
						String folder = tokens[2];
						listUserFiles(msgRoot, domainPathMgr.getValidDomain(), folder, event);						
					}
					else
					{
					        v_sDomainPath = domainPathMgr.getValidDomainPath(relPath);
						String path = "file://./backofficestorage"+ '/' +v_sDomainPath;
                                                String folder = tokens[2];
                                                listFiles(msgRoot, domainPathMgr.getValidDomain(), folder, path, event);
                                         }
                                 }
                                 else
                                         throw new MSExMessageExpt("[Error] Unexpected TYPE");
                         }
                 }
		
		}//synchronized
		return msgRoot;
		}catch(MSExMessageExpt e)
		{
			throw e;
		}
	}
	//create a local copy and return a file handler
	public File getMailLocalCopyFile(String _path, String dest)
	{
		String v_sDomainPath = domainPathMgr.getValidDomainPath(_path);
		String path = "URL=file://./backofficestorage" + '/' + v_sDomainPath;
		// The file name is the text after the last index from lastIndexOf; when there is no match,
		// that index is -1 and the whole mapped path is used.
		String fileName = v_sDomainPath.substring(v_sDomainPath.lastIndexOf(47)+1, v_sDomainPath.length());
		saveToLocal(path, dest + File.separator + fileName);
		// The File is returned whether or not saveToLocal wrote it; getMailLocalCopyStream is the
		// variant that checks.
		return new File(dest + File.separator + fileName);
	}
	
	//create a local copy and open a stream on it, or return null if no copy was written
	public FileInputStream getMailLocalCopyStream(String _path, String dest) throws MSExMessageExpt, FileNotFoundException
	{
		
		String v_sDomainPath = domainPathMgr.getValidDomainPath(_path);

		String path = "URL=file://./backofficestorage" + '/' + v_sDomainPath;
		String fileName = v_sDomainPath.substring(v_sDomainPath.lastIndexOf(47)+1, v_sDomainPath.length());
		saveToLocal(path, dest + File.separator +  fileName);
		
		File v_file = new File(dest + File.separator + fileName);
		if (!v_file.exists())
			return null;
		return new FileInputStream(v_file);
	}
	
	/**
	 * Returns a fixed type string without a native call unless the path has exactly four tokens
	 * with MBX second.
	 */
	public String getMailboxType(String _path)
	{
		String retVal = "";
		String v_sDomainPath = domainPathMgr.getValidDomainPath(_path);
		
		String adPath = "";

		String[] v_tokens = B.c(v_sDomainPath, String.valueOf('/'));
		String v_path = v_sDomainPath;
		

		// The trailing else pairs with the length check: any other token count gives
		// USR_ITEM_TYPE, and four tokens without MBX give PUBLIC_FILE_TYPE.
		if (v_tokens.length == 4)
		if (v_tokens[1].equals("MBX"))
			adPath = "file://./backofficestorage"+ '/' + v_tokens[0] + '/' + v_tokens[1]+ '/' +v_tokens[2];
		else
			return "PUBLIC_FILE_TYPE";
		else
			return "USR_ITEM_TYPE";
		// The full item URL goes in the first argument and the mailbox root in the second.
		return getMailboxType("file://./backofficestorage"+ '/' + v_path,  adPath);
	}
	public String getADDomain() throws MSExMessageExpt
	{
		// Returns the domain name of the first node from the root listing, and throws if the
		// listing is empty.
		ExMessageNodes ads = list("");
		if(ads.size() > 0)
		{
			return ((ExMessageNodes.ExNode)ads.elementAt(0)).getDomainName();
		}
		else
			throw new MSExMessageExpt("[Error] Incorrect AD Domain");	
	}
	public static void main (String[] args)
	{
		System.out.println("Start");
		try
		{
			// Only builds an instance, which exercises library load, domain discovery and the
			// installation check; any failure is printed.
			MSExchangeMessageBackupManager v_obj = getInstance(new MSExchangeMessageBackupEvent());
		}
		catch (Exception e)
		{
			System.out.println("[Main]" + e.getMessage());
		}
	}
}
