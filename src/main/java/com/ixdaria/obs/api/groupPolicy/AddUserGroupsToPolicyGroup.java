/*
 * Attaches one policy group to each user group in a comma-separated list. It edits the running
 * server configuration directly instead of going through a JSON handler. Each user group is
 * checked and updated on its own, so one bad ID does not stop the others. The messages of all
 * failures are joined and raised together after the loop, and execute reports that as <err>;
 * otherwise it writes <OK/>. The configuration is saved only when no user group failed and at
 * least one changed.
 */
package com.ixdaria.obs.api.groupPolicy;

import com.ixdaria.cbs.DbsException2;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.api.util.GroupPolicyUtil;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obx.cxp.cpf.UserGroup;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.LinkedList;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AddUserGroupsToPolicyGroup extends ApiStructsAction {

	@SneakyThrows
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) {
		response.setContentType("text/plain");
		Writer out = null;

		try {
			out = new OutputStreamWriter(response.getOutputStream(), "UTF8");
			addUserGroupsToPolicyGroup(request, response);
			out.write("<OK/>");
		} catch (Exception e) {
			e.printStackTrace();
			ServerConfig.getSystemLogger().logError("[API:AddUserGroupsToPolicyGroup]", e, "", "", Type.APIServiceError);
			out.write(MessageFormat.format("<err>{0}</err>", e.getMessage()));
		} finally {
			if (out != null)
				out.close();
		}

		return null;
	}

	@SneakyThrows
	private void addUserGroupsToPolicyGroup(HttpServletRequest request, HttpServletResponse response) {
		checkSysPwd(request);

		String policyGroupID = request.getParameter("PolicyGroupID");
		// Both IDs are mandatory and are checked before the policy group ID itself is validated.
		validateMandatoryParameter("PolicyGroupID", policyGroupID);

		String userGroupIDList = request.getParameter("UserGroupIDList");
		validateMandatoryParameter("UserGroupIDList", userGroupIDList);

		GroupPolicyUtil.checkPolicyGroupID(policyGroupID);

		boolean changed = false;
		String errorMsg = "";
		// "UG1,UG2" gives two passes. split does not trim, so "UG1, UG2" would check the second ID
		// with its leading space.
		for (String userGroupID : userGroupIDList.split(",")) {
			try {
				GroupPolicyUtil.checkUserGroupID(userGroupID, "UserGroupIDList");

				// The |= keeps changed true once any user group has been updated, even if later
				// ones fail.
				changed |= addPolicyGroupToUserGroup(userGroupID, policyGroupID, true);
			} catch (Exception e) {
				// A comma goes only between messages: failures A then B give errorMsg "A,B",
				// raised as "[Error] A,B".
				if (!"".equals(errorMsg))
					errorMsg += ",";

				errorMsg += e.getMessage();
			}
		}

		if (!"".equals(errorMsg))
			throw new DbsException("[Error] " + errorMsg);

		// Saving once after the loop writes every successful addition in a single save instead of
		// one per user group.
		if (changed)
			ServerConfig.saveConfig(); // functionAreaStore -> the save of the server configuration (user groups included)
	}

	/**
	 * Puts policyGroupID at the front of the user group's policy list and sets the list back on
	 * the group. With checkExist true, an ID already in the list raises DbsException2 instead of
	 * being added twice. Once past that check it returns true.
	 */
	private boolean addPolicyGroupToUserGroup(String userGroupID, String policyGroupID, boolean checkExist)
			throws DbsException2 {
		UserGroup userGroup = ServerConfig.serverRun().getUserGroup(userGroupID);
		LinkedList<String> policyIDList = userGroup.getPolicyIDList();

		if (checkExist && policyIDList.contains(policyGroupID))
			throw new DbsException2(
					"[Error] Parameter PolicyGroupID, " + policyGroupID + ", already exists in UserGroupID "
							+ userGroupID + "!");

		// addFirst places the new policy ahead of those already listed for the group.
		policyIDList.addFirst(policyGroupID);
		userGroup.setPolicyIDList(policyIDList);

		return true;
	}
}
