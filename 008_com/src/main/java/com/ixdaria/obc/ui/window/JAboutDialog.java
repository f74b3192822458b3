/*
 * Builds an about dialog showing a version line, optional branded contact rows and the backup
 * server name over a painted gradient, with a close button and a help link. Each constructor runs
 * layoutComponents, populateFields and applyTheme in that order, so texts and visibility are set
 * on an already assembled tree and theme colours are applied last. populateFields hides every
 * contact row whose message is null or empty, and hides the provider heading when no row remains.
 * Help files are listed once per process into static fields shared by all instances, and openHelp
 * opens the first one through a platform command.
 */
package com.ixdaria.obc.ui.window;

import com.ixdaria.afc.ui.JIxdariaLabel;
import com.ixdaria.afc.ui.JDefaultDialog;
import com.ixdaria.afc.ui.JHoverButton;
import com.ixdaria.afc.util.ColorUtil;
import com.ixdaria.obc.AppConfig;
import com.ixdaria.obc.core.AgentContext;
import com.ixdaria.obc.ui.AppContext;
import com.ixdaria.obc.ui.BackupSetTypeRegistry;
import com.ixdaria.obc.ui.DateFormats;
import com.ixdaria.obc.ui.Messages;
import com.ixdaria.obc.ui.Theme;
import com.ixdaria.obc.ui.ThemeManager;
import com.ixdaria.obc.ui.component.JTextIconButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class JAboutDialog extends JDefaultDialog {

	/**
	 * Static, so each image is loaded once for the class rather than per dialog.
	 */
	private final static Icon cancelButtonIcon = new ImageIcon(JAboutDialog.class.getResource("/images/ico-b_cancel.png"));
	private final static Icon helpIcon = new ImageIcon(JAboutDialog.class.getResource("/images/ico12_question_s.png"));

	/**
	 * Defaults for the background gradient; applyTheme may replace both, and jBasePanel reads them
	 * on every paint.
	 */
	protected Color baseBgUpperColor = ColorUtil.parseHex("DFE8EF");
	protected Color baseBgLowerColor = ColorUtil.parseHex("F6F9FB");

	/**
	 * Set to true only after a listing attempt made with an agent context; nothing in this class
	 * resets it, so the cached listing lasts for the process.
	 */
	protected static boolean helpFilesLoaded = false;
	protected static File[] helpFiles = null;

 	BorderLayout thisBorderLayout = new BorderLayout();

  	/**
  	 * Paints the whole panel with a vertical gradient before its children are drawn.
  	 */
  	JPanel jBasePanel = new JPanel() {
	 	protected void paintComponent(Graphics g) {
      	Graphics2D g2d = (Graphics2D) g;
			Color previousColor = g2d.getColor();

			Rectangle bounds = getBounds();
			g2d.translate(bounds.x, bounds.y);

	   	// Non-cyclic, so everything above y = 68 (the header image height set in layoutComponents)
	   	// is the plain upper colour, and the blend reaches the lower colour at the bottom row.
	   	Paint newPaint = new GradientPaint(0, 68, baseBgUpperColor, 0, bounds.height - 1, baseBgLowerColor, false);
			g2d.setPaint(newPaint);
			g2d.fillRect(0, 0, bounds.width, bounds.height);

			// Undoes the shift and restores the colour, so super.paintComponent and later painting
			// start from the state they received.
			g2d.translate(-bounds.x, -bounds.y);

			g2d.setColor(previousColor);

	   	// The panel is non-opaque, so the superclass paints no background over the gradient.
	   	super.paintComponent(g);
		}
    };

  	BorderLayout baseBorderLayout = new BorderLayout();

   JLabel jAboutBgLabel = new JLabel();
   JPanel jContentPanel = new JPanel();
   BorderLayout contentBorderLayout = new BorderLayout();
   JIxdariaLabel jVersionLabel = new JIxdariaLabel(Messages.messages.getMessage("VERSION"));
   JIxdariaLabel jBSPLabel = new JIxdariaLabel(Messages.messages.getMessage("BACKUP_SERVICE_PROVIDER"));
   JPanel jBSPInfoPanel = new JPanel();
   BorderLayout bspInfoBorderLayout = new BorderLayout(8, 0);
   JPanel jWBSPPanel = new JPanel();
   BorderLayout wBSPBorderLayout = new BorderLayout();
   JIxdariaLabel jCompanyLabel = new JIxdariaLabel(Messages.messages.getMessage("COMPANY") + " :");
   JIxdariaLabel jWebsiteLabel = new JIxdariaLabel(Messages.messages.getMessage("WEBSITE") + " :");
   JPanel jSWBSPPanel = new JPanel();
   BorderLayout sWBSPBorderLayout = new BorderLayout();
   JIxdariaLabel jTelephoneLabel = new JIxdariaLabel(Messages.messages.getMessage("TELEPHONE") + " :");
   JIxdariaLabel jEmailLabel = new JIxdariaLabel(Messages.messages.getMessage("CONTACT_EMAIL") + " :");
   JIxdariaLabel jServerLabel = new JIxdariaLabel(Messages.messages.getMessage("BACKUP_SERVER") + " :");
   JPanel jCBSPPanel = new JPanel();
   BorderLayout cBSPBorderLayout = new BorderLayout();
   JIxdariaLabel jCompanyFieldLabel = new JIxdariaLabel();
   JIxdariaLabel jWebsiteFieldLabel = new JIxdariaLabel();
   JPanel jSCBSPPanel = new JPanel();
   BorderLayout sCBSPBorderLayout = new BorderLayout();
   JIxdariaLabel jTelephoneFieldLabel = new JIxdariaLabel();
   JIxdariaLabel jEmailFieldLabel = new JIxdariaLabel();
   JIxdariaLabel jServerFieldLabel = new JIxdariaLabel();
   JPanel jCtrlPanel = new JPanel();
   BorderLayout ctrlBorderLayout = new BorderLayout(4, 0);
   JPanel jButtonPanel = new JPanel();
	FlowLayout buttonFlowLayout = new FlowLayout(FlowLayout.RIGHT, 4, 0);
	protected JTextIconButton jCancelButton = new JTextIconButton(Messages.messages.getMessage("CLOSE"), cancelButtonIcon) {
		public void handleMouse(MouseEvent e) { close(); }
	};
	JIxdariaLabel jHelpIconLabel = new JIxdariaLabel(helpIcon);
	JHoverButton jHelpTextLabel = new JHoverButton(Messages.messages.getMessage("HELP"), null) {
		public void handleMouse(MouseEvent e) { onHelp(); }
		// Keeps the natural width but fixes the height at 19 px.
		public Dimension getPreferredSize() { return new Dimension(super.getPreferredSize().width, 19); }
	};
	JPanel jHelpPanel = new JPanel();
	BorderLayout helpBorderLayout = new BorderLayout(4, 0);
   JPanel jNWBSPPanel = new JPanel();
   BorderLayout northWbspBorderLayout = new BorderLayout();
   /**
    * Three-pixel vertical gaps between contact rows; each is hidden together with its row so a
    * missing row leaves no blank space.
    */
   Component websiteComponent = Box.createVerticalStrut(3);
   JPanel jCWBSPPanel = new JPanel();
  	BorderLayout centerWbspBorderLayout = new BorderLayout();
   Component telephoneComponent = Box.createVerticalStrut(3);
   Component emailComponent = Box.createVerticalStrut(3);
   Component serverComponent = Box.createVerticalStrut(3);
   JPanel jNCBSPPanel = new JPanel();
   BorderLayout nCBSPBorderLayout = new BorderLayout();
   Component websiteFieldComponent = Box.createVerticalStrut(3);
   JPanel jCCBSPPanel = new JPanel();
   BorderLayout cCBSPBorderLayout = new BorderLayout();
   Component telephoneFieldComponent = Box.createVerticalStrut(3);
   Component emailFieldComponent = Box.createVerticalStrut(3);
   Component serverFieldComponent = Box.createVerticalStrut(3);
   JPanel jBSPPanel = new JPanel();
   BorderLayout bspBorderLayout = new BorderLayout();
   /**
    * Eleven-pixel gap above the provider heading, hidden with the heading by setBspVisible.
    */
   Component bspComponent = Box.createVerticalStrut(11);
   Component companyComponent = Box.createVerticalStrut(3);

   public JAboutDialog() {
		init();
   }

   public JAboutDialog(java.awt.Frame owner) {
   	super(owner);
		init();
   }

   public JAboutDialog(java.awt.Dialog owner) {
   	super(owner);
		init();
   }

   /**
    * Any exception is only printed, so the dialog can still be shown with the steps that ran
    * before the failure.
    */
   private void init() {
      try {
      	layoutComponents();
      	populateFields();
      	applyTheme();
      }
      catch(Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * The base panel holds the header image (north), the content (center) and the button bar
    * (south). The content holds the version (north), the provider heading (center) and the info
    * block (south), whose label column (west) and value column (center) are split the same way:
    * company and website north, telephone center, email and server south. This keeps each label
    * level with its value as long as both columns hide the same rows.
    */
   private void layoutComponents() {
      getContentPane().setLayout(thisBorderLayout);
      jCtrlPanel.setLayout(ctrlBorderLayout);
      jButtonPanel.setLayout(buttonFlowLayout);
      buttonFlowLayout.setAlignment(FlowLayout.RIGHT);
      jCtrlPanel.setBorder(BorderFactory.createEmptyBorder(4, 8, 8, 8));
      jCtrlPanel.setOpaque(false);
		// The negative side insets cancel the FlowLayout's 4 px horizontal gap at the outer edges.
		jButtonPanel.setBorder(BorderFactory.createEmptyBorder(0, -4, 0, -4));
		jButtonPanel.setOpaque(false);
		// Fixed header area; its 68 px height is also where the background gradient begins.
		jAboutBgLabel.setPreferredSize(new Dimension(335, 68));
      jBasePanel.setOpaque(false);
      jContentPanel.setBorder(BorderFactory.createEmptyBorder(15, 30, 20, 30));
      jContentPanel.setOpaque(false);
      jContentPanel.setLayout(contentBorderLayout);
      jBSPInfoPanel.setLayout(bspInfoBorderLayout);
      jBSPInfoPanel.setOpaque(false);
      jWBSPPanel.setLayout(wBSPBorderLayout);
      jCBSPPanel.setLayout(cBSPBorderLayout);
      jSWBSPPanel.setLayout(sWBSPBorderLayout);
      jSCBSPPanel.setLayout(sCBSPBorderLayout);
      jWBSPPanel.setOpaque(false);
      jSWBSPPanel.setOpaque(false);
      jCBSPPanel.setOpaque(false);
      jSCBSPPanel.setOpaque(false);
      jHelpPanel.setLayout(helpBorderLayout);
      jHelpPanel.setBorder(BorderFactory.createEmptyBorder(0, 6, 0, 0));
      jHelpPanel.setOpaque(false);
      jNWBSPPanel.setLayout(northWbspBorderLayout);
      jCWBSPPanel.setLayout(centerWbspBorderLayout);
      jCWBSPPanel.setOpaque(false);
      jNWBSPPanel.setOpaque(false);
      jNCBSPPanel.setLayout(nCBSPBorderLayout);
      jNCBSPPanel.setOpaque(false);
      jCCBSPPanel.setLayout(cCBSPBorderLayout);
      jCCBSPPanel.setOpaque(false);
      jBSPPanel.setLayout(bspBorderLayout);
      jBSPPanel.setOpaque(false);
      getContentPane().add(jBasePanel, BorderLayout.CENTER);
      jBasePanel.setLayout(baseBorderLayout);
      jBasePanel.add(jCtrlPanel, BorderLayout.SOUTH);
      jCtrlPanel.add(jButtonPanel, BorderLayout.CENTER);
      jButtonPanel.add(jCancelButton);
      jBasePanel.add(jContentPanel, BorderLayout.CENTER);
      jBasePanel.add(jAboutBgLabel, BorderLayout.NORTH);
      jContentPanel.add(jBSPInfoPanel, BorderLayout.SOUTH);
      jBSPInfoPanel.add(jWBSPPanel, BorderLayout.WEST);
      jBSPInfoPanel.add(jCBSPPanel, BorderLayout.CENTER);
      jSCBSPPanel.add(jServerFieldLabel, BorderLayout.SOUTH);
      jWBSPPanel.add(jSWBSPPanel, BorderLayout.SOUTH);
      jCBSPPanel.add(jSCBSPPanel, BorderLayout.SOUTH);
      jCtrlPanel.add(jHelpPanel, BorderLayout.WEST);
      jHelpPanel.add(jHelpIconLabel, BorderLayout.WEST);
      jHelpPanel.add(jHelpTextLabel, BorderLayout.CENTER);
      jNWBSPPanel.add(websiteComponent, BorderLayout.CENTER);
      jNWBSPPanel.add(jWebsiteLabel, BorderLayout.SOUTH);
      jNWBSPPanel.add(jCompanyLabel, BorderLayout.NORTH);
      jWBSPPanel.add(jCWBSPPanel, BorderLayout.CENTER);
      jWBSPPanel.add(jNWBSPPanel, BorderLayout.NORTH);
      jCWBSPPanel.add(jTelephoneLabel, BorderLayout.CENTER);
      jCWBSPPanel.add(emailComponent, BorderLayout.SOUTH);
      jCWBSPPanel.add(telephoneComponent, BorderLayout.NORTH);
      jSWBSPPanel.add(serverComponent, BorderLayout.CENTER);
      jSWBSPPanel.add(jEmailLabel, BorderLayout.NORTH);
      jSWBSPPanel.add(jServerLabel, BorderLayout.SOUTH);
      jNCBSPPanel.add(websiteFieldComponent, BorderLayout.CENTER);
      jNCBSPPanel.add(jWebsiteFieldLabel, BorderLayout.SOUTH);
      jNCBSPPanel.add(jCompanyFieldLabel, BorderLayout.NORTH);
      jCCBSPPanel.add(jTelephoneFieldLabel, BorderLayout.CENTER);
      jCCBSPPanel.add(emailFieldComponent, BorderLayout.SOUTH);
      jCCBSPPanel.add(telephoneFieldComponent, BorderLayout.NORTH);
      jSCBSPPanel.add(serverFieldComponent, BorderLayout.CENTER);
      jSCBSPPanel.add(jEmailFieldLabel, BorderLayout.NORTH);
      jContentPanel.add(jVersionLabel, BorderLayout.NORTH);
      jBSPPanel.add(bspComponent, BorderLayout.NORTH);
      jBSPPanel.add(companyComponent, BorderLayout.SOUTH);
      jBSPPanel.add(jBSPLabel, BorderLayout.CENTER);
      jContentPanel.add(jBSPPanel, BorderLayout.CENTER);
      jCBSPPanel.add(jCCBSPPanel, BorderLayout.CENTER);
      jCBSPPanel.add(jNCBSPPanel, BorderLayout.NORTH);
	}

	/**
	 * Without an agent context this returns at once, leaving the title, header icon and field
	 * texts unset, all rows visible and the help link showing.
	 */
	private void populateFields() {
		AgentContext context = AppContext.getAgentContext();

		if(context == null) return;

		setTitle(Messages.messages.getMessage("ABOUT_PRODUCT_NAME", DateFormats.getProductName()));

		jAboutBgLabel.setIcon(DateFormats.getAboutIcon());

		String app_ver = Messages.messages.getMessage("VERSION") + " " + "6.27.0.16";
		String company_name = Messages.messages.getMessage("BRANDED_COMPANY_NAME");
		String company_website = Messages.messages.getMessage("BRANDED_COMPANY_WEBSITE");
		String company_tel = Messages.messages.getMessage("BRANDED_COMPANY_TELEPHONE");
		String company_email = Messages.messages.getMessage("BRANDED_COMPANY_EMAIL");
		// Read before the server-only check, so getServerInfo is called even when the server row
		// ends up hidden.
		String server_name = context.getServerInfo().getServerName();

		jVersionLabel.setText(app_ver);

		// Counts visible rows. Example: company and email set, website and telephone empty,
		// server-only mode on gives count = 2 and the heading stays; all four empty in server-only
		// mode gives 0 and the heading is hidden.
		int count = 0;

		if(company_name != null && !"".equals(company_name)) {
			jCompanyFieldLabel.setText(company_name);

			count++;
		}
		else {
			setCompanyVisible(false);
		}

		if(company_website != null && !"".equals(company_website)) {
			jWebsiteFieldLabel.setText(company_website);

			count++;
		}
		else {
			setWebsiteVisible(false);
   	}

		if(company_tel != null && !"".equals(company_tel)) {
			jTelephoneFieldLabel.setText(company_tel);

			count++;
		}
		else {
			setTelephoneVisible(false);
   	}

		if(company_email != null && !"".equals(company_email)) {
			jEmailFieldLabel.setText(company_email);

			count++;
		}
		else {
			setEmailVisible(false);
   	}

		// The server row appears only when BackupSetTypeRegistry.isServerOnly() is false; its
		// value is not checked for null or empty.
		if(!BackupSetTypeRegistry.isServerOnly()) {
			jServerFieldLabel.setText(server_name);

			count++;
		}
		else {
			setServerVisible(false);
   	}

   	if(count == 0) {
   		setBspVisible(false);
		}

		loadHelpFiles();

		// A null listing (folder missing or unreadable) is treated like an empty one, so the help
		// icon and text are hidden.
		boolean isHidden = !(helpFiles != null && helpFiles.length > 0);

      jHelpIconLabel.setVisible(!isHidden);
      jHelpTextLabel.setVisible(!isHidden);
	}

	/**
	 * With no current theme the default gradient colours and label colours stay. The new colours
	 * take effect at the next paint because paintComponent reads the fields each time.
	 */
	private void applyTheme() {
		Theme theme = ThemeManager.getCurrent();

		if(theme != null) {
			baseBgUpperColor = theme.getUpperColor();
			baseBgLowerColor = theme.getLowerColor();

			Color fg = theme.getForegroundColor();

			jVersionLabel.setForeground(fg);
			jBSPLabel.setForeground(fg);
			jCompanyLabel.setForeground(fg);
			jCompanyFieldLabel.setForeground(fg);
			jWebsiteLabel.setForeground(fg);
			jWebsiteFieldLabel.setForeground(fg);
			jTelephoneLabel.setForeground(fg);
			jTelephoneFieldLabel.setForeground(fg);
			jEmailLabel.setForeground(fg);
			jEmailFieldLabel.setForeground(fg);
			jServerLabel.setForeground(fg);
			jServerFieldLabel.setForeground(fg);
			// This label takes its colour through setTextColor rather than setForeground.
			jHelpTextLabel.setTextColor(fg);
		}
	}

	protected void close() {
		closeDialog();
	}

	/**
	 * Brackets openHelp with beginWait and endWait.
	 */
	protected void onHelp() {
		beginWait();
		openHelp();
		endWait();
   }

	/**
	 * Returns the number of help files found, 0 when the bin folder is missing or unreadable
	 * (listFiles gives null). Returns 0 and caches nothing while no agent context exists.
	 */
	public static int loadHelpFiles() {
		// The first call that has a context caches the result, including a null listing, so later
		// calls never rescan the folder.
		if(!helpFilesLoaded) {
			AgentContext context = AppContext.getAgentContext();

			if(context == null) return 0;

			File bin = new File(context.getHomeDir(), "bin");

			helpFiles = bin.listFiles(new HelpFileFilter());

			helpFilesLoaded = true;
		}

   	return helpFiles != null && helpFiles.length > 0 ? helpFiles.length : 0;
   }

	/**
	 * Only the first listed file is opened, and File.listFiles guarantees no order. On platforms
	 * that are neither Windows nor Mac nothing happens.
	 */
	public static void openHelp() {
		int count = loadHelpFiles();

		if(count <= 0) return; // no help files found

		if(AppConfig.isWindows)
			openFileWindows(helpFiles[0]);
		else if(AppConfig.isMac)
			openFile(helpFiles[0]);
   }

	/**
	 * Starts the macOS open command on the canonical path without waiting for it; any exception,
	 * including one from getCanonicalPath, is ignored.
	 */
	public static void openFile(File file) {
		try {
      	Runtime.getRuntime().exec(new String[] {"/usr/bin/open", file.getCanonicalPath()});
		}
    	catch(Exception e) {}
	}

	public static void openFileWindows(File file) {
		try {
			// The extension test is case-insensitive, so Guide.CHM goes to hh.exe; any other file
			// is passed to cmd.exe /c.
			if(file.getPath().toLowerCase().endsWith(".chm")) {
      		Runtime.getRuntime().exec(new String[]{"hh.exe", file.getPath()});
			}
			else {
				Runtime.getRuntime().exec(new String[]{"cmd.exe", "/c", file.getPath()});
   	  	}
		}
    	catch(Exception e) {}
	}

   /**
    * Touches only the heading and the strut above it; the strut below the heading is handled by
    * setCompanyVisible.
    */
   private void setBspVisible(boolean isVisible) {
		bspComponent.setVisible(isVisible);
		jBSPLabel.setVisible(isVisible);
	}

	/**
	 * Also hides companyComponent, the gap under the provider heading, so no space remains when
	 * the company row is gone.
	 */
	private void setCompanyVisible(boolean isVisible) {
		companyComponent.setVisible(isVisible);
		jCompanyLabel.setVisible(isVisible);
		jCompanyFieldLabel.setVisible(isVisible);
   }

	/**
	 * Hides the label, the value and the strut in both columns, keeping the two columns aligned.
	 */
	private void setWebsiteVisible(boolean isVisible) {
		websiteComponent.setVisible(isVisible);
		jWebsiteLabel.setVisible(isVisible);
		websiteFieldComponent.setVisible(isVisible);
   	jWebsiteFieldLabel.setVisible(isVisible);
	}

	private void setTelephoneVisible(boolean isVisible) {
		telephoneComponent.setVisible(isVisible);
      jTelephoneLabel.setVisible(isVisible);
      telephoneFieldComponent.setVisible(isVisible);
      jTelephoneFieldLabel.setVisible(isVisible);
   }

	private void setEmailVisible(boolean isVisible) {
		emailComponent.setVisible(isVisible);
   	jEmailLabel.setVisible(isVisible);
      emailFieldComponent.setVisible(isVisible);
      jEmailFieldLabel.setVisible(isVisible);
	}

	private void setServerVisible(boolean isVisible) {
		serverComponent.setVisible(isVisible);
    	jServerLabel.setVisible(isVisible);
    	serverFieldComponent.setVisible(isVisible);
    	jServerFieldLabel.setVisible(isVisible);
	}

}
