/*
 * Shows one packing note in a delivery-note editor, with Save and Cancel buttons across the top.
 * After construction, actionOpen loads the note by ID, jumps to its lines table and shows the
 * dialog. The editor's changed flag drives the Save button, and edits to the lines table set that
 * flag. Save stores the note and, when the parent panel is a PakingNoteTable, has it reload its
 * calculated weight from the database. Escape, Cancel or the window close button end the dialog,
 * and the close button first asks about unsaved changes.
 */
package obvatia.ts.containerscan;

import obvatia.ABSTSApplication;
import obvatia.bl.delivery.PackingNote;
import obvatia.forms.delivery.DeliveryNoteLinesTable;
import obvatia.forms.delivery.JDeliveryNote;
import obvatia.ts.ActionTS;
import obvatia.ts.ButtonTS;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

@SuppressWarnings("serial")
public class DeliveryNoteDialog extends JDialog {

	private ABSResourceBundle res = ABSResourceBundle.getBundle("TSAppContainerShippingScan_Res");
	private JDeliveryNote jDeliveryNote;
	private JPanel parentPanel;

	/**
	 * Package-private because the editor subclass below enables it only while there are unsaved
	 * changes.
	 */
	ButtonTS saveButton;
	private ButtonTS cancelButton;

	/**
	 * Errors from initialize are reported but do not stop construction, so the dialog is still
	 * sized and centered.
	 */
	public DeliveryNoteDialog(Frame f, JPanel parentPanel) {
		super(f);
		this.parentPanel = parentPanel;
		setTitle(res.getString("deliveryNote"));
		try {
			initialize();
		} catch (Exception e) {
			ExceptionHandler.handle(e);
		}
		pack();
		// Setting the size after pack replaces the packed size with a fixed 700 by 640.
		setSize(700, 640);
		ABSTSApplication.centerApplication(this);
	}

