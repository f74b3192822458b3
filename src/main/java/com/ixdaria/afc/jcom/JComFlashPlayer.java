/*
 * Java side of a native player ActiveX control built on JComAxControl. Class loading decides
 * whether the platform is supported, and the constructor then loads the 32 or 64-bit native
 * library when the player is installed. Because isSupported reports whether that library is
 * loaded, the base addNotify creates the control and this addNotify then registers the object as
 * its event listener. The public operations are synchronized and do nothing unless the control is
 * active, not disposed and the library is loaded. initCOM and termCOM keep their own IJCom and use
 * count, apart from the base class's shared instance.
 */
package com.ixdaria.afc.jcom;

import com.ixdaria.ani.util.WindowsUtil;
import com.ixdaria.cloudbacko.AppConfig;
import static com.ixdaria.obc.AppConfig.loadNativeLibrary; // static import: the field 'com' hides the com package in this class
import com.ixdaria.cloudbacko.VersionInfo;

/**
 * Java ActiveX Flash Player.
 * <P>
 * Provides a playback interface for the Flash Player ActiveX control.
 */
public class JComFlashPlayer extends JComAxControl implements IJComFlashEventListener
{

	private final static boolean platformSupported;

	/**
	 * Static, so the library is loaded at most once per JVM and isSupported gives the same answer
	 * for every instance.
	 */
	private static boolean libraryLoaded = false;

	/**
	 * Replaced by the link or security error text if loading fails; the base paint shows whichever
	 * message is current.
	 */
	private String errorMsg = "JComFlashPlayer failed to start. Please update your Flash player and try again";

	/**
	 * Zero means no listener is registered.
	 */
	private long listenerHandle = 0;

	private IJCom com = null;

	/**
	 * Counts initCOM calls not yet matched by termCOM.
	 */
	private int comUseCount = 0;

	/**
	 * Once set it is never cleared, so a disposed player stays inert even if re-added.
	 */
	private boolean disposed = false;

	static
	{
		String msg = "JComFlashPlayer not yet supported on " + AppConfig.OS_NAME + " (" + AppConfig.OS_VERSION + ")";
		platformSupported = loadNativeLibrary && AppConfig.IS_WINDOWS && AppConfig.isWindowsSupported && !AppConfig.IS_RESTRICTED_OS; // BuildFlags.NATIVE_DISABLED = !built obc.AppConfig.loadNativeLibrary (the noNativeLibrary switch); IS_UNSUPPORTED_OS = !built isWindowsSupported (pre-Vista Windows)
	}

	private native long addFlashEventListenerN(long handle, IJComFlashEventListener l);

	private native void removeFlashEventListenerN(long eventHandle, long l);

	private native void setVariableN(long handle, String name, String value);

	private native void setUrlN(long handle, String url);

	private native void playN(long handle);

	protected native long createControl();

	protected native void destroyControl(long handle);

	protected native void resizeControl(long handle, int x, int y, int w, int h);

	public JComFlashPlayer()
	{
		try
		{
			// Returning early leaves libraryLoaded false, so the base class treats the control as
			// unsupported and paints the message.
			if (!AppConfig.IS_WINDOWS || !platformSupported)
			{
				return;
			}
			if (!isFlashPlayerInstalled())
			{
				System.err.println(errorMsg);
				return;
			}

			loadLibrary();
		}
		catch (UnsatisfiedLinkError e)
		{
			errorMsg = "[JComFlashPlayer.<init>] UnsatisfiedLinkError='" + e.getMessage() + "'";
			System.err.println(errorMsg);
			return;
		}
		catch (SecurityException e)
		{
			errorMsg = "[JComFlashPlayer.<init>] SecurityException='" + e.getMessage() + "'";
			System.err.println(errorMsg);
			return;
		}
	}

	private static synchronized void loadLibrary()
	{

		// Checked under the class lock so concurrent constructors load the library only once.
		if (!libraryLoaded)
		{
			if (AppConfig.IS_64BIT) // IS_64_BIT -> built AppConfig.IS_64BIT
			{
				// System.loadLibrary maps the name to the platform file, for example
				// JComFlashPlayer64.dll on Windows.
				System.loadLibrary("JComFlashPlayer64");
			}
			else
			{
				System.loadLibrary("JComFlashPlayer32");
			}
			libraryLoaded = true;
		}
	}

