/*
 * Wraps a REST object-storage endpoint used by backup jobs. It lists, creates, deletes, moves,
 * downloads and uploads storage objects, and sends backup and restore start, end, error and
 * progress records. Each storage and logging call checks isAuthenticated and fills the caller's
 * header map with the username, hashed password and host from config. It then sends a request to
 * baseUrl plus one path element through the inherited sendRequest or sendRequestWithContent, and
 * createRequest percent-encodes every query value before building an ObsRestRequest. A
 * BackupProgress object, locked on itself, supplies a snapshot of progress headers for each
 * storage call and gets a last-activity timestamp after each one returns.
 */
package com.ixdaria.afc.cloud.obs;

import com.ixdaria.afc.cloud.CloudAccessInfo;
import com.ixdaria.afc.cloud.StorageException;
import com.ixdaria.afc.cloud.restclient.Constant$RestRequest;
import com.ixdaria.afc.cloud.restclient.HttpResponseException;
import com.ixdaria.afc.cloud.restclient.RestClient;
import com.ixdaria.afc.cloud.restclient.RestRequest;
import com.ixdaria.afc.cloud.restclient.RestService;
import com.ixdaria.afc.cloud.restclient.UrlEncoder;
import com.ixdaria.afc.util.ComputerInfo;
import com.ixdaria.cbs.EnvironmentFlags;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.TreeMap;

import javax.ws.rs.core.MediaType;

/**
 * Implements CloudStorage on top of RestService; the client passed to the constructor must be an
 * ObsClient, because getClient and getRestClient cast to it.
 */
class ObsStorageService extends RestService implements CloudStorage
{
	/**
	 * The same access info handed to the superclass, kept here for the URL parts and for the
	 * account headers that every request carries.
	 */
	private CloudAccessInfo config = null;
	/**
	 * Fixed once in the constructor; no later request rebuilds it from config.
	 */
	protected String baseUrl;

	// instance variables for progress logging
	protected BackupProgress progress;

	public ObsStorageService(RestClient client, CloudAccessInfo config, BackupProgress progress)
	{
		super(client, config);
		this.config = config;
		this.baseUrl = getProtocol() + config.getHost() + ":" + config.getPort() + config.getPath() + "/file";
		this.progress = progress;
	}

	public String getProtocol()
	{
		// The prefix includes the :// separator so the constructor can append the host directly.
		String protocol = config.isSsl() ? "https://" : "http://";
		return protocol;
	}

	public String getBaseUrl()
	{
		return baseUrl;
	}

	/**
	 * @return {@link MediaType#APPLICATION_JSON_TYPE}
	 */
	@Override
	public MediaType getMediaType()
	{
		return MediaType.APPLICATION_JSON_TYPE;
	}

	public ObsClient getClient()
	{
		// Throws ClassCastException if the client given to the constructor is not an ObsClient.
		return (ObsClient) super.getRestClient();
	}

	/**
	 * Non-recursive listing: delegates with the flag set to false.
	 */
	public InputStream listObjects(String storageObjectName, Map<String, Object> headers) throws HttpResponseException, StorageException
	{
		return listObjects(storageObjectName, headers, false);
	}

	/**
	 * Sends GET list with the encoded name, passing the flag as the recursive query parameter, and
	 * returns the response body as a stream.
	 */
	public InputStream listObjects(String storageObjectName, Map<String, Object> headers, boolean useDefaultKey) throws HttpResponseException, StorageException
	{
		// Authentication is checked before the name, so an unauthenticated call with an empty name
		// fails with HttpResponseException rather than StorageException; the same order holds in
		// every method below.
		if (!isAuthenticated())
		{
			throw new HttpResponseException("[ObsStorageService.listObjects] ObsStorageService is not authenticated");
		}

		if (storageObjectName == null || storageObjectName.equals(""))
		{
			throw new StorageException("[ObsStorageService.listObjects] storage object name cannot be null or empty.");
		}

		String encodedStorageObjectName;
		try
		{
			// The value encoded here is later passed through QueryParamEncoder in createRequest as
			// well, so it goes through both encoders in turn.
			encodedStorageObjectName = UrlEncoder.encode(storageObjectName);
		}
		catch (IOException e)
		{
			throw new HttpResponseException("[ObsStorageService.listObjects] Failed to encode access token in UTF-8 format", e);
		}

		String[] pathElements = new String[]
		{ "list" };

		// TreeMap iterates by key, so X-RSW-custom-encode-path (uppercase X) comes before
		// recursive here.
		Map<String, Object> queryParams = new TreeMap<String, Object>();
		queryParams.put("X-RSW-custom-encode-path", encodedStorageObjectName);
		// Stored as a Boolean; createRequest turns it into the text true or false before encoding
		// it.
		queryParams.put("recursive", useDefaultKey);
		
		// build args
		String uri = getBaseUrl();
		// The caller's map is written into, not copied, so these entries and any progress fields
		// stay in it after the call; reusing one map across calls carries earlier keys along
		// unless a later call overwrites them.
		headers.put(IRequestMeta.MetaData.Username.getHeader(), config.getUsername());
		headers.put(IRequestMeta.MetaData.HashPwd.getHeader(), config.getHashPassword());
		headers.put(IRequestMeta.MetaData.SubAdminHost.getHeader(), config.getHost());

		headers.put("Accept", MediaType.APPLICATION_OCTET_STREAM);
		// Added after the account headers, so progress fields overwrite any same-named keys
		// already in the map.
		addProgressHeaders(headers);

		// The body stream is handed back to the caller unread.
		InputStream response = sendRequest(Constant$RestRequest.GET, InputStream.class, null, uri, pathElements, queryParams, headers);

		// indicate activity
		touchLastActivity();

		return response;
	}

