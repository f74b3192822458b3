/*
 * Two servlet request helpers. serverNameOrDefault falls back to the request's host name when no
 * name is given, and extractPathSegment cuts a piece out of a request path using fixed offsets.
 */
package com.ixdaria.cbs;

import javax.servlet.http.HttpServletRequest;

public class RequestUtil
{
    public static String serverNameOrDefault(HttpServletRequest request, String serverName)
    {
        String result = serverName;
        if (result == null || "".equals(result))
        {
            result = request.getServerName();
        }

        return result;
    }

    public static String extractPathSegment(String requestUrl)
    {
        String result = "";
        if ("".equals(requestUrl) || requestUrl == null)
        {
            return result;
        }

        // For "/x/obsuser1/y", tmp is "/obsuser1/y" and the result is characters 4 to 9, "user1".
        // A path without these slashes makes substring throw.
        String tmp = requestUrl.substring(requestUrl.indexOf("/", 2));
        result = tmp.substring(4, tmp.indexOf("/", 2));
        return result;
    }
}
