package com.ixdaria.afc.cloud.office365.sharepoint;

import com.ixdaria.afc.cloud.office365.exchange.GraphService;
import com.ixdaria.afc.util.RetryController;
import com.ixdaria.backup.cmd.SharePointItem;
import com.ixdaria.sharepoint.XmlEscaper2;
import com.renronor.share.ContentTypeEntity;
import com.renronor.share.ContentTypeListLoader;
import com.renronor.share.FieldEntity;
import com.renronor.share.FieldListLoader;
import com.renronor.share.ListEntry;
import com.renronor.share.ListEntryListLoader;
import com.renronor.share.ListEntryLoader;
import com.renronor.share.ListItem2;
import com.renronor.share.ListItemListResponse;
import com.renronor.share.ListItemResponse;
import com.renronor.share.ODataRequestHeaders;
import com.renronor.share.ServiceException;
import com.renronor.share.ServiceOption;
import com.renronor.share.UserEntity;
import com.renronor.share.UserListLoader;
import com.renronor.share.ServiceLogger;
import com.renronor.share.XmlLoader;
import com.renronor.share.ShareConnection;

import java.util.List;

import org.apache.http.HttpHost;
import org.apache.http.auth.Credentials;
import org.apache.http.impl.cookie.BasicClientCookie;

/**
 * Thin facade over ShareConnection. The getters delegate directly, and the two send methods go
 * through the RetryController when one is set.
 */
public class SharePointClient
{
    protected ShareConnection connection;
    protected RetryController executor;

    /**
     * executor may be null, in which case the send methods call the connection directly.
     */
    public SharePointClient(ShareConnection connection,
                            RetryController executor)
    {
        this.connection = connection;
        this.executor = executor;
    }

    public RetryController getExecutor(){
        return this.executor;
    }

    public String getTenant(){
        return connection.getTenant();
    }

    /** The site URL the connection serves: getTenant under the name the 008 callers (and the flattened twins) use. */
    public String getSiteUrl(){
        return getTenant();
    }

    public String getUser(){
        return connection.getUser();
    }

    public String getPassword(){
        return connection.getPassword();
    }

    public String getDomain(){
        return connection.getDomain();
    }

    public SharePointCache getAuthSettings(){
        return connection.getAuthSettings();
    }

    public HttpHost getProxyHost(){
        return connection.getProxyHost();
    }

    public Credentials getCredentials(){
        return connection.getCredentials();
    }

    public void addCookies(List<BasicClientCookie> cookies){
        connection.addCookies(cookies);
    }

    public GraphService getGraphService() {
        return connection.getGraphService();
    }

    public void reset() {
        connection.reset();
    }

    public void sendCustomizeRequest(String tenant,
                                     String urlPath,
                                     String action,
                                     String soapAction,
                                     ODataRequestHeaders reqDoc,
                                     boolean isPost,
                                     ServiceLogger settings,
                                     XmlLoader responseCallback)
    {
        // Without an executor the call runs directly, with no SharePointRequest classification.
        if (this.executor == null)
        {
            connection.sendCustomizeRequest(tenant, urlPath, action, soapAction, reqDoc, isPost, settings, responseCallback);
        }
        else
        {
            // Wrapping is off only when a callback says it should not wrap errors. isPost is
            // passed as reportErrors, so only POST requests turn service errors into
            // ServiceResponseException.
            this.executor.run("SharePointService.doSendCustomizeRequest",
                    new SharePointClient$1(this, responseCallback == null || responseCallback.isEnabled(), isPost,
                            tenant, urlPath, action, soapAction, reqDoc, isPost, settings, responseCallback));
        }
    }

    public void sendSoapRequest(String tenant,
                                String service,
                                String urlPath,
                                String action,
                                String contents,
                                boolean keepCookies,
                                ServiceLogger settings,
                                XmlLoader responseCallback)
    {
        if (this.executor == null)
        {
            connection.sendSoapRequest(tenant, service, urlPath, action, contents, keepCookies, settings, responseCallback);
        }
        else
        {
            // The same wrapping rule applies here, but keepCookies takes the reportErrors slot, so
            // only requests that keep cookies are reported as not supported.
            this.executor.run("SharePointService.doSendSoapRequest",
                    new SharePointClient$2(this, responseCallback == null || responseCallback.isEnabled(), keepCookies,
                            tenant, service, urlPath, action, contents, keepCookies, settings, responseCallback));
        }
    }

    // The site queries of the 008 callers (003 SharePointService3 getSite/getSites/getCurrentUser are the twins:
    // "_api/web", "_api/web/Webs", "_api/web/CurrentUser", each with its query options appended).

    /** The site at the URL ("_api/web" with the given query options). */
    public SharePointItem getSite(final String siteUrl, final List filters, final ServiceOption option) throws ServiceException
    {
        if (siteUrl == null)
        {
            throw new IllegalArgumentException("siteUrl");
        }
        ListItemResponse loader = new ListItemResponse(option.getOption());
        get("SharePointService.getSite - " + siteUrl, siteUrl, query("_api/web", filters), option, loader);
        ListItem2 site = loader.getResult();
        if (site == null)
        {
            throw new ServiceException("No site entry returned", null, siteUrl);
        }
        site.setSiteUrl(siteUrl);
        return new SharePointItem(site);
    }

