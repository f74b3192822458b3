package com.ixdaria.afc.vssdatabase;

/**
 * VSSDatabaseExpt is used for VSS database exception
 */

public class VSSDatabaseExpt extends Exception
{
	/**
	 * This is a constructor for exchange exception with a default message
	 */
	public VSSDatabaseExpt()
	{
		// Used when no detail is available; subclasses replace this text with their own defaults.
		super("Unspecified Exchange exception");
	}

	/**
	 * This is a constructor for exchange exception
	 * 
	 * @param expt - is the string that describe the exception thrown
	 */
	public VSSDatabaseExpt(String expt)
	{
		super(expt);
	}

	/**
	 * This is a constructor for exchange exception
	 * 
	 * @param message - is the string that describe the exception thrown
	 * @param cause - is the Throwable that cause the raise of this exception
	 */
	public VSSDatabaseExpt(String message, Throwable cause)
	{
		// Only the cause's text is kept, not the cause object, so getCause() stays null and the
		// cause's stack trace is lost. For example, "Open failed" with a cause whose message is
		// "Access denied" gives "Open failed Access denied". A cause with a null message gives
		// "Open failed null", and a null cause throws NullPointerException here.
		super(message + " " + cause.getMessage());
	}

	/**
	 * Exception thrown when the module is not installed
	 */
	public static class ModuleNotInstalled extends VSSDatabaseExpt
	{
		/**
		 * This is a constructor for module not installed exception with a default message
		 */
		public ModuleNotInstalled()
		{
			// Default text for a missing module; callers can pass a more specific message instead.
			super("Module cannot be found on this computer!");
		}

		/**
		 * This is a constructor for module not installed exception
		 * 
		 * @param expt - is the string that describe the exception thrown
		 */
		public ModuleNotInstalled(String expt)
		{
			super(expt);
		}

		/**
		 * This is a constructor for module not installed exception
		 * 
		 * @param message - is the string that describe the exception thrown
		 * @param cause - is the Throwable that cause the raise of this exception
		 */
		public ModuleNotInstalled(String message, Throwable cause)
		{
			// Delegates to the parent, so the cause is flattened into the text the same way and
			// must not be null.
			super(message, cause);
		}

	}

	/**
	 * Exception used to communicate that no component has select
	 */
	public static class NoComponentBackupExpt extends VSSDatabaseExpt
	{
		/**
		 * This is a constructor for no component backup exception with a default message
		 */
		public NoComponentBackupExpt()
		{
			// Chains to the one-argument constructor, which has the same result as calling super
			// directly.
			this("No component select");
		}

		/**
		 * This is a constructor for no component backup exception
		 * 
		 * @param expt - is the string that describe the exception thrown
		 */
		public NoComponentBackupExpt(String expt)
		{
			super(expt);
		}

		/**
		 * This is a constructor for no component backup exception
		 * 
		 * @param message - is the string that describe the exception thrown
		 * @param cause - is the Throwable that cause the raise of this exception
		 */
		public NoComponentBackupExpt(String message, Throwable cause)
		{
			// Cause is merged into the message text by the parent constructor, not attached.
			super(message, cause);
		}

	}

	/**
	 * Exception thrown when no previous backup job can be found
	 */
	public static class NoPreviousJobExpt extends VSSDatabaseExpt
	{
		/**
		 * This is a constructor for no previous job exception with a default message
		 */
		public NoPreviousJobExpt()
		{
			// Default message when no earlier backup job can be found.
			this("Cannot found last backup job");
		}

		/**
		 * This is a constructor for no previous job exception
		 * 
		 * @param expt - is the string that describe the exception thrown
		 */
		public NoPreviousJobExpt(String expt)
		{
			super(expt);
		}

		/**
		 * This is a constructor for no previous job exception
		 * 
		 * @param message - is the string that describe the exception thrown
		 * @param cause - is the Throwable that cause the raise of this exception
		 */
		public NoPreviousJobExpt(String message, Throwable cause)
		{
			// Same flattening of the cause as the parent; a null cause fails here.
			super(message, cause);
		}

	}

	/**
	 * Exception thrown when the library cannot be loaded
	 */
	public static class UnableToLoadLibrary extends VSSDatabaseExpt
	{

		/**
		 * This is a constructor for unable to load library exception with a default message
		 */
		public UnableToLoadLibrary()
		{
			// Default text for a library that cannot be loaded; the message does not include the
			// path.
			super(" Unable to load from library path");

		}

		/**
		 * This is a constructor for unable to load library exception
		 * 
		 * @param expt - is the string that describe the exception thrown
		 */
		public UnableToLoadLibrary(String expt)
		{
			super(expt);

		}

		/**
		 * This is a constructor for unable to load library exception
		 * 
		 * @param message - is the string that describe the exception thrown
		 * @param cause - is the Throwable that cause the raise of this exception
		 */
		public UnableToLoadLibrary(String message, Throwable cause)
		{
			// The cause's message is appended after a space; the cause itself is not kept.
			super(message, cause);

		}

	}

	/**
	 * Exception that marks the case when version mismatch
	 */
	public static class VersionMismatch extends VSSDatabaseExpt
	{
		/**
		 * This is a constructor for version mismatch exception with a default message
		 */
		public VersionMismatch()
		{
			// Default text when the module and backup set versions differ.
			super("The module version and the version of Backupset doesn't match");
		}

		/**
		 * This is a constructor for version mismatch exception
		 * 
		 * @param expt - is the string that describe the exception thrown
		 */
		public VersionMismatch(String expt)
		{
			super(expt);
		}

		/**
		 * This is a constructor for version mismatch exception
		 * 
		 * @param message - is the string that describe the exception thrown
		 * @param cause - is the Throwable that cause the raise of this exception
		 */
		public VersionMismatch(String message, Throwable cause)
		{
			// Inherits the parent's merging of message and cause text.
			super(message, cause);
		}
	}

	/**
	 * Exception thrown when the version is not supported
	 */
	public static class VersionNotSupportExpt extends VSSDatabaseExpt
	{
		/**
		 * This is a constructor for version not support execption
		 */
		public VersionNotSupportExpt()
		{
			// Chains to the string constructor with the default text.
			this("Current version does not supported");
		}

		/**
		 * This is a constructor for version not support execption
		 * 
		 * @param expt - String
		 */
		public VersionNotSupportExpt(String expt)
		{
			super(expt);
		}

		/**
		 * This is a constructor for version not support execption
		 * 
		 * @param message String
		 * @param cause Throwable
		 */
		public VersionNotSupportExpt(String message, Throwable cause)
		{
			// Same cause handling as the other subclasses: only the text of the cause is kept.
			super(message, cause);
		}
	}
}
