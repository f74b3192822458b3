/*
 * Exposes SharePoint lookups, each of which either calls the delegate directly or wraps its
 * arguments in a task object. That task goes to the inherited executor with a label built from the
 * operation name and the site url. The shown task classes keep this service and read its delegate
 * field when they run, so both paths end in the same delegate method with the same arguments.
 * Executor results come back as Object and are cast to each method's return type, while the two
 * void operations drop them. The executor field is tested on every call, so no setup order is
 * needed beyond construction.
 */
package com.ixdaria.sharepoint;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.util.List;
import java.util.Map;

// Each call goes straight to the delegate when no executor is set,
// otherwise it runs through the executor as a labelled task.
public class SharePointService extends SharePointService2 {
    /**
     * Package-private so the task classes can read it as service.delegate when they run; it is the
     * same object the constructor also hands to the superclass.
     */
    SharePointService3 delegate;

    /**
     * Keeps base both in the superclass and in delegate; helper goes only to the superclass.
     */
    public SharePointService(SharePointService3 base, ServiceCallProxy helper) {
        super(base, helper);
        this.delegate = base;
    }

    /**
     * Both paths end in delegate.getFolders with url, title, fields and opt in that order, because
     * FoldersTask stores them as site, target, fields and option and forwards them unchanged.
     */
    public List getFolders(String url, String title, List fields, ServiceOption opt) 
            throws SharePointException {
        if (executor == null) {
            return delegate.getFolders(url, title, fields, opt);
        } else {
            // For url "/sites/team" the label reads "SharePointService.getFolders - /sites/team";
            // a null url yields "SharePointService.getFolders - null" through string
            // concatenation.
            return (List)executor.execute("SharePointService.getFolders - " + url,
                new FoldersTask(this, url, title, fields, opt));
        }
    }

    /**
     * ListFetchCall gets this service and the same four arguments; the cast to List throws
     * ClassCastException if the executor returns any other non-null type.
     */
    public List getFiles(String url, String title, List fields, ServiceOption opt) 
            throws SharePointException {
        if (executor == null) {
            return delegate.getFiles(url, title, fields, opt);
        } else {
            return (List)executor.execute("SharePointService.getFiles - " + url,
                new ListFetchCall(this, url, title, fields, opt));
        }
    }

    /**
     * tp is passed unchanged in both paths, and the executor result from CollectionCall is cast to
     * BatchResponse.
     */
    public BatchResponse getList(String url, String tp, List fields, ServiceOption opt) 
            throws SharePointException {
        if (executor == null) {
            return delegate.getList(url, tp, fields, opt);
        } else {
            return (BatchResponse)executor.execute("SharePointService.getList - " + url,
                new CollectionCall(this, url, tp, fields, opt));
        }
    }

    /**
     * Like getList it returns a BatchResponse; the executor path builds a CollectionCreateCall
     * from this service and the same four arguments.
     */
    public BatchResponse getListByTitle(String url, String title, List fields, ServiceOption opt)
            throws SharePointException {
        if (executor == null) {
            return delegate.getListByTitle(url, title, fields, opt);
        } else {
            return (BatchResponse)executor.execute("SharePointService.getListByTitle - " + url,
                new CollectionCreateCall(this, url, title, fields, opt));
        }
    }


    /**
     * ptd is passed unchanged to delegate.getListByUrl or to CollectionEditCall, and the executor
     * result is cast to BatchResponse.
     */
    public BatchResponse getListByUrl(String url, String ptd, List fields, ServiceOption opt)
            throws SharePointException {
        if (executor == null) {
            return delegate.getListByUrl(url, ptd, fields, opt);
        } else {
            return (BatchResponse)executor.execute("SharePointService.getListByUrl - " + url,
                new CollectionEditCall(this, url, ptd, fields, opt));
        }
    }

    /**
     * The public name differs from the delegate's: the direct path calls getListItemsPage, and
     * PagedQueryTask receives val, marker, limit and fields in the same order as that call.
     */
    public List getListItems(String url, String title, List val, 
            int marker, int limit, List fields, ServiceOption opt) throws SharePointException {
        if (executor == null) {
            return delegate.getListItemsPage(url, title, val, marker, limit, fields, opt);
        } else {
            return (List)executor.execute("SharePointService.getListItems - " + url,
                new PagedQueryTask(this, url, title, val, marker, limit, fields, opt));
        }
    }

