/*
 * Describes the message list table for the list framework: its column specs, the type filter
 * criterion and the built-in Default, Today and Yesterday views. All three views read
 * "ListMessageTable" with the FIVE_HUNDRED_ITEMS_PER_PAGE page size. Index fills rows in the
 * Default view's column order, reads the first criterion of the current view as its type filter
 * and supplies MessageType ids for the type image column. Everything here is static and built once
 * at class load, in declaration order, so the branding check in typeFilterCriteria uses the
 * setting in force then.
 */
package com.ixdaria.cbs.monitor.cbs;

import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$CriteriaParam;
import com.ixdaria.atl.jsp.IConstant$DataType;
import com.ixdaria.atl.jsp.IConstant$FilterChoice;
import com.ixdaria.atl.jsp.IConstant$Format;
import com.ixdaria.atl.jsp.IConstant$GroupCriteria;
import com.ixdaria.atl.jsp.IConstant$LogicalComparator;
import com.ixdaria.atl.jsp.IConstant$LogicalOperator;
import com.ixdaria.atl.jsp.IConstant$SortOrder;
import com.ixdaria.atl.jsp.IConstant$UIComponent;
import com.ixdaria.atl.jsp.LabelInfo;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.atl.jsp.StringSQL;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;

public class ListMessageView extends View
{
    /**
     * Each spec carries a distinct id from 0 to 7, a data type, both sort orders and the message
     * key used for its label.
     */
    public static final IConstant$ColumnSpec idColumn = new IConstant$ColumnSpec(0L, "ID", "GLOBAL.General.ID", IConstant$DataType.LONG, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.General.ID", null));

    public static final IConstant$ColumnSpec dateColumn = new IConstant$ColumnSpec(1L, "Date", "jsp.system.system.message.Date", IConstant$DataType.TIMESTAMP, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.system.message.Date", null));

    public static final IConstant$ColumnSpec typeColumn = new IConstant$ColumnSpec(2L, "Type", "jsp.system.system.message.Type", IConstant$DataType.STRING, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.system.message.Type", null));

    /**
     * Shows its value through the id-to-image map from getTypeImageMap, so its values must be
     * MessageType ids; it shares the "Type" name and label with typeColumn and typeTextColumn.
     */
    public static final IConstant$ColumnSpec typeImageColumn = new IConstant$ColumnSpec(3L, "Type", "jsp.system.system.message.Type", IConstant$DataType.STRING, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, false, IConstant$Format.PLAIN, IConstant$UIComponent.IMAGE_MAP, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.system.message.Type", null), getTypeImageMap(), NULL_PRIVILEGES, NULL_PRIVILEGES, NULL_LINK_INFO, NULL_SELECT_OPTIONS, EMPTY_STYLE, false);

    public static final IConstant$ColumnSpec typeTextColumn = new IConstant$ColumnSpec(4L, "Type", "jsp.system.system.message.Type", IConstant$DataType.STRING, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.system.message.Type", null));

    public static final IConstant$ColumnSpec notificationColumn = new IConstant$ColumnSpec(5L, "Notification", "jsp.system.system.message.Notification", IConstant$DataType.STRING, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.system.message.Notification", null));

    public static final IConstant$ColumnSpec linkColumn = new IConstant$ColumnSpec(6L, "Link", "jsp.system.system.message.Link", IConstant$DataType.STRING, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, false, IConstant$Format.PLAIN, IConstant$UIComponent.LINK, STRING_LOGICAL_COMPARATOR, null, new LabelInfo("jsp.system.system.message.Link", null), null, NULL_PRIVILEGES, NULL_PRIVILEGES, EMPTY_STYLE);

    public static final IConstant$ColumnSpec contentColumn = new IConstant$ColumnSpec(7L, "Content", "jsp.system.system.message.Content", IConstant$DataType.STRING, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, false, IConstant$Format.PLAIN, IConstant$UIComponent.LINK, STRING_LOGICAL_COMPARATOR, null, new LabelInfo("jsp.system.system.message.Content", null), null, NULL_PRIVILEGES, NULL_PRIVILEGES, EMPTY_STYLE);

    /**
     * Column set of the Today and Yesterday views; unlike defaultView it includes the link and
     * content columns and has no type image column.
     */
    public static final IConstant$Column[] defaultColumns = {new IConstant$Column(idColumn, false, true), new IConstant$Column(typeTextColumn, true, false), new IConstant$Column(dateColumn, true, false), new IConstant$Column(notificationColumn, true, false), new IConstant$Column(linkColumn, true, false), new IConstant$Column(contentColumn, true, false)};

    /**
     * Specs reported by getColumnsSpec; typeColumn and typeImageColumn are not among them.
     */
    public static final IConstant$ColumnSpec[] columnSpecs = new IConstant$ColumnSpec[] {idColumn, typeTextColumn, dateColumn, notificationColumn, linkColumn, contentColumn};

    /**
     * Three choices: a neutral one with TRUE_CRITERIA values, Announcement and Alert. The
     * Announcement value is fixed at class load from the branding setting and matches the feed
     * Index.getJObjMsgs keeps: ANNOUNCE_BRANDED on a branded server, ANNOUNCEMENT otherwise.
     */
    public static final IConstant$Criteria typeFilterCriteria = new AnnouncementCriteria(typeTextColumn, new IConstant$FilterChoice("jsp.system.system.message.Type", IConstant$LogicalComparator.EQUALS, TRUE_CRITERIA, TRUE_CRITERIA), new IConstant$FilterChoice("jsp.system.system.message.Announcement", null, IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam(DestinationManager.getBrandingManager().isCustomised() ? "ANNOUNCE_BRANDED" :"ANNOUNCEMENT"), null), new IConstant$FilterChoice("jsp.system.system.message.Alert", null, IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("ALERT"), null));
    

    /**
     * Each group lists typeFilterCriteria first, because Index reads get(0) of the current view's
     * group as the type value.
     */
    private static final IConstant$GroupCriteria typeOnlyCriteria = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, typeFilterCriteria);
    public static final IConstant$GroupCriteria todayCriteria = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, typeFilterCriteria, TODAY_VIEW_CRITERIA);
    public static final IConstant$GroupCriteria yesterdayCriteria = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, typeFilterCriteria, YESTERDAY_VIEW_CRITERIA);
    /**
     * View ids are negated values taken from SEQ; the Today and Yesterday views add a date
     * criterion after the type filter.
     */
    public static final ListMessageView todayView = new ListMessageView(-SEQ.next(), "Today", new StringSQL("ListMessageTable"), FIVE_HUNDRED_ITEMS_PER_PAGE, todayCriteria, "PUBLIC_ACCESS", true, false, defaultColumns);
    public static final ListMessageView yesterdayView = new ListMessageView(-SEQ.next(), "Yesterday", new StringSQL("ListMessageTable"), FIVE_HUNDRED_ITEMS_PER_PAGE, yesterdayCriteria, "PUBLIC_ACCESS", true, false, defaultColumns);

    /**
     * Its column order of ID, date, type image, type text and notification is the order in which
     * Index.addMessageRow fills each row; both type columns are grouped under typeColumn.
     */
    public static final ListMessageView defaultView = new ListMessageView(-SEQ.next(), "Default", new StringSQL("ListMessageTable"), FIVE_HUNDRED_ITEMS_PER_PAGE, typeOnlyCriteria, "PUBLIC_ACCESS", true, true,
            new IConstant$Column(idColumn, false, true), new IConstant$Column(dateColumn, true, false), new IConstant$Column(typeImageColumn, true, typeColumn), new IConstant$Column(typeTextColumn, true, typeColumn), new IConstant$Column(notificationColumn, true, false));

    /**
     * defaultView comes first. getViews and getDefaultViews return this one shared array, so
     * changing an element changes it for every caller.
     */
    public final static ListMessageView[] views = {defaultView, todayView, yesterdayView};
    public static final ArrayList<ListMessageView> viewList = toArrayList(views);

    public ListMessageView(long id, String name, StringSQL owner, int itemsPerPage, IConstant$Criteria criteria, String access, boolean visible,
            boolean locked, IConstant$Column... columns)
    {
        super(id, name, owner, itemsPerPage, criteria, columns, access, visible, locked);
    }

    public ListMessageView[] getViews()
    {
        return views;
    }

    @Override
    public String getTableName()
    {
        // Matches the StringSQL owner name that each built-in view is created with.
        return "ListMessageTable";
    }

    @Override
    public IConstant$ColumnSpec[] getColumnsSpec()
    {
        return columnSpecs;
    }

    protected ListMessageView createView(long id, String name, String ownerName, int itemsPerPage, IConstant$Criteria criteria, String access, boolean lock, boolean visible, IConstant$Criteria alertCriteria, IConstant$Column[] columns)
    {
        return new ListMessageView(id, name, new StringSQL("ListMessageTable"), itemsPerPage, criteria, access, lock, visible, columns);
    }
    
    public static ArrayList<ListMessageView> loadViews(Connection conn)
    {
        ArrayList<ListMessageView> viewList = new ArrayList<ListMessageView>();
        
        return viewList;
    }

    /**
     * Builds a new map on each call, from each MessageType id to its image path, so it holds two
     * entries; typeImageColumn keeps the map made at class load.
     */
    public static HashMap<String, String> getTypeImageMap()
    {
        HashMap<String, String> typeImageMap = new HashMap<String, String>();
        for(MessageType type : MessageType.values())
        {
            typeImageMap.put(type.getId(), type.getImageURL());
        }
        return typeImageMap;
    }

    @Override
    protected View newView(long viewId, String owner, String name, int sortOrder, IConstant$Criteria criteria, String colSpec, boolean sharedWithAll, boolean editable, IConstant$Criteria selectedOptions, IConstant$Column[] privileges)
    {
        return createView(viewId, owner, name, sortOrder, criteria, colSpec, sharedWithAll, editable, selectedOptions, privileges);
    }

    @Override
    public View[] getDefaultViews()
    {
        return getViews();
    }

    /**
     * The two kinds of system message the list shows (announcements of either feed, alerts): the
     * id the type image column holds and the image shown for it (the console's image folder; no
     * image file is in any part).
     */
    public enum MessageType
    {
        /**
         * These ids are what Index.getMsgTypeId puts into the type image column and the keys that
         * getTypeImageMap maps to these paths.
         */
        ANNOUNCEMENT("announcement", "images/ico_16_announcement.png"),
        ALERT("alert", "images/ico_16_alert.png");

        private final String id;

        private final String imageURL;

        MessageType(String id, String imageURL)
        {
            this.id = id;
            this.imageURL = imageURL;
        }

        public String getId()
        {
            return id;
        }

        public String getImageURL()
        {
            return imageURL;
        }
    }
}
