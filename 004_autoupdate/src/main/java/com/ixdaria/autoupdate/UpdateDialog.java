/*
 * Shows a fixed-size Swing window with update details (version, compatible pattern, critical
 * flag), three progress bars for connection, download and install, a status field and Option,
 * Update and Cancel buttons. The constructor loads localized strings for the agent's configured
 * language, applies them, builds the layout and centers the window. Later, showUpdateFound or
 * showManualCheckPrompt fills the labels, sets manualCheck and makes the window visible. Button
 * presses reach openManualCheck, confirmManualUpdate and cancelUpdate through the three listener
 * classes. A confirmed update runs an UpdateWorker thread that reads and writes this dialog's
 * package-private fields and calls resetControls to return to the idle state.
 */
package com.ixdaria.autoupdate;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class UpdateDialog extends JFrame
{
  /**
   * Each layout manager below belongs to exactly one panel; layoutComponents sets its gaps, rows
   * and columns before handing it to that panel.
   */
  BorderLayout mainLayout = new BorderLayout();
  BorderLayout mainPanelLayout = new BorderLayout();
  BorderLayout infoPanelLayout = new BorderLayout();
  BorderLayout statusPanelLayout = new BorderLayout();
  BorderLayout bottomPanelLayout = new BorderLayout();
  
  FlowLayout buttonFlowLayout = new FlowLayout();
  
  GridLayout labelGridLayout = new GridLayout();
  GridLayout valueGridLayout = new GridLayout();
  GridLayout statusLabelGridLayout = new GridLayout();
  GridLayout progressGridLayout = new GridLayout();
  
  JPanel mainPanel = new JPanel();
  JPanel buttonPanel = new JPanel();
  JPanel bottomPanel = new JPanel();
  JPanel infoPanel = new JPanel();
  JPanel labelPanel = new JPanel();
  JPanel valuePanel = new JPanel();
  JPanel statusPanel = new JPanel();
  JPanel statusLabelPanel = new JPanel();
  JPanel progressPanel = new JPanel();
  
  JButton checkButton = new JButton();
  JButton cancelButton = new JButton();
  JButton updateButton = new JButton();
  
  JLabel messageLabel = new JLabel();
  JLabel versionLabel = new JLabel();
  JLabel compatibleLabel = new JLabel();
  JLabel criticalLabel = new JLabel();
  JLabel versionValueLabel = new JLabel();
  JLabel criticalValueLabel = new JLabel();
  JLabel compatibleValueLabel = new JLabel();
  JLabel connectionLabel = new JLabel();
  JLabel downloadLabel = new JLabel();
  JLabel installLabel = new JLabel();
  
  /**
   * These bars are built in the constructor, not here, because each one takes this dialog. They
   * must exist before layoutComponents adds them to progressPanel.
   */
  UpdateProgressBar downloadProgressBar;
  UpdateProgressBar installProgressBar;
  UpdateProgressBar connectionProgressBar;
  
  JTextField statusField = new JTextField();
  
  /**
   * These English values are only defaults; loadStrings replaces each one with a resource lookup
   * before any of them reaches a component.
   */
  private String title = "New Update Available";
  private String detailTitle = "Update Detail";
  private String updateMessage = "New update available. Do you want to update?";
  private String manualCheckQuestion = "Do you want to manually check for update?";
  private String versionText = "Version";
  private String compatibleText = "Compatible";
  private String criticalText = "Critical";
  /**
   * Neither placeholder is reloaded by loadStrings, so both keep this value until showUpdateFound
   * or the worker overwrites the value labels.
   */
  private String defaultVersion = "X.X.X.X";
  private String defaultCompatible = "X.X.X.X";
  private String connectionText = "Connection";
  private String downloadText = "Download";
  private String installText = "Install";
  private String optionsText = "Option";
  private String updateText = "Update";
  private String cancelText = "Cancel";
  
  /**
   * Package-private because UpdateWorker reads it: okText becomes the Cancel button's caption
   * after a successful install, and yesText fills the critical label.
   */
  String okText = "OK";
  String yesText = "Yes";
  private String noText = "No";
  private String notFoundText = "Not Found";
  
  /**
   * The status messages from here on are read directly by UpdateWorker and shown in statusField as
   * each stage starts, succeeds or fails.
   */
  String connectingMessage = "Connecting to [AutoUpdateAgent System]";
  String connectedMessage = "Connected to [AutoUpdateAgent System]";
  String connectFailedMessage = "Faiiled to connect to [AutoUpdateAgent System]";
  String updateFoundMessage = "Update is found on server";
  String noUpdateMessage = "No New Update found on Server";
  
  private String confirmStartMessage = "Confirm start manual update? (The last version will be overriden)";
  String downloadRequiredMessage = "Server is preparing for manual download";
  String downloadedAlreadyMessage = "Update patch is already downloaded";
  String manualDownloadStartMessage = "Starting Manual Download";
  String downloadStartedMessage = "Manual Download Started";
  String downloadStartFailedMessage = "Manual Download Failed to Start";
  String serverNotReadyDownloadMessage = "[AutoUpdateAgent System] is not ready for Manual Download";
  String downloadSuccessMessage = "Manual Download Completed";
  String downloadFailedMessage = "Manual Download Failed";
  String verifyingMessage = "Verifying Update patch content";
  String verifyFailedMessage = "Update patch content is corrupted";
  String installRequiredMessage = "Server is preparing for manual install";
  String manualInstallStartMessage = "Starting Manual Install";
  String installStartedMessage = "Manual Install Started";
  String installStartFailedMessage = "Manual Install Failed to Start";
  String serverNotReadyInstallMessage = "[AutoUpdateAgent System] is not ready for Manual Install";
  String installSuccessMessage = "Manual Install Completed";
  String installFailedMessage = "Manual Install Failed";
  String currentVersionMessage = "Current Version is";
  
  /**
   * The client used by the worker for every server query and by cancelUpdate for shutdown.
   */
  AutoUpdateAgentClient agent;
  /**
   * Set by showUpdateFound and left as "" by the manual prompt. When the server returns an empty
   * version after install, the worker shows this value instead.
   */
  String currentVersion = "";
  /**
   * Chooses the worker's path: when true, it waits, checks isCleanupNeeded and loads the update
   * status file before the common steps.
   */
  boolean manualCheck = false;
  /**
   * Holds only the most recently started worker thread; each confirmed update replaces it.
   */
  private Thread updateThread;
  /**
   * Reset to false just before each worker starts. The worker checks it between steps and, when
   * true, returns at once without calling resetControls.
   */
  boolean cancelled = false;
  
  private File iconFile;
  
  /**
   * The order matters: strings must load before applyTexts and before the titled border is built,
   * and the bars must exist before layoutComponents adds them. Any exception is printed and
   * rethrown unchecked, so a failed construction never yields a half-built dialog.
   */
  public UpdateDialog(AutoUpdateAgentClient agent)
  {
    this.agent = agent;
    
    try
    {
      loadStrings(agent.getConfigFile().getLanguage());
      
      applyTexts();
      
      downloadProgressBar = new UpdateProgressBar(this);
      installProgressBar = new UpdateProgressBar(this);
      connectionProgressBar = new UpdateProgressBar(this);
      
      layoutComponents();
      
      // pack runs before the centering math so that getSize returns the laid-out size rather than
      // zero.
      pack();
      
      Dimension scrSize = Toolkit.getDefaultToolkit().getScreenSize();
      // Centers the window. For example, a 1920x1080 screen and a 400x300 window give the location
      // (760, 390).
      setLocation((scrSize.width - getSize().width) / 2, (scrSize.height - getSize().height) / 2);
    }
    catch(Exception excp)
    {
      excp.printStackTrace();
      throw new RuntimeException(excp);
    }
  }
  
  /**
   * Switches the shared AuaResources instance to the given value (the constructor passes the
   * config file's language) and then overwrites each text field with the string under its resource
   * key. Because the resource object is shared, the language change also applies to every other
   * user of it.
   */
  private void loadStrings(String iconName)
  {
    AuaResources.resources.setLanguage(iconName);
    
    title = AuaResources.resources.getString("AUA_CLIENT_TITLE");
    detailTitle = AuaResources.resources.getString("AUA_CLIENT_PANEL_MESSAGE_TITLE");
    updateMessage = AuaResources.resources.getString("AUA_CLIENT_LABEL_UPDATE_MESSAGE");
    manualCheckQuestion = AuaResources.resources.getString("AUA_CLIENT_LABEL_UPDATE_QUESTION");
    versionText = AuaResources.resources.getString("AUA_CLIENT_LABEL_VERSION_NAME");
    compatibleText = AuaResources.resources.getString("AUA_CLIENT_LABEL_COMPATIBLE_NAME");
    criticalText = AuaResources.resources.getString("AUA_CLIENT_LABEL_CRITICAL_NAME");
    
    okText = AuaResources.resources.getString("AUA_COMMON_OK");
    yesText = AuaResources.resources.getString("AUA_COMMON_YES");
    noText = AuaResources.resources.getString("AUA_COMMON_NO");
    notFoundText = AuaResources.resources.getString("AUA_COMMON_NOT_FOUND");
    connectionText = AuaResources.resources.getString("AUA_CLIENT_LABEL_CONNECTION");
    downloadText = AuaResources.resources.getString("AUA_CLIENT_LABEL_DOWNLOAD");
    installText = AuaResources.resources.getString("AUA_CLIENT_LABEL_INSTALL");
    optionsText = AuaResources.resources.getString("AUA_COMMON_OPTIONS");
    updateText = AuaResources.resources.getString("AUA_COMMON_UPDATE");
    cancelText = AuaResources.resources.getString("AUA_COMMON_CANCEL");
    
    connectingMessage = AuaResources.resources.getString("AUA_CLIENT_MSG_CONNECT_TO_SERVER");
    connectedMessage = AuaResources.resources.getString("AUA_CLIENT_MSG_CONNECT_SUCCESS");
    connectFailedMessage = AuaResources.resources.getString("AUA_CLIENT_MSG_CONNECT_FAILED");
    updateFoundMessage = AuaResources.resources.getString("AUA_CLIENT_MSG_UPDATE_AVAILABLE");
    noUpdateMessage = AuaResources.resources.getString("AUA_CLIENT_MSG_UPDATE_NOT_AVAILABLE");
    
    confirmStartMessage = AuaResources.resources.getString("AUA_CLIENT_MSG_UPDATE_CONFIRM_START");
    downloadRequiredMessage = AuaResources.resources.getString("AUA_CLIENT_MSG_DOWNLOAD_DOWNLOAD_REQUIRED");
    downloadedAlreadyMessage = AuaResources.resources.getString("AUA_CLIENT_MSG_DOWNLOAD_DOWNLOADED_ALREADY");
    manualDownloadStartMessage = AuaResources.resources.getString("AUA_CLIENT_MSG_DOWNLOAD_MANUAL_START");
    downloadStartedMessage = AuaResources.resources.getString("AUA_CLIENT_MSG_DOWNLOAD_START_SUCCESS");
    downloadStartFailedMessage = AuaResources.resources.getString("AUA_CLIENT_MSG_DOWNLOAD_START_FAILED");
    serverNotReadyDownloadMessage = AuaResources.resources.getString("AUA_CLIENT_MSG_DOWNLOAD_SERVER_NOT_READY");
    downloadSuccessMessage = AuaResources.resources.getString("AUA_CLIENT_MSG_DOWNLOAD_RESULT_SUCCESS");
    downloadFailedMessage = AuaResources.resources.getString("AUA_CLIENT_MSG_DOWNLOAD_RESULT_FAILED");
    verifyingMessage = AuaResources.resources.getString("AUA_CLIENT_MSG_INSTALL_VERIFY_PATCH");
    verifyFailedMessage = AuaResources.resources.getString("AUA_CLIENT_MSG_INSTALL_VERIFY_FAILED");
    installRequiredMessage = AuaResources.resources.getString("AUA_CLIENT_MSG_INSTALL_INSTALL_REQUIRED");
    manualInstallStartMessage = AuaResources.resources.getString("AUA_CLIENT_MSG_INSTALL_MANUAL_START");
    installStartedMessage = AuaResources.resources.getString("AUA_CLIENT_MSG_INSTALL_START_SUCCESS");
    installStartFailedMessage = AuaResources.resources.getString("AUA_CLIENT_MSG_INSTALL_START_FAILED");
    serverNotReadyInstallMessage = AuaResources.resources.getString("AUA_CLIENT_MSG_INSTALL_SERVER_NOT_READY");
    installSuccessMessage = AuaResources.resources.getString("AUA_CLIENT_MSG_INSTALL_RESULT_SUCCESS");
    installFailedMessage = AuaResources.resources.getString("AUA_CLIENT_MSG_INSTALL_RESULT_FAILED");
    currentVersionMessage = AuaResources.resources.getString("AUA_CLIENT_MSG_SHOW_CURRENT_VERSION_NO");
  }
  
  /**
   * Pushes the loaded strings onto the title, labels and buttons. The value labels get
   * placeholders, and the colon is added here rather than taken from the resources.
   */
  private void applyTexts()
  {
    setTitle(title);
    versionLabel.setText(this.versionText + ":");
    compatibleLabel.setText(this.compatibleText + ":");
    criticalLabel.setText(this.criticalText + ":");
    versionValueLabel.setText(this.defaultVersion);
    compatibleValueLabel.setText(this.defaultCompatible);
    connectionLabel.setText(this.connectionText);
    downloadLabel.setText(this.downloadText);
    installLabel.setText(this.installText);
    
    checkButton.setText(this.optionsText);
    updateButton.setText(this.updateText);
    cancelButton.setText(this.cancelText);
  }
  
  /**
   * Builds the fixed component tree: the message label above the details box, the progress section
   * below it, and the buttons along the bottom.
   */
  private void layoutComponents()
  {
    // 0 is DO_NOTHING_ON_CLOSE, so the window's close control does nothing. The buttons, through
    // cancelUpdate, are the only way the window closes.
    setDefaultCloseOperation(0);
    this.setResizable(false);
    
    this.getContentPane().setLayout(this.mainLayout);
    
    this.mainPanelLayout.setVgap(10);
    this.mainPanel.setLayout(this.mainPanelLayout);
    this.mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
    
    this.infoPanelLayout.setHgap(5);
    this.infoPanel.setLayout(this.infoPanelLayout);
    // The titled border uses detailTitle, so loadStrings must run before this line to localize it.
    this.infoPanel.setBorder(BorderFactory.createCompoundBorder(new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)), this.detailTitle), BorderFactory.createEmptyBorder(0, 5, 5, 5)));
    
    // Zero rows with one column lets the grid grow a row for each label, which gives three rows
    // here.
    this.labelGridLayout.setColumns(1);
    this.labelGridLayout.setRows(0);
    this.labelPanel.setLayout(this.labelGridLayout);
    
    this.valueGridLayout.setColumns(1);
    this.valueGridLayout.setRows(0);
    this.valuePanel.setLayout(this.valueGridLayout);
    
    this.statusPanel.setLayout(this.statusPanelLayout);
    
    // The label grid and the bar grid both use three fixed rows, so each stage name lines up with
    // its bar.
    this.statusLabelGridLayout.setColumns(1);
    this.statusLabelGridLayout.setRows(3);
    this.statusLabelPanel.setLayout(this.statusLabelGridLayout);
    
    this.progressGridLayout.setColumns(1);
    this.progressGridLayout.setRows(3);
    this.progressPanel.setLayout(this.progressGridLayout);
    
    this.bottomPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 5));
    this.bottomPanel.setLayout(this.bottomPanelLayout);
    
    // Alignment 2 is FlowLayout.RIGHT, which right-aligns the Update and Cancel buttons; zero
    // vertical gap keeps them flush with the bottom padding.
    this.buttonFlowLayout.setAlignment(2);
    this.buttonFlowLayout.setVgap(0);
    this.buttonPanel.setLayout(this.buttonFlowLayout);
    
    // A fixed 80x15 size keeps the stage-label column the same width whatever the localized text
    // length.
    this.installLabel.setMaximumSize(new Dimension(80, 15));
    this.installLabel.setMinimumSize(new Dimension(80, 15));
    this.installLabel.setPreferredSize(new Dimension(80, 15));
    
    this.downloadLabel.setMaximumSize(new Dimension(80, 15));
    this.downloadLabel.setMinimumSize(new Dimension(80, 15));
    this.downloadLabel.setPreferredSize(new Dimension(80, 15));
    
    this.statusField.setEditable(false);
    this.statusField.setText("");
    // 0 is SwingConstants.CENTER; the field is read-only and shows only worker status text.
    this.statusField.setHorizontalAlignment(0);
    this.checkButton.addActionListener(new CheckButtonListener(this));
    this.updateButton.addActionListener(new UpdateButtonListener(this));
    this.cancelButton.addActionListener(new CancelButtonListener(this));
    
    this.statusPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    
    this.progressPanel.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 0));
    this.statusLabelPanel.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 0));
    
    this.labelPanel.add(this.versionLabel);
    this.labelPanel.add(this.compatibleLabel);
    this.labelPanel.add(this.criticalLabel);
    
    this.valuePanel.add(this.versionValueLabel);
    this.valuePanel.add(this.compatibleValueLabel);
    this.valuePanel.add(this.criticalValueLabel);
    this.infoPanel.add(this.labelPanel, BorderLayout.WEST);
    this.infoPanel.add(this.valuePanel, BorderLayout.CENTER);
    
    this.statusLabelPanel.add(this.connectionLabel);
    this.statusLabelPanel.add(this.downloadLabel);
    this.statusLabelPanel.add(this.installLabel);
    
    this.progressPanel.add(this.connectionProgressBar);
    this.progressPanel.add(this.downloadProgressBar);
    this.progressPanel.add(this.installProgressBar);
    
    this.statusPanel.add(this.progressPanel, BorderLayout.CENTER);
    // The stage labels sit west of the bars and the status field spans the bottom of the status
    // panel.
    this.statusPanel.add(this.statusLabelPanel, BorderLayout.WEST);
    this.statusPanel.add(this.statusField, BorderLayout.SOUTH);
    
    this.buttonPanel.add(this.updateButton);
    this.buttonPanel.add(this.cancelButton);
    this.bottomPanel.add(this.buttonPanel, BorderLayout.CENTER);
    this.bottomPanel.add(this.checkButton, BorderLayout.WEST);
    
    this.mainPanel.add(this.messageLabel, BorderLayout.NORTH);
    this.mainPanel.add(this.infoPanel, BorderLayout.CENTER);
    this.mainPanel.add(this.statusPanel, BorderLayout.SOUTH);
    
    this.getContentPane().add(this.mainPanel, BorderLayout.CENTER);
    this.getContentPane().add(this.bottomPanel, BorderLayout.SOUTH);
  }
  
  /**
   * Prepares the automatic-update view. It clears manualCheck so the worker skips the
   * wait-and-load branch, and it records the running version for the final message.
   */
  public void showUpdateFound(String _version, String _currentVersion, String _compatibleVersion, boolean _critical)
  {
    currentVersion = _currentVersion;
    
    manualCheck = false;
    
    this.messageLabel.setText(this.updateMessage);
    // The version label shows the new update's _version; _critical is not used here.
    this.versionValueLabel.setText(_version);
    this.compatibleValueLabel.setText(_compatibleVersion);
    this.criticalValueLabel.setText(yesText);
    
    // A maximum of 1 makes each bar two-state: the worker sets 0 for not done or failed and 1 for
    // done.
    this.connectionProgressBar.setAutoscrolls(true);
    this.connectionProgressBar.setMaximum(1);
    
    this.downloadProgressBar.setAutoscrolls(true);
    this.downloadProgressBar.setMaximum(1);
    
    this.installProgressBar.setAutoscrolls(true);
    this.installProgressBar.setMaximum(1);
    
    // The icon is applied just before the window is shown, so setIconFile must be called before
    // this method to have any effect.
    applyIconImage();
    pack();
    
    this.setVisible(true);
  }
  
  /**
   * Prepares the manual-check view. It sets manualCheck so the worker waits and reads the status
   * file, and it shows notFoundText until the worker fills in the real values.
   */
  public void showManualCheckPrompt()
  {
    manualCheck = true;
    
    this.messageLabel.setText(this.manualCheckQuestion);
    
    this.versionValueLabel.setText(notFoundText);
    this.compatibleValueLabel.setText(notFoundText);
    this.criticalValueLabel.setText(notFoundText);
    
    this.messageLabel.setText(this.manualCheckQuestion);
    
    this.connectionProgressBar.setAutoscrolls(true);
    this.connectionProgressBar.setMaximum(1);
    
    this.downloadProgressBar.setAutoscrolls(true);
    this.downloadProgressBar.setMaximum(1);
    
    this.installProgressBar.setAutoscrolls(true);
    this.installProgressBar.setMaximum(1);
    
    applyIconImage();
    pack();
    
    this.setVisible(true);
  }
  
  /**
   * Returns the dialog to idle after a worker failure: all bars go to 0 and stop animating, and
   * all buttons are re-enabled. The Cancel caption is restored because a successful run renames it
   * to okText. statusField is left alone, so the failure message stays visible.
   */
  final void resetControls()
  {
    connectionProgressBar.setValue(0);
    connectionProgressBar.setAnimating(false);
    downloadProgressBar.setValue(0);
    downloadProgressBar.setAnimating(false);
    installProgressBar.setValue(0);
    installProgressBar.setAnimating(false);
    
    updateButton.setEnabled(true);
    checkButton.setEnabled(true);
    cancelButton.setEnabled(true);
    
    cancelButton.setText(cancelText);
    
    pack();
  }
  
  public void setIconFile(File file)
  {
    iconFile = file;
  }
  
  /**
   * The image is set only when a file was given and exists on disk; otherwise the window keeps its
   * current icon.
   */
  private void applyIconImage()
  {
    if ((iconFile != null) && (iconFile.exists()))
    {
      Image image = Toolkit.getDefaultToolkit().getImage(iconFile.getAbsolutePath());
      if (image != null) {
        setIconImage(image);
      }
    }
  }
  
  /**
   * Builds an AutoUpdateDialog with the same agent and this dialog as its parent; the new object
   * is not stored here.
   */
  public void openManualCheck(ActionEvent e)
  {
    new AutoUpdateDialog(agent, this);
  }
  
  /**
   * Also runs when the button reads okText after a successful install. The window is disposed
   * first, then the agent is shut down.
   */
  public void cancelUpdate(ActionEvent e)
  {
    dispose();
    
    agent.shutdown();
  }
  
  /**
   * Options type 2 is OK_CANCEL_OPTION and message type 3 is QUESTION_MESSAGE. Index 0 (OK) starts
   * a new worker, index 1 (Cancel) does nothing, and closing the prompt returns -1, which also
   * matches no case.
   */
  public void confirmManualUpdate(ActionEvent e)
  {
    String dlgTitle = title;
    String dlgMsg = confirmStartMessage;
    Object[] optButtons = { okText, cancelText };
    int n = JOptionPane.showOptionDialog(this, dlgMsg, dlgTitle, 2, 3, null, optButtons, optButtons[0]);
    switch (n)
    {
    case 0: 
      updateThread = new Thread(new UpdateWorker(this));
      // cancelled is cleared before start so that a value left from an earlier run cannot stop the
      // new worker at its first check.
      cancelled = false;
      updateThread.start();
      break;
    case 1: 
      break;
    }
  }
}
