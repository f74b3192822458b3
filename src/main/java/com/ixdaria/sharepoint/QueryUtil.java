/*
 * Provides helpers that build skip and top options, find the first FilterOption and its single
 * equality expression, and check or strip properties of an ExpandOption. Every element of a list
 * passed in must be a QueryOption, because each is cast while scanning. The finders return null,
 * and the checks return false, on a null list or when nothing matches.
 */
package com.ixdaria.sharepoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class QueryUtil
{
    /**
     * Skip comes before top. For example, offset 20 and max 10 give a list holding Skip(20) then
     * Top(10), meaning rows 21 to 30.
     */
    public static List buildRowFilter(int pnRowOffset, int pnMaxNumRows)
    {
        List loQueryOptionList = new LinkedList();
        loQueryOptionList.add(new SkipOption(pnRowOffset));
        
        List loLimitResultSec = buildLimitClause(pnMaxNumRows);
        loQueryOptionList.addAll(loLimitResultSec);
        
        return loQueryOptionList;
    }
    
    /**
     * Returned as a list so buildRowFilter can append it with addAll.
     */
    public static List buildLimitClause(int pnLimit)
    {
        List lo = new LinkedList();
        lo.add(new TopOption(pnLimit));
        return lo;
    }
    
    /**
     * Only the first FilterOption found is returned; later ones are ignored. A null or empty list
     * gives null.
     */
    public static FilterOption findFilterPart(List poQueryOptionList)
    {
        if (poQueryOptionList == null || poQueryOptionList.isEmpty())
        {
            return null;
        }
        
        Iterator i = poQueryOptionList.iterator();
        while (i.hasNext())
        {
            QueryOption loOption = (QueryOption)i.next();
            if (loOption instanceof FilterOption)
            {
                return (FilterOption)loOption;
            }
        }
        
        return null;
    }
    
    public static EqExpression findFieldFilter(List poQueryOptionList)
    {
        FilterOption loFilterOption = findFilterPart(poQueryOptionList);
        if (loFilterOption == null)
        {
            return null;
        }
        
        // A compound filter, such as an AndExpression of two equalities, is not an EqExpression,
        // so this method returns null for it.
        FilterExpression loFilter = loFilterOption.getFilter();
        if (!(loFilter instanceof EqExpression))
        {
            return null;
        }
        
        return (EqExpression)loFilter;
    }
    
    public static boolean containsSelectField(List poQueryOptionList, String pcField)
    {
        return containsSelectFields(poQueryOptionList, new String[] { pcField });
    }
    
    /**
     * Take in a list QueryOption and check if the first expand option contains the fields passed in.
     * 
     * 1. Returns true if the expand option contains all the fields specified. 
     * 2. Returns false if even one field specified does not exist, or there is no expand option. 
     */
    public static boolean containsSelectFields(List poQueryOptionList, String ... paFields)
    {
        if (poQueryOptionList == null)
        {
            return false;
        }
        
        Iterator i = poQueryOptionList.iterator();
        while (i.hasNext())
        {
            QueryOption loOption = (QueryOption)i.next();
            if (loOption instanceof ExpandOption)
            {
                ExpandOption loExpandOption = (ExpandOption)loOption;
                
                // contains uses equals, so matching is exact and case-sensitive.
                List loLeftOutSecList = new LinkedList(loExpandOption.getProperties());
                
                // With no fields passed the loop does nothing, so the first ExpandOption alone
                // makes the result true.
                for (String lcField : paFields)
                {
                    if (!loLeftOutSecList.contains(lcField))
                    {
                        return false;
                    }
                }
                
                return true;
            }
        }
        
        return false;
    }
    
    // Only the first option of the list is examined
    public static List removeSelectFields(List poQueryOptionList, String ... paExclude)
    {
        // A null list gives null, and an empty list gives an empty copy.
        if (poQueryOptionList == null)
        {
            return null;
        }
        
        // Works on a copy, so the caller's list keeps its original options; only position 0 of the
        // copy can change.
        List loListResult = new ArrayList(poQueryOptionList);
        
        int i = 0;
        // An if rather than a loop, so an ExpandOption anywhere after index 0 is kept as is.
        if (i < loListResult.size())
        {
            QueryOption loOption = (QueryOption)loListResult.get(i);
            if (loOption instanceof ExpandOption)
            {
                ExpandOption loExpandOption = (ExpandOption)loOption;
                List loLeftOutSecList = new LinkedList(loExpandOption.getProperties());
                
                List loList = Arrays.asList(paExclude);
                // removeAll drops every occurrence of each excluded name and ignores names that
                // are absent. For example, Expand(A, B, C) with B excluded becomes Expand(A, C).
                loLeftOutSecList.removeAll(loList);
                
                // A new ExpandOption replaces the old one in the copy, and the old option object
                // is not modified here.
                ExpandOption loNewExpandOption = new ExpandOption(loLeftOutSecList);
                loListResult.set(i, loNewExpandOption);
            }
        }
        
        return loListResult;
    }
}
