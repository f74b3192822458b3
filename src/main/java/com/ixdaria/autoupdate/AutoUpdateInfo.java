/*
 * Describes one advertised product update, read from an AutoUpdate XML element, and decides
 * whether it applies to the running installation. fromElement fills the product name, version and
 * compatible patterns held by PathPattern, the allowed hosts, and a map of per-platform
 * PatchEntry2 entries. buildXml writes the same shape back. isApplicable runs a fixed chain of
 * checks and, when all of them pass, stores the chosen platform entry for getMatchedPlatform.
 */
package com.ixdaria.autoupdate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;
import org.jdom.Element;

/**
 * AutoUpdate version info element
 */
public class AutoUpdateInfo extends PathPattern implements XmlConvertible {
	private String description = "";

	/**
	 * Host names from the comma-separated host attribute, each trimmed; consulted only while
	 * anyHost is false.
	 */
	private ArrayList hosts;
	/**
	 * Set when the host attribute is absent, blank or made only of asterisks, which lets every
	 * hostname pass isHostAllowed.
	 */
	private boolean anyHost = false;

	/**
	 * Keyed by PatchEntry2.getOs(), looked up by OS family names such as "Windows", "Mac OS" or
	 * "NIX".
	 */
	private HashMap patches;
	/**
	 * The entry chosen by the last successful isApplicable call; a failed call does not assign it.
	 */
	private PatchEntry2 matchedPlatform;

	public AutoUpdateInfo() {

	}

	public AutoUpdateInfo(String name, String version) {
		super(name, version);
		this.patches = new HashMap();
	}

	public String getDescription() {
		return this.description;
	}

	public boolean isAnyHost() {
		return this.anyHost;
	}

	public PatchEntry2 getMatchedPlatform() {
		return this.matchedPlatform;
	}

	public ArrayList getHosts() {
		return this.hosts;
	}

	public void setDescription(String desc) {
		this.description = desc;
	}

	public void setPatches(HashMap patches) {
		this.patches = patches;
	}

	private void setHosts(ArrayList hosts) {
		this.hosts = hosts;
	}

	public boolean matchesProduct(String productName) {
		return (productName.equals(this.getName())) ? true : false;
	}

	public boolean isCompatible(String productVersion) {
		return matchesPatterns(productVersion);
	}

	/**
	 * Uses an exact, case-sensitive match against the stored hosts and skips list entries that are
	 * not Strings.
	 */
	public boolean isHostAllowed(String hostname) {
		if (this.isAnyHost()) return true;

		if (hostname == null || "".equals(hostname.trim())) return false;

		Iterator it = this.getHosts().iterator();
		while (it.hasNext()) {
			Object o = it.next();
			if (o instanceof String) {
				String host = (String) o;
				if (hostname.equals(host)) {
					return true;
				}
			}
		}
		return false;
	}

	protected void logMessage(Logger logger, String message) {
		if (logger != null) logger.debug(message);
	}

	/**
	 * Maps os.name onto the patches keys by prefix, e.g. "Windows 10" gives "Windows" and
	 * "FreeBSD" gives "NIX"; any other or blank name gives null.
	 */
	public static String getOsFamily(String osName) {
		if (osName == null || "".equals(osName.trim())) return null;

		if (osName.startsWith("Windows")) {
			return "Windows";
		} else if (osName.startsWith("Mac OS")) {
			return "Mac OS";
		} else if (osName.startsWith("Linux") ||
		           osName.startsWith("SunOS") ||
		           osName.startsWith("Solaris") ||
		       	   osName.startsWith("OpenBSD") ||
		           osName.startsWith("FreeBSD")) {
			return "NIX";
		}

		return null;
	}

	/*
	* retrieve the OS name, reporting Windows 7 and Windows Server 2008 by those names
	*/
	public static String getOsName() {
	 	String osName = System.getProperty("os.name");

		if (osName.startsWith("Windows")) {	
			if (SystemInfo.isWindows7) {
				osName = "Windows 7";
			} else if (SystemInfo.isWindows20082) {
				osName = "Windows Server 2008";
			}
		}

		return osName;
	}

