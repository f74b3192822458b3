import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixdaria.cloudbacko.ui.JMainFrame;
import com.ixdaria.cloudbacko.uicomponent.JMessagePanel;
import com.ixdaria.obx.cxp.UserXmlParser;
import com.ixdaria.obx.cxp.cloud.User;

import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The GUI start for the login: the CloudBacko main frame comes up and its first screen is the
 * licence refusal in the exit panel (the cbf edition of its config.ini requires the licence check and has no
 * licence manager), not the login or the main screen.
 */
class bJWTest
{
	@TempDir
	Path dir;

	@Test
	void loginStartShowsLicenceRefusal() throws Exception
	{
		Assumptions.assumeFalse(GraphicsEnvironment.isHeadless());
		Path app = Files.createDirectories(dir.resolve("app"));
		Files.writeString(app.resolve("config.ini"), "app.system.product.name=cbf\n");
		// A profile already on disk: the client reads it locally and asks no server for one.
		Path config = Files.createDirectories(dir.resolve("settings").resolve("config"));
		try (OutputStream out = Files.newOutputStream(config.resolve("settings.sys")))
		{
			UserXmlParser.write(out, new User());
		}

		try
		{
			bJW.main(new String[] { app.toString(), "user", "session", "login", dir.resolve("settings").toString() });

			JMainFrame frame = null;
			AtomicReference<String> shown = new AtomicReference<>();
			for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(200))
			{
				frame = findMainFrame();
				if (frame != null)
				{
					JMessagePanel exit = frame.getExitPanel();
					SwingUtilities.invokeAndWait(() -> shown.set(exit.jMaskPanel.isShowing() ? exit.messageParagraph.getText() : null));
					if (shown.get() != null && !shown.get().isEmpty()) break;
				}
			}
			assertNotNull(frame, "no visible JMainFrame");
			assertNotNull(shown.get(), "the exit panel is not shown");
			assertTrue(shown.get().contains("License manager is not supported"), shown.get());
		}
		finally
		{
			SwingUtilities.invokeAndWait(() -> {
				for (Frame f : Frame.getFrames()) f.dispose();
			});
		}
	}

	private static JMainFrame findMainFrame()
	{
		for (Frame f : Frame.getFrames())
		{
			if (f instanceof JMainFrame && f.isVisible()) return (JMainFrame) f;
		}
		return null;
	}
}
