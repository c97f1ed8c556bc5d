/*
 * A panel listing each packing note's number with the total weight of its delivery lines, read
 * from the database when the panel is created and again on each reload.
 */
package obvatia.ts.containerscan;

import obvatia.bl.PersistentObject;
import obvatia.util.*;

import java.sql.*;

import javax.swing.*;
import javax.swing.table.DefaultTableModel;

public class PakingNoteTable extends JPanel {

	private ABSResourceBundle res = ABSResourceBundle.getBundle("TSAppContainerShippingScan_Res");
	DefaultTableModel model = new DefaultTableModel(
			new Object[] { res.getString("number"), res.getString("calculatedWeight") }, 0);

	public PakingNoteTable() {
		add(new JScrollPane(new JTable(model)));
		reloadCalculatedWeightFromDB();
	}

	public void reloadCalculatedWeightFromDB() {
		try (Connection c = PersistentObject.getConnection()) {
			// Grouping by id keeps notes with equal numbers apart, and a note without lines gets a
			// null sum from the LEFT JOIN.
			ResultSet rs = c.createStatement().executeQuery("SELECT number, SUM(weight) FROM packing_note"
					+ " LEFT JOIN delivery_line ON id = note_id GROUP BY id, number ORDER BY id");
			// Rows are cleared only after the query succeeds, so a failing query leaves the
			// previous list on screen and only logs the error.
			model.setRowCount(0);
			while (rs.next())
				model.addRow(new Object[] { rs.getString(1), rs.getObject(2) });
		} catch (SQLException e) {
			ExceptionHandler.handle(e);
		}
	}
}
