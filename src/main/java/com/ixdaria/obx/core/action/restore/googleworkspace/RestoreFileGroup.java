/*
 * Holds one app root's restore entries: selected ones to restore and deselected ones excluded
 * beneath it.
 */
package com.ixdaria.obx.core.action.restore.googleworkspace;

import com.ixdaria.afc.bfs.RestoreFile;

import java.util.ArrayList;

class RestoreFileGroup
{
    final ArrayList<RestoreFile> primaryFiles;
    final ArrayList<RestoreFile> secondaryFiles;

    RestoreFileGroup()
    {
        primaryFiles = new ArrayList<>();
        secondaryFiles = new ArrayList<>();
    }
}
