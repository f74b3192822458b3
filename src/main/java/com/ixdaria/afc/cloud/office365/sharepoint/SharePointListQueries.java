package com.ixdaria.afc.cloud.office365.sharepoint;

import com.ixdaria.sharepoint.ExpandOption;
import com.ixdaria.sharepoint.EqExpression;
import com.ixdaria.sharepoint.FilterExpression;
import com.ixdaria.sharepoint.QueryOption;
import com.ixdaria.sharepoint.QueryUtil;
import com.ixdaria.sharepoint.SelectOption;
import com.renronor.share.ListTemplateType;

import java.util.LinkedList;
import java.util.List;

/**
 * Builds the two-step CSOM query lists (expand, then select) for SharePoint lists, plus the
 * filters used to narrow a list query and checks that read them back.
 */
public class SharePointListQueries
{
	/**
	 * Build CSOM query, for retrieving resources.
	 * 
	 * @param iResType
	 *            the envisioned resource type
	 * @return the CSOM queries
	 */
	public static List<QueryOption> buildListQuery( int iResType )
	{
		// Resource type 1 takes the data-source variant, which expands far more than the plain
		// list query below.
		if (1 == iResType)
			return buildDataSourceListQuery();

		// The expand is added before the select, so callers always receive exactly two queries in
		// that order.
		List<QueryOption> queries = new LinkedList<QueryOption>();

		// Query #1
		ExpandOption	query1	= new ExpandOption( "RootFolder" );
		// Query #2
		SelectOption	query2	= new SelectOption( new String[] {
		"BaseTemplate",
		"BaseType",
		"Id",
		"Title",
		"Hidden",
		"LastItemModifiedDate",
		"HasUniqueRoleAssignments",
		"ItemCount",
		"RootFolder/ServerRelativeURL",
		"ParentWebUrl",
		"EnableVersioning",
		"CurrentChangeToken"
		} );
		
		// The selected "RootFolder/ServerRelativeURL" only resolves because RootFolder is expanded
		// here.
		queries.add( query1 );
		queries.add( query2 );

		return queries;
	}

	/**
	 * Build CSOM query, for retrieving DataSource data.
	 *
	 * @return the CSOM query
	 */
	private static List<QueryOption> buildDataSourceListQuery()
	{
		// Every path selected under RootFolder, its Properties, DataSource or Fields has a
		// matching entry in query1; keep the two in step when adding fields.
		List<QueryOption> queries = new LinkedList<QueryOption>();

		// Query #1
		ExpandOption	query1	= new ExpandOption( "DataSource", "RootFolder", "RootFolder/Properties" );
		// Query #2
		SelectOption	query2	= new SelectOption( new String[] {
		"*",
		"AllowDeletion",
		"OnQuickLaunch",
		"HasUniqueRoleAssignments",
		"DataSource",
		"RootFolder/ServerRelativeURL",
		"RootFolder/Properties/TimelineDefaultView",
		"RootFolder/Properties/TimelineAllViews",
		"RootFolder/Properties/Timeline_Timeline"
		} );

		// Fields
		query1.addProperty( "Fields" );
		// These Fields sub-paths depend on "Fields" having just been added to the expand list.
		query2.addProperties( new String[] {
		"Fields/InternalName",
		"Fields/FieldTypeKind",
		"Fields/TypeAsString",
		"Fields/SchemaXml"
		} );

		queries.add( query1 );
		queries.add( query2 );

		return queries;
	}

	/**
	 * Build a CSOM hidden filter.
	 * 
	 * @param bHidden
	 *            use <code>true</code> to get hidden items
	 * @return the CSOM filter
	 */
	public static FilterExpression hiddenFilter( boolean bHidden )
	{
		// The value goes in as a boolean; isHiddenTrue and isHiddenFalse compare the stored value
		// against "true" or "false".
		return new EqExpression( "Hidden", bHidden );
	}
	
	/**
	 * Build a CSOM base template filter, e.g. library list etc.
	 * 
	 * @param iBaseTemplate
	 *            the base template
	 * @return the CSOM filter
	 */
	public static FilterExpression templateFilter( int iBaseTemplate )
	{
		// The template number becomes the filter value that getListTemplateType later turns back
		// into a ListTemplateType.
		return new EqExpression( "BaseTemplate", iBaseTemplate );
	}

	/**
	 * Check if the supplied query specifies a filter other than the hidden or base template filter.
	 * 
	 * @param queries
	 *            the query sequence
	 * @return true if it satisfies the condition
	 */
	public static boolean isPlainFilter( List<QueryOption> queries )
	{
		// Returns false when no field filter is present, so a query with no filter is never
		// reported as plain.
		EqExpression filter = QueryUtil.findFieldFilter( queries );
		if (filter == null)
			return false;
		String sName	= filter.getPropertyName();

		return !"Hidden".equals( sName ) && !"BaseTemplate".equals(sName);
	}

	/**
	 * Check if the supplied query specifies hidden filter with the value of <code>true</code>
	 * 
	 * @param queries
	 *            the query sequence
	 * @return true if it satisfies the condition
	 */
	public static boolean isHiddenTrue( List<QueryOption> queries )
	{
		EqExpression filter = QueryUtil.findFieldFilter( queries );
		if (filter == null)
			return false;
		String sName	= filter.getPropertyName();
		String sValue	= filter.getValue();

		// Matches only when the filter is on Hidden with the value "true"; any other field name
		// gives false.
		return "Hidden".equals( sName ) && Boolean.toString( true ).toLowerCase().equals( sValue );
	}
	
	/**
	 * Check if the supplied query specifies hidden filter with the value of <code>false</code>
	 * 
	 * @param queries
	 *            the query sequence
	 * @return true if it satisfies the condition
	 */
	public static boolean isHiddenFalse( List<QueryOption> queries )
	{
		EqExpression filter = QueryUtil.findFieldFilter( queries );
		if (filter == null)
			return false;
		String sName	= filter.getPropertyName();
		String sValue	= filter.getValue();

		// Matches only when the filter is on Hidden with the value "false"; a missing filter also
		// gives false.
		return "Hidden".equals( sName ) && Boolean.toString( false ).toLowerCase().equals( sValue );
	}

	/**
	 * Extract the CSOM base template filter.
	 *
	 * @param queries
	 *            the query sequence
	 * @return the value as list template type
	 */
	public static ListTemplateType getListTemplateType( List<QueryOption> queries )
	{
		// Returns null when no filter is found, so callers must handle null.
		EqExpression filter = QueryUtil.findFieldFilter( queries );
		if (filter == null)
			return null;

		String	sValue	= filter.getValue();

		return ListTemplateType.of( sValue );
	}
}
