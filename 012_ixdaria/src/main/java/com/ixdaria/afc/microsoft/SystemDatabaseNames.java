/*
 * Holds a fixed list of four names, added in order when the list is constructed.
 */
package com.ixdaria.afc.microsoft;

import java.util.ArrayList;

final class SystemDatabaseNames extends ArrayList
{
    SystemDatabaseNames()
    {
        super();
        this.add("master");
        this.add("model");
        this.add("msdb");
        this.add("tempdb");
    }
}
