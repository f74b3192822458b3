/*
 * Renders explorer tree cells by adjusting the superclass output according to each node's
 * connection status, which JVMwareTreeExplorer.getNodeType reads from the node's user object. Each
 * protected override delegates to a public static helper, so other code can apply the same rules.
 * Text and font always start from the superclass value: a status suffix is appended to the text,
 * and the font is turned italic for unavailable or non-connected nodes. Colour, icon and tooltip
 * helpers return null when they have no override, and the superclass value is then used.
 */
package com.ixdaria.obc.ui.component.panel.explorer;

import com.ixdaria.obc.DatabaseNode;
import com.ixdaria.obc.DisplayNode;
import com.ixdaria.obc.NamedItem;
import com.ixdaria.obc.NodeDisplayInfo;
import com.ixdaria.afc.vmware.IConstants.ConnStatusType;

import java.awt.Color;
import java.awt.Font;

import javax.swing.Icon;

/*
 * Overrides the ExplorerTreeCellRenderer and provides own means to check for vmware type nodes
 *
 */
public class JVMwareTreeExplorer$VMwareExplorerTreeCellRenderer extends ExplorerTreeCellRenderer
{
    protected JVMwareTreeExplorer$VMwareExplorerTreeCellRenderer()
    {
        super();
    }

    public static boolean isVmNode(ExplorerNode node)
    {
        Object uobj = node != null ? node.getUserObject() : null;

        // A null node or null user object gives false, and only the three VM object types count as
        // VM nodes.
        return uobj != null && (uobj instanceof VmFolderObject || uobj instanceof VmObject || uobj instanceof VmGroupObject);
    }

    protected boolean isSpecialNode(ExplorerNode node)
    {
        // The VM test is the whole special-node rule here; the superclass test is not consulted.
        return isVmNode(node);
    }

    public static String appendStatus(ExplorerNode node, String text)
    {
        // Null or empty text is returned unchanged, so an empty label never becomes a bare suffix.
        if (node == null || text == null || "".equals(text)) return text;

        ConnStatusType vmStatus = JVMwareTreeExplorer.getNodeType(node.getUserObject());

        // Only these six statuses add a suffix; for example, "vm1" with Disconnected becomes "vm1
        // (disconnected)", while PowerOn or any other status leaves the text as it was.
        if (vmStatus == ConnStatusType.Disconnected)
            text += " (disconnected)";
        else if (vmStatus == ConnStatusType.InActive)
            text += " (inactive)";
        else if (vmStatus == ConnStatusType.NotResponse)
            text += " (not responding)";
        else if (vmStatus == ConnStatusType.Orphaned)
            text += " (orphaned)";
        else if (vmStatus == ConnStatusType.InAccessible)
            text += " (inAccessible)";
        else if (vmStatus == ConnStatusType.InValid)
            text += " (invalid)";

        return text;
    }

    protected String getNodeText(ExplorerNode node)
    {
        // The superclass text is built first so the status suffix always lands after the full
        // label.
        return appendStatus(node, super.getNodeText(node));
    }

    public static Font deriveNodeFont(ExplorerNode node, Font defaultFont)
    {
        if (node == null || defaultFont == null) return defaultFont;

        Object userObject = node.getUserObject();

        // An unavailable NodeDisplayInfo turns italic before the status is read, whatever that
        // status is.
        if (userObject instanceof NodeDisplayInfo && ((NodeDisplayInfo)userObject).isAvailable() == false)
            return defaultFont.deriveFont(Font.ITALIC);

        ConnStatusType vmStatus = JVMwareTreeExplorer.getNodeType(userObject);

        // These are the same six statuses that appendStatus marks, and getDisabledColor uses them
        // too; keep the three lists in step.
        if (vmStatus == ConnStatusType.Disconnected
                || vmStatus == ConnStatusType.InActive
                || vmStatus == ConnStatusType.NotResponse
                || vmStatus == ConnStatusType.Orphaned
                || vmStatus == ConnStatusType.InAccessible
                || vmStatus == ConnStatusType.InValid)
        {
            return defaultFont.deriveFont(Font.ITALIC);
        }

        return defaultFont;
    }