	/**
	 * Each failed check logs a debug reason and returns false at once, so order matters. For
	 * example, an installed version equal to the advertised one is reported as up-to-date before
	 * compatibility is ever tested.
	 */
	public boolean isApplicable(String productName, String productVersion, String hostname, String username, Logger logger) {
		if (this.patches == null || this.patches.isEmpty()) {
			this.logMessage(logger, "No patch for any platform found");
			return false;
		}

		if (productName == null) {
			this.logMessage(logger, "Product Name is NULL");
			return false;
		} else if (productVersion == null) {
			this.logMessage(logger, "Current Version is NULL");
			return false;
		}

		if (this.matchesProduct(productName) == false) {
			this.logMessage(logger, "Product Name NOT matched (" + this.getName() + " != " + productName + ")");
			return false;
		}

		// getVersion(true) is the advertised version as text; the update is skipped when the
		// installed version equals it or matchesVersion accepts it.
		String availableVersion = getVersion(true);
		if (availableVersion.equals(productVersion) || this.matchesVersion(productVersion)) {
			this.logMessage(logger, "Current version is up-to-date (" + productVersion + " >= " + availableVersion + ")");
			return false;
		}

		if (this.isCompatible(productVersion) == false) {
			this.logMessage(logger, "Current version (" + productVersion + ") " +
					"NOT matched with compatible version (" + this.getPatterns() + ")");
			return false;
		}

		if (this.isHostAllowed(hostname) == false) {
			this.logMessage(logger, "Host Name NOT included (" + hostname + ")");
			return false;
		}

		// The family selects the entry, and that entry then checks the full name, so "Windows 7"
		// must map to "Windows" and also be accepted by that entry.
		String osName = getOsName();
		String osFamily = getOsFamily(osName);

		if (this.patches.containsKey(osFamily) == false) {
			this.logMessage(logger, "OS Family NOT found (" + osFamily + ")");
			return false;
		}

		PatchEntry2 patchInfo = (PatchEntry2) this.patches.get(osFamily);
		if (patchInfo.isCompatibleOs(osName) == false) {
			this.logMessage(logger, "OS NOT supported (" + osName + ")");
			return false;
		}
		if (patchInfo.isUserAllowed(username) == false) {
			this.logMessage(logger, "Username NOT included (" + username + ")");
			return false;
		}

		this.matchedPlatform = patchInfo;
		return true;
	}

	/**
	 * Any exception is printed and swallowed, which leaves the fields assigned before the failure.
	 * host="h1, h2" gives [h1, h2]. A "*" value sets anyHost and is also stored as a host. Each
	 * patch child is keyed by its OS, so a later child with the same OS replaces an earlier one.
	 */
	public void fromElement(Element patch) {
		try {
			String productName = patch.getAttributeValue("product");
			String productVersion = patch.getAttributeValue("version");
			String compatibleVersion = patch.getAttributeValue("compatible");
			String hostString = patch.getAttributeValue("host");

			this.setName(productName);
			this.setVersion(productVersion);
			this.setPatterns(compatibleVersion);

			this.hosts = new ArrayList();
			if (hostString == null) {
				this.anyHost = true;
			} else {
				hostString = hostString.trim();
				if ("".equals(hostString) || hostString.matches("[\\*]+")) this.anyHost = true;
				ArrayList hostNames = this.getHosts();
				StringTokenizer st = new StringTokenizer(hostString,",");
				while (st.hasMoreTokens()) {
					String host = st.nextToken();
					hostNames.add(host.trim());
				}
				this.setHosts(hostNames);
			}

			this.patches = new HashMap();

			List children = patch.getChildren("patch");
			for (Iterator it=children.iterator(); it.hasNext();) {
				Element os = (Element) it.next();

				PatchEntry2 platform = new PatchEntry2();
				platform.fromElement(os);
				this.patches.put(platform.getOs(), platform);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Element toElement() {
		return buildXml(true);
	}

	/**
	 * full only controls whether the compatible patterns are written. Patch children follow in the
	 * map's iteration order.
	 */
	public Element buildXml(boolean full) {
		Element autoUpdate = new Element("AutoUpdate");

		autoUpdate.setAttribute("product", this.getName());
		autoUpdate.setAttribute("version", this.getVersion(true));

		if (this.getPatterns() != null && full && !this.getPatterns().equals("")) {
			autoUpdate.setAttribute("compatible", this.getPatterns());
		}

		String hostString = "";
		if (this.getHosts() != null && this.getHosts().size() > 0) {
			Iterator it = this.getHosts().iterator();
			while (it.hasNext()) {
				Object o = it.next();
				if (o instanceof String) {
					String host = (String) o;
					hostString += host + ",";
				}
			}
			// Drops the trailing comma, so hosts [a, b] build "a,b," and write "a,b".
			if (hostString.lastIndexOf(",", hostString.length()-1) > 0) {
				hostString = hostString.substring(0, hostString.length()-1);
			}
		}
		autoUpdate.setAttribute("host", hostString);

		if (this.patches != null) {

			Collection values = this.patches.values();
			for (Iterator it=values.iterator(); it.hasNext();) {
				PatchEntry2 platform = (PatchEntry2) it.next();
				Element patch = platform.toElement();
				autoUpdate.addContent(patch);
			}
		}

		return autoUpdate;
	}

}
