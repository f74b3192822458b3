/*
 * Turns the inherited message dialog into an about box. It drops the close, type and option
 * controls, places a clickable about icon to the left of the message area, and widens every
 * button. init lays out the components before adding the listener, so iconLabel exists when the
 * mouse listener is attached.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.backup.cmd.AdPanel;
import com.ixdaria.backup.cmd.FixedSizeAdPanel;

import java.awt.BorderLayout;
import java.awt.Cursor;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class AboutPanel extends MessageDialog
{
	/**
	 * Loaded once for the class from a classpath image and shared by all instances.
	 */
	protected final static Icon aboutIcon = new ImageIcon(AboutPanel.class.getResource("/images/main_section_about_28.png"));

	protected JLabel iconLabel;
	protected JPanel iconPanel;
	protected JPanel wrapperPanel;

	public AboutPanel(MainController mc)
	{
		super(mc);
		init();
	}

	private void init()
	{
		// Any failure during layout or listener setup is only printed, which leaves a partly built
		// dialog instead of failing the constructor.
		try
		{
			layoutComponents();
			addListeners();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void layoutComponents()
	{
		iconLabel = new JLabel();
		iconPanel = new JPanel();
		wrapperPanel = new JPanel();

		// The 68-pixel left inset shifts the whole content to the right.
		contentPanel.setBorder(BorderFactory.createEmptyBorder(0, 68, 0, 0));

		titlePanel.remove(closeIconLabel);     // remove close icon

		// The message area is moved, not duplicated: it leaves bodyPanel here and is added back
		// inside wrapperPanel, to the right of the icon.
		bodyPanel.remove(messageArea);
		iconPanel.setBorder(new EmptyBorder(46, 10, 56, 30));
		iconPanel.setLayout(new BorderLayout());
		iconPanel.setOpaque(false);

		iconLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		iconLabel.setIcon(aboutIcon);
		iconPanel.add(iconLabel, BorderLayout.CENTER);

		wrapperPanel.setLayout(new BorderLayout());
		wrapperPanel.setOpaque(false);
		wrapperPanel.add(iconPanel, BorderLayout.BEFORE_LINE_BEGINS);

		messageArea.setBorder(null);
		wrapperPanel.add(messageArea, BorderLayout.CENTER);

		bodyPanel.add(wrapperPanel, BorderLayout.BEFORE_FIRST_LINE);

		typeIconPanel.remove(typeIconLabel);

		optionPanel.remove(optionComponent);

		// All six buttons get the same 270 width, whichever of them are shown.
		okButton.setWidth(270);
		cancelButton.setWidth(270);
		yesButton.setWidth(270);
		noButton.setWidth(270);
		applyButton.setWidth(270);
		closeButton.setWidth(270);
	}

	private void addListeners()
	{
		iconLabel.addMouseListener(new AboutPanel$1(this));
	}

	@Override
	protected AdPanel createLayoutSpec()
	{
		return new FixedSizeAdPanel(this, 830, 102);
	}
}
