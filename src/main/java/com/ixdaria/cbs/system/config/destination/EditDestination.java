/*
 * Drives the destination editor on the system configuration page, where destinations are edited
 * inside the IndexBean stored in the session as "ShowConfigurationIndexBean" before the
 * configuration is saved. execute prepares the form: it dispatches any pressed button trigger,
 * resolves which row is being edited and fills the provider-specific select lists. okTrigger
 * checks the submitted destination for pooled-member and immutability rules and MFA readiness,
 * then writes a clone of the form bean into that session collection. The helpers enrich the clone,
 * and a one-shot "BucketName" session attribute carries a bucket name between requests;
 * cancelTrigger clears it. logChanges turns the before and after destination lists into name
 * summaries for the system change log.
 */
package com.ixdaria.cbs.system.config.destination;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.IConstant.GCSLocation;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$Type;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.mfa.MFAUtils;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.CloudDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$OBSBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$PooledDestinationBean;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.cbs.system.config.IndexBean;
import com.ixdaria.cbs.system.config.accounts.EditSysUserBean;
import com.ixdaria.cbs.system.config.accounts.profile.AuthenticationSettingsBean;
import com.ixdaria.cbs.system.config.accounts.profile.GeneralBean;
import com.ixdaria.cbs.MfaTokenUtil;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.AdminLog;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.core.CoreMessages;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$GCSBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$LocalBean;

/**
 * Builds on the user-level destination action it extends, and overrides the two pooled-destination
 * hooks at the end.
 */
public class EditDestination extends com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestination implements IConstant, com.ixdaria.cbs.IConstant
{
    /**
     * Used as the action object when the pooled-destination list's own triggers are dispatched
     * from execute.
     */
    private static EditDestination instance = new EditDestination();

    /**
     * Returns the sys-user entry of the configuration being edited whose general name matches the
     * logged-on admin's name, taking the first match. Returns null when the request is null, when
     * either session attribute is missing, or when no entry matches.
     */
    public static EditSysUserBean getEditSysUserBean(HttpServletRequest request)
    {
        if (request == null)
        {
            return null;
        }

        // The servlet API creates a session here if the request has none, so the attribute lookups
        // below then find nothing and the method returns null.
        HttpSession session = request.getSession();

        Admin systemAdmin = (Admin) session.getAttribute("system");
        IndexBean bean = (IndexBean) session.getAttribute("ShowConfigurationIndexBean");

        if (systemAdmin == null || bean == null)
        {
            return null;
        }

        for (EditSysUserBean editSysUserBean : bean.getEditConfigBean().getSysUsersCol())
        {
            // Null rows and rows without general or edit-general data are skipped rather than
            // ending the search.
            if (editSysUserBean == null)
            {
                continue;
            }

            GeneralBean generalBean = editSysUserBean.getGeneral();
            if (generalBean == null || generalBean.getEditGeneralBean() == null || !StringUtil.isEqual(systemAdmin.getName(), generalBean.getEditGeneralBean().getName()))
            {
                continue;
            }

            return editSysUserBean;
        }

        return null;
    }

