/*
 * Places a progress bar in the centre and a right-aligned percentage label 36 pixels wide to the
 * east, both 14 pixels high. setProgress updates both together. The bar's own string is set empty,
 * so the percentage appears only in the label.
 */
package com.ixdaria.afc.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Panel with progress bar and progress percent.
 */
public class JIxdariaProgressPanel extends JPanel
{
	JIxdariaProgressBar jProgressBar = null;
	JIxdariaLabel jPercentLabel = new JIxdariaLabel("0%");
	BorderLayout jProgressBorderLayout = new BorderLayout();

	private JIxdariaProgressPanel()
	{
		this(new Frame());
	}

	public JIxdariaProgressPanel(Window parent)
	{
		try
		{
			jProgressBar = new JIxdariaProgressBar(parent);
			layoutComponents();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void layoutComponents()
	{
		setOpaque(false);
		// Lowered from the bar's default of 19 to match the 14-pixel label beside it.
		jProgressBar.setPreferredHeight(14);
		jProgressBar.setString("");
		jPercentLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		jPercentLabel.setPreferredSize(new Dimension(36, 14));
		jPercentLabel.setPreferredHeight(14);
		setLayout(jProgressBorderLayout);
		add(jProgressBar, BorderLayout.CENTER);
		add(jPercentLabel, BorderLayout.EAST);
	}

	public void setProgress(int progress)
	{
		jProgressBar.setValue(progress);
		// The label shows the argument as given, so 42 gives "42%".
		jPercentLabel.setText(progress + "%");
	}
}
