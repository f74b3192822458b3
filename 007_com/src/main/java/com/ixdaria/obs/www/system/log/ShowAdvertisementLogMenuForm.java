/*
 * Holds the selectable dates and the chosen show date for the advertisement log menu. The list
 * starts as an empty ArrayList and the date as an empty string, so neither is null until a setter
 * passes null.
 */
package com.ixdaria.obs.www.system.log;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.struts.action.ActionForm;

public class ShowAdvertisementLogMenuForm extends ActionForm
{
	public ArrayList<ShowAdvertisementLogMenuForm$DateBean> dateBeans = new ArrayList<ShowAdvertisementLogMenuForm$DateBean>();
	private String showDate = "";

	public ShowAdvertisementLogMenuForm() {}
		
	public Collection<ShowAdvertisementLogMenuForm$DateBean> getDateBeans() {
		return dateBeans;
	}

	public void setDateBeans(ArrayList<ShowAdvertisementLogMenuForm$DateBean> dateBeans) {
		this.dateBeans = dateBeans;
	}
	
	public String getShowDate()
	{
		return showDate;
	}

	public void setShowDate(String showDate)
	{
		this.showDate = showDate;
	}
}
