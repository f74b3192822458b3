/*
 * Shows one open-direct restore as a list item and turns the job's node events into rows that the
 * user can browse. An internal job listener, placed ahead of any caller-supplied listener, handles
 * several things: it records the first root or VM node as the browse target, adds, removes and
 * updates rows for root, disk-node and disk events, and drives the browse button and the state
 * label. Each progress or size update goes both to the inherited display and to a separate
 * ProgressListener. init() returns the single-button panel for "FILE" restore sets and the row
 * list otherwise. Closing an error message cancels the item.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.uicomponent.JIxdariaButton;
import com.ixdaria.afc.uicomponent.JIxdariaIconButton;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.BackupSetDescriptions;
import com.ixdaria.cloudbacko.JobEvent;
import com.ixdaria.cloudbacko.JobListener;
import com.ixdaria.cloudbacko.JobListenerAdapter;
import com.ixdaria.cloudbacko.OpenDirectProgressListener;
import com.ixdaria.cloudbacko.ProgressListener;
import com.ixdaria.cloudbacko.RestoreLocation2;
import com.ixdaria.cloudbacko.core.bset.opendirect.virtualdisk.VDiskNode;
import com.ixdaria.cloudbacko.core.bset.opendirect.virtualdisk.VirtualDisk;
import com.ixdaria.cloudbacko.core.bset.opendirect.virtualnode.IVirtualVmNode;
import com.ixdaria.cloudbacko.core.bset.opendirect.virtualnode.VirtualContentNode;
import com.ixdaria.cloudbacko.core.bset.opendirect.virtualnode.VirtualNode;
import com.ixdaria.cloudbacko.core.bset.opendirect.virtualnode.VirtualRootNode;
import com.ixdaria.cloudbacko.core.profile.RestoreSet;
import com.ixdaria.cloudbacko.ui.AuthUrlDialog;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JListConfirmPanel;
import com.ixdaria.cloudbacko.uicomponent.JMessagePanel;
import com.ixdaria.cloudbacko.uicomponent.JMultiConfirmPanel;
import com.ixdaria.cloudbacko.uicomponent.JOpenDirectLogPanel;
import com.ixdaria.cloudbacko.uicomponent.JProgressStatusPanel;
import com.ixdaria.cloudbacko.uicomponent.JRestoreLogPanel;
import com.ixdaria.cloudbacko.uicomponent.MessageDisplay;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.core.profile.RestoreProfile;
import com.ixdaria.obx.core.profile.RestoreSettings;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class JOpenDirectProcessListItem extends JRestoreProcessListItem {
	/**
	 * Reached by the rows' buttons through checkBusy and told about job errors through setError
	 * and setPath.
	 */
	final JRestoreProcessPanel.OpenDirect openDirectPanel;

	/**
	 * Caller-supplied listener, appended after the internal adapter in initComponents; it may be
	 * null.
	 */
	private JobListener listener;

	/**
	 * Holds one row per root or disk node; a VirtualDisk row is found through its parent node id.
	 */
	JListContentPanel listContentPanel;
	final JPanel jContentPanel;

	private JOpenDirectWizardPanel wizardPanel = null;

	/**
	 * Set only once, by the first IVirtualVmNode or VirtualRootNode that is added; browse() acts
	 * on it.
	 */
	VirtualNode rootNode;
	/**
	 * Every VirtualDisk reported to onNodeAdded is appended here; the synchronized wrapper makes
	 * each single add thread-safe.
	 */
	Collection<VirtualDisk> vDisks = Collections.synchronizedList(new ArrayList<>());
	JIxdariaButton browseButton;

	/**
	 * Receives a copy of every progress and size update made through the two overrides below.
	 */
	private ProgressListener statusHandler = new ProgressListener();

	@Override
	protected void updateProgress(String inOperation, String inDescription, int inWorkDone) {
		// Uses the superclass's four-argument form with an empty third argument, then mirrors the
		// same values to statusHandler.
		super.updateProgress(inOperation, inDescription, "", inWorkDone);
		statusHandler.updateProgress(inOperation, inDescription, inWorkDone);
	}

	@Override
	protected void updateSize(long inSize) {
		super.updateSize(inSize);
		statusHandler.updateSize(inSize);
	}

	public JOpenDirectProcessListItem(MessageDisplay inMessageDisplay, JRestoreProcessPanel.OpenDirect inOpenDirectPanel,
			RestoreSet inRestoreSet, JobListener inListener) {
		super(inMessageDisplay, inRestoreSet);
		openDirectPanel = inOpenDirectPanel;
		listener = inListener;
		// The state label stays hidden until onStateChanged reports a non-true value.
		state.setVisible(false);
		quickDownload.setVisible(false);

		listContentPanel = new JListContentPanel(this);

		// Loops over the returned array rather than the live listener list, so listeners can be
		// removed inside the loop; afterwards, clicks on the progress panel do nothing.
		for (MouseListener ml : Arrays.asList(jProgressPanel.getMouseListeners())) {
			jProgressPanel.removeMouseListener(ml);
		}

		progressStatusPanel = new JProgressStatusPanel.OpenDirect();
		jProgressPanel.add(progressStatusPanel, BorderLayout.CENTER);

		jContentPanel = new JPanel();
		jContentPanel.setOpaque(false);
		jContentPanel.setLayout(new BorderLayout());

		// Disabled until onBrowseEnabled reports true; a click delegates to browse().
		browseButton = new JIxdariaButton() {
			@Override
			protected void onClick(MouseEvent e) {
				browse();
			}
		};
		browseButton.setBorder(new EmptyBorder(0, 55, 0, 0));
		browseButton.setEnabled(false);
		browseButton.setButtonText(Messages.INSTANCE.getMessage("BROWSE"));
	}

	public JPanel init() {
		// jContentPanel is final and is assigned in the constructor, so the choice here depends on
		// the restore set type alone.
		if (jContentPanel != null && "FILE".equals(restoreSet.getType())) {
			return jContentPanel;
		} else {
			return listContentPanel;
		}
	}

	@Override
	protected ProgressListener refreshDestination() {
		return new OpenDirectProgressListener();
	}

	@Override
	protected JobListener[] initComponents() {
		// The internal adapter goes first in the returned array and the caller's listener second.
		List l = new ArrayList();

		l.add(new JobListenerAdapter() {
			@Override
			public void onError(JobEvent e) {
				Object obj = e.getValue();
				Throwable cause;
				// A non-Throwable event value is replaced by a placeholder exception, so
				// cause.getMessage() below still has an object to call.
				if (obj instanceof Throwable) {
					cause = (Throwable) obj;
				} else {
					cause = new Exception("Undefined Error");
				}

				openDirectPanel.setError(cause);

				// The read-timeout text serves both as the path shown on openDirectPanel and as
				// the first argument of the reason message.
				String strPath = Messages.INSTANCE.getMessage("OPENDIRECT_READ_TIMEOUT");
				openDirectPanel.setPath(strPath);

				String strError = CoreMessages.INSTANCE.getMessage("MSG_WITH_REASON", strPath, cause.getMessage());
				// The item is cancelled once the user closes this message.
				JOpenDirectProcessListItem.this.showErrorMessage(strError);
			}

			@Override
			public void onNodeAdded(JobEvent e) {
				VirtualNode node = (VirtualNode) e.getValue();
				// A later root or VM node is ignored once rootNode is set, but it can still become
				// a row below.
				if ((node instanceof IVirtualVmNode || node instanceof VirtualRootNode) && rootNode == null) {
					rootNode = node;
					// a root node gets the browse button, a VM node is browsed right away
					if (node instanceof VirtualRootNode)
						jContentPanel.add(browseButton, BorderLayout.PAGE_START);
					else
						new Thread("[JOpenDirectProcessListItem.doAddVirtualNode]") {
							public void run() {
								browse();
							}
						}.start();
				}
				// Rows are made only for root nodes and disk nodes. updateUI runs only when
				// addItem returns a new row, so a duplicate add does not repaint.
				if (node instanceof VirtualRootNode || node instanceof VDiskNode) {
					if (listContentPanel.addItem((VirtualContentNode) node) != null)
						updateUI();
				} else if (node instanceof VirtualDisk) {
					// A disk is always recorded. It becomes a row only if its parent row already
					// exists and is a VDiskItem; otherwise it stays only in vDisks.
					vDisks.add((VirtualDisk) node);
					JListContentItem jItem = listContentPanel.getItem(((VirtualDisk) node).getParentNodeId());
					if (jItem instanceof VDiskItem && ((VDiskItem) jItem).addItem((VirtualDisk) node) != null)
						updateUI();
				}
			}

			@Override
			public void onNodeRemoved(JobEvent e) {
				VirtualNode node = (VirtualNode) e.getValue();
				if (node instanceof VirtualRootNode || node instanceof VDiskNode) {
					// Repaints only when removeItem reports that a row was actually removed.
					if (listContentPanel.removeItem((VirtualContentNode) node))
						updateUI();
				} else if (node instanceof VirtualDisk) {
					JListContentItem jItem = listContentPanel.getItem(((VirtualDisk) node).getParentNodeId());
					if (jItem instanceof VDiskItem && ((VDiskItem) jItem).removeItem((VirtualDisk) node))
						updateUI();
				}
			}

			@Override
			public void onNodeUpdated(JobEvent e) {
				VirtualNode node = (VirtualNode) e.getValue();
				if (node instanceof VirtualRootNode || node instanceof VDiskNode) {
					// Updates the row in place without calling updateUI.
					listContentPanel.updateItem((VirtualContentNode) node);
				} else if (node instanceof VirtualDisk) {
					JListContentItem jItem = listContentPanel.getItem(((VirtualDisk) node).getParentNodeId());
					if (jItem instanceof VDiskItem)
						((VDiskItem) jItem).updateItem((VirtualDisk) node);
				}
			}

			@Override
			public void onStateChanged(JobEvent e) {
				Object obj = e.getValue();
				// Only a Boolean TRUE gives true. A null value, the string "true" or Boolean FALSE
				// all give false, and the state label is then shown.
				boolean flag = obj instanceof Boolean ? ((Boolean) obj).booleanValue() == Boolean.TRUE.booleanValue() : false;
				state.setVisible(!flag);
				// The wizard navigator is refreshed so it can react to the new state.
				if (parentPanel instanceof JRestoreWizardPanel) {
					JRestoreWizardPanel wizardPanel = (JRestoreWizardPanel) parentPanel;
					wizardPanel.navigator.refresh();
				}
			}

			@Override
			public void onBrowseEnabled(JobEvent e) {
				// The event value must be a non-null Boolean. With true and a root set, the label
				// becomes for example "Browse (vm1)"; the enabled flag is applied in every case.
				boolean flag = (Boolean) e.getValue();
				if (flag && rootNode != null) {
					String strMsg = Messages.INSTANCE.getMessage("BROWSE");
					if (rootNode instanceof IVirtualVmNode) {
						browseButton.setButtonText(strMsg + " (" + ((IVirtualVmNode) rootNode).getVmName() + ")");
					} else
						browseButton.setButtonText(strMsg + " (" + ((VirtualRootNode) rootNode).getDisplayName() + ")");
				}
				browseButton.setEnabled(flag);
			}
		});

		if (listener != null)
			l.add(listener);

		return (JobListener[]) l.toArray(new JobListener[l.size()]);
	}

	@Override
	protected JMultiConfirmPanel createConfirmPanel() {
		return new JListConfirmPanel(mainController, sectionColor);
	}

	@Override
	protected void cancel() {
		// Asks a running wizard to cancel and clears the reference before the superclass cancel
		// runs. The local wizardPanel further down shadows this field and refers to parentPanel.
		if (wizardPanel != null) {
			wizardPanel.requestCancel();
			wizardPanel = null;
		}
		super.cancel();
		if (parentPanel instanceof JRestoreWizardPanel) {
			JRestoreWizardPanel wizardPanel = (JRestoreWizardPanel) parentPanel;
			wizardPanel.navigator.refresh();
		}
	}

	@Override
	protected String startRestore(RestoreLocation2 inRestoreLocation, RestoreSettings settings, RestoreProfile profile)
			throws Exception {
		// Starts the job through AuthUrlDialog, passing this item's eventHub, so job events reach
		// the listeners built in initComponents.
		return AuthUrlDialog.startRestore(restoreSet, inRestoreLocation, eventHub, settings, profile);
	}

	@Override
	protected String getCancelQuestion() {
		return Messages.INSTANCE.getMessage("CONFIRM_OPENDIRECT_CANCEL_QUESTION", BackupSetDescriptions.getDescription(
				restoreSet.getBackupSet(), false));
	}

	@Override
	protected String getStopText() {
		return Messages.INSTANCE.getMessage("STOP_THE_OPENDIRECT", BackupSetDescriptions.getDescription(restoreSet
				.getBackupSet(), false));
	}

	@Override
	protected JRestoreLogPanel createLogPanel() {
		// Log panel for this backup set ID and log source, with an empty final argument.
		return new JOpenDirectLogPanel(mainController, sectionColor, restoreSet.getBackupSetID(), logSource, "");
	}

	protected boolean isListLoaded() {
		// True once the row list has an active item.
		return listContentPanel.hasActiveItem();
	}

	protected void showListMessage(String inMessage) {
		listContentPanel.updateStatus(inMessage);
	}

	/**
	 * Being synchronized, a button click and the automatic browse thread run one at a time. A root
	 * node is opened without a catch. For a VM node, any failure is shown as a type-0 message.
	 */
	public synchronized void browse() {
		if (rootNode == null) {
			parentPanel.showMessage(0, "[JOpenDirectProcessListItem.doButtonAction] No root node");
			return;
		}
		if (rootNode instanceof VirtualRootNode) {
			((VirtualRootNode) rootNode).open();
			return;
		}
		try {
			((IVirtualVmNode) rootNode).browse();
		} catch (Throwable t) {
			parentPanel.showMessage(0, t.getMessage());
		}
	}

	protected void showErrorMessage(String message) {
		// cancels this item once the message is closed
		new JMessagePanel(mainController) {
			@Override
			protected void onClose() {
				super.onClose();
				JOpenDirectProcessListItem.this.cancel();
			}
		}.showMessage(0, message, true);
	}

	/**
	 * A row for one VirtualContentNode. The constructor calls init and then refresh, so a
	 * subclass's initContent runs before that subclass's own constructor body. Fields that it
	 * assigns there must therefore have no initializer, or the assignment would be overwritten.
	 */
	static class JListContentItem extends JPanel {
		protected JOpenDirectProcessListItem owner = null;
		protected VirtualContentNode node = null;
		protected JPanel jContentPanel = null;
		protected JIxdariaTextLabel label = null;
		/**
		 * Stays null in the base row; only subclasses create it in initContent.
		 */
		protected JButton button = null;
		// shown instead of the button while the node is busy
		protected JIxdariaIconButton iconButton;

		/**
		 * The constructor runs setupComponent from the superclass side, so fields of a concrete
		 * subclass are not yet initialized at that point. An exception there is printed, not
		 * thrown. A click calls setup().
		 */
		public abstract static class JButton extends JIxdariaButton {
			protected JListContentItem item;

			JButton(JListContentItem inItem) {
				item = inItem;

				try {
					setupComponent();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			protected abstract void setupComponent();

			protected abstract boolean isVisibleFor(String status);

			protected abstract void updateState(String status);

			protected abstract void setup();

			@Override
			protected void onClick(MouseEvent e) {
				setup();
			}

			protected void resetLabel() {
				setButtonText((String) null);
				setToolTipText(null);
				updateUI();
			}

			/**
			 * Returns true, and shows a message, while openDirectPanel.createComponents() reports
			 * work in progress (type 1) or setupView() returns a failure (type 2). Only false lets
			 * the caller go on.
			 */
			protected boolean checkBusy() {
				if (item.owner.openDirectPanel.createComponents()) {
					item.owner.parentPanel.showMessage(1, Messages.INSTANCE.getMessage("PLEASE_WAIT_MSG") + "...");
					return true;
				}
				Throwable cause = item.owner.openDirectPanel.setupView();
				if (cause != null) {
					item.owner.parentPanel.showMessage(2, cause.getMessage());
					return true;
				}
				return false;
			}
		}

		public abstract static class JFileBrowseButton extends JButton {
			JFileBrowseButton(JListContentItem inItem) {
				super(inItem);
			}

			/**
			 * A new browse button starts visible, disabled and labelled Browse.
			 */
			@Override
			protected void setupComponent() {
				setVisible(true);
				setEnabled(false);
				updateBrowseLabel();
			}

			protected void updateBrowseLabel() {
				setButtonText(Messages.INSTANCE.getMessage("BROWSE"));
				setToolTipText(Messages.INSTANCE.getMessage("BROWSE"));
				updateUI();
			}
		}

		public static class JStatusButton extends JIxdariaIconButton {
			/**
			 * Loaded from the classpath when the class initializes.
			 */
			private static final Icon warnIcon = new ImageIcon(JStatusButton.class
					.getResource("/images/msgtype_warn_48.png"));

			protected JStatusButton(int inIconSize) {
				super(inIconSize);
				setVisible(false);
				setEnabled(true);
				// The same scaled icon is used for all four states, so pressing or hovering does
				// not change its look. With size 24, the 48-pixel image is scaled to 24x24.
				Icon icon = scaleIcon(warnIcon, inIconSize);
				setIcon2(icon);
				setDisabledIcon2(icon);
				setPressedIcon2(icon);
				setRolloverIcon2(icon);
				setToolTipText("");
				updateUI();
			}

			/**
			 * Shows the warning with the status text as its tooltip; a click (onAction) hides it
			 * again through init().
			 */
			protected void show(String status) {
				setToolTipText(status);
				setVisible(true);
			}

			protected void init() {
				setVisible(false);
				setToolTipText("");
			}

			@Override
			protected void onAction(ActionEvent inEvent) {
				init();
			}
		}

		/**
		 * Shows the running icon and starts hidden; refresh() makes it visible for statuses where
		 * the button is hidden.
		 */
		protected JIxdariaIconButton createIconButton() {
			JIxdariaIconButton iconButton = new JIxdariaIconButton();
			Icon icon = runningIcon;
			iconButton.setIcon2(icon);
			iconButton.setDisabledIcon2(icon);
			iconButton.setPressedIcon2(icon);
			iconButton.setRolloverIcon2(icon);
			iconButton.setToolTipText("");
			iconButton.setVisible(false);
			return iconButton;
		}

		/**
		 * Must be called after both iconButton and button are assigned, as
		 * FileSystemItem.initContent does.
		 */
		protected JPanel createButtonPanel() {
			JPanel buttonPanel = new JPanel();
			buttonPanel.setOpaque(false);
			buttonPanel.setLayout(new FlowLayout());
			buttonPanel.add(iconButton);
			buttonPanel.add(button);
			return buttonPanel;
		}

		JListContentItem(JOpenDirectProcessListItem inOwner, VirtualContentNode inNode) {
			owner = inOwner;
			node = inNode;

			init();
			refresh();
		}

		/**
		 * Layout errors are printed, and the row is still built and refreshed.
		 */
		private void init() {
			try {
				initLayout();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		protected void initLayout() {
			setOpaque(false);
			setLayout(new BorderLayout());

			jContentPanel = new JPanel();
			initContent(jContentPanel);
			add(jContentPanel, BorderLayout.CENTER);
		}

		protected void initContent(JPanel jContentPanel) {
			jContentPanel.setOpaque(false);
			jContentPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));

			label = new JIxdariaTextLabel();

			JPanel shadowPanel = new JPanel();
			shadowPanel.setOpaque(false);
			// A transparent spacer 48 pixels wide indents the label.
			shadowPanel.setPreferredSize(new Dimension(48, 0));
			jContentPanel.add(shadowPanel);
			jContentPanel.add(label);
		}

		/**
		 * Writes to the label instead of the component's name; refresh() uses it to show the node
		 * name.
		 */
		@Override
		public void setName(String inName) {
			label.setText(inName);
			label.setToolTipText(inName);
		}

		@Override
		public void setEnabled(boolean inFlag) {
			super.setEnabled(inFlag);
			label.setEnabled(inFlag);
			if (button != null)
				button.setEnabled(inFlag);
		}

		/**
		 * True when a button exists and the node's status is one for which refresh() hides the
		 * button and shows the running icon.
		 */
		protected boolean isButtonVisible() {
			return button != null && button.isVisibleFor(node.getStatus());
		}

		/**
		 * A no-op in the base row; FileSystemItem overrides it to show its warning button.
		 */
		protected void setStatus(String inStatus) {
		}

		/**
		 * updateState runs first, and the visibility calls here then take precedence. For example,
		 * "MOUNTING" shows the running icon and hides the button. For a status other than MOUNTING
		 * or MOUNTED, the button ends visible but disabled, because this setVisible(true) follows
		 * updateState's setVisible(false).
		 */
		public void refresh() {
			setName(node.getName());
			if (button != null) {
				button.updateState(node.getStatus());
				boolean flag = button.isVisibleFor(node.getStatus());
				iconButton.setVisible(flag);
				button.setVisible(!flag);
			}
		}

		protected void addTo(JPanel inParent, Object inConstraints) {
			inParent.add(this, inConstraints);
		}

		protected void removeFrom(JPanel inParent) {
			inParent.remove(this);
		}

		private static final Icon runningIcon = new ImageIcon(JListContentItem.class
				.getResource("/images/bullet_running_24.gif"));

		/**
		 * A null icon clears the gap. An icon whose width and height both differ from size is
		 * scaled and gets a gap of 5. An icon with one side already equal to size is used as is
		 * and leaves the gap unchanged.
		 */
		protected void setScaledIcon(Icon icon, int size) {
			if (icon == null) {
				label.setIconTextGap(0);
			} else if (icon.getIconWidth() != size && icon.getIconHeight() != size) {
				icon = scaleIcon(icon, size);
				label.setIconTextGap(5);
			}
			label.setIcon(icon);
		}

		// scales the icon to size x size unless one of its sides already has that size
		protected static Icon scaleIcon(Icon icon, int size) {
			// The icon must be an ImageIcon to reach the cast. For example, 48x48 with size 24
			// becomes 24x24, while 24x48 is returned unchanged.
			if (icon.getIconWidth() != size && icon.getIconHeight() != size) {
				Image scaledInstance = ((ImageIcon) icon).getImage().getScaledInstance(size, size, Image.SCALE_SMOOTH);
				return new ImageIcon(scaledInstance);
			}
			return icon;
		}
	}

	/**
	 * A file-system row with a 16-pixel root icon, a browse button driven by mount status and a
	 * warning status button.
	 */
	static class FileSystemItem extends JListContentItem {
		private static final Icon fSysIcon = new ImageIcon(FileSystemItem.class
				.getResource("/images/system/fs16_root.png"));

		private JStatusButton statusButton;

		FileSystemItem(JOpenDirectProcessListItem inOwner, VirtualContentNode inNode) {
			super(inOwner, inNode);
			// The icon is set after the superclass constructor has already called refresh().
			setScaledIcon(fSysIcon, 16);
		}

		static class JFileSystemBrowseButton extends JFileBrowseButton {
			JFileSystemBrowseButton(JListContentItem inItem) {
				super(inItem);
			}

			@Override
			protected boolean isVisibleFor(String status) {
				return "MOUNTING".equals(status);
			}

			@Override
			protected void updateState(String status) {
				if (isVisibleFor(status)) {
					setVisible(true);
					setEnabled(false);
					resetLabel();
					return;
				}
				if ("MOUNTED".equals(status)) {
					setVisible(true);
					setEnabled(true);
					updateBrowseLabel();
					return;
				}
				setVisible(false);
				setEnabled(false);
				// Calls FileSystemItem's own init(), which hides the warning. That method is
				// separate from the base class's private init, so the base constructor still
				// builds the layout.
				if (item instanceof FileSystemItem)
					((FileSystemItem) item).init();
			}

			@Override
			protected void setup() {
				// The busy check comes first; opening the node follows, and any failure is shown
				// as a type-0 message.
				if (checkBusy())
					return;
				if (item == null)
					return;
				try {
					item.node.open();
				} catch (Throwable t) {
					item.owner.parentPanel.showMessage(0, t.getMessage());
				}
			}
		}

		@Override
		protected void initContent(JPanel jContentPanel) {
			super.initContent(jContentPanel);

			// button and iconButton must exist before createButtonPanel adds them. The status
			// button sits on the east side of the buttons.
			button = new JFileSystemBrowseButton(this);
			iconButton = createIconButton();
			JPanel buttonPanel = createButtonPanel();

			JPanel jContentPanel_ = new JPanel();
			jContentPanel_.setOpaque(false);
			jContentPanel_.setLayout(new BorderLayout(5, 0));
			statusButton = new JStatusButton(24);
			jContentPanel_.add(statusButton, BorderLayout.EAST);
			jContentPanel_.add(buttonPanel, BorderLayout.CENTER);

			jContentPanel.add(jContentPanel_);
		}

		@Override
		public void setEnabled(boolean inFlag) {
			super.setEnabled(inFlag);

			if (statusButton != null)
				statusButton.setEnabled(inFlag);
		}

		@Override
		protected void setStatus(String inStatus) {
			// Does nothing before initContent has created the status button.
			if (statusButton != null)
				statusButton.show(inStatus);
		}

		protected void init() {
			if (statusButton != null)
				statusButton.init();
		}
	}
}
