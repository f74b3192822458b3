/*
 * Saves the system configuration page in staged steps. It reorders the submitted language rows,
 * makes sure the shared static Index.serverConfig is loaded, and takes a snapshot of its
 * connectors. It then writes or deletes SSL certificate files, updates branding, and posts the
 * edited config as JSON to the internal UpdateConfig endpoint. After a successful post it reloads
 * Index.serverConfig from the server config file and passes the before and after connector lists
 * to ErsSync. Any stage that fails logs the error, puts its message on the form and returns null,
 * so no later stage runs.
 */
package com.ixdaria.cbs.system.config;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.atl.jsp.AtlException;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.ConfigLoader;
import com.ixdaria.cbs.ContextListener;
import com.ixdaria.cbs.DebugFlags;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.core.key.SslManager;
import com.ixdaria.cbs.system.config.languages.ListLanguagesBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.ers.ErsSync;
import com.ixdaria.obs.www.Util;
import com.ixdaria.sxu.element.Connector;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.bouncycastle.openssl.PEMParser;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;
import org.json.JSONObject;

class Index$1 implements ITrigger<Index> {
  @Override
  public ActionForward execute(StrutsAction sa, ActionMapping mapping, ActionForm form, HttpServletRequest request,
      HttpServletResponse response) {
    boolean retainChange = true; // for edit config bean
    IndexBean rf = (IndexBean) form;
    boolean isLoadValues = true;
    rf.setLoadValues(isLoadValues);
    rf.setSmsVerifiedStatus(0);
    EditConfigBean editConfigBean = rf.getEditConfigBean();
    sortLanguageRows(request, rf);
    Index.retainEditConfigBean(editConfigBean, retainChange, false);
    Admin admin = (Admin) request.getSession().getAttribute("system");
    List<Connector> cbsPreUpdateConnectorList = null;

    try {
      // A null connector list is treated as "config not loaded yet", so the config is rebuilt from
      // the file before the snapshot is taken.
      if (Index.serverConfig.getConnectors() == null) {
        Index.serverConfig = new ConfigLoader();
        Index.serverConfig.load(ServerContext.serverConfigFile);
      }

      // The snapshot is taken before any update, with createConnector called per element, so the
      // sync at the end can compare the pre-save connectors against the reloaded ones.
      cbsPreUpdateConnectorList = mapConnectors(Index.serverConfig.getConnectors());
    } catch (Exception e) {
      DestinationManager.getSystemLog().logError("", e, SystemLog.Type.SystemConfigError);
      rf.setResetErrorMessage(false);
      rf.setErrorMessage(e.getMessage());
      return null;
    }

    try {
      // SSL files are written before UpdateConfig is posted, so a failure here stops the save
      // before the config request is sent.
      saveSslCertificates(editConfigBean);
    } catch (Exception e) {
      DestinationManager.getSystemLog().logError("", e, SystemLog.Type.SystemConfigError);
      rf.setResetErrorMessage(false);
      rf.setErrorMessage(e.getMessage());
      return null;
    }

    try {
      Index.updateBranding(admin, rf, request, response);
    } catch (Exception e) {
      DestinationManager.getSystemLog().logError("", e, SystemLog.Type.SystemConfigError);
      rf.setResetErrorMessage(false);
      rf.setErrorMessage(e.getMessage());
      return null;
    }

    try {
      JSONObject jReqParam = Util.getJSONReqParam(editConfigBean, admin);
      jReqParam.put("FromServlet", "Y");
      // The ConfirmDelete flag is reset to false only after a successful response, so a failed
      // save leaves it set on the form for the next attempt.
      jReqParam.put("ConfirmDelete", rf.isConfirmDelete());

      if (DebugFlags.debugUpdateConfig) {
        String msg = "[Debug:UpdateConfig] [Config.Index.TRIGGER_SAVE] jReqParam = " + jReqParam.toString();
        DestinationManager.getSystemLog().logInfo(msg, SystemLog.Type.SystemConfigInfo);
      }
      JSONObject jRespParam = Util
          .getJSONResponse(ContextListener.getServletContext(), request, response, jReqParam,
              "/api/json/UpdateConfig.do");
      // An "Error" status becomes an AtlException with the bracket-stripped message, which the
      // catch below shows on the form; unlike the other stages, this failure also sets loadValues
      // to false.
      if (jRespParam.getString("Status").equals("Error")) {
        throw new AtlException(Util.getMessageWithoutBracket(jRespParam.getString("Message")));
      }

      rf.setConfirmDelete(false);
    } catch (Exception e) {
      DestinationManager.getSystemLog().logError("", e, SystemLog.Type.SystemConfigError);
      rf.setResetErrorMessage(false);
      rf.setErrorMessage(e.getMessage());
      rf.setLoadValues(false);
      return null;
    }

    try {
      // The config is reloaded after every successful update, so the connectors compared below
      // come from the config file as it stands after the update.
      Index.serverConfig = new ConfigLoader();
      Index.serverConfig.load(ServerContext.serverConfigFile);
    } catch (Exception e) {
      DestinationManager.getSystemLog().logError("", e, SystemLog.Type.SystemConfigError);
      rf.setResetErrorMessage(false);
      rf.setErrorMessage(e.getMessage());
      return null;
    }
    
    // If the snapshot found no connectors, mapConnectors returned null and that null is passed
    // through unchanged.
    ErsSync.syncConnectors(cbsPreUpdateConnectorList, Index.serverConfig.getConnectors());

    return Index.getActionForward(mapping, "saveSuccess", request, response);
  }

