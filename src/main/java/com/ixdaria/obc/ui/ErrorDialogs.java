package com.ixdaria.obc.ui;

import java.awt.Component;
import java.awt.Window;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * The error, warning and information boxes of the backup manager windows. Each box is modal over
 * the window of the given component (or centred on the screen without one) and may be asked for
 * from any thread: it is shown on the event thread, and the caller waits until it is closed.
 */
public final class ErrorDialogs
{
	private ErrorDialogs()
	{
	}

	private static void show(final Component parent, final String message, final String title, final int type)
	{
		final Component owner = parent == null || parent instanceof Window ? parent : SwingUtilities.getWindowAncestor(parent);
		final String text = message == null || message.length() == 0 ? title : message;
		Runnable r = new Runnable()
		{
			public void run()
			{
				JOptionPane.showMessageDialog(owner, text, title, type);
			}
		};
		if (SwingUtilities.isEventDispatchThread())
		{
			r.run();
			return;
		}
		try
		{
			SwingUtilities.invokeAndWait(r);
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
		catch (java.lang.reflect.InvocationTargetException e)
		{
			e.printStackTrace();
		}
	}

	private static String title(String key)
	{
		String t = UIManager.getString(key);
		return t != null ? t : "";
	}

	public static void showError(Component parent, String message)
	{
		show(parent, message, title("OptionPane.messageDialogTitle"), JOptionPane.ERROR_MESSAGE);
	}

	public static void showWarning(Component parent, String message)
	{
		show(parent, message, title("OptionPane.messageDialogTitle"), JOptionPane.WARNING_MESSAGE);
	}

	public static void showWarning(Component parent, String title, String message)
	{
		show(parent, message, title, JOptionPane.WARNING_MESSAGE);
	}

	public static void showMessage(Component parent, String message)
	{
		show(parent, message, title("OptionPane.messageDialogTitle"), JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * The native library of the backup manager (needed for Windows features such as volume
	 * shadow copy and Exchange) could not be loaded.
	 */
	public static void showNativeLibraryError()
	{
		String arch = System.getProperty("os.arch", "");
		showError(null, "The native library of the backup manager could not be loaded (" + System.getProperty("os.name", "")
				+ ", " + arch + "). Features that need it are not available.");
	}

	public static void showLoadLibraryError()
	{
		showNativeLibraryError();
	}

	public static void showLibraryLoadError()
	{
		showNativeLibraryError();
	}

	public static void showLibraryError()
	{
		showNativeLibraryError();
	}

	/**
	 * The LAN Manager authentication level of this Windows machine does not allow the
	 * connection to the mail server (it must send NTLMv2 responses only).
	 */
	public static void showLmAuthLevelError(Component parent)
	{
		showError(parent, "The LAN Manager authentication level of this computer is not compatible. Set "
				+ "\"Network security: LAN Manager authentication level\" to \"Send NTLMv2 response only\" and try again.");
	}
}
