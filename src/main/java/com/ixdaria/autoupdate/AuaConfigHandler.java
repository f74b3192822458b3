/*
 * Copies settings from an XML configuration document into the AuaConfig it was built with, acting
 * only on start tags. Three elements are recognised, init, backup-server and GUI, each matched by
 * tag name. Attributes are matched by qualified name, and any unknown element or attribute is
 * ignored, so the config keeps its existing values for them. Nothing is checked for consistency:
 * text values are stored as given, and a repeated element simply overwrites earlier values in
 * document order.
 */
package com.ixdaria.autoupdate;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Special handler to handle the application configuration file
 * 
 */
class AuaConfigHandler extends DefaultHandler {
	/**
	 * Shared with the caller, which reads the fields after parsing; the handler writes into this
	 * object directly instead of building a copy.
	 */
	final AuaConfig config;

	/**
	 * Constructor
	 */
	public AuaConfigHandler(AuaConfig config) {
	  super();
	  this.config = config;
	}

	/**
	 * Event processing when an element start.
	 * 
	 * @param uri
	 *            URI namespace
	 * @param localName
	 *            Local name of the element
	 * @param qName
	 *            Qualified name of the element
	 * @param attributes
	 *            Element's attributes
	 */
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
	  // A parser that is not namespace-aware, such as the default factory that AuaConfig uses,
	  // reports an empty local name, so the qualified name is used instead. With namespaces on, a
	  // prefixed tag like cfg:GUI still matches by its local part.
	  String name = localName;
	  if("".equals(name)) {
	  	name = qName;
	  }
	  // Tag names are case-sensitive, so a gui or Init element is ignored.
	  if("init".equals(name)) {
      // The null check sits in the loop condition, so a null attribute list just skips the loop.
      // Of init's attributes only default-language is read, and its text replaces the default
      // "en", even when that text is empty.
      for (int i = 0; (attributes != null && i < attributes.getLength()); i++) {
      	if ("default-language".equals(attributes.getQName(i))) {
      		String languageString = attributes.getValue(i);
      		config.language = languageString;
      	}
      }
	  } else
	  if("backup-server".equals(name)) {
      // Protocol, host name and port are stored as raw strings. For example, backup-server with
      // hostname="h" and port="8443" changes those two fields and leaves protocol at its previous
      // value.
      for (int i = 0; (attributes != null && i < attributes.getLength()); i++) {
      	String attName = attributes.getQName(i);
      	if ("protocol".equals(attName)) {
      		config.protocol = attributes.getValue(i);
      	} else
      	if ("hostname".equals(attName)) {
      		config.hostname = attributes.getValue(i);
      	} else
      	if ("port".equals(attName)) {
      		config.port = attributes.getValue(i);
      	}
      }
	  } else
	  if("GUI".equals(name)) {
      for (int i = 0; (attributes != null && i < attributes.getLength()); i++) {
      	String attName = attributes.getQName(i);
      	if ("force-impersonation".equals(attName)) {
      		// Only the exact, case-sensitive text "true" gives true. "TRUE", "yes", "1" or an
      		// empty value all give false, so a present attribute always replaces the field's
      		// current value.
      		config.forceImpersonation = "true".equals(attributes.getValue(i));
      	} else
      	if ("enable-logon-domain".equals(attName)) {
      		config.enableLogonDomain = "true".equals(attributes.getValue(i));
      	} else 
      	if ("hide-server-url".equals(attName)) {
      		config.hideServerUrl = "true".equals(attributes.getValue(i));
      	} else 
      	if ("hide-select-language-list".equals(attName)) {
      		config.hideSelectLanguageList = "true".equals(attributes.getValue(i));
      	} else
      	if ("hide-language-en".equals(attName)) {
      		config.hideLanguageEn = "true".equals(attributes.getValue(i));
      	} else 
      	if ("hide-language-ar".equals(attName)) {
      		config.hideLanguageAr = "true".equals(attributes.getValue(i));
      	} else 
      	if ("hide-language-bg".equals(attName)) {
      		config.hideLanguageBg = "true".equals(attributes.getValue(i));
      	} else 
      	if ("hide-language-ca".equals(attName)) {
      		config.hideLanguageCa = "true".equals(attributes.getValue(i));
      	} else 
      	if ("hide-language-cs".equals(attName)) {
      		config.hideLanguageCs = "true".equals(attributes.getValue(i));
      	} else 
      	if ("hide-language-da".equals(attName)) {
      		config.hideLanguageDa = "true".equals(attributes.getValue(i));
      	} else 
      	if ("hide-language-de".equals(attName)) {
      		config.hideLanguageDe = "true".equals(attributes.getValue(i));
      	} else 
      	if ("hide-language-el".equals(attName)) {
      		config.hideLanguageEl = "true".equals(attributes.getValue(i));
      	} else 
      	if ("hide-language-es".equals(attName)) {
      		config.hideLanguageEs = "true".equals(attributes.getValue(i));
      	} else 
      	if ("hide-language-eu".equals(attName)) {
      		config.hideLanguageEu = "true".equals(attributes.getValue(i));
      	} else 
      	if ("hide-language-fi".equals(attName)) {
      		config.hideLanguageFi = "true".equals(attributes.getValue(i));
      	} else 
      	if ("hide-language-fr".equals(attName)) {
      		config.hideLanguageFr = "true".equals(attributes.getValue(i));
      	} else 
      	if ("hide-language-he".equals(attName)) {
      		config.hideLanguageHe = "true".equals(attributes.getValue(i));
      	} else 
      	if ("hide-language-hi".equals(attName)) {
      		config.hideLanguageHi = "true".equals(attributes.getValue(i));
      	} else 
      	if ("hide-language-hu".equals(attName)) {
      		config.hideLanguageHu = "true".equals(attributes.getValue(i));
      	} else 
      	if ("hide-language-nl".equals(attName)) {
      		config.hideLanguageNl = "true".equals(attributes.getValue(i));
      	} else 
      	if ("hide-language-id".equals(attName)) {
      		config.hideLanguageId = "true".equals(attributes.getValue(i));
      	} else 
      	if ("hide-language-is".equals(attName)) {
      		config.hideLanguageIs = "true".equals(attributes.getValue(i));
      	} else 
      	if ("hide-language-it".equals(attName)) {
      		config.hideLanguageIt = "true".equals(attributes.getValue(i));
      	} else 
      	if ("hide-language-iw".equals(attName)) {
      		config.hideLanguageIw = "true".equals(attributes.getValue(i));
      	} else 
      	if ("hide-language-ja".equals(attName)) {
      		config.hideLanguageJa = "true".equals(attributes.getValue(i));
      	} else 
      	if ("hide-language-ko".equals(attName)) {
      		config.hideLanguageKo = "true".equals(attributes.getValue(i));
      	} else 
      	if ("hide-language-lt".equals(attName)) {
      		config.hideLanguageLt = "true".equals(attributes.getValue(i));
      	} else 
      	if ("hide-language-ms".equals(attName)) {
      		config.hideLanguageMs = "true".equals(attributes.getValue(i));
      	} else 
      	if ("hide-language-no".equals(attName)) {
      		config.hideLanguageNo = "true".equals(attributes.getValue(i));
      	} else 
      	if ("hide-language-pl".equals(attName)) {
      		config.hideLanguagePl = "true".equals(attributes.getValue(i));
      	} else 
      	if ("hide-language-pt_PT".equals(attName)) {
      		config.hideLanguagePtPt = "true".equals(attributes.getValue(i));
      	} else 
      	if ("hide-language-pt_BR".equals(attName)) {
      		config.hideLanguagePtBr = "true".equals(attributes.getValue(i));
      	} else 
      	if ("hide-language-ro".equals(attName)) {
      		config.hideLanguageRo = "true".equals(attributes.getValue(i));
      	} else 
      	if ("hide-language-ru".equals(attName)) {
      		config.hideLanguageRu = "true".equals(attributes.getValue(i));
      	} else 
      	if ("hide-language-sl".equals(attName)) {
      		config.hideLanguageSl = "true".equals(attributes.getValue(i));
      	} else 
      	if ("hide-language-sv".equals(attName)) {
      		config.hideLanguageSv = "true".equals(attributes.getValue(i));
      	} else 
      	if ("hide-language-th".equals(attName)) {
      		config.hideLanguageTh = "true".equals(attributes.getValue(i));
      	} else 
      	if ("hide-language-th_th".equals(attName)) {
      		config.hideLanguageThTh = "true".equals(attributes.getValue(i));
      	} else 
      	if ("hide-language-tr".equals(attName)) {
      		config.hideLanguageTr = "true".equals(attributes.getValue(i));
      	} else 
      	if ("hide-language-uk".equals(attName)) {
      		config.hideLanguageUk = "true".equals(attributes.getValue(i));
      	} else 
      	if ("hide-language-vi".equals(attName)) {
      		config.hideLanguageVi = "true".equals(attributes.getValue(i));
      	} else 
      	if ("hide-language-zh_tw".equals(attName)) {
      		config.hideLanguageZhTw = "true".equals(attributes.getValue(i));
      	} else 
      	if ("hide-language-zh_cn".equals(attName)) {
      		config.hideLanguageZhCn = "true".equals(attributes.getValue(i));
      	}
      }
	  }
	}

  /**
   * Event processing when an element ends.
   * 
   * @param uri
   *            URI namespace
   * @param localName
   *            Local name of the element
   * @param qName
   *            Qualified name of the element
   */
  public void endElement(String uri, String localName, String qName) {
	  // Nothing
  }
}