    /** The sub sites of the site at the URL ("_api/web/Webs" with the given query options). */
    public List<ListItem2> listSubSites(String siteUrl, List filters, ServiceOption option) throws ServiceException
    {
        if (siteUrl == null)
        {
            throw new IllegalArgumentException("siteUrl");
        }
        ListItemListResponse loader = new ListItemListResponse(option.getOption());
        get("SharePointService.getSites - " + siteUrl, siteUrl, query("_api/web/Webs", filters), option, loader);
        for (ListItem2 web : loader.getEntries())
        {
            // Each sub site entry carries its own URL ("Url" property).
            com.renronor.share.NamedItem url = web.getValues().get("Url");
            if (url != null && url.getValue() != null)
            {
                web.setSiteUrl(url.getValue());
            }
        }
        return loader.getEntries();
    }

    /** The signed-in user as the site sees it ("_api/web/CurrentUser"). */
    public UserEntity getCurrentUser(String siteUrl, ServiceOption option) throws ServiceException
    {
        if (siteUrl == null)
        {
            throw new IllegalArgumentException("siteUrl");
        }
        UserListLoader loader = new UserListLoader(option.getOption());
        get("SharePointService.getCurrentUser - " + siteUrl, siteUrl, "_api/web/CurrentUser", option, loader);
        if (loader.getItems().isEmpty())
        {
            throw new ServiceException("No current user returned", null, siteUrl);
        }
        return loader.getItems().get(0);
    }

    /** The full web URL SharePoint gives for this client's site (its context info, "_api/contextinfo"). */
    public String getContextInfo() throws ServiceException
    {
        return connection.getContextInfo(getSiteUrl(), null).getWebFullUrl();
    }

    // The list queries of the 008 callers (DependencyController.loadElement, SharePointListElement.fetchAllLists/
    // fetchAllItems; 003 SharePointService3 getList/getListContentTypes/getListFields are the twins).

    /** The list with the id ("_api/web/lists(guid'..')" with the given query options). */
    public ListEntry getList(String siteUrl, String listId, List filters, ServiceOption option) throws ServiceException
    {
        checkList(siteUrl, listId);
        ListEntryLoader loader = new ListEntryLoader(option.getOption());
        get("SharePointService.getList - " + siteUrl, siteUrl, query(listPath(listId), filters), option, loader);
        if (loader.getValue() == null)
        {
            throw new ServiceException("No list entry returned", null, siteUrl);
        }
        return loader.getValue();
    }

    /** The lists and libraries of the site ("_api/web/lists" with the given query options; 003 SharePointService3.getLists twin). */
    public List<ListEntry> getLists(String siteUrl, List filters, ServiceOption option) throws ServiceException
    {
        if (siteUrl == null)
        {
            throw new IllegalArgumentException("siteUrl");
        }
        ListEntryListLoader loader = new ListEntryListLoader(option.getOption());
        get("SharePointService.getLists - " + siteUrl, siteUrl, query("_api/web/lists", filters), option, loader);
        return loader.getItems();
    }

    /** The content types of the list ("_api/web/lists(guid'..')/ContentTypes" with the given query options). */
    public List<ContentTypeEntity> getListContentTypes(String siteUrl, String listId, List filters, ServiceOption option) throws ServiceException
    {
        checkList(siteUrl, listId);
        ContentTypeListLoader loader = new ContentTypeListLoader(option.getOption());
        get("SharePointService.getListContentTypes - " + siteUrl, siteUrl, query(listPath(listId) + "/ContentTypes", filters), option, loader);
        return loader.getItems();
    }

    /** The fields of the list ("_api/web/lists(guid'..')/Fields" with the given query options). */
    public List<FieldEntity> getListFields(String siteUrl, String listId, List filters, ServiceOption option) throws ServiceException
    {
        checkList(siteUrl, listId);
        FieldListLoader loader = new FieldListLoader(option.getOption());
        get("SharePointService.getListFields - " + siteUrl, siteUrl, query(listPath(listId) + "/Fields", filters), option, loader);
        return loader.getItems();
    }

    private static void checkList(String siteUrl, String listId)
    {
        if (siteUrl == null)
        {
            throw new IllegalArgumentException("siteUrl");
        }
        if (listId == null)
        {
            throw new IllegalArgumentException("listId");
        }
    }

    private static String listPath(String listId)
    {
        return "_api/web/lists(guid'" + listId + "')";
    }

    private static String query(String path, List filters)
    {
        StringBuilder url = new StringBuilder(path);
        XmlEscaper2.appendQueryOptions(url, filters);
        return url.toString();
    }

    /** A GET through the connection; with an executor it runs as a SharePointRequest under its retry rules. */
    private void get(String name, final String siteUrl, final String path, final ServiceOption option, final XmlLoader loader) throws ServiceException
    {
        if (this.executor == null)
        {
            connection.get(siteUrl, path, option.getCallback(), loader);
            return;
        }
        this.executor.run(name, new SharePointRequest<Void>() {
            @Override
            public Void execute() throws Exception
            {
                connection.get(siteUrl, path, option.getCallback(), loader);
                return null;
            }
        });
    }
}
