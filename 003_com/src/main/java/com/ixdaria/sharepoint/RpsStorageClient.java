package com.ixdaria.sharepoint;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import jakarta.ws.rs.core.MediaType;

import lombok.SneakyThrows;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import com.ixdaria.backup.cmd.CloudException2;

/**
 * Client for the rpsfile REST endpoints. When taskRunner is set, each wrapped operation runs
 * through it; otherwise the internal method runs once. Every request writes credentials, top dir,
 * sys-file flag, arch and progress into the caller's header map, so that map is changed in place.
 */
public class RpsStorageClient extends BaseCloudService implements RpsStorage
{
	private AccountDestination settings;

	protected String baseUrl;

	protected String productVersion = null;

	protected ReplicateListener progress;

	private com.ixdaria.afc.util.RetryController taskRunner = null;

	public RpsStorageClient(ClientConfig2 config, AccountDestination settings, BackupProgress progress, com.ixdaria.afc.util.RetryController taskRunner)
	{
		super(config, settings, false, true);

		this.settings = settings;

		baseUrl = getScheme() + settings.getHost() + ":" + settings.getPort() + settings.getBasePath() + "/rpsfile";

		// Any other progress type leaves this null, and then no progress headers are sent.
		if(progress instanceof ReplicateListener)
			this.progress = (ReplicateListener) progress;

		this.taskRunner = taskRunner;
	}

	public String getScheme()
	{
		return settings.isSecure() ? "https://" : "http://";
	}

	public String getBaseUrl()
	{
		return baseUrl;
	}

	public MediaType getMediaType()
	{
		return MediaType.APPLICATION_JSON_TYPE;
	}

	/**
	 * The cast throws ClassCastException if the base config is another ClientConfig2 type.
	 */
	public RpsClientConfig getStorage()
	{
		return (RpsClientConfig) super.getConfig();
	}

	/**
	 * Joins the user home directories into one header value, separated by "///".
	 */
	private static void putUserHomeDirs(Map headers, AccountDestination settings)
	{
		// A null or empty list still sends the header, with an empty value.
		String dirStr = "";
		List dirs = settings.getHomeDirs();

		if((dirs != null) && (!dirs.isEmpty()))
		{
			// Example: ["a", "b", "c"] becomes "a///b///c"; a single entry is sent unchanged.
			// Every element must be a String or the cast throws.
			if(dirs.size() > 1)
			{
				StringBuilder b = new StringBuilder((String) dirs.get(0));

				for(int i = 1; i < dirs.size(); i++)
				{
					b.append("///");
					b.append((String) dirs.get(i));
				}
				dirStr = b.toString();
			}
			else
			{
				dirStr = (String) dirs.get(0);
			}
		}
		headers.put(RpsHeader.UserHome.getKey(), dirStr);
	}

	/**
	 * Lists the directory name given by path.
	 * 
	 * @param path
	 *            The path to the working directory.
	 * @return stream containing the listing.
	 * @throws CloudException
	 *             When the storage service or this service is not connected, or any other errors.
	 */
	public InputStream listFiles(final String path, final Map headers) throws CloudException, InvalidNameException
	{
		InputStream stm = null;

		// The callable lets the controller run the whole request again, headers included; without
		// a controller a failure is thrown straight to the caller.
		if(taskRunner != null)
		{
			stm = (InputStream) taskRunner.execute("RpsStorageService.listFiles", new InputStreamCallable(this, path, headers));
		}
		else
		{
			stm = listObjects(path, headers);
		}

		return stm;
	}

