/*
 * Command-line entry point for a scheduled update or a controlled shutdown. It takes a config file
 * path and a task name, and uses the grandparent of the config file as the app home. It then loads
 * and applies local settings and opens a session, with a fallback if that fails. Finally it calls
 * update or shutdown on an Updater built without a progress logger.
 */
package unnamed;

import com.ixdaria.cloud.AuaSession;
import com.ixdaria.cloud.LocalSettings;
import com.ixdaria.cloud.SessionException;
import com.ixdaria.cloud.Updater;

import java.io.File;
import java.io.FileNotFoundException;

public class auas
{
  public static void main(String[] args)
  {
    if(args.length >= 2)
    {
      String pathName = args[0]; // $APP_HOME/aua/config.xml
      
      File file = new File(pathName);
      
      try
      {
        file = file.getCanonicalFile();
      }
      catch(Throwable e)
      {
        e.printStackTrace();
      }          
      
      // Example: for /opt/app/aua/config.xml the app home is /opt/app.
      File appHome = file.getParentFile().getParentFile(); // APPHOME
            
      // Task names are compared case-sensitively. A name other than update or shutdown does
      // nothing and main returns.
      String taskName = args[1]; // update | shutdown

      // used for schedule update
      if(taskName.equals("update"))
      {
        try
        {
          LocalSettings localSettings = new LocalSettings(appHome);
          // Settings are loaded from the path exactly as typed, not from its canonical form.
          localSettings.load(pathName);
          localSettings.apply();
          String currentVersion = localSettings.isLegacyVersion()? "6.0.0.33" : "10.0.0.0";
          
          AuaSession auaSession = null;
            
          try 
          {
            auaSession = new AuaSession(currentVersion, localSettings.getConfig().getHomeDir().getAbsolutePath());
            auaSession.connect();
          }
          catch(FileNotFoundException | SessionException e)
          {
            // The session comes from AuaSession.initialize (as in AuaI); a failure here
            // is printed by the outer catch.
            auaSession = AuaSession.initialize(currentVersion, localSettings.getConfig().getHomeDir().getAbsolutePath());
            auaSession.connect();
          }
        
          // Unlike AuaI, there is no progress logger, so output goes only where Updater sends it
          // by default.
          Updater updater = new Updater(localSettings, auaSession, null);
                    
          updater.update();
        }
        catch(Exception e)
        {
          // Exceptions from settings, session or update are printed and main returns normally;
          // Errors are not caught.
          e.printStackTrace();
        }
      }
      // used for controlled shutdown
      else if(taskName.equals("shutdown")) 
      {
        try
        {
          LocalSettings localSettings = new LocalSettings(appHome);
          localSettings.load(pathName);
          localSettings.apply();          
          
          String currentVersion = localSettings.isLegacyVersion()? "6.0.0.33" : "10.0.0.0";
          
          AuaSession auaSession = null;
            
          try 
          {
            auaSession = new AuaSession(currentVersion, localSettings.getConfig().getHomeDir().getAbsolutePath());
            auaSession.connect();
          }
          catch(FileNotFoundException | SessionException e)
          {
            // Same as the update branch: the session comes from AuaSession.initialize.
            auaSession = AuaSession.initialize(currentVersion, localSettings.getConfig().getHomeDir().getAbsolutePath());
            auaSession.connect();
          }
        
          Updater updater = new Updater(localSettings, auaSession, null);
                    
          updater.shutdown();
        }
        catch(Exception e)
        {
          e.printStackTrace();
        }
      }      
    }
    else
    {
      // printUsage ends the process with exit status 1.
      printUsage();
      
      System.exit(0);
    }
  }
  
  public static void printUsage()
  {
    System.out.println("Usage:");
    
    System.out.println("java -cp $AUA_CLASSPATH auas $APP_HOME\\aua\\config.xml update");
    
    System.exit(1);
  }
}
