package com.ixdaria.backup.cmd;

/**
 * Written for this build (in no file): marks a cloud manager whose top two path levels are fixed
 * roots it cannot create itself (Dropbox Business "/Team Members/x", "/Team Folders/x",
 * "/Shared Folders/x", each routed to its own rooted manager). Before a cloud file restore writes
 * into such a manager, CloudFileRestoreCmd.checkRootPaths requires every target root to exist
 * already. The 007 twin (RestoreCloudFiles) makes the same check on its marker type.
 */
public interface RootPathCloudManager
{
}
