/*
 * Lists the storage regions, each with a display label and a domain suffix, and maps text to
 * constants.
 */
package com.ixdaria.sharepoint;

public enum Region2 {
	GLOBAL("Global",       "core.windows.net"),
	CHINA("China",         "core.chinacloudapi.cn"),
	GERMANY("Germany",     "core.cloudapi.de"),
	USGOV("US Government", "core.usgovcloudapi.net"),;

    /** ========================================================================
     * Instance Methods
     */

	private String label;
	private String domain;

	Region2(String label, String domain) {
		this.label  = label;
		this.domain = domain;
	}

    public String getDomain() {
        return domain;
    }

	@Override
	public String toString() {
		// Returns the display label, not the constant name that parse expects.
		return label;
	}

    /** ========================================================================
     * Class Methods
     */

	public static Region2[] getAll() {
		return values().clone();
	}

	public static Region2 parse(String region) {
		// Null or blank input yields GLOBAL. Otherwise the trimmed text must equal a constant name
		// exactly, so "CHINA" parses while the label "China" throws.
		if (region == null || "".equals((region = region.trim()))) {
			return Region2.GLOBAL;
		}

		for (Region2 aRegion : Region2.getAll()) {
			if (aRegion.name().equals(region)) {
				return aRegion;
			}
		}

		throw new RuntimeException("[Region.parse] Region '" + region + "' is not defined.");
	}
}
