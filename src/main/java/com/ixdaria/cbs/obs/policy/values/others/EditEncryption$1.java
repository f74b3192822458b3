/*
 * Commits an edited encryption entry from the submitted form into the default values of the
 * session's policy. Unlike the compression trigger, it always uses the default value set and never
 * the preempted one. Before storing, it overwrites the key, algorithm, method and length fields
 * when the type is "DEFAULT" or empty. A missing bean in the chain gives a null forward, and a
 * name clash gives an error forward. Otherwise the entry is appended or updated by id, and the
 * "ajaxOK" header response for the policy editing URL is returned.
 */
package com.ixdaria.cbs.obs.policy.values.others;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean$EncryptionBean;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean$OthersBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

class EditEncryption$1 implements ITrigger<EditEncryption> {
	@Override
	public ActionForward execute(StrutsAction action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		HttpSession session = request.getSession();
		EditOthersBean editBean = (EditOthersBean) form;
		// Only the encryption bean is checked here; a missing applied-modules bean throws later
		// inside the try and becomes an error forward.
		if (editBean == null || editBean.getEncryption() == null)
			return null;

		EditPolicyBean policyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
		if (policyBean == null)
			return null;

		// The entry's type is not consulted, so encryption entries are always read from and
		// written to the default values.
		EditDefaultValuesBean defaultValues = policyBean.getDefaultValues();
		if (defaultValues == null)
			return null;

		EditDefaultValuesBean$OthersBean othersBan = defaultValues.getOthers();
		if (othersBan == null || othersBan.getEditEncryptionBeanList() == null)
			return null;

		EditOthersBean$EncryptionBean encryption = editBean.getEncryption();
		try {
			// The name check runs before the fields are normalised and before anything is written
			// to the session list.
			checkDuplicatedName(editBean, othersBan.getEditEncryptionBeanList(), request);
			// Fixed settings for the default and the empty encryption type
			if ("DEFAULT".equals(encryption.getType())) {
				// The DEFAULT type stores an empty key of plain-text key type with AES, CBC and
				// the length "256", since Integer.toString(256) keeps the length as a string.
				encryption.setKeyNKeyType("", EncryptionSettings.KeyType.PLAIN_TEXT.getType());
				encryption.setAlgorithm("AES");
				encryption.setMethod("CBC");
				encryption.setLength(Integer.toString(256));
			} else if ("".equals(encryption.getType())) {
				// The empty type clears algorithm, method and length to empty strings; any other
				// type keeps the values the user entered.
				encryption.setKeyNKeyType("", EncryptionSettings.KeyType.PLAIN_TEXT.getType());
				encryption.setAlgorithm("");
				encryption.setMethod("");
				encryption.setLength("");
			}
			// The applied-modules id decides the write: an id not yet in the list appends a clone
			// of the form, and a known id has the form copied onto the stored entry.
			EditOthersBean sessionBean = othersBan.getEditEncryptionBean(encryption.getAppliedModules().getId());
			if (sessionBean == null)
				othersBan.getEditEncryptionBeanList().add(editBean.clone());
			else
				editBean.clone(sessionBean);
		} catch (Exception ex) {
			// The duplicate-name message, or any other exception message, is logged and becomes
			// the error page.
			ServerContext.getInstance().logErrorMessage(ex.getMessage(), ex, "", "", SystemLog.Type.GUIConfigError);
			return ErrorForwards.getErrorForward(ex.getMessage());
		}
		return EditEncryption.executeNAddHeader(request, response, IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(), "ajaxOK");
	}

	// Rejects a name that another entry with a different id already uses
	private void checkDuplicatedName(EditOthersBean editBean, ArrayList<EditOthersBean> encryptionBeans, HttpServletRequest request) throws Exception {
		if (editBean == null || encryptionBeans == null || request == null)
			return;

		for (EditOthersBean bean : encryptionBeans) {
			// Skipping the same id lets an entry keep its own name; only a different id with an
			// equal name raises the duplicate error.
			if (editBean.getEncryption().getAppliedModules().getId().equals(bean.getEncryption().getAppliedModules().getId()))
				continue;
			if (editBean.getEncryption().getAppliedModules().getName().equals(bean.getEncryption().getAppliedModules().getName()))
				throw new Exception(MessageLookup.getMessage(request, "jsp.obs.policy.values.error.DuplicatedName"));
		}
	}
}
