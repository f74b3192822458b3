package com.ixdaria.afc.acp.brand;

import java.io.File;

public interface IConstant
{
	public static enum FilePath
	{
		CUSTOM_OBM("custom-obm"),
		CUSTOM_ACB("custom-acb"),
		CUSTOM_OBC("custom-obc"),
		CUSTOM_CBS("custom-cbs"),
		CUSTOM_UBS("custom-ubs"),

		APP("app"),

		INSTALLER("installer"),

		COMMON("common"),

		AUA("aua"),

		LIB("lib"),

		BIN("bin"),

		TERMS_OF_USE("termsofuse"),

		MAC("mac"),

		ICNS("icns"),

		LANGUAGES("languages"),

		NIX("nix"),

		DESKTOP("desktop"),

		SYNOLOGY("synology"),

		PACKAGE("package"),

		IMAGES("images"),

		OBM("obm"),

		WUI("wui"),

		WIZARD_UIFILES("WIZARD_UIFILES"),

		WIN("win"),

		CERT("cert"),

		ICONS("icons"),

		UTIL("util"),

		CONF("conf"),

		WEBAPPS("webapps"),

		CBS("cbs"),

		HELP("help"),

		EN("en"),

		INCLUDE("include"),

		OBS("obs"),

		JSP("jsp"),

		REPORT("report"),

		UBS("ubs"),

		CONSOLE("console"),

		DEPLOY("deploy"),

		FACTORY("factory"),

		WEBADMIN("webadmin"),

		WWW("www"),

		CSS("css"),

		LOCALE("locale"),

		LC_MESSAGES("LC_MESSAGES"),

		SPLASH("splash"),


//////////////////////////////////////////////////////////////////////////////////////////////////
//                                             Build Path                                               
//////////////////////////////////////////////////////////////////////////////////////////////////
		
		APP_COMMON(APP.getPath() + File.separator + COMMON.getPath()),

		APP_COMMON_AUA(APP_COMMON.getPath() + File.separator + AUA.getPath()),

		APP_COMMON_AUA_LIB(APP_COMMON_AUA.getPath() + File.separator + LIB.getPath()),

		APP_COMMON_BIN(APP_COMMON.getPath() + File.separator + BIN.getPath()),

		APP_COMMON_CONF(APP_COMMON.getPath() + File.separator + CONF.getPath()),

		APP_COMMON_CONF_CERT(APP_COMMON_CONF.getPath() + File.separator + CERT.getPath()),

		APP_COMMON_LIB(APP_COMMON.getPath() + File.separator + LIB.getPath()),

		APP_COMMON_TERMS_OF_USE(APP_COMMON.getPath() + File.separator + TERMS_OF_USE.getPath()),

		APP_COMMON_WEBAPPS(APP_COMMON.getPath() + File.separator + WEBAPPS.getPath()),
		
		APP_COMMON_WEBAPPS_CBS(APP_COMMON_WEBAPPS.getPath() + File.separator + CBS.getPath()),

		APP_COMMON_WEBAPPS_CBS_HELP(APP_COMMON_WEBAPPS_CBS.getPath() + File.separator + HELP.getPath()),
		
		APP_COMMON_WEBAPPS_CBS_HELP_EN(APP_COMMON_WEBAPPS_CBS_HELP.getPath() + File.separator + EN.getPath()),

		APP_COMMON_WEBAPPS_CBS_IMAGES(APP_COMMON_WEBAPPS_CBS.getPath() + File.separator + IMAGES.getPath()),
		
		APP_COMMON_WEBAPPS_CBS_INCLUDE(APP_COMMON_WEBAPPS_CBS.getPath() + File.separator + INCLUDE.getPath()),

		APP_COMMON_WEBAPPS_OBS(APP_COMMON_WEBAPPS.getPath() + File.separator + OBS.getPath()),

		APP_COMMON_WEBAPPS_OBS_JSP(APP_COMMON_WEBAPPS_OBS.getPath() + File.separator + JSP.getPath()),

		APP_COMMON_WEBAPPS_OBS_JSP_REPORT(APP_COMMON_WEBAPPS_OBS_JSP.getPath() + File.separator + REPORT.getPath()),

		APP_NIX_BIN(APP.getPath() + File.separator + NIX.getPath() + File.separator + BIN.getPath()),

		APP_UBS(APP.getPath() + File.separator + UBS.getPath()),

		APP_UBS_CONSOLE (APP_UBS.getPath() + File.separator + CONSOLE.getPath()),

		APP_UBS_DEPLOY (APP_UBS.getPath() + File.separator + DEPLOY.getPath()),

		APP_UBS_FACTORY(APP_UBS.getPath() + File.separator + FACTORY.getPath()),

		APP_UBS_WEBADMIN(APP_UBS.getPath() + File.separator + WEBADMIN.getPath()),

		APP_UBS_WEBADMIN_WWW(APP_UBS_WEBADMIN.getPath() + File.separator + WWW.getPath()),

		APP_UBS_WEBADMIN_WWW_CSS(APP_UBS_WEBADMIN_WWW.getPath() + File.separator + CSS.getPath()),

		APP_UBS_WEBADMIN_WWW_IMAGES(APP_UBS_WEBADMIN_WWW.getPath() + File.separator + IMAGES.getPath()),

