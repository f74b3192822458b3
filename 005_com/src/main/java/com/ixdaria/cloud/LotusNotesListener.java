/*
 * Sets the static LotusNotesBackup.listenerFired flag when a task starts, finishes or is
 * cancelled. It stores its backup reference but never reads it.
 */
package com.ixdaria.cloud;

class LotusNotesListener extends TaskListenerAdapter
{
	LotusNotesListener(LotusNotesBackup phkb) 
	{
		this.phkb = phkb;
	}

	final LotusNotesBackup phkb;
	
    @Override
    public void onStarted(NotifyEvent event)
    {
        LotusNotesBackup.listenerFired = true;
    }

    @Override
    public void onFinished(NotifyEvent event)
    {
        LotusNotesBackup.listenerFired = true;
    }

    @Override
    public void onCancelled(NotifyEvent event)
    {
        LotusNotesBackup.listenerFired = true;
    }


}
