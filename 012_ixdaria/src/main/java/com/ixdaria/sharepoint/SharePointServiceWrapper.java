/*
 * Fronts a SharePointServiceImpl so each call can optionally run under an
 * ExceptionTranslatingInvoker. Every public method checks the inherited context field: when it is
 * null the request goes straight to service2; otherwise the arguments are packed into a matching
 * task object and handed to invoke with a label that starts with "SharePointService." and ends
 * with " - " plus the site URL, and the Object returned is cast back to the method's type. Tasks
 * such as GetFoldersTask call wrapper.service2, so both paths end in the same implementation
 * method.
 */
package com.ixdaria.sharepoint;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.util.List;
import java.util.Map;

/**
 * As a subclass of SharePointService, this object can be given to any code that expects the base
 * type.
 */
public class SharePointServiceWrapper extends SharePointService
{

    /**
     * The same object passed to the superclass constructor, kept here with its concrete
     * SharePointServiceImpl type; package-private so the task classes can read it as
     * wrapper.service2.
     */
    SharePointServiceImpl service2;

    /**
     * The invoker goes only to the superclass constructor; the methods below test the inherited
     * context field rather than this argument.
     */
    public SharePointServiceWrapper(SharePointServiceImpl service,
                                    ExceptionTranslatingInvoker context)
    {
        super(service, context);
        service2 = service;
    }

    /**
     * Forwards a folder request for path s. Example: with siteUrl "/sites/hr" the invoker receives
     * the label "SharePointService.getFolders - /sites/hr" and a GetFoldersTask holding s as its
     * folderPath and observerList as its selectedNames.
     */
    public List getFolders(String siteUrl, String s, List observerList,
                           ServiceOption context)
    {
        // The ServiceOption parameter is also named context and hides the inherited field, so
        // super.context is needed to test the invoker; a bare context here would test the argument
        // instead.
        if (super.context == null)
        {
            // Direct path: no label and no task object are made; whatever service2 returns or
            // throws reaches the caller unchanged.
            return service2.getFolders(siteUrl, s, observerList, context);
        } else
        {
            // invoke returns Object; the cast expects a List, so an invoker result of another type
            // would raise ClassCastException here, while null passes the cast and is returned.
            return (List) super.context.invoke("SharePointService.getFolders - "
                                               + siteUrl, new
                                               GetFoldersTask(this, siteUrl, s,
                                                              observerList,
                                                              context));
        }
    }

    /**
     * Same two-way dispatch for files; the invoker path wraps the four arguments, in unchanged
     * order, in a GetFilesTask.
     */
    public List getFiles(String siteUrl, String s,
                         List observerList,
                         ServiceOption context)
    {
        if (super.context == null)
        {
            return service2.getFiles(siteUrl, s, observerList, context);
        } else
        {
            // A new task is built for every call, so two invocations share nothing but this
            // wrapper and the argument objects.
            return (List) super.context.invoke("SharePointService.getFiles - "
                                               + siteUrl, new
                                               GetFilesTask(this, siteUrl, s,
                                                            observerList,
                                                            context));
        }
    }

    /**
     * Fetches one list definition identified by s; on the invoker path the GetListTask result is
     * cast to ListDefinition.
     */
    public ListDefinition getList(String siteUrl, String s,
                                  List observerList,
                                  ServiceOption context)
    {
        if (super.context == null)
        {
            return service2.getList(siteUrl, s, observerList, context);
        } else
        {
            // The label carries only siteUrl, not s, so two list requests against the same site
            // produce identical labels.
            return (ListDefinition) super.context.invoke("SharePointService.getList - "
                                                         + siteUrl, new
                                                         GetListTask(this, siteUrl,
                                                                     s,
                                                                     observerList,
                                                                     context));
        }
    }

    /**
     * Looks a list up by the title given in s. On the invoker path the arguments go into a
     * LookupFetchTask, while the label still reads getListByTitle.
     */
    public ListDefinition getListByTitle(String siteUrl, String s,
                                         List observerList,
                                         ServiceOption context)
    {
        if (super.context == null)
        {
            return service2.getListByTitle(siteUrl, s, observerList, context);
        } else
        {
            // The label, not the task type, is what names this call in the invoker; keep it in
            // step with the method if either is renamed.
            return (ListDefinition) super.context.invoke("SharePointService.getListByTitle - "
                                                         + siteUrl, new
                                                         LookupFetchTask(this,
                                                                         siteUrl,
                                                                         s,
                                                                         observerList,
                                                                         context));
        }
    }

