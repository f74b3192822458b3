/*
 * Connects one account to the Gmail API and shows its labels and messages to CloudStorage as a
 * file tree that can be read and deleted but not written. The constructor registers the manager,
 * creates the ApiExecutor, logs in to build gmailService and then creates the cache; any failure
 * runs cleanup and is wrapped. Label metadata is fetched once, on first use, into three maps
 * guarded by one read-write lock, and every reader calls ensureCacheLoaded before it takes the
 * read lock. syncHistory turns history pages into entries of a CacheConfig, then fetches full
 * messages for created entries in batches through MessageGetIterator and MessageBatchCallback.
 */
package com.ixdaria.cloud;

import com.ixdaria.afc.util.StringUtil;
import com.google.api.services.gmail.Gmail;
import com.google.api.services.gmail.model.History;
import com.google.api.services.gmail.model.HistoryLabelAdded;
import com.google.api.services.gmail.model.HistoryLabelRemoved;
import com.google.api.services.gmail.model.HistoryMessageAdded;
import com.google.api.services.gmail.model.HistoryMessageDeleted;
import com.google.api.services.gmail.model.Label;
import com.google.api.services.gmail.model.ListHistoryResponse;
import com.google.api.services.gmail.model.Message;
import com.google.api.services.gmail.model.Profile;
import com.google.auth.oauth2.GoogleCredentials;
import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.commons.io.IOUtils;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;

/**
 * Accesses the labels and messages of a Gmail account through the Gmail API.
 * Writing, creating folders and renaming are not supported.
 */
public class GmailManager extends CloudStorage
{
	/**
	 * True when either loader flag is set; isDebugEnabled returns it and login passes it to
	 * GmailService.
	 */
	private static final boolean debugMode = FileSystemLoader.DEBUG || FileSystemLoader.TRACE;
	private final ApiExecutor syncer;

	private final AccountInfo account;
	/**
	 * Guards labelsByParent, parentIdById and labelIdByName. loadLabels and removeLabelFromCache
	 * write under the write lock; every other access holds the read lock.
	 */
	private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
	private final Lock writeLock = lock.writeLock();
	private final Lock readLock = lock.readLock();

	/**
	 * Set by login and left package-visible because MessageBatchCallback and MessageGetIterator
	 * read it directly.
	 */
	GmailService gmailService;

	// Cache for named labels
	private HashMap<String, HashMap<String, Label>> labelsByParent;
	/**
	 * Label id to parent label id; a top-level label maps to "".
	 */
	private HashMap<String, String> parentIdById;
	/**
	 * Full label name, such as "A/B", to label id. inverse() gives the name for an id. A HashBiMap
	 * refuses a value already bound to another key.
	 */
	private BiMap<String, String> labelIdByName;

	public GmailManager(AccountInfo _account, GoogleCredentials _credentials, File _cacheFolder, com.ixdaria.afc.util.Clock _clock, FileSystemSettings _cloudFileSetting, com.ixdaria.afc.io.EncryptionKey _keyStore, boolean _readOnly) throws CloudException
	{
		super(_cacheFolder, _clock, _cloudFileSetting, _keyStore, new GmailManagerLogger(GmailManager.class.getSimpleName()));

		try
		{
			account = _account;

			registry.register(this);

			// Must exist before login, which hands it to GmailService.
			syncer = new ApiExecutor(this, _cloudFileSetting, _readOnly);

			String loginMsg = login(_credentials);

			if (debugLog)
			{
				System.out.println(loginMsg);
			}

			// Created only after login succeeded; the last argument is the cache's enabled flag,
			// here off.
			cache = new GmailCloudCache(this, this, GmailMessageEntry.class, false);
		}
		catch (Throwable t)
		{
			// Runs for a failure in any step above, login included.
			cleanup();

			throw new CloudException("Failed to create GmailManager. Error=" + StringFormatter.formatThrowable(t, true), t);
		}
	}

