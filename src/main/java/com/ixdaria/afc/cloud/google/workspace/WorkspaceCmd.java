// Written for this build, in no file: the type the 008 Google Workspace per-source sub commands (BackupGwsSubCmd)
// implement, marking them as Google Workspace service commands; no caller reads a member through it.
package com.ixdaria.afc.cloud.google.workspace;

public interface WorkspaceCmd
{
}
