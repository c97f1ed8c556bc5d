/*
 * Centers a window on the screen by placing it relative to no component.
 */
package obvatia;

import java.awt.Window;

public class ABSTSApplication {

	public static void centerApplication(Window window) {
		window.setLocationRelativeTo(null);
	}
}
