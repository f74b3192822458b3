/*
 * Struts form carrying an id, a run version string and an admin flag, with reset() clearing the
 * flag before each request fills the form.
 */
package com.ixdaria.cbs.system.config;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Shop Pending registration Bean for frontend view. 
 */
public class EditConfigBean$PendingShopRegistrationBean extends ActionForm {
	private String id;
	private boolean admin;
	private String runVersion;

	public EditConfigBean$PendingShopRegistrationBean() {
		this("", "", false);
	}

	/**
	 * Parameters come in the order id, runVersion, admin, which differs from the field order; the
	 * default constructor passes two empty strings and false.
	 */
	public EditConfigBean$PendingShopRegistrationBean(String id, String runVersion, boolean admin) {
		this.id = id;
		this.runVersion = runVersion;
		this.admin = admin;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public boolean isAdmin() {
		return admin;
	}

	public void setAdmin(boolean admin) {
		this.admin = admin;
	}

	public String getRunVersion() {
		return runVersion;
	}

	public void setRunVersion(String runVersion) {
		this.runVersion = runVersion;
	}

	/**
	 * Only admin is reset; id and runVersion keep their values unless the request supplies new
	 * ones.
	 */
	@Override
    public void reset(ActionMapping mapping, HttpServletRequest request) {
        super.reset(mapping, request);
        setAdmin(false);
    }
}
