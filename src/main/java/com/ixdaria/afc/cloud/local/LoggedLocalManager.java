/*
 * Keeps the local disk manager's file writes but hands availability, deletes, tree deletes,
 * renames and existence checks to an ObsManagerImpl store. Each output stream from the three open
 * methods is wrapped in a LoggedOutputStream, which reports the completed write to the store when
 * it closes. pendingPaths is shared with those streams: a key put there by markPending makes the
 * next close of a matching stream skip the log entry. mirrorUp and uploadDir do nothing for
 * external ids ending in "logs".
 */
package com.ixdaria.afc.cloud.local;

import lombok.SneakyThrows;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.PathFilter;
import com.ixdaria.afc.cloud.obs.ObsManagerImpl;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.util.UtilException;
import com.renronor.exchange.ExchangeException;
import com.renronor.share.ServiceException;

import com.ixdaria.afc.cloud.AccessInfo;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.util.RuntimeContext;

import java.io.File;
import java.io.OutputStream;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.zip.CRC32;

public class LoggedLocalManager extends LocalDiskManager implements IConstant
{
	/**
	 * Store that receives the delegated operations and the change log.
	 */
	ObsManagerImpl store;
	/**
	 * Keys whose next stream close should not be logged; concurrent, since streams close on other
	 * threads than the one calling markPending.
	 */
	ConcurrentSkipListSet<String> pendingPaths;

	/** A local disk manager whose writes are logged to the given OBS store. */
	public LoggedLocalManager(AccessInfo accessInfo, File root, RuntimeContext runtimeContext, CloudOptions config, ThrottleSetting throttle, ObsManagerImpl store)
	{
		super(accessInfo, root, runtimeContext, config, throttle);
		this.store = store;
		this.pendingPaths = new ConcurrentSkipListSet<String>();
	}

    @Override
    public boolean isAvailable() {
        return store.isAvailable();
    }

    @Override
	public boolean delete(RecycleBin$Option option, String key, String externalId, FileSystemObjectType type) {
		option.prepare();
		return store.delete(option, key, externalId, type);
	}

    @Override
    protected boolean deleteDirectFromCloud(Object o, String key, boolean override) throws CloudException, RestClientException, UtilException, ExchangeException, ServiceException {
        return store.saveObject(o, key, override);
    }

    /**
     * The same recycle bin is given to the local side and to the store, so both apply one
     * retention setting.
     */
    @Override
    public void setRetentionControl(RecycleBin recycleBin)
    {
        super.setRetentionControl(recycleBin);
        store.setRetentionControl(recycleBin);
    }

	/**
	 * The stream from the local manager does the writing; the wrapper only counts bytes and logs
	 * on close.
	 */
	@Override
	public OutputStream getRandomAccessOutputStream(String key, String externalId, long length) throws CloudException
	{
		OutputStream os = super.getRandomAccessOutputStream(key, externalId, length);
		return new LoggedOutputStream(this, os, key, externalId);
	}

	@Override
    public OutputStream openOutputStreamWithChecksum(String key, String externalId, long length, boolean startAfterContinue, boolean preservePermission, boolean preserveOwner, boolean preserveTimestamps, int contentEncoding, boolean skipMd5, CRC32 checksum) throws CloudException
    {
        OutputStream os = super.openOutputStreamWithChecksum(key, externalId, length, startAfterContinue,
				                                             preservePermission, preserveOwner, preserveTimestamps, contentEncoding, skipMd5, checksum);
        return new LoggedOutputStream(this, os, key, externalId);
    }

	@Override
	public OutputStream openOutputStreamWithChecksumUnbuffered(String key, String externalId, long length, boolean startAfterContinue, boolean preservePermission, boolean preserveOwner, boolean preserveTimestamps, int contentEncoding, boolean skipMd5, CRC32 checksum) throws CloudException
	{
		OutputStream os = super.openOutputStreamWithChecksumUnbuffered(key, externalId, length, startAfterContinue,
				preservePermission, preserveOwner, preserveTimestamps, contentEncoding, skipMd5, checksum);
		return new LoggedOutputStream(this, os, key, externalId);
	}

	/**
	 * SneakyThrows lets checked exceptions from store.exists escape even though this signature
	 * declares none.
	 */
	@Override
	@SneakyThrows
	public boolean exists(String externalId) {
		return store.exists(externalId);
	}

	@Override
	public boolean renameTo(String srcKey, String srcExternalId, String destKey, String destExternalId) throws CloudException
	{
		return store.move(srcKey, srcExternalId, destKey, destExternalId);
	}

	@Override
	public long deleteTree(RecycleBin$Option option, String key, boolean possibleFolder) {
		return store.deleteTree(option, key, possibleFolder);
	}

	/**
	 * The suffix test matches any id ending in "logs", so both "app/logs" and "catalogs" return 0
	 * without calling the local implementation.
	 */
	@Override
	public long mirrorUp(String key, String externalId, boolean isFolder, boolean isAdmin, boolean isDestination, boolean isTemp) throws CloudException, InterruptedException
	{
		if(externalId.endsWith("logs"))
		{
			// don't delete out logs;
			return 0;
		}
		return super.mirrorUp(key, externalId, isFolder, isAdmin, isDestination, isTemp);
	}

	@Override
	public long uploadDir(PathFilter filter, String key, String externalId, boolean store, boolean isTemp, String owner, boolean backup, boolean synchronize, boolean checkExists, long timestamp) throws CloudException, InterruptedException
	{
		if(externalId.endsWith("logs"))
		{
			// don't delete out logs;
			return 0;
		}
		return super.uploadDir(filter, key, externalId, store, isTemp, owner, backup, synchronize, checkExists, timestamp);
	}

	/**
	 * For a stream to skip its log entry, key must equal joinFileName(key, externalId) for that
	 * stream, since that is the string its close removes.
	 */
	public void markPending(String key)
	{
		this.pendingPaths.add(key);
	}
}
