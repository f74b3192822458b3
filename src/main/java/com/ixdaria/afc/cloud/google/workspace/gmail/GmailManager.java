/*
 * Exposes a Gmail mailbox to the cached cloud-storage layer as a file tree: labels are
 * directories, messages are files under "All Mail" or under the labels that tag them, and
 * "Categories" is a fixed directory. Label metadata is loaded lazily, once, into three maps
 * guarded by one read/write lock, and ensureLoaded must run before any lookup of them. Creating or
 * deleting a label updates both the remote service and these maps. Reads and deletes go through
 * GmailService, while uploads run on a background thread that reads from a pipe the caller writes
 * into. syncHistory folds Gmail history pages into a temporary table of changed messages.
 */
package com.ixdaria.afc.cloud.google.workspace.gmail;

import com.ixdaria.sharepoint.ChangeType2;
import com.ixdaria.afc.ExceptionFormatter;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudInputStream;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.CloudSettings;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.FileListOption;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.NotAFileException;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.cache.CloudCacheRetryController;
import com.ixdaria.cloud.GoogleApiUtil;
import com.ixdaria.afc.cloud.google.workspace.ResourceIdListener;
import com.ixdaria.afc.cloud.restclient.PipeReader;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.io.PipeBuffer;
import com.ixdaria.afc.io.Base64InputStream;
import com.ixdaria.afc.io.BufferedInput;
import com.ixdaria.afc.io.SubInputStream;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.io.ThrottledInputStream;
import com.ixdaria.afc.util.RuntimeContext;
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

import lombok.SneakyThrows;

import org.apache.commons.io.IOUtils;

public class GmailManager extends AbstractCachedCloudManager implements GmailLabels
{

	/**
	 * Evaluated once, when the class loads, from the global and the Gmail-specific debug flags;
	 * isDebugEnabled returns it and login passes that result into GmailService.
	 */
	private static final boolean loggingEnabled = IConstant.debug || IConstant.gwsGmailDebug;

	/**
	 * Retry-aware segment cache built in the constructor by createSegmentCache and handed to
	 * GmailService at login.
	 */
	private final CloudCacheRetryController cache;

	/**
	 * Connection settings; login reads the proxy configuration from it and getAccessInfo returns
	 * it.
	 */
	private final CloudSettings accessInfo;

	/**
	 * Guards the three label maps below: lookups take the read lock, while loadLabels, cacheLabel
	 * and removeCachedLabel take the write lock.
	 */
	private final ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock();

	private final Lock writeLock = rwLock.writeLock();

	private final Lock readLock = rwLock.readLock();

	/**
	 * Client wrapper assigned by login; it is package-visible and is also returned by
	 * getGmailService.
	 */
	GmailService gmailService;

	/**
	 * Labels grouped by parent label id, each inner map keyed by label id; top-level labels sit
	 * under the empty-string key.
	 */
	private HashMap<String, HashMap<String, Label>> labelsByParentId;

	/**
	 * Parent label id for each label id, with "" marking a top-level label; getParentLabelPath
	 * walks it upward.
	 */
	private HashMap<String, String> parentIdByLabelId;

	/**
	 * Full label name to label id, usable in both directions; loadLabels adds the entry "" -> ""
	 * so that the root resolves like a label.
	 */
	private BiMap<String, String> labelIdByName;

	public GmailManager(CloudSettings accessInfo, GoogleCredentials credentials, File tempDir, RuntimeContext context, CloudOptions options, ThrottleSetting throttleSetting, boolean cacheEnabled) throws CloudException
	{
		super(tempDir, context, options, throttleSetting, new EmptyCloudEntry(GmailManager.class.getSimpleName()));
		try
		{
			this.accessInfo = accessInfo;
			// Registers this manager as the store that the inherited path resolver consults.
			pathResolver.setStore(this);
			// The cache must exist before login, because login passes it into GmailService.
			cache = createSegmentCache(cacheEnabled);
			// Login makes a remote profile call, so bad credentials make construction fail here.
			String loginMsg = login(credentials);
			if (infoDebug)
				System.out.println(loginMsg);
			// Sets the file cache to one built with this manager in two roles and GmailAttribute
			// as its entry type.
			fileCache = new CloudCacheIterator(this, this, GmailAttribute.class, false);
		}
		catch (Throwable t)
		{
			// Releases whatever the partial construction set up before the failure is wrapped,
			// including when login threw.
			shutdown();
			throw new CloudException("Failed to create GmailManager. Error=" + ExceptionFormatter.format(t, true), t);
		}
	}

	public String login(GoogleCredentials credentials) throws CloudException
	{
		final String METHOD = "GmailManager.login";
		String LOG_PREFIX = "[" + METHOD + "]";
		try
		{
			// Builds the Gmail client from a proxy-aware HTTP transport, the shared JSON factory,
			// and a request initializer made from the credentials and the event dispatcher.
			Gmail service = new Gmail.Builder(GoogleApiUtil.createHttpTransport(accessInfo.getProxyConfig()), GoogleApiUtil.getJsonFactory(), GoogleApiUtil.createRequestInitializer(credentials, eventDispatcher)).setApplicationName(IConstant$Customizable.IXDARIA_APP_NAME.getValue(1)).build();
			gmailService = new GmailService(service, cache, tempStorage, isDebugEnabled(), eventDispatcher);
			// Fetching the profile is the first remote call, so it confirms that the credentials
			// work; the constructor prints the returned text only when infoDebug is set.
			return "Login successfully, Account ID: " + gmailService.getProfile2().getEmailAddress();
		}
		catch (Throwable t)
		{
			// Any failure, including one from the profile call, surfaces as a CloudException with
			// the cause attached.
			throw new CloudException(LOG_PREFIX + "Failed to login Google Gmail", t);
		}
	}

