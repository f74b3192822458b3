/*
 * Lists each brandable file as an enum constant that holds the product folders it applies to, an
 * image format, a directory string, a file name and an expected width and height. Constants are
 * built through two constructors, and the shorter one supplies ImageFormat.NONE. Directory strings
 * are read from BrandFolder folder names when the constants are initialized, and they stay fixed
 * after that. Callers walk the entries with listAll and turn a constant into a map key with
 * getLowerCaseName. fromKey reverses that mapping by scanning every constant for an exact key
 * match.
 */
package com.ixdaria.afc.acp.brand;

/**
 * Enum containing all the resources to manipulate for branding. Each resource is identified by a name
 * that can be transformed to be used in map.
 * <ul>
 * <li>NAME: the enum name</li>
 * <li>PRODUCTS: a set of products associated with this resource</li>
 * <li>FORMAT: describe the resource format</li>
 * <li>DIRECTORY: The directory form APP_, INSTALLER_ or AUTH_</li>
 * <li>FILENAME: file name, or file name prefix</li>
 * <li>WIDTH: Image width</li>
 * <li>HEIGHT: Image height</li>
 * </ul>
 */
public enum BrandResource
{
	//CBS
	CBS_CUSTOM_PARTNER_PROP        (new BrandFolder[]{BrandFolder.CUSTOM_CBS},             "",                                      "cbs-custom-partner.properties", -1,       -1),
	/**
	 * The directory comes from a BrandFolder path, so moving that path in BrandFolder moves this
	 * file as well. The CBS_CUSTOM_PARTNER_PROP entry above uses an empty directory string instead
	 * of an edition path.
	 */
	CBS_SERVER_XML                 (new BrandFolder[]{BrandFolder.CUSTOM_CBS},             BrandFolder.APP_COMMON_CONF.getFolderName(),              "server.xml", -1,       -1     ),
	/**
	 * Entries that leave out the ImageFormat argument go through the five-argument constructor, so
	 * their format becomes ImageFormat.NONE, and the -1 width and height mark that no pixel size
	 * applies.
	 */
	CBS_CUSTOM_JSON                (new BrandFolder[]{BrandFolder.CUSTOM_CBS},             BrandFolder.APP_COMMON_CONF.getFolderName(),              "cbs-custom.json", -1,       -1     ),
	CBS_OPT                        (new BrandFolder[]{BrandFolder.CUSTOM_CBS},             BrandFolder.APP_COMMON_CONF.getFolderName(),              "cbs.opt", -1,       -1     ),
	/**
	 * An image entry passes a format as its second argument and so uses the six-argument
	 * constructor; width comes before height, so this logo is 200 wide and 72 high. This enum
	 * stores the numbers as given and checks nothing.
	 */
	CBS_UI_LOGO                    (new BrandFolder[]{BrandFolder.CUSTOM_CBS},   ImageFormat.PNG,      BrandFolder.APP_COMMON_WEBAPPS_CBS_IMAGES.getFolderName(),              "ico_40_cbs_logo.png", 200,    72    ),
	/**
	 * The size is not square: 129 is the width and 40 the height, in the same order as the
	 * constructor parameters.
	 */
	CBS_REPORT_LOGO                (new BrandFolder[]{BrandFolder.CUSTOM_CBS},   ImageFormat.GIF,      BrandFolder.APP_COMMON_WEBAPPS_CBS_IMAGES.getFolderName(),              "default.large.gif", 129,    40    ),
	CBS_CBS_LOGO                   (new BrandFolder[]{BrandFolder.CUSTOM_CBS},   ImageFormat.PNG,      BrandFolder.APP_COMMON_WEBAPPS_CBS_IMAGES.getFolderName(),              "ico_24_cbs.png", 24,    24    ),
	CBS_OBM_LOGO                   (new BrandFolder[]{BrandFolder.CUSTOM_CBS},   ImageFormat.PNG,      BrandFolder.APP_COMMON_WEBAPPS_CBS_IMAGES.getFolderName(),              "ico_obm_16.png", 18,    18    ),
	CBS_ACB_LOGO                   (new BrandFolder[]{BrandFolder.CUSTOM_CBS},   ImageFormat.PNG,      BrandFolder.APP_COMMON_WEBAPPS_CBS_IMAGES.getFolderName(),              "ico_acb_16.png", 18,    18     ),
	CBS_CSS                        (new BrandFolder[]{BrandFolder.CUSTOM_CBS},             BrandFolder.APP_COMMON_WEBAPPS_CBS_INCLUDE.getFolderName(),              "cbs.css", -1,       -1     ),
	/**
	 * This template and the HTML templates that follow all resolve to the same report folder, so
	 * within that folder only their file names tell them apart.
	 */
	AD_AUTHENTICATION_FAILURE_HTML (new BrandFolder[]{BrandFolder.CUSTOM_CBS},             BrandFolder.APP_COMMON_WEBAPPS_OBS_JSP_REPORT.getFolderName(),              "ad_authentication_failure.html", -1,       -1     ),
	BACKUP_QUOTA_ALERT_HTML        (new BrandFolder[]{BrandFolder.CUSTOM_CBS},             BrandFolder.APP_COMMON_WEBAPPS_OBS_JSP_REPORT.getFolderName(),              "backup_quota_alert.html", -1,       -1     ),
	BACKUP_QUOTA_REMINDER_HTML     (new BrandFolder[]{BrandFolder.CUSTOM_CBS},             BrandFolder.APP_COMMON_WEBAPPS_OBS_JSP_REPORT.getFolderName(),              "backup_quota_reminder.html", -1,       -1     ),
	BACKUP_REPORT_HTML             (new BrandFolder[]{BrandFolder.CUSTOM_CBS},             BrandFolder.APP_COMMON_WEBAPPS_OBS_JSP_REPORT.getFolderName(),              "backup_report.html", -1,       -1     ),
	CONSOLIDATED_EMAIL_CONTENT_HTML(new BrandFolder[]{BrandFolder.CUSTOM_CBS},             BrandFolder.APP_COMMON_WEBAPPS_OBS_JSP_REPORT.getFolderName(),              "consolidated_email_content.html", -1,       -1     ),
	CONSOLIDATED_REPORT_HTML       (new BrandFolder[]{BrandFolder.CUSTOM_CBS},             BrandFolder.APP_COMMON_WEBAPPS_OBS_JSP_REPORT.getFolderName(),              "consolidated_report.html", -1,       -1     ),
	/**
	 * The constant name and the file name differ here. getLowerCaseName builds keys from the
	 * constant name, so the key is consolidated_report_user_html and not user_report.
	 */
	CONSOLIDATED_REPORT_USER_HTML  (new BrandFolder[]{BrandFolder.CUSTOM_CBS},             BrandFolder.APP_COMMON_WEBAPPS_OBS_JSP_REPORT.getFolderName(),              "user_report.html", -1,       -1     ),
	FORGOT_PASSWORD_EMAIL_HTML     (new BrandFolder[]{BrandFolder.CUSTOM_CBS},             BrandFolder.APP_COMMON_WEBAPPS_OBS_JSP_REPORT.getFolderName(),              "forgot_password_email.html", -1,       -1     ),
	INACTIVE_BACKUP_SET_REMINDER_HTML(new BrandFolder[]{BrandFolder.CUSTOM_CBS},           BrandFolder.APP_COMMON_WEBAPPS_OBS_JSP_REPORT.getFolderName(),              "inactive_backup_set_reminder.html", -1,       -1     ),
	LOW_DESTINATION_SPACE_REMINDER_HTML(new BrandFolder[]{BrandFolder.CUSTOM_CBS},         BrandFolder.APP_COMMON_WEBAPPS_OBS_JSP_REPORT.getFolderName(),              "low_destination_space_reminder.html", -1,       -1     ),
	LOW_DISK_SPACE_ALERT_HTML      (new BrandFolder[]{BrandFolder.CUSTOM_CBS},             BrandFolder.APP_COMMON_WEBAPPS_OBS_JSP_REPORT.getFolderName(),              "low_disk_space_alert.html", -1,       -1     ),
	MISSED_SCHEDULE_BACKUP_REMINDER_HTML(new BrandFolder[]{BrandFolder.CUSTOM_CBS},        BrandFolder.APP_COMMON_WEBAPPS_OBS_JSP_REPORT.getFolderName(),              "missed_schedule_backup_reminder.html", -1,       -1     ),
	RESTORE_REPORT_HTML            (new BrandFolder[]{BrandFolder.CUSTOM_CBS},             BrandFolder.APP_COMMON_WEBAPPS_OBS_JSP_REPORT.getFolderName(),              "restore_report.html", -1,       -1     ),
	TRIAL_USER_ALERT_HTML          (new BrandFolder[]{BrandFolder.CUSTOM_CBS},             BrandFolder.APP_COMMON_WEBAPPS_OBS_JSP_REPORT.getFolderName(),              "trial_user_alert.html", -1,       -1     ),
	TRIAL_USER_REMINDER_HTML       (new BrandFolder[]{BrandFolder.CUSTOM_CBS},             BrandFolder.APP_COMMON_WEBAPPS_OBS_JSP_REPORT.getFolderName(),              "trial_user_reminder.html", -1,       -1     ),
	USER_SETTINGS_CHANGED_ALERT_HTML(new BrandFolder[]{BrandFolder.CUSTOM_CBS},            BrandFolder.APP_COMMON_WEBAPPS_OBS_JSP_REPORT.getFolderName(),              "user_settings_changed_alert.html", -1,       -1     ),
	WELCOME_HTML                   (new BrandFolder[]{BrandFolder.CUSTOM_CBS},             BrandFolder.APP_COMMON_WEBAPPS_OBS_JSP_REPORT.getFolderName(),              "welcome.html", -1,       -1     ),
	PHONE_RECOVERY_EMAIL_HTML      (new BrandFolder[]{BrandFolder.CUSTOM_CBS},             BrandFolder.APP_COMMON_WEBAPPS_OBS_JSP_REPORT.getFolderName(),              "phone_recovery_email.html", -1,       -1     ),
	/**
	 * OBC_DESKTOP further down uses the same INSTALLER_NIX_DESKTOP folder with the file name
	 * obc.desktop, so these two entries do not name the same file.
	 */
	CBS_DESKTOP                    (new BrandFolder[]{BrandFolder.CUSTOM_CBS},             BrandFolder.INSTALLER_NIX_DESKTOP.getFolderName(),              "cbs.desktop", -1,       -1     ),
	/**
	 * The BMP splash is stored as 340 by 240, the same size the OBC-only splash bitmaps use
	 * further down.
	 */
	CBS_SPLASH_BMP                 (new BrandFolder[]{BrandFolder.CUSTOM_CBS},       ImageFormat.BMP,  BrandFolder.INSTALLER_WIN_ICONS.getFolderName(),              "splash.bmp", 340,    240    ),
	/**
	 * Each Windows ICO entry in this group records 256 by 256 as its single stored size.
	 */
	RESTART_ICO                    (new BrandFolder[]{BrandFolder.CUSTOM_CBS},       ImageFormat.ICO,  BrandFolder.INSTALLER_WIN_ICONS.getFolderName(),              "restart.ico", 256,    256    ),
	START_ICO                      (new BrandFolder[]{BrandFolder.CUSTOM_CBS},       ImageFormat.ICO,  BrandFolder.INSTALLER_WIN_ICONS.getFolderName(),              "start.ico", 256,    256    ),
	STOP_ICO                       (new BrandFolder[]{BrandFolder.CUSTOM_CBS},       ImageFormat.ICO,  BrandFolder.INSTALLER_WIN_ICONS.getFolderName(),              "stop.ico", 256,    256    ),
	WEB_ADMIN_ICO                  (new BrandFolder[]{BrandFolder.CUSTOM_CBS},       ImageFormat.ICO,  BrandFolder.INSTALLER_WIN_ICONS.getFolderName(),              "webAdmin.ico", 256,    256   ),
	/**
	 * This entry sits under the CBS heading, but its product array holds only CUSTOM_OBC, so
	 * getProducts reports it for that product alone. Unlike most sizeless entries it stores 0
	 * rather than -1 for width and height, and its format is ImageFormat.XLS.
	 */
	AUTH_EXCEL                     (new BrandFolder[]{BrandFolder.CUSTOM_OBC},       ImageFormat.XLS,  BrandFolder.AUTH_FILES.getFolderName(),              "redeemCode.xls", 0,    0   ),

