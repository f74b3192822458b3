/*
 * Pages through a SharePoint list with the changes-since-token call and collects
 * SharePointListItem results. fetchAllItems first filters on the server. If the service reports
 * its query-throttled error, it repeats the whole scan and filters on the client instead.
 * fetchItemsPage calls fetchFilteredPage in a loop, passing each page's NextInfoByToken into the
 * next call, until a page is the last one, the caller cancels, or firstOnly has one match.
 * fetchFilteredPage turns filter types into CAML where clauses. buildQueryXml builds a separate
 * CamlQuery JSON request body.
 */
package com.ixdaria.sharepoint;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ListItemFetcher
{

	public static int defaultBatchSize = 500;

	public static List fetchAllItems(SharePointService spService, String siteUrl, PageOptions oPage, int viewCount, ItemFilter filter, SharePointEventBuffer serviceOption, boolean firstOnly, StopIndicator oCancel) throws SharePointException, InterruptedException
	{
		try
		{
			// Java rejects catching a checked exception the try body cannot throw. This dead
			// statement makes the catch legal, since fetchFilteredPage rethrows
			// SharePointException through sneakyThrow without declaring it.
			if( false ) throw ( SharePointException )null;

			List items = fetchItemsPage( spService, siteUrl, oPage, viewCount, filter, serviceOption, firstOnly, false, oCancel );

			return items;
		}
		catch( SharePointException e )
		{
			// Only this exact error detail triggers the retry. The retry starts again from the
			// first page, and items from the failed attempt are dropped. Any other error is
			// rethrown.
			if( "-2147024860, Microsoft.SharePoint.SPQueryThrottledException".equals( e.getErrorDetail() ) )
			{
				// search list items again, filtering on the client side
				return fetchItemsPage( spService, siteUrl, oPage, viewCount, filter, serviceOption, firstOnly, true, oCancel );
			}
			else
			{
				throw e;
			}
		}
	}

	private static List fetchItemsPage(SharePointService spService, String siteUrl, PageOptions oPage, int viewCount, ItemFilter filter, ServiceOption serviceOption, boolean firstOnly, boolean clientFilter, StopIndicator oCancel) throws InterruptedException
	{
		List items = new LinkedList();

		NextInfoByToken nextInfo = null;

		// One buffer is reused for every page and reset before each request, so it only ever holds
		// the current page's items.
		SharePointEventBuffer sOption = new SharePointEventBuffer( serviceOption.getCallback(), serviceOption.getSerializeOption() );
		while( true )
		{
			// Cancellation is checked once per page, before each request.
			if( oCancel != null && oCancel.isStopped() ) throw new InterruptedException();

			sOption.reset();
			// In client mode the filter is withheld from the server, which also drops the folder
			// narrowing a FileDirRefItemFilter would add. The filter is then applied below.
			PageResult listPatchResult = fetchFilteredPage( spService, siteUrl, oPage, viewCount, clientFilter ? null : filter, AppConstants.listPageSize, nextInfo, sOption );

			List resultItems = listPatchResult.getItems();
			if( resultItems != null && resultItems.size() > 0 )
			{
				for( int i = 0; i < resultItems.size(); i++ )
				{
					Object obj = resultItems.get( i );

					SharePointListItem item = ( SharePointListItem )obj;

					if( item == null ) continue;

					// An item is kept when there is no filter, when the server already filtered,
					// or when the filter matches on the client.
					if( filter == null || !clientFilter || filter.matches( item ) )
					{
						items.add( item );

						// firstOnly returns right after the first kept item, even in the middle of
						// a page.
						if( firstOnly )
						{
							return items;
						}
					}
				}
			}

			// lastPage indicate this is last page of result
			if( listPatchResult.isLastPage() )
			{
				return items;
			}

			// Carries the token, offset and running count into the next request.
			nextInfo = listPatchResult.getNextInfo();
		}
	}

	/**
	 * Builds Where/Eq on the named field with the value typed as given.
	 */
	private static QueryClause buildFieldFilter(String fieldName, String fieldValue, String fieldType)
	{
		QueryClause query = new QueryClause();
		WhereClause where = new WhereClause();
		where.addCondition( new EqCondition( new FieldRef2( fieldName ), new FieldValue( fieldValue, fieldType ) ) );
		query.setWhere( where );
		return query;
	}

	public static ListPageResult fetchPage(SharePointService spService, String siteUrl, PageOptions oPage, int viewCount, int patchsize, NextInfoByToken nextInfo, SharePointEventBuffer serviceOption)
	{
		return fetchFilteredPage( spService, siteUrl, oPage, viewCount, null, patchsize, nextInfo, serviceOption );
	}

	/**
	 * A null nextInfo starts from an empty token. Any Throwable, checked or not, escapes unwrapped
	 * through sneakyThrow.
	 */
	public static ListPageResult fetchFilteredPage(SharePointService spService, String siteUrl, PageOptions oPage, int viewCount, ItemFilter filter, int patchsize, NextInfoByToken nextInfo, SharePointEventBuffer serviceOption)
	{
		try
		{
			String changeToken = null;
			String baseFolder = null;

			if( nextInfo == null )
			{
				nextInfo = new NextInfoByToken( "" );
			}

			if( filter instanceof FileDirRefItemFilter )
			{
				baseFolder = ( ( FileDirRefItemFilter )filter ).getFileDirRef();
			}

			int offset = nextInfo.offset;
			changeToken = nextInfo.token;

			ChangeLogItemQuery oListItemQuery = ViewQueries.buildListItemQuery( baseFolder, offset, patchsize, true, viewCount );

			// Without a token, a list at level 0 gets an empty page result carrying the token
			// straight away, and no service call is made.
			if( changeToken != null && !"".equals( changeToken ) )
			{
				oListItemQuery.setChangeToken( new ChangeToken( changeToken ) );
			}
			else if( oPage.getLevel() == 0 )
			{
				return new ListPageResult( nextInfo.token );
			}

			// At most one of these clauses is set. A TitleItemFilter also sets baseFolder above,
			// because it extends FileDirRefItemFilter.
			if( filter instanceof GuidItemFilter )
			{
				oListItemQuery.setQuery( buildFieldFilter( "GUID", ( ( GuidItemFilter )filter ).guid, "Text" ) );
			}
			else if( filter instanceof IdItemFilter )
			{
				oListItemQuery.setQuery( buildFieldFilter( "ID", Integer.toString( ( ( IdItemFilter )filter ).id ), "Text" ) );
			}
			else if( filter instanceof TitleItemFilter )
			{
				oListItemQuery.setQuery( buildFieldFilter( "Title", ( ( TitleItemFilter )filter ).title, "Text" ) );
			}

			String newChangeToken = null;
			NextInfoByToken newNextInfo = null;

			ChangesSinceToken oChangeListItemResult = null;

			// Resetting first makes getItems below return only this call's items.
			serviceOption.reset();
			oChangeListItemResult = spService.getListItemChangesSinceToken( siteUrl, oPage.getPath(), oListItemQuery, serviceOption );

			if( oChangeListItemResult instanceof ChangesSinceTokenDifferential )
			{
				newChangeToken = oChangeListItemResult.getToken();

				// A differential result keeps the running total unchanged.
				newNextInfo = new NextInfoByToken( ( ChangesSinceTokenDifferential )oChangeListItemResult, nextInfo.getTotalCount() );
			}
			else if( oChangeListItemResult instanceof ChangesSinceTokenAll )
			{
				newChangeToken = oChangeListItemResult.getToken();

				// fill back provided changeToken when the result has none
				if( newChangeToken == null || "".equals( newChangeToken ) )
				{
					newChangeToken = changeToken;
				}

				// A full result adds its count to the total, so 1000 so far plus 500 gives 1500.
				// The list level is also passed on.
				newNextInfo = new NextInfoByToken( ( ChangesSinceTokenAll )oChangeListItemResult, nextInfo.getTotalCount() + ( ( ChangesSinceTokenAll )oChangeListItemResult ).getCount(), oPage.getLevel() );
			}
			else
			{
				throw new Exception( "Unknown status while get list items" );
			}

			// The page counts as last once the service reports no more changes.
			return new ListPageResult( serviceOption.getItems(), oChangeListItemResult.getSource(), newChangeToken, !oChangeListItemResult.hasMoreChanges(), newNextInfo );
		}
		catch( Throwable ex )
		{
			throw sneakyThrow( ex );
		}
	}

	/**
	 * Folders and files go through different service calls and query factories. A missing record
	 * yields null rather than an exception.
	 */
	public static SharePointListItem fetchItem(SharePointService spService, String siteUrl, String sPath, PageOptions oPage, int levelCount, ServiceOption oSerializeOption, boolean isFolder) throws SharePointException
	{
		if( isFolder )
		{
			FolderRecord oFolderRecord = spService.getFolder( siteUrl, sPath, FolderQueryFactory.buildFolderQuery( oPage, levelCount ), oSerializeOption );
			if( oFolderRecord == null ) return null;
			return oFolderRecord.getItem();
		}
		else
		{
			FileRecord fileRecord = spService.getFile( siteUrl, sPath, ListItemQueryFactory.buildListItemQuery( oPage, levelCount ), oSerializeOption );
			if( fileRecord == null ) return null;
			return fileRecord.getItem();
		}
	}

	/**
	 * The base folder loses one trailing slash, so "/a/b/" becomes "/a/b" for the Lookup match on
	 * FileDirRef.
	 */
	public static String buildQueryXml(String baseFolder, List attachmentIds, int offset, int length)
	{
		QueryClause oQuery = new QueryClause();

		WhereClause where = new WhereClause();

		if( baseFolder != null && !"".equals( baseFolder ) )
		{
			if( baseFolder.endsWith( "/" ) )
			{
				baseFolder = baseFolder.substring( 0, baseFolder.length() - 1 );
			}

			EqCondition oEqCond = new EqCondition( new FieldRef2( "FileDirRef" ), new FieldValue( baseFolder, "Lookup" ) );

			where.addCondition( oEqCond );
		}

		if( attachmentIds != null && !attachmentIds.isEmpty() )
		{
			// length is turned into an end index. With 10 ids, offset 4 and length 3, the end is
			// 7, giving ids 4–6. With offset 8 and length 5, 13 exceeds 10, so the end is 10,
			// giving ids 8–9. An offset beyond the list makes subList throw
			// IndexOutOfBoundsException.
			if( length + offset > attachmentIds.size() )
			{
				length = attachmentIds.size();
			}
			else
			{
				length = length + offset;
			}

			CamlElement idCondition = buildIdFilter( attachmentIds.subList( offset, length ) );
			where.addCondition( idCondition );
		}

		oQuery.setWhere( where );

		// Add 'DatesInUtc' => true to get dates in UTC format
		JsonObjectWrapper graphJsonObj = new JsonObjectWrapper();
		JsonObjectWrapper metadataJO = new JsonObjectWrapper();
		JsonObjectWrapper queryJO = new JsonObjectWrapper();
		metadataJO.putString( "type", "SP.CamlQuery" );
		queryJO.putObject( "__metadata", metadataJO.getObject() );
		// RecursiveAll scope covers items in subfolders too.
		queryJO.putString( "ViewXml", "<View Scope ='RecursiveAll'>" + oQuery.toXml() + "</View>" );
		queryJO.putString( "DatesInUtc", "true" );
		graphJsonObj.putObject( "query", queryJO.getObject() );
		return graphJsonObj.toString();
	}

	private static CamlElement buildIdFilter(List subIds)
	{
		InCondition idCondition = new InCondition();
		idCondition.setFieldRef( new FieldRef2( "ID" ) );
		for( Iterator<Integer> iterator = subIds.iterator(); iterator.hasNext(); )
		{
			// Each Integer is unboxed here, so a null id throws NullPointerException.
			int id = iterator.next();
			idCondition.addValue( new FieldValue( String.valueOf( id ), "Number" ) );
		}
		return idCondition;
	}

	// rethrows the original exception without wrapping it
	@SuppressWarnings( "unchecked" )
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// T is erased, so the cast is never checked and the throwable leaves as is. The
		// RuntimeException return type lets callers write "throw sneakyThrow(ex)" to end a method.
		throw ( T )thrown;
	}

}
