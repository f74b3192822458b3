/*
 * Runs a WebSocket endpoint at /cbkgows that lets clients wait for payment results. During the
 * handshake, Configurator copies the encoded user ID and password headers into session properties,
 * and authenticate reads them back. An authenticated client sends a payment-status request, which
 * is recorded as an in-progress entry keyed by user and invoice. Other code later calls
 * sendPaymentStatus with the stored session ID to push the result.
 */
package com.ixdaria.obs.obc7;

import com.ixdaria.obs.api.json.user.UpdateCbkGoPayment;
import com.ixdaria.obs.api.json.user.UpdateCbkGoPayment$PaymentStatus$InProgress; // the built top-level form of the nested name (as the twin OnIxdariaWebSocketService imports it)
import com.ixdaria.obx.core.ws.AbstractMessage;
import com.ixdaria.obx.core.ws.RequestCbkGoPaymentStatus;
import com.ixdaria.obx.core.ws.ResponseCbkGoPaymentStatus;
import com.ixdaria.pns.service.NotSupportedException;

import jakarta.websocket.Session;
import jakarta.websocket.server.ServerEndpoint;

import java.util.List;
import java.util.Map;

@ServerEndpoint(value = "/cbkgows", configurator = CbkGoWebSocketService.Configurator.class)
public class CbkGoWebSocketService extends AbstractWebSocketService {

  @Override
  protected String getServiceName() {
    return "CbkGoWebSocketService";
  }

  @Override
  protected void handleMessage(Session aSession,
                               AbstractMessage aMessage,
                               String aSessionId)
                                                  throws NotSupportedException {
    // Any other message type is ignored without a reply.
    if (aMessage instanceof RequestCbkGoPaymentStatus) {
      handlePaymentStatus((RequestCbkGoPaymentStatus) aMessage, aSessionId);
    }
  }

  private void handlePaymentStatus(RequestCbkGoPaymentStatus aRequest,
                                   String aSessionId)
                                                     throws NotSupportedException {
    log("Request = \"" + aRequest.toString() + "\"");

    // Each of the session ID, user ID and invoice ID must be non-empty; otherwise
    // NotSupportedException is thrown and nothing is recorded.
    if (aSessionId == null || "".equals(aSessionId)) {
      throw new NotSupportedException("Session ID cannot be null");
    }

    String lUserId = aRequest.getUserId();
    if (lUserId == null || "".equals(lUserId)) {
      throw new NotSupportedException("User ID cannot be null");
    }

    String lInvoiceId = aRequest.getInvoiceId();
    if (lInvoiceId == null || "".equals(lInvoiceId)) {
      throw new NotSupportedException("Invoice ID cannot be null");
    }

    // Stores the session ID, response encryption key and security number so that a later result
    // can be sent on this session.
    UpdateCbkGoPayment.addPaymentEntry(lUserId, lInvoiceId, new UpdateCbkGoPayment$PaymentStatus$InProgress(aSessionId, aRequest.getRespEncryptKey(), aRequest.getSecurityNum()));
  }

  /**
   * Static so that code outside the socket can push a result once the payment entry is updated.
   */
  public static void sendPaymentStatus(String aSessionId, ResponseCbkGoPaymentStatus aMsg) {
    sendToSession(aSessionId, aMsg);
  }

  @Override
  protected boolean authenticate(Session aSession) {
    String lUserId = getSessionProperty(aSession, "user-id");
    String lUserPwd = getSessionProperty(aSession, "user-password");

    // Accepts the session when both properties set by Configurator are non-empty.
    if (lUserId == null || "".equals(lUserId)) { return false; }
    if (lUserPwd == null || "".equals(lUserPwd)) { return false; }

    return true;
  }

  public static class Configurator extends AbstractWebSocketService.Configurator {

    @Override
    protected void modifyHandshake(Map<String, List<String>> aHeaders,
                                   Map<String, Object> aUserProperties) {
      super.modifyHandshake(aHeaders, aUserProperties);

      // A header that is missing leaves its property unset, so authenticate rejects the session.
      String lUserId = getHeaderValue(aHeaders, "X-RSW-custom-encode-user-id");
      if (lUserId != null) {
        aUserProperties.put("user-id", lUserId);
      }

      String lUserPwd = getHeaderValue(aHeaders, "X-RSW-custom-encode-user-password");
      if (lUserPwd != null) {
        aUserProperties.put("user-password", lUserPwd);
      }
    }
  }
}
