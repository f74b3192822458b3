/*
 * Writes a key tree to an XML file and reads keys back, using the read, write and getKeys
 * behaviour of Setting. On write, a clone of the key is populated by the optional KeyTemplate and
 * added as a root key. On read, a template makes the parser use that template's key and field
 * names. createHandler caches one KeyConverter, which newXMLHandler hands to the base.
 */
package com.ixdaria.obc.ui.console;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Setting;
import com.ixdaria.afc.cxp.SettingParser;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XMLConverter extends Setting {
	
	private SettingParser xmlHandler = null;

	public void writeXml(KeyTemplate template, File xmlFile, Key key, boolean enableValSetting) throws IOException, SAXException {
		if (xmlFile == null) { throw new FileNotFoundException("XML does not exist"); }
		// An existing file is deleted first; if deletion fails, nothing is written.
		if (xmlFile.exists()) {
			if (!xmlFile.delete()) { throw new IOException("Fail to remove existing XML"); }
		}
		// The template populates a clone rather than the caller's key.
		Key rootKey = key.clone();
		if (template != null) template.populateKey(rootKey, enableValSetting);
		addRootKey(rootKey);

		OutputStream out = new FileOutputStream(xmlFile);
		// The stream is closed even when write throws.
		try {
			write(out);
		}
		finally {
			out.close();
		}
	}

	public ArrayList<IKey> readXml(KeyTemplate template, File xmlFile) throws IOException {
		if (xmlFile == null || !xmlFile.exists()) { throw new FileNotFoundException("XML does not exist"); }
		
		if (template != null) {
			// Assigned before read so that createHandler returns this handler. It stays set, so
			// later reads without a template reuse it.
			xmlHandler = new KeyConverter(this) {
				@Override
				protected void init()
				{
					template.collectNames(keyNameMap);
					template.collectFieldNames(valueNameMap);
				}
			};
		}
		read(xmlFile);
		return getKeys();
	}
	
	protected SettingParser createHandler() {
		// Created lazily, once per instance, unless readXml has already set a template-aware
		// handler.
		if (xmlHandler == null) { xmlHandler = new KeyConverter(this); }
		return xmlHandler;
	}
	
	@Override
	protected DefaultHandler newXMLHandler() {
		return createHandler();
	}
}
