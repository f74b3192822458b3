package com.ixdaria.afc.cloud.office365.sharepoint;

import com.ixdaria.sharepoint.ExpandOption;
import com.ixdaria.sharepoint.QueryOption;
import com.ixdaria.sharepoint.SelectOption;
import com.ixdaria.backup.cmd.ItemQueryOptions;
import com.renronor.share.ChangeLogItemQuery;
import com.renronor.share.OdataEncoder;
import com.renronor.share.QueryOptions;
import com.renronor.share.ViewFields;
import com.renronor.share.ViewScope;
import com.renronor.share.ViewScope$Defines;

import java.util.LinkedList;
import java.util.List;

/**
 * Builds the CSOM queries for list items, files and folders, and the view query used for paged
 * change-log reads.
 */
public class SharePointItemQueries
{
	/**
	 * Build CSOM query, for a file item.
	 * 
	 * @param options
	 *            the file options
	 * @param iResType
	 *            the envisioned resource type
	 * @return the CSOM queries
	 */
	public static List<QueryOption> buildFileQuery( ItemQueryOptions options, int iResType )
	{
		// A file query is an item query outside site import mode.
		return buildItemQuery( options, iResType, false );
	}

	/**
	 * Build CSOM query, for a file, folder or list item/ or list item count.
	 *
	 * @param options
	 *            the file options
	 * @param iResType
	 *            the envisioned resource type
	 * @param bSiteImport
	 *            true: Site Import
	 * @return the CSOM queries
	 */
	public static List<QueryOption> buildItemQuery( ItemQueryOptions options, int iResType, boolean bSiteImport )
	{
		// Resource type 1 switches to the folder content query, which expands versions and
		// attachments.
		if (1 == iResType)
			return buildFolderContentQuery( options, bSiteImport );

		List<QueryOption> queries = new LinkedList<QueryOption>();

		// Query #1
		ExpandOption	query1	= new ExpandOption( new String[] {
		"FieldValuesAsText",
		"File",
		"File/Properties" } );
		
		// Query #2
		SelectOption	query2	= new SelectOption( new String[] {
		"FileSystemObjectType",
		"Id",
		"FileRef" } );

		// With null options only FileSystemObjectType, Id and FileRef are selected.
		if (null != options)
		{
			query2.addProperties( new String[] {
			"Modified",
			"HTML_x0020_File_x0020_Type"
			} );
			if (options.isSelectAllFields())
				query2.addProperties( new String[] {
				"*"
				} );
			
			// When file size is required, Title and GUID are not added; the size comes from the
			// expanded File/Properties.
			if (options.isFileSizeRequired())
			{
				query2.addProperties( new String[] {
				"File/Properties/vti_x005f_filesize"
				} );
			}
			else
			{
				query2.addProperty( "Title" );
				// GUID is selected only when size is not required and GUIDs are not excluded.
				if (!options.isGuidExcluded())
				{
					query2.addProperty( "GUID" );
				}
			}
		}

		queries.add( query1 );
		queries.add( query2 );

		return queries;
	}
	/**
	 * Build CSOM folder content query.
	 *
	 * @param options
	 *            the folder options
	 * @param bSiteImport
	 *            true: Site Import
	 * @return the CSOM queries
	 */
	private static List<QueryOption> buildFolderContentQuery( ItemQueryOptions options, boolean bSiteImport )
	{
		List<QueryOption> queries = new LinkedList<QueryOption>();

		// Query #1
		ExpandOption	query1	= new ExpandOption( new String[] {
		"FieldValuesAsText",
		"File",
		"File/Properties",
		"Folder" } );
		// Query #2
		SelectOption	query2	= new SelectOption( new String[] {
		"*",
		"HasUniqueRoleAssignments",
		"FileRef",
		"FileLeafRef",
		"File/*",
		"Folder/*"
		} );

		// With null options no versions, attachments, recurrence or size fields are added.
		if (null != options)
		{
			// Versions are not expanded for site import
			if (!bSiteImport)
			{
				// Versions need both the enabled flag and the absence of the excluded flag; site
				// import never adds them.
				if (options.isVersionsEnabled() && !options.isVersionsExcluded())
				{
					query1.addProperties( new String[] {
					"Versions",
					"File/Versions"
					} );
				}
			}
			// Attachments follow the same rule as versions: enabled and not excluded.
			if (options.isAttachmentsEnabled() && !options.isAttachmentsExcluded())
			{
				query1.addProperty( "AttachmentFiles" );
			}

			// Recurrence fields
			if (options.isRecurrenceRequired())
			{
				query2.addProperties( new String[] {
				"RecurrenceData",
				"EventType",
				"TimeZone",
				"MasterSeriesItemID",
				"UID"
				} );
			}

			// File size
			if (options.isFileSizeRequired())
				query2.addProperty( "File/Properties/vti_x005f_filesize" );

			// Modified date control fields
			List<String> modifiedDateControlFields = options.getModifiedDateControlFields();
			// A null list of control fields is skipped; each entry is added as a select path
			// unchanged.
			if (modifiedDateControlFields != null)
				for (String sFields : modifiedDateControlFields)
					query2.addProperty( sFields );
		}

		queries.add( query1 );
		queries.add( query2 );

		return queries;
	}

