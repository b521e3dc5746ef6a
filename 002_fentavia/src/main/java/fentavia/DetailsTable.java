/*
 * Shows device details in a table and starts the SNMP queries that fill it. Each getDetails
 * overload builds a fresh target and hands it to a DetailsQueryTask running on a new thread:
 * version 3 uses user credentials and a loaded MIB, the other overload uses a community. The
 * target is kept, so returnTarget and getSubTarget can reuse its settings. setEmpty clears the
 * value column and shows the failure icon.
 */
package fentavia;

import com.adventnet.snmp.beans.SnmpTarget;
import com.adventnet.snmp.mibs.MibException;

import java.awt.Dimension;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JTable;

//This is the table object shown on the details panel.

public class DetailsTable extends JTable
{
   InterfaceMain mainInterface;
   private SnmpTarget target;

   public DetailsTable( InterfaceMain main )
   {
      super();
      mainInterface = main;
      setModel( new InfoTableModel() );
      setBorder( BorderFactory.createEtchedBorder() );
      setMinimumSize( new Dimension( 10, 120 ) );
      setPreferredSize( new Dimension( 20, 140 ) );
      setAutoResizeMode( JTable.AUTO_RESIZE_NEXT_COLUMN );
      getTableHeader().setReorderingAllowed( false );
      setShowHorizontalLines( true );
      setRowSelectionAllowed( false );
      setRowHeight(17);
      // The first column is capped at 100 pixels, leaving the remaining width to the value column.
      getColumnModel().getColumn(0).setPreferredWidth(100);
      getColumnModel().getColumn(0).setMaxWidth(100);
      //This piece sets up the custom table cell renderer.
      setDefaultRenderer( getColumnClass( 1 ), new StripedTableCellRenderer() );
   }

   /**
    * Releases the previous target if there is one, then returns a new version 3 target with the
    * given host, credentials and object ID, plus fixed auth protocol and security model codes.
    */
   private static SnmpTarget createV3Target(
		  SnmpTarget previous,
          String oid,
		  String ip,
          String principal,
          String userPassword,
          String privkey ) {

	   if(previous != null){
         previous.releaseResources();
	   }

	   SnmpTarget target = new SnmpTarget();
       target.setSnmpVersion( 3 );
       target.setTargetHost(ip );
       target.setCommunity( "-" );
       target.setPrincipal( principal );
       target.setAuthPassword( userPassword );
       target.setPrivPassword( privkey );
       target.setAuthProtocol( 21 );
       target.setSecurityModel( 3 );
       target.setObjectID( oid );
       return target;

   }


   //This method requests new information from the access point.
   public void getDetails(String ip, String principal,String authPassword, String privPassword, int version )
   {
	  // Because target is nulled first, createV3Target has nothing to release here.
	  target = null;
	  // Failures in the v3 table setup or the MIB load are only printed, and the query thread is
	  // started anyway.
	  try{
		   target = createV3Target(target, ".1.3.6.1.2.1.1.1.0", ip, principal,authPassword, privPassword);
		   target.manage_v3_tables();
		   target.loadMibs("./mib/ENGENIUS-MESH-MIB.mib");
		 }
		 catch( Exception e1 )
		 {
			 System.err.println("e1 got prob");
		 }

	  DetailsQueryTask query = new DetailsQueryTask( target, version, this );
	  // The query runs on its own thread, so this method returns before any reply arrives.
	  Thread queryThread = new Thread( query );

      //Fire up a thread to do the query...
      queryThread.start();

   }

	public SnmpTarget returnTarget(){

		return target;
	}

   //v1 and v2 have no passwords ....yaay!
   public void getDetails( String targetHost, String community, int version )
   {
	  target = new SnmpTarget();
      target.setCommunity( community );
   	  target.setSnmpVersion( 1 );
      target.setTargetHost( targetHost );
	  target.setObjectID(".1.3.6.1.2.1.1.1.0" );
      DetailsQueryTask query = new DetailsQueryTask( target, version, this );

      //Fire up a thread to do the query...
      Thread t = new Thread( query );
      t.start();
   }


   //This method clears out the old table and sets the failed icon.
   public void setEmpty()
   {
	  //just clear the table and set the error icon, more permanant.
      this.clearTableItems();
      mainInterface.setTableIcon( new ImageIcon( "./img/failed.gif" ) );
   }

   public void clearTableItems()
   {
	  // Blanks column 1 in the first eight rows, so the model needs at least eight rows.
	  for ( int i=0; i<8; i++)
      {
         setValueAt( "" , i, 1 );
	  }
   }

   /**
    * Builds a separate target with the same host and credentials as the last getDetails target and
    * loads the private MIB into it. getDetails must have run first, since every setting is read
    * from target.
    */
   public SnmpTarget getSubTarget()
   {
	  SnmpTarget subTarget = new SnmpTarget();
	  subTarget.setSnmpVersion( target.getSnmpVersion() );

	  if( subTarget.getSnmpVersion() == 3 )
      {
		 try{
			 // For version 3, the fresh subTarget is released and replaced by a new one with an
			 // empty object ID.
			 subTarget = createV3Target(subTarget, "", target.getTargetHost(), target.getPrincipal(), target.getAuthPassword(), target.getPrivPassword());
	     } catch( Exception e ) {
	     }
      }
      else
      {
		 subTarget.setCommunity( target.getCommunity() );
		 subTarget.setTargetHost( target.getTargetHost() );
      }
	  try
      {
		 // MIB load errors are ignored, and the target is returned either way.
		 subTarget.loadMibs("./mib/ENGENIUS-PRIVATE-MIB.mib");
	  }
	  catch ( IOException e1 )
      {
	  }
	  catch ( MibException e1 )
      {
	  }
	  return subTarget;
   }
}
