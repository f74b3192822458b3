/*
 * Tests whether an on-premises Docker host can be reached with the connection settings submitted
 * in an edit form. execute checks that a logged-in user is in the session, picks the name to
 * record in the system log, and passes the form to testOnPrem. testOnPrem builds a host config
 * from the host, port and TLS flags. With verification on it loads the CA certificate, client
 * certificate and key; with verification off it uses a trust-all context. It then asks the manager
 * to become ready, and any failure is logged and turned into an error forward.
 */
package com.ixdaria.cbs.obs.config.serverJobRunner;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.DockerHostConfig;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.LoginUser;
import com.ixdaria.cbs.OnPremDockerManager;
import com.ixdaria.cbs.SslContextFactory;
import com.ixdaria.cbs.obs.config.EditServerJobRunnerBean;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.cbs.system.config.EditConfigBean$OnPremHostInfo;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.StrutsAction;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class TestOnPrem extends StrutsAction
{
  public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                               HttpServletResponse response)
  {
    HttpSession session = request.getSession();
    // Stays empty for the built-in system account, so its log entries carry no user name.
    String username = "";
    try
    {
      LoginUser lu = (LoginUser)session.getAttribute("system");
      if (lu == null)
      {
        // A missing login user is treated as a session timeout, and the error forward carries the
        // logon URL.
        return ErrorForwards.forwardError("[SessionTimeout]" + IConstant$ParentAction.LOGON.getUrl());
      }

      // get username id for System Log
      if (!lu.getName().equals(ServerConfig.getServerSettings().getSystemUser()) ||
          !StringUtil.hashPwd(lu.getPwd()).equals(ServerConfig.getServerSettings().getSystemPwd()))
      {
        // Reached unless both the name and the hashed password match the system settings.
        username = lu.getName();
      }

      EditServerJobRunnerBean serverJobRunnerBean = (EditServerJobRunnerBean)form;

      testOnPrem(serverJobRunnerBean);
      // Returning null tells Struts not to forward after a successful test.
      return null;
    }
    catch (Throwable t)
    {
      // Catching Throwable means port parsing errors, certificate or key loading errors and errors
      // from the manager are all logged with the chosen user name, and their message is shown
      // through the error forward.
      ServerConfig.getSystemLog().logError(t, "", username, SystemLog.Type.GUIConfigError);
      return ErrorForwards.forwardError(t.getMessage());
    }
  }

  public static void testOnPrem(EditServerJobRunnerBean editBean) throws java.io.IOException
  {
    EditConfigBean$OnPremHostInfo onPremHostInfo = editBean.getServerJobRunner().getOnPremHostInfo();
    // Integer.parseInt throws NumberFormatException on an empty or non-numeric port, and that
    // exception reaches the catch in execute.
    DockerHostConfig dockerHostConfig = new DockerHostConfig(
        onPremHostInfo.getHost(), Integer.parseInt(onPremHostInfo.getPort()), "");
    dockerHostConfig.setUseSsl(onPremHostInfo.isUseTLS());
    // Client certificate authentication is switched on by the verify flag, not by a separate
    // setting.
    dockerHostConfig.setClientCertAuth(onPremHostInfo.isVerifyTLS());

    if (onPremHostInfo.isUseTLS())
    {
      if (onPremHostInfo.isVerifyTLS())
      {
        // Load CA certificate (try upload, saved bytes, then saved path)
        X509Certificate caCert = null;
        // A fresh upload wins over saved bytes, and saved bytes win over a saved path. Zero-length
        // uploads, empty byte arrays and empty paths are skipped, and if no source applies, caCert
        // is passed to createSslContext as null.
        if (onPremHostInfo.getCaCert() != null && onPremHostInfo.getCaCert().getFileLength() > 0)
        {
          caCert = SslContextFactory.loadCertificateFromUpload(onPremHostInfo.getCaCert());
          // Keeping the uploaded bytes means a later test without a new upload still finds them
          // through the saved-bytes branch.
          onPremHostInfo.setTempCaCertBytes(onPremHostInfo.getCaCert().getFileData());
        }
        else if (onPremHostInfo.getTempCaCertBytes() != null && onPremHostInfo.getTempCaCertBytes().length > 0)
        {
          caCert = SslContextFactory.loadCertificateFromBytes(onPremHostInfo.getTempCaCertBytes());
        }
        else if (onPremHostInfo.getCaCertPath() != null && !onPremHostInfo.getCaCertPath().isEmpty())
        {
          caCert = SslContextFactory.loadCertificateFromPath(onPremHostInfo.getCaCertPath());
        }

        // Load client certificate (try upload, saved bytes, then saved path)
        X509Certificate clientCert = null;
        // Uses the same order and the same skipping rules as the CA certificate.
        if (onPremHostInfo.getClientCert() != null && onPremHostInfo.getClientCert().getFileLength() > 0)
        {
          clientCert = SslContextFactory.loadCertificateFromUpload(onPremHostInfo.getClientCert());
          onPremHostInfo.setTempClientCertBytes(onPremHostInfo.getClientCert().getFileData());
        }
        else if (onPremHostInfo.getTempClientCertBytes() != null && onPremHostInfo.getTempClientCertBytes().length > 0)
        {
          clientCert = SslContextFactory.loadCertificateFromBytes(onPremHostInfo.getTempClientCertBytes());
        }
        else if (onPremHostInfo.getClientCertPath() != null && !onPremHostInfo.getClientCertPath().isEmpty())
        {
          clientCert = SslContextFactory.loadCertificateFromPath(onPremHostInfo.getClientCertPath());
        }

        // Load client key (try upload, saved bytes, then saved path)
        PrivateKey clientKey = null;
        // Uses the same order as the certificates; only the saved-bytes branch passes a file name
        // to the loader.
        if (onPremHostInfo.getClientKey() != null && onPremHostInfo.getClientKey().getFileLength() > 0)
        {
          clientKey = SslContextFactory.loadPrivateKeyFromUpload(onPremHostInfo.getClientKey());
          onPremHostInfo.setTempClientKeyBytes(onPremHostInfo.getClientKey().getFileData());
        }
        else if (onPremHostInfo.getTempClientKeyBytes() != null && onPremHostInfo.getTempClientKeyBytes().length > 0)
        {
          clientKey = SslContextFactory.loadPrivateKeyFromBytes(onPremHostInfo.getTempClientKeyBytes(), "key.pem");
        }
        else if (onPremHostInfo.getClientKeyPath() != null && !onPremHostInfo.getClientKeyPath().isEmpty())
        {
          clientKey = SslContextFactory.loadPrivateKeyFromPath(onPremHostInfo.getClientKeyPath());
        }

        // Build SSL context with certificate verification and assign to DockerHostConfig
        SSLContext sslContext = SslContextFactory.createSslContext(caCert, clientCert, clientKey);
        dockerHostConfig.setSslContext(sslContext);
      }
      else
      {
        // Verification is off: accept any server certificate
        SSLContext sslContext = SslContextFactory.createTrustAllContext();
        dockerHostConfig.setSslContext(sslContext);
      }
    }

    OnPremDockerManager manager = new OnPremDockerManager(dockerHostConfig);
    // testOnPrem returns normally only if ensureReady does not throw; any exception it throws
    // reaches the catch in execute.
    manager.ensureReady();
  }
}
