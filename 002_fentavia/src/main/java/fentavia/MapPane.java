/*
 * Draws a background map image, scaled to the map size, on a null-layout panel and overlays lines
 * between its child unit components. draw and draw2 turn a vector of link strings into start and
 * end points and pass them to setitem. The points come from the locations of children whose names
 * match the link ends, plus fixed offsets. paintComponent then strokes each link solid or dashed
 * according to its style string. Stroke patterns, widths and colours come from a serialized
 * settings file that the constructor reads. Zooming multiplies zoomWidth and zoomHeight, and
 * mapresize() then makes those the map size and preferred size.
 */
package fentavia;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.geom.AffineTransform;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.ObjectInputStream;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class MapPane extends JPanel{
    /**
     * Added to a child's location so that a link ends inside the unit icon, not at its top-left
     * corner. apOffsetX is used by draw, l2OffsetX by draw2, and offsetY by both.
     */
    private int apOffsetX = 49;
    private int l2OffsetX = 59;
    private int offsetY = 8;
    private String imagePath = "img/default.gif";
    double imageWidth = 800.0;
    private double imageHeight = 600.0;
    public double scale = 1;
    
    /**
     * Link endpoints and styles read by paintComponent. setitem replaces each array as a whole,
     * and the initial style array is all null, so nothing is drawn before draw or draw2 runs.
     */
    private Point[] startPoints = new Point[1024];
    private Point[] endPoints = new Point[1024];
    private String[] linkStyles = new String[1024];
    
    double mapWidth = imageWidth;
    double mapHeight = imageHeight;
    private double zoomWidth = imageWidth;
    private double zoomHeight = imageHeight;
    
    /**
     * Dash patterns passed to BasicStroke for solid and dashed links; loadLinkDetails may replace
     * them.
     */
    private float solid[]= {20, 0, 0, 0};
    private float dashed[]= {20, 5, 10, 5};
    private float thickness1 = 1.6f;
    private float thickness2 = 1.6f;
    /**
     * Alpha applied to the background image only, from 0 (invisible) to 1 (opaque). Links are
     * drawn on a separate Graphics that does not get this alpha.
     */
    private float transparency = 1;
    
    private Color linkColor1 = Color.blue;
    private Color linkColor2 = Color.red;
    private Color highlightColor = Color.magenta;
    
    
    /**
     * Links with either end equal to this string are given a highlight style by draw and draw2.
     */
    private String highlightIP = "0.0.0.0";
    
    /**
     * Link settings are loaded before initPoints so the saved or default values are in place. If
     * jbInit throws, the exception is printed and initPoints is skipped.
     */
    public MapPane(){
        this.setOpaque(false);
        this.setBackground(Color.lightGray);
        this.loadLinkDetails();        
        try{
            jbInit();
            this.initPoints();
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Reads one serialized LinkClass from ./Data/linkDetails.DAT and copies its patterns, widths
     * and colours. A missing file writes the default values into the current arrays. Any other
     * failure is printed and leaves whatever fields were already set.
     */
    final void loadLinkDetails(){
        try(FileInputStream fis = new FileInputStream("./Data/linkDetails.DAT");
            ObjectInputStream ois = new ObjectInputStream(fis)){
            LinkClass lc = (LinkClass) ois.readObject();
            this.solid = lc.getSolidPattern();
            this.dashed = lc.getDashedPattern();
            this.thickness1 = lc.getThickness1();
            this.thickness2 = lc.getThickness2();
            this.linkColor1 = lc.getLinkColor1();
            this.linkColor2 = lc.getLinkColor2();
        }catch(FileNotFoundException FN_e){
            solid[0]=20;
            solid[1]=0;
            solid[2]=0;
            solid[3]=0;

            dashed[0]=20;
            dashed[1]=5;
            dashed[2]=10;
            dashed[3]=5;

            this.thickness1 = 1.6f;
            this.thickness2 = 1.6f;

            this.linkColor1 = Color.blue;
            this.linkColor2 = Color.red;
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Keeps the given arrays themselves, not copies, so later changes by the caller show up in the
     * next paint. No repaint is requested here.
     */
    public void setitem(Point[] spoint,Point[] epoint,String[] item,String[] linkStyle){
        this.startPoints = spoint;
        this.endPoints = epoint;
        this.linkStyles = linkStyle;
    }
    public void clearitem() {
    }
    /**
     * Returns the first child whose name equals ip, after dropping one leading '*'. With
     * includeDual it also matches a child's dual-radio IP, skipping child 0. Every matched child
     * is cast to ApUnit, and the method returns null when nothing matches.
     */
    public ApUnit getComponent(String ip, boolean includeDual){
        if (ip.startsWith("*")) ip = ip.substring(1);
        int cnt = this.getComponentCount();
        for(int i=0; i < cnt; i++){
            if(this.getComponent(i).getName().equals(ip)) return (ApUnit)this.getComponent(i);
            if(includeDual && i != 0)
                if(((ApUnit)this.getComponent(i)).getDualRadioIP().equals(ip)) 
                    return (ApUnit)this.getComponent(i);
        }
        return null;
    }
    /**
     * Same name search as getComponent, without the '*' or dual-radio handling; the match is cast
     * to L2ApUnit, and null is returned when no child has that name.
     */
    public L2ApUnit getComponent_L2(String ip){
        int cnt = this.getComponentCount();
        for(int i=0; i < cnt; i++){
            if(this.getComponent(i).getName().equals(ip))
                return (L2ApUnit)this.getComponent(i);
        }
        return null;    
    }
    /**
     * As getComponent_L2, but the match is cast to DApUnit.
     */
    public DApUnit getComponent_D(String ip){
        int cnt = this.getComponentCount();
        for(int i=0; i < cnt; i++){
            if(this.getComponent(i).getName().equals(ip))
                return (DApUnit)this.getComponent(i);          
        }
        return null;    
    }
    
    /**
     * Makes the accumulated zoom size the map size and preferred size; paintComponent scales the
     * image to mapWidth by mapHeight.
     */
    public void mapresize(){
      mapHeight = zoomHeight;
      mapWidth = zoomWidth;
      setPreferredSize(new Dimension((int)mapWidth,(int)mapHeight));
    }
    /**
     * Zooming in (n > 1) is always applied. Zooming out is refused only when both new sides would
     * be smaller than mainDimension. Example: with a zoom size of 800x600 and a viewport of
     * 700x500, n = 0.8 gives 640x480, both smaller, so false; n = 0.9 gives 720x540, which is
     * accepted. Sizes compound over calls, while scale holds only the last factor.
     */
    public boolean mapzoom(double n,Dimension mainDimension){
        if (n <=1 && n*zoomHeight < mainDimension.getHeight() && n*zoomWidth < mainDimension.getWidth())
            return false; 
        this.scale = n;
        zoomHeight *=n;
        zoomWidth *=n;
        return true;
    }
    public Dimension getMapSize(){
        return new Dimension((int)mapWidth,(int)mapHeight);
    }
    public void setHighLightIP(String ip){
        highlightIP = ip;
    }
    /**
     * Parses entries of the form 'a=b'. With l2Version the ends are looked up as L2ApUnit
     * children, otherwise as DApUnit children. In the DApUnit case, a unit in operating mode 0 at
     * either end nulls both points, so paintComponent skips that link. An end with no matching
     * child stays at (0,0). An entry without '=' throws ArrayIndexOutOfBoundsException, which is
     * logged, and the link may be left partly filled.
     */
    public void draw2(Vector v, boolean l2Version){
        int linkCnt = v.size();
        Point[] spoint = new Point[linkCnt];
        Point[] epoint = new Point[linkCnt];
        String[] item = new String[linkCnt];
        String[] linkStyles = new String[linkCnt];
        
        for (int i=0;i<linkCnt;i++){
            spoint[i] = new Point();
            epoint[i] = new Point();
            // Each link in this method starts with a non-null style, so paintComponent does not
            // stop early on one of these entries.
            linkStyles[i] = "solid";
            try{
                String[] str = v.get(i).toString().split("=");
                item[i] = "1";
                if (l2Version){
                    if (this.getComponent_L2(str[0]) != null){
                        spoint[i].x = (int)this.getComponent_L2(str[0]).getLocation().getX()+this.l2OffsetX;
                        spoint[i].y = (int)this.getComponent_L2(str[0]).getLocation().getY()+this.offsetY;
                    }
                    if (this.getComponent_L2(str[1]) != null){
                        epoint[i].x = (int)this.getComponent_L2(str[1]).getLocation().getX()+this.l2OffsetX;
                        epoint[i].y = (int)this.getComponent_L2(str[1]).getLocation().getY()+this.offsetY;
                    }
                }
                else{
                    if (this.getComponent_D(str[0]) != null){
                        if(this.getComponent_D(str[0]).getOperatingMode() == 0){
                            spoint[i] = null;
                            epoint[i] = null;
                            continue;
                        }
                        spoint[i].x = (int)this.getComponent_D(str[0]).getLocation().getX()+this.l2OffsetX;
                        spoint[i].y = (int)this.getComponent_D(str[0]).getLocation().getY()+this.offsetY;
                    }
                    if (this.getComponent_D(str[1]) != null){
                        if(this.getComponent_D(str[1]).getOperatingMode() == 0){
                            spoint[i] = null;
                            epoint[i] = null;
                            continue;
                        }
                        epoint[i].x = (int)this.getComponent_D(str[1]).getLocation().getX()+this.l2OffsetX;
                        epoint[i].y = (int)this.getComponent_D(str[1]).getLocation().getY()+this.offsetY;
                    }
                }
                
                // If either end is highlighted, the link becomes solid-highlight and is drawn in
                // the highlight colour.
                if(str[0].equals(this.highlightIP) || str[1].equals(this.highlightIP)){
                    linkStyles[i] = "solid-highlight";
                }
                
            }catch(ArrayIndexOutOfBoundsException ex){
                System.err.println("Error : "+ex.getMessage()+" "+v.size()+" "+linkCnt);
            }
        }
        this.setitem(spoint,epoint,item,linkStyles);
    }
    public void draw(Vector v){
        int linkCnt = v.size();
        Point[] spoint = new Point[linkCnt];
        Point[] epoint = new Point[linkCnt];
        String[] item = new String[linkCnt];
        String[] linkStyles = new String[linkCnt];
        
        for (int i=0;i<linkCnt;i++){
            spoint[i] = new Point();
            epoint[i] = new Point();
            String[] str = v.get(i).toString().split(" \\| ");
            
            if (str.length ==4){
                item[i] = str[2];
                linkStyles[i] = str[3];
            }else{
                item[i] = "";
                linkStyles[i] = "";
            }
            
            
            if (str.length >= 2 && !str[0].equals("0.0.0.0/0.0.0.0") && !str[1].equals("0.0.0.0/0.0.0.0")){
                if(this.getComponent(str[0], true) != null){
                    spoint[i].x = (int)this.getComponent(str[0], true).getLocation().getX()+apOffsetX;
                    spoint[i].y = (int)this.getComponent(str[0], true).getLocation().getY()+offsetY;
                }
                if(this.getComponent(str[1], true) != null){
                    epoint[i].x = (int)this.getComponent(str[1], true).getLocation().getX()+apOffsetX;
                    epoint[i].y = (int)this.getComponent(str[1], true).getLocation().getY()+offsetY;
                }
                // A highlighted link keeps its line type: solid becomes solid-highlight, and
                // anything else, including an empty style, becomes dashed-highlight.
                if(str[0].equals(this.highlightIP) || str[1].equals(this.highlightIP)){
                    if(linkStyles[i].equals("solid")){
                        linkStyles[i] = "solid-highlight";
                    }
                    else{
                        linkStyles[i] = "dashed-highlight";
                    }
                }
            }
        }
        this.setitem(spoint,epoint,item,linkStyles);
    }
    /**
     * Paints the child components only, not the map or the links.
     */
    protected void clear(Graphics g){
        super.paintComponents(g);
    }
    public void setTranparency(float t){
        this.transparency = t;
    }
    public float getTransparency(){
        return this.transparency;
    }
    public void resetTransparency(){
        this.transparency = 1;
    }
    /**
     * The image is drawn through a copy transformed by the insets and by the ratio of map size to
     * image size, so it fills mapWidth by mapHeight. Links use a second, untransformed copy, so
     * their points are in panel pixels. Example: an image 800 wide with mapWidth 1200 gives sx =
     * 1.5. sx and sy use the image size from before loadMapImage runs in this call.
     */
    protected void paintComponent(Graphics g){
        super.paintComponent(g);
        Graphics2D g2D_node = (Graphics2D)g.create();
        Graphics2D g2D = (Graphics2D)g.create();
        AffineTransform oat = new AffineTransform();
        Insets ins = getInsets();
        oat.translate(ins.left, ins.top);
        // determine scale and set transform
        double sx = mapWidth/imageWidth;
        double sy = mapHeight/imageHeight;
        oat.scale(sx, sy);
        // apply transform
        g2D_node.transform(oat);
        
        Image image = loadMapImage();
        
        if (null != image) {
            // The previous composite is restored so the transparency affects the image only.
            Composite composite = g2D_node.getComposite();
            g2D_node.setComposite(
                    AlphaComposite.getInstance(AlphaComposite.SRC_OVER, transparency));
            g2D_node.drawImage(image, 0, 0, this);
            g2D_node.setComposite(composite);
        }

        Color c_old = g.getColor();
        // Stops at the first null style and skips links whose start point draw2 set to null.
        for(int i=0; i < linkStyles.length; i++){
            if (linkStyles[i] == null){
                break;
            }
            if (this.startPoints[i] == null || this.endPoints == null){
                continue;
            }else{
                // A style containing 'solid' uses the solid pattern, thickness1 and linkColor1;
                // any other style uses the dashed pattern, thickness2 and linkColor2. In either
                // case, a style containing 'highlight' uses the highlight colour instead.
                if(this.linkStyles[i].indexOf("solid") != -1){
                    g2D.setColor(((this.linkStyles[i].indexOf("highlight") != -1) ? this.highlightColor : this.linkColor1));
                    g2D.setStroke(new BasicStroke(this.thickness1, BasicStroke.CAP_BUTT,
                            BasicStroke.JOIN_MITER,
                            10.0f, solid, 0.0f));
                   
                    // draw Line 2D Type Object
                    g2D.drawLine((int)this.startPoints[i].getX(),(int)this.startPoints[i].getY(),(int)this.endPoints[i].getX(),(int)this.endPoints[i].getY());
                }else{
                    g2D.setColor(((this.linkStyles[i].indexOf("highlight") != -1) ? this.highlightColor : this.linkColor2));
                    
                    g2D.setStroke(new BasicStroke(this.thickness2, BasicStroke.CAP_BUTT,
                            BasicStroke.JOIN_MITER,
                            10.0f, dashed, 0.0f));

                    // draw Line 2D Type Object
                    g2D.drawLine((int)this.startPoints[i].getX(),(int)this.startPoints[i].getY(),(int)this.endPoints[i].getX(),(int)this.endPoints[i].getY());
                }
                // Restores the original colour and a 1-pixel stroke after each link.
                g2D.setPaint(c_old);
                g2D.setStroke(new BasicStroke(1.0f));
            }
        }
        g2D_node.dispose();
        g2D.dispose();
    }
    
    /**
     * Reloads the image on every paint; a load that does not reach MediaTracker.COMPLETE falls
     * back to img/default.gif. The stored image size is updated here, and getWidth and getHeight
     * return -1 while the size is not yet known.
     */
    private Image loadMapImage(){
        Image image = null;
        try{
            ImageIcon image_icon = new ImageIcon(this.imagePath);
            int imagetStatus = image_icon.getImageLoadStatus();
            if(imagetStatus != MediaTracker.COMPLETE){            
                image_icon = new ImageIcon("img/default.gif");
            }
            image = image_icon.getImage();
            this.imageWidth = image.getWidth(null);
            this.imageHeight = image.getHeight(null);
        }catch(Exception e){
            e.printStackTrace();
        }
        return image;
    }
    /**
     * Sets the map size to w by h, but any preferred-size side above 400 becomes 0. Example:
     * mapresize(1000, 300) gives a 1000x300 map with a preferred size of 0x300.
     */
    public void mapresize(int w,int h){
      mapHeight = h;
      mapWidth = w;
      if (w >400) {w = 0;}
      if (h >400) {h = 0;}
      setPreferredSize(new Dimension(w, h));
    }
    /**
     * Returns 0 when the image is accepted, 1 when a side exceeds 1500, and 2 when a side is under
     * 200, checked in that order. Only a result of 0 stores the path and resets the map and zoom
     * sizes to the image size. imageWidth and imageHeight are overwritten even when the image is
     * rejected. Example: a 1600x900 image gives 1 and keeps the old path.
     */
    public int setImagePath(String imagePath){
        int retCode = 0;

        String fileName = imagePath;
        ImageIcon image_icon = new ImageIcon(fileName);
        Image image = image_icon.getImage();
        imageWidth = image.getWidth(null);
        imageHeight = image.getHeight(null);

        if ((imageWidth > 1500) || (imageHeight > 1500)){
            retCode=1;
        } else if ((imageWidth < 200) || (imageHeight < 200)){
            retCode=2;
        } else {
            if (imageWidth != -1){
                mapWidth = imageWidth;
                zoomWidth = imageWidth;
            }
            if (imageHeight != -1){
                mapHeight = imageHeight;
                zoomHeight = imageHeight;
            }
        }

        if (retCode==0) {
            this.imagePath = imagePath;
        }
        return retCode;
    }
    public String getImagePath(){
        return imagePath;
    }
    /**
     * A null layout leaves children at the positions they are given, which the getLocation calls
     * in draw and draw2 rely on.
     */
    private void jbInit() throws Exception{
        this.setBorder(BorderFactory.createEtchedBorder());
        this.setMinimumSize(new Dimension(0, 0));
        this.setPreferredSize(new Dimension(0, 0));
        this.setLayout(null);
    }
    private void initPoints(){
        for(int i=0; i < 512; i++){
            this.startPoints[i] = new Point();
            this.endPoints[i] = new Point();
        }
    }
}
