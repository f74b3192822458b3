/*
 * Helpers for servlet requests: choosing the server name and cutting one segment out of a servlet
 * path.
 */
package com.ixdaria.cbs;

import jakarta.servlet.http.HttpServletRequest;

public class RequestUtil
{
	public static String resolveServerName(HttpServletRequest request, String serverName)
	{
		return (serverName != null && !"".equals(serverName)) ? serverName : request.getServerName();
	}

	public static String extractPathSegment(String servletPath)
	{
		String seg = "";

		if ("".equals(servletPath) || servletPath == null)
		{
			return seg;
		}
		else
		{
			// For example, "/v1/objdata/list" first drops its leading segment to give
			// "/objdata/list". The code then takes from index 4 up to the next slash, giving
			// "data".
			String servletPathWithoutVersion = servletPath.substring(servletPath.indexOf("/", 2));
			seg = servletPathWithoutVersion.substring(4, servletPathWithoutVersion.indexOf("/", 2));
			return seg;
		}
	}
}
