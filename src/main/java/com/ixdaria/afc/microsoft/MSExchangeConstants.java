/*
 * Table of Exchange versions offered for selection, each pairing a key with display text: numeric
 * version strings such as "6.5" or "14" for single servers, and "DAG" or "DAG13" for availability
 * groups.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.obc.BackupSetComboItem;

public interface MSExchangeConstants
{
    static BackupSetComboItem[] exchangeVersions =
    {
     new BackupSetComboItem("6.0", "Microsoft Exchange 2000 Server post-SP3"),
     new BackupSetComboItem("6.5", "Microsoft Exchange Server 2003"),
     new BackupSetComboItem("8", "Microsoft Exchange Server 2007"),
     new BackupSetComboItem("14", "Microsoft Exchange Server 2010"),
     new BackupSetComboItem("15", "Microsoft Exchange Server 2013"),
     new BackupSetComboItem("DAG", "Microsoft Exchange Server 2010 (Database Availability Group)"),
     new BackupSetComboItem("DAG13", "Microsoft Exchange Server 2013 (Database Availability Group)")
    };
}
