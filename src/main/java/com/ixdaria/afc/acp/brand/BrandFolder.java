/*
 * Maps each constant to a relative folder path. The first group holds single-segment names. The
 * nested group builds paths by joining names of constants declared above it with the platform's
 * File.separator. getFolderName is the only accessor, and the nested constants call it on earlier
 * constants while the enum is being initialized. No path has a leading or trailing separator, so a
 * caller can append one to a base directory or extend it with a separator and another name.
 */
package com.ixdaria.afc.acp.brand;

import java.io.File;

/**
 * <b>Enum that initialize to folder names and paths.</b>
 * 
 */
public enum BrandFolder
{
	// Primary folders
	CUSTOM_OBM("custom-obm"),
	CUSTOM_ACB("custom-acb"),
	CUSTOM_OBC("custom-obc"),
	CUSTOM_CBS("custom-cbs"),
	CUSTOM_UBS("custom-ubs"),
	APP("app"),
	AUTH("auth"),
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
	QNAP("qnap"),
	SHARED("shared"),
	PACKAGE("package"),
	IMAGES("images"),
	OBM("obm"),
	WUI("wui"),
	/**
	 * Unlike most names here this one is upper-case, and the string is used exactly as given, so
	 * every path built from it keeps that case; LC_MESSAGES is the same.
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
	SYSTEM("system"),
	// Nested folders
	APP_COMMON(APP.getFolderName() + File.separator + COMMON.getFolderName()),
	APP_COMMON_AUA(APP_COMMON.getFolderName() + File.separator + AUA.getFolderName()),
	APP_COMMON_AUA_LIB(APP_COMMON_AUA.getFolderName() + File.separator + LIB.getFolderName()),
	APP_COMMON_BIN(APP_COMMON.getFolderName() + File.separator + BIN.getFolderName()),
	/**
	 * This joins four single names instead of extending APP_COMMON_BIN, which gives the same
	 * prefix. The result is "app/common/bin/images" on Unix.
	 */
	APP_COMMON_BIN_IMAGES(APP_COMMON.getFolderName() + File.separator + BIN.getFolderName() + File.separator + IMAGES.getFolderName()),
	APP_COMMON_BIN_IMAGES_SYSTEM(APP_COMMON.getFolderName() + File.separator + BIN.getFolderName() + File.separator + IMAGES.getFolderName() + File.separator + SYSTEM.getFolderName()),
	APP_COMMON_CONF(APP_COMMON.getFolderName() + File.separator + CONF.getFolderName()),
	APP_COMMON_CONF_CERT(APP_COMMON_CONF.getFolderName() + File.separator + CERT.getFolderName()),
	APP_COMMON_LIB(APP_COMMON.getFolderName() + File.separator + LIB.getFolderName()),
	APP_COMMON_TERMS_OF_USE(APP_COMMON.getFolderName() + File.separator + TERMS_OF_USE.getFolderName()),
	APP_COMMON_WEBAPPS(APP_COMMON.getFolderName() + File.separator + WEBAPPS.getFolderName()),
	APP_COMMON_WEBAPPS_CBS(APP_COMMON_WEBAPPS.getFolderName() + File.separator + CBS.getFolderName()),
	APP_COMMON_WEBAPPS_CBS_HELP(APP_COMMON_WEBAPPS_CBS.getFolderName() + File.separator + HELP.getFolderName()),
	APP_COMMON_WEBAPPS_CBS_HELP_EN(APP_COMMON_WEBAPPS_CBS_HELP.getFolderName() + File.separator + EN.getFolderName()),
	APP_COMMON_WEBAPPS_CBS_IMAGES(APP_COMMON_WEBAPPS_CBS.getFolderName() + File.separator + IMAGES.getFolderName()),
	APP_COMMON_WEBAPPS_CBS_INCLUDE(APP_COMMON_WEBAPPS_CBS.getFolderName() + File.separator + INCLUDE.getFolderName()),
	APP_COMMON_WEBAPPS_OBS(APP_COMMON_WEBAPPS.getFolderName() + File.separator + OBS.getFolderName()),
	APP_COMMON_WEBAPPS_OBS_JSP(APP_COMMON_WEBAPPS_OBS.getFolderName() + File.separator + JSP.getFolderName()),
	APP_COMMON_WEBAPPS_OBS_JSP_REPORT(APP_COMMON_WEBAPPS_OBS_JSP.getFolderName() + File.separator + REPORT.getFolderName()),
	/**
	 * Nested without any APP_MAC entry, giving "app/mac/bin".
	 */
	APP_MAC_BIN(APP.getFolderName() + File.separator + MAC.getFolderName() + File.separator + BIN.getFolderName()),
	APP_NIX_BIN(APP.getFolderName() + File.separator + NIX.getFolderName() + File.separator + BIN.getFolderName()),
	APP_UBS(APP.getFolderName() + File.separator + UBS.getFolderName()),
	APP_UBS_CONSOLE(APP_UBS.getFolderName() + File.separator + CONSOLE.getFolderName()),
	APP_UBS_DEPLOY(APP_UBS.getFolderName() + File.separator + DEPLOY.getFolderName()),
	APP_UBS_FACTORY(APP_UBS.getFolderName() + File.separator + FACTORY.getFolderName()),
	APP_UBS_WEBADMIN(APP_UBS.getFolderName() + File.separator + WEBADMIN.getFolderName()),
	APP_UBS_WEBADMIN_WWW(APP_UBS_WEBADMIN.getFolderName() + File.separator + WWW.getFolderName()),
	APP_UBS_WEBADMIN_WWW_CSS(APP_UBS_WEBADMIN_WWW.getFolderName() + File.separator + CSS.getFolderName()),
	APP_UBS_WEBADMIN_WWW_IMAGES(APP_UBS_WEBADMIN_WWW.getFolderName() + File.separator + IMAGES.getFolderName()),
	APP_SYNOLOGY(APP.getFolderName() + File.separator + SYNOLOGY.getFolderName()),
	APP_SYNOLOGY_PACKAGE(APP_SYNOLOGY.getFolderName() + File.separator + PACKAGE.getFolderName()),
	APP_SYNOLOGY_PACKAGE_IMAGES(APP_SYNOLOGY_PACKAGE.getFolderName() + File.separator + IMAGES.getFolderName()),
	APP_SYNOLOGY_PACKAGE_OBM(APP_SYNOLOGY_PACKAGE.getFolderName() + File.separator + OBM.getFolderName()),
	APP_SYNOLOGY_PACKAGE_OBM_WUI(APP_SYNOLOGY_PACKAGE_OBM.getFolderName() + File.separator + WUI.getFolderName()),
	APP_QNAP(APP.getFolderName() + File.separator + QNAP.getFolderName()),
	APP_QNAP_SHARED(APP_QNAP.getFolderName() + File.separator + SHARED.getFolderName()),
	APP_QNAP_SHARED_OBM(APP_QNAP_SHARED.getFolderName() + File.separator + OBM.getFolderName()),
	APP_QNAP_SHARED_OBM_WUI(APP_QNAP_SHARED_OBM.getFolderName() + File.separator + WUI.getFolderName()),
	APP_QNAP_CERT(APP_QNAP.getFolderName() + File.separator + CERT.getFolderName()),
	APP_WIN(APP.getFolderName() + File.separator + WIN.getFolderName()),
	APP_WIN_BIN(APP_WIN.getFolderName() + File.separator + BIN.getFolderName()),
	APP_WIN_UTIL_BIN(APP_WIN.getFolderName() + File.separator + UTIL.getFolderName() + File.separator + BIN.getFolderName()),
	/**
	 * Not nested at all: the path equals AUTH's, plain "auth".
	 */
	AUTH_FILES(AUTH.getFolderName()),
	INSTALLER_COMMON(INSTALLER.getFolderName() + File.separator + COMMON.getFolderName()),
	INSTALLER_COMMON_TERMS_OF_USE(INSTALLER_COMMON.getFolderName() + File.separator + TERMS_OF_USE.getFolderName()),
	INSTALLER_MAC(INSTALLER.getFolderName() + File.separator + MAC.getFolderName()),
	INSTALLER_MAC_CERT(INSTALLER_MAC.getFolderName() + File.separator + CERT.getFolderName()),
	INSTALLER_MAC_ICNS(INSTALLER_MAC.getFolderName() + File.separator + ICNS.getFolderName()),
	/**
	 * The installer name appears twice, giving "installer/mac/installer".
	 */
	INSTALLER_MAC_INSTALLER(INSTALLER_MAC.getFolderName() + File.separator + INSTALLER.getFolderName()),
	INSTALLER_MAC_INSTALLER_CERT(INSTALLER_MAC.getFolderName() + File.separator + INSTALLER.getFolderName() + File.separator + CERT.getFolderName()),
	INSTALLER_MAC_LANGUAGES(INSTALLER_MAC.getFolderName() + File.separator + LANGUAGES.getFolderName()),
	INSTALLER_NIX_DESKTOP(INSTALLER.getFolderName() + File.separator + NIX.getFolderName() + File.separator + DESKTOP.getFolderName()),
	INSTALLER_LOCALE(INSTALLER.getFolderName() + File.separator + LOCALE.getFolderName()),
	INSTALLER_SPLASH(INSTALLER.getFolderName() + File.separator + SPLASH.getFolderName()),
	INSTALLER_SYNOLOGY(INSTALLER.getFolderName() + File.separator + SYNOLOGY.getFolderName()),
	INSTALLER_SYNOLOGY_WIZARD_UIFILES(INSTALLER_SYNOLOGY.getFolderName() + File.separator + WIZARD_UIFILES.getFolderName()),
	INSTALLER_QNAP(INSTALLER.getFolderName() + File.separator + QNAP.getFolderName()),
	INSTALLER_QNAP_ICONS(INSTALLER_QNAP.getFolderName() + File.separator + ICONS.getFolderName()),
	INSTALLER_QNAP_CERT(INSTALLER_QNAP.getFolderName() + File.separator + CERT.getFolderName()),
	INSTALLER_WIN(INSTALLER.getFolderName() + File.separator + WIN.getFolderName()),
	INSTALLER_WIN_CERT(INSTALLER_WIN.getFolderName() + File.separator + CERT.getFolderName()),
	INSTALLER_WIN_ICONS(INSTALLER_WIN.getFolderName() + File.separator + ICONS.getFolderName()),	
	INSTALLER_WIN_LANGUAGES(INSTALLER_WIN.getFolderName() + File.separator + LANGUAGES.getFolderName());
	
	/**
	 * Holds the relative path. The "" default is always overwritten by the constructor, so no
	 * constant keeps it.
	 */
	private String FOLDER_NAME = "";

	/**
	 * Takes the path as is, with no checks on separators or case.
	 */
	private BrandFolder(String strFolderName) {
		this.FOLDER_NAME = strFolderName;
	}
	
	/**
	 * Returns the stored path, which is how nested constants chain. APP_COMMON_AUA_LIB reads
	 * APP_COMMON_AUA, which reads APP_COMMON, yielding "app/common/aua/lib".
	 */
	public String getFolderName() {
		return this.FOLDER_NAME;
	}
	
}
