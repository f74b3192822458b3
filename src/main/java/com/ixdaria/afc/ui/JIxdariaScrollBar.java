package com.ixdaria.afc.ui;

import com.ixdaria.afc.uicomponent.IxdariaScrollBarUI;

import javax.swing.JScrollBar;

public
class JIxdariaScrollBar extends JScrollBar
{
	public
	JIxdariaScrollBar(int n, int n1, int n2, int n3, int n4)
	{
		// Arguments keep JScrollBar's order: orientation, value, extent, minimum, maximum.
		super(n, n1, n2, n3, n4);
		init();
	} // JIxdariaScrollBar(int, int, int, int, int)

	public
	JIxdariaScrollBar(int n)
	{
		super(n);
		init();
	} // JIxdariaScrollBar(int)

	public
	JIxdariaScrollBar()
	{
		init();
	} // JIxdariaScrollBar()


	private
	void init()
	{
		// set up JIxdariaScrollBar
		try
		{
			// initialize our UI
			initUI();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		} // try ... catch
	} // init()


	/**
	 * Replaces the UI that the JScrollBar constructor installed; every constructor calls this
	 * after super.
	 */
	private
	void initUI()
	{
		// set our UI
		setUI(new IxdariaScrollBarUI());
	} // initUI()
} // JIxdariaScrollBar class
