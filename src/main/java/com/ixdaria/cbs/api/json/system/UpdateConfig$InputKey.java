/*
 * Defines the input fields of a configuration update as enum constants. Each constant pairs a JSON
 * property name with an expected JSONApi$InputType and an UpdateConfig$ObjectKey. NONE marks
 * fields not tied to a nested kind, and the other keys group the fields that make up each array
 * entry or object. The isX predicates let generic parsing code ask a constant which value type to
 * read. isObjectType lets that code ask which group a constant belongs to.
 */
package com.ixdaria.cbs.api.json.system;

import com.ixdaria.obs.api.json.JSONApi$InputKey;
import com.ixdaria.obs.api.json.JSONApi$InputType;
import com.ixdaria.obs.api.json.JSONApi$ObjectKey;

/**
 * Property names repeat across groups, so a name alone does not identify a constant. "Port" is
 * PORT (STRING, NONE), WBS_PORT (INTEGER, WEB_SERVER) and SMTP_PORT (INTEGER, SMTP_SERVERS), and
 * only the object key tells them apart.
 */
enum UpdateConfig$InputKey implements JSONApi$InputKey
{
	USE_EVENT_LOG						( "UseEventLog",				JSONApi$InputType.BOOLEAN,		UpdateConfig$ObjectKey.NONE ),
	EVENT_LOG_NAME						( "EventLogName",				JSONApi$InputType.STRING,			UpdateConfig$ObjectKey.NONE ),
	HOST_NAME							( "Hostname",					JSONApi$InputType.STRING,			UpdateConfig$ObjectKey.NONE ),
	PORT								( "Port",						JSONApi$InputType.STRING,			UpdateConfig$ObjectKey.NONE ),
	PROTOCOL							( "Protocol",					JSONApi$InputType.STRING,			UpdateConfig$ObjectKey.NONE ),
	SYSTEM_HOME							( "SystemHome",					JSONApi$InputType.STRING,			UpdateConfig$ObjectKey.NONE ),
	SYSTEM_LOG_DIR						( "SystemLogDir",				JSONApi$InputType.STRING,			UpdateConfig$ObjectKey.NONE ),
	/**
	 * Date and day-count settings are plain INTEGER, unlike the port fields typed
	 * INTEGER_AS_STRING.
	 */
	SYSTEM_LOG_COMPRESS_DATE			( "SystemLogCompressDate",		JSONApi$InputType.INTEGER,		UpdateConfig$ObjectKey.NONE ),
	SYSTEM_LOG_DELETE					( "DeleteSystemLogs",			JSONApi$InputType.BOOLEAN,		UpdateConfig$ObjectKey.NONE ),
	SYSTEM_LOG_DELETE_DATE				( "SystemLogDeleteDate",		JSONApi$InputType.INTEGER,		UpdateConfig$ObjectKey.NONE ),

	DAILY_SYSTEM_LOG_COMPRESS_DAYS		( "CompressDailySysLogsOverDays", JSONApi$InputType.INTEGER,		UpdateConfig$ObjectKey.NONE ),
	DAILY_SYSTEM_LOG_DELETE_DAYS		( "DeleteDailySysLogsOverDays", JSONApi$InputType.INTEGER,		UpdateConfig$ObjectKey.NONE ),
	
	/**
	 * Each ARRAY constant carries the object key of its entries. WebServers shares WEB_SERVER with
	 * the WBS_ constants, SmtpServers shares SMTP_SERVERS with the SMTP_ ones, and AdminContacts
	 * shares CONTACT with the CONTACT_ ones.
	 */
	WEB_SERVERS							( "WebServers",					JSONApi$InputType.ARRAY,			UpdateConfig$ObjectKey.WEB_SERVER ),
	SMTP_SERVERS						( "SmtpServers",				JSONApi$InputType.ARRAY,			UpdateConfig$ObjectKey.SMTP_SERVERS ),
	ADMIN_CONTACTS						( "AdminContacts",				JSONApi$InputType.ARRAY,			UpdateConfig$ObjectKey.CONTACT ),

	USE_PROXY							( "UseProxy",					JSONApi$InputType.BOOLEAN,		UpdateConfig$ObjectKey.NONE ),
	PROXY_USERNAME						( "ProxyUsername",				JSONApi$InputType.STRING,			UpdateConfig$ObjectKey.NONE ),
	PROXY_PASSWORD						( "ProxyPassword",				JSONApi$InputType.STRING,			UpdateConfig$ObjectKey.NONE ),
	PROXY_TYPE							( "ProxyType",					JSONApi$InputType.STRING,			UpdateConfig$ObjectKey.NONE ),
	PROXY_HOST							( "ProxyHost",					JSONApi$InputType.STRING,			UpdateConfig$ObjectKey.NONE ),
	/**
	 * INTEGER_AS_STRING is a separate type from INTEGER, so for ProxyPort isInteger is false and
	 * isIntegerAsString is true.
	 */
	PROXY_PORT							( "ProxyPort",					JSONApi$InputType.INTEGER_AS_STRING,	UpdateConfig$ObjectKey.NONE ),
	/**
	 * Its entries are described by PEH_HOST, the only other constant keyed PROXY_EXCLUDE_HOSTS.
	 */
	PROXY_EXCLUDE_HOSTS					( "ProxyExcludeHosts",          JSONApi$InputType.ARRAY,    UpdateConfig$ObjectKey.PROXY_EXCLUDE_HOSTS ),

