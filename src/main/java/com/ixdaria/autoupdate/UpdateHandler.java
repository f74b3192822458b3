package com.ixdaria.autoupdate;

/**
 * Command handlers for the polling service.
 *
 */
public interface UpdateHandler
{
	/**
	 * Handle a shutdown command from a client.
	 */
	public GeneralServiceMessage handleShutdown(String serviceName, GeneralServiceMessage request);

	/**
	 * Client requests serve status on update available
	 */
	public GeneralServiceMessage handleUpdateAvailable(String serviceName, GeneralServiceMessage request);

	/**
	 * Client requests serve status on update force
	 */
	public GeneralServiceMessage handleUpdateForce(String serviceName, GeneralServiceMessage request);

	/**
	 * Client requests serve status on update required download
	 */
	public GeneralServiceMessage handleUpdateRequiredDownload(String serviceName, GeneralServiceMessage request);

	/**
	 * Client requests serve status on update required install
	 */
	public GeneralServiceMessage handleUpdateRequiredInstall(String serviceName, GeneralServiceMessage request);

	/**
	 * Client requests serve status on update version original
	 */
	public GeneralServiceMessage handleUpdateVersionOriginal(String serviceName, GeneralServiceMessage request);

	/**
	 * Client requests serve status on update version current
	 */
	public GeneralServiceMessage handleUpdateVersionCurrent(String serviceName, GeneralServiceMessage request);

	/**
	 * Client requests serve status on update progress download
	 */
	public GeneralServiceMessage handleUpdateProgressDownload(String serviceName, GeneralServiceMessage request);

	/**
	 * Client requests serve status on update progress install
	 */
	public GeneralServiceMessage handleUpdateProgressInstall(String serviceName, GeneralServiceMessage request);

	/**
	 * Client requests serve status on update result download
	 */
	public GeneralServiceMessage handleUpdateResultDownload(String serviceName, GeneralServiceMessage request);

	/**
	 * Client requests serve status on update result install
	 */
	public GeneralServiceMessage handleUpdateResultInstall(String serviceName, GeneralServiceMessage request);

	/**
	 * Client requests serve status on update acknowledge message
	 */
	public GeneralServiceMessage handleUpdateAcknowledgeMessage(String serviceName, GeneralServiceMessage request);

	/**
	 * Client requests serve status on update config file updated
	 */
	public GeneralServiceMessage handleUpdateConfigFileUpdated(String serviceName, GeneralServiceMessage request);

	/**
	 * Client requests serve status on upgrade available
	 */
	public GeneralServiceMessage handleUpgradeAvailable(String serviceName, GeneralServiceMessage request);

	/**
	 * Client requests serve status on upgrade progress
	 */
	public GeneralServiceMessage handleUpgradeProgress(String serviceName, GeneralServiceMessage request);

	/**
	 * Client requests serve status on upgrade result
	 */
	public GeneralServiceMessage handleUpgradeResult(String serviceName, GeneralServiceMessage request);

	/**
	 * Client requests serve status on downgrade available
	 */
	public GeneralServiceMessage handleDowngradeAvailable(String serviceName, GeneralServiceMessage request);

	/**
	 * Client requests serve status on downgrade progress
	 */
	public GeneralServiceMessage handleDowngradeProgress(String serviceName, GeneralServiceMessage request);

	/**
	 * Client requests serve status on downgrade result
	 */
	public GeneralServiceMessage handleDowngradeResult(String serviceName, GeneralServiceMessage request);

	/**
	 * Handle a manual update download command from a client.
	 */
	public GeneralServiceMessage handleManualUpdateDownload(String serviceName, GeneralServiceMessage request);

	/**
	 * Handle a manual update install command from a client.
	 */
	public GeneralServiceMessage handleManualUpdateInstall(String serviceName, GeneralServiceMessage request);

	/**
	 * Handle a manual upgrade command from a client.
	 */
	public GeneralServiceMessage handleManualUpgrade(String serviceName, GeneralServiceMessage request);

	/**
	 * Handle a manual downgrade command from a client.
	 */
	public GeneralServiceMessage handleManualDowngrade(String serviceName, GeneralServiceMessage request);

}