	final InputStream listObjects(String path, final Map headers) throws CloudException, InvalidNameException
	{
		InputStream response = null;

		if(!isAuthenticated())
			throw new CloudException("[RpsStorageService.listObjects] RpsStorageService is not authenticated");

		// Checked before encoding, so a null or empty path never reaches the encoder.
		if((path == null) || (path.equals("")))
			throw new InvalidNameException("[RpsStorageService.listObjects] storage object name cannot be null or empty.");

		String utf8EncodedPath = null;
		try
		{
			// Any encoder failure, including unchecked ones, is wrapped as a CloudException.
			utf8EncodedPath = Rfc3986Encoder.encode(path);
		}
		catch(Throwable t)
		{
			throw new CloudException("[RpsStorageService.listObjects] Failed to encode access token in UTF-8 format", t);
		}

		final String[] segments = new String[]{"list"};
		final TreeMap queryParams = new TreeMap();
		// The encoded path travels as a query parameter; the segment only names the operation.
		queryParams.put("X-RSW-custom-encode-path", utf8EncodedPath);

		String url = getBaseUrl();

		headers.put(RpsHeader.Username.getKey(), settings.getUsername());
		headers.put(RpsHeader.HashPwd.getKey(), settings.getHashPwd());
		headers.put(RpsHeader.TopDir.getKey(), settings.getTopDir());
		headers.put(RpsHeader.IsSysFile.getKey(), settings.isSysFile());
		headers.put(RpsHeader.IsLinux.getKey(), SystemInfo.getMachineArch(SystemInfo.ARCH_PROPERTY));

		putUserHomeDirs(headers, settings);

		// Overwrites any Accept value the caller put in the map.
		headers.put("Accept", "application/octet-stream");

		// for replicate progress
		addProgressInfo(headers);

		response = (InputStream) sendRequest(HttpMethod.GET, InputStream.class, null, url, segments, queryParams, headers);
		// productVersion only changes when the response exposes headers. A missing header sets it
		// to "", not null.
		if(response instanceof ResponseInputStream)
		{
			List productVers = ((ResponseInputStream) response).getHeaders("product-version");
			if(productVers != null && productVers.size() > 0)
				productVersion = productVers.get(0).toString();
			else
				productVersion = "";
		}

		// Reached only when sendRequest returns normally; the caller must close the returned
		// stream.
		afterRequest();

		return response;
	}

	/**
	 * Convenience method to create an empty folder object.
	 * 
	 * @param path
	 *            The path to the working directory.
	 * @return true once the folder is created.
	 * @throws CloudException
	 *             When the storage service or this service is not connected, or any other errors.
	 */
	public boolean createFolder(String path, final Map headers) throws CloudException, InvalidNameException
	{
		boolean isCreated = false;

		if(taskRunner != null)
		{
			isCreated = ((Boolean) taskRunner.execute("RpsStorageService.createFolder", new CreateFolderCallable(this, path, headers))).booleanValue();
		}
		else
		{
			isCreated = createFolderInternal(path, headers);
		}

		return isCreated;
	}

	final boolean createFolderInternal(String path, final Map headers) throws CloudException, InvalidNameException
	{
		if(!isAuthenticated())
			throw new CloudException("[RpsStorageService.createFolder] ObsStorageService is not authenticated");

		if((path == null) || (path.equals("")))
			throw new InvalidNameException("[RpsStorageService.createFolder] folder name cannot be null or empty.");

		String storageObjectName = path;

		String utf8EncodedPath = null;
		try
		{
			utf8EncodedPath = Rfc3986Encoder.encode(storageObjectName);
		}
		catch(Throwable t)
		{
			throw new InvalidNameException("[RpsStorageService.createFolder] Failed to encode access token in UTF-8 format", t);
		}

		final String[] segments = new String[]{"mkdir"};
		final TreeMap queryParams = new TreeMap();
		queryParams.put("X-RSW-custom-encode-path", utf8EncodedPath);

		String url = getBaseUrl();

		headers.put(RpsHeader.Username.getKey(), settings.getUsername());
		headers.put(RpsHeader.HashPwd.getKey(), settings.getHashPwd());
		headers.put(RpsHeader.TopDir.getKey(), settings.getTopDir());
		headers.put(RpsHeader.IsSysFile.getKey(), settings.isSysFile());
		headers.put(RpsHeader.IsLinux.getKey(), SystemInfo.getMachineArch(SystemInfo.ARCH_PROPERTY));

		putUserHomeDirs(headers, settings);

		headers.put("Accept", "text/plain");

		// for replicate progress
		addProgressInfo(headers);

		// The Void reply is discarded; true is returned whenever no exception is thrown, so
		// callers never see false.
		sendRequest(HttpMethod.GET, Void.class, null, url, segments, queryParams, headers, null);

		afterRequest();

		return true;
	}

	/**
	 * Validate whether checksum and last modified match for a specific file.
	 * 
	 * @param path
	 * @return the validation result returned by the server.
	 * @throws CloudException
	 *             When the storage service or this service is not connected, or any other errors.
	 */
	public boolean validateFile(String path, long chksum, long lmt, final Map headers) throws CloudException, InvalidNameException
	{
		if(taskRunner != null)
			return ((Boolean) taskRunner.execute("RpsStorageService.validateFile", new TimedBooleanCallable(this, path, chksum, lmt, headers))).booleanValue();

		return validateFileInternal(path, chksum, lmt, headers);
	}

