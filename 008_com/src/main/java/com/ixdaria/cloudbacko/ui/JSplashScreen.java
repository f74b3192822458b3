/*
 * Shows a startup splash window as a shared single instance. showSplash lazily builds it, then
 * shows it (setVisible packs it to the background panel's fixed size and centers it) and starts a
 * SplashAnimator bound to the window. setMessage replaces the loading text and resets progress in
 * volatile fields, so another thread can post updates. close stops the animation, clears the
 * shared instance, then hides and disposes the window. If building the window fails, for example
 * in the reflective call that makes it non-opaque, showSplash returns and no splash appears.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.util.WindowUtil;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.core.CloudBackupConstant;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.core.ProjectConstant;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Window;
import java.lang.reflect.InvocationTargetException;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JWindow;

public class JSplashScreen
	extends JWindow
{

	/**
	 * Null when no splash is showing, which turns setMessage and close into no-ops.
	 */
	protected static JSplashScreen instance = null;

	protected SplashAnimator animator = new SplashAnimator(this);

	/**
	 * Volatile so that a message written by setMessage on one thread is visible to threads that
	 * read it later without locking.
	 */
	protected volatile String loadingMessage = Messages.instance.getMessage("PLEASE_WAIT_MSG");

	protected volatile int progress = 0;

	protected JSplashScreen()
		throws ClassNotFoundException,
		IllegalAccessException,
		NoSuchMethodException,
		InvocationTargetException
	{
		initComponents();

		// Without an AppContext the splash keeps no background image and the subtitle keeps its
		// default text.
		if (AppContext.getInstance() != null)
		{
			backgroundPanel.setBackgroundImage(ThemeColors.getSplashImage());

			ProjectConstant constant = AppContext.getProjectConstant();
			if (constant instanceof CloudBackupConstant)
			{
				subTitleLabel.setText(constant.getProductTitle());
			}
		}
	}

	private void initComponents()
		throws ClassNotFoundException,
		IllegalAccessException,
		NoSuchMethodException,
		InvocationTargetException
	{
		// Make the window transparent so that only the background image is shown
		Class.forName("com.sun.awt.AWTUtilities").getMethod("setWindowOpaque", Window.class, boolean.class).invoke(null, this, Boolean.FALSE);

		setLayout(new BorderLayout());

		backgroundPanel.setLayout(new BorderLayout());

		jBottomAlignPanel.setLayout(new BorderLayout());
		jBottomAlignPanel.setOpaque(false);
		backgroundPanel.add(jBottomAlignPanel, BorderLayout.SOUTH);

		subTitleLabel.setBorder(BorderFactory.createEmptyBorder(4, 0, 4, 0));
		subTitleLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		subTitleLabel.setOpaque(false);
		ProjectConstant constant = AppContext.getProjectConstant();
		// A CloudBackupConstant supplies the subtitle color; any other project constant falls back
		// to black.
		subTitleLabel.setTextColor((constant instanceof CloudBackupConstant ?
			((CloudBackupConstant) constant).getSubTitleColor() : Color.BLACK));
		jBottomAlignPanel.add(subTitleLabel, BorderLayout.CENTER);

		footerLabel.setForeground(Color.WHITE);
		footerLabel.setBorder(BorderFactory.createEmptyBorder(5, 75, 5, 105));
		footerLabel.setOpaque(false);
		jBottomAlignPanel.add(footerLabel, BorderLayout.SOUTH);

		add(backgroundPanel, BorderLayout.CENTER);
	}

	/**
	 * Field initializers run before the constructor body, so these components already exist when
	 * initComponents uses them.
	 */
	JSplashScreen$BackgroundImagePanel backgroundPanel = new JSplashScreen$BackgroundImagePanel(this);

	JPanel jBottomAlignPanel = new JPanel();

	JIxdariaTextLabel footerLabel = new JIxdariaTextLabel();

	JSubTitleLabel subTitleLabel = new JSubTitleLabel();

	public static void setMessage(String msg)
	{
		if (instance != null)
		{
			instance.loadingMessage = msg;
			instance.progress = 0;
		}
	}

	public static void close()
	{
		if (instance == null)
		{
			return;
		}
		instance.stopAnimation();

		// The static field is cleared before the window is hidden, so later setMessage and close
		// calls find nothing and the next showSplash builds a fresh window.
		JSplashScreen instance2 = instance;
		instance = null;

		instance2.setVisible(false);
		instance2.dispose();
	}

	/**
	 * Shows the splash screen and starts its animation, unless it is disabled by the system
	 * settings.
	 */
	public static void showSplash()
	{
		// A headless environment cannot show a window, so no splash is created.
		if (SystemInfo.isHeadless)
		{
			return;
		}
		if (instance == null)
		{
			try
			{
				instance = new JSplashScreen();
			}
			catch (Throwable e)
			{
				// Any failure during construction leaves instance null, so the caller carries on
				// without a splash.
				return;
			}
		}
		// Calling showSplash on an existing instance shows it again and calls start on the
		// animator again.
		instance.setVisible(true);
		instance.startAnimation();
	}

	public void centerOnScreen()
	{
		WindowUtil.centerWindow(this);
	}

	private void startAnimation()
	{
		animator.start();
	}

	private void stopAnimation()
	{
		animator.stop();
	}

	@Override
	public void setVisible(boolean visible)
	{
		if (visible)
		{
			// pack sizes the window from the background panel's fixed preferred size before
			// centering, so centering uses the final size.
			pack();
			centerOnScreen();
		}
		super.setVisible(visible);
	}

}
