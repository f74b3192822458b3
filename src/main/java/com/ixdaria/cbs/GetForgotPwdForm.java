/*
 * Carries the forgot-password input and outcome between GetForgotPwd and its JSP. The action reads
 * email and loginName and records its result, error text and license or XML parse flags here, and
 * getHasErrMsg folds them into one test.
 */
package com.ixdaria.cbs;

import com.ixdaria.obs.www.SerializableActionForm;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class GetForgotPwdForm extends SerializableActionForm
{
	private String errMsg = "";
	
    private String email;
    
    private String loginName;
    
    /**
     * Set by GetForgotPwd to success, failure, user_not_exist or no_email_in_contact; empty means
     * no outcome yet.
     */
    private String result = "";    
    
    private boolean licenseFailure = false;    
    
    private boolean xmlParseFailed = false;    
    
    private String xmlFilePath = "";

	public String getErrMsg()
	{
		return errMsg;
	}

	public void setErrMsg(String errMsg)
	{
		this.errMsg = errMsg;
	}
	
	/**
	 * True for any failure result, either failure flag, or non-empty error text; a success or
	 * empty result with none of these gives false.
	 */
	public boolean getHasErrMsg()
	{
		return "no_email_in_contact".equals(this.getResult()) 
			|| "failure".equals(this.getResult())
			|| "user_not_exist".equals(this.getResult())
			|| this.getLicenseFailure()
			|| this.isXmlParseFailed()
			|| !"".equals(errMsg);
	}

    public String getEmail()
    {
        return email;
    }
    
    public void setEmail(String value)
    {
        email = value;
    }

    public String getLoginName()
    {
        return loginName;
    }
    
    public void setLoginName(String value)
    {
        loginName = value;
    }
    
    public String getResult()
    {
        return result;
    }
    
    public void setResult(String value)
    {
        result = value;
    }
    
	public boolean getLicenseFailure()
	{
		return licenseFailure;
	}
	
	public void setLicenseFailure(boolean licenseFailure)
	{
		this.licenseFailure = licenseFailure;
	}
	
	public boolean isXmlParseFailed()
	{
		return xmlParseFailed;
	}
	
	public void setXmlParseFailed(boolean xmlParseFailed)
	{
		this.xmlParseFailed = xmlParseFailed;
	}
	
	public String getXmlFilePath()
	{
		return xmlFilePath;
	}
	
	public void setXmlFilePath(String xmlFilePath)
	{
		this.xmlFilePath = xmlFilePath;
	}
	
    @Override
    public void reset(ActionMapping mapping, HttpServletRequest request) 
    {
    	// Only these two are cleared before each population, so result and licenseFailure keep any
    	// value the form already holds.
    	xmlParseFailed = false;
    	errMsg = "";
    }
}
