/*
 * Prepares and saves the cloud destination form used when editing an immutable destination
 * setting, exchanging data through the EditImmutableBean kept in the session. A request first
 * needs a "system" session attribute, then lets the save, cancel or help trigger handle it.
 * Otherwise the destination named by the "id" parameter is loaded into the form, and its stored
 * credentials are kept only when that id matches the destination already held by the parent bean,
 * and are cleared in every other case. The form is then fixed to add mode with immutability and
 * instant restore turned off, filled with the destination list and options, and given its buttons.
 * Save puts the result of cloning the form into the parent bean and returns to EditImmutable.do.
 */
package com.ixdaria.cbs.obs.policy.values.destination;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.CloudDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$AWSCompatibleBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$BackblazeBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$GCSBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$S3Bean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$WasabiBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditImmutableBean;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.system.config.destination.EditDestination;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Tab-based edit action for one cloud destination, whose triggers and buttons are resolved through
 * the shared instance below.
 */
public class EditCloudDestination extends EditTabs<EditCloudDestination> implements IConstant
{
    private static final EditCloudDestination instance = new EditCloudDestination();

    public static final ITrigger<EditCloudDestination> saveTrigger = (actionobj, mapping, actionform, req, res) ->
    {
        HttpSession session = req.getSession();
        EditDestinationBean bean = (EditDestinationBean)actionform;
        EditImmutableBean parent = (EditImmutableBean)session.getAttribute("EditImmutableBean");
        // The parent receives the result of clone() rather than the form bean itself.
        bean = bean.clone();
        parent.setDestBean(bean);
        // Save and cancel both return to EditImmutable.do and differ only in the "ajaxOK" or
        // "ajaxCancel" token.
        return executeNAddHeader(req, res, "/cbs/obs/policy/values/destination/EditImmutable.do", "ajaxOK");
    };

    public static final ITrigger<EditCloudDestination> cancelTrigger = (actionobj, mapping, actionform, req, res) ->
    {
        return executeNAddHeader(req, res, "/cbs/obs/policy/values/destination/EditImmutable.do", "ajaxCancel");
    };

    public static final ITrigger<EditCloudDestination> helpTrigger = (actionobj, mapping, actionform, req, res) ->
    {
        return null;
    };

    private static final ButtonInfo[] buttonsWithHelp =
    {
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Save", "images/btn_ico_save_72.png", saveTrigger),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger),
    };

    public static final ButtonInfo[] buttons =
    {
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Save", "images/btn_ico_save_72.png", saveTrigger),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
    };

