/*
 * Starts the game either directly or through an undecorated Swing launcher window where the player
 * picks a resolution and sound. The constructor turns the chosen options into a quality level and
 * hands a new BaconGame to runGame, so creating a BaconApplication is what starts play. The
 * launcher's Play handler reads the selected list row, uses that same index into the parallel
 * label and size arrays, creates the application and then disposes the launcher. main chooses
 * between these paths from its first argument.
 */
package LanviZa;

import PriviLio.AbstractGameApplication;
import PriviLio.Game;
import PriviLio.PointInt;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;

public class BaconApplication extends AbstractGameApplication {

    public static final Color BACK_COLOR = new Color(64,64,64);
    public static final Color ACTIVE_TEXT_COLOR = new Color(0, 255, 0);
    public static final Color INACTIVE_TEXT_COLOR = new Color(96, 128, 96);
    /**
     * Labels shown in the launcher list; entry i must describe resDim[i], because the Play handler
     * uses the selected row index directly into resDim.
     */
    private static String[] resString = new String[] {
        "512x512",
        "768x768"
    };
    /**
     * Width and height for each launcher row, in the same order as resString.
     */
    private static PointInt[] resDim = new PointInt[] {
        new PointInt(512, 512),
        new PointInt(768, 768)
    };

    final static int size = 768;

    /**
     * The base constructor runs first with the window size; comp and path are inherited from the
     * base class and passed through to the game. Low quality maps to LOW, anything else to HIGH.
     * Both the launcher and the default start in main go through this constructor, and play begins
     * here when runGame receives the game built by createGame.
     */
    public BaconApplication(boolean sound, boolean lowQuality, int width, int height){
        super(width, height);
        
        Game.GraphicsQuality gq = (lowQuality) ? Game.GraphicsQuality.LOW : Game.GraphicsQuality.HIGH;
        
        runGame(createGame(sound, comp, path, width, height, gq));
    }

    @Override
    public String getTitle() {
    
        return "LanviZa";
    
    }

