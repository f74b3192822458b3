/*
 * A SAX callback that fills a shared ConfigData as elements are opened. An init element sets the
 * default language, a backup-server element sets the protocol, host and port strings, and a GUI
 * element sets boolean display and language-hiding flags. All the work happens in startElement,
 * and attributes that are missing or unknown leave the matching fields as they were. If an element
 * appears more than once, each later occurrence overwrites the values written by the earlier one.
 */
package com.ixdaria.sharepoint;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

class ConfigSaxHandler extends DefaultHandler
{

	/**
	 * Values are written straight into this object, so the caller reads the results from the same
	 * ConfigData once parsing ends.
	 */
	final ConfigData config;

	public ConfigSaxHandler(ConfigData config)
	{
		this.config = config;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes)
	{
		// A parser that is not namespace-aware passes an empty localName, so the qualified name is
		// used instead; tag names are compared with letter case, so "gui" does not match "GUI".
		String tag = localName;
		if("".equals(tag))
			tag = qName;

		if("init".equals(tag))
		{
			// The null check lets an element with no attribute object pass through without error;
			// attributes are matched on their exact qualified names, so a prefixed name such as
			// "x:port" is ignored.
			for(int i = 0; attributes != null && i < attributes.getLength(); i++)
			{
				if("default-language".equals(attributes.getQName(i)))
				{
					String lang = attributes.getValue(i);
					this.config.defaultLanguage = lang;
				}
			}
		}
		else if("backup-server".equals(tag))
		{
			for(int i = 0; attributes != null && i < attributes.getLength(); i++)
			{
				String attrName = attributes.getQName(i);
				if("protocol".equals(attrName))
				{
					// Protocol, hostname and port are stored as raw strings, so a port such as
					// "abc" is kept as it is and not checked here.
					this.config.protocol = attributes.getValue(i);
				}
				else if("hostname".equals(attrName))
				{
					this.config.hostname = attributes.getValue(i);
				}
				else if("port".equals(attrName))
				{
					this.config.port = attributes.getValue(i);
				}
			}
		}
		else if("GUI".equals(tag))
		{
			for(int i = 0; attributes != null && i < attributes.getLength(); i++)
			{
				String attrName = attributes.getQName(i);
				if("force-impersonation".equals(attrName))
				{
					// Each flag becomes true only when the value is exactly "true". "TRUE" or "1"
					// set it to false, and any other value for the attribute overwrites an earlier
					// true with false.
					this.config.forceImpersonation = "true".equals(attributes.getValue(i));
				}
				else if("enable-logon-domain".equals(attrName))
				{
					this.config.enableLogonDomain = "true".equals(attributes.getValue(i));
				}
				else if("hide-server-url".equals(attrName))
				{
					this.config.hideServerUrl = "true".equals(attributes.getValue(i));
				}
				else if("hide-save-password".equals(attrName))
				{
					this.config.hideSavePassword = "true".equals(attributes.getValue(i));
				}
				else if("display-in-uncompressed-size".equals(attrName))
				{
					this.config.displayInUncompressedSize = "true".equals(attributes.getValue(i));
				}
				else if("hide-select-language-list".equals(attrName))
				{
					this.config.hideSelectLanguageList = "true".equals(attributes.getValue(i));
				}
				else if("hide-language-en".equals(attrName))
				{
					this.config.hideLanguageEn = "true".equals(attributes.getValue(i));
				}
				else if("hide-language-ar".equals(attrName))
				{
					this.config.hideLanguageAr = "true".equals(attributes.getValue(i));
				}
				else if("hide-language-bg".equals(attrName))
				{
					this.config.hideLanguageBg = "true".equals(attributes.getValue(i));
				}
				else if("hide-language-ca".equals(attrName))
				{
					this.config.hideLanguageCa = "true".equals(attributes.getValue(i));
				}
				else if("hide-language-cs".equals(attrName))
				{
					this.config.hideLanguageCs = "true".equals(attributes.getValue(i));
				}
				else if("hide-language-da".equals(attrName))
				{
					this.config.hideLanguageDa = "true".equals(attributes.getValue(i));
				}
				else if("hide-language-de".equals(attrName))
				{
					this.config.hideLanguageDe = "true".equals(attributes.getValue(i));
				}
				else if("hide-language-el".equals(attrName))
				{
					this.config.hideLanguageEl = "true".equals(attributes.getValue(i));
				}
				else if("hide-language-es".equals(attrName))
				{
					this.config.hideLanguageEs = "true".equals(attributes.getValue(i));
				}
				else if("hide-language-eu".equals(attrName))
				{
					this.config.hideLanguageEu = "true".equals(attributes.getValue(i));
				}
				else if("hide-language-fi".equals(attrName))
				{
					this.config.hideLanguageFi = "true".equals(attributes.getValue(i));
				}
				else if("hide-language-fr".equals(attrName))
				{
					this.config.hideLanguageFr = "true".equals(attributes.getValue(i));
				}
				else if("hide-language-he".equals(attrName))
				{
					this.config.hideLanguageHe = "true".equals(attributes.getValue(i));
				}
				else if("hide-language-hi".equals(attrName))
				{
					this.config.hideLanguageHi = "true".equals(attributes.getValue(i));
				}
				else if("hide-language-hu".equals(attrName))
				{
					this.config.hideLanguageHu = "true".equals(attributes.getValue(i));
				}
				else if("hide-language-nl".equals(attrName))
				{
					this.config.hideLanguageNl = "true".equals(attributes.getValue(i));
				}
				else if("hide-language-in".equals(attrName))
				{
					this.config.hideLanguageIn = "true".equals(attributes.getValue(i));
				}
				else if("hide-language-is".equals(attrName))
				{
					this.config.hideLanguageIs = "true".equals(attributes.getValue(i));
				}
				else if("hide-language-it".equals(attrName))
				{
					this.config.hideLanguageIt = "true".equals(attributes.getValue(i));
				}
				else if("hide-language-iw".equals(attrName))
				{
					this.config.hideLanguageIw = "true".equals(attributes.getValue(i));
				}
				else if("hide-language-ja".equals(attrName))
				{
					this.config.hideLanguageJa = "true".equals(attributes.getValue(i));
				}
				else if("hide-language-ko".equals(attrName))
				{
					this.config.hideLanguageKo = "true".equals(attributes.getValue(i));
				}
				else if("hide-language-lt".equals(attrName))
				{
					this.config.hideLanguageLt = "true".equals(attributes.getValue(i));
				}
				else if("hide-language-ms".equals(attrName))
				{
					this.config.hideLanguageMs = "true".equals(attributes.getValue(i));
				}
				else if("hide-language-no".equals(attrName))
				{
					this.config.hideLanguageNo = "true".equals(attributes.getValue(i));
				}
				else if("hide-language-pl".equals(attrName))
				{
					this.config.hideLanguagePl = "true".equals(attributes.getValue(i));
				}
				else if("hide-language-pt_PT".equals(attrName))
				{
					// The attribute name uses an underscore and mixed case ("pt_PT"), and the
					// exact string must match for this field to be set.
					this.config.hideLanguagePtPt = "true".equals(attributes.getValue(i));
				}
				else if("hide-language-pt_BR".equals(attrName))
				{
					this.config.hideLanguagePtBr = "true".equals(attributes.getValue(i));
				}
				else if("hide-language-ro".equals(attrName))
				{
					this.config.hideLanguageRo = "true".equals(attributes.getValue(i));
				}
				else if("hide-language-ru".equals(attrName))
				{
					this.config.hideLanguageRu = "true".equals(attributes.getValue(i));
				}
				else if("hide-language-sl".equals(attrName))
				{
					this.config.hideLanguageSl = "true".equals(attributes.getValue(i));
				}
				else if("hide-language-sv".equals(attrName))
				{
					this.config.hideLanguageSv = "true".equals(attributes.getValue(i));
				}
				else if("hide-language-th".equals(attrName))
				{
					this.config.hideLanguageTh = "true".equals(attributes.getValue(i));
				}
				else if("hide-language-th_th".equals(attrName))
				{
					// "th_th" is matched separately from "th" and sets its own field, so hiding
					// one does not hide the other.
					this.config.hideLanguageThTh = "true".equals(attributes.getValue(i));
				}
				else if("hide-language-tr".equals(attrName))
				{
					this.config.hideLanguageTr = "true".equals(attributes.getValue(i));
				}
				else if("hide-language-uk".equals(attrName))
				{
					this.config.hideLanguageUk = "true".equals(attributes.getValue(i));
				}
				else if("hide-language-vi".equals(attrName))
				{
					this.config.hideLanguageVi = "true".equals(attributes.getValue(i));
				}
				else if("hide-language-zh_tw".equals(attrName))
				{
					// The region part is lowercase here ("zh_tw"), unlike "pt_BR", and the match
					// is case-sensitive.
					this.config.hideLanguageZhTw = "true".equals(attributes.getValue(i));
				}
				else if("hide-language-zh_cn".equals(attrName))
				{
					this.config.hideLanguageZhCn = "true".equals(attributes.getValue(i));
				}
				else if("hide-free-trial".equals(attrName))
				{
					this.config.hideFreeTrial = "true".equals(attributes.getValue(i));
				}
				else if("cbk-go".equals(attrName))
				{
					this.config.cbkGo = "true".equals(attributes.getValue(i));
				}
			}
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
	{
		// Only the tag name is resolved here; nothing in ConfigData changes when an element
		// closes.
		String tag = localName;
		if("".equals(tag))
			tag = qName;
	}

}
