/*
 * WebSocket client named GetPaymentStatus that parses each text frame as JSON and passes each
 * DefaultResult response to the subclass's handleResponse; debug output follows
 * PaymentStatusDebug.ENABLED.
 */
package com.ixdaria.sharepoint;

public abstract class PaymentStatusClient extends AbstractWebSocketClient
{
    @Override
    protected String getName()
    {
        return "GetPaymentStatus";
    }

    @Override
    public boolean isDebug()
    {
        return PaymentStatusDebug.ENABLED;
    }

    @Override
    public void onTextMessage(String message)
    {
        super.onTextMessage(message);

        JsonBean response;
        try
        {
            response = JsonBean.fromJson(message);
        }
        catch (java.io.IOException e)
        {
            // JSON that fails to parse is dropped without any report, and parsed responses of any
            // other type are ignored as well.
            return;
        }

        if (response instanceof DefaultResult)
        {
            DefaultResult result = (DefaultResult)response;

            if (isDebug())
            {
                log("[doHandleResponse] RtnCode = " + result.getCode() + ", message = " + result.getMessage());
            }

            handleResponse(result);
        }
    }


    protected abstract void handleResponse(DefaultResult response);
}
