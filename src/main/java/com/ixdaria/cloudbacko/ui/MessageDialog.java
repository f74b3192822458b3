package com.ixdaria.cloudbacko.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import com.ixdaria.afc.uicomponent.UiTheme;

/**
 * A message shown over the screens of a main window: a half transparent mask covers the window
 * and a box in the middle shows a coloured title bar, the icon of the message type, the text and
 * an OK button. Clicking OK (or the close mark) takes it away.
 * <p>
 * The static methods show one message. The owner may be the main window ({@link MainController}), or
 * any component shown in it; when no main window is found the message is shown with
 * JOptionPane.
 */
public class MessageDialog extends JPanel
{
	private static final int BOX_WIDTH = 520;

	protected final MainController owner;

	protected JPanel contentPanel;
	protected JPanel titlePanel;
	protected JLabel closeIconLabel;
	protected JPanel bodyPanel;
	protected JPanel typeIconPanel;
	protected JLabel typeIconLabel;
	protected JTextArea messageArea;
	protected JPanel optionPanel;
	protected JComponent optionComponent;
	protected JButton okButton;

	private Color sectionColor = UiTheme.DEFAULT_SECTION_COLOR;
	private ActionListener closeListener;

	/**
	 * A message box with no main window: it is shown with JOptionPane.
	 */
	protected MessageDialog()
	{
		this(null);
	}

	public MessageDialog(MainController owner)
	{
		super(new GridBagLayout());
		this.owner = owner;
		layoutComponents();
	}

