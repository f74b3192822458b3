/*
 * Reads SharePoint list items page by page and builds CAML queries. listItems walks pages through
 * listItemsPage, which calls getPageWithHandler for each page until the page reports done, and
 * retries once without the server-side filter when the list view threshold is hit.
 * getPageWithHandler turns a NextInfo position and an optional filter into a ListQuery, runs it
 * through the service and returns the items with the next position, which follows either a paging
 * token or an offset. getItem fetches one item, and buildCamlQuery produces the JSON body of a
 * CAML query limited to a folder and a slice of item ids.
 */
package com.ixdaria.afc.cloud.office365.sharepoint.element;

import com.ixdaria.afc.cloud.Cancellable;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.cloud.office365.sharepoint.ItemCaml;
import com.ixdaria.afc.cloud.office365.sharepoint.ItemCamlFactory;
import com.ixdaria.afc.cloud.office365.sharepoint.PagingState;
import com.ixdaria.afc.cloud.office365.sharepoint.QueryBuilder;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointService;
import com.ixdaria.cbs.CamlEq;
import com.ixdaria.cbs.CamlExpr;
import com.ixdaria.cbs.CamlFieldRef;
import com.ixdaria.cbs.CamlIn;
import com.ixdaria.cbs.CamlValue;
import com.ixdaria.cbs.CamlView;
import com.ixdaria.cbs.CamlWhere;
import com.ixdaria.cbs.SharePointQueryData;
import com.renronor.share.ItemCamlResult;
import com.renronor.share.ItemResult;
import com.renronor.share.JsonBuilder;
import com.renronor.share.ListItem;
import com.renronor.share.ListItemsResponse;
import com.renronor.share.ListQuery;
import com.renronor.share.OffsetResponse;
import com.renronor.share.PagingToken;
import com.renronor.share.RequestOptions;
import com.renronor.share.SharePointException;
import com.renronor.share.TokenResponse;
import lombok.SneakyThrows;

import java.util.LinkedList;
import java.util.List;

public class ListItemQuery
{
    public static int CAML_QUERY_ITEM_ID_MAX = 500;
    
    /**
     * SneakyThrows lets the checked exceptions of listItemsPage escape without a throws clause.
     */
    @SneakyThrows
    public static List<ListItem> listItems( SharePointService service, String sListTitle, SharePointQueryData caml, int iChunkSize,
                                            ItemFilter filter, PagingState state, boolean bFirstItemOnly, Cancellable cancelHandler )
    {
        try
        {
            return listItemsPage( service, sListTitle, caml, iChunkSize, filter, state, bFirstItemOnly, false, cancelHandler );
        }
        catch( SharePointException throttleException )
        {
            // Only this exact error code triggers the retry; every other SharePointException is
            // rethrown unchanged.
            if( "-2147024860, Microsoft.SharePoint.SPQueryThrottledException".equals( throttleException.getErrorCode() ) )
            {
                // The list view threshold was exceeded: query without the server-side filter and filter the items here
                return listItemsPage( service, sListTitle, caml, iChunkSize, filter, state, bFirstItemOnly, true, cancelHandler );
            }
            
            throw throttleException;
        }
    }
    
    private static List<ListItem> listItemsPage( SharePointService service, String sListTitle, SharePointQueryData caml, int iChunkSize,
                                                 ItemFilter filter, RequestOptions prev, boolean bFirstItemOnly, boolean bPagingFallback, Cancellable cancelHandler )
                                                         throws InterruptedException, SharePointException
    {
        // A null position makes the first page request start from the beginning.
        NextInfo next = null;
        List<ListItem> listItems = new LinkedList<ListItem>();
        
        // A fresh PagingState per call, built from the options and dependency option of the
        // caller's request.
        PagingState state = new PagingState( prev.getOptions(), prev.getDepOption() );
        
        while( true )
        {
            // Checked before each page request, so cancellation takes effect between pages, not
            // during one; a null handler disables the check.
            if( cancelHandler != null && cancelHandler.isAvailable() )
                throw new InterruptedException();
            
            state.prepare();
            // In fallback mode the filter is left out of the request, so the server returns
            // unfiltered pages of DEFAULT_ROW_LIMIT rows.
            ListItemPage page = getPageWithHandler( service, sListTitle, caml, iChunkSize, bPagingFallback ? null : filter, Constant.DEFAULT_ROW_LIMIT, next, state );
            
            List<ListItem> itemList = page.getItems();
            if( itemList != null && itemList.size() > 0 )
            {
                for( ListItem item : itemList )
                {
                    // Null items are dropped; the filter is applied here only in fallback mode,
                    // because otherwise the server has already applied it.
                    if( item == null || ( filter != null && bPagingFallback && !filter.matches( item ) ) )
                        continue;
                    
                    listItems.add( item );
                    
                    // Returns as soon as one item is kept, without requesting any later page.
                    if( bFirstItemOnly )
                    {
                        return listItems;
                    }
                }
            }
                        
            // The done flag, not an empty page, ends the loop, so an empty page that is not done
            // still leads to another request.
            if( page.isDone() )
                return listItems;
            
            next = page.getNext();
        }
    }
    
