package com.ixdaria.cbs;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.core.key.SslManager;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.connector.element.AbstractHttpsConnector;
import com.ixdaria.connector.element.Certificate;
import com.ixdaria.connector.element.Connector;
import com.ixdaria.connector.element.Connector$Scheme;
import com.ixdaria.connector.element.IConnectorConstants$CommonAttribute;
import com.ixdaria.connector.element.IConnectorConstants;
import com.ixdaria.connector.element.IExecutorConstants$StandardAttribute;
import com.ixdaria.connector.element.SSLHostConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import lombok.SneakyThrows;

import org.apache.tomcat.util.net.SSLHostConfigCertificate;
import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

public class ServerXmlConfig extends SaxBuilderProvider
{
	/**
	 * The Static ip address that is used as bind address for Run On Server Backup specific http connector.
	 */
	public static String bindAddress = "127.0.0.1";
	
	/**
	 * Indicates whether the configuration has been modified by the loadFile method.
	 */
	private boolean modified = false;

	/**
	 * Indicates that the Host is missing or has a Context without the dated Valve, so the Engine must be rebuilt.
	 */
	private boolean needsHostRewrite = false;

	/**
	 * The Static port that is used by Run On Server Backup specific http connector.
	 */
	public static String runOnServerPort;

	/**
	 * List of SSL Certificates parsed from the config.
	 */
	private final List<EditConfigBean.SslCertificate> sslCertificates = new ArrayList<EditConfigBean.SslCertificate>();

	/**
	 * List of Connector elements in the server.xml file.
	 */
	private final List<Connector> connectors = new ArrayList<Connector>();

	/**
	 * List of Executor elements.
	 */
	private final List<com.ixdaria.connector.element.ExecutorElement> executors = new ArrayList<com.ixdaria.connector.element.ExecutorElement>();

	/**
	 * The connector running for Run On Server Backup purpose.
	 */
	private Connector runOnServerConnector;

	/*
	 * The Host element does not contain the "startStopThreads" attribute.
	 */
	private boolean needsStartStopThreads = false;

	/**
	 * The PNS context check of the Host element reported a change.
	 */
	private boolean needsPnsRemoval = false;

	/**
	 * The root Server element read from server.xml.
	 */
	protected Element serverElement;

	protected String serverPort;

	public ServerXmlConfig()
	{
	}

	public List<Connector> getConnectors()
	{
		return connectors;
	}

	/** The callers' name (system config Index, UpdateBranding) of getConnectors: the live connector list of the loaded server XML. */
	public List<Connector> initSaxBuilder()
	{
		return getConnectors();
	}

	public void loadFile(File fTomcatServerXml) 
	{
		loadFile(fTomcatServerXml, false);
	}

