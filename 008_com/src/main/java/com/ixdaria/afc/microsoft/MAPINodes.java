package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.microsoft.exchange.mapi.SizedBinaryValue;
import com.ixdaria.afc.codec.UrlEncoder;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obc.AppConfig;
import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.cloud.BackupFileKey;
import com.ixdaria.ani.util.Base64;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

/**
 * Collects MAPI nodes either in this list or, when a backup database is set, straight into that
 * database, where nodes outside the backup setting are dropped.
 */
public class MAPINodes extends Vector implements MAPIConstants
{
	public BlockDB store = null;
	public MAPIExMessageBackupManager$BackupSetting bsLocalBackupSetting;
	private MAPIExMessageBackupManager manager = null;

	/**
	 * Counts database inserts across all instances, so the flush every 128 nodes is shared rather
	 * than per list.
	 */
	private static int iFlush = 0;

	/**
	 * Static map shared by every instance; nothing in this class reads or writes it.
	 */
	public static HashMap cachedNodes = new HashMap();


	public MAPINodes()
	{
		super();
	}

	public MAPINodes(MAPIExMessageBackupManager manager)
	{
		this(64, manager);
	}

	public MAPINodes(int initialCapacity, MAPIExMessageBackupManager manager)
	{
		// The capacity increment equals the initial capacity, so the vector grows by a fixed step
		// (64 for the default constructor) instead of doubling.
		super(initialCapacity, initialCapacity);

		this.manager = manager;
	}

	/**
	 * Database-backed form: nodes go to the store, and bsLocalBackupSetting must be non-null,
	 * because addMAPINode dereferences it whenever store is set.
	 */
	public MAPINodes(BlockDB store, MAPIExMessageBackupManager$BackupSetting bsLocalBackupSetting, MAPIExMessageBackupManager manager)
	{
		this.store = store;
		this.bsLocalBackupSetting = bsLocalBackupSetting;
		this.manager = manager;
	}

	/**
	 * Does nothing without a manager; the server name is upper-cased both for the upload path and
	 * for the node.
	 */
	public void addMAPINode(String sServerName, String sPath, String sType, String sDisplayName, boolean isDir) throws MSExMessageExpt
	{
		if (manager != null)
		{
			String prefixPath = manager.getUploadPath(sPath, sServerName.toUpperCase(), "");
			this.addMAPINode(new MAPINodes$MAPINode(sServerName.toUpperCase(), prefixPath, sType, isDir, sDisplayName));
		}
	}

	/**
	 * With a store, the node is written under the "Current" key and never kept in this list;
	 * without one it is only appended.
	 */
	public void addMAPINode(MAPINodes$MAPINode node)
	{
		if (store != null)
		{
			if (MAPI_NODE_DEBUG)
				System.out.println("isRelated =" + node.getPath());

			// Unrelated paths are silently discarded, not stored anywhere.
			if (bsLocalBackupSetting.isRelated(node.getPath()))
			{
				BackupFile bfMail = convertMailToBackupFile(node);

				// add mail nodes to backup database
				store.insert(new BackupFileKey("Current", bfMail), bfMail);

				// flush the backup database every 128 nodes
				if ((++iFlush & 127) == 0)
					store.commit();
			}
		}
		else
		{
			add(node);
		}
	}

	/**
	 * Adds the private store root and, if requested, the public folder root; both use the same
	 * upper-cased server name as store name.
	 */
	public void addMAPITypeNode(String sServerName, boolean isHandlePublicStore) throws MSExMessageExpt
	{
		String sPath;
		String sStoreName, sPublicStoreName;

		if(manager != null)
		{
 	        sStoreName = sServerName.toUpperCase();
 	        sPath = manager.getUploadPath("@PR_IPM_SUBTREE_ENTRYID", sStoreName.toUpperCase(), "");
 	        this.addMAPINode(new MAPINodes$MAPINode(sStoreName, sPath, "PRIVATE_STORE_TYPE", true, "Mailbox Store"));

 	        if(isHandlePublicStore)
 	        {
 	            sPublicStoreName = sServerName.toUpperCase();
 	            sPath = manager.getUploadPath("IPM_SUBTREE", sPublicStoreName.toUpperCase(), "");
 	            this.addMAPINode(new MAPINodes$MAPINode(sPublicStoreName, sPath, "PUBLIC_STORE_TYPE", true, "Public Folder Store"));
 	        }
		}
	}

	public void addMAPIUserNode(MAPINodes$MAPIUserNode node)
	{
		this.addMAPINode(node);
	}

