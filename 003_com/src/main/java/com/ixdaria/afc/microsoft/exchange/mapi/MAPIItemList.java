package com.ixdaria.afc.microsoft.exchange.mapi;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.cloud.BackupFileKey;
import com.ixdaria.afc.db.bdb2.BlockDB;
import com.ixdaria.sharepoint.SystemInfo;
import com.ixdaria.afc.codec.UrlEncoder;

import java.util.HashMap;
import java.util.Vector;

/**
 * With itemSink set, entries that pass itemFilter are converted and written to the sink. Otherwise
 * entries are added to this Vector.
 */
public class MAPIItemList extends Vector implements DebugSettings
{
	public BlockDB itemSink = null;
	public ItemFilter itemFilter;
	private MAPIExMessageBackupManager backupManager = null;
	private String rootPath = "";

	/**
	 * Static, so the count is shared by every list instance.
	 */
	private static int itemCount = 0;

	public static HashMap displayNameCache = new HashMap();

	public MAPIItemList()
	{ /* Default Constructor */ }

	public MAPIItemList(MAPIExMessageBackupManager backupManager, String path)
	{
		this(64, backupManager, path);
	}

	public MAPIItemList(int initialCapacity, MAPIExMessageBackupManager backupManager, String path)
	{
		// The capacity increment equals the initial capacity, so growth is linear (64, 128, 192…)
		// rather than doubling.
		super(initialCapacity, initialCapacity);

		this.backupManager = backupManager;
		rootPath = path;
	}

	/**
	 * Adds an entry metadata to the item list.
	 * 
	 * @param entry the meta data for one MAPI entry
	 */
	public void addItem(MapiEntry entry)
	{
		if(itemSink != null)
		{
			if(verbose)
				System.out.println("isRelated =" + entry.getPath());
			// itemFilter must be set whenever itemSink is.
			if(itemFilter.accept(entry))
			{
				BackupFile item = convertToItem(entry);
				itemSink.insert(new BackupFileKey("Current", item), item);

				// The sink is closed on every 128th item across all lists (mask 0x7f), e.g. at
				// counts 128 and 256.
				if((++itemCount & 0x7f) == 0)
					itemSink.close();
			}
		}
		else
			add(entry);
	}

	/**
	 * Adds an entry metadata to the item list.
	 * 
	 * @param entry the enrty metadata. Will be converted and added as Backup Item
	 */
	public void addFolder(MapiFolder entry)
	{
		addItem(entry);
	}

	/**
	 * Extracts the common name from the LegacyExchangeDN e.g. /O=<Org>/OU=<AdminGroup>...:OU=<RoutingGroup>/cn=Recipients/cn=<userId>
	 * 
	 * @param exchDN e.g. /O=<Org>/OU=<AdminGroup>...:OU=<RoutingGroup>/cn=Recipients/cn=<userId>
	 * @return the common name of the exchDN
	 */
	public static String extractCommonName(String exchDN, MAPIExMessageBackupManager mapiExDb)
	{
		if(mapiExDb != null) return mapiExDb.getCommonName(exchDN);
		return exchDN;
	}

	public static String toServerPath(String path, MAPIExMessageBackupManager mapiExDb)
			throws MapiException
	{
		if(mapiExDb != null) return mapiExDb.toServerPath(path);
		// Without a manager, falls back to parsing the last path segment.
		return extractCommonName(path);
	}

	/**
	 * Extracts the common name from the LegacyExchangeDN e.g. /O=<Org>/OU=<AdminGroup>...:OU=<RoutingGroup>/cn=Recipients/cn=<userId>
	 * 
	 * @param exchDN e.g. /O=<Org>/OU=<AdminGroup>...:OU=<RoutingGroup>/cn=Recipients/cn=<userId>
	 * @return the common name of the exchDN
	 */
	public static String extractCommonName(String exchDN)
	{
		String LDAP_CN_PREFIX = "CN=";
		String[] tokens = StringUtil.split(exchDN, "/");

		int idx = tokens.length - 1;

		if(idx == -1) return exchDN;

		String cn = tokens[idx];

		int prefixLen = LDAP_CN_PREFIX.length();

		// E.g. "/O=Org/cn=Recipients/CN=user1" gives "user1". contains is case-sensitive, so a
		// lowercase "cn=" segment returns exchDN unchanged.
		if(cn.length() > prefixLen && cn.contains(LDAP_CN_PREFIX)) return cn.substring(prefixLen);
		return exchDN;
	}

	/**
	 * Process the server from the destination path. For example if the destination path is /O=Corp/OU=Test.../cn=<userId>/Private Store/Inbox, it will
	 * convert it to <userId>/Private Store/Inbox
	 * 
	 * @param path the destination path
	 * @return the Display Name of the destination path
	 */
	public static String toDisplayPathDefault(String path, MAPIExMessageBackupManager mapiExDb)
	{
		return toDisplayPathWithSubject(path, "", mapiExDb);
	}

	/**
	 * Process the server from the destination path. For example if the destination path is /O=Corp/OU=Test.../cn=<userId>/Private Store/Inbox, it will
	 * convert it to <userId>/Private Store/Inbox
	 * 
	 * @param path the destination path
	 * @param subject the message subject
	 * @return the Display Name of the destination path
	 */
	public static String toDisplayPathWithSubject(String path, String subject, MAPIExMessageBackupManager mapiExDb)
	{
		return toDisplayPathWithSubjectFlag(path, subject, true, mapiExDb);
	}

