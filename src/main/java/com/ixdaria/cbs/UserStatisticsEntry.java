package com.ixdaria.cbs;

import com.ixdaria.cbs.core.rpt.ReportRecord;

/**
 * One user's row of the user statistics report (UserStatisticsReport): keyed by the user's
 * position in the report's list, with the texts the report prints (name, alias, registration
 * date, last backup age and last login, "--" where there is none).
 */
public class UserStatisticsEntry extends ReportRecord
{
    private final String name;
    private final String alias;
    private final String registrationDate;
    private final String lastBackup;
    private final String lastLogin;

    public UserStatisticsEntry(String key, String name, String alias, String registrationDate, String lastBackup, String lastLogin)
    {
        super(key);
        this.name = name;
        this.alias = alias;
        this.registrationDate = registrationDate;
        this.lastBackup = lastBackup;
        this.lastLogin = lastLogin;
    }

    public String getName()
    {
        return name;
    }

    public String getAlias()
    {
        return alias;
    }

    public String getRegistrationDate()
    {
        return registrationDate;
    }

    public String getLastBackup()
    {
        return lastBackup;
    }

    public String getLastLogin()
    {
        return lastLogin;
    }
}
