/*
 * Builds a fixed JDOM tree: an Engine holding one Host, which holds six Context elements, each
 * carrying its own access-log Valve. Every value is a literal. The ${tc.work.path} and
 * ${tc.log.path} placeholders are written as plain text and are not resolved here. buildPnsContext
 * is static and builds the sixth context on its own, so it can be called without an instance.
 */
package com.ixdaria.connector.element;

import org.jdom.Element;

public class TomcatConfigBuilder
{
	public Element buildEngineElement()
	{
		Element engine = new Element("Engine");
		// defaultHost names the Host built below, localhost, which Tomcat uses for requests whose
		// host name matches no other Host.
		engine.setAttribute("name", "Catalina");
		engine.setAttribute("defaultHost", "localhost");

		Element host = new Element("Host");
		// The Host implementation is given by its fully qualified class name, so that class must
		// be loadable when Tomcat reads this configuration.
		host.setAttribute("className", "com.ixdaria.OrderedContextHost");
		host.setAttribute("name", "localhost");
		host.setAttribute("appBase", "webapps");
		host.setAttribute("autoDeploy", String.valueOf(false));
		host.setAttribute("copyXML", String.valueOf(false));
		host.setAttribute("workDir", "${tc.work.path}");
		host.setAttribute("startStopThreads", "0");

		Element rootContext = new Element("Context");
		rootContext.setAttribute("privileged", String.valueOf(true));
		// The empty path makes this the root context. It is the only context here with reloadable
		// set to true.
		rootContext.setAttribute("path", "");
		rootContext.setAttribute("cookies", String.valueOf(true));
		rootContext.setAttribute("reloadable", String.valueOf(true));
		rootContext.setAttribute("crossContext", String.valueOf(false));
		rootContext.setAttribute("workDir", "${tc.work.path}/ROOT");

		Element rootValve = new Element("Valve");
		// All valves log to the same directory. The prefix keeps each context's files apart: here
		// the names are ROOT_access_, then the date in the fileDateFormat pattern, then .log.
		rootValve.setAttribute("className", "org.apache.catalina.valves.AccessLogValve");
		rootValve.setAttribute("directory", "${tc.log.path}");
		rootValve.setAttribute("prefix", "ROOT_access_");
		rootValve.setAttribute("suffix", ".log");
		rootValve.setAttribute("pattern", "common");
		rootValve.setAttribute("fileDateFormat", "yyyy-MM-dd");

		rootContext.addContent(rootValve);

		Element obsContext = new Element("Context");
		obsContext.setAttribute("privileged", String.valueOf(true));
		// Same shape as the root context, but with path /obs, reloadable false and its own workDir
		// subfolder.
		obsContext.setAttribute("path", "/obs");
		obsContext.setAttribute("cookies", String.valueOf(true));
		obsContext.setAttribute("reloadable", String.valueOf(false));
		obsContext.setAttribute("crossContext", String.valueOf(false));
		obsContext.setAttribute("workDir", "${tc.work.path}/obs");

		Element obsValve = new Element("Valve");
		obsValve.setAttribute("className", "org.apache.catalina.valves.AccessLogValve");
		obsValve.setAttribute("directory", "${tc.log.path}");
		obsValve.setAttribute("prefix", "obs_access_");
		obsValve.setAttribute("suffix", ".log");
		obsValve.setAttribute("pattern", "common");
		obsValve.setAttribute("fileDateFormat", "yyyy-MM-dd");

		obsContext.addContent(obsValve);

		Element rpsContext = new Element("Context");
		rpsContext.setAttribute("privileged", String.valueOf(true));
		rpsContext.setAttribute("path", "/rps");
		rpsContext.setAttribute("cookies", String.valueOf(true));
		rpsContext.setAttribute("reloadable", String.valueOf(false));
		rpsContext.setAttribute("crossContext", String.valueOf(false));
		rpsContext.setAttribute("workDir", "${tc.work.path}/rps");

		Element rpsValve = new Element("Valve");
		rpsValve.setAttribute("className", "org.apache.catalina.valves.AccessLogValve");
		rpsValve.setAttribute("directory", "${tc.log.path}");
		rpsValve.setAttribute("prefix", "rps_access_");
		rpsValve.setAttribute("suffix", ".log");
		rpsValve.setAttribute("pattern", "common");
		rpsValve.setAttribute("fileDateFormat", "yyyy-MM-dd");

		rpsContext.addContent(rpsValve);

		Element rdrContext = new Element("Context");
		rdrContext.setAttribute("privileged", String.valueOf(true));
		rdrContext.setAttribute("path", "/rdr");
		rdrContext.setAttribute("cookies", String.valueOf(true));
		rdrContext.setAttribute("reloadable", String.valueOf(false));
		rdrContext.setAttribute("crossContext", String.valueOf(false));
		rdrContext.setAttribute("workDir", "${tc.work.path}/rdr");

		Element rdrValve = new Element("Valve");
		rdrValve.setAttribute("className", "org.apache.catalina.valves.AccessLogValve");
		rdrValve.setAttribute("directory", "${tc.log.path}");
		rdrValve.setAttribute("prefix", "rdr_access_");
		rdrValve.setAttribute("suffix", ".log");
		rdrValve.setAttribute("pattern", "common");
		rdrValve.setAttribute("fileDateFormat", "yyyy-MM-dd");

		rdrContext.addContent(rdrValve);

		Element cbsContext = new Element("Context");
		cbsContext.setAttribute("privileged", String.valueOf(true));
		cbsContext.setAttribute("path", "/cbs");
		cbsContext.setAttribute("cookies", String.valueOf(true));
		cbsContext.setAttribute("reloadable", String.valueOf(false));
		// Only the cbs context and the pns context set crossContext to true; the others set it to
		// false.
		cbsContext.setAttribute("crossContext", String.valueOf(true));
		cbsContext.setAttribute("workDir", "${tc.work.path}/cbs");

		Element cbsValve = new Element("Valve");
		cbsValve.setAttribute("className", "org.apache.catalina.valves.AccessLogValve");
		cbsValve.setAttribute("directory", "${tc.log.path}");
		cbsValve.setAttribute("prefix", "cbs_access_");
		cbsValve.setAttribute("suffix", ".log");
		cbsValve.setAttribute("pattern", "common");
		cbsValve.setAttribute("fileDateFormat", "yyyy-MM-dd");

		cbsContext.addContent(cbsValve);

		// Built by the static helper so the same element can also be produced on its own.
		Element pnsContext = buildPnsContext();

		// The order of these calls is the order in which the contexts appear inside the Host in
		// the output.
		host.addContent(rootContext);
		host.addContent(obsContext);
		host.addContent(rpsContext);
		host.addContent(rdrContext);
		host.addContent(cbsContext);
		host.addContent(pnsContext);

		engine.addContent(host);

		return engine;
	}

	/**
	 * Build the "/pns" Context element
	 *
	 * @return Return the element
	 */
	public static Element buildPnsContext()
	{
		Element pnsContext = new Element("Context");
		// Literal strings are used here where the other contexts use String.valueOf, but the
		// attribute text is the same.
		pnsContext.setAttribute("privileged", "true");
		pnsContext.setAttribute("path", "/pns");
		pnsContext.setAttribute("cookies", "true");
		pnsContext.setAttribute("reloadable", String.valueOf(false));
		pnsContext.setAttribute("crossContext", String.valueOf(true));
		pnsContext.setAttribute("workDir", "${tc.work.path}/pns");

		Element pnsValve = new Element("Valve");
		pnsValve.setAttribute("className", "org.apache.catalina.valves.AccessLogValve");
		pnsValve.setAttribute("directory", "${tc.log.path}");
		pnsValve.setAttribute("prefix", "pns_access_");
		pnsValve.setAttribute("suffix", ".log");
		pnsValve.setAttribute("pattern", "common");
		pnsValve.setAttribute("fileDateFormat", "yyyy-MM-dd");

		pnsContext.addContent(pnsValve);

		return pnsContext;
	}
}