	/**
	 * Message nodes are always directories; the entry ID bytes are wrapped in a SizedBinaryValue of
	 * iLength.
	 */
	public void addMAPIMessageNode(String sServerName, String sPath, String sType, String sUserDN, int iLength, byte[] b, long extendType, String sDispName) throws MSExMessageExpt
	{
		String prefixPath = "";
		if (manager != null)
		{
			if (MAPI_NODE_DEBUG)
				System.out.println("[addMAPIMessageNode] sServerName: " + sServerName + " sPath: " + sPath + " sType: " + sType + " sUserDN: " + sUserDN + " DisplayName: " + sDispName + " extendType: " + extendType);
			prefixPath = manager.getUploadPath(sPath, sServerName.toUpperCase(), sUserDN);
			this.addMAPINode(new MAPINodes$MAPIMessageNode(sServerName.toUpperCase(), prefixPath, sType, sUserDN, true, new SizedBinaryValue(iLength, b), extendType, sDispName));
		}
	}

	public void addMAPIMailNode(String sServerName, String sPath, String sType, String sUserDN, int iLength, byte[] b, String sSubject,
								String sFrom, String sTo, long recDate, long sendDate, long ulSize, String sDispName, long lastModified, String sCC, String sBCC) throws MSExMessageExpt
	{
		String prefixPath = "";
		if (manager != null)
		{
			prefixPath = manager.getUploadPath(sPath, sServerName.toUpperCase(), sUserDN);
			if (MAPI_NODE_DEBUG)
			{
				System.out.println("[addMAPIMailNode] prefix path" + prefixPath);
				System.out.println("[addMAPIMailNode] sSubject := " + sSubject + " Type: " + sType + " Received Date: " + new Date(recDate).toString() + " Sent Date: " + new Date(sendDate).toString() + " From: " + sFrom + " To: " + sTo + " Display name:" + sDispName + " cc:" + sCC + " Bcc:" + sBCC);
			}
			this.addMAPINode(new MAPINodes$MAPIMailNode(sServerName.toUpperCase(), prefixPath, sType, sUserDN, new SizedBinaryValue(iLength, b), sSubject, sFrom, sTo, recDate, sendDate, ulSize, sDispName, lastModified, sCC, sBCC));
		}
	}

	/**
	 * Rewrites the node's folder path in place to the upload path before adding, so the same node
	 * must not be passed twice.
	 */
	public void addMAPIMailNode(MAPINodes$MAPIMailNode node) throws MSExMessageExpt
	{
		String folderPath = "";
		if (manager != null)
		{
			folderPath = manager.getUploadPath(node.getFolderPath(), node.getServerName(), node.getUserDN());

			node.setFolderPath(folderPath);
			this.addMAPINode(node);

		}

	}

	/** The manager's address-book name of the user when a manager is given, else the name from the DN (006 copy's body). */
	public static String getUserDisplayName(String sUserDN, MAPIExMessageBackupManager manager) throws MSExMessageExpt
	{
		if (manager != null)
			return manager.getUserDisplayName(sUserDN);

		return getUserDisplayName(sUserDN);
	}

	/**
	 * Returns the part after "CN=" in the last "/" segment, e.g. "/o=X/cn=Recipients/CN=jdoe"
	 * gives "jdoe"; otherwise returns the input unchanged.
	 */
	public static String getUserDisplayName(String displayName)
	{
		String ret = displayName;

		String sCN = "CN=";
		String[] sTotal = StringUtil.split(displayName, "/");
		// An empty split result gives -1 here, and the input is returned as is.
		int iTotalPart = sTotal.length - 1;

		if (iTotalPart == -1)
		{
			return ret;
		}

		String sTemp = sTotal[iTotalPart];
		int iCNLength = sCN.length();

		// The segment must be longer than "CN=" itself; note indexOf matches anywhere but
		// substring always drops the first three characters.
		if (sTemp.length() > iCNLength)
		{
			if (sTemp.indexOf(sCN) >= 0)
			{
				ret = sTemp.substring(iCNLength);
			}
		}

		return ret;

	}

	/**
	 * To put display name for the specified path as much as possible
	 * @param path     - orginal path include email folder path and the email guid, sereate by "\"
	 *                   path might include mdb guid and email folder path guid.
	 *
	 * @return path    - modified curresponding to path parameter.
	 */
	public static String getDisplayPath(String path)
	{
		return getDisplayPath(path, "", "", null);
	}

