// Written for this build (in no file): the client GUI's main. Nothing in the first commit calls the
// main frames' static starters or names a GUI main class; the only name it gives the GUI process is
// "bJW" (cloudbacko.core.idlebkp.PlatformNativeApiCaller's list of the client's own processes, beside
// the OBM edition's "ObmJW"). It sets up the client for an application home as the screens read it
// (AppContext's ProjectInfo, in GUI mode), shows the splash and hands over to the frame's own starter:
// the OBM edition opens its own frame (obc.ui.JMainFrame), the others the CloudBacko frame, whose start
// runs the platform, licence, mobile-authentication and update checks before the login.
import com.ixdaria.cloudbacko.ObmConstant;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.JMainFrame;
import com.ixdaria.cloudbacko.ui.JSplashScreen;
import com.ixdaria.core.ProjectInfo;

import java.io.File;

public class bJW
{
	public static void main(String[] args) throws Exception
	{
		if (args.length < 1 || args.length > 3)
		{
			printUsage();
		}
		File appHome = new File(args[0]).getCanonicalFile();
		String cmd = args.length > 1 ? args[1] : "login";
		if (!cmd.equals("login") && !cmd.equals("decrypt"))
		{
			printUsage();
		}
		if (!appHome.isDirectory())
		{
			System.err.println("Application home \"" + appHome + "\" is not a folder");
			System.exit(1);
		}

		// Without a setting home, the product's default one (ProjectInfo.getDefaultSettingHome).
		String settingHome = args.length > 2 ? new File(args[2]).getCanonicalPath() : null;
		AppContext.setProjectInfo(new ProjectInfo(appHome.getPath(), settingHome, true, false, false, false));

		JSplashScreen.showSplash();
		boolean obm = ProjectInfo.getConstant() instanceof ObmConstant;
		if (cmd.equals("decrypt"))
		{
			if (obm)
			{
				com.ixdaria.obc.ui.JMainFrame.launch();
			}
			else
			{
				JMainFrame.launchDecryptUtility();
			}
		}
		else if (obm)
		{
			com.ixdaria.obc.ui.JMainFrame.runWithErrorDialog();
		}
		else
		{
			JMainFrame.startApplication();
		}
	}

	private static void printUsage()
	{
		System.out.println("Usage:");
		System.out.println("java -cp $CLASSPATH bJW <app home> [login|decrypt [<setting home>]]");
		System.exit(1);
	}
}
