/*
 * Holds path, name and namespace copied from EntityMetadata; the no-argument constructor leaves
 * all three null.
 */
package com.ixdaria.sharepoint;

class FileEntryData extends EntryData
{
String path;

String name;

String namespace; // metadata

protected FileEntryData() {}
protected FileEntryData(EntityMetadata metadata)
{
path = metadata.getPath();
name = metadata.getName();
namespace = metadata.getNamespace();
}
}
