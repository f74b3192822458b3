/*
 * Holds backup metadata for a database as one JSONObject, either built from the parts of a backup
 * or parsed from a stored string, and writes it back out through toString.
 */
package com.ixdaria.sharepoint;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TiberoBackupInfo
{
    private JSONObject json;

    public TiberoBackupInfo()
    {
        json = new JSONObject();
    }

    /**
     * licInfo must not be null. Tablespaces are stored as their toJson() values but the second
     * list only by id, null lists become empty arrays, and sqlScript is left out when null. The
     * license and script toJson() return strings, so those keys hold JSON text, not nested
     * objects.
     */
    public TiberoBackupInfo(String dbname, String tbrHome, String tbrPort, TiberoLicInfo licInfo, String rstLogsID, List tbls, List atbls, TiberoRecoverSqlScript sqlScript, List userInfo, String cfPerm)
    {
        json = new JSONObject();
        json.put("tbrName", dbname);
        json.put("tbrHome", tbrHome);
        json.put("tbrPort", tbrPort);
        json.put("tbrLic", licInfo.toJson());
        json.put("rstLogsID", rstLogsID);

        JSONArray jt = new JSONArray();
        if (tbls != null)
        {
            for (Iterator i = tbls.iterator(); i.hasNext(); )
            {
                TiberoTablespace tbl = (TiberoTablespace) i.next();
                jt.put(tbl.toJson());
            }
        }
        json.put("tbls", jt);

        JSONArray jat = new JSONArray();
        if (atbls != null)
        {
            for (Iterator i = atbls.iterator(); i.hasNext(); )
            {
                TiberoTablespace atbl = (TiberoTablespace) i.next();
                jat.put(atbl.getId());
            }
        }
        json.put("atbls", jat);

        if (sqlScript != null)
            json.put("sqlScript", sqlScript.toJson());

        JSONArray jUserInfo = new JSONArray();
        if (userInfo != null)
        {
            for (Iterator i = userInfo.iterator(); i.hasNext(); )
            {
                TiberoUserInfo user = (TiberoUserInfo) i.next();
                jUserInfo.put(user.toJson());
            }
        }
        json.put("userInfo", jUserInfo);
        json.put("cfPerm", cfPerm);
    }

    /**
     * Text that fails to parse yields an empty object, and getRstLogsId then returns an empty
     * string.
     */
    public TiberoBackupInfo(String json)
    {
        try
        {
            this.json = new JSONObject(json);
        }
        catch (Throwable e)
        {
            this.json = new JSONObject();
        }
    }

    /**
     * Always reports Database, whatever the stored content.
     */
    public TiberoFileType getType()
    {
        return TiberoFileType.Database;
    }

    public String toString()
    {
        return json.toString();
    }

    public String getRstLogsId()
    {
        return json.optString("rstLogsID");
    }
}
