/*
 * Defines four fixed top-level directory filters for Office 365 backups: users, groups, site
 * collections and public folders. Each filter pairs a path under "Office 365" with an id.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.office365.Constant;
import com.ixdaria.afc.cloud.office365.Constant.Office365DummyFolder;
import com.ixdaria.ani.util.Filterable$BasicDirectory;
import com.ixdaria.ani.util.IFilterable;
import com.ixdaria.obx.core.backup.office365.CloudNode;
import com.ixdaria.obx.core.backup.office365.IOffice365Constants;

/**
 * Top-level directories under "Office 365". Each id is an enum constant name, so renaming a
 * constant changes the stored id.
 */
public class Office365Directories extends NodeBase<CloudNode> implements Constant, IOffice365Constants
{
    /**
     * The id is the constant's declared name from name(), so USERS gives "USERS".
     */
    private static final IFilterable usersDirectory     = new Filterable$BasicDirectory("Office 365/Users", Office365DummyFolder.USERS.name());
    private static final IFilterable groupsDirectory    = new Filterable$BasicDirectory("Office 365/Groups", Office365DummyFolder.GROUPS.name());
    private static final IFilterable siteCollectionsDirectory = new Filterable$BasicDirectory("Office 365/Site Collections", Office365DummyFolder.SITE_COLLECTIONS.name());
    /**
     * The path ends in "Public Folders", but the id comes from PUBLIC_FOLDER_STORE, so the path
     * and the id differ here.
     */
    private static final IFilterable publicFoldersDirectory = new Filterable$BasicDirectory("Office 365/Public Folders", Office365DummyFolder.PUBLIC_FOLDER_STORE.name());
}