	/**
	 * Build CSOM query, for permissions information.
	 * 
	 * @return the CSOM queries
	 */
	public static List<QueryOption> buildPermissionsQuery()
	{
		// The same property name is both expanded and selected so that its contents come back.
		List<QueryOption> queries = new LinkedList<QueryOption>();

		// Query #1
		ExpandOption	query1	= new ExpandOption("permissionsInformation");
		// Query #2
		SelectOption	query2	= new SelectOption("permissionsInformation");
		
		queries.add( query1 );
		queries.add( query2 );

		return queries;
	}
	
	/**
	 * Build a SharePoint view query.
	 *
	 * @param encodedUrl
	 *            encoded folder url from server root
	 * @param nextId
	 *            the cumulative next Id
	 * @param rowLimit
	 *            maximum row to fetch
	 * @param bRecursive
	 *            true: recursive view
	 * @param iResType
	 *            the envisioned resource type
	 *
	 * @return the folder view query
	 */
	public static ChangeLogItemQuery buildViewQuery( String encodedUrl, int nextId, int rowLimit, boolean bRecursive, int iResType )
	{
		// Builds a CAML-style view query; the change token is cleared, so rows come from the view
		// and not from a change log.
		ChangeLogItemQuery changeItemQuery = new ChangeLogItemQuery();

		// queryOptions
		QueryOptions queryOptions = new QueryOptions();
		queryOptions.setDateInUtc( true );

		// Resource type 1 turns on user expansion, permissions and attachment details, and adds
		// the FileLeafRef and Attachments view fields.
		boolean expanded = 1 == iResType;
		queryOptions.setExpandUserField( expanded );
		queryOptions.setIncludePermissions( expanded );
		queryOptions.setIncludeAttachmentUrls( expanded );
		queryOptions.setIncludeAttachmentVersion( expanded );

		// A nextId of 0 means the first page; otherwise, for example, 250 gives
		// "Paged=TRUE&p_ID=250".
		if (nextId != 0)
		{
			queryOptions.setPagingNextId( "Paged=TRUE&p_ID=" + Integer.toString( nextId ) );
		}

		// A null or empty URL leaves the folder unset, so the query covers the list root.
		if (encodedUrl != null && !encodedUrl.isEmpty())
		{
			queryOptions.setFolder( OdataEncoder.encode(encodedUrl) );
		}

		changeItemQuery.setChangeToken( null );
		changeItemQuery.setRowLimit( rowLimit );

		// Without the recursive scope, only the direct children of the folder are returned.
		if (bRecursive)
		{
			queryOptions.setViewScope( ViewScope.fromDefines( ViewScope$Defines.RECURSIVE_ALL ) );
		}

		changeItemQuery.setQueryOptions( queryOptions );

		// ViewFields
		List<String> viewFields = new LinkedList<String>();

		viewFields.add( "ID" );
		viewFields.add( "Title" );
		viewFields.add( "FSObjType" );
		viewFields.add( "Modified" );
		viewFields.add( "GUID" );
		viewFields.add( "FileRef" );

		viewFields.add( "FileSizeDisplay" );
		viewFields.add( "HTML_x0020_File_x0020_Type" );
		viewFields.add( "Modified_x0020_By" );
		viewFields.add( "_UIVersionString" );

		if (expanded)
		{
			viewFields.add( "FileLeafRef" );
			viewFields.add( "Attachments" );
		}

		ViewFields fieldsToReturn = new ViewFields();
		fieldsToReturn.setIncludeProperties( true );
		fieldsToReturn.setFieldNames( viewFields );
		changeItemQuery.setViewFields( fieldsToReturn );

		return changeItemQuery;
	}
}