	//CBS
	CBS_MOBILE_APP_ICON_PNG        (new BrandFolder[]{BrandFolder.CUSTOM_CBS},       ImageFormat.PNG, BrandFolder.APP_COMMON_WEBAPPS_CBS_IMAGES.getFolderName(),              "mobile-app-icon.png", 120,    120     ),

	// UBS
	UBS_CUSTOM_PARTNER_PROP        (new BrandFolder[]{BrandFolder.CUSTOM_UBS},             "",                                      "ubs-custom-partner.properties", -1,       -1),
	/**
	 * The file name starts with a dot and is stored as written; nothing here adds or strips
	 * characters.
	 */
	DIALOGRC        (new BrandFolder[]{BrandFolder.CUSTOM_UBS},             BrandFolder.APP_UBS_CONSOLE.getFolderName(),                                      ".dialogrc", -1,       -1),
	/**
	 * DEPLOY_CONFIG_XML and FACTORY_CONFIG_XML both use the file name config.xml. Only the
	 * directory keeps their files apart, while fromKey keeps them apart by constant name.
	 */
	DEPLOY_CONFIG_XML(new BrandFolder[]{BrandFolder.CUSTOM_UBS},   BrandFolder.APP_UBS_DEPLOY.getFolderName(),                                            "config.xml", -1,       -1),
	FACTORY_CONFIG_XML(new BrandFolder[]{BrandFolder.CUSTOM_UBS},  BrandFolder.APP_UBS_FACTORY.getFolderName(),                                            "config.xml", -1,       -1),