	protected GmailService getGmailService()
	{
		return this.gmailService;
	}

	public Collection<Label> getLabels(String parentId)
	{
		// Loads the label maps on first use; later calls only check that they are set.
		ensureLoaded();
		readLock.lock();
		try
		{
			// null means the root, and top-level labels are stored under the "" key.
			if(parentId == null)
				parentId = "";

			Map<String, Label> map = labelsByParentId.get(parentId);
			// A parent with no children, or an unknown id, yields an empty list rather than null.
			if(map == null)
				return new LinkedList<>();
			// A copy taken under the read lock, not a live view of the cached map.
			return new ArrayList<>(map.values());
		}
		finally
		{
			readLock.unlock();
		}
	}

	public List<GmailAttribute> listAttributes(String parentId)
	{
		Collection<Label> c = getLabels(parentId);
		List<GmailAttribute> l = new ArrayList<>(c.size());

		for(Label label : c)
		{
			String name = label.getName();
			// Label names are full slash paths, so the parent label's path is trimmed off with
			// GmailUtil.trimPath and the attribute is named relative to its parent directory.
			String parentPath = getLabelPath(name);
			String fullPath = GmailUtil.trimPath(name, parentPath);

			l.add(new GmailAttribute(label, fullPath));
		}
		return l;
	}

	private void ensureLoaded()
	{
		readLock.lock();
		try
		{
			// loadLabels sets all three maps together and resets all three on failure, so checking
			// all three detects a completed load.
			if(labelsByParentId != null && parentIdByLabelId != null && labelIdByName != null)
				return;
		}
		finally
		{
			readLock.unlock();
		}

		// The read lock is released before loading because a ReentrantReadWriteLock cannot upgrade
		// a held read lock to the write lock; loadLabels checks again under the write lock.
		loadLabels();
	}

	private void loadLabels()
	{
		writeLock.lock();
		try
		{
			// double check
			if (labelsByParentId != null && parentIdByLabelId != null && labelIdByName != null)
				return;

			// The maps are assigned before the remote listing. If listing fails, they are set back
			// to null, so a later ensureLoaded loads them again.
			labelsByParentId = new HashMap<>();
			parentIdByLabelId = new HashMap<>();
			labelIdByName = HashBiMap.create(new HashMap<>());

			List<Label> labels = new ArrayList<>();
			final GmailService gmailService = getGmailService();

			try
			{
				// Lists every label, then maps each one to a per-label get request so that full
				// label resources are fetched; LabelListCallback runs the requests and is given
				// the list to collect them into.
				Iterator labelListIter = gmailService.getAllLabels().stream().map((listLabel) -> gmailService.labelGetRequest(listLabel.getId())).iterator();
				new LabelListCallback(this, gmailService, labelListIter, labels).execute();
			}
			catch(IOException e)
			{
				// Resets all three maps so that the next ensureLoaded retries instead of seeing a
				// half-built cache; the checked IOException is rethrown unchecked.
				labelsByParentId = null;
				parentIdByLabelId = null;
				labelIdByName = null;
				throw new RuntimeException(e.getMessage(), e);
			}
			catch(RuntimeException e)
			{
				labelsByParentId = null;
				parentIdByLabelId = null;
				labelIdByName = null;
				throw e;
			}

			// The CHAT label and the labels in STAR_LABELS are left out of the maps, so they never
			// become directories; hasLabelId and hasLabelName accept STAR_LABELS separately.
			labels.removeIf(label -> "CHAT".equals(label.getId())
					|| STAR_LABELS.contains(label.getId()));

			for(Label label: labels)
				labelIdByName.put(label.getName(), label.getId());
			// Maps the empty root path to the empty id, so a top-level label's parent path ""
			// resolves to the parent id "".
			labelIdByName.put("", "");

			// Runs only after every name is in labelIdByName, because findParentPath looks up
			// candidate parents there. Example: Work (id L1) and Work/Projects (id L2) give
			// parentIdByLabelId {L1:"", L2:L1} and labelsByParentId {"":{L1}, L1:{L2}}.
			for(Label label: labels)
			{
				final String parentPath = findParentPath(label.getName());
				final String parentId = labelIdByName.get(parentPath);
				parentIdByLabelId.put(label.getId(), parentId);
				labelsByParentId.computeIfAbsent(parentId, (s) -> new HashMap<>()).put(label.getId(), label);
			}
		}
		finally
		{
			writeLock.unlock();
		}
	}