	final boolean validateFileInternal(String path, long chksum, long lmt, final Map headers) throws CloudException, InvalidNameException
	{
		if(!isAuthenticated())
			throw new CloudException("[RpsStorageService.validateFile] RpsStorageService is not authenticated");

		String utf8EncodedPath = null;
		try
		{
			utf8EncodedPath = Rfc3986Encoder.encode(path);
		}
		catch(Throwable t)
		{
			throw new InvalidNameException("[RpsStorageService.validateFile] Failed to encode access token in UTF-8 format", t);
		}

		final String[] segments = new String[]{"validate"};
		final TreeMap queryParams = new TreeMap();
		queryParams.put("X-RSW-custom-encode-path", utf8EncodedPath);

		String url = getBaseUrl();

		headers.put(RpsHeader.Username.getKey(), settings.getUsername());
		headers.put(RpsHeader.HashPwd.getKey(), settings.getHashPwd());
		headers.put(RpsHeader.TopDir.getKey(), settings.getTopDir());
		headers.put(RpsHeader.IsSysFile.getKey(), settings.isSysFile());
		headers.put(RpsHeader.IsLinux.getKey(), SystemInfo.getMachineArch(SystemInfo.ARCH_PROPERTY));

		putUserHomeDirs(headers, settings);

		headers.put("Accept", "text/plain");
		// Checksum and last modified go as headers, and the server's Boolean reply is the result.
		headers.put("X-RSW-custom-encode-checksum", chksum);
		headers.put("X-RSW-custom-encode-lastModified", lmt);

		// for replicate progress
		addProgressInfo(headers);

		// A null reply would throw NullPointerException when unboxed.
		boolean validate = ((Boolean) sendRequest(HttpMethod.GET, Boolean.class, null, url, segments, queryParams, headers, null)).booleanValue();

		afterRequest();

		return validate;
	}

	/**
	 * Delete a object and all its sub-object (if any.)
	 * 
	 * @param path
	 * @param headers
	 * @param recursive
	 * @return the cumulative size reported by the server.
	 */
	public long deleteStorageObject(final String path, final Map headers, final boolean recursive)
	{
		if(taskRunner != null)
			return ((Long) taskRunner.execute("RpsStorageService.deleteStorageObject", new DeleteCallable(this, path, headers, recursive))).longValue();
		else
			return deleteStorageObjectInternal(path, headers, recursive);
	}