    /**
     * Nothing is returned in either path; the value from executor.execute is discarded, and
     * LoadListItemsTask.fetch returns null in any case.
     */
    public void loadListItems(String url, String title, String ctno, List val, 
              int marker, int depth, List fields, ServiceOption opt,
              TemporaryTable tm, Map sp) throws SharePointException {
        if (executor == null) {
            delegate.loadListItems(url, title, ctno, val, marker, depth, fields, opt, tm, sp);
        } else {
            // Arguments reach LoadListItemsTask in the delegate's order; the task calls val fields
            // and fields viewFields, but its fetch passes them back in the same positions.
            executor.execute("SharePointService.loadListItems - " + url,
                new LoadListItemsTask(this, url, title, ctno, val, marker, depth,
                                      fields, opt, tm, sp));
        }
    }

    /**
     * id and val pass unchanged to delegate.getListItem or to ReportCall, and the executor result
     * is cast to SharePointListItem.
     */
    public SharePointListItem getListItem(String url, String title, int id, List val, ServiceOption opt)
            throws SharePointException {
        if (executor == null) {
            return delegate.getListItem(url, title, id, val, opt);
        } else {
            return (SharePointListItem)executor.execute("SharePointService.getListItem - " + url,
                new ReportCall(this, url, title, id, val, opt));
        }
    }

    /**
     * Unlike the other methods it also declares MalformedURLException and URISyntaxException,
     * matching delegate.searchItems; its executor label uses getItemsViaSearch rather than the
     * method's own name.
     */
    public List searchItems(String url, String query, boolean access, 
            int marker, int limit, ServiceOption opt) 
            throws SharePointException, MalformedURLException, URISyntaxException {
        if (executor == null) {
            return delegate.searchItems(url, query, access, marker, limit, opt);
        } else {
            return (List)executor.execute("SharePointService.getItemsViaSearch - " + url,
                new UrlListCall(this, url, query, access, marker, limit, opt));
        }
    }

    /**
     * Returns an AclEntry, so the executor path casts the BatchResultCall result to that type.
     */
    public AclEntry getSite(String url, List fields, ServiceOption opt) throws SharePointException {
        if (executor == null) {
            return delegate.getSite(url, fields, opt);
        } else {
            return (AclEntry)executor.execute("SharePointService.getSite - " + url,
                new BatchResultCall(this, url, fields, opt));
        }
    }

    /**
     * ListLoadCall carries url, fields and opt; its result is cast to List.
     */
    public List getSites(String url, List fields, ServiceOption opt) throws SharePointException {
        if (executor == null) {
            return delegate.getSites(url, fields, opt);
        } else {
            return (List)executor.execute("SharePointService.getSites - "
                + url, new ListLoadCall(this, url, fields, opt));
        }
    }

    /**
     * ObjectLoadCall carries url, fields and opt; the executor result is cast to SiteProperties.
     */
    public SiteProperties getSiteProperties(String url, List fields, ServiceOption opt)
            throws SharePointException {
        if (executor == null) {
            return delegate.getSiteProperties(url, fields, opt);
        } else {
            return (SiteProperties)executor.execute("SharePointService.getSiteProperties - "
                + url, new ObjectLoadCall(this, url, fields, opt));
        }
    }

    /**
     * The ChangeQuery d is handed on as is; this method never copies it before delegate.getChanges
     * or ListByHandleCall reads it.
     */
    public List getChanges(String url, ChangeQuery d, ServiceOption opt) throws SharePointException {
        if (executor == null) {
            return delegate.getChanges(url, d, opt);
        } else {
            return (List)executor.execute("SharePointService.getChanges - " + url, 
                new ListByHandleCall(this, url, d, opt));
        }
    }

    /**
     * The direct path calls delegate.getSharingInformation; ItemCall receives the same url, title,
     * id and val, and the result is cast to ItemResult.
     */
    public ItemResult getListItemSharingInformation(String url, String title, int id,
            List val, ServiceOption opt) throws SharePointException {
        if (executor == null) {
            return delegate.getSharingInformation(url, title, id, val, opt);
        } else {
            return (ItemResult)executor.execute("SharePointService.getListItemItemSharingInformation - " + url,
                new ItemCall(this, url, title, id, val, opt));
        }
    }

    /**
     * ListDeleteCall is the task used here; the executor result is cast to List.
     */
    public List getGroups(String url, List fields, ServiceOption opt) throws SharePointException {
        if (executor == null) {
            return delegate.getGroups(url, fields, opt);
        } else {
            return (List)executor.execute("SharePointService.getGroups - " + url,
                new ListDeleteCall(this, url, fields, opt));
        }
    }

