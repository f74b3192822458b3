/*
 * Gives the fields for a list's general settings in two forms. The "xml" field is built from the
 * description, when present, and the quick-launch flag. The "html" field is a page handler pointed
 * at the listgeneralsettings layout page that builds a form postback. buildSaveRequest parses the
 * stored attrGen markup and the fetched page with the same filter, copies two survey radio pairs
 * across, then adds the save button's postback fields. getDefaultFields gives an empty xml payload
 * and an html handler from AvClosure2.
 */
package com.renronor.share;

import java.util.LinkedHashMap;
import java.util.Map;

public class ListGeneralSettings extends FieldsProvider {

	private String attrGen;

	private ListConfig settings;

	public ListGeneralSettings() {
	}

	private ListGeneralSettings(String attrGen, ListConfig settings) {
		this.attrGen = attrGen;
		this.settings = settings;
	}

	@Override
	public Map<String, FieldType2> getFields() {
		// LinkedHashMap keeps insertion order, so "xml" comes before "html".
		Map<String, FieldType2> fields = new LinkedHashMap<>();

		Map<String, NamedItem> values = new LinkedHashMap<>();
		// Description is left out when null, while OnQuickLaunch is always written.
		if (settings.description != null) {
			values.put("Description", new ODataPrimitiveValue(settings.description));
		}
		values.put("OnQuickLaunch", new ODataPrimitiveValue(settings.onQuickLaunch));

		fields.put("xml", new XmlContent(ListEntry.buildXml(values)));

		fields.put("html", new PageFormHandler() {

			@Override
			public FieldValue createItem(Map<String, FieldValue> field) {
				// The item is looked up by the "AttrGen" field.
				return lookup(field, "AttrGen");
			}

			@Override
			public String resolveName(String lookupId) {
				// lookupId is ignored; every lookup goes to the same layout page.
				return "/_layouts/15/listgeneralsettings.aspx";
			}

			@Override
			public PostBackData createPostBackData(String htmlPage) throws Exception {
				// The outer instance is passed so its stored attrGen markup is compared with the
				// fetched page.
				return buildSaveRequest(htmlPage, ListGeneralSettings.this);
			}

		});

		return fields;
	}

	private static ListGeneralSettings fromSettings(ListSettings settings) {
		String attrGen = settings.getAttribute("AttrGen");
		ListConfig listConfig = settings.getConfig();
		// Both the attribute and the config are needed; if either is missing, there is no settings
		// object.
		if (attrGen != null && listConfig != null) {
			return new ListGeneralSettings(attrGen, listConfig);
		}
		return null;
	}

	static PostBackData buildSaveRequest(String lookupBody, ListGeneralSettings existingValue) throws Exception {
		HtmlFilter htmlFilter = FormInput.buildAttributeSet();
		// One filter parses both the stored markup and the live page, so their tags are collected
		// the same way.
		HtmlTagCollector attrGenCollector = new HtmlTagCollector(existingValue.attrGen, htmlFilter);
		HtmlTagCollector htmlCollector = new HtmlTagCollector(lookupBody, htmlFilter);
		PostBackData postBackData = new PostBackData();
		// copyCheckedField is called once per yes/no radio pair, each time with both collectors
		// and the pair's two element ids.
		postBackData.copyCheckedField(attrGenCollector, htmlCollector, "ctl00_PlaceHolderMain_SurveySection_ctl01_RadShowUserYes", "ctl00_PlaceHolderMain_SurveySection_ctl01_RadShowUserNo");
		String multiTrue = "ctl00_PlaceHolderMain_SurveySection_ctl02_RadAllowMultiResponseYes";
		String multiFalse = "ctl00_PlaceHolderMain_SurveySection_ctl02_RadAllowMultiResponseNo";
		postBackData.copyCheckedField(attrGenCollector, htmlCollector, multiTrue, multiFalse);
		// The save button's id is passed after both radio pairs are handled.
		postBackData.addPostBackFields(htmlCollector, "ctl00_PlaceHolderMain_ctl01_RptControls_BtnSave");
		return postBackData;
	}

	public Map<String, FieldType2> getDefaultFields() {
		Map<String, FieldType2> fields = new LinkedHashMap<>();

		Map<String, NamedItem> values = new LinkedHashMap<>();

		fields.put("xml", new XmlContent(ListEntry.buildXml(values)));

		fields.put("html", new AvClosure2(this));

		return fields;
	}

	private static PostBackData buildDefaultRequest(String lookupBody) throws Exception {
		HtmlFilter htmlFilter = FormInput.buildAttributeSet();
		HtmlTagCollector tagCollector = new HtmlTagCollector(lookupBody, htmlFilter);
		PostBackData postBackData = new PostBackData();
		String multiTrue = "RadAllowMultiResponseYes";
		// The default request sets the allowMultiple group to the Yes option directly instead of
		// copying it from stored markup.
		postBackData.appendField("ctl00$PlaceHolderMain$SurveySection$ctl02$allowMultiple", multiTrue, false);
		postBackData.addPostBackFields(tagCollector, "ctl00_PlaceHolderMain_ctl01_RptControls_BtnSave");
		return postBackData;
	}
}
