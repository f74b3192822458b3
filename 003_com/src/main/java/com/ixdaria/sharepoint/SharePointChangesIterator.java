package com.ixdaria.sharepoint;

import java.sql.SQLException;

/**
 * Maintains information about an ordered set of SharePoint changes.
 */
public class SharePointChangesIterator extends SharePointElementIterator
{
/**
 * Starts from the given change token. Copies made by withContext get the same table, so every copy
 * sees the one set of merged rows.
 */
public SharePointChangesIterator(ListElement list, String token) { super(list, token); }
private SharePointChangesIterator(String rootPath2, String path, String relativePath, SharePointManager manager, Class itemClass, boolean includeFiles, boolean recursive, TemporaryTable table, RowCursor cursor, boolean loaded, ListElement element, String path2) { super(rootPath2, path, relativePath, manager, itemClass, includeFiles, recursive, table, cursor, loaded, element, path2); }
/**
 * The copy is bound to a different cursor but keeps the table, element and current token.
 */
protected SharePointChangesIterator withContext(RowCursor cursor) { return new SharePointChangesIterator(rootPath2, path, relativePath, getSource(),
itemClass, includeFiles, recursive, table, cursor, loaded, (ListElement) element, path2); }

/**
 * Reads every page of changes after the token path2 and merges each change into the table. A
 * non-empty page label replaces path2. On any failure path2 is set to "" and the error is kept for
 * the caller.
 */
@Override
protected void load()
{
try
{
ChangeServiceOption option = new ChangeServiceOption(this, ((ListElement) element).getContext(), ChangeEntry.getPath);
int page = 0;
NextInfoByToken next = new NextInfoByToken(path2);
ListPageResult result;

do
{
// The offset is always 0. Paging moves forward only through the next-page info from the previous
// result.
result = ListItemFetcher.fetchPage(((ListElement) element).getConnection().getClient(), ((ListElement) element).getSiteUrl(), (PageOptions) ((ListElement) element).getPageOptions(),
 0, batchSize, next, option);
if (result.getCursor() != null) applyChange(result.getCursor());
next = result.getNextInfo();
String label = result.getLabel();
// A page without a label keeps the token from an earlier page.
if (label != null && !"".equals(label)) path2 = label;
}
while (!result.isLastPage()); // Get all pages
}
catch(Throwable e)
{
path2 = "";
error = e;
}
}

/**
 * Restore adds nothing. MoveAway is stored as a delete and SystemUpdate as an update. Any other
 * type is logged and also stored as an update.
 */
private void addChange(SharePointEvent event)
{
String type = event.getChangeType();
ChangeEntityKind kind;

if ("Delete".equals(type)) kind = ChangeEntityKind.DELETE_OBJECT;
else if ("MoveAway".equals(type)) kind = ChangeEntityKind.DELETE_OBJECT;
else if ("Rename".equals(type)) kind = ChangeEntityKind.RENAME;
else if ("Restore".equals(type)) return;
else if ("SystemUpdate".equals(type)) kind = ChangeEntityKind.UPDATE;
else
{
kind = ChangeEntityKind.UPDATE;
logger.warn("[SharePointChangesListIterator.getChanges] Unknown ChangeType: " + type);
}

applyChange(new FileChange(event.getUrl(), rootPath2, ChangeEntityType.of(kind)));
}

/**
 * Commits the rows merged by load.
 */
public void enableChanges() throws SQLException { table.commitIfNeeded(true); }
/**
 * Commits the rows the table has not yet committed.
 */
public void finishChanges() throws SQLException { table.commitIfNeeded(true); }

/**
 * Only FileChange and ChangeLogSource are stored. A change to an object that already has a row is
 * merged into it, and a null merge result leaves that row unchanged. An error is logged and
 * rethrown, so load fails and does not move the token past the lost change.
 */
private void applyChange(TokenInfo change)
{
if (!(change instanceof FileChange) && !(change instanceof ChangeLogSource)) return; // Ignore entities

try
{
SharePointChangeAttribute attribute = wrap(change);
SharePointChangeAttribute existing = (SharePointChangeAttribute) table.findRow(attribute);

if (existing != null)
{
attribute = mergeChanges(attribute, existing);

if (attribute != null) table.updateRow(existing, attribute);
}
else table.insert(attribute);
}
catch(Throwable e) { logger.error(e); throw new RuntimeException(e); }
}

/**
 * Eliminate redundancy from multiple changes on the same object.
 */
private SharePointChangeAttribute mergeChanges(SharePointChangeAttribute update, SharePointChangeAttribute exist)
{
// Returns the row to write, or null to keep the stored row. A delete overrides anything except an
// earlier delete. A rename overrides anything except an earlier delete or rename. An update after
// a rename only moves a file's url. Any other update replaces the stored row.
TokenInfo u = ((SharePointChangeElement) update.getElement()).getChangeSource();
ChangeEntityType uType = u.getType();
TokenInfo t = ((SharePointChangeElement) exist.getElement()).getChangeSource();
ChangeEntityType tType = t.getType();

if (uType.matches(ChangeEntityKind.DELETE_OBJECT))
{
if (tType.matches(ChangeEntityKind.DELETE_OBJECT)) return null;
// The stored change is changed in place, and the stored row is returned with the incoming type.
t.setType(uType); // replace
return exist;
}
else if (uType.matches(ChangeEntityKind.RENAME))
{
if (tType.matches(ChangeEntityKind.DELETE_OBJECT)) return null; // Ignore an already deleted file
else if (u instanceof FileChange) // incoming changes are renamed files
{
if (tType.matches(ChangeEntityKind.RENAME)) return null; // Ignore same file renamed twice
t.setType(uType);
return exist;
}
else // For changed folders, merge non-compatible change types into a rename.
{
if (tType.matches(ChangeEntityKind.RENAME)) return null;

t.setType(uType);
return exist;
}
}
else
{
if (tType.matches(ChangeEntityKind.RENAME))
{
if (u instanceof FileChange && t instanceof FileChange)
{
// Update the new Url
((FileChange) t).setUrl(((FileChange) u).getUrl());
return exist;
}
else return null; // Otherwise it is a folder change; ignore all changes
}
else return update;
}
}

@Override
protected SharePointElementIterator copyWith(RowCursor cursor) { return withContext(cursor); }

@Override
protected AbstractFileIterator wrapDelegate(RowCursor cursor) { return withContext(cursor); }
}
