// Stand-in for the commercial com.adventnet.snmp API (class SnmpTable), written on org.snmp4j.
package com.adventnet.snmp.beans;

import com.adventnet.snmp.mibs.MibNode;
import com.adventnet.snmp.mibs.MibRegistry;
import com.adventnet.snmp.snmp2.Snmp4jBridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.Vector;

import org.snmp4j.PDU;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.VariableBinding;

/**
 * A table fetched by walking its OID with GETNEXT, once (run, refreshTable) or every poll
 * interval. After each fetch the listeners get one end-of-table event (type 3). The columns are
 * the readable columns of the loaded MIB's entry, else those the agent returned; rows are in the
 * agent's order. getErrorCode() is 22 when the agent did not answer, else 0.
 */
public class SnmpTable extends SnmpBean {
	private OID table;
	private final List<OID> columns = new ArrayList<OID>();
	private final List<MibNode> columnNodes = new ArrayList<MibNode>();
	private final List<OID> rows = new ArrayList<OID>();
	private final Map<OID, String> cells = new HashMap<OID, String>();
	private final Vector<SnmpTableListener> listeners = new Vector<SnmpTableListener>();
	private int errorCode;
	private int pollInterval = 5;
	private final Object pollLock = new Object();
	private volatile Thread poller;

	/** The table's OID (a trailing dot is ignored), without starting to poll. */
	public void setTableOIDWoStart(String oid) {
		table = Snmp4jBridge.parse(oid);
	}

	public void addSnmpTableListener(SnmpTableListener listener) {
		listeners.add(listener);
	}

	public void removeSnmpTableListener(SnmpTableListener listener) {
		listeners.remove(listener);
	}

	/** Seconds between two fetches while polling. */
	public void setPollInterval(int seconds) {
		pollInterval = seconds;
	}

	/** Fetches the table now, in this thread, and tells the listeners. */
	public void run() {
		fetch();
		SnmpTableEvent event = new SnmpTableEvent(this);
		for (SnmpTableListener listener : new ArrayList<SnmpTableListener>(listeners)) {
			listener.tableChanged(event);
		}
	}

	/** Fetches the table now in another thread. */
	public void refreshTable() {
		Thread thread = new Thread(this::run, "SnmpTable refresh");
		thread.setDaemon(true);
		thread.start();
	}

	public void startPollingTable() {
		synchronized (pollLock) {
			if (poller != null) {
				return;
			}
			poller = new Thread(() -> {
				while (poller == Thread.currentThread()) {
					run();
					try {
						Thread.sleep(pollInterval * 1000L);
					} catch (InterruptedException e) {
						return;
					}
				}
			}, "SnmpTable poll");
			poller.setDaemon(true);
			poller.start();
		}
	}

	public void stopPollingTable() {
		synchronized (pollLock) {
			if (poller != null) {
				poller.interrupt();
				poller = null;
			}
		}
	}

	@Override
	public void releaseResources() {
		stopPollingTable();
	}

	public synchronized int getRowCount() {
		return rows.size();
	}

	public synchronized int getColumnCount() {
		return columns.size();
	}

	public synchronized int getErrorCode() {
		return errorCode;
	}

	/** The cell as text, or null when the agent gave none. */
	public synchronized Object getValueAt(int row, int column) {
		return cells.get(cell(row, column));
	}

	/** The loaded MIB's node of the column, or null without one. */
	public synchronized MibNode getColumnMibNode(int column) {
		return column < columnNodes.size() ? columnNodes.get(column) : null;
	}

	/** Sets the cell on the agent, typed by the column's syntax; the cell keeps the value set. */
	public void setValueAt(Object value, int row, int column) {
		OID oid;
		synchronized (this) {
			oid = cell(row, column);
		}
		try {
			PDU response = request(PDU.SET, new VariableBinding(oid, Snmp4jBridge.value(oid, value.toString())));
			if (response != null) {
				synchronized (this) {
					cells.put(oid, Snmp4jBridge.format(response.get(0)));
				}
			}
		} catch (RuntimeException e) {
		}
	}

	/** Sets all oids[i] = values[i] in one request (a new row); the flag is not used. */
	public void addRow(boolean rowStatus, String[] oids, String[] values) {
		VariableBinding[] bindings = new VariableBinding[oids.length];
		for (int i = 0; i < oids.length; i++) {
			OID oid = Snmp4jBridge.parse(oids[i]);
			bindings[i] = new VariableBinding(oid, Snmp4jBridge.value(oid, values[i]));
		}
		request(PDU.SET, bindings);
	}

	/** Sets the row status cell of the row to destroy (6). */
	public void deleteRow(String oid) {
		OID o = Snmp4jBridge.parse(oid);
		if (o != null) {
			request(PDU.SET, new VariableBinding(o, new Integer32(6)));
		}
	}

	private OID cell(int row, int column) {
		OID oid = new OID(columns.get(column));
		oid.append(rows.get(row));
		return oid;
	}

	private synchronized void fetch() {
		columns.clear();
		columnNodes.clear();
		rows.clear();
		cells.clear();
		errorCode = 0;
		if (table == null) {
			return;
		}
		OID entry = new OID(table).append(1);
		TreeSet<OID> found = new TreeSet<OID>();
		OID next = table;
		while (true) {
			PDU response = request(PDU.GETNEXT, new VariableBinding(next));
			if (response == null) {
				errorCode = next == table ? 22 : 0;
				break;
			}
			VariableBinding vb = response.get(0);
			if (vb.getVariable().isException() || vb.getOid().compareTo(next) <= 0) {
				break;
			}
			next = vb.getOid();
			if (!next.startsWith(entry) || next.size() <= entry.size() + 1) {
				break;
			}
			OID column = new OID(next.getValue(), 0, entry.size() + 1);
			OID index = new OID(next.getValue(), entry.size() + 1, next.size() - entry.size() - 1);
			found.add(column);
			if (!rows.contains(index)) {
				rows.add(index);
			}
			cells.put(next, Snmp4jBridge.format(vb));
		}
		List<MibNode> known = MibRegistry.columns(table);
		if (known == null) {
			columns.addAll(found);
		} else {
			for (MibNode node : known) {
				columns.add(Snmp4jBridge.parse(node.getNumberedOIDString()));
				columnNodes.add(node);
			}
		}
	}
}