		APP_SYNOLOGY(APP.getPath() + File.separator + SYNOLOGY.getPath()),

		APP_SYNOLOGY_PACKAGE(APP_SYNOLOGY.getPath() + File.separator + PACKAGE.getPath()),

		APP_SYNOLOGY_PACKAGE_IMAGES(APP_SYNOLOGY_PACKAGE.getPath() + File.separator + IMAGES.getPath()),

		APP_SYNOLOGY_PACKAGE_OBM(APP_SYNOLOGY_PACKAGE.getPath() + File.separator + OBM.getPath()),

		APP_SYNOLOGY_PACKAGE_OBM_WUI(APP_SYNOLOGY_PACKAGE_OBM.getPath() + File.separator + WUI.getPath()),

		APP_WIN(APP.getPath() + File.separator + WIN.getPath()),

		APP_WIN_BIN(APP_WIN.getPath() + File.separator + BIN.getPath()),

		APP_WIN_UTIL_BIN(APP_WIN.getPath() + File.separator + UTIL.getPath() + File.separator + BIN.getPath()),

		INSTALLER_COMMON(INSTALLER.getPath() + File.separator + COMMON.getPath()),

		INSTALLER_COMMON_TERMS_OF_USE(INSTALLER_COMMON.getPath() + File.separator + TERMS_OF_USE.getPath()),

		INSTALLER_MAC(INSTALLER.getPath() + File.separator + MAC.getPath()),

		INSTALLER_MAC_CERT(INSTALLER_MAC.getPath() + File.separator + CERT.getPath()),

		INSTALLER_MAC_ICNS(INSTALLER_MAC.getPath() + File.separator + ICNS.getPath()),

		INSTALLER_MAC_INSTALLER(INSTALLER_MAC.getPath() + File.separator + INSTALLER.getPath()),

		INSTALLER_MAC_INSTALLER_CERT(INSTALLER_MAC.getPath() + File.separator + INSTALLER.getPath() + File.separator + CERT.getPath()),

		INSTALLER_MAC_LANGUAGES(INSTALLER_MAC.getPath() + File.separator + LANGUAGES.getPath()),

		INSTALLER_NIX_DESKTOP(INSTALLER.getPath() + File.separator + NIX.getPath() + File.separator + DESKTOP.getPath()),

		INSTALLER_LOCALE(INSTALLER.getPath() + File.separator + LOCALE.getPath()),

		INSTALLER_SPLASH(INSTALLER.getPath() + File.separator + SPLASH.getPath()),

		INSTALLER_SYNOLOGY(INSTALLER.getPath() + File.separator + SYNOLOGY.getPath()),

		INSTALLER_SYNOLOGY_WIZARD_UIFILES(INSTALLER_SYNOLOGY.getPath() + File.separator + WIZARD_UIFILES.getPath()),

		INSTALLER_WIN(INSTALLER.getPath() + File.separator + WIN.getPath()),

		INSTALLER_WIN_CERT(INSTALLER_WIN.getPath() + File.separator + CERT.getPath()),

		INSTALLER_WIN_ICONS(INSTALLER_WIN.getPath() + File.separator + ICONS.getPath()),

		INSTALLER_WIN_LANGUAGES(INSTALLER_WIN.getPath() + File.separator + LANGUAGES.getPath());

		private String sPath;

		FilePath(String sPath)
		{
			this.sPath = sPath;
		}

		public String getPath()
		{
			return sPath;
		}
	}

	public static enum SupportedLanguages
	{
		ENGLISH 		("en", "enu"),
		CATALAN 		("ca", ""),
		DANISH			("da", "da"),
		DUTCH			("nl", "nld"),
		GERMAN			("de", "ger"),
		GREEK_MODERN	("el", ""),
		BASQUE			("eu", ""),
		FRENCH			("fr", "fre"),
		HEBREW			("iw", ""),
		HUNGARIAN		("hu", "hun"),
		JAPANESE		("ja", "jpn"),
		KOREAN			("ko", "krn"),
		LITHUANIAN		("lt", ""),
		NORWEGIAN		("no", "nor"),
		PORTUGUESE_PT	("pt_PT", ""),
		SPANISH			("es", "spn"),
		SWEDISH			("sv", "sve"),
		TURKISH			("tr", "trk"),
		SIMPLIFIED_CHINESE	("zh_CN", "cht"),
		TRADITIONAL_CHINESE ("zh_TW", "chs");

		private String sAbbrev;
		private String sSynologyAbbrev;


		private SupportedLanguages(String sAbbrev, String sSynologyAbbrev)
		{
			this.sAbbrev = sAbbrev;
			this.sSynologyAbbrev = sSynologyAbbrev;
		}

		public String getAbbrev()
		{
			return sAbbrev;
		}

		public String getSynologyAbbrev()
		{
			return sSynologyAbbrev;
		}

		public static SupportedLanguages getLang(String sAbbrev)
		{	
			for (SupportedLanguages lang : SupportedLanguages.values())
			{
				if(lang.getAbbrev().equals(sAbbrev))
					return lang;
			}		
			return SupportedLanguages.ENGLISH;
		}
	}

}
