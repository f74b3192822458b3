/*
 * Removes backup-set types from the backup-set settings of the policy held in the session, for
 * each row checked in the submitted list. It follows EditPolicyBean to its backup-set settings and
 * then to its backup-set type value, returning null at the first missing link.
 */
package com.ixdaria.cbs.obs.policy;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.obs.policy.bsetSettings.BSetTypeListColumns;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.ListBackupSetTypesBean;

import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

final class EditPolicyClosure23 implements ITrigger<EditPolicy>
{
	@Override
	public ActionForward execute(StrutsAction action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		// The form must be a ListBackupSetTypesBean, or this cast throws ClassCastException.
		ListBackupSetTypesBean listTableBean = (ListBackupSetTypesBean)form;
		
		// Get policy bean
		EditPolicyBean policyBean = (EditPolicyBean)session.getAttribute("EditPolicyBean");
		if(policyBean == null)
			return null;
		
		// Get policy settings
		EditBSetSettingsBean bsetSettings = policyBean.getBsetSettings();
		if(bsetSettings == null)
			return null;
		
		// Get the value
		EditBSetSettingsBean.BSetTypeBean bsetTypeValue = bsetSettings.getBsetType();
		if(bsetTypeValue == null)
			return null;
		
		
		// Remove the checked rows
		ArrayList rows = (ArrayList)listTableBean.getRows();
		if(rows == null)
			return null;
		Iterator itr = rows.iterator();
		while(itr.hasNext())
		{
			ListTableRow row = (ListTableRow)itr.next();
			if(!row.isChecked())
				continue;
			
			// A row is matched by the text in its BACKUP_SET_TYPE column, not by its id, and the
			// comparison is an exact, case-sensitive String.equals.
			Iterator itrBackupSetType = bsetTypeValue.getBackupSetTypeList().iterator();
			while(itrBackupSetType.hasNext())
			{
				String BackupSetType = (String)itrBackupSetType.next();
				if(BackupSetType.equals(EditPolicy.getColData(row, BSetTypeListColumns.BACKUP_SET_TYPE.getID())))
				{
					// Removing through the iterator keeps the list scan valid. The break removes
					// at most one entry per checked row: with checked rows A and B, the list [A,
					// B, A] becomes [B, A] and then [A].
					itrBackupSetType.remove();
					break;
				}
			}
		}
		
		// Every return from this trigger is null.
		return null;
	}
}
