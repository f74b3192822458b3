package com.ixdaria.cbs.obs.policy.values;

import com.ixdaria.atl.jsp.ListTableBean;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * One section of a policy's default or preempted values page: whether the section is enabled,
 * the ids of its checkbox and of the div it shows or hides, and the table that lists the
 * section's entries. EditPolicy and ShowAccess fill it; the pages read
 * "section.enable", "section.checkboxId", "section.divId" and the list table.
 */
public class ValuesBean extends ActionForm
{
	private boolean enable;
	private String checkboxId;
	private String divId;
	private ListTableBean listTable;

	public boolean isEnable()
	{
		return enable;
	}

	public void setEnable(boolean enable)
	{
		this.enable = enable;
	}

	public String getCheckboxId()
	{
		return checkboxId;
	}

	public void setCheckboxId(String checkboxId)
	{
		this.checkboxId = checkboxId;
	}

	public String getDivId()
	{
		return divId;
	}

	public void setDivId(String divId)
	{
		this.divId = divId;
	}

	public ListTableBean getListTable()
	{
		return listTable;
	}

	public void setListTable(ListTableBean listTable)
	{
		this.listTable = listTable;
	}

	/**
	 * A browser sends no value for a cleared checkbox, so the enable flag is cleared before
	 * Struts fills the form from the request.
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		enable = false;
	}

	/**
	 * A new bean with the same flag and ids. The list table is shared: the list pages build a
	 * new one each time they show the section.
	 */
	@Override
	public ValuesBean clone()
	{
		ValuesBean bean = new ValuesBean();
		bean.setEnable(enable);
		bean.setCheckboxId(checkboxId);
		bean.setDivId(divId);
		bean.setListTable(listTable);
		return bean;
	}
}
