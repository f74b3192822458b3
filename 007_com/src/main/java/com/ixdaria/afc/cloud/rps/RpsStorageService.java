/*
 * Talks to a remote file service over REST at the address baseUrl plus "/rpsfile". It can list,
 * create, validate, delete, move, download and upload files, set modification times, and log the
 * start, end and mode of a replication run. All public operations except uploadFile can run their
 * "Now" method through the RetryController. Each "Now" method checks isAuthenticated, encodes
 * paths with PathEncoder into a fresh query map, fills the caller's header map with account
 * settings and a progress snapshot, then calls sendRequest. createRequest header-encodes every
 * query value before building the RpsRequest, and failures are rethrown unchanged through
 * sneakyThrow.
 */
package com.ixdaria.afc.cloud.rps;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.cloud.CopyException;
import com.ixdaria.afc.cloud.RpsAccessInfo;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.obs.ProgressInfo;
import com.ixdaria.afc.cloud.obs.HeaderCodec;
import com.ixdaria.afc.cloud.restclient.Constant;
import com.ixdaria.afc.cloud.restclient.Constant$RestRequest;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.cloud.restclient.RestClient;
import com.ixdaria.afc.cloud.restclient.RestResponse;
import com.ixdaria.afc.cloud.restclient.BaseRestRequest;
import com.ixdaria.afc.cloud.restclient.TokenCredentials;
import com.ixdaria.afc.util.RetryController;
import com.ixdaria.cbs.PathEncoder;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import jakarta.ws.rs.core.MediaType;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;
import java.util.concurrent.Callable;

/**
 * Credentials handed to this client must be RpsTokenCredentials, because getRestClient and
 * getCredentials cast to that type.
 */
public class RpsStorageService extends RestClient implements StorageService
{
	/**
	 * Supplies host, port and site for baseUrl, and the username, password, top directory, paths
	 * and subfolder flag that every request copies into its headers.
	 */
	private RpsAccessInfo config;
	/**
	 * Built once in the constructor, so later changes to the host, port or site in config do not
	 * reach it.
	 */
	protected String baseUrl;
	/**
	 * Stays null until listObjects gets a RestResponse. It is then the first "product-version"
	 * header value, or "" when the server sent none.
	 */
	protected String productVersion = null;
	/**
	 * Null when the constructor got a ProgressInfo that is not a RepProgressInfo; then
	 * addProgressInfo adds no progress headers.
	 */
	protected RepProgressInfo progress;
	/**
	 * When null, every operation runs exactly once with no retry wrapper.
	 */
	private RetryController retryController = null;

	public RpsStorageService(TokenCredentials tc, RpsAccessInfo cg, ProgressInfo pi, RetryController retryController)
	{
		super(tc, cg, false, true);
		// config must be assigned before the next line, because getProtocol reads
		// config.isSecure().
		config = cg;
		baseUrl = getProtocol() + cg.getHost() + ":" + cg.getPort() + cg.getSiteName() + "/rpsfile";
		// instanceof is false for null, so a null pi also leaves progress null.
		if (pi instanceof RepProgressInfo)
			progress = (RepProgressInfo)pi;
		this.retryController = retryController;
	}

	public String getProtocol()
	{
		// Returns the scheme with "://" included, so it can be joined straight to the host.
		return config.isSecure() ? "https://" : "http://";
	}

	public String getBaseUrl()
	{
		return baseUrl;
	}

	@Override
	public MediaType getMediaType()
	{
		return MediaType.APPLICATION_JSON_TYPE;
	}

	public RpsTokenCredentials getRestClient()
	{
		// Uses super.getCredentials because this class overrides getCredentials to call this
		// method; calling the override here would recurse forever. Throws ClassCastException if
		// the credentials are another type.
		return (RpsTokenCredentials)super.getCredentials();
	}

	/**
	 * Writes the configured path list into the UserHome header, replacing any earlier value in the
	 * map. Example: ["a","b","c"] gives "a///b///c", ["a"] gives "a", and a null or empty list
	 * gives "".
	 */
	private static void addCommonHeaders(Map<String, Object> headers, RpsAccessInfo cg)
	{
		String pathString = "";
		List<String> pathlist = cg.getPaths();
		if (pathlist != null && !pathlist.isEmpty())
		{
			if (pathlist.size() > 1)
			{
				StringBuilder sb = new StringBuilder(pathlist.get(0));
				for (int i = 1; i < pathlist.size(); i++)
				{
					sb.append("///");
					sb.append(pathlist.get(i));
				}
				pathString = sb.toString();
			}
			else
			{
				pathString = pathlist.get(0);
			}
		}
		headers.put(IRequestMeta.MetaData.UserHome.getHeader(), pathString);
	}