	/**
	 * SneakyThrows lets CloudException and InvalidNameException escape although the signature
	 * declares none.
	 */
	@SneakyThrows
	private long deleteStorageObjectInternal(String path, final Map headers, final boolean recursive)
	{
		final String functionName = "[RpsStorageService.deleteStorageObject] ";
		if(!isAuthenticated())
			throw new CloudException(functionName + "RpsStorageService is not authenticated");

		if((path == null) || (path.equals("")))
			throw new InvalidNameException(functionName + "storage object name cannot be null or empty.");

		String utf8EncodedPath = null;
		try
		{
			utf8EncodedPath = Rfc3986Encoder.encode(path);
		}
		catch(Throwable t)
		{
			throw new InvalidNameException(functionName + "Failed to encode access token in UTF-8 format", t);
		}

		final String[] segments = new String[]{"delete"};
		final TreeMap queryParams = new TreeMap();
		// recursive is sent as a query parameter; the TreeMap keeps parameter keys sorted.
		queryParams.put("recursive", recursive);
		queryParams.put("X-RSW-custom-encode-path", utf8EncodedPath);

		String url = getBaseUrl();

		headers.put(RpsHeader.Username.getKey(), settings.getUsername());
		headers.put(RpsHeader.HashPwd.getKey(), settings.getHashPwd());
		headers.put(RpsHeader.TopDir.getKey(), settings.getTopDir());
		headers.put(RpsHeader.IsSysFile.getKey(), settings.isSysFile());
		headers.put(RpsHeader.IsLinux.getKey(), SystemInfo.getMachineArch(SystemInfo.ARCH_PROPERTY));

		putUserHomeDirs(headers, settings);

		headers.put("Accept", "text/plain");

		// for replicate progress
		addProgressInfo(headers);

		// Stays 0 when the body holds no entries.
		long cumulativeSize = 0;

		try
		{
			InputStream resp = (InputStream) sendRequest(HttpMethod.DELETE, InputStream.class, null, url, segments, queryParams, headers);

			try
			{
				// Expected body: one object whose first field holds an array of path and
				// cumulative-size objects. Example:
				// {"x":[{"path":"/a","cumulative-size":10},{"path":"/a/b","cumulative-size":25}]}
				// returns 25.
				JsonParser jp = jsonFactory.createParser(new InputStreamReader(resp, "UTF8"));

				try
				{
					JsonToken t = jp.nextToken();
					for(;; t = jp.nextToken())
					{
						// Root must be an object
						if(t == null)
						{
							// A body with no tokens returns here with 0, and this early return
							// skips afterRequest.
							return cumulativeSize;
						}
						else if(t != JsonToken.START_OBJECT)
						{
							throw new CloudException2("Error: root should be object: quiting.");
						}

						t = jp.nextToken();
						// The first field's name is not checked, only that its value is an array.
						if(t == JsonToken.FIELD_NAME)
						{
							t = jp.nextToken();
							if(t == JsonToken.START_ARRAY)
							{
								for(;;)
								{
									t = jp.nextToken();
									if(t == JsonToken.END_ARRAY)
										break;
									else if(t != JsonToken.START_OBJECT)
										throw new IOException(functionName + "Error: expecting array start");

									jp.nextToken();
									// The path value is read only to keep the parser in step; it
									// is not used.
									readTextField(jp, "path");

									jp.nextToken();
									// Each entry overwrites the total, so the last entry's value
									// is returned, not a sum.
									cumulativeSize = readLongField(jp, "cumulative-size");

									t = jp.nextToken();
									if(t != JsonToken.END_OBJECT)
										throw new CloudException2(functionName + "Error: expecting array end");
								}

								// Only the first array is read; anything after it in the body is
								// ignored.
								break;
							}
							else
							{
								throw new IOException(functionName + "Error: expecting array start");
							}
						}
						else
						{
							throw new CloudException2("Error: expecting children field name");
						}
					}
				}
				finally
				{
					// The parser closes first and then the response stream, both even when parsing
					// throws.
					jp.close();
				}

			}
			finally
			{
				resp.close();
			}
		}
		catch(IOException e)
		{
			// Every IOException, including the parse errors thrown above, is rethrown as
			// CloudException2 with the same message.
			throw new CloudException2(functionName + "Error: expecting array end", e);
		}

		afterRequest();

		return cumulativeSize;
	}

	@SneakyThrows
	private String readTextField(JsonParser jp, String fieldName)
	{
		// The parser must sit on the field name. On a match it advances to the value and returns
		// its text.
		String tmp = jp.currentName();

		if(fieldName.equals(tmp))
		{
			jp.nextToken();
			String result = jp.getText();
			return result;
		}

		throw new CloudException2("Expecting field name '" + fieldName + "' but found " + tmp);
	}

	@SneakyThrows
	private long readLongField(JsonParser jp, String fieldName)
	{
		String tmp = jp.currentName();

		if(fieldName.equals(tmp))
		{
			jp.nextToken();
			// Values outside long range keep only the low 64 bits, as BigInteger.longValue does. A
			// non-numeric value makes the parser throw.
			long result = jp.getBigIntegerValue().longValue();
			return result;
		}

		throw new CloudException2("Expecting field name '" + fieldName + "' but found " + tmp);
	}

	/**
	 * Move a object to another location.
	 * 
	 * @param fromPath
	 * @param toPath
	 * @param headers
	 * @return true once the object is moved.
	 * @throws CloudException
	 *             When the storage service or this service is not connected, or any other errors.
	 */
	public boolean moveStorageObject(String fromPath, String toPath, final Map headers) throws CloudException, InvalidNameException
	{
		if(taskRunner != null)
			return ((Boolean) taskRunner.execute("RpsStorageService.moveStorageObject", new MoveCallable(this, fromPath, toPath, headers))).booleanValue();

		return moveStorageObjectInternal(fromPath, toPath, headers);
	}

