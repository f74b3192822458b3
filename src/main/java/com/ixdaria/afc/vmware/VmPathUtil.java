// Written for this build (in no file): the vCenter path helpers the joined VMware classes call. The bean form
// the 008 hosts use (VmPathUtil.parse/openStream) is the built VMFile; these are the static helpers.
package com.ixdaria.afc.vmware;

import com.ixdaria.sharepoint.VmHostFile;

public class VmPathUtil
{
	private VmPathUtil()
	{
	}

	/**
	 * A datastore path ("[datastore] dir/file") in the datacenter with the given managed object id, as a file of
	 * the host: the datacenter id is the file's identifier, which VMServer2Host.resolveLocation matches the
	 * datacenter by (null: any datacenter). Not temporary, as VMFile.fromPath.
	 */
	public static VMFile toVmFile(String dcMorId, String datastorePath)
	{
		return VmHostFile.createPersistent(dcMorId, datastorePath);
	}

	/**
	 * The full datastore path ("[datastore] dir/file.vmx") a VM is registered from in the datacenter with the
	 * given managed object id (VmConfig.createInFolder): datastore paths are stored as they are
	 * (ServiceContext.fromStoredPath), so the path is the one given; the datacenter is the folder's.
	 */
	public static String toFullPath(String dcMorId, String datastorePath)
	{
		return datastorePath;
	}

	/**
	 * A value of a VMX entry against the VM's folder path: an absolute value (datastore form "[...]", a leading
	 * "/" or a drive letter, ConfigEntry.isRemotePath) is kept, any other is taken as relative to the folder
	 * prefix (which ends with its separator), as VmxConfig builds the full path of a ".fileName" value.
	 */
	public static String combine(String folderPrefix, String value)
	{
		if (ConfigEntry.isRemotePath(value))
		{
			return value;
		}
		return (folderPrefix != null ? folderPrefix : "") + (value != null ? value : "");
	}

	/**
	 * A file in a datastore folder: the folder's mount path ("/vmfs/volumes/ds1" or a datastore path "[ds1] dir")
	 * joined with the file's name by "/"; a bare datastore root "[ds1]" takes the name after a space, as datastore
	 * paths are written. A null or empty side leaves the other as it is. VSphereRestoreUtils checks and deletes the
	 * restore's target files by these paths.
	 */
	public static String getFilePath(String mountPath, String name)
	{
		if (mountPath == null || mountPath.isEmpty())
		{
			return name;
		}
		if (name == null || name.isEmpty())
		{
			return mountPath;
		}
		String child = name;
		while (child.startsWith("/"))
		{
			child = child.substring(1);
		}
		if (mountPath.endsWith("]"))
		{
			return mountPath + " " + child;
		}
		return mountPath.endsWith("/") ? mountPath + child : mountPath + "/" + child;
	}

	/** A folder in a datastore folder: getFilePath ending with "/", the form a datastore folder path takes. */
	public static String getDirPath(String mountPath, String name)
	{
		String path = getFilePath(mountPath, name);
		if (path == null || path.endsWith("/"))
		{
			return path;
		}
		return path + "/";
	}

	/**
	 * A path with "\\" turned into "/" and runs of "/" folded into one, so a branch path joined with a file name
	 * (FileEntity) does not carry doubled separators. The datastore prefix "[ds] " is kept as it is.
	 */
	public static String normalize(String path)
	{
		if (path == null)
		{
			return null;
		}
		String p = path.replace('\\', '/');
		StringBuilder sb = new StringBuilder(p.length());
		char last = 0;
		for (int i = 0; i < p.length(); i++)
		{
			char c = p.charAt(i);
			if (c == '/' && last == '/')
			{
				continue;
			}
			sb.append(c);
			last = c;
		}
		return sb.toString();
	}

	/**
	 * The normalized path with its "." segments dropped and each ".." removing the segment before it (never the
	 * datastore prefix or a leading "/"), so two spellings of one file compare equal (VmxConfig matches VMX values
	 * to disk entries by it).
	 */
	public static String toCanonicalPath(String path)
	{
		String p = normalize(path);
		if (p == null)
		{
			return null;
		}
		String prefix = "";
		if (p.startsWith("["))
		{
			int end = p.indexOf(']');
			if (end > 0)
			{
				prefix = p.substring(0, end + 1);
				p = p.substring(end + 1);
				if (p.startsWith(" "))
				{
					prefix += " ";
					p = p.substring(1);
				}
			}
		}
		boolean absolute = p.startsWith("/");
		boolean trailing = p.length() > 1 && p.endsWith("/");
		java.util.ArrayDeque<String> parts = new java.util.ArrayDeque<String>();
		for (String part : p.split("/"))
		{
			if (part.isEmpty() || ".".equals(part))
			{
				continue;
			}
			if ("..".equals(part))
			{
				if (!parts.isEmpty() && !"..".equals(parts.peekLast()))
				{
					parts.removeLast();
				}
				else if (!absolute)
				{
					parts.addLast(part);
				}
				continue;
			}
			parts.addLast(part);
		}
		StringBuilder sb = new StringBuilder(prefix);
		if (absolute)
		{
			sb.append('/');
		}
		sb.append(String.join("/", parts));
		if (trailing && !parts.isEmpty())
		{
			sb.append('/');
		}
		return sb.toString();
	}
}
