/*
 * Runs an update from the command line: adds the jars in <app home>/aua/lib to the system class
 * loader, loads and applies local settings from the config file, opens a session, and starts an
 * Updater. Log lines are also shown in an optional progress dialog. The classpath is extended
 * before the try block that uses settings and session classes. The finally block closes the dialog
 * whether the update ends normally or with an exception.
 */
package unnamed;

import com.ixdaria.cloud.AppHomeInitializer;
import com.ixdaria.cloud.AuaSession;
import com.ixdaria.cloud.Branding;
import com.ixdaria.cloud.BrandingManager;
import com.ixdaria.cloud.DebugSettings;
import com.ixdaria.cloud.LocalSettings;
import com.ixdaria.cloud.SessionException;
import com.ixdaria.cloud.Updater;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.LinkedList;
import java.util.List;

public class AuaI extends ClasspathLoader
{
  public static void main(String[] args)
  {
    String configFile = args[0];
    String appHomePath = args[1];
    // The dialog is enabled only when the third argument is exactly "UI" (case-sensitive); with
    // two arguments the run has no UI. With fewer than two arguments main throws
    // ArrayIndexOutOfBoundsException before doing anything.
    boolean isUIEnabled = args.length > 2? "UI".equals(args[2]) : false;
    
    File appHome = new File(appHomePath); 
    
    try 
    {
      // Any Throwable from app home initialisation is ignored and startup continues.
      AppHomeInitializer.init(appHome);
    }
    catch(Throwable e)
    {
      // do nothing 
    }
    
    // <app home>/aua/lib
    File auaDir = new File(appHomePath, "aua");
    
    File auaLibDir = new File(auaDir, "lib");
    
    // add <app home>/aua/lib/*.jar except aua.jar to classpath 
    List excludedJars = new LinkedList(); 
    excludedJars.add("aua.jar");
    // addAllDir is false, so an entry is added only if its name ends in .jar and it is not
    // aua.jar.
    addJarsToClasspath(auaLibDir, DebugSettings.enabled, excludedJars, false);      
    
        
    ProgressPanel progressPanel = null;

    try
    {
      LocalSettings localSettings = new LocalSettings(new File(appHomePath));
      localSettings.load(configFile);
      localSettings.apply(); 
      
      // The legacy flag picks which of two fixed version strings the session is opened with.
      String currentVersion = localSettings.isLegacyVersion()? "6.0.0.33" : "10.0.0.0";
    
      AuaSession auaSession = null;

      try 
      {
        // If construction or connect throws FileNotFoundException or SessionException, the catch
        // below builds the session again; other failures go to the outer catch.
        auaSession = new AuaSession(currentVersion, localSettings.getConfig().getHomeDir().getAbsolutePath());
        // for connection
        auaSession.connect();
      }
      catch(FileNotFoundException | SessionException e)
      {
        // On this path the session comes from AuaSession.initialize instead of the constructor.
        auaSession = AuaSession.initialize(currentVersion, localSettings.getConfig().getHomeDir().getAbsolutePath());
        // for connection
        auaSession.connect();
      }
    
      // create application progress panel
      new BrandingManager(appHomePath);
      Branding progressBannerStyle = BrandingManager.getBranding();
      
      if(isUIEnabled)
      {
        // When UI is off, progressPanel stays null and ProgressLogger writes only to the log file.
        progressPanel = new ProgressPanel(progressBannerStyle.getTitle(), progressBannerStyle.getBackgroundColor());
      }

      ProgressLogger progressLogger = new ProgressLogger(Updater.getLogFile(localSettings), progressPanel);
      
      Updater updater = new Updater(localSettings, auaSession, null, progressLogger);

      updater.start();
    }
    catch(Throwable e)
    {
      // Any failure in settings, session or update is printed here and main returns.
      e.printStackTrace();
    }
    finally
    {
      if(progressPanel != null)
      {
        // Runs even after a failed update, so the dialog does not stay open.
        progressPanel.close();
      }
    }
  }
}
