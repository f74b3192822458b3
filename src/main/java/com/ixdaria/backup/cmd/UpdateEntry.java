// Written for this build (in no file): one <Update> entry of the update index the 008 UpdateManager
// downloads. Built on the index readers already built here: UpdateInfo (version, compatible, url,
// crc, size, last-modified) and Patch (one <patch> per platform with its urls and sizes). Only the
// members UpdateManager calls are added.
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.SystemInfo;

import java.util.ArrayList;

public class UpdateEntry extends UpdateInfo
{
	private String product = "";
	private String major = "";
	private String builds = "";
	private String totalSize = "";
	private String details = "";
	private String notes = "";
	private final ArrayList<Patch> patches = new ArrayList<Patch>();

	public UpdateEntry()
	{
		super("", null);
	}

	/**
	 * Read the entry: the UpdateInfo attributes, plus product, major, build (comma list of build ids,
	 * empty for any) and total-size attributes, the details and notes child texts and the patch
	 * children.
	 */
	@Override
	public void readXml(org.jdom.Element updateElement)
	{
		super.readXml(updateElement);
		product = attribute(updateElement, "product");
		major = attribute(updateElement, "major");
		builds = attribute(updateElement, "build");
		totalSize = attribute(updateElement, "total-size");
		details = text(updateElement, "details");
		notes = text(updateElement, "notes");
		patches.clear();
		for (Object child : updateElement.getChildren("patch"))
		{
			Patch patch = new Patch();
			patch.readXml((org.jdom.Element) child);
			patches.add(patch);
		}
	}

	private static String attribute(org.jdom.Element element, String name)
	{
		String value = element.getAttributeValue(name);
		return value == null ? "" : value.trim();
	}

	private static String text(org.jdom.Element element, String name)
	{
		String value = element.getChildTextTrim(name);
		return value == null ? "" : value;
	}

	/** The version of this update, dotted ("10.2.0.0") or as its key ("10200"). */
	public String getVersion(boolean dottedString)
	{
		return getValue(dottedString);
	}

	/** The total download size in bytes as given by the index, "" when it gives none. */
	public String getTotalSize()
	{
		return totalSize;
	}

	public String getDetails()
	{
		return details;
	}

	public String getNotes()
	{
		return notes;
	}

	/**
	 * The patch for this machine's OS family and architecture, or null when the entry has none
	 * (isApplicable is then false).
	 */
	public Patch getPatches()
	{
		String os = SystemInfo.IS_WINDOWS ? "Windows" : SystemInfo.IS_MAC ? "Mac" : "NIX";
		String arch = SystemInfo.IS_OS_ARCH_X64 ? "64" : SystemInfo.IS_OS_ARCH_X86 ? "32" : "other";
		for (Patch patch : patches)
		{
			if (patch.getOsList().contains(os) && patch.getArchList().contains(arch)
				&& (patch.getCompatibleOs() == null || patch.matchesCompatible(SystemInfo.OS_NAME, SystemInfo.OS_VERSION))
				&& patch.getUrls() != null && patch.getUrls().length > 0)
			{
				return patch;
			}
		}
		return null;
	}

	/**
	 * Whether this update applies to the installation: the product matches (or the entry names
	 * none), the major version matches (or the entry names none), one of the given versions is
	 * in the compatible list (or the list is empty), one of the given build ids is in the build
	 * list (or the list is empty), the version equals the one asked for (when one is asked for),
	 * and there is a patch for this platform.
	 */
	public boolean isApplicable(String patchMajor, String version, String baseVersion, String buildId,
		String baseBuildId, String productName, String versionNumber)
	{
		if (!"".equals(product) && !"*".equals(product) && !product.equalsIgnoreCase(productName))
			return false;
		if (!"".equals(major) && !major.equals(patchMajor))
			return false;
		String specs = getSpecs();
		if (specs != null && !"".equals(specs.trim())
			&& !((version != null && matchesPath(version)) || (baseVersion != null && matchesPath(baseVersion))))
			return false;
		if (!"".equals(builds) && !(listed(builds, buildId) || listed(builds, baseBuildId)))
			return false;
		if (versionNumber != null && !versionNumber.equals(getVersion(true)))
			return false;
		return getPatches() != null;
	}

	private static boolean listed(String list, String value)
	{
		if (value == null)
			return false;
		for (String item : list.split(","))
		{
			if (item.trim().equals(value.trim()))
				return true;
		}
		return false;
	}
}
