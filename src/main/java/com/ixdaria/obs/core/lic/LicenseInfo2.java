// Written for this build: in no file. The common type of the two licence records that a LicenseIO
// moves to and from a stream: the request (ReqInfo2) and the licence server's answer (LicenseInfo).
// The members are those its callers read through this type (LicenseCodec, DailyLicenseCheckJob).
package com.ixdaria.obs.core.lic;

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
}
