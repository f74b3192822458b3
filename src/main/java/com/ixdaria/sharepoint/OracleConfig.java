/*
 * Value holder created with a null instance name and empty lists for TNS entries and login
 * settings.
 */
package com.ixdaria.sharepoint;

import java.util.ArrayList;

/**
 * Oracle Configuration VO for Oracle Command.
 * 
 */

public class OracleConfig
{
    private String _instanceName = null;

    private ArrayList _tnsEntries = new ArrayList();

    private ArrayList _loginSettings = new ArrayList();

    public OracleConfig()
    {
        super();
    }
}
