package com.ixdaria.cloudbacko.core.backup.file;

import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.io.DecryptInputStream;
import com.ixdaria.afc.io.MultiMemberGZIPInputStream;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud$ValidationLevel;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;
import com.ixdaria.obx.cxp.cloud.ProxySettings;
import com.ixdaria.obx.ui.EncryptingKeyRequestController;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * The opened index of backup data the decrypt utility is pointed at (DecryptSet: its RestoreSet.cloud): a built
 * RemoteBDB$Cloud over a backup set made from the destination alone. No built code reads a set's settings back from
 * its backup data (the destination's "settings" profiles are only listed and deleted, PolicyExecutor), so the set is
 * a plain FILE set whose ID is the name of the data folder (a set's home on a destination is its ID,
 * BackupSetIndex.buildBackupSetHome), holding a copy of the destination, the proxy and the key given; it reports
 * isBackupSetMissing. The index is opened as the built restore opens one (AbstractCommandInfo.createRemoteCloud: the
 * index cache under the set's temp folder, exclusive, BASIC validation) and the key is checked on the data's first
 * encrypted block (the BdbDecryptor order: the key given, no key, then the key the user is asked for).
 */
public class CloudBackupRunner extends RemoteBDB$Cloud
{
	private final ProjectInfo projectInfo;

	private final BackupSetEvent backupSetEvent;

	private final EncryptingKeyRequestController keyRequestController;

	/** The key given; replaced by the one that opened the data once checked. */
	private String encryptingKey;

	/** The data folder read: the override when given, else the path in the destination. */
	private final String dataPath;

	private volatile boolean migrating = false;

	/** Guards open(): the built init() calls open() back to open the index itself. */
	private boolean initializing = false;

	/**
	 * @param sDestination the data folder (the backup set's home) in the destination
	 * @param sBackupJob a job the caller reads only (DecryptSet passes "" for all); the index holds every job
	 * @param fOptions where the cloud transfer messages go
	 * @param sDestinationOverride another data folder read in place of sDestination, when not null or empty
	 */
	public CloudBackupRunner(ProjectInfo pi, AbstractDestination destinationSettings, ProxySettings cps, String sDestination, String sEncryptingKey, BackupSetEvent be,
			String sBackupJob, CloudOptions fOptions, String sDestinationOverride, EncryptingKeyRequestController encryptKeyRequestCont)
	{
		this(pi, be, encryptKeyRequestCont, sEncryptingKey, dataPathOf(sDestination, sDestinationOverride),
				newBackupSet(pi, destinationSettings, cps, dataPathOf(sDestination, sDestinationOverride), sEncryptingKey), destinationSettings, fOptions);
	}

	private CloudBackupRunner(ProjectInfo pi, BackupSetEvent be, EncryptingKeyRequestController keyRequestController, String sEncryptingKey, String dataPath,
			DecryptBackupSet bs, AbstractDestination destination, CloudOptions fOptions)
	{
		super(null, "", pi, bs, destination.getID(),
				AbstractCommandInfo.resolveTempDir(pi.getTmpHome().getAbsolutePath(), bs, bs.getDestination(destination.getID()), pi.getLocale(), null),
				new AbstractCommandInfo.EventBridge(be), "", pi.getTmpHome().getAbsolutePath(), "Decrypt", new AbstractCommandInfo.OptionsBridge(fOptions), null,
				RemoteBDB$Cloud$ValidationLevel.BASIC, true, true, false);
		this.projectInfo = pi;
		this.backupSetEvent = be;
		this.keyRequestController = keyRequestController;
		this.encryptingKey = sEncryptingKey != null ? sEncryptingKey : "";
		this.dataPath = dataPath;
	}

	private static String dataPathOf(String sDestination, String sDestinationOverride)
	{
		String path = (sDestinationOverride != null && !"".equals(sDestinationOverride.trim())) ? sDestinationOverride.trim() : sDestination;
		path = path.replace('\\', '/');
		while (path.length() > 1 && path.endsWith("/"))
		{
			path = path.substring(0, path.length() - 1);
		}
		return path;
	}

	/** The set made from the destination alone: ID and name = the data folder's name; its own copy of the destination. */
	private static DecryptBackupSet newBackupSet(ProjectInfo pi, AbstractDestination destination, ProxySettings cps, String dataPath, String sEncryptingKey)
	{
		if (destination == null)
		{
			throw new IllegalArgumentException("[CloudBackupRunner] AbstractDestination cannot be null.");
		}
		String id = dataPath.substring(dataPath.lastIndexOf('/') + 1);
		if ("".equals(id))
		{
			throw new IllegalArgumentException("[CloudBackupRunner] Invalid backup data path: " + dataPath);
		}
		DecryptBackupSet bs = new DecryptBackupSet(pi, cps);
		bs.setID(id);
		bs.setName(id);
		bs.setWorkingDir(pi.getTmpHome().getAbsolutePath());
		bs.getDestinationSettings().addDestination(destination.clone());
		setPlainTextKey(bs, sEncryptingKey != null ? sEncryptingKey : "");
		return bs;
	}

	private static void setPlainTextKey(com.ixdaria.obx.cxp.cloud.BackupSet bs, String key)
	{
		EncryptionSettings es = bs.getEncryptionSettings();
		if (es == null)
		{
			es = new EncryptionSettings();
			bs.setEncryptionSettings(es);
		}
		es.setKey(key);
		es.setKeyType(EncryptionSettings.KeyType.PLAIN_TEXT.getType());
		es.setPlainTextKey(key);
	}

	/**
	 * Opens the destination and the index (the built init: BASIC validation, an empty index is refused), then checks
	 * the key on the data. A failure closes what was opened.
	 */
	@Override
	public void open() throws Exception
	{
		if (initializing)
		{
			super.open();
			return;
		}
		try
		{
			initializing = true;
			try
			{
				init(null, false, false, false);
			}
			finally
			{
				initializing = false;
			}
			checkEncryptingKey();
		}
		catch (Exception e)
		{
			close();
			throw e;
		}
	}

	/** The index folder's parent: the set's temp folder at this destination (the built migration's scratch folder). */
	public String getTempDir()
	{
		return destDir;
	}

	/** The destination the data is read from: its ID is the one the restore set looks the destination up by. */
	public AbstractDestination getBackupSetInfo()
	{
		return getDestination();
	}

	/** The set is made from the destination alone (no stored settings of it are read): always true. */
	public boolean isBackupSetMissing()
	{
		return true;
	}

	public void setMigrating(boolean migrating)
	{
		this.migrating = migrating;
	}

	public boolean isMigrating()
	{
		return migrating;
	}

	/** The key that opened the data ("" for unencrypted data). */
	public String getEncryptingKey()
	{
		return encryptingKey;
	}

	public String getDataPath()
	{
		return dataPath;
	}

	/**
	 * Writes the changed index back (DecryptSet, after a migration or a merge): this build's index is the local index
	 * files the runner opened (the built download/upload of an index is a no-op, RemoteBDB$Cloud.download), so the save
	 * is the built flush of the opened index and of its open sub-indexes (CloudBackupFileSystem.flush). The job and the
	 * four flags of the callers' form choose what is uploaded after it, which this build does not do.
	 */
	public void saveIndex(String sBackupJob, boolean bUploadIndex, boolean bUploadDelta, boolean bFlush, boolean bForce) throws IOException
	{
		if (isIndexClosed() || getCloudBasic() == null)
		{
			throw new IOException("[CloudBackupRunner.saveIndex] Index of backup data \"" + dataPath + "\" is not opened");
		}
		getCloudBasic().flush();
		if (backupSetEvent != null)
		{
			backupSetEvent.fireLogInfoEvent("Index of backup data \"" + dataPath + "\" saved" + (migrating ? " (migrated)" : ""));
		}
	}

	/**
	 * The key check on the first encrypted (".cgz") block under the data's blocks folder on each cloud of the
	 * destination: the key given, then no key, then the key the user types until one opens it or the user cancels.
	 * Data with no encrypted block keeps the key given.
	 */
	private void checkEncryptingKey() throws Exception
	{
		CloudStorage<? extends FileAttribute, ?> manager = null;
		String block = null;
		for (int i = 0; getDest2Cloud() != null && i < getDest2Cloud().size() && block == null; i++)
		{
			manager = getDest2Cloud().getCloudManager(i);
			block = findEncryptedBlock(manager, dataPath + "/blocks", 16);
		}
		if (block == null)
		{
			return;
		}

		if (opens(manager, block, encryptingKey))
		{
			return;
		}
		if (!"".equals(encryptingKey) && opens(manager, block, ""))
		{
			useKey("");
			return;
		}
		if (keyRequestController == null)
		{
			throw new CloudException("[CloudBackupRunner] Incorrect encryption key (" + block + ")");
		}
		while (true)
		{
			keyRequestController.showKeyRequest("Incorrect encryption key (" + block + ")", "Please enter the encryption key of the backup data.");
			EncryptingKeyRequestController.OPTION option;
			while ((option = keyRequestController.getOption()) == EncryptingKeyRequestController.OPTION.UNKNOWN)
			{
				Thread.sleep(500L);
			}
			if (option != EncryptingKeyRequestController.OPTION.OK)
			{
				throw new CloudException("[CloudBackupRunner] Decryption cancelled: no encryption key given");
			}
			String key = keyRequestController.getInput();
			if (key != null && opens(manager, block, key))
			{
				useKey(key);
				return;
			}
		}
	}

	private void useKey(String key)
	{
		encryptingKey = key;
		setPlainTextKey(getBackupSet(), key);
	}

	/** Depth-first, folders in listing order; null when no ".cgz" file is found within maxDepth levels. */
	private static String findEncryptedBlock(CloudStorage<? extends FileAttribute, ?> manager, String dir, int maxDepth)
	{
		if (maxDepth < 0)
		{
			return null;
		}
		java.util.List<String> subDirs = new java.util.ArrayList<String>();
		RowIterator<? extends FileAttribute> it;
		try
		{
			it = manager.listChildren(dir);
		}
		catch (RuntimeException e)
		{
			return null;
		}
		if (it == null)
		{
			return null;
		}
		try
		{
			while (it.hasNext())
			{
				FileAttribute fa = it.next();
				String path = dir + "/" + fa.getName();
				if (fa.isDir())
				{
					subDirs.add(path);
				}
				else if (fa.getName().endsWith(".cgz"))
				{
					return path;
				}
			}
		}
		finally
		{
			it.close();
		}
		for (String sub : subDirs)
		{
			String found = findEncryptedBlock(manager, sub, maxDepth - 1);
			if (found != null)
			{
				return found;
			}
		}
		return null;
	}

	/** Whether the block opens with the key: one byte read through decryption and decompression. */
	private static boolean opens(CloudStorage<? extends FileAttribute, ?> manager, String block, String key)
	{
		try (InputStream in = new MultiMemberGZIPInputStream(new DecryptInputStream(manager.openStream2(block), key)))
		{
			in.read(new byte[1], 0, 1);
			return true;
		}
		catch (Exception e)
		{
			return false;
		}
	}

	/** The project's BackupSet (DecryptSet casts RestoreSet.cloud's set to it) with the decrypt utility's proxy. */
	static class DecryptBackupSet extends com.ixdaria.cloudbacko.core.profile.BackupSet
	{
		private final ProxySettings proxySettings;

		DecryptBackupSet(ProjectInfo pi, ProxySettings proxySettings)
		{
			super(pi);
			this.proxySettings = proxySettings;
		}

		/** The proxy given to the decrypt utility; the user's when none was given. */
		@Override
		public ProxySettings getProxySettings()
		{
			return proxySettings != null ? proxySettings : super.getProxySettings();
		}
	}
}
