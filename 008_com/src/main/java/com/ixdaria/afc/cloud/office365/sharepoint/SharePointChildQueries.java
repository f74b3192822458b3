package com.ixdaria.afc.cloud.office365.sharepoint;

import com.ixdaria.backup.cmd.CsomExpand;
import com.ixdaria.backup.cmd.CsomQuery;
import com.ixdaria.backup.cmd.CsomSelect;

import java.util.LinkedList;
import java.util.List;

/**
 * Builds the queries that list the Id of each child under the parent's properties.
 */
public class SharePointChildQueries
{
	public static List<CsomQuery> buildChildrenQuery()
	{
		// Children is expanded before the select so that "Children/Id" can be resolved.
		List<CsomQuery> queries = new LinkedList<CsomQuery>();
		
		// Query #1
		CsomExpand query1 = new CsomExpand( new String[] {
			"Children",
		} );
		// Query #2
		CsomSelect query2 = new CsomSelect( new String[] {
			"*",
			"Children/Id",
		} );

		queries.add( query1 );
		queries.add( query2 );

		return queries;
	}
}
