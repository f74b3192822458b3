/*
 * Abstract Struts form base for one retention setting, holding a long id and a name, with getType
 * and getDateType supplied by subclasses. New instances and reset both take the current time in
 * milliseconds as id and clear the name, and reset also keeps the request passed to it.
 */
package com.ixdaria.obs.www.user.bean;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public abstract class EditAcbBackupSetForm$RetentionSetting extends ActionForm {

	private HttpServletRequest request;
	
	private long id;
	private String name;

	public EditAcbBackupSetForm$RetentionSetting() {
		this(System.currentTimeMillis(), "");
	}
	
	public EditAcbBackupSetForm$RetentionSetting(long id, String name) {
		this.id = id;
		this.name = name;
	}

	public void setId(long id) {
		this.id = id;
	}
	
	public long getId() {
		return this.id;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	public String getName() {
		return this.name;
	}
	
	public abstract String getType();

	public abstract String getDateType();
	
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request) {
		this.request = request;
		this.id = System.currentTimeMillis();
		this.name = "";
	}

}
