/*
 * Handles a Struts request that lists, for one product and one function-area group, the function
 * areas an administrator may see along with their access rights. execute checks the session login
 * and two read rights, then listAllFunctionArea fills the form's group list and chosen group, and
 * listFunctionAreas fills the form's function-area list for that product and group. Both helpers
 * work from the group-policy user looked up by the login name; when that user is null, every group
 * and area is listed with its default rights. Any exception raised on the way is logged and sent
 * to the "failure" forward.
 */
package com.ixdaria.obs.www.system.groupPolicy.functionArea;

import com.ixdaria.afc.cpf.FunctionArea;
import com.ixdaria.afc.cpf.User;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.FunctionAreaHelper;
import com.ixdaria.cbs.GroupPolicyManager;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.Util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * List all function area base on a specific application
 */
public class ListAllFunctionArea extends StrutsAction
{

    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        HttpSession session = request.getSession();
        // Stays empty unless set below, and it is only passed to the error logger as the user
        // name.
        String userName = "";

        // These three session entries are dropped on every call, before the login check, so even a
        // request sent on to logon leaves them cleared.
        session.removeAttribute("defaultUser");
        session.removeAttribute("acbClientType");
        session.removeAttribute("defaultFilterUser");

        // The "system" attribute holds the LoginContext, and without it the request goes to the
        // logon forward.
        if (session.getAttribute("system") == null)
            return getActionForward(mapping, "system-logon", request, response);

        ListAllFunctionAreaForm listAllFunctionAreaForm = (ListAllFunctionAreaForm) form;

        try
        {
            LoginContext loginContext = (LoginContext) session.getAttribute("system");
            // Here the user feeds only the access checks; listAllFunctionArea looks it up again by
            // the same login name.
            User loginUser = ServerContext.getGroupPolicyManager().getUserForGroupPolicy(loginContext.getUserName());

            // access right checking
            if (!Util.canAccess(request, loginUser, "OBS-MM-10004", "read") || !Util.canAccess(request, loginUser, "OBS-PC-10001", "read"))
                return getActionForward(mapping, "systemCannotAccess", request, response);

            // The log name is set to the login name unless both the name equals the configured
            // system user and the encoded password equals the stored system password. So errors
            // from that system account are logged with an empty user name.
            if (!loginContext.getUserName().equals(ServerContext.getSystemConfig().getSystemUser()) || !StringUtil.encode(loginContext.getPassword()).equals(ServerContext.getSystemConfig().getSystemPwd()))
                userName = loginContext.getUserName();

            // do list function areas
            listAllFunctionArea(request, listAllFunctionAreaForm, loginContext.getUserName());
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // The stack trace goes to standard error, and the error is also written to the system
            // log as a GUI configuration error before the failure forward is returned.
            ServerContext.getSystemLogger().logError("[ListAllFunctionArea] Error listing all function areas !! ", e, "", userName, SystemLog.Type.GUIConfigError);
            return getActionForward(mapping, "failure", request, response);
        }

