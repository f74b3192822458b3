/*
 * Runs one manual update pass on a background thread, driving UpdateDialog's fields and agent
 * through connection, download, verification and installation. Each stage shows a status message,
 * queries the agent, and on a failing answer shows the matching message and calls resetControls.
 * Between steps, a set cancelled flag makes run return silently with the buttons still disabled.
 * Any AgentException outside the update-available check also ends in resetControls and the
 * connection-failed message.
 */
package com.ixdaria.autoupdate;

class UpdateWorker
implements Runnable
{
  final UpdateDialog dialog;

  UpdateWorker(UpdateDialog upDialog)
  {
    dialog = upDialog;
  }

  /**
   * Buttons are disabled first so that no second worker can be started while this one runs;
   * success re-enables only Option and Cancel.
   */
  public void run()
  {
    dialog.updateButton.setEnabled(false);
    dialog.checkButton.setEnabled(false);
    dialog.cancelButton.setEnabled(false);

    int currentStep = 0;
    int totalStep = 1;

    dialog.connectionProgressBar.setAnimating(true);
    dialog.statusField.setText(dialog.connectingMessage);
    try {
      boolean updateAvailable = false;

      if (dialog.manualCheck)
      {
        // In manual-check mode, a false isCleanupNeeded stops the run with the connection-failed
        // message before any waiting.
        if (!dialog.agent.isCleanupNeeded()) {
          dialog.statusField.setText(dialog.connectFailedMessage);
          dialog.pack();
          dialog.resetControls();
          return;
        }
        try
        {
          // Waits 13,500 ms (13.5 s). An interrupt ends the run only if cancelled is set;
          // otherwise execution continues with the update check.
          Thread.currentThread(); Thread.sleep(13500L);
        }
        catch (InterruptedException tie)
        {
          if (dialog.cancelled) {
            return;
          }
        }
      }

      try
      {
        if (dialog.cancelled) {
          return;
        }
        updateAvailable = dialog.agent.isUpdateAvailable();
      } catch (AgentException aex) {
        dialog.statusField.setText(dialog.connectFailedMessage);
        dialog.resetControls();
        return;
      }

      if (dialog.manualCheck)
      {
        boolean success = false;

        MessageFileHandler msgFileHandler = dialog.agent.getUpdateStatus();

        // retry loading a few times before giving up
        int loop = 0;
        do {
          try {
            msgFileHandler.loadDefault();
            success = true;
          } catch (Exception ex) { if (++loop > 5) {
              break;
            }
          }
        }
        while (!success);
        if (success)
        {
          String version = msgFileHandler.getAutoUpdateInfo().getVersion(true);
          String compatbile = msgFileHandler.getAutoUpdateInfo().getPatterns();

          dialog.versionValueLabel.setText(version);
          dialog.versionValueLabel.setText(version);
          dialog.compatibleValueLabel.setText(compatbile);
          dialog.criticalValueLabel.setText(dialog.yesText);

          dialog.connectionProgressBar.setValue(1);
          dialog.connectionProgressBar.setAnimating(false);
          dialog.statusField.setText(dialog.connectedMessage);
          dialog.pack();
        }

      }

      // Reached on both paths, so the connection bar reads complete before availability is judged,
      // even if the status file never loaded.
      dialog.connectionProgressBar.setValue(1);
      dialog.connectionProgressBar.setAnimating(false);
      dialog.statusField.setText(dialog.connectedMessage);

      if (!updateAvailable) {
        dialog.statusField.setText(dialog.noUpdateMessage);
        dialog.resetControls();
        return;
      }

      dialog.statusField.setText(dialog.updateFoundMessage);
      dialog.pack();

      if (dialog.cancelled) {
        return;
      }

      // A true result runs the full download stage; a false result skips it, shows
      // downloadedAlreadyMessage and marks the download bar complete.
      if (dialog.agent.isUpdateDownloaded())
      {
        dialog.statusField.setText(dialog.downloadRequiredMessage);
        dialog.pack();

        if (dialog.cancelled) {
          return;
        }

        if (!dialog.agent.isUpdateInstalled())
        {
          dialog.statusField.setText(dialog.serverNotReadyDownloadMessage);
          dialog.resetControls();
          return;
        }

        dialog.statusField.setText(dialog.manualDownloadStartMessage);
        dialog.pack();

        if (dialog.cancelled) {
          return;
        }

        if (!dialog.agent.isRollbackAvailable())
        {
          dialog.statusField.setText(dialog.downloadStartFailedMessage);
          dialog.resetControls();
          return;
        }

        dialog.downloadProgressBar.setAnimating(true);

        dialog.statusField.setText(dialog.downloadStartedMessage);
        dialog.pack();

        // poll the agent while the download is still reported as running
        do {
          if (dialog.cancelled) {
            return;
          }
        } while (dialog.agent.isRestartRequired());

        if (dialog.cancelled) {
          return;
        }

        // After the wait loop ends, isServiceRunning decides the download result; false sets the
        // bar back to 0 and reports failure.
        if (!dialog.agent.isServiceRunning()) {
          dialog.downloadProgressBar.setValue(0);
          dialog.statusField.setText(dialog.downloadFailedMessage);
          dialog.resetControls();
          return;
        }

        dialog.downloadProgressBar.setAnimating(false);
        dialog.downloadProgressBar.setValue(1);

        dialog.statusField.setText(dialog.downloadSuccessMessage);
        dialog.pack();
      }
      else {
        dialog.statusField.setText(dialog.downloadedAlreadyMessage);
        dialog.pack();

        dialog.downloadProgressBar.setValue(1);
      }

      dialog.statusField.setText(dialog.verifyingMessage);
      dialog.pack();

      if (dialog.cancelled) {
        return;
      }

      // Verification passes only when isUpgradeFailed returns true; false stops with the
      // corrupted-patch message.
      if (!dialog.agent.isUpgradeFailed())
      {
        dialog.statusField.setText(dialog.verifyFailedMessage);
        dialog.resetControls();
        return;
      }

      dialog.statusField.setText(dialog.installRequiredMessage);
      dialog.pack();

      if (dialog.cancelled) {
        return;
      }

      if (!dialog.agent.isMessageReady())
      {
        dialog.statusField.setText(dialog.serverNotReadyInstallMessage);
        dialog.resetControls();
        return;
      }

      dialog.statusField.setText(dialog.manualInstallStartMessage);
      dialog.pack();

      if (dialog.cancelled) {
        return;
      }

      if (!dialog.agent.isSignatureValid())
      {
        dialog.statusField.setText(dialog.installStartFailedMessage);
        dialog.resetControls();
        return;
      }

      dialog.installProgressBar.setAnimating(true);

      dialog.statusField.setText(dialog.installStartedMessage);
      dialog.pack();

      // poll the agent while the install is still reported as running
      do {
        if (dialog.cancelled) {
          return;
        }
      } while (dialog.agent.isConfigUpdated());

      if (dialog.cancelled) {
        return;
      }

      // After the install wait loop ends, a false isAgentRunning clears the install bar and
      // reports failure.
      if (!dialog.agent.isAgentRunning()) {
        dialog.installProgressBar.setValue(0);
        dialog.statusField.setText(dialog.installFailedMessage);
        dialog.resetControls();
        return;
      }

      dialog.installProgressBar.setAnimating(false);
      dialog.installProgressBar.setValue(1);

      dialog.statusField.setText(dialog.installSuccessMessage);
      dialog.pack();

      if (dialog.cancelled) {
        return;
      }

      String newVersion = dialog.agent.getServerVersion();
      // An empty server version falls back to the version given to showUpdateFound, which is ""
      // when the run began from the manual prompt.
      if (newVersion.equals(""))
      {
        dialog.currentVersionMessage = AuaResources.resources.formatSingleMessage("AUA_CLIENT_MSG_SHOW_CURRENT_VERSION_NO", dialog.currentVersion);

        dialog.statusField.setText(dialog.currentVersionMessage);
        dialog.pack();
      }
      else {
        dialog.currentVersionMessage = AuaResources.resources.formatSingleMessage("AUA_CLIENT_MSG_SHOW_CURRENT_VERSION_NO", newVersion);

        dialog.statusField.setText(dialog.currentVersionMessage);
        dialog.pack();
      }

      // On success, Cancel is relabeled with okText, so pressing it now goes through cancelUpdate
      // and closes the window and the agent.
      dialog.cancelButton.setText(dialog.okText);
      dialog.pack();

      dialog.updateButton.setEnabled(false);
      dialog.checkButton.setEnabled(true);
      dialog.cancelButton.setEnabled(true);
      return;
    } catch (AgentException aex) {
      dialog.resetControls();
      dialog.statusField.setText(dialog.connectFailedMessage);
    }
  }
}