    /**
     * Looks a list up by the URL given in s. The invoker path builds a ChangesFetchTask from the
     * same four arguments and casts its result to ListDefinition; the label reads getListByUrl.
     */
    public ListDefinition getListByUrl(String siteUrl, String s,
                                       List observerList,
                                       ServiceOption context)
    {
        if (super.context == null)
        {
            return service2.getListByUrl(siteUrl, s, observerList, context);
        } else
        {
            return (ListDefinition) super.context.invoke("SharePointService.getListByUrl - "
                                                         + siteUrl, new
                                                         ChangesFetchTask(this,
                                                                          siteUrl,
                                                                          s,
                                                                          observerList,
                                                                          context));
        }
    }

    /**
     * Page request for list items: i and j are passed positionally and unchanged, followed by
     * list, to either service2.getListItems or a PagedListTask. ServiceException2 is declared for
     * the direct call.
     */
    public List getListItems(String siteUrl, String s,
                             List observerList, int i,
                             int j, List list, ServiceOption context)
                     throws ServiceException2
    {
        if (super.context == null)
        {
            return service2.getListItems(siteUrl, s, observerList, i, j, list,
                                         context);
        } else
        {
            // Example: getListItems("/sites/a", "Docs", names, 0, 100, fields, opt) yields the
            // label "SharePointService.getListItems - /sites/a" and a PagedListTask holding 0 and
            // 100 in the same positions.
            return (List) super.context.invoke("SharePointService.getListItems - "
                                               + siteUrl, new
                                               PagedListTask(this, siteUrl, s,
                                                             observerList, i, j,
                                                             list, context));
        }
    }

    /**
     * Loads items without returning them. s and s1 line up with LoadListItemsTask's listName and
     * folderPath, and table and map are handed on as the same objects, so any output reaches the
     * caller through them.
     */
    public void loadListItems(String siteUrl, String s,
                              String s1, List observerList, int i,
                              int j, List list, ServiceOption context,
                              TemporaryTable table, Map map)
                     throws ServiceException2
    {
        if (super.context == null)
        {
            // Direct call: table and map come last, after context, matching this method's
            // parameter order.
            service2.loadListItems(siteUrl, s, s1, observerList, i, j, list,
                                   context, table, map);
        } else
        {
            // The value from invoke is discarded; LoadListItemsTask.execute returns null in any
            // case.
            super.context.invoke("SharePointService.loadListItems - "
                                 + siteUrl, new
                                 LoadListItemsTask(this, siteUrl, s, s1,
                                                   observerList, i, j, list,
                                                   context, table, map));
        }
    }

    /**
     * Fetches a single list item by its int itemId from the list named listName; the invoker path
     * casts the GetListItemTask result to Source2.
     */
    public Source2 getListItem(String siteUrl, String listName, int itemId,
                               List observerList,
                               ServiceOption context)
                      throws ServiceException2
    {
        if (super.context == null)
        {
            return service2.getListItem(siteUrl, listName, itemId, observerList,
                                        context);
        } else
        {
            return (Source2) super.context.invoke("SharePointService.getListItem - "
                                                  + siteUrl, new
                                                  GetListItemTask(this, siteUrl,
                                                                  listName,
                                                                  itemId,
                                                                  observerList,
                                                                  context));
        }
    }

    /**
     * Search-based retrieval: queryText, the well flag, startIndex and rowLimit pass through
     * untouched. MalformedURLException is declared for the direct call.
     */
    public List getItemsViaSearch(String siteUrl, String queryText,
                                  boolean well, int startIndex, int rowLimit,
                                  ServiceOption context)
                  throws MalformedURLException
    {
        if (super.context == null)
        {
            return service2.getItemsViaSearch(siteUrl, queryText, well,
                                              startIndex, rowLimit, context);
        } else
        {
            // The task receives all six search arguments, but the label is built from siteUrl
            // only, so different searches on one site share the label
            // "SharePointService.getItemsViaSearch - " plus that URL.
            return (List) super.context.invoke("SharePointService.getItemsViaSearch - "
                                               + siteUrl, new
                                               GetItemsViaSearchTask(this,
                                                                     siteUrl,
                                                                     queryText,
                                                                     well,
                                                                     startIndex,
                                                                     rowLimit,
                                                                     context));
        }
    }

