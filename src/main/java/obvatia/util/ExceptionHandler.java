/*
 * Reports exceptions: handle prints the stack trace, and handleWithDialog also shows the message
 * in a modal error dialog.
 */
package obvatia.util;

import javax.swing.JOptionPane;

public class ExceptionHandler {

	public static void handle(Throwable th) {
		th.printStackTrace();
	}

	public static void handleWithDialog(Throwable th, String title) {
		handle(th);
		JOptionPane.showMessageDialog(null, th.getMessage(), title, JOptionPane.ERROR_MESSAGE);
	}
}
