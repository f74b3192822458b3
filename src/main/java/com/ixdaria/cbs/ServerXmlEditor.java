/*
 * Loads a Tomcat server.xml, splits its connectors into one HTTP and one HTTPS connector model,
 * and writes the server back with the Service's connectors and executors regenerated from those
 * models. load must run before save: it keeps the detached Server root and its port, and save
 * throws when that root is missing. save also adds a backup connector on a free port, plus default
 * listeners and an Engine when the file lacks them, and writes with ISO-8859-1 encoding.
 */
package com.ixdaria.cbs;

import com.ixdaria.connector.element.Connector;
import com.ixdaria.connector.element.Connector$Scheme;
import com.ixdaria.connector.element.IConnectorConstants$CommonAttribute;
import com.ixdaria.connector.element.ExecutorElement;
import com.ixdaria.connector.element.HttpNioConnector;
import com.ixdaria.connector.element.HttpsNioConnector;
import com.ixdaria.connector.element.IConnectorConstants;
import com.ixdaria.connector.element.ListenerElement;
import com.ixdaria.connector.element.ServerBackupElement;
import com.ixdaria.connector.element.TomcatConfigBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

public class ServerXmlEditor {
	private HttpNioConnector httpConnector = new HttpNioConnector();
	private HttpsNioConnector httpsConnector = new HttpsNioConnector();
	private Element serverElement;
	/**
	 * Server port as read from the root's port attribute, or as set through setPort or
	 * configurePort; save writes it back onto the root.
	 */
	private String port;

	public HttpNioConnector getHttpConnector() {
		return httpConnector;
	}

