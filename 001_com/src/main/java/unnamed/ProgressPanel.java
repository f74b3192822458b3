/*
 * Shows a non-modal, fixed-size dialog with white message text beside a running icon, as a
 * progress display. The constructor builds the panel tree, creates and shows the dialog, installs
 * this panel as its content, packs it and centers it. showMessage adds the icon on first use and
 * sets the text; close fires a closing event that disposes the dialog.
 */
package unnamed;

import com.ixdaria.aua.adt;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

public class ProgressPanel extends JPanel {

	
    /**
     * Loaded from the classpath once, when the class initializes.
     */
    public static final Icon runningIcon = new ImageIcon(ProgressPanel.class.getResource("/images/bullet_running_48_white.gif"));


    protected JPanel centerPanel;
    protected JLabel iconLabel;
    protected JPanel messagePanel;
    protected adt messageText;
    protected JPanel contentPanel;
    protected JPanel footerPanel;
    protected JDialog dialog;


    /**
     * A null background keeps the white set by buildLayout.
     */
    public ProgressPanel(String title, Color background) {
        initialize();
		dialog = createDialog(title, false);
        Dimension size = dialog.getSize();
        dialog.setSize(size.width + 50, size.height + 10);
        dialog.setVisible(true);
        dialog.setContentPane(this);
        dialog.pack();
        dialog.setResizable(false);
        // Title-bar closes are ignored; only close() dismisses the dialog.
        dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        applyBackground(background);
        // Centering comes after pack() so that the final size is used.
        centerOnScreen(dialog);
    }

    /**
     * Initializes the view.
     */
    private void initialize() {
        // Layout or listener errors are printed and swallowed, which can leave a partly built
        // panel.
        try {
            buildLayout();
            installMouseListener();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the layout of the dialog.
     */
    private void buildLayout() {
    	
        this.contentPanel = new JPanel();
        this.footerPanel = new JPanel();
        
        this.setBackground(Color.WHITE);
        this.setLayout(new BorderLayout());
        this.setOpaque(true);

        //main panel
        this.contentPanel.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
        this.contentPanel.setLayout(new BorderLayout(20, 0));
        this.contentPanel.setOpaque(true);
        this.footerPanel.setBorder(BorderFactory.createEmptyBorder(0, -10, 0, -10));
        this.footerPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 0));
        this.footerPanel.setOpaque(false);
        this.contentPanel.add(footerPanel, BorderLayout.AFTER_LINE_ENDS);
        this.add(contentPanel, BorderLayout.PAGE_END);
        
        this.iconLabel = new JLabel();
        this.messageText = new adt();        
        this.messagePanel = new JPanel();
        this.centerPanel = new JPanel();
        
        this.centerPanel.setBorder(BorderFactory.createEmptyBorder(40, 70, 0, 70));
        this.centerPanel.setLayout(new GridBagLayout());
        this.centerPanel.setOpaque(false);
        this.messagePanel.setLayout(new BorderLayout(10, 0));
        this.messagePanel.setOpaque(false);
        // Minimum and preferred size are both 48 by 90, so the icon column keeps its width while
        // no icon is set.
        this.iconLabel.setMinimumSize(new Dimension(48, 90)); 
        this.iconLabel.setPreferredSize(new Dimension(48, 90)); 
        this.iconLabel.setVerticalAlignment(SwingConstants.TOP);
        this.messagePanel.add(iconLabel, BorderLayout.LINE_START);
        this.messageText.setForeground(Color.WHITE);
        this.messageText.setOpaque(false);
        // The fixed preferred size of 700 by 120 drives the dialog size that pack() computes.
        this.messagePanel.setPreferredSize(new Dimension(700, 120));
        this.messagePanel.add(messageText, BorderLayout.CENTER);

        // Vertical fill with both weights at 1 lets the message panel stretch in height while
        // staying centered horizontally.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.weighty = 1.0;   
        this.centerPanel.add(this.messagePanel, gridBagConstraints);
        this.add(this.centerPanel, BorderLayout.CENTER);


        this.centerPanel.revalidate();
        this.centerPanel.repaint();

        //footer
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1;
    }    

    /**
     * Adds the mouse listeners.
     */
    private void installMouseListener() {
        this.addMouseListener(new PanelMouseAdapter(this));
    }

    /**
     * Null leaves both panels unchanged, and only this panel and contentPanel receive the color.
     */
    public void applyBackground(Color bg) {
        if (bg != null) {
            this.setBackground(bg);
            this.contentPanel.setBackground(bg);
        }
    }
    
    private static JDialog createDialog(String title, boolean modal) {
        JDialog dialog = new JDialog();
        dialog.setTitle(title);
        dialog.setModal(modal);
    	dialog.setResizable(true);
        dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        return dialog;
    }
    
	/**
	 * Center window on screen.
	 * 
	 * @param window
	 */
    public void centerOnScreen(Window window) {
		centerWindow(window, 0, 0);
	}

	/**
	 * Center window on screen, shifted by the given offsets.
	 */
	public void centerWindow(Window window, int offsety, int offsetx) {
		// Centers within the usable desktop area and adds an offset that is capped at the space
		// left on the far side; parameters are y then x. For a 1000-wide area and a 700-wide
		// window, the margin is 150 and an x offset of 200 is cut to 150, giving bound.x + 300. An
		// axis where the window is not smaller stays at the bound origin.
		Dimension window_size = window.getSize();
		Rectangle bound = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
		int x = bound.x;
		if (bound.width > window_size.width) {
			int x_margin = (bound.width - window_size.width) / 2;
			x += x_margin + Math.min(offsetx, bound.width - window_size.width - x_margin);
		}
		int y = bound.y;
		if (bound.height > window_size.height) {
			int y_margin = (bound.height - window_size.height) / 2;
			y += y_margin + Math.min(offsety, bound.height - window_size.height - y_margin);
		}
		window.setLocation(x, y);
	}

    
    /**
     * Installs the running icon on the first message, so no icon shows until something is logged.
     */
    public void showMessage(int mtype, String message, boolean resetProgress) {
        if (iconLabel.getIcon() == null) {
            iconLabel.setIcon(runningIcon);
        }
        setMessage(mtype, message);
    }
    

    public void setMessage(int messageType, String message) {
        messageText.setText(message); 
    }
    
    /**
     * Switches back to DISPOSE_ON_CLOSE, undoing the constructor's DO_NOTHING_ON_CLOSE, so the
     * dispatched WINDOW_CLOSING event disposes the dialog.
     */
    public void close() {
        dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
    }
}
