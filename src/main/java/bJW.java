// Written for this build (in no file): the client GUI's main. Nothing in the first commit calls the
// main frames' static starters or names a GUI main class; the only name it gives the GUI process is
// "bJW" (cloudbacko.core.idlebkp.PlatformNativeApiCaller's list of the client's own processes, beside
// the OBM edition's "ObmJW"). It sets up the client for an application home as the screens read it
// (AppContext's ProjectInfo, in GUI mode, for the edition of the home's config.ini; the free edition's
// account is signed in with its user id and session key, which its sign-in service gives and which
// are handed in here), shows the splash and hands over to the frame's own starter:
// the OBM edition opens its own frame (obc.ui.JMainFrame), the others the CloudBacko frame, whose start
// runs the platform, licence, mobile-authentication and update checks before the login.
import com.ixdaria.backup.cmd.ObmProduct;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.JMainFrame;
import com.ixdaria.cloudbacko.ui.JSplashScreen;
import com.ixdaria.core.ProjectInfo;

import java.io.File;
import java.net.URL;

public class bJW
{
	public static void main(String[] args) throws Exception
	{
		if (args.length < 3 || args.length > 5)
		{
			printUsage();
		}
		File appHome = new File(args[0]).getCanonicalFile();
		String cmd = args.length > 3 ? args[3] : "login";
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
		String settingHome = args.length > 4 ? new File(args[4]).getCanonicalPath() : null;
		AppContext.setProjectInfo(createProjectInfo(appHome.getPath(), settingHome, args[1], args[2]));

		JSplashScreen.showSplash();
		boolean obm = ProjectInfo.getConstant() instanceof ObmProduct;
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

	/**
	 * The client for an application home in GUI mode, signed in as userId with sessionKey. The free edition's
	 * account server (its sign-in service, which keeps the account's profile) is the address of the setting
	 * com.ixdaria.cbf.url (http://<host>:<port>, or https://<host> on 443).
	 */
	static ProjectInfo createProjectInfo(String appHome, String settingHome, String userId, String sessionKey) throws Exception
	{
		String accountServer = System.getProperty("com.ixdaria.cbf.url");
		return new ProjectInfo(appHome, settingHome, accountServer == null ? null : new URL(accountServer), userId, null, sessionKey, true, false, false, false);
	}

	private static void printUsage()
	{
		System.out.println("Usage:");
		System.out.println("java -cp $CLASSPATH bJW <app home> <user id> <session key> [login|decrypt [<setting home>]]");
		System.exit(1);
	}
}
