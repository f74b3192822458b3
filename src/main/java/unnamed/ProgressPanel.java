/*
 * Swing panel shown in its own non-modal dialog to display auto-update progress. The constructor
 * builds the layout, creates and shows the dialog, installs the panel as its content, sizes it
 * with pack, blocks the close button and centres it on screen. setMessage shows a running icon on
 * first use and replaces the message text. closeDialog switches back to dispose-on-close and sends
 * a closing event so the dialog goes away. The level argument is accepted but does not change what
 * is shown.
 */
package unnamed;

import com.ixdaria.sharepoint.MessageLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class ProgressPanel extends JPanel
{
	/**
	 * Loaded once from the classpath when the class is first used, and shared by all panels.
	 */
	public static final Icon RUNNING_ICON = new ImageIcon(ProgressPanel.class.getResource("/images/bullet_running_48_white.gif"));

	protected JPanel innerPanel, messagePanel, outerPanel, footerPanel;

	protected JDialog dialog;

	protected JLabel iconLabel;

	protected MessageLabel messageLabel;

	public ProgressPanel(String appName, Color bgColor)
	{
		// Components must exist before the panel becomes the dialog content and before
		// setBackgroundColor touches outerPanel.
		init();

		// Create a progress dialog to contain this UI Panel
		dialog = createDialog(appName, false);

		Dimension size = dialog.getSize();
		dialog.setSize(size.width + 50, size.height + 10);

		dialog.setVisible(true);

		// Place into container
		dialog.setContentPane(this);
		// pack sizes the dialog again from the panel's preferred size, replacing the size set
		// above.
		dialog.pack();
		dialog.setResizable(false);

		// Disable close command
		dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

		// A null colour keeps the white background set in buildLayout.
		setBackgroundColor(bgColor);

		// Centred after pack, so the final dialog size is used.
		centerWindow(dialog);
	}

	private void init()
	{
		// Layout errors are printed rather than thrown, so the dialog still appears with whatever
		// was built.
		try
		{
			buildLayout();
			addListeners();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	private void buildLayout()
	{
		outerPanel = new JPanel();
		footerPanel = new JPanel();

		this.setBackground(Color.WHITE);
		this.setLayout(new BorderLayout());
		this.setOpaque(true);

		// The outer panel is the bottom strip, with 20 pixels of padding, and holds the footer at
		// its trailing edge.
		outerPanel.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
		outerPanel.setLayout(new BorderLayout(20, 0));
		outerPanel.setOpaque(true);

		// Negative side insets let the footer reach 10 pixels past each side of its padded area.
		footerPanel.setBorder(BorderFactory.createEmptyBorder(0, -10, 0, -10));
		footerPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 0));
		footerPanel.setOpaque(false);

		outerPanel.add(footerPanel, BorderLayout.AFTER_LINE_ENDS);
		this.add(outerPanel, BorderLayout.PAGE_END);

		iconLabel = new JLabel();
		messageLabel = new MessageLabel();
		messagePanel = new JPanel();
		innerPanel = new JPanel();

		// The inner panel fills the centre with 40 pixels at the top and 70 at each side; the
		// GridBag cell centres the message panel inside it.
		innerPanel.setBorder(BorderFactory.createEmptyBorder(40, 70, 0, 70));
		innerPanel.setLayout(new GridBagLayout());
		innerPanel.setOpaque(false);

		messagePanel.setLayout(new BorderLayout(10, 0));
		messagePanel.setOpaque(false);

		// The icon column is fixed at 48 pixels wide to fit the 48-pixel running icon.
		iconLabel.setMinimumSize(new Dimension(48, 90));
		iconLabel.setPreferredSize(new Dimension(48, 90));
		iconLabel.setVerticalAlignment(SwingConstants.TOP);

		messagePanel.add(iconLabel, BorderLayout.BEFORE_LINE_BEGINS);

		// The text is white and drawn over the panel background, which setBackgroundColor
		// replaces.
		messageLabel.setForeground(Color.WHITE);
		messageLabel.setOpaque(false);

		// This preferred size of 700 by 120 largely decides the dialog's size after pack.
		messagePanel.setPreferredSize(new Dimension(700, 120));

		messagePanel.add(messageLabel, BorderLayout.CENTER);

		GridBagConstraints constraints = new GridBagConstraints();
		// Weights of 1 give the single cell all free space; VERTICAL fill stretches the message
		// panel in height only, keeping its preferred width centred.
		constraints.fill = GridBagConstraints.VERTICAL;
		constraints.weightx = 1.0d;
		constraints.weighty = 1.0d;
		innerPanel.add(messagePanel, constraints);

		this.add(innerPanel, java.awt.BorderLayout.CENTER);
		innerPanel.revalidate();
		innerPanel.repaint();

		GridBagConstraints constraints0 = new GridBagConstraints();
		constraints0.fill = GridBagConstraints.HORIZONTAL;
		constraints0.weightx = 1.0d;
	}

	private void addListeners()
	{
		this.addMouseListener(new PanelMouseAdapter(this));
	}

	public void setBackgroundColor(Color p)
	{
		// Only this panel and outerPanel are recoloured; the inner panels are non-opaque, so they
		// show this background.
		if (p != null)
		{
			this.setBackground(p);
			outerPanel.setBackground(p);
		}
	}

	/**
	 * Creates the dialog that holds this panel.
	 */
	private static JDialog createDialog(String title, boolean modal)
	{
		JDialog dialog = new JDialog();
		dialog.setTitle(title);
		dialog.setModal(modal);
		dialog.setResizable(true);
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		return dialog;
	}

	/**
	 * Sets the location of a top level window.
	 */
	public void centerWindow(Window window)
	{
		// Zero offsets place the window exactly in the centre of the usable screen area.
		centerWindow(window, 0, 0);
	}

	/**
	 * Sets the location of a top level window.
	 */
	public void centerWindow(Window window, int yOffset, int xOffset)
	{
		// getMaximumWindowBounds excludes areas such as taskbars, so centring uses the usable
		// area; note the parameter order is y offset first, then x.
		Dimension size = window.getSize();
		Rectangle windowBounds = GraphicsEnvironment.getLocalGraphicsEnvironment()
				.getMaximumWindowBounds();

		int x = windowBounds.x, y = windowBounds.y;

		// Take care of X movement.
		if (windowBounds.width > size.width)
		{
			// Example: a usable width of 1000 and a window of 700 leave a gap of 300, so x moves
			// right by 150.
			x += (windowBounds.width - size.width) / 2; // place in the center

			// apply x Offset (X is relative to the center)
			x += Math.min(xOffset, windowBounds.width - size.width - (windowBounds.width - size.width) / 2);
		}

		// When the window is at least as tall as the usable area, y stays at the top of that area
		// and the offset is ignored.
		if (windowBounds.height > size.height)
		{
			y += (windowBounds.height - size.height) / 2; // place in the center

			// apply y Offset (Y is relative to the center)
			y += Math.min(yOffset, windowBounds.height - size.height - (windowBounds.height - size.height) / 2);
		}
		window.setLocation(x, y);
	}

	public void setMessage(int level, String message, boolean ignoreTimeStamp)
	{
		// The icon is set on the first message only; later messages keep it.
		if (iconLabel.getIcon() == null)
		{
			iconLabel.setIcon(RUNNING_ICON);
		}
		updateText(level, message);
	}

	/**
	 * level is not used; only the text changes.
	 */
	public void updateText(int level, String message)
	{
		messageLabel.setText(message);
	}

	public void closeDialog()
	{
		// Restores dispose-on-close so the synthetic closing event disposes the dialog instead of
		// being ignored under the DO_NOTHING setting from the constructor.
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
	}
}
