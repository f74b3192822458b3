package com.ixdaria.obs.www.system.config;

/**
 * One advertisement group row of the advertisement and user profile forms: the group's ID and name and
 * whether it is ticked. The API actions (AddAdvertisement, ModifyAdvertisement) send each chosen group
 * as one of these, ticked and without a name, in the JSON request's group list; reset() clears the tick
 * before a form binds the request's ticks (EditUserProfileForm, EditAdvertisementForm).
 */
public class EditAdvertisementForm$AdGroupBean
{
	private long id;
	private String name;
	private boolean selected;

	public EditAdvertisementForm$AdGroupBean()
	{
		this(0L, "", false);
	}

	public EditAdvertisementForm$AdGroupBean(long id, String name)
	{
		this(id, name, false);
	}

	public EditAdvertisementForm$AdGroupBean(long id, String name, boolean selected)
	{
		this.id = id;
		this.name = name;
		this.selected = selected;
	}

	public long getId() { return id; }
	public void setId(long id) { this.id = id; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public boolean isSelected() { return selected; }
	public void setSelected(boolean selected) { this.selected = selected; }

	/** Unticks the group, so only the ticks in the next request count. */
	public void reset()
	{
		selected = false;
	}
}