	/*
	 * Logs in with the given credentials and returns a message naming the account
	 */
	public String login(GoogleCredentials _googleCredentials) throws CloudException
	{
		String prefix = "[" + "GmailManager.login" + "]";
		try
		{
			// The client is built from the account's HTTP settings and a request initializer made
			// from the given credentials.
			Gmail mapiserverService = new Gmail.Builder(GoogleApiUtil.createHttpTransport(account.getHttpConfig()), GoogleApiUtil.createJsonFactory(), GoogleApiUtil.createRequestInitializer(_googleCredentials)).setApplicationName(IxdariaAppInfo.IXDARIA_APP_NAME.getName(1)).build();

			gmailService = new GmailService(mapiserverService, syncer, isDebugEnabled());

			// Gmail Profile presentation
			Profile gmailUser = gmailService.getProfile2();
			// The profile address is used only in the returned message.
			String mailBoxName = gmailUser.getEmailAddress();
			String loginMsg = "Login successfully, Account ID: " + mailBoxName;
			return loginMsg;
		}
		catch (Throwable t)
		{
			throw new CloudException(prefix + "Failed to login Google Gmail", t);
		}
	}

	protected GmailService getGmailService()
	{
		return gmailService;
	}

	public Collection getLabels(String _parentId)
	{
		ensureCacheLoaded();

		readLock.lock();
		try
		{
			// A null parent means the top level, which the maps key as "".
			String parentId = _parentId != null ? _parentId : "";

			Map labels = (Map) labelsByParent.get(parentId);
			// A copy taken under the read lock, not a live view of the cached map.
			return labels == null ? new LinkedList() : new ArrayList(labels.values());
		}
		finally
		{
			readLock.unlock();
		}
	}

	/**
	 * Each label is shown by its name relative to its nearest cached ancestor: with "Work" cached,
	 * "Work/Projects" becomes "Projects". getParentName returns "" rather than null when there is
	 * no ancestor, so the prefix tried is then "/".
	 */
	public List listLabels(String _parentId)
	{
		Collection labels = getLabels(_parentId);

		List msgEntries = new ArrayList(labels.size());

		for (Iterator iter = labels.iterator(); iter.hasNext(); )
		{
			Label label = (Label) iter.next();

			String name = label.getName();
			String parentName = getParentName(name);
			if (parentName != null)
			{
				name = StringUtil.removePrefix(name, parentName + "/");
			}

			msgEntries.add(new GmailMessageEntry(label, name));
		}

		return msgEntries;
	}

	/**
	 * The read lock is released before loadLabels because a ReentrantReadWriteLock cannot upgrade
	 * a read lock to a write lock. loadLabels checks the maps again under the write lock, so two
	 * threads that both see null still load once.
	 */
	private void ensureCacheLoaded()
	{
		// check cache
		readLock.lock();
		try
		{
			// cloudCache already loaded, skip request to server
			if (labelsByParent != null && parentIdById != null && labelIdByName != null)
			{
				return;
			}
		}
		finally
		{
			readLock.unlock();
		}

		// cloudCache need to loaded from server
		loadLabels();
	}

	/**
	 * Fills all three maps in one go while the write lock is held. If the batch fetch fails, the
	 * maps are set back to null, so a later call loads them again.
	 */
	private void loadLabels()
	{
		// popuilate labels
		writeLock.lock();
		try
		{
			// prevent re-query the cloudCache if cloudCache already contains labels
			if (null == labelsByParent || null == parentIdById || null == labelIdByName)
			{
				labelsByParent = new HashMap();
				parentIdById = new HashMap();
				labelIdByName = HashBiMap.create(new HashMap());

				List allLabels = new ArrayList();

				GmailService service = getGmailService();

				// request every label in batches
				try
				{
					// LabelIterator lists all labels in one call; the batch callback then fetches
					// each label in full, 100 per batch, and appends it to allLabels.
					LabelIterator it = new LabelIterator(this, service);
					new LabelBatchCallback(this, it, 100, service.getExecutor(), NullOperation.NULL_INSTANCE, service, allLabels).execute();
				}
				catch (IOException e)
				{
					// Reset to null so no half-filled maps remain and the next ensureCacheLoaded
					// tries again.
					labelsByParent = null;
					parentIdById = null;
					labelIdByName = null;
					throw new RuntimeException(e.getMessage(), e);
				}
				catch (RuntimeException e)
				{
					labelsByParent = null;
					parentIdById = null;
					labelIdByName = null;
					throw e;
				}

				// insert all labels and their names into hashmap
				for (Iterator iter = allLabels.iterator(); iter.hasNext(); )
				{
					Label label = (Label) iter.next();
					labelIdByName.put(label.getName(), label.getId());
				}

				// findParentName returns "" for a top-level label, so this entry resolves it to
				// parent id "", the top-level key of the other maps. It also makes
				// containsLabelId("") true.
				labelIdByName.put("", "");

				// prepare parent id
				for (Iterator iter = allLabels.iterator(); iter.hasNext(); )
				{
					Label label = (Label) iter.next();
					// For "A/B/C" the parent is "A/B" if cached, else "A", else "".
					String pName = this.findParentName(label.getName());
					String pId = pName == null ? "" : (String) labelIdByName.get(pName);

					parentIdById.put(label.getId(), pId);
					HashMap siblings = labelsByParent.computeIfAbsent(pId, (k) -> new HashMap());
					siblings.put(label.getId(), label);
				}
			}
		}
		finally
		{
			writeLock.unlock();
		}
	}

