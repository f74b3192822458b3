/*
 * Reaches a remote file and backup-log service over HTTP, under one base URL that ends in /file.
 * Each request method first checks isAuthenticated. It then fills a header map with the account's
 * username, hashed password, optional access token and host, picks a resource name and query
 * parameters, and hands everything to the inherited sendRequest. The file methods also call
 * addSessionHeaders, which adds the session key, the delete token and a locked snapshot of the
 * shared BackupProgress, and afterwards they stamp that progress through recordActivity. The log
 * and status methods add the session key themselves and skip both steps. The overridden
 * customizePart shortens long progress text and turns every header value into a string before
 * building an ObsRequest.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.ComputerInfo;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.MultivaluedMap;
import lombok.SneakyThrows;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import com.ixdaria.backup.cmd.CloudException2;

/**
 * Implements StorageApi2 on top of BaseCloudService. One instance keeps the access info, config,
 * progress and session objects given to its constructor and uses them for every request it builds.
 * Methods that take a filePathMap write into that caller-owned map, so entries from one call stay
 * in it if the same map is reused.
 */
class ObsStorageClient extends BaseCloudService implements StorageApi2
{
	/**
	 * Supplies the username, hashed password, access and delete tokens, host, port, context path
	 * and secure flag. The token and credential getters are called again on each request, so
	 * headers carry whatever this object returns at call time.
	 */
	private ObsAccessInfo obsAccessInfo;

	/**
	 * Built once in the constructor, so a later change of host, port or secure flag on
	 * obsAccessInfo does not change it. The SubAdminHost header, by contrast, is read again on
	 * each request.
	 */
	protected String baseUrl;

	/**
	 * Source of the minor version sent by addSessionHeaders, updateProgress, updateJobStatus,
	 * updateStatisticsDifference and the restore-drill update. The log methods take the version as
	 * an argument instead.
	 */
	protected final CloudConfig cloudConfig;

	/**
	 * May be null; every use checks for that first. addSessionHeaders and recordActivity both
	 * synchronize on this object, so the snapshot read and the timestamp write happen under the
	 * same monitor.
	 */
	protected BackupProgress progress;

	/**
	 * Only its sessionKey field is used, read directly on each request and sent only when it is
	 * neither null nor empty.
	 */
	private final SessionState sessionState;

	public ObsStorageClient(ClientConfig2 cloudServiceConfig, ObsAccessInfo obsAccessInfo, CloudConfig cloudConfig, BackupProgress progress, SessionState sessionState)
	{
		super(cloudServiceConfig, obsAccessInfo, false, true);
		// Assigned before baseUrl is built because getProtocol reads this field. With the two
		// steps swapped, getProtocol would dereference null and the constructor would throw
		// NullPointerException.
		this.obsAccessInfo = obsAccessInfo;

		this.baseUrl = this.getProtocol() + obsAccessInfo.getHost() + ":" + obsAccessInfo.getPort() + obsAccessInfo.getContextPath() + "/file";

		this.cloudConfig = cloudConfig;
		this.progress = progress;

		this.sessionState = sessionState;
	}

	public String getProtocol()
	{
		// The returned prefix includes the "://" separator, so the constructor can place the host
		// directly after it.
		return obsAccessInfo.isSecure() ? "https://" : "http://";
	}

	public String getBaseUrl()
	{
		return baseUrl;
	}

	@Override
	public MediaType getDefaultMediaType()
	{
		// Reported to the base class as the default type. The POST methods that send a text, JSON
		// or octet-stream body name their type explicitly in their sendRequest call.
		return MediaType.APPLICATION_JSON_TYPE;
	}

	public ServerSession getServerSession()
	{
		// Casts whatever config the base class holds, so a config of another class makes this
		// throw ClassCastException. getRestConfig at the end returns this same object.
		return (ServerSession) super.getRestConfig();
	}

	public FileAttribute getResumableFileAttribute(String encodedFilePath, Map filePathMap) throws CloudException
	{
		// Delegates to requestAttribute with the getResumableAttribute resource, which returns a
		// JSON reply as a FileAttribute.
		return requestAttribute("getResumableFileAttribute", new String[]{"getResumableAttribute"}, encodedFilePath, filePathMap);
	}

	/**
	 * Shared body for attribute lookups: the caller picks the resource segments and log prefix,
	 * and the credential, session and activity steps stay the same. Unlike the other path methods,
	 * it has no null or empty path check, so such a path goes straight to Rfc3986Encoder.
	 */
	private FileAttribute requestAttribute(String logPrefix, String[] resourcesParamPath, String encodedFilePath, Map filePathMap) throws CloudException
	{
		// fail fast check - make sure authenticated
		if (!this.isAuthenticated())
		{
			// The check runs before any header is written, so a call made while not authenticated
			// throws and leaves the caller's map untouched. Every request method in this class
			// starts the same way.
			throw new CloudException("[ObsStorageService." + logPrefix + "] ObsStorageService is not authenticated");
		}

		String path = Rfc3986Encoder.encode(encodedFilePath);

		String[] resourcesPath = resourcesParamPath;
		// A TreeMap keeps the query parameters sorted by name, so iterating over them gives the
		// same order whatever order the puts happen in.
		Map queryParams = new TreeMap();
		// Here the encoded path travels as a query parameter. The upload and multipart methods
		// instead carry the path in a header and in a plain path parameter.
		queryParams.put("X-RSW-custom-encode-path", path);

		String sURL = this.getBaseUrl();

		// These puts overwrite any entries the caller stored under the same keys, and the caller's
		// map still holds them after the method returns.
		filePathMap.put(HeaderKey.Username.getKey(), obsAccessInfo.getUsername());
		filePathMap.put(HeaderKey.HashPwd.getKey(), obsAccessInfo.getHashPassword());
		String accToken = obsAccessInfo.getAccessToken();
		// An absent or empty token leaves the AccessToken header out instead of sending an empty
		// value. The same test recurs in every request method.
		if (accToken != null && !"".equals(accToken))
		{
			filePathMap.put(HeaderKey.AccessToken.getKey(), accToken);
		}
		// SubAdminHost repeats the host from obsAccessInfo on each call, read afresh even though
		// baseUrl fixed the host at construction.
		filePathMap.put(HeaderKey.SubAdminHost.getKey(), obsAccessInfo.getHost());
		// JSON is requested because the reply is read as a FileAttribute.
		filePathMap.put("Accept", MediaType.APPLICATION_JSON);
		// Runs after Accept is set. When progress is non-null, its snapshot values are written
		// last and replace entries under the same keys, but Accept is not among them.
		this.addSessionHeaders(filePathMap);

		// If sendRequest throws, recordActivity below is skipped, so the last request time only
		// moves forward for requests that completed.
		FileAttribute nib = this.sendRequest(HttpMethod.GET, FileAttribute.class, null, sURL, resourcesPath, queryParams, filePathMap);

		this.recordActivity();

		return nib;
	}

	/**
	 * Returns the server's listing for a path as a raw stream, which this method neither reads nor
	 * closes. ListOptions, when given, adds flags for last-modified time and size and an include
	 * regex.
	 */
	public InputStream listFiles(String encodedPath, Map filePathMap, boolean fRecursive, ListOptions lo) throws CloudException, InvalidNameException
	{
		// fail fast check - make sure authenticated
		if (!this.isAuthenticated())
		{
			throw new CloudException("[ObsStorageService.listFiles] ObsStorageService is not authenticated");
		}

		// Checked only after authentication, so an unauthenticated call with an empty path reports
		// the authentication error first.
		if (encodedPath == null || encodedPath.equals(""))
		{
			throw new InvalidNameException("[ObsStorageService.listFiles] storage object name cannot be null or empty.");
		}

		String path = Rfc3986Encoder.encode(encodedPath);

		String[] resourcesPath = {"list"};
		Map queryParams = new TreeMap();
		queryParams.put("X-RSW-custom-encode-path", path);
		queryParams.put("recursive", fRecursive);

		String sURL = this.getBaseUrl();

		filePathMap.put(HeaderKey.Username.getKey(), obsAccessInfo.getUsername());
		filePathMap.put(HeaderKey.HashPwd.getKey(), obsAccessInfo.getHashPassword());

		// With lo null, only the path and the recursive flag are sent as query parameters.
		if (lo != null)
		{
			queryParams.put("get-last-modified-time", lo.isGetLastModifiedTime());
			queryParams.put("get-size", lo.isGetSize());

			String sIncludeRegex = lo.getIncludeRegex();
			if (sIncludeRegex != null)
			{
				// The include regex goes through the same encoder as the path before being added,
				// and is left out entirely when null.
				queryParams.put("include-regex", Rfc3986Encoder.encode(sIncludeRegex));
			}
		}

		String accToken = obsAccessInfo.getAccessToken();
		if (accToken != null && !"".equals(accToken))
		{
			filePathMap.put(HeaderKey.AccessToken.getKey(), accToken);
		}
		filePathMap.put(HeaderKey.SubAdminHost.getKey(), obsAccessInfo.getHost());
		// Octet-stream is requested because the reply is handed back as an InputStream rather than
		// mapped to an object.
		filePathMap.put("Accept", MediaType.APPLICATION_OCTET_STREAM);
		this.addSessionHeaders(filePathMap);

		InputStream is = this.sendRequest(HttpMethod.GET, InputStream.class, null, sURL, resourcesPath, queryParams, filePathMap);

		this.recordActivity();

		return is;
	}

	/**
	 * Creates a folder with a GET to mkdir. The result is always true; a failure can only reach
	 * the caller as an exception.
	 */
	public boolean createFolder(String encodedPath, Map filePathMap) throws CloudException, InvalidNameException
	{
		// fail fast check - make sure authenticated
		if (!this.isAuthenticated())
		{
			throw new CloudException("[ObsStorageService.createFolder] ObsStorageService is not authenticated");
		}

		if (encodedPath == null || encodedPath.equals(""))
		{
			throw new InvalidNameException("[ObsStorageService.createFolder] folder name cannot be null or empty.");
		}

		String path = Rfc3986Encoder.encode(encodedPath);

		String[] resourcesPath = {"mkdir"};
		Map queryParams = new TreeMap();
		queryParams.put("X-RSW-custom-encode-path", path);

		String sURL = this.getBaseUrl();

		filePathMap.put(HeaderKey.Username.getKey(), obsAccessInfo.getUsername());
		filePathMap.put(HeaderKey.HashPwd.getKey(), obsAccessInfo.getHashPassword());
		String accToken = obsAccessInfo.getAccessToken();
		if (accToken != null && !"".equals(accToken))
		{
			filePathMap.put(HeaderKey.AccessToken.getKey(), accToken);
		}
		filePathMap.put(HeaderKey.SubAdminHost.getKey(), obsAccessInfo.getHost());
		filePathMap.put("Accept", MediaType.TEXT_PLAIN);
		this.addSessionHeaders(filePathMap);

		// This call passes one more trailing argument (null) to sendRequest than the other GET
		// calls, selecting a different overload.
		this.sendRequest(HttpMethod.GET, Void.class, null, sURL, resourcesPath, queryParams, filePathMap, null);

		this.recordActivity();

		return true;
	}


