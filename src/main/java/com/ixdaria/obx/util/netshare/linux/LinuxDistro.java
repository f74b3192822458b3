/*
 * Identifies the Linux distribution family from /etc/os-release and turns it into a
 * package-install hint. The file is parsed once into a static map. detectFamily looks up ID, then
 * the ID_LIKE tokens, in a fixed name table, and getInstallHint builds the matching
 * package-manager command or a manual-install message.
 */
package com.ixdaria.obx.util.netshare.linux;

import com.ixdaria.afc.util.FileUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.HashMap;
import java.util.Map;

public class LinuxDistro
{
	private static HashMap<String, String> familyCache = null;

	/**
	 * The cache is assigned before reading, so a missing or unreadable file leaves an empty or
	 * partial map that later calls keep returning. Keys are upper-cased, and values lose their
	 * double quotes and are lower-cased; for example, ID="Ubuntu" is stored as ID -> ubuntu.
	 */
	private static Map<String, String> loadOsRelease()
	{
		if (familyCache != null)
		{
			return familyCache;
		}
		familyCache = new HashMap<String, String>();
		BufferedReader reader = null;
		File fsFile = new File("/etc/os-release");
		if (! FileUtil.exists(fsFile))
		{
			return familyCache;
		}
		try
		{
			reader = new BufferedReader(new FileReader(fsFile));
			String line = null;
			while ((line = reader.readLine()) != null)
			{
				int equalIndex = line.indexOf('=');
				// Lines with no '=' or starting with '=' carry no key and are skipped.
				if (equalIndex <= 0)
				{
					continue;
				}
				String k = line.substring(0, equalIndex).trim().toUpperCase();
				String v = line.substring(equalIndex + 1).replace("\"", "").trim().toLowerCase();
				if (k.length() > 0 && v.length() > 0)
				{
					familyCache.put(k, v);
				}
			}
		}
		catch (Throwable thr)
		{
		}
		finally
		{
			if (reader != null)
			{
				try
				{
					reader.close();
				}
				catch (Throwable thr)
				{
				}
			}
		}
		return familyCache;
	}

	public static enum Family
	{
		DEBIAN, REDHAT, SUSE, ARCH, ALPINE, UNKNOWN
	};

	/**
	 * ID decides when it is in the table; otherwise the first known token of the
	 * whitespace-separated ID_LIKE list decides. For example, ID=examplelinux with ID_LIKE="rhel
	 * fedora" gives REDHAT. Anything unmatched, including a missing os-release file, is UNKNOWN.
	 */
	public static Family detectFamily()
	{
		Map<String, Family> families = new HashMap<String, Family>();
		families.put("debian", Family.DEBIAN);
		families.put("ubuntu", Family.DEBIAN);
		families.put("linuxmint", Family.DEBIAN);
		families.put("rhel", Family.REDHAT);
		families.put("centos", Family.REDHAT);
		families.put("rocky", Family.REDHAT);
		families.put("almalinux", Family.REDHAT);
		families.put("fedora", Family.REDHAT);
		families.put("opensuse", Family.SUSE);
		families.put("sles", Family.SUSE);
		families.put("arch", Family.ARCH);
		families.put("manjaro", Family.ARCH);
		families.put("alpine", Family.ALPINE);

		Map<String, String> info = loadOsRelease();
		String osID = info.get("ID");
		if (osID != null && families.containsKey(osID))
		{
			return families.get(osID);
		}
		else
		{
			String osLike = info.get("ID_LIKE");
			if (osLike != null)
			{
				String[] parts = osLike.split("\\s+");
				for (int i = 0; i < parts.length; i++)
				{
					if (families.containsKey(parts[i]))
					{
						return families.get(parts[i]);
					}
				}
			}
		}
		return Family.UNKNOWN;
	}

	/**
	 * Returns null for UNKNOWN, which makes getInstallHint fall back to the manual message.
	 */
	private static String buildInstallCommand(Family family, String packageName)
	{
		if (family == Family.DEBIAN)
		{ //Debian
			return "apt-get install -y " + packageName;
		}
		else if (family == Family.REDHAT)
		{ //RedHat
			return "yum install -y " + packageName;
		}
		else if (family == Family.SUSE)
		{ // suse
			return "zypper install -y " + packageName;
		}
		else if (family == Family.ARCH)
		{ //Arch
			return "pacman -S --noconfirm " + packageName;
		}
		else if (family == Family.ALPINE)
		{ //Alpine
			return "apk add " + packageName;
		}
		else
		{
			return null;
		}
	}

	/**
	 * For example, on a Debian-family system with package name pkg, the hint reads "Please install
	 * 'pkg' by command : apt-get install -y pkg".
	 */
	public static String getInstallHint(String packageName)
	{
		Family family = detectFamily();
		String command = buildInstallCommand(family, packageName);
		if (command == null || "".equals(command))
		{
			return "Please install '" + packageName + "' manually";
		}
		else
		{
			return "Please install '" + packageName + "' by command : " + command;
		}
	}
}
