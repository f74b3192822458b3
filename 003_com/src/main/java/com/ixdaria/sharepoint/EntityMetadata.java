/*
 * Entity metadata that adds three things to the shared properties, settings and localized names:
 * the entity's definition XML, its access control entries per setting id, and the LOB system it
 * belongs to. serialize nests the entity's own attributes under ExtCT and, when the system is
 * known, its XML under LobS.
 */
package com.ixdaria.sharepoint;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class EntityMetadata extends MetadataObject {
	private XmlSettings xmlProps; // AttrXmlProps
	/**
	 * Keyed by setting id in insertion order; a second put with the same id replaces the first.
	 */
	private Map /*<String, AccessControlEntries>*/ aclEntries = new LinkedHashMap(); // AttrACtrlEties{settingId}

	private LobSystemMetadata lobSystem;
	
	public EntityMetadata() {}

	public void setXmlProps(XmlSettings xmlProps) {
		this.xmlProps = xmlProps;
	}

	public void putAclEntry(String settingId, AccessControlEntries aclEntries) {
		this.aclEntries.put(settingId, aclEntries);
	}

	public LobSystemMetadata getLobSystem() {
		return lobSystem;
	}

	public void setLobSystem(LobSystemMetadata lobSystem) {
		this.lobSystem = lobSystem;
	}

	@Override
	protected JsonObjectWrapper appendProperties(JsonObjectWrapper json) {
		JsonObjectWrapper result = super.appendProperties(json);
		if (xmlProps != null) {
			result.putString("AttrXmlProps", xmlProps.toXml());
		}
		for (Iterator itr = aclEntries.entrySet().iterator(); itr.hasNext();) {
			Map.Entry entry = (Map.Entry) itr.next();
			// Keys follow the pattern of MetadataObject, so the empty setting id gives
			// AttrACtrlEties.
			result.putString("AttrACtrlEties" + (String) entry.getKey(), ((AccessControlEntries) entry.getValue()).toXml());
		}
		return result;
	}

	@Override
	public String serialize() {
		JsonObjectWrapper json = new JsonObjectWrapper();
		// The base JSON is embedded as a string under ExtCT, so the result nests one JSON document
		// inside another.
		json.putString("ExtCT", super.serialize());
		if (lobSystem != null) {
			json.putString("LobS", lobSystem.toXml());
		}
		return json.toString();
	}

	/**
	 * Getter property "namespace"
	 */
	public String getNamespace() {
		XmlNode namespace = getProperty("namespace");
		return (namespace != null) ? namespace.render() : null;
	}
	
	public XmlNode getEntityProperty(String name) {
		// The cast requires props set as EntityProperties, as fetchEntity and EntityListParser do;
		// a plain PropertyBag causes a ClassCastException.
		EntityProperties props = (EntityProperties) getProps();
		return (props != null) ? props.getEntityProperty(name) : null;
	}
	
	/**
	 * Getter property "active"
	 */
	public boolean isActive() {
		XmlNode active = getProperty("active");
		return (active != null) ? "true".equals(active.render()) : false;
	}
}
