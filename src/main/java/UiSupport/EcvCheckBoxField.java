/*
 * A compact boolean editor: a fixed-size outer panel holds an inner panel, and the inner panel
 * holds one small checkbox. setValue and getValue write and read the checkbox state, and
 * setEditable enables or disables the checkbox. setSelected recolors only the inner panel through
 * UiColor. The constructor must run initComponents before adding the checkbox, because checkPanel
 * is created there. setValue, getValue, setSelected and setEditable each call
 * UiThreadChecker.ensureDispatchThread first.
 */
package UiSupport;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import util.EcvCheckBoxColumnEditor;

public class EcvCheckBoxField extends JPanel {

    /**
     * Borderless checkbox fixed at 14x14 for its preferred and minimum size, so it fits the
     * compact field.
     */
    private class SmallCheckBox extends JCheckBox {

        private SmallCheckBox(){

            setBorder( null );
            setMinimumSize( new Dimension ( 14, 14 ) );
            setPreferredSize( new Dimension ( 14, 14 ) );            
        }
    }

    /**
     * The same 50x12 object serves as the minimum size and as the value getPreferredSize returns.
     */
    private final Dimension preferredSize = new Dimension( 50, 12 );
    private final SmallCheckBox checkBox;
    private JPanel checkPanel;

    public EcvCheckBoxField( final EcvCheckBoxColumnEditor columnEditor ){

        UiThreadChecker.ensureDispatchThread();
        initComponents();
        // Replaces the black line border set in initComponents, so the finished field has no
        // border.
        setBorder( null );
        setPreferredSize( preferredSize );
        setMinimumSize( preferredSize );
        // Overrides the null maximum set in initComponents. Width may grow by 100 to 150, while
        // height stays at 12.
        setMaximumSize( new Dimension( preferredSize.width + 100, preferredSize.height ) );        
        this.checkBox = new SmallCheckBox();
        this.checkPanel.add( checkBox );
    }    
    
    @Override
    public Dimension getPreferredSize() {

        return preferredSize;
    }         

    public void setValue( final boolean value ){

        UiThreadChecker.ensureDispatchThread();
        this.checkBox.setSelected( value );
    }

    public boolean getValue(){
        
        UiThreadChecker.ensureDispatchThread();
        return this.checkBox.isSelected();
    }
    
    public void setSelected( final boolean selected ){

        UiThreadChecker.ensureDispatchThread();
        // Only the inner panel changes color. The outer panel is made non-opaque in
        // initComponents, so the inner panel's background is what shows.
        this.checkPanel.setBackground( UiColor.getBackground( selected ) );
    }

    public void setEditable( final boolean editable ){

        UiThreadChecker.ensureDispatchThread();
        this.checkBox.setEnabled( editable );
    }
  
    private void initComponents() {

        checkPanel = new JPanel();

        setBorder( BorderFactory.createLineBorder( new Color( 0, 0, 0 ) ) );
        setMaximumSize(null);
        setName(""); // NOI18N
        setOpaque(false);

        // Axis constant 2 is BoxLayout.LINE_AXIS, which places the checkbox along the line
        // direction.
        checkPanel.setLayout( new BoxLayout( checkPanel, 2 ) );

        // Stretches checkPanel to fill the field both ways. The 127 and 54 sizes do not set this
        // panel's preferred size, because getPreferredSize is overridden.
        GroupLayout layout = new GroupLayout( this );
        setLayout( layout );
        layout.setHorizontalGroup(
            layout.createParallelGroup( GroupLayout.Alignment.LEADING ).addComponent( checkPanel, GroupLayout.DEFAULT_SIZE, 127, Short.MAX_VALUE )
        );
        layout.setVerticalGroup(
            layout.createParallelGroup( GroupLayout.Alignment.LEADING ).addComponent( checkPanel, GroupLayout.DEFAULT_SIZE, 54, Short.MAX_VALUE )
        );
    }
}