  /**
   * Rewrites the language-row request parameters into the order given by rf.getLangOrder() and
   * hands them to EditTabs.reorderRowsByDrag. It then stores the reordered rows' third column as
   * the edit bean's language order list. It does nothing if the request, form or edit bean is
   * null, or if the admin is a reseller system user. It expects an Admin under the session
   * attribute "system" and a non-null langOrder string.
   */
  private void sortLanguageRows(HttpServletRequest request, IndexBean rf) {
    if (request == null || rf == null || rf.getEditConfigBean() == null) {
      //ignored
    }
    else {
      Admin admin = (Admin) request.getSession().getAttribute("system");
      if (admin.isResellerSysUser()) {
        return;
      }
      ListLanguagesBean langTable = rf.getEditConfigBean().getLanguageTable();
      if (langTable != null && langTable.getRows() != null) {
        Map<String, String[]> newParamMap = new LinkedHashMap<String, String[]>();
        // newParamMap starts as a copy of all parameters; the language-row keys are collected into
        // oldParamMap and then removed from this copy, keeping only the first value of each.
        newParamMap.putAll(request.getParameterMap());

        //find all param with body
        Map<String, String[]> oldParamMap = new LinkedHashMap<String, String[]>();
        for (Map.Entry<String, String[]> e : ((Set<Map.Entry<String, String[]>>) request.getParameterMap().entrySet())) {
          String key = e.getKey();
          String val = e.getValue()[0];
          if (key.contains("editConfigBean.languageTable.rows")) {
            oldParamMap.put(key, new String[] { val });
          }
        }

        //remove param with body
        for (Map.Entry<String, String[]> e : ((Set<Map.Entry<String, String[]>>) request.getParameterMap().entrySet())) {
          String key = e.getKey();
          String val = e.getValue()[0];
          if (key.contains("editConfigBean.languageTable.rows")) {
            newParamMap.remove(key);
          }
        }

        // For example, langOrder "2,0,1" appends rows[2].id, rows[0].id and rows[1].id to the end
        // of newParamMap in that order. An id with no matching parameter is mapped to null.
        String[] ids = rf.getLangOrder().split(",");
        for (int i = 0, size = ids.length; i < size; i++) {
          String key = "editConfigBean.languageTable.rows[" + ids[i] + "].id";
          newParamMap.put(key, oldParamMap.remove(key));
        }

        EditTabs.reorderRowsByDrag(newParamMap, langTable, "editConfigBean.languageTable.rows");

        List<String> langOrderedList = new ArrayList<String>();
        rf.getEditConfigBean().setLangOrderedList(langOrderedList);

        for (ListTableRow ltr : langTable.getRows()) {
          // Column index 2 of each row, read after the reorder, gives the language order; its data
          // is cast to String.
          langOrderedList.add((String) ((ListTableColumn) ltr.getCols().get(2)).getData());
        }
      }
    }
  }