	private boolean moveStorageObjectInternal(String fromPath, String toPath, final Map headers) throws CloudException, InvalidNameException
	{
		if(!isAuthenticated())
			throw new CloudException("[RpsStorageService.moveStorageObject] RpsStorageService is not authenticated");

		// Both paths are checked before either is encoded.
		if((fromPath == null) || (fromPath.equals("")))
			throw new InvalidNameException("[RpsStorageService.moveStorageObject] storage object name (from) cannot be null or empty.");

		if((toPath == null) || (toPath.equals("")))
			throw new InvalidNameException("[RpsStorageService.moveStorageObject] storage object name (to) cannot be null or empty.");

		String utf8EncodedFromPath = null;
		String utf8EncodedToPath = null;
		try
		{
			utf8EncodedFromPath = Rfc3986Encoder.encode(fromPath);
			utf8EncodedToPath = Rfc3986Encoder.encode(toPath);
		}
		catch(Throwable t)
		{
			throw new InvalidNameException("[RpsStorageService.deleteStorageObject] Failed to encode access token in UTF-8 format", t);
		}

		final String[] segments = new String[]{"move"};
		final TreeMap queryParams = new TreeMap();
		// The two paths go as separate query parameters, fromPath and toPath.
		queryParams.put("fromPath", utf8EncodedFromPath);
		queryParams.put("toPath", utf8EncodedToPath);

		String url = getBaseUrl();

		headers.put(RpsHeader.Username.getKey(), settings.getUsername());
		headers.put(RpsHeader.HashPwd.getKey(), settings.getHashPwd());
		headers.put(RpsHeader.TopDir.getKey(), settings.getTopDir());
		headers.put(RpsHeader.IsSysFile.getKey(), settings.isSysFile());
		headers.put(RpsHeader.IsLinux.getKey(), SystemInfo.getMachineArch(SystemInfo.ARCH_PROPERTY));

		putUserHomeDirs(headers, settings);

		headers.put("Accept", "text/plain");

		// for replicate progress
		addProgressInfo(headers);

		// Returns true whenever the MOVE request completes without an exception.
		sendRequest(HttpMethod.MOVE, Void.class, null, url, segments, queryParams, headers);

		afterRequest();

		return true;
	}

	/**
	 * Download a file in a stream format.
	 * 
	 * @param path
	 * @param isSysFile
	 *            when set, the download is requested compressed.
	 * @param headers
	 * @return an InputStream represent to file.
	 * @throws CloudException
	 *             When the storage service or this service is not connected, or any other errors.
	 */
	public InputStream getDownloadInputStream(final String path, final boolean isSysFile, final Map headers) throws CloudException, InvalidNameException
	{
		InputStream stm = null;

		if(taskRunner != null)
		{
			stm = (InputStream) taskRunner.execute("RpsStorageService.getDownloadInputStream", new DownloadCallable(this, path, isSysFile, headers));
		}
		else
		{
			stm = getDownloadInputStreamInternal(path, isSysFile, headers);
		}
		return stm;

	}

	private InputStream getDownloadInputStreamInternal(final String path, final boolean isSysFile, final Map headers) throws CloudException, InvalidNameException
	{
		InputStream response = null;

		if(!isAuthenticated())
			throw new CloudException("[RpsStorageService.getDownloadInputStream] RpsStorageService is not authenticated");

		if((path == null) || (path.equals("")))
			throw new InvalidNameException("[RpsStorageService.getDownloadInputStream] storage object name cannot be null or empty.");

		String utf8EncodedPath = null;
		try
		{
			utf8EncodedPath = Rfc3986Encoder.encode(path);
		}
		catch(Throwable t)
		{
			throw new CloudException("[RpsStorageService.getDownloadInputStream] Failed to encode access token in UTF-8 format", t);
		}

		final String[] segments = new String[]{"download"};
		final TreeMap queryParams = new TreeMap();
		// compress is only added when true; false leaves the parameter out entirely.
		if(isSysFile)
			queryParams.put("compress", isSysFile);
		queryParams.put("X-RSW-custom-encode-path", utf8EncodedPath);

		String url = getBaseUrl();

		headers.put(RpsHeader.Username.getKey(), settings.getUsername());
		headers.put(RpsHeader.HashPwd.getKey(), settings.getHashPwd());
		headers.put(RpsHeader.TopDir.getKey(), settings.getTopDir());
		headers.put(RpsHeader.IsSysFile.getKey(), settings.isSysFile());
		headers.put(RpsHeader.IsLinux.getKey(), SystemInfo.getMachineArch(SystemInfo.ARCH_PROPERTY));

		putUserHomeDirs(headers, settings);

		headers.put("Accept", "application/octet-stream");

		// for replicate progress
		addProgressInfo(headers);

		// The caller owns the returned stream and must close it.
		response = (InputStream) sendRequest(HttpMethod.GET, InputStream.class, null, url, segments, queryParams, headers);

		afterRequest();

		return response;
	}