    private static CamlView camlFilter( String sFieldname, String sFieldValue, String sValueType )
    {
        // Where clause with a single equality condition on the given field
        CamlView camlView = new CamlView();
        CamlWhere camlWhere = new CamlWhere();
        // The value type comes from the caller; all three filters in getPageWithHandler pass
        // "Text".
        CamlExpr camlExpr = new CamlEq( new CamlFieldRef( sFieldname ), new CamlValue( sFieldValue, sValueType ) );
        camlWhere.add( camlExpr );
        camlView.add( camlWhere );
        
        return camlView;
    }
    
    public static PageResult getPage( SharePointService service, String sListTitle, SharePointQueryData caml, int iChunkSize, int iRowLimit, NextInfo position, PagingState state )
    {
        // Same page read with no filter, so there is no folder path and no where clause.
        return getPageWithHandler( service, sListTitle, caml, iChunkSize, null, iRowLimit, position, state );
    }
    
    @SneakyThrows
    public static PageResult getPageWithHandler( SharePointService service, String sListTitle, SharePointQueryData caml, int iChunkSize, ItemFilter filter, int iRowLimit, NextInfo next, PagingState state )
    {
        // A null position means the first page: an empty token and offset zero.
        if( next == null )
            next = new NextInfo( "" );
        
        String sFolderPath = null;        
        // Only a FolderFilter supplies a folder path; with any other filter the query is not
        // limited to a folder.
        if( filter instanceof FolderFilter )
            sFolderPath = ( (FolderFilter) filter ).getFolderPath();
                
        int iOffset = next.iOffset;
        String sStartToken = next.sStartToken;
                
        ListQuery query = QueryBuilder.build( sFolderPath, iOffset, iRowLimit, true, iChunkSize );
        
        // A non-empty token is set on the query; the offset from the position has already gone to
        // the query builder either way.
        if( sStartToken != null && !"".equals( sStartToken ) )
            query.setPagingToken( new PagingToken( sStartToken ) );
        else
        {
            // nothing to list when there is no token and the list is empty
            if( caml.getTotalCount() == 0 )
                return new PageResult( next.sStartToken );
        }
        
        // At most one where clause is set, picked by filter type; a FolderFilter or a null filter
        // adds none. The id is sent as text, e.g. id 42 becomes the value "42".
        if( filter instanceof GuidFilter )
        {
            query.setView( camlFilter( "GUID", ( (GuidFilter) filter ).sGuid, "Text" ) );
        }
        else if( filter instanceof IdFilter )
        {
            query.setView( camlFilter( "ID", Integer.toString( ( (IdFilter) filter ).iId ), "Text" ) );
            
        }
        else if( filter instanceof TitleFilter )
        {
            query.setView( camlFilter( "Title", ( (TitleFilter) filter ).sTitle, "Text" ) );
        }
        
        state.prepare();
        ListItemsResponse responsePage = service.execute( sListTitle, caml.getListGuid(), query, state );
               
        String sNextToken;
        NextInfo nextNext;
        // The response type decides how the next position is tracked.
        if( responsePage instanceof TokenResponse )
        {
            sNextToken = responsePage.getNextToken();
            // Token responses take the next token as returned and keep the running count
            // unchanged.
            nextNext = new NextInfo( (TokenResponse) responsePage, next.getCurrentCount() );
        }
        else if( responsePage instanceof OffsetResponse )
        {
            sNextToken = responsePage.getNextToken();
            // An offset response without a token keeps the current start token, so it is carried
            // on to the next page.
            if( sNextToken == null || "".equals( sNextToken ) )
                sNextToken = sStartToken;
            
            // The running count grows by this page's count, e.g. 100 so far plus 50 returned gives
            // 150, tracked against the list's total count.
            nextNext = new NextInfo( (OffsetResponse) responsePage, next.getCurrentCount() + ( (OffsetResponse) responsePage ).getCount(), caml.getTotalCount() );
        }
        else
            throw new Exception( "Unknown status while get list items" );
                
        // The page is done when the response reports no more items; the position recorded in the
        // paging state travels with the result.
        return new PageResult( state.getPosition(), responsePage.getItems(), sNextToken, !responsePage.hasMoreItems(), nextNext );
    }
    