	/**
	 * Locking wrapper around findParentPath; it returns "" for a top-level label or when no prefix
	 * of the name is a known label.
	 */
	protected String getLabelPath(String name)
	{
		ensureLoaded();

		readLock.lock();
		try
		{
			return findParentPath(name);
		}
		finally
		{
			readLock.unlock();
		}
	}

	/**
	 * The caller must hold a lock, and the maps must be loaded, because labelIdByName is read
	 * directly.
	 */
	private String findParentPath(String name)
	{
		char[] chars = name.toCharArray();
		// Scans from the second-to-last character down to index 0; a leading or trailing slash
		// never ends a candidate. A cut is made after a '/' or just before one, trying the longest
		// prefix first. For "A/B/C" with "A/B" known, the first known prefix found is "A/B" and it
		// is returned; for "A/B" with "A" known, it is "A".
		for (int i = chars.length-2; i >= 0; i--)
		{
			if ((i > 0 && chars[i] == '/') || (chars[i+1] == '/' && i != chars.length-2))
			{
				// Both cuts are tried, so a prefix is looked up with and without its slash; for
				// "A/B" the candidates are "A/" and then "A".
				final String child = new String(chars, 0, i+1);
				if (labelIdByName.containsKey(child))
					return child;
			}
		}
		// Also reached for names of zero or one character, where the loop body never runs.
		return "";
	}

	public String toDisplayPath(String path, String fileName)
	{
		ensureLoaded();
		readLock.lock();
		try
		{
			String[] pathElements = StringUtil.split(path, "/");
			// For message paths the last element is the message id, and for a label path it is the
			// label id.
			String messageId = pathElements[pathElements.length - 1];
			if (GmailPathUtil.isAllMailChild(path))
			{
				// Example: a path ending in element abc, with fileName Hi, yields "All Mail/Hi
				// (ID=abc)".
				return "All Mail/" + fileName + " (ID=" + messageId + ")";
			}
			else if (GmailPathUtil.isKnownLabel(path))
			{
				// Maps the label id back to its full name through the inverse view; an id not in
				// the map gives null.
				return labelIdByName.inverse().get(messageId);
			}
			else if (GmailPathUtil.isNestedNonLabel(path))
			{
				// The second-to-last element is the id of the label holding the message, and its
				// name replaces that id in the display text.
				String labelId = pathElements[pathElements.length - 2];
				return labelIdByName.inverse().get(labelId) + "/" + fileName + " (ID=" + messageId + ")";
			}
			else
			{
				return path;
			}
		}
		finally
		{
			readLock.unlock();
		}
	}

	public boolean hasLabelId(String sLabelId)
	{
		// loadLabels leaves STAR_LABELS out of the maps, so they are accepted here before any
		// lookup.
		if(STAR_LABELS.contains(sLabelId))
			return true;

		ensureLoaded();
		readLock.lock();
		try
		{
			// Searches the values of the name-to-id map, so this matches label ids, including the
			// root id "".
			return labelIdByName.containsValue(sLabelId);
		}
		finally
		{
			readLock.unlock();
		}
	}

	private boolean hasLabelName(String sLabelName)
	{
		if(STAR_LABELS.contains(sLabelName))
			return true;

		ensureLoaded();
		readLock.lock();
		try
		{
			// The root name "" is present once loading is done, so an empty parent name counts as
			// existing.
			return labelIdByName.containsKey(sLabelName);
		}
		finally
		{
			readLock.unlock();
		}
	}

	private boolean hasChildLabels(String sLabelId)
	{
		ensureLoaded();
		readLock.lock();
		try
		{
			// null or "" denotes the root, which is reported as having children without a lookup.
			if(sLabelId == null || sLabelId.isEmpty())
				return true;

			// A label with no bucket, or with an empty bucket, has no child labels.
			HashMap<String, Label> set =	labelsByParentId.get(sLabelId);
			return set != null && !set.isEmpty();
		}
		finally
		{
			readLock.unlock();
		}
	}

	private String getParentLabelPath(String sLabelId)
	{
		// Labels in STAR_LABELS are treated as top-level without consulting the maps.
		if(STAR_LABELS.contains(sLabelId))
			return "";
		ensureLoaded();
		readLock.lock();
		try
		{
			// hasLabelId takes the read lock again, which the reentrant lock allows for the same
			// thread.
			if (!hasLabelId(sLabelId))
			{
				throw new CloudException("LabelId " + sLabelId + " does not exist");
			}

			StringBuilder hierarchy = new StringBuilder();
			String sParentId = sLabelId;
			// Walks up through the parent ids, prepending each, until it reaches the root id "" or
			// a missing entry. Example: L3 under L2 under top-level L1 builds "/L1/L2" and returns
			// "L1/L2"; the label's own id is not included.
			while ((sParentId = parentIdByLabelId.get(sParentId)) != null && !"".equals(sParentId))
			{
				hierarchy.insert(0, "/" + sParentId);
			}

			// Reaching null rather than "" means the chain left the map before it reached the
			// root, and that is raised as an error.
			if (sParentId == null)
				throw new RuntimeException("[GmailManager.getParentLabelPath] sParentId is null");

			// Top-level labels yield ""; otherwise the leading slash is dropped.
			if (hierarchy.length() == 0)
				return "";
			else
				return hierarchy.deleteCharAt(0).toString();
		}
		catch (CloudException ce)
		{
			// The checked CloudException from the existence check is wrapped in a
			// RuntimeException, so callers see an unchecked exception.
			throw new RuntimeException(ce);
		}
		finally
		{
			readLock.unlock();
		}
	}

