/*
 * Builds option lists for list-item requests, each holding an ExpandOption followed by a
 * SelectOption. pnType 1 selects buildListItemFields and any other value selects the narrower
 * default shape. PageOptions flags decide which extra properties are added, and null options leave
 * only the base properties. newQueryList returns an empty LinkedList for callers to fill
 * themselves.
 */
package com.ixdaria.sharepoint;

import java.util.LinkedList;
import java.util.List;

public class ListItemQueryFactory
{    
    public static List newQueryList()
    {
        return new LinkedList();
    }
    
    /**
     * Only pnType 1 takes the buildListItemFields path. Any other value, including 0 or a negative
     * number, builds the default select below.
     */
    public static List buildListItemQuery(PageOptions poOption, int pnType)
    {
        if (1 == pnType) {
            return buildListItemFields(poOption);
        }
        
        List loList = new LinkedList();
              
        ExpandOption loExpandOption = new ExpandOption(new String[] { 
            "ListItemAllFields/FieldValuesAsText", "ListItemAllFields/File", "ListItemAllFields/File/Properties" });
        
        SelectOption loSelectOption = new SelectOption(new String[] { 
            "*", "ListItemAllFields/FileSystemObjectType", "ListItemAllFields/Id",
            "ListItemAllFields/FileRef", "ListItemAllFields/FileLeafRef" });
        
        // With null options only the five base select properties remain. Otherwise Modified and
        // the file type are added first. A numbered option then adds file size and UI version,
        // giving nine. A non-numbered option adds Title, giving eight, plus GUID when not linked,
        // giving nine.
        if (poOption != null)
        {
            loSelectOption.addProperties(new String[] { "ListItemAllFields/Modified",
                "ListItemAllFields/HTML_x0020_File_x0020_Type" });
            
            if (poOption.isNumbered())
            {
                loSelectOption.addProperties(new String[] { "ListItemAllFields/File/Properties/vti_x005f_filesize" });
                loSelectOption.addProperties(new String[] { "ListItemAllFields/OData__UIVersionString" });
            }
            else
            {
                loSelectOption.addProperty("ListItemAllFields/Title");
                if (!poOption.isLinked()) {
                    loSelectOption.addProperty("ListItemAllFields/GUID");
                }
            }
        }
        
        // Expand must stay at index 0. QueryUtil.removeSelectFields looks only at the first
        // element and only acts on an ExpandOption.
        loList.add(loExpandOption);
        loList.add(loSelectOption);
        
        return loList;
    }
    
    /**
     * Starts from a wider select that includes the ListItemAllFields wildcard and
     * unique-role-assignment flag. The three-property expand and the select are then extended
     * according to the options.
     */
    public static List buildListItemFields(PageOptions poOption)
    {
        List loList = new LinkedList();
        
        // Expand
        ExpandOption loExpandOption = new ExpandOption(new String[] {
            "ListItemAllFields/FieldValuesAsText", "ListItemAllFields/File", "ListItemAllFields/File/Properties" });
        
        SelectOption loSelectOption = new SelectOption(new String[] {
            "*", "ListItemAllFields/*", "ListItemAllFields/HasUniqueRoleAssignments",
            "ListItemAllFields/FileRef", "ListItemAllFields/FileLeafRef" });
        
        if (poOption != null) 
        {
            // Version expansions are added only when isReadOnly is true and hasChildren is false.
            if (poOption.isReadOnly() && !poOption.hasChildren()) 
            {
                loExpandOption.addProperties(new String[] { "ListItemAllFields/Versions",
                    "ListItemAllFields/File/Versions" });
            }
            
            if (poOption.isNumbered()) 
            {
                loSelectOption.addProperty("ListItemAllFields/File/Properties/vti_x005f_filesize");
            }
            
            // Each string from getChildren is appended to the select as given, and a null list
            // adds nothing. Every element must be a String for the cast in the loop.
            List loFieldList = poOption.getChildren();
            if (loFieldList != null)
            {
                for (String lcField : (List<String>)loFieldList) 
                {
                    loSelectOption.addProperty(lcField);
                }
            }
        }  
        
        loList.add(loExpandOption);
        loList.add(loSelectOption);
        
        return loList;
    }
}
