/*
 * Names the rman executable, adding .exe on Windows, for the home lookups in OracleToolBase.
 */
package com.ixdaria.sharepoint;

class RmanTool extends OracleExecutableBase
{
    @Override
    protected String getExecutableName()
    {
        String name = "rman";
        if (SystemInfo.isWindows)
            name += ".exe";
        return name;
    }
}