	public boolean deleteObject(String encodedObjectName, Map filePathMap) throws CloudException, InvalidNameException
	{
		// Ordinary delete: calls deleteStorageObject with fPermanentlyDelete false, so
		// recursive=false is sent.
		return this.deleteStorageObject(encodedObjectName, filePathMap, false);
	}

	/**
	 * Sends fPermanentlyDelete as the recursive query parameter in an HTTP DELETE to the delete
	 * resource. Returns true whenever sendRequest returns normally.
	 */
	public boolean deleteStorageObject(String encodedObjectName, Map filePathMap, boolean fPermanentlyDelete) throws CloudException, InvalidNameException
	{
		// fail fast check - make sure authenticated
		if (!this.isAuthenticated())
		{
			throw new CloudException("[ObsStorageService.deleteStorageObject] ObsStorageService is not authenticated");
		}

		if (encodedObjectName == null || encodedObjectName.equals(""))
		{
			throw new InvalidNameException("[ObsStorageService.deleteStorageObject] storage object name cannot be null or empty.");
		}

		String path = Rfc3986Encoder.encode(encodedObjectName);

		String[] resourcesPath = {"delete"};
		Map queryParams = new TreeMap();
		queryParams.put("recursive", fPermanentlyDelete);
		queryParams.put("X-RSW-custom-encode-path", path);

		String sURL = this.getBaseUrl();

		filePathMap.put(HeaderKey.Username.getKey(), obsAccessInfo.getUsername());
		filePathMap.put(HeaderKey.HashPwd.getKey(), obsAccessInfo.getHashPassword());
		String accToken = obsAccessInfo.getAccessToken();
		if (accToken != null && !"".equals(accToken))
		{
			filePathMap.put(HeaderKey.AccessToken.getKey(), accToken);
		}
		filePathMap.put(HeaderKey.SubAdminHost.getKey(), obsAccessInfo.getHost());
		filePathMap.put("Accept", MediaType.TEXT_PLAIN);
		this.addSessionHeaders(filePathMap);

		this.sendRequest(HttpMethod.DELETE, Void.class, null, sURL, resourcesPath, queryParams, filePathMap);

		this.recordActivity();

		return true;
	}

	/**
	 * Both names are validated and encoded separately, then sent as fromPath and toPath in a
	 * single GET to move. An empty "to" name is rejected even when the "from" name is valid.
	 */
	public boolean moveStorageObject(String encodedFromObjectName, String encodedToObjectName, Map filePathMap) throws CloudException, InvalidNameException
	{
		// fail fast check - make sure authenticated
		if (!this.isAuthenticated())
		{
			throw new CloudException("[ObsStorageService.moveStorageObject] ObsStorageService is not authenticated");
		}

		if (encodedFromObjectName == null || encodedFromObjectName.equals(""))
		{
			throw new InvalidNameException("[ObsStorageService.moveStorageObject] storage object name (from) cannot be null or empty.");
		}
		if (encodedToObjectName == null || encodedToObjectName.equals(""))
		{
			throw new InvalidNameException("[ObsStorageService.moveStorageObject] storage object name (to) cannot be null or empty.");
		}

		String encodedFrom = Rfc3986Encoder.encode(encodedFromObjectName);
		String encodedTo = Rfc3986Encoder.encode(encodedToObjectName);

		String[] resourcesPath = {"move"};
		Map queryParams = new TreeMap();
		queryParams.put("fromPath", encodedFrom);
		queryParams.put("toPath", encodedTo);

		String sURL = this.getBaseUrl();

		filePathMap.put(HeaderKey.Username.getKey(), obsAccessInfo.getUsername());
		filePathMap.put(HeaderKey.HashPwd.getKey(), obsAccessInfo.getHashPassword());
		String accToken = obsAccessInfo.getAccessToken();
		if (accToken != null && !"".equals(accToken))
		{
			filePathMap.put(HeaderKey.AccessToken.getKey(), accToken);
		}
		filePathMap.put(HeaderKey.SubAdminHost.getKey(), obsAccessInfo.getHost());
		filePathMap.put("Accept", MediaType.TEXT_PLAIN);
		this.addSessionHeaders(filePathMap);

		this.sendRequest(HttpMethod.GET, Void.class, null, sURL, resourcesPath, queryParams, filePathMap);

		this.recordActivity();

		return true;
	}

	/**
	 * Opens a download stream for a path, optionally compressed and starting at a byte position.
	 * The stream is returned unread and unclosed.
	 */
	public InputStream getDownloadInputStream(String encodedPath, long lFilePos, boolean fCompress, Map filePathMap) throws CloudException, InvalidNameException
	{
		// fail fast check - make sure authenticated
		if (!this.isAuthenticated())
		{
			throw new CloudException("[ObsStorageService.getDownloadInputStream] ObsStorageService is not authenticated");
		}

		if (encodedPath == null || encodedPath.equals(""))
		{
			throw new InvalidNameException("[ObsStorageService.getDownloadInputStream] storage object name cannot be null or empty.");
		}

		String path = Rfc3986Encoder.encode(encodedPath);

		String[] resourcesPath = {"download"};
		Map queryParams = new TreeMap();

		// compress is added only when true, so a false value leaves the parameter out instead of
		// sending false.
		if (fCompress)
		{
			queryParams.put("compress", fCompress);
		}
		queryParams.put("X-RSW-custom-encode-path", path);

		// The offset goes in a header, not a query parameter. A position of 4096 sends 4096. A
		// position of 0 or a negative one sends no offset, so both read from the start.
		if (lFilePos > 0)
		{
			filePathMap.put("X-RSW-custom-encode-offset", lFilePos);
		}

		String sURL = this.getBaseUrl();

		filePathMap.put(HeaderKey.Username.getKey(), obsAccessInfo.getUsername());
		filePathMap.put(HeaderKey.HashPwd.getKey(), obsAccessInfo.getHashPassword());
		String accToken = obsAccessInfo.getAccessToken();
		if (accToken != null && !"".equals(accToken))
		{
			filePathMap.put(HeaderKey.AccessToken.getKey(), accToken);
		}
		filePathMap.put(HeaderKey.SubAdminHost.getKey(), obsAccessInfo.getHost());
		filePathMap.put("Accept", MediaType.APPLICATION_OCTET_STREAM);
		this.addSessionHeaders(filePathMap);

		InputStream is = this.sendRequest(HttpMethod.GET, InputStream.class, null, sURL, resourcesPath, queryParams, filePathMap);

		this.recordActivity();

		return is;
	}

	@SneakyThrows
	public String uploadFile(String encodedPath, InputStream is, long iSize, String sCrc32, long lOffset, Map filePathMap, boolean fSkipBackup)
	{
		// fail fast check - make sure authenticated
		if (!this.isAuthenticated())
		{
			throw new CloudException("[ObsStorageService.uploadFile] ObsStorageService is not authenticated");
		}

		if (encodedPath == null || encodedPath.equals(""))
		{
			throw new InvalidNameException("[ObsStorageService.uploadFile] storage object name cannot be null or empty.");
		}

		String[] resourcesPath = {"upload"};

		String sURL = this.getBaseUrl();

		filePathMap.put(HeaderKey.Username.getKey(), obsAccessInfo.getUsername());
		filePathMap.put(HeaderKey.HashPwd.getKey(), obsAccessInfo.getHashPassword());
		String accToken = obsAccessInfo.getAccessToken();
		if (accToken != null && !"".equals(accToken))
		{
			filePathMap.put(HeaderKey.AccessToken.getKey(), accToken);
		}
		filePathMap.put(HeaderKey.SubAdminHost.getKey(), obsAccessInfo.getHost());
		// The path goes in as given, without Rfc3986Encoder, and appears both as a header and as
		// the path query parameter. The size is likewise sent in both places.
		filePathMap.put("X-RSW-custom-encode-path", encodedPath);
		filePathMap.put("X-RSW-custom-encode-size", iSize);

		Map queryParams = new TreeMap();
		queryParams.put("path", encodedPath);
		queryParams.put("size", iSize);
		// A null or empty checksum is omitted from both the headers and the query, rather than
		// sent as an empty value.
		if (sCrc32 != null && !"".equals(sCrc32))
		{
			filePathMap.put("X-RSW-custom-encode-checksum", sCrc32);
			queryParams.put("checksum", sCrc32);
		}
		// Offset cases: 1024 adds offset=1024 to the headers and the query; 0 adds nothing; -1
		// throws CloudException2 before any request is made.
		if (lOffset > 0)
		{
			filePathMap.put("X-RSW-custom-encode-offset", lOffset);
			queryParams.put("offset", lOffset);
		}
		else if (lOffset < 0)
		{
			throw new CloudException2("Not supported to locate to invalid pointer " + lOffset + " of file '" + encodedPath + "'");
		}
		// fSkipBackup is forwarded under the includeChecksum names, and only when it is true.
		if (fSkipBackup)
		{
			filePathMap.put("X-RSW-custom-encode-includeChecksum", fSkipBackup);
			queryParams.put("includeChecksum", fSkipBackup);
		}

		filePathMap.put("Accept", MediaType.TEXT_PLAIN);
		this.addSessionHeaders(filePathMap);

		// The PUT streams the caller's InputStream as the body, and this method does not close it.
		// The reply is read as a MultivaluedMap.
		MultivaluedMap jsonForm = this.sendRequest(HttpMethod.PUT, MultivaluedMap.class, null, sURL, resourcesPath, queryParams, filePathMap, is);

		// Only the first value under the checksum key is used; if the reply has none, the result
		// is null. No comparison with sCrc32 is made here, unlike in multipartUpload.
		String sCheckSum = (String) jsonForm.getFirst("X-RSW-custom-encode-checksum");

		this.recordActivity();

		return sCheckSum;
	}


