/*
 * Common base for system, instance and entity metadata. It holds one property bag parsed from the
 * service's struct, settings and localized names keyed by setting id, and a loaded flag that the
 * BdcAdminService load methods use to skip repeat requests. serialize writes every stored part as
 * an XML string inside one JSON object.
 */
package com.ixdaria.sharepoint;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Use for EntityMetadata, LobSystemMetadata and LobSystemInstanceMetadata
 *
 */
public class MetadataObject extends BaseEntity {
	private PropertyBag props;
	/**
	 * Iteration follows insertion order, so entries are written in the order they were loaded; a
	 * repeated setting id replaces the earlier bag.
	 */
	private Map /* <String, SettingsBag> */ settings = new LinkedHashMap();
	private Map /* <String, LocalizedNames> */ localizedNames = new LinkedHashMap();
	private boolean loaded = false;

	public MetadataObject() {}
	
	protected PropertyBag getProps() {
		return props;
	}

	public void setProps(PropertyBag props) {
		this.props = props;
	}

	public void putSetting(String settingId, SettingsBag settings) {
		this.settings.put(settingId, settings);
	}

	public void putLocalizedNames(String settingId, LocalizedNames localizedNames) {
		this.localizedNames.put(settingId, localizedNames);
	}

	protected boolean isLoaded() {
		return loaded;
	}

	protected void markLoaded() {
		loaded = true;
	}

	@Override
	public String serialize() {
		return appendProperties(new JsonObjectWrapper()).toString();
	}

	protected JsonObjectWrapper appendProperties(JsonObjectWrapper json) {
		if (props != null) {
			json.putString("AttrProps", props.toXml());
		}
		for (Iterator itr = settings.entrySet().iterator(); itr.hasNext();) {
			Map.Entry entry = (Map.Entry) itr.next();
			// Each key is the prefix plus the setting id: "Client" gives AttrSettsClient, and the
			// empty id gives plain AttrSetts.
			json.putString("AttrSetts" + (String) entry.getKey(), ((SettingsBag) entry.getValue()).toXml());
		}
		for (Iterator itr = localizedNames.entrySet().iterator(); itr.hasNext();) {
			Map.Entry entry = (Map.Entry) itr.next();
			json.putString("AttrLocNames" + (String) entry.getKey(), ((LocalizedNames) entry.getValue()).toXml());
		}
		return json;
	}

	/**
	 * Returns null when no props are set, and getName and getId pass that null on.
	 */
	public XmlNode getProperty(String propName) {
		return (props != null) ? props.getProperty(propName) : null;
	}
	
	/**
	 * Getter property "name"
	 */
	public String getName() {
		XmlNode name = getProperty("name");
		return (name != null) ? name.render() : null;
	}
	
	/**
	 * Getter property "id"
	 */
	public String getId() {
		XmlNode id = getProperty("id");
		return (id != null) ? id.render() : null;
	}
}