	protected String getParentName(String name)
	{
		// first try the cloudCache
		ensureCacheLoaded();

		// search for the parent
		readLock.lock();
		try
		{
			return this.findParentName(name);
		}
		finally
		{
			readLock.unlock();
		}
	}

	/**
	 * The caller must hold a lock. The loop tries ever shorter prefixes ending before a '/' (char
	 * code 47) and returns the longest one that is a cached name: for "A/B/C" it tries "A/B", then
	 * "A", and returns "" if neither exists. A '/' at index 0 ends the search.
	 */
	private String findParentName(String name)
	{
		String p;
		for (int i = name.lastIndexOf('/'); i != -1 && i != 0; i = p.lastIndexOf(47))
		{
			p = name.substring(0, i);
			if (labelIdByName.containsKey(p))
			{
				return p;
			}
		}

		return "";
	}

	/**
	 * The checks run in this order: a direct All Mail child gives "All Mail/<_name> (ID=<last
	 * segment>)", a user label path gives the full name of its last id (null if unknown), and a
	 * message path gives "<label name>/<_name> (ID=<message id>)". Any other path is returned
	 * unchanged.
	 */
	public String getDisplayName(String _path, String _name)
	{
		// first try the cloudCache
		ensureCacheLoaded();

		readLock.lock();
		try
		{
			String[] paths = StringUtil.split(_path, "/");
			String name = paths[paths.length - 1];
			if (GmailPaths.isAllMailChild(_path))
			{
				return "All Mail/" + _name + " (ID=" + name + ")";
			}
			else if (GmailPaths.isUserLabel(_path))
			{
				return (String) labelIdByName.inverse().get(name);
			}
			else if (GmailPaths.isMessagePath(_path))
			{
				String pId = paths[paths.length - 2];
				String pName = (String) labelIdByName.inverse().get(pId);
				return pName + "/" + _name + " (ID=" + name + ")";
			}
			else
			{
				return _path;
			}
		}
		finally
		{
			readLock.unlock();
		}
	}

	public boolean containsLabelId(String _labelId)
	{
		// first try the cloudCache
		ensureCacheLoaded();

		readLock.lock();
		try
		{
			return labelIdByName.containsValue(_labelId);
		}
		finally
		{
			readLock.unlock();
		}
	}

	/**
	 * A null or empty id counts as having children, so delete refuses it.
	 */
	private boolean hasChildLabels(String _labelId)
	{
		// first try the cloudCache
		ensureCacheLoaded();

		readLock.lock();
		try
		{
			if (_labelId != null && !_labelId.isEmpty())
			{
				Map children = (Map) labelsByParent.get(_labelId);
				return children != null && !children.isEmpty();
			}
			else
			{
				return true;
			}
		}
		finally
		{
			readLock.unlock();
		}
	}

