/*
 * Saves the VMware entry dialog into the policy being edited. It takes the posted form bean and
 * finds the EditPolicyBean in the session. It then merges the entry into the VMware host list
 * under that policy's general default values. A duplicate-name check runs first. Its exception is
 * logged and turned into an error forward built from the localized message. On success the trigger
 * answers with the ajaxOK header for the policy edit page. A missing applied module, session
 * policy, default values or host list makes it return null without touching any stored data.
 */
package com.ixdaria.cbs.obs.policy.values.general;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean$GeneralBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Serves as the okTrigger behind both the Add and OK buttons, so adding a new entry and updating
 * an existing one share this one path.
 */
class EditVMware$1 implements ITrigger<EditVMware>
{
    EditVMware$1()
    {
    }

    @Override
    public ActionForward execute(StrutsAction sa, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        HttpSession session = request.getSession();
        EditGeneralBean currentEbsb = (EditGeneralBean) form;
        // The applied module supplies the id and name used for lookup and duplicate checking, so
        // without it there is nothing to store; the VMware bean itself is assumed non-null.
        if (currentEbsb == null || currentEbsb.getVmware().getAppliedModule() == null)
        {
            return null;
        }

        EditPolicyBean epb = (EditPolicyBean) session.getAttribute("EditPolicyBean");
        if (epb == null)
        {
            return null;
        }

        EditDefaultValuesBean eidefb = epb.getDefaultValues();
        if (eidefb == null)
        {
            return null;
        }
        else
        {
            EditDefaultValuesBean$GeneralBean gb = eidefb.getGeneral();
            EditGeneralBean egb = null;

            if (gb != null && gb.getEditVMwareHostList() != null)
            {
                try
                {
                    // Runs before any change, so a rejected name leaves the stored host list
                    // exactly as it was.
                    checkDuplicateName(currentEbsb, gb.getEditVMwareHostList(), request);
                    // The display version is derived from the version before the entry is stored,
                    // so the copy made below is taken after it is set.
                    currentEbsb.getVmware().setDisplayVersion(Util.getVMwareDisplayVersion(currentEbsb.getVmware().getVersion()));

                    egb = gb.getEditVMwareBean(currentEbsb.getVmware().getAppliedModule().getId());
                    // A new row carries the freshly generated id given by EditVMware, which no
                    // stored entry has yet, so it is appended. An id already in the list goes
                    // through clone(egb) instead of appending, keeping one entry per id.
                    if (egb == null)
                    {
                        gb.getEditVMwareHostList().add(currentEbsb.clone()); // Adds a new EditGeneralBean to the EditDefaultValuesBean
                    }
                    else
                    {
                        currentEbsb.clone(egb);
                    }
                }
                catch (Exception e)
                {
                    // Covers both the duplicate-name exception and any failure from the lookup or
                    // clone.
                    ServerContext.getInstance().logErrorMessage(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
                    return ErrorForwards.getErrorForward(e.getMessage());
                }

            }
            else
            {
                return null;
            }
        }
        return EditVMware.executeNAddHeader(request, response, IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(), "ajaxOK");
    }

    private void checkDuplicateName(EditGeneralBean currentEbsb, ArrayList<EditGeneralBean> list, HttpServletRequest request) throws Exception
    {
        if (currentEbsb == null || list == null || request == null)
        {
            return;
        }

        Iterator<EditGeneralBean> itr = list.iterator();
        EditGeneralBean ebsb = null;
        while (itr.hasNext())
        {
            ebsb = itr.next();
            // An entry clashes only when it has a different id but the same name. For example,
            // with stored entries A named X and B named Y, saving A renamed to Y matches B and
            // throws. Saving A still named X matches only itself and passes.
            if (!currentEbsb.getVmware().getAppliedModule().getId().equals(ebsb.getVmware().getAppliedModule().getId()) &&
                currentEbsb.getVmware().getAppliedModule().getName().equals(ebsb.getVmware().getAppliedModule().getName()))
            {
                throw new Exception(MessageLookup.getMessage(request, "jsp.obs.policy.values.error.DuplicatedName"));
            }
        }
    }
}
