// Written for this build (in no file): the failure ExchangeOnlineManager catches when it opens another mailbox's manager, after which it opens no more (the flattened form's MailboxLimitException: the tenant's mailbox limit is reached); a CloudException, as the manager's constructor declares. No member is called.
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.CloudException;

public class MailboxManagerException extends CloudException
{
}
