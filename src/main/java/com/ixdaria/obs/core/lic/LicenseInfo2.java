// Written for this build: in no file. The common type of the two licence records that a LicenseIO
// moves to and from a stream: the request (ReqInfo2) and the licence server's answer (LicenseInfo).
// The members are those its callers read through this type (LicenseCodec, DailyLicenseCheckJob).
package com.ixdaria.obs.core.lic;
import java.util.List;


/**
 * A licence record read or written by a LicenseIO (LicenseCodec, LicenseInfoXmlWriter). The answer
 * fields are held by LicenseInfo, which overrides the readers below. A record that does not carry a
 * field (a request, or an answer without licence keys) refuses to give one: the readers here fail
 * closed and throw, so no licence key, product key or licensee is ever taken from a record that has none.
 */
public interface LicenseInfo2
{
	/** Refuses a licence field the record does not carry. */
	static UnsupportedOperationException notCarried(String field)
	{
		return new UnsupportedOperationException("Licence field \"" + field + "\" is not carried by this licence record");
	}

	default String getVersion() { throw notCarried("version"); }

	default String getTime() { throw notCarried("time"); }

	default String getUserName() { throw notCarried("user-name"); }

	default String getProductCode() { throw notCarried("product-code"); }

	default String getSignature() { throw notCarried("signature"); }

	default String getResponseCode() { throw notCarried("response-code"); }

	default String getMessage() { throw notCarried("message"); }

	default String getExtraKey() { throw notCarried("extra-key"); }

	default String getToken() { throw notCarried("token"); }

	// licence keys of an answer: no record of this build carries them, so reading one always fails
	default String getLicenseKey() { throw notCarried("licence-key"); }

	default String getPendingKey() { throw notCarried("pending-key"); }

	default String getLicenseeName() { throw notCarried("licensee-name"); }

	default String getProductKey15() { throw notCarried("product-key"); }

	default String getRandom() { throw notCarried("random"); }

	// The members ReqInfo2 (the request) and LicenseInfo (the answer) implement and the readers and
	// writers reach through this type (LicenseHandler, LicenseInfoXmlWriter, UploadUsersJob). A record
	// that does not carry a field refuses it, getter or setter, as the readers above do.

	default void setVersion(String s) { throw notCarried("version"); }

	default void setTime(String s) { throw notCarried("time"); }

	default void setUserName(String s) { throw notCarried("user-name"); }

	default void setProductCode(String s) { throw notCarried("product-code"); }

	default void setSignature(String s) { throw notCarried("signature"); }

	// the answer's response code and message (LicenseCodecHandler reads them from the "response" element)

	default void setResponseCode(String s) { throw notCarried("response-code"); }

	default void setMessage(String s) { throw notCarried("message"); }

	default String getLegacyId() { throw notCarried("legacy-id"); }

	default void setLegacyId(String s) { throw notCarried("legacy-id"); }

	default String getLegacyCode() { throw notCarried("legacy-code"); }

	default void setLegacyCode(String s) { throw notCarried("legacy-code"); }

	default java.util.List<String> getFeatures() { throw notCarried("features"); }

	default void setFeatures(java.util.List<String> v) { throw notCarried("features"); }

	default void setToken(String token) { throw notCarried("token"); }

	default void setExtraKey(String extraKey) { throw notCarried("extra-key"); }

	default String getLicenseKey2() { throw notCarried("licence-key"); }

	default void setLicenseKey2(String licenseKey2) { throw notCarried("licence-key"); }

	default String getRandomKey() { throw notCarried("random-key"); }

	default void setRandomKey(String randomKey) { throw notCarried("random-key"); }

	/** Whether the licence has expired: a record without an expiry refuses to answer (never "not expired"). */
	default boolean isExpired() { throw notCarried("expiry"); }

	default long getLimit() { throw notCarried("limit"); }

	// request fields (ReqInfo2): the server's address, domain, contacts and session of a licence request

	default String getAddress() { throw notCarried("address"); }

	default void setAddress(String val) { throw notCarried("address"); }

	default String getPort() { throw notCarried("port"); }

	default void setPort(String val) { throw notCarried("port"); }

	default String getDomainName2() { throw notCarried("domain-name"); }

	default void setDomainName(String val) { throw notCarried("domain-name"); }

	default String getDomainNameController2() { throw notCarried("domain-controller"); }

	default void setDomainNameController(String val) { throw notCarried("domain-controller"); }

	default String getHostname2() { throw notCarried("hostname"); }

	default void setHostname(String val) { throw notCarried("hostname"); }

	default String getLocaleName() { throw notCarried("locale"); }

	default void setLocaleName(String val) { throw notCarried("locale"); }