    @Override
    public ActionForward execute(ActionMapping actionmapping, ActionForm actionform, HttpServletRequest httpservletrequest, HttpServletResponse httpservletresponse)
    {
        String logMsg = "";
        HttpSession session = httpservletrequest.getSession();
        EditDestinationBean editdb = (EditDestinationBean)actionform;
        try
        {
            SystemSession sys = (SystemSession)session.getAttribute("system");
            if (sys == null)
            {
                ActionForward actionforward = getActionForward(actionmapping, "system-logon", httpservletrequest, httpservletresponse);
                return actionforward;
            }

            // A trigger that returns a forward ends the request, so the form is prepared below
            // only when no button handled it.
            ActionForward trigger = getActionForward(instance, editdb, actionmapping, httpservletrequest, httpservletresponse);
            if (isForward(trigger))
            {
                return trigger;
            }

            String destId = httpservletrequest.getParameter("id");
            // With no id, or no EditImmutableBean in the session, the request succeeds at once and
            // the form keeps whatever it holds, without the setup or buttons below.
            if (destId == null)
            {
                return getActionForward(actionmapping, "success", httpservletrequest, httpservletresponse);
            }
            EditImmutableBean editImmutableBean = (EditImmutableBean)session.getAttribute("EditImmutableBean");
            if (editImmutableBean == null)
            {
                return getActionForward(actionmapping, "success", httpservletrequest, httpservletresponse);
            }
            // Get the destination selected by user
            EditDestinationBean editDestinationBean = DestinationManager.getInstance().getDestinationById(destId);
            if (editDestinationBean != null)
            {
                // clone(editdb) is applied only when the id resolved to a stored destination.
                editDestinationBean.clone(editdb);
            }
            // Determine whether the destination is re-selected by user
            EditDestinationBean parentBean = editImmutableBean.getDestBean();
            // For example, if the parent holds destination "5" and the request asks for "7",
            // isDiffDest is true and every credential field below is set to the empty string.
            boolean isDiffDest = !destId.equals(parentBean.getID());

            // Keep the stored credentials only when the same destination is selected again
            String destinationType = editDestinationBean != null ? editDestinationBean.getDestination() : "";
            if (IConstant$Cloud.OBS.name().equals(destinationType))
            {
                String deleteToken = isDiffDest ? "" : parentBean.getObs().getDeleteToken();
                editdb.getObs().setDeleteToken(deleteToken);
            }
            else if (IConstant$Cloud.GCS.name().equals(destinationType))
            {
                EditDestinationBean$GCSBean gcsBean = editdb.getGcs();
                String accessKey = isDiffDest ? "" : parentBean.getGcs().getAccessKey();
                gcsBean.setAccessKey(accessKey);
                String secret = isDiffDest ? "" : parentBean.getGcs().getSecret();
                gcsBean.setSecret(secret);
            }
            else if (IConstant$Cloud.AWSCompatible.name().equals(destinationType))
            {
                EditDestinationBean$AWSCompatibleBean s3compatibleBean = editdb.getAwsCompatible();
                String accessKey = isDiffDest ? "" : parentBean.getAwsCompatible().getAccessKey();
                s3compatibleBean.setAccessKey(accessKey);
                String secretKey = isDiffDest ? "" : parentBean.getAwsCompatible().getSecretKey();
                s3compatibleBean.setSecretKey(secretKey);
            }
            else if (IConstant$Cloud.S3.name().equals(destinationType))
            {
                EditDestinationBean$S3Bean s3Bean = editdb.getS3();
                String accessKey = isDiffDest ? "" : parentBean.getS3().getAccessKey();
                s3Bean.setAccessKey(accessKey);
                String secretKey = isDiffDest ? "" : parentBean.getS3().getSecretKey();
                s3Bean.setSecretKey(secretKey);
            }
            else if (IConstant$Cloud.Wasabi.name().equals(destinationType))
            {
                EditDestinationBean$WasabiBean wasabiBean = editdb.getWasabi();
                String accessKey = isDiffDest ? "" : parentBean.getWasabi().getAccessKey();
                wasabiBean.setAccessKey(accessKey);
                String secretKey = isDiffDest ? "" : parentBean.getWasabi().getSecretKey();
                wasabiBean.setSecretKey(secretKey);
            }
            else if (IConstant$Cloud.Backblaze.name().equals(destinationType))
            {
                EditDestinationBean$BackblazeBean b2Bean = editdb.getBackblaze();
                String keyId = isDiffDest ? "" : parentBean.getBackblaze().getKeyId();
                b2Bean.setKeyId(keyId);
                String applicationKey = isDiffDest ? "" : parentBean.getBackblaze().getApplicationKey();
                b2Bean.setApplicationKey(applicationKey);
            }
            else if (IConstant$Cloud.Azure.name().equals(destinationType))
            {
                String accessKey = isDiffDest ? "" : parentBean.getAzure().getAccessKey();
                editdb.getAzure().setAccessKey(accessKey);
            }
            // The form is always shown as a new, non-immutable entry without instant restore,
            // whichever destination was picked.
            CloudDestinationBean currentDestinationBean = editdb.getCurrentDestinationBean();
            if (currentDestinationBean != null)
            {
                currentDestinationBean.setImmutable(false);
            }
            // The parent bean name links this form to the EditImmutableBean that saveTrigger
            // writes the result into.
            editdb.setParentBeanName("EditImmutableBean");
            editdb.setMode("add");
            editdb.setBsetSupportInstantRestore(false);

            boolean forObs = true;
            // The list is built with forObs set to true, together with the fixed flags given here.
            editdb.setDestinationList(EditUser.getDestinationList(httpservletrequest, forObs, false, false, true, null, false, true));

            // Destination-specific options come from the system configuration's EditDestination
            // for the same id.
            EditDestination.setDestinationInfoOption(destId, editdb, httpservletrequest);
            setButtons(httpservletrequest, editdb);

            return getActionForward(actionmapping, "success", httpservletrequest, httpservletresponse);
        }
        catch (Throwable throwable)
        {
            // Any failure, including a missing parent destination bean, is logged as a GUI
            // configuration error and leads to the "failure" forward.
            ServerContext.getInstance().logException(throwable, "", logMsg, SystemLog.Type.GUIConfigError);
            return getActionForward(actionmapping, "failure", httpservletrequest, httpservletresponse);
        }
    }

    private void setButtons(HttpServletRequest req, EditDestinationBean editdb)
    {
        if (editdb == null)
        {
            return;
        }
        // This form sets only right-side buttons, and Help is among them only when HelpManager
        // reports help for this request.
        if (HelpManager.isShowHelp(req))
        {
            editdb.setRightButtons(buttonsWithHelp);
        }
        else
        {
            editdb.setRightButtons(buttons);
        }
    }
}