	/**
	 * Sends GET mkdir with the encoded name as its only query parameter, discards the reply as
	 * Void, and returns true whenever the request call returns without throwing.
	 */
	public boolean createFolder(String storageObjectName, Map<String, Object> headers) throws HttpResponseException, StorageException
	{
		if (!isAuthenticated())
		{
			throw new HttpResponseException("[ObsStorageService.createFolder] ObsStorageService is not authenticated");
		}

		if (storageObjectName == null || storageObjectName.equals(""))
		{
			throw new StorageException("[ObsStorageService.createFolder] folder name cannot be null or empty.");
		}

		String encodedStorageObjectName;
		try
		{
			encodedStorageObjectName = UrlEncoder.encode(storageObjectName);
		}
		catch (IOException e)
		{
			throw new StorageException("[ObsStorageService.createFolder] Failed to encode access token in UTF-8 format", e);
		}

		String[] pathElements = new String[]
		{ "mkdir" };

		Map<String, Object> queryParams = new TreeMap<String, Object>();
		queryParams.put("X-RSW-custom-encode-path", encodedStorageObjectName);

		// build args
		String uri = getBaseUrl();

		headers.put(IRequestMeta.MetaData.Username.getHeader(), config.getUsername());
		headers.put(IRequestMeta.MetaData.HashPwd.getHeader(), config.getHashPassword());
		headers.put(IRequestMeta.MetaData.SubAdminHost.getHeader(), config.getHost());
		headers.put("Accept", MediaType.TEXT_PLAIN);
		addProgressHeaders(headers);

		// Goes through sendRequestWithContent with null as the content argument, unlike the other
		// calls, which use sendRequest when there is no body.
		sendRequestWithContent(Constant$RestRequest.GET, Void.class, null, uri, pathElements, queryParams, headers, null);

		// indicate activity
		touchLastActivity();

		return true;
	}

	/**
	 * Non-recursive delete: delegates with isRecursive set to false.
	 */
	public boolean deleteObject(String storageObjectName, Map<String, Object> headers) throws HttpResponseException, StorageException
	{
		return deleteStorageObject(storageObjectName, headers, false);
	}

	/**
	 * Sends the encoded name and isRecursive as the recursive query parameter, discards the reply,
	 * and returns true once sendRequest returns.
	 */
	public boolean deleteStorageObject(String storageObjectName, Map<String, Object> headers, boolean isRecursive) throws HttpResponseException, StorageException
	{
		if (!isAuthenticated())
		{
			throw new HttpResponseException("[ObsStorageService.deleteStorageObject] ObsStorageService is not authenticated");
		}

		if (storageObjectName == null || storageObjectName.equals(""))
		{
			throw new StorageException("[ObsStorageService.deleteStorageObject] storage object name cannot be null or empty.");
		}

		String encodedStorageObjectName;
		try
		{
			encodedStorageObjectName = UrlEncoder.encode(storageObjectName);
		}
		catch (IOException e)
		{
			throw new StorageException("[ObsStorageService.deleteStorageObject] Failed to encode access token in UTF-8 format", e);
		}

		String[] pathElements = new String[]
		{ "delete" };

		Map<String, Object> queryParams = new TreeMap<String, Object>();
		queryParams.put("recursive", isRecursive);
		queryParams.put("X-RSW-custom-encode-path", encodedStorageObjectName);

		// build args
		String uri = getBaseUrl();

		headers.put(IRequestMeta.MetaData.Username.getHeader(), config.getUsername());
		headers.put(IRequestMeta.MetaData.HashPwd.getHeader(), config.getHashPassword());
		headers.put(IRequestMeta.MetaData.SubAdminHost.getHeader(), config.getHost());
		headers.put("Accept", MediaType.TEXT_PLAIN);
		addProgressHeaders(headers);

		// Uses DELETE, while the other storage calls here send GET or PUT.
		sendRequest(Constant$RestRequest.DELETE, Void.class, null, uri, pathElements, queryParams, headers);

		// indicate activity
		touchLastActivity();

		return true;
	}