	/**
	 * The four CSS entries share one folder and differ only in file name.
	 */
	DATECHOOSER_CSS(new BrandFolder[]{BrandFolder.CUSTOM_UBS},      BrandFolder.APP_UBS_WEBADMIN_WWW_CSS.getFolderName(),                                            "datechooser.css", -1,       -1),
	GUI_CSS        (new BrandFolder[]{BrandFolder.CUSTOM_UBS},      BrandFolder.APP_UBS_WEBADMIN_WWW_CSS.getFolderName(),                                            "gui.css", -1,       -1),
	NAVBAR_CSS     (new BrandFolder[]{BrandFolder.CUSTOM_UBS},      BrandFolder.APP_UBS_WEBADMIN_WWW_CSS.getFolderName(),                                            "navbar.css", -1,       -1),
	TABS_CSS       (new BrandFolder[]{BrandFolder.CUSTOM_UBS},      BrandFolder.APP_UBS_WEBADMIN_WWW_CSS.getFolderName(),                                            "tabs.css", -1,       -1),

	/**
	 * The favicon records 16 by 16 as its single size, well below the 256 by 256 used by the
	 * installer ICO entries.
	 */
	FAVICON_ICO    (new BrandFolder[]{BrandFolder.CUSTOM_UBS}, ImageFormat.ICO, BrandFolder.APP_UBS_WEBADMIN_WWW_IMAGES.getFolderName(),                                            "favicon.ico", 16,       16),
	FOOTER_PNG     (new BrandFolder[]{BrandFolder.CUSTOM_UBS}, ImageFormat.PNG, BrandFolder.APP_UBS_WEBADMIN_WWW_IMAGES.getFolderName(),                                            "footer.png", 127,       42),
	/**
	 * The header background is a wide strip of 2400 by 143, and it shares its 143-pixel height
	 * with the header logo on the next line.
	 */
	HEADER_BG_PNG  (new BrandFolder[]{BrandFolder.CUSTOM_UBS}, ImageFormat.PNG, BrandFolder.APP_UBS_WEBADMIN_WWW_IMAGES.getFolderName(),                                            "header_bg.png", 2400,       143),
	HEADER_LOGO_PNG(new BrandFolder[]{BrandFolder.CUSTOM_UBS}, ImageFormat.PNG, BrandFolder.APP_UBS_WEBADMIN_WWW_IMAGES.getFolderName(),                                            "header_logo.png", 524,       143),
	/**
	 * The common LOGIN_BG_PNG also uses login_bg.png, in a different folder and at 1016 by 734.
	 * The UBS_ prefix keeps the constant names, and so the keys, distinct.
	 */
	UBS_LOGIN_BG_PNG   (new BrandFolder[]{BrandFolder.CUSTOM_UBS}, ImageFormat.PNG, BrandFolder.APP_UBS_WEBADMIN_WWW_IMAGES.getFolderName(),                                            "login_bg.png", 471,       340),
	UBS_LOGIN_LOGO_PNG (new BrandFolder[]{BrandFolder.CUSTOM_UBS}, ImageFormat.PNG, BrandFolder.APP_UBS_WEBADMIN_WWW_IMAGES.getFolderName(),                                            "login_logo.png", 353,       140),

	UBS_PO(new BrandFolder[]{BrandFolder.CUSTOM_UBS},             BrandFolder.INSTALLER_LOCALE.getFolderName(),                                            "ubs.po", -1,       -1),
	/**
	 * getLowerCaseName turns this constant into splash_320x200_bmp, with the X lowered as well.
	 */
	SPLASH_320X200_BMP       (new BrandFolder[]{BrandFolder.CUSTOM_UBS}, ImageFormat.BMP, BrandFolder.INSTALLER_SPLASH.getFolderName(),            "splash_320x200.bmp", 320,       200),
	SPLASH_1024X768_BMP       (new BrandFolder[]{BrandFolder.CUSTOM_UBS}, ImageFormat.BMP, BrandFolder.INSTALLER_SPLASH.getFolderName(),            "splash_1024x768.bmp", 1024,       768),