	private void layoutComponents()
	{
		setOpaque(false);
		// Swallow clicks so the screens under the mask cannot be used while it shows.
		addMouseListener(new MouseAdapter()
		{
		});

		contentPanel = new JPanel(new BorderLayout());
		contentPanel.setBackground(Color.WHITE);
		contentPanel.setBorder(BorderFactory.createLineBorder(UiTheme.BORDER_COLOR));

		titlePanel = new JPanel(new BorderLayout());
		titlePanel.setPreferredSize(new Dimension(BOX_WIDTH, 8));
		closeIconLabel = new JLabel("\u00d7");
		closeIconLabel.setForeground(Color.WHITE);
		closeIconLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 6));
		closeIconLabel.addMouseListener(new MouseAdapter()
		{
			@Override
			public void mouseClicked(MouseEvent e)
			{
				close();
			}
		});
		titlePanel.add(closeIconLabel, BorderLayout.EAST);

		bodyPanel = new JPanel(new BorderLayout(15, 0));
		bodyPanel.setOpaque(false);
		bodyPanel.setBorder(BorderFactory.createEmptyBorder(20, 20, 10, 20));
		typeIconPanel = new JPanel(new BorderLayout());
		typeIconPanel.setOpaque(false);
		typeIconLabel = new JLabel();
		typeIconPanel.add(typeIconLabel, BorderLayout.NORTH);
		messageArea = new JTextArea();
		messageArea.setEditable(false);
		messageArea.setOpaque(false);
		messageArea.setFont(UiTheme.messageTextFont);
		messageArea.setForeground(UiTheme.messageTextColor);
		messageArea.setColumns(36);
		bodyPanel.add(typeIconPanel, BorderLayout.WEST);
		bodyPanel.add(messageArea, BorderLayout.CENTER);

		optionPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		optionPanel.setOpaque(false);
		okButton = new JButton(UIManager.getString("OptionPane.okButtonText"));
		okButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				close();
			}
		});
		optionComponent = okButton;
		optionPanel.add(okButton);

		contentPanel.add(titlePanel, BorderLayout.NORTH);
		contentPanel.add(bodyPanel, BorderLayout.CENTER);
		contentPanel.add(optionPanel, BorderLayout.SOUTH);
		add(contentPanel);
		setSectionColor(sectionColor);
	}

	@Override
	protected void paintComponent(Graphics g)
	{
		g.setColor(UiTheme.maskColor);
		g.fillRect(0, 0, getWidth(), getHeight());
		super.paintComponent(g);
	}

	public void setSectionColor(Color color)
	{
		sectionColor = color != null ? color : UiTheme.DEFAULT_SECTION_COLOR;
		titlePanel.setBackground(sectionColor);
	}

	public Color getSectionColor()
	{
		return sectionColor;
	}

	/** Text of the button that closes the message; null keeps "OK". */
	public void setButtonText(String text)
	{
		if (text != null)
		{
			okButton.setText(text);
		}
	}

	/** Called once the user has closed the message. */
	public void setCloseListener(ActionListener listener)
	{
		this.closeListener = listener;
	}

	/**
	 * Show the message.
	 *
	 * @param type a JOptionPane message type: error 0, information 1, warning 2, question 3
	 * @param wrap break long lines at word ends
	 */
	public void showMessage(int type, String message, boolean wrap)
	{
		typeIconLabel.setIcon(getTypeIcon(type));
		messageArea.setLineWrap(wrap);
		messageArea.setWrapStyleWord(wrap);
		messageArea.setText(message == null ? "" : message);
		if (owner != null)
		{
			owner.showOverlay(this, 0);
		}
		else
		{
			JOptionPane.showMessageDialog(null, messageArea.getText(), UIManager.getString("OptionPane.messageDialogTitle"),
					type < JOptionPane.ERROR_MESSAGE || type > JOptionPane.QUESTION_MESSAGE ? JOptionPane.PLAIN_MESSAGE : type);
		}
	}

	public void showMessage(int type, String message)
	{
		showMessage(type, message, true);
	}

	/** Take the message away. */
	public void close()
	{
		if (owner != null)
		{
			owner.removeComponentLater(this);
		}
		if (closeListener != null)
		{
			closeListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "close"));
		}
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

	// ---- one message --------------------------------------------------------------------------

	/**
	 * The main window of an owner: the owner itself, or the window a component is shown in.
	 */
	protected static MainController findContext(Object owner)
	{
		if (owner instanceof MainController)
		{
			return (MainController) owner;
		}
		if (owner instanceof Component)
		{
			Component c = (Component) owner;
			Window w = c instanceof Window ? (Window) c : SwingUtilities.getWindowAncestor(c);
			if (w instanceof MainController)
			{
				return (MainController) w;
			}
		}
		return null;
	}

	/**
	 * Show one message.
	 *
	 * @param owner the main window, or a component shown in it
	 * @param color colour of the title bar (the section colour)
	 * @param type a JOptionPane message type
	 * @param buttonText text of the closing button, null for "OK"
	 * @param wrap break long lines at word ends
	 */
	public static MessageDialog showMessage(Object owner, Color color, int type, String message, String buttonText, boolean wrap)
	{
		MainController context = findContext(owner);
		if (context == null)
		{
			Component parent = owner instanceof Component ? (Component) owner : null;
			JOptionPane.showMessageDialog(parent, message, UIManager.getString("OptionPane.messageDialogTitle"),
					type < JOptionPane.ERROR_MESSAGE || type > JOptionPane.QUESTION_MESSAGE ? JOptionPane.PLAIN_MESSAGE : type);
			return null;
		}
		MessageDialog dialog = new MessageDialog(context);
		dialog.setSectionColor(color);
		dialog.setButtonText(buttonText);
		dialog.showMessage(type, message, wrap);
		return dialog;
	}

	public static MessageDialog showMessage(Object owner, Color color, int type, String message, boolean wrap)
	{
		return showMessage(owner, color, type, message, null, wrap);
	}

	public static MessageDialog showMessage(Object owner, Color color, int type, String message)
	{
		return showMessage(owner, color, type, message, null, true);
	}

	/** A message whose title bar shows the given title in the default colour. */
	public static MessageDialog showMessage(Object owner, String title, int type, String message, boolean wrap)
	{
		MessageDialog dialog = showMessage(owner, (Color) null, type, message, null, wrap);
		if (dialog != null && title != null)
		{
			dialog.titlePanel.setToolTipText(title);
		}
		return dialog;
	}

	public static MessageDialog showMessage(Object owner, String title, int type, String message)
	{
		return showMessage(owner, title, type, message, true);
	}

	public static MessageDialog showMessageWithButton(Object owner, Color color, int type, String message, String buttonText, boolean wrap)
	{
		return showMessage(owner, color, type, message, buttonText, wrap);
	}

	public static MessageDialog show(Object owner, Color color, int type, String message, boolean wrap)
	{
		return showMessage(owner, color, type, message, null, wrap);
	}

	public static MessageDialog show(Object owner, Color color, int type, String message)
	{
		return showMessage(owner, color, type, message, null, true);
	}

	public static MessageDialog showDialog(Object owner, Color color, int type, String message)
	{
		return showMessage(owner, color, type, message, null, true);
	}

	public static MessageDialog showColoredMessage(Object owner, Color color, int type, String message, boolean wrap)
	{
		return showMessage(owner, color, type, message, null, wrap);
	}

	/** A message in the default colour. */
	public static MessageDialog showMessage(Object owner, int type, String message)
	{
		return showMessage(owner, (Color) null, type, message, null, true);
	}

	/** A message in the default colour. */
	public static MessageDialog showError(Object owner, int type, String message)
	{
		return showMessage(owner, (Color) null, type, message, null, true);
	}
}
