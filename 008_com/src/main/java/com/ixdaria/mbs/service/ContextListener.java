/*
 * Starts and stops the servlet application's background services. On context start it finds the
 * server's HTTP and HTTPS addresses and ports from the platform MBean connectors, falling back to
 * the network interfaces and conf/server.xml. It reads running.dir, broadcast.port and debug from
 * config.ini under catalina.base. It then writes a running.txt JSON file holding the addresses and
 * ports, and starts a UDP listener thread and a low-priority log watcher thread. On context stop
 * it sets the shutdown flag, deletes running.txt, closes database connections through RestService
 * and stops both threads. All state sits in static fields shared by every instance.
 */
package com.ixdaria.mbs.service;

import com.ixdaria.mbs.GenericContextListener;
import com.ixdaria.backup.cmd.ASyncResponseHandler;
import com.ixdaria.backup.cmd.ServerInfo;
import com.ixdaria.backup.cmd.UdpListenerFactory;

import jakarta.servlet.ServletContext;
import jakarta.servlet.ServletContextEvent;
import jakarta.servlet.ServletContextListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.lang.management.ManagementFactory;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Set;

import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.Query;
import javax.management.QueryExp;
import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ContextListener extends GenericContextListener implements ServletContextListener {
	/**
	 * Volatile, so threads polling isShutdown see the value written by contextDestroyed without
	 * locking.
	 */
	private static volatile boolean shutdown = false;
	/**
	 * Static, so getServletContext and getContext return the context from the most recent
	 * initialisation to any caller.
	 */
	private static ServletContext servletContext;
	private static ASyncResponseHandler udpListener;
	private static File runningFile;
	private static String catalinaBase;
	/**
	 * Starts empty and is replaced by contextInitialized with the HTTP addresses found.
	 */
	private static ArrayList<String> ipAddresses = new ArrayList<>();
	private static LogWatcher logWatcher;
	
	public static boolean isShutdown() { return shutdown; }
	public static ServletContext getServletContext() { return servletContext; }
	@Override
	public ServletContext getContext() { return servletContext; }

	/**
	 * An exception anywhere after the context is stored is logged to the servlet context and skips
	 * the remaining startup steps, so the UDP listener or log watcher may not start; the End
	 * message is logged in every case.
	 */
	public void contextInitialized(ServletContextEvent event) {

		servletContext = event.getServletContext();
		String path = servletContext.getContextPath();
		servletContext.log("[" + path + "][ContextListener.contextInitialized] Start");

		try {
			catalinaBase = System.getProperty("catalina.base");
			// Without the catalina.base property, the working directory becomes the base for
			// config.ini and logs.
			if (catalinaBase == null || catalinaBase.isEmpty()) {
				catalinaBase = new File("").getAbsolutePath();
			}

			ConnectorInfo connInfo = getConnectorInfo(servletContext, catalinaBase);
			ipAddresses = new ArrayList<>(connInfo.getHttpAddresses());
			ArrayList<String> httpsAddrs = new ArrayList<>(connInfo.getHttpsAddresses());
			String httpPort = connInfo.getHttpPort();
			String httpsPort = connInfo.getHttpsPort();
			// get the running.dir from config.ini
			String runningDir = "";
			// Stays -1 unless config.ini has a numeric broadcast.port line, and is passed on as it
			// is to the UDP listener and ServerInfo.
			int port = -1;
			
			// Global config
			File configINI = new File(catalinaBase, "config.ini");
			
			// A missing or unreadable config.ini is only printed; startup continues with the
			// defaults of base directory, port -1 and debug unchanged.
			try {
				BufferedReader br = new BufferedReader(new FileReader(configINI));
				try {
					String line;
					String link = "";
					// Lines are matched by prefix and the value is everything after the first '=',
					// so broadcast.port=1234 gives 1234; a later duplicate line overrides an
					// earlier one.
					while ((line = br.readLine()) != null) {
						if (line.startsWith("running.dir=")) {
							runningDir = line.substring(line.indexOf("=") + 1);
						}
						else if (line.startsWith("broadcast.port=")) {
							try {
								// A non-numeric value is ignored and the previous port is kept.
								port = Integer.parseInt(line.substring(line.indexOf("=") + 1));
							} catch (Exception e) {
							}
						}
						else if (line.startsWith("debug=")) {
							try {
								// Only Y or y turns debug printing on; any other value leaves the
								// setting as it was, and nothing here turns it off.
								if ("Y".equalsIgnoreCase(line.substring(line.indexOf("=") + 1))) {
									RestService.setPrintDebugMsg(true);
								}
							} catch (Exception e) {
							}
						}
					}
					
				} finally {
					br.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// An absent or empty running.dir puts running.txt in catalinaBase.
			if (runningDir == null || runningDir.isEmpty()) {
				runningDir = catalinaBase;
			}
			
			RestService.initMbs();
			
			// create running file
			runningFile = new File(runningDir, "running.txt");
			
			// runningFile must be assigned before this call, because writeRunningFile writes to
			// the static field rather than taking a path.
			writeRunningFile(ipAddresses, httpPort, httpsPort);
			
			String uid = "1.0.0.1";
			String productID = "mbs";
			// HTTP and HTTPS address lists are passed separately, and the broadcast port is passed
			// as text, so -1 becomes "-1".
			ServerInfo servInfo = new ServerInfo(
					uid,
					productID, 
					ipAddresses, 
					httpPort, 
					httpsAddrs, 
					httpsPort, 
					String.valueOf(port));
			
			// The same listener object is kept in a static field so contextDestroyed can call stop
			// on the instance whose thread is started below.
			udpListener = UdpListenerFactory.create(servInfo, runningFile, port);
			RestService.logDebug("[udp]" + new Date() + " Started udp listener");
			new Thread(udpListener).start();
			
			logWatcher = new LogWatcher(new File(catalinaBase, "logs"));
			Thread t = new Thread(logWatcher);
			// The log watcher runs at the lowest thread priority.
			t.setPriority(Thread.MIN_PRIORITY);
			t.start();
		} catch (Exception e) {
			servletContext.log("[" + path + "][ContextListener.contextInitialized] Initializing Error", e);
		}
		finally {
			servletContext.log("[" + path + "][ContextListener.contextInitialized] End");
		}
	}
	
	@SneakyThrows
	private static void writeRunningFile(ArrayList<String> ipAddrs, String httpPort, String httpsPort) {
		// write running file
		JSONObject runningJson = new JSONObject();
		
		JSONArray httpAddrList = new JSONArray();
		for (String addr: ipAddrs) {
			if (isValidIpAddress(addr)) {
				httpAddrList.put(addr);
			}
		}
		runningJson.put("http-addr", httpAddrList);
		
		runningJson.put("http-port", httpPort);
		runningJson.put("https-port", httpsPort);
		

		// FileWriter truncates any earlier content, so running.txt reflects only the latest call.
		FileWriter writer = new FileWriter(runningFile);
		try {
			writer.write(runningJson.toString());
		} catch (Throwable e) {
			e.printStackTrace();
		}
		finally {
			writer.close();
		}
	}
	
	
	/**
	 * Get the connector info from Tomcat config
	 * 
	 * @param servletContext
	 * @param catalinaBase
	 * @return ConnectorInfo(httpAddressList, httpsAddressList, tomcatPort, tomcatTlsPort)
	 */
	private static ConnectorInfo getConnectorInfo(ServletContext servletContext, String catalinaBase) {
		ArrayList<String> httpAddrs = new ArrayList<String>();
		ArrayList<String> httpsAddrs = new ArrayList<String>();
		String httpPort = "", httpsPort = "";
		try {
			List<String> endpoints = getEndPoints(servletContext);
			try {
				for (String end : endpoints) {
					String addr = end.substring(end.indexOf("://") + 3, end.lastIndexOf(":"));
					// exclude link local address
					if (addr.startsWith("169.254")) continue;
					// The wildcard address is dropped just like link-local ones.
					if (addr.equals("0.0.0.0")) continue;
					
					if (end.startsWith("http://")) {
						httpAddrs.add(addr);
						// Every matching endpoint overwrites the port, so the last HTTP endpoint's
						// port wins; the HTTPS branch behaves the same way.
						httpPort = end.substring(end.lastIndexOf(":") + 1);
					}
					else if (end.startsWith("https://")) {
						httpsAddrs.add(addr);
						httpsPort = end.substring(end.lastIndexOf(":") + 1);
					}
				}
				
				// if no address or no https port is found
				if (httpAddrs.size() == 0 || httpsPort.isEmpty()) {
					// try to find the address
					if (httpAddrs.size() == 0) {
						boolean wasSleep = true;
						int loopCount = 0;
						// Makes up to six scans of the network interfaces, sleeping ten seconds
						// after each empty scan, so it waits at most about a minute.
						while (wasSleep && loopCount < 6) {
							for (final Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces(); interfaces.hasMoreElements();) {
							    final NetworkInterface cur = interfaces.nextElement();
							    for (final Enumeration<InetAddress> addrs = cur.getInetAddresses(); addrs.hasMoreElements();) {
							        final InetAddress inetAddr = addrs.nextElement();
							        String addrStr = inetAddr.getHostAddress();
							        // Only the exact IPv4 loopback and wildcard strings are
							        // filtered out; every other address, including IPv6, goes into
							        // both lists.
							        if (addrStr.equals("127.0.0.1")) continue;
							        if (addrStr.equals("0.0.0.0")) continue;
							        
							        httpAddrs.add(addrStr);
							        httpsAddrs.add(addrStr);
							    }
							}
							
							// Tests httpsAddrs, which may already hold endpoint addresses, so a
							// non-empty HTTPS list ends the loop after one scan even when no
							// interface address was added.
							if (httpsAddrs.size() > 0) {
								wasSleep = false;
							}
							else {
								Thread.sleep(1000 * 10);
								loopCount++;
							}
						}
					}
					
					// try get tomcat port
					File conf = new File(catalinaBase, "conf");
					File configXml = new File(conf, "server.xml");
					// This block runs when no HTTP address or no HTTPS port was found, and then
					// takes both ports from server.xml, replacing any port already taken from the
					// endpoints.
					String p = getTomcatPortFromConfigXml(configXml);
					try {
						// A null result from a parse failure throws here and is printed, leaving
						// the ports unchanged; "8080," splits into one element, so httpPort is set
						// before ps[1] throws, while ",8443" gives an empty httpPort.
						String[] ps = p.split(",");
						httpPort = ps[0];
						httpsPort = ps[1];
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
			// default port
			if (httpPort.isEmpty()) {
				httpPort = "50001";
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return new ConnectorInfo(httpAddrs, httpsAddrs, httpPort, httpsPort);
	}
	
	/**
	 * Sets shutdown first so isShutdown already reports true while the later steps run; if closing
	 * connections or stopping the listener throws, the later stops are skipped and the failure is
	 * logged.
	 */
	public void contextDestroyed(ServletContextEvent event) {
		ServletContext servletContext = event.getServletContext();
		String path = servletContext.getContextPath();
		servletContext.log("[" + path + "][ContextListener.contextDestroyed] Start");
		shutdown = true;
		try {
			try {
				// The delete has its own guard, so a failure there does not stop the rest of the
				// shutdown.
				runningFile.delete();
			} catch (Throwable e) {
				e.printStackTrace();
			}
			
			RestService.closeAllDbConnection();
			udpListener.stop();
			logWatcher.stop();
		} catch (Exception e) {
			servletContext.log("[" + path + "][ContextListener.contextDestroyed] Failed", e);
		}
		finally {
			servletContext.log("[" + path + "][ContextListener.contextDestroyed] End");
		}
	}
	
	private static List<String> getEndPoints(ServletContext servletContext) {
		long ts = System.currentTimeMillis();
		List<String> endpoints = new ArrayList<String>();

		try {
			MBeanServer mbeanServer = ManagementFactory.getPlatformMBeanServer();
			// Matches connectors whose protocol attribute is exactly HTTP/1.1 or contains Http11.
			QueryExp http11Query = Query.or(Query.match(Query.attr("protocol"), Query.value("HTTP/1.1")), 
				Query.anySubString(Query.attr("protocol"), Query.value("Http11")));

			// Find all connectors that speak HTTP/1.1
			 Set<ObjectName> connectors = mbeanServer.queryNames(new ObjectName("*:type=Connector,*"), http11Query);

			// Get all the addresses associated with this server
			InetAddress[] addresses = InetAddress.getAllByName(InetAddress.getLocalHost().getHostName());

			for (ObjectName connectorObjectName : connectors) {
				String scheme = mbeanServer.getAttribute(connectorObjectName, "scheme").toString();
				// The port is read from the MBean object name's port key, not from an attribute.
				String port = connectorObjectName.getKeyProperty("port");

				for (InetAddress address : addresses) {
					if (address.isAnyLocalAddress()) continue;
					if (address.isLoopbackAddress()) continue;
					if (address.isMulticastAddress()) continue;

					endpoints.add(scheme + "://" + address.getHostAddress() + ":" + port);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return endpoints;
	}
	
	/**
	 * Returns "httpPort,httpsPort" taken from the first Connector with no scheme and the first
	 * with scheme https in any case. Either part may be empty, as in ",8443", and any read or
	 * parse error gives null.
	 */
	public static String getTomcatPortFromConfigXml(File f) {
		String port = null;
		// only looks within the connectors of the Tomcat server.xml
		try {
			String portNum = "";
			DocumentBuilderFactory domFactory = DocumentBuilderFactory.newInstance();
			domFactory.setNamespaceAware(true);
			// Empty access lists stop the parser from fetching any external DTD or schema the file
			// references.
			domFactory.setAttribute(XMLConstants.ACCESS_EXTERNAL_DTD, "");
			domFactory.setAttribute(XMLConstants.ACCESS_EXTERNAL_SCHEMA, "");

			DocumentBuilder dBuilder = domFactory.newDocumentBuilder();

			Document doc = dBuilder.parse(f);
			// Among the connectors, the first HTTP port and the first HTTPS port are taken
			NodeList connectors = doc.getElementsByTagName("Connector");

			String httpPort = "", httpsPort = "";
			for (int i = 0; i < connectors.getLength(); ++i) {
				Node connector = connectors.item(i);
				if (connector.getNodeType() == Node.ELEMENT_NODE) {
					Element connectorAttribute = (Element) connector;
					String scheme = connectorAttribute.getAttribute("scheme");
					// A connector without a scheme counts as HTTP, and only the first such match
					// is kept.
					if (httpPort.isEmpty() && (scheme == null || scheme.isEmpty()) ) {
						httpPort = connectorAttribute.getAttribute("port");
					}
					if (httpsPort.isEmpty() && "https".equalsIgnoreCase(scheme) ) {
						httpsPort = connectorAttribute.getAttribute("port");
					}
				}
			}
			
			port = httpPort + "," + httpsPort;
		} catch (Exception e) {
			return null;
		}
		return port;
	}
	
	public static File getRunningFile() {
		return runningFile;
	}
	
	private static boolean isValidIpAddress(String ipAddress) {
        // The dot is escaped because split takes a regex; trailing empty strings are dropped, so
        // "10.0.0." yields three parts and is rejected.
        String[] parts = ipAddress.split("\\.");
        if (parts.length != 4) {
            return false;
        }
        for (String part : parts) {
            try {
                int ipSegment = Integer.parseInt(part);
            } catch (Throwable nfe) {
                return false;
            }
        }
        return true;
    }
}
