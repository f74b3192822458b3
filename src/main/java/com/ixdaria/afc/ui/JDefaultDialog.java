package com.ixdaria.afc.ui;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.JDialog;

/**
 * Not resizable, and the close button does nothing on its own; it packs and centers each time it
 * is shown.
 */
public
class JDefaultDialog extends JDialog
{
	// variables
	protected Dimension minimumSize	= new Dimension(330, 0);

	/**
	 * -1 means no cap on the width.
	 */
	protected int maximumWidth = -1;

	protected boolean packOnShow	= true;

	public
	JDefaultDialog()
	{
		// initialize
		init();
	} // JDefaultDialog()


	/**
	 * Constructors without a modal argument make the dialog modal; those with one keep it as
	 * given, and the no-argument one leaves the JDialog default.
	 */
	public
	JDefaultDialog(Frame frame)
	{
		// call the parent class
		super(frame);

		// set this dialog to be modal
		setModal(true);

		// initialize
		init();
	} // JDefaultDialog(Frame)


	public
	JDefaultDialog(Frame frame, boolean modal)
	{
		// call the parent class
		super(frame, modal);

		// initialize
		init();
	} // JDefaultDialog(Frame, boolean)


	public
	JDefaultDialog(Frame frame, String title)
	{
		// call the parent class
		super(frame, title);

		// set this dialog to be modal
		setModal(true);

		// initialize
		init();
	} // JDefaultDialog(Frame, String)


	public
	JDefaultDialog(Frame frame, String title, boolean modal)
	{
		// call the parent class
		super(frame, title, modal);

		// initialize
		init();
	} // JDefaultDialog(Frame, String, boolean)


	public
	JDefaultDialog(Dialog dialog)
	{
		// call the parent class
		super(dialog);

		// set this dialog to be modal
		setModal(true);

		// initialize
		init();
	} // JDefaultDialog(Dialog)


	public
	JDefaultDialog(Dialog dialog, boolean modal)
	{
		// call the parent class
		super(dialog, modal);

		// initialize
		init();
	} // JDefaultDialog(Dialog, boolean)


	public
	JDefaultDialog(Dialog dialog, String title)
	{
		// call the parent class
		super(dialog, title);

		// set this dialog to be modal
		setModal(true);

		// initialize
		init();
	} // JDefaultDialog(Dialog, String)


	public
	JDefaultDialog(Dialog dialog, String title, boolean modal)
	{
		// call the parent class
		super(dialog, title, modal);

		// initialize
		init();
	} // JDefaultDialog(Dialog, String, boolean)


	/**
	 * With DO_NOTHING_ON_CLOSE, a close request only reaches the window listener added below.
	 */
	private
	void init()
	{
		// set the dialog close operation
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

		// set the resizable property
		setResizable(false);

		// add a key listener to this dialog
		addKeyListener(new DialogKeyListener(this));

		// add a window listener to this dialog
		addWindowListener(new DialogWindowListener(this));
	} // init()


	public
	Dimension getPreferredSize()
	{
		// see what our preferred size is
		Dimension preferredSize = super.getPreferredSize();

		// check if the minimum size has been set
		if(minimumSize != null && preferredSize != null)
		{
			// determine the minimum width and height
			int minWidth = preferredSize.width;
			int minHeight = preferredSize.height;
			if(minimumSize.width > preferredSize.width)
			{
				minWidth = minimumSize.width;
			} // if(minimumSize.width > preferredSize.width)

			// determine the maximum width based on the maximum width and minimum width
			int maxWidth = minWidth;
			// The cap is applied after the minimum, so maximumWidth wins: preferred 250x120 with
			// minimum 330x0 and cap 300 gives 300x120.
			if(maximumWidth != -1 && maxWidth > maximumWidth)
			{
				maxWidth = maximumWidth;
			} // if(maximumWidth != -1 && maxWidth > maximumWidth)

			if(minimumSize.height > preferredSize.height)
			{
				minHeight = minimumSize.height;
			} // if(minimumSize.height > preferredSize.height)

			// create the dimension using the correct values
			return new Dimension(maxWidth, minHeight);
		} // if(minimumSize != null && preferredSize != null)

		return preferredSize;
	} // getPreferredSize()


	/**
	 * We override this method so when it becomes visible, it centers itself
	 */
	public
	void setVisible(boolean visible)
	{
		// check what we are doing
		if(visible)
		{
			// check if we need to pack on show
			if(packOnShow)
			{
				// pack() sizes from getPreferredSize, so the minimum and cap apply; centering
				// follows so it uses the packed size.
				pack();
			} // if(packOnShow)

			// center the dialog
			centerDialog();
		} // if(visible)

		// call the parent class
		super.setVisible(visible);
	} // setVisible(boolean)


	protected
	void close()
	{
		// default close
		hideAndDispose();
	} // close()


	protected
	void cancel()
	{
		// default cancel
		hideAndDispose();
	} // cancel()


	/** The OK action of a dialog with OK/Cancel buttons: closes it. */
	protected void doOk()
	{
		close();
	}

	/** The Cancel action of a dialog with OK/Cancel buttons: cancels it. */
	protected void doCancel()
	{
		cancel();
	}

	/** While an action runs the dialog shows the wait cursor; subclasses also disable their buttons. */
	protected void disableActions()
	{
		setWaitCursor();
	}

	protected void enableActions()
	{
		setDefaultCursor();
	}


	protected
	void hideAndDispose()
	{
		// close the window properly
		setVisible(false);
		// Both close() and cancel() end here unless a subclass overrides them.
		dispose();
	} // hideAndDispose()


	/**
	 * Centers this dialog based on it's parent
	 */
	public
	void centerDialog()
	{
		// get the parent first and get it's dimension
		Container parent = getParent();
		if(parent != null)
		{
			setLocationRelativeTo(parent);
		}
		else
		{
			// Without a parent, the dialog is centered on the screen instead.
			WindowPlacer.centerOnScreen(this);
		} // if(parent != null)
	} // centerDialog()


	protected
	void setWaitCursor()
	{
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	} // setWaitCursor()


	protected
	void setDefaultCursor()
	{
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	} // setDefaultCursor()
} // JDefaultDialog class
