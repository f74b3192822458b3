package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.cloudbacko.ListEvent;

/**
 * Listener of a {@link JDefaultList} (set with setActionHandler): the list reports a click on an
 * item, a double click (edit the item), the add button of a {@link JAddNewList}, the remove
 * button of an item and a change of the selected value. The panels name these hooks
 * differently; each overrides the name it uses and the list calls every hook of a notice
 * (adapter style, like src ListListener: a hook not overridden does nothing).
 */
public interface ListEventListener
{
	// ---- click on an item ---------------------------------------------------------------------
	default void onClick() { }
	default void onSelect() { }
	default void onItemSelected() { }
	default void itemClicked() { }
	default void onAction() { }

	// ---- double click: edit the item ------------------------------------------------------------
	default void onDoubleClick() { }
	default void onEdit() { }
	default void onEditClicked() { }
	default void onEditItem() { }
	default void onEditSelected() { }
	default void onEditContact() { }
	default void onItemActivated() { }

	// ---- add button ---------------------------------------------------------------------------
	default void onAddNew() { }
	default void onAdd() { }
	default void onAddClicked() { }
	default void addClicked() { }
	default void onAddNewContact() { }

	// ---- remove button of an item -------------------------------------------------------------
	default void onRemove() { }

	// ---- list contents changed ----------------------------------------------------------------
	default void onRefresh() { }

	// ---- selected value (the event carries the selected item) ---------------------------------
	default void valueChanged(ListEvent event) { }

	/** Click notice: every click hook of l except onClick (the caller's own name), then onClick. */
	static void fireClick(ListEventListener l, ListEvent selection)
	{
		l.onSelect();
		l.onItemSelected();
		l.itemClicked();
		l.onAction();
		l.valueChanged(selection);
		l.onClick();
	}

	/** Double click notice: every edit hook of l. */
	static void fireDoubleClick(ListEventListener l)
	{
		l.onEdit();
		l.onEditClicked();
		l.onEditItem();
		l.onEditSelected();
		l.onEditContact();
		l.onItemActivated();
		l.onDoubleClick();
	}

	/** Add button notice: every add hook of l. */
	static void fireAddNew(ListEventListener l)
	{
		l.onAddNew();
		l.onAdd();
		l.onAddClicked();
		l.addClicked();
		l.onAddNewContact();
	}
}