	/**
	 * Validates both names, encodes them, and sends them as the fromPath and toPath query
	 * parameters of GET move; the reply is discarded and true is returned.
	 */
	public boolean moveStorageObject(String fromStorageObjectName, String toStorageObjectName, Map<String, Object> headers)
			throws HttpResponseException, StorageException
	{
		if (!isAuthenticated())
		{
			throw new HttpResponseException("[ObsStorageService.moveStorageObject] ObsStorageService is not authenticated");
		}

		if (fromStorageObjectName == null || fromStorageObjectName.equals(""))
		{
			throw new StorageException("[ObsStorageService.moveStorageObject] storage object name (from) cannot be null or empty.");
		}

		if (toStorageObjectName == null || toStorageObjectName.equals(""))
		{
			throw new StorageException("[ObsStorageService.moveStorageObject] storage object name (to) cannot be null or empty.");
		}

		String encodedFromStorageObjectName;
		String encodedToStorageObjectName;
		try
		{
			// Both names are encoded inside one try, so a failure on either raises
			// StorageException and nothing is sent.
			encodedFromStorageObjectName = UrlEncoder.encode(fromStorageObjectName);
			encodedToStorageObjectName = UrlEncoder.encode(toStorageObjectName);
		}
		catch (IOException e)
		{
			throw new StorageException("[ObsStorageService.deleteStorageObject] Failed to encode access token in UTF-8 format", e);
		}

		String[] pathElements = new String[]
		{ "move" };

		Map<String, Object> queryParams = new TreeMap<String, Object>();
		queryParams.put("fromPath", encodedFromStorageObjectName);
		queryParams.put("toPath", encodedToStorageObjectName);

		// build args
		String uri = getBaseUrl();

		headers.put(IRequestMeta.MetaData.Username.getHeader(), config.getUsername());
		headers.put(IRequestMeta.MetaData.HashPwd.getHeader(), config.getHashPassword());
		headers.put(IRequestMeta.MetaData.SubAdminHost.getHeader(), config.getHost());
		headers.put("Accept", MediaType.TEXT_PLAIN);
		addProgressHeaders(headers);

		// In TreeMap order, fromPath comes before toPath in the parameters handed to
		// createRequest.
		sendRequest(Constant$RestRequest.GET, Void.class, null, uri, pathElements, queryParams, headers);

		// indicate activity
		touchLastActivity();

		return true;
	}

	/**
	 * Returns the raw body of GET download for the named object, optionally asking the server for
	 * a compressed stream.
	 */
	public InputStream getDownloadInputStream(String storageObjectName, boolean compress, Map<String, Object> headers)
			throws HttpResponseException, StorageException
	{
		if (!isAuthenticated())
		{
			throw new HttpResponseException("[ObsStorageService.getDownloadInputStream] ObsStorageService is not authenticated");
		}

		if (storageObjectName == null || storageObjectName.equals(""))
		{
			throw new StorageException("[ObsStorageService.getDownloadInputStream] storage object name cannot be null or empty.");
		}

		String encodedStorageObjectName;
		try
		{
			encodedStorageObjectName = UrlEncoder.encode(storageObjectName);
		}
		catch (IOException e)
		{
			throw new HttpResponseException("[ObsStorageService.getDownloadInputStream] Failed to encode access token in UTF-8 format", e);
		}

		String[] pathElements = new String[]
		{ "download" };

		Map<String, Object> queryParams = new TreeMap<String, Object>();
		// compress is added only when true, so a false value sends no compress parameter at all
		// rather than compress=false.
		if (compress)
		{
			queryParams.put("compress", compress);
		}
		queryParams.put("X-RSW-custom-encode-path", encodedStorageObjectName);

		// build args
		String uri = getBaseUrl();
		headers.put(IRequestMeta.MetaData.Username.getHeader(), config.getUsername());
		headers.put(IRequestMeta.MetaData.HashPwd.getHeader(), config.getHashPassword());
		headers.put(IRequestMeta.MetaData.SubAdminHost.getHeader(), config.getHost());
		headers.put("Accept", MediaType.APPLICATION_OCTET_STREAM);
		addProgressHeaders(headers);

		InputStream response = sendRequest(Constant$RestRequest.GET, InputStream.class, null, uri, pathElements, queryParams, headers);

		// indicate activity
		touchLastActivity();

		return response;

	}

	/**
	 * Unlike the other storage calls, the name is not URL-encoded here and travels as a header
	 * instead of a query parameter, next to the declared size; the content stream becomes the PUT
	 * body and no query map is passed.
	 */
	public void uploadFile(String storageObjectName, InputStream content, long contentLength, Map<String, Object> headers) throws HttpResponseException, StorageException
	{
		if (!isAuthenticated())
		{
			throw new HttpResponseException("[ObsStorageService.uploadFile] ObsStorageService is not authenticated");
		}
		
		if (storageObjectName == null || storageObjectName.equals(""))
		{
			throw new StorageException("[ObsStorageService.uploadFile] storage object name cannot be null or empty.");
		}

		String[] pathElements = new String[]
		{ "upload" };

		// build args
		String uri = getBaseUrl();
		headers.put(IRequestMeta.MetaData.Username.getHeader(), config.getUsername());
		headers.put(IRequestMeta.MetaData.HashPwd.getHeader(), config.getHashPassword());
		headers.put(IRequestMeta.MetaData.SubAdminHost.getHeader(), config.getHost());
		headers.put("X-RSW-custom-encode-path", storageObjectName);
		
		// Boxed as a Long in the header map; the method does not check it against the number of
		// bytes the stream actually yields.
		headers.put("X-RSW-custom-encode-size", contentLength);

		headers.put("Accept", MediaType.TEXT_PLAIN);

		// report progress
		addProgressHeaders(headers);
		// The stream is passed through as the PUT body; this method itself neither reads nor
		// closes it.
		sendRequestWithContent(Constant$RestRequest.PUT, Void.class, null, uri, pathElements, null, headers, content);

		// indicate activity
		touchLastActivity();

	}

