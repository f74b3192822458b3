// Written for this build (in no file): a file attribute that copies itself (the 008 GDriveFileAttribute implements it; its copy() is that attribute's copy constructor).
package com.ixdaria.afc.cloud;

public interface CopyableFileAttribute
{
	FileAttribute copy();
}