	public String getLabelId(String name)
	{
		ensureLoaded();
		readLock.lock();
		try
		{
			// Exact full-name lookup: unknown names give null, and the name "" gives "".
			return labelIdByName.get(name);
		}
		finally
		{
			readLock.unlock();
		}
	}

	private void cacheLabel(Label label)
	{
		ensureLoaded();
		writeLock.lock();
		try
		{
			String labelId = label.getId();
			String labelName = label.getName();
			// The write lock is already held here; ReentrantReadWriteLock lets its holder also
			// take the read lock that getLabelPath acquires.
			String parentName = getLabelPath(labelName);
			// A top-level label has parent path "", which resolves to the parent id "" through the
			// root entry.
			String parentId = labelIdByName.get(parentName);

			labelIdByName.put(labelName, labelId);
			if (parentName.isEmpty())
			{
				// Top-level labels are also added straight into the root bucket, the one that
				// getLabels(null) reads.
				labelsByParentId.get("").put(labelId, label);
			}
			labelsByParentId.computeIfAbsent(labelId, s-> new HashMap<>()).put(labelId, label);
			// Records the parent so that getParentLabelPath can walk up from the new label.
			parentIdByLabelId.put(labelId, parentId);
		}
		finally
		{
			writeLock.unlock();
		}
	}

	private void removeCachedLabel(String labelId)
	{
		ensureLoaded();
		writeLock.lock();
		try
		{
			// The parent entry is removed first; its value tells which parent bucket holds the
			// label. Top-level labels have parent id "", the root bucket.
			String parentLabelId = parentIdByLabelId.remove(labelId);
			String labelName = null;

			if (parentLabelId != null)
			{
				HashMap<String, Label> m = labelsByParentId.get(parentLabelId);
				if (m != null)
				{
					// The removed label object supplies its name, which is the key to drop from
					// the name-to-id map.
					Label label = m.remove(labelId);
					labelName = label.getName();
				}
			}
			// Drops the label's own child bucket; delete refuses labels that have child labels
			// before it gets this far.
			labelsByParentId.remove(labelId);

			labelIdByName.remove(labelName);
		}
		finally
		{
			writeLock.unlock();
		}
	}

	@SneakyThrows
	protected GmailAttributeIterator listGmailFiles(String sPath, boolean isRootPathSearch, boolean isBuildFromCloudEntry, boolean isAddAll, boolean isAscending, String orderBy, boolean showDeleted, String httpMethodName, FileListOption listSetting)
	{
		if (infoDebug)
			System.out.println(ExceptionFormatter.withCaller(sPath + " (" + orderBy + ")"));

		// The flag is copied once, so the finally block decides about timing from the same value
		// that set the start time.
		boolean isPerformDebug = performDebug;
		long startNanoTime = isPerformDebug ? System.nanoTime() : 0L;
		try
		{
			// A construction failure is wrapped in a CloudException naming the path, and
			// @SneakyThrows lets that exception pass without a throws clause.
			return new GmailAttributeIterator(sPath, this);
		}
		catch (Throwable t)
		{
			String msg = "Failed to list path: " + sPath + ". Error: " + t;
			throw new CloudException(ExceptionFormatter.withCaller(msg), t);
		}
		finally
		{
			if (isPerformDebug)
				System.out.println("[" + ExceptionFormatter.getCallerName() + "] takes " + ((System.nanoTime() - startNanoTime) / 1000000) + "ms to complete.");
		}
	}

	protected GmailAttribute getAttribute(Object sParent, String sPath, boolean isPerformDebug)
	{
		// The base name of the path is the label or message id that the service is queried with.
		String resourceId = getBaseName(sPath);
		if (GmailPathUtil.isKnownLabel(sPath))
		{
			// Fetches the label from the service, then names the attribute relative to its parent
			// label, as listAttributes does.
			Label label = gmailService.getLabel(resourceId);
			String path = label.getName();
			String parentPath = getLabelPath(path);
			String fullPath = GmailUtil.trimPath(path, parentPath);
			return new GmailAttribute(label, fullPath);
		}
		else if (GmailPathUtil.isNestedNonLabel(sPath))
		{
			// A message shown under a label becomes a GMAIL_MESSAGE_LINK attribute, and a null
			// message yields no attribute.
			Message message = gmailService.getMessage(resourceId);
			if (message == null)
				return null;
			else
				return new GmailAttribute(message, "GMAIL_MESSAGE_LINK");
		}
		else if (GmailPathUtil.isAllMail(sPath))
		{
			// All Mail and Categories are fixed directories, built without any remote call.
			return new GmailAttribute("All Mail", FileSystemObjectType.DIRECTORY, "All Mail", "GMAIL_ALL_MAIL");
		}
		else if (GmailPathUtil.isAllMailChild(sPath))
		{
			Message message = gmailService.getMessage(resourceId);
			// Messages directly under All Mail are of kind GMAIL_MESSAGE, unlike the link kind
			// used under labels.
			return message != null ? new GmailAttribute(message, "GMAIL_MESSAGE") : null;
		}
		else if (GmailPathUtil.isCategoriesRoot(sPath))
		{
			return new GmailAttribute("Categories", FileSystemObjectType.DIRECTORY, "Categories", "GMAIL_CATEGORIES");
		}
		// A path that matches none of these shapes has no attribute.
		return null;
	}