	/**
	 * Process the server from the destination path. For example if the destination path is /O=Corp/OU=Test.../cn=<userId>/Private Store/Inbox, it will
	 * convert it to <userId>/Private Store/Inbox
	 * 
	 * @param path the destination path
	 * @param subject full email subject
	 * @return the Display Name of the destination path
	 */
	public static String toDisplayPathWithSubjectFlag(String path, String subject, boolean truncSubject, MAPIExMessageBackupManager mapiExDb)
	{
		String displayPath = path;

		try
		{
			String[] paths = StringUtil.split(path, "\\");
			if(paths.length > 2)
			{
				// A third segment shaped like a GUID (8-4-4-4-12 hex digits) under "Microsoft
				// Exchange", outside "Public Folder Store", has segment 2 resolved to a common
				// name and segment 3 converted. Otherwise segment 2 is URL-decoded and converted
				// if it contains "CN=".
				boolean isPublicDelegateFolder = ("Microsoft Exchange".equals(paths[0]) && !"Public Folder Store".equals(paths[1]) && paths[2] != null && paths[2].matches("[0-9a-fA-F]{8}(-[0-9a-fA-F]{4}){3}-[0-9a-fA-F]{12}"));

				if(isPublicDelegateFolder)
				{
					paths[2] = extractCommonName(paths[2], mapiExDb);
					if(paths.length > 3)
					{
						String folderDN = UrlEncoder.decode(paths[3]);
						if(folderDN.indexOf("CN=") != -1) paths[3] = toServerPath(folderDN, mapiExDb);
					}
				}
				else
				{
					String folderDN = UrlEncoder.decode(paths[2]);
					if(folderDN.indexOf("CN=") != -1) paths[2] = toServerPath(folderDN, mapiExDb);
				}
			}

			displayPath = normalizePath(StringUtil.join(paths, "\\"));

			// For messages the last segment (encoded entry id + ".msg") is replaced by the
			// subject, which must be non-null; a blank subject becomes "No Subject". When
			// shortened, 31 characters plus "..." are kept, so a 40-character subject becomes 34.
			if(displayPath.endsWith(".msg"))
			{
				int maxSubjectLen = 32;

				String parentPath = StringUtil.joinPrefix(paths, "\\", paths.length - 1);
				if(truncSubject && subject.length() > maxSubjectLen)
					subject = subject.substring(0, maxSubjectLen - 1) + "...";

				subject = subject.trim();

				if("".equals(subject)) subject = "No Subject";

				displayPath = parentPath + "\\" + subject;
			}
		}
		catch(MapiException me) {}

		// If conversion throws MapiException, this is still the unconverted input path.
		return displayPath;
	}

	/**
	 * Normalize the path by removing duplicated \\.
	 */
	public static String normalizePath(String path)
	{
		return path != null ? StringUtil.replaceAll(path, doubleBackslash, "\\") : null;
	}

	/**
	 * Folders get "T" and object type 0, messages "F" and 2. Only MessageItem entries carry
	 * sender, subject, size and times; others keep "" and 0. Owner is the entry's content, except
	 * for mailbox or public-folder databases in public backups.
	 */
	public BackupFile convertToItem(MapiEntry mapi)
	{
		if(verbose)
			System.out.println("Convert =" + mapi.getPath());
		String fileId = mapi.getPath();

		String storeId = mapi.getStoreId();
		boolean isFolder = mapi.isDir();

		String dbType = mapi.getDbType();
		String storeLabel = mapi.getStoreLabel();

		String sender = "";
		String from = "";
		String subject = "";
		long encryptedSize = 0;
		long createdTime = 0;
		long modifiedTime = 0;
		long deletedTime = 0;

		String owner = mapi.getContent();

		if(mapi instanceof MessageItem)
		{
			MessageItem message = (MessageItem)mapi;
			sender = message.getSenderName();
			from = message.getSenderAddress();
			subject = message.getSubject();
			encryptedSize = message.getSize();
			createdTime = message.getSentTime();
			modifiedTime = message.getReceivedTime();
			deletedTime = message.getFlags();
		}

		// For public stores, use the system info as the owner
		if(backupManager.isPublic() && ("MAILBOX_DATABASE_TYPE".equals(dbType) || "PUBLIC_FOLDER_DATABASE_TYPE".equals(dbType))) owner = SystemInfo.getDefaultOwner();

		// A single clock read, so both added timestamps are equal.
		long itemAdded = System.currentTimeMillis();

		BackupFile driveItem = new BackupFile(null, (short)10150, isFolder ? "T" : "F", "", fileId, Long.toString(modifiedTime), -1L, "", false, deletedTime, deletedTime, "", -1, -1, "", storeId, sender, from, subject, Long
				.toString(encryptedSize), Long.toString(createdTime), "", "", "", owner, dbType, Long.toString(deletedTime), "", itemAdded, itemAdded, -1, false, -1, storeLabel);

		driveItem.setFileSystemObjectType(isFolder ? (byte)0 : (byte)2);
		driveItem.setFileSystemObjectTargetPath("");
		driveItem.setFileSystemObjectTargetCanonicalPath("");
		driveItem.setFileSystemObjectTargetType(isFolder ? (byte)0 : (byte)2);

		return driveItem;
	}
}
