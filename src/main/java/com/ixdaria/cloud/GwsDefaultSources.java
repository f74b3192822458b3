/*
 * Fixed list of the three Google Workspace root source paths, used as the defaultSources of
 * BackupGwsCmd.
 */
package com.ixdaria.cloud;

import java.util.ArrayList;

final class GwsDefaultSources extends ArrayList
{
    GwsDefaultSources()
    {
        add("Google Workspace");
        add("Google Workspace/Users");
        add("Google Workspace/Shared Drives");
    }
}
