package com.ixdaria.cbs.obs.access.user.backupSet.destination;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;

import org.apache.struts.action.ActionMapping;

/**
 * Form of the backup set's add-destination page (editAddNewDestination.jsp; in no file, written
 * from that page and the EditAddNewDestination action): a destination being edited, as
 * EditDestinationBean holds it, with the list of the set's destinations to pick from (as its
 * sibling EditAddSysDestinationBean), whether descriptions may be read, and which kind of
 * destination the page shows (destinationType, e.g. "newdestination"). The right buttons are set
 * by the action.
 */
public class EditAddNewDestinationBean extends EditDestinationBean
{
	private static final Method[] SETTER_METHODS = initSetterMethods(EditAddNewDestinationBean.class);

	private ListDestinationsBean listDestinationsBean = new ListDestinationsBean();
	private boolean enableReadDesc = true;
	private String destinationType = "";

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	public ListDestinationsBean getListDestinations()
	{
		return listDestinationsBean;
	}

	public void setListDestinations(ListDestinationsBean listDestinationsBean)
	{
		this.listDestinationsBean = listDestinationsBean;
	}

	public boolean isEnableReadDesc()
	{
		return enableReadDesc;
	}

	public void setEnableReadDesc(boolean enableReadDesc)
	{
		this.enableReadDesc = enableReadDesc;
	}

	public String getDestinationType()
	{
		return destinationType;
	}

	public void setDestinationType(String destinationType)
	{
		this.destinationType = destinationType;
	}

	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		super.reset(mapping, request);
		if (listDestinationsBean != null)
		{
			listDestinationsBean.reset(mapping, request);
		}
	}
}