	@Override
	public InputStream listFiles(String objectName, Map<String, Object> headers)
	{
		// The Callable captures the parameters, which are effectively final, so each attempt sends
		// the same name and the same header map.
		if (retryController != null)
		{
			return retryController.execute("RpsStorageService.listFiles", new Callable<InputStream>()
			{
				@Override
				public InputStream call() throws Exception
				{
					return listObjects(objectName, headers);
				}
			});
		}
		else
		{
			return listObjects(objectName, headers);
		}
	}

	/**
	 * Sends a GET "list" for the encoded path and returns the server's stream unread; the caller
	 * owns it and must close it. It also records the server's product version as a side effect.
	 */
	final InputStream listObjects(String objectName, Map<String, Object> headers)
	{
		try
		{
			InputStream fileSet;
			if (isAuthenticated())
			{
				// Null and "" are rejected before encoding, with a CopyException.
				if (objectName != null && !objectName.equals(""))
				{
					String cryptMethod;
					try
					{
						cryptMethod = PathEncoder.encode(objectName);
					}
					catch (Throwable t)
					{
						throw new RestClientException("[RpsStorageService.listObjects] Failed to encode access token in UTF-8 format", t);
					}
					String apiMethod[] = { "list" };
					Map<String, Object> queryParams = new TreeMap<String, Object>();
					// The encoded path travels as a query value, which createRequest then passes
					// through HeaderCodec as well.
					queryParams.put("X-RSW-custom-encode-path", cryptMethod);

					Class group = null;
					String url = getBaseUrl();
					// These puts change the caller's map. Repeating them on a retry rewrites the
					// same values, so the map stays the same across attempts.
					headers.put(IRequestMeta.MetaData.Username.getHeader(), config.getUsername());
					headers.put(IRequestMeta.MetaData.HashPwd.getHeader(), config.getPassword());
					headers.put(IRequestMeta.MetaData.TopDir.getHeader(), config.getTopDir());
					headers.put(IRequestMeta.MetaData.IsSysFile.getHeader(), config.isIncludeSubFolders());
					headers.put(IRequestMeta.MetaData.IsLinux.getHeader(), SystemInfo.isLinuxRelated(SystemInfo.OS_NAME));
					addCommonHeaders(headers, config);
					// Asks for a binary body, matching the raw InputStream this method returns.
					headers.put("Accept", MediaType.APPLICATION_OCTET_STREAM);
					addProgressInfo(headers);

					// call the rest API to list the files
					InputStream call = sendRequest(Constant$RestRequest.GET, InputStream.class, group, url, apiMethod, queryParams, headers);
					// Only a RestResponse exposes headers. Any other stream leaves productVersion
					// at its previous value.
					if (call instanceof RestResponse)
					{
						RestResponse resp = (RestResponse)call;
						List<Object> vals = resp.getHeaderValues("product-version");
						if (vals != null && vals.size() > 0)
						{
							productVersion = vals.get(0).toString();
						}
						else
						{
							// "" tells a listing that carried no version apart from null, which
							// means no listing has happened.
							productVersion = "";
						}
					}
					fileSet = call;

				}
				else
				{
					throw new CopyException("[RpsStorageService.listObjects] storage object name cannot be null or empty.");
				}
			}
			else
			{
				throw new RestClientException("[RpsStorageService.listObjects] RpsStorageService is not authenticated");
			}
			// Reached only on success; every thrown path skips it.
			afterRequest();
			return fileSet;
		}
		catch (Throwable t)
		{
			// The original Throwable, checked or not, propagates unchanged. The throw keyword is
			// there only so the compiler sees this branch end.
			throw sneakyThrow(t);
		}
	}

	@Override
	public boolean createFolder(String objectName, Map<String, Object> headers)
	{
		if (retryController != null)
		{
			return retryController.execute("RpsStorageService.createFolder", new Callable<Boolean>()
			{
				@Override
				public Boolean call() throws Exception
				{
					return createFolderNow(objectName, headers);
				}
			});
		}
		else
		{
			return createFolderNow(objectName, headers);
		}
	}

