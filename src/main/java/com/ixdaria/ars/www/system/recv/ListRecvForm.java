/*
 * Struts form bean for a receiver list page: it holds the name of a receiver to remove and the
 * receivers to display, returned as an array. The constructor starts with an empty name and an
 * empty list, so getReceivers works before any setter runs.
 */
package com.ixdaria.ars.www.system.recv;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.struts.action.ActionForm;

public class ListRecvForm extends ActionForm
{
	private String removeReceiver;
	private Collection receivers;


	public ListRecvForm()
	{
		this.removeReceiver = "";
		this.receivers = new ArrayList(1);
	}

    public String getRemoveReceiver()
    {
        return removeReceiver;
    }
    
    public void setRemoveReceiver(String removeReceiver)
    {
        this.removeReceiver = removeReceiver;
    }
    
    public Object[] getReceivers()
    {
        return receivers.toArray();
    }
    
    public void setReceivers(Collection receivers)
    {
        this.receivers = receivers;
    }
} //end ListRecvForm
