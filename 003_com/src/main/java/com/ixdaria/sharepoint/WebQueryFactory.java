/*
 * Builds expand-and-select option lists for list queries, with pnType 1 choosing a wider extended
 * form. It also builds equality filters on Hidden and BaseTemplate. Its predicates inspect the
 * first FilterOption in an option list, through QueryUtil.findFieldFilter, to classify which
 * equality filter it holds.
 */
package com.ixdaria.sharepoint;

import java.util.LinkedList;
import java.util.List;

public class WebQueryFactory
{
    /**
     * Only pnType 1 selects the extended query. Every other value yields a RootFolder expand plus
     * twelve named select fields.
     */
    public static List buildWebQuery(int pnType)
    {
        if (1 == pnType) {
            return buildExtendedQuery();
        }
        
        List loQueryList = new LinkedList();
        
        // Parameters in expand
        ExpandOption loExpandOption = new ExpandOption("RootFolder");
        
        // Parameters inside select
        SelectOption loSelectOption = new SelectOption(new String[] { 
                "BaseTemplate", "BaseType", "Id", 
                "Title", "Hidden", "LastItemModifiedDate", 
                "HasUniqueRoleAssignments", "ItemCount", 
                "RootFolder/ServerRelativeURL", "ParentWebUrl", 
                "EnableVersioning", "CurrentChangeToken" });
        
        loQueryList.add(loExpandOption);
        loQueryList.add(loSelectOption);
        
        return loQueryList;
    }
        
    /**
     * After construction the expand has four entries: DataSource, RootFolder,
     * RootFolder/Properties and Fields. The select has thirteen: nine from the constructor plus
     * four Fields subproperties.
     */
    private static List buildExtendedQuery()
    {
        List loQueryList = new LinkedList();
        
        // Expand Section
        ExpandOption loExpand = 
            new ExpandOption("DataSource", "RootFolder", "RootFolder/Properties");
        
        // Select Section        
        SelectOption loSelect = new SelectOption(new String[] {
            "*", "AllowDeletion", "OnQuickLaunch", "HasUniqueRoleAssignments",
            "DataSource", "RootFolder/ServerRelativeURL", "RootFolder/Properties/TimelineDefaultView",
            "RootFolder/Properties/TimelineAllViews", "RootFolder/Properties/Timeline_Timeline" });
        
        // Fields is expanded here so that the Fields subproperties added to the select just after
        // it are part of the same request.
        loExpand.addProperty("Fields");
        
        loSelect.addProperties(new String[] { "Fields/InternalName", "Fields/FieldTypeKind", 
            "Fields/TypeAsString", "Fields/SchemaXml" });
        
        loQueryList.add(loExpand);
        loQueryList.add(loSelect);
        
        return loQueryList;
    }
    
    public static FilterExpression hiddenFilter(boolean pbIsHidden)
    {
        // The boolean goes into the expression as given; how it is rendered is left to
        // EqExpression.
        return new EqExpression("Hidden", pbIsHidden); 
    }
    
    public static FilterExpression baseTemplateFilter(int pnType)
    {
        return new EqExpression("BaseTemplate", pnType); 
    }
    
    /**
     * Returns true only when the first filter is a single equality on a property other than Hidden
     * or BaseTemplate. For example, an equality on Title gives true, and hiddenFilter(true) gives
     * false. A missing filter or a compound filter gives false.
     */
    public static boolean isOtherFilter(List poOptionList)
    {
        EqExpression loExpr = QueryUtil.findFieldFilter(poOptionList);
        if (loExpr == null)
        {
            return false;
        }
        
        String lcProp = loExpr.getPropertyName();
        return !"Hidden".equals(lcProp) && !"BaseTemplate".equals(lcProp);
    }
    
    public static boolean isHiddenTrue(List poOptionList)
    {
        EqExpression loExpr = QueryUtil.findFieldFilter(poOptionList);
        if (loExpr == null)
        {
            return false;
        }
        
        // getValue must equal the lowercase string "true"; a value of another type or casing gives
        // false.
        return "Hidden".equals(loExpr.getPropertyName()) && Boolean.toString(true).toLowerCase().equals(loExpr.getValue());
    }
    
    public static boolean isHiddenFalse(List poOptionList)
    {
        EqExpression loExpr = QueryUtil.findFieldFilter(poOptionList);
        if (loExpr == null)
        {
            return false;
        }
        
        // Same test against the lowercase string "false"; a list with no equality filter is
        // neither true nor false.
        return "Hidden".equals(loExpr.getPropertyName()) && Boolean.toString(false).toLowerCase().equals(loExpr.getValue());
    }
    
    /**
     * Returns null when there is no single equality filter. Otherwise it converts that filter's
     * value whatever property it names, so a Hidden filter's value is converted too.
     */
    public static ExtensibleTypeValue findTypeValue(List poOptionList)
    {
        EqExpression loExpr = QueryUtil.findFieldFilter(poOptionList);
        if (loExpr == null)
        {
            return null;
        }
        
        return ExtensibleTypeValue.fromValue(loExpr.getValue());
    }
}
