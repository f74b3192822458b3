// Stand-in for the bundled EWS library's ExportItemsResponse: one exported item's response message, members taken from its callers.
package com.ixdaria.sharepoint;

import java.io.InputStream;

/**
 * One ExportItems response message: status, error code/text/details, and the exported item's
 * data stream. Values come from the service's response reader.
 */
public class ExportItemsResponse
{
	private ResultStatus status = ResultStatus.SUCCESS;
	private ExchangeErrorCode errorCode;
	private String messageText;
	private String errorDetails;
	private FileEntry3 itemId;
	private InputStream content;

	public ExportItemsResponse()
	{
	}

	public ResultStatus getStatus() { return status; }
	public void setStatus(ResultStatus status) { this.status = status; }

	public ExchangeErrorCode getErrorCode() { return errorCode; }
	public void setErrorCode(ExchangeErrorCode errorCode) { this.errorCode = errorCode; }

	public String getMessageText() { return messageText; }
	public void setMessageText(String messageText) { this.messageText = messageText; }

	/** Detail text of the error (checked by the retry policy's isFatalError). */
	public String getErrorDetails() { return errorDetails; }
	public void setErrorDetails(String errorDetails) { this.errorDetails = errorDetails; }

	public FileEntry3 getItemId() { return itemId; }
	public void setItemId(FileEntry3 itemId) { this.itemId = itemId; }

	/** The exported item's data (the decoded m:Data). */
	public InputStream getContent() { return content; }
	public void setContent(InputStream content) { this.content = content; }
}
