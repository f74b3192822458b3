/*
 * Holds license details (product name, version, license type, edition and expiry time) and
 * converts them to and from JSON under short keys. Equality compares the toString text, which
 * includes all five fields.
 */
package com.ixdaria.obx.core.backup.tiberodb;

import org.json.JSONObject;

public class TiberoLicInfo {
	protected String productName;

	protected String version;

	protected String licType;

	protected String edition;

	protected String expireTime;

	public TiberoLicInfo(final String productName, final String version, final String licType, final String edition, final String expireTime) {
		this.productName = productName;
		this.version = version;
		this.licType = licType;
		this.edition = edition;
		this.expireTime = expireTime;
	}

	public String getProductName() {
		return productName;
	}

	public String getVersion() {
		return version;
	}

	// compare is by string form.
	@Override
    public boolean equals(final Object other) {
        // Since toString prints all five fields, this is true exactly when each pair of fields
        // prints the same text.
        if (other instanceof TiberoLicInfo) {
            return toString().equals(((TiberoLicInfo)other).toString());
        } else {
            return false;
        }
    }

    @Override
    public String toString() {
        return "[TiberoLicInfo] ProductName=" + productName + ", " +
        		                     "Version=" + version + ", " +
        		                     "Type=" + licType + ", " +
        		                     "Edition=" + edition + ", " +
        		                     "ExpireTime=" + expireTime;
    }

    // stores the info to json object.
    public String toJson() {
        final JSONObject json = new JSONObject();

        json.put("name", productName);
        json.put("ver", version);
        json.put("type", licType);
        json.put("edit", edition);
        json.put("expire", expireTime);

        return json.toString();
    }

    // read the info from json object.
    public static TiberoLicInfo fromJson(final String json) {
        try {
            final JSONObject obj = new JSONObject(json);

            // Missing keys become "" rather than null; only unparsable input returns null.
            return new TiberoLicInfo(obj.optString("name"), obj.optString("ver"), obj.optString("type"), obj.optString("edit"), obj.optString("expire"));
        } catch (Throwable t) {
            t.printStackTrace();
        }
        
        return null;
    }
    
}
