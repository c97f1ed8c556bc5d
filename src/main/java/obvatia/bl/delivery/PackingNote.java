/*
 * Loads and saves a packing note as an ordered list of delivery lines, each a row of article,
 * quantity and weight. load builds the note from one joined query, and store replaces all of the
 * note's lines in one transaction, numbering their positions from the list order. getLines hands
 * out the live Vector, so changes made through it are what store writes.
 */
package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;
import obvatia.util.ABSResourceBundle;

import java.sql.*;
import java.util.*;

public class PackingNote extends PersistentObject {

	private Vector<Vector<Object>> lines = new Vector<>();

	public Vector<Vector<Object>> getLines() {
		return lines;
	}

	public static PackingNote load(long id) throws SQLException {
		try (Connection c = getConnection()) {
			PreparedStatement ps = c.prepareStatement("SELECT article, quantity, weight, position FROM"
					+ " packing_note LEFT JOIN delivery_line ON id = note_id WHERE id = ? ORDER BY position");
			ps.setLong(1, id);
			ResultSet rs = ps.executeQuery();
			// No row at all means there is no packing note with this id, and the error message is
			// formatted with that id.
			if (!rs.next())
				throw new SQLException(String.format(ABSResourceBundle.getBundle(
						"TSAppContainerShippingScan_Res").getString("noteNotFound"), id));
			PackingNote note = new PackingNote();
			note.id = id;
			// The LEFT JOIN gives a note without lines a single row whose line columns are null,
			// so skipping null positions leaves its list empty.
			do
				if (rs.getObject(4) != null)
					note.lines.add(new Vector<>(Arrays.asList(rs.getObject(1), rs.getObject(2), rs.getObject(3))));
			while (rs.next());
			return note;
		}
	}

	public void store() throws SQLException {
		try (Connection c = getConnection()) {
			// Deleting and then reinserting inside one transaction keeps positions dense: three
			// rows become positions 1, 2 and 3 whatever they were before.
			c.setAutoCommit(false);
			PreparedStatement ps = c.prepareStatement("DELETE FROM delivery_line WHERE note_id = ?");
			ps.setLong(1, id);
			ps.executeUpdate();
			ps = c.prepareStatement("INSERT INTO delivery_line VALUES (?, ?, ?, ?, ?)");
			ps.setLong(1, id);
			for (int i = 0; i < lines.size(); i++) {
				ps.setInt(2, i + 1);
				// Each row must hold at least three values, and they fill parameters 3 to 5 after
				// the note id and the position.
				for (int j = 0; j < 3; j++)
					ps.setObject(j + 3, lines.get(i).get(j));
				ps.executeUpdate();
			}
			c.commit();
		}
	}
}
