/*
 * Static steps for updating a list, each delegating to a helper. buildList creates fields and then
 * updates them, and buildListViews syncs content-type fields. applyChanges validates and then
 * checks versioning, and relinkList finishes the session's update between two lists.
 */
package com.ixdaria.sharepoint;

import java.util.List;

/**
 * Static helpers for list backup/restore operations.
 * <p>
 * Handles the synchronization of fields and content types and the
 * validation and versioning of lists.
 * </p>
 */
public class ListOperations extends AbstractPstTask
    implements SharePointConstants2
{

    protected static List buildList(ListSession paramListSession, String paramString,
                                    ListDefinition paramListDefinition1,
                                    ListDefinition paramListDefinition2,
                                    List paramList1, List paramList2,
                                    List paramList3, boolean paramBoolean1,
                                    ColumnItemStatusReporter paramColumnItemStatusReporter)
    {
        // createFields receives the site URL, both list definitions and all three lists. Its
        // result becomes updateFields' fourth argument, so fields are always created before they
        // are updated.
        List list1 = FieldSyncUtil.createFields(paramListSession, paramString, paramListDefinition1, paramListDefinition2, paramList1, paramList2, paramList3, paramBoolean1, paramColumnItemStatusReporter);
        List list2 = FieldSyncUtil.updateFields(paramListSession, paramListDefinition2, paramList1, list1, paramColumnItemStatusReporter);

        return list2;
    }

    protected static List buildListViews(ListSession paramListSession, ListDefinition paramListDefinition1,
                                         List paramList1, List paramList2,
                                         List paramList3, ContentTypeSiteStatusReporter paramContentTypeSiteStatusReporter)
    {
        // The helper's list is returned unchanged, and ListInfoManager stores it as the list's
        // failed files.
        return ContentTypeValidator.syncContentTypeFields(paramListSession, paramListDefinition1, paramList1, paramList2, paramList3, paramContentTypeSiteStatusReporter);
    }

    protected static void applyChanges(ListSession paramListSession, ListDefinition paramListDefinition,
                                       BackupFilter paramBackupFilter1, BackupFilter paramBackupFilter2)
        throws ServiceFaultException, ServiceException2
    {
        // Validation runs first; if it throws, versioning is not checked.
        RestoreCheck.validationMatches(paramListSession, paramListDefinition, paramBackupFilter1, paramBackupFilter2);
        RestoreCheck.checkVersioning(paramListSession, paramListDefinition, paramBackupFilter1, paramBackupFilter2);
    }

    protected static void relinkList(ListSession paramListSession, ListDefinition paramListDefinition1,
                                     ListDefinition paramListDefinition2)
    {
        // Only the two ids reach the session, with the first definition's id first.
        paramListSession.finishUpdate(paramListDefinition1.getId(), paramListDefinition2.getId());
    }
}
