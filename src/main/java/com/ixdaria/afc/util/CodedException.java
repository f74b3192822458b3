package com.ixdaria.afc.util;

/**
 * An exception that contains a code to differentiate the type of exception.
 */
public class CodedException extends UtilException {
	/**
	 * Set once at construction; callers read it through getCode() to tell failure kinds apart.
	 */
	private final long code;

    /**
     * Constructor with detail message, cause and code. Cause is optional.
     *
     * @param message Detail message of the exception.
     * @param throwable Throwable of cause of the exception. It can be <code>null</code> and will be ignored.
     * @param code Error code
     */
	public CodedException(String message, Throwable throwable, long code) {
		// A null cause is ignored.
		super(message, throwable);
		this.code = code;
	}
	
    /**
     * Get error code
     * @return error code
     */
	public long getCode() {
		return code;
	}
}
