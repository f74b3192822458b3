// Written for this build from its caller: 012 afc.microsoft.MSSQLBackupManager.getInstance throws it when the SQL
// Server native library fails to load (LibraryLoadException), next to its sibling SqlServerNotFoundException (the
// 006 form names the same failure SQLServerExpt$UnableToLoadLibrary, in no file either).
package com.ixdaria.afc.microsoft;

public class SqlServerLibraryException extends SqlServerException
{
    public SqlServerLibraryException()
    {
        super();
    }
}