  /**
   * Parses a PEM string with Bouncy Castle's PEMParser and returns the first object read if it is
   * a PKCS#10 request, otherwise null. A null pem or an IOException raises a checked Exception,
   * which sneakyThrow rethrows without a throws clause. Both readers are closed in finally.
   */
  private PKCS10CertificationRequest pemToCertificationRequest(String pem) {
    PKCS10CertificationRequest csr = null;
    try {
      if (pem == null) {
        throw new Exception("[Index.convertPemToPKCS10CertificationRequest] pem is null");
      } else {
        ByteArrayInputStream is = new ByteArrayInputStream(pem.getBytes(StandardCharsets.UTF_8));
        BufferedReader isReader = null;
        PEMParser pemParser = null;

        try {
          isReader = new BufferedReader(new InputStreamReader(is));
          pemParser = new PEMParser(isReader);
          Object parsedObj = pemParser.readObject();
          // Any other object, or nothing at all, leaves csr null.
          if (parsedObj instanceof PKCS10CertificationRequest) {
            csr = (PKCS10CertificationRequest) parsedObj;
          }
        } catch (IOException e) {
          throw new Exception("[Index.convertPemToPKCS10CertificationRequest] IOException in convertPemToPublicKey");
        } finally {
          if (isReader != null) {
            isReader.close();
          }

          if (pemParser != null) {
            pemParser.close();
          }
        }
      }
      return csr;

    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * For each certificate in the edit bean, writes the CSR (only for non-imported certificates),
   * key, SSL cert and CA file for its id, or deletes the file when the value is absent or the CA
   * list is empty. It then updates the certificate's status. Next, it deletes every file belonging
   * to saved certificates whose id no longer appears in the edited list.
   */
  private void saveSslCertificates(EditConfigBean editConfigBean) {
    // Add or update certificates
    for (EditConfigBean$SslCertificate sslCertEdit : editConfigBean.getSslCertificatesCol()) {
      // Create or update csr
      if (!sslCertEdit.isImportSslFile()) {
        if (sslCertEdit.getCsr() == null) {
          // csr may not be loaded when user is generating csr instead of importing
          sslCertEdit.setCsr(pemToCertificationRequest(sslCertEdit.getCsrString()));
        }
        SslManager.writeCsrFile(sslCertEdit.getId(), sslCertEdit.getCsr());
      }

      // Create or update private key
      if (sslCertEdit.getPrivateKey() != null) {
        SslManager.writePrivateKeyFile(sslCertEdit.getId(), sslCertEdit.getPrivateKey());
      } else {
        FileUtil.delete(new File(SslManager.getKeyFilePath(sslCertEdit.getId())));
      }

      // Create or update ssl cert
      if (sslCertEdit.getSslCert() != null) {
        SslManager.writeSslCertFile(sslCertEdit.getId(), sslCertEdit.getSslCert());
      } else {
        FileUtil.delete(new File(SslManager.getSslCertFilePath(sslCertEdit.getId())));
      }

      // Create or update ca cert
      if (sslCertEdit.getCaCertificates().size() > 0) {
        SslManager.writeCaCertFile(sslCertEdit.getId(), sslCertEdit.getCaCertificates());
      } else {
        FileUtil.delete(new File(SslManager.getCaCertFilePath(sslCertEdit.getId())));
      }
      SslManager.updateCertificateStatus(sslCertEdit);
    }

    // Remove un-used certificates
    for (EditConfigBean$SslCertificate sslCertMem : DestinationManager.getSavedConfig().getSslCertificatesCol()) {
      boolean found = false;
      for (EditConfigBean$SslCertificate sslCertEdit : editConfigBean.getSslCertificatesCol()) {
        if (sslCertMem.getId().equals(sslCertEdit.getId())) {
          found = true;
          break;
        }
      }
      if (!found) {
        // This matches the write step above, which handles the CSR only for non-imported
        // certificates.
        if (!sslCertMem.isImportSslFile()) {
          FileUtil.delete(new File(SslManager.getCsrFilePath(sslCertMem.getId()))); // Remove csr
        }
        FileUtil.delete(new File(SslManager.getCaCertFilePath(sslCertMem.getId()))); // Remove ca cert
        FileUtil.delete(new File(SslManager.getSslCertFilePath(sslCertMem.getId()))); // Remove ssl cert
        FileUtil.delete(new File(SslManager.getKeyFilePath(sslCertMem.getId()))); // Remove key
      }
    }
  }

  /**
   * Returns null for null input; otherwise returns a new list of the same size and order, built by
   * calling createConnector on each element.
   */
  public List<Connector> mapConnectors(List<Connector> eConnectors) {

    if (eConnectors == null)
      return null;
    List<Connector> sConnectors = new ArrayList<>(eConnectors.size());
    for (Connector c : eConnectors)
      sConnectors.add(c.createConnector());

    return sConnectors;
  }

  // rethrows checked exceptions without declaring them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
