/*
 * Wraps a Directory API Group as a registry node, exposing its id and name and a directory path
 * keyed by the id.
 */
package com.ixdaria.cbs;

import com.ixdaria.backup.cmd.FileEntry;
import com.google.api.services.directory.model.Group;

public class GoogleWorkspaceGroup extends NodeRegistry<FileEntry, Group> {
    public GoogleWorkspaceGroup(Group group) {
        super(group);
    }

    public String getId() {
        return context.getId();
    }

    public String getName() {
        return context.getName();
    }
    /**
     * For example, id "g1" gives "Google Workspace/Users (Group)/g1".
     */
    public String getDirectoryPath() {
        // Built from the group id, not its name.
        return "Google Workspace/Users (Group)/" + getId();
    }
}
