package com.ixdaria.cbs.system.config;

import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$Style;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$Type;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.api.json.system.GetBuildingStatus;
import com.ixdaria.cbs.core.key.SslManager;
import com.ixdaria.cbs.SortComparators;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.system.config.accounts.BuildStatus;
import com.ixdaria.cbs.system.config.accounts.EditSysUserBean;
import com.ixdaria.cbs.system.config.accounts.ListSysUserBean;
import com.ixdaria.cbs.system.config.accounts.backupUser.EditLicenseBean;
import com.ixdaria.cbs.system.config.accounts.SysUserListView;
import com.ixdaria.cbs.system.config.accounts.profile.EditGeneralBean;
import com.ixdaria.cbs.system.config.cert.ListSslCertificateBean;
import com.ixdaria.cbs.system.config.cert.SystemFileView;

import jakarta.servlet.http.HttpServletRequest;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class Index extends EditTabs<Index> implements IConstant, com.ixdaria.cbs.IConstant
{
    public static ITrigger<Index> trigger;

    private static void editSysUser(EditConfigBean bean, Admin admin, HttpServletRequest req, boolean forceReset)
    {
        // forceReset reloads the user list for this admin and drops any edited list held by the
        // bean.
        if (forceReset)
        {
            bean.setSysUsers(getEditSysUserBeanList(admin, req, bean));
        }

        ListSysUserBean listSysUserBean = bean.getSysUserTable();
        List<EditSysUserBean> sysUserListCol = bean.getSysUsersCol();
        boolean enableMfa = CbsConfig.getConfig().getMfa().isEnable();

        // On first use the table is created with the first view of the current MFA view list.
        if (listSysUserBean == null)
        {
            listSysUserBean = new ListSysUserBean();
            listSysUserBean.setViews(SysUserListView.getViewList(enableMfa));
            listSysUserBean.setCurrentView(listSysUserBean.getViews().get(0));
        }

        // This is a default only. Every view branch below sets custom buttons again.
        if (Admin$Type.ADMIN == admin.getType())
        {
            listSysUserBean.setCustomButtons(ListSysUserBean.ADMIN_CUSTOM_BUTTONS);
        }
        else
        {
            listSysUserBean.setCustomButtons(ListSysUserBean.CUSTOM_BUTTONS);
        }

        // The number of views depends on the MFA setting. When the size no longer matches, the
        // stored views come from the other setting and are replaced, and the first default view is
        // selected.
        if (SysUserListView.getViewList(enableMfa).size() != listSysUserBean.getViews().size())
        {
            listSysUserBean.setViews(SysUserListView.getViewList(enableMfa));
            listSysUserBean.setCurrentView(SysUserListView.defaultViews()[0]);
        }
        else
        {
            // When the sizes match, the current view is re-resolved from the stored selection.
            View currentView = SysUserListView.findView(listSysUserBean);
            listSysUserBean.setCurrentView(currentView);
        }

        // Add list sys users
        ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();

        if (sysUserListCol != null)
        {
            int maxResult = listSysUserBean.getCurrentView().getItemsPerPage();
            // Ceiling division. For example, 25 users at 10 per page gives (25 + 9) / 10 = 3
            // pages.
            int totalPages = (sysUserListCol.size() + maxResult - 1) / maxResult;
            listSysUserBean.setTotalPages(totalPages);

            int index = 0;
            // index is incremented before the range test, so it is 1-based. For example, page 2
            // with 10 per page gives startRow 10 and endRow 20, and indices 11 to 20 are shown.
            int startRow = (listSysUserBean.getCurrentPage() - 1) * maxResult;
            int endRow = listSysUserBean.getCurrentPage() * maxResult;

            if (isMFAView(listSysUserBean))
            {
                // Sorting comes before paging, so a page number maps to the same users on each
                // render.
                sysUserListCol.sort(EditSysUserBean.getCmpByName());

                listSysUserBean.setCreateRowButton(ListSysUserBean.CREATE_ROW_BUTTON);
                listSysUserBean.setDeleteRowButton(ListSysUserBean.DELETE_ROW_BUTTON);

                // This replaces the buttons chosen by admin type above. Each view branch sets its
                // own buttons.
                listSysUserBean.setCustomButtons(ListSysUserBean.ADMIN_CUSTOM_BUTTONS_WITH_MFA);

                for (EditSysUserBean item : sysUserListCol)
                {
                    index++;

                    if (index > startRow && index <= endRow)
                    {
                        String userType = item.getGeneral().getEditGeneralBean().getType();
                        ArrayList<ListTableColumn> columns = new ArrayList<ListTableColumn>();

                        columns.add(new ListTableColumn(new IConstant$Column(SysUserListView.idColumn, false, true), item.getGeneral().getEditGeneralBean().getId()));
                        columns.add(new ListTableColumn(new IConstant$Column(SysUserListView.nameColumn, true, false), item.getGeneral().getEditGeneralBean().getName()));
                        columns.add(new ListTableColumn(new IConstant$Column(SysUserListView.typeColumn, true, false), getSysUserType(req, item.getGeneral().getEditGeneralBean().getType())));
                        columns.add(new ListTableColumn(new IConstant$Column(SysUserListView.ownerColumn, true, false), item.getGeneral().getEditGeneralBean().getOwnerDisplayName()));

                        EditConfigBean.MFA mfaBean = bean.getMfa();
                        boolean isTOTPEnable = mfaBean.getMobileAuthentication().isEnable();
                        String status = null;
                        String isDeviceImpOn = null;

                        // When logon enforcement is on, every user shows Enforced, whatever their
                        // own settings are. The null check below only applies when enforcement is
                        // off.
                        if (mfaBean.getMobileAuthentication().isRequiredForSystemUserLogon())
                        {
                            status = WebResources.getRequestMessage(req, "GLOBAL.General.Enforced");
                        }

                        if (status == null)
                        {
                            // A user shows Disabled only when both security settings and
                            // authentication settings are off.
                            if (!item.getGeneral().getSecuritySettingsBean().isEnabled() && !item.getGeneral().getAuthenticationSettingsBean().isEnabled())
                            {
                                status = WebResources.getRequestMessage(req, "jsp.rdr.config.license.EditLicense.Disabled");
                            }
                            else
                            {
                                status = WebResources.getRequestMessage(req, "jsp.rdr.config.license.EditLicense.Enabled");
                            }
                        }

                        if (isDeviceImpOn == null)
                        {
                            if (item.getGeneral().getAuthenticationSettingsBean().isDeviceImpEnabled())
                            {
                                isDeviceImpOn = WebResources.getRequestMessage(req, "jsp.rdr.config.license.EditLicense.Enabled");
                            }
                            else
                            {
                                isDeviceImpOn = WebResources.getRequestMessage(req, "jsp.rdr.config.license.EditLicense.Disabled");
                            }
                        }

                        // Finalized mobile auth status based on TOTP setting
                        status = isTOTPEnable && !StringUtil.isEqual(userType, Admin$Type.API_ONLY.name()) && !StringUtil.isEqual(userType, Admin$Type.API_READ_ONLY.name()) ? status : "--";
                        // API_ONLY and API_READ_ONLY users show "--" in both MFA columns. So does
                        // every user when mobile authentication is off, which overrides Enforced.
                        isDeviceImpOn = isTOTPEnable && !StringUtil.isEqual(userType, Admin$Type.API_ONLY.name()) && !StringUtil.isEqual(userType, Admin$Type.API_READ_ONLY.name()) ? isDeviceImpOn : "--";

                        columns.add(new ListTableColumn(new IConstant$Column(SysUserListView.twoFactorColumn, true, false), status));
                        columns.add(new ListTableColumn(new IConstant$Column(SysUserListView.userDeviceImpersonationColumn, true, false), isDeviceImpOn));
                        columns.add(new ListTableColumn(new IConstant$Column(getStatusColSpec(item.getGeneral().getEditGeneralBean().getStatus()), true, false), getStatus(item.getGeneral().getEditGeneralBean().getStatus(), req)));

                        ListTableRow row = new ListTableRow(columns, item.getGeneral().getEditGeneralBean().getId(), false, true, true);

                        rows.add(row);
                    }
                }
            }
            else if (isBuildView(listSysUserBean))
            {
                sysUserListCol.sort(EditSysUserBean.getCmpByName());

                // The build view offers no row creation or deletion.
                listSysUserBean.setCreateRowButton(null);
                listSysUserBean.setDeleteRowButton(null);

                listSysUserBean.setCustomButtons(ListSysUserBean.ADMIN_CUSTOM_BUTTONS_WITH_BUILD);

                AtomicBoolean isAdminFound = new AtomicBoolean(false);
                // The AtomicBoolean lets the filter lambda carry state between elements. The
                // stream is sequential over the name-sorted list, so only the first enabled,
                // ownerless ADMIN in name order is kept, and any later admins are dropped.
                List<EditSysUserBean> sysUserFilteredList = sysUserListCol.stream().filter(user -> shouldIncludeUser(user, isAdminFound)).toList();

                // This overrides the page count from the full list, because the build view pages
                // over the filtered list only.
                totalPages = (sysUserFilteredList.size() + maxResult - 1) / maxResult;
                listSysUserBean.setTotalPages(totalPages);

                // The filtered list can have fewer pages than the page carried over from another
                // view. The page is pulled back to the last one, and the row window is recomputed
                // to match.
                if (listSysUserBean.getCurrentPage() > totalPages)
                {
                    listSysUserBean.setCurrentPage(totalPages);
                    startRow = (listSysUserBean.getCurrentPage() - 1) * maxResult;
                    endRow = listSysUserBean.getCurrentPage() * maxResult;
                }

                for (EditSysUserBean item : sysUserFilteredList)
                {
                    index++;

                    if (index > startRow && index <= endRow)
                    {
                        ArrayList<ListTableColumn> columns = new ArrayList<ListTableColumn>();
                        EditGeneralBean generalBean = item.getGeneral().getEditGeneralBean();
                        String userType = generalBean.getType();
                        boolean isAdmin = Admin$Type.ADMIN.name().equals(userType);

                        columns.add(new ListTableColumn(new IConstant$Column(SysUserListView.idColumn, false, true), generalBean.getId()));
                        // The admin row shows "--" for its name.
                        columns.add(new ListTableColumn(new IConstant$Column(SysUserListView.nameColumn, true, false), isAdmin ? "--" : generalBean.getName()));
                        columns.add(new ListTableColumn(new IConstant$Column(SysUserListView.typeColumn, true, false), getSysUserType(req, userType)));
                        columns.add(new ListTableColumn(new IConstant$Column(getStatusColSpec(generalBean.getStatus()), true, false), getStatus(generalBean.getStatus(), req)));

                        // List CBS built reseller system
                        String admName;
                        if (isAdmin)
                        {
                            // The leading space is part of the key passed to
                            // getAccountBuildStatus. Changing it changes which build entry the
                            // admin row reads.
                            admName = " ROOT";
                        }
                        else
                        {
                            // The row holds a display name, but build status is keyed by admin
                            // name. When no admin has that display name, the display name itself
                            // is used as the key.
                            Admin reseller = AccountManager.getAdminByDisplayName(generalBean.getName());
                            admName = reseller != null ? reseller.getName() : generalBean.getName();
                        }
                        com.ixdaria.cbs.system.config.accounts.AccountBuildStatus accountBuildStatus = CbsConfig.removeBuiltInLanguages().getAccountBuildStatus(admName);
                        // Only the "OBC" entry is shown. With no entry, the message column is
                        // empty and the state column shows "--".
                        BuildStatus obsrMsg = accountBuildStatus != null ? accountBuildStatus.getBuildStatus("OBC") : null;

                        columns.add(new ListTableColumn(new IConstant$Column(SysUserListView.buildMessageColumn, true, false), (obsrMsg != null ? GetBuildingStatus.getMessage(obsrMsg, req) : "")));
                        columns.add(new ListTableColumn(new IConstant$Column(SysUserListView.buildStatusColumn, true, false), obsrMsg != null ? obsrMsg.getState().getName() : "--"));

                        ListTableRow row = new ListTableRow(columns, generalBean.getId(), false, true, false);

                        rows.add(row);
                    }
                }
            }
            else if (isExpiryDateView(listSysUserBean))
            {
                listSysUserBean.setCreateRowButton(null);
                listSysUserBean.setDeleteRowButton(null);
                listSysUserBean.setCustomButtons(null);

                // The expiry view orders rows by expiry date instead of by name.
                sysUserListCol.sort(SortComparators.sysUserExpiryDateComparator);

                // The time is captured once, so every row is judged expired against the same
                // instant.
                Date currentTimestamp = new Date();

                List<EditSysUserBean> filteredUsers = sysUserListCol.stream()
                        .filter(user ->
                        {
                            EditGeneralBean generalBean = user.getGeneral().getEditGeneralBean();
                            String userType = generalBean.getType();

                            // This keeps only RESELLER accounts with an empty owner.
                            return !Admin$Type.ADMIN.name().equals(userType) && "".equals(generalBean.getOwner()) && Admin$Type.RESELLER.name().equals(userType);
                        })
                        .toList();

                totalPages = (filteredUsers.size() + maxResult - 1) / maxResult;
                listSysUserBean.setTotalPages(totalPages);

                // This clamps the page the same way as the build view, because the reseller filter
                // can shrink the list.
                if (listSysUserBean.getCurrentPage() > totalPages)
                {
                    listSysUserBean.setCurrentPage(totalPages);
                    startRow = (listSysUserBean.getCurrentPage() - 1) * maxResult;
                    endRow = listSysUserBean.getCurrentPage() * maxResult;
                }

                for (EditSysUserBean item : filteredUsers)
                {
                    index++;

                    if (index > startRow && index <= endRow)
                    {
                        ArrayList<ListTableColumn> columns = new ArrayList<ListTableColumn>();
                        EditGeneralBean generalBean = item.getGeneral().getEditGeneralBean();
                        String userType = generalBean.getType();

                        boolean isAdmin = Admin$Type.ADMIN.name().equals(userType);
                        EditLicenseBean licenseBean = item.getBackupUserSettings().getLicense();
                        Date expiryDate = licenseBean.getExpireDateInDateFormat();
                        String expiryDateString = licenseBean.getExpireDate();
                        // A date counts as expired only when it is strictly before the captured
                        // time.
                        boolean isExpired = expiryDate.before(currentTimestamp);

                        columns.add(new ListTableColumn(new IConstant$Column(SysUserListView.idColumn, false, true), generalBean.getId()));
                        columns.add(new ListTableColumn(new IConstant$Column(SysUserListView.nameColumn, true, false), isAdmin ? "--" : generalBean.getName()));
                        columns.add(new ListTableColumn(new IConstant$Column(SysUserListView.typeColumn, true, false), getSysUserType(req, userType)));
                        columns.add(new ListTableColumn(new IConstant$Column(SysUserListView.ownerColumn, true, false), item.getGeneral().getEditGeneralBean().getOwnerDisplayName()));
                        columns.add(new ListTableColumn(new IConstant$Column(getStatusColSpec(generalBean.getStatus()), true, false), getStatus(generalBean.getStatus(), req)));
                        // Expired dates are wrapped in a red div, so this cell value is rendered
                        // as markup and not as plain text.
                        columns.add(new ListTableColumn(new IConstant$Column(SysUserListView.expiryDateColumn, true, false), isExpired ? "<div style=\"color:red;\">" + expiryDateString + "</div>" : expiryDateString));

                        ListTableRow row = new ListTableRow(columns, generalBean.getId(), false, true, false);

                        rows.add(row);
                    }
                }

            }
            else
            {
                sysUserListCol.sort(EditSysUserBean.getCmpByName());

                // Read-only admins get no create or delete buttons in the default view.
                if (Admin$Type.READ_ONLY_ADMIN == admin.getType())
                {
                    listSysUserBean.setCreateRowButton(null);
                    listSysUserBean.setDeleteRowButton(null);
                }
                else
                {
                    listSysUserBean.setCreateRowButton(ListSysUserBean.CREATE_ROW_BUTTON);
                    listSysUserBean.setDeleteRowButton(ListSysUserBean.DELETE_ROW_BUTTON);
                }

                listSysUserBean.setCustomButtons(ListSysUserBean.CUSTOM_BUTTONS);

                for (EditSysUserBean item : sysUserListCol)
                {
                    index++;

                    if (index > startRow && index <= endRow)
                    {
                        ArrayList<ListTableColumn> columns = new ArrayList<ListTableColumn>();

                        columns.add(new ListTableColumn(new IConstant$Column(SysUserListView.idColumn, false, true), item.getGeneral().getEditGeneralBean().getId()));
                        columns.add(new ListTableColumn(new IConstant$Column(SysUserListView.nameColumn, true, false), item.getGeneral().getEditGeneralBean().getName()));
                        columns.add(new ListTableColumn(new IConstant$Column(SysUserListView.typeColumn, true, false), getSysUserType(req, item.getGeneral().getEditGeneralBean().getType())));
                        columns.add(new ListTableColumn(new IConstant$Column(SysUserListView.ownerColumn, true, false), item.getGeneral().getEditGeneralBean().getOwnerDisplayName()));
                        columns.add(new ListTableColumn(new IConstant$Column(getStatusColSpec(item.getGeneral().getEditGeneralBean().getStatus()), true, false), getStatus(item.getGeneral().getEditGeneralBean().getStatus(), req)));

                        ListTableRow row = new ListTableRow(columns, item.getGeneral().getEditGeneralBean().getId(), false, true, true);

                        rows.add(row);
                    }
                }
            }
        }

        // This runs after all view branches, so a read-only admin never gets create or delete
        // buttons, whichever view set them.
        if (admin.isReadOnly())
        {
            listSysUserBean.setCreateRowButton(null);
            listSysUserBean.setDeleteRowButton(null);
        }

        listSysUserBean.setRows(rows);
        bean.setSysUserTable(listSysUserBean);
    }

    /**
     * This is a stateful filter, and the result depends on call order. isAdminFound must be fresh
     * for each list and shared across one pass, or the admin row can vanish or repeat.
     */
    private static boolean shouldIncludeUser(EditSysUserBean user, AtomicBoolean isAdminFound)
    {
        // Extract general details
        EditGeneralBean generalBean = user.getGeneral().getEditGeneralBean();
        String userType = generalBean.getType();
        String status = generalBean.getStatus();

        // Determine if the user is an admin
        boolean isAdmin = Admin$Type.ADMIN.name().equals(userType);

        // Skip the admin if one was already included or it is not enabled
        if (isAdmin && (isAdminFound.get() || !Admin.Status.ENABLED.name().equals(status)))
        {
            return false;
        }

        // Include only admins or resellers
        if (!isAdmin && !Admin$Type.RESELLER.name().equals(userType))
        {
            return false;
        }

        // Include only accounts without an owner
        if (!"".equals(generalBean.getOwner()))
        {
            return false;
        }

        // Update the state to indicate that an admin user has been found
        isAdminFound.set(isAdminFound.get() || isAdmin);

        return true;
    }

    /**
     * Known statuses map to localized labels. Any other value is returned unchanged, including
     * null.
     */
    private static String getStatus(String status, HttpServletRequest req)
    {
        if (Admin.Status.ENABLED.name().equals(status))
        {
            return WebResources.getRequestMessage(req, "GLOBAL.Label.Enable");
        }
        else if (Admin.Status.LOCKED.name().equals(status))
        {
            return WebResources.getRequestMessage(req, "GLOBAL.Label.Locked");
        }
        else if (Admin.Status.SUSPENDED.name().equals(status))
        {
            return WebResources.getRequestMessage(req, "GLOBAL.Label.Suspended");
        }
        else
        {
            return status;
        }
    }

    /**
     * LOCKED and SUSPENDED use an orange style. ENABLED and any unknown status use the plain
     * status column.
     */
    private static IConstant$ColumnSpec getStatusColSpec(String status)
    {
        if (Admin.Status.ENABLED.name().equals(status))
        {
            return SysUserListView.statusColumn;
        }
        else if (Admin.Status.LOCKED.name().equals(status) || Admin.Status.SUSPENDED.name().equals(status))
        {
            return SysUserListView.createStatusColumn(new IConstant$Style("color:#ffa500;", "", ""));
        }
        else
        {
            return SysUserListView.statusColumn;
        }
    }

    /**
     * The selected view is matched by both name and id. Only SysUserListView entries are
     * considered.
     */
    public static boolean isMFAView(ListSysUserBean listSysUserBean)
    {
        for (View view : listSysUserBean.getViews())
        {
            if (view instanceof SysUserListView)
            {
                SysUserListView v = (SysUserListView) view;

                if ("2FA".equals(v.getName()) && v.getId() == listSysUserBean.getSelectViewId())
                {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * The name "Build" and the selected id must both match.
     */
    public static boolean isBuildView(ListSysUserBean listSysUserBean)
    {
        for (View view : listSysUserBean.getViews())
        {
            if (view instanceof SysUserListView)
            {
                SysUserListView v = (SysUserListView) view;

                if ("Build".equals(v.getName()) && v.getId() == listSysUserBean.getSelectViewId())
                {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * The name "Expiry Date" and the selected id must both match.
     */
    public static boolean isExpiryDateView(ListSysUserBean listSysUserBean)
    {
        for (View view : listSysUserBean.getViews())
        {
            if (view instanceof SysUserListView)
            {
                SysUserListView v = (SysUserListView) view;

                if ("Expiry Date".equals(v.getName()) && v.getId() == listSysUserBean.getSelectViewId())
                {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * forceReset rebuilds the certificate list from copies of the stored config, so edits never
     * touch the stored entries directly.
     */
    private static void editSslCertificate(EditConfigBean bean, HttpServletRequest req, boolean forceReset, boolean isRdr, Admin admin)
    {
        EditConfigBean cbsConfig = CbsConfig.getConfig();

        if (forceReset)
        {
            ArrayList<EditConfigBean.SslCertificate> listOfSslCertificates = new ArrayList<EditConfigBean.SslCertificate>();

            for (EditConfigBean.SslCertificate sslBean : cbsConfig.getSslCertificatesCol())
            {
                EditConfigBean.SslCertificate sslCertificate = sslBean.copy();

                try
                {
                    // A CSR is loaded only for certificates that were not imported from a file.
                    if (!sslCertificate.isImportSslFile())
                    {
                        sslCertificate.setCsr(SslManager.loadCsr(sslCertificate.getId()));
                    }

                    sslCertificate.setSslCert(SslManager.loadSslCert(sslCertificate.getId()));
                    sslCertificate.setCaCertificates(SslManager.loadCaCertificates(sslCertificate.getId()));
                    sslCertificate.setPrivateKey(SslManager.loadPrivateKey(sslBean.getId()));
                    // Validation runs after all parts are loaded. Any exception from loading or
                    // validation marks the copy CORRUPTED and logs it, but the certificate is
                    // still listed.
                    SslManager.validateCertificate(sslCertificate);
                }
                catch (Exception e)
                {
                    sslCertificate.setStatus(EditConfigBean.SslCertificateStatus.CORRUPTED.getStatus());

                    CbsConfig.getSystemLogger().logError("", e, com.ixdaria.obs.core.dbs.admin.SystemLog.Type.SystemConfigError);
                }

                listOfSslCertificates.add(sslCertificate);
            }

            bean.setSslCertificates(listOfSslCertificates);
        }

        ListSslCertificateBean sslCertTable = bean.getSslCertificateTable();

        // The table is created once and kept on the bean. Its rows are rebuilt on every call.
        if (sslCertTable == null)
        {
            sslCertTable = new ListSslCertificateBean(ListSslCertificateBean.Location.GENERAL);
            bean.setSslCertificateTable(sslCertTable);
        }

        sslCertTable.setRows(getSslCertificateRows(bean.getSslCertificatesCol(), req, isRdr, ""));

        // For isRdr the table is read-only, with no edit action and no create or delete buttons.
        if (isRdr)
        {
            sslCertTable.setEditAction(null);
            sslCertTable.setCreateRowButton(null);
            sslCertTable.setDeleteRowButton(null);
        }
        else
        {
            sslCertTable.setEditAction(ListSslCertificateBean.getEditAction(ListSslCertificateBean.Location.GENERAL));
            sslCertTable.setCreateRowButton(ListSslCertificateBean.getCreateButton(ListSslCertificateBean.Location.GENERAL));
            sslCertTable.setDeleteRowButton(ListSslCertificateBean.getDeleteButton(ListSslCertificateBean.Location.GENERAL));
        }

        sslCertTable.setViews(SystemFileView.viewList);
    }

    /**
     * An empty resellerName lists every certificate. A named reseller that resolves to an admin
     * sees only certificates whose accessible subadmins contain that admin's ID.
     */
    public static ArrayList<ListTableRow> getSslCertificateRows(List<EditConfigBean.SslCertificate> sslCertBeanList, HttpServletRequest req, boolean isRdr, String resellerName)
    {
        ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
        Admin adm = !"".equals(resellerName) ? AccountManager.getAdminByName(resellerName) : null;
        String subadminId = adm != null ? adm.getID() : null;

        for (EditConfigBean.SslCertificate sslCert : sslCertBeanList)
        {
            if (subadminId != null && !sslCert.getAccessibleSubadmins().contains(subadminId))
            {
                continue;
            }
            
            ArrayList<ListTableColumn> columns = new ArrayList<ListTableColumn>();

            columns.add(new ListTableColumn(new IConstant$Column(SystemFileView.idColumn, false, true), sslCert.getId()));
            columns.add(new ListTableColumn(new IConstant$Column(SystemFileView.nameColumn, true, false), sslCert.getName()));
            columns.add(new ListTableColumn(new IConstant$Column(SystemFileView.commonNameColumn, true, false), sslCert.getCommonName()));
            columns.add(new ListTableColumn(new IConstant$Column(SystemFileView.organizationUnitColumn, true, false), sslCert.getOrganizationalUnit()));
            columns.add(new ListTableColumn(new IConstant$Column(SystemFileView.organizationNameColumn, true, false), sslCert.getOrganizationalName()));
            columns.add(new ListTableColumn(new IConstant$Column(SystemFileView.locationColumn, true, false), sslCert.getLocation()));
            columns.add(new ListTableColumn(new IConstant$Column(SystemFileView.stateColumn, true, false), sslCert.getState()));
            columns.add(new ListTableColumn(new IConstant$Column(SystemFileView.countryColumn, true, false), sslCert.getCountry()));
            // A null or empty expiry date shows as "--".
            columns.add(new ListTableColumn(new IConstant$Column(SystemFileView.expiryDateColumn, true, false), sslCert.getExpiryDate() != null && !"".equals(sslCert.getExpiryDate()) ? sslCert.getExpiryDate() : "--"));

            // Any status other than READY or CORRUPTED is shown as CSR pending.
            if (EditConfigBean.SslCertificateStatus.READY.getStatus().equals(sslCert.getStatus()))
            {
                columns.add(new ListTableColumn(new IConstant$Column(SystemFileView.statusColumn, true, false), WebResources.getRequestMessage(req, "jsp.system.cert.listSslCert.Ready")));
            }
            else if (EditConfigBean.SslCertificateStatus.CORRUPTED.getStatus().equals(sslCert.getStatus()))
            {
                columns.add(new ListTableColumn(new IConstant$Column(SystemFileView.statusColumn, true, false), WebResources.getRequestMessage(req, "jsp.system.cert.listSslCert.Corrupted")));
            }
            else
            {
                columns.add(new ListTableColumn(new IConstant$Column(SystemFileView.statusColumn, true, false), WebResources.getRequestMessage(req, "jsp.system.cert.listSslCert.CsrPending")));
            }

            // The certificate id must parse as a long, or Long.parseLong throws
            // NumberFormatException. Rows are editable and deletable only when isRdr is false.
            ListTableRow row = new ListTableRow(columns, Long.parseLong(sslCert.getId()), false, !isRdr, !isRdr);

            rows.add(row);
        }

        return rows;
    }
}
