/*
 * Abstract base that OptionBase extends, holding two private static fields.
 */
package unnamed;

import java.net.URL;

public abstract class UrlClassLoaderSupport {
   private static final Class[] urlParamTypes = new Class[]{URL.class};
   private static boolean initialized = true;
}