	public HttpsNioConnector getHttpsConnector() {
		return httpsConnector;
	}

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	/* Load in Server Config file from configFile */
	public void load(File configFile) {
		try {
			if (configFile == null || !configFile.exists()) {
				throw new FileNotFoundException("Given File does not exist");
			}

			Element element = null;
			SAXBuilder builder = null;

			if (isClassAvailable("com.sun.org.apache.xerces.internal.parsers.SAXParser")) {
				builder = new SAXBuilder("com.sun.org.apache.xerces.internal.parsers.SAXParser");
			} else if (isClassAvailable("org.apache.xerces.parsers.SAXParser")) {
				builder = new SAXBuilder("org.apache.xerces.parsers.SAXParser");
			} else {
				throw new ClassNotFoundException("Failed to found suitable SAXParser class");
			}

			FileInputStream fis = null;
			try {
				fis = new FileInputStream(configFile.getAbsoluteFile());
				Document doc = builder.build(fis);
				// Detached so the same element can later become the root of a new Document in
				// save; JDOM refuses to make an element root while it still has a parent.
				element = doc.detachRootElement();
				if ("Server".equals(element.getName())) {
					serverElement = element;

					port = element.getAttributeValue("port");
					element = element.getChild("Service");
					if (element != null) {
						List connectorElements = element.getChildren("Connector");
						for (Object obj : connectorElements) {
							if (obj instanceof Element) {
								Element connectorElement = (Element) obj;
								String executor = connectorElement.getAttributeValue(IConnectorConstants.StandardAttribute.EXECUTOR.getName());

								// Connectors whose executor name starts with runOnServerBackup-
								// are skipped; save removes every Connector anyway and adds a
								// freshly created backup connector.
								if (executor != null && executor.startsWith("runOnServerBackup-")) {
									continue;
								}

								String scheme = connectorElement.getAttributeValue(IConnectorConstants$CommonAttribute.SCHEME.getName());
								// Only a scheme of https, in any letter case, selects the HTTPS
								// model; every other connector, including one with no scheme,
								// loads into the single HTTP model.
								if (scheme != null && Connector$Scheme.HTTPS.name().equalsIgnoreCase(scheme)) {
									httpsConnector.loadFromElement(connectorElement);
								} else {
									httpConnector.loadFromElement(connectorElement);
								}
							}
						}
					}
				}
			} finally {
				if (fis != null) {
					fis.close();
				}
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	private boolean isClassAvailable(String className) {
		try {
			Class.forName(className);
			return true;
		} catch (ClassNotFoundException e) {
			return false;
		}
	}

	/* Create and configure the RunOnServerBackup connector on a port not used by the other connectors */
	private Connector createRunOnServerConnector() {
		// Ports are compared as strings, so a candidate only matches a connector port written as
		// exactly the same decimal text.
		Set<String> usedPorts = new HashSet<String>();
		usedPorts.add(httpConnector.getPort());
		usedPorts.add(httpsConnector.getPort());

		return createConnectorOnFreePort(usedPorts);
	}

	private Connector createConnectorOnFreePort(Set<String> usedPorts) {
		String port = null;
		// Tries 8081 up to 9080: a port counts as free when a ServerSocket can bind and close on
		// it and neither model claims it. For example, if 8081 binds but the HTTP connector uses
		// 8081, the loop moves on to 8082.
		int i = Integer.parseInt("8081");
		int limit = i + 1000;
		for (; i < limit; ++i) {
			try {
				ServerSocket ss = new ServerSocket(i);
				ss.close();
				String currentPort = Integer.toString(i);
				if (usedPorts.contains(currentPort)) { continue; }
				port = Integer.toString(i);
				break;
			} catch (IOException e) {
				continue;
			}
		}
		// With all 1000 candidates busy or claimed, save ends with this exception before the
		// document is output.
		if (port == null) { throw new RuntimeException("No available port for creating Run On Server Backup specific connector!"); }
		Connector connector = new ServerBackupElement(ServerXmlConfig.bindAddress, port);
		Element element = connector.toElement();
		// The generated element is edited, redirectPort dropped and keepAliveTimeout set to its
		// default, then read back so the returned connector carries these changes.
		element.removeAttribute("redirectPort");
		element.setAttribute(IConnectorConstants.StandardAttribute.KEEP_ALIVE_TIMEOUT.getName(), IConnectorConstants.StandardAttribute.KEEP_ALIVE_TIMEOUT.getDefaultValue());
		connector.loadFromElement(element);

		return connector;
	}

	/* Write out result server.xml to outSereverXml */
	public void save(File outSevereXmlFile) {
		try {
			if (serverElement == null) {
				throw new IOException("The source server.xml file has not yet been read in.");
			}

			FileOutputStream fos = new FileOutputStream(outSevereXmlFile);
			try {
				if (outSevereXmlFile.createNewFile()) {
					fos.flush();
				}

				Element server = serverElement;
				Element service = server.getChild("Service");
				// A server.xml without a Service gets a new one carrying a port attribute, 8016
				// when no port is known, and a shutdown attribute.
				if (service == null) {
					service = new Element("Service");
					if (port == null || "".equals(port)) {
						service.setAttribute("port", "8016");
					} else {
						service.setAttribute("port", port);
					}
					service.setAttribute("shutdown", "SHUTDOWN");
					server.addContent(service);
				}

				server.setAttribute("port", port);
				// Every existing Connector and Executor is removed and rebuilt from the models, so
				// skipped backup connectors are dropped and the rest are written as the models now
				// describe them.
				service.removeChildren("Connector");
				service.removeChildren("Executor");
				if (httpsConnector != null) {
					// This local shadows the port field; both models get the HTTPS connector's
					// port as their redirect port.
					String port = httpsConnector.getPort();
					if (httpConnector != null) {
						httpConnector.setRedirectPort(port);
					}
					httpsConnector.setRedirectPort(port);
					ExecutorElement executorElement = httpsConnector.getExecutor();
					httpsConnector.setExecutorName(executorElement.getName());
					// Each pair is inserted at index 0, executor after its connector, so each
					// executor ends up directly before the connector naming it. After all three
					// pairs the order is backup, HTTP, HTTPS pairs, then the Service's other
					// children such as Engine.
					service.addContent(0, httpsConnector.toElement());
					service.addContent(0, executorElement.toElement());
				}
				if (httpConnector != null) {
					ExecutorElement executorElement = httpConnector.getExecutor();
					httpConnector.setExecutorName(executorElement.getName());
					service.addContent(0, httpConnector.toElement());
					service.addContent(0, executorElement.toElement());
				}

				// For RunOnServerBackup
				Connector connector = createRunOnServerConnector();
				ExecutorElement executorElement = connector.getExecutor();
				connector.setExecutorName(executorElement.getName());
				service.addContent(0, connector.toElement());
				service.addContent(0, executorElement.toElement());

				// Listeners are added only when the Server has none; prepending in reverse leaves
				// them ordered AprLifecycleListener, JreMemoryLeakPreventionListener,
				// GlobalResourcesLifecycleListener, ThreadLocalLeakPreventionListener.
				if (server.getChild("Listener") == null) {
					server.addContent(0, new ListenerElement("org.apache.catalina.core.ThreadLocalLeakPreventionListener", false).toElement());
					server.addContent(0, new ListenerElement("org.apache.catalina.mbeans.GlobalResourcesLifecycleListener", false).toElement());
					server.addContent(0, new ListenerElement("org.apache.catalina.core.JreMemoryLeakPreventionListener", false).toElement());
					server.addContent(0, new ListenerElement("org.apache.catalina.core.AprLifecycleListener", true).toElement());
				}

				if (service.getChild("Engine") == null) {
					service.addContent(new TomcatConfigBuilder().buildEngineElement());
				}

				Document doc = new Document();
				doc.setRootElement(server);
				Format format = Format.getPrettyFormat();
				format.setEncoding("ISO-8859-1");
				format.setLineSeparator(System.getProperty("line.separator"));
				XMLOutputter outputter = new XMLOutputter(format);
				outputter.output(doc, fos);

			} catch (IOException e) {
				// An IOException during the write is replaced by one naming the absolute path of
				// the output file.
				throw new IOException("Unable to open " + outSevereXmlFile.getAbsolutePath() + "\nPlease check again the file path");
			} finally {
				fos.close();
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	public void configurePort(Properties props) {
		// The server.default.port property overrides the port; when it is absent the current value
		// stays.
		setPort(props.getProperty("server.default.port", getPort()));
	}

	/* Rethrows checked exceptions without declaring them */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
