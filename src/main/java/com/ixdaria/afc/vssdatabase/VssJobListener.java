/*
 * Declares the callbacks through which VSS job events reach a listener, one method per event, each
 * carrying a LogMessage2 payload. Extending EventListener only tags the interface as a listener
 * and adds no methods.
 */
package com.ixdaria.afc.vssdatabase;

import com.ixdaria.backup.cmd.LogMessage2;

import java.util.EventListener;

/**
 * The listener interface for receiving VSS Job events.
 */
public interface VssJobListener extends EventListener {

	/**
	 * All 38 callbacks share the same signature, so a concrete class implementing this interface
	 * must give a body for each one, even those it ignores. The wildcard lets one implementation
	 * accept messages of any type argument.
	 */
	public void onEvent01(LogMessage2<?> logMsg);

	public void onEvent02(LogMessage2<?> logMsg);

	public void onEvent03(LogMessage2<?> logMsg);

	public void onEvent04(LogMessage2<?> logMsg);

	public void onEvent05(LogMessage2<?> logMsg);

	public void onEvent06(LogMessage2<?> logMsg);

	public void onEvent07(LogMessage2<?> logMsg);

	public void onEvent08(LogMessage2<?> logMsg);

	public void onEvent09(LogMessage2<?> logMsg);

	public void onEvent10(LogMessage2<?> logMsg);

	public void onEvent11(LogMessage2<?> logMsg);

	public void onEvent12(LogMessage2<?> logMsg);

	public void onEvent13(LogMessage2<?> logMsg);

	public void onEvent14(LogMessage2<?> logMsg);

	public void onEvent15(LogMessage2<?> logMsg);

	public void onEvent16(LogMessage2<?> logMsg);

	public void onEvent17(LogMessage2<?> logMsg);

	public void onEvent18(LogMessage2<?> logMsg);

	public void onEvent19(LogMessage2<?> logMsg);

	public void onEvent20(LogMessage2<?> logMsg);

	public void onEvent21(LogMessage2<?> logMsg);

	public void onEvent22(LogMessage2<?> logMsg);

	public void onEvent23(LogMessage2<?> logMsg);

	public void onEvent24(LogMessage2<?> logMsg);

	public void onEvent25(LogMessage2<?> logMsg);

	public void onEvent26(LogMessage2<?> logMsg);

	public void onEvent27(LogMessage2<?> logMsg);

	public void onEvent28(LogMessage2<?> logMsg);

	public void onEvent29(LogMessage2<?> logMsg);

	public void onEvent30(LogMessage2<?> logMsg);

	public void onEvent31(LogMessage2<?> logMsg);

	public void onEvent32(LogMessage2<?> logMsg);

	public void onEvent33(LogMessage2<?> logMsg);

	public void onEvent34(LogMessage2<?> logMsg);

	public void onEvent35(LogMessage2<?> logMsg);

	public void onEvent36(LogMessage2<?> logMsg);

	public void onEvent37(LogMessage2<?> logMsg);

	/**
	 * Adding a callback after this one would require every implementation to add a body too, since
	 * none of these methods has a default.
	 */
	public void onEvent38(LogMessage2<?> logMsg);
}