	@SneakyThrows
	public void loadFile(File fTomcatServerXml, boolean fForceCheck) 
	{
		SAXBuilder builder = getSaxBuilder();
		if 
		(
			fTomcatServerXml == null
				||
			!fTomcatServerXml.exists()
		)
		{
			throw new FileNotFoundException( "Given File does not exist" );
		}
		else
		{
			FileInputStream in = new FileInputStream( fTomcatServerXml.getAbsoluteFile() );
			try
			{
				Document d = builder.build( in );
				Element configRoot = d.detachRootElement();

				// normalize Tomcat <Server> nodes.
				if ("Server".equals(configRoot.getName()))
				{
					serverElement = configRoot;
					serverPort = configRoot.getAttributeValue("port");

					Element config = configRoot.getChild("Service");
					if (config != null)
					{
						modified = false;
						if (!StringUtil.isEqual("Catalina", config.getAttribute("name").getValue()))
						{
							config.setAttribute("name", "Catalina");
							modified = true;
						}

						for (Object subElemObj : config.getChildren("Executor"))
						{
							if (subElemObj instanceof Element)
							{
								addExecutor((Element) subElemObj);
							}
						}
						for (Object subElemObj : config.getChildren("Connector"))
						{
							if (subElemObj instanceof Element)
							{
								addConnector((Element) subElemObj);
							}
						}

						if (fForceCheck || ServerXmlConfig.runOnServerPort == null) 
						{
							resolveRunOnServerPort();
						}
					}

					// make necessary patches to <Listener> elements.
					Iterator it = configRoot.getChildren("Listener").iterator();
					while (it.hasNext()) 
					{
						Object subElemObj = it.next();
						if (subElemObj instanceof Element)
						{
							Element listener = (Element) subElemObj;
							// remove the org.apache.catalina.core.JasperListener element
							if ("org.apache.catalina.core.JasperListener".equals(listener.getAttributeValue("className"))) 
							{
								it.remove();
								modified = true;
							}
						}
					}

					Element configEngine = (config != null ? config.getChild("Engine") : null);

					if (configEngine == null)
					{
						modified = true;
					}
					else
					{
						if (!StringUtil.isEqual("Catalina", configEngine.getAttribute("name").getValue()))
						{
							config.removeChild("Engine");
							modified = true;
						}
	
						Element configHost = configEngine.getChild("Host");

						if (configHost != null && hasValidContexts(configHost))
						{
							// the Host element needs the startStopThreads attribute
							if (configHost.getAttribute("startStopThreads") == null)
							{
								modified = true;
								needsStartStopThreads = true;
							}

							// check the PNS context of the Host element
							if (removePnsContext(configHost))
							{
								modified = true;
								needsPnsRemoval = true;
							}
						}
						else
						{
							modified = true;
							needsHostRewrite = true;
						}
					}
				}
			}
			finally
			{
				in.close();
			}
		}
	}

	/**
	 * Retrieves the specific <code>runOnServerPort</code> from the Executor for Run On Server Backup.
	 * 
	 * <p>If its port is missing or not available, a new Run On Server Backup connector is created on a free port.</p>
	 */
	private void resolveRunOnServerPort() 
	{
		Set<String> usedPorts = new HashSet<String>();
		com.ixdaria.connector.element.ExecutorElement runOnServer = null;
		for (com.ixdaria.connector.element.ExecutorElement executor: executors) 
		{
			String executorName = executor.getName();
			if (executorName.startsWith("runOnServerBackup-")) 
			{
				runOnServer = executor;
			}
			else
			{
				String executorPort = executor.getPort();
				if (executorPort != null)
				{
					usedPorts.add(executorPort);
				}
			}
		}
		
		if (runOnServer != null)
		{
			String portToCheck = runOnServer.getPort();
			if (portToCheck != null && !usedPorts.contains(portToCheck)) 
			{
				try 
				{
		            new ServerSocket(Integer.parseInt(portToCheck)).close();
		            return;
		        }
				catch (IOException e) 
				{ 
					// The port is already occupied
		        }
			}

			// The port is missing or not available, so the old Executor is removed
			// and a new port is resolved.
			executors.remove(runOnServer);
			runOnServerConnector = null;
		}
		
		// Create a new connector for Run On Server Backup
		createRunOnServerConnector(usedPorts);
	}

