/*
 * A form that shows one packing note's lines in a DeliveryNoteLinesTable and saves them.
 * setCurrentObject must be called with a loaded note before store or getObject. It makes the
 * note's line Vector the table's row data, so edits in the grid change the same note that store
 * writes.
 */
package obvatia.forms.delivery;

import obvatia.bl.PersistentObject;
import obvatia.bl.delivery.PackingNote;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class JDeliveryNote extends JPanel {

	protected DeliveryNoteLinesTable deliveryNoteLinesTable;
	private PackingNote note;
	private boolean somethingChanged;

	public JDeliveryNote() {
		jbInit();
	}

	/**
	 * createGrid must run before add, because it assigns the panel that is then added.
	 */
	protected void jbInit() {
		setLayout(new BorderLayout());
		createGrid();
		add(deliveryNoteLinesTable);
	}

	public void createGrid() {
		deliveryNoteLinesTable = new DeliveryNoteLinesTable(this, false);
	}

	public PersistentObject load(long id) throws Exception {
		return PackingNote.load(id);
	}

	/**
	 * Throws ClassCastException for any object other than a PackingNote.
	 */
	public void setCurrentObject(PersistentObject po) {
		note = (PackingNote) po;
		deliveryNoteLinesTable.model.setDataVector(note.getLines(), deliveryNoteLinesTable.columns);
	}

	public PersistentObject getObject() {
		return note;
	}

	/**
	 * Stopping an open editor first pushes its pending value into the model, so the last typed
	 * cell is saved too; if the editor rejects the value, the model keeps the old one.
	 */
	public void store() throws Exception {
		if (deliveryNoteLinesTable.table.isEditing())
			deliveryNoteLinesTable.table.getCellEditor().stopCellEditing();
		note.store();
	}

	/**
	 * Cancelling discards any value still in an open cell editor, so closing the form does not
	 * write it into the note's lines.
	 */
	public void actionsBeforeDestroyDN() {
		if (deliveryNoteLinesTable.table.isEditing())
			deliveryNoteLinesTable.table.getCellEditor().cancelCellEditing();
	}

	/**
	 * The lines table sets this to true on any cell edit; nothing here resets it, so callers clear
	 * it through the setter.
	 */
	public boolean isSomethingChanged() {
		return somethingChanged;
	}

	public void setSomethingChanged(boolean somethingChanged) {
		this.somethingChanged = somethingChanged;
	}

	// No form screen or grid of notes here; Add stays enabled.
	public boolean isFirstScreenVisible() {
		return false;
	}

	public void actionGoToNextScreen() {
	}

	public void enableDeliveryLinesTableDisableForm() {
	}

	public void setDonotInitializeFirstScreen(boolean donotInitializeFirstScreen) {
	}

	public void setCalledFromGrid(boolean calledFromGrid) {
	}

	public void enableDisableButtons(PackingNote note) {
	}
}
