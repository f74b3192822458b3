package com.ixdaria.afc.ui;

import com.ixdaria.afc.uicomponent.SplitPaneUi;
import com.ixdaria.afc.util.ColorUtil;
import com.ixdaria.obc.ColorBorder;

import java.awt.Color;

import javax.swing.JSplitPane;

public
class JIxdariaSplitPane extends JSplitPane
{

	// border color
	protected Color borderColor = ColorUtil.fromHex("CECECE");

	// the ui
	SplitPaneUi ui = new SplitPaneUi();
	/**
	 * Built from borderColor at field initialization, before init() runs.
	 */
	ColorBorder border = new ColorBorder(borderColor, 1);

	public
	JIxdariaSplitPane()
	{
		// call the parent class
		super();

		// initialize
		init();
	} // JIxdariaSplitPane()


	private
	void init()
	{
		// set up JIxdariaSplitPane
		try
		{
			setupUI();

			setupBorderColor();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		} // try ... catch
	} // init()


	private
	void setupUI()
	{
		// set our UI
		setBorder(border);
		// Replaces the UI installed by the JSplitPane constructor; the border is already set when
		// it is installed.
		setUI(ui);
	} // setupUI()


	private
	void setupBorderColor()
	{
		// initialize the color
		borderColor = ColorUtil.fromHex("CECECE");
		// Re-applies the color to the existing border object rather than creating a new one.
		border.setColor(borderColor);
	} // setupBorderColor()
} // JIxdariaSplitPane class