	/**
	 * Create a new Run On Server Backup specific {@link Connector}.
	 * 
	 * @param fUsedPorts the set of specific ports used by other executors.
	 */
	private void createRunOnServerConnector(Set<String> fUsedPorts)
	{
		String resolvedPort = null;

		int cbsRunOnServerPort = Integer.parseInt("8081");
		for (int candidate = cbsRunOnServerPort; candidate < cbsRunOnServerPort + 1000; candidate++) 
        {
			String candidateStr = Integer.toString(candidate); 
            try 
            { 
                ServerSocket sc = new ServerSocket(candidate);
                sc.close(); // If no exception, this port number is available.
                if (!fUsedPorts.contains(candidateStr)) 
                {
                	resolvedPort = candidateStr;
                	break;
                }
            } 
            catch (IOException e) 
            {
            }
        }

		if (resolvedPort != null)
		{
			ServerXmlConfig.runOnServerPort = resolvedPort;

			Connector connector = new com.ixdaria.connector.element.ServerBackupElement(ServerXmlConfig.bindAddress, resolvedPort);
			Element element = connector.toElement();
			element.removeAttribute("redirectPort");
			// set keepAliveTimeout to its default value
			IConnectorConstants.StandardAttribute keepAliveTimeoutAttr = IConnectorConstants.StandardAttribute.KEEP_ALIVE_TIMEOUT;
			element.setAttribute(keepAliveTimeoutAttr.getName(), keepAliveTimeoutAttr.getDefaultValue());
			connector.loadFromElement(element);		
			
			runOnServerConnector = connector;
			
			// The Run On Server Backup connector is kept apart from the <code>connectors</code>.
			modified = true;
		}
		else
		{
			throw new RuntimeException("No available port for creating Run On Server Backup specific connector!");
		}
	}

	private void addExecutor(Element executorElement) 
	{
		com.ixdaria.connector.element.ExecutorElement executor = new com.ixdaria.connector.element.ExecutorElement();
		executor.loadFromElement(executorElement);
		modified |= executor.ensureMaxThreads();
		executors.add(executor);
	}