    /**
     * GroupTask stores title as target and returns the delegate's SiteGroup, so the cast after
     * executor.execute matches what the task produces.
     */
    public SiteGroup getGroup(String url, String title, List fields, ServiceOption opt)
            throws SharePointException {
        if (executor == null) {
            return delegate.getGroup(url, title, fields, opt);
        } else {
            return (SiteGroup)executor.execute("SharePointService.getGroup - " + url,
                new GroupTask(this, url, title, fields, opt));
        }
    }

    /**
     * marker travels as RoleAssignmentTask.index and reaches delegate.getRoleAssignment in the
     * same position as on the direct path.
     */
    public RoleAssignment getRoleAssignment(String url, int marker, List fields, ServiceOption opt)
            throws SharePointException {
        if (executor == null) {
            return delegate.getRoleAssignment(url, marker, fields, opt);
        } else {
            return (RoleAssignment)executor.execute("SharePointService.getRoleAssignment - " + url,
                new RoleAssignmentTask(this, url, marker, fields, opt));
        }
    }

    /**
     * Takes no field list; TimeZoneTask forwards only url and opt.
     */
    public SiteTimeZone getTimeZone(String url, ServiceOption opt) throws SharePointException {
        if (executor == null) {
            return delegate.getTimeZone(url, opt);
        } else {
            return (SiteTimeZone)executor.execute("SharePointService.getTimeZone - " + url,
                new TimeZoneTask(this, url, opt));
        }
    }

    /**
     * UserInfoListTask.fetch is typed BatchResponse, which matches this cast.
     */
    public BatchResponse getUserInfoList(String url, List fields, ServiceOption opt) 
            throws SharePointException {
        if (executor == null) {
            return delegate.getUserInfoList(url,  fields, opt);
        } else {
            return (BatchResponse)executor.execute("SharePointService.getUserInfoList - " + url,
                new UserInfoListTask(this, url, fields, opt));
        }
    }

    /**
     * TopNavigationBarTask forwards url, fields and opt to delegate.getTopNavigationBar unchanged.
     */
    public List getTopNavigationBar(String url, List fields, ServiceOption opt)
            throws SharePointException {
        if (executor == null) {
            return delegate.getTopNavigationBar(url, fields, opt);
        } else {
            return (List)executor.execute("SharePointService.getTopNavigationBar - " + url,
                new TopNavigationBarTask(this, url, fields, opt));
        }
    }

    /**
     * QuickLaunchTask makes the same delegate.getQuickLaunch call as the direct path.
     */
    public List getQuickLaunch(String url, List fields, ServiceOption opt) throws SharePointException {
        if (executor == null) {
            return delegate.getQuickLaunch(url, fields, opt);
        } else {
            return (List)executor.execute("SharePointService.getQuickLaunch - " + url,
                new QuickLaunchTask(this, url, fields, opt));
        }
    }

    /**
     * id is stored as the task's index and passed second to delegate.getNavigationNodeChildren on
     * both paths.
     */
    public List getNavigationNodeChildren(String url, int id, List fields, ServiceOption opt)
            throws SharePointException {
        if (executor == null) {
           return delegate.getNavigationNodeChildren(url, id, fields, opt); 
        } else {
            return (List)executor.execute("SharePointService.getNavigationNodeChildren - " + url,
                new NavigationNodeChildrenTask(this, url, id, fields, opt));
        }
    }

    /**
     * RolesTask.execute returns the List from delegate.getRoles, which matches the cast here.
     */
    public List getRoles(String url, List fields, ServiceOption opt) throws SharePointException {
        if (executor == null) {
            return delegate.getRoles(url, fields, opt);
        } else {
            return (List)executor.execute("SharePointService.getRoles - " + url, 
                new RolesTask(this, url, fields, opt));
        }
    }

    /**
     * id is stored as RoleTask.index; the cast to RoleDefinition matches RoleTask.fetch.
     */
    public RoleDefinition getRole(String url, int id, List fields, ServiceOption opt) 
            throws SharePointException {
        if (executor == null) {
            return delegate.getRole(url, id, fields, opt);
        } else {
            return (RoleDefinition)executor.execute("SharePointService.getRole - " + url, 
                new RoleTask(this, url, id, fields, opt));
        }
    }

    /**
     * Takes a name instead of an id and no field list; its executor label is the same getRole
     * label that getRole uses.
     */
    public RoleDefinition getRoleByName(String url, String title, ServiceOption opt) 
            throws SharePointException {
        if (executor == null) {
            return delegate.getRoleByName(url, title, opt);
        } else {
            return (RoleDefinition)executor.execute("SharePointService.getRole - " + url, 
                new RoleByNameTask(this, url, title, opt));
        }
    }

