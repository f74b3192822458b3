/*
 * Base node with a URL and server-relative path; withTrailingSlash appends "/" unless present and
 * keeps null as null.
 */
package com.ixdaria.sharepoint;

public abstract class PathNode
{
    protected String url;
    protected String serverRelativePath;
    
    protected static String withTrailingSlash( String url )
    {
        return url == null ? null : (url.endsWith("/") ? url : url + "/");
    }
}
