// Written for this build (in no file): the settings of the client's custom.xml (branding) that
// ConfigSaxHandler fills from its init, backup-server and GUI elements; a flag not in the file
// stays false and a value stays null.
package com.ixdaria.sharepoint;

import org.xml.sax.SAXException;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

public class ConfigData
{
	protected String defaultLanguage;
	protected String protocol;
	protected String hostname;
	protected String port;
	protected boolean forceImpersonation;
	protected boolean enableLogonDomain;
	protected boolean hideServerUrl;
	protected boolean hideSavePassword;
	protected boolean displayInUncompressedSize;
	protected boolean hideSelectLanguageList;
	protected boolean hideLanguageEn;
	protected boolean hideLanguageAr;
	protected boolean hideLanguageBg;
	protected boolean hideLanguageCa;
	protected boolean hideLanguageCs;
	protected boolean hideLanguageDa;
	protected boolean hideLanguageDe;
	protected boolean hideLanguageEl;
	protected boolean hideLanguageEs;
	protected boolean hideLanguageEu;
	protected boolean hideLanguageFi;
	protected boolean hideLanguageFr;
	protected boolean hideLanguageHe;
	protected boolean hideLanguageHi;
	protected boolean hideLanguageHu;
	protected boolean hideLanguageNl;
	protected boolean hideLanguageIn;
	protected boolean hideLanguageIs;
	protected boolean hideLanguageIt;
	protected boolean hideLanguageIw;
	protected boolean hideLanguageJa;
	protected boolean hideLanguageKo;
	protected boolean hideLanguageLt;
	protected boolean hideLanguageMs;
	protected boolean hideLanguageNo;
	protected boolean hideLanguagePl;
	protected boolean hideLanguagePtPt;
	protected boolean hideLanguagePtBr;
	protected boolean hideLanguageRo;
	protected boolean hideLanguageRu;
	protected boolean hideLanguageSl;
	protected boolean hideLanguageSv;
	protected boolean hideLanguageTh;
	protected boolean hideLanguageThTh;
	protected boolean hideLanguageTr;
	protected boolean hideLanguageUk;
	protected boolean hideLanguageVi;
	protected boolean hideLanguageZhTw;
	protected boolean hideLanguageZhCn;
	protected boolean hideFreeTrial;
	protected boolean cbkGo;

	/** Reads the settings from a custom.xml file. */
	protected void read(File file) throws IOException, SAXException
	{
		try
		{
			SAXParserFactory.newInstance().newSAXParser().parse(file, new ConfigSaxHandler(this));
		}
		catch (ParserConfigurationException e)
		{
			throw new SAXException(e);
		}
	}
}
