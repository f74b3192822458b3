/*
 * Fixed list of three Google Workspace root paths in this order: the workspace root, its Users
 * folder and its Shared Drives folder; BackupGwsCmd holds one as defaultSources.
 */
package com.ixdaria.sharepoint;

import java.util.ArrayList;

class GwsDefaultSources extends ArrayList<String>
{
    GwsDefaultSources()
    {
        add("Google Workspace");
        add("Google Workspace/Users");
        add("Google Workspace/Shared Drives");
    }
}