	/**
	 * Same validation, headers, query parameters and offset rules as uploadFile, but against the
	 * uploadIndex resource. The code is duplicated rather than shared, so a change to one method
	 * does not reach the other.
	 */
	@SneakyThrows
	public String uploadIndexFile(String encodedPath, InputStream is, long iSize, String sCrc32, long lOffset, Map filePathMap, boolean fSkipBackup)
	{
		// fail fast check - make sure authenticated
		if (!this.isAuthenticated())
		{
			throw new CloudException("[ObsStorageService.uploadIndexFile] ObsStorageService is not authenticated");
		}

		if (encodedPath == null || encodedPath.equals(""))
		{
			throw new InvalidNameException("[ObsStorageService.uploadIndexFile] storage object name cannot be null or empty.");
		}

		String[] resourcesPath = {"uploadIndex"};

		String sURL = this.getBaseUrl();

		filePathMap.put(HeaderKey.Username.getKey(), obsAccessInfo.getUsername());
		filePathMap.put(HeaderKey.HashPwd.getKey(), obsAccessInfo.getHashPassword());
		String accToken = obsAccessInfo.getAccessToken();
		if (accToken != null && !"".equals(accToken))
		{
			filePathMap.put(HeaderKey.AccessToken.getKey(), accToken);
		}
		filePathMap.put(HeaderKey.SubAdminHost.getKey(), obsAccessInfo.getHost());
		filePathMap.put("X-RSW-custom-encode-path", encodedPath);
		filePathMap.put("X-RSW-custom-encode-size", iSize);

		Map queryParams = new TreeMap();
		queryParams.put("path", encodedPath);
		queryParams.put("size", iSize);
		if (sCrc32 != null && !"".equals(sCrc32))
		{
			filePathMap.put("X-RSW-custom-encode-checksum", sCrc32);
			queryParams.put("checksum", sCrc32);
		}
		if (lOffset > 0)
		{
			filePathMap.put("X-RSW-custom-encode-offset", lOffset);
			queryParams.put("offset", lOffset);
		}
		else if (lOffset < 0)
		{
			throw new CloudException2("Not supported to locate to invalid pointer " + lOffset + " of file '" + encodedPath + "'");
		}
		if (fSkipBackup)
		{
			filePathMap.put("X-RSW-custom-encode-includeChecksum", fSkipBackup);
			queryParams.put("includeChecksum", fSkipBackup);
		}

		filePathMap.put("Accept", MediaType.TEXT_PLAIN);
		this.addSessionHeaders(filePathMap);

		MultivaluedMap jsonForm = this.sendRequest(HttpMethod.PUT, MultivaluedMap.class, null, sURL, resourcesPath, queryParams, filePathMap, is);

		String sCheckSum = (String) jsonForm.getFirst("X-RSW-custom-encode-checksum");

		this.recordActivity();

		return sCheckSum;
	}

	/**
	 * Sends an HTTP DELETE to deleteIndex with the encoded path as a query parameter. Unlike
	 * deleteStorageObject, it sends no recursive flag.
	 */
	public boolean deleteIndexFile(String encodedObjectName, Map filePathMap) throws CloudException, InvalidNameException
	{
		// fail fast check - make sure authenticated
		if (!this.isAuthenticated())
		{
			throw new CloudException("[ObsStorageService.deleteIndexFile] ObsStorageService is not authenticated");
		}

		if (encodedObjectName == null || encodedObjectName.equals(""))
		{
			throw new InvalidNameException("[ObsStorageService.deleteIndexFile] storage object name cannot be null or empty.");
		}

		String path = Rfc3986Encoder.encode(encodedObjectName);

		String[] resourcesPath = {"deleteIndex"};
		Map queryParams = new TreeMap();
		queryParams.put("X-RSW-custom-encode-path", path);

		String sURL = this.getBaseUrl();

		filePathMap.put(HeaderKey.Username.getKey(), obsAccessInfo.getUsername());
		filePathMap.put(HeaderKey.HashPwd.getKey(), obsAccessInfo.getHashPassword());
		String accToken = obsAccessInfo.getAccessToken();
		if (accToken != null && !"".equals(accToken))
		{
			filePathMap.put(HeaderKey.AccessToken.getKey(), accToken);
		}
		filePathMap.put(HeaderKey.SubAdminHost.getKey(), obsAccessInfo.getHost());
		filePathMap.put("Accept", MediaType.TEXT_PLAIN);
		this.addSessionHeaders(filePathMap);

		this.sendRequest(HttpMethod.DELETE, Void.class, null, sURL, resourcesPath, queryParams, filePathMap);

		this.recordActivity();

		return true;
	}

	/**
	 * Adds the per-session headers used by the file methods: minor version, optional delete token,
	 * optional session key, then the progress snapshot. A null map makes the whole method a no-op.
	 */
	private void addSessionHeaders(Map filePathMap)
	{
		if (filePathMap == null)
		{
			return;
		}

		filePathMap.put(LogKey.MinorVersion.getKey(), cloudConfig.getMinorVersion());

		// Like the access token, the delete token is only sent when it is neither null nor empty.
		String sDeleteToken = obsAccessInfo.getDeleteToken();
		if (sDeleteToken != null && !"".equals(sDeleteToken))
		{
			filePathMap.put("X-RSW-custom-encode-deleteToken", sDeleteToken);
		}
		if (this.sessionState.sessionKey != null && !"".equals(this.sessionState.sessionKey))
		{
			filePathMap.put("X-RSW-custom-encode-sessionKey", this.sessionState.sessionKey);
		}

		// fail-safe checking
		if (progress == null)
		{
			return;
		}

		BackupProgress bp;
		// Only getSnapshot runs under the progress monitor; putProgressParams then reads the
		// returned object without holding the lock.
		synchronized (progress)
		{
			bp = progress.getSnapshot();
		}

		// Because this runs after the caller's own puts, BackupSetID, DestinationID, the LogKey
		// Operation and the other progress keys from the snapshot replace any values the caller
		// set earlier under those keys.
		putProgressParams(bp, filePathMap);
	}

	/**
	 * Stores the wall-clock time of the last completed request on the shared progress, under the
	 * same monitor addSessionHeaders uses. A null progress makes it a no-op.
	 */
	private void recordActivity()
	{
		// fail-safe checking
		if (progress == null)
		{
			return;
		}

		synchronized (progress)
		{
			progress.setLastRequestTime(System.currentTimeMillis());
		}
	}

	/**
	 * Reports the start of a backup job to logInfo purely through headers: job identity, time,
	 * options and, when available, machine details. It adds the session key itself instead of
	 * calling addSessionHeaders, so no progress snapshot or delete token is sent and no activity
	 * is recorded.
	 */
	public boolean logStartBackup(String sBackupSetID, String sDestinationID, String sJobID, String sStartTime, boolean fCdp, String sMinorVersion, String sBackupJobMode, String sDatabaseNames, String sVirtualMachineNames, String sSelectedVirtualMachineNames, String sPublicFolderNames, boolean fSkipBackup, String sListOfDestinationId, boolean fJobRunByServer, Map filePathMap) throws CloudException
	{
		// fail fast check - make sure authenticated
		if (!this.isAuthenticated())
		{
			throw new CloudException("[ObsStorageService.logStartBackup] ObsStorageService is not authenticated");
		}

		String[] resourcesPath = {"logInfo"};

		Map queryParams = new TreeMap();
		String sURL = this.getBaseUrl();

		filePathMap.put(HeaderKey.Username.getKey(), obsAccessInfo.getUsername());
		filePathMap.put(HeaderKey.HashPwd.getKey(), obsAccessInfo.getHashPassword());
		String accToken = obsAccessInfo.getAccessToken();
		if (accToken != null && !"".equals(accToken))
		{
			filePathMap.put(HeaderKey.AccessToken.getKey(), accToken);
		}
		filePathMap.put(HeaderKey.SubAdminHost.getKey(), obsAccessInfo.getHost());
		filePathMap.put(HeaderKey.BackupSetID.getKey(), sBackupSetID);
		filePathMap.put(HeaderKey.DestinationID.getKey(), sDestinationID);
		filePathMap.put(HeaderKey.ListOfDestinationID.getKey(), sListOfDestinationId);
		// Operation is fixed to backup here, whereas logStartInfo takes it as an argument.
		filePathMap.put(LogKey.Operation.getKey(), "backup");
		filePathMap.put(LogKey.Type.getKey(), "start");
		filePathMap.put(LogKey.JobID.getKey(), sJobID);
		filePathMap.put(LogKey.Time.getKey(), sStartTime);
		filePathMap.put(LogKey.Cdp.getKey(), fCdp);

		// The minor version comes from the argument here, not from cloudConfig as in
		// addSessionHeaders.
		filePathMap.put(LogKey.MinorVersion.getKey(), sMinorVersion);
		filePathMap.put(LogKey.Host.getKey(), SystemInfo.getHostName());
		filePathMap.put(LogKey.BackupJobMode.getKey(), sBackupJobMode);
		filePathMap.put(LogKey.DatabaseNames.getKey(), sDatabaseNames);
		filePathMap.put(LogKey.VirtualMachineNames.getKey(), sVirtualMachineNames);
		filePathMap.put(LogKey.SelectedVirtualMachineNames.getKey(), sSelectedVirtualMachineNames);
		filePathMap.put(LogKey.PublicFolderNames.getKey(), sPublicFolderNames);
		filePathMap.put(LogKey.SkipBackup.getKey(), fSkipBackup);

		filePathMap.put(LogKey.JobRunByServer.getKey(), fJobRunByServer);

		// If initUtils returns null, all six machine fields are skipped and none of those headers
		// is sent.
		ComputerInfo ci = ComputerInfo.initUtils();
		if (ci != null)
		{
			String sInfoID = "";
			// Each getter has its own try block catching Throwable, so a failure in one leaves
			// only that value as an empty string while the others are still collected. The stack
			// trace is printed only when the inherited debug5 flag is set.
			try
			{
				sInfoID = ci.getEncryptedSerialNumber();
			}
			catch (Throwable e)
			{
				if (debug5)
				{
					e.printStackTrace();
				}
			}

			String sOS = "";
			try
			{
				sOS = ci.getEncryptedUid();
			}
			catch (Throwable e)
			{
				if (debug5)
				{
					e.printStackTrace();
				}
			}

			String sCpu = "";
			try
			{
				sCpu = ci.getEncryptedOsName();
			}
			catch (Throwable e)
			{
				if (debug5)
				{
					e.printStackTrace();
				}
			}

			String sRam = "";
			try
			{
				sRam = ci.getEncryptedRam();
			}
			catch (Throwable e)
			{
				if (debug5)
				{
					e.printStackTrace();
				}
			}

			String sTimezone = "";
			try
			{
				sTimezone = ci.getEncryptedTimezone();
			}
			catch (Throwable e)
			{
				if (debug5)
				{
					e.printStackTrace();
				}
			}

			String sVendor = "";
			try
			{
				sVendor = ci.getEncryptedCpuCount();
			}
			catch (Throwable e)
			{
				if (debug5)
				{
					e.printStackTrace();
				}
			}

			// The six values are put even when empty, so these headers appear whenever
			// ComputerInfo is available.
			filePathMap.put(LogKey.InfoID.getKey(), sInfoID);
			filePathMap.put(LogKey.OS.getKey(), sOS);
			filePathMap.put(LogKey.Cpu.getKey(), sCpu);
			filePathMap.put(LogKey.Ram.getKey(), sRam);
			filePathMap.put(LogKey.Timezone.getKey(), sTimezone);
			filePathMap.put(LogKey.Vendor.getKey(), sVendor);
		}

		if (this.sessionState.sessionKey != null && !"".equals(this.sessionState.sessionKey))
		{
			filePathMap.put("X-RSW-custom-encode-sessionKey", this.sessionState.sessionKey);
		}

		filePathMap.put("Accept", MediaType.TEXT_PLAIN);

		this.sendRequest(HttpMethod.GET, Void.class, null, sURL, resourcesPath, queryParams, filePathMap);

		return true;
	}


