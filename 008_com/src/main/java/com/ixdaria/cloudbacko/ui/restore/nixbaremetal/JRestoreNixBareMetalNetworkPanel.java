/*
 * Builds the network step of the bare-metal restore wizard, where the user picks automatic (DHCP)
 * or manual IPv4 setup and, for manual, enters address, subnet mask, gateway and DNS. The
 * constructor builds the widgets, then groups the two radio buttons and hides the manual fields
 * until Manual is chosen. loadSettings keeps the wizard controller and fills the fields from
 * stored settings. The Apply button reports back through that controller, and setIpStatus writes a
 * status line under the button. Same-package callers read the entered values through the protected
 * getters.
 */
package com.ixdaria.cloudbacko.ui.restore.nixbaremetal;

import com.ixdaria.afc.uicomponent.JIxdariaButton;
import com.ixdaria.afc.uicomponent.JIxdariaRadioButton;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class JRestoreNixBareMetalNetworkPanel extends JPanel implements RestorePanel
{
	private ButtonGroup buttonGroup;
	/**
	 * Stays null until loadSettings runs, and onApply checks for null, so clicking Apply before
	 * then does nothing.
	 */
	private WizardController wizardController = null;
	/**
	 * Written by setIpStatus and read by isIpKnown; volatile makes a write from one thread visible
	 * to reads on another.
	 */
	private volatile boolean ipKnown = false;
	
	public JRestoreNixBareMetalNetworkPanel()
	{
		initUi();
	}
	
	private void initUi()
	{
		// Any exception while building is printed and swallowed, so the constructor still returns
		// and the panel may be only partly built.
		try
		{
			createComponents();
			// Must come after createComponents, because it uses the radio buttons and the status
			// label created there.
			setupButtonGroup();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void setupButtonGroup()
	{
		// Adding both radio buttons to one group makes them exclusive: selecting one deselects the
		// other.
		this.buttonGroup = new ButtonGroup();
		this.buttonGroup.add(this.autoRadioButton);
		this.buttonGroup.add(this.manualRadioButton);
		
		// Clears the "IpAddr" placeholder set in createComponents, so no status shows until
		// setIpStatus is called.
		this.jIpAddrLabel.setText("");
		// Automatic starts selected, so this hides the manual fields at startup.
		updateManualVisibility();
	}
	
	/**
	 * Replaces the built-in English texts with messages from the current language bundle. The
	 * subnet label keeps the literal example mask appended after the translated text.
	 */
	public void refreshText()
	{
		this.descriptionParagraph.setText(Messages.bundle.getMessage("NBMRM_CONFIG_NETWORK_DESCRIPTION"));
		this.autoRadioButton.setText(Messages.bundle.getMessage("NBMRM_CONFIG_NETWORK_AUTO"));
		this.manualRadioButton.setText(Messages.bundle.getMessage("NBMRM_CONFIG_NETWORK_MANUAL"));
		this.ipv4AddrLabel.setText(Messages.bundle.getMessage("NBMRM_CONFIG_NETWORK_IPV4_ADDR"));
		this.subnetLabel.setText(Messages.bundle.getMessage("NBMRM_CONFIG_NETWORK_SUBNET_MASK") + " (255.255.255.0)");
		this.gatewayLabel.setText(Messages.bundle.getMessage("NBMRM_CONFIG_NETWORK_IPV4_GATEWAY"));
		this.dnsLabel.setText(Messages.bundle.getMessage("NBMRM_CONFIG_NETWORK_IPV4_DNS"));
		this.applyButton.setButtonText(Messages.bundle.getMessage("NBMRM_APPLY"));
	}
	
	public void loadSettings(WizardController wizardController, Settings settings)
	{
		this.wizardController = wizardController;

		// With null settings the controller is still stored, but the four fields keep whatever
		// text they already had.
		if (settings == null)
		{
			return;
		}

		this.ipAddrField.setText3(settings.getValue("CONFIG_NETWORK_IPV4_ADDR"));
		this.subnetField.setText3(settings.getValue("CONFIG_NETWORK_SUBNET_MASK"));
		this.gatewayField.setText3(settings.getValue("CONFIG_NETWORK_IPV4_GATEWAY"));
		this.dnsField.setText3(settings.getValue("CONFIG_NETWORK_IPV4_DNS"));
	}
	
	public boolean isIpKnown()
	{
		return ipKnown;
	}

	/**
	 * Trims the text and wraps it in parentheses; null or blank text clears the label. For
	 * example, "  ready " is shown as "(ready)", and "   " is shown as nothing.
	 */
	public void setIpStatus(boolean known, String text)
	{
		ipKnown = known;
		if (text == null)
		{
			text = "";
		} else
		{
			text = text.trim();
		}
		if (!"".equals(text))
		{
			text = "(" + text + ")";
		}
		jIpAddrLabel.setText(text);
	}

	/**
	 * Swing does not pass setEnabled on to child components, so this also switches the radio
	 * buttons and text fields.
	 */
	@Override
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		setFieldsEnabled(enabled);
	}

	protected void setFieldsEnabled(boolean enabled)
	{
		autoRadioButton.setEnabled(enabled);
		manualRadioButton.setEnabled(enabled);
		ipAddrField.setEnabled(enabled);
		subnetField.setEnabled(enabled);
		gatewayField.setEnabled(enabled);
		dnsField.setEnabled(enabled);
	}

	protected boolean isAutoSelected()
	{
		return autoRadioButton.isSelected();
	}

	protected String getIpAddr()
	{
		return ipAddrField.getText3();
	}

	protected String getSubnetMask()
	{
		return subnetField.getText3();
	}

	protected String getGateway()
	{
		return gatewayField.getText3();
	}

	protected String getDns()
	{
		return dnsField.getText3();
	}

	protected void setDns(String dns)
	{
		dnsField.setText3(dns);
	}

	/**
	 * The whole manual fields panel is shown only while Manual is selected. Both radio listeners
	 * and setupButtonGroup call this to keep visibility in step with the selection.
	 */
	protected void updateManualVisibility()
	{
		jMethodManualContentPanel.setVisible(manualRadioButton.isSelected());
	}

	/**
	 * Passes action code 0 to the controller. It is a no-op if loadSettings has not yet supplied a
	 * controller.
	 */
	final void onApply()
	{
		if (wizardController != null)
		{
			wizardController.handleAction(0);
		}
	}
	
	private void createComponents()
	{
		jContentPanel = new JPanel();
		jMethodPanel = new JPanel();
		descriptionParagraph = new JIxdariaTextParagraph();
		autoRadioButton = new JIxdariaRadioButton();
		manualRadioButton = new JIxdariaRadioButton();
		jMethodManualContentPanel = new JPanel();
		jMethodManualAddrPanel = new JPanel();
		ipv4AddrLabel = new JIxdariaTextLabel();
		ipAddrField = new JIxdariaTextField();
		jMethodManualSubnetPanel = new JPanel();
		subnetLabel = new JIxdariaTextLabel();
		subnetField = new JIxdariaTextField();
		jMethodManualGatewayPanel = new JPanel();
		gatewayLabel = new JIxdariaTextLabel();
		gatewayField = new JIxdariaTextField();
		jMethodManualDnsPanel = new JPanel();
		dnsLabel = new JIxdariaTextLabel();
		dnsField = new JIxdariaTextField();
		jSouthContentPanelPanel = new JPanel();
		// Anonymous subclass that sends mouse clicks on the button to onApply instead of using an
		// ActionListener.
		applyButton = new JIxdariaButton() {
			@Override
			protected void onMouseClicked(MouseEvent e)
			{
				onApply();
			}
		};
		jIpAddrLabel = new JLabel();

		//======== this ========
		setOpaque(false);
		setLayout(new BorderLayout());

		//======== jContentPanel ========
		{
			jContentPanel.setOpaque(false);
			jContentPanel.setLayout(new BorderLayout());

			//======== jMethodPanel ========
			{
				jMethodPanel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
				jMethodPanel.setOpaque(false);
				jMethodPanel.setLayout(new GridBagLayout());
				((GridBagLayout)jMethodPanel.getLayout()).columnWidths = new int[] {0};
				((GridBagLayout)jMethodPanel.getLayout()).rowHeights = new int[] {0, 5, 0, 5, 0};

				//---- descriptionParagraph ----
				descriptionParagraph.setText("This wizard will guide you through the restore process. Select method to assign IP by");
				jMethodPanel.add(descriptionParagraph, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
					GridBagConstraints.LINE_START, GridBagConstraints.BOTH,
					new Insets(0, 0, 0, 0), 0, 0));

				//---- autoRadioButton ----
				autoRadioButton.setSelected(true);
				autoRadioButton.setText("Automatic (DHCP)");
				autoRadioButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e)
					{
						onAutoRadioAction(e);
					}
				});
				jMethodPanel.add(autoRadioButton, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
					GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
					new Insets(0, 0, 0, 0), 0, 0));

				//---- manualRadioButton ----
				manualRadioButton.setText("Manual");
				manualRadioButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e)
					{
						onManualRadioAction(e);
					}
				});
				jMethodPanel.add(manualRadioButton, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0,
					GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
					new Insets(0, 0, 0, 0), 0, 0));
			}
			jContentPanel.add(jMethodPanel, BorderLayout.NORTH);

			//======== jMethodManualContentPanel ========
			{
				jMethodManualContentPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
				jMethodManualContentPanel.setOpaque(false);
				jMethodManualContentPanel.setLayout(new GridBagLayout());
				((GridBagLayout)jMethodManualContentPanel.getLayout()).columnWidths = new int[] {0};
				((GridBagLayout)jMethodManualContentPanel.getLayout()).rowHeights = new int[] {0, 5, 0, 5, 0, 5, 0};

				//======== jMethodManualAddrPanel ========
				{
					jMethodManualAddrPanel.setOpaque(false);
					// A 4-pixel vertical gap separates the label from its field. The subnet and
					// DNS groups get the same spacing from a 4-pixel top border on the field.
					jMethodManualAddrPanel.setLayout(new BorderLayout(0, 4));

					//---- ipv4AddrLabel ----
					ipv4AddrLabel.setText("IPv4 Address");
					jMethodManualAddrPanel.add(ipv4AddrLabel, BorderLayout.NORTH);
					jMethodManualAddrPanel.add(ipAddrField, BorderLayout.CENTER);
				}
				jMethodManualContentPanel.add(jMethodManualAddrPanel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
					GridBagConstraints.LINE_START, GridBagConstraints.BOTH,
					new Insets(0, 0, 0, 0), 0, 0));

				//======== jMethodManualSubnetPanel ========
				{
					jMethodManualSubnetPanel.setOpaque(false);
					jMethodManualSubnetPanel.setLayout(new BorderLayout());

					//---- subnetLabel ----
					subnetLabel.setText("Subnet Mask (255.255.255.0)");
					jMethodManualSubnetPanel.add(subnetLabel, BorderLayout.NORTH);

					//---- subnetField ----
					subnetField.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
					jMethodManualSubnetPanel.add(subnetField, BorderLayout.CENTER);
				}
				// Fill NONE keeps the group at its preferred size instead of stretching it to the
				// column width.
				jMethodManualContentPanel.add(jMethodManualSubnetPanel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
					GridBagConstraints.LINE_START, GridBagConstraints.NONE,
					new Insets(0, 0, 0, 0), 0, 0));

				//======== jMethodManualGatewayPanel ========
				{
					jMethodManualGatewayPanel.setOpaque(false);
					jMethodManualGatewayPanel.setLayout(new BorderLayout(0, 4));

					//---- gatewayLabel ----
					gatewayLabel.setText("IPv4 Default Gateway");
					jMethodManualGatewayPanel.add(gatewayLabel, BorderLayout.NORTH);
					jMethodManualGatewayPanel.add(gatewayField, BorderLayout.CENTER);
				}
				jMethodManualContentPanel.add(jMethodManualGatewayPanel, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0,
					GridBagConstraints.LINE_START, GridBagConstraints.NONE,
					new Insets(0, 0, 0, 0), 0, 0));

				//======== jMethodManualDnsPanel ========
				{
					jMethodManualDnsPanel.setOpaque(false);
					jMethodManualDnsPanel.setLayout(new BorderLayout());

					//---- dnsLabel ----
					dnsLabel.setText("DNS IPv4 Address");
					jMethodManualDnsPanel.add(dnsLabel, BorderLayout.NORTH);

					//---- dnsField ----
					dnsField.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
					jMethodManualDnsPanel.add(dnsField, BorderLayout.CENTER);
				}
				jMethodManualContentPanel.add(jMethodManualDnsPanel, new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0,
					GridBagConstraints.LINE_START, GridBagConstraints.NONE,
					new Insets(0, 0, 0, 0), 0, 0));
			}
			// Placed WEST, so the manual fields keep their preferred width and line up on the
			// left.
			jContentPanel.add(jMethodManualContentPanel, BorderLayout.WEST);

			//======== jSouthContentPanelPanel ========
			{
				jSouthContentPanelPanel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
				jSouthContentPanelPanel.setOpaque(false);
				jSouthContentPanelPanel.setLayout(new BorderLayout());

				//---- applyButton ----
				applyButton.setButtonText("Apply");
				jSouthContentPanelPanel.add(applyButton, BorderLayout.NORTH);

				//---- jIpAddrLabel ----
				jIpAddrLabel.setText("IpAddr");
				jIpAddrLabel.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
				// Status text from setIpStatus appears here, directly under the Apply button.
				jSouthContentPanelPanel.add(jIpAddrLabel, BorderLayout.CENTER);
				jIpAddrLabel.getAccessibleContext().setAccessibleDescription("");
			}
			jContentPanel.add(jSouthContentPanelPanel, BorderLayout.SOUTH);
		}
		add(jContentPanel, BorderLayout.NORTH);
	}

	private void onAutoRadioAction(ActionEvent e) {
		updateManualVisibility();
	}

	final void onManualRadioAction(ActionEvent e) {
		updateManualVisibility();
	}

	/**
	 * Widget fields are declared here but assigned only in createComponents. Any method that uses
	 * them must run after it.
	 */
	private JPanel jContentPanel;
	private JPanel jMethodPanel;
	private JIxdariaTextParagraph descriptionParagraph;
	private JIxdariaRadioButton autoRadioButton;
	private JIxdariaRadioButton manualRadioButton;
	private JPanel jMethodManualContentPanel;
	private JPanel jMethodManualAddrPanel;
	private JIxdariaTextLabel ipv4AddrLabel;
	private JIxdariaTextField ipAddrField;
	private JPanel jMethodManualSubnetPanel;
	private JIxdariaTextLabel subnetLabel;
	private JIxdariaTextField subnetField;
	private JPanel jMethodManualGatewayPanel;
	private JIxdariaTextLabel gatewayLabel;
	private JIxdariaTextField gatewayField;
	private JPanel jMethodManualDnsPanel;
	private JIxdariaTextLabel dnsLabel;
	private JIxdariaTextField dnsField;
	private JPanel jSouthContentPanelPanel;
	private JIxdariaButton applyButton;
	private JLabel jIpAddrLabel;
}
