package com.ixdaria.cbs.obs.config.migrate;

import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$DataType;
import com.ixdaria.atl.jsp.IConstant$Format;
import com.ixdaria.atl.jsp.IConstant$SortOrder;
import com.ixdaria.atl.jsp.IConstant$UIComponent;
import com.ixdaria.atl.jsp.LabelInfo;
import com.ixdaria.atl.jsp.StringSQL;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.IConstant$BackupSetType;
import com.ixdaria.cbs.obs.access.user.ListUsersView;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;

/**
 * List view over the table "SkipBackupSetTable". Beyond defaultView it defines no preset views:
 * getDefaultViews returns an empty array.
 */
public class SkipBackupSetView extends View
{  
    /**
     * Each spec carries its own index, from 0 to 8. loginNameAliasColumnSpec and
     * backupSetColumnSpec are used only as the third argument of defaultView columns and are not
     * listed in columnSpecs.
     */
    public static final IConstant$ColumnSpec idColumnSpec, loginNameAliasColumnSpec, clientTypeColumnSpec, loginNameColumnSpec, hiddenLoginNameColumnSpec, backupSetIdColumnSpec, backupSetNameColumnSpec, backupSetTypeColumnSpec, backupSetColumnSpec;
    public static final IConstant$ColumnSpec[] columnSpecs;
    
    public static final SkipBackupSetView defaultView;
    public static final SkipBackupSetView[] emptyViews;
    public static final ArrayList<SkipBackupSetView> viewList;
    
