package com.ixdaria.backup.cmd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

/**
 * <b>Description</b>:<br>
 * This class represents a patch.
 * The patch is composed of several sections
 * <ul>
 * <li>Information of the patch, i.e. os, arch, urls and sizes</li>
 * <li>List of compatible OS and versions</li>
 * <li>List of included users</li>
 * <li>List of excluded users<br>
 * A user in this list is not allowed even if he is in the included list</li>
 * </ul>
 */
public class Patch
{
	protected HashSet<String> compatibleOs;

	protected HashSet<String> compatibleOsVer;

	protected ArrayList<String> includeUsers;

	protected ArrayList<String> excludeUsers;

	protected boolean includeAllUsers = false;

	protected boolean excludeAllUsers = false;

	protected String os = "";

	protected boolean osAny = false;

	protected String arch = "";

	protected String[] urls;

	protected String[] sizes;

	public Patch()
	{
		includeUsers = new ArrayList<String>();
		excludeUsers = new ArrayList<String>();
		allocUrls(0);
		sizes = new String[0];
	}

	//copy constructor
	private Patch(String os, boolean osAny, String arch, ArrayList<String> includeUsers, boolean includeAllUsers,
		ArrayList<String> excludeUsers, boolean excludeAllUsers, HashSet<String> compatibleOs,
		HashSet<String> compatibleOsVer, String[] urls, String[] sizes)
	{
		this.os = os;
		this.osAny = osAny;
		this.arch = arch;
		if (includeUsers != null)
			this.includeUsers = new ArrayList<String>(includeUsers);
		else
			this.includeUsers = new ArrayList<String>();
		this.includeAllUsers = includeAllUsers;
		if (excludeUsers != null)
			this.excludeUsers = new ArrayList<String>(excludeUsers);
		else
			this.excludeUsers = new ArrayList<String>();
		this.excludeAllUsers = excludeAllUsers;
		this.compatibleOs = null;
		if (compatibleOs != null)
			this.compatibleOs = new HashSet<String>(compatibleOs);
		this.compatibleOsVer = null;
		if (compatibleOsVer != null)
			this.compatibleOsVer = new HashSet<String>(compatibleOsVer);
		if (urls != null)
			this.urls = Arrays.copyOf(urls, urls.length);
		else
			allocUrls(0);
		if (sizes != null)
			this.sizes = Arrays.copyOf(sizes, sizes.length);
		else
			this.sizes = new String[0];
	}

	private void allocUrls(int count)
	{
		urls = new String[count];
	}

	/**
	 * @return The URLs array
	 */
	public String[] getUrls()
	{
		return urls;
	}

	/**
	 * @return The sizes array
	 */
	public String[] getSizes()
	{
		return sizes;
	}

	/**
	 * @return Set of String compatible OS<br>
	 *         null when the attribute is not found
	 */
	public HashSet<String> getCompatibleOs()
	{
		return compatibleOs;
	}

	/**
	 * @return Set of String compatible OS version<br>
	 *         null when the attribute is not found
	 */
	public HashSet<String> getCompatibleOsVer()
	{
		return compatibleOsVer;
	}

	public boolean isIncludedUser(String contextUsername)
	{
		if (includeAllUsers)
			return true;
		else if (contextUsername == null)
			return false;
		else if (includeUsers.contains(contextUsername))
			return true;
		// implement * wildcard
		Iterator<String> iter = includeUsers.iterator();
		while (iter.hasNext())
		{
			String pattern = iter.next();
			if (matchesPattern(contextUsername.trim(), pattern))
				return true;
		}
		return false;
	}

	public boolean isExcludedUser(String contextUsername)
	{
		if (excludeAllUsers)
			return true;
		else if (contextUsername == null)
			return false;
		else if (excludeUsers.contains(contextUsername))
			return true;
		// implement * wildcard
		Iterator<String> iter = excludeUsers.iterator();
		while (iter.hasNext())
		{
			String pattern = iter.next();
			if (matchesPattern(contextUsername.trim(), pattern))
				return true;
		}
		return false;
	}

