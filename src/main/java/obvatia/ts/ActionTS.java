package obvatia.ts;

import javax.swing.*;

public abstract class ActionTS extends AbstractAction {

	public ActionTS(String description, int keyCode, String iconPath) {
		super(description, new ImageIcon(ActionTS.class.getResource(iconPath)));
		if (keyCode != 0)
			putValue(ACCELERATOR_KEY, KeyStroke.getKeyStroke(keyCode, 0));
	}
}