	@Override
	@SneakyThrows
	public InputStream getInputStream(String sParentId, String sName)
	{
		// Directories are rejected at the start with NotAFileException.
		if (!isFile2(sParentId, sName))
			throw new NotAFileException("Target is not a file, sParent=" + sParentId + ", sName=" + sName);

		InputStream in;

		// Only messages under All Mail can be read; any other parent raises a CloudException.
		if ("All Mail".equals(sParentId))
		{
			in = gmailService.downloadMessage(sName);

			// Make sure the in.close() is called if any exception occurs
			try
			{
				// Wraps the stream from the inside out: if throttling is on, it is rate-limited,
				// wrapped with the event dispatcher and buffered in 262,144-byte chunks; then
				// SubInputStream is given the marker "raw": " and the quote byte as its bounds,
				// and Base64InputStream decodes what lies between them.
				if(isThrottleEnabled())
				{
					in = new ThrottledInputStream(in, storageOptions);
					in = new CloudInputStream(in, eventDispatcher);
					in = new BufferedInput(in, 262144);
				}
				in = new SubInputStream(in, "\"raw\": \"".getBytes(StandardCharsets.UTF_8), (byte)'"');
				in = new Base64InputStream(in, true, false);
			}
			catch (Throwable t)
			{
				// Closes the download so the stream is not left open when wrapping it fails.
				IOUtils.closeQuietly(in, null);
				String msg = "Failed to getInputStream of file:  ; Error: " + t;
				throw new CloudException(msg, t);
			}
		}
		else
		{
			throw new CloudException("Wrong sParent");
		}

		return in;
	}

	/**
	 * Method to send a message with content stream to Google
	 * @param message The message to be sent
	 * @param size The message content length
	 * @param sResourceId ResourceIdListener to return the newly created message id
	 * @param sThreadId ResourceIdListener to return the newly created message threadID
	 * @return outStream Output stream of the message.
	 */
	@SneakyThrows
	public OutputStream openMessageStream(Message message, long size, ResourceIdListener sResourceId, ResourceIdListener sThreadId)
	{
		final String METHOD = "GmailManager.getOutputStream";

		boolean isPerformDebug = performDebug;
		long startNanoTime = isPerformDebug ? System.nanoTime() : 0L;

		// Both checks run before any pipe or thread is created, so a bad call fails in the
		// caller's thread.
		if (message == null || message.getId() == null)
		{
			final String msg = "Message or message ID cannot be null.";
			logWarning(METHOD, msg);
			throw new CloudException(ExceptionFormatter.withMethod(METHOD, msg));
		}
		else if (size <= 0)
		{
			final String msg = "please input correct message content Length";
			logWarning(METHOD, msg);
			throw new CloudException(ExceptionFormatter.withMethod(METHOD, msg));
		}

		try
		{
			// Every label on the message must be known, or be in STAR_LABELS, before the upload
			// starts, so an unknown label fails the call rather than the background send.
			List<String> labelIds = message.getLabelIds();

			if(labelIds != null)
			{
				for (String labelId : labelIds)
				{
					if(!hasLabelId(labelId))
						throw new CloudException("LabelId " + labelId + " does not exist");
				}
			}
			// The caller writes the message bytes into this pipe buffer while the sender thread
			// reads its input side.
			PipeBuffer bos = new PipeBuffer(true);

			// Create a runnable and put sending message process into this runnable
			Runnable send = () -> {
				final String METHOD2 = "GmailManager.getOutputStream$Runnable.run()";
				PipeReader os = new PipeReader(bos.getInputStream());
				try
				{
					// Passes true for messages larger than 5 MiB (5,242,880 bytes); a
					// 6,000,000-byte message passes true, and a 1,000,000-byte one passes false.
					Message content = gmailService.insertMessage(os, message, size > 5 * 1024 * 1024);

					// The listeners receive the new ids only after the service has returned the
					// inserted message.
					sResourceId.doNewResourceId(content.getId());

					if (sThreadId != null)
					{
						sThreadId.doNewResourceId(content.getThreadId());
					}

					try
					{
						// Adds the new message to the cached All Mail listing; if that fails, the
						// whole listing is invalidated so it is read again rather than left stale.
						fileCache.addAttribute("All Mail", new GmailAttribute(content, "GMAIL_MESSAGE"));
					}
					catch (CloudException ce)
					{
						logError(METHOD2, "Invalidate: All Mail", ce);

						// invalidate the attributes on where the file is located at from cache
						fileCache.invalidate("All Mail");
					}

					if(labelIds != null)
					{
						for (String labelId : labelIds)
						{
							// STAR_LABELS have no label directory, so no link is cached for them.
							if (STAR_LABELS.contains(labelId))
								continue;

							// A label directory's cache path is its ancestor id chain followed by
							// its own id, such as L1/L2.
							String fullPath = getFullLabelPath(labelId);

							GmailAttribute attr = new GmailAttribute(content, "GMAIL_MESSAGE_LINK");

							try
							{
								fileCache.addAttribute(fullPath, attr);
							}
							catch (CloudException ce)
							{
								logError(METHOD2, "Invalidate: " + fullPath, ce);

								// invalidate the attributes on where the file is located at from cache
								fileCache.invalidate(fullPath);
							}
						}
					}
				}
				catch (Throwable t)
				{
					String msg = "Failed to get OutputStream of file: All Mail/" + message.getId();
					logError(METHOD2, msg, t);
					// The failure is stored on the pipe buffer, the only object this thread shares
					// with the caller.
					bos.setError(new IOException(msg + ". Reason=" + t.getMessage(), t));
				}
				finally
				{
					try
					{
						// Runs on every outcome so the reader side is finished; a failure there is
						// also stored on the pipe.
						os.finish();
					}
					catch (IOException e)
					{
						bos.setError(e);
					}
					catch (Throwable t)
					{
						bos.setError(new IOException(t.getMessage(), t));
					}
				}
			};

			// Use a separated thread so that the caller won't wait for the message sending to finish
			new Thread(send, "GmailManager.getOutputStream: All Mail/" + message.getId()).start();
			// Returned as soon as the thread starts, and the upload proceeds as the caller writes.
			return bos;
		}
		catch (Throwable t)
		{
			throw new CloudException(t.getMessage(), t);
		}
		finally
		{
			if(isPerformDebug)
			{
				long nanoSec = System.nanoTime() - startNanoTime;
				System.out.println(ExceptionFormatter.withMethod(METHOD, "Takes " + nanoSec / 1000000 + "ms to complete."));
			}
		}
	}

