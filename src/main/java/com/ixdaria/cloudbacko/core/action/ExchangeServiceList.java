/*
 * Holds the two Exchange service paths given to each mailbox sub-job.
 */
package com.ixdaria.cloudbacko.core.action;

import java.util.ArrayList;

final class ExchangeServiceList extends ArrayList
{
  ExchangeServiceList()
  {
    add("Microsoft Exchange");
    add("Microsoft Exchange/Mailboxes");
  }
}
