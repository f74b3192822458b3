/*
 * Shows a window that hosts a native player canvas with Open and Play buttons, and drives it
 * through the player's guarded methods. The constructor creates the player and starts its COM use
 * before adding it to the frame, so the native control is created once the frame becomes
 * displayable. Closing the window disposes the player, ends its COM use and exits. main centres
 * and shows the window, then loads test.swf from the working directory and sets a variable on it.
 */
package com.ixdaria.afc.jcom;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * Simple demonstration to (minimally) exercise the JComFlashPlayer wrapper.
 */
public class JComFlashDemo extends JFrame
{
	private boolean disposed = false;

	JComFlashPlayer player;

	private JPanel panel;

	private JButton jbOpen;

	private JButton jbPlay;

	String currentUrl = null;

	public JComFlashDemo()
	{
		// Without this mask processWindowEvent would not receive window events, because no window
		// listener is registered.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try
		{
			JPanel content = (JPanel) getContentPane();
			content.setLayout(new BorderLayout());

			player = new JComFlashPlayer();
			// Paired with the termCOM call made when the window closes.
			player.initCOM();

			panel = new JPanel();
			panel.setLayout(new BorderLayout());
			panel.add(player, BorderLayout.CENTER);
			content.add(panel, BorderLayout.CENTER);

			JPanel bar = new JPanel();
			jbOpen = new JButton("Open");
			jbOpen.addActionListener(new ActionListener()
			{

				public void actionPerformed(ActionEvent e)
				{
					final JComFlashDemo demo = JComFlashDemo.this;
					// The button does nothing when the native control failed to start or is not
					// supported.
					if (!player.isStartedOK())
					{
						return;
					}
					JFileChooser chooser;
					chooser = new JFileChooser();
					// Starts the chooser in the process's working directory.
					chooser.setCurrentDirectory(new File("."));
					int rc = chooser.showOpenDialog(demo);
					if (rc != JFileChooser.APPROVE_OPTION)
					{
						return;
					}
					try
					{
						// getCanonicalPath can throw IOException, which the catch below prints,
						// leaving currentUrl unchanged.
						String url = chooser.getSelectedFile().getCanonicalPath();
						player.setUrl(url);
						currentUrl = url;
					}
					catch (Exception ex)
					{
						ex.printStackTrace();
					}
				}
			});

			jbPlay = new JButton("Play");
			jbPlay.addActionListener(new ActionListener()
			{

				public void actionPerformed(ActionEvent e)
				{
					final JComFlashDemo demo = JComFlashDemo.this;
					if (!player.isStartedOK())
					{
						return;
					}
					// Play is ignored until a file has been chosen or main has set a URL.
					if (demo.currentUrl == null)
					{
						return;
					}
					player.play();
				}
			});

			bar.add(jbOpen);
			bar.add(jbPlay);

			content.add(bar, BorderLayout.SOUTH);

			setSize(new Dimension(600, 600));
			setTitle("JMediaPlayer");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/** Disposes the player and terminates COM when the window is closing. */
	protected void processWindowEvent(WindowEvent e)
	{
		// Normal frame handling runs first; the order below matters, since the player's control
		// and listener are removed before COM use is ended.
		super.processWindowEvent(e);
		if (e.getID() == WindowEvent.WINDOW_CLOSING)
		{
			player.dispose();
			player.termCOM();
			System.exit(0);
		}
	}

	// Main entry point
	public static void main(String[] args)
	{
		try
		{
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			JComFlashDemo demo = new JComFlashDemo();
			synchronized (demo)
			{
				demo.validate();
				Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
				Dimension size = demo.getSize();
				// Clamps the frame to the screen so the centred origin is never negative; for
				// 600x600 on a 1280x800 screen the location is (340, 100).
				if (size.height > screen.height)
				{
					size.height = screen.height;
				}
				if (size.width > screen.width)
				{
					size.width = screen.width;
				}
				demo.setLocation((screen.width - size.width) / 2, (screen.height - size.height) / 2);
				// Showing the frame makes the canvas displayable, which creates the native
				// control; setUrl must come after this because it does nothing while the control
				// is inactive.
				demo.setVisible(true);

				// Additional test entry for local URL
				File file = new File("test.swf");
				demo.player.setUrl(file.getCanonicalPath());
				demo.currentUrl = file.getCanonicalPath();

				// Like setUrl, this has no effect if the control did not start.
				demo.player.setVariable("clickTAG", "http://kb.vendor.example");
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
