/*
 * Reads list changes from a change token into the inherited table and keeps the token of the last
 * change read. load queries the element's site for list and delete-object changes and stores each
 * ChangeLogSource through addObject. It then moves path2 to the last change's token.
 */
package com.ixdaria.sharepoint;

import java.util.List;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;

/**
 * List changed objects in a list/library.
 */
public class ObjectListIterator extends SharePointElementIterator
{
public ObjectListIterator(SharePointManager manager, String siteUrl, String listName, String token) { super(new ObjectListElement(manager, siteUrl, listName), token); }
private ObjectListIterator(String rootPath2, String path, String relativePath, SharePointManager manager, Class itemClass, boolean includeFiles, boolean recursive, TemporaryTable table, RowCursor cursor, boolean loaded, SharePointElement element, String path2)
{super(rootPath2, path, relativePath, manager, itemClass, includeFiles, recursive, table, cursor, loaded, element, path2); }
protected ObjectListIterator withContext(RowCursor cursor) { return new ObjectListIterator(rootPath2, path, relativePath, getSource(), itemClass, includeFiles, recursive, table, cursor, loaded, element, path2); }

@Override
protected void load()
{
// Any failure is kept in error rather than thrown, leaving path2 at its last value.
try
{
ChangeQuery query = new ChangeQuery();
query.setDeleteObject(true);
query.setList(true);
query.setChangeTokenStart(new ChangeToken(path2));

List changes = element.getConnection().getClient().getChanges(element.getSiteUrl(), query, new ServiceOption(element.getContext()));

// Null or empty results leave path2 unchanged, and the size check keeps get from reading index -1.
if (changes != null && changes.size() > 0)
{
for (TokenInfo change: (List<TokenInfo>) changes) addObject(change);
path2 = ((TokenInfo) changes.get(changes.size() - 1)).getToken().toString();
}
}
catch(Throwable e) { error = e; }
}

private void addObject(TokenInfo change)
{
if (!(change instanceof ChangeLogSource)) return; // Ignore entities.

// An insert failure is logged and the next change is still processed.
try { table.insert(wrap(change)); }
catch(Throwable e) { logger.error(e); }
}

@Override
protected SharePointElementIterator copyWith(RowCursor cursor) { return withContext(cursor); }

@Override
protected AbstractFileIterator wrapDelegate(RowCursor cursor) { return withContext(cursor); }
}
