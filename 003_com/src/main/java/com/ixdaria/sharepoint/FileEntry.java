/*
 * Keeps a file's name, path and namespace taken from EntityMetadata, and reloads the full metadata
 * on demand through ItemLoader, optionally with its folder.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.CloudRequestException;
import java.io.IOException;

import javax.xml.stream.XMLStreamException;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;

public class FileEntry extends ElementLoader
{
public static SerializationMode serializationMode = new SerializationMode(1);

private FileEntryData data;

public FileEntry(EntityMetadata metadata) { data = new FileEntryData(metadata); }

public String getName() { return data.name; }
public String getPath() { return data.path; }

private String getMetadata() { return data.namespace; }

/**
 * Looks the item up by name and namespace in the element's site, using a ServiceOption built from
 * the element's context and the given mode. When withFolder is true, the folder is loaded onto
 * that same metadata before it is returned.
 */
public EntityMetadata download(SharePointElement element, int level, SerializationMode mode, boolean withFolder) throws CloudRequestException, IOException, XMLStreamException
{
ServiceOption option = new ServiceOption(element.getContext(), mode);
EntityMetadata metadata = ItemLoader.getItem(element.getConnection().getClient(), element.getSiteUrl(), this.getName(), getMetadata(), option);
if (withFolder) ItemLoader.loadItemWithFolder(element.getConnection().getClient(), element.getSiteUrl(), metadata, option);
return metadata;
}

@Override
public SerializableEntity loadWith(SharePointElement element, int level, SerializationMode mode, boolean withFolder) throws CloudRequestException, IOException, XMLStreamException
{ return download(element, level, mode, withFolder); }
}
