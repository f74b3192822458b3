/*
 * Lists the fixed set of virtual folder types under a SharePoint folder element as a single batch.
 * Each entry is a FolderType value, and toAttribute turns it into a folder attribute through
 * SharePointFolderIterator3.toFolderAttribute. Managed metadata and external content types are
 * offered only for site collection elements whose context has no recorded access fault for them.
 * Most of the other entries depend on the static isEnabled flag of an element class or on the site
 * type. The order of the add calls is the order in which the folders are listed.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.Message;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant$SiteType;
import com.ixdaria.afc.cloud.office365.sharepoint.ErrorInfo;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.ContentTypeElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.FieldElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.FolderElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.GroupElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.NavigationElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.PermissionElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SiteCollectionElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.ThemeElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.WorkflowElement;
import com.renronor.share.SharePointServerException;

import java.util.LinkedList;
import java.util.List;

public class FolderTypeLister extends SharePointLister<SharePointAttribute, FolderElement>
{
    protected FolderTypeLister(String requestId, SharePointBaseManager factory, FolderElement folder)
    {
        super(requestId, factory, folder);
    }

    /**
     * Builds the whole list in one call and never reads batchSize; the incoming listState is
     * handed straight back inside the returned batch.
     */
    @Override protected ListBatch listBatch(ListState listState, int batchSize)
    {
        List defaultList = new LinkedList();

        // The site type comes from the element's site URL and is used only to leave out the
        // subsites folder for PORTALS sites.
        Constant$SiteType siteType = Constant$SiteType.getInstance(element.getSiteUrl());

        // check managed metadata
        if (element instanceof SiteCollectionElement)
        {
            // The context keeps an ErrorInfo under this key when managed metadata access failed
            // earlier; null means no fault was recorded, so the folder is offered.
            ErrorInfo errorInfo = element.getContext().getErrorInfo(
                "ManagedMetadataAccessFault");
            if (errorInfo == null)
            {
                defaultList.add(FolderType.DEFAULT_MANAGED_METADATA);
            }
            else
            {
                Throwable error = errorInfo.getError();
                // A recorded fault is logged only while it is not yet marked reported; setReported
                // marks it, so later listings that see the same ErrorInfo add nothing and log
                // nothing.
                if (!errorInfo.isReported())
                {
                    errorInfo.setReported();
                    // A SharePointServerException is logged as a warning, and any other error type
                    // is logged at error level.
                    if (error instanceof SharePointServerException)
                    {
                        element.getMessageLogger().warn(new Message("Skipping managed meta data. Reason=" + error.getMessage() + " (" + element.getSiteUrl() + ")"));
                    }
                    else
                    {
                        element.getMessageLogger().error(new Message("Skip to list ManagedMetadata since it is not an term store administrator. Reason=" + error.getMessage() + " (" +
                                            element.getSiteUrl() + ")"));
                    }
                }
            }
        }

        // check external content type
        if (element instanceof SiteCollectionElement)
        {
            // Follows the same fault-check pattern as managed metadata, but here both error kinds
            // are logged as warnings.
            ErrorInfo errorInfo = element.getContext().getErrorInfo(
                "ExternalContentTypeAccessFault");
            if (errorInfo == null)
            {
                defaultList.add(FolderType.DEFAULT_EXTERNAL_CONTENT_TYPES);
            }
            else
            {
                Throwable error = errorInfo.getError();
                if (!errorInfo.isReported())
                {
                    errorInfo.setReported();
                    if (error instanceof SharePointServerException)
                    {
                        element.getMessageLogger().warn(new Message("Skipping external content type. Reason=" + error.getMessage() + " (" + element.getSiteUrl() + ")"));
                    }
                    else
                    {
                        element.getMessageLogger().warnText("Skip to list External content type. Reason=" + error.getMessage() + " (" + element.getSiteUrl() + ")");
                    }
                }
            }
        }

        // Lists and libraries are always offered, with no flag or fault check.
        defaultList.add(FolderType.DEFAULT_LISTS_LIBRARIES);

        // check workflows
        if (WorkflowElement.isEnabled())
        {
            defaultList.add(FolderType.DEFAULT_WORKFLOWS);
        }

        // check content type
        if (ContentTypeElement.isEnabled())
        {
            defaultList.add(FolderType.DEFAULT_CONTENT_TYPES);
        }

        // check fields
        if (FieldElement.isEnabled())
        {
            defaultList.add(FolderType.DEFAULT_FIELDS);
        }

        // check groups
        if (GroupElement.isEnabled())
        {
            defaultList.add(FolderType.DEFAULT_GROUPS);
        }

        // check permissions
        if (PermissionElement.isEnabled())
        {
            defaultList.add(FolderType.DEFAULT_PERMISSIONS);
        }

        // check quick launch and top navigation bar
        if (NavigationElement.isEnabled())
        {
            // A single navigation flag controls two entries, quick launch and top navigation bar,
            // which are added together in that order.
            defaultList.add(FolderType.DEFAULT_QUICK_LAUNCH);
            defaultList.add(FolderType.DEFAULT_TOP_NAVIGATION_BAR);
        }

        // check theme
        if (ThemeElement.isEnabled())
        {
            defaultList.add(FolderType.DEFAULT_CURRENT_THEME);
        }

        // check subsites
        if (Constant$SiteType.PORTALS != siteType)
        {
            // Subsites are offered for every site type except PORTALS, including when getInstance
            // gives some other value.
            defaultList.add(FolderType.DEFAULT_SUBSITES);
        }

        // check hidden content type
        if (ContentTypeElement.isEnabled())
        {
            // Uses the same flag as the content types entry, so visible and hidden content types
            // appear or disappear together; hidden fields below are paired with fields in the same
            // way.
            defaultList.add(FolderType.DEFAULT_HIDDEN_CONTENT_TYPES);
        }

        // check hidden fields
        if (FieldElement.isEnabled())
        {
            defaultList.add(FolderType.DEFAULT_HIDDEN_FIELDS);
        }

        // hidden lists and libraries
        defaultList.add(FolderType.DEFAULT_HIDDEN_LISTS_LIBRARIES);

        // All files is always added last, so it is always the final entry of the batch.
        defaultList.add(FolderType.DEFAULT_ALL_FILES);

        return new ListBatch(defaultList, listState, true);
    }

    @Override protected SharePointAttribute toAttribute(Object o)
    {
        // Passes the folder element as parent; any object that is not a FolderType gives null.
        return SharePointFolderIterator3.toFolderAttribute(element, o);
    }
}
