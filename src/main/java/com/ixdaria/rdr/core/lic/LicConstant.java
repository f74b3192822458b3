package com.ixdaria.rdr.core.lic;

/**
 * Redirector (RDR) licence texts, request tags and settings keys. As src obs.core.lic.LicenseConstants,
 * each value is its own name: the shipped texts are not in the tree and are not decoded.
 */
public final class LicConstant
{
	private LicConstant()
	{
	}

	public static final String ACTION_ATTR = "ACTION_ATTR";
	public static final String ADDRESS_ATTR = "ADDRESS_ATTR";
	public static final String ALERT_BODY = "ALERT_BODY";
	public static final String ALERT_FOOTER = "ALERT_FOOTER";
	public static final String ALERT_SUBJECT = "ALERT_SUBJECT";
	public static final String ALERT_TITLE = "ALERT_TITLE";
	public static final String CONFIG_TAG = "CONFIG_TAG";
	public static final String EXPIRY_NOTICE = "EXPIRY_NOTICE";
	public static final String EXPIRY_PREFIX = "EXPIRY_PREFIX";
	public static final String GRACE_PERIOD_EXPIRED_DETAIL = "GRACE_PERIOD_EXPIRED_DETAIL";
	public static final String GRACE_PERIOD_EXPIRED_MSG = "GRACE_PERIOD_EXPIRED_MSG";
	public static final String INSTANCE_QUOTA_ERR_MSG = "INSTANCE_QUOTA_ERR_MSG";
	public static final String INSTANCE_QUOTA_EXCEEDED_MSG = "INSTANCE_QUOTA_EXCEEDED_MSG";
	public static final String KEY_LICENSEE_NAME = "KEY_LICENSEE_NAME";
	public static final String KEY_LIC_UNIT_SYNC = "KEY_LIC_UNIT_SYNC";
	public static final String KEY_LIC_UNIT_SYNC_TIME = "KEY_LIC_UNIT_SYNC_TIME";
	public static final String KEY_PRODUCT_KEY = "KEY_PRODUCT_KEY";
	public static final String KEY_USE_PROXY = "KEY_USE_PROXY";
	/** The licence settings' field names in the JSON licence file (LicenseParam.save/load); own names as the KEY_ ones. */
	public static final String JSON_LICENSEE_NAME = "JSON_LICENSEE_NAME";
	public static final String JSON_PRODUCT_KEY = "JSON_PRODUCT_KEY";
	public static final String JSON_USE_PROXY = "JSON_USE_PROXY";
	public static final String JSON_LIC_UNIT_SYNC = "JSON_LIC_UNIT_SYNC";
	public static final String JSON_LIC_UNIT_SYNC_TIME = "JSON_LIC_UNIT_SYNC_TIME";
	public static final String LICENSEE_ATTR = "LICENSEE_ATTR";
	public static final String LICENSEE_TAG = "LICENSEE_TAG";
	public static final String LICENSE_CHECK_ERR_MSG = "LICENSE_CHECK_ERR_MSG";
	public static final String LICENSE_ERROR = "LICENSE_ERROR";
	public static final String LICENSE_EXPIRED_MSG = "LICENSE_EXPIRED_MSG";
	public static final String LICENSE_KEY_ATTR = "LICENSE_KEY_ATTR";
	public static final String LICENSE_TYPE = "LICENSE_TYPE";
	public static final String MSG_LICENSE_INFO = "MSG_LICENSE_INFO";
	public static final String MSG_LICENSE_NOT_UPDATED = "MSG_LICENSE_NOT_UPDATED";
	public static final String MSG_OTHER_ERROR = "MSG_OTHER_ERROR";
	public static final String MSG_UPDATE_ERROR = "MSG_UPDATE_ERROR";
	public static final String MSG_UPDATE_FAILED = "MSG_UPDATE_FAILED";
	public static final String MSG_UPDATE_START = "MSG_UPDATE_START";
	public static final String MSG_VERSION_CHECK_STOP = "MSG_VERSION_CHECK_STOP";
	public static final String PARTNER_REQ_TYPE = "PARTNER_REQ_TYPE";
	public static final String PRE46_LICENSE_ERROR = "PRE46_LICENSE_ERROR";
	public static final String PRODUCT_KEY_ATTR = "PRODUCT_KEY_ATTR";
	public static final String PRODUCT_TYPE = "PRODUCT_TYPE";
	public static final String RANDOM_KEY_ATTR = "RANDOM_KEY_ATTR";
	public static final String REQUEST_ACTION = "REQUEST_ACTION";
	public static final String REQUEST_REASON = "REQUEST_REASON";
	public static final String REQUEST_ROOT_TAG = "REQUEST_ROOT_TAG";
	public static final String REQUEST_TYPE = "REQUEST_TYPE";
	public static final String REQUEST_TYPE_UPDATE = "REQUEST_TYPE_UPDATE";
	public static final String REQ_TYPE_KEY = "REQ_TYPE_KEY";
	public static final String SUPPORT_EXPIRED_MSG = "SUPPORT_EXPIRED_MSG";
	public static final String TOKEN_MISMATCH_MSG = "TOKEN_MISMATCH_MSG";
	public static final String TYPE_ATTR = "TYPE_ATTR";
	public static final String UNIT_NOT_SYNC = "UNIT_NOT_SYNC";
	public static final String USER_QUOTA_EXCEEDED = "USER_QUOTA_EXCEEDED";
}
