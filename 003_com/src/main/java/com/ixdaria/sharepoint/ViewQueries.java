/*
 * Builds the option lists and query objects that state which list-item properties a SharePoint
 * request should expand and select. Each list builder returns a new LinkedList holding an
 * ExpandOption followed by a SelectOption, chosen by the int cv and by flags read from
 * PageOptions. buildListItemQuery instead assembles a ChangeLogItemQuery with a fixed set of field
 * references. Nothing is cached, so every call yields new objects.
 */
package com.ixdaria.sharepoint;

import java.util.LinkedList;
import java.util.List;

public class ViewQueries {
    /**
     * Same as getViewFieldsWithOptions with noVod false, so version expansion is not suppressed.
     */
    public static List getViewFields(PageOptions o, int cv) {
        return getViewFieldsWithOptions(o, cv, false);
    }

    /**
     * cv equal to 1 takes the larger buildViewFields set; any other value, including 0 or a
     * negative number, gets the short set below.
     */
    public static List getViewFieldsWithOptions(PageOptions o, int cv, boolean noVod) {
        if (1 == cv) {
            return buildViewFields(o, noVod);
        } else {
            List list = new LinkedList();
            ExpandOption ex = new ExpandOption(new String[] {
                "FieldValuesAsText", "File", "File/Properties", 
            });
            SelectOption sel = new SelectOption(new String[]{
                "FileSystemObjectType", "Id", "FileRef",
            });
            // A null o leaves only the three base expansions and three base selections. Example:
            // an o that is not root, not numbered and not linked selects FileSystemObjectType, Id,
            // FileRef, Modified, HTML_x0020_File_x0020_Type, Title and GUID.
            if (o != null) {
                sel.addProperties(new String[]{"Modified", "HTML_x0020_File_x0020_Type"});
                if (o.isRoot()) sel.addProperties(new String[]{"*"});
                // The numbered and titled selections exclude each other: a numbered o gets the
                // file size property but never Title or GUID.
                if (o.isNumbered()) {
                    sel.addProperties(new String[]{"File/Properties/vti_x005f_filesize"});
                } else {
                    sel.addProperty("Title");
                    if (!o.isLinked()) sel.addProperty("GUID");
                }
            }
            list.add(ex);
            list.add(sel);
            return list;
        }
    }

    /**
     * Starts from a wildcard select plus file and folder expansions, then adds expansions and
     * selections for each PageOptions flag; a null o keeps only the base sets.
     */
    private static List buildViewFields(PageOptions o, boolean noVod) {
        List list = new LinkedList();
        ExpandOption ex = new ExpandOption(new String[] {
            "FieldValuesAsText", "File", "File/Properties", "Folder",
        });
        SelectOption sel = new SelectOption(new String[]{
            "*", "HasUniqueRoleAssignments", "FileRef", "FileLeafRef", 
            "File/*", "Folder/*",
        });
        if (o != null) {
            // The version expansions need noVod false, a read-only o and an o without children; if
            // any one fails they are left out.
            if (!noVod && o.isReadOnly() && !o.hasChildren()) {
                ex.addProperties(new String[] {"Versions", "File/Versions"});
            }
            // AttachmentFiles is expanded only for a locked o that is not temporary.
            if (o.isLocked() && !o.isTemporary()) ex.addProperty("AttachmentFiles");
            if (o.isArchived()) {
                sel.addProperties(new String[] {
                    "RecurrenceData", "EventType", "TimeZone", 
                    "MasterSeriesItemID", "UID",
                });
            }
            if (o.isNumbered()) sel.addProperty("File/Properties/vti_x005f_filesize");
            // Each entry of getChildren is added as an extra select property; a null list adds
            // none, and a non-String entry makes the cast in the loop throw ClassCastException.
            List l = o.getChildren();
            if (l != null) {
                for (String s : (List<String>) l) {
                    sel.addProperty(s);
                }
            }
        }
        list.add(ex);
        list.add(sel);
        return list;
    }

    /**
     * Expands and selects the single permissionsInformation property, with the ExpandOption first.
     */
    public static List getPermissionsFields() {
        List list = new LinkedList();
        list.add(new ExpandOption("permissionsInformation"));
        list.add(new SelectOption("permissionsInformation"));
        return list;
    }

    /**
     * Builds a ChangeLogItemQuery with dates in UTC and no change token; cv equal to 1 turns on
     * user expansion, permissions and attachment data and adds two view fields. Example: cv 1
     * yields 12 field references, and any other cv yields 10.
     */
    public static ChangeLogItemQuery buildListItemQuery(
            String fo, int marker, int chunk, boolean full, int cv) {
        ChangeLogItemQuery item = new ChangeLogItemQuery();
        QueryOptions qry = new QueryOptions();
        qry.setDateInUtc(true);
        boolean vodSupport = (1 == cv);
        qry.setExpandUserField(vodSupport);
        qry.setIncludePermissions(vodSupport);
        qry.setIncludeAttachmentUrls(vodSupport);
        qry.setIncludeAttachmentVersion(vodSupport);
        // marker 0 means no paging position; marker 250 gives "Paged=TRUE&p_ID=250".
        if (marker != 0) qry.setPagingPosition("Paged=TRUE&p_ID=" + marker);
        // A null or empty fo leaves the query without a folder.
        if (fo != null && !fo.isEmpty()) qry.setFolder(QueryFolder.of(fo));
        item.setChangeToken(null);
        // chunk becomes the row limit without checks, so zero or negative values reach the query
        // as given.
        item.setRowLimit(chunk);
        // full widens the view scope to RECURSIVE_ALL; false leaves the QueryOptions default in
        // place.
        if (full) qry.setViewAttributesScope(ContentType2.fromScope(ViewScope.RECURSIVE_ALL));
        item.setQueryOptions(qry);
        List fields = new LinkedList();
        fields.add("ID");
        fields.add("Title");
        fields.add("FSObjType");
        fields.add("Modified");
        fields.add("GUID");
        fields.add("FileRef");
        fields.add("FileSizeDisplay");
        fields.add("HTML_x0020_File_x0020_Type");
        fields.add("Modified_x0020_By");
        fields.add("_UIVersionString");
        if (vodSupport) {
            fields.add("FileLeafRef");
            fields.add("Attachments");
        }
        ViewFields v = new ViewFields();
        v.setIncludeProperties(true);
        v.setFieldRefs(fields);
        item.setViewFields(v);
        return item;
    }
}