	// common
	CUSTOM_XML                (new BrandFolder[]{BrandFolder.CUSTOM_OBM, BrandFolder.CUSTOM_ACB},              BrandFolder.APP_COMMON.getFolderName(),                                                "custom.xml", -1,       -1),
	/**
	 * A product array with two folders means the same entry is reported for both CUSTOM_OBM and
	 * CUSTOM_ACB.
	 */
	LOOK_AND_FEEL_XML         (new BrandFolder[]{BrandFolder.CUSTOM_OBM, BrandFolder.CUSTOM_ACB},              BrandFolder.APP_COMMON.getFolderName(),                                                "lookandfeel.xml", -1,       -1),

	/**
	 * The file name ends in an underscore, the prefix form the type comment describes. This enum
	 * stores and returns the name unchanged and appends nothing to it.
	 */
	AUA_RES                   (new BrandFolder[]{BrandFolder.CUSTOM_OBM, BrandFolder.CUSTOM_ACB},              BrandFolder.APP_COMMON_AUA_LIB.getFolderName(),                                   "AuaRes_", -1,       -1),
	CB_CORE_RES               (new BrandFolder[]{BrandFolder.CUSTOM_OBM, BrandFolder.CUSTOM_ACB},              BrandFolder.APP_COMMON_BIN.getFolderName(),                                   "cbCoreRes_", -1,       -1),
	CB_UI_RES                 (new BrandFolder[]{BrandFolder.CUSTOM_OBM, BrandFolder.CUSTOM_ACB},              BrandFolder.APP_COMMON_BIN.getFolderName(),                                 "cbUIRes_", -1,       -1),
	/**
	 * The about logo is 144 by 33 and the main logo is 148 by 33, so both are 33 pixels high but
	 * differ in width.
	 */
	ABOUT_LOGO_PNG            (new BrandFolder[]{BrandFolder.CUSTOM_OBM, BrandFolder.CUSTOM_ACB},       ImageFormat.PNG,   BrandFolder.APP_COMMON_BIN.getFolderName(),                                   "about_logo.png", 144,    33),
	LOGIN_BG_PNG              (new BrandFolder[]{BrandFolder.CUSTOM_OBM, BrandFolder.CUSTOM_ACB},       ImageFormat.PNG,   BrandFolder.APP_COMMON_BIN.getFolderName(),                                   "login_bg.png", 1016,    734),
	LOGIN_LOGO_PNG            (new BrandFolder[]{BrandFolder.CUSTOM_OBM, BrandFolder.CUSTOM_ACB},       ImageFormat.PNG,   BrandFolder.APP_COMMON_BIN.getFolderName(),                                   "login_logo.png", 200,    60),
	LOGO_PNG                  (new BrandFolder[]{BrandFolder.CUSTOM_OBM, BrandFolder.CUSTOM_ACB},       ImageFormat.PNG,   BrandFolder.APP_COMMON_BIN.getFolderName(),                                   "logo.png", 32,    32),
	MAIN_LOGO_PNG             (new BrandFolder[]{BrandFolder.CUSTOM_OBM, BrandFolder.CUSTOM_ACB},       ImageFormat.PNG,   BrandFolder.APP_COMMON_BIN.getFolderName(),                                   "main_logo.png", 148,    33),
	SPLASH_PNG                (new BrandFolder[]{BrandFolder.CUSTOM_OBM, BrandFolder.CUSTOM_ACB},       ImageFormat.PNG,   BrandFolder.APP_COMMON_BIN.getFolderName(),                                   "splash.png", 420,    240),
	/**
	 * The three destination icons at 24, 32 and 48 pixels are separate constants, one per square
	 * size, and all sit in the same images folder.
	 */
	DSTN_CBS_24_PNG           (new BrandFolder[]{BrandFolder.CUSTOM_OBM, BrandFolder.CUSTOM_ACB},       ImageFormat.PNG,   BrandFolder.APP_COMMON_BIN_IMAGES.getFolderName(),                            "dstn_CBS_24.png", 24,    24),
	DSTN_CBS_32_PNG           (new BrandFolder[]{BrandFolder.CUSTOM_OBM, BrandFolder.CUSTOM_ACB},       ImageFormat.PNG,   BrandFolder.APP_COMMON_BIN_IMAGES.getFolderName(),                            "dstn_CBS_32.png", 32,    32),
	DSTN_CBS_48_PNG           (new BrandFolder[]{BrandFolder.CUSTOM_OBM, BrandFolder.CUSTOM_ACB},       ImageFormat.PNG,   BrandFolder.APP_COMMON_BIN_IMAGES.getFolderName(),                            "dstn_CBS_48.png", 48,    48),
	FS16_ROOT_CBS_PNG         (new BrandFolder[]{BrandFolder.CUSTOM_OBM, BrandFolder.CUSTOM_ACB},       ImageFormat.PNG,   BrandFolder.APP_COMMON_BIN_IMAGES_SYSTEM.getFolderName(),                     "fs16_root_CBS.png", 16,    16),

	// mac
	MAC_ACB_LOGO_PNG          (new BrandFolder[]{BrandFolder.CUSTOM_ACB},                   ImageFormat.PNG,   BrandFolder.APP_MAC_BIN.getFolderName(),                                      "logo.png", 128,     128),
	/**
	 * This entry has the same directory and file name as MAC_ACB_LOGO_PNG. Only the product array,
	 * CUSTOM_OBM here and CUSTOM_ACB there, separates the two.
	 */
	MAC_OBM_LOGO_PNG          (new BrandFolder[]{BrandFolder.CUSTOM_OBM},                   ImageFormat.PNG,   BrandFolder.APP_MAC_BIN.getFolderName(),                                      "logo.png", 128,     128),

	// nix
	DESKTOP_PNG               (new BrandFolder[]{BrandFolder.CUSTOM_OBM, BrandFolder.CUSTOM_ACB},       ImageFormat.PNG,   BrandFolder.APP_NIX_BIN.getFolderName(),                                      "desktop.png", 128,  128),

