/*
 * Wraps an ItemRecord and, when a full load is asked for, fetches the item's role bindings by id
 * and stores them on that record.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.CloudRequestException;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;

public class ItemEntry extends ElementLoader
{
public static SerializationMode serializationMode = new SerializationMode(0);

private ItemRecord info;

public ItemEntry(ItemRecord record) { info = record; }

public String getName() { return info.getName(); }
public int getSize() { return info.getId(); }

/**
 * Without full, no request is made; with full, the record is changed in place, so every holder
 * sees the bindings. The same record is returned either way.
 */
public ItemRecord load(SharePointElement element, int level, SerializationMode mode, boolean full) throws CloudRequestException
{
if (full)
{
RoleBindingData bindings = element.getConnection().getClient().getItemById(element.getSiteUrl(), info.getId(),
RoleBindingQueries.getRoleBindingFields(), new ServiceOption(element.getContext(), mode));

info.setRoleBindings(bindings);
}

return info;
}

@Override
public SerializableEntity loadWith(SharePointElement element, int level, SerializationMode mode, boolean full) throws CloudRequestException
{ return load(element, level, mode, full); }
}
