/*
 * Handles the save of an added or edited filter pattern. The mapping path decides whether the M365
 * or the standard filter bean is taken from the session, and which parent page is answered. A
 * pattern whose text equals that of a different pattern id is rejected before the list changes.
 * Otherwise the form bean is added as a copy when its id is new, or copied into the existing
 * entry. The trigger finally returns an ajaxOK header to the parent filter page.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.source;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This trigger is triggered when 'OK' is hit on the add/edit filter page.
 *
 */
class EditPattern$1 implements ITrigger<EditPattern> 
{
	@Override
	public ActionForward execute(StrutsAction axn, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) 
	{
		HttpSession session = request.getSession();
		EditPatternBean editPatternBean = (EditPatternBean)form;
		// The same trigger serves both the M365 and the standard pattern pages; this flag picks
		// the session key here and the return URL below.
		boolean isM365Pattern = "/obs/access/user/backupSet/source/EditM365Pattern".equals(mapping.getPath());
		EditFilterBean filterBean = (EditFilterBean)session.getAttribute(isM365Pattern? "EditM365FilterBean": "EditFilterBean");
		// With no filter bean in the session there is nothing to save into, so a null forward is
		// returned.
		if (filterBean == null) return null;

		try
		{
			// Checked before any change, so a rejected duplicate leaves the pattern list
			// untouched; the thrown message becomes the error forward below.
			checkDuplicatePattern(editPatternBean, filterBean.getEditPatternBeanList(), request);

			EditPatternBean bean = filterBean.getEditPatternBean(editPatternBean.getPatternId());
			if (bean == null) 
			{
				filterBean.getEditPatternBeanList().add(editPatternBean.clone()); // This must be a new pattern from add pattern, so need to add here 
			} else 
			{
				editPatternBean.clone(bean); // This must be an existing pattern from edit pattern, so only need to update here 
			}
			// Clears the filter bean's reload flag once the list has been updated.
			filterBean.setReload(false);
		}
		catch(Exception e)
		{
			ServerContext.getSystemLog().logError(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
			return ErrorForwards.create(e.getMessage());
		}

		return EditPattern.executeNAddHeader(request, response, isM365Pattern? IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_SOURCE_EDITM365FILTER.getUrl(): IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_SOURCE_EDITFILTER.getUrl(), "ajaxOK");
	}

	private void checkDuplicatePattern(EditPatternBean editPatternBean, List<EditPatternBean> patternList, HttpServletRequest request) throws Exception 
	{
		// Missing arguments skip the check rather than fail.
		if ((editPatternBean == null) || (patternList == null) || (request == null)) return;

		for (EditPatternBean patternBean : patternList) 
		{
			// The entry with the same id is the pattern being edited, so saving it unchanged is
			// not a duplicate.
			if (editPatternBean.getPatternId().equals(patternBean.getPatternId())) continue;

			// The comparison is exact and case-sensitive: saving "*.tmp" under id A while id B
			// holds "*.tmp" throws the localized DuplicatedPattern message, while "*.TMP" would
			// pass.
			if (editPatternBean.getPattern().equals(patternBean.getPattern())) throw new Exception(MessageLookup.getMessage(request, "jsp.obs.access.user.backupSets.error.DuplicatedPattern"));
		}
	}
}