    static
    {
        idColumnSpec =
          new IConstant$ColumnSpec(0, "ID", "jsp.system.skipMigrateBackup.ID", IConstant$DataType.LONG, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.skipMigrateBackup.ID", null));
        
        loginNameAliasColumnSpec =
          new IConstant$ColumnSpec(1, "Login Name (Alias)", "jsp.obs.access.listOfUsers.LoginNameAlias", IConstant$DataType.LONG, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.listOfUsers.LoginNameAlias", null));
        
        clientTypeColumnSpec =
          new IConstant$ColumnSpec(2, "Client Type", "jsp.obs.access.user.ClientType", IConstant$DataType.LONG, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.IMAGE_MAP, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.ClientType", null), ListUsersView.createClientTypeImageMap());
        
        loginNameColumnSpec =
          new IConstant$ColumnSpec(3, "LoginName", "jsp.system.skipMigrateBackup.LoginName", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("jsp.system.skipMigrateBackup.LoginName", null));
        // Same title and resource key as loginNameColumnSpec. Only the UI component differs,
        // HIDDEN instead of TEXT.
        hiddenLoginNameColumnSpec =
          new IConstant$ColumnSpec(4, "LoginName", "jsp.system.skipMigrateBackup.LoginName", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN, null, null, null, new LabelInfo("jsp.system.skipMigrateBackup.LoginName", null));
        backupSetIdColumnSpec =
          new IConstant$ColumnSpec(5, "BackupSetID", "jsp.system.skipMigrateBackup.BackupSetID", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN, null, null, null, new LabelInfo("jsp.system.skipMigrateBackup.BackupSetID", null));
    
        backupSetColumnSpec =
          new IConstant$ColumnSpec(6, "Backup Set", "GLOBAL.BackupSet", IConstant$DataType.LONG, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.BackupSet", null));
    
        backupSetTypeColumnSpec =
          new IConstant$ColumnSpec(7, "Type", "jsp.system.skipMigrateBackup.BackupSetType", IConstant$DataType.LONG, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.IMAGE_MAP, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.skipMigrateBackup.BackupSetType", null), IConstant$BackupSetType.getOnImages());
    
        backupSetNameColumnSpec =
          new IConstant$ColumnSpec(8, "BackupSet", "jsp.system.skipMigrateBackup.BackupSet", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("jsp.system.skipMigrateBackup.BackupSet", null));
    
    
        // The order is not by index: backupSetNameColumnSpec (8) comes before
        // backupSetTypeColumnSpec (7). Only specs listed here are returned by getColumnsSpec.
        columnSpecs = new IConstant$ColumnSpec[] {idColumnSpec, clientTypeColumnSpec, loginNameColumnSpec, hiddenLoginNameColumnSpec, backupSetIdColumnSpec, backupSetNameColumnSpec, backupSetTypeColumnSpec};
        // Client type and login name both take loginNameAliasColumnSpec as their third argument.
        // Backup set name and type both take backupSetColumnSpec. The hidden login name and backup
        // set ID columns pass false there instead.
        defaultView =
          new SkipBackupSetView(-SEQ.next(), "", DEFAULT_ITEMS_PER_LOG_PAGE, null, "PUBLIC_ACCESS", true, true,
            new IConstant$Column(idColumnSpec, false, true)
            , new IConstant$Column(clientTypeColumnSpec, true, loginNameAliasColumnSpec) 
            , new IConstant$Column(loginNameColumnSpec, true, loginNameAliasColumnSpec)
            , new IConstant$Column(hiddenLoginNameColumnSpec, true, false)
            , new IConstant$Column(backupSetIdColumnSpec, true, false)
            , new IConstant$Column(backupSetNameColumnSpec, true, backupSetColumnSpec)
            , new IConstant$Column(backupSetTypeColumnSpec, true, backupSetColumnSpec)
          );
        
        // This one zero-length array is shared. It backs getSkipBackupSetViews and viewList, so
        // both are always empty.
        emptyViews = new SkipBackupSetView[] {};
        viewList = toArrayList(emptyViews);
    }
    
    /**
     * Each call builds a new spec with the same index 2 as clientTypeColumnSpec. It uses
     * INLINE_IMAGE_MAP, with images taken from the request. The static clientTypeColumnSpec is
     * left unchanged.
     */
    public static IConstant$ColumnSpec getClientTypeColumnSpec(HttpServletRequest pRequest)
    {
        return new IConstant$ColumnSpec(2, "Client Type", "jsp.obs.access.user.ClientType", IConstant$DataType.LONG, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.INLINE_IMAGE_MAP, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.ClientType", null), ListUsersView.createBrandedClientTypeImageMap(pRequest));
    }
    
    public SkipBackupSetView(long pSeq, String pLabelRes, int pRowsPerPage, IConstant$Criteria pGroupCriteria, String pLayout, boolean pAllowUserChanges, boolean pAllowUserDeletes, IConstant$Column ... pColumns)
    {
        // The table name here must stay the same as the one returned by getTableName.
        super(pSeq, pLabelRes, new StringSQL("SkipBackupSetTable"), pRowsPerPage, pGroupCriteria, pColumns, pLayout, pAllowUserChanges, pAllowUserDeletes);
    }
    
    public SkipBackupSetView[] getSkipBackupSetViews()
    {
        return emptyViews;
    }
    
    @Override
    public String getTableName()
    {
        return "SkipBackupSetTable";
    }
    
    @Override
    public IConstant$ColumnSpec[] getColumnsSpec()
    {
        return columnSpecs;
    }

    /**
     * The arguments go by position to the public constructor, which fixes the SQL table.
     */
    protected SkipBackupSetView newSkipBackupSetView(long pSeq, String pLabelRes, String pLayout, int pRowsPerPage, IConstant$Criteria pGroupCriteria, String pLayout2, boolean pAllowUserChanges, boolean pAllowUserDeletes, IConstant$Criteria pCriteria, IConstant$Column[] pColumns)
    {
        return new SkipBackupSetView(pSeq, pLabelRes, pRowsPerPage, pGroupCriteria, pLayout2, pAllowUserChanges, pAllowUserDeletes, pColumns);
    }

    @Override
    public View[] getDefaultViews()
    {
        return getSkipBackupSetViews();
    }

    @Override
    protected View createView(long pSeq, String pName, String pLabelRes, int pItemsPerPage, IConstant$Criteria pCriteria, String pViewScope, boolean pDistinctOnly, boolean pIsSystem, IConstant$Criteria pGroupCriteria, IConstant$Column[] pColumns)
    {
        return newSkipBackupSetView(pSeq, pName, pLabelRes, pItemsPerPage, pCriteria, pViewScope, pDistinctOnly, pIsSystem, pGroupCriteria, pColumns);
    }

    // The names obs.config.Index lists skipped backup sets with (same columns as defaultView, in
    // its order; the *_STYLE specs are the group specs its columns take as third argument).
    public static final IConstant$ColumnSpec ID_COLUMN = idColumnSpec;
    public static final IConstant$ColumnSpec BACKUP_SET_ID_COLUMN = backupSetIdColumnSpec;
    public static final IConstant$ColumnSpec LOGIN_NAME_COLUMN = loginNameColumnSpec;
    public static final IConstant$ColumnSpec USER_NAME_COLUMN = hiddenLoginNameColumnSpec;
    public static final IConstant$ColumnSpec BACKUP_SET_TYPE_COLUMN = backupSetTypeColumnSpec;
    public static final IConstant$ColumnSpec BACKUP_SET_NAME_COLUMN = backupSetNameColumnSpec;
    public static final IConstant$ColumnSpec USER_STYLE = loginNameAliasColumnSpec;
    public static final IConstant$ColumnSpec BACKUP_SET_STYLE = backupSetColumnSpec;
    public static final ArrayList<SkipBackupSetView> VIEWS = viewList;

    // The names EditSkipBackupSet lists them with: the row index is the hidden id column, the user
    // id the hidden login name column (it holds the long login name), the *_GROUP specs the group
    // specs of the user and backup set columns.
    public static final IConstant$ColumnSpec ROW_INDEX = idColumnSpec;
    public static final IConstant$ColumnSpec BACKUP_SET_ID = backupSetIdColumnSpec;
    public static final IConstant$ColumnSpec LOGIN_NAME = loginNameColumnSpec;
    public static final IConstant$ColumnSpec USER_ID = hiddenLoginNameColumnSpec;
    public static final IConstant$ColumnSpec BACKUP_SET_TYPE = backupSetTypeColumnSpec;
    public static final IConstant$ColumnSpec BACKUP_SET_NAME = backupSetNameColumnSpec;
    public static final IConstant$ColumnSpec USER_GROUP = loginNameAliasColumnSpec;
    public static final IConstant$ColumnSpec BACKUP_SET_GROUP = backupSetColumnSpec;

    public static IConstant$ColumnSpec getClientTypeColumn(HttpServletRequest pRequest)
    {
        return getClientTypeColumnSpec(pRequest);
    }
}