    /**
     * Fetches site information; no argument is checked here, so a null siteUrl reaches the
     * implementation or the task as is, and the label would end in "null" through string
     * concatenation.
     */
    public SiteInfo getSite(String siteUrl, List observerList,
                            ServiceOption context)
    {
        if (super.context == null)
        {
            return service2.getSite(siteUrl, observerList, context);
        } else
        {
            return (SiteInfo) super.context.invoke("SharePointService.getSite - "
                                                   + siteUrl, new
                                                   GetSiteTask(this, siteUrl,
                                                               observerList,
                                                               context));
        }
    }

    /**
     * Fetches a List of sites for siteUrl; the invoker path uses GetSitesTask with the same three
     * arguments.
     */
    public List getSites(String siteUrl, List observerList,
                         ServiceOption context)
    {
        if (super.context == null)
        {
            return service2.getSites(siteUrl, observerList, context);
        } else
        {
            return (List) super.context.invoke("SharePointService.getSites - "
                                               + siteUrl, new
                                               GetSitesTask(this, siteUrl,
                                                            observerList,
                                                            context));
        }
    }

    /**
     * Fetches site properties; the GetSitePropertiesTask result is cast to SiteProperties.
     */
    public SiteProperties getSiteProperties(String siteUrl,
                                            List observerList,
                                            ServiceOption context)
    {
        if (super.context == null)
        {
            return service2.getSiteProperties(siteUrl, observerList, context);
        } else
        {
            return (SiteProperties) super.context.invoke("SharePointService.getSiteProperties - "
                                                         + siteUrl, new
                                                         GetSitePropertiesTask(this,
                                                                               siteUrl,
                                                                               observerList,
                                                                               context));
        }
    }

    /**
     * Change query with no selected-names list: the ChangeQuery object and context go either to
     * service2.getChanges or into a ListFetchTask, and the result is cast to List.
     */
    public List getChanges(String siteUrl, ChangeQuery query,
                           ServiceOption context)
    {
        if (super.context == null)
        {
            return service2.getChanges(siteUrl, query, context);
        } else
        {
            // The ChangeQuery plays no part in the label; only siteUrl is appended.
            return (List) super.context.invoke("SharePointService.getChanges - "
                                               + siteUrl, new
                                               ListFetchTask(this, siteUrl,
                                                             query, context));
        }
    }

    /**
     * Sharing information for item i in list s. The invoker path builds a RecordsFetchTask whose
     * result is cast to ItemSharingInfo.
     */
    public ItemSharingInfo getListItemSharingInformation(String siteUrl,
                                                         String s, int i,
                                                         List observerList,
                                                         ServiceOption context)
    {
        if (super.context == null)
        {
            return service2.getListItemSharingInformation(siteUrl, s, i,
                                                          observerList, context);
        } else
        {
            // The label text reads "SharePointService.getListItemItemSharingInformation - ", which
            // is the exact string to match when looking for this call in invoker output.
            return (ItemSharingInfo) super.context.invoke("SharePointService.getListItemItemSharingInformation - "
                                                          + siteUrl, new
                                                          RecordsFetchTask(this,
                                                                          siteUrl,
                                                                          s, i,
                                                                          observerList,
                                                                          context));
        }
    }

    /**
     * Fetches the site's groups; the invoker path packs siteUrl, observerList and context into a
     * FolderListTask.
     */
    public List getGroups(String siteUrl, List observerList,
                          ServiceOption context)
    {
        if (super.context == null)
        {
            return service2.getGroups(siteUrl, observerList, context);
        } else
        {
            // The label says getGroups although the task type is FolderListTask.
            return (List) super.context.invoke("SharePointService.getGroups - "
                                               + siteUrl, new
                                               FolderListTask(this, siteUrl,
                                                              observerList,
                                                              context));
        }
    }

    /**
     * Fetches one group by groupName; the invoker path uses GetGroupTask and casts the result to
     * SharePointGroupData.
     */
    public SharePointGroupData getGroup(String siteUrl, String groupName,
                                        List observerList,
                                        ServiceOption context)
    {
        if (super.context == null)
        {
            return service2.getGroup(siteUrl, groupName, observerList, context);
        } else
        {
            return (SharePointGroupData) super.context.invoke("SharePointService.getGroup - "
                                                              + siteUrl, new
                                                              GetGroupTask(this, siteUrl,
                                                                          groupName,
                                                                          observerList,
                                                                          context));
        }
    }

