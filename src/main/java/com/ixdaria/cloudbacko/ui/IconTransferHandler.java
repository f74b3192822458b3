// Written for this build (in no file): a helper of JEnableFullDiskAccessPanel.initIconArea, which creates it with the panel; members taken from that call and the panel's comments.
package com.ixdaria.cloudbacko.ui;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.File;
import java.util.Collections;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

/**
 * Lets the app icon of a {@link JEnableFullDiskAccessPanel} be dropped as the panel's file (the
 * application), e.g. onto the macOS full disk access list.
 */
class IconTransferHandler extends TransferHandler
{
	final JEnableFullDiskAccessPanel panel;

	IconTransferHandler(JEnableFullDiskAccessPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public int getSourceActions(JComponent c)
	{
		return COPY;
	}

	@Override
	protected Transferable createTransferable(JComponent c)
	{
		final File file = panel.file;
		if (file == null)
			return null;
		return new Transferable()
		{
			public DataFlavor[] getTransferDataFlavors()
			{
				return new DataFlavor[] { DataFlavor.javaFileListFlavor };
			}

			public boolean isDataFlavorSupported(DataFlavor flavor)
			{
				return DataFlavor.javaFileListFlavor.equals(flavor);
			}

			public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException
			{
				if (!isDataFlavorSupported(flavor))
					throw new UnsupportedFlavorException(flavor);
				List<File> files = Collections.singletonList(file);
				return files;
			}
		};
	}
}