	// synology package
	LOGO_16_PNG                      (new BrandFolder[]{BrandFolder.CUSTOM_OBM},                   ImageFormat.PNG,   BrandFolder.APP_SYNOLOGY_PACKAGE_IMAGES.getFolderName(),             "logo_16.png", 16,    16),
	LOGO_32_PNG                      (new BrandFolder[]{BrandFolder.CUSTOM_OBM},                   ImageFormat.PNG,   BrandFolder.APP_SYNOLOGY_PACKAGE_IMAGES.getFolderName(),             "logo_32.png", 32,    32),
	APPLICATION_CFG                   (new BrandFolder[]{BrandFolder.CUSTOM_OBM},             BrandFolder.APP_SYNOLOGY_PACKAGE_OBM_WUI.getFolderName(),                        "application.cfg", -1,    -1),
	/**
	 * The file name has no extension, and nothing in this enum needs one.
	 */
	CONFIG                            (new BrandFolder[]{BrandFolder.CUSTOM_OBM},             BrandFolder.APP_SYNOLOGY_PACKAGE_OBM_WUI.getFolderName(),                        "config", -1,    -1),
	LOGO_72_PNG                      (new BrandFolder[]{BrandFolder.CUSTOM_OBM},                   ImageFormat.PNG,   BrandFolder.APP_SYNOLOGY_PACKAGE_OBM_WUI.getFolderName(),             "logo_72.png", 72,    72),

	// qnap package
	QNAP_APPLICATION_CFG              (new BrandFolder[]{BrandFolder.CUSTOM_OBM},             BrandFolder.APP_QNAP_SHARED_OBM_WUI.getFolderName(),                        "application.cfg", -1,    -1),
	/**
	 * The QNAP entries repeat the Synology file names application.cfg, config and logo_72.png in
	 * another folder. The QNAP_ prefix keeps the keys unique.
	 */
	QNAP_CONFIG                       (new BrandFolder[]{BrandFolder.CUSTOM_OBM},             BrandFolder.APP_QNAP_SHARED_OBM_WUI.getFolderName(),                        "config", -1,    -1),
	QNAP_LOGO_72_PNG                 (new BrandFolder[]{BrandFolder.CUSTOM_OBM},                   ImageFormat.PNG,   BrandFolder.APP_QNAP_SHARED_OBM_WUI.getFolderName(),             "logo_72.png", 72,    72),

	//win
	ICON_1_ICO                (new BrandFolder[]{BrandFolder.CUSTOM_OBM, BrandFolder.CUSTOM_ACB},              ImageFormat.ICO,   BrandFolder.APP_WIN_BIN.getFolderName(),                                      "icon1.ico", 16,    16),
	ICON_2_ICO                (new BrandFolder[]{BrandFolder.CUSTOM_OBM, BrandFolder.CUSTOM_ACB},              ImageFormat.ICO,   BrandFolder.APP_WIN_BIN.getFolderName(),                                      "icon2.ico", 16,    16),
	ICON_3_ICO                (new BrandFolder[]{BrandFolder.CUSTOM_OBM, BrandFolder.CUSTOM_ACB},              ImageFormat.ICO,   BrandFolder.APP_WIN_BIN.getFolderName(),                                      "icon3.ico", 16,    16),
	ICON_4_ICO                (new BrandFolder[]{BrandFolder.CUSTOM_OBM, BrandFolder.CUSTOM_ACB},              ImageFormat.ICO,   BrandFolder.APP_WIN_BIN.getFolderName(),                                      "icon4.ico", 16,    16),
	/**
	 * The toast icon is 64 by 64, while icon1 to icon4 in the same folder are 16 by 16.
	 */
	TOAST_ICO                 (new BrandFolder[]{BrandFolder.CUSTOM_OBM, BrandFolder.CUSTOM_ACB},      	      ImageFormat.ICO,   BrandFolder.APP_WIN_BIN.getFolderName(),                                      "toast.ico", 64,    64),
	/**
	 * Like the other names ending in an underscore, this one is a prefix and is returned as
	 * stored.
	 */
	CB_SYS_TRAY_RES           (new BrandFolder[]{BrandFolder.CUSTOM_OBM, BrandFolder.CUSTOM_ACB},              BrandFolder.APP_WIN_BIN.getFolderName(),                                            "cbSysTray_", -1,    -1),

	// Common
	TERMS_OF_USE                      (new BrandFolder[]{BrandFolder.CUSTOM_CBS, BrandFolder.CUSTOM_OBM, BrandFolder.CUSTOM_ACB, BrandFolder.CUSTOM_OBC},             BrandFolder.INSTALLER_COMMON_TERMS_OF_USE.getFolderName(),              "termsofuse_", -1,    -1),

