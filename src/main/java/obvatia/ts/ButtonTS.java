/*
 * A button that also triggers its action when the action's accelerator key is pressed anywhere in
 * the focused window.
 */
package obvatia.ts;

import javax.swing.*;

public class ButtonTS extends JButton {

	public void setAction(Action action) {
		super.setAction(action);
		KeyStroke key = (KeyStroke) action.getValue(Action.ACCELERATOR_KEY);
		getInputMap(WHEN_IN_FOCUSED_WINDOW).put(key, key);
		getActionMap().put(key, action);
	}
}
