package com.ixdaria.cbs;

/**
 * A node of the AVL tree behind ObjectList. A node keeps its index relative to its parent's
 * (offset; the root's offset is its own index), so that lookup, insert and remove by index take
 * log n steps. Where a node has no left (right) child, left (right) links to the node before
 * (after) it in list order instead.
 */
class ListNode
{
	private ListNode left;
	private boolean leftIsPrevious;
	private ListNode right;
	private boolean rightIsNext;
	private int height;
	int offset;
	Object value;

	ListNode(int offset, Object value, ListNode rightFollower, ListNode leftFollower)
	{
		this.offset = offset;
		this.value = value;
		this.rightIsNext = true;
		this.leftIsPrevious = true;
		this.right = rightFollower;
		this.left = leftFollower;
	}

	Object getValue()
	{
		return value;
	}

	void setValue(Object value)
	{
		this.value = value;
	}

	/** The node at index, given relative to this node's parent. */
	ListNode get(int index)
	{
		int indexRelativeToMe = index - offset;
		if (indexRelativeToMe == 0) return this;
		ListNode nextNode = (indexRelativeToMe < 0) ? getLeft() : getRight();
		if (nextNode == null) return null;
		return nextNode.get(indexRelativeToMe);
	}

	/** The index of the first element equal to object in this subtree, index being this node's. */
	int indexOf(Object object, int index)
	{
		if (getLeft() != null)
		{
			int result = left.indexOf(object, index + left.offset);
			if (result != -1) return result;
		}
		if (value == null ? object == null : value.equals(object)) return index;
		if (getRight() != null) return right.indexOf(object, index + right.offset);
		return -1;
	}

	void toArray(Object[] array, int index)
	{
		array[index] = value;
		if (getLeft() != null) left.toArray(array, index + left.offset);
		if (getRight() != null) right.toArray(array, index + right.offset);
	}

	/** The next node in list order, or null. */
	ListNode next()
	{
		if (rightIsNext || right == null) return right;
		return right.min();
	}

	/** The previous node in list order, or null. */
	ListNode previous()
	{
		if (leftIsPrevious || left == null) return left;
		return left.max();
	}

	/** Inserts obj at index (relative to the parent) and returns the new root of this subtree. */
	ListNode insert(int index, Object obj)
	{
		int indexRelativeToMe = index - offset;
		if (indexRelativeToMe <= 0) return insertOnLeft(indexRelativeToMe, obj);
		return insertOnRight(indexRelativeToMe, obj);
	}

	private ListNode insertOnLeft(int indexRelativeToMe, Object obj)
	{
		if (getLeft() == null) setLeft(new ListNode(-1, obj, this, left), null);
		else setLeft(left.insert(indexRelativeToMe, obj), null);
		if (offset >= 0) offset++;
		ListNode ret = balance();
		recalcHeight();
		return ret;
	}

	private ListNode insertOnRight(int indexRelativeToMe, Object obj)
	{
		if (getRight() == null) setRight(new ListNode(+1, obj, right, this), null);
		else setRight(right.insert(indexRelativeToMe, obj), null);
		if (offset < 0) offset--;
		ListNode ret = balance();
		recalcHeight();
		return ret;
	}

	/** The left child, or null (not the previous node). */
	ListNode getLeft()
	{
		return leftIsPrevious ? null : left;
	}

	/** The right child, or null (not the next node). */
	ListNode getRight()
	{
		return rightIsNext ? null : right;
	}

	private ListNode max()
	{
		return (getRight() == null) ? this : right.max();
	}

	private ListNode min()
	{
		return (getLeft() == null) ? this : left.min();
	}

	/** Removes the node at index (relative to the parent); returns the new root of this subtree, or null. */
	ListNode remove(int index)
	{
		int indexRelativeToMe = index - offset;
		if (indexRelativeToMe == 0) return removeSelf();
		if (indexRelativeToMe > 0)
		{
			setRight(right.remove(indexRelativeToMe), right.right);
			if (offset < 0) offset++;
		}
		else
		{
			setLeft(left.remove(indexRelativeToMe), left.left);
			if (offset > 0) offset--;
		}
		recalcHeight();
		return balance();
	}