	/**
	 * Copies the shared progress under its own lock so the header values all come from one moment
	 * even if another thread is updating it, then fills the headers from the copy outside the
	 * lock. Nothing is added when either progress or headers is null.
	 */
	private void addProgressHeaders(Map<String, Object> headers)
	{
		// report progress
		if (progress != null && headers != null)
		{
			BackupProgress progress_copy = null;
			synchronized (progress)
			{
				progress_copy = progress.copy();
			}

			putProgressFields(progress_copy, headers);
		}
	}

	/**
	 * Stores the current time in milliseconds on the shared progress under the same lock that
	 * addProgressHeaders uses. Callers invoke it only after the request returns, so when a request
	 * throws, the time is left unchanged.
	 */
	private void touchLastActivity()
	{
		if (progress == null)
			return;
		synchronized (progress)
		{
			progress.setLastActivityTime(System.currentTimeMillis());
		}
	}

	/**
	 * Sends a backup start record to logInfo entirely through headers, with an empty query map.
	 * Any failure, including the authentication check, is rethrown unchecked through rethrow,
	 * which is why the signature declares no exceptions. This record alone carries
	 * ListOfDestinationID and the machine details.
	 */
	public boolean logStartBackup(String backupSetId, String destinationId, String jobId, String time, boolean isCdp,
			String minorVersion, String backupJobMode, String databaseNames, String virtualMachineNames,
			String publicFolderNames, boolean skipBackup, String listOfDestinationID, Map<String, Object> headers)
	{
		try
		{
			if (!isAuthenticated())
			{
				throw new HttpResponseException("[ObsStorageService.logStartBackup] ObsStorageService is not authenticated");
			}

			String[] pathElements = new String[]
			{ "logInfo" };

			Map<String, Object> queryParams = new TreeMap<String, Object>();

			// build args
			String uri = getBaseUrl();
			headers.put(IRequestMeta.MetaData.Username.getHeader(), config.getUsername());
			headers.put(IRequestMeta.MetaData.HashPwd.getHeader(), config.getHashPassword());
			headers.put(IRequestMeta.MetaData.SubAdminHost.getHeader(), config.getHost());
			headers.put(IRequestMeta.MetaData.BackupSetID.getHeader(), backupSetId);
			headers.put(IRequestMeta.MetaData.DestinationID.getHeader(), destinationId);
			headers.put(IRequestMeta.MetaData.ListOfDestinationID.getHeader(), listOfDestinationID);
			// Operation and Type together mark which record this is; the other log methods send
			// backup/end, backup/logErr, and restore (or a caller's operation) with start or end.
			headers.put(IStatisticMeta.MetaData.Operation.getHeader(), "backup");
			headers.put(IStatisticMeta.MetaData.Type.getHeader(), "start");
			headers.put(IStatisticMeta.MetaData.JobID.getHeader(), jobId);
			headers.put(IStatisticMeta.MetaData.Time.getHeader(), time);
			headers.put(IStatisticMeta.MetaData.Cdp.getHeader(), isCdp);
			headers.put(IStatisticMeta.MetaData.MinorVersion.getHeader(), minorVersion);
			headers.put(IStatisticMeta.MetaData.Host.getHeader(), EnvironmentFlags.getLocalhostName());
			headers.put(IStatisticMeta.MetaData.BackupJobMode.getHeader(), backupJobMode);
			headers.put(IStatisticMeta.MetaData.DatabaseNames.getHeader(), databaseNames);
			headers.put(IStatisticMeta.MetaData.VirtualMachineNames.getHeader(), virtualMachineNames);
			headers.put(IStatisticMeta.MetaData.PublicFolderNames.getHeader(), publicFolderNames);
			headers.put(IStatisticMeta.MetaData.SkipBackup.getHeader(), skipBackup);
			// Each machine detail is fetched in its own try, so one failing getter leaves only
			// that value as an empty string; the error is printed only when DEBUG is set. If
			// getInstance returns null, none of the six headers below is added.
			final ComputerInfo ci = ComputerInfo.getInstance();
			if (ci != null)
			{
				String infoID = "";
				try
				{
					infoID = ci.getEncryptedID();
				}
				catch (Throwable e)
				{
					if (DEBUG)
					{
						e.printStackTrace();
					}
				}
				String os = "";
				try
				{
					os = ci.getEncryptedOSNameWithArch();
				}
				catch (Throwable e)
				{
					if (DEBUG)
					{
						e.printStackTrace();
					}
				}
				String cpu = "";
				try
				{
					cpu = ci.getEncryptedCpuModel();
				}
				catch (Throwable e)
				{
					if (DEBUG)
					{
						e.printStackTrace();
					}
				}
				String ram = "";
				try
				{
					ram = ci.getEncryptedRamSize();
				}
				catch (Throwable e)
				{
					if (DEBUG)
					{
						e.printStackTrace();
					}
				}
				String timezone = "";
				try
				{
					timezone = ci.getEncryptedTimezone();
				}
				catch (Throwable e)
				{
					if (DEBUG)
					{
						e.printStackTrace();
					}
				}
				String vendor = "";
				try
				{
					vendor = ci.getEncryptedSystemModel();
				}
				catch (Throwable e)
				{
					if (DEBUG)
					{
						e.printStackTrace();
					}
				}
				headers.put(IStatisticMeta.MetaData.InfoID.getHeader(), infoID);
				headers.put(IStatisticMeta.MetaData.OS.getHeader(), os);
				headers.put(IStatisticMeta.MetaData.Cpu.getHeader(), cpu);
				headers.put(IStatisticMeta.MetaData.Ram.getHeader(), ram);
				headers.put(IStatisticMeta.MetaData.Timezone.getHeader(), timezone);
				headers.put(IStatisticMeta.MetaData.Vendor.getHeader(), vendor);
			}
			headers.put("Accept", MediaType.TEXT_PLAIN);

			// Log records get no progress headers and no last-activity update, unlike the storage
			// calls.
			sendRequest(Constant$RestRequest.GET, Void.class, null, uri, pathElements, queryParams, headers);
			return true;
		}
		catch (Throwable t)
		{
			// rethrow always throws, so this outer throw never runs; it only tells the compiler
			// the catch block cannot complete normally.
			throw rethrow(t);
		}
	}

