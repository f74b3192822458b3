/*
 * Abstract scrollable screen with a coloured title above a content area, built on DeletePanel. A
 * grid panel holding a header panel is the scroll pane's viewport, and setContent places a
 * caller's panel below the title. Confirming first runs the subclass's initComponents and then the
 * inherited doEnter; any failure is shown in a message dialog in the title colour. The constructor
 * sets BackupSetAware.bg as the section colour, which also colours the title.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.cloudbacko.ui.BackupSetAware;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.MessageDialog;
import com.ixdaria.backup.cmd.ContentPanel;
import com.ixdaria.backup.cmd.ScrollPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public abstract class TitledScrollPanel extends DeletePanel
{
	private ScrollPane scrollPane;

	private ContentPanel gridPanel;
	private FixedWidthPanel headerPanel;

	private JPanel titlePanel;
	protected NoteLabel titleLabel;

	private Color titleColor;

	public TitledScrollPanel( MainController mainController )
	{
		super( mainController );
		buildLayout();
		// This must follow buildLayout, because the override below also colours titleLabel and
		// would fail while it is null.
		setSectionColor( BackupSetAware.bg );
	}

	private void buildLayout()
	{
		scrollPane = new ScrollPane();
		gridPanel = new ContentPanel();
		headerPanel = new FixedWidthPanel();
		titlePanel = new JPanel();
		titleLabel = new NoteLabel();

		//Parent container for easy organizing 
		gridPanel.setLayout( new GridBagLayout() );

		// 32 px of space above the title and 50 px below the header contents.
		headerPanel.setBorder( BorderFactory.createEmptyBorder( 32, 0, 50, 0 ) );
		headerPanel.setLayout( new BorderLayout() );

		titlePanel.setOpaque( false );
		titlePanel.setLayout( new BorderLayout() );

		titleLabel.setForeground( bg );
		titleLabel.setText( "Title" );
		titlePanel.add( titleLabel, BorderLayout.PAGE_START );

		headerPanel.add( titlePanel, BorderLayout.NORTH );

		GridBagConstraints c = new GridBagConstraints();
		// With vertical fill and both weights at 1, the header takes the grid's full height but
		// keeps its own width, centred horizontally.
		c.fill = GridBagConstraints.VERTICAL;
		c.weightx = 1;
		c.weighty = 1;
		gridPanel.add( headerPanel, c );

		scrollPane.setViewportView( gridPanel );

		//Add to this panel
		add( scrollPane, BorderLayout.CENTER );
	}

	@Override
	public void setSectionColor( Color color )
	{
		super.setSectionColor( color );
		titleLabel.setForeground( color );
		// The colour is kept so that errors in doEnter can show their dialog in the title colour.
		this.titleColor = color;
	}

	public void setTitle( String title )
	{
		titleLabel.setText( title );
	}

	public void setContent( JPanel panel )
	{
		// The caller's existing border is replaced by a 14 px top gap that separates the content
		// from the title.
		panel.setBorder( BorderFactory.createEmptyBorder( 14, 0, 0, 0 ) );
		titlePanel.add( panel, BorderLayout.CENTER );
	}

	@Override
	public void open()
	{
		// Without a controller there is nowhere to open the panel, so the call does nothing.
		if(mainController == null)
		{
			return;
		}

		mainController.openPanel( this );
	}

	@Override
	public void doEnter()
	{
		try
		{
			// If initComponents throws, the inherited doEnter is skipped, so the panel stays open
			// and only the exception's message is shown.
			initComponents();

			super.doEnter();

		}
		catch(Throwable e)
		{
			MessageDialog.showMessage( mainController, titleColor, 0, e.getMessage() );
		}
	}

	protected abstract void initComponents() throws Exception;
}