	/**
	 * Uploads a local file or its representative stream to a destination.
	 * 
	 * @param path
	 *            The destination path on the storage.
	 * @param content
	 *            A stream containing the content to be uploaded.
	 * @param outsize
	 *            The length of the file in bytes.
	 * @param headers
	 *            more custom fields.
	 * @throws CloudException
	 *             Any errors.
	 */
	public void uploadFile(String path, final InputStream content, long outsize, final Map headers, final boolean isSysFile, boolean includeChecksum, boolean includeLastModified) throws CloudException, InvalidNameException
	{
		// This operation is never routed through taskRunner, so a failure reaches the caller at
		// once.
		if(!isAuthenticated())
			throw new CloudException("[RpsStorageService.uploadFile] RpsStorageService is not authenticated");

		if((path == null) || (path.equals("")))
			throw new InvalidNameException("[RpsStorageService.uploadFile] storage object name cannot be null or empty.");

		final String[] segments = new String[]{"upload"};

		String url = getBaseUrl();

		headers.put(RpsHeader.Username.getKey(), settings.getUsername());
		headers.put(RpsHeader.HashPwd.getKey(), settings.getHashPwd());
		headers.put(RpsHeader.TopDir.getKey(), settings.getTopDir());
		headers.put(RpsHeader.IsSysFile.getKey(), settings.isSysFile());
		headers.put(RpsHeader.IsLinux.getKey(), SystemInfo.getMachineArch(SystemInfo.ARCH_PROPERTY));

		putUserHomeDirs(headers, settings);

		// Here the path and size go as headers without encoding, and no query parameters are sent.
		headers.put("X-RSW-custom-encode-path", path);
		headers.put("X-RSW-custom-encode-size", outsize);

		headers.put("Accept", "text/plain");

		// The compressed flag comes from the argument while IsSysFile comes from settings, so the
		// two can differ.
		headers.put(RpsHeader.IsCompressed.getKey(), isSysFile);

		// The optional flags are only added when true.
		if(includeChecksum)
			headers.put("X-RSW-custom-encode-includeChecksum", includeChecksum);

		if(includeLastModified)
			headers.put("X-RSW-custom-encode-includeLastModified", includeLastModified);

		// for replicate progress
		addProgressInfo(headers);

		sendRequest(HttpMethod.PUT, Void.class, null, url, segments, null, headers, content);

		afterRequest();
	}

	/**
	 * updates a file-/directory-to-be last modified date
	 * 
	 * @param path
	 *            The destination path on the storage.
	 * @param headers
	 *            more custom fields.
	 * @throws CloudException
	 *             Any errors.
	 */
	public boolean setLastModified(String path, final long lastModified, final Map headers) throws CloudException, InvalidNameException
	{
		if(taskRunner != null)
			return ((Boolean) taskRunner.execute("RpsStorageService.setLastModified", new SetLastModifiedCallable(this, path, lastModified, headers))).booleanValue();

		return setLastModifiedInternal(path, lastModified, headers);
	}

	private boolean setLastModifiedInternal(String path, final long lastModified, final Map headers) throws CloudException, InvalidNameException
	{
		if(!isAuthenticated())
			throw new CloudException("[RpsStorageService.setLastModified] RpsStorageService is not authenticated");

		if((path == null) || (path.equals("")))
			throw new InvalidNameException("[RpsStorageService.setLastModified] storage object name (to) cannot be null or empty.");

		String utf8EncodedPath = null;
		try
		{
			utf8EncodedPath = Rfc3986Encoder.encode(path);
		}
		catch(Throwable t)
		{
			throw new InvalidNameException("[RpsStorageService.setLastModified] Failed to encode access token in UTF-8 format", t);
		}

		final String[] segments = new String[]{"setLastModified"};
		final TreeMap queryParams = new TreeMap();
		queryParams.put("X-RSW-custom-encode-path", utf8EncodedPath);
		// lastModified is sent as given, without any unit conversion.
		queryParams.put("lastModified", lastModified);

		String url = getBaseUrl();

		headers.put(RpsHeader.Username.getKey(), settings.getUsername());
		headers.put(RpsHeader.HashPwd.getKey(), settings.getHashPwd());
		headers.put(RpsHeader.TopDir.getKey(), settings.getTopDir());
		headers.put(RpsHeader.IsSysFile.getKey(), settings.isSysFile());
		headers.put(RpsHeader.IsLinux.getKey(), SystemInfo.getMachineArch(SystemInfo.ARCH_PROPERTY));

		putUserHomeDirs(headers, settings);

		headers.put("Accept", "text/plain");

		// for replicate progress
		addProgressInfo(headers);

		// Sent as GET; true is returned whenever no exception occurs.
		sendRequest(HttpMethod.GET, Void.class, null, url, segments, queryParams, headers);

		afterRequest();

		return true;
	}