    /**
     * FieldsTask.fetch calls delegate.getFields with the same url, fields and opt.
     */
    public List getFields(String url, List fields, ServiceOption opt) throws SharePointException {
        if (executor == null) {
            return delegate.getFields(url, fields, opt);
        } else {
            return (List)executor.execute("SharePointService.getFields - " + url, 
                new FieldsTask(this, url, fields, opt));
        }
    }

    /**
     * Has the same argument shape as getFields but goes to delegate.getAvailableFields, directly
     * or through AvailableFieldsTask.
     */
    public List getAvailableFields(String url, List fields, ServiceOption opt)
            throws SharePointException {
        if (executor == null) {
            return delegate.getAvailableFields(url, fields, opt);
        } else {
            return (List)executor.execute("SharePointService.getAvailableFields - " + url, 
                new AvailableFieldsTask(this, url, fields, opt));
        }
    }

    /**
     * title is kept as ListFieldsTask.target and passed second to delegate.getListFields.
     */
    public List getListFields(String url, String title, List fields, ServiceOption opt)
            throws SharePointException {
        if (executor == null) {
            return delegate.getListFields(url, title, fields, opt);
        } else {
            return (List)executor.execute("SharePointService.getListFields - " + url, 
                new ListFieldsTask(this, url, title, fields, opt));
        }
    }

    /**
     * FetchListTask receives this service and the same four arguments; the result is cast to List.
     */
    public List getListForms(String url, String title, List fields, ServiceOption opt) 
            throws SharePointException {
        if (executor == null) {
            return delegate.getListForms(url, title, fields, opt);
        } else {
            return (List)executor.execute("SharePointService.getListForms - " + url,
                new FetchListTask(this, url, title, fields, opt));
        }
    }

    /**
     * FetchAlternateListTask receives this service and the same four arguments, and the executor
     * result is cast to List.
     */
    public List getListContentTypes(String url, String title, List fields, ServiceOption opt)
            throws SharePointException {
        if (executor == null) {
            return delegate.getListContentTypes(url, title, fields, opt);
        } else {
            return (List)executor.execute("SharePointService.getListContentTypes - " + url,
                new FetchAlternateListTask(this, url, title, fields, opt));
        }
    }

    /**
     * ListCall carries url, fields and opt, and its executor result is cast to List.
     */
    public List getAvailableContentTypes(String url, List fields, ServiceOption opt)
            throws SharePointException {
        if (executor == null) {
            return delegate.getAvailableContentTypes(url, fields, opt);
        } else {
            return (List)executor.execute("SharePointService.getAvailableContentTypes - " + url,
                new ListCall(this, url, fields, opt));
        }
    }

    /**
     * Only url and opt are needed; the executor result is cast to UserInfo2.
     */
    public UserInfo2 getCurrentUser(String url, ServiceOption opt) throws SharePointException {
        if (executor == null) {
            return delegate.getCurrentUser(url, opt);
        } else {
            return (UserInfo2)executor.execute("SharePointService.getCurrentUser - " + url,
                new ObjectCall(this, url, opt));
        }
    }

    /**
     * Written with an early return instead of else, but with the same branching as the other
     * methods: a direct delegate call when executor is null, ListQueryCall otherwise.
     */
    public List getLists(String url, List fields, ServiceOption opt) throws SharePointException {
        if (executor == null) {
            return delegate.getLists(url, fields, opt);
        }
        return (List)executor.execute("SharePointService.getLists - " + url,
                    new ListQueryCall(this, url, fields, opt));
    }

    /**
     * The InputStream is returned as received from the delegate or the executor; this method
     * neither reads nor closes it, so closing is up to the caller.
     */
    public InputStream getFileStream(String url, String act, ServiceOption opt) throws SharePointException {
        if (executor == null) {
            return delegate.getFileStream(url, act, opt);
        }
        return (InputStream)executor.execute("SharePointService.getFileStream - " + url,
                    new StreamCall(this, url, act, opt));
    }

    /**
     * The direct path calls delegate.getFileVersionStream with rev; the executor label reuses the
     * getFileStream prefix.
     */
    public InputStream getFileStreamByVersion(String url, String act, int rev, ServiceOption opt) throws SharePointException {
        if (executor == null) {
            return delegate.getFileVersionStream(url, act, rev, opt);
        }
        return (InputStream)executor.execute("SharePointService.getFileStream - " + url,
                    new StreamIndexCall(this, url, act, rev, opt));
    }