	/**
	 * Sends the end-of-backup record to logInfo with status and uploaded totals. The status is put
	 * even when null, and encodeHeaders later turns a null into an empty string.
	 */
	public boolean logEndBackup(String sBackupSetID, String sDestinationID, String sJobID, String sStartTime, boolean fCdp, String sMinorVersion, String sStatus, long lTotalUploadedCompressedSize, long lTotalUploadedUncompressedSize, int iTotalUploadedFileCount, boolean fJobRunByServer, Map filePathMap) throws CloudException
	{
		// fail fast check - make sure authenticated
		if (!this.isAuthenticated())
		{
			throw new CloudException("[ObsStorageService.logEndBackup] ObsStorageService is not authenticated");
		}

		String[] resourcesPath = {"logInfo"};

		Map queryParams = new TreeMap();
		String sURL = this.getBaseUrl();

		filePathMap.put(HeaderKey.Username.getKey(), obsAccessInfo.getUsername());
		filePathMap.put(HeaderKey.HashPwd.getKey(), obsAccessInfo.getHashPassword());
		String accToken = obsAccessInfo.getAccessToken();
		if (accToken != null && !"".equals(accToken))
		{
			filePathMap.put(HeaderKey.AccessToken.getKey(), accToken);
		}
		filePathMap.put(HeaderKey.SubAdminHost.getKey(), obsAccessInfo.getHost());
		filePathMap.put(HeaderKey.BackupSetID.getKey(), sBackupSetID);
		filePathMap.put(HeaderKey.DestinationID.getKey(), sDestinationID);
		filePathMap.put(LogKey.Operation.getKey(), "backup");
		// The start and end records share the logInfo resource and the Operation value; the Type
		// header, start or end, is what differs between them.
		filePathMap.put(LogKey.Type.getKey(), "end");
		filePathMap.put(LogKey.JobID.getKey(), sJobID);
		filePathMap.put(LogKey.Time.getKey(), sStartTime);
		filePathMap.put(LogKey.Cdp.getKey(), fCdp);
		filePathMap.put(LogKey.MinorVersion.getKey(), sMinorVersion);
		filePathMap.put(LogKey.Host.getKey(), SystemInfo.getHostName());
		filePathMap.put(LogKey.Status.getKey(), sStatus);
		filePathMap.put(LogKey.TotalCompressedSize.getKey(), lTotalUploadedCompressedSize);
		filePathMap.put(LogKey.TotalUncompressedSize.getKey(), lTotalUploadedUncompressedSize);
		filePathMap.put(LogKey.TotalFileCount.getKey(), iTotalUploadedFileCount);
		filePathMap.put(LogKey.JobRunByServer.getKey(), fJobRunByServer);

		filePathMap.put("Accept", MediaType.TEXT_PLAIN);
		if (this.sessionState.sessionKey != null && !"".equals(this.sessionState.sessionKey))
		{
			filePathMap.put("X-RSW-custom-encode-sessionKey", this.sessionState.sessionKey);
		}

		this.sendRequest(HttpMethod.GET, Void.class, null, sURL, resourcesPath, queryParams, filePathMap);

		return true;
	}


	/**
	 * Posts the warning text to logMessage as a UTF-8 text/plain body, marked with Type logWarn.
	 * Like the other log methods, it adds the session key itself and does not record activity.
	 */
	public boolean logBackupWarn(String sBackupSetID, String sDestinationID, String sJobID, String sMinorVersion, String sMessage, Map filePathMap) throws CloudException, CloudException2
	{
		// fail fast check - make sure authenticated
		if (!this.isAuthenticated())
		{
			throw new CloudException("[ObsStorageService.logBackupWarn] ObsStorageService is not authenticated");
		}

		String[] resourcesPath = {"logMessage"};

		Map queryParams = new TreeMap();
		String sURL = this.getBaseUrl();

		filePathMap.put(HeaderKey.Username.getKey(), obsAccessInfo.getUsername());
		filePathMap.put(HeaderKey.HashPwd.getKey(), obsAccessInfo.getHashPassword());
		String accToken = obsAccessInfo.getAccessToken();
		if (accToken != null && !"".equals(accToken))
		{
			filePathMap.put(HeaderKey.AccessToken.getKey(), accToken);
		}
		filePathMap.put(HeaderKey.SubAdminHost.getKey(), obsAccessInfo.getHost());
		filePathMap.put(HeaderKey.BackupSetID.getKey(), sBackupSetID);
		filePathMap.put(HeaderKey.DestinationID.getKey(), sDestinationID);
		filePathMap.put(LogKey.Operation.getKey(), "backup");
		filePathMap.put(LogKey.Type.getKey(), "logWarn");
		filePathMap.put(LogKey.JobID.getKey(), sJobID);
		filePathMap.put(LogKey.MinorVersion.getKey(), sMinorVersion);
		filePathMap.put(LogKey.Host.getKey(), SystemInfo.getHostName());

		if (this.sessionState.sessionKey != null && !"".equals(this.sessionState.sessionKey))
		{
			filePathMap.put("X-RSW-custom-encode-sessionKey", this.sessionState.sessionKey);
		}

		filePathMap.put("Accept", MediaType.TEXT_PLAIN);

		InputStream is = null;
		try
		{
			is = new ByteArrayInputStream(sMessage.getBytes("UTF-8"));
		}
		catch (UnsupportedEncodingException e)
		{
			// UnsupportedEncodingException is checked, so it is wrapped in CloudException2 to fit
			// the declared throws clause.
			throw new CloudException2(e);
		}
		try
		{
			this.sendRequest(HttpMethod.POST, Void.class, null, sURL, resourcesPath, queryParams, filePathMap, is, MediaType.TEXT_PLAIN_TYPE);
		}
		finally {
			try
			{
				// The body stream is closed in finally whether or not the POST succeeds. A failure
				// to close is swallowed so it cannot replace an exception from the request itself.
				is.close();
			}
			catch (IOException e)
			{}
		}

		return true;
	}


	/**
	 * Sends the same request as logBackupWarn but with Type logErr. The two share no code, so a
	 * change to one does not reach the other.
	 */
	public boolean logErrorBackup(String sBackupSetID, String sDestinationID, String sJobID, String sMinorVersion, String sMessage, Map filePathMap) throws CloudException, CloudException2
	{
		// fail fast check - make sure authenticated
		if (!this.isAuthenticated())
		{
			throw new CloudException("[ObsStorageService.logErrorBackup] ObsStorageService is not authenticated");
		}

		String[] resourcesPath = {"logMessage"};

		Map queryParams = new TreeMap();
		String sURL = this.getBaseUrl();

		filePathMap.put(HeaderKey.Username.getKey(), obsAccessInfo.getUsername());
		filePathMap.put(HeaderKey.HashPwd.getKey(), obsAccessInfo.getHashPassword());
		String accToken = obsAccessInfo.getAccessToken();
		if (accToken != null && !"".equals(accToken))
		{
			filePathMap.put(HeaderKey.AccessToken.getKey(), accToken);
		}
		filePathMap.put(HeaderKey.SubAdminHost.getKey(), obsAccessInfo.getHost());
		filePathMap.put(HeaderKey.BackupSetID.getKey(), sBackupSetID);
		filePathMap.put(HeaderKey.DestinationID.getKey(), sDestinationID);
		filePathMap.put(LogKey.Operation.getKey(), "backup");
		filePathMap.put(LogKey.Type.getKey(), "logErr");
		filePathMap.put(LogKey.JobID.getKey(), sJobID);
		filePathMap.put(LogKey.MinorVersion.getKey(), sMinorVersion);
		filePathMap.put(LogKey.Host.getKey(), SystemInfo.getHostName());

		if (this.sessionState.sessionKey != null && !"".equals(this.sessionState.sessionKey))
		{
			filePathMap.put("X-RSW-custom-encode-sessionKey", this.sessionState.sessionKey);
		}

		filePathMap.put("Accept", MediaType.TEXT_PLAIN);

		InputStream is = null;
		try
		{
			is = new ByteArrayInputStream(sMessage.getBytes("UTF-8"));
		}
		catch (UnsupportedEncodingException e)
		{
			throw new CloudException2(e);
		}
		try
		{
			this.sendRequest(HttpMethod.POST, Void.class, null, sURL, resourcesPath, queryParams, filePathMap, is, MediaType.TEXT_PLAIN_TYPE);
		}
		finally {
			try
			{
				is.close();
			}
			catch (IOException e)
			{}
		}

		return true;
	}


	/**
	 * General start record for operations other than backup: the operation name is an argument.
	 * Unlike logStartBackup, it carries no CDP flag, backup options or machine details.
	 */
	public boolean logStartInfo(String sOperation, String sBackupSetID, String sDestinationID, String sJobID, String sStartTime, String sMinorVersion, boolean fJobRunByServer, Map filePathMap) throws CloudException
	{
		// fail fast check - make sure authenticated
		if (!this.isAuthenticated())
		{
			throw new CloudException("[ObsStorageService.logStartInfo] ObsStorageService is not authenticated");
		}

		String[] resourcesPath = {"logInfo"};

		Map queryParams = new TreeMap();
		String sURL = this.getBaseUrl();

		filePathMap.put(HeaderKey.Username.getKey(), obsAccessInfo.getUsername());
		filePathMap.put(HeaderKey.HashPwd.getKey(), obsAccessInfo.getHashPassword());
		String accToken = obsAccessInfo.getAccessToken();
		if (accToken != null && !"".equals(accToken))
		{
			filePathMap.put(HeaderKey.AccessToken.getKey(), accToken);
		}
		filePathMap.put(HeaderKey.SubAdminHost.getKey(), obsAccessInfo.getHost());
		filePathMap.put(HeaderKey.BackupSetID.getKey(), sBackupSetID);
		filePathMap.put(HeaderKey.DestinationID.getKey(), sDestinationID);
		filePathMap.put(LogKey.Operation.getKey(), sOperation);
		filePathMap.put(LogKey.Type.getKey(), "start");
		filePathMap.put(LogKey.JobID.getKey(), sJobID);
		filePathMap.put(LogKey.Time.getKey(), sStartTime);
		filePathMap.put(LogKey.MinorVersion.getKey(), sMinorVersion);
		filePathMap.put(LogKey.Host.getKey(), SystemInfo.getHostName());
		filePathMap.put(LogKey.JobRunByServer.getKey(), fJobRunByServer);

		if (this.sessionState.sessionKey != null && !"".equals(this.sessionState.sessionKey))
		{
			filePathMap.put("X-RSW-custom-encode-sessionKey", this.sessionState.sessionKey);
		}

		filePathMap.put("Accept", MediaType.TEXT_PLAIN);

		this.sendRequest(HttpMethod.GET, Void.class, null, sURL, resourcesPath, queryParams, filePathMap);

		return true;
	}