	public String getFullLabelPath(String labelId){
		// Category labels sit under the fixed Categories directory rather than in the label tree.
		if (labelId.startsWith("CATEGORY_"))
		{
			return "Categories/" + labelId;
		}
		else
		{
			// getParentLabelPath throws an unchecked exception for unknown ids.
			String labelParentName = getParentLabelPath(labelId);
			if (labelParentName.isEmpty())
			{
				return labelId;
			}
			else
			{
				return labelParentName + "/" + labelId;
			}
		}
	}

	@Override
	public OutputStream getOutputStream(String sParent, String sName)
	{
		throw new UnsupportedOperationException("[GmailManager.getOutputStream(String sParent, String sName)] Not supported");
	}

	@SneakyThrows
	public String createLabel(Label label)
	{
		final String METHOD = "GmailManager.mkdirs";
		String LOG_PREFIX = "[" + METHOD + "] ";

		if (infoDebug)
			System.out.println(LOG_PREFIX + label.getId());
		boolean isPerformDebug = performDebug;
		long startNanoTime = isPerformDebug ? System.nanoTime() : 0L;

		try
		{
			String labelName = label.getName();
			String labelId = label.getId();
			// The parent path is the longest prefix of the name that is already a label, or "" for
			// a top-level label.
			String parentLabelName = getLabelPath(labelName);

			// System and star labels are matched on the upper-cased id and returned as they are,
			// with no remote call.
			String labelUpperId = labelId.toUpperCase();
			if (SYSTEM_LABELS.contains(labelUpperId) || STAR_LABELS.contains(labelUpperId))
				return labelId;

			if (parentLabelName == null)
				parentLabelName = "";

			// The root name "" counts as present, so top-level labels pass this check.
			if(!hasLabelName(parentLabelName))
				throw new CloudException("parentLabel of: "+label.getId()+" does not exist");

			if (hasLabelName(labelName)) // if label exists on cloud do not add again and return id
			{
				return getLabelId(labelName); // do nothing, exists on cloud
			}

			try
			{
				// Only names not yet in the map reach the service.
				final Label createdLabel = gmailService.createLabel(label);
				final String id = createdLabel.getId();

				// update the local cache
				cacheLabel(createdLabel);

				// the path to add the newly created label
				final String fileNamePath = getParentLabelPath(id);

				// the label name relative to its parent
				final String relName = GmailUtil.trimPath(labelName, parentLabelName);

				GmailAttribute newAttr = new GmailAttribute(label, relName);

				try
				{
					// Adds the label directory to the cached listing at its parent's id path; if
					// that fails, the listing is invalidated instead.
					fileCache.addAttribute(fileNamePath, newAttr);
				}
				catch (CloudException ce)
				{
					logError(METHOD, "Invalidate: " + fileNamePath, ce);
					// invalidate the attributes on where the file is located at from cache
					fileCache.invalidate(fileNamePath);
				}

				return id;
			}
			catch (Throwable t)
			{
				throw new CloudException(LOG_PREFIX + "Failed to create label" + labelId, t);
			}
		}
		catch (Throwable t)
		{
			throw new CloudException(t.getMessage(), t);
		}
		finally
		{
			if(isPerformDebug)
			{
				long nanoSec = System.nanoTime() - startNanoTime;
				System.out.println(LOG_PREFIX + "Takes " + nanoSec / 1000000 + "ms to complete.");
			}
		}
	}