    /**
     * ResultCall carries url, act, fields and opt; its executor result is cast to FileEntry.
     */
    public FileEntry getFile(String url, String act, List fields, ServiceOption opt) throws SharePointException {
        if (executor == null) {
            return delegate.getFile(url, act, fields, opt);
        }
        return (FileEntry)executor.execute("SharePointService.getFile - " + url,
                    new ResultCall(this, url, act, fields, opt));
    }

    /**
     * ListSearchCall receives the same four arguments, and the executor result is cast to List.
     */
    public List getFileVersions(String url, String act, List fields, ServiceOption opt) throws SharePointException {
        if (executor == null) {
            return delegate.getFileVersions(url, act, fields, opt);
        }
        return (List)executor.execute("SharePointService.getFileVersions - " + url,
                    new ListSearchCall(this, url, act, fields, opt));
    }

    /**
     * rev is passed unchanged to delegate.getFileVersion or ItemResultCall, and the executor
     * result is cast to FileVersionEntry.
     */
    public FileVersionEntry getFileVersion(String url, String act, int rev, ServiceOption opt) throws SharePointException {
        if (executor == null) {
            return delegate.getFileVersion(url, act, rev, opt);
        }
        return (FileVersionEntry)executor.execute("SharePointService.getFileVersion - " + url,
                    new ItemResultCall(this, url, act, rev, opt));
    }

    /**
     * Returns a single FolderEntry through ResultListCall, unlike getFolders, which returns a List
     * through FoldersTask.
     */
    public FolderEntry getFolder(String url, String act, List fields, ServiceOption opt) throws SharePointException {
        if (executor == null) {
            return delegate.getFolder(url, act, fields, opt);
        }
        return (FolderEntry)executor.execute("SharePointService.getFolder - " + url,
                    new ResultListCall(this, url, act, fields, opt));
    }

    /**
     * The direct path calls delegate.getSettings with all seven arguments in order; ComplexCall
     * receives the same seven after this service, and lst is handed over without a copy.
     */
    public ListSettingsSection getListSettingsConfig(String url, String title, String path,
          SettingsType st, boolean c, ListSettings lst, ServiceOption opt) 
          throws SharePointException {
        if (executor == null) {
            return delegate.getSettings(url, title, path, st, c, lst, opt);
        } else {
            return (ListSettingsSection)executor.execute("SharePointService.getListSettingsConfig - "
                + url, new ComplexCall(this, url, title, path, st, c, lst, opt));
        }
    }

    /**
     * Passes this service as a trailing argument on both paths: to delegate.getWorkflows directly,
     * and to ServiceListCall in addition to its usual leading service argument.
     */
    public List getWorkflowDefinitions(String url, ServiceOption opt) throws SharePointException {
        if (executor == null) {
            return delegate.getWorkflows(url, opt, this);
        } else {
            return (List)executor.execute("SharePointService.getWorkflowDefinitions - " + url,
                new ServiceListCall(this, url, opt, this));
        }
    }

    /**
     * Returns nothing; the direct path calls delegate.fillCurrentThemeInfo with h, and the value
     * from executor.execute is discarded.
     */
    public void loadCurrentThemeInfo(String url, ThemeSettings h, ServiceOption opt)
            throws SharePointException {
        if (executor == null) {
            delegate.fillCurrentThemeInfo(url, h, opt);
        } else {
            executor.execute("SharePointService.loadCurrentThemeInfo - " + url,
                new VoidCall(this, url, h, opt));
        }
    }

    /**
     * mk, id and vod go in that order to delegate.getListItemVersionsPage or IntListCall; swapping
     * these three ints still compiles but changes the request.
     */
    public List getListItemVersions(String url, String title, int mk, int id,
          int vod, ServiceOption opt) throws SharePointException {
        if (executor == null) {
            return delegate.getListItemVersionsPage(url, title, mk, id, vod, opt);
        } else {
            return (List)executor.execute("SharePointService.getListItemVersions - " + url,
                new IntListCall(this, url, title, mk, id, vod, opt));
        }
    }

    /**
     * The only method without a ServiceOption; query and ptn pass unchanged to
     * delegate.getListItemChangesSinceToken or QueryResultCall.
     */
    public ChangesSinceToken getListItemChangesSinceToken(String url, String title,
           ChangeLogItemQuery query, SharePointEventBuffer ptn) throws SharePointException {
        if (executor == null) {
            return delegate.getListItemChangesSinceToken(url, title, query, ptn);
        } else {
            return (ChangesSinceToken)executor.execute("SharePointService.getListItemChangesSinceToken - " + url,
                new QueryResultCall(this, url, title, query, ptn));
        }
    }

}