	/**
	 * General end record. The status is optional and omitted when null or empty, while the three
	 * totals are always sent, including zeros.
	 */
	public boolean logEndInfo(String sOperation, String sBackupSetID, String sDestinationID, String sJobID, String sStartTime, String sMinorVersion, String sStatus, long lTotalUploadedCompressedSize, long lTotalUploadedUncompressedSize, int iTotalUploadedFileCount, Map filePathMap) throws CloudException
	{
		// fail fast check - make sure authenticated
		if (!this.isAuthenticated())
		{
			throw new CloudException("[ObsStorageService.logEndInfo] ObsStorageService is not authenticated");
		}

		String[] resourcesPath = {"logInfo"};

		Map queryParams = new TreeMap();
		String sURL = this.getBaseUrl();

		filePathMap.put(HeaderKey.Username.getKey(), obsAccessInfo.getUsername());
		filePathMap.put(HeaderKey.HashPwd.getKey(), obsAccessInfo.getHashPassword());
		String accToken = obsAccessInfo.getAccessToken();
		if (accToken != null && !"".equals(accToken))
		{
			filePathMap.put(HeaderKey.AccessToken.getKey(), accToken);
		}
		filePathMap.put(HeaderKey.SubAdminHost.getKey(), obsAccessInfo.getHost());
		filePathMap.put(HeaderKey.BackupSetID.getKey(), sBackupSetID);
		filePathMap.put(HeaderKey.DestinationID.getKey(), sDestinationID);
		filePathMap.put(LogKey.Operation.getKey(), sOperation);
		filePathMap.put(LogKey.Type.getKey(), "end");
		filePathMap.put(LogKey.JobID.getKey(), sJobID);
		filePathMap.put(LogKey.Time.getKey(), sStartTime);
		filePathMap.put(LogKey.MinorVersion.getKey(), sMinorVersion);
		filePathMap.put(LogKey.Host.getKey(), SystemInfo.getHostName());
		if (sStatus != null && !"".equals(sStatus))
		{
			filePathMap.put(LogKey.Status.getKey(), sStatus);
		}
		filePathMap.put(LogKey.TotalCompressedSize.getKey(), lTotalUploadedCompressedSize);
		filePathMap.put(LogKey.TotalUncompressedSize.getKey(), lTotalUploadedUncompressedSize);
		filePathMap.put(LogKey.TotalFileCount.getKey(), iTotalUploadedFileCount);

		if (this.sessionState.sessionKey != null && !"".equals(this.sessionState.sessionKey))
		{
			filePathMap.put("X-RSW-custom-encode-sessionKey", this.sessionState.sessionKey);
		}

		filePathMap.put("Accept", MediaType.TEXT_PLAIN);

		this.sendRequest(HttpMethod.GET, Void.class, null, sURL, resourcesPath, queryParams, filePathMap);

		return true;
	}


	/**
	 * Sends the given BackupProgress directly, not a snapshot of the shared field, and takes no
	 * lock. The values sent are whatever that object holds while its getters run.
	 */
	public String updateProgress(BackupProgress backupProgress, Map filePathMap) throws CloudException
	{
		// fail fast check - make sure authenticated
		if (!this.isAuthenticated())
		{
			throw new CloudException("[ObsStorageService.updateProgress] ObsStorageService is not authenticated");
		}

		String[] resourcesPath = {"updateProgress"};

		Map queryParams = new TreeMap();
		String sURL = this.getBaseUrl();

		filePathMap.put(HeaderKey.Username.getKey(), obsAccessInfo.getUsername());
		filePathMap.put(HeaderKey.HashPwd.getKey(), obsAccessInfo.getHashPassword());
		String accToken = obsAccessInfo.getAccessToken();
		if (accToken != null && !"".equals(accToken))
		{
			filePathMap.put(HeaderKey.AccessToken.getKey(), accToken);
		}
		filePathMap.put(HeaderKey.SubAdminHost.getKey(), obsAccessInfo.getHost());
		filePathMap.put(LogKey.MinorVersion.getKey(), cloudConfig.getMinorVersion());

		if (this.sessionState.sessionKey != null && !"".equals(this.sessionState.sessionKey))
		{
			filePathMap.put("X-RSW-custom-encode-sessionKey", this.sessionState.sessionKey);
		}

		filePathMap.put("Accept", MediaType.TEXT_PLAIN);

		putProgressParams(backupProgress, filePathMap);

		// The reply body is returned as a String. No recordActivity follows, as in the other log
		// and status methods.
		String rtn = (String) this.sendRequest(HttpMethod.GET, String.class, null, sURL, resourcesPath, queryParams, filePathMap);

		return rtn;
	}

	/**
	 * Copies every statistic of a BackupProgress into the header map: identity and live state
	 * under HeaderKey names, counts and sizes under LogKey names. Nothing is filtered, so getters
	 * returning null produce entries that encodeHeaders later turns into empty strings. A null
	 * progress or null map leaves the map unchanged.
	 */
	private static void putProgressParams(BackupProgress backupProgress, Map filePathMap)
	{
		// fail-safe checking
		if (backupProgress == null || filePathMap == null)
		{
			return;
		}

		//
		// Header
		//
		filePathMap.put(HeaderKey.BackupSetID.getKey(), backupProgress.getBackupSetId());
		filePathMap.put(HeaderKey.DestinationID.getKey(), backupProgress.getDestinationId());
		filePathMap.put(HeaderKey.Operation.getKey(), backupProgress.getOperation());
		filePathMap.put(HeaderKey.OverallPercent.getKey(), backupProgress.getOverallPercent());
		filePathMap.put(HeaderKey.Status.getKey(), backupProgress.getStatus());
		filePathMap.put(HeaderKey.LastMessage.getKey(), backupProgress.getLastMessage());
		filePathMap.put(HeaderKey.LastUpdateTime.getKey(), backupProgress.getLastUpdateTime());
		filePathMap.put(HeaderKey.EstimatedTimeLeft.getKey(), backupProgress.getEstimatedTimeLeft());
		filePathMap.put(HeaderKey.SizeLeft.getKey(), backupProgress.getSizeLeft());

		//
		// upload statistics
		//
		filePathMap.put(HeaderKey.TotalCompletedSize.getKey(), backupProgress.getTotalCompletedSize());
		filePathMap.put(HeaderKey.TotalCompletedNumOfDirs.getKey(), backupProgress.getTotalCompletedNumOfDirs());
		filePathMap.put(HeaderKey.TotalCompletedNumOfFiles.getKey(), backupProgress.getTotalCompletedNumOfFiles());
		filePathMap.put(HeaderKey.TotalCompletedNumOfLinks.getKey(), backupProgress.getTotalCompletedNumOfLinks());
		filePathMap.put(HeaderKey.ElapsedTime.getKey(), backupProgress.getElapsedTime());
		filePathMap.put(HeaderKey.TransferRate.getKey(), backupProgress.getTransferRate());
		filePathMap.put(HeaderKey.CurrentFile.getKey(), backupProgress.getCurrentFile());
		filePathMap.put(HeaderKey.CurrentFilePercent.getKey(), backupProgress.getCurrentFilePercent());
		filePathMap.put(HeaderKey.CurrentFileType.getKey(), backupProgress.getCurrentFileType());
		filePathMap.put(HeaderKey.CurrentFileOperation.getKey(), backupProgress.getCurrentFileOperation());
		filePathMap.put(HeaderKey.DeltaFile.getKey(), backupProgress.getDeltaFile());
		filePathMap.put(HeaderKey.DeltaFilePercent.getKey(), backupProgress.getDeltaFilePercent());
		filePathMap.put(HeaderKey.DeltaFileType.getKey(), backupProgress.getDeltaFileType());

		//
		// counts
		//
		filePathMap.put(LogKey.Operation.getKey(), backupProgress.getOperation());
		// Operation is already written under HeaderKey above; it is written again under the LogKey
		// name so both header names carry it.
		filePathMap.put(LogKey.DataAreaCompressedSize.getKey(), backupProgress.getDataAreaCompressedSize());
		filePathMap.put(LogKey.DataAreaUncompressedSize.getKey(), backupProgress.getDataAreaUncompressedSize());
		filePathMap.put(LogKey.DataAreaFileCount.getKey(), backupProgress.getDataAreaFileCount());
		filePathMap.put(LogKey.RetentionAreaCompressedSize.getKey(), backupProgress.getRetentionAreaCompressedSize());
		filePathMap.put(LogKey.RetentionAreaUncompressedSize.getKey(), backupProgress.getRetentionAreaUncompressedSize());
		filePathMap.put(LogKey.RetentionAreaFileCount.getKey(), backupProgress.getRetentionAreaFileCount());

		//
		// upload job status
		//
		filePathMap.put(LogKey.JobID.getKey(), backupProgress.getJobId());
		filePathMap.put(LogKey.JobType.getKey(), backupProgress.getJobType());

		//
		// update log
		//
		filePathMap.put(LogKey.NewCompressedSize.getKey(), backupProgress.getNewCompressedSize());
		filePathMap.put(LogKey.NewUncompressedSize.getKey(), backupProgress.getNewUncompressedSize());
		filePathMap.put(LogKey.NewFileCount.getKey(), backupProgress.getNewFileCount());
		filePathMap.put(LogKey.NewDirCount.getKey(), backupProgress.getNewDirCount());
		filePathMap.put(LogKey.NewLinkFileCount.getKey(), backupProgress.getNewLinkFileCount());
		filePathMap.put(LogKey.NewLinkDirCount.getKey(), backupProgress.getNewLinkDirCount());
		filePathMap.put(LogKey.UpdatedCompressedSize.getKey(), backupProgress.getUpdatedCompressedSize());
		filePathMap.put(LogKey.UpdatedUncompressedSize.getKey(), backupProgress.getUpdatedUncompressedSize());
		filePathMap.put(LogKey.UpdatedFileCount.getKey(), backupProgress.getUpdatedFileCount());
		filePathMap.put(LogKey.DeletedCompressedSize.getKey(), backupProgress.getDeletedCompressedSize());
		filePathMap.put(LogKey.DeletedUncompressedSize.getKey(), backupProgress.getDeletedUncompressedSize());
		filePathMap.put(LogKey.DeletedFileCount.getKey(), backupProgress.getDeletedFileCount());
		filePathMap.put(LogKey.DeletedDirCount.getKey(), backupProgress.getDeletedDirCount());
		filePathMap.put(LogKey.DeletedLinkFileCount.getKey(), backupProgress.getDeletedLinkFileCount());
		filePathMap.put(LogKey.DeletedLinkDirCount.getKey(), backupProgress.getDeletedLinkDirCount());
		filePathMap.put(LogKey.MovedCompressedSize.getKey(), backupProgress.getMovedCompressedSize());
		filePathMap.put(LogKey.MovedUncompressedSize.getKey(), backupProgress.getMovedUncompressedSize());
		filePathMap.put(LogKey.MovedFileCount.getKey(), backupProgress.getMovedFileCount());
		filePathMap.put(LogKey.ChangeAttributeCompressedSize.getKey(), backupProgress.getChangeAttributeCompressedSize());
		filePathMap.put(LogKey.ChangeAttributeUncompressedSize.getKey(), backupProgress.getChangeAttributeUncompressedSize());
		filePathMap.put(LogKey.ChangeAttributeCount.getKey(), backupProgress.getChangeAttributeCount());
		filePathMap.put(LogKey.WarnCount.getKey(), backupProgress.getWarnCount());
		filePathMap.put(LogKey.ErrorCount.getKey(), backupProgress.getErrorCount());
		filePathMap.put(LogKey.DownloadedCompressedSize.getKey(), backupProgress.getDownloadedCompressedSize());
		filePathMap.put(LogKey.DownloadedUncompressedSize.getKey(), backupProgress.getDownloadedUncompressedSize());
		filePathMap.put(LogKey.DownloadedFileCount.getKey(), backupProgress.getDownloadedFileCount());

		//
		// Dedupe statistics
		//
		filePathMap.put(LogKey.DedupeDataSize.getKey(), backupProgress.getDedupeDataSize());
		filePathMap.put(LogKey.DedupeOriginalSize.getKey(), backupProgress.getDedupeOriginalSize());

		//
		// Upload statistics
		//
		filePathMap.put(LogKey.UploadSize.getKey(), backupProgress.getUploadSize());
	}