	/**
	 * @return true if the OS is in the compatible OS set and the version matches one of the
	 *         compatible versions (any version when no compatible version is given)
	 */
	public boolean matchesCompatible(String os, String ver)
	{
		HashSet<String> compatibleOs = getCompatibleOs();
		HashSet<String> compatibleVer = getCompatibleOsVer();
		if (compatibleOs != null && compatibleOs.contains(os) && !"".equals(ver))
		{
			if (compatibleVer == null || compatibleVer.isEmpty())
				return true;
			
			for (String compatibleVerString : compatibleVer)
			{
				if (com.ixdaria.ani.util.VersionUtil.matchVersion(ver, compatibleVerString))
				{
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * A user is allowed when he is in the include list<br>
	 * And it is not in the exclude list
	 */
	public boolean isAllowedUser(String contextUsername)
	{
		return isIncludedUser(contextUsername) && !isExcludedUser(contextUsername);
	}

	private HashSet<String> parseList(String compatibleValue)
	{
		HashSet<String> set = new HashSet<String>();
		StringTokenizer tokenizer = new StringTokenizer(compatibleValue, ",");
		while (tokenizer.hasMoreTokens())
		{
			String token = tokenizer.nextToken().trim();
			set.add(token);
		}
		return set;
	}

	public void setOs(String os)
	{
		this.osAny = false;
		this.os = os;
		if ("".equals(os)) // any
			this.osAny = true;
		if ("*".equals(os)) // *
			this.osAny = true;
	}

	/**
	 * Read xml definition:
	 * <patch os="Windows" arch="32|64|other" 
	 * url="" 
	 * size="" >...
	 * </patch>
	 * <p>
	 * @param patchElement
	 */
	public void readXml(org.jdom.Element patchElement)
	{
		os = patchElement.getAttributeValue("os");
		if (os == null)
		{
			osAny = true;
		}
		else
		{
			os = os.trim();
			if ("".equals(os)) // empty ""
				osAny = true;
			if ("*".equals(os)) // * 
				osAny = true;
		}

		arch = patchElement.getAttributeValue("arch");

		String url = patchElement.getAttributeValue("url");
		if (url != null)
		{
			String[] arrUrl = url.split(",");
			allocUrls(arrUrl.length);
			for (int n = 0; n < arrUrl.length; n++)
			{
				urls[n] = arrUrl[n].trim();
			}
		}
		String size = patchElement.getAttributeValue("size");
		if (size != null)
		{
			String[] arrSize = size.split(",");
			sizes = new String[arrSize.length];
			for (int nSize = 0; nSize < arrSize.length; nSize++)
			{
				sizes[nSize] = arrSize[nSize].trim();
			}
		}

		String compatibleOsValue = patchElement.getAttributeValue("compatible-os");
		if (compatibleOsValue != null)
		{
			compatibleOs = parseList(compatibleOsValue.trim());
		}

		String compatibleOsVerValue = patchElement.getAttributeValue("compatible-os-ver");
		if (compatibleOsVerValue != null)
			compatibleOsVer = parseList(compatibleOsVerValue.trim());

		String includeString = patchElement.getAttributeValue("include-users");
		String excludeString = patchElement.getAttributeValue("exclude-users");

		// include-users is not found
		if (includeString == null)
		{
			includeAllUsers = true; // all patched
		}
		else
		{
			if ("".equals(includeString)) // included-users=""
			{
				includeAllUsers = false;
			}
			else if ("*".equals(includeString)) // include-users="*"
			{
				includeAllUsers = true;
			}
			else
			{
				StringTokenizer st = new StringTokenizer(includeString, ",");
				while (st.hasMoreTokens())
				{
					String bootstrackUser = st.nextToken().trim();
					// filter multiple ** to *
					String collapse = collapseRepeats(bootstrackUser, "*");
					if ("*".equals(collapse))
					{
						includeAllUsers = true;
					}
					else
					{
						includeUsers.add(collapse);
					}
				}
			}
		}

		if (excludeString == null)
		{
			// exclude-users is not found
			excludeAllUsers = false; // none patched
		}
		else
		{
			if ("".equals(excludeString)) // excluded-users=""
			{
				excludeAllUsers = false;
			}
			else if ("*".equals(excludeString)) // exclude-users="*"
			{
				excludeAllUsers = true;
			}
			else
			{
				StringTokenizer st = new StringTokenizer(excludeString, ",");
				while (st.hasMoreTokens())
				{
					String bootstrackUser = st.nextToken().trim();
					// filter multiple ** to *
					String collapse = collapseRepeats(bootstrackUser, "*");
					if ("*".equals(collapse))
					{
						excludeAllUsers = true;
					}
					else
					{
						excludeUsers.add(collapse);
					}
				}
			}
		}
	}

	/**
	 * Generate an org.jdom.Element that represents this patch
	 * <p>
	 * @return the element
	 */
	public org.jdom.Element toXml()
	{
		return toElement(true);
	}

	/**
	 * Generate the "patch" element
	 * <p>
	 * @param includeArchive not used
	 * @return the element
	 */
	public org.jdom.Element toElement(boolean includeArchive)
	{
		org.jdom.Element patchElement = new org.jdom.Element("patch");

		if (os != null)
			patchElement.setAttribute("os", os);

		if (arch != null)
			patchElement.setAttribute("arch", arch);

		String url = "";
		for (int n = 0; n < urls.length; n++)
		{
			if (n == urls.length - 1)
				url += urls[n];
			else
				url += urls[n] + ",";
		}

		String sizeText = "";
		for (int n = 0; n < sizes.length; n++)
		{
			if (n == sizes.length - 1)
				sizeText += sizes[n];
			else
				sizeText += sizes[n] + ",";
		}

		String compatibleValue = "";
		if (compatibleOs != null && compatibleOs.size() > 0)
		{
			String[] arrOS = new String[compatibleOs.size()];
			arrOS = compatibleOs.toArray(arrOS);
			compatibleValue = com.ixdaria.afc.util.StringUtil.merge(arrOS, ",");
		}
		patchElement.setAttribute("compatible-os", compatibleValue);

		String compatibleVerValue = "";
		if (compatibleOsVer != null && compatibleOsVer.size() > 0)
		{
			String[] arrOS = new String[compatibleOsVer.size()];
			arrOS = compatibleOsVer.toArray(arrOS);
			compatibleVerValue = com.ixdaria.afc.util.StringUtil.merge(arrOS, ",");
		}
		patchElement.setAttribute("compatible-os-ver", compatibleVerValue);

		String includeUsersValue = "";
		if (includeAllUsers)
		{
			includeUsersValue = "*";
		}
		else
		{
			if (includeUsers != null)
			{
				for (int n = 0; n < includeUsers.size(); n++)
				{
					includeUsersValue += "" + includeUsers.get(n);
					if (n != includeUsers.size() - 1)
						includeUsersValue += ",";
				}
			}
		}
		patchElement.setAttribute("include-users", includeUsersValue);

		String excludeUsersValue = "";
		if (excludeAllUsers)
		{
			excludeUsersValue = "*";
		}
		else
		{
			if (excludeUsers != null)
			{
				for (int n = 0; n < excludeUsers.size(); n++)
				{
					excludeUsersValue += "" + excludeUsers.get(n);
					if (n != excludeUsers.size() - 1)
						excludeUsersValue += ",";
				}
			}
		}
		patchElement.setAttribute("exclude-users", excludeUsersValue);

		patchElement.setAttribute("url", url);
		patchElement.setAttribute("size", sizeText);

		return patchElement;
	}

	/**
	 * Filter consecutive duplicate substring
	 * <p>
	 * Suppose original = abc** and substring=* the return abc*<br>
	 * Right now only accept single character substring
	 * <p>
	 * @param original  source
	 * @param substring consecutive substring, can be only one character
	 * @return filtered string
	 */
	private String collapseRepeats(String original, String substring)
	{
		StringBuffer result = new StringBuffer(original.length());

		int matchedCount = 0;
		char[] subCharArray = substring.toCharArray();
		char matchedChar = 0;
		if (subCharArray.length >= 1) //add this check to prevent array out of bound
			matchedChar = subCharArray[0];

		char[] sourceCharArray = original.toCharArray();
		for (int i = 0; i < sourceCharArray.length; i++)
		{
			char c = sourceCharArray[i];

			if (c == matchedChar)
				matchedCount++;
			else
				matchedCount = 0;

			if (matchedCount <= 1)
				result.append(c);
		}
		return result.toString().trim();
	}

	/**
	 * Compare a string against a pattern to test for a simple wildcard style match.
	 * Dots are treated as commas on both sides, * matches any sequence and regex
	 * special characters in the pattern are escaped.
	 */
	private boolean matchesPattern(String sourceString, String patternString)
	{
		String pattern = patternString.replaceAll("\\.", ",").replaceAll("\\\\", "\\\\\\\\").replaceAll("\\*", "\\.\\*").replaceAll(
			"\\[", "\\\\\\[").replaceAll("\\]", "\\\\\\]").replaceAll("\\^", "\\\\\\^").replaceAll(
			"\\&", "\\\\\\&").replaceAll("\\$", "\\\\\\$").replaceAll("\\+", "\\\\\\+").replaceAll(
			"\\{", "\\\\\\{").replaceAll("\\}", "\\\\\\}").replaceAll("\\(", "\\\\\\(").replaceAll(
			"\\)", "\\\\\\)").replaceAll("=", "\\\\\\=").replaceAll("!", "\\\\\\!");
		String testString = sourceString.replaceAll("\\.", ",");
		boolean isMatch = testString.matches(pattern);
		if (isMatch)
			return true;
		else
			return false;
	}

	public static String joinKey(String os, String arch)
	{
		return os + "-" + arch;
	}

	public String getKey()
	{
		return joinKey(os, arch);
	}

	public void setOsArch(String os, String arch)
	{
		setOs( (os == null) ? "" : os); // null means apply to all
		this.arch = arch;
	}

	public List<String> getOsList()
	{
		if (os == null || "".equals(os) || "*".equals(os))
			return Arrays.asList(new String[] { "Windows", "Mac", "NIX" });

		ArrayList<String> arr = new ArrayList<String>();
		arr.add(os);
		return arr;
	}

	public List<String> getArchList()
	{
		if (arch == null || "".equals(arch) || "*".equals(arch))
			return Arrays.asList(new String[] { "32", "64", "other" });

		ArrayList<String> arr = new ArrayList<String>();
		arr.add(arch);
		return arr;
	}

	public Patch copyPatch()
	{
		return new Patch(os, osAny, arch, includeUsers, includeAllUsers, excludeUsers, excludeAllUsers,
			compatibleOs, compatibleOsVer, urls, sizes);
	}

	@Override
	public Object clone()
	{
		return copyPatch();
	}

}
