/*
 * A panel with an Add/Delete toolbar above a three-column lines table, which reports cell edits to
 * the owning delivery note form. Subclasses can veto an add through actionsBeforeAdd and react to
 * a deletion through actionsAfterDelete.
 */
package obvatia.forms.delivery;

import obvatia.forms.JTableTS;
import obvatia.util.*;

import java.awt.BorderLayout;
import java.util.*;

import javax.swing.*;
import javax.swing.table.DefaultTableModel;

public class DeliveryNoteLinesTable extends JPanel {

	private ABSResourceBundle res = ABSResourceBundle.getBundle("TSAppContainerShippingScan_Res");
	/**
	 * columns, model and table are package-visible so that JDeliveryNote can reload the rows under
	 * these headers and control cell editing.
	 */
	Vector<String> columns = new Vector<>(List.of(res.getString("article"), res.getString("quantity"),
			res.getString("weight")));
	DefaultTableModel model = new DefaultTableModel(columns, 0);
	JTableTS table = new JTableTS(model);
	private JButton addButton = new JButton(res.getString("btnAdd"));
	private JButton deleteButton = new JButton(res.getString("btnDelete"));

	public DeliveryNoteLinesTable(JDeliveryNote deliveryNote, boolean flag) {
		super(new BorderLayout());
		JToolBar toolbar = new JToolBar();
		toolbar.add(addButton);
		toolbar.add(deleteButton);
		add(toolbar, BorderLayout.NORTH);
		add(new JScrollPane(table));
		// A new row starts as three nulls; if actionsBeforeAdd returns false or throws, no row is
		// added and the exception is only logged.
		addButton.addActionListener(e -> {
			try {
				if (actionsBeforeAdd())
					model.addRow(new Object[3]);
			} catch (Exception ex) {
				ExceptionHandler.handle(ex);
			}
		});
		// Delete is enabled only while a row is selected (see refreshToolbar), so the selected
		// index is not -1 when the button fires.
		deleteButton.addActionListener(e -> {
			model.removeRow(table.getSelectedRow());
			actionsAfterDelete();
		});
		table.getSelectionModel().addListSelectionListener(e -> refreshToolbar());
		refreshToolbar();
		// Only a cell edit names a column.
		model.addTableModelListener(e -> {
			// Row inserts, row deletes and setDataVector report all columns (-1), so adding or
			// removing rows and loading a note leave the changed flag untouched.
			if (e.getColumn() >= 0)
				deliveryNote.setSomethingChanged(true);
		});
	}

	public JTableTS getTable() {
		return table;
	}

	protected void refreshToolbar() {
		deleteButton.setEnabled(table.getSelectedRow() >= 0);
	}

	/**
	 * Returning true by default lets every Add go through.
	 */
	protected boolean actionsBeforeAdd() throws Exception {
		return true;
	}

	protected void actionsAfterDelete() {
	}
}