    protected Font getNodeFont(ExplorerNode node, Font defaultFont)
    {
        // The superclass font is resolved first and then italicised if needed, so its other
        // styling carries over.
        return deriveNodeFont(node, super.getNodeFont(node, defaultFont));
    }

    public static Color getDisabledColor(ExplorerNode node)
    {
        if (node != null)
        {
            Object userObject = node.getUserObject();

            if (userObject instanceof NodeDisplayInfo && ((NodeDisplayInfo)userObject).isAvailable() == false)
                return Color.GRAY;

            ConnStatusType vmStatus = JVMwareTreeExplorer.getNodeType(userObject);

            if (vmStatus == ConnStatusType.Disconnected
                    || vmStatus == ConnStatusType.InActive
                    || vmStatus == ConnStatusType.NotResponse
                    || vmStatus == ConnStatusType.Orphaned
                    || vmStatus == ConnStatusType.InAccessible
                    || vmStatus == ConnStatusType.InValid)
            {
                return Color.GRAY;
            }
        }

        // Null means no override, so getNodeColor falls back to the superclass colour.
        return null;
    }

    protected Color getNodeColor(ExplorerNode node)
    {
        Color color = getDisabledColor(node);

        return color != null ? color : super.getNodeColor(node);
    }

    public static Icon getStatusIcon(ExplorerNode node)
    {
        if (node != null)
        {
            Icon icon = node.getIcon();

            // Only the two icon pair types get status variants; any other icon makes this return
            // null, and the superclass icon is used.
            if (icon instanceof StatusIconPair)
            {
                ConnStatusType vmStatus = JVMwareTreeExplorer.getNodeType(node.getUserObject());

                Icon statusIcon = null;
                if (vmStatus == ConnStatusType.Disconnected)
                    statusIcon = ((StatusIconPair)icon).getDisconnectedIcon();
                else if (vmStatus == ConnStatusType.NotResponse)
                    statusIcon = ((StatusIconPair)icon).getNotRespondingIcon();

                // When the status has no variant, or the pair returns null for it, the pair's base
                // icon is shown.
                return statusIcon != null ? statusIcon : icon;
            }
            else if (icon instanceof PowerIconPair)
            {
                ConnStatusType vmStatus = JVMwareTreeExplorer.getNodeType(node.getUserObject());

                Icon statusIcon = null;
                // PowerOn and Running share the powered-on icon.
                if (vmStatus == ConnStatusType.PowerOn || vmStatus == ConnStatusType.Running)
                    statusIcon = ((PowerIconPair)icon).getPoweredOnIcon();
                else if (vmStatus == ConnStatusType.Suspended)
                    statusIcon = ((PowerIconPair)icon).getSuspendedIcon();

                return statusIcon != null ? statusIcon : icon;
            }
        }

        return null;
    }

    protected Icon getNodeIcon(ExplorerNode node, boolean expanded)
    {
        Icon icon = getStatusIcon(node);

        return icon != null ? icon : super.getNodeIcon(node, expanded);
    }

    public static String getNodeName(ExplorerNode node)
    {
        Object uobj = node != null ? node.getUserObject() : null;
        if (uobj == null) return null;

        String nodeName = null;

        // The first matching type wins, so an object that is both a DisplayNode and a NamedItem
        // shows its display name; the unavailable text is used only when none of the others match.
        if (uobj instanceof DisplayNode)
            nodeName = ((DisplayNode)uobj).getDisplayName();
        else if (uobj instanceof DatabaseNode)
            nodeName = ((DatabaseNode)uobj).getFullName();
        else if (uobj instanceof NamedItem)
            nodeName = ((NamedItem)uobj).getName();
        else if (uobj instanceof NodeDisplayInfo && ((NodeDisplayInfo)uobj).isAvailable() == false)
            nodeName = ((NodeDisplayInfo)uobj).getUnavailableText();

        return nodeName;
    }

    protected String getToolTip(ExplorerNode node)
    {
        String nodeName = getNodeName(node);

        // A null or empty name falls back to the superclass tooltip.
        return nodeName != null && nodeName.length() > 0 ? nodeName : super.getToolTip(node);
    }
}
