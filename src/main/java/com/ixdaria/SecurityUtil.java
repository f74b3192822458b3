/*
 * Rejects a sub-path that would resolve outside a top directory, throwing PathAccessException with
 * the given name in the message.
 */
package com.ixdaria;

import lombok.SneakyThrows;

import java.nio.file.Path;
import java.nio.file.Paths;

public class SecurityUtil
{
	@SneakyThrows
	public static void checkPathAccessible(String sTopDir, String sSubPath, String sName) throws PathAccessException
	{
		if (sTopDir == null || "".equals(sTopDir))
		{
			throw new IllegalArgumentException("[SecurityUtil.checkPathAccessibility] sTopDir cannot be null.");
		}
		// A null or empty sub-path is always accepted.
		if (sSubPath == null || "".equals(sSubPath))
		{
			return;
		}
		String sMsg = null;
		String sDetail = null;
		boolean blnAccessible = false;
		try
		{
			Path pathTopDir = Paths.get(sTopDir).normalize();
			// Both paths are normalized before comparing, so "/data" with "../etc" resolves to
			// "/etc" and is denied. startsWith compares whole name elements, so "/database" does
			// not count as inside "/data".
			blnAccessible = Paths.get(sTopDir, sSubPath).normalize().startsWith(pathTopDir);
		}
		catch (Throwable t)
		{
			// An invalid path string leaves blnAccessible false, so the path is denied and the
			// error's message is appended to the exception text.
			sMsg = t.getMessage();
		}
		if (!blnAccessible)
		{
			String sAccessDeniedPath = "\"" + sSubPath + "\"";
			
			throw new PathAccessException(sName + " Access is denied for path " + sAccessDeniedPath + "."
					+ (sMsg != null ? (" Error: " + sMsg + ".") : ""), sDetail);
		}
	}
}
