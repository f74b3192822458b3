/*
 * Holds the daily schedule settings: a keep count that defaults to 7 and the option list for
 * choosing it. Its clone copies the count and merges the list into the target's list.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy;

import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.CbsFileUtil;

import java.util.ArrayList;

import org.apache.struts.action.ActionForm;

public class EditAdvancedPolicyBean$DailyBean extends ActionForm
	{
		private int keep;
		private ArrayList<SelectOption> keepList;
		
		public EditAdvancedPolicyBean$DailyBean()
		{
			this(
				7,                             //int keep,	
				new ArrayList<SelectOption>()  //ArrayList<SelectOption> keepList
			);
		}		
		
		public EditAdvancedPolicyBean$DailyBean(
			int keep,
			ArrayList<SelectOption> keepList
		)
		{
			this.keep     = keep;
			this.keepList = keepList;
		}
		
		public int getKeep()
		{
			return keep;
		}
		public void setKeep(int keep)
		{
			this.keep = keep;
		}
		public ArrayList<SelectOption> getKeepList()
		{
			return keepList;
		}
		public void setKeepList(ArrayList<SelectOption> keepList)
		{
			this.keepList = keepList;
		}
		
		@Override
		public EditAdvancedPolicyBean$DailyBean clone()
		{
			return clone(new EditAdvancedPolicyBean$DailyBean());
		}
	
		/**
		 * A null target falls back to clone(), which returns here with a new bean; the target's
		 * list is read before setKeepList replaces it.
		 */
		public EditAdvancedPolicyBean$DailyBean clone(EditAdvancedPolicyBean$DailyBean bean)
		{
			if (bean == null)
			{
				return clone();
			}
			bean.setKeep(getKeep());
			bean.setKeepList(CbsFileUtil.mergeSelectOptions(getKeepList(), bean.getKeepList()));
			return bean;
		}
	}
