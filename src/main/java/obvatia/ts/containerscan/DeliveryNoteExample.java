/*
 * Shows the packing note list in a frame, then opens the delivery note dialog for the note id
 * given as the first argument.
 */
package obvatia.ts.containerscan;

import javax.swing.JFrame;

public class DeliveryNoteExample {

	public static void main(String[] args) {
		JFrame frame = new JFrame();
		PakingNoteTable table = new PakingNoteTable();
		frame.add(table);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
		new DeliveryNoteDialog(frame, table).actionOpen(Long.parseLong(args[0]));
	}
}