	/**
	 * Build and adds a connector based on the definitions in the given {@link Element connectorElement}, which may be
	 * any supported type.
	 * 
	 * @param connectorElement The {@link Element} defining the connector, as read from server.xml 
	 */
	private void addConnector(Element connectorElement)
	{
		Connector connector;

		String scheme = connectorElement.getAttributeValue(IConnectorConstants$CommonAttribute.SCHEME.getName());
		String protocol = connectorElement.getAttributeValue(IConnectorConstants$CommonAttribute.PROTOCOL.getName());
		if (protocol != null)
		{
			if (com.ixdaria.connector.element.Connector.Protocol.HTTP11_NIO.getValue().equals(protocol))
			{
				if (Connector$Scheme.HTTPS.name().equalsIgnoreCase(scheme))
				{
					connector = new com.ixdaria.connector.element.HttpsNioConnector();
				}
				else
				{
					connector = new com.ixdaria.connector.element.HttpNioConnector();
				}
			}
			else if (com.ixdaria.connector.element.Connector.Protocol.HTTP11_NIO2.getValue().equals(protocol))
			{
				if (Connector$Scheme.HTTPS.name().equalsIgnoreCase(scheme))
				{
					connector = new com.ixdaria.connector.element.HttpsNio2Connector();
				}
				else
				{
					connector = new com.ixdaria.connector.element.HttpNio2Connector();
				}
			}
			else if (com.ixdaria.connector.element.Connector.Protocol.AJP_AUTO_SWITCHING.getValue().equals(protocol) || com.ixdaria.connector.element.Connector.Protocol.AJP_NIO.getValue().equals(protocol))
			{
				connector = new com.ixdaria.connector.element.AjpNioConnector();
			}
			else if (com.ixdaria.connector.element.Connector.Protocol.AJP_APR.getValue().equals(protocol)) 
			{
				connector = new com.ixdaria.connector.element.AjpAprConnector();
			}
			else if (com.ixdaria.connector.element.Connector.Protocol.HTTP11_AUTO_SWITCHING.getValue().equals(protocol) || com.ixdaria.connector.element.Connector.Protocol.HTTP11_APR.getValue().equals(protocol)) 
			{
				if (Connector$Scheme.HTTPS.name().equalsIgnoreCase(scheme))
				{
					connector = new com.ixdaria.connector.element.HttpsAprConnector();
				}
				else
				{
					connector = new com.ixdaria.connector.element.HttpAprConnector();
				}
			}
			else 
			{
				return; // unsupported protocol, just skip
			}
		}
		else
		{
			// defaults to this in the absence of it.
			if (Connector$Scheme.HTTPS.name().equalsIgnoreCase(scheme))
			{
				connector = new com.ixdaria.connector.element.HttpsNioConnector();
			}
			else
			{
				connector = new com.ixdaria.connector.element.HttpNioConnector();
			}
		}
		// load the connector from the element
		connector.loadFromElement(connectorElement);

		if (connector instanceof com.ixdaria.connector.element.HttpAprConnector) 
		{
			connector = ((com.ixdaria.connector.element.HttpAprConnector) connector).toNioConnector();
			modified = true;
		}
		else if (connector instanceof com.ixdaria.connector.element.HttpsAprConnector) 
		{
			connector = ((com.ixdaria.connector.element.HttpsAprConnector) connector).toHttpsNioConnector();
			modified = true;
		}
		else if (connector instanceof com.ixdaria.connector.element.AjpAprConnector) 
		{
			modified |= ((com.ixdaria.connector.element.AjpAprConnector) connector).initSecretRequired();
			connector = ((com.ixdaria.connector.element.AjpAprConnector) connector).toNioConnector();
			modified = true;
		}
		else if (connector instanceof com.ixdaria.connector.element.HttpsNioConnector) 
		{
			SSLHostConfig sslHostConfig = ((com.ixdaria.connector.element.HttpsNioConnector) connector).findOrCreateSslHostConfig(false);
			if (sslHostConfig == null) 
			{
				connector = ((com.ixdaria.connector.element.HttpsNioConnector) connector).migrateToV85Format(sslCertificates);
				modified = true;
			}
			else 
			{
				Certificate certificate = sslHostConfig.getCertificate();
				if (StringUtil.isEqualIgnoreCase(SSLHostConfigCertificate.Type.UNDEFINED.name(), certificate.getType())) 
				{
					certificate.setType(SslManager.getCertType(certificate.getCertificateFile())); // detectCertificateType -> picked SslManager.getCertType (RSA/EC/DSA from the certificate file, UNDEFINED when unreadable)
					modified = true;
				}
			}
		}
		else if (connector instanceof com.ixdaria.connector.element.HttpNioConnector) 
		{
			modified |= ((com.ixdaria.connector.element.HttpNioConnector) connector).migrateLegacy();
		}
		else if (connector instanceof com.ixdaria.connector.element.AjpNioConnector) 
		{
			modified |= ((com.ixdaria.connector.element.AjpNioConnector) connector).initSecretRequired();
		}
		
		if (connector instanceof com.ixdaria.connector.element.HttpConnector)
		{
			modified |= ((com.ixdaria.connector.element.HttpConnector) connector).clearDisableUploadTimeout();
			modified |= ((com.ixdaria.connector.element.HttpConnector) connector).applyDefaultUploadTimeout();
		}

		if (connector instanceof AbstractHttpsConnector) 
		{
			modified |= ((AbstractHttpsConnector) connector).upgradeTlsProtocol();
		}

		// apply defaults for new attributes
		// picked 009 Connector: the new-attribute defaults are ensureMaxPostSize/ensureMaxPartCount/ensureMaxConnections
		// (each sets its default only when unset; true when set), normalizing = removeInvalidAttributes
		modified |= connector.ensureMaxPostSize() | connector.ensureMaxPartCount();
		modified |= connector.ensureMaxConnections(null);
		modified |= connector.removeInvalidAttributes();
		
		String maxThreads = connectorElement.getAttributeValue(IExecutorConstants$StandardAttribute.MAX_THREADS.getName());
		modified |= connector.attachThreadPool(executors, maxThreads); // relocateExecutor -> attachThreadPool (same args: bind the named executor from the list or create the connector's pool; true when changed)

		if (connector.getExecutor().ensureMaxThreads()) // built ExecutorElement: resets an unset / invalid / too low maxThreads
		{
			modified = true;
		}

		// applyMaxThreadsDefault(maxThreads) (in no file): the built attachThreadPool(executors, maxThreads) and
		// ExecutorElement.ensureMaxThreads above already apply the maxThreads value and its default

		// keep new instance of the specific connector for Run On Server Backup.
		if (connector.getExecutorName().startsWith("runOnServerBackup-")) 
		{
			ServerXmlConfig.runOnServerPort = connector.getPort();
			runOnServerConnector = connector;
			
			// The Run On Server Backup connector is kept apart from the <code>connectors</code>.
		}
		else
		{
			connectors.add(connector);
		}
	}