	/**
	 * To put display name for the specified path as much as possible
	 * @param path     - orginal path include email folder path and the email guid, sereate by "\"
	 *                   path might include mdb guid and email folder path guid.
	 *
	 * @param sVersion - version of exchange
	 *
	 * @return path    - modified curresponding to path parameter.
	 */
	public static String getDisplayPath(String path, String sVersion, MAPIExMessageBackupManager manager)
	{
		return getDisplayPath(path, "", sVersion, manager);
	}

	/**
	 * To put display name for the specified path as much as possible
	 * @param path     - orginal path include email folder path and the email guid, sereate by "\"
	 *                   path might include mdb guid and email folder path guid.
	 *
	 * @param subject  - shown subject of email in the last part of the path
	 *
	 * @param sVersion - version of exchange
	 *
	 * @return path    - modified curresponding to path parameter.
	 */
	public static String getDisplayPath(String path, String subject, String sVersion, MAPIExMessageBackupManager manager)
	{
		return getDisplayPath(path, subject, true, sVersion, manager);
	}

	/**
	 *
	 * @param path     - orginal path include email folder path and the email guid, sereate by "\"
	 *                   path might include mdb guid and email folder path guid.
	 *
	 * @param subject  - shown subject of email in the last part of the path
	 *
	 * @param offline  - indicate this is called for offline running or not
	 *
	 * @param sVersion - version of exchange
	 *
	 * @return path    - modified curresponding to path parameter.
	 */
	public static String getDisplayPath(String path, String subject, boolean offline, String sVersion, MAPIExMessageBackupManager manager)
	{
		// Kept so that any failure (an MSExchangeExpt raised by the native lookups included) falls back to
		// the unmodified path.
		String org = path;
		try
		{
			String sMAILPREFIX = "Mailbox Store";
			String[] sVector = StringUtil.split(path, "\\");
			boolean isDAG = MSExchangeBackupManager.isDAGVersion(sVersion);

			// replace the mdb guid => display name of mdb
			if (isDAG)
			{
				// For DAG versions the fourth segment holds an encoded database ID, which is
				// decoded before its display name is looked up.
				if (sVector.length > 3)
				{
					sVector[3] = getUserDisplayName(UrlEncoder.decode(new String(Base64.decode(sVector[3]))), manager);
					path = convertSpecialSeparatorCharToNormal(StringUtil.join(sVector, "\\"));
				}

			}
			else if (sVector.length > 2 && sMAILPREFIX.equals(sVector[1]))
			{
				sVector[2] = getUserDisplayName(UrlEncoder.decode(sVector[2]), manager);
				path = convertSpecialSeparatorCharToNormal(StringUtil.join(sVector, "\\"));
			}

			// replace the email guid => actual subject of email
			if (path.endsWith(".msg"))
			{
				int iMaxlen = 32;

				// path without its last element
				String folderPath = StringUtil.joinFirst(sVector, "\\", sVector.length - 1);
				// Online display truncates long subjects to 31 characters plus "...", e.g. a
				// 40-character subject becomes 34 characters.
				if (!offline && subject.length() > iMaxlen)
				{
					String tmp = subject.substring(0, iMaxlen - 1);
					subject = tmp + "...";
				}
				subject = subject.trim();

				if ("".equals(subject))
					subject = "No Subject";

				// The folder part comes from the split segments before any name replacement, so
				// the display names set above are lost for .msg paths.
				path = folderPath + "\\" + subject;
			}
		}
		catch (Exception e)
		{
			path = org;
		}

		return path;
	}

	/**
	 * Replaces the 0x1F separator character with a backslash.
	 * @param sPath    - path
	 *
	 * @return path    - modified curresponding to path parameter.
	 */
	public static String convertSpecialSeparatorCharToNormal(String sPath)
	{
		// Path segments may carry 0x1F in place of a backslash; it is turned back only after
		// joining, so it does not split the path early.
		return StringUtil.replaceAll(sPath, new Character((char)0x1F).toString(), "\\");
	}

