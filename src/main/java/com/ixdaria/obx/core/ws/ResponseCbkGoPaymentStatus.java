// Written for this build (in no file): the server's answer on the payment-status web socket
// (UpdateCbkGoPayment$PaymentStatus$Completed.createResponse: return code 0 = paid, with the amount as message;
// 2 = cancelled, 1 = any other end, with the remark). OrderComplete and the client's buy panel read the return code
// and message. A Jackson bean like its AbstractMessage base.
package com.ixdaria.obx.core.ws;

public class ResponseCbkGoPaymentStatus extends AbstractMessage
{
	private int returnCode;

	private String message;

	public ResponseCbkGoPaymentStatus()
	{
		this(1, "");
	}

	public ResponseCbkGoPaymentStatus(int returnCode, String message)
	{
		this.returnCode = returnCode;
		this.message = message;
	}

	public int getReturnCode()
	{
		return returnCode;
	}

	public void setReturnCode(int returnCode)
	{
		this.returnCode = returnCode;
	}

	public String getMessage()
	{
		return message;
	}

	public void setMessage(String message)
	{
		this.message = message;
	}
}
