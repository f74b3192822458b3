/*
 * Defines the fixed tables behind the branding code: relative folder paths, the brandable files
 * with their expected image sizes, and the language codes a branding can use. FilePath builds
 * multi-segment paths by joining single folder names with File.separator. FileType points each
 * file at the CUSTOM_* product roots it applies to and at a folder taken from FilePath or
 * BrandFolder. SupportedLanguages resolves a language code to a constant and falls back to
 * ENGLISH. Every value is set while each enum class is initialized, and FileType's initializers
 * read FilePath's paths, so FilePath must be fully built before any FileType constant is.
 */
package com.ixdaria.afc.acp.brand;

import java.io.File;

/**
 * Acts only as a container for the three nested enums; it declares no constants or methods of its
 * own, so code reaches everything through IConstant.FilePath, IConstant.SupportedLanguages or
 * IConstant.FileType.
 */
public interface IConstant
{
	/**
	 * Each constant holds one relative path string. Those above the Build Path banner are single
	 * folder names; those below are composed from earlier constants' getPath(). Paths in these
	 * comments are written with '/', though the real separator is whatever File.separator is on
	 * the running JVM.
	 */
	public static enum FilePath
	{
		/**
		 * The five CUSTOM_* roots are what FileType lists as an entry's parent folders; no
		 * composite path in this enum is built on top of them.
		 */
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

		/**
		 * The segment is kept upper-case, unlike the others. It is used exactly as written, so on
		 * a case-sensitive file system it only matches a folder spelt WIZARD_UIFILES.
		 */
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

		/**
		 * A composite may only name constants declared above it. Java rejects a forward reference
		 * to a later enum constant, and its parts must already exist when this constructor runs.
		 * That is why the chain APP, APP_COMMON, APP_COMMON_AUA, APP_COMMON_AUA_LIB appears in
		 * this order, giving "app/common/aua/lib".
		 */
		APP_COMMON_AUA(APP_COMMON.getPath() + File.separator + AUA.getPath()),

		APP_COMMON_AUA_LIB(APP_COMMON_AUA.getPath() + File.separator + LIB.getPath()),

		APP_COMMON_BIN(APP_COMMON.getPath() + File.separator + BIN.getPath()),

		APP_COMMON_CONF(APP_COMMON.getPath() + File.separator + CONF.getPath()),

		/**
		 * Two levels of reuse: APP_COMMON_CONF gives "app/common/conf", and appending CERT gives
		 * "app/common/conf/cert".
		 */
		APP_COMMON_CONF_CERT(APP_COMMON_CONF.getPath() + File.separator + CERT.getPath()),

		APP_COMMON_LIB(APP_COMMON.getPath() + File.separator + LIB.getPath()),

		APP_COMMON_TERMS_OF_USE(APP_COMMON.getPath() + File.separator + TERMS_OF_USE.getPath()),

		APP_COMMON_WEBAPPS(APP_COMMON.getPath() + File.separator + WEBAPPS.getPath()),
		
		APP_COMMON_WEBAPPS_CBS(APP_COMMON_WEBAPPS.getPath() + File.separator + CBS.getPath()),

		APP_COMMON_WEBAPPS_CBS_HELP(APP_COMMON_WEBAPPS_CBS.getPath() + File.separator + HELP.getPath()),
		
		/**
		 * Four levels deep: "app/common/webapps/cbs/help/en". Reordering any of its ancestors
		 * below this line would make it fail to compile.
		 */
		APP_COMMON_WEBAPPS_CBS_HELP_EN(APP_COMMON_WEBAPPS_CBS_HELP.getPath() + File.separator + EN.getPath()),

		APP_COMMON_WEBAPPS_CBS_IMAGES(APP_COMMON_WEBAPPS_CBS.getPath() + File.separator + IMAGES.getPath()),
		
		APP_COMMON_WEBAPPS_CBS_INCLUDE(APP_COMMON_WEBAPPS_CBS.getPath() + File.separator + INCLUDE.getPath()),

		APP_COMMON_WEBAPPS_OBS(APP_COMMON_WEBAPPS.getPath() + File.separator + OBS.getPath()),

		APP_COMMON_WEBAPPS_OBS_JSP(APP_COMMON_WEBAPPS_OBS.getPath() + File.separator + JSP.getPath()),

		APP_COMMON_WEBAPPS_OBS_JSP_REPORT(APP_COMMON_WEBAPPS_OBS_JSP.getPath() + File.separator + REPORT.getPath()),

		/**
		 * Joins three single segments directly rather than going through an intermediate constant,
		 * giving "app/nix/bin".
		 */
		APP_NIX_BIN(APP.getPath() + File.separator + NIX.getPath() + File.separator + BIN.getPath()),

		/**
		 * Root of the console, deploy, factory and webadmin paths that FileType's ubs entries use.
		 */
		APP_UBS(APP.getPath() + File.separator + UBS.getPath()),

		APP_UBS_CONSOLE (APP_UBS.getPath() + File.separator + CONSOLE.getPath()),

		APP_UBS_DEPLOY (APP_UBS.getPath() + File.separator + DEPLOY.getPath()),

		APP_UBS_FACTORY(APP_UBS.getPath() + File.separator + FACTORY.getPath()),

		APP_UBS_WEBADMIN(APP_UBS.getPath() + File.separator + WEBADMIN.getPath()),

		/**
		 * Adds one level to APP_UBS_WEBADMIN, giving "app/ubs/webadmin/www". The CSS and IMAGES
		 * constants after it each append one more segment.
		 */
		APP_UBS_WEBADMIN_WWW(APP_UBS_WEBADMIN.getPath() + File.separator + WWW.getPath()),

		APP_UBS_WEBADMIN_WWW_CSS(APP_UBS_WEBADMIN_WWW.getPath() + File.separator + CSS.getPath()),

		APP_UBS_WEBADMIN_WWW_IMAGES(APP_UBS_WEBADMIN_WWW.getPath() + File.separator + IMAGES.getPath()),

		/**
		 * The chain started here ends at APP_SYNOLOGY_PACKAGE_OBM_WUI,
		 * "app/synology/package/obm/wui". That is the folder of FileType's APPLICATION_CFG, CONFIG
		 * and LOGO_72_PNG.
		 */
		APP_SYNOLOGY(APP.getPath() + File.separator + SYNOLOGY.getPath()),

		APP_SYNOLOGY_PACKAGE(APP_SYNOLOGY.getPath() + File.separator + PACKAGE.getPath()),

