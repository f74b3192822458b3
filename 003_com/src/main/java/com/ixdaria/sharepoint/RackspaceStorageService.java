/*
 * Runs the OpenStack storage calls against a Rackspace connection, always over HTTPS on port 443
 * with a null host. getUserData returns a RackspaceClient that is fetched once after a connection
 * refresh, and that fetch also sets the default location to the client's region. setLocation with
 * a region code looks up the endpoint through the connection. listObjects follows the parent's
 * logic, but it sends no X-Newest header and parses dates in the JVM's default time zone. Requests
 * are built as RackspaceRequest.
 */
package com.ixdaria.sharepoint;

import jakarta.ws.rs.core.MediaType;

import java.io.File;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RackspaceStorageService extends OpenStackStorageService
{
	/**
	 * Filled by the first getRackspaceClient call; nothing shown resets it, so later calls return
	 * it without refreshing.
	 */
	private RackspaceClient cachedClient = null;

	public RackspaceStorageService(RackspaceConnection connection)
	{
		// Passes a null host, port 443 and HTTPS to the parent, ignoring the connection's own
		// settings.
		super(connection, null, 443, true);
	}

	@Override
	public UserData getUserData()
	{
		return getRackspaceClient();
	}

	public RackspaceClient getRackspaceClient()
	{
		if (cachedClient != null)
		{
			return cachedClient;
		}

		RackspaceConnection connection = getRackspaceConnection();
		connection.refresh();
		cachedClient = connection.getClient();
		// The region fills location only when it is still unset, so a location chosen earlier
		// through setLocation is kept.
		if (location == null)
		{
			location = cachedClient.getRegion();
		}
		return cachedClient;
	}

	public RackspaceConnection getRackspaceConnection()
	{
		return (RackspaceConnection)super.getConnection();
	}

	public void setLocation(RackspaceLocation rackspaceLoc)
		throws CloudException
	{
		// Called to make sure the connection is refreshed and the client cached before the
		// endpoint lookup.
		getRackspaceClient();
		String code = rackspaceLoc.getCode();
		// endpointUrl is overwritten before the null check, so an unknown code leaves it null
		// while location keeps its old value.
		endpointUrl = getRackspaceConnection().getEndpointUrl(code);
		if (endpointUrl == null)
		{
			throw new CloudException("[RackspaceStorageService.setLocation] Location code not available: " + code);
		}
		location = code;
	}

	@Override
	protected RestRequest newRequest(HttpMethod method, String contentType, String contentEncoding, Map queryParams, Map headers, InputStream payload, MediaType accept, File file)
	{
		return new RackspaceRequest(this, method, contentType, contentEncoding, queryParams, headers, payload, accept, file);
	}

	@Override
	public List listObjects(String container, String path, int maxItems, String marker, boolean recursive)
		throws CloudException
	{
		if (!isAuthenticated())
		{
			throw new CloudException("[RackspaceStorageService.listObjects] RackspaceStorageService is not authenticated");
		}
		// end if

		String prefix = null;
		if (path != null && !path.equals("") && !path.equals("/"))
		{
			try
			{
				String temp = path;
				if (path.endsWith("/"))
				{
					temp = path.substring(0, path.length() - 1);
				}
				// end if

				temp = Rfc3986Encoder.encode(temp);
				prefix = temp + "/";
			}
			// end try
			catch (Throwable t)
			{
				throw new CloudException("[RackspaceStorageService.listObjects] Failed to encode access token in UTF-8 format", t);
			}
			// end catch
		}
		// end if

		String[] pathParams = {container};

		// prepare parameters
		Map<String, Object> queryParams = new HashMap<String, Object>();
		queryParams.put("format", "json");
		if (!recursive)
		{
			queryParams.put("delimiter", "/");
		}
		// end if

		if (prefix != null)
		{
			queryParams.put("prefix", prefix);
		}
		// end if

		if (maxItems > 0)
		{
			queryParams.put("limit", maxItems);
		}
		// end if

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
			// end else
		}
		// end if

		// call method
		String endpointUrl = getEndpointUrl();
		// Unlike the parent, this request sends no headers, and an empty or null reply is not
		// turned into an empty list first.
		List list = (List)execute(HttpMethod.GET, List.class, ObjectEntry.class, endpointUrl, pathParams, queryParams);

		ArrayList result = new ArrayList();

		// prepare date format
		SimpleDateFormat df = new SimpleDateFormat(getDatePattern());
		int count = 0;
		for (Iterator it = list.iterator(); it.hasNext();)
		{
			ObjectEntry entry = (ObjectEntry)it.next();
			if ((entry != null && entry.getName() != null) &&
				(entry.getName().endsWith("_$folder$") || entry.getName().endsWith("/")))
			{
				continue;
			}
			// end if

			try
			{
				// get the subdir or entry name
				String entryName = null;
				boolean isDir = false;
				String subdir = entry.getSubdir();
				if (subdir != null)
				{
					isDir = true;
					entryName = subdir.substring(0, subdir.length() - 1);
				}
				// end if
				else if ("application/directory".equals(entry.getContentType()))
				{
					isDir = true;
					entryName = entry.getName();
				}
				// end else if
				else
				{
					entryName = entry.getName();
				}
				// end else

				if (recursive)
				{
					// display will the full path
				}
				// end if
				else
				{
					// extract the last portion of the name
					int index = entryName.lastIndexOf("/");
					if (index >= 0)
					{
						entryName = entryName.substring(index + 1, entryName.length());
					}
					// end if
				}
				// end else

				if (this.addIfAbsent(result,
					new StorageObject(
						entryName,
						null,
						null,
						isDir,
						isDir ? 0 : entry.getBytes(),
						null,
						entry.getLastModified() == null ? null : df.parse(entry.getLastModified())
					)
				))
				{
					// Counts only the entries that addIfAbsent actually added.
					count++;
				}
				// end if
			}
			// end try
			catch (ParseException e)
			{
				String msg = "[RackspaceStorageService.listObjects] Fail to parse date, last_modified: " + entry.getLastModified();
				if (debug)
				{
					System.out.println(msg);
				}
				// end if

				throw new CloudException(msg, e);
			}
			// end catch
		}
		// end for

		return result;
	}

	@Override
	public OpenStackSession getConnection()
	{
		// Both accessors return the Rackspace connection, so inherited methods that call
		// getConnection or getConfig use it too.
		return getRackspaceConnection();
	}

	@Override
	public ServiceConfig getConfig()
	{
		return getRackspaceConnection();
	}
}
