// Written for this build (in no file): the invalid access info failure under the name the 008 Aliyun service and ExchangeOnlineManager throw it by, with their own message.
package com.ixdaria.afc.cloud;

public class InvalidAccessKeyException extends InvalidAccessInfoExpt
{
	public InvalidAccessKeyException(IAccessInfo accessInfo, String message)
	{
		super(accessInfo, message);
	}
}