	/**
	 * Puts the status under the LogKey Type header and repeats the backup set ID and operation as
	 * the backupSetID and jobType query parameters.
	 */
	public boolean updateJobStatus(String sBackupSetId, String sDestinationId, String sOperation, String sStatus, Map filePathMap) throws CloudException
	{
		// fail fast check - make sure authenticated
		if (!this.isAuthenticated())
		{
			throw new CloudException("[ObsStorageService.updateJobStatus] ObsStorageService is not authenticated");
		}

		String[] resourcesPath = {"updateJobStatus"};

		Map queryParams = new TreeMap();
		String sURL = this.getBaseUrl();

		filePathMap.put(HeaderKey.Username.getKey(), obsAccessInfo.getUsername());
		filePathMap.put(HeaderKey.HashPwd.getKey(), obsAccessInfo.getHashPassword());
		String accToken = obsAccessInfo.getAccessToken();
		if (accToken != null && !"".equals(accToken))
		{
			filePathMap.put(HeaderKey.AccessToken.getKey(), accToken);
		}
		filePathMap.put(HeaderKey.SubAdminHost.getKey(), obsAccessInfo.getHost());
		filePathMap.put(HeaderKey.BackupSetID.getKey(), sBackupSetId);
		filePathMap.put(HeaderKey.DestinationID.getKey(), sDestinationId);
		filePathMap.put(LogKey.Operation.getKey(), sOperation);
		filePathMap.put(LogKey.Type.getKey(), sStatus);
		filePathMap.put(LogKey.MinorVersion.getKey(), cloudConfig.getMinorVersion());

		if (this.sessionState.sessionKey != null && !"".equals(this.sessionState.sessionKey))
		{
			filePathMap.put("X-RSW-custom-encode-sessionKey", this.sessionState.sessionKey);
		}

		filePathMap.put("Accept", MediaType.TEXT_PLAIN);
		queryParams.put("backupSetID", sBackupSetId);
		queryParams.put("jobType", sOperation);

		this.sendRequest(HttpMethod.GET, Void.class, null, sURL, resourcesPath, queryParams, filePathMap);

		return true;
	}


	/**
	 * Prepares the header map in place with encodeHeaders, then builds an ObsRequest from the
	 * parts. The File argument is not passed on to ObsRequest.
	 */
	@Override
	protected CloudRequest customizePart(HttpMethod httpMethod, String sURI, String resourcesURI, Map queryParams, Map httpHeaderMap, InputStream is, MediaType mediaType, File uploadFile)
	{
		// Mutates the caller's map, so afterwards every value in it is a String.
		encodeHeaders(httpHeaderMap);
		return new ObsRequest(this, httpMethod, sURI, resourcesURI, queryParams, httpHeaderMap, is, mediaType);
	}

	/**
	 * Shortens overly long progress values and encodes each header value where needed.
	 *
	 * @param obsHeaderMap headers to prepare; modified in place
	 */
	protected static void encodeHeaders(Map obsHeaderMap)
	{
		// share a total budget of 8192 characters between all headers
		if (obsHeaderMap.size() > 0)
		{
			// The budget is split evenly across entries with integer division: 20 headers give
			// 8192 / 20 = 409 characters each. Only the two free-text keys listed below are
			// shortened to that limit.
			int iMaxLeftSize = (8192 / obsHeaderMap.size());

			String[] useSliceKeys = {
					HeaderKey.LastMessage.getKey(),
					HeaderKey.CurrentFile.getKey(),
			};
			for (String k : useSliceKeys)
			{
				// A non-String value under these keys, such as a number, is left untouched here
				// and only converted in the loop below.
				String v = obsHeaderMap.get(k) instanceof String ? (String)obsHeaderMap.get(k) : null;
				if (v != null && v.length() > iMaxLeftSize)
				{
					// Keeps the head and the tail with "..." between them. For a limit of 409, the
					// slice is (409 - 4) / 2 = 202, so a 1000-character value becomes 202 + 3 +
					// 202 = 407 characters, within the limit.
					int iSliceSize = ((iMaxLeftSize - 4) / 2);
					obsHeaderMap.put(k, v.substring(0, iSliceSize) + "..." + v.substring(v.length() - iSliceSize));
				}
			}
		}

		// This second pass runs over all entries, including the shortened ones, so the length
		// limit above applies to the text before encoding.
		for (Iterator it = obsHeaderMap.entrySet().iterator(); it.hasNext();)
		{
			Map.Entry entry = (Map.Entry) it.next();

			String header = (String) entry.getKey();
			Object val = entry.getValue();
			// null becomes an empty string and any other object its toString, so a Long 4096
			// becomes "4096" and Boolean true becomes "true".
			String sVal = val == null ? "" : val.toString();

			// The helper gets the header name as well as the value, and its result replaces the
			// entry unconditionally.
			sVal = HeaderUtil.base64EncodeIfNeeded(header, sVal);
			// Entry.setValue changes values without adding or removing keys, so updating during
			// this iteration does not throw ConcurrentModificationException.
			entry.setValue(sVal);
		}
	}

	/**
	 * Records one file change through headers only, passing null as the query map, unlike every
	 * other request here. The FileChange constant travels as its enum name, and the path is sent
	 * without Rfc3986Encoder.
	 */
	public boolean logChanges(String sLogPath, long lLastModified, FileChange ct, String sParentPath, String sName, long lSize, String encodedPath, Map filePathMap) throws CloudException, InvalidNameException
	{
		// fail fast check - make sure authenticated
		if (!this.isAuthenticated())
		{
			throw new CloudException("[ObsStorageService.logChanges] ObsStorageService is not authenticated");
		}

		if (encodedPath == null || encodedPath.equals(""))
		{
			throw new InvalidNameException("[ObsStorageService.logChanges] storage object name cannot be null or empty.");
		}

		String[] resourcesPath = {"logChanges"};

		String sURL = this.getBaseUrl();

		filePathMap.put(HeaderKey.Username.getKey(), obsAccessInfo.getUsername());
		filePathMap.put(HeaderKey.HashPwd.getKey(), obsAccessInfo.getHashPassword());
		String accToken = obsAccessInfo.getAccessToken();
		if (accToken != null && !"".equals(accToken))
		{
			filePathMap.put(HeaderKey.AccessToken.getKey(), accToken);
		}
		filePathMap.put(HeaderKey.SubAdminHost.getKey(), obsAccessInfo.getHost());
		filePathMap.put("X-RSW-custom-encode-path", encodedPath);
		filePathMap.put("X-RSW-custom-encode-parent", sParentPath);
		filePathMap.put("X-RSW-custom-encode-name", sName);
		filePathMap.put("X-RSW-custom-encode-logPath", sLogPath);
		filePathMap.put("lastModified", lLastModified);
		filePathMap.put("X-RSW-custom-encode-logType", ct.name());
		filePathMap.put("X-RSW-custom-encode-size", lSize);

		filePathMap.put("Accept", MediaType.TEXT_PLAIN);
		this.addSessionHeaders(filePathMap);

		this.sendRequest(HttpMethod.GET, Void.class, null, sURL, resourcesPath, null, filePathMap);

		this.recordActivity();

		return true;
	}

