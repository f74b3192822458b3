/*
 * Exposes the feature list of a list configuration as a fields provider that adds no fields of its
 * own. Instances come only from fromSettings, which returns null when the settings hold no
 * configuration.
 */
package com.renronor.share;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FeatureSettings extends FieldsProvider {
	private ListConfig settings;

	private FeatureSettings(ListConfig settings) {
		this.settings = settings;
	}

	public List<Feature> getFeatures() {
		return settings.features;
	}

	@Override
	public Map<String, FieldType2> getFields() {
		return new LinkedHashMap<>();
	}

	static FeatureSettings fromSettings(ListSettings ls) {
		ListConfig basic = ls.getConfig();
		if (basic == null) {
			return null;
		}
		return new FeatureSettings(basic);
	}

}
