/*
 * Wraps a FieldData and exposes its name, paths, description, folder flag and sharing details;
 * loading returns that same FieldData without a request.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;

public class FolderEntry extends ElementLoader
{
public static SerializationMode serializationMode = new SerializationMode(0);

private FieldData info;

public FolderEntry(FieldData data) { info = data; }

public String getName() { return info.getName(); }
public String getPath() { return info.getPath(); }
public String getParentPath() { return info.getParentPath(); }

public String getDescription() { return info.getDescription(); }

public boolean isFolder() { return info.isFolder(); }

/**
 * Both sharing getters read through getSharingInfo on each call.
 */
public boolean isShared() { return info.getSharingInfo().isShared(); }
public String getOwner() { return info.getSharingInfo().getOwner(); }

/**
 * Returns the wrapped FieldData itself, whatever the arguments.
 */
public FieldData open(SharePointElement element, int level, SerializationMode mode, boolean full) { return info; }

@Override
public SerializableEntity loadWith(SharePointElement element, int level, SerializationMode mode, boolean full) { return open(element, level, mode, full); }
}