	ENABLE_SNMP							( "EnableSnmp",					JSONApi$InputType.BOOLEAN,		UpdateConfig$ObjectKey.NONE ),
	SNMP_START_IP						( "SnmpStartIP",				JSONApi$InputType.STRING,			UpdateConfig$ObjectKey.NONE ),
	SNMP_END_IP							( "SnmpEndIP",					JSONApi$InputType.STRING,			UpdateConfig$ObjectKey.NONE ),
	SNMP_TRAP_INFO						( "SnmpTrapInfo",				JSONApi$InputType.BOOLEAN,		UpdateConfig$ObjectKey.NONE ),
	SNMP_TRAP_WARN						( "SnmpTrapWarn",				JSONApi$InputType.BOOLEAN,		UpdateConfig$ObjectKey.NONE ),
	SNMP_TRAP_ERR						( "SnmpTrapErr",				JSONApi$InputType.BOOLEAN,		UpdateConfig$ObjectKey.NONE ),
	SNMP_PORT							( "SnmpPort",					JSONApi$InputType.INTEGER_AS_STRING,	UpdateConfig$ObjectKey.NONE ),
	/**
	 * The three receiver slots are single OBJECT inputs sharing SNMP_TRAP_RECV. SNMP_ENABLE,
	 * SNMP_HOST and SNMP_TRAP_PORT describe the fields inside each slot.
	 */
	SNMP_TRAP_RECV1						( "SnmpTrapRecv1",				JSONApi$InputType.OBJECT,			UpdateConfig$ObjectKey.SNMP_TRAP_RECV ),
	SNMP_TRAP_RECV2						( "SnmpTrapRecv2",				JSONApi$InputType.OBJECT,			UpdateConfig$ObjectKey.SNMP_TRAP_RECV ),
	SNMP_TRAP_RECV3						( "SnmpTrapRecv3",				JSONApi$InputType.OBJECT,			UpdateConfig$ObjectKey.SNMP_TRAP_RECV ),
	
	// Web Server Config
	WBS_ID								( "Id",							JSONApi$InputType.INTEGER,		UpdateConfig$ObjectKey.WEB_SERVER ),
	WBS_IP								( "Ip",							JSONApi$InputType.STRING,			UpdateConfig$ObjectKey.WEB_SERVER ),
	WBS_PORT							( "Port",						JSONApi$InputType.INTEGER,		UpdateConfig$ObjectKey.WEB_SERVER ),
	WBS_PROTOCOL						( "Protocol",					JSONApi$InputType.STRING,			UpdateConfig$ObjectKey.WEB_SERVER ),
	/**
	 * Connection limits, timeouts and buffer sizes are LONG_AS_STRING, so isLongAsString is true
	 * and isLong is false for them.
	 */
	WBS_MAX_CONN						( "MaxConn",					JSONApi$InputType.LONG_AS_STRING,	UpdateConfig$ObjectKey.WEB_SERVER ),
	WBS_MAX_KEEP_ALIVE_REQ				( "MaxKeepAliveReq",			JSONApi$InputType.LONG_AS_STRING,	UpdateConfig$ObjectKey.WEB_SERVER ),
	WBS_CONN_TIMEOUT					( "ConnTimeout",				JSONApi$InputType.LONG_AS_STRING,	UpdateConfig$ObjectKey.WEB_SERVER ),
	WBS_SSL_CERTIFICATE_ID				( "SslCertificateId",			JSONApi$InputType.STRING,			UpdateConfig$ObjectKey.WEB_SERVER ),
	WBS_RXBUFSIZE						( "RxBufSize",					JSONApi$InputType.LONG_AS_STRING,	UpdateConfig$ObjectKey.WEB_SERVER ),
	WBS_TXBUFSIZE						( "TxBufSize",					JSONApi$InputType.LONG_AS_STRING,	UpdateConfig$ObjectKey.WEB_SERVER ),
	
