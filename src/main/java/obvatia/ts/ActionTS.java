/*
 * A base Swing action with an icon loaded from the classpath and, unless the key code is
 * VK_UNDEFINED, an unmodified key as its accelerator.
 */
package obvatia.ts;

import java.awt.event.KeyEvent;

import javax.swing.*;

public abstract class ActionTS extends AbstractAction {

	public ActionTS(String description, int keyCode, String iconPath) {
		super(description, new ImageIcon(ActionTS.class.getResource(iconPath)));
		if (keyCode != KeyEvent.VK_UNDEFINED)
			putValue(ACCELERATOR_KEY, KeyStroke.getKeyStroke(keyCode, 0));
	}
}