	// mac
	DEVELOPER_ID_INSTALLER_CERT_P12_TXT           (new BrandFolder[]{BrandFolder.CUSTOM_OBM, BrandFolder.CUSTOM_ACB},             BrandFolder.INSTALLER_MAC_CERT.getFolderName(),           "Developer_ID_Installer_Cert.p12.txt", -1,    -1),
	/**
	 * MAC_INSTALLER_CERT_DEVELOPER_APPLICATION_CERT_P12_TXT below uses this same file name in the
	 * INSTALLER_MAC_INSTALLER_CERT folder, so the directory tells the two apart.
	 */
	DEVELOPMENT_APPLICATION_CERT_P12_TXT          (new BrandFolder[]{BrandFolder.CUSTOM_OBM, BrandFolder.CUSTOM_ACB},             BrandFolder.INSTALLER_MAC_CERT.getFolderName(),           "Development_Application_Cert.p12.txt", -1,    -1),
	/**
	 * ICNS entries set a format but keep -1 sizes, so a format other than NONE does not always
	 * come with known dimensions.
	 */
	ACB_LOGO_ICNS                            (new BrandFolder[]{BrandFolder.CUSTOM_ACB},                       ImageFormat.ICNS,  BrandFolder.INSTALLER_MAC_ICNS.getFolderName(),                 "ACBLogo.icns", -1,    -1),
	DESKTOP_ICNS                             (new BrandFolder[]{BrandFolder.CUSTOM_OBM, BrandFolder.CUSTOM_ACB},           ImageFormat.ICNS,  BrandFolder.INSTALLER_MAC_ICNS.getFolderName(),                 "desktop.icns", -1,    -1),
	GENERIC_JAVA_APP_ICNS                    (new BrandFolder[]{BrandFolder.CUSTOM_OBM, BrandFolder.CUSTOM_ACB},           ImageFormat.ICNS,  BrandFolder.INSTALLER_MAC_ICNS.getFolderName(),                 "GenericJavaApp.icns", -1,    -1),
	INSTALLER_ICNS                           (new BrandFolder[]{BrandFolder.CUSTOM_OBM, BrandFolder.CUSTOM_ACB},           ImageFormat.ICNS,  BrandFolder.INSTALLER_MAC_ICNS.getFolderName(),                 "installer.icns", -1,    -1),
	LOGO_ICNS                                (new BrandFolder[]{BrandFolder.CUSTOM_OBM, BrandFolder.CUSTOM_ACB},           ImageFormat.ICNS,  BrandFolder.INSTALLER_MAC_ICNS.getFolderName(),                 "Logo.icns", -1,    -1),
	/**
	 * Only CUSTOM_OBM is listed, while ACB_LOGO_ICNS above covers only CUSTOM_ACB in the same
	 * folder.
	 */
	OBM_LOGO_ICNS                            (new BrandFolder[]{BrandFolder.CUSTOM_OBM},                       ImageFormat.ICNS,  BrandFolder.INSTALLER_MAC_ICNS.getFolderName(),                 "OBMLogo.icns", -1,    -1),
	UNINSTALL_ICNS                           (new BrandFolder[]{BrandFolder.CUSTOM_OBM, BrandFolder.CUSTOM_ACB},           ImageFormat.ICNS,  BrandFolder.INSTALLER_MAC_ICNS.getFolderName(),                 "uninstall.icns", -1,    -1),
	/**
	 * The JPG background is 622 wide and 420 high.
	 */
	BACKGROUND_JPG                           (new BrandFolder[]{BrandFolder.CUSTOM_OBM, BrandFolder.CUSTOM_ACB},           ImageFormat.JPG,   BrandFolder.INSTALLER_MAC_INSTALLER.getFolderName(),               "background.jpg", 622,    420),
	MAC_INSTALLER_CERT_DEVELOPER_APPLICATION_CERT_P12_TXT (new BrandFolder[]{BrandFolder.CUSTOM_OBM, BrandFolder.CUSTOM_ACB},           BrandFolder.INSTALLER_MAC_INSTALLER_CERT.getFolderName(), "Development_Application_Cert.p12.txt", -1,    -1),
	/**
	 * The constant is INFO_PLIST, but the stored file name is InfoPlist.strings, and the key
	 * follows the constant: info_plist.
	 */
	INFO_PLIST                                            (new BrandFolder[]{BrandFolder.CUSTOM_OBM, BrandFolder.CUSTOM_ACB},           BrandFolder.INSTALLER_MAC_LANGUAGES.getFolderName(),                     "InfoPlist.strings", -1,    -1),
	/**
	 * Despite the OBC in its name, this entry lists CUSTOM_OBM and CUSTOM_ACB and not CUSTOM_OBC.
	 */
	OBC_DESKTOP                      (new BrandFolder[]{BrandFolder.CUSTOM_OBM, BrandFolder.CUSTOM_ACB},             BrandFolder.INSTALLER_NIX_DESKTOP.getFolderName(),              "obc.desktop", -1,    -1), // linux

	// synology
	INFO               (new BrandFolder[]{BrandFolder.CUSTOM_OBM},             BrandFolder.INSTALLER_SYNOLOGY.getFolderName(),                                            "INFO", -1,    -1),
	/**
	 * getLowerCaseName lowers only constant names, never file names, so upper-case names such as
	 * LICENSE and PACKAGE_ICON.PNG keep their case.
	 */
	LICENSE            (new BrandFolder[]{BrandFolder.CUSTOM_OBM},             BrandFolder.INSTALLER_SYNOLOGY.getFolderName(),                                            "LICENSE", -1,    -1),
	PACKAGE_ICON_PNG   (new BrandFolder[]{BrandFolder.CUSTOM_OBM},       ImageFormat.PNG,   BrandFolder.INSTALLER_SYNOLOGY.getFolderName(),                                            "PACKAGE_ICON.PNG", 72,    72),
	/**
	 * The Synology package icons come in three square sizes, 72, 120 and 256, each with its own
	 * constant and file name.
	 */
	PACKAGE_ICON_120_PNG   (new BrandFolder[]{BrandFolder.CUSTOM_OBM},       ImageFormat.PNG,   BrandFolder.INSTALLER_SYNOLOGY.getFolderName(),                                            "PACKAGE_ICON_120.PNG", 120,    120),
	PACKAGE_ICON_256_PNG   (new BrandFolder[]{BrandFolder.CUSTOM_OBM},       ImageFormat.PNG,   BrandFolder.INSTALLER_SYNOLOGY.getFolderName(),                                            "PACKAGE_ICON_256.PNG", 256,    256),
	/**
	 * The install and upgrade wizard names are prefixes that end in an underscore.
	 */
	INSTALL_UIFILE     (new BrandFolder[]{BrandFolder.CUSTOM_OBM},             BrandFolder.INSTALLER_SYNOLOGY_WIZARD_UIFILES.getFolderName(),                                 "install_uifile_", -1,    -1),
	UPGRADE_UIFILE     (new BrandFolder[]{BrandFolder.CUSTOM_OBM},             BrandFolder.INSTALLER_SYNOLOGY_WIZARD_UIFILES.getFolderName(),                                 "upgrade_uifile_", -1,    -1),

