// Stand-in for the bundled EWS library's Task (TaskItem): a plain task item holder, members taken from its callers.
package com.ixdaria.sharepoint;

import java.util.Date;

/**
 * A task (item class IPM.Task). Values come from whoever sets them.
 */
public class TaskItem extends ExchangeItem
{
	private Date startDate;
	private Date dueDate;

	public TaskItem()
	{
		setItemClass("IPM.Task");
	}

	public Date getStartDate() { return startDate; }
	public void setStartDate(Date startDate) { this.startDate = startDate; }

	public Date getDueDate() { return dueDate; }
	public void setDueDate(Date dueDate) { this.dueDate = dueDate; }
}
