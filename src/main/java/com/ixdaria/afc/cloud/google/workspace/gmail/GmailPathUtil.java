/*
 * Static tests that classify a virtual Gmail path by the items PathUtil.splitPath yields for it:
 * "All Mail", the "Categories" root, a category label under it, an all-uppercase system label, or
 * a path of user label IDs. GmailAttributeIterator.load relies on these tests to choose what to
 * list.
 */
package com.ixdaria.afc.cloud.google.workspace.gmail;

import com.ixdaria.afc.cloud.google.workspace.PathUtil;
import com.ixdaria.afc.util.FileUtil;

import org.apache.commons.lang3.StringUtils;

public class GmailPathUtil implements GmailLabels
{
	/*
	 * System labels are capital words and category labels.
	 * 
	 * User labels are IDs starting with "Label_".
	 */
	public static boolean isAllMail( String pItem) { return "All Mail".equals( pItem);	}
	
	/**
	 * True only for two items whose first is "All Mail".
	 */
	public static boolean isAllMailChild( String pPath)
	{
		String[] items = PathUtil.splitPath( pPath);
		
		if ( items.length != 2) return false;
		else                    return isAllMail( items[ 0]);
	}
	
	/**
	 * True for a path with more than one item whose parent is a known label but which is not one
	 * itself.
	 */
	public static boolean isNestedNonLabel( String pPath)
	{
		String lItems[] = PathUtil.splitPath( pPath);
		
		return isKnownLabel( FileUtil.getParent( pPath)) && !isKnownLabel( pPath) && lItems.length > 1;
	}
	
	public static boolean isKnownLabel( String pPath)
	{
		boolean label = false;
		
		if ( isSystemLabel( pPath)) label = true;
		if ( isUserLabel( pPath))   label = true;
		
		return label;
	}
	
	/**
	 * isAllUpperCase is false for null, for empty and for any non-letter, so "INBOX" passes while
	 * a bare "CATEGORY_SOCIAL" or "All Mail" fails; a category counts only in the form
	 * "Categories/CATEGORY_SOCIAL".
	 */
	public static boolean isSystemLabel( String pLabel)
	{
		if ( isCategoryLabel( pLabel))
			return true;
		
		return StringUtils.isAllUpperCase( pLabel);
	}	
	
	/**
	 * Every item must be non-empty and start with "Label_"; a null or empty path is never a user
	 * label.
	 */
	public static boolean isUserLabel( String pPath)
	{
		String[] lItems = PathUtil.splitPath( pPath);
		
		if ( pPath == null || pPath.isEmpty())
			return false;
		
		for ( int i = 0; i < lItems.length; i++)
		{
			if ( lItems[ i] == null || lItems[ i].isEmpty())
				return false;
			
			if ( !lItems[ i].startsWith( "Label_"))
				return false;
		}
		
		return true;
	}

	public static boolean isCategoriesRoot( String pPath)
	{
		String[] lItems = PathUtil.splitPath( pPath);
		
		// Only the exact string "Categories" qualifies.
		if ( !"Categories".equals( pPath) || lItems.length != 1)
			return false;
		
		return true;
	}

	public static boolean isCategoryLabel( String pPath)
	{
		String[] lItems = PathUtil.splitPath( pPath);
		String lLast    = lItems[ lItems.length - 1];
		
		if ( !"Categories".equals( lItems[ 0]) || !lLast.startsWith( "CATEGORY_") || lItems.length != 2)
			return false;
		
		return true;
	}

	public static boolean isUserLabelOrRoot( String pPath) { return isUserLabel( pPath) || isCategoriesRoot( pPath); }
}