	default String getAppVersion() { throw notCarried("app-version"); }

	default void setAppVersion(String val) { throw notCarried("app-version"); }

	default java.util.List<String> getAdminContacts() { throw notCarried("admin-contacts"); }

	default void setAdminContacts(java.util.List<String> val) { throw notCarried("admin-contacts"); }

	default String getSpare1() { throw notCarried("spare1"); }

	default void setSpare1(String val) { throw notCarried("spare1"); }

	default String getSpare2() { throw notCarried("spare2"); }

	default void setSpare2(String val) { throw notCarried("spare2"); }

	default String getSpare3() { throw notCarried("spare3"); }

	default void setSpare6(String spare6) { throw notCarried("spare6"); }

	default boolean isReady() { throw notCarried("ready"); }

	default long getElapsed() { throw notCarried("elapsed"); }

	default String getSessionId() { throw notCarried("session-id"); }

	default void setSessionId(String val) { throw notCarried("session-id"); }

	default String getExtraInfo() { throw notCarried("extra-info"); }

	default void setExtraInfo(String extraInfo) { throw notCarried("extra-info"); }

	default String getServerId() { throw notCarried("server-id"); }

	default void setServerId(String serverId) { throw notCarried("server-id"); }

	// LicenseInfoXmlWriter writes the root and child attributes that LicenseHandler reads back into
	// the record: root first/second attribute = version/time, "reason" = legacy id; the mac elements
	// are the features list (LicenseHandler: setFeatures(macs)).

	default String getFirstAttrValue() { return getVersion(); }

	default String getSecondAttrValue() { return getTime(); }

	default String getReason() { return getLegacyId(); }

	default java.util.List<String> getMacList() { return getFeatures(); }

	// The child element's attributes, in the order LicenseHandler reads them back (user name, product
	// code, signature, legacy code: LicenseInfoXmlWriter.userNameAttrName.. = childFirstAttrName..).

	default String getChildFirstAttrValue() { return getUserName(); }

	default String getChildSecondAttrValue() { return getProductCode(); }

	default String getChildThirdAttrValue() { return getSignature(); }

	default String getChildFourthAttrValue() { return getLegacyCode(); }

	// The server facts and module usage of a request (ReqInfo2 holds them; LicenseInfoXmlWriter writes
	// them under the names getServerInfo/getModuleUsage, the licence jobs read the port through
	// getSystemInfo/getPortInfo). A record that does not carry them refuses.

	default ServerInfo getSystemInfo() { throw notCarried("server-info"); }

	default ServerInfo getServerInfo() { return getSystemInfo(); }

	default ServerInfo getPortInfo() { return getSystemInfo(); }

	/** The port facts a licence job sets on its request (UploadUsersJob: ReqInfo2.createPortInfo). */
	default void setPortInfo(ServerInfo val) { throw notCarried("server-info"); }

	default UsageStats getStats() { throw notCarried("module-usage"); }

	default void setStats(UsageStats val) { throw notCarried("module-usage"); }

	default UsageStats getModuleUsage() { return getStats(); }

	/** The backup set summary of a request (ReqInfo2.buildBackupSetSummary), written as "cbs-bset". */
	default String getCbsBSet() { throw notCarried("backup-set-summary"); }

	default void setBackupSetSummary(String summary) { throw notCarried("backup-set-summary"); }

	/** Whether the request asks for a free licence: none is asked for (no record of this build does). */
	default boolean isRequestFreeLicense() { return false; }

	/** The fifth child attribute, a number (the writer appends it to ""): the record's elapsed count. */
	default long getChildFifthAttrValue() { return getElapsed(); }

	/** The body of a licence server's answer: a record that carries none refuses. */
	default String getResponseBody() { throw notCarried("response-body"); }

	/** The product key of the record (getProductKey15). */
	default String getProductKey() { return getProductKey15(); }

	/** The shop subscription the licence came with: none (no subscription is bought or paid in this build). */
	default Subscription getSubscription() { return null; }

	/** The shop plan of the licence: none is held; setting one records nothing. */
	default void setPlan(Plan plan) { }

	default Plan getPlan() { return null; }


	/** The usage periods of a request (ReqInfo2's quota list). */
	default List<LicensePeriod> getQuotaList() { throw notCarried("quota-list"); }

	default void setQuotaList(List<LicensePeriod> val) { throw notCarried("quota-list"); }

	/** The usage periods of an answer (LicenseInfo, set by LicenseHandler). */
	default void setPeriods(List<LicensePeriod> v) { throw notCarried("periods"); }

	/** The periods LicenseInfoXmlWriter writes out: those of the request (its quota list). */
	default List<LicensePeriod> getPeriodList() { return getQuotaList(); }

}
