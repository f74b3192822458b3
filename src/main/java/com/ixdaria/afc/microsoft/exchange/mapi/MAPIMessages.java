/*
 * Declares resource keys for database-listing errors and for recipient type labels, each given a
 * value by the inherited nextSeq as the class initializes.
 */
package com.ixdaria.afc.microsoft.exchange.mapi;

import com.ixdaria.sharepoint.Resource;

public class MAPIMessages extends Resource
{
	/**
	 * The keys are assigned in declaration order, since static initializers run top to bottom.
	 */
	public final static String icantFindDatabasesOnThisServer = nextSeq();
	public final static String icantListStorageGroupsOfDatabase = nextSeq();
	
	public final static String recipientType1 = nextSeq();
	public final static String recipientType2 = nextSeq();
	public final static String recipientType3 = nextSeq();
	
	public final static String recipientTypeDetailsUM = nextSeq();
	public final static String recipientTypeDetailsLM = nextSeq();
	public final static String recipientTypeDetailsSM = nextSeq();
	public final static String recipientTypeDetailsLgM = nextSeq();
	public final static String recipientTypeDetailsQM = nextSeq();
	public final static String recipientTypeDetailsIM = nextSeq();
	public final static String recipientTypeDetailsMC = nextSeq();
	public final static String recipientTypeDetailsMU = nextSeq();
	public final static String recipientTypeDetailsMG = nextSeq();
	public final static String recipientTypeDetailsRUM = nextSeq();
	public final static String recipientTypeDetailsRR = nextSeq();
	public final static String recipientTypeDetailsREM = nextSeq();
	public final static String recipientTypeDetailsRSM = nextSeq();
	public final static String recipientTypeDetailsPFM = nextSeq();

	/**
	 * getContents returns this empty table, so this class pairs none of its keys with text.
	 */
	private final static Object[][] emptyContents = { };

	public Object[][] getContents()
	{
		return emptyContents;
	}
}
