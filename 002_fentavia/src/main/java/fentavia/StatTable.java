package fentavia;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * The interface table of the live statistics window. Column 4, "Show", holds a Boolean and is
 * shown and edited as a check box; StatWatcher.tableChanged reads it back as a Boolean.
 */
final class StatTable extends JTable {

	StatTable(TableModel model) {
		super(model);
	}

	@Override
	public Class getColumnClass(int column) {
		if (column == 4)
			return Boolean.class;
		return super.getColumnClass(column);
	}
}
