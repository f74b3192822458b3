/*
 * Provides a busy overlay: a running icon above a message, centered in a 700-pixel-wide column
 * inside a mask panel painted with maskColor. showMaskWith sets the message text and asks the
 * UiContext given at construction to show the mask. removeMask asks it to hide the mask, and both
 * do nothing when that context is null. waitMessage starts as English text and is replaced by
 * updateMessage, which the constructor calls once.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.afc.uicomponent.UiTheme;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.UiContext;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class JRunningPanel extends JPanel implements UiTheme, RestorePanel {
	private final static Icon runningIcon = new ImageIcon(JRunningPanel.class
			.getResource("/images/bullet_running_48_white.gif"));

	private String waitMessage = "Please wait";

	private JPanel jWidth700ContentPanel;
	private JPanel jAlignTopContentPanel;
	private JLabel jRunningIconLabel;
	private JIxdariaTextParagraph messageParagraph;
	private JPanel jMaskPanel;
	private UiContext parentPanel;

	/**
	 * Sets the UiContext to be the parent container.
	 * 
	 * @param parent
	 *            UiContext
	 */
	public JRunningPanel(UiContext parent) {
		parentPanel = parent;
		try {
			initComponents();

			jRunningIconLabel.setIcon(runningIcon);

			// The mask fills its whole area with maskColor before its children are painted.
			// Because it is not opaque, Swing does not clear it first, so a translucent maskColor
			// lets the screen below show through.
			jMaskPanel = new JPanel() {
				protected void paintComponent(Graphics g) {

					// paint alpha background
					Color oldColor = g.getColor();
					Dimension size = this.getSize();
					g.setColor(maskColor);
					g.fillRect(0, 0, size.width, size.height);
					g.setColor(oldColor);

					// paint other components in the panel
					super.paintComponent(g);
				}
			};

			// swallows mouse events so that clicks do not reach the components below the mask
			jMaskPanel.addMouseListener(new MouseAdapter() {
			});

			jMaskPanel.setLayout(new GridBagLayout());
			jMaskPanel.setOpaque(false);

			GridBagConstraints gbc = new GridBagConstraints();
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.weightx = 1;
			// The panel itself becomes the mask's only child. It fills the width through weightx
			// 1, while GridBagLayout centers it vertically.
			jMaskPanel.add(this, gbc);

			updateMessage();
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	public final void updateMessage() {
		waitMessage = Messages.instance.getMessage("PLEASE_WAIT_MSG");
	}

	public final void setProgressText(String message) {
		// For example, "Restoring" is shown as "Restoring...", with 1 passed as the paragraph's
		// alignment argument.
		messageParagraph.setTextWithAlignment(message + "...", 1);
	}

	public final void showMaskWith(String message) {
		if (parentPanel == null) {
			return;
		}

		setProgressText(message);
		parentPanel.showMask(jMaskPanel);

		// Revalidating after the context shows the mask lets the mask lay out its content in its
		// new parent.
		jMaskPanel.revalidate();
	}

	public final void showWaitMessage() {
		showMaskWith(waitMessage);
	}

	public final void removeMask() {
		if (parentPanel != null) {
			parentPanel.hideMask(jMaskPanel);
		}
	}

	private void initComponents() {
		// Fixes the preferred and minimum width at 700 pixels, while the height still comes from
		// the content.
		jWidth700ContentPanel = new JPanel() {
			public Dimension getPreferredSize() {
				Dimension d = super.getPreferredSize();
				d.width = 700;
				return d;
			}

			public Dimension getMinimumSize() {
				Dimension d = super.getMinimumSize();
				d.width = 700;
				return d;
			}
		};
		jAlignTopContentPanel = new JPanel();
		jRunningIconLabel = new JLabel();
		messageParagraph = new JIxdariaTextParagraph();

		//======== this ========
		setOpaque(false);
		setLayout(new GridBagLayout());

		//======== jWidth700ContentPanel ========
		{
			// The 70-pixel bottom border lifts the centered content above the vertical middle.
			jWidth700ContentPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 70, 0));
			jWidth700ContentPanel.setOpaque(false);
			jWidth700ContentPanel.setLayout(new BorderLayout());

			//======== jAlignTopContentPanel ========
			{
				jAlignTopContentPanel.setOpaque(false);
				jAlignTopContentPanel.setLayout(new BorderLayout());

				//---- jRunningIconLabel ----
				jRunningIconLabel.setHorizontalAlignment(SwingConstants.CENTER);
				// A failure to load this icon is ignored; the constructor then sets the static
				// runningIcon anyway.
				try {
					jRunningIconLabel.setIcon(new ImageIcon(getClass().getResource(
							"/images/bullet_running_48_white.gif")));
				} catch (Throwable t) {

				}
				jAlignTopContentPanel.add(jRunningIconLabel, BorderLayout.NORTH);

				//---- messageParagraph ----
				messageParagraph.setBorder(BorderFactory.createEmptyBorder(40, 0, 0, 0));
				messageParagraph.setFont(messageTextFont);
				messageParagraph.setForeground(messageTextColor);
				messageParagraph.setText("Please wait ...");
				jAlignTopContentPanel.add(messageParagraph, BorderLayout.CENTER);
			}
			jWidth700ContentPanel.add(jAlignTopContentPanel, BorderLayout.NORTH);
		}
		// Vertical fill with both weights at 1 gives the column the full height, while its width
		// stays at 700 and is centered.
		add(jWidth700ContentPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
				GridBagConstraints.CENTER, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));
	}
}