	public void saveFile( File outputFile ) throws IOException
	{
		if (serverElement == null)
		{
			throw new IOException("The source server.xml file has not yet been read in.");
		}
		FileOutputStream out = new FileOutputStream( outputFile );
		try
		{
			if (outputFile.createNewFile())
			{
				out.flush();
			}
			writeConfig( out );
		}
		catch (IOException ex)
		{
			throw new IOException("Unable to open " + outputFile.getAbsolutePath() + "\n" +
								  "Please check again the file path");
		}
		finally
		{
			out.close();
		}
	}

	public void writeConfig( OutputStream out )
	{
		Element config = serverElement;
		Element serviceElement = config.getChild("Service");
		if (serviceElement == null)
		{
			serviceElement = new Element("Service");
			
			if (serverPort != null && !"".equals(serverPort))
			{
				serviceElement.setAttribute("port", serverPort);
			}
			else
			{
				serviceElement.setAttribute("port", "8016");
			}
			serviceElement.setAttribute("shutdown", "SHUTDOWN");

			config.addContent(serviceElement);
		}
		if (serverPort != null)
		{
			config.setAttribute("port", serverPort);
		}
		
		serviceElement.removeChildren("Executor");
		
		// names of the executors referenced by the saved connectors
		Set<String> missingExecutors = new java.util.HashSet<String>();

		serviceElement.removeChildren("Connector");
		List<Connector> toSaveConnectors = new ArrayList<Connector>(connectors);
		toSaveConnectors.add(runOnServerConnector);
		for (Connector connector : toSaveConnectors) 
		{
			if (connector != null) 
			{
				com.ixdaria.connector.element.ExecutorElement executor = connector.getExecutor();
				String name = executor.getName();
				if (!missingExecutors.contains(name)) {
					missingExecutors.add(name);
					executors.add(executor);
				}
				serviceElement.addContent(connector.toElement());
			}
		}

		// Add Executor node as the first child of Service node, just in case the non-default Connectors have reference to it.
		for (Iterator<com.ixdaria.connector.element.ExecutorElement> j = executors.iterator(); j.hasNext();)
		{
			com.ixdaria.connector.element.ExecutorElement executor = j.next();
			if (executor == null)
			{
				continue;
			}
			if (!missingExecutors.remove(executor.getName()))
			{
				// prune executors no longer used
				j.remove();
				continue;
			}
			serviceElement.addContent(0, executor.toElement());
		}
		
		// add the default listeners when none exist.
		if (config.getChild("Listener") == null)
		{
			config.addContent(0, new com.ixdaria.connector.element.ListenerElement( "org.apache.catalina.core.ThreadLocalLeakPreventionListener", false).toElement());
			config.addContent(0, new com.ixdaria.connector.element.ListenerElement( "org.apache.catalina.mbeans.GlobalResourcesLifecycleListener", false).toElement());
			config.addContent(0, new com.ixdaria.connector.element.ListenerElement( "org.apache.catalina.core.JreMemoryLeakPreventionListener", false).toElement());
			config.addContent(0, new com.ixdaria.connector.element.ListenerElement( "org.apache.catalina.core.AprLifecycleListener", true).toElement());
		}
		
		Element serviceConfigEngine = serviceElement.getChild("Engine");

		if (serviceConfigEngine == null) 
		{
			// add a new Engine element.
			serviceElement.addContent(new com.ixdaria.connector.element.TomcatConfigBuilder().buildEngineElement());
		}
		else if (needsHostRewrite)
		{
			serviceElement.removeChild("Engine");
			// replace the Engine element with a new one.
			serviceElement.addContent(new com.ixdaria.connector.element.TomcatConfigBuilder().buildEngineElement());			
		}
		else
		{
			// add 'startStopThreads' to the Host element
			if (needsStartStopThreads)
			{
				Element hostElem = serviceConfigEngine.getChild("Host");
				if (hostElem != null)
				{
					hostElem.setAttribute("startStopThreads", "0");
				}
			}

			if (needsPnsRemoval)
			{
				Element hostElem = serviceConfigEngine.getChild("Host");
				if (hostElem != null)
				{
					hostElem.addContent(com.ixdaria.connector.element.TomcatConfigBuilder.buildPnsContext());
				}
			}
		}

		writeDocument(out, config);
	}

