/*
 * Shows a Swing dialog for editing an update agent's policy. One row picks the refresh interval,
 * and four mutually exclusive radio buttons pick fully automatic install, download only, notify
 * only or off. Opening it with an agent runs showDialog, which localizes the labels from the
 * shared resource bundle, fills the controls from the agent's UpdatePolicy, lays them out, centres
 * the window and shows it. The listener classes call back into the on* methods: radio choices only
 * enable or disable the interval combo, while Update writes the choice into the same policy
 * object, saves it and disposes the dialog, which also shuts the agent down when no parent
 * component was given.
 */
package com.ixdaria.autoupdate;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.UIManager;

public class AutoUpdateDialog extends JDialog
{
    /**
     * Each row of the options grid gets its own panel and BorderLayout, and the footer holds the
     * two-button panel on its right.
     */
    BorderLayout contentLayout = new BorderLayout();
    GridLayout optionsLayout = new GridLayout();
    BorderLayout intervalLayout = new BorderLayout();
    BorderLayout automaticLayout = new BorderLayout();
    BorderLayout downloadLayout = new BorderLayout();
    BorderLayout notifyLayout = new BorderLayout();
    BorderLayout disableLayout = new BorderLayout();
    BorderLayout footerLayout = new BorderLayout();
    GridLayout buttonLayout = new GridLayout();
    JPanel optionsPanel = new JPanel();
    JPanel intervalPanel = new JPanel();
    JPanel automaticPanel = new JPanel();
    JPanel downloadPanel = new JPanel();
    JPanel notifyPanel = new JPanel();
    JPanel disablePanel = new JPanel();
    JPanel footerPanel = new JPanel();
    JPanel buttonPanel = new JPanel();
    JButton updateButton = new JButton();
    JButton cancelButton = new JButton();
    JRadioButton automaticRadio = new JRadioButton();
    JRadioButton downloadRadio = new JRadioButton();
    JRadioButton notifyRadio = new JRadioButton();
    JRadioButton disableRadio = new JRadioButton();
    ButtonGroup radioGroup = new ButtonGroup();
    JComboBox intervalCombo = new JComboBox();
    JLabel intervalLabel = new JLabel();
    JLabel minuteLabel = new JLabel();

    /**
     * Built-in labels that are used until loadTexts replaces each of them with the bundle text for
     * the agent's language.
     */
    private String dialogTitle = "Config [AutoUpdateAgent System]";
    private String automaticText = "Automatically Download and Install (Recommended)";
    private String downloadText = "Automatically Download, prompt me for Install";
    private String notifyText = "Notify me for update, prompt me to Download and Install";
    private String disableText = "Turn Off Auto Update Agent";
    private String refreshText = "Refresh Every";
    private String minuteText = "Minute";
    private String timeText = "Time";

    private String updateText = "Update";
    private String cancelText = "Cancel";
    private String okText = "OK";
    private String neverPromptText = "Never Prompt for Update";
    private String everydayText = "Everyday";
    private String sundayText = "Every Sunday";
    private String mondayText = "Every Monday";
    private String tuesdayText = "Every Tuesday";
    private String wednesdayText = "Every Wednesday";
    private String thursdayText = "Every Thursday";
    private String fridayText = "Every Friday";
    private String saturdayText = "Every Saturday";
    
    private String updateSucceedTitle = "Update Succeed";
    private String updateSucceedMessage = "Auto Update Configuration Updated!";
    private String updateFailedTitle = "Update Failed";
    private String updateFailedMessage = "Failed to export Auto Update Configuration, reason: ";

    /**
     * Set by showDialog from the agent; both agent and settings stay null on the no-argument path.
     */
    private AutoUpdateAgentClient agent;
    private UpdateSettings settings;
    /**
     * Null means the dialog was opened on its own, which makes dispose shut the agent down as
     * well.
     */
    private Component parent = null;
    JPanel contentPanel = new JPanel();

