/*
 * Passes each aiI log call to the superclass and, when a panel was given, to
 * ProgressPanel.showMessage. Methods a and d use type 1, b uses 0 and c uses 2.
 */
package unnamed;

import com.ixdaria.aua.aiI;

import java.io.File;

class ProgressLogger extends aiI {

	private ProgressPanel progress;

	public ProgressLogger(File logDir, ProgressPanel progress) {
		super(logDir);
		this.progress = progress;
	}

	@Override
	public void a(String message) {
		super.a(message);
		if (progress != null)
			progress.showMessage(1, message, false);
	}

	@Override
	public void b(String message) {
		super.b(message);
		if (progress != null)
			progress.showMessage(0, message, false);
	}

	@Override
	public void c(String message) {
		super.c(message);
		if (progress != null)
			progress.showMessage(2, message, false);
	}

	@Override
	public void d(String message) {
		// When e is false, d neither logs nor shows anything.
		if (!e)
			return;
		super.d(message);
		if (progress != null)
			progress.showMessage(1, message, false);
	}
}
