/*
 * List prefilled with the four SQL Server system database names: master, model, msdb and tempdb.
 */
package com.ixdaria.afc.microsoft;

import java.util.ArrayList;

final class SystemDatabaseNames
    extends ArrayList<String>
{

    SystemDatabaseNames()
    {
        add("master");
        add("model");
        add("msdb");
        add("tempdb");
    }
}
