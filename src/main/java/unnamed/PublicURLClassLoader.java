/*
 * Makes URLClassLoader.addURL public, so ClasspathLoader can call it directly without reflection
 * when this is the system loader.
 */
package unnamed;

import java.net.URL;
import java.net.URLClassLoader;

/**
 * URLClassLoader whose addURL method is public.
 */
public class PublicURLClassLoader extends URLClassLoader
{
  public PublicURLClassLoader(ClassLoader parent)
  {
    // Starts with no URLs and delegates to the given parent.
    super(new URL[0], parent);
  }

  @Override
  public void addURL(URL url)
  {
    super.addURL(url);
  }
}
