/*
 * Reads SharePoint list items through change-log queries, one page at a time, and builds CAML
 * query request bodies. getListItems drives a loop over queryPage. queryPage turns a PagingToken
 * and an optional ItemFilter into a ChangeLogItemQuery, calls client.getChanges, and returns the
 * page together with the token for the next page. A differential response carries on by change
 * token, while an all-items response advances by offset and count. When the service reports a
 * throttled query, the whole read is repeated without the server-side filter, and the filter is
 * applied to each returned item instead.
 */
package com.ixdaria.afc.cloud.office365.sharepoint.element;

import com.ixdaria.afc.cloud.TaskControl;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.cloud.office365.sharepoint.ListItemQueryOptions;
import com.ixdaria.afc.cloud.office365.sharepoint.ListItemQueryOptionsV2;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointClient;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointItemQueries;
import com.ixdaria.afc.cloud.office365.sharepoint.TrackedServiceOption;
import com.ixdaria.backup.cmd.CamlCondition;
import com.ixdaria.backup.cmd.CamlEq;
import com.ixdaria.backup.cmd.CamlFieldRef;
import com.ixdaria.backup.cmd.CamlIn;
import com.ixdaria.backup.cmd.CamlValue;
import com.ixdaria.backup.cmd.CamlView;
import com.ixdaria.backup.cmd.CamlWhere;
import com.ixdaria.backup.cmd.ListSource;
import com.renronor.share.ChangeLogItemQuery;
import com.renronor.share.ChangeToken;
import com.renronor.share.ChangesSinceToken;
import com.renronor.share.ChangesSinceTokenAll;
import com.renronor.share.ChangesSinceTokenDifferential;
import com.renronor.share.JsonObjectWrapper;
import com.renronor.share.ListItem;
import com.renronor.share.ListItemResult;
import com.renronor.share.ListItemResultV2;
import com.renronor.share.ServiceException;
import com.renronor.share.ServiceOption;

import java.util.LinkedList;
import java.util.List;

public class SharePointListItemQuery
{
    public static int CAML_QUERY_ITEM_ID_MAX = 500;

    /**
     * The first try sends the filter to the server; on throttling it starts over from the first
     * page, so items are not appended twice.
     */
    public static List<ListItem> getListItems(SharePointClient client,
                                              String strListId,
                                              ListSource dataSource,
                                              int iViewType,
                                              ItemFilter itemFilter,
                                              TrackedServiceOption opt,
                                              boolean blnFirstItem,
                                              TaskControl iTaskControl) throws Exception
    {
        try
        {
            return getListItems(client, strListId, dataSource, iViewType, itemFilter, opt, blnFirstItem, false, iTaskControl);
        }
        catch (ServiceException oException)
        {
            // Only this exact error detail triggers the retry; every other service error is
            // rethrown.
            if ("-2147024860, Microsoft.SharePoint.SPQueryThrottledException".equals(oException.getErrorDetail()))
            {
                return getListItems(client, strListId, dataSource, iViewType, itemFilter, opt, blnFirstItem, true, iTaskControl);
            }
            else
            {
                throw oException;
            }
        }
    }

    /**
     * Loops until a page reports itself as the last, collecting the non-null items that pass the
     * filter check.
     */
    private static List<ListItem> getListItems(SharePointClient client,
                                               String strListId,
                                               ListSource dataSource,
                                               int iViewType,
                                               ItemFilter itemFilter,
                                               ServiceOption opt,
                                               boolean blnFirstItem,
                                               boolean blnRetry,
                                               TaskControl iTaskControl) throws Exception
    {
        PagingToken page = null;
        List<ListItem> listItems = new LinkedList<ListItem>();
        // A fresh tracked option is made from the caller's callback and option, so request stats
        // are kept per call.
        TrackedServiceOption oCallback = new TrackedServiceOption(opt.getCallback(), opt.getOption());

        do
        {
            // Interruption is checked once per page, before each request, and surfaces as
            // InterruptedException.
            if (iTaskControl != null && iTaskControl.isInterrupted())
            {
                throw new InterruptedException();
            }

            oCallback.startRequest();

            // On retry the filter is left out of the query, which keeps the server query
            // unfiltered.
            ItemPage listItemPage = queryPage(client, strListId, dataSource, iViewType, (!blnRetry) ? itemFilter : null, Constant.LIST_ITEM_PAGE_SIZE, page, oCallback);

            List<ListItem> items = listItemPage.getItems();

            if (items != null && items.size() > 0)
            {
                for (ListItem item : items)
                {
                    if (item != null)
                    {
                        // on retry the filter is not part of the query, so it is applied here
                        if (itemFilter == null || !blnRetry || itemFilter.matches(item))
                        {
                            listItems.add(item);

                            // With blnFirstItem set, the first accepted item ends the read, so the
                            // list holds exactly one item; if none is accepted, the list comes
                            // back empty.
                            if (blnFirstItem)
                            {
                                return listItems;
                            }
                        }
                    }
                }
            }

            if (listItemPage.isLastPage())
            {
                break;
            }
            else
            {
                page = listItemPage.getNextPage();
            }
        }
        while (true);

        return listItems;
    }

