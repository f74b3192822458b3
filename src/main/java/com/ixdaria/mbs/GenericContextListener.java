/*
 * Base for servlet context listeners that requires subclasses to expose their ServletContext.
 */
package com.ixdaria.mbs;

import jakarta.servlet.ServletContext;
import jakarta.servlet.ServletContextListener;

public abstract class GenericContextListener implements ServletContextListener {
	public abstract ServletContext getContext();
}
