/*
 * Shows a non-modal dialog that polls an SNMP agent for per-interface byte counters and displays
 * the resulting transmit and receive rates in a table and in two line charts. The constructor
 * builds the layout and starts a java.util.Timer that runs a StatWatcherTask for this dialog at
 * once and then every 31 seconds. refreshStatistics reads the agent's uptime and walks four
 * interface columns with snmpwalk. It turns counter deltas into kByte/s using the previous
 * counters kept in pendingCounters, rebuilds the table rows and feeds each rate pair to addSeries.
 * tableChanged moves series between the chart datasets and the hidden vectors when a Show checkbox
 * changes, and the timer is cancelled on window closing or on Close.
 */
package fentavia;

import com.adventnet.snmp.beans.SnmpTarget;
import com.adventnet.snmp.snmp2.SnmpOID;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Timer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableColumn;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.title.TextTitle;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * Registers itself as the table model's listener, so model change events reach tableChanged.
 */
public class StatWatcher
      extends JDialog implements TableModelListener{
  /**
   * hiddenTxSeries, hiddenRxSeries and hiddenNames are parallel: index i in each holds the
   * transmit series, receive series and key of one interface whose series is taken out of the
   * charts, and entries are added and removed at the same index together.
   */
  private Vector hiddenTxSeries = new Vector();
  private Vector hiddenRxSeries = new Vector();
  Vector hiddenNames = new Vector();
  /**
   * Holds one "name-out-in" string per interface from the last successful poll; refreshStatistics
   * consumes the matching entry and appends a fresh one, so the order of the vector changes every
   * poll.
   */
  Vector pendingCounters = new Vector();

  /**
   * Every key ever passed to addSeries, visible or hidden; entries are never removed, so it tells
   * addSeries whether to create a series or look for an existing one.
   */
  private Vector seriesNames = new Vector();
  SnmpTarget target;
  /**
   * Number of polls that reached the agent; addSeries multiplies it by 30 to get the x value, and
   * it is only incremented at the end of a refreshStatistics call that got an uptime.
   */
  int pollCount = 0;
  private Timer timer = null;
  private JPanel contentPanel = new JPanel();
  private JPanel chartsPanel = new JPanel();
  private JPanel infoPanel = new JPanel();
  private JLabel hostLabel = new JLabel();
  private JLabel ipLabel = new JLabel();
  StatTable statTable;
  private JScrollPane tableScrollPane = new JScrollPane();
  /**
   * This same vector is handed to the model by setDataVector, and refreshStatistics clears and
   * refills it in place, then repaints the table.
   */
  Vector tableRows = new Vector();
  private Vector columnNames = new Vector();
  private Column4EditableTableModel tableModel = new Column4EditableTableModel();
  private GridBagLayout mainLayout = new GridBagLayout();
  private JPanel buttonPanel = new JPanel();
  private JButton closeButton = new JButton();
  private BorderLayout chartsLayout = new BorderLayout();
  JLabel statusValueLabel = new JLabel();
  private JLabel statusLabel = new JLabel();
  JLabel lastUpdateValueLabel = new JLabel();
  private JLabel lastUpdateLabel = new JLabel();
  private ChartPanel txChartPanel;
  private ChartPanel rxChartPanel;
  private JFreeChart txChart;
  private JFreeChart rxChart;
  /**
   * txDataset and rxDataset must keep their series in the same order, because addSeries and
   * tableChanged find a key's index in txDataset and use that index in rxDataset; every add and
   * remove is done on both.
   */
  private XYSeriesCollection txDataset = new XYSeriesCollection();
  private XYSeriesCollection rxDataset = new XYSeriesCollection();
  private JPanel chartsContainer = new JPanel();
  private GridBagLayout infoLayout = new GridBagLayout();
  private GridLayout chartsGridLayout = new GridLayout();
  private JPanel progressPanel = new JPanel();
  private JProgressBar progressBar = new JProgressBar();
  private GridBagLayout progressLayout = new GridBagLayout();

  public StatWatcher(Frame parent, SnmpTarget tmpTarget) {
    // Non-modal, so the parent frame stays usable while polling runs; the title is set further
    // down from the target host.
    super(parent,"",false);
    target = tmpTarget;
    try {
      this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
      this.txChart = ChartFactory.createXYLineChart("Trasnmission Data",
              // chart title
              "seconds",                      // domain axis label
              "kByte/s",                      // range axis label
              txDataset,                     // data
              PlotOrientation.VERTICAL,        // orientation
              true,                            // include legend
              true,                            // tooltips?
              false                            // URLs?
              );
      this.rxChart = ChartFactory.createXYLineChart("Reception Data",
              // chart title
              "seconds",                      // domain axis label
              "kByte/s",                      // range axis label
              rxDataset,                     // data
              PlotOrientation.VERTICAL,        // orientation
              true,                            // include legend
              true,                            // tooltips?
              false                            // URLs?
              );
      // These titles replace the ones passed to createXYLineChart and set a bold 12-point Dialog
      // font.
      this.txChart.setTitle(new TextTitle("Transmission Data",
              new Font("Dialog", Font.BOLD, 12)));
      this.rxChart.setTitle(new TextTitle("Reception Data",
              new Font("Dialog", Font.BOLD, 12)));
      this.txChartPanel = new ChartPanel(txChart);
      this.rxChartPanel = new ChartPanel(rxChart);
      chartsPanel.setPreferredSize(new Dimension(454, 300));
      this.addWindowListener(new StatWatcherWindowListener(this));
      closeButton.addActionListener(new StatWatcherButtonListener(this));
      statusValueLabel.setFont(new Font("Dialog", Font.PLAIN, 13));
      statusValueLabel.setForeground(Color.blue);
      statusLabel.setFont(new Font("Dialog", Font.PLAIN, 13));
      statusLabel.setText("Status: ");
      lastUpdateValueLabel.setFont(new Font("Dialog", Font.PLAIN, 13));
      lastUpdateValueLabel.setForeground(Color.blue);
      lastUpdateLabel.setFont(new Font("Dialog", Font.PLAIN, 13));
      lastUpdateLabel.setText("Last Update: ");
      chartsContainer.setLayout(chartsGridLayout);
      ipLabel.setFont(new Font("Dialog", Font.PLAIN, 13));
      infoPanel.setPreferredSize(new Dimension(360, 513));
      chartsContainer.setPreferredSize(new Dimension(360, 300));
      contentPanel.setPreferredSize(new Dimension(479, 366));
      progressPanel.setLayout(progressLayout);
      // The column order must match the order in which refreshStatistics builds each row: name,
      // MAC, TX rate, RX rate, Show flag; tableChanged reads index 4 as a Boolean and index 0 as
      // the series key.
      columnNames.add("Inf.");
      columnNames.add("MAC");
      columnNames.add("TX (kByte/s)");
      columnNames.add("RX (kByte/s)");
      columnNames.add("Show");
      this.tableModel.setDataVector(tableRows, columnNames);
      this.statTable = new StatTable(tableModel);
      this.statTable.addMouseListener(new StatTableMouseListener(this));
      this.tableModel.addTableModelListener(this);
      // Column 4 holds the Show flag and column 0 the interface name; both are narrowed to a
      // preferred width of 20.
      TableColumn showColumn = statTable.getColumnModel().getColumn(4), nameColumn = statTable.getColumnModel().getColumn(0);
      showColumn.setPreferredWidth(20);
      nameColumn.setPreferredWidth(20);
      progressBar.setIndeterminate(true);
      contentPanel.setLayout(mainLayout);
      hostLabel.setFont(new Font("Dialog", Font.ITALIC, 13));
      hostLabel.setForeground(Color.blue);
      hostLabel.setText(target.getTargetHost());
      this.setTitle("Live Statistic (IP: "+target.getTargetHost()+")");
      ipLabel.setText("IP Address: ");
      infoPanel.setLayout(infoLayout);
      chartsPanel.setBorder(BorderFactory.createEtchedBorder());
      chartsPanel.setLayout(chartsLayout);
      closeButton.setText("Close");
      this.getContentPane().add(contentPanel);
      // contentPanel stacks three grid rows: the info panel at row 0, the table with its progress
      // bar at row 1 and the Close button at row 2; rows 0 and 1 share extra height equally
      // through weighty 0.5.
      contentPanel.add(buttonPanel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
            , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
      buttonPanel.add(closeButton);
      tableScrollPane.getViewport().add(statTable);
      chartsPanel.add(tableScrollPane,BorderLayout.CENTER);
      infoPanel.add(statusLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 0));
      chartsContainer.add(txChartPanel, null);
      chartsContainer.add(rxChartPanel,null);
      contentPanel.add(infoPanel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.5
            , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 15, 2, 10), 0, 0));
      contentPanel.add(chartsPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.5
            , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(2, 15, 5, 10), 0, 0));
      infoPanel.add(ipLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 5));
      infoPanel.add(statusValueLabel, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
            , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 1), 0, 5));
      infoPanel.add(hostLabel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 1), 0, 5));
      infoPanel.add(lastUpdateValueLabel, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
            , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 1), 0, 5));
      infoPanel.add(lastUpdateLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
            , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 1), 0, 5));
      // The charts span both label columns under the three label rows and take all extra space in
      // infoPanel.
      infoPanel.add(chartsContainer, new GridBagConstraints(0, 3, 2, 1, 1.0, 1.0
            , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 0, 0, 0), 0, 60));
      chartsPanel.add(progressPanel,BorderLayout.SOUTH);
      progressPanel.add(progressBar, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
            , GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 5, 10), 0, 0));
      this.timer = new Timer();
      // Delay 0 runs the first StatWatcherTask at once on the timer's own thread, then every 31
      // seconds at a fixed rate; refreshStatistics assumes this 31-second period for its rates.
      timer.scheduleAtFixedRate(new StatWatcherTask(this), 0, 31 * 1000);
      this.pack();
    }
    catch(Exception e) {
      // A failure during construction is only printed, so the dialog may be left partly built and
      // the timer may not be started.
      e.printStackTrace();
    }
  }

  public void statTable_mouseClicked(MouseEvent e) {
  }
  /**
   * Appends one sample at x = 30 * pollCount, so the third successful poll (pollCount 2) lands at
   * 60. A known key is looked up among the visible series first; if it is not there, the sample
   * goes to the matching hidden series so hidden data stays current, and a key found in neither is
   * dropped. A new key gets a fresh pair of series capped at 30 items, after which JFreeChart
   * drops the oldest point as each new one is added.
   */
  public void addSeries(String mac, double tx, double rx) {
    int time = 30*this.pollCount;
    XYSeries txSeries = null;
    XYSeries rxSeries = null;
    if(seriesNames.contains(mac)){
      for(int i=0;i<this.txDataset.getSeriesCount();i++){
        if(this.txDataset.getSeries(i).getKey().equals(mac)){
          txSeries = this.txDataset.getSeries(i);
          // Same index in rxDataset, relying on the paired ordering of the two datasets.
          rxSeries = this.rxDataset.getSeries(i);
          break;
        }
      }
      if(txSeries==null){
        // series is currently hidden, keep feeding it
        for(int i=0;i<this.hiddenNames.size();i++)
          if(hiddenNames.get(i).equals(mac)){
            ((XYSeries)hiddenTxSeries.get(i)).add(time,tx);
            ((XYSeries)hiddenRxSeries.get(i)).add(time,rx);
            return;
          }
        return;
      }
    }else{
      seriesNames.add(mac);
      txSeries = new XYSeries(mac);
      rxSeries = new XYSeries(mac);
      this.txDataset.addSeries(txSeries);
      this.rxDataset.addSeries(rxSeries);
      txSeries.setMaximumItemCount(30);
      rxSeries.setMaximumItemCount(30);
    }
    txSeries.add(time,tx);
    rxSeries.add(time,rx);
  }
  /**
   * Walks the subtree under oid with repeated GET-NEXT requests on a separate SnmpTarget that
   * copies only host and community from target, so the object ID set on target is left alone. The
   * walk stops at the first null response, the first OID outside the subtree of the starting OID,
   * or after 10000 steps. Only the first value of each response is kept, so the result holds one
   * string per row in walk order, and is empty when the first step already leaves the subtree.
   */
  public static Vector snmpwalk(String oid, SnmpTarget target){
    SnmpTarget walker = new SnmpTarget();
    walker.setTargetHost(target.getTargetHost());
    walker.setCommunity(target.getCommunity());
    walker.setSnmpVersion(1);
    walker.setObjectID(oid);
    int safeOut = 0;
    SnmpOID[] oids = walker.getSnmpOIDList();
    String[] oidValue;
    Vector vResult = new Vector();
    SnmpOID first = oids[0];
    // walk until leaving the subtree, at most 10000 steps
    while(safeOut++ < 10000 && (oidValue= walker.snmpGetNextList())!=null && SnmpTarget.isInSubTree(first,walker.getSnmpOID())){
      vResult.add(oidValue[0]);
    }
    walker.releaseResources();
    return vResult;
  }

  /**
   * Cancelling stops further scheduled runs; a run already in progress is not interrupted.
   */
  public void this_windowClosing(WindowEvent e) {
    if(timer!=null)
      timer.cancel();
  }

  public void closeButton_actionPerformed(ActionEvent e) {
    // dispose fires no windowClosing, so the timer is cancelled here as well.
    if(timer!=null)
      timer.cancel();
    this.dispose();
  }

  /**
   * Uses the selected row as the row whose Show value changed, so it depends on the selection
   * still pointing at the edited row. A true value moves the key's series from the hidden vectors
   * back into both datasets, appended at the end of each so the two stay aligned; a false value
   * finds the visible series by key and moves both to the hidden vectors at one shared index.
   */
  public void tableChanged(TableModelEvent e) {
    int row = this.statTable.getSelectedRow();
    if((Boolean)this.statTable.getValueAt(row, 4)){
      Object name = this.statTable.getValueAt(row, 0);
      for(int l = 0; l<this.hiddenNames.size(); l++)
        if(this.hiddenNames.get(l).equals(name)){
          this.txDataset.addSeries((XYSeries)this.hiddenTxSeries.get(l));
          this.rxDataset.addSeries((XYSeries)this.hiddenRxSeries.get(l));
          // Removed at the same index l from all three vectors to keep them parallel.
          this.hiddenTxSeries.remove(l);
          this.hiddenRxSeries.remove(l);
          this.hiddenNames.remove(l);
          break;
        }
    }else {
      Object name = this.statTable.getValueAt(row, 0);
      XYSeries txSeries = null;
      XYSeries rxSeries = null;
      for(int l = 0; l<this.txDataset.getSeriesCount(); l++)
        if(this.txDataset.getSeries(l).getKey().equals(name)){
          txSeries = this.txDataset.getSeries(l);
          rxSeries = this.rxDataset.getSeries(l);
          break;
        }
      this.hiddenNames.add(name);
      this.hiddenTxSeries.add(txSeries);
      this.hiddenRxSeries.add(rxSeries);
      this.txDataset.removeSeries(txSeries);
      this.rxDataset.removeSeries(rxSeries);
    }
  }

  // converts a textual sysUpTime ("1 days, 2 hours, ...") into seconds
  private static long parseUpTime(String upTime) {
    // A null uptime gives 0.
    if(upTime==null)
      return 0L;
    // Only the number of space-separated tokens decides the units, and the even positions are read
    // as numbers: "2 minutes, 5 seconds" has four tokens and gives 2*60+5 = 125, and "1 days, 2
    // hours, 3 minutes, 4 seconds" gives 86400+7200+180+4 = 93784. Any other token count yields 0,
    // and a non-numeric token at an even position makes Long.parseLong throw.
    String[] parts = upTime.split(" ");
    switch(parts.length){
      case 2:
        return Long.parseLong(parts[0]);
      case 4:
        return Long.parseLong(parts[0])*60L + Long.parseLong(parts[2]);
      case 6:
        return Long.parseLong(parts[0])*3600L + Long.parseLong(parts[2])*60L + Long.parseLong(parts[4]);
      case 8:
        return Long.parseLong(parts[0])*86400L + Long.parseLong(parts[2])*3600L
              + Long.parseLong(parts[4])*60L + Long.parseLong(parts[6]);
      default:
        return 0L;
    }
  }

  // polls the interface counters and refreshes table and charts;
  // on the first poll the rates are averaged over the device uptime
  void refreshStatistics(boolean firstPoll) {
    Calendar calendar = new GregorianCalendar();
    DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    // The timestamp is set before contacting the agent, so it changes even when the poll finds the
    // agent inactive.
    lastUpdateValueLabel.setText(format.format(calendar.getTime()));
    // Rows are cleared before the uptime check, so an inactive agent leaves the table empty.
    if(tableRows.size()>0)
      tableRows.removeAllElements();
    target.setObjectID(".1.3.6.1.2.1.1.3.0");
    String upTime = target.snmpGet();
    // A null reply marks the agent inactive and ends the poll without touching pendingCounters or
    // pollCount.
    if(upTime==null){
      statusValueLabel.setForeground(Color.red);
      statusValueLabel.setText("Inactive");
      return;
    }
    statusValueLabel.setForeground(Color.blue);
    statusValueLabel.setText("Active");
    long interval;
    // The first poll has no stored counters, so it uses the device uptime as the interval, at
    // least one second. Later polls use 31, which must match the timer period set in the
    // constructor.
    if(firstPoll)
      interval = Math.max(1L, parseUpTime(upTime));
    else
      interval = 31L;
    // The four walks are matched by index: entry i of each vector is taken as the same interface.
    Vector names = snmpwalk(".1.3.6.1.2.1.2.2.1.2", target);
    Vector macs = snmpwalk(".1.3.6.1.2.1.2.2.1.6", target);
    Vector inOctets = snmpwalk(".1.3.6.1.2.1.2.2.1.10", target);
    Vector outOctets = snmpwalk(".1.3.6.1.2.1.2.2.1.16", target);
    for(int i = 0; i < names.size(); i++){
      Vector row = new Vector();
      String name;
      String in;
      String out;
      String mac;
      try{
        name = names.get(i).toString();
        in = inOctets.get(i).toString();
        out = outOctets.get(i).toString();
        mac = macs.get(i).toString();
      }catch(ArrayIndexOutOfBoundsException e){
        // Vector.get signals an out-of-range index with ArrayIndexOutOfBoundsException, so an
        // interface missing from a shorter walk is skipped.
        continue;
      }
      // An interface with an empty MAC value gets no row, no series and no stored counters.
      if(mac!=null && !mac.equals("")){
        long prevIn = 0L;
        long prevOut = 0L;
        // previous counters are stored as "name-out-in"; the name may hold "-" itself
        for(int j = 0; j < pendingCounters.size(); j++){
          String entry;
          String[] parts;
          // The length check rejects entries of other names that only start with this one: for
          // name eth0, "eth0-1-100-200" leaves three parts and is skipped, while "eth0-5000-7000"
          // gives prevOut 5000 and prevIn 7000. A name with no stored entry keeps both previous
          // values at 0.
          if((entry = pendingCounters.get(j).toString()).startsWith(name+"-")
              && (parts = entry.substring(name.length()+1).split("-")).length == 2){
            prevIn = Long.parseLong(parts[1]);
            prevOut = Long.parseLong(parts[0]);
            // Removing the consumed entry here and appending a new one below keeps at most one
            // entry per distinct name.
            pendingCounters.remove(j);
            break;
          }
        }
        row.add(name);
        row.add(mac);
        // The rate is the counter delta divided by the seconds since the last sample, in kByte/s
        // to two decimals. For example, in=1062744, prevIn=1031000 and interval=31 give 1.0. On
        // the first poll prevIn is 0, so the whole counter is spread over the uptime. Sent octets
        // are TX, received RX.
        double inRate = Math.round((Long.parseLong(in)-prevIn)*100.0/interval/1024)/100.0;
        double outRate = Math.round((Long.parseLong(out)-prevOut)*100.0/interval/1024)/100.0;
        row.add(Double.valueOf(outRate));
        row.add(Double.valueOf(inRate));
        // The Show flag mirrors whether the series is currently hidden, so a rebuilt row keeps the
        // user's choice.
        if(hiddenNames.contains(name))
          row.add(new Boolean(false));
        else
          row.add(new Boolean(true));
        addSeries(name, outRate, inRate);
        tableRows.add(row);
        // Stored with out before in, matching the parse above that reads parts[0] as out and
        // parts[1] as in.
        pendingCounters.addElement(name+"-"+out+"-"+in);
      }
    }
    // Counted only for polls that reached the agent, so the chart x axis advances by 30 per
    // successful poll.
    pollCount++;
    // The rows vector is edited directly rather than through model events, so the table is
    // repainted and revalidated explicitly after the selection is cleared.
    statTable.clearSelection();
    statTable.repaint();
    statTable.revalidate();
  }
}