    /**
     * roleAssignmentId is stored in GetRoleAssignmentTask as its principalId, and the result is
     * cast to SharePointGroupSettings.
     */
    public SharePointGroupSettings getRoleAssignment(String siteUrl,
                                                     int roleAssignmentId,
                                                     List observerList,
                                                     ServiceOption context)
    {
        if (super.context == null)
        {
            return service2.getRoleAssignment(siteUrl, roleAssignmentId,
                                              observerList, context);
        } else
        {
            return (SharePointGroupSettings) super.context.invoke("SharePointService.getRoleAssignment - "
                                                                  + siteUrl, new
                                                                  GetRoleAssignmentTask(this,
                                                                                        siteUrl,
                                                                                        roleAssignmentId,
                                                                                        observerList,
                                                                                        context));
        }
    }

    /**
     * Takes no selected-names list; GetTimeZoneTask receives only siteUrl and context.
     */
    public TimeZoneInfo getTimeZone(String siteUrl, ServiceOption context)
    {
        if (super.context == null)
        {
            return service2.getTimeZone(siteUrl, context);
        } else
        {
            // Example: siteUrl "/sites/a" gives the label "SharePointService.getTimeZone -
            // /sites/a".
            return (TimeZoneInfo) super.context.invoke("SharePointService.getTimeZone - "
                                                       + siteUrl, new
                                                       GetTimeZoneTask(this,
                                                                       siteUrl,
                                                                       context));
        }
    }

    /**
     * Fetches the user-information list definition; the invoker path casts the GetUserInfoListTask
     * result to ListDefinition.
     */
    public ListDefinition getUserInfoList(String siteUrl,
                                          List observerList,
                                          ServiceOption context)
    {
        if (super.context == null)
        {
            return service2.getUserInfoList(siteUrl, observerList, context);
        } else
        {
            return (ListDefinition) super.context.invoke("SharePointService.getUserInfoList - "
                                                         + siteUrl, new
                                                         GetUserInfoListTask(this,
                                                                             siteUrl,
                                                                             observerList,
                                                                             context));
        }
    }

    /**
     * Top navigation entries returned as a List; GetTopNavigationBarTask carries the arguments on
     * the invoker path.
     */
    public List getTopNavigationBar(String siteUrl,
                                    List observerList,
                                    ServiceOption context)
    {
        if (super.context == null)
        {
            return service2.getTopNavigationBar(siteUrl, observerList, context);
        } else
        {
            return (List) super.context.invoke("SharePointService.getTopNavigationBar - "
                                               + siteUrl, new
                                               GetTopNavigationBarTask(this,
                                                                       siteUrl,
                                                                       observerList,
                                                                       context));
        }
    }

    /**
     * Quick-launch entries returned as a List; GetQuickLaunchTask carries the arguments on the
     * invoker path.
     */
    public List getQuickLaunch(String siteUrl, List observerList,
                               ServiceOption context)
    {
        if (super.context == null)
        {
            return service2.getQuickLaunch(siteUrl, observerList, context);
        } else
        {
            return (List) super.context.invoke("SharePointService.getQuickLaunch - "
                                               + siteUrl, new
                                               GetQuickLaunchTask(this, siteUrl,
                                                                  observerList,
                                                                  context));
        }
    }

    /**
     * navigationNodeId selects the parent node; it becomes GetNavigationNodeChildrenTask's nodeId
     * and is passed second on both paths.
     */
    public List getNavigationNodeChildren(String siteUrl,
                                          int navigationNodeId,
                                          List observerList,
                                          ServiceOption context)
    {
        if (super.context == null)
        {
            return service2.getNavigationNodeChildren(siteUrl,
                                                      navigationNodeId,
                                                      observerList, context);
        } else
        {
            return (List) super.context.invoke("SharePointService.getNavigationNodeChildren - "
                                               + siteUrl, new
                                               GetNavigationNodeChildrenTask(this,
                                                                             siteUrl,
                                                                             navigationNodeId,
                                                                             observerList,
                                                                             context));
        }
    }

    /**
     * Fetches role definitions as a List, through GetRolesTask when an invoker is present.
     */
    public List getRoles(String siteUrl, List observerList,
                         ServiceOption context)
    {
        if (super.context == null)
        {
            return service2.getRoles(siteUrl, observerList, context);
        } else
        {
            return (List) super.context.invoke("SharePointService.getRoles - "
                                               + siteUrl, new
                                               GetRolesTask(this, siteUrl,
                                                            observerList,
                                                            context));
        }
    }