	/**
	 * Same shape as logStartBackup with Type end plus status and totals; the sizes go into the map
	 * as Long and the count as Integer. No machine details or destination list are sent.
	 */
	public boolean logEndBackup(String backupSetId, String destinationId, String jobId, String time, boolean isCdp,
			String minorVersion, String status, long totalCompressedSize, long totalUncompressedSize, int fileCount,
			Map<String, Object> headers)
	{
		try
		{
			if (!isAuthenticated())
			{
				throw new HttpResponseException("[ObsStorageService.logEndBackup] ObsStorageService is not authenticated");
			}

			String[] pathElements = new String[]
			{ "logInfo" };

			Map<String, Object> queryParams = new TreeMap<String, Object>();

			// build args
			String uri = getBaseUrl();
			headers.put(IRequestMeta.MetaData.Username.getHeader(), config.getUsername());
			headers.put(IRequestMeta.MetaData.HashPwd.getHeader(), config.getHashPassword());
			headers.put(IRequestMeta.MetaData.SubAdminHost.getHeader(), config.getHost());
			headers.put(IRequestMeta.MetaData.BackupSetID.getHeader(), backupSetId);
			headers.put(IRequestMeta.MetaData.DestinationID.getHeader(), destinationId);
			headers.put(IStatisticMeta.MetaData.Operation.getHeader(), "backup");
			headers.put(IStatisticMeta.MetaData.Type.getHeader(), "end");
			headers.put(IStatisticMeta.MetaData.JobID.getHeader(), jobId);
			headers.put(IStatisticMeta.MetaData.Time.getHeader(), time);
			headers.put(IStatisticMeta.MetaData.Cdp.getHeader(), isCdp);
			headers.put(IStatisticMeta.MetaData.MinorVersion.getHeader(), minorVersion);
			headers.put(IStatisticMeta.MetaData.Host.getHeader(), EnvironmentFlags.getLocalhostName());
			headers.put(IStatisticMeta.MetaData.Status.getHeader(), status);
			headers.put(IStatisticMeta.MetaData.TotalCompressedSize.getHeader(), totalCompressedSize);
			headers.put(IStatisticMeta.MetaData.TotalUncompressedSize.getHeader(), totalUncompressedSize);
			headers.put(IStatisticMeta.MetaData.TotalFileCount.getHeader(), fileCount);
			headers.put("Accept", MediaType.TEXT_PLAIN);

			sendRequest(Constant$RestRequest.GET, Void.class, null, uri, pathElements, queryParams, headers);
			return true;
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}
	}

