/*
 * Loads a class by name with Class.forName and wraps it in a ValueInstantiatorModule; rethrow
 * passes any failure, checked or not, to the caller unwrapped.
 */
package com.ixdaria.afc.acp.queue;

import com.ixdaria.cbs.ModuleFactory;
import com.ixdaria.cbs.ValueInstantiatorModule;

public class ClassForNameFactory extends ModuleFactory
{

  @Override
  protected ValueInstantiatorModule createModule(String className) {
    try {
      return new ValueInstantiatorModule(Class.forName(className));
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    throw (T) t;
  }

}