	/**
	 * Returns the ancestor label ids, not names, joined with '/' from the top down, or "" for a
	 * top-level label. The containsLabelId call below takes the read lock again while it is held,
	 * which the reentrant read lock allows.
	 */
	public String getParentLabelPath(String _labelId)
	{
		// first try the cloudCache
		ensureCacheLoaded();

		readLock.lock();
		try
		{
			if (!containsLabelId(_labelId))
			{
				throw new CloudException("LabelId " + _labelId + " does not exist");
			}

			StringBuilder ancestors = new StringBuilder();

			String currentId = _labelId;
			String pId = null;
			// Follows parent ids up to the top level (""). For C under B under A the result is
			// "A/B". A missing link gives null, which also ends the loop.
			while ((pId = (String) parentIdById.get(currentId)) != null && !"".equals(pId))
			{
				// Each new ancestor goes to the front with a leading '/', which is removed once
				// the loop ends.
				ancestors.insert(0, '/' + pId);
				currentId = pId;
			}

			if (pId == null)
			{
				throw new RuntimeException("[GmailManager.getParentLabelPath] sParentId is null");
			}
			else if (ancestors.length() == 0)
			{
				return "";
			}
			else
			{
				return ancestors.deleteCharAt(0).toString();
			}
		}
		catch (CloudException l)
		{
			// An unknown label id reaches the caller as a RuntimeException.
			throw new RuntimeException(l);
		}
		finally
		{
			readLock.unlock();
		}
	}

	/**
	 * Drops the label from all three maps; a top-level label has parent id "".
	 */
	private void removeLabelFromCache(String _labelId)
	{
		// first try the cloudCache
		ensureCacheLoaded();

		writeLock.lock();
		try
		{
			// label stays null when the id has no parent entry.
			String pId = (String) parentIdById.remove(_labelId);
			String label = null;
			if (pId != null)
			{
				Map siblings = (Map) labelsByParent.get(pId);
				if (siblings != null)
				{
					Label removedLabel = (Label) siblings.remove(_labelId);
					label = removedLabel.getName();
				}
			}

			// Drops the group of children keyed by this label's own id.
			labelsByParent.remove(_labelId);
			labelIdByName.remove(label);
		}
		finally
		{
			writeLock.unlock();
		}
	}

	/**
	 * Only _dName is used to build the result; _allType appears only in the debug print. The
	 * finally block prints the time on success and failure alike: 2,500,000 ns gives 2 ms.
	 */
	protected GmailFileSystem listDirectory(String _dName, boolean _mkdirs, boolean _includeAll, boolean isMinimized, boolean _sort, String _allType, boolean _useCloudData, String _markerPath, ListingOptions _listingOptions)
	{
		try
		{
			if (debugLog)
			{
				System.out.println(StringFormatter.format(_dName + " (" + _allType + ")"));
			}

			long start = timingEnabled ? System.nanoTime() : 0L;

			try
			{
				GmailFileSystem work_path = new GmailFileSystem(_dName, this);
				return work_path;
			}
			catch (Throwable t)
			{
				String errMsg = "Failed to list path: " + _dName + ". Error: " + t;
				// The CloudException is then rethrown unchecked by the outer catch.
				throw new CloudException(StringFormatter.format(errMsg), t);
			}
			finally
			{
				if (timingEnabled)
				{
					long end = System.nanoTime();
					long milis = (end - start) / 1000000L;
					System.out.println("[" + StringFormatter.getMethodName() + "] takes " + milis + "ms to complete.");
				}
			}
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}
	}

	/**
	 * Only the path decides the entry kind, tested in this order. A label path fetches the label
	 * and shows its name relative to its parent, a message path under a label fetches the message,
	 * "All Mail" and "Categories" are built without a request, and a direct All Mail child fetches
	 * the message. Any other path returns null.
	 */
	protected GmailMessageEntry getFileInfo(Object _cloudFileSetting, String _dName, boolean _cloudCache)
	{
		GmailMessageEntry msgEntry = null;
		String resourceId = this.getResourceId(_dName);

		if (GmailPaths.isLabelPath(_dName))
		{
			Label label = gmailService.getLabel(resourceId);
			String labelName = label.getName();
			String parentName = this.getParentName(labelName);
			labelName = StringUtil.removePrefix(labelName, parentName + "/");

			msgEntry = new GmailMessageEntry(label, labelName);
		}
		else if (GmailPaths.isMessagePath(_dName))
		{
			Message message = gmailService.getMessage(resourceId);
			msgEntry = new GmailMessageEntry(message, "GMAIL_MESSAGE_LINK");
		}
		else if (GmailPaths.isAllMail(_dName))
		{
			msgEntry = new GmailMessageEntry("All Mail", EntryKind.DIRECTORY, "All Mail", "GMAIL_ALL_MAIL");
		}
		else if (GmailPaths.isAllMailChild(_dName))
		{
			Message message = gmailService.getMessage(resourceId);
			msgEntry = message != null ? new GmailMessageEntry(message, "GMAIL_MESSAGE") : null;
		}
		else if (GmailPaths.isCategories(_dName))
		{
			msgEntry = new GmailMessageEntry("Categories", EntryKind.DIRECTORY, "Categories", "GMAIL_CATEGORIES");
		}

		return msgEntry;
	}

