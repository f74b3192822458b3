/*
 * Gives PathEntry a distinct type, passing the full path and name unchanged to its constructor.
 */
package com.ixdaria.obs.www.user.bean;

import com.ixdaria.afc.bfs.basic.PathEntry;

public class ShowBackupFileForm$ParentBean extends PathEntry
{
    public ShowBackupFileForm$ParentBean(String fullPath, String name) {
        super(fullPath, name);
    }
}
