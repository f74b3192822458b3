// Stand-in for the bundled EWS library's ItemInfoResponse (ItemResponse): one response message of an item operation, members taken from its callers.
package com.ixdaria.sharepoint;

import java.util.ArrayList;
import java.util.List;

/**
 * One EWS response message of an item operation (move, update, get): its class (status), error
 * code and text, and the items it returns. Values come from the service's response reader.
 */
public class ItemResponse
{
	private ResultStatus status = ResultStatus.SUCCESS;
	private ExchangeErrorCode errorCode;
	private String messageText;
	private List items = new ArrayList();

	public ItemResponse()
	{
	}

	public ItemResponse(ResultStatus status, ExchangeErrorCode errorCode, String messageText, List items)
	{
		this.status = status;
		this.errorCode = errorCode;
		this.messageText = messageText;
		this.items = items != null ? items : new ArrayList();
	}

	public ResultStatus getStatus() { return status; }
	public void setStatus(ResultStatus status) { this.status = status; }

	public ExchangeErrorCode getErrorCode() { return errorCode; }
	public void setErrorCode(ExchangeErrorCode errorCode) { this.errorCode = errorCode; }

	public String getMessageText() { return messageText; }
	public void setMessageText(String messageText) { this.messageText = messageText; }

	/** The returned items (ExchangeItem); empty on error. */
	public List getItems() { return items; }
}
