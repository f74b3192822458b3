/*
 * Servlet listener base that also exposes the web application's ServletContext through getContext.
 */
package com.ixdaria.pns.service;

import jakarta.servlet.ServletContext;
import jakarta.servlet.ServletContextListener;

public abstract class GenericContextListener implements ServletContextListener
{
    public abstract ServletContext getContext();
}