	/**
	 * POSTs the caller's stream as an octet-stream body to getConcatenatedStream and returns the
	 * server's result stream. All options are headers and the query map stays empty; neither
	 * stream is closed here.
	 */
	public InputStream getConcatenatedSegmentStream(InputStream is, String sTempHome, int iDeltaBlockSize, boolean fIgnoreCorruptedData, boolean fFileFormatVerification, Map filePathMap) throws CloudException
	{
		// fail fast check - make sure authenticated
		if (!this.isAuthenticated())
		{
			throw new CloudException("[ObsStorageService.getConcatenatedSegmentStream] ObsStorageService is not authenticated");
		}

		String[] resourcesPath = {"getConcatenatedStream"};

		Map queryParams = new TreeMap();
		String sURL = this.getBaseUrl();

		filePathMap.put(HeaderKey.Username.getKey(), obsAccessInfo.getUsername());
		filePathMap.put(HeaderKey.HashPwd.getKey(), obsAccessInfo.getHashPassword());
		String accToken = obsAccessInfo.getAccessToken();
		if (accToken != null && !"".equals(accToken))
		{
			filePathMap.put(HeaderKey.AccessToken.getKey(), accToken);
		}
		filePathMap.put(HeaderKey.SubAdminHost.getKey(), obsAccessInfo.getHost());
		filePathMap.put("Accept", MediaType.APPLICATION_OCTET_STREAM);

		filePathMap.put("X-RSW-custom-encode-blocksDir", sTempHome);
		filePathMap.put("X-RSW-custom-encode-deltaBlockSize", iDeltaBlockSize);
		filePathMap.put("X-RSW-custom-encode-ignoreCorruptedData", fIgnoreCorruptedData);
		filePathMap.put("X-RSW-custom-encode-verifyChecksum", fFileFormatVerification);

		this.addSessionHeaders(filePathMap);

		InputStream isResult = this.sendRequest(HttpMethod.POST, InputStream.class, null, sURL, resourcesPath, queryParams, filePathMap, is, MediaType.APPLICATION_OCTET_STREAM_TYPE);

		this.recordActivity();

		return isResult;
	}


	/**
	 * Posts sTempHome as the request body and returns the response stream.
	 */
	public InputStream shrinkBlockFile(String sTempHome, String sBlocksHome, int iMinBlockSeqFileSize, int iMaxChunkSize, Map filePathMap) throws CloudException, CloudException2
	{
		// fail fast check - make sure authenticated
		if (!this.isAuthenticated())
		{
			throw new CloudException("[ObsStorageService.shrinkBlockFile] ObsStorageService is not authenticated");
		}

		String[] resourcesPath = {"shrinkBlockFile"};

		Map queryParams = new TreeMap();
		String sURL = this.getBaseUrl();

		filePathMap.put(HeaderKey.Username.getKey(), obsAccessInfo.getUsername());
		filePathMap.put(HeaderKey.HashPwd.getKey(), obsAccessInfo.getHashPassword());
		String accToken = obsAccessInfo.getAccessToken();
		if (accToken != null && !"".equals(accToken))
		{
			filePathMap.put(HeaderKey.AccessToken.getKey(), accToken);
		}
		filePathMap.put(HeaderKey.SubAdminHost.getKey(), obsAccessInfo.getHost());
		filePathMap.put("Accept", MediaType.APPLICATION_OCTET_STREAM);

		// The blocks home goes in a header, while the temp home path itself becomes the request
		// body below.
		filePathMap.put("X-RSW-custom-encode-blocksHome", sBlocksHome);
		filePathMap.put("minBlockSeqFileSize", iMinBlockSeqFileSize);
		filePathMap.put("maxChunkSize", iMaxChunkSize);

		this.addSessionHeaders(filePathMap);

		// This body wraps an in-memory byte array and, unlike in the log methods, is not closed in
		// a finally block.
		InputStream is = null;
		try
		{
			is = new ByteArrayInputStream(sTempHome.getBytes("UTF-8"));
		}
		catch (UnsupportedEncodingException e)
		{
			throw new CloudException2(e);
		}

		// The result stream is returned unread for the caller to consume.
		InputStream isResult = this.sendRequest(HttpMethod.POST, InputStream.class, null, sURL, resourcesPath, queryParams, filePathMap, is, MediaType.APPLICATION_OCTET_STREAM_TYPE);

		this.recordActivity();


		return isResult;
	}

	/**
	 * Starts a multipart upload for sPath and returns the server's JSON reply as
	 * MultipartUploadInfo. It builds its own header map, so callers pass none and never see these
	 * headers. multipartUpload and endMultipartUpload take the same sPath and an upload ID.
	 */
	public MultipartUploadInfo initiateMultipartUpload(String sPath) throws CloudException
	{
		// fail fast check - make sure authenticated
		if (!this.isAuthenticated())
		{
			throw new CloudException("[ObsStorageService.initiateMultipartUpload] ObsStorageService is not authenticated");
		}

		String[] resourcesPath = {"initiateMultipartUpload"};
		Map filePathMap = new TreeMap();
		Map queryParams = new TreeMap();
		String sURL = this.getBaseUrl();

		filePathMap.put(HeaderKey.Username.getKey(), obsAccessInfo.getUsername());
		filePathMap.put(HeaderKey.HashPwd.getKey(), obsAccessInfo.getHashPassword());
		String accToken = obsAccessInfo.getAccessToken();
		if (accToken != null && !"".equals(accToken))
		{
			filePathMap.put(HeaderKey.AccessToken.getKey(), accToken);
		}
		filePathMap.put(HeaderKey.SubAdminHost.getKey(), obsAccessInfo.getHost());
		filePathMap.put("X-RSW-custom-encode-path", sPath);

		filePathMap.put("Accept", MediaType.APPLICATION_JSON);

		// The path is sent twice, as a header above and as this query parameter, as in the other
		// upload calls.
		queryParams.put("path", sPath);

		this.addSessionHeaders(filePathMap);

		MultipartUploadInfo mui = this.sendRequest(HttpMethod.GET, MultipartUploadInfo.class, null, sURL, resourcesPath, queryParams, filePathMap);

		this.recordActivity();

		return mui;
	}

	@SneakyThrows
	public String multipartUpload(String sPath, String sUploadID, InputStream is, long lFilePos, int iLength, String sCrc32)
	{
		// fail fast check - make sure authenticated
		if (!this.isAuthenticated())
		{
			throw new CloudException("[ObsStorageService.multipartUpload] ObsStorageService is not authenticated");
		}

		String[] resourcesPath = {"multipartUpload"};
		Map filePathMap = new TreeMap();
		Map queryParams = new TreeMap();

		queryParams.put("uploadId", sUploadID);
		queryParams.put("off", lFilePos);
		queryParams.put("len", iLength);

		String sURL = this.getBaseUrl();

		filePathMap.put(HeaderKey.Username.getKey(), obsAccessInfo.getUsername());
		filePathMap.put(HeaderKey.HashPwd.getKey(), obsAccessInfo.getHashPassword());
		String accToken = obsAccessInfo.getAccessToken();
		if (accToken != null && !"".equals(accToken))
		{
			filePathMap.put(HeaderKey.AccessToken.getKey(), accToken);
		}
		filePathMap.put(HeaderKey.SubAdminHost.getKey(), obsAccessInfo.getHost());
		filePathMap.put("X-RSW-custom-encode-path", sPath);
		filePathMap.put("X-RSW-custom-encode-checksum", sCrc32);

		queryParams.put("path", sPath);
		queryParams.put("checksum", sCrc32);

		this.addSessionHeaders(filePathMap);

		// The PUT body is the caller's stream, which stays open. The server's checksum is taken
		// from the first value under the checksum key in the reply map.
		MultivaluedMap jsonForm = this.sendRequest(HttpMethod.PUT, MultivaluedMap.class, null, sURL, resourcesPath, queryParams, filePathMap, is);
		String sCheckSum = (String) jsonForm.getFirst("X-RSW-custom-encode-checksum");

		this.recordActivity();

		// A null sCrc32 always fails this test, so a checksum is required. Example: sent 0a1b2c3d
		// and returned 0a1b2c3d passes; any other returned value, or none, throws
		// ChecksumMismatchException3 with the part's coordinates in the message. recordActivity
		// has already run by then.
		if (sCrc32 == null || !sCrc32.equals(sCheckSum))
		{
			throw new ChecksumMismatchException3("[ObsStorageService.multipartUpload] CRC32 mismatched for file '" + sPath + "' sUploadID=" + sUploadID + " lFilePos=" + lFilePos + " iLength=" + iLength + " sCrc32=" + sCrc32 + " sCrc32Returned=" + sCheckSum);
		}

		return sCheckSum;
	}

	/**
	 * Ends a multipart upload with a GET to completeMultipartUpload, or to abortMultipartUpload
	 * when fAbort is true. Headers and parameters are identical in both cases.
	 */
	public MultipartUploadResult endMultipartUpload(String sPath, String sUploadID, boolean fAbort, long lTotalFileCount) throws CloudException
	{
		// fail fast check - make sure authenticated
		if (!this.isAuthenticated())
		{
			throw new CloudException("[ObsStorageService.endMultipartUpload] ObsStorageService is not authenticated");
		}

		HttpMethod httpMethod = HttpMethod.GET;
		String[] resourcesPath = {"completeMultipartUpload"};
		if (fAbort)
		{
			resourcesPath = new String[]{"abortMultipartUpload"};
		}

		Map filePathMap = new TreeMap();
		Map queryParams = new TreeMap();

		queryParams.put("uploadId", sUploadID);
		// lTotalFileCount is sent under len, the same parameter name multipartUpload uses for a
		// part's length.
		queryParams.put("len", lTotalFileCount);

		String sURL = this.getBaseUrl();

		filePathMap.put(HeaderKey.Username.getKey(), obsAccessInfo.getUsername());
		filePathMap.put(HeaderKey.HashPwd.getKey(), obsAccessInfo.getHashPassword());
		String accToken = obsAccessInfo.getAccessToken();
		if (accToken != null && !"".equals(accToken))
		{
			filePathMap.put(HeaderKey.AccessToken.getKey(), accToken);
		}
		filePathMap.put(HeaderKey.SubAdminHost.getKey(), obsAccessInfo.getHost());
		filePathMap.put("X-RSW-custom-encode-path", sPath);
		queryParams.put("path", sPath);

		this.addSessionHeaders(filePathMap);

		// httpMethod stays GET for both outcomes; only the resource name chosen above differs.
		MultipartUploadResult mur = this.sendRequest(httpMethod, MultipartUploadResult.class, null, sURL, resourcesPath, queryParams, filePathMap);

		this.recordActivity();

		return mur;
	}

