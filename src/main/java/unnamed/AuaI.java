/*
 * Command-line entry that runs one auto-update pass. It takes the update config and application
 * home from the first two arguments; a third argument of "UI" shows a progress dialog. It loads
 * system options, adds the jars under aua/lib to the classpath, then loads the update config and
 * the version file, writing the version file first when loading fails. A UiLogger mirrors messages
 * into the dialog while AutoUpdateHandler checks for and applies the update; any failure is
 * printed, and the dialog is closed in every case.
 */
package unnamed;

import com.ixdaria.core.ProjectConstant;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.sharepoint.AutoUpdateConfig;
import com.ixdaria.sharepoint.AutoUpdateHandler;
import com.ixdaria.sharepoint.DebugLog;
import com.ixdaria.sharepoint.ProtocolException;
import com.ixdaria.sharepoint.SystemConfig;
import com.ixdaria.sharepoint.VersionFile;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.LinkedList;
import java.util.List;

public class AuaI extends ClasspathLoader
{
	public static void main(String[] params)
	{
		// Parse parameters
		String autoUpdateConfig = params[0];
		String appHome = params[1];
		boolean showUI = params.length > 2 && "UI".equals(params[2]) ? true : false;

		File applicationHomeFile = new File(appHome);
		try
		{
			// Failures are swallowed, so missing or unreadable options leave the defaults in place
			// and the update continues.
			SystemConfig.loadOptions(applicationHomeFile);
		}
		catch (Throwable t)
		{
		}

		// load DLL libs
		File cbDir = applicationHomeFile;
		File augDir = new File(cbDir, "aua");
		File libDir = new File(augDir, "lib");
		List extProps = new LinkedList();
		extProps.add("aua.jar");
		// aua.jar is passed as an extra entry, and the debug flag is handed to the loader.
		addJarsToClasspath(libDir, DebugLog.debugEnabled, extProps, false);

		ProgressPanel ui = null;

		try
		{
			// init
			AutoUpdateConfig config = new AutoUpdateConfig(new File(appHome));
			config.parseConfig(autoUpdateConfig);
			config.loadVersion();

			// The version string is chosen by product kind and passed both to the VersionFile
			// constructor and to writeVersion.
			String v = config.isCbProduct() ? "6.0.2.7" : "10.1.2.7";

			// Load the version file, writing it first if it cannot be read
			VersionFile vf = null;
			try
			{
				vf = new VersionFile(v, config.getAgentInfo().getHomeDir().getAbsolutePath());
				vf.load();
			}
			catch (FileNotFoundException ex)
			{
				VersionFile.writeVersion(v, config.getAgentInfo().getHomeDir().getAbsolutePath());
				vf.load();
			}
			catch (ProtocolException ex)
			{
				VersionFile.writeVersion(v, config.getAgentInfo().getHomeDir().getAbsolutePath());
				vf.load();
			}

			// The instance is not kept; it is constructed only before the static
			// ProjectInfo.getConstant is read for the dialog's name and colour.
			new ProjectInfo(appHome);
			ProjectConstant p = ProjectInfo.getConstant();

			if (showUI)
			{
				ui = new ProgressPanel(p.getName(), p.getColor());
			}

			// With no UI, ui is null and the logger only writes to the update log file.
			UiLogger logger = new UiLogger(AutoUpdateHandler.getLogFile(config), ui);

			// run Auto Update
			new AutoUpdateHandler(config, vf, null, logger).checkAndApplyUpdate();
		}
		catch (Throwable t)
		{
			t.printStackTrace();
		}
		finally
		{
			// Runs whether the update succeeded or threw, so no dialog is left open when main
			// returns.
			if (ui != null)
			{
				ui.closeDialog();
			}
		}
	}
}