    /**
     * Builds a view whose only condition is that the named field equals the given value, typed as
     * the given type.
     */
    private static CamlView buildFieldQuery(String sFieldName, String sFileDirRef, String sFieldType)
    {
        CamlView oView = new CamlView();
        CamlWhere oViewQuery = new CamlWhere();
        CamlEq oEq = new CamlEq(new CamlFieldRef(sFieldName), new CamlValue(sFileDirRef, sFieldType));
        oViewQuery.add(oEq);
        oView.setWhere(oViewQuery);

        return oView;
    }

    /**
     * The same as the filtered overload with no filter.
     */
    public static ListItemPage queryPage(SharePointClient client,
                                         String strListId,
                                         ListSource dataSource,
                                         int iViewType,
                                         int iCount,
                                         PagingToken oPage,
                                         TrackedServiceOption oCallback) throws Exception
    {
        return queryPage(client, strListId, dataSource, iViewType, null, iCount, oPage, oCallback);
    }

    public static ListItemPage queryPage(SharePointClient client,
                                         String strListId,
                                         ListSource dataSource,
                                         int iViewType,
                                         ItemFilter itemFilter,
                                         int iCount,
                                         PagingToken oPage,
                                         TrackedServiceOption oCallback) throws Exception
    {
        // No token means the first page: an empty start token and offset 0.
        if (oPage == null)
        {
            oPage = new PagingToken("");
        }

        // Only FileDirRefItemFilter and its subclass TitleItemFilter scope the view to a folder;
        // other filters pass null here.
        String strFileDirRef = (itemFilter instanceof FileDirRefItemFilter) ? ((FileDirRefItemFilter)itemFilter).getFileDirRef() : null;
        int iOffset = oPage.iOffset;
        String strNextToken = oPage.sStartToken;

        ChangeLogItemQuery oQuery = SharePointItemQueries.buildViewQuery(strFileDirRef, iOffset, iCount, true, iViewType);

        // A stored change token resumes from it; without one, an empty source list returns an
        // empty page at once, with no request.
        if (strNextToken != null && !"".equals(strNextToken))
        {
            oQuery.setChangeToken(new ChangeToken(strNextToken));
        }
        else
        {
            if (dataSource.getItemCount() == 0)
            {
                return new ListItemPage(oPage.sStartToken);
            }
        }

        // Each supported filter adds one equality on its field, and every value is sent as Text;
        // for example IdItemFilter(42) gives ID equal to "42". A FileDirRefItemFilter on its own
        // adds no condition.
        if (itemFilter instanceof GuidItemFilter)
        {
            oQuery.setQuery(buildFieldQuery("GUID", ((GuidItemFilter)itemFilter).sGuid, "Text"));
        }
        else if (itemFilter instanceof IdItemFilter)
        {
            oQuery.setQuery(buildFieldQuery("ID", Integer.toString(((IdItemFilter)itemFilter).iId), "Text"));
        }
        else if (itemFilter instanceof TitleItemFilter)
        {
            oQuery.setQuery(buildFieldQuery("Title", ((TitleItemFilter)itemFilter).sTitle, "Text"));
        }

        oCallback.startRequest();

        ChangesSinceToken changes = client.getChanges(strListId, dataSource.getListName(), oQuery, oCallback);

        PagingToken nextPage;

        // A differential result keeps the progress base unchanged and resumes from the returned
        // change token.
        if (changes instanceof ChangesSinceTokenDifferential)
        {
            strNextToken = changes.getChangeToken();
            nextPage = new PagingToken((ChangesSinceTokenDifferential)changes, oPage.getBase());
        }
        else if (changes instanceof ChangesSinceTokenAll)
        {
            strNextToken = changes.getChangeToken();
            if (strNextToken == null || "".equals(strNextToken))
            {
                strNextToken = oPage.sStartToken;
            }
            nextPage =  new PagingToken((ChangesSinceTokenAll) changes, oPage.getBase() + ((ChangesSinceTokenAll)changes).getCount(), dataSource.getItemCount());
        }
        else
        {
            // Any other result type is an error, since there is no way to page it.
            throw new Exception ("Unknown status while get list items");
        }

        // The page is last when the service reports no more changes.
        return new ListItemPage(oCallback.getRequestStats(), changes.getContext(), strNextToken, !changes.hasMoreChanges(), nextPage);
    }

