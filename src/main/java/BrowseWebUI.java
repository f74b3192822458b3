/*
 * Builds a server URL from a configuration file and opens it in a desktop browser. The constructor
 * settles on http or https, then loadConfig reads host and port from one of two config sections,
 * falling back to a loopback default on any error. launchBrowser picks a launch method from the
 * os.name property and only prints a message when launching fails. main wires the two calls
 * together from command-line arguments.
 */
import com.ixdaria.cbs.ServerConfigStore;

import java.io.File;
import java.lang.reflect.Method;

public class BrowseWebUI
{
    private ServerConfigStore configReader;

    /**
     * Probed in this order on systems that are neither Mac OS nor Windows; the first one found is
     * used.
     */
    private static final String[] browsers = { "firefox", "opera", "konqueror", "epiphany", "mozilla", "netscape" };

    private String protocol;

    private File configFile;

    private String serverUrl;

    public BrowseWebUI(String protocol, String configPath)
    {
        configReader = new ServerConfigStore();

        // Only a case-insensitive "http" keeps plain http; anything else, including null or "ftp",
        // becomes "https".
        this.protocol = "http".equalsIgnoreCase(protocol) ? "http" : "https";

        configFile = new File(configPath);
        // Must run after protocol and configFile are set, since loadConfig reads both.
        loadConfig();
    }

    private void loadConfig()
    {
        try
        {
            configReader.load(configFile);
            // The http URL takes host and port from the server section, the https URL from the
            // system section.
            if ("http".equalsIgnoreCase(protocol))
                serverUrl = "http://" + normalizeHost(configReader.getServerSection().getHost()) + ":" + configReader.getServerSection().getPort();
            else
                serverUrl = "https://" + normalizeHost(configReader.getSystemSection().getHost()) + ":" + configReader.getSystemSection().getPort();
        }
        catch (Exception e)
        {
            System.out.println("Error reading from config file, reason: " + e.getMessage());
            System.out.println("Default setting will be used instead");

            if ("http".equalsIgnoreCase(protocol))
                serverUrl = "http://" + "127.0.0.1" + ":" + "80";
            else
                serverUrl = "https://" + "127.0.0.1" + ":" + "443";
        }
    }

    /**
     * Translate 0.0.0.0 to 127.0.0.1 <br>
     * to access web server is delivered by any client
     * with access to any network interface configured on the server
     */
    private String normalizeHost(String host)
    {
        return "0.0.0.0".equals(host) ? "127.0.0.1" : host;
    }

    /**
     * Opens a system browser on the server URL, depending on the OS.
     */
    public void launchBrowser()
    {
        String os = System.getProperty("os.name");
        try
        {
            if (os.startsWith("Mac OS"))
            {
                // Looked up by reflection, so the class is needed only when this branch actually
                // runs.
                Class<?> fileMgr = Class.forName("com.apple.eio.FileManager");
                Method openURL = fileMgr.getDeclaredMethod("openURL", new Class<?>[] { String.class });
                System.out.println("Mac OS, launch URL - " + serverUrl);
                openURL.invoke(null, new Object[] { serverUrl });
            }
            else if (os.startsWith("Windows"))
            {
                System.out.println("Windows OS, launch URL - " + serverUrl);
                // Hands the URL to the Windows URL protocol handler, which opens the default
                // browser.
                Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + serverUrl);
            }
            else
            { // assume Unix or Linux
                String browser = null;
                // A zero exit status from which means the program is on the path; the loop stops
                // at the first match.
                for (int count = 0; count < browsers.length && browser == null; count++)
                    if (Runtime.getRuntime().exec(new String[] { "which", browsers[count] }).waitFor() == 0)
                        browser = browsers[count];
                if (browser == null)
                    throw new Exception("Could not find web browser");
                System.out.println("NIX OS, using " + browser + " to launch URL - " + serverUrl);
                Runtime.getRuntime().exec(new String[] { browser, serverUrl });
            }
        }
        catch (Exception e)
        {
            // Catches every launch failure, including the missing-browser case, and nothing is
            // rethrown.
            System.out.println("Cannot find suitable browser to launch Server URL - " + serverUrl);
        }
    }

    public static void main(String[] args)
    {
        if (args.length != 2)
            System.out.println("Usage: BrowseWebUI http/https PATH_TO_SERVER_XML");
        else
        {
            String protocol = args[0].toLowerCase();
            String configPath = args[1];
            new BrowseWebUI(protocol, configPath).launchBrowser();
        }
    }
}
