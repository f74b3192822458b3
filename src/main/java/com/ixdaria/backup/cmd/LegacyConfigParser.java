/*
 * Reads keyed values such as "cfg)" or "oid)" from an older info string that is split with the "[
 * ]" pattern.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.util.StringUtil;

public class LegacyConfigParser {
    private static String getValueByKey(String pInfo, String pKey) {
        if (pInfo != null && !"".equals(pInfo)) {
            String[] lInfos = StringUtil.split(pInfo, "[ ]");
            if (lInfos != null) {
                for (String lInfo : lInfos) {
                    // The first token starting with the key wins, StringUtil.lTrim strips the key
                    // from its left, and no match gives null.
                    if (lInfo.startsWith(pKey)) {
                        return StringUtil.lTrim(lInfo, pKey);
                    }
                }
            }
        }
        return null;
    }

    public static boolean isLegacyFormat(String pInfo) {
        return "1.0".equals(getValueByKey(pInfo, "fhver)"));
    }

    public static String getCfg(String pInfo) {
        return getValueByKey(pInfo, "cfg)");
    }

    public static String getVerId(String pInfo) {
        return getValueByKey(pInfo, "verid)");
    }

    public static String getOid(String pInfo) {
        return getValueByKey(pInfo, "oid)");
    }
}
