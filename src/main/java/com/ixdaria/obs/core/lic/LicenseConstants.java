// Written for this build: in-force licence holder; no licence is granted (no licence file ships, none is made, no key is made); names taken from its callers.
package com.ixdaria.obs.core.lic;

/**
 * The names that the licence code uses for its messages, alerts, log tags, request parameters and
 * licence-information attributes. Each is a plain name made from the constant's own name (as a
 * message key is); the message texts are looked up by these keys. Codes, type and edition values,
 * product ids and file names that no file of the tree gives are not written here (except the two
 * system conf file names below, this build's own), and their
 * callers stay out; so are the values of licence-server requests and replies (actions, commands,
 * statuses).
 */
public final class LicenseConstants
{
	private LicenseConstants()
	{
	}

	public static final String ADDRESS_ATTR_NAME = "ADDRESS_ATTR_NAME";
	public static final String ALERT_ERROR_TITLE = "ALERT_ERROR_TITLE";
	public static final String ALERT_SUBJECT = "ALERT_SUBJECT";
	public static final String ATTR_DATA_KEY = "ATTR_DATA_KEY";
	public static final String ATTR_EXTRA = "ATTR_EXTRA";
	public static final String ATTR_LICENSE_KEY = "ATTR_LICENSE_KEY";
	public static final String ATTR_PRODUCT = "ATTR_PRODUCT";
	public static final String ATTR_SETTINGS = "ATTR_SETTINGS";
	public static final String ATTR_TRIAL = "ATTR_TRIAL";
	public static final String ATTR_VERSION = "ATTR_VERSION";
	public static final String BUILD_NUMBER_ATTR = "BUILD_NUMBER_ATTR";
	public static final String CHECK_QUOTA_LICENSE_ERROR = "CHECK_QUOTA_LICENSE_ERROR";
	public static final String CHILD_ELEMENT_NAME = "CHILD_ELEMENT_NAME";
	public static final String CHILD_FIFTH_ATTR_NAME = "CHILD_FIFTH_ATTR_NAME";
	public static final String CHILD_FIRST_ATTR_NAME = "CHILD_FIRST_ATTR_NAME";
	public static final String CHILD_FOURTH_ATTR_NAME = "CHILD_FOURTH_ATTR_NAME";
	public static final String CHILD_SECOND_ATTR_NAME = "CHILD_SECOND_ATTR_NAME";
	public static final String CHILD_SIXTH_ATTR_NAME = "CHILD_SIXTH_ATTR_NAME";
	public static final String CHILD_THIRD_ATTR_NAME = "CHILD_THIRD_ATTR_NAME";
	public static final String COMMAND_PARAM = "COMMAND_PARAM";
	public static final String CUSTOMER_ID_ATTR = "CUSTOMER_ID_ATTR";
	public static final String DAYS_LEFT_KEY = "DAYS_LEFT_KEY";
	public static final String DEACTIVATED_KEY = "DEACTIVATED_KEY";
	public static final String DEACTIVATED_MESSAGE = "DEACTIVATED_MESSAGE";
	public static final String DEACTIVATED_MSG = "DEACTIVATED_MSG";
	public static final String DEACTIVATE_KEY = "DEACTIVATE_KEY";
	public static final String DELTA_BLOCK_LICENSE_ERROR = "DELTA_BLOCK_LICENSE_ERROR";
	public static final String DELTA_BLOCK_NOT_LICENSED = "DELTA_BLOCK_NOT_LICENSED";
	public static final String DELTA_MERGE_LICENSE_ERROR = "DELTA_MERGE_LICENSE_ERROR";
	public static final String DELTA_MERGE_NOT_LICENSED = "DELTA_MERGE_NOT_LICENSED";
	public static final String EMPTY_LICENSE_ERROR_MSG = "EMPTY_LICENSE_ERROR_MSG";
	public static final String ENABLED_KEY = "ENABLED_KEY";
	public static final String EXPIRY_ALERT_SUBJECT = "EXPIRY_ALERT_SUBJECT";
	public static final String EXPIRY_MESSAGE_PREFIX = "EXPIRY_MESSAGE_PREFIX";
	public static final String EXPIRY_MESSAGE_SUFFIX = "EXPIRY_MESSAGE_SUFFIX";
	public static final String EXPIRY_PREFIX = "EXPIRY_PREFIX";
	public static final String EXPIRY_SUFFIX = "EXPIRY_SUFFIX";
	public static final String EXTRA_ATTR_NAME = "EXTRA_ATTR_NAME";
	public static final String FIRST_ERROR_MSG_KEY = "FIRST_ERROR_MSG_KEY";
	public static final String GENERIC_ERROR_MSG = "GENERIC_ERROR_MSG";
	public static final String INVALID_LICENSE_MESSAGE = "INVALID_LICENSE_MESSAGE";
	public static final String INVALID_LICENSE_MSG = "INVALID_LICENSE_MSG";
	public static final String INVALID_RESPONSE_MSG_KEY = "INVALID_RESPONSE_MSG_KEY";
	public static final String KEY_ENABLED = "KEY_ENABLED";
	public static final String KEY_ERROR_FLAG = "KEY_ERROR_FLAG";
	public static final String KEY_PRODUCT_CODE = "KEY_PRODUCT_CODE";
	/** Name of the stored version field in lic.json (this build's own name, as KEY_PRODUCT_CODE/KEY_ENABLED). */
	public static final String KEY_VERSION = "KEY_VERSION";
	public static final String LICENSE_ALERT = "LICENSE_ALERT";
	public static final String LICENSE_CHECK_FAILED_MSG = "LICENSE_CHECK_FAILED_MSG";
	public static final String LICENSE_ELEMENT = "LICENSE_ELEMENT";
	public static final String LICENSE_ERROR_MESSAGE = "LICENSE_ERROR_MESSAGE";
	public static final String LICENSE_ERROR_MSG = "LICENSE_ERROR_MSG";
	public static final String LICENSE_ERROR_PREFIX = "LICENSE_ERROR_PREFIX";
	public static final String LICENSE_ERROR_TITLE = "LICENSE_ERROR_TITLE";
	public static final String LICENSE_ROOT = "LICENSE_ROOT";
	public static final String LICENSE_TAG = "LICENSE_TAG";
	public static final String LICENSE_TYPE = "LICENSE_TYPE";
	public static final String LICENSE_UPDATED_MSG = "LICENSE_UPDATED_MSG";
	public static final String LICENSE_VIOLATION = "LICENSE_VIOLATION";
	public static final String LOG_TAG = "LOG_TAG";
	public static final String LOTUS_DOMINO_LICENSE_ERROR = "LOTUS_DOMINO_LICENSE_ERROR";
	public static final String LOTUS_DOMINO_NOT_LICENSED = "LOTUS_DOMINO_NOT_LICENSED";
	public static final String LOTUS_NOTES_LICENSE_ERROR = "LOTUS_NOTES_LICENSE_ERROR";
	public static final String LOTUS_NOTES_NOT_LICENSED = "LOTUS_NOTES_NOT_LICENSED";
	public static final String MAINTENANCE_PREFIX = "MAINTENANCE_PREFIX";
	public static final String MODULE_QUOTA_MESSAGE_PREFIX = "MODULE_QUOTA_MESSAGE_PREFIX";
	public static final String MSEXCHANGE_LICENSE_ERROR = "MSEXCHANGE_LICENSE_ERROR";
	public static final String MSEXCHANGE_MAILBOX_LICENSE_ERROR = "MSEXCHANGE_MAILBOX_LICENSE_ERROR";
	public static final String MSEXCHANGE_NOT_LICENSED = "MSEXCHANGE_NOT_LICENSED";
	public static final String MSG_ERROR_FLAG = "MSG_ERROR_FLAG";
	public static final String MSG_INVALID_LICENSE_FILE = "MSG_INVALID_LICENSE_FILE";
	public static final String MSSQL_LICENSE_ERROR = "MSSQL_LICENSE_ERROR";
	public static final String MSSQL_NOT_LICENSED = "MSSQL_NOT_LICENSED";
	public static final String MS_VM_LICENSE_ERROR = "MS_VM_LICENSE_ERROR";
	public static final String MS_VM_NOT_LICENSED = "MS_VM_NOT_LICENSED";
	public static final String MYSQL_LICENSE_ERROR = "MYSQL_LICENSE_ERROR";
	public static final String MYSQL_NOT_LICENSED = "MYSQL_NOT_LICENSED";
	public static final String NAME_ATTR = "NAME_ATTR";
	public static final String NAS_CLIENT_LICENSE_ERROR = "NAS_CLIENT_LICENSE_ERROR";
	public static final String NAS_CLIENT_NOT_LICENSED = "NAS_CLIENT_NOT_LICENSED";
	public static final String NO_LICENSE_SLOT_LOG_MSG = "NO_LICENSE_SLOT_LOG_MSG";
	public static final String OBM_QUOTA_EXCEEDED_KEY = "OBM_QUOTA_EXCEEDED_KEY";
	public static final String ONLINE_VERIFY_MSG = "ONLINE_VERIFY_MSG";
	public static final String ORACLE_LICENSE_ERROR = "ORACLE_LICENSE_ERROR";
	public static final String ORACLE_NOT_LICENSED = "ORACLE_NOT_LICENSED";
	public static final String PARAM_ACTION = "PARAM_ACTION";
	public static final String PLATFORM_ATTR = "PLATFORM_ATTR";
	public static final String PRODUCT_ATTR = "PRODUCT_ATTR";
	public static final String PRODUCT_CODE_ATTR = "PRODUCT_CODE_ATTR";
	public static final String PRODUCT_CODE_KEY = "PRODUCT_CODE_KEY";
	public static final String PRODUCT_ELEMENT = "PRODUCT_ELEMENT";
	public static final String PRODUCT_NAME = "PRODUCT_NAME";
	public static final String QUOTA_EXCEEDED_EXPIRED = "QUOTA_EXCEEDED_EXPIRED";
	public static final String RELEASE_TYPE_ATTR = "RELEASE_TYPE_ATTR";
	public static final String RENEWAL_NOTICE = "RENEWAL_NOTICE";
	public static final String REPLICATION_NOT_LICENSED = "REPLICATION_NOT_LICENSED";
	public static final String RESP_INFO_KEY = "RESP_INFO_KEY";
	public static final String ROOT_ELEMENT_NAME = "ROOT_ELEMENT_NAME";
	public static final String ROOT_FIRST_ATTR_NAME = "ROOT_FIRST_ATTR_NAME";
	public static final String ROOT_SECOND_ATTR_NAME = "ROOT_SECOND_ATTR_NAME";
	public static final String SECOND_ERROR_MSG_KEY = "SECOND_ERROR_MSG_KEY";
	public static final String SERVER_STOP_KEY = "SERVER_STOP_KEY";
	public static final String SHADOW_COPY_LICENSE_ERROR = "SHADOW_COPY_LICENSE_ERROR";
	public static final String SHADOW_COPY_NOT_LICENSED = "SHADOW_COPY_NOT_LICENSED";
	public static final String SIGNATURE_ATTR = "SIGNATURE_ATTR";
	/** Conf file names of the system config/settings XML: no file of the tree gives them; this build's own names, in the conf dir's camelCase style (sysUser.xml, lfsConfig.xml). */
	public static final String SYSTEM_CONFIG_FILE_NAME = "systemConfig.xml";
	public static final String SYSTEM_SETTINGS_FILE_NAME = "systemSettings.xml";
	public static final String SUPPORT_EXPIRED_MSG = "SUPPORT_EXPIRED_MSG";
	public static final String TIMESTAMP_ERROR_MESSAGE = "TIMESTAMP_ERROR_MESSAGE";
	public static final String TIMESTAMP_ERROR_TITLE = "TIMESTAMP_ERROR_TITLE";
	public static final String TIME_ATTR = "TIME_ATTR";
	public static final String TOKEN_INVALID_MSG = "TOKEN_INVALID_MSG";
	public static final String TOKEN_REQUIRED_HINT = "TOKEN_REQUIRED_HINT";
	public static final String TOKEN_REQUIRED_MSG = "TOKEN_REQUIRED_MSG";
	public static final String UPDATE_FAILED_MSG = "UPDATE_FAILED_MSG";
	public static final String USER_QUOTA_EXCEEDED_MSG = "USER_QUOTA_EXCEEDED_MSG";
	public static final String USER_QUOTA_INVALID_MSG = "USER_QUOTA_INVALID_MSG";
	public static final String VERSION_ATTR = "VERSION_ATTR";
	public static final String VERSION_KEY = "VERSION_KEY";
	public static final String VMWARE_LICENSE_ERROR = "VMWARE_LICENSE_ERROR";
	public static final String VMWARE_NOT_LICENSED = "VMWARE_NOT_LICENSED";
	public static final String licenseType = "licenseType";
	public static final String productName = "productName";

