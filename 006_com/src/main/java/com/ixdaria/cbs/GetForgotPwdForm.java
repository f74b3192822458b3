/*
 * Form bean that carries the email or login name typed on the forgot-password page into
 * GetForgotPwd, and the outcome back to the page: result is set to "success" or "failure", and
 * licenseFailure and xmlParseFailed flag the two checks that stop a request early.
 */
package com.ixdaria.cbs;

import com.ixdaria.obs.www.SerializableActionForm;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class GetForgotPwdForm extends SerializableActionForm 
{

	private String email;
	private String result = "";
	private String loginName;
	private boolean licenseFailure = false;
	private boolean xmlParseFailed = false;
	private String xmlFilePath = "";

	public GetForgotPwdForm()
	{
	}

	public String getEmail() 
	{
		return email;
	}

	public void setEmail(String email)
	{
		this.email = email;
	}

	public String getLoginName() 
	{
		return loginName;
	}

	public void setLoginName(String loginName) 
	{
		this.loginName = loginName;
	}

	public String getResult() 
	{
		return result;
	}

	public void setResult(String result) 
	{
		this.result = result;
	}	

	public boolean getLicenseFailure() 
	{
		return this.licenseFailure;
	}
	
	public void setLicenseFailure(boolean licenseFailure)
	{
		this.licenseFailure = licenseFailure;
	}
	
	public boolean isXmlParseFailed()
	{
		return this.xmlParseFailed;
	}
	
	public void setXmlParseFailed(boolean xmlParseFailed)
	{
		this.xmlParseFailed = xmlParseFailed;
	}
	
	public String getXmlFilePath()
	{
		return this.xmlFilePath;
	}
	
	public void setXmlFilePath(String xmlFilePath)
	{
		this.xmlFilePath = xmlFilePath;
	}

	/**
	 * Clears only xmlParseFailed, so result, licenseFailure, the inputs and xmlFilePath keep
	 * whatever values they already hold.
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		this.xmlParseFailed = false;
	}
}
