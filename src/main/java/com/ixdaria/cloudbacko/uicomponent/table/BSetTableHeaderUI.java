package com.ixdaria.cloudbacko.uicomponent.table;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputListener;
import javax.swing.plaf.basic.BasicTableHeaderUI;

/**
 * The look of a {@link BSetTableHeader}: a press on an editable header starts its editor there and
 * hands the mouse events on to the editor's component, so e.g. a check box in the header toggles
 * on the first click.
 */
public class BSetTableHeaderUI extends BasicTableHeaderUI
{
	@Override
	protected MouseInputListener createMouseInputListener()
	{
		return new HeaderMouseInputHandler();
	}

	protected class HeaderMouseInputHandler extends BasicTableHeaderUI.MouseInputHandler
	{
		private Component dispatchComponent;

		private boolean setDispatchComponent(MouseEvent e)
		{
			BSetTableHeader bsetHeader = (BSetTableHeader) header;
			Component editorComponent = bsetHeader.getEditorComponent();
			if (editorComponent == null)
			{
				return false;
			}
			Point p = e.getPoint();
			Point p2 = SwingUtilities.convertPoint(header, p, editorComponent);
			dispatchComponent = SwingUtilities.getDeepestComponentAt(editorComponent, p2.x, p2.y);
			return true;
		}

		private boolean repostEvent(MouseEvent e)
		{
			if (dispatchComponent == null)
			{
				return false;
			}
			MouseEvent e2 = SwingUtilities.convertMouseEvent(header, e, dispatchComponent);
			dispatchComponent.dispatchEvent(e2);
			return true;
		}

		@Override
		public void mousePressed(MouseEvent e)
		{
			if (!SwingUtilities.isLeftMouseButton(e))
			{
				return;
			}
			super.mousePressed(e);
			if (header.getResizingColumn() == null)
			{
				int index = header.getColumnModel().getColumnIndexAtX(e.getPoint().x);
				if (index != -1 && header instanceof BSetTableHeader && ((BSetTableHeader) header).editCellAt(index, e))
				{
					setDispatchComponent(e);
					repostEvent(e);
				}
			}
		}

		@Override
		public void mouseReleased(MouseEvent e)
		{
			super.mouseReleased(e);
			if (!SwingUtilities.isLeftMouseButton(e))
			{
				return;
			}
			repostEvent(e);
			dispatchComponent = null;
		}
	}
}
