// Written for this build (in no file): the client's request, over the payment-status web socket, to be told the
// result of a shop payment (AbstractMessage.main builds one from four values; CbkGoWebSocketService and
// OnIxdariaWebSocketService read the user id, invoice id, response encryption key and security number). A Jackson
// bean like its AbstractMessage base (no-arg constructor, getters/setters).
package com.ixdaria.obx.core.ws;

public class RequestCbkGoPaymentStatus extends AbstractMessage
{
	private String userId;

	private String invoiceId;

	private String respEncryptKey;

	private long securityNum;

	public RequestCbkGoPaymentStatus()
	{
		this("", "", "", 0L);
	}

	public RequestCbkGoPaymentStatus(String userId, String invoiceId, String respEncryptKey, long securityNum)
	{
		this.userId = userId;
		this.invoiceId = invoiceId;
		this.respEncryptKey = respEncryptKey;
		this.securityNum = securityNum;
	}

	public String getUserId()
	{
		return userId;
	}

	public void setUserId(String userId)
	{
		this.userId = userId;
	}

	public String getInvoiceId()
	{
		return invoiceId;
	}

	public void setInvoiceId(String invoiceId)
	{
		this.invoiceId = invoiceId;
	}

	public String getRespEncryptKey()
	{
		return respEncryptKey;
	}

	public void setRespEncryptKey(String respEncryptKey)
	{
		this.respEncryptKey = respEncryptKey;
	}

	public long getSecurityNum()
	{
		return securityNum;
	}

	public void setSecurityNum(long securityNum)
	{
		this.securityNum = securityNum;
	}
}