	@Override
	public InputStream getInputStream(String _parent, String _child)
	{
		try
		{
			InputStream is;
			// Only files directly under "All Mail" can be read; other parents and non-files fail.
			if (isFile(_parent, _child))
			{
				if (GmailPaths.isAllMail(_parent))
				{
					InputStream is1 = gmailService.downloadMessage(_child);

					try
					{
						// Decryption comes before field extraction so that the search for "raw"
						// runs on the plain response. The buffer holds 4 * 64 * 1024 = 262,144
						// bytes.
						if (isEncrypted())
						{
							is1 = new com.ixdaria.afc.io.CryptoInputStream(is1, keyStore);
							is1 = new TimedInputStream(is1, clock);
							is1 = new com.ixdaria.afc.io.BufferingInputStream(is1, 4 * 64 * 1024);
						}

						// keep only the value of the "raw" field
						is1 = new com.ixdaria.afc.io.FieldValueInputStream(is1, "\"raw\": \"".getBytes(StandardCharsets.UTF_8), (byte) 34);

						is = new com.ixdaria.afc.io.DecodingInputStream(is1, true, false);
						return is;
					}
					catch (Throwable t)
					{
						// Closes the download if building the chain fails, since no caller will
						// get it.
						IOUtils.closeQuietly(is1, null);

						String errMsg = "Failed to getInputStream of file:  ; Error: " + t;
						throw new CloudException(errMsg, t);
					}
				}
				else
				{
					throw new CloudException("Wrong sParent");
				}
			}
			else
			{
				String errMsg = "Target is not a file, sParent=" + _parent + ", sName=" + _child;
				throw new InvalidFileException(errMsg);
			}
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}
	}

	/**
	 * Category ids are placed under "Categories/". Any other id is appended to its ancestor path:
	 * an id "Label_3" under "Label_1/Label_2" gives "Label_1/Label_2/Label_3". An unknown id makes
	 * getParentLabelPath throw.
	 */
	public String getFullPath(String labelId)
	{
		String result;
		if (labelId.startsWith("CATEGORY_"))
		{
			result = "Categories/" + labelId;
		}
		else
		{
			String sParentLabelPath = getParentLabelPath(labelId);
			result = sParentLabelPath.isEmpty() ? labelId : sParentLabelPath + "/" + labelId;
		}

		return result;
	}

	@Override
	public OutputStream getOutputStream(String _sParent, String _sName)
	{
		throw new UnsupportedOperationException("[" + "GmailManager.getOutputStream(String sParent, String sName)" + "] " + "Not supported");
	}

	/*
	 * Create new Folder or directory
	 */
	@Override
	public boolean mkdirs(String _sDir)
	{
		throw new UnsupportedOperationException("[" + "GmailManager.mkdirs(String sDir)" + "] " + "Not supported");
	}

	@Override
	public boolean renameTo(String _sFileParent, String _sFileName, String _sDirParent, String _sDirName)
	{
		throw new UnsupportedOperationException("[" + "GmailManager.renameTo" + "] " + "Not supported");
	}

