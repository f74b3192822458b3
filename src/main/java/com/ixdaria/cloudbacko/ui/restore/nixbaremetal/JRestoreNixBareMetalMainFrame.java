/*
 * Frame that serves as the main controller for the bare-metal restore UI and shows its components
 * in one JLayeredPane. Each moveTo method maps a named layer constant, plus an optional offset, to
 * showInLayer. showInLayer queues the actual add, resize and validate on the Swing event thread,
 * and hideComponent likewise queues hiding and removal. A resize listener keeps the pane's
 * children sized to the pane.
 */
package com.ixdaria.cloudbacko.ui.restore.nixbaremetal;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.PopupHandler;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JFrame;
import javax.swing.JLayeredPane;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public class JRestoreNixBareMetalMainFrame extends JFrame implements MainController
{
	/**
	 * Higher values paint above lower ones; e.g. moveToDialogLayerWithOffset(c, 5) uses 115, still
	 * below the panel layer at 300.
	 */
	private static final Integer LAYER_LOWEST = new Integer(10);
	private static final Integer LAYER_MODAL = new Integer(100);
	private static final Integer LAYER_MODAL_FRONT = new Integer(101);
	private static final Integer LAYER_DIALOG = new Integer(110);
	private static final Integer LAYER_PANEL = new Integer(300);
	private static final Integer LAYER_PANEL_FRONT = new Integer(310);
	private static final Integer LAYER_MESSAGE = new Integer(350);
	private static final Integer LAYER_TOP = new Integer(500);
	/**
	 * Top and topmost share 500, so moveToTopLayer and moveToTopmostLayer place components in the
	 * same layer.
	 */
	private static final Integer LAYER_TOPMOST = LAYER_TOP;

	/**
	 * Package-private so the resize listener and queued tasks can reach it; created in
	 * createLayeredPane.
	 */
	JLayeredPane layeredPane;

	/**
	 * Create the frame.
	 */
	public JRestoreNixBareMetalMainFrame()
	{
		initialize();
	}

	private void initialize()
	{
		try
		{
			createLayeredPane();
			addResizeListener();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void createLayeredPane()
	{
		layeredPane = new JLayeredPane();
		getContentPane().add(layeredPane, BorderLayout.CENTER);

		// Clicking the window's close button does nothing, and the frame cannot be resized.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		setResizable(false);
	}

	@Override
	public int getLayer(Component component)
	{
		return layeredPane.getLayer(component);
	}

	@Override
	public PopupHandler getPopupHandler()
	{
		// Always null, so callers get no popup handler from this frame.
		return null;
	}

	private void addResizeListener()
	{
		layeredPane.addComponentListener(new JRestoreNixBareMetalMainFrame$1(this));
	}

	@Override
	public JLayeredPane getLayeredPane()
	{
		// Returns the inner pane rather than the root pane's layered pane, so callers work with
		// the pane that holds the shown components.
		return layeredPane;
	}

	@Override
	public void setLayer(Component component, int layer)
	{
		// Boxes the raw layer number as given; no named constant or offset is applied.
		showInLayer(component, Integer.valueOf(layer));
	}

	@Override
	public void hideComponent(final Component component)
	{
		if (layeredPane == null || component == null)
		{
			return;
		}

		// Deferred with invokeLater so the change runs on the event dispatch thread whichever
		// thread calls this.
		SwingUtilities.invokeLater(new JRestoreNixBareMetalMainFrame$2(this, component));
	}

	@Override
	public void notifyMessage(String title, String message)
	{
	}

	@Override
	public void onDispose()
	{
	}

	@Override
	public void moveToLowestLayer(Component component)
	{
		showInLayer(component, LAYER_LOWEST);
	}

	@Override
	public void moveToTopLayer(Component component)
	{
		showInLayer(component, LAYER_TOPMOST);
	}

	@Override
	public void moveToModalLayer(Component component)
	{
		showInLayer(component, LAYER_MODAL);
	}

	@Override
	public void moveToDialogLayer(Component component)
	{
		moveToDialogLayerWithOffset(component, 0);
	}

	@Override
	public void moveToFrameLayer(Component component)
	{
		showInLayer(component, LAYER_PANEL);
	}

	@Override
	public void moveToPanelLayer(Component component)
	{
		moveToPanelLayerWithOffset(component, 0);
	}

	@Override
	public void moveToMessageLayer(Component component)
	{
		showInLayer(component, LAYER_MESSAGE);
	}

	@Override
	public void moveToDialogLayerWithOffset(Component component, int offset)
	{
		// The offset is added to the dialog base: 0 gives 110, and -10 gives 100, the modal layer.
		showInLayer(component, Integer.valueOf(LAYER_DIALOG.intValue() + offset));
	}

	@Override
	public void moveToPanelLayerWithOffset(Component component, int offset)
	{
		// The panel base with offset is 310, above moveToFrameLayer's 300; moveToPanelLayer passes
		// 0, so it also lands at 310.
		showInLayer(component, Integer.valueOf(LAYER_PANEL_FRONT.intValue() + offset));
	}

	@Override
	public void moveToMessageLayerWithOffset(Component component, int offset)
	{
		showInLayer(component, Integer.valueOf(LAYER_MESSAGE.intValue() + offset));
	}

	@Override
	public void moveToTopmostLayer(Component component)
	{
		showInLayer(component, LAYER_TOP);
	}

	protected void showInLayer(final Component component, final Integer layer)
	{
		// Null checks run on the caller's thread before anything is queued.
		if (layeredPane == null || component == null || layer == null)
		{
			return;
		}

		SwingUtilities.invokeLater(new JRestoreNixBareMetalMainFrame$3(this, component, layer));
	}

	protected void addToLayer(Component component, Integer layer)
	{
		// Position 0 places the component in front of others already in the same layer.
		layeredPane.add(component, layer, 0);
	}
}
