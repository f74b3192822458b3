/*
 * Bridges the auto-update polling protocol to an UpdateHandler. Incoming messages are routed by
 * their command text to the handler, and the client-side methods send those same commands through
 * the inherited polling calls. Manual commands are handled in two places: handleRequest only
 * answers whether a poll session starts, and handleApprovedDo calls the handler's manual methods.
 * setHandler must be called before any request is dispatched, because every delegation goes
 * through handler2.
 */
package com.ixdaria.autoupdate;

import java.io.File;

/**
 * Class for the polling service.
 *
 */
public class UpdateService
extends PollingService
implements RequestHandler
{
	private UpdateHandler handler2;
	private String serviceName;

	/**
	 * Constructor
	 */
	public UpdateService(String requestAddress, File statusFile)
	{
	  // Registers under the fixed name AutoUpdateService. The super. prefix reaches
	  // PollingService's own setHandler and passes this object as the RequestHandler, whereas the
	  // setHandler below takes an UpdateHandler and keeps it separately.
	  super(requestAddress, "AutoUpdateService", statusFile);
	  super.setHandler(this);
	}

	public void setHandler(UpdateHandler handler)
	{
		// Replacing the handler affects every later dispatch, and a null handler makes each
		// delegating branch throw NullPointerException.
		this.handler2 = handler;
	}

	/**
	 * The serviceName parameter hides the field of the same name, so handlers receive the name
	 * that came with the request, not the one last recorded by a client method. approveUpdate only
	 * affects the manual commands.
	 */
	public GeneralServiceMessage handleRequest(String serviceName, GeneralServiceMessage message, boolean approveUpdate)
	{
		// getCommand must not return null, because the first startsWith call would then throw.
		String command = message.getCommand();
		GeneralServiceMessage reply = null;

		// After the prefix test, commands are matched exactly, so update-foo falls to
		// rejectRequest within this branch and Update-available to the final rejection.
		if(command.startsWith("update-")) {
			if(command.equals("update-available")) {
				reply = handler2.handleUpdateAvailable(serviceName, message);
				// For every update- query and for shutdown, the reply is forced to approved and
				// not polled after the handler returns. The handler must therefore return a
				// non-null message, and any flags it set are overwritten.
				reply.setApproved(true);
				reply.setPolled(false);
			} else
			if(command.equals("update-force")) {
				reply = handler2.handleUpdateForce(serviceName, message);
				reply.setApproved(true);
				reply.setPolled(false);
			} else
			if(command.equals("update-required-download")) {
				reply = handler2.handleUpdateRequiredDownload(serviceName, message);
				reply.setApproved(true);
				reply.setPolled(false);
			} else
			if(command.equals("update-required-install")) {
				reply = handler2.handleUpdateRequiredInstall(serviceName, message);
				reply.setApproved(true);
				reply.setPolled(false);
			} else
			if(command.equals("update-version-original")) {
				reply = handler2.handleUpdateVersionOriginal(serviceName, message);
				reply.setApproved(true);
				reply.setPolled(false);
			} else
			if(command.equals("update-version-current")) {
				reply = handler2.handleUpdateVersionCurrent(serviceName, message);
				reply.setApproved(true);
				reply.setPolled(false);
			} else
			if(command.equals("update-progress-download")) {
				reply = handler2.handleUpdateProgressDownload(serviceName, message);
				reply.setApproved(true);
				reply.setPolled(false);
			} else
			if(command.equals("update-progress-install")) {
				reply = handler2.handleUpdateProgressInstall(serviceName, message);
				reply.setApproved(true);
				reply.setPolled(false);
			} else
			if(command.equals("update-result-download")) {
				reply = handler2.handleUpdateResultDownload(serviceName, message);
				reply.setApproved(true);
				reply.setPolled(false);
			} else
			if(command.equals("update-result-install")) {
				reply = handler2.handleUpdateResultInstall(serviceName, message);
				reply.setApproved(true);
				reply.setPolled(false);
			} else
			if(command.equals("update-acknowledge-message")) {
				reply = handler2.handleUpdateAcknowledgeMessage(serviceName, message);
				reply.setApproved(true);
				reply.setPolled(false);
			} else
			if(command.equals("update-config-file-updated")) {
				reply = handler2.handleUpdateConfigFileUpdated(serviceName, message);
				reply.setApproved(true);
				reply.setPolled(false); 
			} else
			if(command.equals("update-manual-download")||
			   command.equals("update-manual-install")) {
				// No handler is called here: the reply is built locally with type "poll" and the
				// original command.
				reply = new GeneralServiceMessage("poll", command);
				reply.setApproved(true);
				// When approveUpdate is true, the reply carries polled false, reply text "false"
				// and reason "Already Polled". Otherwise it opens a session with polled true and
				// reply text "true". The same logic is repeated for upgrade-manual and
				// downgrade-manual.
				if (approveUpdate) {
					reply.setPolled(false);
					reply.setReply(String.valueOf(false)); 
					reply.setReason("Already Polled");  
				} else {
					reply.setPolled(true);
					reply.setReply(String.valueOf(true)); 
					reply.setReason("Poll Session started");  
				}
			} else {
				reply = GeneralServiceMessage.rejectRequest(message);
			}
		} else 
		if(command.startsWith("upgrade-")) {
			// Unlike the update- branch, upgrade and downgrade query replies are returned exactly
			// as the handler built them, with no approved or polled flags forced.
			if(command.equals("upgrade-available")) {
				reply = handler2.handleUpgradeAvailable(serviceName, message);
			} else
			if(command.equals("upgrade-progress")) {
				reply = handler2.handleUpgradeProgress(serviceName, message);
			} else
			if(command.equals("upgrade-result")) {
				reply = handler2.handleUpgradeResult(serviceName, message);
			} else
			if(command.equals("upgrade-manual")) {
				reply = new GeneralServiceMessage("poll", command);
				reply.setApproved(true);
				if (approveUpdate) {
					reply.setPolled(false);
					reply.setReply(String.valueOf(false)); 
					reply.setReason("Already Polled");  
				} else {
					reply.setPolled(true);
					reply.setReply(String.valueOf(true)); 
					reply.setReason("Poll Session started");  
				}
			} else {
				reply = GeneralServiceMessage.rejectRequest(message);
			}
		} else
		if(command.startsWith("downgrade-")) {
			if(command.equals("downgrade-available")) {
				reply = handler2.handleDowngradeAvailable(serviceName, message);
			} else
			if(command.equals("downgrade-progress")) {
				reply = handler2.handleDowngradeProgress(serviceName, message);
			} else
			if(command.equals("downgrade-result")) {
				reply = handler2.handleDowngradeResult(serviceName, message);
			} else
			if(command.equals("downgrade-manual")) {
				reply = new GeneralServiceMessage("poll", command);
				reply.setApproved(true);
				if (approveUpdate) {
					reply.setPolled(false);
					reply.setReply(String.valueOf(false)); 
					reply.setReason("Already Polled");  
				} else {
					reply.setPolled(true);
					reply.setReply(String.valueOf(true)); 
					reply.setReason("Poll Session started");  
				}
			} else {
			reply = GeneralServiceMessage.rejectRequest(message);
			}
		} else
		if(command.equals("shutdown")) {
			reply = handler2.handleShutdown(serviceName, message);
			reply.setApproved(true);
			reply.setPolled(false);
		} else {
			reply = GeneralServiceMessage.rejectRequest(message);
		}

		return reply;
	}

	/**
	 * Second stage for manual commands: only update-manual-download, update-manual-install,
	 * upgrade-manual and downgrade-manual reach the handler. Any other command under a known
	 * prefix is rejected yet still marked approved, while a command outside those prefixes is
	 * rejected and marked not approved. For example, update-available gives an approved rejection
	 * and shutdown gives an unapproved one.
	 */
	public GeneralServiceMessage handleApprovedDo(String serviceName, GeneralServiceMessage message)
	{
		GeneralServiceMessage reply = null;
		boolean success = false;

		String command = message.getCommand();
		if(command.startsWith("update-")) {
			if(command.equals("update-manual-download")) {
				reply = handler2.handleManualUpdateDownload(serviceName, message);
			} else
			if(command.equals("update-manual-install")) {
				reply = handler2.handleManualUpdateInstall(serviceName, message);
			} else {
				reply = GeneralServiceMessage.rejectRequest(message);
			}
			// Applied after either outcome, so the handler's own approved value is overwritten
			// with true.
			reply.setApproved(true);
		} else
		if(command.startsWith("upgrade-")) {
			if(command.equals("upgrade-manual")) {
				reply = handler2.handleManualUpgrade(serviceName, message);
			} else {
			reply = GeneralServiceMessage.rejectRequest(message);
			}
			reply.setApproved(true);
		} else
		if(command.startsWith("downgrade-")) {
			if(command.equals("downgrade-manual")) {
				reply = handler2.handleManualDowngrade(serviceName, message);
			} else {
				reply = GeneralServiceMessage.rejectRequest(message);
			}
			reply.setApproved(true);
		} else {
			reply = GeneralServiceMessage.rejectRequest(message);
			reply.setApproved(false);
		}

		return reply;
	}

	public boolean requestShutdown(String serviceName)
	throws AgentException
	{
		// Shutdown uses the service name as given, without the aua prefix, and does not record it
		// in the field.
		return pollForBoolean(serviceName, "shutdown");
	}

	public boolean checkUpdateAvailable(String serviceName)
	throws AgentException
	{
		// Each client method below prefixes the name with aua and records the prefixed name before
		// polling. For example, checkUpdateAvailable("x") sends update-available to service auax.
		this.serviceName = "aua" + serviceName;
		return pollForBoolean("aua" + serviceName, "update-available");
	}

	public boolean checkUpdateRequiredDownload(String serviceName)
	throws AgentException
	{
		this.serviceName = "aua" + serviceName;
		return pollForBoolean("aua" + serviceName, "update-required-download");
	}

	public boolean checkUpdateRequiredInstall(String serviceName)
	throws AgentException
	{
		this.serviceName = "aua" + serviceName;
		return pollForBoolean("aua" + serviceName, "update-required-install");
	}

	public boolean checkUpdateProgressDownload(String serviceName)
	throws AgentException
	{
		this.serviceName = "aua" + serviceName;
		return pollForBoolean("aua" + serviceName, "update-progress-download");
	}

	public boolean checkUpdateProgressInstall(String serviceName)
	throws AgentException
	{
		this.serviceName = "aua" + serviceName;
		return pollForBoolean("aua" + serviceName, "update-progress-install");
	}

	public boolean checkUpdateResultDownload(String serviceName)
	throws AgentException
	{
		this.serviceName = "aua" + serviceName;
		return pollForBoolean("aua" + serviceName, "update-result-download");
	}

	public boolean checkUpdateResultInstall(String serviceName)
	throws AgentException
	{
		this.serviceName = "aua" + serviceName;
		return pollForBoolean("aua" + serviceName, "update-result-install");
	}

	public String getUpdateVersionCurrent(String serviceName)
	throws AgentException
	{
		this.serviceName = "aua" + serviceName;
		// This is the only client call that expects text back, through pollForString, instead of a
		// boolean.
		return pollForString("aua" + serviceName, "update-version-current");
	}

	public boolean acknowledgeUpdateMessage(String serviceName)
	throws AgentException
	{
		this.serviceName = "aua" + serviceName;
		return pollForBoolean("aua" + serviceName, "update-acknowledge-message");
	}

	public boolean checkConfigFileUpdated(String serviceName)
	throws AgentException
	{
		this.serviceName = "aua" + serviceName;
		return pollForBoolean("aua" + serviceName, "update-config-file-updated");
	}

	public boolean requestManualUpdateDownload(String serviceName)
	throws AgentException
	{
		this.serviceName = "aua" + serviceName;
		return pollForBoolean("aua" + serviceName, "update-manual-download");
	}

	public boolean requestManualUpdateInstall(String serviceName)
	throws AgentException
	{
		this.serviceName = "aua" + serviceName;
		return pollForBoolean("aua" + serviceName, "update-manual-install");
	}

	public boolean checkUpgradeAvailable(String serviceName, String version)
	throws AgentException
	{
		this.serviceName = "aua" + serviceName;
		// The version travels as an extra argument alongside the command, while handleRequest
		// routes upgrade-available by its command alone.
		return pollForBooleanWithArg("aua" + serviceName, "upgrade-available", version);
	}

	public boolean requestManualUpgrade(String serviceName)
	throws AgentException
	{
		this.serviceName = "aua" + serviceName;
		return pollForBoolean("aua" + serviceName, "upgrade-manual");
	}

	public boolean checkUpgradeProgress(String serviceName)
	throws AgentException
	{
		this.serviceName = "aua" + serviceName;
		return pollForBoolean("aua" + serviceName, "upgrade-progress");
	}

	public boolean checkUpgradeResult(String serviceName)
	throws AgentException
	{
		this.serviceName = "aua" + serviceName;
		return pollForBoolean("aua" + serviceName, "upgrade-result");
	}

	public boolean checkDowngradeAvailable(String serviceName, String version)
	throws AgentException
	{
		this.serviceName = "aua" + serviceName;
		return pollForBooleanWithArg("aua" + serviceName, "downgrade-available", version);
	}

	public boolean requestManualDowngrade(String serviceName)
	throws AgentException
	{
		this.serviceName = "aua" + serviceName;
		return pollForBoolean("aua" + serviceName, "downgrade-manual");
	}

	public boolean checkDowngradeProgress(String serviceName)
	throws AgentException
	{
		this.serviceName = "aua" + serviceName;
		return pollForBoolean("aua" + serviceName, "downgrade-progress");
	}

	public boolean checkDowngradeResult(String serviceName)
	throws AgentException
	{
		this.serviceName = "aua" + serviceName;
		return pollForBoolean("aua" + serviceName, "downgrade-result");
	}

	public boolean checkManualUpdateDownload(String serviceName)
	throws AgentException
	{
		this.serviceName = "aua" + serviceName;
		// Sends the same command as requestManualUpdateDownload, but through doForBoolean instead
		// of pollForBoolean.
		return doForBoolean("aua" + serviceName, "update-manual-download");
	}

	public boolean checkManualUpdateInstall(String serviceName)
	throws AgentException
	{
		this.serviceName = "aua" + serviceName;
		return doForBoolean("aua" + serviceName, "update-manual-install");
	}

	public boolean requestManualUpgradeTo(String serviceName, String version)
	throws AgentException
	{
		this.serviceName = "aua" + serviceName;
		// Version-carrying counterpart of requestManualUpgrade, sending upgrade-manual through
		// doForBooleanWithArg.
		return doForBooleanWithArg("aua" + serviceName, "upgrade-manual", version);
	}

	public boolean requestManualDowngradeTo(String serviceName, String version)
	throws AgentException
	{
		this.serviceName = "aua" + serviceName;
		// Follows the same pattern as requestManualUpgradeTo, for downgrade-manual.
		return doForBooleanWithArg("aua" + serviceName, "downgrade-manual", version);
	}

}