	/**
	 * Sends Type logErr with the message in ErrMsg; unlike the start and end records, no Time
	 * header is set.
	 */
	public boolean logErrorBackup(String backupSetId, String destinationId, String jobId, String minorVersion,
			String errMsg, Map<String, Object> headers)
	{
		try
		{
			if (!isAuthenticated())
			{
				throw new HttpResponseException("[ObsStorageService.logErrorBackup] ObsStorageService is not authenticated");
			}

			String[] pathElements = new String[]
			{ "logInfo" };

			Map<String, Object> queryParams = new TreeMap<String, Object>();

			// build args
			String uri = getBaseUrl();

			headers.put(IRequestMeta.MetaData.Username.getHeader(), config.getUsername());
			headers.put(IRequestMeta.MetaData.HashPwd.getHeader(), config.getHashPassword());
			headers.put(IRequestMeta.MetaData.SubAdminHost.getHeader(), config.getHost());
			headers.put(IRequestMeta.MetaData.BackupSetID.getHeader(), backupSetId);
			headers.put(IRequestMeta.MetaData.DestinationID.getHeader(), destinationId);
			headers.put(IStatisticMeta.MetaData.Operation.getHeader(), "backup");
			headers.put(IStatisticMeta.MetaData.Type.getHeader(), "logErr");
			headers.put(IStatisticMeta.MetaData.ErrMsg.getHeader(), errMsg);
			headers.put(IStatisticMeta.MetaData.JobID.getHeader(), jobId);
			headers.put(IStatisticMeta.MetaData.MinorVersion.getHeader(), minorVersion);
			headers.put(IStatisticMeta.MetaData.Host.getHeader(), EnvironmentFlags.getLocalhostName());
			headers.put("Accept", MediaType.TEXT_PLAIN);

			sendRequest(Constant$RestRequest.GET, Void.class, null, uri, pathElements, queryParams, headers);

			return true;
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}
	}

	/**
	 * Operation defaults to restore when the argument is null or empty; any other value is sent as
	 * given, in both this method and logEndRestore.
	 */
	public boolean logStartRestore(String operation, String backupSetId, String destinationId, String jobId,
			String time, String minorVersion, Map<String, Object> headers)
	{
		try
		{
			if (!isAuthenticated())
			{
				throw new HttpResponseException("[ObsStorageService.logStartRestore] ObsStorageService is not authenticated");
			}

			String[] pathElements = new String[]
			{ "logInfo" };

			Map<String, Object> queryParams = new TreeMap<String, Object>();

			// build args
			String uri = getBaseUrl();
			headers.put(IRequestMeta.MetaData.Username.getHeader(), config.getUsername());
			headers.put(IRequestMeta.MetaData.HashPwd.getHeader(), config.getHashPassword());
			headers.put(IRequestMeta.MetaData.SubAdminHost.getHeader(), config.getHost());
			headers.put(IRequestMeta.MetaData.BackupSetID.getHeader(), backupSetId);
			headers.put(IRequestMeta.MetaData.DestinationID.getHeader(), destinationId);
			headers.put(IStatisticMeta.MetaData.Operation.getHeader(),
					(operation == null || "".equals(operation)) ? "restore" : operation);
			headers.put(IStatisticMeta.MetaData.Type.getHeader(), "start");
			headers.put(IStatisticMeta.MetaData.JobID.getHeader(), jobId);
			headers.put(IStatisticMeta.MetaData.Time.getHeader(), time);
			headers.put(IStatisticMeta.MetaData.MinorVersion.getHeader(), minorVersion);
			headers.put(IStatisticMeta.MetaData.Host.getHeader(), EnvironmentFlags.getLocalhostName());
			headers.put("Accept", MediaType.TEXT_PLAIN);

			sendRequest(Constant$RestRequest.GET, Void.class, null, uri, pathElements, queryParams, headers);

			return true;
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}
	}

	/**
	 * Not wrapped in try/rethrow, so the failed authentication check reaches the caller as the
	 * declared HttpResponseException. Unlike logStartRestore, it sends no Host header.
	 */
	public boolean logEndRestore(String operation, String backupSetId, String destinationId, String jobId, String time,
			String minorVersion, String status, long totalCompressedSize, long totalUncompressedSize, int fileCount,
			Map<String, Object> headers) throws HttpResponseException
	{
		if (!isAuthenticated())
		{
			throw new HttpResponseException("[ObsStorageService.logEndRestore] ObsStorageService is not authenticated");
		}

		String[] pathElements = new String[]
		{ "logInfo" };

		Map<String, Object> queryParams = new TreeMap<String, Object>();

		// build args
		String uri = getBaseUrl();
		headers.put(IRequestMeta.MetaData.Username.getHeader(), config.getUsername());
		headers.put(IRequestMeta.MetaData.HashPwd.getHeader(), config.getHashPassword());
		headers.put(IRequestMeta.MetaData.SubAdminHost.getHeader(), config.getHost());
		headers.put(IRequestMeta.MetaData.BackupSetID.getHeader(), backupSetId);
		headers.put(IRequestMeta.MetaData.DestinationID.getHeader(), destinationId);
		headers.put(IStatisticMeta.MetaData.Operation.getHeader(),
				(operation == null || "".equals(operation)) ? "restore" : operation);
		headers.put(IStatisticMeta.MetaData.Type.getHeader(), "end");
		headers.put(IStatisticMeta.MetaData.JobID.getHeader(), jobId);
		headers.put(IStatisticMeta.MetaData.Time.getHeader(), time);
		headers.put(IStatisticMeta.MetaData.MinorVersion.getHeader(), minorVersion);
		headers.put(IStatisticMeta.MetaData.Status.getHeader(), status);
		headers.put(IStatisticMeta.MetaData.TotalCompressedSize.getHeader(), totalCompressedSize);
		headers.put(IStatisticMeta.MetaData.TotalUncompressedSize.getHeader(), totalUncompressedSize);
		headers.put(IStatisticMeta.MetaData.TotalFileCount.getHeader(), fileCount);
		headers.put("Accept", MediaType.TEXT_PLAIN);

		sendRequest(Constant$RestRequest.GET, Void.class, null, uri, pathElements, queryParams, headers);

		return true;
	}

