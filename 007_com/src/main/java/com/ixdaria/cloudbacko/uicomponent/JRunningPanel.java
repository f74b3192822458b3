/*
 * Builds a busy indicator, an icon above a message, and places it inside a mask panel that the
 * main controller shows as an overlay. showWaitMask sets the message and asks the controller to
 * show the mask; hideWaitMask asks it to hide the same mask. The mask and the content panel are
 * both non-opaque, so each fills itself with the curtain colour instead of the normal background.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseAdapter;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class JRunningPanel extends JPanel implements com.ixdaria.afc.uicomponent.UiCallback, RestorePanel
{
	/**
	 * Loaded once when the class loads, and set on the icon label in buildMaskPanel.
	 */
	private static final Icon runningIcon = new ImageIcon(
		JRunningPanel.class.getResource("/images/bullet_running_48_white.gif"));

	private MainController uiContext;

	/**
	 * Used by showDefaultWaitMask until updateTexts replaces it with the localized message.
	 */
	private String waitMessage = "Please wait";

	/**
	 * Constructor
	 * 
	 * @param uiContext
	 *            the UI context
	 */
	public JRunningPanel(MainController uiContext)
	{
		super();

		this.uiContext = uiContext;

		initUi();
	}

	private void initUi()
	{
		try
		{
			// buildContent must come first, because buildMaskPanel uses the icon label it creates
			// and adds this panel to the mask.
			buildContent();
			buildMaskPanel();

			updateTexts();
		}
		catch (Throwable ex)
		{
			ex.printStackTrace();
		}
	}

	private void buildMaskPanel()
	{
		jRunningIconLabel.setIcon(runningIcon);

		jMaskPanel = new JPanel()
		{
			public void paintComponent(Graphics g)
			{
				if (isOpaque())
				{
					super.paintComponent(g);
				}
				else
				{
					g.setColor(Global.curtainColor);
					g.fillRect(0, 0, this.getWidth(), this.getHeight());
				}

			}
		};
		// An empty listener is enough for Swing to deliver mouse events to the mask itself instead
		// of to the components under it.
		jMaskPanel.addMouseListener(new MouseAdapter()
		{
		});

		jMaskPanel.setLayout(new GridBagLayout());
		jMaskPanel.setOpaque(false);

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1;
		// The panel spans the mask's width and, with no vertical weight, sits centred vertically
		// by the default anchor.
		jMaskPanel.add(this, gbc);
	}

	public void updateTexts()
	{
		waitMessage = Messages.messages.getMessage("PLEASE_WAIT_MSG");
	}

	public void showMessage(String msg)
	{
		// Appends an ellipsis, so "Please wait" is shown as "Please wait...".
		messageParagraph.setParagraphText(msg + "...", 1);
	}

	public void showWaitMask(String msg)
	{
		// Without a controller there is nowhere to show the overlay, so the message is not set
		// either.
		if (uiContext == null)
		{
			return;
		}
		showMessage(msg);

		uiContext.showOverlay(jMaskPanel);
		jMaskPanel.revalidate(); // lay out the newly shown mask
	}

	public void showDefaultWaitMask()
	{
		this.showWaitMask(waitMessage);
	}

	public void hideWaitMask()
	{
		removeMaskPanel();
	}

	private void removeMaskPanel()
	{
		if (uiContext != null)
		{
			uiContext.hideOverlay(jMaskPanel);
		}
	}

	// build content of current panel
	private void buildContent()
	{
		jWidth700ContentPanel = new JPanel()
		{
			public void paintComponent(Graphics g)
			{
				if (isOpaque())
				{
					super.paintComponent(g);
				}
				else
				{
					g.setColor(Global.curtainColor);
					g.fillRect(0, 0, this.getWidth(), this.getHeight());
				}

			}
		};
		jAlignTopContentPanel = new JPanel();
		jRunningIconLabel = new JLabel();
		messageParagraph = new JIxdariaTextParagraph();

		setOpaque(false);
		GridBagLayout thisLayout = new GridBagLayout();
		setLayout(thisLayout);
		{
			jWidth700ContentPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 70, 0));
			jWidth700ContentPanel.setOpaque(false);
			BorderLayout jWidth700ContentPanelLayout = new BorderLayout();
			jWidth700ContentPanel.setLayout(jWidth700ContentPanelLayout);
			{
				jAlignTopContentPanel.setOpaque(false);
				jAlignTopContentPanel.setLayout(new BorderLayout());

				jRunningIconLabel.setHorizontalAlignment(SwingConstants.CENTER);
				// A failure to load the icon here is ignored; buildMaskPanel later sets the same
				// image from the static field.
				try
				{
					jRunningIconLabel.setIcon(new ImageIcon(getClass().getResource(
						"/images/bullet_running_48_white.gif")));
				}
				catch (Throwable t)
				{
				}
				jAlignTopContentPanel.add(jRunningIconLabel, BorderLayout.NORTH);

				messageParagraph.setBorder(BorderFactory.createEmptyBorder(40, 0, 0, 0));
				messageParagraph.setFont(messageTextFont);
				messageParagraph.setForeground(messageTextColor);
				messageParagraph.setText("Please wait ...");
				jAlignTopContentPanel.add(messageParagraph, BorderLayout.CENTER);
				jWidth700ContentPanel.add(jAlignTopContentPanel, BorderLayout.NORTH);
			}
			// With vertical fill and weighty 1, the panel takes the full height but only its
			// preferred width. Its content sits at the top through the NORTH slot, and the empty
			// border keeps 70 pixels free below it.
			GridBagConstraints jWidth700ContentPanelCC = new GridBagConstraints();
			jWidth700ContentPanelCC.gridx = 0;
			jWidth700ContentPanelCC.gridy = 0;
			jWidth700ContentPanelCC.fill = GridBagConstraints.VERTICAL;
			jWidth700ContentPanelCC.weightx = 1;
			jWidth700ContentPanelCC.weighty = 1;
			add(jWidth700ContentPanel, jWidth700ContentPanelCC);
		}
	}

	private JPanel jMaskPanel;

	private JPanel jAlignTopContentPanel;

	private JLabel jRunningIconLabel;

	private JPanel jWidth700ContentPanel;

	private JIxdariaTextParagraph messageParagraph;

}
