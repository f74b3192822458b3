/*
 * Log event payload that carries its data together with an optional label and category.
 */
package com.ixdaria.cbs;

import com.ixdaria.ani.event.EventModel;
import com.ixdaria.ani.event.EventModel.ModelObject;

public class LogEventObject extends ModelObject<Object>
{

	private String label;
	private String category;

	public LogEventObject(EventModel source, Object data)
	{
		// With this constructor, both the label and the category stay null.
		super(source, data);
	}

	public LogEventObject(EventModel source, Object data, String category)
	{
		super(source, data);
		this.category = category;
		// Here the label is the empty string rather than null.
		label = "";
	}

	public LogEventObject(EventModel source, Object data, String label, String category)
	{
		super(source, data);
		this.label = label;
		this.category = category;
	}

	public String getLabel()
	{
		return label;
	}

	public String getCategory()
	{
		return category;
	}

}