    /**
     * Trigger for both the OK and the Add button. An empty name skips all work and falls through
     * to the redirect at the end. Any exception, including a null name or a null current
     * destination bean, is logged and shown as an error page.
     */
    public static final ITrigger<EditDestination> okTrigger = (action, mapping, form, request, response) -> {
        HttpSession session = request.getSession();
        EditDestinationBean bean = (EditDestinationBean) form;

        IndexBean indexBean = (IndexBean) session.getAttribute("ShowConfigurationIndexBean");

        try
        {
            if (bean.getName().length() > 0)
            {
                // A pool form is stored as the Pooled destination type, and one immutable member
                // is enough to reject the whole pool.
                if ("pool".equals(bean.getType()))
                {
                    bean.setDestination(IConstant$Cloud.Pooled.name());

                    for (EditDestinationBean pooledBean: bean.getPooledDestination().getEditDestinationBeanList())
                    {
                        if (pooledBean.getCurrentDestinationBean().isImmutable())
                        {
                            return ErrorForwards.getErrorForward(CoreMessages.MessageBundle.getMessage("DESTINATION_IS_IMMUTABLE", MessageLookup.getLocale(request)));
                        }
                    }
                }

                // Finds the existing row with the same ID. Edit mode remembers its position so it
                // can be replaced in place; any other mode removes it through the iterator, which
                // avoids ConcurrentModificationException. Example: IDs [a, b, c] with bean ID b in
                // edit mode give rowIndex 1. When nothing matches, rowIndex stays -1.
                int rowIndex = -1;
                int i = 0;
                Iterator it = indexBean.getEditConfigBean().getDestinationsCol().iterator();
                while (it.hasNext())
                {
                    EditDestinationBean rowSet = (EditDestinationBean) it.next();
                    if (rowSet.getID().equals(bean.getID()))
                    {
                        if ("edit".equals(bean.getMode()))
                        {
                            rowIndex = i;
                        }
                        else
                        {
                            it.remove();
                        }
                        break;
                    }
                    i++;
                }

                // Credentials are kept only when the local destination requires them, and then the
                // top directory is checked first. Any exception that check throws ends the trigger
                // in the catch block. Otherwise username and password are blanked, so no
                // credentials are stored for it.
                EditDestinationBean$LocalBean localBean = bean.getLocal();
                if (localBean != null)
                {
                    if (localBean.isRequireCredential())
                    {
                        DbsManager.verifyTopDir(localBean.getTopDir());
                    }
                    else
                    {
                        localBean.setUsername("");
                        localBean.setPassword("");
                    }
                }

                // The delete token is set before clone() runs. The auth names and bucket name
                // below are written only to the clone, which is what gets stored.
                setDeleteToken(bean);
                EditDestinationBean tempbean = bean.clone();
                setAuthInfo(session, tempbean);
                setBucketName(session, tempbean);

                Admin systemAdmin = (Admin) session.getAttribute("system");
                boolean isMfaAppSetup = false;
                // In edit mode, a cloud that supports immutability is checked only while the
                // stored copy from DestinationManager is not immutable. A submitted immutable flag
                // that the cloud does not confirm gives DESTINATION_NOT_IMMUTABLE_IN_CLOUD. A
                // submitted mutable destination that the cloud reports as immutable gives
                // DESTINATION_IMMUTABLE_IN_CLOUD.
                if ("edit".equals(bean.getMode()))
                {
                    IConstant$Cloud cloud = IConstant$Cloud.parse(bean.getDestination());
                    if (cloud != null && cloud.isImmutabilitySupported())
                    {
                        EditDestinationBean edb = DestinationManager.getSettings().getDestinationById(bean.getID());

                        CloudDestinationBean cbean = null;
                        if (edb != null)
                        {
                            cbean = edb.getCurrentDestinationBean();
                        }

                        CloudDestinationBean bean2 = bean.getCurrentDestinationBean();

                        boolean bImmutable = cbean != null && cbean.isImmutable();
                        if (!bImmutable && bean2 != null)
                        {
                            if (bean2.isImmutable())
                            {
                                // The submitted flag is overwritten with the cloud's answer before
                                // the mismatch is reported.
                                bean2.setImmutable(bean.isCloudImmutable());

                                if (!bean.isCloudImmutable())
                                {
                                    return ErrorForwards.getErrorForward(CoreMessages.MessageBundle.getMessage("DESTINATION_NOT_IMMUTABLE_IN_CLOUD", MessageLookup.getLocale(request)));
                                }
                            }
                            else
                            {
                                if (bean.isCloudImmutable())
                                {
                                    return ErrorForwards.getErrorForward(CoreMessages.MessageBundle.getMessage("DESTINATION_IMMUTABLE_IN_CLOUD", MessageLookup.getLocale(request)));
                                }
                            }
                        }
                    }
                }
                else
                {// set immutable flag if in new mode
                    // Outside edit mode, the flag is taken straight from the cloud's reported
                    // state.
                    bean.getCurrentDestinationBean().setImmutable(bean.isCloudImmutable());
                }

                // An immutable destination needs mobile authentication enabled system-wide. The
                // current admin also needs enabled authentication settings with at least one
                // registered device, which is the only way isMfaAppSetup becomes true.
                CloudDestinationBean cloudBean = bean.getCurrentDestinationBean();
                if (cloudBean != null && cloudBean.isImmutable())
                {
                    if (!DestinationManager.getSettings().getMfa().getMobileAuthentication().isEnable())
                    {
                        return ErrorForwards.getErrorForward(MFAUtils.getMfaNotEnabledMessage(request, true));
                    }

                    if (systemAdmin != null)
                    {
                        EditSysUserBean editSysUserBean = getEditSysUserBean(request);
                        if (editSysUserBean != null)
                        {
                            GeneralBean generalBean = editSysUserBean.getGeneral();
                            if (generalBean != null)
                            {
                                AuthenticationSettingsBean authSettingsBean = generalBean.getAuthenticationSettingsBean();
                                if (authSettingsBean != null &&
                                    authSettingsBean.isEnabled() &&
                                    !authSettingsBean.getMobileAuthenticationDeviceList().isEmpty())
                                {
                                    isMfaAppSetup = true;
                                }
                            }
                        }
                    }

                    if (!isMfaAppSetup)
                    {
                        // Returns before the session collection is touched, so nothing is stored
                        // until an MFA app is registered.
                        return executeNAddHeader(request, response, "/cbs/ImmutableDest/MfaAppRegister.do", "ajaxOK");
                    }
                }

                // Edit mode replaces the found row with the clone. Edit mode without a match
                // stores nothing, and add mode stores only when an admin is in the session,
                // stamping that admin's owner on the row.
                if ("edit".equals(bean.getMode()) && rowIndex > -1)
                {
                    indexBean.getEditConfigBean().getDestinationsCol().set(rowIndex, tempbean);
                }
                else if ("add".equals(bean.getMode()) && systemAdmin != null)
                {
                    tempbean.setOwner(AccountManager.getOwner(systemAdmin));
                    indexBean.getEditConfigBean().getDestinationsCol().add(tempbean);
                }

                // Under the /MfaAppRegister mapping with MFA ready, null is returned instead of
                // the configuration-page redirect below.
                if (isMfaAppSetup && mapping != null && "/MfaAppRegister".equals(mapping.getPath()))
                {
                    return null;
                }
            }
        }
        catch (Exception e)
        {
            // The exception message is both logged and used as the error page text.
            ServerContext.getSystemLog().logError(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
            return ErrorForwards.getErrorForward(e.getMessage());
        }

        return executeNAddHeader(request, response, IConstant$ParentAction.SYSTEM_SHOWCONFIGURATION.getUrl(), "ajaxOK");
    };

    /**
     * Sets a delete token only while a temporary delete is on and its deadline has not passed;
     * otherwise the token is blanked. The comparison is inclusive, so with tempDeleteUntil 1000 a
     * call at 1000 still gets a token, but a call at 1001 gets "".
     */
    private static void setDeleteToken(EditDestinationBean bean)
    {
        if (bean == null)
        {
            return;
        }

        EditDestinationBean$OBSBean obsBean = bean.getObs();
        if (obsBean == null)
        {
            return;
        }

        boolean isTempDelete = obsBean.isTempDelete() && System.currentTimeMillis() <= obsBean.getTempDeleteUntil();
        obsBean.setDeleteToken(isTempDelete ? MfaTokenUtil.createToken(bean.getID()) : "");
    }

    /**
     * Copies the display names of the chosen OpenStack project and region, and of the Rackspace
     * region, from their select lists by matching option value to key. A null selected project or
     * region throws here.
     */
    public static void setAuthInfo(HttpSession session, EditDestinationBean bean)
    {
        if (session == null || bean == null)
        {
            return;
        }

        // These five destination types have no names to fill in.
        if (IConstant$Cloud.Dropbox.name().equals(bean.getDestination()) || IConstant$Cloud.GDrive.name().equals(bean.getDestination()) || IConstant$Cloud.CloudDrive.name().equals(bean.getDestination()) || IConstant$Cloud.OneDrive.name().equals(bean.getDestination()) || IConstant$Cloud.OneDrive4Biz.name().equals(bean.getDestination()))
        {
            // Nothing to set for these destinations
        }
        else if (IConstant$Cloud.OpenStack.name().equals(bean.getDestination()))
        {
            for (SelectOption opts : bean.getOpenstack().getProjectList())
            {
                if (bean.getOpenstack().getProject().equals(opts.getValue()))
                {
                    bean.getOpenstack().setProjectName(opts.getKey());
                    break;
                }
            }

            for (SelectOption opts : bean.getOpenstack().getRegionList())
            {
                if (bean.getOpenstack().getRegion().equals(opts.getValue()))
                {
                    bean.getOpenstack().setRegionName(opts.getKey());
                    break;
                }
            }
        }
        else if (IConstant$Cloud.Rackspace.name().equals(bean.getDestination()))
        {
            // Unlike the OpenStack loops, this loop has no break, so if several options share the
            // value the last one's key wins.
            for (SelectOption opts : bean.getRackspace().getRegionList())
            {
                if (bean.getRackspace().getRegion().equals(opts.getValue()))
                {
                    bean.getRackspace().setRegionName(opts.getKey());
                }
            }
        }
    }

    /**
     * Applies a pending bucket name from the session once. It fills the top-level bucket name and
     * the matching provider's bucket name, each only when it equals "". A null field does not
     * equal "", so it is left unset.
     */
    public static void setBucketName(HttpSession session, EditDestinationBean bean)
    {
        if (session == null || bean == null)
        {
            return;
        }

        String bucketName = (String) session.getAttribute("BucketName");

        // Returning here leaves the session untouched; every other path past the null checks
        // removes the attribute.
        if (bucketName == null)
        {
            return;
        }

        if ("".equals(bean.getBucketName()))
        {
            bean.setBucketName(bucketName);
        }

        // The destination holds one type, so at most one provider branch fills its bucket name.
        if (IConstant$Cloud.AWSCompatible.name().equals(bean.getDestination()) && "".equals(bean.getAwsCompatible().getBucketName()))
        {
            bean.getAwsCompatible().setBucketName(bucketName);
        }
        else if (IConstant$Cloud.Wasabi.name().equals(bean.getDestination()) && "".equals(bean.getWasabi().getBucketName()))
        {
            bean.getWasabi().setBucketName(bucketName);
        }
        else if (IConstant$Cloud.Backblaze.name().equals(bean.getDestination()) && "".equals(bean.getBackblaze().getBucketName()))
        {
            bean.getBackblaze().setBucketName(bucketName);
        }
        else if (IConstant$Cloud.Aliyun.name().equals(bean.getDestination()) && "".equals(bean.getAliyun().getBucketName()))
        {
            bean.getAliyun().setBucketName(bucketName);
        }
        else if (IConstant$Cloud.S3.name().equals(bean.getDestination()) && "".equals(bean.getS3().getBucketName()))
        {
            bean.getS3().setBucketName(bucketName);
        }
        else if (IConstant$Cloud.GCS.name().equals(bean.getDestination()) && "".equals(bean.getGcs().getBucketName()))
        {
            bean.getGcs().setBucketName(bucketName);
        }

        // Removed even when neither field was empty, so a pending name cannot leak into a later
        // edit.
        session.removeAttribute("BucketName");
    }

    /**
     * Drops any pending bucket name so the next edit does not pick it up, then returns to the
     * configuration page with the "ajaxCancel" header value.
     */
    public final static ITrigger<EditDestination> cancelTrigger = (action, mapping, form, request, response) -> {
        HttpSession session = request.getSession();
        session.removeAttribute("BucketName");

        return executeNAddHeader(request, response, IConstant$ParentAction.SYSTEM_SHOWCONFIGURATION.getUrl(), "ajaxCancel");
    };

    /**
     * Returns no forward for the Help button.
     */
    public final static ITrigger<EditDestination> helpTrigger = (action, mapping, form, request, response) -> null;

    /**
     * Opens the pooled-destination page with id 0 appended to the configured forward path.
     */
    public static ITrigger<EditDestination> addPooledDestTrigger = (action, mapping, form, request, response) -> {
        ActionForward fwd = getActionForward(mapping, "addPooledDestination", request, response);
        fwd.setPath(fwd.getPath() + "?id=0");
        return fwd;
    };

    /**
     * Four button sets are chosen by getButtonInfoType. OK and Add both run okTrigger, so they
     * differ only in label and icon, and the help sets add a Help button.
     */
    private static final ButtonInfo[] editWithHelpButtons = {
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", okTrigger),
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger) };
    public static final ButtonInfo[] addWithHelpButtons = {
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", okTrigger),
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger) };

    public static final ButtonInfo[] editButtons = {
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", okTrigger),
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger) };
    public static final ButtonInfo[] addButtons = {
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", okTrigger),
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger) };

    public EditDestination()
    {
    }

    /**
     * Requires a "system" session attribute; otherwise the user is sent to system-logon. Button
     * triggers run first, then the pooled list's triggers, and only if none of them returned does
     * the form get rebuilt for display. Any exception is logged under systemUserName and ends on
     * the failure forward.
     */
    @Override
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        String systemUserName = "";
        HttpSession session = request.getSession();
        if (session.getAttribute("system") == null)
        {
            return getActionForward(mapping, "system-logon", request, response);
        }

        EditDestinationBean bean = (EditDestinationBean) form;
        try
        {
            IndexBean indexBean = (IndexBean) session.getAttribute("ShowConfigurationIndexBean");
            // Tells the shared form code which session bean holds the configuration.
            bean.setParentBeanName("ShowConfigurationIndexBean");

            if (bean.getType().length() > 0)
            {
                bean.setShowDiv(bean.getType());
            }

            ActionForward forward = getActionForward(this, bean, mapping, request, response);

            // A trigger that produced a forward ends the request here. An ajax result returns
            // null, so no forward is taken.
            if (isForward(forward))
            {
                return forward;
            }
            else if (isAjax(forward))
            {
                return null;
            }

            EditDestinationBean$PooledDestinationBean pooledDest = bean.getPooledDestination();
            if (pooledDest != null)
            {
                forward = getActionForward(instance, pooledDest.getListPooledDestinations(), mapping, request, response);
                if (isForward(forward))
                {
                    return forward;
                }
            }

            SystemSession systemSession = (SystemSession) session.getAttribute("system");
            // The log name stays "" for the built-in system account, checked by name and by
            // hashing the session password against the stored system password. Every other admin
            // is logged by name. It also stays "" if an exception happens before this line.
            if (!(systemSession.getName().equals(ServerContext.getSystemConfig().getSystemUser()) && StringUtil.hashPwd(systemSession.getPwd()).equals(ServerContext.getSystemConfig().getSystemPwd())))
            {
                systemUserName = systemSession.getName();
            }

            // When an id parameter is present, the button set is chosen; when it is absent, the
            // GCS location list is refreshed. A request never does both.
            String rowID = request.getParameter("id");

            if (rowID != null)
            {
                bean.setRightButtons(getButtonInfoType(request, NEW_ROW_ID.equals(rowID)));
            }

            if (rowID == null)
            {
                updateGCSLocationList(request, bean.getGcs());
            }

            boolean allowCloud = true;
            // Only reseller admins are limited, to whether at least one cloud destination is
            // allowed; every other type keeps allowCloud true.
            Admin systemAdmin = AccountManager.getAdmin(AccountManager.getLogonAdmin(request).getName());
            if (systemAdmin.getType() == Admin$Type.RESELLER)
            {
                // Reseller
                allowCloud = systemAdmin.getDestinationSettings().isAtLeast1CloudDestAllowed();
            }

            // A forward from the helper is returned at once, after pointing the pooled list at the
            // system edit action. Otherwise its message carries the row id used for the rest of
            // the form.
            com.ixdaria.cbs.obs.access.user.backupSet.destination.ForwardMessage actionFwdBean = getActionForwardBean(allowCloud, indexBean.getEditConfigBean().getDestinationsCol(), request, response, mapping, bean);

            if (actionFwdBean != null)
            {
                if (actionFwdBean.getForward() != null)
                {
                    if (bean.getPooledDestination() != null)
                    {
                        bean.getPooledDestination().getListPooledDestinations().setEditAction("/system/config/destination/EditPooledDestination.do");
                    }

                    return actionFwdBean.getForward();
                }

                rowID = actionFwdBean.getMessage(); // ActionForwardResult -> built ForwardMessage (destination id in the message slot, as the parent reads it)
            }

            ArrayList<SelectOption> destOptions = EditUser.getDestinationList(request, true, false, false, true, null, false, true);

            editDestination(indexBean.getEditConfigBean().getDestinationsCol(), rowID, request, "single", allowCloud, "ShowConfigurationIndexBean", allowCloud, null, false, false, bean, destOptions);

            // In edit mode the current destination is added back to the options when this admin
            // may no longer pick it, so the saved choice still shows.
            if ("edit".equals(bean.getMode()) && !systemAdmin.getDestinationSettings().isDestAllowed(bean.getDestination()) && destOptions != null)
            {
                destOptions.add(new SelectOption(MessageLookup.getMessage(request, EditUser.getDestinationResKey(bean.getDestination())), bean.getDestination()));
            }

            bean.setDestinationList(destOptions);

            setDestinationInfoOption(rowID, bean, request);

            if (bean.getPooledDestination() != null)
            {
                bean.getPooledDestination().getListPooledDestinations().setEditAction("/system/config/destination/EditPooledDestination.do");
            }

            // Set again after the editors run, so a pool form always ends showing the pool
            // section.
            if ("pool".equals(bean.getType()))
            {
                bean.setShowDiv("pool");
            }
            return getActionForward(mapping, "success", request, response);
        }
        catch (Exception e)
        {
            ServerContext.getSystemLog().logException(e, "", systemUserName, SystemLog.Type.GUIConfigError);
            return getActionForward(mapping, "failure", request, response);
        }
    }

    /**
     * Rebuilds the GCS locations for the bean's current location type in the request locale.
     */
    private void updateGCSLocationList(HttpServletRequest request, com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$GCSBean gcsBean)
    {
        gcsBean.setLocationList(EditUser.getGCSLocationList(MessageLookup.getLocale(request), gcsBean.getLocationType()));
    }

    /**
     * Chooses the buttons: a new row with help shown gets addWithHelpButtons and without help
     * addButtons; an existing row gets editWithHelpButtons or editButtons. isNewRow is unboxed,
     * and execute always passes a non-null value.
     */
    private ButtonInfo[] getButtonInfoType(HttpServletRequest request, Boolean isNewRow)
    {
        if (isNewRow)
        {
            if (HelpManager.isShowHelp(request))
            {
                return addWithHelpButtons;
            }
            else
            {
                return addButtons;
            }
        }
        else
        {
            if (HelpManager.isShowHelp(request))
            {
                return editWithHelpButtons;
            }
            else
            {
                return editButtons;
            }
        }
    }

    /**
     * Fills the provider-specific select lists for an existing row; a NEW_ROW_ID row gets none
     * here.
     */
    public static void setDestinationInfoOption(String id, EditDestinationBean bean, HttpServletRequest request)
    {
        if (!NEW_ROW_ID.equals(id))
        {
            if (IConstant$Cloud.S3.name().equals(bean.getDestination()))
            {
                Locale locale = MessageLookup.getLocale(request);

                bean.getS3().setLocationList(EditUser.getS3LocationList(locale));
                bean.getS3().setStorageClassList(EditUser.getS3StorageClassList(locale));
            }
            else if (IConstant$Cloud.Aliyun.name().equals(bean.getDestination()))
            {
                bean.getAliyun().setLocationList(EditUser.getAliyunLocationList(MessageLookup.getLocale(request)));
            }
            else if (IConstant$Cloud.Wasabi.name().equals(bean.getDestination()))
            {
                bean.getWasabi().setLocationList(EditUser.getWasabiLocationList(MessageLookup.getLocale(request)));
            }
            else if (IConstant$Cloud.GCS.name().equals(bean.getDestination()))
            {
                EditDestinationBean$GCSBean gcsBean = bean.getGcs();
                String locationType = gcsBean.getLocationType();
                // A blank location type is first derived from the stored location, because the
                // location list built next depends on the type.
                if (locationType == null || "".equals(locationType))
                {
                    GCSLocation gcsLocation = GCSLocation.parse(gcsBean.getLocation());
                    gcsBean.setLocationType(gcsLocation.getType().getLocationType());
                }

                Locale locale = MessageLookup.getLocale(request);
                gcsBean.setLocationTypeList(EditUser.getGCSLocationTypeList(locale));
                gcsBean.setLocationList(EditUser.getGCSLocationList(locale, bean.getGcs().getLocationType()));
                gcsBean.setStorageClassList(EditUser.getGcsStorageClassList(bean));
            }
            else if (IConstant$Cloud.Rackspace.name().equals(bean.getDestination()))
            {
                bean.getRackspace().setRegionList(EditUser.getRackspaceRegionList(request));
            }
            else if (IConstant$Cloud.OpenStack.name().equals(bean.getDestination()))
            {
                // OpenStack lists are reduced to one entry built from the saved name and id, so
                // the saved choice shows. A null name leaves that list as it was.
                if (bean.getOpenstack().getProjectName() != null)
                {
                    ArrayList<SelectOption> destProjectOpt = new ArrayList<>();
                    destProjectOpt.add(new SelectOption(bean.getOpenstack().getProjectName(), bean.getOpenstack().getProject()));
                    bean.getOpenstack().setProjectList(destProjectOpt);
                }

                if (bean.getOpenstack().getRegionName() != null)
                {
                    ArrayList<SelectOption> destRegionOpt = new ArrayList<>();
                    destRegionOpt.add(new SelectOption(bean.getOpenstack().getRegionName(), bean.getOpenstack().getRegion()));
                    bean.getOpenstack().setRegionList(destRegionOpt);
                }
            }
            else if (IConstant$Cloud.Azure.name().equals(bean.getDestination()))
            {
                bean.getAzure().setRegionList(EditUser.getAzureRegionList(request));
            }
            else if (IConstant$Cloud.OneDrive4Biz.name().equals(bean.getDestination()))
            {
                bean.getOneDrive4Biz().setRegionList(EditUser.getOneDrive4BizRegionList(request));
            }
        }
    }

    /**
     * Compares name summaries of the original and edited destination lists and writes a system
     * change log entry only when AdminLog.addChange recorded a change.
     */
    public static void logChanges(String message, EditConfigBean indexBeanOriginalValue, EditConfigBean thisIndexBean)
    {
        List changeList = new LinkedList();

        List thisIndexDestinationsCol = thisIndexBean.getDestinationsCol();
        List originalValueDestinationsCol = indexBeanOriginalValue.getDestinationsCol();

        String details = "";
        boolean bLog = false;

        AdminLog.addChange(changeList, "Destinations", getDestChangedStr(originalValueDestinationsCol), getDestChangedStr(thisIndexDestinationsCol));

        if (changeList.size() > 0)
        {
            details += AdminLog.formatChanges("System", changeList);
            bLog = true;
        }

        if (bLog)
        {
            ServerContext.getSystemLog().logChange(message, details);
        }
    }

    /**
     * Builds a compact summary of destination names for change logging. Example: a plain
     * destination A and a pooled destination P with members X and Y give "[Name: A][Name: P
     * Destination: [X][Y]]". An empty list gives "".
     */
    private static String getDestChangedStr(List<EditDestinationBean> col)
    {
        String str = "";

        for (EditDestinationBean bean : col)
        {
            str += "[Name: " + bean.getName();

            if (IConstant$Cloud.Pooled.name().equals(bean.getDestination()))
            {
                str += " Destination: ";

                // Only Pooled destinations list their members, so a change inside a pool alters
                // the summary.
                for (EditDestinationBean pooledBean : bean.getPooledDestination().getEditDestinationBeanList())
                {
                    str += "[" + pooledBean.getName() + "]";
                }
            }

            str += "]";
        }

        return str;
    }

    /**
     * Hands the base action this page's trigger for adding a pooled destination.
     */
    @Override
    protected ITrigger getAddPooledDestTrigger()
    {
        return addPooledDestTrigger;
    }

    /**
     * Supplies the user-level pooled edit path to the base action. execute separately sets the
     * pooled list's edit action to the system path.
     */
    @Override
    protected String getPooledDestEditAction()
    {
        return "/obs/access/user/backupSet/destination/EditPooledDestination.do";
    }
}
