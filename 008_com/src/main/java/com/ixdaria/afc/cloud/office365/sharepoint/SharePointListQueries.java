package com.ixdaria.afc.cloud.office365.sharepoint;

import com.ixdaria.backup.cmd.CsomExpand;
import com.ixdaria.backup.cmd.CsomFieldFilter;
import com.ixdaria.backup.cmd.CsomFilter;
import com.ixdaria.backup.cmd.CsomQuery;
import com.ixdaria.backup.cmd.CsomSelect;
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
	public static List<CsomQuery> buildListQuery( int iResType )
	{
		// Resource type 1 takes the data-source variant, which expands far more than the plain
		// list query below.
		if (1 == iResType)
			return buildDataSourceListQuery();

		// The expand is added before the select, so callers always receive exactly two queries in
		// that order.
		List<CsomQuery> queries = new LinkedList<CsomQuery>();

		// Query #1
		CsomExpand	query1	= new CsomExpand( "RootFolder" );
		// Query #2
		CsomSelect	query2	= new CsomSelect( new String[] {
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
	private static List<CsomQuery> buildDataSourceListQuery()
	{
		// Every path selected under RootFolder, its Properties, DataSource or Fields has a
		// matching entry in query1; keep the two in step when adding fields.
		List<CsomQuery> queries = new LinkedList<CsomQuery>();

		// Query #1
		CsomExpand	query1	= new CsomExpand( "DataSource", "RootFolder", "RootFolder/Properties" );
		// Query #2
		CsomSelect	query2	= new CsomSelect( new String[] {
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
		query1.add( "Fields" );
		// These Fields sub-paths depend on "Fields" having just been added to the expand list.
		query2.addAll( new String[] {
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
	public static CsomFilter hiddenFilter( boolean bHidden )
	{
		// The value goes in as a boolean; isHiddenTrue and isHiddenFalse compare the stored value
		// against "true" or "false".
		return new CsomFieldFilter( "Hidden", bHidden );
	}
	
	/**
	 * Build a CSOM base template filter, e.g. library list etc.
	 * 
	 * @param iBaseTemplate
	 *            the base template
	 * @return the CSOM filter
	 */
	public static CsomFilter templateFilter( int iBaseTemplate )
	{
		// The template number becomes the filter value that getListTemplateType later turns back
		// into a ListTemplateType.
		return new CsomFieldFilter( "BaseTemplate", iBaseTemplate );
	}

	/**
	 * Check if the supplied query specifies a filter other than the hidden or base template filter.
	 * 
	 * @param queries
	 *            the query sequence
	 * @return true if it satisfies the condition
	 */
	public static boolean isPlainFilter( List<CsomQuery> queries )
	{
		// Returns false when no field filter is present, so a query with no filter is never
		// reported as plain.
		CsomFieldFilter filter = QueryUtils.findFilter( queries );
		if (filter == null)
			return false;
		String sName	= filter.getName();

		return !"Hidden".equals( sName ) && !"BaseTemplate".equals(sName);
	}

	/**
	 * Check if the supplied query specifies hidden filter with the value of <code>true</code>
	 * 
	 * @param queries
	 *            the query sequence
	 * @return true if it satisfies the condition
	 */
	public static boolean isHiddenTrue( List<CsomQuery> queries )
	{
		CsomFieldFilter filter = QueryUtils.findFilter( queries );
		if (filter == null)
			return false;
		String sName	= filter.getName();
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
	public static boolean isHiddenFalse( List<CsomQuery> queries )
	{
		CsomFieldFilter filter = QueryUtils.findFilter( queries );
		if (filter == null)
			return false;
		String sName	= filter.getName();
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
	public static ListTemplateType getListTemplateType( List<CsomQuery> queries )
	{
		// Returns null when no filter is found, so callers must handle null.
		CsomFieldFilter filter = QueryUtils.findFilter( queries );
		if (filter == null)
			return null;

		String	sValue	= filter.getValue();

		return ListTemplateType.of( sValue );
	}
}