        return getActionForward(mapping, "success", request, response);
    }

    /**
     * Lists the function area groups of the selected product, then the function areas of the selected group.
     */
    private void listAllFunctionArea(HttpServletRequest request, ListAllFunctionAreaForm listAllFunctionAreaForm, String userName)
    {
        User user = null;
        Collection groupList = new ArrayList();
        String product = listAllFunctionAreaForm.getProduct();

        // A missing or empty product falls back to OBS, and the default is written back to the
        // form so the page shows it as chosen.
        if (product == null || "".equals(product))
        {
            product = ListAllFunctionAreaForm.OBS;
            listAllFunctionAreaForm.setProduct(product);
        }

        GroupPolicyManager manager = ServerContext.getGroupPolicyManager();
        user = manager.getUserForGroupPolicy(userName);

        // list group based on product
        if (ListAllFunctionAreaForm.OBS.equals(product))
        {
            // For OBS, a group is listed for a non-null user only if at least one of the user's
            // function areas belongs to that group and has read enabled; the flag is cleared on
            // the first such area and the scan stops. With no user, every OBS group is listed.
            // Example: if all of the user's areas in one group have read off, that group is left
            // out.
            for (int i = 0; i < FunctionArea.OBS_GROUPS.length; i++)
            {
                ListAllFunctionAreaForm$GroupBean groupBean = new ListAllFunctionAreaForm$GroupBean(FunctionArea.OBS_GROUPS[i], request);

                if (user != null)
                {
                    boolean isEnableRead = true;

                    for (Iterator iUserFA = user.getFunctionAreaList().iterator(); iUserFA.hasNext();)
                    {
                        FunctionArea userFunctionArea = (FunctionArea) iUserFA.next();

                        if (FunctionArea.OBS_GROUPS[i].equals(userFunctionArea.getGroup()) && userFunctionArea.isEnableRead())
                        {
                            isEnableRead = false;
                            break;
                        }
                    }

                    if (!isEnableRead)
                        groupList.add(groupBean);
                }
                else
                    groupList.add(groupBean);
            }
         }
        else if (ListAllFunctionAreaForm.OBM.equals(product))
        {
            // OBM and ACB groups are listed in full with no check against the user's rights; any
            // other product value leaves the group list empty.
            for (int i = 0; i < FunctionArea.OBM_GROUPS.length; i++)
            {
                ListAllFunctionAreaForm$GroupBean groupBean = new ListAllFunctionAreaForm$GroupBean(FunctionArea.OBM_GROUPS[i], request);
                groupList.add(groupBean);
            }
        }
        else if (ListAllFunctionAreaForm.ACB.equals(product))
        {
            for (int i = 0; i < FunctionArea.ACB_GROUPS.length; i++)
            {
                ListAllFunctionAreaForm$GroupBean groupBean = new ListAllFunctionAreaForm$GroupBean(FunctionArea.ACB_GROUPS[i], request);
                groupList.add(groupBean);
            }
        }
        listAllFunctionAreaForm.setGroupList(groupList);

        // list function area
        String group = listAllFunctionAreaForm.getGroup();

        // Product was already defaulted above, so this test in practice depends on changeProduct,
        // and when it is true the group becomes the first listed group. An empty group list makes
        // index 0 throw ArrayIndexOutOfBoundsException, which execute turns into the failure
        // forward.
        if (product == null || "".equals(product) || listAllFunctionAreaForm.getChangeProduct())
        {
            group = ((ListAllFunctionAreaForm$GroupBean) listAllFunctionAreaForm.getGroupList()[0]).getRawName();
            listAllFunctionAreaForm.setGroup(group);
        }

        listFunctionAreas(request, manager, ServerContext.getFunctionAreaHelper(), listAllFunctionAreaForm, user);
    }

    /**
     * List function area by function group
     */
    private void listFunctionAreas(HttpServletRequest request, GroupPolicyManager manager, FunctionAreaHelper functionAreaHelper, ListAllFunctionAreaForm listAllFunctionArea, User user)
    {
        FunctionArea userFunctionArea = null;
        // Every known function area is scanned, and only those whose product and group both equal
        // the form's selection can become beans.
        Collection functionAreas = functionAreaHelper.getAllFunctionAreas();
        Collection resultList = new ArrayList(functionAreas.size());

        for (Iterator i = functionAreas.iterator(); i.hasNext();)
        {
            FunctionArea functionArea = (FunctionArea) i.next();

            if (functionArea.getProduct().equals(listAllFunctionArea.getProduct()) && functionArea.getGroup().equals(listAllFunctionArea.getGroup()))
            {
                // search for user's function area
                if (user != null)
                {
                    // Reset for each matching area so that a match found for an earlier area is
                    // not reused for this one.
                    userFunctionArea = null;

                    for (Iterator iUserFA = user.getFunctionAreaList().iterator(); iUserFA.hasNext();)
                    {
                        FunctionArea userFA = (FunctionArea) iUserFA.next();

                        // The user's own entry is matched by ID, and the first match wins.
                        if (functionArea.getID().equals(userFA.getID()))
                        {
                            userFunctionArea = userFA;
                            break;
                        }
                    }
                }

                ListAllFunctionAreaForm$FunctionAreaBean functionAreaBean = null;

                // There are three cases. With no user, the area's default rights are shown. When
                // the user has an entry with the same ID, that entry's four rights are shown, but
                // only if its read is on; otherwise the area is left out. When the user has no
                // such entry, the defaults are shown. Example: a user entry with read on and write
                // off gives a bean with read true and write false, whatever the defaults are.
                if (user == null)
                    functionAreaBean = new ListAllFunctionAreaForm$FunctionAreaBean(request, functionArea.getID(), functionArea.getPolicyName(), functionArea.getResourceKey(), functionArea.isEnableRead(), functionArea.isEnableWrite(), functionArea.isEnableExecute(), functionArea.isEnableDelete());
                else if (userFunctionArea != null)
                {
                    if (userFunctionArea.isEnableRead())
                        functionAreaBean = new ListAllFunctionAreaForm$FunctionAreaBean(request, functionArea.getID(), functionArea.getPolicyName(), functionArea.getResourceKey(), userFunctionArea.isEnableRead(), userFunctionArea.isEnableWrite(), userFunctionArea.isEnableExecute(), userFunctionArea.isEnableDelete());
                }
                else
                    functionAreaBean = new ListAllFunctionAreaForm$FunctionAreaBean(request, functionArea.getID(), functionArea.getPolicyName(), functionArea.getResourceKey(), functionArea.isEnableRead(), functionArea.isEnableWrite(), functionArea.isEnableExecute(), functionArea.isEnableDelete());

                if (functionAreaBean != null)
                    resultList.add(functionAreaBean);
            }
        }
        // The new list replaces whatever the form held before.
        listAllFunctionArea.setFunctionAreas(resultList);
    }
}
