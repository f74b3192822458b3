/*
 * Names the sqlplus executable, adding .exe on Windows, for the home lookups in OracleToolBase.
 */
package com.ixdaria.sharepoint;

class SqlPlusTool extends OracleExecutableBase
{
    @Override
    protected String getExecutableName()
    {
        String name = "sqlplus";
        if (SystemInfo.isWindows)
            name += ".exe";
        return name;
    }
}
