/*
 * Holds a remote job log entry's JSON, with private key names for status, code, backup set, time,
 * group, level and message. The data is reached through getJson().
 */
package com.ixdaria.cbs;

import org.json.JSONObject;

/**
 * Wrapper class for a PVE remote job log.
 *
 */
public class PveRemoteJobLog extends PveJsonObject2
{
    private final String statusKey = "s";

    private final String codeKey = "c";

    private final String backupSetKey = "b";

    private final String timeKey = "tm";

    private final String groupKey = "gp";

    private final String levelKey = "lv";

    private final String messageKey = "mg";

    public PveRemoteJobLog( JSONObject json )
    {
        super( json );
    }

    @Override
    protected String getTypeName()
    {
        return "PveRemoteJobLog";
    }

}
