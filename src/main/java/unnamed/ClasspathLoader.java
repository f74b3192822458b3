package unnamed;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.List;

/**
 * Static helpers that append jars to the running system class loader.
 */
public abstract class ClasspathLoader
{
  // array of parameter type for addURL method
  private static final Class[] urlParamTypes = { URL.class };
  
  /**
   * Not read by the shown code.
   */
  private static boolean initialized = true; 
  
  /**
   * Add all jar files under directory and its sub directory to classpath. 
   * @param path The directory whose jar files are added to classpath.
   * @param isDebug The flag to print debug message to stdout when it set to true.
   * @param excludedJarFiles The list of jar files not added to classpath.
   * @param addAllDir Add all sub directories underneath the parent directory to classpath.
   */
  public static void addJarsToClasspath(File path, boolean isDebug, List excludedJarFiles, boolean addAllDir)
  {
    // A null or empty exclusion list excludes nothing; directories are listed only when addAllDir
    // is true.
    File[] jarFiles = path.listFiles(new JarFileFilter(addAllDir, excludedJarFiles));
            
    // listFiles returns null when the path is not a directory or cannot be read.
    if (jarFiles == null) return;
            
    for(File file: jarFiles)        
    {
      try 
      {
        if (file.isDirectory())
        {
          // Recursion hands the same filter settings down to each subdirectory.
          addJarsToClasspath(file, isDebug, excludedJarFiles, addAllDir);
        }
        else
        {
            addFileToClasspath(file, isDebug);
        }
      }
      catch(Throwable t)
      {
        // One bad file is reported and skipped so the remaining jars are still added.
        System.out.println("Error adding " + file + " to system classloader");
        t.printStackTrace();
      }
    }
  }
  
  /**
   * Adds a file to the classpath.
   * @param file the file
   * @param isDebug The flag to print debug message to stdout when it set to true.
   */
  protected static void addFileToClasspath(File file, boolean isDebug) 
  throws IllegalAccessException, NoSuchMethodException, InvocationTargetException, MalformedURLException
  {
      URL u = file.toURI().toURL();
      addUrlToClasspath(u, isDebug);
  }
  
  /**
   * Add URL containing jar file or class file to classpath. 
   * @param url The URL of a jar file or class file. 
   * @param isDebug The flag to print debug message to stdout when it set to true.
   * @throws IllegalAccessException Thrown when fail to add URL to classpath.
   */
  protected static void addUrlToClasspath(URL url, boolean isDebug) 
  throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
  {
    // Printed without a newline; "OK" or "Failed" completes the line.
    if (isDebug) System.out.print("Adding " + url.toExternalForm() + " to classpath ... ");
    try
    {
      // Get the System Classloader
      ClassLoader sysloader = ClassLoader.getSystemClassLoader();

      // The classes we need to work with
      Class sysclass = URLClassLoader.class;
                
      // A PublicURLClassLoader exposes addURL, so no reflection is needed.
      if (sysloader instanceof PublicURLClassLoader)
      {
        PublicURLClassLoader pucl = (PublicURLClassLoader)sysloader;
        pucl.addURL(url);
        if (isDebug) System.out.println("OK");
      }
      else if (sysloader instanceof URLClassLoader)
      {
          // Plain URLClassLoader hides addURL, so it is called by reflection; on newer JVMs
          // setAccessible may throw.
          URLClassLoader cl = (URLClassLoader)sysloader;
                        
            // Get a reference to the addURL method
            Method method = sysclass.getDeclaredMethod("addURL", urlParamTypes);
                        
            // We need to temporarily set inaccessible methods to be accessible
            method.setAccessible(true);
                        
            // Reached only for URLClassLoader loaders; for any other loader type the URL is
            // silently not added.
            method.invoke(cl, new Object[]{url});
          
        if (isDebug) System.out.println("OK");
      }
    }
    catch(SecurityException se)
    {
      if (isDebug) System.out.println("Failed. Error=" + se.getMessage());
      // Rethrown after logging so the caller's catch reports which file failed.
      throw se;
    }
    catch(IllegalArgumentException iae)
    {
      if (isDebug) System.out.println("Failed. Error=" + iae.getMessage());
      throw iae;
    }
  }
  
  
}
