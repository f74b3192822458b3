/*
 * Rackspace variant of OpenStackApi that authenticates through its RackspaceClient, selects a
 * region container and lists objects. loadCredentials authenticates once and caches the
 * credentials, filling region from them when none is set. setLocation relies on that call and then
 * switches container and region. listObjects sends a JSON listing request with an optional
 * delimiter, prefix, limit and marker. It turns each entry into an ObjectInfo and marks
 * subdirectory and application/directory entries as folders.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jakarta.ws.rs.core.MediaType;

public class RackspaceStorageService extends OpenStackApi
{
  private TokenCredentials token = null;

  public RackspaceStorageService(RackspaceClient session)
  {
    super(session, null, 443, true);
  }

  public RackspaceClient getClient()
  {
    return (RackspaceClient)super.getSession();
  }

  public TokenCredentials loadCredentials()
  {
    // Later calls return the cached credentials without authenticating again; nothing in this
    // class clears the cache.
    if (token != null)
    {
      return token;
    }
    RackspaceClient client = getClient();
    client.authenticate();

    token = client.getTokenCredentials();

    // A region that is already set, for example by setLocation, is not overwritten.
    if (region == null)
    {
      region = token.getRegion();
    }
    return token;
  }

  public void setLocation(RackspaceLocation location)
    throws ServiceException
  {
    loadCredentials();

    String regionCode = location.getCode();

    // The location code selects the container; region changes only when one is found, and
    // otherwise ServiceException is thrown with container left null.
    container = getClient().getContainer(regionCode);

    if (container != null)
    {
      region = regionCode;
    }
    else
    {
      throw new ServiceException("[RackspaceStorageService.setLocation] Location code not available: " + regionCode);
    }
  }

  @Override
  protected RestRequestBuilder createRequest(HttpMethod method, String path, String containerName, Map queryParams, Map headers, InputStream stream, MediaType type, File file)
  {
    return new RackspaceRequest(this, method, path, containerName, queryParams, headers, stream, type, file);
  }

  @Override
  public List<ObjectInfo> listObjects(String containerName, String path, int limit, String marker, boolean recursive)
    throws ServiceException
  {
    if (!hasCredentials())
    {
      throw new ServiceException("[RackspaceStorageService.listObjects] RackspaceStorageService is not authenticated");
    }

    String prefix = null;

    // Null, empty and root paths list from the top with no prefix; "docs/a/" is trimmed to
    // "docs/a", encoded by PathUtil and then given a trailing slash.
    if ((path != null) && (!path.equals("")) && (!path.equals("/")))
    {
      try
      {
        String dirPath = path;
        if (path.endsWith("/"))
        {
          dirPath = path.substring(0, path.length() - 1);
        }

        dirPath = PathUtil.encode(dirPath);
        prefix = dirPath + "/";
      }
      catch (Throwable e)
      {
        throw new ServiceException("[RackspaceStorageService.listObjects] Failed to encode access token in UTF-8 format", e);
      }
    }
    List<ObjectInfo> result = new ArrayList<ObjectInfo>();

    String[] containers = new String[] { containerName };

    Map<String, Object> requestParams = new HashMap<String, Object>();
    requestParams.put("format", "json");

    // Without recursion, the slash delimiter asks for a single level, and deeper names come back
    // as subdirectory entries, which are handled below.
    if (!recursive)
    {
      requestParams.put("delimiter", "/");
    }
    if (prefix != null)
    {
      requestParams.put("prefix", prefix);
    }
    if (limit > 0)
    {
      requestParams.put("limit", Integer.valueOf(limit));
    }
    // The marker is placed inside the prefix and ends with an encoded slash: prefix "docs/" and
    // marker "b" send "docs/b%2F".
    if ((marker != null) && (!marker.equals("")))
    {
      if (prefix != null)
      {
        requestParams.put("marker", prefix + marker + "%2F");
      }
      else
      {
        requestParams.put("marker", marker + "%2F");
      }
    }

    String endpoint = getBaseUrl();

    // The container name is the single path element added after the base URL.
    List<ObjectEntry> entries = (List)performRequest(HttpMethod.GET, List.class, ObjectEntry.class, endpoint, containers, requestParams);

    // Dates are parsed with the getDatePattern pattern, using one formatter per call.
    SimpleDateFormat df = new SimpleDateFormat(getDatePattern());
    int entryCount = 0;

    for (ObjectEntry entry : entries)
    {
      // folder placeholder objects are skipped
      if ((entry == null) || (entry.getName() == null) || ((!entry.getName().endsWith("_$folder$")) && (!entry.getName().endsWith("/"))))
      {

        try
        {
          boolean isFolder = false;
          String name;
          String subdirectory = entry.getSubdirectory();
          if (subdirectory != null)
          {
            isFolder = true;
            // The trailing slash of a subdirectory is cut, so "docs/b/" becomes "docs/b".
            name = subdirectory.substring(0, subdirectory.length() - 1);
          }
          else if ("application/directory".equals(entry.getContentType()))
          {
            isFolder = true;
            name = entry.getName();
          }
          else
          {
            name = entry.getName();
          }

          // Non-recursive listings keep only the last segment, so "docs/b" becomes "b"; recursive
          // listings keep the full name.
          if (!recursive)
          {
            int index = name.lastIndexOf("/");
            if (index >= 0)
            {
              name = name.substring(index + 1, name.length());
            }
          }

          // Folders get size 0, a missing last-modified value gives a null date, and entryCount
          // counts only the entries that addEntry accepted.
          boolean added = addEntry(result, new ObjectInfo(
                name, null, null, isFolder, isFolder ? 0L : entry.getBytes(), null, entry.getLastModified() == null ? null : df.parse(entry.getLastModified())));

          if (added)
          {
            entryCount++;
          }
        }
        catch (ParseException e)
        {
          // One unparseable date stops the whole listing with a ServiceException.
          String msg = "[RackspaceStorageService.listObjects] Fail to parse date, last_modified: " + entry.getLastModified();
          if (debug)
          {
            System.out.println(msg);
          }
          throw new ServiceException(msg, e);
        }
      }

    }
    return result;
  }

  @Override
  public HttpRequest2 getSession()
  {
    return getClient();
  }

  @Override
  public Authenticated getAccount()
  {
    return getClient();
  }

  @Override
  public Credentials2 getCredentials()
  {
    return loadCredentials();
  }
}