	@SneakyThrows
	public void writeDocument(OutputStream out, Element rootElement) 
	{
		// The element may still belong to the Document of an earlier save.
		rootElement.detach();
		Document downDoc = new Document();
		downDoc.setRootElement(rootElement);
		Format format = Format.getPrettyFormat();
		format.setEncoding("ISO-8859-1");
		format.setLineSeparator(System.getProperty("line.separator"));
		XMLOutputter out2 = new XMLOutputter(format);
		out2.output(downDoc, out);
	}

	public boolean isModified() 
	{
		return modified;
	}

	public List<EditConfigBean.SslCertificate> getSslCertificates()
	{
		return sslCertificates;
	}

	/**
	 * Checks that every Context of the host has a Valve with the "yyyy-MM-dd" file date format.
	 */
	private boolean hasValidContexts(Element host)
	{
		try 
		{
			if (host == null)
			{
				return false;
			}
			List contexts = host.getChildren("Context");
			for(Iterator iter = contexts.iterator(); iter.hasNext();)
			{
				Object nextObj = iter.next();
				if (!hasDailyRollingValve(nextObj))
				{
					// a single context without the dated valve voids this host entry.
					return false;
				}
			}
		}
		catch (Exception ex)
		{
			return false;
		}
		return true;
	}

	private boolean hasDailyRollingValve(Object context)
	{
		if (!(context instanceof Element))
		{
			return false;
		}
		Element valve = ((Element) context).getChild("Valve");
		return (valve != null) && StringUtil.isEqual(valve.getAttributeValue("fileDateFormat"), "yyyy-MM-dd");
	}

	/**
	 * Remove the PNS context (e.g. <Context path="/pns" docBase="pns.war" />) when it is the last context of the host.
	 * 
	 * @param fElemHost the host element.
	 * @return <code>false</code> if the last context has a missing or "/pns" path but no "pns.war" docBase,
	 *         otherwise <code>true</code>
	 */
	private boolean removePnsContext(Element fElemHost)
	{
		if (fElemHost == null)
		{
			return true;
		}
		try 
		{
			List children = fElemHost.getChildren("Context");
			if (children == null || children.isEmpty()) // a host with no Context (the plain home's): as before, without the caught IndexOutOfBoundsException's print
			{
				return true;
			}
			Object contextObj = children.get(children.size() - 1);
			if (!(contextObj instanceof Element))
			{
				return true;
			}
			
			Element context = (Element) contextObj;
			Attribute path = context.getAttribute("path");
			if (path != null && !StringUtil.isEqual(path.getValue(), "/pns"))
			{
				// 1st level check: not for PNS context
				return true;
			}
			
			Attribute docBase = context.getAttribute("docBase");
			if (docBase == null || !StringUtil.isEqual(docBase.getValue(), "pns.war"))
			{
				// 2nd level check: not for PNS context
				return false;
			}
			
			children.remove(children.size() - 1);
			return true;
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			return true;
		}
	}
}