	/**
	 * The progress parameter hides the field: the given object is written as it is, without the
	 * copy-under-lock that addProgressHeaders uses, and no activity time is recorded. A null
	 * progress sends the request with only the account and Accept headers.
	 */
	public boolean updateProgress(BackupProgress progress, Map<String, Object> headers) throws HttpResponseException
	{
		if (!isAuthenticated())
		{
			throw new HttpResponseException("[ObsStorageService.updateProgress] ObsStorageService is not authenticated");
		}

		String[] pathElements = new String[]
		{ "updateProgress" };

		Map<String, Object> queryParams = new TreeMap<String, Object>();

		// build args
		String uri = getBaseUrl();

		headers.put(IRequestMeta.MetaData.Username.getHeader(), config.getUsername());
		headers.put(IRequestMeta.MetaData.HashPwd.getHeader(), config.getHashPassword());
		headers.put(IRequestMeta.MetaData.SubAdminHost.getHeader(), config.getHost());
		headers.put("Accept", MediaType.TEXT_PLAIN);

		putProgressFields(progress, headers);
		sendRequest(Constant$RestRequest.GET, Void.class, null, uri, pathElements, queryParams, headers);

		return true;
	}

	/**
	 * Writes every progress getter into headers under its IRequestMeta or IStatisticMeta key,
	 * overwriting existing entries, with values keeping their own types. Does nothing if either
	 * argument is null. Being static, it works on whatever object it is given: the snapshot from
	 * addProgressHeaders or the argument of updateProgress.
	 */
	private static void putProgressFields(BackupProgress progress, Map<String, Object> headers)
	{
		if (progress == null || headers == null)
		{
			return;
		}
		headers.put(IRequestMeta.MetaData.BackupSetID.getHeader(), progress.getBackupSetId());
		headers.put(IRequestMeta.MetaData.DestinationID.getHeader(), progress.getDestinationId());
		headers.put(IRequestMeta.MetaData.Operation.getHeader(), progress.getOperation());
		headers.put(IRequestMeta.MetaData.OverallPercent.getHeader(), progress.getOverallPercent());
		headers.put(IRequestMeta.MetaData.Status.getHeader(), progress.getStatus());
		headers.put(IRequestMeta.MetaData.LastMessage.getHeader(), progress.getLastMessage());
		headers.put(IRequestMeta.MetaData.LastUpdateTime.getHeader(), progress.getLastUpdateTime());
		headers.put(IRequestMeta.MetaData.EstimatedTimeLeft.getHeader(), progress.getEstimatedTimeLeft());
		headers.put(IRequestMeta.MetaData.SizeLeft.getHeader(), progress.getSizeLeft());
		headers.put(IRequestMeta.MetaData.TotalCompletedSize.getHeader(), progress.getTotalCompletedSize());
		headers.put(IRequestMeta.MetaData.TotalCompletedNumOfDirs.getHeader(), progress.getTotalCompletedNumOfDirs());
		headers.put(IRequestMeta.MetaData.TotalCompletedNumOfFiles.getHeader(), progress.getTotalCompletedNumOfFiles());
		headers.put(IRequestMeta.MetaData.TotalCompletedNumOfLinks.getHeader(), progress.getTotalCompletedNumOfLinks());
		headers.put(IRequestMeta.MetaData.ElapsedTime.getHeader(), progress.getElapsedTime());
		headers.put(IRequestMeta.MetaData.TransferRate.getHeader(), progress.getTransferRate());

		headers.put(IRequestMeta.MetaData.CurrentFile.getHeader(), progress.getCurrentFile());
		headers.put(IRequestMeta.MetaData.CurrentFilePercent.getHeader(), progress.getCurrentFilePercent());
		headers.put(IRequestMeta.MetaData.CurrentFileType.getHeader(), progress.getCurrentFileType());
		headers.put(IRequestMeta.MetaData.CurrentFileOperation.getHeader(), progress.getCurrentFileOperation());

		headers.put(IRequestMeta.MetaData.DeltaFile.getHeader(), progress.getDeltaFile());
		headers.put(IRequestMeta.MetaData.DeltaFilePercent.getHeader(), progress.getDeltaFilePercent());
		headers.put(IRequestMeta.MetaData.DeltaFileType.getHeader(), progress.getDeltaFileType());

		// Operation goes out under both the IRequestMeta key and the IStatisticMeta key.
		headers.put(IStatisticMeta.MetaData.Operation.getHeader(), progress.getOperation());

		headers.put(IStatisticMeta.MetaData.DataAreaCompressedSize.getHeader(), progress.getDataAreaCompressedSize());
		headers.put(IStatisticMeta.MetaData.DataAreaUncompressedSize.getHeader(), progress.getDataAreaUncompressedSize());
		headers.put(IStatisticMeta.MetaData.DataAreaFileCount.getHeader(), progress.getDataAreaFileCount());

		headers.put(IStatisticMeta.MetaData.RetentionAreaCompressedSize.getHeader(), progress.getRetentionAreaCompressedSize());
		headers.put(IStatisticMeta.MetaData.RetentionAreaUncompressedSize.getHeader(), progress.getRetentionAreaUncompressedSize());
		headers.put(IStatisticMeta.MetaData.RetentionAreaFileCount.getHeader(), progress.getRetentionAreaFileCount());

		headers.put(IStatisticMeta.MetaData.JobID.getHeader(), progress.getJobId());

		headers.put(IStatisticMeta.MetaData.NewCompressedSize.getHeader(), progress.getNewCompressedSize());
		headers.put(IStatisticMeta.MetaData.NewUncompressedSize.getHeader(), progress.getNewUncompressedSize());
		headers.put(IStatisticMeta.MetaData.NewFileCount.getHeader(), progress.getNewFileCount());
		headers.put(IStatisticMeta.MetaData.NewDirCount.getHeader(), progress.getNewDirCount());
		headers.put(IStatisticMeta.MetaData.NewLinkFileCount.getHeader(), progress.getNewLinkFileCount());
		headers.put(IStatisticMeta.MetaData.NewLinkDirCount.getHeader(), progress.getNewLinkDirCount());

		headers.put(IStatisticMeta.MetaData.UpdatedCompressedSize.getHeader(), progress.getUpdatedCompressedSize());
		headers.put(IStatisticMeta.MetaData.UpdatedUncompressedSize.getHeader(), progress.getUpdatedUncompressedSize());
		headers.put(IStatisticMeta.MetaData.UpdatedFileCount.getHeader(), progress.getUpdatedFileCount());

		headers.put(IStatisticMeta.MetaData.DeletedCompressedSize.getHeader(), progress.getDeletedCompressedSize());
		headers.put(IStatisticMeta.MetaData.DeletedUncompressedSize.getHeader(), progress.getDeletedUncompressedSize());
		headers.put(IStatisticMeta.MetaData.DeletedFileCount.getHeader(), progress.getDeletedFileCount());
		headers.put(IStatisticMeta.MetaData.DeletedDirCount.getHeader(), progress.getDeletedDirCount());
		headers.put(IStatisticMeta.MetaData.DeletedLinkFileCount.getHeader(), progress.getDeletedLinkFileCount());
		headers.put(IStatisticMeta.MetaData.DeletedLinkDirCount.getHeader(), progress.getDeletedLinkDirCount());

		headers.put(IStatisticMeta.MetaData.MovedCompressedSize.getHeader(), progress.getMovedCompressedSize());
		headers.put(IStatisticMeta.MetaData.MovedUncompressedSize.getHeader(), progress.getMovedUncompressedSize());
		headers.put(IStatisticMeta.MetaData.MovedFileCount.getHeader(), progress.getMovedFileCount());

		headers.put(IStatisticMeta.MetaData.ChangeAttributeCompressedSize.getHeader(), progress.getChangeAttributeCompressedSize());
		headers.put(IStatisticMeta.MetaData.ChangeAttributeUncompressedSize.getHeader(), progress.getChangeAttributeUncompressedSize());
		headers.put(IStatisticMeta.MetaData.ChangeAttributeCount.getHeader(), progress.getChangeAttributeCount());

		headers.put(IStatisticMeta.MetaData.WarnCount.getHeader(), progress.getWarnCount());
		headers.put(IStatisticMeta.MetaData.ErrorCount.getHeader(), progress.getErrorCount());

		headers.put(IStatisticMeta.MetaData.DownloadedCompressedSize.getHeader(), progress.getDownloadedCompressedSize());
		headers.put(IStatisticMeta.MetaData.DownloadedUncompressedSize.getHeader(), progress.getDownloadedUncompressedSize());
		headers.put(IStatisticMeta.MetaData.DownloadedFileCount.getHeader(), progress.getDownloadedFileCount());
	}

	/**
	 * Replaces each query value in place with QueryParamEncoder's encoding of its key and text
	 * form, so the queryParams map built by the caller is changed too. The map must not be null
	 * and no value may be null, since toString is called on each; for example, listObjects'
	 * Boolean true becomes the text true before encoding.
	 */
	@Override
	protected RestRequest createRequest(Constant$RestRequest method, String uri, String entity, Map<String, Object> headers,
			Map<String, Object> queryParams, InputStream content, MediaType mediaType, File zipFile)
	{
		for (Map.Entry<String, Object> query : queryParams.entrySet())
		{
			query.setValue(QueryParamEncoder.encode(query.getKey(), query.getValue().toString()));
		}
		return new ObsRestRequest(this, method, uri, entity, headers, queryParams, content, mediaType);
	}

	@Override
	public RestClient getRestClient()
	{
		// Routes the superclass through getClient, so it sees the client already cast to ObsClient
		// and fails the same way when the cast does not hold.
		return getClient();
	}

	// Rethrows any throwable unchecked, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		// The cast to T is erased at run time, so the original throwable is thrown as it is; at
		// each call site T is inferred as RuntimeException, which lets checked exceptions such as
		// HttpResponseException pass without being declared.
		throw (T) thrown;
	}
}