	// Names the licence request/update (UpdateLicense, DailyLicenseCheckJob, LicenseNode, UploadUsersJob,
	// CloudLicense) and the v7 licence entry (cbs.LicenseInfo / LicenseEntry, whose LicenceErrorCode names
	// are these) use: no file of the tree gives their texts, so each is its own name, as the others here.
	public static final String CATEGORY = "CATEGORY";
	public static final String CMD_DOWNLOAD_FILE = "CMD_DOWNLOAD_FILE";
	public static final String CMD_LICENSE_FILE = "CMD_LICENSE_FILE";
	public static final String CMD_UPDATE_ONLY = "CMD_UPDATE_ONLY";
	public static final String EDITION = "EDITION";
	public static final String ENABLED = "ENABLED";
	public static final String EXTRA_ATTR = "EXTRA_ATTR";
	public static final String FAILED_STATUS = "FAILED_STATUS";
	public static final String FALLBACK_VERSION_ID = "FALLBACK_VERSION_ID";
	public static final String FIRST_ERROR_CODE = "FIRST_ERROR_CODE";
	public static final String HAS_ID_ATTR = "HAS_ID_ATTR";
	public static final String HAS_ID_VALUE = "HAS_ID_VALUE";
	public static final String JSON_PRODUCT_ID = "JSON_PRODUCT_ID";
	public static final String JSON_PRODUCT_VERSION = "JSON_PRODUCT_VERSION";
	public static final String KEY_ATTR = "KEY_ATTR";
	public static final String LICENSE_INFO_TAG = "LICENSE_INFO_TAG";
	public static final String LICENSE_VERSION = "LICENSE_VERSION";
	public static final String MODE = "MODE";
	public static final String PRODUCT_CODE = "PRODUCT_CODE";
	public static final String PRODUCT_ID = "PRODUCT_ID";
	public static final String PRODUCT_NAME_ATTR = "PRODUCT_NAME_ATTR";
	public static final String PRODUCT_VALUE_ATTR = "PRODUCT_VALUE_ATTR";
	public static final String PRODUCT_VERSION = "PRODUCT_VERSION";
	public static final String QUOTA_ERROR_DETAIL = "QUOTA_ERROR_DETAIL";
	public static final String QUOTA_ERROR_MESSAGE = "QUOTA_ERROR_MESSAGE";
	public static final String REQUEST_FILE_EXT = "REQUEST_FILE_EXT";
	public static final String RESP_TYPE_ERROR = "RESP_TYPE_ERROR";
	public static final String SECOND_ERROR_CODE = "SECOND_ERROR_CODE";
	public static final String TRIAL_VALUE = "TRIAL_VALUE";
	public static final String TYPE = "TYPE";
	public static final String TYPE_CLOUD = "TYPE_CLOUD";
	public static final String VERSION_ID = "VERSION_ID";
	// The v7 LicenceErrorCode names UsrModuleCheck and obc7 ProfileService use (their own names, as above).
	public static final String QUOTA_EXCEEDED = "QUOTA_EXCEEDED";
	public static final String SERVER_STOPPED_CODE = "SERVER_STOPPED_CODE";
	public static final String SERVER_STOPPED_TEXT = "SERVER_STOPPED_TEXT";
}
