/*
 * Builds the two-step query used to fetch an object together with its children. The first step
 * expands Children and the second selects all own fields plus each child's Id.
 */
package com.ixdaria.afc.cloud.office365.sharepoint;

import com.ixdaria.sharepoint.ExpandOption;
import com.ixdaria.sharepoint.QueryOption;
import com.ixdaria.sharepoint.SelectOption;

import java.util.LinkedList;
import java.util.List;

public class SharePointChildQueries
{
	public static List<QueryOption> buildChildrenQuery()
	{
		List<QueryOption> queries = new LinkedList<QueryOption>();
		
		// Query #1
		ExpandOption query1 = new ExpandOption( new String[] {
			"Children",
		} );
		// Query #2
		SelectOption query2 = new SelectOption( new String[] {
			"*",
			"Children/Id",
		} );

		// The expand step is added before the select step, because selecting Children/Id only
		// yields data when Children is expanded.
		queries.add( query1 );
		queries.add( query2 );

		return queries;
	}
}