	// Qnap
	QNAP_PACKAGE_ICON_64_GIF      (new BrandFolder[]{BrandFolder.CUSTOM_OBM},             ImageFormat.GIF,   BrandFolder.INSTALLER_QNAP_ICONS.getFolderName(),                                      "PACKAGE_ICON_64.gif", 64,    64),
	/**
	 * The gray icon has the same 64 by 64 size as the plain 64 icon and differs only in file name.
	 */
	QNAP_PACKAGE_ICON_64_GRAY_GIF (new BrandFolder[]{BrandFolder.CUSTOM_OBM},             ImageFormat.GIF,   BrandFolder.INSTALLER_QNAP_ICONS.getFolderName(),                                      "PACKAGE_ICON_64_GRAY.gif", 64,    64),
	QNAP_PACKAGE_ICON_80_GIF      (new BrandFolder[]{BrandFolder.CUSTOM_OBM},             ImageFormat.GIF,   BrandFolder.INSTALLER_QNAP_ICONS.getFolderName(),                                      "PACKAGE_ICON_80.gif", 80,    80),
	/**
	 * The three QNAP key and certificate entries have file names without extensions and carry no
	 * format.
	 */
	QNAP_PACKAGE_CERT             (new BrandFolder[]{BrandFolder.CUSTOM_OBM},             BrandFolder.INSTALLER_QNAP_CERT.getFolderName(),             									"certificate", -1,    -1),
	QNAP_PACKAGE_KEY              (new BrandFolder[]{BrandFolder.CUSTOM_OBM},             BrandFolder.INSTALLER_QNAP_CERT.getFolderName(),             									"private_key", -1,    -1),
	QNAP_PACKAGE_CA_CERT          (new BrandFolder[]{BrandFolder.CUSTOM_OBM},             BrandFolder.INSTALLER_QNAP_CERT.getFolderName(),             									"ca_certs", -1,    -1),

	/**
	 * The stored file is a .tar.gz archive, and since no format is passed, the entry gets
	 * ImageFormat.NONE.
	 */
	CUSTOM_PROPERTIES_ZIP             (new BrandFolder[]{BrandFolder.CUSTOM_OBM},             BrandFolder.INSTALLER_QNAP.getFolderName(),                                 "properties-common.tar.gz", -1,    -1),

	// Win
	ICONS_README_TXT             (new BrandFolder[]{BrandFolder.CUSTOM_OBM, BrandFolder.CUSTOM_ACB},             BrandFolder.INSTALLER_WIN.getFolderName(),             "icons-readme.txt", -1,    -1),
	/**
	 * The constant READ_TXT maps to readme.txt, so the key is read_txt.
	 */
	READ_TXT                     (new BrandFolder[]{BrandFolder.CUSTOM_OBM, BrandFolder.CUSTOM_ACB},             BrandFolder.INSTALLER_WIN.getFolderName(),             "readme.txt", -1,    -1),

	// Win common
	MYCERT_PFX                        (new BrandFolder[]{BrandFolder.CUSTOM_CBS, BrandFolder.CUSTOM_OBM, BrandFolder.CUSTOM_ACB, BrandFolder.CUSTOM_OBC},             BrandFolder.INSTALLER_WIN_CERT.getFolderName(),             "mycert.pfx", -1,    -1),
	/**
	 * Four products are listed, so this certificate file is reported for CBS, OBM, ACB and OBC
	 * alike.
	 */
	MYCREDENTIALS_SPC                     (new BrandFolder[]{BrandFolder.CUSTOM_CBS, BrandFolder.CUSTOM_OBM, BrandFolder.CUSTOM_ACB, BrandFolder.CUSTOM_OBC},             BrandFolder.INSTALLER_WIN_CERT.getFolderName(),             "mycredentials.spc", -1,    -1),
	MYPRIVATEKEY_PVK                      (new BrandFolder[]{BrandFolder.CUSTOM_CBS, BrandFolder.CUSTOM_OBM, BrandFolder.CUSTOM_ACB, BrandFolder.CUSTOM_OBC},             BrandFolder.INSTALLER_WIN_CERT.getFolderName(),             "myprivatekey.pvk", -1,    -1),
	/**
	 * The about background is taller than wide: 164 wide and 337 high.
	 */
	ABOUT_BG_BMP        (new BrandFolder[]{BrandFolder.CUSTOM_CBS, BrandFolder.CUSTOM_OBM, BrandFolder.CUSTOM_ACB},                   ImageFormat.BMP,   BrandFolder.INSTALLER_WIN_ICONS.getFolderName(),             "aboutBG.bmp", 164,    337),
	DESKTOP_ICO           (new BrandFolder[]{BrandFolder.CUSTOM_CBS, BrandFolder.CUSTOM_OBM, BrandFolder.CUSTOM_ACB},             ImageFormat.ICO,   BrandFolder.INSTALLER_WIN_ICONS.getFolderName(),             "desktop.ico", 256,  256),
	/**
	 * INSTALLER_ICO adds CUSTOM_OBC to its products, while DESKTOP_ICO, SMALL_BMP and
	 * UNINSTALL_ICO around it list only three.
	 */
	INSTALLER_ICO          (new BrandFolder[]{BrandFolder.CUSTOM_CBS, BrandFolder.CUSTOM_OBM, BrandFolder.CUSTOM_ACB, BrandFolder.CUSTOM_OBC},             ImageFormat.ICO,   BrandFolder.INSTALLER_WIN_ICONS.getFolderName(),             "installer.ico", 256,  256),
	/**
	 * The small bitmap is not square: 55 wide and 58 high.
	 */
	SMALL_BMP               (new BrandFolder[]{BrandFolder.CUSTOM_CBS, BrandFolder.CUSTOM_OBM, BrandFolder.CUSTOM_ACB},                  ImageFormat.BMP,   BrandFolder.INSTALLER_WIN_ICONS.getFolderName(),             "small.bmp", 55,    58),
	UNINSTALL_ICO         (new BrandFolder[]{BrandFolder.CUSTOM_CBS, BrandFolder.CUSTOM_OBM, BrandFolder.CUSTOM_ACB},         ImageFormat.ICO,   BrandFolder.INSTALLER_WIN_ICONS.getFolderName(),             "uninstall.ico", 256,  256),