    /**
     * The flag picks between the two lookup-by-URL calls with their matching option builders; a
     * null result gives null.
     */
    public static ListItem getListItem(SharePointClient client, String strListId, String strServerRelativeUrl, ListSource oLastItem, int iViewType, ServiceOption opt, boolean blnUseObRename2) throws ServiceException
    {
        if (blnUseObRename2)
        {
            ListItemResultV2 item = client.getListItemByUrl2(strListId, strServerRelativeUrl, ListItemQueryOptionsV2.build(oLastItem, iViewType), opt);

            return (item == null) ? null : item.getItem();
        }
        else
        {
            ListItemResult item = client.getListItemByUrl(strListId, strServerRelativeUrl, ListItemQueryOptions.build(oLastItem, iViewType), opt);

            return (item == null) ? null : item.getItem();
        }
    }

    /**
     * The trailing slash is trimmed, so "/sites/a/L/" matches FileDirRef "/sites/a/L". The ID
     * slice runs from iStartId for up to iMaxItemSize entries; with 700 IDs, a start of 500 and a
     * size of 500, it takes entries 500 to 699. iStartId must not exceed the list size, or subList
     * throws.
     */
    public static String buildQueryBody(String sRootFolder, List<Integer> listChangedIds,
                                    int iStartId, int iMaxItemSize)
    {
        CamlView oView = new CamlView();

        CamlWhere oViewQuery = new CamlWhere();

        if (sRootFolder != null && !"".equals(sRootFolder))
        {
            if (sRootFolder.endsWith("/"))
            {
                sRootFolder = sRootFolder.substring(0, sRootFolder.length() -1);
            }
            CamlEq oEq = new CamlEq(new CamlFieldRef("FileDirRef"), new CamlValue(sRootFolder, "Lookup"));
            oViewQuery.add(oEq);
        }

        if (listChangedIds != null && !listChangedIds.isEmpty())
        {
            int iEndId = iStartId + iMaxItemSize;
            if (iEndId > listChangedIds.size())
            {
                iEndId = listChangedIds.size();
            }

            CamlCondition oIdFilter = buildIdFilter(listChangedIds.subList(iStartId, iEndId));

            oViewQuery.add(oIdFilter);
        }

        oView.setWhere(oViewQuery);

        JsonObjectWrapper oBody = new JsonObjectWrapper();
        JsonObjectWrapper oMeta = new JsonObjectWrapper();
        JsonObjectWrapper oQuery = new JsonObjectWrapper();
        oMeta.putString("type", "SP.CamlQuery");
        oQuery.putJsonObject("__metadata", oMeta.getJson());
        // RecursiveAll scope returns items from all subfolders, and dates are requested in UTC.
        oQuery.putString("ViewXml", "<View Scope ='RecursiveAll'>" + oView.toXml() + "</View>");
        oQuery.putString("DatesInUtc", "true");
        oBody.putJsonObject("query", oQuery.getJson());

        return oBody.toString();
    }

    /**
     * Builds one In condition on the ID field, with each ID sent as a Number value.
     */
    private static CamlCondition buildIdFilter(List<Integer> listIds)
    {
        CamlIn oFilter = new CamlIn();

        oFilter.setFieldRef(new CamlFieldRef("ID"));

        for (int iId : listIds)
        {
            CamlValue oIdValue = new CamlValue(String.valueOf(iId), "Number");

            oFilter.addValue(oIdValue);
        }

        return oFilter;
    }
}
