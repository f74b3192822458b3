// Written for this build: obs.core.DebugFlags under the name SpaceFreeUpServerRunJob and RunDirectRestoreServerRunJob use for the server-run heap flags (serverRunSfuXmx/Xms, serverRunVrdXmx/Xms).
package com.ixdaria.obs.core;

public class ServerFlags extends DebugFlags
{
}
