/*
 * Sets its owner merger's cancelled flag on a cancel event; process checks that flag between
 * files.
 */
package com.ixdaria.sharepoint;

class MergeCancelListener extends EventListener2
{
	final DeltaFileMerger owner;
	
	MergeCancelListener(DeltaFileMerger owner)
	{
		super();
		
		this.owner = owner;
	}
	
    @Override
    public void onCancel(AppEvent event)
    {
    	owner.cancelled = true;
    }
}