	@Override
	public boolean delete(FileSystemPath _path, String _sParent, String _sName, EntryKind _kind) throws CloudException
	{
		final boolean isFile = !_path.isFolder();
		final String logMethodName = "GmailManager.delete";
		final String logPrefix = "[GmailManager.delete] ";
		boolean rc = false;
		long start = timingEnabled ? System.nanoTime() : 0L;
		String path = registry.resolve(_sParent, _sName);
		if (debugLog)
		{
			System.out.println(logPrefix + path);
		}

		// start validate filename
		if (path == null || path.isEmpty() ||
				_sName == null || _sName.isEmpty() ||
				"All Mail".equals(_sName) ||
				"Categories".equals(_sName))
		{
			final String errMsg = "Invalid file name.";
			log(logMethodName, errMsg);
			throw new CloudException(logPrefix + errMsg);
		}

		// Refuses all-uppercase label paths and category paths.
		if (GmailPaths.isSystemLabel(path))
		{
			final String errMsg = "Cannot delete system label.";
			log(logMethodName, errMsg);
			throw new CloudException(logPrefix + errMsg);
		}

		try
		{
			// find entry
			GmailMessageEntry entry = (GmailMessageEntry) findEntry(path);
			if (entry == null)
			{
				log(logMethodName, "Target path does not exist [" + path + "]");
				return rc;
			}

			boolean inputIsFolder = entry.getKind().isDirectory();

			// attempt normal delete procedure first
			boolean bProceed = !isFile;
			// A file is first passed to deleteEntry. If that succeeds, rc is already true and
			// bProceed stays false, so the steps below are skipped.
			rc = isFile && deleteEntry(_path, _sParent, _sName, entry);

			if (!rc)
			{
				// specialized delete validation
				String labelId = inputIsFolder ? entry.getId() : null;

				// Only labels are checked; a label with child labels in the cache is refused.
				if (labelId != null && hasChildLabels(labelId))
				{
					final String errMsg = "Cannot delete a label with nested labels.";
					log(logMethodName, errMsg);
					throw new CloudException(logPrefix + errMsg);
				}

				// remove file from Gmail
				bProceed = removeFile(entry.getId(), path, inputIsFolder);

				if (bProceed)
				{
					if (labelId != null)
					{
						removeLabelFromCache(labelId);
					}
				}
			}

			if (bProceed)
			{
				try
				{
					// remove file from cloudCache
					cache.remove(_sParent, _sName);
					// rc becomes true only when the cache removal succeeds; a cache failure is
					// logged and false is returned.
					rc = true;
				}
				catch (CloudException l)
				{
					logError(logMethodName, "failed to remove: " + _sParent + _sName + " from cache", l);
				}
			}
		}
		catch (Throwable t)
		{
			// Any failure above, the nested-label refusal included, releases the path on the clock
			// and is rethrown with the prefix.
			clock.release(path);
			logError(logMethodName, "delete", t);

			throw new CloudException(logPrefix + t.getMessage(), t);
		}
		finally
		{
			if (timingEnabled)
			{
				long end = System.nanoTime();
				long milis = (end - start) / 1000000L;
				System.out.println(logPrefix + "Takes " + milis + "ms to complete.");
			}
		}
		return rc;
	}

	/**
	 * _cloudFileSetting carries the resource id, and _externalIdSet marks a label. A message
	 * reached through a label path keeps everything but that label: for "Label_5/abc" it loses
	 * only Label_5, while elsewhere, as under All Mail, the message is deleted.
	 */
	@Override
	protected boolean removeFile(Object _cloudFileSetting, String _dName, boolean _externalIdSet) throws CloudException
	{
		String resId = (String) _cloudFileSetting;

		if (_externalIdSet)
		{
			gmailService.deleteLabel(resId);
		}
		else
		{
			// a message listed under a label only loses that label
			boolean isMessageEntry = GmailPaths.isMessagePath(_dName);
			if (isMessageEntry)
			{
				String[] paths = StringUtil.split(_dName, "/");
				String pId = paths[paths.length - 2];
				gmailService.removeLabelFromMessage(pId, resId);
			}
			else
			{
				gmailService.deleteMessage(resId);
			}
		}

		return true;
	}

	@Override
	public FileSystemConfig getStore()
	{
		return account;
	}

	@Override
	protected boolean isDebugEnabled()
	{
		return debugMode;
	}

	@Override
	public boolean isAutoCreate()
	{
		return false;
	}

	/**
	 * Merges one change into the pending set. If nothing is pending for the message, the change is
	 * added. A pending CREATED followed by DELETED removes both. A pending UPDATED, or any
	 * incoming CREATED, replaces the pending entry and clears its cache. Other pairs, such as
	 * pending CREATED then UPDATED, leave the pending entry as it is.
	 */
	void applyMessageChange(Message _message, EntryState _state, CacheConfig _changes) throws SQLException
	{
		GmailMessageEntry msgEntry = new GmailMessageEntry(_message, "GMAIL_MESSAGE");
		msgEntry.setState(_state);

		GmailMessageEntry cached = (GmailMessageEntry) _changes.find(msgEntry);
		if (cached != null)
		{
			// find the cached msgEntry
			EntryState entryState = cached.getState();
			if (entryState == EntryState.CREATED && _state == EntryState.DELETED)
			{
				// created and deleted entries cancels out
				_changes.remove(msgEntry);
			}
			else if (entryState == EntryState.UPDATED || _state == EntryState.CREATED)
			{
				_changes.update(cached, msgEntry);
				cached.clearCache();
			}
		}
		else
		{
			_changes.add(msgEntry);
		}
	}

