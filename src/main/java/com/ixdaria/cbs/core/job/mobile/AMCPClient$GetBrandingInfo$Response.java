package com.ixdaria.cbs.core.job.mobile;

import com.ixdaria.afc.cloud.IEntity;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

/**
 * GetBrandingInfo response
 */
public final class AMCPClient$GetBrandingInfo$Response implements IEntity {
	private final Map<String, String> mAppName;
	private final String sBase64AndroidIconData;
	private final String sBase64IosIconData;
	private final String sGoogleAppDownloadURL;
	/**
	 * A primitive; with Jackson's default settings it becomes 0 when iOSRedeemLastModified is
	 * absent.
	 */
	private final long lIOSRedemptionLastModified;

	/**
	 * @param mAppName                     Map of app name strings by language code
	 * @param sBase64AndroidIconData       Base 64 encoded string of Android icon
	 * @param sBase64IosIconData           Base 64 encoded string of iOS icon
	 * @param sGoogleAppDownloadURL        Google app download URL
	 * @param lIOSRedemptionLastModified   iOS redemption last modified time
	 */
	@JsonCreator
	public AMCPClient$GetBrandingInfo$Response(@JsonProperty("name") Map<String, String> mAppName,
									@JsonProperty("androidIcon") String sBase64AndroidIconData,
									@JsonProperty("iosIcon") String sBase64IosIconData,
									@JsonProperty("googleUrl") String sGoogleAppDownloadURL,
									@JsonProperty("iOSRedeemLastModified") long lIOSRedemptionLastModified) {

		this.mAppName = mAppName;
		this.sBase64AndroidIconData = sBase64AndroidIconData;
		this.sBase64IosIconData = sBase64IosIconData;
		this.sGoogleAppDownloadURL = sGoogleAppDownloadURL;
		this.lIOSRedemptionLastModified = lIOSRedemptionLastModified;
	}

	public Map<String, String> getAppNameMap() {
		// Returns the same map instance, so changes made by callers show through here.
		return mAppName;
	}

	public String getBase64AndroidIconData() {
		return sBase64AndroidIconData;
	}

	public String getBase64IosIconData() {
		return sBase64IosIconData;
	}

	public String getGoogleAppDownloadURL() {
		return sGoogleAppDownloadURL;
	}

	public long getIOSRedemptionLastModified() {
		return lIOSRedemptionLastModified;
	}
}