    public static ListItem getItem( SharePointService service, String sListId, String sListName, SharePointQueryData caml, int iChunkSize, RequestOptions option, boolean bUseCaml )
    {
        // bUseCaml selects between the CAML lookup and the lookup with fallback; both paths return
        // null when nothing is found.
        if( bUseCaml )
        {
            ItemCamlResult camlItem = service.findItem( sListId, sListName, ItemCamlFactory.build( caml, iChunkSize ), option );
            if( camlItem == null )
            {
                return null;
            }
            
            return camlItem.getListItem();
        }
        else
        {
            ItemResult itemsPage = service.findItemWithFallback( sListId, sListName, ItemCaml.build( caml, iChunkSize ), option );
            if( itemsPage == null )
            {
                return null;
            }
            
            return itemsPage.getListItem();
        }
    }
    
    public static String buildCamlQuery( String sDstFolder, List<Integer> listItemIds, int offset, int limit )
    {
        CamlView camlView = new CamlView();
        CamlWhere camlWhere = new CamlWhere();
        
        // folder where
        if( sDstFolder != null && !"".equals( sDstFolder ) )
        {
            // Only one trailing slash is removed, e.g. "/sites/a/Docs/" becomes "/sites/a/Docs".
            if( sDstFolder.endsWith( "/" ) )
                sDstFolder = sDstFolder.substring( 0, sDstFolder.length() - 1 );
            
            // Matches items whose parent folder reference equals the folder, compared as a Lookup
            // value.
            camlWhere.add( new CamlEq( new CamlFieldRef( "FileDirRef" ), new CamlValue( sDstFolder, "Lookup" ) ) );
        }
        
        // only the ids in the range [offset, offset + limit)
        if( listItemIds != null && !listItemIds.isEmpty() )
        {
            // The end index is clamped to the list size, e.g. 1200 ids with offset 1000 and limit
            // 500 give ids 1000 to 1199; offset must lie between 0 and the size or subList throws.
            int endIndex = ( offset + limit );
            if ( endIndex > listItemIds.size() )
            {
                endIndex = listItemIds.size();
            }
            camlWhere.add( idInClause( listItemIds.subList( offset, endIndex ) ) );
        }
        
        // With neither a folder nor ids, the where element is still added, with no conditions.
        camlView.add( camlWhere );
        
        JsonBuilder rootNode = new JsonBuilder();
        JsonBuilder queryObj = new JsonBuilder();
        JsonBuilder bodyNode = new JsonBuilder();
        // The __metadata type marks the object as an SP.CamlQuery for the SharePoint REST
        // endpoint.
        bodyNode.put( "type", "SP.CamlQuery" );
        queryObj.put( "__metadata", bodyNode.build() );
        
        // RecursiveAll scope includes items in subfolders as well as the folders themselves.
        String sViewXml = "<View Scope ='RecursiveAll'>" + camlView.toXml() + "</View>";
        queryObj.put( "ViewXml", sViewXml );
        // UTC dates are requested, with the flag sent as the string "true".
        queryObj.put( "DatesInUtc", "true" );
        
        
        rootNode.put( "query", queryObj.build() );
        
        // Result shape: a query object holding __metadata, ViewXml and DatesInUtc.
        return rootNode.toString();
    }
    
    private static CamlExpr idInClause( List<Integer> idFilterList )
    {
        // "ID in (...)" condition over the given item ids
        CamlIn in = new CamlIn();
        in.add( new CamlFieldRef( "ID" ) );
        // One Number value per id, in list order, after the ID field reference.
        for( int idFilter : idFilterList )
        {
            in.add( new CamlValue( String.valueOf( idFilter ), "Number" ) );
        }
        return in;
    }
}
