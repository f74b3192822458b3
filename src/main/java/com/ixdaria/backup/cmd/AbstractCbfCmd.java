/*
 * Base for commands that send one JSON request over HTTP and turn the JSON reply into a result or
 * an exception. A subclass names its command and may add request fields or replace the path, the
 * HTTP client or the error mapping. doPost fills in the shared fields, posts the request, parses
 * the reply and checks it. The user ID is always required, but the code base and session key are
 * checked only when ObcFlags.ENABLE_CHECKS is set. The home-user subclasses pass null for both, so
 * they can be built only while that flag is off.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.net.HttpConnector;
import com.ixdaria.afc.social.cbf.IConstant;
import com.ixdaria.core.JsonUtil;
import com.ixdaria.core.ProjectInfo;

import java.io.InputStream;
import java.net.URL;

import lombok.SneakyThrows;

import org.json.JSONObject;

public abstract class AbstractCbfCmd implements IConstant {
  private URL codeBase;
  private String userId;
  private String sessionKey;

  protected AbstractCbfCmd(URL codeBase, String userId, String sessionKey) {
    if (ObcFlags.ENABLE_CHECKS && codeBase == null) {
      throw new IllegalArgumentException("[AbstractCmd] codeBase cannot be null.");
    }
    if (null == userId || "".equals(userId)) {
      throw new IllegalArgumentException("[AbstractCmd] sUserId cannot be null.");
    }
    if (ObcFlags.ENABLE_CHECKS && (sessionKey == null || "".equals(sessionKey))) {
      throw new IllegalArgumentException("[AbstractCmd] sSessionKey cannot be null.");
    }

    this.codeBase = codeBase;
    this.userId = userId;
    this.sessionKey = sessionKey;
  }

  /**
   * Never returns normally: a session-key error type gets its own exception and every other type
   * gets the plain CbfException. Subclasses check their own types first and call this as the
   * fallback.
   */
  protected void throwOnErrorResponse(long errorType, String errorMessage) throws CbfException {
    if (errorType == ErrorType.IncorrectSessionKey.ordinal()) {
      throw new IncorrectSessionKeyException(errorMessage);
    }

    throw new CbfException(errorMessage);
  }

  protected void addRequestParams(JSONObject request) {
    // Subclasses that override this without calling super send no session key.
    request.put("SessionKey", this.sessionKey);
  }

  protected HttpConnector createHttpClient() {
    return new HttpConnector(null, null, 900000);
  }

  @SneakyThrows
  protected JSONObject doPost(JSONObject jsoRequest) {
    if (null == jsoRequest) {
      throw new IllegalArgumentException("[AbstractCmd.doPost] jsoRequest cannot be null.");
    }

    // The shared fields are put before addRequestParams, so a subclass that puts the same key
    // replaces them.
    jsoRequest.put("Version", ProjectInfo.getEdition().getVersion());
    jsoRequest.put("UserID", this.userId);
    addRequestParams(jsoRequest);

    final String REQUEST = jsoRequest.toString();

    // When codeBase is null, the host is the setting com.ixdaria.cbf.host (never a fixed host).
    final String HOST = (null != codeBase) ? codeBase.getHost() : System.getProperty("com.ixdaria.cbf.host");
    if (HOST == null || HOST.trim().isEmpty()) {
      throw new java.io.IOException("[AbstractCmd.doPost] No server host is set (com.ixdaria.cbf.host).");
    }
    // The code base's port where it names one (a plain http address), else 443 over TLS.
    final String PORT = (null != codeBase && codeBase.getPort() != -1) ? String.valueOf(codeBase.getPort()) : "443";
    final String URL_PATH = getUrlPath();
    final String PROXY_SETTING = "";

    final byte[] POST_DATA = REQUEST.getBytes("UTF-8");
    final boolean IS_CYCLE_INFO_STREAM = false;
    InputStream downloadStream = createHttpClient().post(HOST, PORT, URL_PATH, POST_DATA, PROXY_SETTING, IS_CYCLE_INFO_STREAM);

    JSONObject jsoResponse;
    try {
      // The finally block closes the stream even when the reply is not valid JSON.
      jsoResponse = JsonUtil.parseJson(downloadStream, "UTF-8");
    } finally {
      downloadStream.close();
    }

    // Codes are matched against enum ordinals, so the enum order must match the server's
    // numbering. An Error reply always throws through throwOnErrorResponse, and any other code
    // falls to the generic exception.
    long responseCode = jsoResponse.getLong("ResponseCode");
    if (responseCode == ResponseStatus.Success.ordinal()) {
      return jsoResponse;
    } else if (responseCode == ResponseStatus.Error.ordinal()) {
      String errorMessage = jsoResponse.getString("ErrorMessage");
      long errorType = jsoResponse.getLong("ErrorType");
      throwOnErrorResponse(errorType, errorMessage);
    }

    throw new Exception("[AbstractCmd.execute] Unknown response code: " + responseCode);
  }

  protected String getUrlPath() {
    // For example, the command name "GetProfile" gives "/cbf/GetProfile".
    return "/cbf/" + getCommandName();
  }

  protected abstract String getCommandName();

}