	/**
	 * Puts the replicate progress into the headers.
	 * 
	 * @param pg
	 * @param headers
	 */
	private static void putProgressInfo(ReplicateListener pg, Map headers)
	{
		// pg must not be null when headers is non-null.
		if(headers == null)
			return;

		headers.put(RpsHeader.Mode.getKey(), pg.getMode());
		headers.put(RpsHeader.StartTime.getKey(), pg.getStartTime());
		headers.put(RpsHeader.TotalCompletedSize.getKey(), pg.getTotalCompletedSize());
		headers.put(RpsHeader.TotalSize.getKey(), pg.getTotalSize());
	}

	/**
	 * Log replicate start, means the replicate start.
	 * 
	 * @param headers
	 * @return A boolean for the start of replicate.
	 * @throws CloudException
	 *             When the storage service or this service is not connected, or any other errors.
	 */
	public boolean logRepStart(final Map headers) throws CloudException
	{
		if(taskRunner != null)
			return ((Boolean) taskRunner.execute("RpsStorageService.logRepStart", new LogRepStartCallable(this, headers))).booleanValue();

		return logRepStartInternal(headers);
	}

	final boolean logRepStartInternal(final Map headers) throws CloudException
	{
		if(!isAuthenticated())
			throw new CloudException("[RpsStorageService.logRepStart] RpsStorageService is not authenticated");

		final String[] segments = new String[]{"logRepStart"};

		final TreeMap queryParams = new TreeMap();

		String url = getBaseUrl();

		headers.put(RpsHeader.Username.getKey(), settings.getUsername());
		headers.put(RpsHeader.HashPwd.getKey(), settings.getHashPwd());
		headers.put(RpsHeader.TopDir.getKey(), settings.getTopDir());
		// Fixed to true whatever settings say, and home dirs are not sent for the log calls.
		headers.put(RpsHeader.IsSysFile.getKey(), true);
		headers.put(RpsHeader.IsLinux.getKey(), SystemInfo.getMachineArch(SystemInfo.ARCH_PROPERTY));

		headers.put("Accept", "text/plain");

		// for replicate progress
		addProgressInfo(headers);

		sendRequest(HttpMethod.GET, Void.class, null, url, segments, queryParams, headers);

		afterRequest();

		return true;
	}

	/**
	 * Log replicate end, means the replicate go to the end.
	 * 
	 * @param headers
	 * @return A boolean for the end of replicate.
	 * @throws CloudException
	 *             When the storage service or this service is not connected, or any other errors.
	 */
	public boolean logRepEnd(final Map headers) throws CloudException
	{
		if(taskRunner != null)
			return ((Boolean) taskRunner.execute("RpsStorageService.logRepEnd", new LogRepEndTask(this, headers))).booleanValue();

		return logRepEndInternal(headers);
	}

	final boolean logRepEndInternal(final Map headers) throws CloudException
	{
		if(!isAuthenticated())
			throw new CloudException("[RpsStorageService.logRepEnd] RpsStorageService is not authenticated");

		final String[] segments = new String[]{"logRepEnd"};

		final TreeMap queryParams = new TreeMap();

		String url = getBaseUrl();

		headers.put(RpsHeader.Username.getKey(), settings.getUsername());
		headers.put(RpsHeader.HashPwd.getKey(), settings.getHashPwd());
		headers.put(RpsHeader.TopDir.getKey(), settings.getTopDir());
		headers.put(RpsHeader.IsSysFile.getKey(), true);
		headers.put(RpsHeader.IsLinux.getKey(), SystemInfo.getMachineArch(SystemInfo.ARCH_PROPERTY));

		headers.put("Accept", "text/plain");

		// for replicate progress
		addProgressInfo(headers);

		sendRequest(HttpMethod.GET, Void.class, null, url, segments, queryParams, headers);

		afterRequest();

		return true;
	}

