package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaButton;
import com.ixdaria.afc.uicomponent.UiTheme;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * A message box of the client screens shown over the main window: a half transparent mask
 * ({@link #dialogPanel}) covers the window and holds this box in its middle, with a bar in the
 * section colour, the icon of the message type, the message, room for more components, and the
 * OK and Cancel buttons at the bottom.
 * <p>
 * OK (or Enter) calls {@link #onEnter()}, then {@link #onOk()}, then {@link #onConfirm()}; Cancel
 * (or Escape) calls {@link #onEscape()}, then {@link #onCancel()}. Both end in {@link #dismiss()},
 * which takes the box away. Subclasses note the answer in those methods before calling the
 * parent's.
 */
public class ParentDialog extends JPanel implements UiTheme
{
	private static final int BOX_WIDTH = 480;

	protected MainController mainController;

	/** The mask over the main window that holds the box; it is what is shown and taken away. */
	protected JPanel dialogPanel;

	protected JPanel titlePanel;
	/** The icon of the message type beside the message. */
	protected JPanel iconPanel;
	protected JLabel iconLabel;
	/** The icon and the body. */
	protected JPanel messagePanel;
	/** The message, the extra component and the progress line, one under the other. */
	protected JPanel bodyPanel;
	protected JLabel jMessageLabel;
	/** Room for more components under the message (options, fields). */
	protected JPanel extraComponent;
	/** A line that shows the progress of what the box waits for; hidden until used. */
	protected JLabel progressLabel;

	/** The bottom bar and the buttons in it, on its right. */
	protected JPanel jNavigationPanel;
	protected JPanel jNavigationButtonPanel;
	protected JIxdariaButton jOKButton;
	protected JIxdariaButton jCancelButton;

	protected Color labelColor = TEXT_COLOR;
	protected Font textFont = messageTextFont;
	protected Color sectionColor = DEFAULT_SECTION_COLOR;

	public ParentDialog(MainController mainController)
	{
		this.mainController = mainController;
		try
		{
			buildLayout();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void buildLayout()
	{
		setLayout(new BorderLayout());
		setBackground(Color.WHITE);
		setBorder(BorderFactory.createLineBorder(BORDER_COLOR));

		titlePanel = new JPanel();
		titlePanel.setPreferredSize(new Dimension(BOX_WIDTH, 8));

		iconPanel = new JPanel(new BorderLayout());
		iconPanel.setOpaque(false);
		iconLabel = new JLabel();
		iconPanel.add(iconLabel, BorderLayout.NORTH);

		jMessageLabel = new JLabel();
		jMessageLabel.setFont(textFont);
		jMessageLabel.setForeground(labelColor);

		extraComponent = new JPanel(new BorderLayout());
		extraComponent.setOpaque(false);

		progressLabel = new JLabel();
		progressLabel.setFont(textFont);
		progressLabel.setForeground(labelColor);
		progressLabel.setVisible(false);

		bodyPanel = new JPanel(new GridBagLayout());
		bodyPanel.setOpaque(false);
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.weightx = 1.0;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.insets = new Insets(0, 0, 8, 0);
		c.gridy = 0;
		bodyPanel.add(jMessageLabel, c);
		c.gridy = 1;
		bodyPanel.add(extraComponent, c);
		c.gridy = 2;
		bodyPanel.add(progressLabel, c);

		messagePanel = new JPanel(new BorderLayout(15, 0));
		messagePanel.setOpaque(false);
		messagePanel.setBorder(BorderFactory.createEmptyBorder(20, 20, 10, 20));
		messagePanel.add(iconPanel, BorderLayout.WEST);
		messagePanel.add(bodyPanel, BorderLayout.CENTER);

		jOKButton = new JIxdariaButton()
		{
			@Override
			protected void onLinkClicked(MouseEvent evt)
			{
				onEnter();
			}
		};
		jOKButton.setButtonText(Messages.bundle.getMessage("OK"));
		jCancelButton = new JIxdariaButton()
		{
			@Override
			protected void onLinkClicked(MouseEvent evt)
			{
				onEscape();
			}
		};
		jCancelButton.setButtonText(Messages.bundle.getMessage("CANCEL"));

		jNavigationButtonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 10, 0));
		jNavigationButtonPanel.setOpaque(false);
		jNavigationButtonPanel.add(jOKButton);
		jNavigationButtonPanel.add(jCancelButton);

		jNavigationPanel = new JPanel(new BorderLayout());
		jNavigationPanel.setOpaque(false);
		jNavigationPanel.setBorder(BorderFactory.createEmptyBorder(0, 20, 15, 20));
		jNavigationPanel.add(jNavigationButtonPanel, BorderLayout.EAST);

		add(titlePanel, BorderLayout.NORTH);
		add(messagePanel, BorderLayout.CENTER);
		add(jNavigationPanel, BorderLayout.SOUTH);

		dialogPanel = new JPanel(new GridBagLayout())
		{
			@Override
			protected void paintComponent(Graphics g)
			{
				g.setColor(maskColor);
				g.fillRect(0, 0, getWidth(), getHeight());
			}
		};
		dialogPanel.setOpaque(false);
		// Clicks on the mask do not reach the screens under it.
		dialogPanel.addMouseListener(new MouseAdapter()
		{
		});
		dialogPanel.add(this);

		setSectionColor(sectionColor);
	}

	public MainController getMainController()
	{
		return mainController;
	}

	/** Colour of the bar on top of the box. */
	public void setSectionColor(Color color)
	{
		sectionColor = color != null ? color : DEFAULT_SECTION_COLOR;
		titlePanel.setBackground(sectionColor);
	}

	/**
	 * Put a panel in place of the body (the message and what is under it).
	 */
	protected synchronized void setContentPanel(JPanel contentPanel)
	{
		messagePanel.remove(bodyPanel);
		bodyPanel = contentPanel;
		messagePanel.add(bodyPanel, BorderLayout.CENTER);
		messagePanel.revalidate();
		messagePanel.repaint();
	}

	/**
	 * Show the message over the main window.
	 *
	 * @param type a JOptionPane message type: error 0, information 1, warning 2, question 3
	 * @param hideCancelButton show the OK button only
	 */
	public void showMessage(int type, String message, boolean hideCancelButton)
	{
		iconLabel.setIcon(getTypeIcon(type));
		jMessageLabel.setText(toLabelText(message));
		jCancelButton.setVisible(!hideCancelButton);
		if (mainController != null)
		{
			mainController.showOverlay(dialogPanel, 0);
		}
		else
		{
			JOptionPane.showMessageDialog(null, message, UIManager.getString("OptionPane.messageDialogTitle"),
					type < JOptionPane.ERROR_MESSAGE || type > JOptionPane.QUESTION_MESSAGE ? JOptionPane.PLAIN_MESSAGE : type);
		}
	}

	/** The text of the OK button (YES in a confirm dialog), e.g. NEXT for a step of a wizard. */
	public void setOKButtonText(String text)
	{
		jOKButton.setButtonText(text);
	}

	/** The text of the Cancel button (NO in a confirm dialog). */
	public void setCancelButtonText(String text)
	{
		jCancelButton.setButtonText(text);
	}

	/** OK or Enter. */
	public void onEnter()
	{
		onOk();
	}

	/** Cancel or Escape. */
	public void onEscape()
	{
		onCancel();
	}

	protected void onOk()
	{
		onConfirm();
	}

	protected void onConfirm()
	{
		dismiss();
	}

	protected void onCancel()
	{
		dismiss();
	}

	/** Take the box away. */
	protected void dismiss()
	{
		if (mainController != null)
		{
			mainController.removeComponentLater(dialogPanel);
		}
	}

	/** Lines of the message are kept; long lines wrap within the box. */
	private static String toLabelText(String message)
	{
		if (message == null)
		{
			return "";
		}
		String text = message.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\n", "<br>");
		return "<html><body style='width:" + (BOX_WIDTH - 120) + "px'>" + text + "</body></html>";
	}

	protected static Icon getTypeIcon(int type)
	{
		switch (type)
		{
			case JOptionPane.ERROR_MESSAGE:
				return UIManager.getIcon("OptionPane.errorIcon");
			case JOptionPane.INFORMATION_MESSAGE:
				return UIManager.getIcon("OptionPane.informationIcon");
			case JOptionPane.WARNING_MESSAGE:
				return UIManager.getIcon("OptionPane.warningIcon");
			case JOptionPane.QUESTION_MESSAGE:
				return UIManager.getIcon("OptionPane.questionIcon");
			default:
				return null;
		}
	}
}