    /**
     * Looks a role up by int id; the invoker path uses GetRoleByIdTask and casts to
     * RoleDefinition.
     */
    public RoleDefinition getRoleById(String siteUrl, int roleId,
                                      List observerList,
                                      ServiceOption context)
    {
        if (super.context == null)
        {
            return service2.getRoleById(siteUrl, roleId, observerList, context);
        } else
        {
            // The label prefix is "SharePointService.getRole - ", the same text getRoleByName
            // uses, so the label alone does not tell the two lookups apart.
            return (RoleDefinition) super.context.invoke("SharePointService.getRole - "
                                                         + siteUrl, new
                                                         GetRoleByIdTask(this, siteUrl,
                                                                         roleId,
                                                                         observerList,
                                                                         context));
        }
    }

    /**
     * Looks a role up by name, with no selected-names list, and returns a RoleDefinition on both
     * paths.
     */
    public RoleDefinition getRoleByName(String siteUrl, String roleName,
                                        ServiceOption context)
    {
        if (super.context == null)
        {
            return service2.getRoleByName(siteUrl, roleName, context);
        } else
        {
            return (RoleDefinition) super.context.invoke("SharePointService.getRole - "
                                                         + siteUrl, new
                                                         GetRoleByNameTask(this,
                                                                           siteUrl,
                                                                           roleName,
                                                                           context));
        }
    }

    /**
     * Fetches one field of one list; GetFieldTask receives listName and fieldName in the same
     * order as service2.getField.
     */
    public FieldOptions getField(String siteUrl, String listName,
                                 String fieldName, ServiceOption context)
    {
        if (super.context == null)
        {
            return service2.getField(siteUrl, listName, fieldName, context);
        } else
        {
            return (FieldOptions) super.context.invoke("SharePointService.getField - "
                                                       + siteUrl, new
                                                       GetFieldTask(this, siteUrl,
                                                                    listName,
                                                                    fieldName,
                                                                    context));
        }
    }

    /**
     * Write operation with no result: fieldValue is passed on as given on both paths.
     */
    public void updateListField(String siteUrl, String listName,
                                String fieldName, String fieldValue,
                                ServiceOption context)
    {
        if (super.context == null)
        {
            service2.updateListField(siteUrl, listName, fieldName, fieldValue,
                                     context);
        } else
        {
            // The invoke result, null from UpdateListFieldTask, is ignored.
            super.context.invoke("SharePointService.updateListField - "
                                 + siteUrl, new
                                 UpdateListFieldTask(this, siteUrl, listName,
                                                     fieldName, fieldValue,
                                                     context));
        }
    }

    /**
     * Fetches the site's fields, through GetFieldsTask when an invoker is present.
     */
    public List getFields(String siteUrl, List observerList,
                          ServiceOption context)
    {
        if (super.context == null)
        {
            return service2.getFields(siteUrl, observerList, context);
        } else
        {
            return (List) super.context.invoke("SharePointService.getFields - "
                                               + siteUrl, new
                                               GetFieldsTask(this, siteUrl,
                                                             observerList,
                                                             context));
        }
    }

    /**
     * Parallel to getFields but built on GetAvailableFieldsTask and service2.getAvailableFields.
     */
    public List getAvailableFields(String siteUrl,
                                   List observerList,
                                   ServiceOption context)
    {
        if (super.context == null)
        {
            return service2.getAvailableFields(siteUrl, observerList, context);
        } else
        {
            return (List) super.context.invoke("SharePointService.getAvailableFields - "
                                               + siteUrl, new
                                               GetAvailableFieldsTask(this,
                                                                      siteUrl,
                                                                      observerList,
                                                                      context));
        }
    }

    /**
     * Fields of the list named listName; the invoker path uses GetListFieldsTask.
     */
    public List getListFields(String siteUrl, String listName,
                              List observerList,
                              ServiceOption context)
    {
        if (super.context == null)
        {
            return service2.getListFields(siteUrl, listName, observerList,
                                          context);
        } else
        {
            return (List) super.context.invoke("SharePointService.getListFields - "
                                               + siteUrl, new
                                               GetListFieldsTask(this, siteUrl,
                                                                 listName,
                                                                 observerList,
                                                                 context));
        }
    }

