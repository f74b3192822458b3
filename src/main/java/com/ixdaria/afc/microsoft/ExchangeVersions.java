/*
 * Table pairing each version code with its display name: the numeric codes 8, 14, 15 and 15.1 and
 * the DAG codes DAG, DAG13 and DAG16. MsExchangeHelper.getVersionName looks codes up here by exact
 * name, and its numeric comparisons use the same codes.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.cbs.NameValue;

public interface ExchangeVersions
{

    public static final NameValue VERSIONS[] = {new NameValue("8", "Microsoft Exchange Server 2007"), new NameValue("14", "Microsoft Exchange Server 2010"),
                                                new NameValue("15", "Microsoft Exchange Server 2013"), new NameValue("15.1", "Microsoft Exchange Server 2016"),
                                                new NameValue("DAG", "Microsoft Exchange Server 2010 (Database Availability Group)"),
                                                new NameValue("DAG13", "Microsoft Exchange Server 2013 (Database Availability Group)"),
                                                new NameValue("DAG16", "Microsoft Exchange Server 2016 (Database Availability Group)")};

}
