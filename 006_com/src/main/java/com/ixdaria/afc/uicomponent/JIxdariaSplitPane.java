/*
 * Split pane drawn with a one-pixel line border in a fixed hex color and a custom UI delegate.
 */
package com.ixdaria.afc.uicomponent;

import java.awt.Color;

import javax.swing.JSplitPane;
import javax.swing.border.LineBorder;

import unnamed.ColorUtil;

public class JIxdariaSplitPane extends JSplitPane
{
	/**
	 * The border initializer below reads this field, and field initializers run in textual order,
	 * so it must stay declared first.
	 */
	protected Color borderColor = ColorUtil.fromHex("CECECE");
	private IxdariaSplitPaneUI ui = new IxdariaSplitPaneUI();
	LineBorder border = new LineBorder(borderColor, 1);

	public JIxdariaSplitPane()
	{
		JIxdariaSplitPane sp = this;

		try
		{
			sp.setBorder(border);
			sp.setUI(ui);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
}