    /**
     * Forms of the list named listName, through GetListFormsTask on the invoker path.
     */
    public List getListForms(String siteUrl, String listName,
                             List observerList,
                             ServiceOption context)
    {
        if (super.context == null)
        {
            return service2.getListForms(siteUrl, listName, observerList,
                                         context);
        } else
        {
            return (List) super.context.invoke("SharePointService.getListForms - "
                                               + siteUrl, new
                                               GetListFormsTask(this, siteUrl,
                                                                listName,
                                                                observerList,
                                                                context));
        }
    }

    /**
     * Content types of one list, through GetListContentTypesTask on the invoker path.
     */
    public List getListContentTypes(String siteUrl, String listName,
                                    List observerList,
                                    ServiceOption context)
    {
        if (super.context == null)
        {
            return service2.getListContentTypes(siteUrl, listName, observerList,
                                                context);
        } else
        {
            return (List) super.context.invoke("SharePointService.getListContentTypes - "
                                               + siteUrl, new
                                               GetListContentTypesTask(this,
                                                                       siteUrl,
                                                                       listName,
                                                                       observerList,
                                                                       context));
        }
    }

    /**
     * Site-level available content types, through GetAvailableContentTypesTask on the invoker
     * path.
     */
    public List getAvailableContentTypes(String siteUrl,
                                         List observerList,
                                         ServiceOption context)
    {
        if (super.context == null)
        {
            return service2.getAvailableContentTypes(siteUrl, observerList,
                                                     context);
        } else
        {
            return (List) super.context.invoke("SharePointService.getAvailableContentTypes - "
                                               + siteUrl, new
                                               GetAvailableContentTypesTask(this,
                                                                            siteUrl,
                                                                            observerList,
                                                                            context));
        }
    }

    /**
     * Current user for siteUrl; only siteUrl and context are passed, and the result is cast to
     * CurrentUserInfo.
     */
    public CurrentUserInfo getCurrentUser(String siteUrl,
                                          ServiceOption context)
    {
        if (super.context == null)
        {
            return service2.getCurrentUser(siteUrl, context);
        } else
        {
            return (CurrentUserInfo) super.context.invoke("SharePointService.getCurrentUser - "
                                                          + siteUrl, new
                                                          GetCurrentUserTask(this,
                                                                            siteUrl,
                                                                            context));
        }
    }

    /**
     * Lists of the site; ServiceException2 is declared for the direct service2 call, and the
     * invoker path uses GetListsTask.
     */
    public List getLists(String siteUrl, List observerList,
                         ServiceOption context)
                 throws ServiceException2
    {
        if (super.context == null)
        {
            return service2.getLists(siteUrl, observerList, context);
        } else
        {
            return (List) super.context.invoke("SharePointService.getLists - "
                                               + siteUrl, new
                                               GetListsTask(this, siteUrl,
                                                            observerList,
                                                            context));
        }
    }

    /**
     * Returns an InputStream for relativeUrl; the object comes back as is from service2 or from
     * the GetFileStreamTask result.
     */
    public InputStream getFileStream(String siteUrl, String relativeUrl,
                                     ServiceOption context)
                       throws ServiceException2
    {
        if (super.context == null)
        {
            return service2.getFileStream(siteUrl, relativeUrl, context);
        } else
        {
            return (InputStream) super.context.invoke("SharePointService.getFileStream - "
                                                      + siteUrl, new
                                                      GetFileStreamTask(this,
                                                                        siteUrl,
                                                                        relativeUrl,
                                                                        context));
        }
    }

    /**
     * Stream of one file version chosen by versionId from fileUrl, through
     * GetFileStreamVersionTask on the invoker path.
     */
    public InputStream getFileStreamVersion(String siteUrl, String fileUrl,
                                            int versionId,
                                            ServiceOption context)
                       throws ServiceException2
    {
        if (super.context == null)
        {
            return service2.getFileStreamVersion(siteUrl, fileUrl, versionId,
                                                 context);
        } else
        {
            // The label uses the getFileStream prefix, identical to getFileStream's, so invoker
            // output does not separate a version stream from a current-file stream.
            return (InputStream) super.context.invoke("SharePointService.getFileStream - "
                                                      + siteUrl, new
                                                      GetFileStreamVersionTask(this,
                                                                               siteUrl,
                                                                               fileUrl,
                                                                               versionId,
                                                                               context));
        }
    }

