/*
 * Reconciles the connectors of the embedded Tomcat "Catalina" service with a new connector list.
 * refreshConnectors, also reachable through run, first diffs configuredConnectors against
 * runningConnectors in place. Connectors that existed but no longer match are stopped and removed
 * together with their executors. Unmatched new entries become fresh Catalina connectors with their
 * own executors. HTTPS NIO connectors whose only change is SSL are kept, and refreshSslHostConfigs
 * swaps in new SSLHostConfigs for them. The Catalina service is reached by reflection on Tomcat's
 * Bootstrap.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.core.key.SslManager;
import com.ixdaria.obs.core.InitFile2;
import com.ixdaria.connector.element.AbstractHttpsConnector;
import com.ixdaria.connector.element.AjpAprConnector;
import com.ixdaria.connector.element.AjpNioConnector;
import com.ixdaria.connector.element.Certificate;
import com.ixdaria.connector.element.Connector;
import com.ixdaria.connector.element.Connector.Protocol;
import com.ixdaria.connector.element.Connector$Scheme;
import com.ixdaria.connector.element.ExecutorElement;
import com.ixdaria.connector.element.HttpConnector;
import com.ixdaria.connector.element.HttpNio2Connector;
import com.ixdaria.connector.element.HttpNioConnector;
import com.ixdaria.connector.element.HttpsNio2Connector;
import com.ixdaria.connector.element.HttpsNioConnector;
import com.ixdaria.connector.element.IConnectorConstants.StandardAttribute;
import com.ixdaria.connector.element.IHttpConnectorConstants.HttpStandardAttribute;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.catalina.Executor;
import org.apache.catalina.LifecycleException;
import org.apache.catalina.core.StandardServer;
import org.apache.catalina.core.StandardService;
import org.apache.catalina.core.StandardThreadExecutor;
import org.apache.catalina.startup.Bootstrap;
import org.apache.coyote.AbstractProtocol;
import org.apache.coyote.ProtocolHandler;
import org.apache.coyote.http11.AbstractHttp11Protocol;
import org.apache.tomcat.util.net.SSLHostConfig;
import org.apache.tomcat.util.net.SSLHostConfigCertificate;
import org.apache.tomcat.util.net.SSLHostConfigCertificate.Type;

public class WebServerManager implements Runnable {

  /**
   * The caller's list is changed in place: after refreshConnectors it keeps only the entries that
   * matched an entry of runningConnectors.
   */
  private List<Connector> configuredConnectors;
  /**
   * Also changed in place: matched entries are taken out, so what is left after the diff is
   * exactly the set of connectors to create.
   */
  private List<Connector> runningConnectors;

  public WebServerManager(List<Connector> aConfiguredConnectors, List<Connector> aRunningConnectors) {
    configuredConnectors = aConfiguredConnectors;
    runningConnectors = aRunningConnectors;
  }

  @Override
  public void run() {
    // Failures are only printed, so a failed refresh ends the task without reaching the caller.
    try {
      refreshConnectors();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void refreshConnectors() throws LifecycleException {
    try {
      try {
        // Pauses three seconds before any work. An interrupt restores the thread's interrupt flag
        // but does not cancel the refresh.
        Thread.sleep(3000);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }

      // With either list missing, nothing is diffed and Tomcat is left untouched.
      if (configuredConnectors == null || runningConnectors == null) {
        return;
      }

      List<Connector> removeList = new ArrayList<Connector>();
      Map<Connector, SSLHostConfig> updateSSLHostConfigMap = new HashMap<Connector, SSLHostConfig>();

      // loop each configured connector and check if it matches any of the running connectors
      Iterator<Connector> iterConfiguredConnector = configuredConnectors.iterator();
      while (iterConfiguredConnector.hasNext()) {
        Connector configuredConnector = iterConfiguredConnector.next();
        // A null entry is skipped and stays in configuredConnectors; it never reaches the remove
        // list.
        if (configuredConnector == null) {
          continue;
        }
        boolean fFound = false;
        Iterator<Connector> iterRunningConnector = runningConnectors.iterator();
        while (iterRunningConnector.hasNext()) {
          Connector runningConnector = iterRunningConnector.next();

          // special handler for https NIO listener, match if the config is the same and update SSLHostConfig if changed
          if (configuredConnector instanceof HttpsNioConnector && runningConnector instanceof HttpsNioConnector) {
            HttpsNioConnector configHttpsNioConnector = (HttpsNioConnector) configuredConnector;
            HttpsNioConnector runningHttpsNioConnector = (HttpsNioConnector) runningConnector;
            // A match needs only the non-SSL settings to agree, so a certificate change does not
            // make Tomcat drop and recreate the connector.
            if (configHttpsNioConnector.isSameConfig(runningHttpsNioConnector)) {
              fFound = true;
              // Removing the matched running entry means each running entry can satisfy at most
              // one configured entry, and only unmatched ones are left to create.
              iterRunningConnector.remove();

              // add ssl config to update if not the same
              if (!configHttpsNioConnector.isSslConfigEqual(runningHttpsNioConnector)) {
                // The key is the existing connector, whose old certificate paths are used later to
                // find its Catalina counterpart. The value is built from the new entry's files and
                // is null when any file is unset, in which case the update is skipped.
                updateSSLHostConfigMap.put(configuredConnector, buildSslHostConfig(runningHttpsNioConnector));
              }
              break;
            }
          } else {
            // for non https, just remove the listener if the config is the same
            if (configuredConnector.equals(runningConnector)) {
              fFound = true;
              iterRunningConnector.remove();
              break;
            }
          }
        }

        // not found, move the configured connector to the remove list
        if (!fFound) {
          // Example: configured [A:8080, B:443] and running [A:8080, C:8443] leave configured [A],
          // running [C] and removeList [B], so B is destroyed in Tomcat and C is created.
          removeList.add(configuredConnector);
          iterConfiguredConnector.remove();
        }
      }

      // update the catalina instance, adding and removing the connectors
      String sServletWorkDir = InitFile2.baseDir.getAbsolutePath();

      // setup the appBase directory
      File workDir = new File(sServletWorkDir, "webapps");
      // The appBase directory is created here. If that fails, the LifecycleException is thrown
      // outside the Throwable catch below and reaches the caller, but both lists have already been
      // changed.
      if (!workDir.exists()) {
        if (!workDir.mkdirs()) {
          throw new LifecycleException("Unable to create appBase " + workDir.getAbsolutePath() + " for Tomcat");
        }
      }

      try {
        StandardService service = getCatalinaService();
        // This exception is caught by the Throwable catch at the end of the block and only
        // printed, so no connector is removed or added.
        if (service == null) {
          throw new RuntimeException("[WebServerManager.refreshTrustStore] Catalina service not found.");
        }
        // This snapshot is taken before any removal or addition and is reused by
        // refreshSslHostConfigs. That method therefore sees the removed connectors and not the
        // ones created in this run.
        org.apache.catalina.connector.Connector[] oArrCatConnectors = service.findConnectors();

        // remove all connectors that don't match configuredConnectors anymore
        for (Connector removeConnector : removeList) {
          int iListeningPort = 0;
          try {
            // An entry with a non-numeric port is skipped, and its Catalina connector keeps
            // running.
            iListeningPort = Integer.parseInt(removeConnector.getPort());
          } catch (NumberFormatException e) {
            continue;
          }
          String sListeningAddress = removeConnector.getAddress();

          for (org.apache.catalina.connector.Connector catConnector : oArrCatConnectors) {
            if (catConnector.getPort() != iListeningPort) {
              continue;
            }

            Object oAddress = catConnector.getProperty(StandardAttribute.ADDRESS.getName());
            String sAddress = oAddress != null ? oAddress.toString() : null;
            if (sAddress == null || !sAddress.contains(sListeningAddress)) {
              continue;
            }

            boolean fMatchProtocol = false;

            // make sure the catConnector has the same config
            if ((removeConnector instanceof HttpsNioConnector) ||
                    (removeConnector instanceof HttpNioConnector)) {
              // HTTP and HTTPS NIO entries must also agree on scheme, limits and timeouts. HTTPS
              // entries must in addition match the certificate files, so a same-port connector
              // with other settings is left alone.
              if (isSameConnector(removeConnector, catConnector)) {
                fMatchProtocol = true;
                // check sslhostconfig if any as well
                if (removeConnector instanceof AbstractHttpsConnector) {
                  // get the SSLHostConfigCertificate
                  SSLHostConfig[] arrOrigSSLHostConfig = catConnector.findSslHostConfigs();
                  if (arrOrigSSLHostConfig.length == 0) {
                    // A continue in this block moves on to the next Catalina connector, not to the
                    // next entry of the remove list.
                    continue;
                  }
                  // Only the first SSL host config of the Catalina connector is compared.
                  SSLHostConfig catSSLHostConfig = arrOrigSSLHostConfig[ 0 ];

                  // check the HostConfig and certificate
                  com.ixdaria.connector.element.SSLHostConfig configSSLHostConfig = ((AbstractHttpsConnector) removeConnector).getSslHostConfig(false);
                  // Catalina paths are converted back with collapseCatalinaBase before they are
                  // compared with the configured values.
                  if (configSSLHostConfig == null ||
                          !StringUtil.isEqual(configSSLHostConfig.getCaCertificateFile(), SslManager.collapseCatalinaBase(catSSLHostConfig.getCaCertificateFile()))) {
                    continue;
                  }
                  Certificate configCertificate = configSSLHostConfig.getOrCreateCertificate(false);
                  if (configCertificate == null) {
                    continue;
                  }
                  String sKeyFile = configCertificate.getCertificateKeyFile();
                  String sCertFile = configCertificate.getCertificateFile();
                  boolean fMatchCertificate = false;
                  for (SSLHostConfigCertificate origCat : catSSLHostConfig.getCertificates()) {
                    // The key file and the certificate file must both equal those of one single
                    // certificate; one file matching one certificate and the other matching
                    // another does not count.
                    if (StringUtil.isEqual(sKeyFile, SslManager.collapseCatalinaBase(origCat.getCertificateKeyFile())) &&
                            StringUtil.isEqual(sCertFile, SslManager.collapseCatalinaBase(origCat.getCertificateFile()))) {
                      fMatchCertificate = true;
                      break;
                    }
                  }
                  if (!fMatchCertificate) {
                    continue;
                  }
                }
              }
            } else if (removeConnector instanceof AjpAprConnector) {
              // AJP entries are matched on port, address and protocol name only; no other settings
              // are compared.
              if (Protocol.AJP_APR.getValue().equals(removeConnector.getProtocolName())) {
                fMatchProtocol = true;
              }
            } else if ((removeConnector instanceof AjpNioConnector) && Protocol.AJP_NIO.getValue().equals(removeConnector.getProtocolName())) {
              fMatchProtocol = true;
            }

            if (fMatchProtocol) {
              // remove the executor if defined
              String executorName = catConnector.getExecutorName();
              if (executorName != null) {
                // The connector's executor is looked up by name and then stopped, destroyed and
                // removed from the service before the connector itself is taken down.
                Executor executor = service.getExecutor(executorName);
                if (executor != null) {
                  executor.stop();
                  executor.destroy();
                  service.removeExecutor(executor);
                }
              }

              // remove the catalina connector
              catConnector.stop();
              catConnector.destroy();
              // After this removal the loop breaks, so each entry of the remove list takes down at
              // most one Catalina connector.
              service.removeConnector(catConnector);

              // break the loop and check next connector to remove
              break;
            }
          }
        }

        // finally, add all connectors that are not running yet
        for (Connector runningConnector : runningConnectors) {
          org.apache.catalina.connector.Connector tomcatConnector = null;

          if (runningConnector instanceof HttpNioConnector || runningConnector instanceof HttpsNioConnector) {
            // This test sits inside the NIO test, so an NIO2 entry gets the NIO2 protocol only if
            // it is also an instance of one of the two outer types.
            if (runningConnector instanceof HttpNio2Connector || runningConnector instanceof HttpsNio2Connector) {
              // use HTTP/1.1 NIO2 if specified
              tomcatConnector = new org.apache.catalina.connector.Connector(Protocol.HTTP11_NIO2.getValue());
            } else {
              // use HTTP/1.1 NIO as default
              tomcatConnector = new org.apache.catalina.connector.Connector(Protocol.HTTP11_NIO.getValue());
            }

            if (runningConnector instanceof HttpsNioConnector) {
              // The lower-cased enum name gives the scheme "https".
              tomcatConnector.setScheme(Connector$Scheme.HTTPS.name().toLowerCase());
              tomcatConnector.setSecure(true);
              ProtocolHandler protocolHandler = tomcatConnector.getProtocolHandler();
              if (protocolHandler instanceof AbstractHttp11Protocol) {
                ((AbstractHttp11Protocol) protocolHandler).setSSLEnabled(true);
              }

              // set ssl config for https enabled connector
              SSLHostConfig sslHostConfig = buildSslHostConfig((HttpsNioConnector) runningConnector);
              // If any certificate file is unset, the connector is still added, with SSL enabled
              // but no SSLHostConfig from this code.
              if (sslHostConfig != null) {
                tomcatConnector.addSslHostConfig(sslHostConfig);
              }
            }
          } else if (runningConnector instanceof AjpAprConnector || runningConnector instanceof AjpNioConnector) {
            // Both AJP variants are created with the single auto-switching AJP protocol.
            tomcatConnector = new org.apache.catalina.connector.Connector(Protocol.AJP_AUTO_SWITCHING.getValue());
          }

          // Other connector types leave tomcatConnector null and are skipped, and no executor is
          // created for them.
          if (tomcatConnector != null) {
            // set connector executor
            ExecutorElement executor = runningConnector.getExecutor();
            // Each new connector gets its own StandardThreadExecutor, registered under the
            // configured name. A non-numeric thread count throws NumberFormatException, which the
            // catch below only prints; that stops the remaining additions and the SSL refresh.
            StandardThreadExecutor exe = new StandardThreadExecutor();
            exe.setName(executor.getName());
            exe.setNamePrefix(executor.getNamePrefix());
            exe.setMaxThreads(Integer.parseInt(executor.getMaxThreads()));
            exe.setMinSpareThreads(Integer.parseInt(executor.getMinSpareThreads()));
            service.addExecutor(exe);
            // The entry applies its own settings to the new Catalina connector first; the executor
            // is attached to its protocol handler afterwards, and only then is the connector added
            // to the service.
            runningConnector.configure(tomcatConnector);
            ((AbstractProtocol) tomcatConnector.getProtocolHandler()).setExecutor(exe);

            // add connector
            service.addConnector(tomcatConnector);
          }
        }

        // SSL updates run last, on connectors that were neither removed nor newly created in this
        // run.
        refreshSslHostConfigs(oArrCatConnectors, updateSSLHostConfigMap);
      } catch (Throwable t) {
        t.printStackTrace();
      }
    } catch (Exception ex) {
      // Passes the appBase LifecycleException, or any other exception thrown outside the inner
      // catch, on to the caller.
      throw ex;
    }
  }

  /**
   * Adds the new SSLHostConfig to each matching Catalina HTTPS connector and reloads its SSL host configs.
   *
   * @param oArrCatConnectors the Catalina connectors
   * @param updateSSLHostConfigMap configured connectors mapped to their new SSLHostConfig
   */
  private void refreshSslHostConfigs(org.apache.catalina.connector.Connector[] oArrCatConnectors, Map<Connector, SSLHostConfig> updateSSLHostConfigMap) {
    int iListeningPort;

    // add the update ssl host config
    for (Map.Entry<Connector, SSLHostConfig> updateSSLHostConfig : updateSSLHostConfigMap.entrySet()) {
      Connector updateConnector = updateSSLHostConfig.getKey();
      // Only HTTPS NIO keys are handled; refreshConnectors puts no other type into the map.
      if (!(updateConnector instanceof HttpsNioConnector)) {
        continue;
      }

      try {
        iListeningPort = Integer.parseInt(updateConnector.getPort());
      } catch (NumberFormatException e) {
        continue;
      }
      String sListeningAddress = updateConnector.getAddress();

      for (org.apache.catalina.connector.Connector oCatConnector : oArrCatConnectors) {
        if (oCatConnector.getPort() != iListeningPort) { // port must be the same
          continue;
        }

        Object oAddress = oCatConnector.getProperty(StandardAttribute.ADDRESS.getName());
        String sAddress = oAddress != null ? oAddress.toString() : null;
        if (sAddress == null || !sAddress.contains(sListeningAddress)) { // address must match
          continue;
        }

        // Scheme, limits and timeouts must also agree, as in the removal pass of
        // refreshConnectors.
        if (!isSameConnector(updateConnector, oCatConnector)) {
          continue;
        }

        SSLHostConfig[] arrOrigSSLHostConfig = oCatConnector.findSslHostConfigs();
        if (arrOrigSSLHostConfig.length == 0) {
          continue;
        }
        // The first SSL host config must still carry the old CA, key and certificate files of the
        // key entry; if not, this Catalina connector is not updated.
        SSLHostConfig catSSLHostConfig = arrOrigSSLHostConfig[ 0 ];

        // check the HostConfig and certificate
        com.ixdaria.connector.element.SSLHostConfig configSSLHostConfig = ((AbstractHttpsConnector) updateConnector).getSslHostConfig(false);
        if (configSSLHostConfig == null ||
                !StringUtil.isEqual(configSSLHostConfig.getCaCertificateFile(), SslManager.collapseCatalinaBase(catSSLHostConfig.getCaCertificateFile()))) {
          continue;
        }
        Certificate configCertificate = configSSLHostConfig.getOrCreateCertificate(false);
        if (configCertificate == null) {
          continue;
        }
        String sKeyFile = configCertificate.getCertificateKeyFile();
        String sCertFile = configCertificate.getCertificateFile();
        boolean fMatchCertificate = false;
        for (SSLHostConfigCertificate origCat : catSSLHostConfig.getCertificates()) {
          if (StringUtil.isEqual(sKeyFile, SslManager.collapseCatalinaBase(origCat.getCertificateKeyFile())) &&
                  StringUtil.isEqual(sCertFile, SslManager.collapseCatalinaBase(origCat.getCertificateFile()))) {
            fMatchCertificate = true;
            break;
          }
        }
        if (!fMatchCertificate) {
          continue;
        }

        SSLHostConfig newSSLHostConfig = updateSSLHostConfig.getValue();
        // A null value means the new entry had an unset file, so the connector keeps its current
        // SSL config.
        if (newSSLHostConfig == null) {
          continue;
        }

        ProtocolHandler protocolHandler = oCatConnector.getProtocolHandler();

        // The true flag lets Tomcat replace an already registered config that has the same host
        // name instead of rejecting it as a duplicate.
        protocolHandler.addSslHostConfig(newSSLHostConfig, true);

        SSLHostConfig[] modArrOrigSSLHostConfig = oCatConnector.findSslHostConfigs();

        // Only HTTP/1.1 handlers are reloaded. The loop has no break, so every Catalina connector
        // that passes all checks receives the new config.
        if (protocolHandler instanceof AbstractHttp11Protocol && modArrOrigSSLHostConfig != null) {
          // reload the SSLHostConfig of the connector
          ((AbstractHttp11Protocol) protocolHandler).reloadSslHostConfigs();
        }
      }
    }
  }

  /**
   * Checks whether the configured connector has the same scheme, max connections, connection timeout,
   * connection upload timeout and max keep alive requests as the Catalina connector.
   *
   * @param configConnector the configured connector
   * @param connector the Catalina connector
   * @return true if the settings are the same
   */
  private static boolean isSameConnector(Connector configConnector, org.apache.catalina.connector.Connector connector) {
    // Values are compared as strings, with each Catalina Integer property turned into its decimal
    // form. A configured "20000" matches 20000, but "020000" would not. The cast requires an
    // HttpConnector; the callers here pass only HTTP or HTTPS NIO entries.
    return configConnector.getScheme().equals(connector.getScheme()) &&
            configConnector.getMaxConnections().equals(Integer.toString((Integer) connector.getProperty(StandardAttribute.MAX_CONNECTIONS.getName()))) &&
            configConnector.getConnectionTimeout().equals(Integer.toString((Integer) connector.getProperty(StandardAttribute.CONNECTION_TIMEOUT.getName()))) &&
            ((HttpConnector) configConnector).getConnectionUploadTimeout().equals(Integer.toString((Integer) connector.getProperty(HttpStandardAttribute.CONNECTION_UPLOAD_TIMEOUT.getName()))) &&
            ((HttpConnector) configConnector).getMaxKeepAliveRequests().equals(Integer.toString((Integer) connector.getProperty(HttpStandardAttribute.MAX_KEEP_ALIVE_REQUESTS.getName())));
  }

  public static org.apache.catalina.connector.Connector getCatalinaConnector(String sPort) {
    int iPort;
    try {
      // A non-numeric port is reported as IllegalArgumentException rather than
      // NumberFormatException.
      iPort = Integer.parseInt(sPort);
    } catch (NumberFormatException e) {
      throw new IllegalArgumentException("[WebServerManager.getCatalinaConnector] sPort does not contain a parsable integer. sPort: " + sPort);
    }

    org.apache.catalina.connector.Connector[] catalinaConnectors = getCatalinaConnectors();
    if (catalinaConnectors != null) {
      for (org.apache.catalina.connector.Connector catConnector : catalinaConnectors) {
        // The first connector on the port is returned, whatever its address. null means no such
        // port or no Catalina service, while reflection failures from getCatalinaService
        // propagate.
        if (catConnector.getPort() == iPort) {
          return catConnector;
        }
      }
    }

    return null;
  }

  /**
   * Return the connectors of the Catalina service
   *
   * @return array of connectors, or null if the Catalina service was not found
   */
  public static org.apache.catalina.connector.Connector[] getCatalinaConnectors() {
    StandardService catalinaService = getCatalinaService();
    return (catalinaService != null) ? catalinaService.findConnectors() : null;
  }

  /**
   * Returns the Catalina service
   *
   * @return the Catalina service
   */
  private static StandardService getCatalinaService() {
    try {
      // read the Bootstrap.daemon field
      Class<?> oBootstrapClass = Class.forName("org.apache.catalina.startup.Bootstrap");
      // Bootstrap keeps its running instance in a private static field and exposes the server only
      // through a non-public method, so both are reached through reflection with setAccessible.
      Field oDaemonField = oBootstrapClass.getDeclaredField("daemon");
      oDaemonField.setAccessible(true);
      Bootstrap oBootstrap = (Bootstrap) oDaemonField.get(null); // static
      Method oGetServerMethod = oBootstrapClass.getDeclaredMethod("getServer");
      oGetServerMethod.setAccessible(true);
      // If Bootstrap has not set its instance, the field is null, invoking the instance method on
      // it throws NullPointerException, and that is rethrown below.
      StandardServer oStandardServer = (StandardServer) oGetServerMethod.invoke(oBootstrap);
      // Returns null when the server has no service named "Catalina"; callers check for that.
      return (StandardService) oStandardServer.findService("Catalina");
    } catch (Throwable t) {
      // Any failure, including the checked reflection exceptions, leaves the method unchanged even
      // though none is declared.
      throw rethrow(t);
    }
  }

  /**
   * @param runningHttpsNioConnector connector whose configured CA, certificate and key files are used
   * @return a new Tomcat SSLHostConfig, or null if any of the files is not set
   */
  private SSLHostConfig buildSslHostConfig(AbstractHttpsConnector runningHttpsNioConnector) {
    // Returns null for a null connector, for a missing SSL config or certificate, and below for
    // any unset file, so callers treat null as leaving SSL unchanged.
    com.ixdaria.connector.element.SSLHostConfig sslHostConfig = runningHttpsNioConnector != null ? runningHttpsNioConnector.getSslHostConfig(false) : null;
    if (sslHostConfig == null) {
      return null;
    }

    Certificate certificate = sslHostConfig.getOrCreateCertificate(false);
    if (certificate == null) {
      return null;
    }

    String caCertificateFile = sslHostConfig.getCaCertificateFile();
    String certFile = certificate.getCertificateFile();
    String keyStoreFile = certificate.getCertificateKeyFile();

    // All three files are required; for example, a set CA and certificate with an empty key file
    // still yield null.
    if (caCertificateFile == null || "".equals(caCertificateFile) ||
            certFile == null || "".equals(certFile) ||
            keyStoreFile == null || "".equals(keyStoreFile)) {
      return null;
    }

    SSLHostConfig newSslHostConfig = new SSLHostConfig();
    // Configured paths are expanded to full Catalina paths here, while the comparisons against
    // Catalina use collapseCatalinaBase to turn those paths back into the configured form.
    newSslHostConfig.setCaCertificateFile(SslManager.expandCatalinaBase(caCertificateFile));
    Type type = Certificate.parseType(certificate.getType());
    // The certificate is created against its parent config and must then be added to it with
    // addCertificate.
    SSLHostConfigCertificate newCertificate = new SSLHostConfigCertificate(newSslHostConfig, type);
    newCertificate.setCertificateFile(SslManager.expandCatalinaBase(certFile));
    newCertificate.setCertificateKeyFile(SslManager.expandCatalinaBase(keyStoreFile));
    newSslHostConfig.addCertificate(newCertificate);
    return newSslHostConfig;
  }

  // rethrows the throwable unchanged, also when it is a checked exception
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is erased at runtime, so no ClassCastException occurs and the original
    // Throwable is thrown as is. The RuntimeException return type only lets callers write throw
    // rethrow(t), so the compiler treats the call site as ending the method.
    throw (T) thrown;
  }
}
