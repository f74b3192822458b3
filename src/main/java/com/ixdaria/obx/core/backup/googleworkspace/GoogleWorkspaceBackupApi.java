/*
 * Marker interface for the Workspace backup manager; it adds nothing to the inherited resource
 * types.
 */
package com.ixdaria.obx.core.backup.googleworkspace;

import com.ixdaria.afc.cloud.google.workspace.WorkspaceResourceTypes;

public interface GoogleWorkspaceBackupApi extends WorkspaceResourceTypes {
}