	private ListNode removeMax()
	{
		if (getRight() == null) return removeSelf();
		setRight(right.removeMax(), right.right);
		if (offset < 0) offset++;
		recalcHeight();
		return balance();
	}

	private ListNode removeMin()
	{
		if (getLeft() == null) return removeSelf();
		setLeft(left.removeMin(), left.left);
		if (offset > 0) offset--;
		recalcHeight();
		return balance();
	}

	private ListNode removeSelf()
	{
		if (getRight() == null && getLeft() == null) return null;
		if (getRight() == null)
		{
			if (offset > 0) left.offset += offset;
			left.max().setRight(null, right);
			return left;
		}
		if (getLeft() == null)
		{
			right.offset += offset - (offset < 0 ? 0 : 1);
			right.min().setLeft(null, left);
			return right;
		}
		if (heightRightMinusLeft() > 0)
		{
			// take the smallest node of the right subtree into this place
			ListNode rightMin = right.min();
			value = rightMin.value;
			if (leftIsPrevious) left = rightMin.left;
			right = right.removeMin();
			if (offset < 0) offset++;
		}
		else
		{
			// take the largest node of the left subtree into this place
			ListNode leftMax = left.max();
			value = leftMax.value;
			if (rightIsNext) right = leftMax.right;
			ListNode leftPrevious = left.left;
			left = left.removeMax();
			if (left == null)
			{
				// the removed node was a leaf whose left link was the previous node
				left = leftPrevious;
				leftIsPrevious = true;
			}
			if (offset > 0) offset--;
		}
		recalcHeight();
		return this;
	}

	private ListNode balance()
	{
		switch (heightRightMinusLeft())
		{
		case 1:
		case 0:
		case -1:
			return this;
		case -2:
			if (left.heightRightMinusLeft() > 0) setLeft(left.rotateLeft(), null);
			return rotateRight();
		case 2:
			if (right.heightRightMinusLeft() < 0) setRight(right.rotateRight(), null);
			return rotateLeft();
		default:
			throw new IllegalStateException("[ListNode.balance] Tree inconsistent");
		}
	}

	private static int getOffset(ListNode node)
	{
		return (node == null) ? 0 : node.offset;
	}

	private static void setOffset(ListNode node, int newOffset)
	{
		if (node != null) node.offset = newOffset;
	}

	private static int getHeight(ListNode node)
	{
		return (node == null) ? -1 : node.height;
	}

	private void recalcHeight()
	{
		height = Math.max(getHeight(getLeft()), getHeight(getRight())) + 1;
	}

	private int heightRightMinusLeft()
	{
		return getHeight(getRight()) - getHeight(getLeft());
	}

	private ListNode rotateLeft()
	{
		ListNode newTop = right;
		ListNode movedNode = getRight().getLeft();

		int newTopPosition = offset + getOffset(newTop);
		int myNewPosition = -newTop.offset;
		int movedPosition = getOffset(newTop) + getOffset(movedNode);

		setRight(movedNode, newTop);
		newTop.setLeft(this, null);

		setOffset(newTop, newTopPosition);
		setOffset(this, myNewPosition);
		setOffset(movedNode, movedPosition);
		return newTop;
	}

	private ListNode rotateRight()
	{
		ListNode newTop = left;
		ListNode movedNode = getLeft().getRight();

		int newTopPosition = offset + getOffset(newTop);
		int myNewPosition = -newTop.offset;
		int movedPosition = getOffset(newTop) + getOffset(movedNode);

		setLeft(movedNode, newTop);
		newTop.setRight(this, null);

		setOffset(newTop, newTopPosition);
		setOffset(this, myNewPosition);
		setOffset(movedNode, movedPosition);
		return newTop;
	}

	private void setLeft(ListNode node, ListNode previous)
	{
		leftIsPrevious = (node == null);
		left = leftIsPrevious ? previous : node;
		recalcHeight();
	}

	private void setRight(ListNode node, ListNode next)
	{
		rightIsNext = (node == null);
		right = rightIsNext ? next : node;
		recalcHeight();
	}
}
