/*
 * Thread whose run stores a caught Exception for callers to read after join.
 */
package unnamed;

abstract class ErrorCaptureThread extends Thread
{
	protected Exception error = null;
	
	public Exception getError()
	{
		return error;
	}
}
