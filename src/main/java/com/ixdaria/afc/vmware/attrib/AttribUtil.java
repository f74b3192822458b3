/*
 * Builds and parses a pipe-separated attribute string of key=value items keyed version, vmver, iid
 * and id. buildAttributes always writes the version item first and adds the others only when they
 * are non-empty. The getters return the value of the first item that starts with the requested key
 * prefix.
 */
package com.ixdaria.afc.vmware.attrib;

import com.ixdaria.afc.util.StringUtil;

class AttribUtil
{
    /**
     * Returns null for null or empty input or when no item matches. For example,
     * "version=7|vmver=13" with "vmver=" yields "13". "iid=x" does not start with "id=", so getId
     * skips it.
     */
    private static String findValue(String attribs, String lookFor)
    {
        if (attribs == null || "".equals(attribs))
        {
            return null;
        }

        String[] tempArray = StringUtil.split(attribs, "|");
        if (tempArray != null)
        {
            for (String item : tempArray)
            {
                if (item.startsWith(lookFor))
                {
                    return StringUtil.lTrim(item, lookFor);
                }
            }
        }
        return null;
    }

    static String buildAttributes(String version, String hwVersion, String instanceUid, String bios)
    {
        // The version is appended without a check, so a null version yields the text
        // "version=null".
        String attribs = "version=" + version;
        if (hwVersion != null && !"".equals(hwVersion))
        {
            attribs += "|vmver=" + hwVersion;
        }
        if (instanceUid != null && !"".equals(instanceUid))
        {
            attribs += "|iid=" + instanceUid;
        }
        if (bios != null && !"".equals(bios))
        {
            attribs += "|id=" + bios;
        }
        return attribs;
    }

    static String getVersion(String attribs)
    {
        return findValue(attribs, "version=");
    }

    static String getVmVersion(String attribs)
    {
        return findValue(attribs, "vmver=");
    }

    static String getIid(String attribs)
    {
        return findValue(attribs, "iid=");
    }

    static String getId(String attribs)
    {
        return findValue(attribs, "id=");
    }
}
