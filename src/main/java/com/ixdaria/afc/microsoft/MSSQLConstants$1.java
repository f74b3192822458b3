/*
 * Builds the list of the four system database names held by MSSQLConstants.systemDatabaseNames.
 */
package com.ixdaria.afc.microsoft;

import java.util.ArrayList;

final class MSSQLConstants$1 extends ArrayList
{
    MSSQLConstants$1()
    {
        this.add("master");
        this.add("model");
        this.add("msdb");
        this.add("tempdb");
    }
}
