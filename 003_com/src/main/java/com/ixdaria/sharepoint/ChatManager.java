/*
 * Connects the caching file layer to one Google Chat space. The constructor builds a HangoutsChat
 * service over a transport made from the connection settings and wraps it in a ChatApiClient with
 * retrying file operations. It then installs the attribute cache, selects the space and, unless
 * the instance is a ChatEntryVisitor, creates the shared-contents table that ChatDirectory fills
 * and lists. Listing returns a new ChatDirectory and reading works only for shared media entries;
 * writing, deleting, renaming, creating folders and single-attribute lookups all throw.
 * shutdownInternal drops the shared-contents table before the superclass shutdown.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.CloudSettings;
import com.ixdaria.cloud.ServiceCloud;
import com.ixdaria.afc.cloud.IAccessInfo;

import com.google.api.client.http.HttpTransport;
import com.google.api.services.chat.v1.HangoutsChat;
import com.google.auth.oauth2.GoogleCredentials;

import com.ixdaria.afc.io.BlockBufferedInputStream;
import com.ixdaria.afc.io.MonitoredInputStream;
import com.ixdaria.afc.io.OsType;
import com.ixdaria.afc.util.LogPrefixProvider;
import com.ixdaria.afc.util.NameFilter;

import lombok.SneakyThrows;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;
import java.text.MessageFormat;

public class ChatManager extends ServiceCloud implements ChatsProvider {

	/**
	 * Debug output is on when either CloudConfig2 flag is set; the value is fixed when the class
	 * loads.
	 */
	private final static boolean debugEnabled4 = CloudConfig2.debug5 || CloudConfig2.gwsChatDebug;

	private final String spaceId;
	protected final ChatApiClient chatApi;
	private final HttpTransport httpTransport;
	private final CloudSettings appConfig;
	private final GoogleCredentials credentials;
	private final CloudSession2 stateStore;
	private TemporaryTable sharedContents = null;

	public ChatManager(CloudSettings appConfig, File configFolder, NameFilter nameFilter, ProgressListener2 progressListener,
			OsType osType, boolean isCloudBackedUp, GoogleCredentials credentials, String spaceId, CloudSession2 stateStore)
			throws CacheException {
		super(configFolder, nameFilter, progressListener, osType, new NamedLogger(ChatManager.class.getSimpleName()));
		this.pathResolver.attach(this);
		this.spaceId = spaceId;
		this.appConfig = appConfig;
		this.credentials = credentials;
		// Created outside the try, so a transport failure propagates without the shutdown call
		// below.
		this.httpTransport = CloudFactory.createTransport(appConfig.getConnectionSettings());
		this.stateStore = stateStore;
		// Any failure from here on, errors included, runs shutdown() and is rethrown as a
		// CacheException that carries the formatted cause.
		try {
			HangoutsChat service = new HangoutsChat.Builder(httpTransport, CloudFactory.getJsonFactory(),
					CloudFactory.createRequestInitializer(credentials)).setApplicationName(AppConstants2.IXDARIA_APP_NAME.getValue(1)).build();
			this.chatApi = new ChatApiClient(service, getCloudFileOperations(isCloudBackedUp), debugEnabled4,
					progressListener);
			/* Configure cache settings */
			this.cache = new ChatAttributeCache(this, this, ChatAttribute.class, false);
			this.isImmutableEnabled();
			if (!(this instanceof ChatEntryVisitor)) {
				// A ChatEntryVisitor fills its directories itself and gets no shared-contents
				// table, so getSharedContents throws for it.
				this.sharedContents = this.localStorage.createTable(SharedContent.class);
			}
		} catch (Throwable t) {
			shutdown();
			throw new CacheException("Failed to create ChatManager. Error=" + ErrorFormatter.format(t, true), t);
		}
	}

	/**
	 * Selects the space on the client only for a non-null, non-empty id; otherwise the client
	 * stays as built.
	 */
	protected void isImmutableEnabled() {
		if (spaceId != null && !spaceId.isEmpty()) {
			chatApi.selectSpace(spaceId);
		}
	}

	@SneakyThrows
	protected ChatDirectory listDirectFromCloud(final String sPath, boolean bGzip, boolean bEncrypt,
			boolean isAddPath2FileAttr, boolean isRecursive, final String startIgnoringDir, final boolean bCache,
			final String startPageToken, final ListOptions listOption) {
		final String METHOD = "[ChatManager.listDirectFromCloud] ";
		if (isDebug()) {
			System.out.println(MessageFormat.format("{0}" + METHOD
					+ "sPath=''{1}'' bGzip=''{2}'' bEncrypt=''{3}''",
					LogPrefixProvider.getPrefix(), sPath, bGzip, bEncrypt));
		}

		if (cloudInfo)
			System.out.println(METHOD + sPath);
		// Timing starts only when performDebug is set, and the finally prints whole milliseconds:
		// 2,750,000 ns becomes 2 ms by integer division.
		long nDuration = performDebug ? System.nanoTime() : 0;
		try {
			return new ChatDirectory(sPath, this, startPageToken);
		} catch (Throwable t) {
			String error = "Failed to list path: " + sPath + ". Reason: " + t.getMessage();
			logError(METHOD, error);
			throw new CacheException(METHOD + error, t);
		} finally {
			if (performDebug) {
				nDuration = System.nanoTime() - nDuration;
				System.out.println(METHOD + "takes " + (nDuration / 1000000) + "ms to complete.");
			}
		}
	}

	/**
	 * Always throws, so getFileAttributeFromCloud never returns an attribute for this service.
	 */
	protected ChatAttribute getAttributesFromCloud(Object obj, String sPath, boolean bGzip) throws NotSupportedException {
		throw new NotSupportedException("[ChatManager._getFileAttributeDirectFromCloud] Not supported for Chat service!");
	}

	@Override
	public IAccessInfo getWrapper() {
		return this.appConfig;
	}

	@Override
	public boolean delete(DeleteOptions deleteOption, String sPath, String sName, FileType2 eType) {
		throw new UnsupportedOperationException("[ChatManager.delete] Operation not supported");
	}

	@Override
	protected boolean deleteDirectFromCloud(Object obj, String sRelPath, boolean isDir) {
		throw new UnsupportedOperationException("[ChatManager._deleteDirectFromCloud] Operation not supported");
	}

	@Override
	protected boolean isDebug() {
		return debugEnabled4;
	}

	@Override
	public boolean isParallel() {
		return false;
	}

	@Override
	public InputStream getInputStream(String sParent, String sName) throws CacheException {
		String sAbsPath = pathResolver.resolve(sParent, sName);
		InputStream is;
		try {
			ChatAttribute chatAtt = null;

			FileAttribute object = getNodeInfo(sAbsPath);
			if (object instanceof ChatAttribute)
				chatAtt = (ChatAttribute) object;

			// Only entries typed CHAT_SHARED_MEDIA can be read; a missing path, a non-Chat
			// attribute or any other type is refused. The refusal is thrown inside the try, so the
			// catch below wraps it a second time with the absolute path.
			if (chatAtt == null || !"CHAT_SHARED_MEDIA".equals(chatAtt.getEntryType())) {
				throw new CacheException(
						"[ChatManager.getInputStream] Target is not a file, sParent=" + sParent + ", sName=" + sName);
			}

			is = chatApi.download(chatAtt.getPath());
			// For backed-up clouds the download is layered as the monitor, then progress logging,
			// then a 262144-byte (256 KiB) block buffer on the outside.
			if (isCloudBackedUp()) {
				// Decorate the input so that I/O can be monitored.
				is = new MonitoredInputStream(is, progressMonitor);
				is = new ProgressInputStream(is, logger);
				is = new BlockBufferedInputStream(is, 262144);
			}
		} catch (Throwable t) {
			String sMsg = "Failed to getInputStream of file: " + sAbsPath + ", (" + t.getClass().getSimpleName() + ": "
					+ t.getMessage() + ")";
			sMsg = "[ChatManager.getInputStream]" + sMsg;
			throw new CacheException(sMsg, t);
		}
		return is;
	}

	@Override
	public OutputStream getOutputStream(String sParent, String sName) {
		throw new UnsupportedOperationException("[ChatManager.getOutputStream] Operation not supported");
	}

	@Override
	public boolean mkdirs(String sRelPath) {
		throw new UnsupportedOperationException("[ChatManager.mkdirs] Operation not supported");
	}

	@Override
	public boolean renameTo(String sOldParent, String sOldName, String sNewParent, String sNewName) {
		throw new UnsupportedOperationException("[ChatManager.renameTo] Operation not supported");
	}

	public ChatApiClient getChatApi() {
		return chatApi;
	}

	public String getSpaceId() {
		return spaceId;
	}

	public CloudSession2 getStateStore() {
		return stateStore;
	}

	/**
	 * Throws IllegalStateException when no table exists, which holds for a ChatEntryVisitor and
	 * after shutdownInternal has dropped it.
	 */
	protected TemporaryTable getSharedContents() {
		if (sharedContents != null) {
			return sharedContents;
		}
		throw new IllegalStateException("[ChatManager.getSharedContentsTbl] tblSharedContents is null");
	}
	
	@Override
	protected void shutdownInternal() {
		// If drop fails, only a warning is logged and the field keeps its reference; the
		// superclass shutdown runs either way.
		try {
			if (sharedContents != null) {
				sharedContents.drop();
			}
			sharedContents = null;
		} catch (SQLException e) {
			logger.warn("[ChatManager.shutdownImpl] Failed to drop tblSharedContents table. Cause=" + e);
		}

		super.shutdownInternal();
	}
	
	@Override
	protected CachedCloudRetryController getCloudFileOperations(boolean bCloudBackedUp) {
		// Retries are on only when they are not disabled and the cloud is backed up.
		return new CachedCloudRetryController(this, logger, !this.isRetryDisabled() && bCloudBackedUp);
	}

	@Override
	protected FileAttribute getFileAttributeFromCloud(Object obj, String sAbsPath, boolean bGzip)
			throws NotSupportedException {
		return getAttributesFromCloud(obj, sAbsPath, bGzip);
	}

	@SuppressWarnings("rawtypes")
	@Override
	protected AbstractFileIterator createFileList(String sDirPath, boolean bGzip, boolean bEncrypt,
			boolean isAddPath2FileAttr, boolean isRecursive, String startIgnoringDir, boolean isDebug,
			String startPageToken, ListOptions listOption) {
		return listDirectFromCloud(sDirPath, bGzip, bEncrypt, isAddPath2FileAttr, isRecursive, startIgnoringDir,
				isDebug, startPageToken, listOption);
	}
}
