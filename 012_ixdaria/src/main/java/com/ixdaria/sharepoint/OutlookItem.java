/*
 * Item record that adds a parent id, a display name and a change state to RemoteItemBase. The copy
 * constructor, copy, copy3 and duplicate all produce a new OutlookItem with the same field values.
 * stateOf maps a scheduled object to DELETED and anything else to NORMAL.
 */
package com.ixdaria.sharepoint;

/**
 * Outlook item with a parent id, a display name and a change state.
 */
public class OutlookItem extends RemoteItemBase implements TeamsItem, ItemCopyable
{

	private String parentId;

	private String displayName;

	/**
	 * NORMAL is also the state of an item built by the no-argument constructor.
	 */
	private ChangeType2 state = ChangeType2.NORMAL;

	public OutlookItem()
	{
		super();
	}

	public OutlookItem(OutlookItem i)
	{
		this(i.getName(), i.getType(), i.getParentId(), i.getDisplayName(), i.getSize(), //
				i.getUpdateTime(), i.getId(), i.getOwner(), i.getState());
	}

	/**
	 * OutlookRootFolder uses this form for its fixed containers. It leaves parent id and display
	 * name empty and sets size and update time to -1.
	 */
	public OutlookItem(String name, FileType2 type, String id, IdentifiedType owner)
	{
		this(name, type, "", "", -1, -1, id, owner, ChangeType2.NORMAL);
	}

	public OutlookItem(String name, FileType2 type, String parentId, String displayName, long size, long updateTime, String id, IdentifiedType owner, ChangeType2 state)
	{
		super(name, type, size, updateTime, id, owner);

		this.parentId = parentId;
		this.displayName = displayName;
		this.state = state;
	}

	/**
	 * The parent object identifier
	 */
	@Override
	public String getParentId()
	{
		return parentId;
	}

	/**
	 * The display name
	 */
	@Override
	public String getDisplayName()
	{
		return displayName;
	}

	public ChangeType2 getState()
	{
		return state;
	}

	@Override
	public RemoteFile copy3()
	{
		return copy();
	}

	public OutlookItem copy()
	{
		return new OutlookItem(this);
	}

	public static ChangeType2 stateOf(Schedulable object)
	{
		// For example, an object whose isScheduled returns true yields DELETED.
		return object.isScheduled() ? ChangeType2.DELETED : ChangeType2.NORMAL;
	}

	@Override
	public Object duplicate()
	{
		return copy();
	}

}
