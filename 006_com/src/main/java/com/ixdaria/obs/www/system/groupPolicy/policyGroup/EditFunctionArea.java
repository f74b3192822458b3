/*
 * Fills the function-area editing form for one policy group after checking the logged-on user's
 * access. execute guards the session and permissions, then editFunctionArea copies the request
 * parameters and the group name into the form. setFunctionAreas walks every known area matching
 * the requested product and group. setFunctionArea uses the policy group's copy of an area, marked
 * selected, when the group holds it. setMergedFunctionAreaBean narrows each area's shown
 * permissions to the editor's own before adding a bean.
 */
package com.ixdaria.obs.www.system.groupPolicy.policyGroup;

import com.ixdaria.afc.cpf.FunctionArea;
import com.ixdaria.afc.cpf.PolicyGroup;
import com.ixdaria.afc.cpf.User;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.FunctionAreaHelper;
import com.ixdaria.cbs.GroupPolicyManager;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.Util;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditFunctionArea extends StrutsAction
{
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();

		if (session.getAttribute("system") == null)
		{
			return getActionForward(mapping, "system-logon", request, response);
		}

		EditFunctionAreaForm sform = (EditFunctionAreaForm)form;
		sform.setHttpServletRequest(request);

		String logUser = "";
		try
		{
			LoginContext system = (LoginContext)session.getAttribute("system");
			GroupPolicyManager manager = ServerContext.getGroupPolicyManager();
			User u = manager.getUserForGroupPolicy(system.getUserName());
			// Access needs read on OBS-MM-10004 and OBS-PG-10001. The product OBS, OBM or ACB
			// additionally needs read and write on OBS-PG-10006, 10007 or 10008 respectively;
			// other product values add no check.
			if (!Util.canAccess(request, u, "OBS-MM-10004", "read") || !Util.canAccess(request, u, "OBS-PG-10001", "read") ||
					(("OBS").equals(request.getParameter("product")) && (!Util.canAccess(request, u, "OBS-PG-10006", "read") || !Util.canAccess(request, u, "OBS-PG-10006", "write"))) ||
					("OBM").equals(request.getParameter("product")) && (!Util.canAccess(request, u, "OBS-PG-10007", "read") || !Util.canAccess(request, u, "OBS-PG-10007", "write")) ||
					("ACB").equals(request.getParameter("product")) && (!Util.canAccess(request, u, "OBS-PG-10008", "read") || !Util.canAccess(request, u,"OBS-PG-10008", "write")))
			{
				return getActionForward(mapping, "systemCannotAccess", request, response);
			}

			// As in the other actions, logUser stays empty only for the configured system account.
			if (!system.getUserName().equals(ServerContext.getServerConfig().getSystemUser()) ||
					!StringUtil.encode(system.getPassword()).equals(ServerContext.getServerConfig().getSystemPwd()))
			{
				logUser = system.getUserName();
			}

			// The logged-on name is passed down so each bean can be narrowed to that user's own
			// function areas.
			editFunctionArea(manager, ServerContext.getFunctionAreaHelper(), sform, request, system.getUserName());
		}
		catch (Exception e)
		{
			e.printStackTrace();
			ServerContext.getSystemLog().logError("[EditFunctionArea] Error editing function area !! ", e, "", logUser, Type.GUIConfigError);
			return getActionForward(mapping, "failure", request, response);
		}

		return getActionForward(mapping, "success", request, response);
	}

	private void editFunctionArea(GroupPolicyManager manager, FunctionAreaHelper helper, EditFunctionAreaForm sform, HttpServletRequest request, String userName)
	{
		// product and group must be non-null because setFunctionAreas calls equals on them. The id
		// must name an existing group, since its name is read.
		String policyGroupId = request.getParameter("id");
		String product = request.getParameter("product");
		String group = request.getParameter("group");
		String userType = request.getParameter("userType");
		String owner = request.getParameter("owner");

		// form value
		PolicyGroup pg = manager.getPolicyGroup(policyGroupId);

		sform.setPolicyId(policyGroupId);
		sform.setPolicyName(pg.getGroupName());

		sform.setProduct(product);
		sform.setGroup(group);
		sform.setUserType(userType);
		sform.setOwner(owner);

		setFunctionAreas(request, manager, helper, sform, pg, product, group, userName);
	}

	private void setFunctionAreas(HttpServletRequest request, GroupPolicyManager manager, FunctionAreaHelper helper, EditFunctionAreaForm sform, PolicyGroup pg, String product, String group, String userName)
	{
		// general form function areas bean
		ArrayList fBeans = new ArrayList();
		// The bean order follows the helper's full list. Areas whose product or group differs from
		// the request are skipped.
		for (Object functionAreaObject : helper.getAllFunctionAreas())
		{
			FunctionArea fa = (FunctionArea)functionAreaObject;

			if (!product.equals(fa.getProduct()) || !group.equals(fa.getGroup()))
				continue;

			setFunctionArea(request, pg, product, group, fa.getID(), fa, fBeans, userName);
		}
		sform.setFunctionAreas(fBeans);
	}

	/**
	 * dummy is the helper's definition of the area. It is used, unselected, only when the policy
	 * group holds no area with the same product, group and id.
	 */
	private void setFunctionArea(HttpServletRequest request, PolicyGroup pg, String product, String group, String id, FunctionArea dummy, ArrayList fBeans, String userName)
	{
		boolean selected = false;
		for (Object functionAreaObject : pg.getFunctionAreas())
		{
			FunctionArea fa = (FunctionArea)functionAreaObject;
			if (!product.equals(fa.getProduct()) || !group.equals(fa.getGroup()) || !fa.getID().equals(id))
				continue;

			selected = true;
			setMergedFunctionAreaBean(request, fa, selected, fBeans, userName);
			break;
		}
		if (!selected)
		{
			setMergedFunctionAreaBean(request, dummy, selected, fBeans, userName);
		}
	}

	/**
	 * Builds the bean from the area's own show and enable flags, unchanged.
	 */
	private void setFunctionAreaBean(HttpServletRequest request, FunctionArea fa, boolean selected, ArrayList fBeans)
	{
		fBeans.add(new EditFunctionAreaForm.FunctionAreaBean(request, fa.getID(), fa.getPolicyName(), fa.getProduct(), fa.getGroup(),
		                                                     fa.getResourceKey(), selected, fa.isShowRead(), fa.isEnableRead(),
		                                                     fa.isShowWrite(), fa.isEnableWrite(), fa.isShowExecute(), fa.isEnableExecute(),
		                                                     fa.isShowDelete(), fa.isEnableDelete()));
	}

	/**
	 * Each enable flag is forced false when its show flag is false. For example, showWrite false
	 * with enableWrite true yields write hidden and disabled.
	 */
	private void setFunctionAreaBean(HttpServletRequest request, FunctionArea fa, boolean selected, ArrayList fBeans, boolean showRead,
	                                 boolean enableRead, boolean showWrite, boolean enableWrite, boolean showExecute, boolean enableExecute,
	                                 boolean showDelete, boolean enableDelete)
	{
		fBeans.add(new EditFunctionAreaForm.FunctionAreaBean(request, fa.getID(), fa.getPolicyName(), fa.getProduct(), fa.getGroup(),
		                                                     fa.getResourceKey(), selected, showRead, showRead ? enableRead : false,
		                                                     showWrite, showWrite ? enableWrite : false, showExecute, showExecute ? enableExecute : false,
		                                                     showDelete, showDelete ? enableDelete : false));
	}

	private void setMergedFunctionAreaBean(HttpServletRequest request, FunctionArea overwriteFa, boolean selected, ArrayList fBeans, String userName)
	{
		GroupPolicyManager manager = ServerContext.getGroupPolicyManager();
		// The editor's areas are looked up by id for each bean. A null user, or no area with a
		// matching id, leaves the area's own flags untouched.
		User user = manager.getUserForGroupPolicy(userName);

		if (user != null)
		{
			List foundFunctionAreaList = user.getFunctionAreaList();
			FunctionArea userFunctionArea = null;
			for (Object functionAreaObject : foundFunctionAreaList)
			{
				FunctionArea fa = (FunctionArea)functionAreaObject;

				if ((overwriteFa.getID().equals(fa.getID())))
				{
					userFunctionArea = fa;
					break;
				}

			}

			// Enable flags always come from overwriteFa; only the show flags are narrowed by the
			// user's matching area.
			boolean showRead = overwriteFa.isShowRead();
			boolean systemEnableRead = overwriteFa.isEnableRead();
			boolean showWrite = overwriteFa.isShowWrite();
			boolean systemEnableWrite = overwriteFa.isEnableWrite();
			boolean showExecute = overwriteFa.isShowExecute();
			boolean systemEnableExecute = overwriteFa.isEnableExecute();
			boolean showDelete = overwriteFa.isShowDelete();
			boolean systemEnableDelete = overwriteFa.isEnableDelete();

			// restrict the visible permissions to those of the logged-on user
			if (userFunctionArea != null)
			{
				// A permission is hidden when the user's area hides or disables it. If the user's
				// read is shown but disabled, write is hidden too. For example, user read shown
				// and disabled with write shown and enabled gives showRead and showWrite both
				// false.
				if (!userFunctionArea.isShowRead() || !userFunctionArea.isEnableRead())
				{
					showRead = false;
					if (userFunctionArea.isShowRead())
						showWrite = false;
				}
				if (!userFunctionArea.isShowWrite() || !userFunctionArea.isEnableWrite())
					showWrite = false;
				if (!userFunctionArea.isShowExecute() || !userFunctionArea.isEnableExecute())
					showExecute = false;
				if (!userFunctionArea.isShowDelete() || !userFunctionArea.isEnableDelete())
					showDelete = false;

				// An area left with nothing to show is dropped and never reaches the form.
				if (!showRead && !showWrite && !showExecute && !showDelete)
					return;

				setFunctionAreaBean(request, overwriteFa, selected, fBeans, showRead, systemEnableRead,
				                    showWrite, systemEnableWrite, showExecute, systemEnableExecute,
				                    showDelete, systemEnableDelete);
			}
			else
			{
				setFunctionAreaBean(request, overwriteFa, selected, fBeans);
			}
		}
		else
		{
			setFunctionAreaBean(request, overwriteFa, selected, fBeans);
		}
	}
}
