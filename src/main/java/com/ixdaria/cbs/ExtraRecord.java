package com.ixdaria.cbs;

/**
 * A record the settings loader (obs.core.InitFile2) keeps in its lists of extra and pending
 * extra records (getExtraRecords/setExtraRecords). In no file; no caller reads a member of one,
 * so it declares none.
 */
public class ExtraRecord
{
}
