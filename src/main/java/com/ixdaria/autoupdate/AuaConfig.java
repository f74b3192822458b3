/*
 * Holds language, backup-server and GUI settings read from an XML file, starting from built-in
 * defaults that the file only overrides. The fields are package-private so that AuaConfigHandler
 * can assign them while load() streams the file through a SAX parser. Any element or attribute the
 * file omits keeps its current value, so a second load() overwrites only what that file names.
 */
package com.ixdaria.autoupdate;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class AuaConfig
{
	private File configFile;

	String language;
	String protocol, hostname, port;
	boolean forceImpersonation, enableLogonDomain;

	boolean hideServerUrl;

	boolean hideSelectLanguageList,
		hideLanguageEn, hideLanguageAr, hideLanguageBg, hideLanguageCa, hideLanguageCs, hideLanguageDa, hideLanguageDe, hideLanguageEl, hideLanguageEs, hideLanguageEu,	hideLanguageFi,
		hideLanguageFr, hideLanguageHe, hideLanguageHi, hideLanguageHu, hideLanguageId, hideLanguageIs, hideLanguageIt, hideLanguageIw, hideLanguageJa, hideLanguageKo,	hideLanguageLt,
		hideLanguageMs, hideLanguageNl, hideLanguageNo, hideLanguagePl, hideLanguagePtBr, hideLanguagePtPt, hideLanguageRo, hideLanguageRu, hideLanguageSl, hideLanguageSv,	hideLanguageTh,
		hideLanguageThTh, hideLanguageTr, hideLanguageUk, hideLanguageVi, hideLanguageZhTw, hideLanguageZhCn;

	public AuaConfig()
	{
		language = "en";
		protocol = "HTTPS";
		hostname = "";
		// The port is kept as text, so the file's value is stored unparsed and unchecked.
		port = "443";
		enableLogonDomain = false;
		forceImpersonation = false;
		hideServerUrl = false;
		hideSelectLanguageList = false;
		// Every per-language flag defaults to true; the file must give one a value other than
		// "true" to clear it.
		hideLanguageEn = true;
		hideLanguageAr = true;
		hideLanguageBg = true;
		hideLanguageCa = true;
		hideLanguageCs = true;
		hideLanguageDa = true;
		hideLanguageDe = true;
		hideLanguageEl = true;
		hideLanguageEs = true;
		hideLanguageEu = true;
		hideLanguageFi = true;
		hideLanguageFr = true;
		hideLanguageHe = true;
		hideLanguageHi = true;
		hideLanguageHu = true;
		hideLanguageId = true;
		hideLanguageIs = true;
		hideLanguageIt = true;
		hideLanguageIw = true;
		hideLanguageJa = true;
		hideLanguageKo = true;
		hideLanguageLt = true;
		hideLanguageMs = true;
		hideLanguageNl = true;
		hideLanguageNo = true;
		hideLanguagePl = true;
		hideLanguagePtBr = true;
		hideLanguagePtPt = true;
		hideLanguageRo = true;
		hideLanguageRu = true;
		hideLanguageSl = true;
		hideLanguageSv = true;
		hideLanguageTh = true;
		hideLanguageThTh = true;
		hideLanguageTr = true;
		hideLanguageUk = true;
		hideLanguageVi = true;
		hideLanguageZhTw = true;
		hideLanguageZhCn = true;
	}

	public AuaConfig(File configFile)
	{
		this();
		// Only this constructor sets configFile, and load() depends on it, because a null file
		// makes the FileInputStream constructor throw.
		this.configFile = configFile;
	}

	public void load()
	throws IOException, ParserConfigurationException, SAXException
	{
		InputStream in = new BufferedInputStream(new FileInputStream(configFile));
		try {
			// The bytes are decoded as UTF-8 through a Reader, so the parser reads the character
			// stream and disregards any encoding declared in the XML prologue.
			InputSource source = new InputSource(new InputStreamReader(in, "UTF8"));
			AuaConfigHandler handler = new AuaConfigHandler(this);
			// A new factory is made on each call, so the feature settings below apply only to this
			// parse. setFeature can fail if the parser lacks a feature, and that surfaces as the
			// declared ParserConfigurationException or SAXException.
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// Do not resolve external entities referenced by the configuration file
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			SAXParser parser = factory.newSAXParser();
			parser.parse(source, handler);
		} finally {
			in.close();
		}
	} 

}
