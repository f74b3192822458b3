package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaBasicComponent;
import com.ixdaria.afc.uicomponent.JIxdariaBorderButton;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLink;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.core.ProjectInfo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.util.concurrent.ExecutionException;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class JMenuSectionBasePanel extends JBasicBasePanel {

	public static class MenuItem extends JIxdariaBasicComponent {
		static class MenuItemLabel extends JIxdariaTextLabel {

			private final MenuItem item;

			public MenuItemLabel(MenuItem item) {
				this.item = item; // before super(): JLabel's constructor already asks getForeground
				super();

				try {
					setBorder(BorderFactory.createEmptyBorder(0, 50, 0, 50));
					setFont(menuItemFont);

					Dimension dim = new Dimension(340, 48);
					setMinimumSize(dim);
					setPreferredSize(dim);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public Color getForeground() {
				if (item.isSelected()) {
					return menuItemSelectedTextColor;
				}
				return menuItemTextColor;
			}

			@Override
			protected void paintComponent(Graphics g) {
				Color oldColor = g.getColor();

				Dimension area = getSize();
				// The highlight uses the owning panel's section color; until one is set, a
				// selected item keeps the default background and only its text color changes.
				Color sectionColor = getOwnerPanel(item).getSectionColor();
				if (item.isSelected() && sectionColor != null) {
					g.setColor(sectionColor);
					g.fillRect(0, 0, area.width, area.height);
				}
				// The original color is restored before the label paints its text, so the text is
				// not drawn in the section color.
				g.setColor(oldColor);
				super.paintComponent(g);
			}
		}

		private int index = -1;
		private final JMenuSectionBasePanel panel;

		public MenuItem(JMenuSectionBasePanel panel, int i, String text) {
			this.panel = panel; // before super(): it builds the label, whose getForeground reads the panel
			super();
			this.index = i;
			setLabelText(text);
		}

		@Override
		protected final JComponent createComponent() {
			return new MenuItemLabel(this);
		}

		@Override
		protected final void onMouseClicked(MouseEvent e) {
			if (isSelected()) {
				return;
			}
			panel.selectMenuItem(index);
		}

		public final boolean isSelected() {
			// An item built with index -1 is never drawn or treated as selected, even when the
			// panel's selectedIndex is also -1.
			return index == -1 ? false : index == panel.selectedIndex;
		}

		public final int getIndex() {
			return index;
		}

		public final void setLabelText(String text) {
			((MenuItemLabel) component).setText(text);
		}

		/** The section panels' name of setLabelText (localized item title). */
		public final void setTitle(String text) {
			setLabelText(text);
		}

		static JMenuSectionBasePanel getOwnerPanel(MenuItem item) {
			return item.panel;
		}
	}

	protected int selectedIndex = -1;

	protected JPanel jBasePanel;
	protected JPanel jMenuPanel;
	protected JSectionTitleLabel titleLabel;
	/** Optional line under the section title (JProfileSectionPanel); hidden unless a section shows it. */
	protected JSubTitleLabel subtitleLabel;
	private JIxdariaScrollPane scrollPane;
	private JIxdariaScrollablePanel scrollablePanel;
	protected JPanel jMenuListPanel;
	protected JPanel jGeneralMenuItemsPanel;
	protected JPanel jAdvancedMenuItemsPanel;

	protected JIxdariaTextLink toggleAdvancedLink;

	protected JIxdariaTextLink deleteLink;

	/** The line under the section title (sections that need no rule hide it). */
	protected JIxdariaTextLabel separatorLabel;

	/** The heading of the advanced menu items (sections that need no heading hide it). */
	protected JIxdariaTextLabel advancedTitleLabel;

	/** Whether the shown settings differ from the stored ones; save clears it. */
	private boolean dirty;

	private JIxdariaBorderButton helpButton;

	public JMenuSectionBasePanel(UiContext uiContext) {
		super(uiContext);

		try {
			jBasePanel = new JPanel();

			jMenuPanel = new JPanel() {

				@Override
				public Dimension getPreferredSize() {
					Dimension dimension = super.getPreferredSize();
					dimension.width = 340;
					return dimension;
				}

				@Override
				public Dimension getMinimumSize() {
					Dimension dimension = super.getMinimumSize();
					dimension.width = 340;
					return dimension;
				}

			};

			titleLabel = new JSectionTitleLabel();
			subtitleLabel = new JSubTitleLabel();
			scrollPane = new JIxdariaScrollPane();
			scrollablePanel = new JIxdariaScrollablePanel();
			jMenuListPanel = new JPanel();
			jGeneralMenuItemsPanel = new JPanel();
			jAdvancedMenuItemsPanel = new JPanel();

			toggleAdvancedLink = new JIxdariaTextLink() {

				@Override
				protected final void onMouseClicked(MouseEvent evt) {
					addListeners(); // the 008 twin's link calls addListeners (subclasses wrap it)
				}

			};

			deleteLink = new JIxdariaTextLink() {

				@Override
				protected final void onMouseClicked(MouseEvent evt) {
					onDelete();
				}

			};

			helpButton = new JIxdariaBorderButton() {

				@Override
				protected final void onMouseClicked(MouseEvent evt) {
					showHelp();
				}

			};

			jBasePanel.setLayout(new BorderLayout());
			jBasePanel.setOpaque(false);

			jMenuPanel.setBackground(menuBgColor);
			jMenuPanel.setLayout(new BorderLayout());

			titleLabel.setBorder(BorderFactory.createEmptyBorder(0, 50, 12, 50));
			titleLabel.setText("Section");

			Dimension dim = new Dimension(340, 88);
			titleLabel.setMinimumSize(dim);
			titleLabel.setPreferredSize(dim);

			subtitleLabel.setBorder(BorderFactory.createEmptyBorder(0, 50, 12, 50));
			subtitleLabel.setVisible(false);

			JPanel jTitlePanel = new JPanel(new BorderLayout());
			jTitlePanel.setOpaque(false);
			jTitlePanel.add(titleLabel, BorderLayout.PAGE_START);
			jTitlePanel.add(subtitleLabel, BorderLayout.CENTER);

			separatorLabel = new JIxdariaTextLabel();
			separatorLabel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0, 50, 12, 50),
					BorderFactory.createMatteBorder(0, 0, 1, 0, Color.LIGHT_GRAY)));
			jTitlePanel.add(separatorLabel, BorderLayout.PAGE_END);

			jMenuPanel.add(jTitlePanel, BorderLayout.PAGE_START);

			scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

			scrollablePanel.setLayout(new BorderLayout());

			jMenuListPanel.setLayout(new BorderLayout());
			jMenuListPanel.setOpaque(false);

			jGeneralMenuItemsPanel.setLayout(new GridLayout(0, 1));
			jGeneralMenuItemsPanel.setOpaque(false);

			jMenuListPanel.add(jGeneralMenuItemsPanel, BorderLayout.PAGE_START);

			jAdvancedMenuItemsPanel.setLayout(new GridLayout(0, 1));
			jAdvancedMenuItemsPanel.setOpaque(false);

			// The advanced items sit under their heading; removeAll on the items panel keeps it.
			advancedTitleLabel = new JIxdariaTextLabel();
			advancedTitleLabel.setText(Messages.bundle.getMessage("ADVANCED"));
			advancedTitleLabel.setBorder(BorderFactory.createEmptyBorder(12, 50, 2, 50));
			JPanel jAdvancedSectionPanel = new JPanel(new BorderLayout());
			jAdvancedSectionPanel.setOpaque(false);
			jAdvancedSectionPanel.add(advancedTitleLabel, BorderLayout.PAGE_START);
			jAdvancedSectionPanel.add(jAdvancedMenuItemsPanel, BorderLayout.CENTER);

			jMenuListPanel.add(jAdvancedSectionPanel, BorderLayout.CENTER);

			updateAdvancedLinkText();

			Dimension advLinkDimension = new Dimension(340, 30);
			toggleAdvancedLink.setMinimumSize(advLinkDimension);
			toggleAdvancedLink.setPreferredSize(advLinkDimension);
			toggleAdvancedLink.setBorder(BorderFactory.createEmptyBorder(0, 50, 2, 50));

			jMenuListPanel.add(toggleAdvancedLink, BorderLayout.PAGE_END);

			scrollablePanel.add(jMenuListPanel, BorderLayout.PAGE_START);

			scrollPane.setViewportView(scrollablePanel);

			jMenuPanel.add(scrollPane, BorderLayout.CENTER);

			jBasePanel.add(jMenuPanel, BorderLayout.LINE_START);

			add(jBasePanel, BorderLayout.CENTER);

			deleteLink.setText2(Messages.bundle.getMessage("DELETE"));
			deleteLink.setTextColor(Color.WHITE);
			jNavigationPanel.add(deleteLink, BorderLayout.CENTER);

			if (ProjectInfo.isJavaFXSupported()) {
				helpButton.setText2(Messages.bundle.getMessage("HELP"));
				jNavigationButtonPanel.add(helpButton);
			}

			// Runs after the links and panels exist; with no items yet, it sets the selection to
			// -1 and hides the advanced list.
			setAdvancedVisible(false);
			// The toggle link stays hidden until the first advanced item is added.
			toggleAdvancedLink.setVisible(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void updateAdvancedLinkText() {
		toggleAdvancedLink.setText2(Messages.bundle.getMessage(jAdvancedMenuItemsPanel.isVisible() ? "HIDE_ADVANCED_SETTINGS" : "SHOW_ADVANCED_SETTINGS"));
	}

	protected final void addAdvancedMenuItem(MenuItem item) {
		if (item == null) {
			return;
		}
		// Any advanced item makes the toggle link visible; it is never hidden again here.
		jAdvancedMenuItemsPanel.add(item);
		toggleAdvancedLink.setVisible(true);
	}

	/** The section panels' name of addGeneralMenuItem: their items go to the general list (none has advanced items). */
	protected final void addMenuItem(MenuItem item) {
		addGeneralMenuItem(item);
	}

	protected final void addGeneralMenuItem(MenuItem item) {
		if (item == null) {
			return;
		}
		jGeneralMenuItemsPanel.add(item);
	}

	/** Takes a general item off the menu again (008 twin removeGeneralItem; JProfileSectionPanel's name). */
	protected final void removeMenuItem(MenuItem item) {
		if (item == null) {
			return;
		}
		jGeneralMenuItemsPanel.remove(item);
	}

	/** Lays the menu out again after items were added or removed while it is shown. */
	protected final void refreshMenuItems() {
		jGeneralMenuItemsPanel.revalidate();
		jGeneralMenuItemsPanel.repaint();
	}

	protected void onDelete() {
	}

	protected final void showHelp() {
		if (mainController == null)
			return;
		JPanel contentPanel = getContentPanel();
		if (!(contentPanel instanceof HelpProvider))
			return;
		String fileName = ((HelpProvider) contentPanel).getHelpPage();
		mainController.openHelp(fileName);
	}

	/**
	 * Failures from setSelectedIndex are reported in a message box rather than thrown from the
	 * click handler.
	 */
	protected void selectMenuItem(int index) {
		try {
			showSection(index);
		} catch (Throwable e) {
			showError(e);
		}
	}

	/**
	 * Flips the advanced list; hiding it may also move the selection back to a general item.
	 */
	protected void toggleAdvanced() {
		try {
			setAdvancedVisible(!jAdvancedMenuItemsPanel.isVisible());
		} catch (Throwable e) {
			showError(e);
		}
	}

	/**
	 * The advanced link's action (008 twin JMenuSectionBasePanel.addListeners): shows or hides the
	 * advanced items. Sections override it to run it with their buttons disabled.
	 */
	protected void addListeners() {
		toggleAdvanced();
	}

	/** Marks whether the shown settings differ from the stored ones. */
	protected void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	public boolean isDirty() {
		return dirty;
	}

	/**
	 * Checks the section before it is stored: a section can only store the settings of a selected
	 * menu item. Sections with settings of their own check them in an override (JProfileSectionPanel
	 * answers false for settings it refused). Answers true when the section can be stored.
	 */
	protected boolean validateSettings() throws Exception {
		if (selectedIndex < 0) {
			throw new Exception(Messages.bundle.getMessage("PLEASE_SELECT"));
		}
		return true;
	}

	/**
	 * Marks the section stored and tells the host about it (notifyHost), which stays on the
	 * section; sections override it to validate and store their settings first, then call it.
	 */
	public void save() {
		setDirty(false);
		notifyHost();
	}

	/** Reports a failure of a section action in a message box (showError). */
	protected void handleError(Throwable t) {
		showError(t);
	}

	public void notifyHost() {
		if (mainController == null)
			return;
		mainController.notifyPanel(this);
	}

	/**
	 * The 008 callers' name (JMainPanel, JProfileSectionPanel) for reloading a section when it is
	 * shown; the 006 sections do that in their notifyHost override.
	 */
	public void refresh() {
		notifyHost();
	}

	protected final void setAdvancedVisible(boolean advancedVisible) throws InterruptedException, ExecutionException {
		// Hiding the advanced list: if a general item is already selected, keep it; otherwise
		// select the first general item, and with no general items clear the selection to -1.
		if (!advancedVisible) {
			// deselect advanced menu item if it is selected
			if (jGeneralMenuItemsPanel.getComponentCount() > 0) {
				MenuItem firstEnabledItem = null;
				for (Component comp : jGeneralMenuItemsPanel.getComponents()) {
					if (comp instanceof MenuItem) {
						if (((MenuItem) comp).isSelected()) {
							// A general item already holds the selection, so nothing needs to
							// move; null here keeps it.
							firstEnabledItem = null;
							break;
						}
						if (firstEnabledItem == null) {
							firstEnabledItem = (MenuItem) comp;
						}
					}
				}
				if (firstEnabledItem != null) {
					setSelectedIndex(firstEnabledItem.getIndex());
				}
			} else {
				setSelectedIndex(-1);
			}
		}

		jAdvancedMenuItemsPanel.setVisible(advancedVisible);
		// Runs after the visibility change, because the link text is chosen from the panel's new
		// visible state.
		updateAdvancedLinkText();
	}

	public final synchronized void setContentPanel(JPanel newPanel) {
		replaceContentPanel(jBasePanel, newPanel);
	}

	@Override
	public final void setSectionColor(Color color) {
		if (color == null) {
			return;
		}

		super.setSectionColor(color);
		titleLabel.setTitleColor(color);
		subtitleLabel.setTitleColor(color);
		toggleAdvancedLink.setTextColor(color);
		helpButton.setColor(color);
	}

	protected final void selectFirstItem() throws InterruptedException, ExecutionException {
		// Picks the first MenuItem in the general panel by position, not the lowest index; with
		// none, the selection is cleared to -1.
		MenuItem firstItem = null;
		for (Component comp : jGeneralMenuItemsPanel.getComponents()) {
			if (comp instanceof MenuItem) {
				firstItem = (MenuItem) comp;
				break;
			}
		}
		int i = firstItem != null ? firstItem.getIndex() : -1;
		setSelectedIndex(i);
	}

	@Override
	public void setEnabled(boolean enable) {
		super.setEnabled(enable);
		setItemsEnabled(enable);
	}

	/**
	 * Enables or disables the dialog buttons, the links and every menu item in both lists
	 * together.
	 */
	protected void setItemsEnabled(boolean enable) {
		jCancelButton.setEnabled(enable);
		helpButton.setEnabled(enable);

		deleteLink.setEnabled(enable);
		jOKButton.setEnabled(enable);
		setPanelEnabled(jGeneralMenuItemsPanel, enable);
		setPanelEnabled(jAdvancedMenuItemsPanel, enable);
		toggleAdvancedLink.setEnabled(enable);
	}

	private static void setPanelEnabled(JPanel panel, boolean enable) {
		Component[] components = (panel != null) ? panel.getComponents() : null;
		if ((components != null) && (components.length > 0)) {
			for (Component component : components) {
				if (component instanceof MenuItem) {
					((MenuItem) component).setEnabled(enable);
				}
			}
		}
	}

	/**
	 * Only stores the index and repaints the menu, so each item redraws its own highlight;
	 * subclasses can override this to swap the content.
	 */
	protected void setSelectedIndex(int index) throws InterruptedException, ExecutionException {
		selectedIndex = index;
		jMenuPanel.repaint();
	}

	/**
	 * Switches to the section of a menu item: the 008 sections' name for it (JBackupSetDetailsPanel
	 * overrides it to save the current panel first and calls super); here it selects the index, so
	 * the 006 sections that override setSelectedIndex keep their behaviour.
	 */
	protected void showSection(int index) throws Exception {
		setSelectedIndex(index);
	}

	@Override
	public void setVisible(boolean visible) {
		// The help button's state is reset every time this panel is shown or hidden.
		helpButton.resetStates();
		super.setVisible(visible);
	}

	public final void showError(Throwable t) { // public as in the 008 twin (JBackupSetDetailsPanel closures call it)
		// Throwables with a null or empty message show no dialog.
		String message = t.getMessage();
		if (message != null && !message.equals("")) {
			showMessage(JOptionPane.ERROR_MESSAGE, message);
		}
	}

}