	/**
	 * Sends the given file counts and sizes for the data area, retention area, dedupe and recycle
	 * bin as LogKey headers to updateStatisticsDifference. Like the log methods, it adds the
	 * session key itself and skips the progress snapshot and the activity stamp.
	 */
	public boolean updateStatisticsDifference(String sBackupSetID, String sDestinationID, String sJobType, long lDataAreaFileCount, long lDataAreaCompressedSize, long lDataAreaUncompressedSize, long lRetentionAreaFileCount, long lRetentionAreaCompressedSize, long lRetentionAreaUncompressedSize, long lDedupeDataSize, long lDedupeOriginalSize, long lRecycleBinSize, long lRecycleBinFileCount, Map filePathMap) throws CloudException
	{
		// fail fast check - make sure authenticated
		if (!this.isAuthenticated())
		{
			throw new CloudException("[ObsStorageService.updateJobStatus] ObsStorageService is not authenticated");
		}

		String[] resourcesPath = {"updateStatisticsDifference"};

		Map queryParams = new TreeMap();
		String sURL = this.getBaseUrl();

		filePathMap.put(HeaderKey.Username.getKey(), obsAccessInfo.getUsername());
		filePathMap.put(HeaderKey.HashPwd.getKey(), obsAccessInfo.getHashPassword());
		String accToken = obsAccessInfo.getAccessToken();
		if (accToken != null && !"".equals(accToken))
		{
			filePathMap.put(HeaderKey.AccessToken.getKey(), accToken);
		}
		filePathMap.put(HeaderKey.SubAdminHost.getKey(), obsAccessInfo.getHost());
		filePathMap.put(HeaderKey.BackupSetID.getKey(), sBackupSetID);
		filePathMap.put(HeaderKey.DestinationID.getKey(), sDestinationID);
		filePathMap.put(LogKey.Operation.getKey(), sJobType);
		filePathMap.put(LogKey.MinorVersion.getKey(), cloudConfig.getMinorVersion());

		filePathMap.put("Accept", MediaType.TEXT_PLAIN);
		filePathMap.put(LogKey.DataAreaFileCount.getKey(), lDataAreaFileCount);
		filePathMap.put(LogKey.DataAreaCompressedSize.getKey(), lDataAreaCompressedSize);
		filePathMap.put(LogKey.DataAreaUncompressedSize.getKey(), lDataAreaUncompressedSize);
		filePathMap.put(LogKey.RetentionAreaFileCount.getKey(), lRetentionAreaFileCount);
		filePathMap.put(LogKey.RetentionAreaCompressedSize.getKey(), lRetentionAreaCompressedSize);
		filePathMap.put(LogKey.RetentionAreaUncompressedSize.getKey(), lRetentionAreaUncompressedSize);
		filePathMap.put(LogKey.DedupeDataSize.getKey(), lDedupeDataSize);
		filePathMap.put(LogKey.DedupeOriginalSize.getKey(), lDedupeOriginalSize);
		filePathMap.put(LogKey.RecycleBinSize.getKey(), lRecycleBinSize);
		filePathMap.put(LogKey.RecycleBinFileCount.getKey(), lRecycleBinFileCount);

		if (this.sessionState.sessionKey != null && !"".equals(this.sessionState.sessionKey))
		{
			filePathMap.put("X-RSW-custom-encode-sessionKey", this.sessionState.sessionKey);
		}

		this.sendRequest(HttpMethod.GET, Void.class, null, sURL, resourcesPath, queryParams, filePathMap);

		return true;
	}

	/**
	 * Asks restore-drill/getActionRequiredJob for a job. The index name must be non-empty, while a
	 * null job ID is allowed.
	 */
	public RestoreDrillJob getActionRequiredRestoreDrillJob(String sEncodedIndexName, String sJobId, String sBackupSetId, String sDstId, Map filePathMap) throws CloudException, InvalidNameException
	{
		// fail fast check - make sure authenticated
		if (!this.isAuthenticated())
		{
			throw new CloudException("[ObsStorageService.getActionRequiredRestoreDrillJob] ObsStorageService is not authenticated");
		}

		if (sEncodedIndexName == null || sEncodedIndexName.equals(""))
		{
			throw new InvalidNameException("[ObsStorageService.getActionRequiredRestoreDrillJob] sEncodedIndexName cannot be null or empty.");
		}

		sEncodedIndexName = Rfc3986Encoder.encode(sEncodedIndexName);
		// A null job ID becomes an empty string before encoding, so the jobId query parameter is
		// always present.
		if (sJobId == null)
		{
			sJobId = "";
		}
		sJobId = Rfc3986Encoder.encode(sJobId);

		// Two segments here, so the resource sits one level deeper than the single-segment
		// resources used elsewhere.
		String[] resourcesPath = {"restore-drill", "getActionRequiredJob"};
		Map queryParams = new TreeMap();
		queryParams.put("X-RSW-custom-encode-encodedIndexName", sEncodedIndexName);
		queryParams.put("X-RSW-custom-encode-jobId", sJobId);

		String sURL = this.getBaseUrl();

		filePathMap.put(HeaderKey.Username.getKey(), obsAccessInfo.getUsername());
		filePathMap.put(HeaderKey.HashPwd.getKey(), obsAccessInfo.getHashPassword());
		String accToken = obsAccessInfo.getAccessToken();
		if (accToken != null && !"".equals(accToken))
		{
			filePathMap.put(HeaderKey.AccessToken.getKey(), accToken);
		}
		filePathMap.put(HeaderKey.BackupSetID.getKey(), sBackupSetId);
		filePathMap.put(HeaderKey.DestinationID.getKey(), sDstId);
		filePathMap.put(HeaderKey.SubAdminHost.getKey(), obsAccessInfo.getHost());
		filePathMap.put("Accept", MediaType.APPLICATION_OCTET_STREAM);

		// When progress is set, this call replaces the BackupSetID and DestinationID just taken
		// from the arguments with the snapshot's values.
		this.addSessionHeaders(filePathMap);

		// Accept asks for octet-stream, yet the reply is requested from sendRequest as a
		// RestoreDrillJob.
		RestoreDrillJob rdj = (RestoreDrillJob) this.sendRequest(HttpMethod.GET, RestoreDrillJob.class, null, sURL, resourcesPath, queryParams, filePathMap);

		this.recordActivity();

		return rdj;
	}

	/**
	 * Posts the given text as a JSON body to restore-drill/updateCorruptedDataRemovedJob. A null
	 * argument returns at once, before the authentication check, so nothing is sent and no
	 * exception is raised even when not authenticated.
	 */
	public void updateRestoreDrillCorruptedDataRemovedJob(String sRemovedCorruptedDataUploadedFileHeader, Map filePathMap) throws CloudException, CloudException2
	{
		// fail fast: no corrupted data to be removed
		if (sRemovedCorruptedDataUploadedFileHeader == null)
		{
			return;
		}

		// fail fast check - make sure authenticated
		if (!this.isAuthenticated())
		{
			throw new CloudException("[ObsStorageService.updateRestoreDrillCorruptedDataRemovedJob] ObsStorageService is not authenticated");
		}

		String[] resourcesPath = {"restore-drill", "updateCorruptedDataRemovedJob"};

		Map queryParams = new TreeMap();
		String sURL = this.getBaseUrl();

		filePathMap.put(HeaderKey.Username.getKey(), obsAccessInfo.getUsername());
		filePathMap.put(HeaderKey.HashPwd.getKey(), obsAccessInfo.getHashPassword());
		String accToken = obsAccessInfo.getAccessToken();
		if (accToken != null && !"".equals(accToken))
		{
			filePathMap.put(HeaderKey.AccessToken.getKey(), accToken);
		}
		filePathMap.put(HeaderKey.SubAdminHost.getKey(), obsAccessInfo.getHost());
		filePathMap.put(LogKey.MinorVersion.getKey(), cloudConfig.getMinorVersion());

		if (this.sessionState.sessionKey != null && !"".equals(this.sessionState.sessionKey))
		{
			filePathMap.put("X-RSW-custom-encode-sessionKey", this.sessionState.sessionKey);
		}

		filePathMap.put("Accept", MediaType.TEXT_PLAIN);

		InputStream is = null;
		try
		{
			is = new ByteArrayInputStream(sRemovedCorruptedDataUploadedFileHeader.getBytes("UTF-8"));
		}
		catch (UnsupportedEncodingException e)
		{
			throw new CloudException2(e);
		}
		try
		{
			// The body is declared as JSON while Accept asks for plain text; no reply is read, and
			// no activity is recorded afterwards.
			this.sendRequest(HttpMethod.POST, Void.class, null, sURL, resourcesPath, queryParams, filePathMap, is, MediaType.APPLICATION_JSON_TYPE);
		}
		finally {
			try
			{
				is.close();
			}
			catch (IOException e)
			{}
		}
	}

	/**
	 * POSTs the caller's stream to getBakSegmentsStream and returns the result stream unread. Each
	 * option is sent twice, as a header and as a query parameter.
	 */
	public InputStream getSegmentsStream(InputStream is, String sBakHome, int iDeltaBlockSize, boolean fIgnoreCorruptedData, boolean fFileFormatVerification, Map filePathMap) throws CloudException
	{
		// fail fast check - make sure authenticated
		if (!this.isAuthenticated())
		{
			throw new CloudException("[ObsStorageService.getSegmentsStream] ObsStorageService is not authenticated");
		}

		String[] resourcesPath = {"getBakSegmentsStream"};
		Map queryParams = new TreeMap();
		String sURL = this.getBaseUrl();

		filePathMap.put(HeaderKey.Username.getKey(), obsAccessInfo.getUsername());
		filePathMap.put(HeaderKey.HashPwd.getKey(), obsAccessInfo.getHashPassword());
		String accToken = obsAccessInfo.getAccessToken();
		if (accToken != null && !"".equals(accToken))
		{
			filePathMap.put(HeaderKey.AccessToken.getKey(), accToken);
		}
		filePathMap.put(HeaderKey.SubAdminHost.getKey(), obsAccessInfo.getHost());
		filePathMap.put("Accept", MediaType.APPLICATION_OCTET_STREAM);

		filePathMap.put("X-RSW-custom-encode-bakPath", sBakHome);
		filePathMap.put("X-RSW-custom-encode-deltaBlockSize", iDeltaBlockSize);
		filePathMap.put("X-RSW-custom-encode-ignoreCorruptedData", fIgnoreCorruptedData);
		filePathMap.put("X-RSW-custom-encode-verifyChecksum", fFileFormatVerification);
		// includeContentLength is the inverse of the inherited bakSegmentsContentLengthDisable
		// flag: with the flag false, true is sent here and in the query.
		filePathMap.put("X-RSW-custom-encode-includeContentLength", false == bakSegmentsContentLengthDisable);

		queryParams.put("bakPath", sBakHome);
		queryParams.put("deltaBlockSize", iDeltaBlockSize);
		queryParams.put("ignoreCorruptedData", fIgnoreCorruptedData);
		queryParams.put("verifyChecksum", fFileFormatVerification);
		queryParams.put("includeContentLength", false == bakSegmentsContentLengthDisable);

		this.addSessionHeaders(filePathMap);

		InputStream isResult = this.sendRequest(HttpMethod.POST, InputStream.class, null, sURL, resourcesPath, queryParams, filePathMap, is, MediaType.APPLICATION_OCTET_STREAM_TYPE);

		this.recordActivity();

		return isResult;
	}

	/**
	 * Returns the same object as getServerSession. Because that method calls
	 * super.getRestConfig(), this override does not call itself.
	 */
	@Override
	public ClientConfig2 getRestConfig()
	{
		return this.getServerSession();
	}
}
