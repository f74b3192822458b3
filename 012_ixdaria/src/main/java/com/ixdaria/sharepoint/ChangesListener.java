package com.ixdaria.sharepoint;

import java.sql.SQLException;

// interprets SharePoint object change notifications for SharePointChangesListIterator.
public class ChangesListener extends ChangeListenerBase
{
    /**
     * The iterator that receives every decoded change.
     */
    final ChangesListIterator owner;
    
	public ChangesListener(ChangesListIterator owner, ListTemplate config, SerializationMode params)
	{
		super(config, params);
		
		this.owner = owner;
	}

	@Override
	public void onUpdate(Source2 item)
	{
        owner.applyChange(new ItemChange(item, owner.tokenCode, ChangeTypeSet.of(ChangeType.UPDATE)));
	}
	
	@Override
	public void onChange(ChangeItem item)
	{
        owner.queueChangeEvent(item);
	}
	
	/**
	 * Pending changes are committed when a batch begins, and the batch is committed when it
	 * ends.
	 */
	@Override
	public void onBegin() throws SQLException
	{
        owner.commitChanges();
	}
	
	@Override
	public void onEnd() throws SQLException
	{
        owner.commitChanges();
	}
}