	@Override
	public boolean mkdirs(String sDir)
	{
		throw new UnsupportedOperationException("[GmailManager.mkdirs(String sDir)] Not supported");
	}

	@Override
	public boolean renameTo(String sParentSrc, String sNameSrc, String sParentTag, String sNameTag)
	{
		throw new UnsupportedOperationException("[GmailManager.renameTo] Not supported");
	}

	@Override
	@SneakyThrows
	public boolean delete(RecycleBin$Option option, String sParent, String sName, FileSystemObjectType type)
	{
		boolean isPermanent = option.isPermanentDelete();
		final String METHOD = "GmailManager.delete";
		String LOG_PREFIX = "[" + METHOD + "] ";
		boolean isPerformDebug = performDebug;
		long startNanoTime = isPerformDebug ? System.nanoTime() : 0L;

		// Joins parent and name into one path; the checks below reject an empty result, the fixed
		// All Mail and Categories directories, and system labels before any remote call.
		String path = pathResolver.validate(sParent, sName);
		if (infoDebug)
			System.out.println(LOG_PREFIX + path);

		if (path == null || path.isEmpty() || sName == null || sName.isEmpty())
		{
			String msg = "Invalid file name.";
			logWarning(METHOD, msg);
			throw new CloudException(LOG_PREFIX + msg);
		}
		if ("All Mail".equals(sName) || "Categories".equals(sName))
		{
			String msg = "Invalid file name.";
			logWarning(METHOD, msg);
			throw new CloudException(LOG_PREFIX + msg);
		}
		if (GmailPathUtil.isSystemLabel(path))
		{
			String msg = "Cannot delete system label.";
			logWarning(METHOD, msg);
			throw new CloudException(LOG_PREFIX + msg);
		}

		try
		{
			// Looked up through the cache layer; a missing target makes the method return false
			// rather than throw.
			GmailAttribute attr = (GmailAttribute)getFileAttributeByPath(path);

			if(attr == null)
			{
				logWarning(METHOD, "Target path does not exist [" + path + "]");
				return false;
			}

			boolean isDir = attr.getFileSystemObjectType().isDir();

			// A non-permanent delete tries the recycle bin first, and falls through to a real
			// delete only when that returns false.
			if (!isPermanent && moveToRecycleBin(option, sParent, sName, attr))
				return true;

			// For a directory the attribute name is the label id, which is used both for the child
			// check and for cleaning up the maps.
			String labelId = isDir ? attr.getName() : null;

			// nested path
			if(labelId != null && hasChildLabels(labelId))
			{
				// A label is refused while it has children in the cached tree.
				String msg = "Cannot delete a label with nested labels.";
				logWarning(METHOD, msg);
				throw new CloudException(LOG_PREFIX + msg);
			}

			// The attribute name is the resource id: a label id for a directory, a message id
			// otherwise.
			if (deleteDirectFromCloud(attr.getName(), path, isDir))
			{
				if(labelId != null)
				{
					// Map entries are dropped only after the remote delete has reported success.
					removeCachedLabel(labelId);
				}

				try
				{
					// Returns false if the cached listing cannot be updated, even though the
					// remote delete has already taken effect.
					fileCache.removeAttribute(sParent, sName);
					return true;
				}
				catch (CloudException ce)
				{
					logError(METHOD, "failed to remove: " + sParent + sName + " from cache", ce);
					return false;
				}
			}
			else
			{
				return false;
			}
		}
		catch (Throwable t)
		{
			// Each failure in the steps above is reported to the event dispatcher for the path
			// before being rethrown.
			eventDispatcher.reportFailure(path);
			logError(METHOD, "delete", t);
			throw new CloudException(LOG_PREFIX + t.getMessage(), t);
		}
		finally
		{
			if (isPerformDebug)
			{
				long nanoSec = System.nanoTime() - startNanoTime;
				System.out.println(LOG_PREFIX + "Takes " + nanoSec / 1000000 + "ms to complete.");
			}
		}
	}

	@Override
	protected boolean deleteDirectFromCloud(Object sParent, String sPath, boolean isDir)
	{
		// sParent carries the resource id here, not a parent path.
		String resourceId = (String)sParent;
		if (isDir)
		{
			// Directories are labels, so the label itself is deleted.
			gmailService.deleteLabel(resourceId);
			return true;
		}
		else
		{
			if (GmailPathUtil.isNestedNonLabel(sPath))
			{
				String[] elements = StringUtil.split(sPath, "/");
				// A message under a label only has that label removed; deleteMessage is used only
				// for messages outside a label folder.
				String labelId = elements[elements.length - 2];
				// if path is in label folder messageId interpreted as sParent
				gmailService.removeLabelFromMessage(labelId, resourceId);
				return true;
			}
			else
			{
				gmailService.deleteMessage(resourceId);
				return true;
			}
		}
	}

	@Override
	public IAccessInfo getAccessInfo()
	{
		return accessInfo;
	}

	@Override
	protected boolean isDebugEnabled()
	{
		return loggingEnabled;
	}

	@Override
	public boolean isResumable()
	{
		return false;
	}

