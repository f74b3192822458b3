/*
 * Blocking popup for a forced password change that reports how it ended through state. The caller
 * thread shows the popup through SwingUtilities.invokeLater and waits on this object until state
 * leaves PENDING; onCancel and submit set the state, and notifyListener wakes the waiter.
 */
package com.ixdaria.obc.ui;

import com.ixdaria.cloudbacko.ui.ConfirmState;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.ui.settings.JChangePasswordSettingPanel$JChangePasswordPopupPanel;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

class JLoginPanel$JRequestChangePasswordPanel$JPopupPanel extends JChangePasswordSettingPanel$JChangePasswordPopupPanel
{
    /**
     * PENDING while the popup is open, then CONFIRMED on submit or CANCELLED on cancel; read by
     * the owning panel's showConfirmStep.
     */
    protected ConfirmState state;
    private final JLoginPanel$JRequestChangePasswordPanel requestPanel;
	
	public JLoginPanel$JRequestChangePasswordPanel$JPopupPanel(JLoginPanel$JRequestChangePasswordPanel jrequestchangepasswordpanel,
		UiContext uicontext, JPanel jpanel)
	{
		this.requestPanel = jrequestchangepasswordpanel;
		super(jrequestchangepasswordpanel, uicontext, jpanel);
		state = ConfirmState.PENDING;
	}	
	
	protected final void onCancel()
	{
		state = ConfirmState.CANCELLED;
		super.onCancel();
	}	
	
	// Wakes up the thread waiting in showPopupAndWait
	protected final synchronized void notifyListener()
	{
		try
        {
            // notify runs in finally, so the waiter is woken even if the superclass throws; it
            // sleeps again if state is still PENDING.
            super.notifyListener();
        }
		finally
		{
			notify();
		}
	}	
	
    public final void submit()
	{
		state = ConfirmState.CONFIRMED;
		super.submit();
	}	
	
    public final void close()
    {
        // Shows the popup with its cancel button visible and blocks again until it is confirmed or
        // cancelled.
        this.showPopupAndWait(false);
    }
	
    public final void showPopupAndWait(boolean isShowCancel)
	{
		// Without a listener there is no owner to show the popup in, so the call returns at once.
		if(listener == null)
		{
			return;
		}
		
		// The cancel button is shown only when isShowCancel is false.
		cancelButton.setVisible(!isShowCancel);
		
		state = ConfirmState.PENDING;
		// The popup opens on the event thread while this thread waits, so calling this on the
		// event thread would block the very thread that has to show it.
		SwingUtilities.invokeLater(new Runnable()
		{
            public final void run()
			{
				getDialogOwner(JLoginPanel$JRequestChangePasswordPanel$JPopupPanel.this).showPopup(JLoginPanel$JRequestChangePasswordPanel$JPopupPanel.this);
			}
		});
		
		try
		{
			synchronized(this)
			{
				// Waits until state leaves PENDING, so an early notify or a spurious wakeup is
				// handled; interruption returns silently.
				while(state == ConfirmState.PENDING)
				{
					wait();
				}
			}
		}
		catch(InterruptedException _ex) { }
	}
    
    static UiContext getDialogOwner(JLoginPanel$JRequestChangePasswordPanel$JPopupPanel jpopuppanel) { return jpopuppanel.listener; }	
}
