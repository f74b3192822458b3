/*
 * Opens the server's web console in the desktop browser. The constructor reads a server XML file
 * through ServerXmlConfig and builds a base URL from the HTTP or HTTPS connector's host and port.
 * launchBrowser then passes that URL to an opener chosen by the os.name prefix. launchBrowser
 * reads baseUrl, so an instance must be constructed first. Failures in either step are printed to
 * standard output and never thrown.
 */
import com.ixdaria.cbs.ServerXmlConfig;

import java.io.File;
import java.lang.reflect.Method;

public class BrowseWebUI
{
	/**
	 * Probe order on Unix-like systems; the first name that `which` resolves is used.
	 */
	private static final String[] browserNames = { "firefox", "opera", "konqueror", "epiphany", "mozilla", "netscape" };
		
	private File              configFile;
	private ServerXmlConfig   configStore;
	private String            scheme;
	private String            baseUrl;
		
	public BrowseWebUI(String protocol, String path)
	{		
		configStore = new ServerXmlConfig();
		// Only a case-insensitive "http" selects http; anything else, including null, selects
		// https (e.g. "HTTP" gives http, "ftp" gives https).
		scheme = "http".equalsIgnoreCase(protocol) ? "http" : "https";
		configFile = new File(path);
		
		// Runs inside the constructor so that baseUrl is always set before launchBrowser can read
		// it.
		loadConfig();
	}
	
	private void loadConfig()
	{
		try
		{
			configStore.loadServerXml(configFile);
			
			if ("http".equalsIgnoreCase(scheme))
			{
				String host = normalizeHost(configStore.getHttpConnector().getHost());
				String port = configStore.getHttpConnector().getPort();
				
				baseUrl = "http://" + host + ":" + port;
			}
			else
			{
				String host = normalizeHost(configStore.getHttpsConnector().getHost());
				String port = configStore.getHttpsConnector().getPort();
				
				baseUrl = "https://" + host + ":" + port;
			}
		}
		catch (Exception e)
		{
			System.out.println("Error reading from config file, reason: " + e.getMessage());
			System.out.println("Default setting will be used instead");
			if ("http".equalsIgnoreCase(scheme))
			{
				baseUrl = new StringBuilder().append("http://").append("127.0.0.1").append(":").append("80").toString();
			}
			else
			{
				baseUrl = new StringBuilder().append("https://").append("127.0.0.1").append(":").append("443").toString();
			}
		}
	}
	
	private String normalizeHost(String host)
	{
		if ("0.0.0.0".equals(host)) return "127.0.0.1";
		return host;
	}
	
	public void launchBrowser()
	{
		String osName = System.getProperty("os.name");
		
		try
		{
			// @Platform : MAC OS
			if (osName.startsWith("Mac OS"))
			{
		 		// Reflection loads this Mac-only class at run time, so the class still loads on
		 		// other platforms.
		 		Class fileMgr = Class.forName("com.apple.eio.FileManager");
		 		Method openURL= fileMgr.getDeclaredMethod("openURL", new Class[] {String.class});
				System.out.println("Mac OS, launch URL - " + baseUrl);
		 		openURL.invoke(null, new Object[] {baseUrl});
		 	}
		 	// @Platform : MS WINDOWS
			else if (osName.startsWith("Windows"))
			{
				System.out.println("Windows OS, launch URL - " + baseUrl);
		 		Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + baseUrl);
			}
			// @Platform : UNIX or Linux
			else
			{		 		
				String browser = null;
		 		
				// use the first browser from the list that is installed
				for (int count = 0; count < browserNames.length && browser == null; count++)
				{
					// waitFor blocks until `which` exits, and exit code 0 means the name is on
					// PATH. Setting browser stops the loop at the first hit.
					if (Runtime.getRuntime().exec(new String[] { "which", browserNames[count] }).waitFor() == 0)
					{
						browser = browserNames[count];
					}
				}
				
				if (browser == null)
				{
					// Thrown only to reach the shared catch below, which reports the failure.
					throw new Exception("Could not find web browser");
				}
				else
				{
					System.out.println("NIX OS, using " + browser + " to launch URL - " + baseUrl);
					// The URL is passed as a separate argv element, not as a shell string, and the
					// browser process is not waited for.
					Runtime.getRuntime().exec(new String[] { browser, baseUrl });
				}
			}
		}
		catch (Exception ex)
		{					
			// Every exception ends here, including the no-browser case, and nothing is rethrown.
			System.out.println("Cannot find suitable browser to launch Server URL - " + baseUrl);
		}
	}

	public static void main(String[] args) 
	{
		// Exactly two arguments are required; any other count only prints usage.
		if (args.length != 2)
		{
			System.out.println("Usage: BrowseWebUI http/https PATH_TO_SERVER_XML");
		}
		else
		{
			String protocol = args[0].toLowerCase();
			String path = args[1]; 
			
			BrowseWebUI browseHandler = new BrowseWebUI(protocol, path);
			browseHandler.launchBrowser();
		}
	}
}
