/*
 * Holds extension settings on top of the inherited property bag. loadOption sends each option key
 * to the matching field or passes it up to the parent, and writeOptions and toOptionString turn
 * those fields back into option strings under the same keys. Control entities are kept in an
 * insertion-ordered map, keyed by the text after their key prefix. Attribute lookups go through
 * the versioned lookup option that createLookupOption supplies.
 */
package com.ixdaria.cbs;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;

/**
 * A device for holding extensions to the system config.
 */
public class ExtensionConfig extends PropertyBagBase 
{

	private TextXmlOption xmlProps;
	private Map<String, ElementMapListOption> controlEntities = new LinkedHashMap<String, ElementMapListOption>();
	private LobStore lobStore;

	public void setXmlProps(TextXmlOption xmlProps)
	{
		this.xmlProps = xmlProps;
	}

	public void putControlEntity(String fEntityKey, ElementMapListOption fEntityTable)
	{
		controlEntities.put(fEntityKey, fEntityTable);
	}

	public LobStore getLobStore()
	{
		return this.lobStore;
	}

	public void setLobStore(LobStore fLobStore)
	{
		this.lobStore = fLobStore;
	}
	protected VersionedElementLookupOption createDataStore()
	{
		return new VersionedElementLookupOption();
	}

	@Override
	protected void loadOption( com.renronor.share.OptionSchema fSchema, com.renronor.share.OptionMap fOptions, String fKey )
	{
		// "ExtCT" carries the parent's own serialized options as one nested value, which mirrors
		// toOptionString storing super.toOptionString() under that key.
		if ((fKey.equals("ExtCT")))
		{
			super.load(fSchema, fOptions.get(fKey));
		}
		else if ((fKey.equals("LobS")))
		{
			LobStore p = new LobStore();
			p.load(fSchema, fOptions.get(fKey));
			setLobStore(p);
		}
		else if ((fKey.equals("AttrXmlProps")))
		{
			TextXmlOption v = new TextXmlOption();
			v.load(fSchema, fOptions.get(fKey));
			setXmlProps(v);
		}
		else if (fKey.startsWith("AttrACtrlEties"))
		{
			ElementMapListOption v = new ElementMapListOption();
			v.load(fSchema, fOptions.get(fKey));
			putControlEntity(fKey.substring("AttrACtrlEties".length()), v);
		}
		else
		{
			super.loadOption(fSchema, fOptions, fKey);
		}
	}

	@Override
	protected com.renronor.share.OptionMap writeOptions( com.renronor.share.OptionMap fOptions )
	{
		com.renronor.share.OptionMap p = super.writeOptions(fOptions);
		if (xmlProps != null) p.put("AttrXmlProps", xmlProps.toOptionString());
		// Because the map is a LinkedHashMap, entries are written in the order they were first
		// put.
		for (Iterator<Entry<String, ElementMapListOption>> i = controlEntities.entrySet().iterator(); i.hasNext();) {
			Entry<String, ElementMapListOption> entry = i.next();
			p.put("AttrACtrlEties" + entry.getKey(), entry.getValue().toOptionString());
		}
		return p;
	}

	@Override
	public String toOptionString()
	{
		com.renronor.share.OptionMap p = new com.renronor.share.OptionMap();
		p.put("ExtCT", super.toOptionString());
		if (lobStore != null) {
			p.put("LobS", lobStore.toOptionString());
		}
		return p.toString();
	}
	
	public String getNamespace()
	{
		AttributeValue v = lookupAttribute("namespace");
		return (v != null) ? ((AttributeValue) v).getValue() : null;
	}
	public AttributeValue findAttribute(String fName)
	{
		// The cast depends on createLookupOption returning a VersionedElementLookupOption.
		VersionedElementLookupOption lt = (VersionedElementLookupOption) getLookupOption();
		return lt != null ? lt.getVersion(fName) : null;
	}
	public boolean isActive()
	{
		AttributeValue v = lookupAttribute("active");
		// Only the exact string "true" counts; a missing attribute or "TRUE" gives false.
		return (v != null) && (("true".equals(v.getValue())));
	}
	
	@Override
	protected ElementLookupOption createLookupOption()
	{
		return createDataStore();
	}
}
