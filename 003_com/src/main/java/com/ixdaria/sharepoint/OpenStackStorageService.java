/*
 * Reads and writes containers and objects in an OpenStack object store over REST, sending every
 * call through the base class's execute with JSON as the media type. endpointUrl must be set
 * first, by getUserData from the session's storage URL or by setLocation from a region's public
 * URL; each operation then checks authentication, builds path parameters (container, then the RFC
 * 3986 encoded object name) and query parameters or headers, and calls execute against that URL.
 * Listing and detail calls turn ObjectEntry records into StorageObject values, parsing
 * last_modified in UTC. Folders are zero-byte objects whose path ends in a "_$folder$" segment,
 * and listings skip them. A large upload calls uploadSegment for each part, then
 * completeUploadLargeFile writes the manifest object.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.OpenStackAccessInfo;

import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.MultivaluedMap;
import jakarta.ws.rs.core.Response;
import lombok.SneakyThrows;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class OpenStackStorageService extends BaseCloudService
{
	/**
	 * Set only by the constructors from the given arguments or the session settings.
	 */
	private String host;
	private int port;
	private boolean useHttps;

	/**
	 * Base URL for every request, read through getEndpointUrl; it stays null until getUserData or
	 * setLocation assigns it.
	 */
	protected String endpointUrl;
	/**
	 * Region name last accepted by setLocation; subclasses may also fill it.
	 */
	protected String location;

	/**
	 * Names of the query parameter and headers used by getObjectSize, uploadFile and
	 * completeUploadLargeFile.
	 */
	private static String multipartManifestParam = "multipart-manifest";
	private static String etagHeader = "Etag";
	private static String contentLengthHeader = "Content-Length";
	private static String objectManifestHeader = "X-Object-Manifest";

	public OpenStackStorageService(OpenStackSession connection)
	{
		// Takes host, port and the HTTPS flag from the session's own settings.
		this(connection, connection.getSettings().getHost(), connection.getSettings().getPort(), connection.getSettings().isHttps());
	}

	public OpenStackStorageService(OpenStackSession connection, String host, int port, boolean useHttps)
	{
		// The session is passed to the base class both as the connection and, through getSettings,
		// as its settings.
		super(connection, connection.getSettings());

		this.host = host;
		this.port = port;
		this.useHttps = useHttps;

		// initially we don't know the location
		location = null;
	}

	public OpenStackAccessInfo getClient()
	{
		return (OpenStackAccessInfo)client;
	}

	/**
	 * The pattern has no zone field, so last_modified values are read with the formatter set to
	 * UTC.
	 */
	public String getDatePattern()
	{
		return "yyyy-MM-dd'T'HH:mm:ss.SSS";
	}

	public String getEndpointUrl()
	{
		return endpointUrl;
	}

	@Override
	public MediaType getMediaType()
	{
		return MediaType.APPLICATION_JSON_TYPE;
	}

	public UserData getUserData()
		throws CloudException
	{
		if (!isAuthenticated())
		{
			throw new CloudException("[OpenStackStorageService.getUserData] OpenStackStorageService is not authenticated");
		}

		// get the endpoint URL for the storage
		OpenStackSession conn = (OpenStackSession)session;
		// Refreshes the session before reading its storage URL, which becomes the endpoint for
		// later calls; the method always returns null, so it is called for this side effect.
		conn.refresh();
		endpointUrl = conn.getStorageUrl();
		return null;
	}

	public OpenStackSession getConnection()
	{
		return (OpenStackSession)super.getConfig();
	}

	@SneakyThrows
	public void setLocation(String newLoc)
	{
		// The membership check runs only when the connection supplies a location list; with a null
		// list any name goes on to getPublicUrl.
		if (getConnection().getLocations() != null && !getConnection().getLocations().contains(newLoc))
		{
			throw new StorageException("[OpenStackStorageService.setLocation] Invalid location: " + newLoc);
		}

		String publicUrl = getConnection().getPublicUrl(newLoc);
		if (publicUrl == null)
		{
			throw new StorageException("[OpenStackStroageService.setLocation] Cannot find public URL with location: " + newLoc);
		}

		// Endpoint and location are assigned together only after both checks pass, so a rejected
		// call leaves the previous values in place.
		endpointUrl = publicUrl;
		location = newLoc;
	}

	public List listContainers()
		throws CloudException
	{
		if (!isAuthenticated())
		{
			throw new CloudException("[OpenStackStorageService.listContainers] OpenStackStorageService is not authenticated");
		}

		// No path parameters, so the GET targets the endpoint URL itself and the JSON reply is
		// read as a list of ContainerEntry.
		String[] pathParams = new String[0];

		// prepare parameters
		Map<String, Object> queryParams = new HashMap<String, Object>();
		queryParams.put("format", "json");

		// call method
		String endpointUrl = getEndpointUrl();
		return (List)execute(HttpMethod.GET, List.class, ContainerEntry.class, endpointUrl, pathParams, queryParams);
	}

	public boolean createContainer(String container)
		throws CloudException
	{
		if (!isAuthenticated())
		{
			throw new CloudException("[OpenStackStorageService.createContainer] OpenStackStorageService is not authenticated");
		}

		String[] pathParams = {container};

		// put file to the remote location
		Map<String, Object> headers = new HashMap<String, Object>();

		// call method
		String endpointUrl = getEndpointUrl();
		// PUT on endpoint/container with no body and no headers; the method returns true whenever
		// execute does not throw.
		execute(HttpMethod.PUT, Void.class, null, endpointUrl, pathParams, null, headers);
		return true;
	}

	public StorageObject getObjectDetails(String container, String objectName)
		throws CloudException
	{
		String path = null;
		String name = objectName;

		// get parent path
		int index = objectName.lastIndexOf("/");
		if (index >= 0)
		{
			if (index == 0)
			{
				path = null;
			}
			else
			{
				path = objectName.substring(0, index);
			}

			name = objectName.substring(index + 1);
		}
		return getObjectDetails(container, path, name);
	}

	/**
	 * Lists with the full name as prefix, delimiter "/" and limit 1, and describes the first entry
	 * returned when its name equals the prefix. Returns null otherwise.
	 */
	public StorageObject getObjectDetails(String container, String path, String objectName)
		throws CloudException
	{
		if (!isAuthenticated())
		{
			throw new CloudException("[OpenStackStorageService.getObjectDetails] OpenStackStorageService is not authenticated");
		}

		String[] pathParams = {container};

		String prefix = null;
		// Path "a/b" or "a/b/" with name "c.txt" both give prefix "a/b/c.txt"; a null, empty or
		// "/" path leaves just the name.
		if (path != null && !path.equals("") && !path.equals("/"))
		{
			if (path.endsWith("/"))
			{
				prefix = path + objectName;
			}
			else
			{
				prefix = path + "/" + objectName;
			}
		}
		else
		{
			prefix = objectName;
		}

		// prepare parameters
		Map<String, Object> queryParams = new HashMap<String, Object>();
		queryParams.put("format", "json");
		// With delimiter "/" a deeper name is rolled into a subdir entry, so a folder "a/b" comes
		// back as subdir "a/b/", and limit 1 keeps only the first match.
		queryParams.put("delimiter", "/");
		queryParams.put("prefix", prefix);
		queryParams.put("limit", "1");

		// call method
		String endpointUrl = getEndpointUrl();
		List list = (List)execute(HttpMethod.GET, List.class, ObjectEntry.class, endpointUrl, pathParams, queryParams);
		if (list.size() == 0)
		{
			return null;
		}
		else
		{
			ObjectEntry firstEntry = (ObjectEntry)list.get(0);

			// get the first subdir or 1st entry name
			String entryName = null;
			String subdir = firstEntry.getSubdir();
			boolean isDir = false;
			if (subdir != null)
			{
				isDir = true;
				// Drops the trailing slash, "a/b/" to "a/b", so a folder can be compared with the
				// prefix.
				entryName = subdir.substring(0, subdir.length() - 1);
			}
			else
			{
				entryName = firstEntry.getName();
			}
			// The server matches by prefix only, so prefix "a/b" can return "a/bc"; anything other
			// than an exact match counts as not found.
			if (!entryName.equals(prefix))
			{
				return null;
			}

			// extract the last portion of the name
			int index = entryName.lastIndexOf("/");
			if (index >= 0)
			{
				// Keeps the final segment, "a/b/c.txt" to "c.txt".
				entryName = entryName.substring(index + 1, entryName.length());
			}

			try
			{
				// prepare date format
				SimpleDateFormat df = new SimpleDateFormat(getDatePattern());
				// The pattern carries no zone, so timestamps are read as UTC.
				df.setTimeZone(TimeZone.getTimeZone("UTC"));

				// Directories report size 0, and the entry hash goes in the last argument, where
				// uploadFile places the Etag.
				return new StorageObject(
					entryName,
					null,
					null,
					isDir,
					isDir ? 0 : firstEntry.getBytes(),
					null,
					firstEntry.getLastModified() == null ? null : df.parse(firstEntry.getLastModified()),
					0,
					firstEntry.getHash()
				);
			}
			catch (ParseException e)
			{
				String msg = "[OpenStackStorageService.getObjectDetails] Fail to parse date, last_modified: " + firstEntry.getLastModified();
				if (debug)
				{
					System.out.println(msg);
				}
				// The message is printed only in debug mode, but the exception is thrown either
				// way.
				throw new CloudException(msg, e);
			}
		}
	}

	public List listObjects(String container, String path, int maxItems, String marker, boolean recursive)
		throws CloudException
	{
		if (!isAuthenticated())
		{
			throw new CloudException("[OpenStackStorageService.listObjects] OpenStackStorageService is not authenticated");
		}

		String prefix = null;
		// A trailing slash is stripped before encoding and a plain "/" is added after, so "docs"
		// and "docs/" both give the prefix "docs/" with its separator left unencoded.
		if (path != null && !path.equals("") && !path.equals("/"))
		{
			try
			{
				String temp = path;
				if (path.endsWith("/"))
				{
					temp = path.substring(0, path.length() - 1);
				}

				temp = Rfc3986Encoder.encode(temp);
				prefix = temp + "/";
			}
			catch (Throwable t)
			{
				throw new CloudException("[OpenStackStorageService.listObjects] Failed to encode access token in UTF-8 format", t);
			}
		}

		String[] pathParams = {container};

		// prepare parameters
		Map<String, Object> queryParams = new HashMap<String, Object>();
		queryParams.put("format", "json");
		// Without the delimiter the server returns every name under the prefix at any depth; with
		// it, only one level.
		if (!recursive)
		{
			queryParams.put("delimiter", "/");
		}
		if (prefix != null)
		{
			queryParams.put("prefix", prefix);
		}
		// A limit of 0 or less sends no limit parameter, leaving the page size to the server.
		if (maxItems > 0)
		{
			queryParams.put("limit", maxItems);
		}
		// The marker gets the prefix in front and a literal "%2F" after: prefix "docs/" with
		// marker "x" sends "docs/x%2F".
		if (marker != null && !marker.equals(""))
		{
			if (prefix != null)
			{
				queryParams.put("marker", prefix + marker + "%2F");
			}
			else
			{
				queryParams.put("marker", marker + "%2F");
			}

		}

		Map<String, Object> headers = new HashMap<String, Object>();
		// This listing sends X-Newest with the value true.
		headers.put("X-Newest", Boolean.valueOf(true));

		// call method
		String endpointUrl = getEndpointUrl();
		List list = (List)execute(HttpMethod.GET, List.class, ObjectEntry.class, endpointUrl, pathParams, queryParams, headers);
		// A null or empty reply yields a new empty list, so callers never receive null.
		if (list == null || list.isEmpty())
		{
			return new ArrayList(0);
		}

		// we have some return data
		ArrayList result = new ArrayList(list.size());

		// prepare date format
		SimpleDateFormat df = new SimpleDateFormat(getDatePattern());
		df.setTimeZone(TimeZone.getTimeZone("UTC"));

		for (Iterator it = list.iterator(); it.hasNext();)
		{
			ObjectEntry entry = (ObjectEntry)it.next();
			// Skips the "_$folder$" marker objects that createFolder writes, and names ending in
			// "/".
			if ((entry != null && entry.getName() != null) &&
				(entry.getName().endsWith("_$folder$") || entry.getName().endsWith("/")))
			{
				continue;
			}

			try
			{
				// get the subdir or entry name
				String entryName = null;
				boolean isDir = false;
				String subdir = entry.getSubdir();
				// An entry counts as a directory if it is a rolled-up subdir or an object with
				// content type application/directory; any other entry is a file.
				if (subdir != null)
				{
					isDir = true;
					entryName = subdir.substring(0, subdir.length() - 1);
				}
				else if ("application/directory".equals(entry.getContentType()))
				{
					isDir = true;
					entryName = entry.getName();
				}
				else
				{
					entryName = entry.getName();
				}

				// A recursive listing keeps the full name, "a/b/c.txt"; a single-level listing
				// keeps only "c.txt".
				if (recursive)
				{
					// display will the full path
				}
				else
				{
					// extract the last portion of the name
					int index = entryName.lastIndexOf("/");
					if (index >= 0)
					{
						entryName = entryName.substring(index + 1, entryName.length());
					}
				}

				// addIfAbsent drops a second entry with the same final name, for example subdir
				// "a/b/" and directory object "a/b", which both become "b".
				this.addIfAbsent(result,
					new StorageObject(
						entryName,
						null,
						null,
						isDir,
						isDir ? 0 : entry.getBytes(),
						null,
						entry.getLastModified() == null ? null : df.parse(entry.getLastModified())
					)
				);
			}
			catch (ParseException e)
			{
				String msg = "[OpenStackStorageService.listObjects] Fail to parse date, last_modified: " + entry.getLastModified();
				if (debug)
				{
					System.out.println(msg);
				}
				throw new CloudException(msg, e);
			}
		}
		return result;
	}

	public ListPage listObjectsPage(String container, String path, int maxItems, String marker, boolean recursive)
		throws CloudException
	{
		// The next marker is the name of the last object in the page, or null when the page is
		// empty; listObjects puts the prefix back in front of it.
		List list = this.listObjects(container, path, maxItems, marker, recursive);
		int sz = list != null ? list.size() : 0;
		StorageObject last = sz > 0 ? (StorageObject)list.get(sz - 1) : null;
		return new ListPage(marker, list, last != null ? last.getName() : null);
	}

	public boolean createFolder(String container, String folderName)
		throws CloudException
	{
		if (!isAuthenticated())
		{
			throw new CloudException("[OpenStackStorageService.createFolder] OpenStackStorageService is not authenticated");
		}
		// end if

		if (folderName == null || folderName.equals(""))
		{
			throw new IllegalArgumentException("[OpenStackStorageService.createFolder] folder name cannot be null or empty.");
		}
		// end if

		String folderPath = null;
		try
		{
			// The folder name is encoded before it becomes a path segment; any encoding failure is
			// turned into a CloudException.
			folderPath = Rfc3986Encoder.encode(folderName);
		}
		// end try
		catch (Throwable t)
		{
			throw new CloudException("[OpenStackStorageService.createFolder] Failed to encode access token in UTF-8 format", t);
		}
		// end catch

		String[] pathParams = {container, folderPath, "_$folder$"};

		// put file to the remote location
		Map<String, Object> headers = new HashMap<String, Object>();

		// call method
		String endpointUrl = getEndpointUrl();
		// Writes a zero-byte object at container/encodedName/_$folder$, the marker form that
		// listObjects filters out.
		execute(HttpMethod.PUT, Void.class, null, endpointUrl, pathParams, null, headers, new ByteArrayInputStream(new byte[0]));

		return true;
	}

	public boolean deleteStorageObject(String container, String storageObjName, boolean isFolder)
		throws CloudException
	{
		if (!isAuthenticated())
		{
			throw new CloudException("[OpenStackStorageService.deleteStorageObject] OpenStackStorageService is not authenticated");
		}
		// end if

		if (storageObjName == null || storageObjName.equals(""))
		{
			throw new IllegalArgumentException("[OpenStackStorageService.deleteStorageObject] storage object name cannot be null or empty.");
		}
		// end if

		String storageObjPathName = null;
		try
		{
			storageObjPathName = Rfc3986Encoder.encode(storageObjName);
		}
		// end try
		catch (Throwable t)
		{
			throw new CloudException("[OpenStackStorageService.deleteStorageObject] Failed to encode access token in UTF-8 format", t);
		}
		// end catch

		String[] pathParams;
		// With isFolder set, the "_$folder$" marker object is deleted instead of an object with
		// the plain name.
		if (!isFolder)
		{
			pathParams = new String[]{container, storageObjPathName};
		}
		// end if
		else
		{
			pathParams = new String[]{container, storageObjPathName, "_$folder$"};
		}
		// end if/else

		String endpointUrl = getEndpointUrl();
		// Returns true whenever the DELETE does not throw.
		execute(HttpMethod.DELETE, String.class, endpointUrl, pathParams);

		return true;
	}

	public boolean copyStorageObject(String container, String from, String to)
		throws CloudException
	{
		if (!isAuthenticated())
		{
			throw new CloudException("[OpenStackStorageService.copyStorageObject] OpenStackStorageService is not authenticated");
		}
		// end if

		if (from == null || from.equals(""))
		{
			throw new IllegalArgumentException("[OpenStackStorageService.copyStorageObject] storage object name (from) cannot be null or empty.");
		}
		// end if

		if (to == null || to.equals(""))
		{
			throw new IllegalArgumentException("[OpenStackStorageService.copyStorageObject] storage object name (to) cannot be null or empty.");
		}
		// end if

		String toPath = null;
		try
		{
			toPath = Rfc3986Encoder.encode(to);
		}
		// end try
		catch (Throwable t)
		{
			throw new CloudException("[OpenStackStorageService.copyStorageObject] Failed to encode access token in UTF-8 format", t);
		}
		// end catch

		String[] pathParams = {container, toPath};

		// put file to the remote location
		Map<String, Object> headers = new HashMap<String, Object>();
		// The copy source is sent unencoded as container/from, while the destination path uses the
		// encoded name; the copy stays within one container and sends an empty body.
		headers.put("X-Copy-From", container + "/" + from);

		// call method
		String endpointUrl = getEndpointUrl();
		execute(HttpMethod.PUT, Void.class, null, endpointUrl, pathParams, null, headers, new ByteArrayInputStream(new byte[0]));

		return true;
	}

	public InputStream getDownloadInputStream(String container, String storageObjName)
		throws CloudException
	{
		if (!isAuthenticated())
		{
			throw new CloudException("[OpenStackStorageService.getDownloadInputStream] OpenStackStorageService is not authenticated");
		}
		// end if

		if (storageObjName == null || storageObjName.equals(""))
		{
			throw new IllegalArgumentException("[OpenStackStorageService.getDownloadInputStream] storage object name cannot be null or empty.");
		}
		// end if

		String storageObjPathName = null;
		try
		{
			storageObjPathName = Rfc3986Encoder.encode(storageObjName);
		}
		// end try
		catch (Throwable t)
		{
			throw new CloudException("[OpenStackStorageService.getDownloadInputStream] Failed to encode access token in UTF-8 format", t);
		}
		// end catch

		String[] pathParams = {container, storageObjPathName};

		String endpointUrl = getEndpointUrl();
		// The response body comes back as a stream from execute, with no parsing.
		InputStream is = (InputStream)execute(HttpMethod.GET, InputStream.class, null, endpointUrl, pathParams);
		return is;
	}

	@SneakyThrows
	public long getObjectSize(String container, String storageObjName)
	{
		if (!isAuthenticated())
		{
			throw new CloudException("[OpenStackStorageService.getObjectSize] OpenStackStorageService is not authenticated");
		}
		// end if

		if (storageObjName == null || "".equals(storageObjName))
		{
			throw new IllegalArgumentException("[OpenStackStorageService.getObjectSize] storage object name cannot be null or empty.");
		}
		// end if

		String storageObjPathName = null;
		try
		{
			storageObjPathName = Rfc3986Encoder.encode(storageObjName);
		}
		// end try
		catch (Throwable t)
		{
			throw new CloudException("[OpenStackStorageService.getObjectSize] Failed to encode access token in UTF-8 format", t);
		}
		// end catch

		String[] pathParams = {container, storageObjPathName};

		Map queryParams = new HashMap();
		// Sends a HEAD with the multipart-manifest=head parameter and reads the size from
		// Content-Length; if that header is missing, parseLong throws NumberFormatException.
		queryParams.put(multipartManifestParam, "head");

		String endpointUrl = getEndpointUrl();
		Response response = (Response)execute(HttpMethod.HEAD, Response.class, null, endpointUrl, pathParams, queryParams);
		try
		{
			MultivaluedMap<String, Object> headers = response.getHeaders();
			String contentLength = (String)headers.getFirst(contentLengthHeader);
			return Long.parseLong(contentLength);
		}
		finally
		{
			// The response is closed on every path, including a parse failure.
			response.close();
		}
	}

	public SegmentResult uploadSegment(String container, String segmentName, InputStream file)
		throws CloudException
	{
		if (!isAuthenticated())
		{
			throw new CloudException("[OpenStackStorageService.uploadSegment] OpenStackStorageService is not authenticated");
		}
		// end if

		if (segmentName == null || "".equals(segmentName))
		{
			throw new IllegalArgumentException("[OpenStackStorageService.uploadSegment] storage object name cannot be null or empty.");
		}
		// end if

		StorageObject so = this.uploadFile(container, segmentName, file);
		return new SegmentResult(segmentName, so.getEtag(), so.getSize());
	}

	/**
	 * Size comes from a HEAD on the stored object. A response body, if any, is
	 * parsed as the last-modified date. The response is always closed.
	 */
	@SneakyThrows
	public StorageObject uploadFile(String container, String storageObjName, InputStream file)
	{
		if (!isAuthenticated())
		{
			throw new CloudException("[OpenStackStorageService.uploadFile] OpenStackStorageService is not authenticated");
		}
		// end if

		if (storageObjName == null || storageObjName.equals(""))
		{
			throw new IllegalArgumentException("[OpenStackStorageService.uploadFile] storage object name cannot be null or empty.");
		}
		// end if

		String storageObjPathName = null;
		try
		{
			storageObjPathName = Rfc3986Encoder.encode(storageObjName);
		}
		// end try
		catch (Throwable t)
		{
			throw new CloudException("[OpenStackStorageService.uploadFile] Failed to encode access token in UTF-8 format", t);
		}
		// end catch

		String[] pathParams = {container, storageObjPathName};

		// put file to the remote location
		String endpointUrl = getEndpointUrl();
		// Response is requested as the type, so the Etag header and any body can be read here.
		Response response = (Response)execute(HttpMethod.PUT, Response.class, null, endpointUrl, pathParams, null, null, file);
		try
		{
			MultivaluedMap<String, Object> headers = response.getHeaders();
			String Etag = (String)headers.getFirst(etagHeader);
            // Size comes from a second request, a HEAD through getObjectSize, which encodes the
            // raw name again itself.
            long contentLen = getObjectSize(container, storageObjName);

			Date lastModified = null;
			if (response.hasEntity())
			{
				String dateString = response.readEntity(String.class);
				SimpleDateFormat df = new SimpleDateFormat(getDatePattern());
				df.setTimeZone(TimeZone.getTimeZone("UTC"));
				try
				{
					lastModified = df.parse(dateString);
				}
				catch (ParseException e)
				{
					throw new StorageException("[OpenStackStorageService.uploadFile] Unable to parse last modified date " + (dateString != null ? dateString : "null"));
				}
			}
			// The StorageObject keeps the caller's unencoded name and is never marked as a
			// directory.
			return new StorageObject(storageObjName, null, null, false, contentLen, null, lastModified, 0, Etag);
		}
		finally
		{
			response.close();
		}
	}

	public void completeUploadLargeFile(String container, String storageObjName)
		throws CloudException
	{
		if (!isAuthenticated())
		{
			throw new CloudException("[OpenStackStorageService.completeUploadLargeFile] OpenStackStorageService is not authenticated");
		}
		// end if

		String manifestFilePath = null;
		try
		{
			// The header value is the encoded container and object name joined by "/", which the
			// server uses as the manifest's segment prefix; segments should already be uploaded
			// under names that start with it.
			manifestFilePath = Rfc3986Encoder.encode(container) + "/" + Rfc3986Encoder.encode(storageObjName);
		}
		// end try
		catch (Throwable t)
		{
			throw new CloudException("[OpenStackStorageService.completeUploadLargeFile] Failed to encode access token in UTF-8 format", t);
		}
		// end catch

		Map<String, Object> headers = new HashMap<String, Object>();
		headers.put(objectManifestHeader, manifestFilePath);

		// The name is encoded again here, outside the try block, so a failure at this point is not
		// wrapped in a CloudException.
		String[] pathParams = {container, Rfc3986Encoder.encode(storageObjName)};

		// put file to the remote location
		String endpointUrl = getEndpointUrl();
		execute(HttpMethod.PUT, String.class, null, endpointUrl, pathParams, null, headers);
	}

	protected boolean addIfAbsent(List list, StorageObject obj)
	{
		boolean exists = false;
		// Linear scan by name, so building an n-item listing costs about n squared comparisons;
		// returns true only when obj was added.
		for (Iterator it = list.iterator(); it.hasNext();)
		{
			StorageObject existing = (StorageObject)it.next();
			if (existing.getName().equals(obj.getName()))
			{
				exists = true;
			}
		}
		if (!exists)
		{
			list.add(obj);
		}
		return !exists;
	}

	@Override
	protected RestRequest newRequest(HttpMethod method, String contentType, String contentEncoding, Map queryParams, Map headers, InputStream payload, MediaType accept, File file)
	{
		// Factory hook through which the base class builds every request; subclasses swap in their
		// own request type.
		return new OpenStackRequest(this, method, contentType, contentEncoding, queryParams, headers, payload, accept, file);
	}

	@Override
	public ServiceConfig getConfig()
	{
		// The config and the options are the session and the client object cast from the base
		// fields.
		return getConnection();
	}

	@Override
	public ClientOptions getOptions()
	{
		return getClient();
	}
}