    /**
     * Builds and packs the layout without loading texts or config, so the controls get no labels,
     * agent and settings stay null, and the dialog is not shown.
     */
    public AutoUpdateDialog() {
        try {
            if (System.getProperty("os.name").startsWith("Windows")) {
                UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
            }

            buildLayout();
            this.pack();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    public AutoUpdateDialog(AutoUpdateAgentClient agent) {
        showDialog(agent);
    }

    public AutoUpdateDialog(AutoUpdateAgentClient agent, Component parent) {
        this.parent = parent;
        showDialog(agent);
    }

    /**
     * Texts must be loaded before applyTexts copies them onto the controls, and the combo and
     * radios are filled before layout. The implicit JDialog constructor makes the dialog modeless,
     * so setVisible returns at once and the constructor returns while the dialog stays open. Any
     * exception is printed and swallowed.
     */
    private void showDialog(AutoUpdateAgentClient agent) {
        this.agent = agent;
        settings = agent.getAgentConfig();

        try {
            loadTexts(agent.getConfigFile().getLanguage());
            applyTexts();
            populateFromConfig();
            buildLayout();

            if (System.getProperty("os.name").startsWith("Windows")) {
                UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
            }

            this.setTitle(dialogTitle);
            this.pack();
            
            // Centring needs the real size, which exists only after pack. For example, a 500x300
            // dialog on a 1920x1080 screen is placed at (710, 390).
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            this.setLocation((screenSize.width - this.getSize().width)/2,
                    (screenSize.height - this.getSize().height)/2);
            this.setVisible(true);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the language on the static bundle shared by every user of AuaResources, then reads each
     * key into the matching text field.
     */
    private void loadTexts(String language) {
        MessageBundle2 resources = AuaResources.resources;
        resources.setLanguage(language);

        dialogTitle = AuaResources.resources.getString("AUA_CONFIG_TITLE");
        automaticText = AuaResources.resources.getString("AUA_CONFIG_RADIO_BUTTON_AUTOMATIC");
        downloadText = AuaResources.resources.getString("AUA_CONFIG_RADIO_BUTTON_DOWNLOAD_ONLY");
        notifyText = AuaResources.resources.getString("AUA_CONFIG_RADIO_BUTTON_NOTIFY_ONLY");
        disableText = AuaResources.resources.getString("AUA_CONFIG_RADIO_BUTTON_DISABLED");
        refreshText = AuaResources.resources.getString("AUA_CONFIG_LABEL_REFRESH_EVERY");
        neverPromptText = AuaResources.resources.getString("AUA_CONFIG_CHECK_BOX_SHOW_GUI");

        minuteText = AuaResources.resources.getString("AUA_COMMON_MINUTE");
        timeText = AuaResources.resources.getString("AUA_COMMON_TIME");
        updateText = AuaResources.resources.getString("AUA_COMMON_UPDATE");
        cancelText = AuaResources.resources.getString("AUA_COMMON_CANCEL");
        okText = AuaResources.resources.getString("AUA_COMMON_OK");
        everydayText = AuaResources.resources.getString("AUA_COMMON_EVERYDAY");
        // The separator space is added once here, so "Every" and "Sunday" become "Every Sunday",
        // matching the built-in text.
        String every = AuaResources.resources.getString("AUA_COMMON_EVERY")+" ";
        sundayText = every + AuaResources.resources.getString("AUA_COMMON_SUNDAY");
        mondayText = every + AuaResources.resources.getString("AUA_COMMON_MONDAY");
        tuesdayText = every + AuaResources.resources.getString("AUA_COMMON_TUESDAY");
        wednesdayText = every + AuaResources.resources.getString("AUA_COMMON_WEDNESDAY");
        thursdayText = every + AuaResources.resources.getString("AUA_COMMON_THURSDAY");
        fridayText = every + AuaResources.resources.getString("AUA_COMMON_FRIDAY");
        saturdayText = every + AuaResources.resources.getString("AUA_COMMON_SATURDAY");

        updateSucceedTitle = AuaResources.resources.getString("AUA_CONFIG_MSG_UPDATE_SUCCESS_HEADING");
        updateSucceedMessage = AuaResources.resources.getString("AUA_CONFIG_MSG_UPDATE_SUCCESS_CONTENT");
        updateFailedTitle = AuaResources.resources.getString("AUA_CONFIG_MSG_UPDATE_FAILED_HEADING");
        updateFailedMessage = AuaResources.resources.getString("AUA_CONFIG_MSG_UPDATE_FAILED_CONTENT");
    }

    private void applyTexts() {
        this.setTitle(dialogTitle);

        automaticRadio.setText(automaticText);
        downloadRadio.setText(downloadText);
        notifyRadio.setText(notifyText);
        disableRadio.setText(disableText);
        intervalLabel.setText(refreshText);
        minuteLabel.setText(minuteText);

        updateButton.setText(updateText);
        cancelButton.setText(cancelText);
    }

    private void buildLayout() {
        // With DO_NOTHING_ON_CLOSE and no window listener added in this class, the title-bar close
        // does nothing, leaving Update and Cancel as the ways to dispose.
        this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        this.setResizable(false);
        this.getContentPane().setLayout(contentLayout);

        buttonLayout.setColumns(2);
        buttonPanel.setLayout(buttonLayout);

        footerPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        updateButton.addActionListener(new UpdateListener(this));
        cancelButton.addActionListener(new CancelListener(this));

        buttonPanel.add(updateButton);
        buttonPanel.add(cancelButton);

        automaticRadio.addActionListener(new AutomaticListener(this));
        downloadRadio.addActionListener(new DownloadListener(this));
        notifyRadio.addActionListener(new NotifyListener(this));
        disableRadio.addActionListener(new DisableListener(this));

        // The ButtonGroup keeps at most one radio selected, and the radio listeners above only
        // toggle the interval combo.
        radioGroup.add(automaticRadio);
        radioGroup.add(downloadRadio);
        radioGroup.add(notifyRadio);
        radioGroup.add(disableRadio);

        intervalPanel.setLayout(intervalLayout);
        notifyPanel.setLayout(notifyLayout);
        downloadPanel.setLayout(downloadLayout);
        automaticPanel.setLayout(automaticLayout);
        disablePanel.setLayout(disableLayout);

        intervalPanel.add(intervalLabel, BorderLayout.WEST);
        intervalPanel.add(intervalCombo, BorderLayout.CENTER);
        intervalPanel.add(minuteLabel, BorderLayout.EAST);

        automaticPanel.add(automaticRadio, BorderLayout.CENTER);
        downloadPanel.add(downloadRadio, BorderLayout.CENTER);
        notifyPanel.add(notifyRadio, BorderLayout.CENTER);
        disablePanel.add(disableRadio, BorderLayout.CENTER);

        // Five single-column rows: the interval row first, then the four radio rows in the order
        // they are added below.
        optionsLayout.setColumns(1);
        optionsLayout.setRows(5);

        optionsPanel.setLayout(optionsLayout);
        optionsPanel.setBorder(
            BorderFactory.createCompoundBorder(
                BorderFactory.createEtchedBorder(Color.white,new Color(148,145,140)),
                BorderFactory.createEmptyBorder(5, 5, 5, 5)));

        optionsPanel.add(intervalPanel);
        optionsPanel.add(automaticPanel);
        optionsPanel.add(downloadPanel);
        optionsPanel.add(notifyPanel);
        optionsPanel.add(disablePanel);

        footerPanel.setLayout(footerLayout);
        footerPanel.add(buttonPanel, BorderLayout.EAST);

        this.getContentPane().add(optionsPanel, BorderLayout.CENTER);
        this.getContentPane().add(footerPanel, BorderLayout.SOUTH);
    }
    
    /**
     * Reads the current policy, fills the interval combo from its interval, then selects the radio
     * that matches the policy's mode.
     */
    private void populateFromConfig() {
    	UpdatePolicy detail = settings.getAgentDetail();
    	int installDay = detail.getInstallDate().getDayCode();
    	int hour = detail.getInstallTime().getHour();
    	int minute = detail.getInstallTime().getMinute();
    	int interval = detail.getUpdateInterval();
    	
    	populateIntervals(interval);
		setHour(installDay);
		populateHours(hour);
		populateMinutes(minute);
		applyConfig(detail);
    }
    
    private void populateIntervals(int selected) {
    	
    	// All values are numeric strings shown beside the minute label, so the parseInt in
    	// saveConfig succeeds on any of them.
    	String[] items = new String[] {"5", "10", "15", "30", "60", "120", "180", "240", "360", "480", "720"};
		for (String item : items) {
			intervalCombo.addItem(item);
		}

		// A non-editable JComboBox ignores a value that is not in its list. A stored interval of
		// 45 therefore leaves the first added item, "5", selected.
		intervalCombo.setSelectedItem(String.valueOf(selected));
    	
    }

    private void setHour(int selectedHour) {

    }
    
    private void populateHours(int selectedHour) {
    	for (int i = 0; i < 24; i++) {
			String show = (i < 10) ? "0"+String.valueOf(i) : String.valueOf(i);
		}

		int pos = selectedHour % 24;
    }
    
    private void populateMinutes(int selectedMinute) {
    	for(int i = 0; i < 60; i++) {
    		String show = (i < 10) ? "0"+String.valueOf(i) : String.valueOf(i);
		}
		
		int pos = selectedMinute % 60;
    }
    
    /**
     * The predicates are tested in this order and the first true one wins. If none holds, no radio
     * is selected and the combo stays enabled.
     */
    private void applyConfig(UpdatePolicy detail) {
    	setIntervalEnabled(true);
		if (detail.isFullyAutomatic()) {
			automaticRadio.setSelected(true);
		}
		else if (detail.isManualInstall()) {
			downloadRadio.setSelected(true);
		}
		else if (detail.isManualDownload()) {
			notifyRadio.setSelected(true);
		}
		else if (detail.isDisabled()) {
			disableRadio.setSelected(true);
			setIntervalEnabled(false);
		}
    }
    
    private void setIntervalEnabled(boolean enabled) {
    	intervalCombo.setEnabled(enabled);
    }
    
    /**
     * Edits the policy object in place and then hands it back to settings. The install day, hour
     * and minute are reread from the current policy, so automatic mode keeps the existing schedule
     * and only the interval and mode change.
     */
    private void saveConfig() {
    	UpdatePolicy detail = settings.getAgentDetail();
    	int installDay = detail.getInstallDate().getDayCode();
		int hour = detail.getInstallTime().getHour();
		int minute = detail.getInstallTime().getMinute();
		// This is parsed before the branches, so it is read even in disabled mode, where it is
		// then not used.
		int interval = Integer.parseInt((String)intervalCombo.getSelectedItem());
		
		if (automaticRadio.isSelected()) {
			detail.setUpdateInterval(interval);
			detail.setInstallSchedule(installDay, hour, minute);
		}
		else if (downloadRadio.isSelected()) {
			detail.setUpdateInterval(interval);
			detail.setDownloadAutoOnly();
		}
		else if (notifyRadio.isSelected()) {
			detail.setUpdateInterval(interval);
			detail.setNotifyOnly();
		}
		else if (disableRadio.isSelected()) {
			// If no radio is selected, none of these branches runs and the policy is saved as it
			// was loaded.
			detail.setAllDisabled();
		}
		
		// Any exception from saving shows the failure box with the exception message appended.
		// Either way, the dialog is disposed afterwards.
		try {
			settings.setAgentDetail(detail);
			settings.saveDefault();
			agent.isCleanupNeeded();
			String title = updateSucceedTitle;
			String message = updateSucceedMessage;
			Object[] options = { okText };
			JOptionPane.showOptionDialog(this, message, title, JOptionPane.OK_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options, options[0]);
		}
		catch(Exception e) {
			String title = updateFailedTitle;
			String message = updateFailedMessage + " " + e.getMessage();
			Object[] options = { okText };
			JOptionPane.showOptionDialog(this, message, title, JOptionPane.OK_OPTION, JOptionPane.ERROR_MESSAGE, null, options, options[0]);
		}

		this.dispose();
    }

	/**
	 * The radio handlers mirror applyConfig: only the disabled choice greys out the interval
	 * combo.
	 */
	public void onAutomatic(ActionEvent ae) {
		setIntervalEnabled(true);
	}

	public void onDownloadOnly(ActionEvent ae) {
		setIntervalEnabled(true);
	}

	public void onNotifyOnly(ActionEvent ae) {
		setIntervalEnabled(true);
	}

	public void onDisabled(ActionEvent ae) {
		setIntervalEnabled(false);
	}

	/**
	 * Closes the window and, when it was opened without a parent and has an agent, also shuts the
	 * agent down. Cancel and the end of saveConfig both come through here.
	 */
	@Override
	public void dispose() {
		super.dispose();
		if (parent == null && agent != null) agent.shutdown();
	}

    /**
     * saveConfig disposes the dialog itself after showing its result box.
     */
    public void onUpdate(ActionEvent ae) {
		saveConfig();
    }

    public void onCancel(ActionEvent ae) {
        this.dispose();
    }
}