		APP_SYNOLOGY_PACKAGE_IMAGES(APP_SYNOLOGY_PACKAGE.getPath() + File.separator + IMAGES.getPath()),

		APP_SYNOLOGY_PACKAGE_OBM(APP_SYNOLOGY_PACKAGE.getPath() + File.separator + OBM.getPath()),

		APP_SYNOLOGY_PACKAGE_OBM_WUI(APP_SYNOLOGY_PACKAGE_OBM.getPath() + File.separator + WUI.getPath()),

		APP_WIN(APP.getPath() + File.separator + WIN.getPath()),

		APP_WIN_BIN(APP_WIN.getPath() + File.separator + BIN.getPath()),

		/**
		 * Appends two segments at once onto APP_WIN, giving "app/win/util/bin".
		 */
		APP_WIN_UTIL_BIN(APP_WIN.getPath() + File.separator + UTIL.getPath() + File.separator + BIN.getPath()),

		INSTALLER_COMMON(INSTALLER.getPath() + File.separator + COMMON.getPath()),

		INSTALLER_COMMON_TERMS_OF_USE(INSTALLER_COMMON.getPath() + File.separator + TERMS_OF_USE.getPath()),

		INSTALLER_MAC(INSTALLER.getPath() + File.separator + MAC.getPath()),

		INSTALLER_MAC_CERT(INSTALLER_MAC.getPath() + File.separator + CERT.getPath()),

		INSTALLER_MAC_ICNS(INSTALLER_MAC.getPath() + File.separator + ICNS.getPath()),

		/**
		 * Uses the INSTALLER segment a second time under the mac folder:
		 * "installer/mac/installer".
		 */
		INSTALLER_MAC_INSTALLER(INSTALLER_MAC.getPath() + File.separator + INSTALLER.getPath()),

		/**
		 * Spells out its parts rather than building on INSTALLER_MAC_INSTALLER, but the result is
		 * the same string plus "cert": "installer/mac/installer/cert".
		 */
		INSTALLER_MAC_INSTALLER_CERT(INSTALLER_MAC.getPath() + File.separator + INSTALLER.getPath() + File.separator + CERT.getPath()),

		INSTALLER_MAC_LANGUAGES(INSTALLER_MAC.getPath() + File.separator + LANGUAGES.getPath()),

		/**
		 * Gives "installer/nix/desktop", the folder of both the CBS_DESKTOP and OBC_DESKTOP
		 * entries.
		 */
		INSTALLER_NIX_DESKTOP(INSTALLER.getPath() + File.separator + NIX.getPath() + File.separator + DESKTOP.getPath()),

		INSTALLER_LOCALE(INSTALLER.getPath() + File.separator + LOCALE.getPath()),

		INSTALLER_SPLASH(INSTALLER.getPath() + File.separator + SPLASH.getPath()),

		INSTALLER_SYNOLOGY(INSTALLER.getPath() + File.separator + SYNOLOGY.getPath()),

		/**
		 * Gives "installer/synology/WIZARD_UIFILES", with the upper-case segment unchanged.
		 */
		INSTALLER_SYNOLOGY_WIZARD_UIFILES(INSTALLER_SYNOLOGY.getPath() + File.separator + WIZARD_UIFILES.getPath()),

		INSTALLER_WIN(INSTALLER.getPath() + File.separator + WIN.getPath()),

		INSTALLER_WIN_CERT(INSTALLER_WIN.getPath() + File.separator + CERT.getPath()),

		INSTALLER_WIN_ICONS(INSTALLER_WIN.getPath() + File.separator + ICONS.getPath()),

		/**
		 * The semicolon closes the constant list; any new composite must be placed before it and
		 * after every constant it reads.
		 */
		INSTALLER_WIN_LANGUAGES(INSTALLER_WIN.getPath() + File.separator + LANGUAGES.getPath());

		/**
		 * Relative path with no leading or trailing separator, because no constant above adds one.
		 * Only the constructor assigns it.
		 */
		private String sPath;

		FilePath(String sPath)
		{
			this.sPath = sPath;
		}

		/**
		 * Returns the string fixed at class initialization. It is not recomputed, so the separator
		 * is the one of the JVM that loaded the class.
		 */
		public String getPath()
		{
			return sPath;
		}
	}

	/**
	 * Pairs each language with two codes. The first is what getLang matches against; the second is
	 * read through getSynologyAbbrev. ENGLISH is declared first and is also getLang's fallback.
	 */
	public static enum SupportedLanguages
	{
		ENGLISH 		("en", "enu"),
		/**
		 * An empty second code, as here, means the entry carries no such code. getSynologyAbbrev
		 * returns "" for it, not null.
		 */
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
		/**
		 * Regional codes use an underscore, as in pt_PT and zh_CN. Matching is exact, so "pt-PT"
		 * or a bare "pt" does not find this entry.
		 */
		PORTUGUESE_PT	("pt_PT", ""),
		SPANISH			("es", "spn"),
		SWEDISH			("sv", "sve"),
		TURKISH			("tr", "trk"),
		SIMPLIFIED_CHINESE	("zh_CN", "cht"),
		TRADITIONAL_CHINESE ("zh_TW", "chs"),
		// The other languages the product ships (LocaleResourceBundle.SUPPORTED_LANGUAGE_CODES;
		// the branding page sets each one's disable flag): no Synology suffix is known for them.
		ARABIC			("ar", ""),
		BULGARIAN		("bg", ""),
		CZECH			("cs", ""),
		FINNISH			("fi", ""),
		INDONESIAN		("in", ""),
		ICELANDIC		("is", ""),
		ITALIAN			("it", ""),
		POLISH			("pl", ""),
		PORTUGUESE_BR	("pt_BR", ""),
		ROMANIAN		("ro", ""),
		RUSSIAN			("ru", ""),
		SLOVENIAN		("sl", ""),
		/**
		 * The code carries a region, th_TH, so getLang("th") falls back to ENGLISH.
		 */
		THAI_WESTERN_DIGITS	("th_TH", ""),
		UKRAINIAN		("uk", ""),
		VIETNAMESE		("vi", "");

		/**
		 * Key for getLang. The codes are all distinct, so at most one constant can match a given
		 * string.
		 */
		private String sAbbrev;
		/**
		 * Second code, "" where none is given. getLang never compares against it.
		 */
		private String sSynologyAbbrev;


		/**
		 * Both codes are stored as passed, and only this constructor writes them.
		 */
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