    /**
     * The application passes itself to the game along with the component, URL, size, quality and
     * sound flag.
     */
    public Game createGame(boolean soundEnabled, Component c, URL p, int width, int height, Game.GraphicsQuality gq) {
        
        return new BaconGame(this, c, p, width, height, gq, soundEnabled, 20);
    
    }
    /**
     * Builds and shows the launcher: a resolution list and a sound checkbox in the center, an
     * empty label at the top, and Play and Exit buttons at the bottom. Being undecorated, it has
     * no title bar, so Exit is the visible way to quit.
     */
    public static void createSettingsFrame() {
        
        JFrame frame = new JFrame();

        frame.setTitle("LanviZa - Launcher");
        frame.setUndecorated(true);

        frame.setLayout(new BorderLayout());

            JPanel mainPnl = new JPanel();
            mainPnl.setBackground(BACK_COLOR);
            mainPnl.setOpaque(true);
            mainPnl.setBorder(new EtchedBorder(EtchedBorder.RAISED));
            mainPnl.setLayout(new BorderLayout());
            
            frame.add(mainPnl, BorderLayout.CENTER);
            
            JPanel contentPnl = new JPanel();
            contentPnl.setOpaque(false);

                JPanel resOPnl = new JPanel();
                resOPnl.setOpaque(false);

                ListDisplayer ld = new ListDisplayer();

                    JPanel resPnl = new JPanel();
                    
                    JPanel resInPnl = new JPanel();
                    resInPnl.setBorder(new EtchedBorder(EtchedBorder.RAISED));
                    resInPnl.setBackground(BACK_COLOR);
                    resInPnl.setOpaque(true);
                    resOPnl.add(resInPnl);
                    
                    final JList resList = new JList(resString);
                    // Row 0 starts selected, so pressing Play at once gives 512x512; single
                    // selection keeps at most one row chosen for the handler.
                    resList.setSelectedIndex(0);
                    resList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                    resList.setCellRenderer(ld);
                    resList.setOpaque(false);

                    resPnl.setLayout(new BoxLayout(resPnl, BoxLayout.Y_AXIS));
                    JLabel resLbl = new JLabel("Resolution:");
                    resLbl.setAlignmentX(Component.CENTER_ALIGNMENT);
                    resLbl.setOpaque(false);
                    resLbl.setForeground(ACTIVE_TEXT_COLOR);
                    resPnl.add(resLbl);
                    resPnl.add(resList);
                    resInPnl.add(resPnl);
                    resPnl.setOpaque(false);

                // Created checked, then unchecked just below, so sound starts off in the launcher,
                // unlike the default start in main.
                final JCheckBox soundCB = new JCheckBox("Sound", true);
                soundCB.setFocusPainted(false);
                soundCB.setForeground(ACTIVE_TEXT_COLOR);
                soundCB.setOpaque(false);
                soundCB.setSelected(false);

                final JCheckBox lowQualityCB = new JCheckBox("Low Quality", true);
                lowQualityCB.setFocusPainted(false);
                lowQualityCB.setForeground(ACTIVE_TEXT_COLOR);
                lowQualityCB.setOpaque(false);
                lowQualityCB.setSelected(false);
                
                JPanel cbPnl = new JPanel();
                cbPnl.setBorder(new EtchedBorder(EtchedBorder.RAISED));
                cbPnl.setBackground(BACK_COLOR);
                cbPnl.setOpaque(true);
                cbPnl.setLayout(new BoxLayout(cbPnl, BoxLayout.Y_AXIS));

                    cbPnl.add(soundCB);

                JPanel cb2Pnl = new JPanel();
                cb2Pnl.add(cbPnl);
                cb2Pnl.setOpaque(false);

            contentPnl.add(resOPnl);
            contentPnl.add(cb2Pnl);

            JButton playBtn = new JButton("Play!");
            playBtn.addActionListener(new ActionListener() {
                
                // Scans the rows for the selected one and starts the game at resDim of that index,
                // e.g. the second row gives 768x768. The launcher is disposed only after the game
                // is created, and break stops at the first match. With no row selected nothing
                // happens and the launcher stays open.
                public void actionPerformed(ActionEvent ae) {
                    
                    for(int i = 0; i < resDim.length; i++)
                        if(resList.isSelectedIndex(i)){
                            boolean lowQuality = lowQualityCB.isSelected();
                            new BaconApplication(soundCB.isSelected(), lowQuality, resDim[i].getX(), resDim[i].getY());
                            frame.dispose();
                            break;
                        }

                }

            });

            JButton exitBtn = new JButton("Exit");

            exitBtn.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent ae) {

                    // Ends the whole JVM at once with a nonzero status, without disposing the
                    // frame first.
                    System.exit(1337);

                }

            });
            
            JLabel l = new JLabel();

            JPanel upPnl = new JPanel();
            upPnl.setOpaque(false);
            upPnl.setBackground(BACK_COLOR);

                upPnl.add(l);

            mainPnl.add(contentPnl, BorderLayout.CENTER);
            mainPnl.add(upPnl, BorderLayout.NORTH);

            JPanel downPnl = new JPanel();
            downPnl.setOpaque(false);

                downPnl.add(playBtn);
                downPnl.add(exitBtn);
                
            mainPnl.add(downPnl, BorderLayout.SOUTH);
        
        frame.setResizable(false);
        frame.validate();
        // Packing sizes the frame to its content before it is shown; centering happens after it
        // becomes visible.
        frame.pack();
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setVisible(true);
        
        frame.setLocationRelativeTo(null);        
    }
    /**
     * Only the first argument is read; unknown values and an empty array fall through to starting
     * the game directly.
     */
    public static void main(String[] args){
        System.out.println("Bacon Copter - Fremtidens transportmiddel!");

        // With "agurk" the launcher is built on the event thread.
        if(args.length > 0 && args[0].equals("agurk"))
            SwingUtilities.invokeLater(new Runnable() {

                public void run() {
                    createSettingsFrame();
                }

            });
            
        else if(args.length > 0 && args[0].equals("skinke")){
            // Same launcher, but built on the calling main thread instead of through invokeLater.
            createSettingsFrame();
        }
        else{
            // Skips the launcher and starts at 512x512 with sound on and high quality.
            new BaconApplication(true, false, 512, 512);
            System.out.println("Uha! Gril!");
            System.out.println("Haren er vild. Fang den med stærk pose!");
        }

    }
}
