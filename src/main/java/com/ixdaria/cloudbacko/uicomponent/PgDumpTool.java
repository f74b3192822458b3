/*
 * Configures the SQL dump path chooser for PostgreSQL's pg_dump, offering its Windows and Unix
 * executable names when browsing.
 */
package com.ixdaria.cloudbacko.uicomponent;

import java.util.Arrays;
import java.util.List;

public class PgDumpTool extends SqlDumpPathChooser
{
    private final static String[] executableNames = {"pg_dump.exe", "pg_dump"};

    @Override
    public String initialize()
    {
        return "pg_dump";
    }

    @Override
    protected List<String> browsePath()
    {
        return Arrays.asList(executableNames);
    }
}
