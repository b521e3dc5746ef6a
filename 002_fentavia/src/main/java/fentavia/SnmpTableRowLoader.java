/*
 * Listener that copies a finished SNMP table into a DApUnit's client rows and records each load as
 * a statistic. It acts only on end-of-table events of type 3 and ignores events while a load is
 * running. Empty results trigger refreshes before they are accepted, and rows with nulls or
 * duplicates are dropped.
 */
package fentavia;

import com.adventnet.snmp.beans.SnmpTable;
import com.adventnet.snmp.beans.SnmpTableEvent;
import com.adventnet.snmp.beans.SnmpTableListener;

import java.util.Vector;

final class SnmpTableRowLoader implements SnmpTableListener {
	private DApUnit apUnit;
	/**
	 * Re-entry guard: refreshTable or other events during a load return at once.
	 */
	private boolean loading = false;
	/**
	 * Counts consecutive empty results. After 5 refreshes, the sixth empty result is accepted and
	 * clears clientRows.
	 */
	private int failureCount = 0;

	public SnmpTableRowLoader(DApUnit apUnit){
		this.apUnit = apUnit;
	}

	public final void tableChanged(SnmpTableEvent ev){
		if( loading )
			return;

		if( !ev.isEndOfTable() || ev.getType() != 3 )
			return;

		loading = true;
		SnmpTable table = (SnmpTable) ev.getSource();

		try{
			int rowsAdded;

			// Zero rows with error code 22 are skipped and do not count toward the retry limit.
			if( ( rowsAdded = table.getRowCount() ) == 0 && table.getErrorCode() == 22 ){
				loading = false;
				return;
			}

			// An empty table is refreshed up to five times before it is accepted
			if( failureCount >= 5 )
				failureCount = 0;
			else if( rowsAdded == 0 ){
				failureCount++;
				table.refreshTable();
				loading = false;
				return;
			}
			else
				failureCount = 0;

			Vector<Object> row;
			Object temp = null;
			boolean badRow = false;

			// clientRows is emptied before filling, so it always reflects only the latest table.
			if( apUnit.clientRows.size() > 0 )
				apUnit.clientRows.removeAllElements();

			for( int i = 0; i < rowsAdded; i++ ){
				badRow = false;
				row = new Vector<Object>();

				// Each row takes the first 6 columns, and a null in any of them drops the row.
				for( int j = 0; j < 6; j++ ){
					if( ( temp = table.getValueAt(i,j) ) == null )
						badRow = true;

					row.addElement( temp );
				}

				// A duplicate is detected by comparing element-wise with Vector.equals.
				if( apUnit.clientRows.contains( row ) || badRow )
					continue;

				apUnit.clientRows.addElement( row );
			}	
			// Each load is recorded under Statistic/ for Performance Analysis.
			apUnit.writingStatistic( 0, apUnit.clientRows );
		}
		catch(Exception e){
		}

		// Reached both after success and after any caught exception, so the next event is always
		// processed.
		loading = false;
	}
}