	// OBC only
	ACB_SPLASH_BMP              (new BrandFolder[]{BrandFolder.CUSTOM_OBC},           ImageFormat.BMP,   BrandFolder.INSTALLER_WIN_ICONS.getFolderName(),             "acb-splash.bmp", 340,    240),
	/**
	 * These splash and background bitmaps list only CUSTOM_OBC and share the 340 by 240 size.
	 */
	OBC_BACKGROUND_BMP           (new BrandFolder[]{BrandFolder.CUSTOM_OBC},          ImageFormat.BMP,   BrandFolder.INSTALLER_WIN_ICONS.getFolderName(),             "obc-background.bmp", 340,    240),
	OBC_SPLASH_BMP             (new BrandFolder[]{BrandFolder.CUSTOM_OBC},          ImageFormat.BMP,   BrandFolder.INSTALLER_WIN_ICONS.getFolderName(),             "obc-splash.bmp", 340,    240),
	OBM_SPLASH_BMP              (new BrandFolder[]{BrandFolder.CUSTOM_OBC},           ImageFormat.BMP,   BrandFolder.INSTALLER_WIN_ICONS.getFolderName(),             "obm-splash.bmp", 340,    240),

	// OBM, ACB
	OBC_MOBILE_APP_ICON_PNG        (new BrandFolder[]{BrandFolder.CUSTOM_OBM, BrandFolder.CUSTOM_ACB},                   ImageFormat.PNG,   BrandFolder.APP_COMMON_BIN.getFolderName(),             "mobile-app-icon.png", 120,    120),

	// Win common
	LANGUAGE_ISL                      (new BrandFolder[]{BrandFolder.CUSTOM_CBS, BrandFolder.CUSTOM_OBM, BrandFolder.CUSTOM_ACB, BrandFolder.CUSTOM_OBC},             BrandFolder.INSTALLER_WIN_LANGUAGES.getFolderName(),             "language_", -1,    -1),

	/**
	 * Each partner properties entry has an empty directory string, so getDirectory returns an
	 * empty string for it rather than a folder name.
	 */
	ACB_CUSTOM_PARTNER_PROP          (new BrandFolder[]{BrandFolder.CUSTOM_ACB},      "","acb-custom-partner.properties"      ,-1,       -1),
	OBM_CUSTOM_PARTNER_PROP          (new BrandFolder[]{BrandFolder.CUSTOM_OBM},      "","obm-custom-partner.properties"      ,-1,       -1),
	OBC_CUSTOM_PARTNER_PROP          (new BrandFolder[]{BrandFolder.CUSTOM_OBC},      "","obc-custom-partner.properties"      ,-1,       -1),
	/**
	 * The product array here has zero length, so getProducts returns an empty array for this
	 * entry, not null. The semicolon ends the constant list.
	 */
	OBX_CUSTOM_PARTNER_PROP          (new BrandFolder[0],      "","obx-custom-partner.properties" ,-1,       -1);

	/**
	 * This holds the array reference passed in by the constant's initializer. It is assigned only
	 * in the constructor, and no method here replaces it.
	 */
	private BrandFolder[] products;
	/**
	 * The format is ImageFormat.NONE for every entry built through the five-argument constructor.
	 */
	private ImageFormat format;
	/**
	 * The directory is the folder name resolved when the enum is initialized, or an empty string
	 * for the partner properties entries.
	 */
	private String directory;
	/**
	 * The file name is either a full name or, when it ends in an underscore, a prefix, stored
	 * exactly as declared.
	 */
	private String fileName;
	/**
	 * Width is -1 for most entries without a pixel size, and 0 for AUTH_EXCEL.
	 */
	private int width;
	/**
	 * Height follows the same rule as width: -1 for most sizeless entries and 0 for AUTH_EXCEL.
	 */
	private int height;

	/**
	 * Retrieve all resources
	 * @return all the brand resources
	 */
	public static BrandResource[] listAll()
	{
		// Returns the constants in declaration order as a separate array, so a caller that writes
		// into it changes neither the enum nor the result of later calls.
		return values().clone();
	}

	/**
	 * This constructor serves entries with no format argument, such as every properties, XML, HTML
	 * and CSS entry.
	 */
	BrandResource(BrandFolder[] products, String directory, String fileName, int width, int height)
	{
		// For CBS_CSS, this call becomes the six-argument form with ImageFormat.NONE, the include
		// folder name, cbs.css, -1 and -1.
		this(products, ImageFormat.NONE, directory, fileName, width, height);
	}

	/**
	 * Neither constructor validates its arguments, so an empty product array, an empty directory
	 * or negative sizes are all stored unchanged.
	 */
	BrandResource(BrandFolder[] products, ImageFormat format, String directory, String fileName, int width, int height)
	{
		// The array itself is kept, not a copy, so the field refers to the array built in the
		// constant's initializer.
		this.products = products;
		this.format = format;
		this.directory = directory;
		this.fileName = fileName;
		this.width = width;
		this.height = height;
	}

	/**
	 * This returns the stored array itself, and it may have zero length, as it does for
	 * OBX_CUSTOM_PARTNER_PROP.
	 */
	public BrandFolder[] getProducts()
	{
		return products;
	}

	/**
	 * @return a key for this resource, based on the name
	 */
	public String getLowerCaseName()
	{
		// The key is the constant name lowered, for example CBS_SERVER_XML becomes cbs_server_xml,
		// and fromKey accepts exactly that form back.
		return name().toLowerCase();
	}

	/**
	 * This returns an empty string for the partner properties entries and a BrandFolder folder
	 * name for every other entry.
	 */
	public String getDirectory()
	{
		return directory;
	}

	/**
	 * This may return a prefix ending in an underscore, such as language_, rather than a complete
	 * file name.
	 */
	public String getFileName()
	{
		return fileName;
	}

	/**
	 * Gives the resource enum based on the key
	 * @param key the lower case resource name
	 * @return the matching resource, or null if none matches
	 */
	public static BrandResource fromKey(String key)
	{
		// A null key returns null before any scan. Otherwise every constant's lowered name is
		// compared with case-sensitive equals, so cbs_css finds CBS_CSS while CBS_CSS finds
		// nothing. Constant names are unique, so at most one entry can match, and each call copies
		// the constant array and lowers each name it checks.
		if (key == null)
			return null;
		else
			for (BrandResource res : listAll())
				if (res.getLowerCaseName().equals(key))
					return res;
		// Reached when no lowered constant name equals the key, for example an upper-case key or a
		// file name such as cbs.css passed in place of a key.
		return null;
	}


}