	/**
	 * Registers all changes from a cloud history starting with a given `history-id` for processing.
	 * Returns the `history-id` of the newest history entry that was processed.
	 * <p>
	 * Changes are added to cache config
	 *
	 * @param _changes       cache config to match changes
	 * @param _startHistoryId we need to input a start point where we will start looking for the change that has been made
	 * @return the ID of the latest change that has been processed
	 */
	public BigInteger syncHistory(CacheConfig _changes, BigInteger _startHistoryId)
	{
		try
		{
			BigInteger latestHistoryId;
			String nextPageToken = null;
			// Each page overwrites latestHistoryId, so the value from the last page is returned.
			do
			{
				ListHistoryResponse historyResp = gmailService.listHistory(nextPageToken, _startHistoryId);
				List<History> historyList = historyResp.getHistory();
				if (historyList != null)
				{
					// Within one record the order is added, deleted, labels added, labels removed;
					// both label cases count as UPDATED.
					for (History history : historyList)
					{
						// CREATED message case
						if (history.getMessagesAdded() != null)
						{
							for (HistoryMessageAdded message : history.getMessagesAdded())
							{
								applyMessageChange(message.getMessage(), EntryState.CREATED, _changes);
							}
						}

						// DELETED message case
						if (history.getMessagesDeleted() != null)
						{
							for (HistoryMessageDeleted message : history.getMessagesDeleted())
							{
								applyMessageChange(message.getMessage(), EntryState.DELETED, _changes);
							}
						}

						// ADDED NEW message Label case
						if (history.getLabelsAdded() != null)
						{
							for (HistoryLabelAdded labelsAdded : history.getLabelsAdded())
							{
								applyMessageChange(labelsAdded.getMessage(), EntryState.UPDATED, _changes);
							}
						}

						// REMOVED Label from Message
						if (history.getLabelsRemoved() != null )
						{
							for (HistoryLabelRemoved labelsRemoved : history.getLabelsRemoved())
							{
								applyMessageChange(labelsRemoved.getMessage(), EntryState.UPDATED, _changes);
							}
						}
					}
				}

				nextPageToken = historyResp.getNextPageToken();
				latestHistoryId = historyResp.getHistoryId();
			}
			while (nextPageToken != null);

			// preload new messages
			ChangeCursor changes = _changes.openChanges();
			try
			{
				MessageGetIterator it = new MessageGetIterator(this, changes);
				new MessageBatchCallback(this, it, 100, gmailService.getExecutor(), NullOperation.NULL_INSTANCE, _changes).execute();
			}
			catch (RuntimeException e)
			{
				// The batch callbacks wrap checked errors in RuntimeException; they are unwrapped
				// here so that callers get the original SQLException or CloudException.
				Throwable cause = e.getCause();
				if (cause instanceof SQLException)
				{
					throw (SQLException) cause;
				}
				else if (cause instanceof CloudException)
				{
					throw (CloudException) cause;
				}

				throw e;
			}
			finally
			{
				// The cursor is closed whether or not the fetch succeeds.
				changes.close();
			}

			return latestHistoryId;
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}
	}

	@Override
	protected CloudEntryCopy getItem(Object _context, String _sPath, boolean _file)
	{
		return getFileInfo(_context, _sPath, _file);
	}

	@Override
	protected CloudDirectory listPath(String _sPath, boolean _useCache, boolean isMinimized, boolean _mustCheckCache, boolean _checkFlags, String _markerPath, boolean _limitResponse, String _sMarkerPath, ListingOptions _listingOptions)
	{
		// Arguments are passed by position, and listDirectory uses only the first.
		return listDirectory(_sPath, _useCache, isMinimized, _mustCheckCache, _checkFlags, _markerPath, _limitResponse, _sMarkerPath, _listingOptions);
	}

	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T
	{
		throw (T) t;
	}
}
