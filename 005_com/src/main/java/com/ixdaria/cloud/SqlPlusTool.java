/*
 * External tool whose executable is "sqlplus", or "sqlplus.exe" when AppEnvironment reports
 * Windows.
 */
package com.ixdaria.cloud;

class SqlPlusTool extends DbToolBase 
{   
    @Override
    protected String getExecutableName()
    {
    	String executableName = "sqlplus";
    	if (AppEnvironment.isWindows) { executableName += ".exe"; }
    	
	    return executableName;
    }
}
