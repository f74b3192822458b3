/*
 * Text label with a bullet icon chosen by an integer type code. The six icons are loaded once,
 * from images on the classpath, into static constants that all labels share. Each new label starts
 * with the succeeded icon, and setType swaps the icon afterwards.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.ResourceIcon;

import javax.swing.Icon;

public class JBulletLabel extends JIxdariaTextLabel {
    public static final Icon arrowTypeIcon;
    public static final Icon failedTypeIcon;
    public static final Icon runningTypeIcon;
    public static final Icon succeededTypeIcon;
    public static final Icon triangleTypeIcon;
    public static final Icon warningTypeIcon;

    static {

        arrowTypeIcon = new ResourceIcon(JBulletLabel.class.getResource("/images/bullet_arrow_16.png"), 1, 0, 0, 0);
        failedTypeIcon = new ResourceIcon(JBulletLabel.class.getResource("/images/bullet_failed_16.png"), 1, 0, 0, 0);
        runningTypeIcon = new ResourceIcon(JBulletLabel.class.getResource("/images/bullet_running_16.gif"), 1, 0, 0, 0);
        succeededTypeIcon = new ResourceIcon(JBulletLabel.class.getResource("/images/bullet_succeeded_16.png"), 1, 0, 0, 0);
        triangleTypeIcon = new ResourceIcon(JBulletLabel.class.getResource("/images/bullet_triangle_16.png"), 1, 0, 0, 0);
        warningTypeIcon = new ResourceIcon(JBulletLabel.class.getResource("/images/msgtype_warn_16.png"), 1, 0, 0, 0);
    }

    public JBulletLabel() {
        this("", 3);
    } //constructor

    private JBulletLabel(String text, int type) {
        // Type code 3 has no case of its own and falls to the default, so every new label first
        // shows the succeeded icon.
        super(text, getTypeIcon(3));
        try {
            this.setIconTextGap(5);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Maps 0 to arrow, 1 to failed, 2 to running, 4 to triangle and 5 to warning. Code 3 and every
     * other value, negatives included, give the succeeded icon; for example, setType(7) shows
     * succeeded.
     */
    private static Icon getTypeIcon(int type) {
        switch (type) {
            case 0:
                return arrowTypeIcon;
            case 1:
                return failedTypeIcon;
            case 2:
                return runningTypeIcon;
            case 4:
                return triangleTypeIcon;
            case 5:
                return warningTypeIcon;
            default:
                return succeededTypeIcon;
        }
    }

    public final void setType(int type) {
        this.setIcon(getTypeIcon(type));
    }
}