		/**
		 * Walks values() in declaration order and returns the constant whose code equals the
		 * argument, compared case-sensitively. Any other input yields ENGLISH rather than null,
		 * including null itself, since String.equals(null) is false. For example, getLang("fr")
		 * gives FRENCH, while getLang("FR") and getLang(null) give ENGLISH.
		 */
		public static SupportedLanguages getLang(String sAbbrev)
		{	
			for (SupportedLanguages lang : SupportedLanguages.values())
			{
				if(lang.getAbbrev().equals(sAbbrev))
					return lang;
			}		
			// Because a miss returns ENGLISH, a caller cannot tell a real "en" from an unknown
			// code by the result alone.
			return SupportedLanguages.ENGLISH;
		}
	}

/**
 * One constant per replaceable branding file. Each holds the CUSTOM_* roots it applies to, a
 * relative folder from FilePath or BrandFolder, a file name, and the expected width and height in
 * pixels. Entries that are not images carry -1 for both, and AUTH_EXCEL carries 0.
 */
public enum FileType {
	// cbs versions
	CBS_CUSTOM_PARTNER_PROP(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_CBS }, "", "cbs-custom-partner.properties", -1, -1),
	
	/**
	 * Partner property entries such as the one above have an empty folder string. The conf files
	 * here use APP_COMMON_CONF's path, "app/common/conf".
	 */
	CBS_SERVER_XML(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_CBS }, IConstant.FilePath.APP_COMMON_CONF.getPath(), "server.xml", -1, -1),
	
	CBS_CUSTOM_JSON(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_CBS }, IConstant.FilePath.APP_COMMON_CONF.getPath(), "cbs-custom.json", -1, -1),
	
	/** The server's cbs.opt (005 BrandResource twin: CUSTOM_CBS, the common conf folder; UpdateBranding brands it). */
	CBS_OPT(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_CBS }, IConstant.FilePath.APP_COMMON_CONF.getPath(), "cbs.opt", -1, -1),
	
	/**
	 * Image sizes are given as width then height: this logo is 200 x 72, and the next two are 129
	 * x 40 and 24 x 24.
	 */
	CBS_UI_LOGO(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_CBS }, IConstant.FilePath.APP_COMMON_WEBAPPS_CBS_IMAGES.getPath(),
            "ico_40_cbs_logo.png", 200, 72),
	
	CBS_REPORT_LOGO(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_CBS }, IConstant.FilePath.APP_COMMON_WEBAPPS_CBS_IMAGES.getPath(),
            "default.large.gif", 129, 40),
	
	CBS_CBS_LOGO(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_CBS }, IConstant.FilePath.APP_COMMON_WEBAPPS_CBS_IMAGES.getPath(), 
			"ico_24_cbs.png", 24, 24),
	
	/**
	 * getWidth and getHeight return 18 for this entry and the next one, not the 16 in their file
	 * names.
	 */
	CBS_OBM_LOGO(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_CBS }, IConstant.FilePath.APP_COMMON_WEBAPPS_CBS_IMAGES.getPath(), 
			"ico_obm_16.png", 18, 18),
	
	CBS_ACB_LOGO(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_CBS }, IConstant.FilePath.APP_COMMON_WEBAPPS_CBS_IMAGES.getPath(), 
			"ico_acb_16.png", 18, 18),
	
	CBS_CSS(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_CBS }, IConstant.FilePath.APP_COMMON_WEBAPPS_CBS_INCLUDE.getPath(), 
			"cbs.css", -1, -1),
	
	/**
	 * The HTML templates from here through WELCOME_HTML share one folder,
	 * APP_COMMON_WEBAPPS_OBS_JSP_REPORT, which is "app/common/webapps/obs/jsp/report". Each is
	 * listed only under CUSTOM_CBS.
	 */
	AD_AUTHENTICATION_FAILURE_HTML(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_CBS }, IConstant.FilePath.APP_COMMON_WEBAPPS_OBS_JSP_REPORT.getPath(),
			"ad_authentication_failure.html", -1, -1),
	
	BACKUP_QUOTA_ALERT_HTML(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_CBS }, IConstant.FilePath.APP_COMMON_WEBAPPS_OBS_JSP_REPORT.getPath(),
			"backup_quota_alert.html", -1, -1),
	
	BACKUP_QUOTA_REMINDER_HTML(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_CBS }, IConstant.FilePath.APP_COMMON_WEBAPPS_OBS_JSP_REPORT.getPath(),
			"backup_quota_reminder.html", -1, -1),
	
	BACKUP_REPORT_HTML(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_CBS }, IConstant.FilePath.APP_COMMON_WEBAPPS_OBS_JSP_REPORT.getPath(),
			"backup_report.html", -1, -1),
	
	CONSOLIDATED_EMAIL_CONTENT_HTML(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_CBS }, IConstant.FilePath.APP_COMMON_WEBAPPS_OBS_JSP_REPORT.getPath(),
			"consolidated_email_content.html", -1, -1),
	
	CONSOLIDATED_REPORT_HTML(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_CBS }, IConstant.FilePath.APP_COMMON_WEBAPPS_OBS_JSP_REPORT.getPath(),
			"consolidated_report.html", -1, -1),
	
	FORGOT_PASSWORD_EMAIL_HTML(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_CBS }, IConstant.FilePath.APP_COMMON_WEBAPPS_OBS_JSP_REPORT.getPath(),
			"forgot_password_email.html", -1, -1),
	
	INACTIVE_BACKUP_SET_REMINDER_HTML(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_CBS }, IConstant.FilePath.APP_COMMON_WEBAPPS_OBS_JSP_REPORT.getPath(),
	"inactive_backup_set_reminder.html", -1, -1),
	
	LOW_DESTINATION_SPACE_REMINDER_HTML(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_CBS }, IConstant.FilePath.APP_COMMON_WEBAPPS_OBS_JSP_REPORT.getPath(),
			"low_destination_space_reminder.html", -1, -1),
	
	LOW_DISK_SPACE_ALERT_HTML(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_CBS }, IConstant.FilePath.APP_COMMON_WEBAPPS_OBS_JSP_REPORT.getPath(),
	"low_disk_space_alert.html", -1, -1),
	
	MISSED_SCHEDULE_BACKUP_REMINDER_HTML(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_CBS }, IConstant.FilePath.APP_COMMON_WEBAPPS_OBS_JSP_REPORT.getPath(),
			"missed_schedule_backup_reminder.html", -1, -1),
	
	RESTORE_REPORT_HTML(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_CBS }, IConstant.FilePath.APP_COMMON_WEBAPPS_OBS_JSP_REPORT.getPath(),
			"restore_report.html", -1, -1),
	
	TRIAL_USER_ALERT_HTML(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_CBS }, IConstant.FilePath.APP_COMMON_WEBAPPS_OBS_JSP_REPORT.getPath(),
			"trial_user_alert.html", -1, -1),
	
	TRIAL_USER_REMINDER_HTML(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_CBS }, IConstant.FilePath.APP_COMMON_WEBAPPS_OBS_JSP_REPORT.getPath(),
			"trial_user_reminder.html", -1, -1),
	
	USER_SETTINGS_CHANGED_ALERT_HTML(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_CBS }, IConstant.FilePath.APP_COMMON_WEBAPPS_OBS_JSP_REPORT.getPath(),
			"user_settings_changed_alert.html", -1, -1),
	
	WELCOME_HTML(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_CBS }, IConstant.FilePath.APP_COMMON_WEBAPPS_OBS_JSP_REPORT.getPath(), 
			"welcome.html", -1, -1),

	/**
	 * Lives in "installer/nix/desktop", next to OBC_DESKTOP, which belongs to the OBM and ACB
	 * roots instead.
	 */
	CBS_DESKTOP(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_CBS }, IConstant.FilePath.INSTALLER_NIX_DESKTOP.getPath(),
			"cbs.desktop", -1, -1),
	
	/**
	 * Uses the same 340 x 240 size as the four OBC-only splash bitmaps further down.
	 */
	CBS_SPLASH_BMP(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_CBS }, IConstant.FilePath.INSTALLER_WIN_ICONS.getPath(),
			"splash.bmp", 340, 240),
	
	RESTART_ICO(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_CBS }, IConstant.FilePath.INSTALLER_WIN_ICONS.getPath(),
			"restart.ico", 256, 256),
	
	START_ICO(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_CBS }, IConstant.FilePath.INSTALLER_WIN_ICONS.getPath(),
			"start.ico", 256, 256),
	
	STOP_ICO(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_CBS }, IConstant.FilePath.INSTALLER_WIN_ICONS.getPath(),
			"stop.ico", 256, 256),
	
	WEB_ADMIN_ICO(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_CBS }, IConstant.FilePath.INSTALLER_WIN_ICONS.getPath(),
			"webAdmin.ico", 256, 256),
	
	// ubs versions
	UBS_CUSTOM_PARTNER_PROP(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_UBS }, "", "ubs-custom-partner.properties", -1, -1),
	
	/**
	 * The name starts with its only dot, so lastIndexOf returns 0 and getExt returns the whole
	 * name ".dialogrc".
	 */
	DIALOGRC(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_UBS }, IConstant.FilePath.APP_UBS_CONSOLE.getPath(), ".dialogrc", -1, -1),
	
	/**
	 * This entry and FACTORY_CONFIG_XML share the name config.xml and differ only in folder.
	 * getName alone therefore does not identify an entry; getType does.
	 */
	DEPLOY_CONFIG_XML(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_UBS }, IConstant.FilePath.APP_UBS_DEPLOY.getPath(), "config.xml", -1, -1),
	
	FACTORY_CONFIG_XML(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_UBS }, IConstant.FilePath.APP_UBS_FACTORY.getPath(), "config.xml", -1, -1),
	
	DATECHOOSER_CSS(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_UBS }, IConstant.FilePath.APP_UBS_WEBADMIN_WWW_CSS.getPath(), "datechooser.css", -1, -1),
	
	GUI_CSS(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_UBS }, IConstant.FilePath.APP_UBS_WEBADMIN_WWW_CSS.getPath(), "gui.css", -1, -1),
	
	NAVBAR_CSS(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_UBS }, IConstant.FilePath.APP_UBS_WEBADMIN_WWW_CSS.getPath(), "navbar.css", -1, -1),
	
	TABS_CSS(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_UBS }, IConstant.FilePath.APP_UBS_WEBADMIN_WWW_CSS.getPath(), "tabs.css", -1, -1),
	
	FAVICON_ICO(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_UBS }, IConstant.FilePath.APP_UBS_WEBADMIN_WWW_IMAGES.getPath(), "favicon.ico", 16, 16),
	
	FOOTER_PNG(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_UBS }, IConstant.FilePath.APP_UBS_WEBADMIN_WWW_IMAGES.getPath(), "footer.png", 127, 42),
	
	/**
	 * Its height of 143 matches HEADER_LOGO_PNG below, while its width of 2400 is much larger.
	 */
	HEADER_BG_PNG(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_UBS }, IConstant.FilePath.APP_UBS_WEBADMIN_WWW_IMAGES.getPath(), "header_bg.png", 2400, 143),
	
	HEADER_LOGO_PNG(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_UBS }, IConstant.FilePath.APP_UBS_WEBADMIN_WWW_IMAGES.getPath(), "header_logo.png", 524, 143),
	
	/**
	 * The same file name, login_bg.png, is used by LOGIN_BG_PNG with a different folder and size
	 * (1016 x 734).
	 */
	UBS_LOGIN_BG_PNG(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_UBS }, IConstant.FilePath.APP_UBS_WEBADMIN_WWW_IMAGES.getPath(), "login_bg.png", 471, 340),
	
	UBS_LOGIN_LOGO_PNG(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_UBS }, IConstant.FilePath.APP_UBS_WEBADMIN_WWW_IMAGES.getPath(), "login_logo.png", 353, 140),
	
	/**
	 * Sits in "installer/locale". getExt returns ".po" and both dimensions are -1.
	 */
	UBS_PO(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_UBS }, IConstant.FilePath.INSTALLER_LOCALE.getPath(), "ubs.po", -1, -1),
	
	/**
	 * The expected sizes match the numbers in the two splash file names, 320 x 200 and 1024 x 768.
	 */
	SPLASH_320X200_BMP(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_UBS }, IConstant.FilePath.INSTALLER_SPLASH.getPath(), "splash_320x200.bmp", 320, 200),
	
	SPLASH_1024X768_BMP(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_UBS }, IConstant.FilePath.INSTALLER_SPLASH.getPath(), "splash_1024x768.bmp", 1024, 768),

	// obm/acb versions
	CUSTOM_XML(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_OBM, IConstant.FilePath.CUSTOM_ACB }, IConstant.FilePath.APP_COMMON.getPath(), "custom.xml", -1, -1),
	
	/**
	 * This name and others like "cbCoreRes_", "cbUIRes_" and "termsofuse_" end in "_" and contain
	 * no dot, so getExt returns "" for them.
	 */
	AUA_RES(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_OBM, IConstant.FilePath.CUSTOM_ACB }, IConstant.FilePath.APP_COMMON_AUA_LIB.getPath(), "AuaRes_", -1, -1),
	
	CB_CORE_RES(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_OBM, IConstant.FilePath.CUSTOM_ACB }, IConstant.FilePath.APP_COMMON_BIN.getPath(), "cbCoreRes_", -1, -1),
	
	CB_UI_RES(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_OBM, IConstant.FilePath.CUSTOM_ACB }, IConstant.FilePath.APP_COMMON_BIN.getPath(), "cbUIRes_", -1, -1),
	
	ABOUT_LOGO_PNG(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_OBM, IConstant.FilePath.CUSTOM_ACB }, IConstant.FilePath.APP_COMMON_BIN.getPath(), "about_logo.png", 144, 33),
	
	LOGIN_BG_PNG(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_OBM, IConstant.FilePath.CUSTOM_ACB }, IConstant.FilePath.APP_COMMON_BIN.getPath(), "login_bg.png", 1016, 734),
	
	LOGIN_LOGO_PNG(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_OBM, IConstant.FilePath.CUSTOM_ACB }, IConstant.FilePath.APP_COMMON_BIN.getPath(), "login_logo.png", 200, 60),
	
	LOGO_PNG(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_OBM, IConstant.FilePath.CUSTOM_ACB }, IConstant.FilePath.APP_COMMON_BIN.getPath(), "logo.png", 32, 32),
	
	MAIN_LOGO_PNG(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_OBM, IConstant.FilePath.CUSTOM_ACB }, IConstant.FilePath.APP_COMMON_BIN.getPath(), "main_logo.png", 148, 33),
	
	SPLASH_PNG(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_OBM, IConstant.FilePath.CUSTOM_ACB }, IConstant.FilePath.APP_COMMON_BIN.getPath(), "splash.png", 420, 240),
	
	DESKTOP_PNG(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_OBM, IConstant.FilePath.CUSTOM_ACB }, IConstant.FilePath.APP_NIX_BIN.getPath(), "desktop.png", 128, 128),
	
	/**
	 * From here through LOGO_72_PNG the entries list only CUSTOM_OBM as their root, so no ACB
	 * branding includes them.
	 */
	LOGO_16_PNG(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_OBM }, IConstant.FilePath.APP_SYNOLOGY_PACKAGE_IMAGES.getPath(), "logo_16.png", 16, 16),
	
	LOGO_32_PNG(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_OBM }, IConstant.FilePath.APP_SYNOLOGY_PACKAGE_IMAGES.getPath(), "logo_32.png", 32, 32),
	
	APPLICATION_CFG(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_OBM }, IConstant.FilePath.APP_SYNOLOGY_PACKAGE_OBM_WUI.getPath(), "application.cfg", -1, -1),
	
	CONFIG(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_OBM }, IConstant.FilePath.APP_SYNOLOGY_PACKAGE_OBM_WUI.getPath(), "config", -1, -1),
	
	// Qnap web UI files, as in 005 BrandResource (folder: BrandFolder).
	QNAP_APPLICATION_CFG(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_OBM }, BrandFolder.APP_QNAP_SHARED_OBM_WUI.getFolderName(), "application.cfg", -1, -1),
	
	/**
	 * Its folder comes from BrandFolder.getFolderName() rather than FilePath. The string is read
	 * once, when FileType is initialized.
	 */
	QNAP_CONFIG(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_OBM }, BrandFolder.APP_QNAP_SHARED_OBM_WUI.getFolderName(), "config", -1, -1),
	
	/**
	 * Shares its folder with APPLICATION_CFG and CONFIG, "app/synology/package/obm/wui", and is
	 * expected at 72 x 72.
	 */
	LOGO_72_PNG(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_OBM }, IConstant.FilePath.APP_SYNOLOGY_PACKAGE_OBM_WUI.getPath(), "logo_72.png", 72, 72),
	
	/**
	 * The four tray icons icon1 to icon4 are all expected at 16 x 16 in "app/win/bin".
	 */
	ICON_1_ICO(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_OBM, IConstant.FilePath.CUSTOM_ACB }, IConstant.FilePath.APP_WIN_BIN.getPath(), "icon1.ico", 16, 16),
	
	ICON_2_ICO(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_OBM, IConstant.FilePath.CUSTOM_ACB }, IConstant.FilePath.APP_WIN_BIN.getPath(), "icon2.ico", 16, 16),
	
	ICON_3_ICO(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_OBM, IConstant.FilePath.CUSTOM_ACB }, IConstant.FilePath.APP_WIN_BIN.getPath(), "icon3.ico", 16, 16),
	
	ICON_4_ICO(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_OBM, IConstant.FilePath.CUSTOM_ACB }, IConstant.FilePath.APP_WIN_BIN.getPath(), "icon4.ico", 16, 16),
	
	CB_SYS_TRAY_RES(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_OBM, IConstant.FilePath.CUSTOM_ACB }, IConstant.FilePath.APP_WIN_BIN.getPath(), "cbSysTray_", -1, -1),
	
	/**
	 * Listed under all four product roots, like the Windows signing files and LANGUAGE_ISL below.
	 * The constant shares its name with FilePath.TERMS_OF_USE, but the two belong to different
	 * enums and do not clash.
	 */
	TERMS_OF_USE(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_CBS, IConstant.FilePath.CUSTOM_OBM, IConstant.FilePath.CUSTOM_ACB, IConstant.FilePath.CUSTOM_OBC }, IConstant.FilePath.INSTALLER_COMMON_TERMS_OF_USE.getPath(), "termsofuse_", -1, -1),
	
	/**
	 * The name holds two dots. getExt looks only at the last one, so it returns ".txt".
	 */
	DEVELOPER_ID_INSTALLER_CERT_P12_TXT(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_OBM, IConstant.FilePath.CUSTOM_ACB }, IConstant.FilePath.INSTALLER_MAC_CERT.getPath(), "Developer_ID_Installer_Cert.p12.txt", -1, -1),
	
	DEVELOPMENT_APPLICATION_CERT_P12_TXT(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_OBM, IConstant.FilePath.CUSTOM_ACB }, IConstant.FilePath.INSTALLER_MAC_CERT.getPath(), "Development_Application_Cert.p12.txt", -1, -1),
	
	/**
	 * Unlike the other icns entries, this one is listed only under CUSTOM_ACB, while OBM_LOGO_ICNS
	 * is listed only under CUSTOM_OBM.
	 */
	ACB_LOGO_ICNS(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_ACB }, IConstant.FilePath.INSTALLER_MAC_ICNS.getPath(), "ACBLogo.icns", 128, 128),
	
	DESKTOP_ICNS(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_OBM, IConstant.FilePath.CUSTOM_ACB }, IConstant.FilePath.INSTALLER_MAC_ICNS.getPath(), "desktop.icns", 256, 256),
	
	GENERIC_JAVA_APP_ICNS(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_OBM, IConstant.FilePath.CUSTOM_ACB }, IConstant.FilePath.INSTALLER_MAC_ICNS.getPath(), "GenericJavaApp.icns", 128, 128),
	
	INSTALLER_ICNS(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_OBM, IConstant.FilePath.CUSTOM_ACB }, IConstant.FilePath.INSTALLER_MAC_ICNS.getPath(), "installer.icns", 256, 256),
	
	LOGO_ICNS(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_OBM, IConstant.FilePath.CUSTOM_ACB }, IConstant.FilePath.INSTALLER_MAC_ICNS.getPath(), "Logo.icns", 128, 128),
	
	OBM_LOGO_ICNS(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_OBM }, IConstant.FilePath.INSTALLER_MAC_ICNS.getPath(), "OBMLogo.icns", 128, 128),
	
	UNINSTALL_ICNS(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_OBM, IConstant.FilePath.CUSTOM_ACB }, IConstant.FilePath.INSTALLER_MAC_ICNS.getPath(), "uninstall.icns", 256, 256),
	
	BACKGROUND_JPG(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_OBM, IConstant.FilePath.CUSTOM_ACB }, IConstant.FilePath.INSTALLER_MAC_INSTALLER.getPath(), "background.jpg", 622, 420),

	/**
	 * Has the same file name as DEVELOPMENT_APPLICATION_CERT_P12_TXT but sits one level deeper, in
	 * "installer/mac/installer/cert".
	 */
	MAC_INSTALLER_CERT_DEVELOPER_APPLICATION_CERT_P12_TXT(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_OBM, IConstant.FilePath.CUSTOM_ACB }, IConstant.FilePath.INSTALLER_MAC_INSTALLER_CERT.getPath(), "Development_Application_Cert.p12.txt", -1, -1),
	
	INFO_PLIST(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_OBM, IConstant.FilePath.CUSTOM_ACB }, IConstant.FilePath.INSTALLER_MAC_LANGUAGES.getPath(), "InfoPlist.strings", -1, -1),
	
	OBC_DESKTOP(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_OBM, IConstant.FilePath.CUSTOM_ACB }, IConstant.FilePath.INSTALLER_NIX_DESKTOP.getPath(), "obc.desktop", -1, -1),
	
	/**
	 * INFO and LICENSE contain no dot, so getExt returns "" for both.
	 */
	INFO(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_OBM }, IConstant.FilePath.INSTALLER_SYNOLOGY.getPath(), "INFO", -1, -1),
	
	LICENSE(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_OBM }, IConstant.FilePath.INSTALLER_SYNOLOGY.getPath(), "LICENSE", -1, -1),
	
	/**
	 * getExt keeps the case as written, returning ".PNG". The three package icons are 72, 120 and
	 * 256 pixels square.
	 */
	PACKAGE_ICON_PNG(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_OBM }, IConstant.FilePath.INSTALLER_SYNOLOGY.getPath(), "PACKAGE_ICON.PNG", 72, 72),
	
	PACKAGE_ICON_120_PNG(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_OBM }, IConstant.FilePath.INSTALLER_SYNOLOGY.getPath(), "PACKAGE_ICON_120.PNG", 120, 120),
	
	PACKAGE_ICON_256_PNG(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_OBM }, IConstant.FilePath.INSTALLER_SYNOLOGY.getPath(), "PACKAGE_ICON_256.PNG", 256, 256),
	
	INSTALL_UIFILE(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_OBM }, IConstant.FilePath.INSTALLER_SYNOLOGY_WIZARD_UIFILES.getPath(), "install_uifile_", -1, -1),
	
	UPGRADE_UIFILE(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_OBM }, IConstant.FilePath.INSTALLER_SYNOLOGY_WIZARD_UIFILES.getPath(), "upgrade_uifile_", -1, -1),
	
	// Qnap package signing files and the properties archive, as in 005 BrandResource (folders: BrandFolder).
	QNAP_PACKAGE_CERT(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_OBM }, BrandFolder.INSTALLER_QNAP_CERT.getFolderName(), "certificate", -1, -1),
	
	/**
	 * Like the other signing entries, its folder string comes from
	 * BrandFolder.INSTALLER_QNAP_CERT.
	 */
	QNAP_PACKAGE_KEY(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_OBM }, BrandFolder.INSTALLER_QNAP_CERT.getFolderName(), "private_key", -1, -1),
	
	QNAP_PACKAGE_CA_CERT(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_OBM }, BrandFolder.INSTALLER_QNAP_CERT.getFolderName(), "ca_certs", -1, -1),
	
	/**
	 * getExt returns only ".gz" for this name, since it cuts at the last dot of
	 * "properties-common.tar.gz".
	 */
	CUSTOM_PROPERTIES_ZIP(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_OBM }, BrandFolder.INSTALLER_QNAP.getFolderName(), "properties-common.tar.gz", -1, -1),
	
	ICONS_README_TXT(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_OBM, IConstant.FilePath.CUSTOM_ACB }, IConstant.FilePath.INSTALLER_WIN.getPath(), "icons-readme.txt", -1, -1),
	
	READ_TXT(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_OBM, IConstant.FilePath.CUSTOM_ACB }, IConstant.FilePath.INSTALLER_WIN.getPath(), "readme.txt", -1, -1),
	
	/**
	 * This entry and the next two are listed under all four product roots and share
	 * "installer/win/cert".
	 */
	MYCERT_PFX(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_CBS, IConstant.FilePath.CUSTOM_OBM, IConstant.FilePath.CUSTOM_ACB, IConstant.FilePath.CUSTOM_OBC }, IConstant.FilePath.INSTALLER_WIN_CERT.getPath(), "mycert.pfx", -1, -1),
	
	MYCREDENTIALS_SPC(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_CBS, IConstant.FilePath.CUSTOM_OBM, IConstant.FilePath.CUSTOM_ACB, IConstant.FilePath.CUSTOM_OBC }, IConstant.FilePath.INSTALLER_WIN_CERT.getPath(), "mycredentials.spc", -1, -1),
	
	MYPRIVATEKEY_PVK(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_CBS, IConstant.FilePath.CUSTOM_OBM, IConstant.FilePath.CUSTOM_ACB, IConstant.FilePath.CUSTOM_OBC }, IConstant.FilePath.INSTALLER_WIN_CERT.getPath(), "myprivatekey.pvk", -1, -1),
	
	/**
	 * Expected taller than wide, 164 x 337, unlike the other bitmaps here.
	 */
	ABOUT_BG_BMP(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_CBS, IConstant.FilePath.CUSTOM_OBM, IConstant.FilePath.CUSTOM_ACB }, IConstant.FilePath.INSTALLER_WIN_ICONS.getPath(), "aboutBG.bmp", 164, 337),
	
	DESKTOP_ICO(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_CBS, IConstant.FilePath.CUSTOM_OBM, IConstant.FilePath.CUSTOM_ACB }, IConstant.FilePath.INSTALLER_WIN_ICONS.getPath(), "desktop.ico", 256, 256),
	
	INSTALLER_ICO(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_CBS, IConstant.FilePath.CUSTOM_OBM, IConstant.FilePath.CUSTOM_ACB, IConstant.FilePath.CUSTOM_OBC }, IConstant.FilePath.INSTALLER_WIN_ICONS.getPath(), "installer.ico", 256, 256),
	
	SMALL_BMP(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_CBS, IConstant.FilePath.CUSTOM_OBM, IConstant.FilePath.CUSTOM_ACB }, IConstant.FilePath.INSTALLER_WIN_ICONS.getPath(), "small.bmp", 55, 58),
	
	UNINSTALL_ICO(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_CBS, IConstant.FilePath.CUSTOM_OBM, IConstant.FilePath.CUSTOM_ACB }, IConstant.FilePath.INSTALLER_WIN_ICONS.getPath(), "uninstall.ico", 256, 256),
	
	/**
	 * Although its name starts with "acb", this entry is listed only under CUSTOM_OBC, as are the
	 * three bitmaps after it.
	 */
	ACB_SPLASH_BMP(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_OBC }, IConstant.FilePath.INSTALLER_WIN_ICONS.getPath(), "acb-splash.bmp", 340, 240),
	
	OBC_BACKGROUND_BMP(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_OBC }, IConstant.FilePath.INSTALLER_WIN_ICONS.getPath(), "obc-background.bmp", 340, 240),
	
	OBC_SPLASH_BMP(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_OBC }, IConstant.FilePath.INSTALLER_WIN_ICONS.getPath(), "obc-splash.bmp", 340, 240),
	
	OBM_SPLASH_BMP(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_OBC }, IConstant.FilePath.INSTALLER_WIN_ICONS.getPath(), "obm-splash.bmp", 340, 240),
	
	/**
	 * Shared by all four roots. Its name "language_" contains no dot, so getExt returns "".
	 */
	LANGUAGE_ISL(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_CBS, IConstant.FilePath.CUSTOM_OBM, IConstant.FilePath.CUSTOM_ACB, IConstant.FilePath.CUSTOM_OBC }, IConstant.FilePath.INSTALLER_WIN_LANGUAGES.getPath(), "language_", -1, -1),
	
	ACB_CUSTOM_PARTNER_PROP(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_ACB }, "", "acb-custom-partner.properties", -1, -1),
	
	OBM_CUSTOM_PARTNER_PROP(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_OBM }, "", "obm-custom-partner.properties", -1, -1),
	
	OBC_CUSTOM_PARTNER_PROP(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_OBC }, "", "obc-custom-partner.properties", -1, -1),
	
	/**
	 * The parent-folder array is empty, so a loop over getParentDirs() runs zero times for this
	 * entry.
	 */
	OBX_CUSTOM_PARTNER_PROP(new IConstant.FilePath[] { }, "", "obx-custom-partner.properties", -1, -1),

	// Entries of the 005 BrandResource twin (same folders, names and sizes) that the web console's branding pages use.
	CONSOLIDATED_REPORT_USER_HTML(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_CBS }, IConstant.FilePath.APP_COMMON_WEBAPPS_OBS_JSP_REPORT.getPath(), "user_report.html", -1, -1),

	/**
	 * Sits in the same report folder as the other CBS HTML templates.
	 */
	PHONE_RECOVERY_EMAIL_HTML(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_CBS }, IConstant.FilePath.APP_COMMON_WEBAPPS_OBS_JSP_REPORT.getPath(), "phone_recovery_email.html", -1, -1),

	/**
	 * CBS_MOBILE_APP_ICON_PNG and OBC_MOBILE_APP_ICON_PNG share the name and the 120 x 120 size
	 * but differ in folder and roots.
	 */
	CBS_MOBILE_APP_ICON_PNG(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_CBS }, IConstant.FilePath.APP_COMMON_WEBAPPS_CBS_IMAGES.getPath(), "mobile-app-icon.png", 120, 120),

	OBC_MOBILE_APP_ICON_PNG(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_OBM, IConstant.FilePath.CUSTOM_ACB }, IConstant.FilePath.APP_COMMON_BIN.getPath(), "mobile-app-icon.png", 120, 120),

	/**
	 * Sits directly in "app/common", the same folder as CUSTOM_XML.
	 */
	LOOK_AND_FEEL_XML(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_OBM, IConstant.FilePath.CUSTOM_ACB }, IConstant.FilePath.APP_COMMON.getPath(), "lookandfeel.xml", -1, -1),

	TOAST_ICO(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_OBM, IConstant.FilePath.CUSTOM_ACB }, IConstant.FilePath.APP_WIN_BIN.getPath(), "toast.ico", 64, 64),

	/**
	 * Builds its folder inline by appending the IMAGES segment to APP_COMMON_BIN, giving
	 * "app/common/bin/images". The three dstn entries differ only in name and size: 24, 32 and 48.
	 */
	DSTN_CBS_24_PNG(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_OBM, IConstant.FilePath.CUSTOM_ACB }, IConstant.FilePath.APP_COMMON_BIN.getPath() + File.separator + IConstant.FilePath.IMAGES.getPath(), "dstn_CBS_24.png", 24, 24),

	DSTN_CBS_32_PNG(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_OBM, IConstant.FilePath.CUSTOM_ACB }, IConstant.FilePath.APP_COMMON_BIN.getPath() + File.separator + IConstant.FilePath.IMAGES.getPath(), "dstn_CBS_32.png", 32, 32),

	DSTN_CBS_48_PNG(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_OBM, IConstant.FilePath.CUSTOM_ACB }, IConstant.FilePath.APP_COMMON_BIN.getPath() + File.separator + IConstant.FilePath.IMAGES.getPath(), "dstn_CBS_48.png", 48, 48),

	/**
	 * Both Mac logos are app/mac/bin/logo.png; they differ only in the product folder.
	 */
	MAC_ACB_LOGO_PNG(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_ACB }, IConstant.FilePath.APP.getPath() + File.separator + IConstant.FilePath.MAC.getPath() + File.separator + IConstant.FilePath.BIN.getPath(), "logo.png", 128, 128),

	MAC_OBM_LOGO_PNG(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_OBM }, IConstant.FilePath.APP.getPath() + File.separator + IConstant.FilePath.MAC.getPath() + File.separator + IConstant.FilePath.BIN.getPath(), "logo.png", 128, 128),

	/**
	 * The twin's folders APP_COMMON_BIN_IMAGES_SYSTEM, APP_QNAP_SHARED_OBM_WUI and INSTALLER_QNAP_ICONS,
	 * spelt out segment by segment as the FilePath names are (app/common/bin/images/system, ...).
	 */
	FS16_ROOT_CBS_PNG(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_OBM, IConstant.FilePath.CUSTOM_ACB }, IConstant.FilePath.APP_COMMON_BIN.getPath() + File.separator + IConstant.FilePath.IMAGES.getPath() + File.separator + "system", "fs16_root_CBS.png", 16, 16),

	/**
	 * Uses the literal "qnap" and "shared" segments, giving "app/qnap/shared/obm/wui".
	 */
	QNAP_LOGO_72_PNG(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_OBM }, IConstant.FilePath.APP.getPath() + File.separator + "qnap" + File.separator + "shared" + File.separator + IConstant.FilePath.OBM.getPath() + File.separator + IConstant.FilePath.WUI.getPath(), "logo_72.png", 72, 72),

	/**
	 * Gives "installer/qnap/icons". This entry and the next two are GIF images of 64 or 80 pixels
	 * square.
	 */
	QNAP_PACKAGE_ICON_64_GIF(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_OBM }, IConstant.FilePath.INSTALLER.getPath() + File.separator + "qnap" + File.separator + IConstant.FilePath.ICONS.getPath(), "PACKAGE_ICON_64.gif", 64, 64),

	QNAP_PACKAGE_ICON_64_GRAY_GIF(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_OBM }, IConstant.FilePath.INSTALLER.getPath() + File.separator + "qnap" + File.separator + IConstant.FilePath.ICONS.getPath(), "PACKAGE_ICON_64_GRAY.gif", 64, 64),

	QNAP_PACKAGE_ICON_80_GIF(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_OBM }, IConstant.FilePath.INSTALLER.getPath() + File.separator + "qnap" + File.separator + IConstant.FilePath.ICONS.getPath(), "PACKAGE_ICON_80.gif", 80, 80),

	/** The redeem-code sheet of a custom OBC branding (005 BrandResource twin: CUSTOM_OBC, auth folder, redeemCode.xls, 0 x 0). */
	AUTH_EXCEL(new IConstant.FilePath[] { IConstant.FilePath.CUSTOM_OBC }, BrandFolder.AUTH_FILES.getFolderName(), "redeemCode.xls", 0, 0);
		
	/**
	 * The array passed to the constructor. Most entries list one root, and OBX_CUSTOM_PARTNER_PROP
	 * lists none.
	 */
	private IConstant.FilePath[] parentDirs;
	/**
	 * A relative folder. It is "" for the partner property files.
	 */
	private String sPath;
	/**
	 * The file name as written, including the case of any extension. getExt and getRequiredFormats
	 * both derive from it.
	 */
	private String sName;
	/**
	 * Expected pixel size. It is -1 on non-image entries and 0 on AUTH_EXCEL.
	 */
	private int iWidth;
	private int iHeight;
	
    /**
     * Stores each argument as given. Only this constructor assigns the fields.
     */
    private FileType(IConstant.FilePath[] parentDirs, String sPath, String sName, int iWidth, int iHeight) {
        this.parentDirs = parentDirs;
        this.sPath = sPath;
        this.sName = sName;
        this.iWidth = iWidth;
        this.iHeight = iHeight;
    }
	
	/**
	 * Returns the array held by the constant, so callers must treat it as read-only.
	 */
	public IConstant.FilePath[] getParentDirs() {
		return parentDirs;
	}
	
    /**
     * Lower-cases the constant name, so CBS_UI_LOGO becomes "cbs_ui_logo". Enum names are unique,
     * so this string identifies an entry even where file names repeat.
     */
    public String getType() {
        return name().toLowerCase();
    }
    
    /**
     * Returns the folder string fixed at initialization, or "" for entries with no folder.
     */
    public String getPath() {
        return sPath;
    }
    
    /**
     * Returns the bare file name without any folder.
     */
    public String getName() {
    	return sName;
    }

    /** The image formats this file may be uploaded in (EditSysUser's check): from its file name's extension; NONE's formats for a file that is not an image. */
    public String[] getRequiredFormats() {
    	// Derived afresh from the file name on each call; nothing is stored in this enum.
    	return IConstant$FormatRequirement.forFileName(sName).getRequiredFormats();
    }
    
    /**
     * For example, SPLASH_PNG returns 420, CUSTOM_XML returns -1 and AUTH_EXCEL returns 0.
     */
    public int getWidth() {
    	return iWidth;
    }
    
    public int getHeight() {
    	return iHeight;
    }
    
    /**
     * Returns the text from the last dot to the end, dot included: "server.xml" gives ".xml",
     * ".dialogrc" gives ".dialogrc", and a name with no dot such as "config" gives "".
     */
    public String getExt() {
        int lastDotIdx = sName.lastIndexOf(".");
        if (lastDotIdx < 0) {
            return "";
        } else {
            return sName.substring(lastDotIdx, sName.length());
        }
    }
 
    /**
     * Does a linear scan over every constant, comparing against getType(), so the argument must
     * use the lower-case form. For example, "welcome_html" returns WELCOME_HTML, while
     * "WELCOME_HTML", an unknown string and null all return null.
     */
    static public FileType getFileType(String type) {
        if (type == null) {
            return null;
        }

        for (FileType ft : FileType.values()) {
            if (ft.getType().equals(type)) {
                return ft;
            }
        }

        return null;
    }
}

}
