// Written for this build (in no file): the type the 007 Drive service, Drive restore classes and RevisionGroup
// implement, marking them as parts of the Google Drive service API; none of them reads a member through it.
package com.ixdaria.afc.cloud.google.workspace.drive;

public interface DriveServiceApi
{
}
