/*
 * UI tests of DeliveryNoteDialog against a fresh in-memory H2 database for each test. Each test
 * opens the dialog for a note id on the event thread and drives the toolbar buttons, keys and save
 * button of the lines table. A Swing timer answers and records every option pane the dialog shows.
 * The checks cover load errors, the save button state, the reloaded weights, and when closing asks
 * and stores.
 */
package obvatia.ts.containerscan;

import static org.junit.Assert.*;

import java.awt.*;
import java.awt.event.*;
import javax.swing.*;
import obvatia.bl.delivery.PackingNote;
import org.junit.*;

public class DeliveryNoteDialogTest {

	static String asked;
	static int answer;
	DeliveryNoteDialog dialog;
	Container grid;
	JTable lines;
	PakingNoteTable notes;

	static {
		// Every 50 ms the timer finds showing option-pane dialogs, appends "title: message" to
		// asked and selects answer. It still fires while open blocks the event thread in a modal
		// dialog, because modal dialogs keep dispatching events.
		new Timer(50, e -> {
			for (Window w : Window.getWindows())
				if (w.isShowing() && w instanceof JDialog d && d.getContentPane().getComponent(0) instanceof JOptionPane p) {
					asked += d.getTitle() + ": " + p.getMessage();
					p.setValue(answer);
				}
		}).start();
	}

	@Before
	public void setUp() throws Exception {
		asked = "";
		// A unique memory database name keeps the tests apart, and DB_CLOSE_DELAY=-1 keeps the
		// database alive across the separate connections that getConnection opens.
		System.setProperty("obvatia.db", "jdbc:h2:mem:" + System.nanoTime() + ";DB_CLOSE_DELAY=-1");
		PackingNote.getConnection().createStatement().execute("RUNSCRIPT FROM 'classpath:notes.sql'");
	}

	void open(long id, Runnable steps) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			notes = new PakingNoteTable();
			dialog = new DeliveryNoteDialog(new JFrame(), notes);
			dialog.actionOpen(id);
			// The lines panel is the first child of content pane child 1; inside it the toolbar is
			// child 0 and the scroll pane holding the table is child 1.
			grid = (Container) ((Container) dialog.getContentPane().getComponent(1)).getComponent(0);
			lines = (JTable) ((JScrollPane) grid.getComponent(1)).getViewport().getView();
			steps.run();
		});
	}

	/**
	 * Button 0 is Add and button 1 is Delete, in toolbar order.
	 */
	void click(int button) {
		((JButton) ((Container) grid.getComponent(0)).getComponent(button)).doClick();
	}

	@Test
	public void openShowsTheLinesOrTheError() throws Exception {
		open(9, () -> assertEquals("Error: No packing note with id 9", asked));
		open(1, () -> assertEquals(2, lines.getRowCount()));
		assertFalse(dialog.saveButton.isEnabled());
	}

	@Test
	public void editingEnablesSaveWhichStoresAndReloadsTheWeight() throws Exception {
		open(1, () -> {
			lines.setRowSelectionInterval(0, 0);
			click(1);
			assertTrue(dialog.saveButton.isEnabled());
			click(0);
			lines.setValueAt("x", 1, 2);
			dialog.saveButton.doClick();
			assertTrue(dialog.isVisible());
			lines.editCellAt(1, 2);
			((JTextField) lines.getEditorComponent()).setText("12.5");
			dialog.saveButton.doClick();
		});
		assertFalse(dialog.isVisible());
		assertEquals("52.50", notes.model.getValueAt(0, 1).toString());
	}

	@Test
	public void closingStoresOnlyOnYesAndAsksOnlyAfterChanges() throws Exception {
		Runnable close = () -> dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
		open(1, () -> {
			click(0);
			lines.dispatchEvent(new KeyEvent(lines, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ESCAPE, '\033'));
		});
		assertFalse(dialog.isVisible());
		open(1, close);
		for (int option : new int[] { JOptionPane.NO_OPTION, JOptionPane.YES_OPTION }) {
			answer = option;
			open(1, () -> {
				click(0);
				close.run();
			});
		}
		// There is one warning for each of the NO and YES rounds: neither the unchanged close nor
		// the Escape after Add asked anything.
		assertEquals("Warning: Save the changes?".repeat(2), asked);
		// Only the YES round stored, giving note 1's two lines plus the added one.
		assertEquals(3, PackingNote.load(1).getLines().size());
	}
}