    /**
     * File data for relativeUrl, cast to FileData on the invoker path; ServiceException2 is
     * declared for the direct call.
     */
    public FileData getFile(String siteUrl, String relativeUrl,
                            List observerList,
                            ServiceOption context)
                   throws ServiceException2
    {
        if (super.context == null)
        {
            return service2.getFile(siteUrl, relativeUrl, observerList, context);
        } else
        {
            return (FileData) super.context.invoke("SharePointService.getFile - "
                                                   + siteUrl, new
                                                   GetFileTask(this, siteUrl,
                                                               relativeUrl,
                                                               observerList,
                                                               context));
        }
    }

    /**
     * Version list for the file at relativeUrl, through GetFileVersionsTask on the invoker path.
     */
    public List getFileVersions(String siteUrl, String relativeUrl,
                                List observerList,
                                ServiceOption context)
    {
        if (super.context == null)
        {
            return service2.getFileVersions(siteUrl, relativeUrl, observerList,
                                            context);
        } else
        {
            return (List) super.context.invoke("SharePointService.getFileVersions - "
                                               + siteUrl, new
                                               GetFileVersionsTask(this,
                                                                   siteUrl,
                                                                   relativeUrl,
                                                                   observerList,
                                                                   context));
        }
    }

    /**
     * One version's history data, selected by fileUrl and versionId; the invoker result is cast to
     * SharePointHistoryData.
     */
    public SharePointHistoryData getFileVersion(String siteUrl, String fileUrl,
                                                int versionId,
                                                ServiceOption context)
    {
        if (super.context == null)
        {
            return service2.getFileVersion(siteUrl, fileUrl, versionId, context);
        } else
        {
            return (SharePointHistoryData) super.context.invoke("SharePointService.getFileVersion - "
                                                                + siteUrl, new
                                                                GetFileVersionTask(this,
                                                                                   siteUrl,
                                                                                   fileUrl,
                                                                                   versionId,
                                                                                   context));
        }
    }

    /**
     * Folder data for relativeUrl, cast to FolderData on the invoker path; ServiceException2 is
     * declared for the direct call.
     */
    public FolderData getFolder(String siteUrl, String relativeUrl,
                                List observerList,
                                ServiceOption context)
                   throws ServiceException2
    {
        if (super.context == null)
        {
            return service2.getFolder(siteUrl, relativeUrl, observerList,
                                      context);
        } else
        {
            return (FolderData) super.context.invoke("SharePointService.getFolder - "
                                                     + siteUrl, new
                                                     GetFolderTask(this, siteUrl,
                                                                   relativeUrl,
                                                                   observerList,
                                                                   context));
        }
    }

    /**
     * Takes a SettingsGroup and a BackupFilter instead of a ServiceOption, and returns a raw Map
     * from service2 or from GetListSettingsAvailableLinksTask.
     */
    public Map getListSettingsAvailableLinks(String siteUrl, String listName,
                                             String relativeUrl,
                                             SettingsGroup settingsGroup,
                                             BackupFilter backupFilter)
                    throws ServiceException2
    {
        if (super.context == null)
        {
            return service2.getListSettingsAvailableLinks(siteUrl, listName,
                                                          relativeUrl,
                                                          settingsGroup,
                                                          backupFilter);
        } else
        {
            return (Map) super.context.invoke("SharePointService.getListSettingsAvailableLinks - "
                                              + siteUrl, new
                                              GetListSettingsAvailableLinksTask(this,
                                                                                siteUrl,
                                                                                listName,
                                                                                relativeUrl,
                                                                                settingsGroup,
                                                                                backupFilter));
        }
    }

    /**
     * Seven-argument settings configuration request; isNewList and backupFilter pass through
     * untouched in the same positions, and the result is cast to ContentSource2.
     */
    public ContentSource2 getListSettingsConfig(String siteUrl,
                                               String listName,
                                               String relativeUrl,
                                               SettingsGroup settingsGroup,
                                               boolean isNewList,
                                               BackupFilter backupFilter,
                                               ServiceOption context)
                          throws ServiceException2
    {
        if (super.context == null)
        {
            return service2.getListSettingsConfig(siteUrl, listName, relativeUrl,
                                                  settingsGroup, isNewList,
                                                  backupFilter, context);
        } else
        {
            return (ContentSource2) super.context.invoke("SharePointService.getListSettingsConfig - "
                                                         + siteUrl, new
                                                         GetListSettingsConfigTask(this,
                                                                                   siteUrl,
                                                                                   listName,
                                                                                   relativeUrl,
                                                                                   settingsGroup,
                                                                                   isNewList,
                                                                                   backupFilter,
                                                                                   context));
        }
    }