	private void applyMessageChange(Message message, ChangeType2 changeType, TemporaryTable<GmailAttribute> ttMsg)
	{
		// Folds one history event into the table, keeping one row per message with a net change
		// type.
		GmailAttribute attr = new GmailAttribute(message, "GMAIL_MESSAGE");
		attr.setChangeType(changeType);

		GmailAttribute prevAttr = ttMsg.find(attr);
		if(prevAttr != null)
		{
			ChangeType2 prevType = prevAttr.getChangeType();
			// A message that is created and then deleted within the synced range cancels out, and
			// its row is removed.
			if(prevType == ChangeType2.CREATED && changeType == ChangeType2.DELETED)
				ttMsg.delete(attr);
			else
			{
				// Otherwise the row is replaced only when it was UPDATED or the new event is
				// CREATED: CREATED then UPDATED keeps CREATED, UPDATED then DELETED becomes
				// DELETED, and DELETED then UPDATED stays DELETED.
				if(prevType == ChangeType2.UPDATED || changeType == ChangeType2.CREATED)
				{
					ttMsg.update(prevAttr, attr);
					prevAttr.invalidateNonColumns();
				}
			}
		}
		else
		{
			ttMsg.insert(attr);
		}
	}

	@SneakyThrows
	public BigInteger syncHistory(TemporaryTable<GmailAttribute> ttMsg, BigInteger startId)
	{
		String nextPageToken = null;
		BigInteger nextHistoryID;

		do
		{
			// Pages through the history from startId, starting with a null page token and then
			// passing the token from the previous page.
			ListHistoryResponse response = gmailService.listHistory(nextPageToken, startId);
			// A null response stops the sync and makes it return null in place of a history id.
			if(response == null)
				return null;

			List<History> history = response.getHistory();
			if (history != null)
			{
				for (History record : history)
				{
					// Within each record, added messages become CREATED, deleted ones DELETED, and
					// label additions or removals UPDATED, applied in that order.
					if (record.getMessagesAdded() != null)
					{
						for (HistoryMessageAdded object : record.getMessagesAdded())
							applyMessageChange(object.getMessage(), ChangeType2.CREATED, ttMsg);
					}
					if (record.getMessagesDeleted() != null)
					{
						for (HistoryMessageDeleted object : record.getMessagesDeleted())
							applyMessageChange(object.getMessage(), ChangeType2.DELETED, ttMsg);
					}
					if (record.getLabelsAdded() != null)
					{
						for (HistoryLabelAdded object : record.getLabelsAdded())
							applyMessageChange(object.getMessage(), ChangeType2.UPDATED, ttMsg);
					}
					if (record.getLabelsRemoved() != null)
					{
						for (HistoryLabelRemoved object : record.getLabelsRemoved())
							applyMessageChange(object.getMessage(), ChangeType2.UPDATED, ttMsg);
					}
				}
			}

			nextPageToken = response.getNextPageToken();
			// The history id of the last page fetched is the value the method returns.
			nextHistoryID = response.getHistoryId();

		} while(nextPageToken != null);

		// Once all pages are in, ChangedMessageIterator walks the table rows and shares
		// idThreadMap with the DClosure5 batch, which also receives the table.
		RowIterator iter = ttMsg.openIterator();
		try
		{
			HashMap idThreadMap = new HashMap<>();
			ChangedMessageIterator idListIter = new ChangedMessageIterator(this, iter, idThreadMap);
			new DClosure5(this, gmailService, idListIter, idThreadMap, ttMsg).execute();
		}
		catch(RuntimeException re)
		{
			// An SQLException wrapped in a RuntimeException is unwrapped so the caller sees it
			// directly; @SneakyThrows lets that checked exception pass.
			Throwable cause = re.getCause();
			if(cause instanceof SQLException)
				throw (SQLException)cause;
			throw re;
		}
		finally
		{
			// The row iterator is closed on every path, whether the batch succeeds or fails.
			iter.close();
		}

		return nextHistoryID;
	}

	public Iterator<String> iterateLabelIds()
	{
		return new ThreadIdIterator(this);
	}

	public Message updateMessage(Message message)
	{
		// Delegates to the service's sendMessage and returns the message the service gives back.
		return gmailService.sendMessage(message);
	}

	@Override
	protected CloudCacheRetryController createSegmentCache(boolean cacheEnabled)
	{
		// Caching is on only when the base class has not disabled it and the caller asked for it.
		return new CloudCacheRetryController(this, eventDispatcher, !isCacheDisabled() && cacheEnabled);
	}

	@Override
	protected FileAttribute getFileAttributeById(Object fileId, String path, boolean isPerformDebug)
	{
		return getAttribute(fileId, path, isPerformDebug);
	}

	@Override
	protected FileAttributeIterator newIterator(String sPath, boolean isRootPathSearch, boolean isBuildFromCloudEntry, boolean isAddAll, boolean isAscending, String orderBy, boolean showDeleted, String httpMethodName, FileListOption listSetting)
	{
		// Listing is delegated to listGmailFiles, which builds a GmailAttributeIterator for the
		// path.
		return listGmailFiles(sPath, isRootPathSearch, isBuildFromCloudEntry, isAddAll, isAscending, orderBy, showDeleted, httpMethodName, listSetting);
	}
}
