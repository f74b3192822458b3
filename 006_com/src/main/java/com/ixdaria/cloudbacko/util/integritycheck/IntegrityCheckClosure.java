package com.ixdaria.cloudbacko.util.integritycheck;

import java.util.Comparator;

/**
 * Orders explorer nodes by name, then by year, month and day, so nodes with the same name sort
 * from oldest to newest date.
 */
final class IntegrityCheckClosure
    implements Comparator
{
    public final int compare(Object left, Object right) {
        ExplorerTreeNode leftNode = (ExplorerTreeNode) left;
        ExplorerTreeNode rightNode = (ExplorerTreeNode)right;
        int result;
        // Names are compared first; a date only breaks ties between nodes of the same name.
        if((result = ExplorerTreeNode.getName(leftNode).compareTo(ExplorerTreeNode.getName(rightNode)))!= 0)
            return result;
        else if(ExplorerTreeNode.getYear(leftNode) < ExplorerTreeNode.getYear(rightNode))
            return -1;
        else if(ExplorerTreeNode.getYear(leftNode) > ExplorerTreeNode.getYear(rightNode))
            return 1;
        else if(ExplorerTreeNode.getMonth(leftNode) < ExplorerTreeNode.getMonth(rightNode))
            return -1;
        else if(ExplorerTreeNode.getMonth(leftNode) > ExplorerTreeNode.getMonth(rightNode))
            return 1;
        else if(ExplorerTreeNode.getDay(leftNode) < ExplorerTreeNode.getDay(rightNode))
            return -1;
        else if(ExplorerTreeNode.getDay(leftNode) > ExplorerTreeNode.getDay(rightNode))
            return 1;
        else
            return 0;
    }

    IntegrityCheckClosure() {
    }
}
