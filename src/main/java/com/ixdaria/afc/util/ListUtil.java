/*
 * Null-tolerant list helpers: equality, comma-separated text with an optional cut-off, and a merge
 * that rebuilds a target list from a source of Copyable items. Several one-line aliases forward to
 * equalsNullable and listToString.
 */
package com.ixdaria.afc.util;

import java.util.ArrayList;
import java.util.List;

public class ListUtil
{

	public static boolean equalsNullable( List<?> l1, List<?> l2 )
	{
		// Two nulls are equal and one null is not; otherwise List.equals compares element by
		// element, in order.
		return l1 != null ? l1.equals( l2 ) : l2 == null;
	}
	
	/** Other names of equalsNullable that the settings classes call. */
	public static boolean isEqual( List<?> l1, List<?> l2 ) { return equalsNullable( l1, l2 ); }

	public static boolean areEqual( List<?> l1, List<?> l2 ) { return equalsNullable( l1, l2 ); }

	public static boolean equalLists( List<?> l1, List<?> l2 ) { return equalsNullable( l1, l2 ); }

	/** Other names of listToString that the settings classes call. */
	public static <T> String toString( List<T> objectList ) { return listToString( objectList ); }

	public static <T> String toDisplayString( List<T> objectList ) { return listToString( objectList ); }

	public static <T> String format( List<T> objectList ) { return listToString( objectList ); }
	public static <T> String join( List<T> objectList ) { return listToString( objectList ); }
	public static <T> String convertList2String( List<T> objectList ) { return listToString( objectList ); }
	public static <T> String toListString( List<T> objectList ) { return listToString( objectList ); }

	public static <T> String listToString( List<T> objectList )
	{
		if( objectList == null )
		{
			return "null";
		}
		
		// The limit equals the size, so the cut-off check never fires and no " ..." is added.
		return( listToString( objectList, objectList.size() ) );
	}	
	
	public static <T> String listToString( List<T> objectList, int iLimit )
	{
		String sListContents = "";
		
		if( objectList == null )
		{
			return "null";
		}
		
		for( int i = 0; i < objectList.size(); i++ )
		{
			// Example: [a, b, c] with limit 2 gives "a, b ...", and limit 0 on a non-empty list
			// gives " ...". A limit below 0 or at least the size prints every element, an empty
			// list gives "", and null elements print as "null".
			if( i == iLimit )
			{
				sListContents += " ...";
				break;
			}
			
			T object = objectList.get( i );
			sListContents += "".equals( sListContents ) ? "" : ", ";
			sListContents += object == null ? "null" : object.toString();
		}
		return sListContents;
	}
	
	/**
	 * mergeClones on ArrayLists (the console's user-home lists, which its beans keep as ArrayList):
	 * the same merge; the refilled target comes back (a new ArrayList for a null target).
	 */
	public static <C extends Copyable<C>> ArrayList<C> mergeClones( ArrayList<C> sourceList, ArrayList<C> targetList )
	{
		if ( sourceList == null )
		{
			return null;
		}
		// A null target gets a new ArrayList that is filled and returned. The casts send the call
		// to the List overload; without them, this method would call itself.
		ArrayList<C> target = targetList == null ? new ArrayList<C>( sourceList.size() ) : targetList;
		mergeClones( (List<C>) sourceList, (List<C>) target );
		return target;
	}

	/**
	 * Rebuilds targetList to hold one item per source item, in source order, and returns that same
	 * list. A null source returns null and leaves the target alone.
	 */
	public static <C extends Copyable<C>> List<C> mergeClones( List<C> sourceList, List<C> targetList )
	{
		if ( sourceList == null )
		{
			return null;
		}
		if ( targetList == null )
		{
			targetList = new ArrayList<> ( sourceList.size() );
		}
		
		List<C> resultList = new ArrayList<> ( sourceList.size() );
		
		for ( C source : sourceList )
		{
			C result;
			int iIndex = -1;
			for ( int i = 0; i < targetList.size(); i++ )
			{
				// Match is decided by the source item's equals, and the first equal target item
				// wins.
				if ( source.equals( targetList.get( i ) ) )
				{
					iIndex = i;
					break;
				}
			}
			if (iIndex == -1)
			{
				result = source.clone();
			}
			else
			{
				// The matched item is removed so a later equal source cannot reuse it, then copied
				// into through clone(other). Example: source [A, B] and target [B2, C], with B
				// equal to B2, give [A.clone(), B.clone(B2)], and C is dropped.
				result = source.clone( targetList.remove( iIndex ) );
			}
			resultList.add( result );
		}
		// The target is cleared only after the loop because the matching above reads it; any
		// target items left unmatched are discarded here.
		targetList.clear();
		targetList.addAll( resultList );
		return targetList;
	}
}
