// Written for this build from its implementer (obx.core.AbstractServerContext, the product classes
// that override getVersion/getMajorVersion/getJavaVersion) and the callers of getFullVersion/getBuild.
package com.ixdaria.afc;

/** The version of the running product. */
public interface VersionInfo
{
	/** The product version, e.g. "10.1.6.0". */
	String getVersion();

	/**
	 * The build of the version; getFullVersion joins the two with a dot. As the products give it
	 * (e.g. version "6.0.2.7", major "6", build "0.2.7"): the version after its major version.
	 */
	default String getBuild()
	{
		String version = getVersion();
		String major = getMajorVersion();
		if (version != null && major != null && version.startsWith(major + "."))
			return version.substring(major.length() + 1);
		return version;
	}

	String getMajorVersion();

	String getJavaVersion();

	String getFullVersion();
}