	/**
	 * Sends a GET "mkdir" with a null body and discards the reply. When it returns at all, it
	 * returns true; every failure is thrown.
	 */
	final boolean createFolderNow(String objectName, Map<String, Object> headers)
	{
		try
		{
			boolean ok;
			if (isAuthenticated())
			{
				if (objectName != null && !objectName.equals(""))
				{
					String folder = objectName;
					String cryptMethod;
					try
					{
						cryptMethod = PathEncoder.encode(folder);
					}
					catch (Throwable t)
					{
						throw new CopyException("[RpsStorageService.createFolder] Failed to encode access token in UTF-8 format", t);
					}
					String apiMethod[] = { "mkdir" };
					Map<String, Object> queryParams = new TreeMap<String, Object>();

					queryParams.put("X-RSW-custom-encode-path", cryptMethod);
					Class group = null;
					String url = getBaseUrl();
					headers.put(IRequestMeta.MetaData.Username.getHeader(), config.getUsername());
					headers.put(IRequestMeta.MetaData.HashPwd.getHeader(), config.getPassword());
					headers.put(IRequestMeta.MetaData.TopDir.getHeader(), config.getTopDir());
					headers.put(IRequestMeta.MetaData.IsSysFile.getHeader(), config.isIncludeSubFolders());
					headers.put(IRequestMeta.MetaData.IsLinux.getHeader(), SystemInfo.isLinuxRelated(SystemInfo.OS_NAME));
					addCommonHeaders(headers, config);
					headers.put("Accept", MediaType.TEXT_PLAIN);
					addProgressInfo(headers);
					// This call passes null as an extra final argument that the other GET calls
					// omit.
					sendRequest(Constant$RestRequest.GET, Void.class, group, url, apiMethod, queryParams, headers, null);

					ok = true;
				}
				else
				{
					throw new CopyException("[RpsStorageService.createFolder] folder name cannot be null or empty.");
				}
			}
			else
			{
				throw new RestClientException("[RpsStorageService.createFolder] ObsStorageService is not authenticated");
			}
			afterRequest();
			return ok;
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	@Override
	public boolean validateFile(String fileName, long crc32, long lastModified, Map<String, Object> headers)
	{
		if (retryController != null)
		{
			return retryController.execute("RpsStorageService.validateFile", new Callable<Boolean>()
			{
				@Override
				public Boolean call() throws Exception
				{
					return validateFileNow(fileName, crc32, lastModified, headers);
				}
			});
		}
		else
		{
			return validateFileNow(fileName, crc32, lastModified, headers);
		}
	}

	/**
	 * Asks the server whether the file at the encoded path matches the given CRC32 and
	 * modification time, and returns the server's Boolean answer.
	 */
	final boolean validateFileNow(String fileName, long crc32, long lastModified, Map<String, Object> headers)
	{
		try
		{
			boolean ok;
			if (isAuthenticated())
			{

				String cryptMethod;
				try
				{
					cryptMethod = PathEncoder.encode(fileName);
				}
				catch (Throwable t)
				{
					throw new CopyException("[RpsStorageService.validateFile] Failed to encode access token in UTF-8 format", t);
				}
				String apiMethod[] = { "validate" };
				Map<String, Object> queryParams = new TreeMap<String, Object>();

				queryParams.put("X-RSW-custom-encode-path", cryptMethod);
				Class group = null;
				String url = getBaseUrl();
				headers.put(IRequestMeta.MetaData.Username.getHeader(), config.getUsername());
				headers.put(IRequestMeta.MetaData.HashPwd.getHeader(), config.getPassword());
				headers.put(IRequestMeta.MetaData.TopDir.getHeader(), config.getTopDir());
				headers.put(IRequestMeta.MetaData.IsSysFile.getHeader(), config.isIncludeSubFolders());
				headers.put(IRequestMeta.MetaData.IsLinux.getHeader(), SystemInfo.isLinuxRelated(SystemInfo.OS_NAME));
				addCommonHeaders(headers, config);
				headers.put("Accept", MediaType.TEXT_PLAIN);
				// The checksum and time go in headers, not the query map, so createRequest's
				// HeaderCodec pass does not touch them.
				headers.put("X-RSW-custom-encode-checksum", crc32);
				headers.put("X-RSW-custom-encode-lastModified", lastModified);
				addProgressInfo(headers);
				Boolean call = sendRequest(Constant$RestRequest.GET, Boolean.class, group, url, apiMethod, queryParams, headers, null);
				// Unboxes the parsed reply, so a null result from sendRequest would throw
				// NullPointerException here.
				ok = call.booleanValue();
			}
			else
			{
				throw new RestClientException("[RpsStorageService.validateFile] RpsStorageService is not authenticated");
			}
			afterRequest();
			return ok;
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	@Override
	public long deleteStorageObject(String objectName, Map<String, Object> headers, boolean recursive)
	{
		if (retryController != null)
		{
			return retryController.execute("RpsStorageService.deleteStorageObject", new Callable<Long>()
			{
				@Override
				public Long call() throws Exception
				{
					return deleteStorageObjectNow(objectName, headers, recursive);
				}
			});
		}
		else
		{
			return deleteStorageObjectNow(objectName, headers, recursive);
		}
	}

	/**
	 * Sends a DELETE and parses the JSON reply. The reply is an object whose single field holds an
	 * array of {"path", "cumulative-size"} objects, and the method returns the cumulative size of
	 * the last element. Example:
	 * [{"path":"a","cumulative-size":10},{"path":"b","cumulative-size":25}] returns 25, not 35. An
	 * empty array returns 0.
	 */
	private long deleteStorageObjectNow(String objectName, Map<String, Object> headers, boolean recursive)
	{
		try
		{
			final String DELETE_METHOD = "[RpsStorageService.deleteStorageObject] ";
			long deletedObjectSize = 0;

			if (isAuthenticated())
			{
				if (objectName != null && !objectName.equals(""))
				{
					String cryptMethod;
					try
					{
						cryptMethod = PathEncoder.encode(objectName);
					}
					catch (Throwable t)
					{
						throw new CopyException("[RpsStorageService.deleteStorageObject] Failed to encode access token in UTF-8 format", t);
					}
					String apiMethod[] = { "delete" };
					Map<String, Object> queryParams = new TreeMap<String, Object>();

					// The Boolean is stored as is; createRequest later turns it into "true" or
					// "false" through toString before encoding.
					queryParams.put("recursive", recursive);
					queryParams.put("X-RSW-custom-encode-path", cryptMethod);
					Class group = null;
					String url = getBaseUrl();
					headers.put(IRequestMeta.MetaData.Username.getHeader(), config.getUsername());
					headers.put(IRequestMeta.MetaData.HashPwd.getHeader(), config.getPassword());
					headers.put(IRequestMeta.MetaData.TopDir.getHeader(), config.getTopDir());
					headers.put(IRequestMeta.MetaData.IsSysFile.getHeader(), config.isIncludeSubFolders());
					headers.put(IRequestMeta.MetaData.IsLinux.getHeader(), SystemInfo.isLinuxRelated(SystemInfo.OS_NAME));
					addCommonHeaders(headers, config);
					headers.put("Accept", MediaType.TEXT_PLAIN);
					addProgressInfo(headers);
					// call the rest API to delete the selected folder
					try
					{
						InputStream cstm = sendRequest(Constant$RestRequest.DELETE, InputStream.class, group, url, apiMethod, queryParams, headers);
						try
						{
							// "UTF8" is a Java alias for the UTF-8 charset.
							JsonParser parser = jsonFactory.createParser(new InputStreamReader(cstm, "UTF8"));
							try
							{
								JsonToken jtkn = parser.nextToken();
								// An empty body returns 0 straight away. This return skips
								// afterRequest, while the finally blocks still close the parser
								// and the stream.
								if (jtkn == null)
									return deletedObjectSize;
								if (jtkn != JsonToken.START_OBJECT)
								{
									throw new CloudException("Error: root should be object: quiting.");
								}
								// Only the token type is checked, so the root field may have any
								// name.
								if (parser.nextToken() != JsonToken.FIELD_NAME)
									throw new CloudException("Error: expecting children field name");
								if (parser.nextToken() != JsonToken.START_ARRAY)
									throw new IOException(DELETE_METHOD + "Error: expecting array start");
								do
								{
									// Each pass needs one of two things: END_ARRAY, which ends the
									// loop, or an element object whose fields come in exactly the
									// order path, cumulative-size. An extra or reordered field
									// fails the name check or the END_OBJECT check.
									jtkn = parser.nextToken();
									if (jtkn == JsonToken.END_ARRAY)
										break;
									if (jtkn != JsonToken.START_OBJECT)
										throw new IOException(DELETE_METHOD + "Error: expecting array start");
									parser.nextToken();// should be name-field
									// The path value is read only to check the field order and
									// move past it; it is discarded.
									readStringField(parser, "path");
									parser.nextToken();// should be size-field
									// Overwritten on each element, so only the last element's
									// value survives.
									deletedObjectSize = readLongField(parser, "cumulative-size");
									if (parser.nextToken() != JsonToken.END_OBJECT)
										throw new CloudException(DELETE_METHOD + "Error: expecting array end");
								} while (true);
							}
							finally
							{
								// The parser is closed before the stream because the finally
								// blocks nest.
								parser.close();
							}
						}
						finally
						{
							cstm.close();
						}
					}
					catch (IOException e)
					{
						// Catches IO failures from the parser and stream, and also the
						// IOExceptions thrown above for a bad array shape. All of them are
						// rewrapped as CloudException.
						throw new CloudException(DELETE_METHOD + "Error: expecting array end", e);
					}
				}
				else
				{
					throw new CopyException(DELETE_METHOD + "storage object name cannot be null or empty.");
				}
			}
			else
			{
				throw new RestClientException(DELETE_METHOD + "RpsStorageService is not authenticated");
			}
			afterRequest();
			return deletedObjectSize;
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	/**
	 * Expects the parser on a FIELD_NAME token. It checks the name and returns the value's text,
	 * leaving the parser on the value token so the caller's next nextToken reaches the next field.
	 */
	private String readStringField(JsonParser parser, String targetFldName)
	{
		try
		{
			String curTokenNam = parser.currentName();
			if (!targetFldName.equals(curTokenNam))
			{
				throw new CloudException("Expecting field name '" + targetFldName + "' but found " + curTokenNam);
			}
			parser.nextToken();// move to the value token
			return parser.getText();
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	/**
	 * Works the same way as readStringField, but reads the value as a number.
	 */
	private long readLongField(JsonParser parser, String targetFldName)
	{
		try
		{
			String curTokenNam = parser.currentName();
			if (!targetFldName.equals(curTokenNam))
			{
				throw new CloudException("Expecting field name '" + targetFldName + "' but found " + curTokenNam);
			}
			parser.nextToken();// move to the value token
			// Goes through BigInteger, so an integer beyond the long range keeps only its low 64
			// bits. A non-numeric value makes the parser throw.
			return parser.getBigIntegerValue().longValue();
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	@Override
	public boolean moveStorageObject(String fromObjectName, String toObjectName, Map<String, Object> headers)
	{
		if (retryController != null)
		{
			return retryController.execute("RpsStorageService.moveStorageObject", new Callable<Boolean>()
			{
				@Override
				public Boolean call() throws Exception
				{
					return moveStorageObjectNow(fromObjectName, toObjectName, headers);
				}
			});
		}
		else
		{
			return moveStorageObjectNow(fromObjectName, toObjectName, headers);
		}
	}

	/**
	 * Both names must be non-empty. They are encoded separately, sent as fromPath and toPath with
	 * the MOVE request constant, and the reply is discarded. On success the result is always true.
	 */
	private boolean moveStorageObjectNow(String fromObjectName, String toObjectName, Map<String, Object> headers)
	{
		try
		{
			boolean ok;
			if (isAuthenticated())
			{
				if (fromObjectName != null && !fromObjectName.equals(""))
				{
					if (toObjectName != null && !toObjectName.equals(""))
					{

						String cryptFrom, cryptTo;
						try
						{
							cryptFrom = PathEncoder.encode(fromObjectName);
							cryptTo = PathEncoder.encode(toObjectName);
						}
						catch (Throwable t)
						{
							throw new CopyException("[RpsStorageService.deleteStorageObject] Failed to encode access token in UTF-8 format", t);
						}
						String apiMethod[] = { "move" };
						Map<String, Object> queryParams = new TreeMap<String, Object>();

						queryParams.put("fromPath", cryptFrom);
						queryParams.put("toPath", cryptTo);
						Class group = null;
						String url = getBaseUrl();
						headers.put(IRequestMeta.MetaData.Username.getHeader(), config.getUsername());
						headers.put(IRequestMeta.MetaData.HashPwd.getHeader(), config.getPassword());
						headers.put(IRequestMeta.MetaData.TopDir.getHeader(), config.getTopDir());
						headers.put(IRequestMeta.MetaData.IsSysFile.getHeader(), config.isIncludeSubFolders());
						headers.put(IRequestMeta.MetaData.IsLinux.getHeader(), SystemInfo.isLinuxRelated(SystemInfo.OS_NAME));
						addCommonHeaders(headers, config);
						headers.put("Accept", MediaType.TEXT_PLAIN);
						addProgressInfo(headers);
						// call the rest API to move the selected folder
						sendRequest(Constant$RestRequest.MOVE, Void.class, group, url, apiMethod, queryParams, headers);

						ok = true;
					}
					else
					{
						throw new CopyException("[RpsStorageService.moveStorageObject] storage object name (to) cannot be null or empty.");
					}
				}
				else
				{
					throw new CopyException("[RpsStorageService.moveStorageObject] storage object name (from) cannot be null or empty.");
				}
			}
			else
			{
				throw new RestClientException("[RpsStorageService.moveStorageObject] RpsStorageService is not authenticated");
			}
			afterRequest();
			return ok;
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	@Override
	public InputStream getDownloadInputStream(String objectName, boolean forCopy, Map<String, Object> headers)
	{
		if (retryController != null)
		{
			return retryController.execute("RpsStorageService.getDownloadInputStream", new Callable<InputStream>()
			{
				@Override
				public InputStream call() throws Exception
				{
					return getDownloadInputStreamNow(objectName, forCopy, headers);
				}
			});
		}
		else
		{
			return getDownloadInputStreamNow(objectName, forCopy, headers);
		}
	}

	/**
	 * Sends a GET "download" for the encoded path and returns the raw body stream, which the
	 * caller must close.
	 */
	private InputStream getDownloadInputStreamNow(String objectName, boolean forCopy, Map<String, Object> headers)
	{
		try
		{
			InputStream file;
			if (isAuthenticated())
			{
				if (objectName != null && !objectName.equals(""))
				{
					String cryptMethod;
					try
					{
						cryptMethod = PathEncoder.encode(objectName);
					}
					catch (Throwable t)
					{
						throw new RestClientException("[RpsStorageService.getDownloadInputStream] Failed to encode access token in UTF-8 format", t);
					}
					String apiMethod[] = { "download" };
					Map<String, Object> queryParams = new TreeMap<String, Object>();

					// "compress" is added only when forCopy is true; otherwise no such query value
					// is sent.
					if (forCopy)
						queryParams.put("compress", forCopy);
					queryParams.put("X-RSW-custom-encode-path", cryptMethod);

					Class group = null;
					String url = getBaseUrl();
					headers.put(IRequestMeta.MetaData.Username.getHeader(), config.getUsername());
					headers.put(IRequestMeta.MetaData.HashPwd.getHeader(), config.getPassword());
					headers.put(IRequestMeta.MetaData.TopDir.getHeader(), config.getTopDir());
					headers.put(IRequestMeta.MetaData.IsSysFile.getHeader(), config.isIncludeSubFolders());
					headers.put(IRequestMeta.MetaData.IsLinux.getHeader(), SystemInfo.isLinuxRelated(SystemInfo.OS_NAME));
					addCommonHeaders(headers, config);
					headers.put("Accept", MediaType.APPLICATION_OCTET_STREAM);
					addProgressInfo(headers);
					InputStream call = sendRequest(Constant$RestRequest.GET, InputStream.class, group, url, apiMethod, queryParams, headers);
					file = call;

				}
				else
				{
					throw new CopyException("[RpsStorageService.getDownloadInputStream] storage object name cannot be null or empty.");
				}
			}
			else
			{
				throw new RestClientException("[RpsStorageService.getDownloadInputStream] RpsStorageService is not authenticated");
			}
			afterRequest();
			return file;
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	/**
	 * Sends a PUT "upload" with inputStream as the body. Unlike the other operations, it is never
	 * wrapped in the RetryController.
	 */
	@Override
	public void uploadFile(String objectName, InputStream inputStream, long lastModtime, Map<String, Object> headers, boolean isCompressedStream, boolean isResume, boolean isCreateDirParent)
	{
		try
		{
			if (isAuthenticated())
			{
				if (objectName != null && !objectName.equals(""))
				{
					// Builds no query map; null is passed to sendRequest in its place.
					String apiMethod[] = { "upload" };
					Class group = null;
					String url = getBaseUrl();

					headers.put(IRequestMeta.MetaData.Username.getHeader(), config.getUsername());
					headers.put(IRequestMeta.MetaData.HashPwd.getHeader(), config.getPassword());
					headers.put(IRequestMeta.MetaData.TopDir.getHeader(), config.getTopDir());
					headers.put(IRequestMeta.MetaData.IsSysFile.getHeader(), config.isIncludeSubFolders());
					headers.put(IRequestMeta.MetaData.IsLinux.getHeader(), SystemInfo.isLinuxRelated(SystemInfo.OS_NAME));
					addCommonHeaders(headers, config);
					// The path goes in a header exactly as given, not through PathEncoder, and
					// createRequest's encoding pass covers only query values.
					headers.put("X-RSW-custom-encode-path", objectName);
					headers.put("X-RSW-custom-encode-size", lastModtime);
					headers.put("Accept", MediaType.TEXT_PLAIN);
					headers.put(IRequestMeta.MetaData.IsCompressed.getHeader(), isCompressedStream);
					// Both optional headers are added only when their flag is true, so a false
					// flag sends nothing.
					if (isResume)
						headers.put("X-RSW-custom-encode-includeChecksum", isResume);
					if (isCreateDirParent)
						headers.put("X-RSW-custom-encode-includeLastModified", isCreateDirParent);
					addProgressInfo(headers);
					sendRequest(Constant$RestRequest.PUT, Void.class, group, url, apiMethod, null, headers, inputStream);
				}
				else
				{
					throw new CopyException("[RpsStorageService.uploadFile] storage object name cannot be null or empty.");
				}
			}
			else
			{
				throw new RestClientException("[RpsStorageService.uploadFile] RpsStorageService is not authenticated");
			}
			afterRequest();
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	@Override
	public boolean setLastModified(String objectName, long lastModTime, Map<String, Object> headers)
	{
		if (retryController != null)
		{
			return retryController.execute("RpsStorageService.setLastModified", new Callable<Boolean>()
			{
				@Override
				public Boolean call() throws Exception
				{
					return setLastModifiedNow(objectName, lastModTime, headers);
				}
			});
		}
		else
		{
			return setLastModifiedNow(objectName, lastModTime, headers);
		}
	}

	/**
	 * Sends a GET "setLastModified" with the encoded path and the raw long time as query values.
	 * On success the result is always true.
	 */
	private boolean setLastModifiedNow(String objectName, long lastModTime, Map<String, Object> headers)
	{
		try
		{
			boolean ok;
			if (isAuthenticated())
			{
				if (objectName != null && !objectName.equals(""))
				{
					String cryptMethod;
					try
					{
						cryptMethod = PathEncoder.encode(objectName);
					}
					catch (Throwable t)
					{
						throw new CopyException("[RpsStorageService.setLastModified] Failed to encode access token in UTF-8 format", t);
					}
					String apiMethod[] = { "setLastModified" };
					Map<String, Object> queryParams = new TreeMap<String, Object>();

					//path and lastModified
					queryParams.put("X-RSW-custom-encode-path", cryptMethod);
					// The long is turned into its decimal string by toString in createRequest
					// before encoding.
					queryParams.put("lastModified", lastModTime);
					Class group = null;
					String url = getBaseUrl();
					headers.put(IRequestMeta.MetaData.Username.getHeader(), config.getUsername());
					headers.put(IRequestMeta.MetaData.HashPwd.getHeader(), config.getPassword());
					headers.put(IRequestMeta.MetaData.TopDir.getHeader(), config.getTopDir());
					headers.put(IRequestMeta.MetaData.IsSysFile.getHeader(), config.isIncludeSubFolders());
					headers.put(IRequestMeta.MetaData.IsLinux.getHeader(), SystemInfo.isLinuxRelated(SystemInfo.OS_NAME));
					addCommonHeaders(headers, config);
					headers.put("Accept", MediaType.TEXT_PLAIN);
					addProgressInfo(headers);
					sendRequest(Constant$RestRequest.GET, Void.class, group, url, apiMethod, queryParams, headers);

					ok = true;
				}
				else
				{
					throw new CopyException("[RpsStorageService.setLastModified] storage object name (to) cannot be null or empty.");
				}
			}
			else
			{
				throw new RestClientException("[RpsStorageService.setLastModified] RpsStorageService is not authenticated");
			}
			afterRequest();
			return ok;
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	/**
	 * Copies the snapshot's mode, start time, completed size and total size into the headers. A
	 * null map is ignored.
	 */
	private static void addProgressHeaders(RepProgressInfo repInfo, Map<String, Object> headers)
	{
		if (headers == null)
			return;
		headers.put(IRequestMeta.MetaData.Mode.getHeader(), repInfo.getMode());
		headers.put(IRequestMeta.MetaData.StartTime.getHeader(), repInfo.getStartTime());
		headers.put(IRequestMeta.MetaData.TotalCompletedSize.getHeader(), repInfo.getTotalCompletedSize());
		headers.put(IRequestMeta.MetaData.TotalSize.getHeader(), repInfo.getTotalSize());
	}

	@Override
	public boolean logRepStart(Map<String, Object> headers)
	{
		if (retryController != null)
		{
			return retryController.execute("RpsStorageService.logRepStart", new Callable<Boolean>()
			{
				@Override
				public Boolean call() throws Exception
				{
					return logRepStartNow(headers);
				}
			});
		}
		else
		{
			return logRepStartNow(headers);
		}
	}

	/**
	 * Sends a GET "logRepStart" with no path. It skips addCommonHeaders, so this call does not set
	 * UserHome; any UserHome already in the caller's map is still sent.
	 */
	final boolean logRepStartNow(Map<String, Object> headers)
	{
		try
		{
			boolean ok;
			if (isAuthenticated())
			{
				String apiMethod[] = { "logRepStart" };
				Map<String, Object> queryParams = new TreeMap<String, Object>();

				Class group = null;
				String url = getBaseUrl();
				headers.put(IRequestMeta.MetaData.Username.getHeader(), config.getUsername());
				headers.put(IRequestMeta.MetaData.HashPwd.getHeader(), config.getPassword());
				headers.put(IRequestMeta.MetaData.TopDir.getHeader(), config.getTopDir());
				// Always true here, whereas the file operations send config.isIncludeSubFolders().
				headers.put(IRequestMeta.MetaData.IsSysFile.getHeader(), true);
				headers.put(IRequestMeta.MetaData.IsLinux.getHeader(), SystemInfo.isLinuxRelated(SystemInfo.OS_NAME));
				headers.put("Accept", MediaType.TEXT_PLAIN);
				addProgressInfo(headers);
				sendRequest(Constant$RestRequest.GET, Void.class, group, url, apiMethod, queryParams, headers);

				ok = true;
			}
			else
			{
				throw new RestClientException("[RpsStorageService.logRepStart] RpsStorageService is not authenticated");
			}
			afterRequest();
			return ok;
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	@Override
	public boolean logRepEnd(Map<String, Object> headers)
	{
		if (retryController != null)
		{
			return retryController.execute("RpsStorageService.logRepEnd", new Callable<Boolean>()
			{
				@Override
				public Boolean call() throws Exception
				{
					return logRepEndNow(headers);
				}
			});
		}
		else
		{
			return logRepEndNow(headers);
		}
	}

	/**
	 * Same as logRepStartNow, but for the "logRepEnd" operation.
	 */
	final boolean logRepEndNow(Map<String, Object> headers)
	{
		try
		{
			boolean ok;
			if (isAuthenticated())
			{
				String apiMethod[] = { "logRepEnd" };
				Map<String, Object> queryParams = new TreeMap<String, Object>();

				Class group = null;
				String url = getBaseUrl();
				headers.put(IRequestMeta.MetaData.Username.getHeader(), config.getUsername());
				headers.put(IRequestMeta.MetaData.HashPwd.getHeader(), config.getPassword());
				headers.put(IRequestMeta.MetaData.TopDir.getHeader(), config.getTopDir());
				headers.put(IRequestMeta.MetaData.IsSysFile.getHeader(), true);
				headers.put(IRequestMeta.MetaData.IsLinux.getHeader(), SystemInfo.isLinuxRelated(SystemInfo.OS_NAME));
				headers.put("Accept", MediaType.TEXT_PLAIN);
				addProgressInfo(headers);
				sendRequest(Constant$RestRequest.GET, Void.class, group, url, apiMethod, queryParams, headers);

				ok = true;
			}
			else
			{
				throw new RestClientException("[RpsStorageService.logRepEnd] RpsStorageService is not authenticated");
			}
			afterRequest();
			return ok;
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	@Override
	public boolean logRepMode(String mode, Map<String, Object> headers)
	{
		if (retryController != null)
		{
			return retryController.execute("RpsStorageService.logRepMode", new Callable<Boolean>()
			{
				@Override
				public Boolean call() throws Exception
				{
					return logRepModeNow(mode, headers);
				}
			});
		}
		else
		{
			return logRepModeNow(mode, headers);
		}
	}

	/**
	 * Requires a non-empty mode, encodes it with PathEncoder, and sends it as the "mode" query
	 * value of a GET "logRepMode".
	 */
	final boolean logRepModeNow(String mode, Map<String, Object> headers)
	{
		try
		{
			boolean ok;
			if (isAuthenticated())
			{
				if (mode != null && !mode.equals(""))
				{
					String encodedMode;
					try
					{
						encodedMode = PathEncoder.encode(mode);
					}
					catch (Throwable t)
					{
						throw new CopyException("[RpsStorageService.logRepMode] Failed to encode mode token in UTF-8 format", t);
					}
					String apiMethod[] = { "logRepMode" };
					Map<String, Object> queryParams = new TreeMap<String, Object>();

					queryParams.put("mode", encodedMode);
					Class group = null;
					String url = getBaseUrl();
					headers.put(IRequestMeta.MetaData.Username.getHeader(), config.getUsername());
					headers.put(IRequestMeta.MetaData.HashPwd.getHeader(), config.getPassword());
					headers.put(IRequestMeta.MetaData.TopDir.getHeader(), config.getTopDir());
					headers.put(IRequestMeta.MetaData.IsSysFile.getHeader(), true);
					headers.put(IRequestMeta.MetaData.IsLinux.getHeader(), SystemInfo.isLinuxRelated(SystemInfo.OS_NAME));
					headers.put("Accept", MediaType.TEXT_PLAIN);
					addProgressInfo(headers);
					sendRequest(Constant$RestRequest.GET, Void.class, group, url, apiMethod, queryParams, headers);

					ok = true;
				}
				else
				{
					throw new CopyException("[RpsStorageService.logRepMdoe] storage object name (to) cannot be null or empty.");
				}
			}
			else
			{
				throw new RestClientException("[RpsStorageService.logRepMode] RpsStorageService is not authenticated");
			}
			afterRequest();
			return ok;
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	/**
	 * Takes the snapshot while holding the lock on progress, so the four values are consistent
	 * with any writer that locks the same object. The headers are then written outside the lock.
	 */
	private void addProgressInfo(Map<String, Object> headers)
	{
		if (progress != null && headers != null)
		{
			RepProgressInfo pi = null;
			synchronized (progress)
			{
				// create instance with progress information
				pi = progress.createSnapshot();
			}
			addProgressHeaders(pi, headers);
		}
	}

	/**
	 * An empty hook, called only at the end of a successful request.
	 */
	private void afterRequest()
	{
	}

	/**
	 * Replaces each query value in place with HeaderCodec.encodeHeader(key, value.toString()). A
	 * null value throws NullPointerException. Each "Now" method builds a fresh map per attempt, so
	 * a retry never encodes a value twice.
	 */
	@Override
	protected BaseRestRequest createRequest(Constant$RestRequest restMethod, String apiGroup, String apiBase,
			Map<String, Object> apiMethodParams, Map<String, Object> queryParams, InputStream inputStream, MediaType mediaType, File inputData)
	{
		RpsRequest obsReq = null;
		Entry<String, Object> entry;
		// The map is a TreeMap, so the values are processed in key order, for example
		// "X-RSW-custom-encode-path" before "recursive".
		for (Iterator<Entry<String, Object>> it = queryParams.entrySet().iterator(); it.hasNext();)
		{
			entry = it.next();
			entry.setValue(HeaderCodec.encodeHeader(entry.getKey(), entry.getValue().toString()));
		}
		obsReq = new RpsRequest(this, restMethod, apiGroup, apiBase, apiMethodParams, queryParams, inputStream, mediaType, inputData);
		return obsReq;
	}

	public String getProductVersion()
	{
		// Null until listObjects has received a RestResponse.
		return productVersion;
	}

	@Override
	public TokenCredentials getCredentials()
	{
		// Returns the same RpsTokenCredentials object, typed as TokenCredentials for RestClient.
		return getRestClient();
	}

	// rethrows checked exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The cast to T is unchecked and erased, so it never throws ClassCastException, and the
		// original exception object is thrown.
		throw (T)thrown;
	}
}