    /**
     * Passes this wrapper as the last argument to service2.updateListSettings, and twice to
     * UpdateListSettingsTask, as its wrapper and as that same extra argument, so the
     * implementation receives the wrapper on both paths.
     */
    public boolean updateListSettings(String siteUrl, String listName,
                                      Map settingsData, Map fieldData,
                                      Map viewData,
                                      ListSettingsUpdate listSettingsUpdate,
                                      ServiceOption context)
                   throws ServiceException2
    {
        if (super.context == null)
        {
            // Direct path: context sits just before this wrapper in the call to service2.
            return service2.updateListSettings(siteUrl, listName, settingsData,
                                               fieldData, viewData,
                                               listSettingsUpdate, context, this);
        } else
        {
            // The task result is cast to Boolean and unboxed; a null from invoke would throw
            // NullPointerException on unboxing.
            return ((Boolean) super.context.invoke("SharePointService.updateListSettings - "
                                                   + siteUrl, new
                                                   UpdateListSettingsTask(this,
                                                                          siteUrl,
                                                                          listName,
                                                                          settingsData,
                                                                          fieldData,
                                                                          viewData,
                                                                          listSettingsUpdate,
                                                                          context, this))).booleanValue();
        }
    }

    /**
     * Like updateListSettings, hands this wrapper to the implementation as an extra argument,
     * directly or through GetWorkflowDefinitionsTask.
     */
    public List getWorkflowDefinitions(String siteUrl, ServiceOption context)
                 throws ServiceException2
    {
        if (super.context == null)
        {
            return service2.getWorkflowDefinitions(siteUrl, context, this);
        } else
        {
            // The task receives this twice: once as the wrapper whose service2 it reaches and once
            // as the argument passed after context.
            return (List) super.context.invoke("SharePointService.getWorkflowDefinitions - "
                                               + siteUrl, new
                                               GetWorkflowDefinitionsTask(this,
                                                                          siteUrl,
                                                                          context,
                                                                          this));
        }
    }

    /**
     * No result is returned; ti is passed on as the same object on both paths, so any theme data
     * can reach the caller only through it.
     */
    public void loadCurrentThemeInfo(String siteUrl, ThemeInfo ti,
                                     ServiceOption context)
                     throws ServiceException2
    {
        if (super.context == null)
        {
            service2.loadCurrentThemeInfo(siteUrl, ti, context);
        } else
        {
            // The value from invoke is not used.
            super.context.invoke("SharePointService.loadCurrentThemeInfo - "
                                 + siteUrl, new
                                 LoadCurrentThemeInfoTask(this, siteUrl, ti,
                                                          context));
        }
    }

    /**
     * listItemId, versionId and versionCount are passed in that order as ints to service2 or to
     * GetListItemVersionsTask, and the result is cast to List.
     */
    public List getListItemVersions(String siteUrl, String listName,
                                    int listItemId, int versionId,
                                    int versionCount, ServiceOption context)
    {
        if (super.context == null)
        {
            return service2.getListItemVersions(siteUrl, listName, listItemId,
                                                versionId, versionCount, context);
        } else
        {
            return (List) super.context.invoke("SharePointService.getListItemVersions - "
                                               + siteUrl, new
                                               GetListItemVersionsTask(this,
                                                                       siteUrl,
                                                                       listName,
                                                                       listItemId,
                                                                       versionId,
                                                                       versionCount,
                                                                       context));
        }
    }

    /**
     * Takes a ChangeLogItemQuery and ChangeOptions and no ServiceOption; the invoker path uses
     * GetListItemChangesSinceTokenTask and casts its result to ChangesSinceToken.
     */
    public ChangesSinceToken getListItemChangesSinceToken(String siteUrl,
                                                          String listName,
                                                          ChangeLogItemQuery query,
                                                          ChangeOptions options)
    {
        if (super.context == null)
        {
            return service2.getListItemChangesSinceToken(siteUrl, listName,
                                                         query, options);
        } else
        {
            return (ChangesSinceToken) super.context.invoke("SharePointService.getListItemChangesSinceToken - "
                                                            + siteUrl, new
                                                            GetListItemChangesSinceTokenTask(this,
                                                                                             siteUrl,
                                                                                             listName,
                                                                                             query,
                                                                                             options));
        }
    }
}
