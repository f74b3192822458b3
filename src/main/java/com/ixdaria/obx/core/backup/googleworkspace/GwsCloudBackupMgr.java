// Written for this build: the 007 (10.3) name of the built GoogleWorkspaceBackupApi; a thin join.
package com.ixdaria.obx.core.backup.googleworkspace;

/**
 * The Google Workspace backup constants interface under its 007 name. 007 GoogleWorkspaceProfile
 * implements it where its 008 form GoogleWorkspaceQuota implements GoogleWorkspaceBackupApi.
 */
public interface GwsCloudBackupMgr extends GoogleWorkspaceBackupApi
{
}
