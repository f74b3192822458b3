package com.ixdaria.afc.ui;

import com.ixdaria.obc.ui.AppContext;
import com.ixdaria.obc.ui.DateFormats;

import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.event.KeyListener;

import javax.swing.JFrame;

/**
 * Same minimum-size, pack and center rules as JDefaultDialog, but with no width cap and always
 * centered on the screen.
 */
public
class JDefaultFrame extends JFrame
{
	// instance variables
	protected Dimension	minimumSize	= new Dimension(330, 0);

	protected boolean   packOnShow  = true;

	/**
	 * Created before init() runs, since field initializers precede the constructor body.
	 */
	protected KeyListener keyListener = new FrameKeyListener(this);

	public
	JDefaultFrame()
	{
		// do default initialization
		init();
	} // JDefaultFrame()


	public
	JDefaultFrame(GraphicsConfiguration config)
	{
        super(config);

		// do default initialization
		init();
	} // JDefaultFrame(GraphicsConfiguration)


	public
	JDefaultFrame(String title)
	{
        super(title);

		// do default initialization
		init();
	} // JDefaultFrame(String)


	public
	JDefaultFrame(String title, GraphicsConfiguration gc)
	{
        super(title, gc);

		// do default initialization
		init();
	} // JDefaultFrame(String, GraphicsConfiguration)


	/**
	 * Without an AppContext the UI event listener is skipped; everything else is set up either
	 * way.
	 */
	private
	void init()
	{
		// set the close operation
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

		// disable resizing of the frame
		setResizable(false);

		// add a key listener to this frame
		addKeyListener(keyListener);

		// register a window listener to this frame
		addWindowListener(new FrameWindowListener(this));

		// check whether the app context exists
		if (AppContext.getInstance() == null) return;

		// add into the UI event listener list
		DateFormats.event.addListener(new UiEventListener(this));
	} // init()


	/**
	 * Hook for subclasses when the frame is closing; does nothing by default.
	 */
	protected void onClose()
	{
	}

	/**
	 * Override so we can use a minimum size
	 */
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
			// Width and height each take the larger of the preferred and minimum values: preferred
			// 250x400 with minimum 330x0 gives 330x400.
			if(minimumSize.width > preferredSize.width)
			{
				minWidth = minimumSize.width;
			} // if(minimumSize.width > preferredSize.width)

			if(minimumSize.height > preferredSize.height)
			{
				minHeight = minimumSize.height;
			} // if(minimumSize.height > preferredSize.height)

			// create the dimension using the correct values
			return new Dimension(minWidth, minHeight);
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
			// see which we do first
			if(packOnShow)
			{
				pack();
			} // if(packOnShow)

			// Centers after packing so the packed size is used, and before showing so the frame
			// appears in place.
			centerFrame();
		} // if(visible)

		// call the parent class
		super.setVisible(visible);
	} // setVisible(boolean)


	/** The OK action of a frame with OK/Cancel buttons (JBasicCtrlFrame): closes it, as JDefaultDialog.doOk. */
	protected void doOk()
	{
		hideAndDispose();
	}

	/** The Cancel action of a frame with OK/Cancel buttons: closes it, as JDefaultDialog.doCancel. */
	protected void doCancel()
	{
		hideAndDispose();
	}


	protected
	void hideAndDispose()
	{
		setVisible(false);
		dispose();
	} // hideAndDispose()


	protected
	void exitApplication()
	{
		setVisible(false);
		dispose();
		// Exits with status 0 after disposing this frame, whatever other windows are open.
		System.exit(0);
	} // exitApplication()


	/**
	 * Centers the frame on the screen
	 */
	public
	void centerFrame()
	{
		WindowPlacer.centerOnScreen(this);
	} // centerFrame()
} // JDefaultFrame class
