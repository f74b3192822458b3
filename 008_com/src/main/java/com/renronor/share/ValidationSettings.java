/*
 * Turns the validation formula and message of a list configuration into a single "xml" field built
 * by ListEntry.toXml. One builder serves both the current values and a cleared form, in which each
 * present value becomes an empty string.
 */
package com.renronor.share;

import java.util.LinkedHashMap;
import java.util.Map;

public class ValidationSettings extends FieldsProvider {

	private ListConfig settings;

	public ValidationSettings() {
	}

	private ValidationSettings(ListConfig settings) {
		this.settings = settings;
	}

	@Override
	public Map<String, FieldType2> getFields() {
		return buildMap(false);
	}

	public Map<String, FieldType2> toClearedMap() {
		return buildMap(true);
	}

	private Map<String, FieldType2> buildMap(boolean resetValues) {
		// Properties part
		Map<String, FieldType2> res = new LinkedHashMap<>();
		// Atom Entry part
		Map<String, FieldType2> entry = new LinkedHashMap<>();

		// A null formula or message is left out in both modes: a formula with a null message gives
		// only ValidationFormula, written as "" when cleared.
		if (settings.validationFormula != null) {
			entry.put("ValidationFormula", new ODataPrimitiveValue(resetValues ? "" : settings.validationFormula));
		}
		if (settings.validationMessage != null) {
			entry.put("ValidationMessage", new ODataPrimitiveValue(resetValues ? "" : settings.validationMessage));
		}
		res.put("xml", new XmlContent(ListEntry.toXml(entry)));
		return res;
	}

	private static ValidationSettings fromSettings(ListSettings ls) {
		ListConfig basic = ls.getConfig();
		if (basic == null) {
			return null;
		}
		return new ValidationSettings(basic);
	}

}