	private void initialize() {
		saveButton = new ButtonTS() {
			public Insets getInsets() {
				return new Insets(5, 5, 6, 5);
			}
		};
		cancelButton = new ButtonTS() {
			public Insets getInsets() {
				return new Insets(5, 5, 6, 5);
			}
		};
		saveButton.setAction(new ActionSave(res.getString("btnSave")));
		cancelButton.setAction(new ActionCancel(res.getString("btnCancel")));

		saveButton.setPreferredSize(new Dimension(80, 45));
		cancelButton.setPreferredSize(new Dimension(80, 45));

		Box box = Box.createHorizontalBox();
		box.add(saveButton);
		box.add(Box.createHorizontalStrut(1));
		box.add(cancelButton);
		box.add(Box.createHorizontalGlue());

		JPanel contentPane = (JPanel) getContentPane();

		contentPane.setBorder(BorderFactory.createEmptyBorder(0, 2, 2, 2));
		contentPane.setLayout(new BorderLayout());
		setResizable(true);

		// The buttons must already exist here, because the editor's setSomethingChanged override
		// uses saveButton.
		jDeliveryNote = createDeliveryNotePresentation();

		contentPane.add(box, BorderLayout.NORTH);
		contentPane.add(jDeliveryNote, BorderLayout.CENTER);
		// The listener is on the dialog itself, so Escape reaches it only when the dialog holds
		// keyboard focus.
		addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
					actionClose();
				}
			}
		});
	}

	protected void processWindowEvent(WindowEvent e) {
		if (e.getID() == WindowEvent.WINDOW_CLOSING)
			actionCloseWithQuestion();
		// The question runs before the default handling, so a close operation chosen there applies
		// to this same event.
		super.processWindowEvent(e);
	}

	public void actionCloseWithQuestion() {
		if (jDeliveryNote.isSomethingChanged()) {
			int option = JOptionPane.showConfirmDialog(this, res
					.getString("saveQuestion"), res.getString("msgWarning"),
					JOptionPane.YES_NO_OPTION);
			// YES only stores the note; once stored, the dialog is closed by the default window
			// handling that follows.
			if (option == JOptionPane.YES_OPTION) {
				// A successful save hides the dialog; a failed one keeps it open with the edits
				// intact.
				setDefaultCloseOperation(actionSave() ? HIDE_ON_CLOSE : DO_NOTHING_ON_CLOSE);
			} else if (option == JOptionPane.NO_OPTION) {
				// NO discards the edits. Closing the question box matches neither branch, so
				// nothing happens here.
				actionClose();
			}
		}

	}

	public void actionClose() {
		// The editor can be null if initialize failed; in that case the dialog is still hidden and
		// disposed.
		if (jDeliveryNote != null) {
			jDeliveryNote.actionsBeforeDestroyDN();
		}
		destroy();
	}

	public void actionOpen(long noteID) {
		// The dialog is shown only when loading succeeds; on failure the error dialog is all the
		// user sees.
		if (actionOpenScreen(noteID) && jDeliveryNote != null) {
			jDeliveryNote.enableDisableButtons((PackingNote) jDeliveryNote
					.getObject());
			if (jDeliveryNote.isFirstScreenVisible()) {
				jDeliveryNote.actionGoToNextScreen();
			}
			jDeliveryNote.enableDeliveryLinesTableDisableForm();
			this.setVisible(true);
		}
	}

	protected JDeliveryNote createDeliveryNotePresentation() {
		// Adds and deletes in the lines table set the changed flag, and that flag is copied to the
		// Save button.
		jDeliveryNote = new JDeliveryNote() {
			public void createGrid() {
				deliveryNoteLinesTable = new DeliveryNoteLinesTable(this, false) {
					protected void refreshToolbar() {
						super.refreshToolbar();
					}

					protected void actionsAfterDelete() {
						super.actionsAfterDelete();
						setSomethingChanged(true);
					}

					protected boolean actionsBeforeAdd() throws Exception {
						super.actionsBeforeAdd();
						setSomethingChanged(true);
						return true;
					}
				};
				deliveryNoteLinesTable.getTable().setNextRowWhenStopEdit(true);
			}

			public boolean isFromClient() {
				return false;
			}

			public void setSomethingChanged(boolean somethingChanged) {
				super.setSomethingChanged(somethingChanged);
				saveButton.setEnabled(somethingChanged);
			}

			protected void jbInit() {
				// The flag is set before super.jbInit so the editor skips building its first
				// screen.
				setDonotInitializeFirstScreen(true);
				super.jbInit();
			}
		};

		jDeliveryNote.setCalledFromGrid(true);
		return jDeliveryNote;
	}

	public boolean actionOpenScreen(long noteID) {
		try {
			jDeliveryNote.setCurrentObject(jDeliveryNote.load(noteID));
			// A freshly loaded note counts as unchanged, which leaves Save disabled until the
			// first edit.
			jDeliveryNote.setSomethingChanged(false);
		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, res.getString("error"));
			return false;
		}
		return true;
	}

	public void destroy() {
		this.setVisible(false);
		this.dispose();
	}

	private class ActionCancel extends ActionTS {
		ActionCancel(String description) {
			super(description, KeyEvent.VK_ESCAPE, "/obvatia/ts/icons/Cancel.gif");
		}

		public void actionPerformed(ActionEvent e) {
			actionClose();
		}
	}

	private class ActionSave extends ActionTS {
		ActionSave(String description) {
			super(description, KeyEvent.VK_UNDEFINED, "/obvatia/ts/icons/Ok.gif");
		}

		public void actionPerformed(ActionEvent e) {
			// The dialog closes only after a successful store; on failure it stays open for a
			// retry.
			if (actionSave())
				actionClose();
		}
	}

	public boolean actionSave() {
		// Any Throwable from storing or reloading is shown in an error dialog and reported as
		// false.
		try {
			jDeliveryNote.store();
			if (parentPanel instanceof PakingNoteTable) {
				((PakingNoteTable) parentPanel).reloadCalculatedWeightFromDB();
			}
		} catch (Throwable th) {
			ExceptionHandler.handleWithDialog(th, res.getString("error"));
			return false;
		}
		return true;
	}
}