	// SMTP Server Config
	SMTP_HOST_NAME						( "HostName",					JSONApi$InputType.STRING,			UpdateConfig$ObjectKey.SMTP_SERVERS ),
	SMTP_PORT							( "Port",						JSONApi$InputType.INTEGER,		UpdateConfig$ObjectKey.SMTP_SERVERS ),
	SMTP_SECURE_PROTOCOL				( "SecureProtocol",				JSONApi$InputType.BOOLEAN,		UpdateConfig$ObjectKey.SMTP_SERVERS ),
	SMTP_AUTH							( "Auth",						JSONApi$InputType.BOOLEAN,		UpdateConfig$ObjectKey.SMTP_SERVERS ),
	SMTP_AUTH_USER						( "AuthUser",					JSONApi$InputType.STRING,			UpdateConfig$ObjectKey.SMTP_SERVERS ),
	SMTP_AUTH_PWD						( "AuthPwd",					JSONApi$InputType.STRING,			UpdateConfig$ObjectKey.SMTP_SERVERS ),
	/**
	 * ReportSender is an OBJECT but has no object key of its own. isObjectType matches it only
	 * against SMTP_SERVERS.
	 */
	SMTP_REPORT_SENDER					( "ReportSender",				JSONApi$InputType.OBJECT,			UpdateConfig$ObjectKey.SMTP_SERVERS ),
	SMTP_OWNER							( "Owner",						JSONApi$InputType.STRING,			UpdateConfig$ObjectKey.SMTP_SERVERS ),

	// Contact Config
	CONTACT_NAME						( "Name",						JSONApi$InputType.STRING,			UpdateConfig$ObjectKey.CONTACT ),
	CONTACT_OWNER						( "Owner",						JSONApi$InputType.STRING,			UpdateConfig$ObjectKey.CONTACT ),
	CONTACT_EMAIL						( "Email",						JSONApi$InputType.STRING,			UpdateConfig$ObjectKey.CONTACT ),
	CONTACT_ADDRESS						( "Address",					JSONApi$InputType.STRING,			UpdateConfig$ObjectKey.CONTACT ),
	CONTACT_RECEIVE_BCC_EMAIL			( "ReceiveBccEmail",			JSONApi$InputType.BOOLEAN,		UpdateConfig$ObjectKey.CONTACT ),
	
	// Proxy Exclude Host Config
	PEH_HOST							( "Host",						JSONApi$InputType.STRING,			UpdateConfig$ObjectKey.PROXY_EXCLUDE_HOSTS ),

	// SNMP Trap Receiver
	SNMP_ENABLE							( "Enable",						JSONApi$InputType.BOOLEAN,		UpdateConfig$ObjectKey.SNMP_TRAP_RECV ),
	/**
	 * "Host" is also PEH_HOST's name; the keys SNMP_TRAP_RECV and PROXY_EXCLUDE_HOSTS separate the
	 * two.
	 */
	SNMP_HOST							( "Host",						JSONApi$InputType.STRING,			UpdateConfig$ObjectKey.SNMP_TRAP_RECV ),
	/**
	 * The SNMP receiver's TrapPort is INTEGER_AS_STRING, while the SMTP entry's Port is INTEGER.
	 */
	SNMP_TRAP_PORT						( "TrapPort",					JSONApi$InputType.INTEGER_AS_STRING, UpdateConfig$ObjectKey.SNMP_TRAP_RECV );

	/**
	 * All three fields are set once in the constructor. Every constant passes a non-null object
	 * key, so isObjectType's call on this.objectKey cannot fail on null.
	 */
	private final	String				sName;
	private final 	JSONApi$InputType		inputType;
	private final	UpdateConfig$ObjectKey	objectKey;
	
	UpdateConfig$InputKey(String sName, JSONApi$InputType inputType, UpdateConfig$ObjectKey objectKey)
	{
		this.sName		= sName;
		this.inputType	= inputType;
		this.objectKey	= objectKey;
	}

	/**
	 * The return type is narrowed to UpdateConfig$ObjectKey, so callers holding this enum get the
	 * concrete key without a cast.
	 */
	@Override
	public UpdateConfig$ObjectKey getObjectKey() { return objectKey; }
	
	@Override
	public String getName() { return sName; }
	
	/**
	 * Each predicate compares the stored type with one InputType value. Every type used here has
	 * its own predicate, so exactly one is true per constant; WBS_MAX_CONN, for example, answers
	 * true only to isLongAsString.
	 */
	@Override
	public boolean isString() { return inputType.equals(JSONApi$InputType.STRING); }
	
	@Override
	public boolean isBoolean() { return inputType.equals(JSONApi$InputType.BOOLEAN); }
	
	@Override
	public boolean isInteger() { return inputType.equals(JSONApi$InputType.INTEGER); }
	
	@Override
	public boolean isIntegerAsString() { return inputType.equals(JSONApi$InputType.INTEGER_AS_STRING); }
	
	@Override
	public boolean isLong() { return inputType.equals(JSONApi$InputType.LONG); }
	
	@Override
	public boolean isLongAsString() { return inputType.equals(JSONApi$InputType.LONG_AS_STRING); }
	
	@Override
	public boolean isArray() { return inputType.equals(JSONApi$InputType.ARRAY); }
	
	@Override
	public boolean isObject() { return inputType.equals(JSONApi$InputType.OBJECT); }
	
	/**
	 * The parameter shadows the field, hence this.objectKey. A null argument, or a key from
	 * another JSONApi$ObjectKey enum, gives false.
	 */
	@Override
	public boolean isObjectType(JSONApi$ObjectKey objectKey) { return this.objectKey.equals(objectKey); }
}
