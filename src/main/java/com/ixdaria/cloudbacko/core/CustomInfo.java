// Written for this build (in no file): the client's branding settings from custom.xml in the
// application home (ProjectInfo reads it; the free edition has none): the default language and
// the server protocol/host/port the first profile starts with, the languages the GUI hides,
// forced impersonation, the hidden sign-up. The file is read by the built custom.xml
// handler (ConfigSaxHandler, through ConfigData); where the file is absent nothing is customised.
package com.ixdaria.cloudbacko.core;

import com.ixdaria.sharepoint.ConfigData;

import org.xml.sax.SAXException;

import java.io.File;
import java.io.IOException;

public class CustomInfo extends ConfigData
{
	public CustomInfo()
	{
	}

	public CustomInfo(File file) throws IOException, SAXException
	{
		if (file.exists())
			read(file);
	}

	public String getDefaultLanguage()
	{
		return defaultLanguage;
	}

	public String getProtocol()
	{
		return protocol;
	}

	public String getHost()
	{
		return hostname;
	}

	public String getPort()
	{
		return port;
	}

	public boolean isForceImpersonation()
	{
		return forceImpersonation;
	}

	/** custom.xml makes this client the CBK Go edition (008 CustomInfoAction's isCbkGo). */
	public boolean isCbkGo()
	{
		return cbkGo;
	}

	/** The sign-up (free trial) link is hidden. */
	public boolean isSignUpHidden()
	{
		return hideFreeTrial;
	}

	public boolean isArabicHidden()
	{
		return hideLanguageAr;
	}

	public boolean isBasqueHidden()
	{
		return hideLanguageEu;
	}

	public boolean isCatalanHidden()
	{
		return hideLanguageCa;
	}

	public boolean isChineseCnHidden()
	{
		return hideLanguageZhCn;
	}

	public boolean isChineseTwHidden()
	{
		return hideLanguageZhTw;
	}

	public boolean isCzechHidden()
	{
		return hideLanguageCs;
	}

	public boolean isDanishHidden()
	{
		return hideLanguageDa;
	}

	public boolean isDutchHidden()
	{
		return hideLanguageNl;
	}

	public boolean isEnglishHidden()
	{
		return hideLanguageEn;
	}

	public boolean isFinnishHidden()
	{
		return hideLanguageFi;
	}

	public boolean isFrenchHidden()
	{
		return hideLanguageFr;
	}

	public boolean isGermanHidden()
	{
		return hideLanguageDe;
	}

	public boolean isGreekHidden()
	{
		return hideLanguageEl;
	}

	public boolean isHebrewHidden()
	{
		return hideLanguageHe;
	}

	/** The older Hebrew code (iw) is hidden too. */
	public boolean isHebrewOptionHidden()
	{
		return hideLanguageIw;
	}

	public boolean isHungarianHidden()
	{
		return hideLanguageHu;
	}

	public boolean isItalianHidden()
	{
		return hideLanguageIt;
	}

	public boolean isJapaneseHidden()
	{
		return hideLanguageJa;
	}

	public boolean isKoreanHidden()
	{
		return hideLanguageKo;
	}

	public boolean isLithuanianHidden()
	{
		return hideLanguageLt;
	}

	public boolean isNorwegianHidden()
	{
		return hideLanguageNo;
	}

	public boolean isPolishHidden()
	{
		return hideLanguagePl;
	}

	public boolean isPortugueseBrHidden()
	{
		return hideLanguagePtBr;
	}

	public boolean isPortuguesePtHidden()
	{
		return hideLanguagePtPt;
	}

	public boolean isSlovenianHidden()
	{
		return hideLanguageSl;
	}

	public boolean isSpanishHidden()
	{
		return hideLanguageEs;
	}

	public boolean isSwedishHidden()
	{
		return hideLanguageSv;
	}

	public boolean isTurkishHidden()
	{
		return hideLanguageTr;
	}

	/** Restore-only client (the login opens at the sign-in step, as for the restore wizard): no custom.xml key sets it; off unless set. */
	private boolean restoreMode;

	public boolean isRestoreMode()
	{
		return restoreMode;
	}

	public void setRestoreMode(boolean restoreMode)
	{
		this.restoreMode = restoreMode;
	}
}
