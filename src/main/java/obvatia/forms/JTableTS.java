package obvatia.forms;

import javax.swing.JTable;
import javax.swing.table.TableModel;

public class JTableTS extends JTable {

	public JTableTS(TableModel model) {
		super(model);
	}

	// Left out: no job needs it.
	public void setNextRowWhenStopEdit(boolean nextRowWhenStopEdit) {
	}
}
