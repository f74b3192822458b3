// Written for this build from its caller: the checked failure that the 012 exchange.mapi MAPIExMessageBackupManager
// (listNodes, saveMessageToPath) declares for a MAPI task run through its retry controller; no other form in any part.
package com.ixdaria.afc.util;

public class TaskExecutionException extends Exception
{
}
