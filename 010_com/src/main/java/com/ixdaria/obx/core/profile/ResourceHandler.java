/*
 * Base for handlers that reapply saved per-file resource information to a restored path. create
 * picks the subclass from the OS tag in the info string, and each subclass's apply uses the shared
 * context, paths and info.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.cbs.AppContext;
import com.ixdaria.obx.core.restore.file.RestoreContext;

import java.io.File;
import java.io.IOException;

public abstract class ResourceHandler
{
	/**
	 * True only when the system property equals "true", ignoring case; it is read once at class
	 * load.
	 */
	public static final boolean DEBUG = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.rset.file.debug"));

	protected AppContext context;
	protected String bsPath;
	protected String destPath;
	protected String perInfo;

	public ResourceHandler(AppContext context, String bsPath, String destPath, String info)
	{
		this.context = context;
		this.bsPath = bsPath;
		this.destPath = destPath;
		this.perInfo = info;
	}

	private static boolean isSameFileName(RestoreSet rs, String curPath, String destPath)
	{
		if ("Microsoft Windows Virtualization".equals(rs.getType()))
		{
			return true;
		}

		File file0 = new File(destPath);
		File file1 = new File(curPath);

		return file0.getName().equals(file1.getName());
	}

	public abstract void apply(RestoreContext rContext, boolean bSamePath, byte b);

	/**
	 * Returns null when the file names of bsPath and curPath differ, or when the OS tag is too
	 * short or unknown. For info "OS=WIN...", start is 3 and substring(3, 6) is "WIN", which
	 * selects WinResourceHandler.
	 */
	public static ResourceHandler create(AppContext context, RestoreSet rs, String bsPath, String curPath, String info) throws IOException
	{
		if (!isSameFileName(rs, bsPath, curPath))
		{
			return null;
		}

		String osKey = "OS=";
		int start = info.indexOf(osKey) + osKey.length();

		if (info.length() < start + 3)
		{
			return null;
		}

		String osName = info.substring(start, start + 3);

		if ("WIN".equals(osName))
		{
			return new WinResourceHandler(context, bsPath, curPath, info);
		}
		else if ("LIN".equals(osName))
		{
			return new LinuxResourceHandler(context, bsPath, curPath, info);
		}
		else if ("MAC".equals(osName))
		{
			return new MacResourceHandler(context, bsPath, curPath, info);
		}
		return null;
	}
}
