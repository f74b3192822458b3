/*
 * Builds and reads the JSON info string kept in a backup file's permission field. It holds the
 * "fhver)" version marker plus optional "cinfo)" and "cfg)" strings.
 */
package com.ixdaria.backup.cmd;

import org.json.JSONObject;

public class ConfigJsonCodec {
    private static String getJsonValue(String pInfo, String pKey) {
        // Null or empty input, text that is not JSON and a missing key all give null.
        if (pInfo != null && !"".equals(pInfo)) {
            try {
                JSONObject lJson = new JSONObject(pInfo);
                return lJson.optString(pKey, null);
            } catch (Throwable t) {
                return null;
            }
        }
        return null;
    }
    
    public static String buildInfoJson(String pCfg, String pCInfo) {
    	JSONObject lJson = new JSONObject();
        // The version is always "2.0", so isVersion2 accepts anything built here, and empty parts
        // are left out.
        lJson.put("fhver)", "2.0");
        if (pCInfo != null && !"".equals(pCInfo))
        	lJson.put("cinfo)", pCInfo);
        if (pCfg != null && !"".equals(pCfg))
        	lJson.put("cfg)", pCfg);
        
        return lJson.toString();
    }

    public static boolean isVersion2(String pInfo) {
        return "2.0".equals(getJsonValue(pInfo, "fhver)"));
    }

    public static String getCfg(String pInfo) {
        return getJsonValue(pInfo, "cfg)");
    }
    
    public static String getCinfo(String pInfo) {
        return getJsonValue(pInfo, "cinfo)");
    }
}
