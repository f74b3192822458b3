/*
 * Builds the "xml" field that carries a list's moderation, versioning and checkout flags, keeping
 * the version limits within fixed ranges. getFields reads every value from the wrapped
 * configuration, while buildMap can be called directly with explicit values.
 */
package com.renronor.share;

import java.util.LinkedHashMap;
import java.util.Map;

public class VersioningSettings extends FieldsProvider {

	private ListConfig settings;

	public VersioningSettings() {
	}

	private VersioningSettings(ListConfig settings) {
		this.settings = settings;
	}

	@Override
	public Map<String, FieldType2> getFields() {
		return buildMap(
		                settings.enableModeration,
		                settings.enableVersioning,
		                settings.majorVersionLimit,
		                settings.enableMinorVersions,
		                settings.majorWithMinorVersionsLimit,
		                settings.draftVersionVisibility,
		                settings.forceCheckout
		                );
	}

	public Map<String, FieldType2> buildMap(
	                final boolean enableModeration,
	                final boolean enableVersioning,
	                final int majorVersionLimit,
	                final boolean enableMinorVersions,
	                final int majorWithMinorVersionsLimit,
	                final String draftVersionVisibility,
	                final boolean forceCheckout) {
		// Properties part
		Map<String, FieldType2> res = new LinkedHashMap<>();
		// Atom Entry part
		Map<String, FieldType2> entry = new LinkedHashMap<>();

		entry.put("EnableModeration", new ODataPrimitiveValue(enableModeration));
		entry.put("EnableVersioning", new ODataPrimitiveValue(enableVersioning));

		// The limit and minor-version entries are written only while versioning is enabled, but
		// EnableModeration, EnableVersioning and ForceCheckout are always written.
		if (enableVersioning) {
			// Values outside 100..50000 fall back to 500: 50 and 60000 both become 500, while 600
			// stays 600.
			entry.put("MajorVersionLimit",
			          new ODataPrimitiveValue(
			                          (majorVersionLimit >= 100 && majorVersionLimit <= 50000) ? majorVersionLimit : 500));

			entry.put("EnableMinorVersions", new ODataPrimitiveValue(enableMinorVersions));

			if (enableMinorVersions) {
				// A limit of zero or less leaves the entry out, and larger values are capped, so
				// 70000 becomes 50000.
				if (majorWithMinorVersionsLimit > 0) {
					entry.put("MajorWithMinorVersionsLimit", new ODataPrimitiveValue(Integer.min(majorWithMinorVersionsLimit, 50000)));
				}
				// A null visibility is left out rather than written as an empty value.
				if (draftVersionVisibility != null) {
					entry.put("DraftVersionVisibility", new ODataPrimitiveValue(draftVersionVisibility));
				}
			}
		}

		// The LinkedHashMap keeps insertion order, so ForceCheckout is always the last entry
		// passed to toXml.
		entry.put("ForceCheckout", new ODataPrimitiveValue(forceCheckout));

		// Complete it
		res.put("xml", new XmlContent(ListEntry.toXml(entry)));

		return res;
	}

	public boolean isVersioningEnabled() {
		return settings.enableVersioning;
	}

	public String getDraftVersionVisibility() {
		return settings.draftVersionVisibility;
	}

	static VersioningSettings fromSettings(ListSettings ls) {
		ListConfig basic = ls.getConfig();
		if (basic == null) {
			return null;
		}
		return new VersioningSettings(basic);
	}

}