	/**
	 * Builds the database record for a node; mail fields stay empty or zero unless the node is a
	 * mail node. Requires a non-null manager.
	 */
	public BackupFile convertMailToBackupFile(MAPINodes$MAPINode node)
	{
		if (MAPI_NODE_DEBUG)
		{
			System.out.println("Convert =" + node.getPath());
		}

		String path = node.getPath();
		String entryID = node.getEntryID();
		boolean isDir = node.isDir();
		String type = node.getType();
		String displayName = node.getDisplayName();

		String sFrom = "";
		String sTo = "";
		String sSubject = "";
		long recDate = 0;
		long sendDate = 0;

		long lastModified = 0;
		long ulSize = 0;
		String nodeProperties = node.getNodeProperties();

		if (node instanceof MAPINodes$MAPIMailNode)
		{
			MAPINodes$MAPIMailNode mailNode = (MAPINodes$MAPIMailNode) node;
			sFrom = mailNode.getFrom();
			sTo = mailNode.getTo();
			sSubject = mailNode.getSubject();
			recDate = mailNode.getRecDate();
			sendDate = mailNode.getSendDate();
			lastModified = mailNode.getLastModified();
			ulSize = mailNode.getSize();
		}

		// for DAG database nodes, the node properties hold the host name
		if (manager.isDAGType())
		{
			String cType = type;
			if ("MAILBOX_DATABASE_TYPE".equals(cType) || "PUBLIC_FOLDER_DATABASE_TYPE".equals(cType))
			{
				nodeProperties = AppConfig.getHostName();
			}
		}
		BackupFile bfMail = new BackupFile(null,
									  isDir ? "T" : "F",
									  "",
									  path,
									  Long.toString(lastModified),
									  -1,
									  "",
									  false,
									  "",
									  ulSize,
									  ulSize,
									  "",
									  -1,
									  -1,
									  "",
									  entryID,
									  sFrom,
									  sTo,
									  sSubject,
									  Long.toString(recDate),
									  Long.toString(sendDate),
									  nodeProperties,
									  type,
									  Long.toString(ulSize),
									  "",
									  System.currentTimeMillis(),
									  0L,
									  -1L,
									  false,
									  -1L,
									  displayName);
		// Directories get object type 0 and mail items type 2, for both the object and its target.
		bfMail.setFileSystemObjectType(isDir ? (byte) 0 : (byte) 2);
		bfMail.setFileSystemObjectTargetPath("");
		bfMail.setFileSystemObjectTargetCanonicalPath("");
		bfMail.setFileSystemObjectTargetType(isDir ? (byte) 0 : (byte) 2);

		return bfMail;
	}

	public boolean isContainBDB()
	{
		return store != null;
	}

	/**
	 * On an active DAG, the folder is resolved to its owning or replica database; folders whose
	 * database is not active are handed to the manager and not added.
	 */
	public void addPublicFolderNode(String sServerName, String sPath, String sType, int iLength, byte[] b,
									long extendType, String sDispName, boolean isActive, int iSDCBLength, byte[] secDescr) throws MSExMessageExpt
	{
		String prefixPath = "";
		if (manager != null)
		{
			prefixPath = manager.getUploadPath(sPath, sServerName, "");
			if (MAPI_NODE_DEBUG)
			{
				System.out.println("addPublicFolderNode SecurityDescriptor size=" + iSDCBLength);
			}
			MAPINodes$PublicFolderNode pnode = new MAPINodes$PublicFolderNode(sServerName, prefixPath, sType,
														  new SizedBinaryValue(iLength, b), extendType, sDispName,
														  iSDCBLength, secDescr);

			if (manager.isDAGType() && isActive)
			{

				manager.loadPublicFolder(pnode);
				manager.loadReplicaDatabases(pnode);

				String ownerDatabase = pnode.ownerDatabase;
				MSExchangePSManager$MailboxDatabaseNode  scNode = null;
				// With no owner database, the first active replica wins; if none is active the
				// last one found is used, and the folder is then treated as non-active.
				if ("".equals(ownerDatabase))
				{
					ArrayList<String> replicaDatabase = pnode.getReplicaDatabase();
					for (String replicaID : replicaDatabase)
					{
						MSExchangePSManager$MailboxDatabaseNode replicaNode = manager.getPublicFolderDatabase(replicaID);
						if (replicaNode != null)
						{
							scNode = replicaNode;
							// stop at the first active replica database
							if (scNode.isActive())
							{
								break;
							}
						}

					}
				}
				else
				{
					scNode = manager.getPublicFolderDatabase(ownerDatabase);
				}

				if (scNode != null)
				{
					if (!scNode.isActive())
					{
						manager.addNonActivePublicFolder(pnode);
						return;
					}
					else
					{
						// Active folders are recorded under this host's name so later restores
						// point at the local server.
						pnode.setServerName(AppConfig.getHostName());
						manager.addActivePublicFolder(pnode);
					}
				}
			}

			// Reached when DAG handling is off, the folder is not active, no database is found, or
			// the database is active.
			addMAPINode(pnode);
		}
	}
}