	/**
	 * Log the mode of replicate.
	 * 
	 * @param mode
	 *            the replicate mode.
	 * @param headers
	 * @return true once the mode is logged.
	 * @throws CloudException
	 *             When the storage service or this service is not connected, or any other errors.
	 */
	public boolean logRepMode(String mode, final Map headers) throws CloudException, InvalidNameException
	{
		if(taskRunner != null)
			return ((Boolean) taskRunner.execute("RpsStorageService.logRepMode", new LogRepModeCallable(this, mode, headers))).booleanValue();

		return logRepModeInternal(mode, headers);
	}

	final boolean logRepModeInternal(String mode, final Map headers) throws CloudException, InvalidNameException
	{
		if(!isAuthenticated())
			throw new CloudException("[RpsStorageService.logRepMode] RpsStorageService is not authenticated");

		// The mode gets the same null/empty check and encoding as a path.
		if((mode == null) || (mode.equals("")))
			throw new InvalidNameException("[RpsStorageService.logRepMdoe] storage object name (to) cannot be null or empty.");

		String utf8EncodedMode = null;
		try
		{
			utf8EncodedMode = Rfc3986Encoder.encode(mode);
		}
		catch(Throwable t)
		{
			throw new InvalidNameException("[RpsStorageService.logRepMode] Failed to encode mode token in UTF-8 format", t);
		}

		final String[] segments = new String[]{"logRepMode"};
		final TreeMap queryParams = new TreeMap();
		queryParams.put("mode", utf8EncodedMode);

		String url = getBaseUrl();

		headers.put(RpsHeader.Username.getKey(), settings.getUsername());
		headers.put(RpsHeader.HashPwd.getKey(), settings.getHashPwd());
		headers.put(RpsHeader.TopDir.getKey(), settings.getTopDir());
		headers.put(RpsHeader.IsSysFile.getKey(), true);
		headers.put(RpsHeader.IsLinux.getKey(), SystemInfo.getMachineArch(SystemInfo.ARCH_PROPERTY));

		headers.put("Accept", "text/plain");

		// for replicate progress
		addProgressInfo(headers);

		sendRequest(HttpMethod.GET, Void.class, null, url, segments, queryParams, headers);

		afterRequest();

		return true;
	}

	/**
	 * Put a replicate's process object to headers.
	 * 
	 * @param headers
	 */
	private void addProgressInfo(final Map headers)
	{
		if((progress == null) || (headers == null))
			return;

		ReplicateListener pg = null;
		// The snapshot is taken under the progress lock, and the headers are filled from it
		// outside the lock.
		synchronized(progress)
		{
			pg = progress.getProgressInfo();
		}
		putProgressInfo(pg, headers);
	}

	/**
	 * Empty hook, called only after sendRequest returns normally.
	 */
	private void afterRequest()
	{
	}

	/**
	 * Creates a request task holding all parts of the request; form parameter values are encoded first.
	 * 
	 * @param method
	 *            The invoked http method.
	 * @param resourcePath
	 *            The path of the resource.
	 * @param headerParams
	 *            The headers which may contains additional informations.
	 * @param formParams
	 *            A optional form parameters.
	 * @param body
	 *            The content to be delivered.
	 * @param multipartContentType
	 *            The type of the content if being a multipart representation.
	 * @param resource
	 *            The file to be delivered.
	 * @return A valid http request task.
	 */
	protected RestRequest newRequestTask(HttpMethod method, String endPoint, String resourcePath, Map headerParams, Map formParams, InputStream body, MediaType multipartContentType, File resource)
	{
		// Rewrites formParams values in place, so the caller's map changes. The map must be
		// non-null and every value non-null, since toString is called on each. The key decides
		// whether base64 applies.
		for(Iterator i = formParams.entrySet().iterator(); i.hasNext();)
		{
			Map.Entry e = (Map.Entry) i.next();
			e.setValue(HeaderUtil.base64EncodeIfNeeded((String) e.getKey(), e.getValue().toString()));
		}
		final RestRequest task = new SwiftRequest(this, method, endPoint, resourcePath, headerParams, formParams, body, multipartContentType, resource);

		return task;
	}

	/**
	 * @return Return the product-version value which is returned from a list request.
	 */
	public String getProductVersion()
	{
		// Null until a list response that exposes headers has been read.
		return productVersion;
	}

	/**
	 * Returns the same object as getStorage, typed as ClientConfig2.
	 */
	public ClientConfig2 getConfig()
	{
		return getStorage();
	}
}
