/*
 * Lists four ways a backup can start, each with a one-letter code and a display text; for example,
 * SCHEDULE carries code "s" and text "Schedule".
 */
package com.ixdaria.sharepoint;

/**
 * Define how backup is triggered
 *
 */
public enum BackupTrigger
{
    MANUAL("m", "Manual"), SCHEDULE("s", "Schedule"), SERVERINIT("r", "Server Initiated"), CLIENTINIT("c", "Client Initiated");

    private String code;
    private String description;

    private BackupTrigger(String code, String description)
    {
        this.code = code;
        this.description = description;
    }

    public String getCode()
    {
        return code;
    }

    public String getDescription()
    {
        return description;
    }
}
