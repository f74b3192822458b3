package com.ixdaria.cbs.obs.policy.values;

import com.ixdaria.atl.jsp.SelectOption;

import java.util.ArrayList;

import org.apache.struts.action.ActionForm;

/**
 * SQL Server part of the applied module: the backup method of the set ("VSS" or "ODBC", the two
 * method names EditBackupSet lists), which decides the CDP option the set reads.
 */
public class AppliedModuleBean$MssqlBean extends ActionForm
{
	/** The backup method name kept for an ODBC (non-VSS) SQL Server backup set. */
	public static final String ODBC = "ODBC";

	private String bkpMethodType;

	public AppliedModuleBean$MssqlBean()
	{
		this("");
	}

	public AppliedModuleBean$MssqlBean(String bkpMethodType)
	{
		this.bkpMethodType = bkpMethodType;
	}

	public String getBkpMethodType()
	{
		return bkpMethodType;
	}

	public void setBkpMethodType(String bkpMethodType)
	{
		this.bkpMethodType = bkpMethodType;
	}

	/** Whether the set backs up through ODBC. */
	public boolean isOdbc()
	{
		return ODBC.equals(bkpMethodType);
	}

	@Override
	public AppliedModuleBean$MssqlBean clone()
	{
		return new AppliedModuleBean$MssqlBean(bkpMethodType, methodTypeList);
	}

	/** The backup methods the policy page offers (EditUser.getMssqlMethodTypeList), as VersionBean keeps its versions. */
	private ArrayList<SelectOption> methodTypeList = new ArrayList<SelectOption>();

	public AppliedModuleBean$MssqlBean(String bkpMethodType, ArrayList<SelectOption> methodTypeList)
	{
		this(bkpMethodType);
		this.methodTypeList = methodTypeList;
	}

	public ArrayList<SelectOption> getMethodTypeList()
	{
		return methodTypeList;
	}

	public void setMethodTypeList(ArrayList<SelectOption> methodTypeList)
	{
		this.methodTypeList = methodTypeList;
	}
}