	/**
	 * Returns -1 instead of a handle when the guard fails.
	 */
	public synchronized long addFlashEventListener(long eventHandle, IJComFlashEventListener l)
	{
		if (!isActive() || disposed || !libraryLoaded)
		{
			return -1;
		}
		else
		{
			return addFlashEventListenerN(eventHandle, l);
		}
	}

	public synchronized void removeFlashEventListener(long eventHandle, long l)
	{
		if (!isActive() || disposed || !libraryLoaded)
		{
			return;
		}
		else
		{
			removeFlashEventListenerN(eventHandle, l);
		}
	}

	public synchronized void setVariable(String name, String value)
	{
		if (!isActive() || disposed || !libraryLoaded)
		{
			return;
		}
		else
		{
			setVariableN(handle, name, value);
		}
	}

	public synchronized void setUrl(String url)
	{
		if (!isActive() || disposed || !libraryLoaded)
		{
			return;
		}
		else
		{
			setUrlN(handle, url);
		}
	}

	public synchronized void play()
	{
		if (!isActive() || disposed || !libraryLoaded)
		{
			return;
		}
		else
		{
			playN(handle);
		}
	}

	/**
	 * Starts the COM interfaces, or initialises them again if they were already created.
	 * <P>
	 * It is the responsibility of the client to invoke this method at the appropriate time.
	 */
	public void initCOM()
	{
		// The first call creates the object; later calls initialise the existing one again.
		if (com == null)
		{
			com = new IJCom.Impl();
		}
		else
		{
			com.initialize();
		}
		comUseCount++;
	}

	/**
	 * This is the corresponding termination method. It uninitialises the COM interfaces once for each call to initCOM().
	 */
	public void termCOM()
	{
		// Extra termCOM calls beyond the initCOM count are ignored.
		if (comUseCount <= 0)
		{
			return;
		}
		com.uninitialize();
		comUseCount--;
	}

	/**********************************************************************************************************************************
	 * JComControl methods
	 **********************************************************************************************************************************/

	public String getNotSupportedMsg()
	{
		return errorMsg;
	}

	public boolean isSupported()
	{
		return libraryLoaded;
	}

	public void addNotify()
	{
		super.addNotify();

		// Registers only if the base addNotify produced an active control.
		if (!isActive() || disposed || !libraryLoaded)
		{
			return;
		}
		listenerHandle = addFlashEventListener(handle, this);
	}

	public synchronized void dispose()
	{
		if (disposed)
		{
			return;
		}

		// Set first so that a second call and all guarded operations stop immediately.
		disposed = true;
		if (!libraryLoaded)
		{
			super.dispose();
			return;
		}

		if (!isStartedOK())
		{
			return;
		}
		// The listener is removed before the base dispose destroys the control it belongs to.
		if (0 != listenerHandle)
		{
			removeFlashEventListener(handle, listenerHandle);
			listenerHandle = 0;
		}

		super.dispose();
	}

	// IJComFlashEventListener implementation

	public void OnReadyStateChange(long state)
	{
	}

	/**
	 * These callbacks ignore the events they receive.
	 */
	public void OnProgress(long percentDone)
	{
	}

	public void FSCommand(String command, String args)
	{
	}

	public boolean isFlashPlayerInstalled()
	{
		// Off Windows the player is assumed to be installed.
		if (VersionInfo.IS_WINDOWS)
		{
			WindowsUtil wUtil = new WindowsUtil();
			String key = "HKEY_LOCAL_MACHINE\\SOFTWARE\\Macromedia\\FlashPlayer\\CurrentVersion";
			// The same key is read with two different argument sets; a non-empty value from either
			// counts as installed.
			String version = wUtil.getRegistryValue(key, 0, 1);
			if (version != null && !"".equals(version))
			{
				return true;
			}
			version = wUtil.getRegistryValue(key, 512, 1);
			if (version != null && !"".equals(version))
			{
				return true;
			}
			return false;
		}
		else
		{
			return true;
		}
	}

}
