package unnamed;

import java.io.File;
import java.io.FilenameFilter;
import java.util.List;

/**
 * Filter that accepts jar files, and directories when includeDirs is set.
 */
final class JarFileFilter implements FilenameFilter
{
  final boolean includeDirs;
  final List excludedNames;

  JarFileFilter(boolean includeDirs, List excludedNames)
  {
    this.includeDirs = includeDirs;
    this.excludedNames = excludedNames;
  }
  
  @Override
  public boolean accept(File dir, String fileName)
  {
    File child = new File(dir, fileName);
    
    // include all directories if setting is set to true
    if(includeDirs && child.isDirectory())
    {
      return true;
    }
    
    // if filename is null return false
    if(fileName == null)
    {
      return false;
    }
    
    // only accept jar files
    if(!fileName.toLowerCase().endsWith(".jar"))
    {
      return false;
    }
    
    // if this jar is in the excluded list return false
    if(excludedNames != null && excludedNames.contains(fileName))
    {
      return false;
    }
    
    // jar files of exactly 152 bytes are not added to the classpath
    if(child.length() == 152)
    {
      return false;
    }
    
    return true;
  }
}
