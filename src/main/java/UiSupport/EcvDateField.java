/*
 * A date editor made of a formatted text field and an arrow button that toggles a popup holding an
 * EcvDatePicker. Typed text is parsed through a pluggable DateFormatterI into the date field,
 * which the formatter, setDate, getDate and the background coloring all share. A parse that yields
 * a different date schedules valueChanged on the event queue. Every document edit also calls
 * valueChanged directly, so subclasses override that hook to react. Date-based background coloring
 * is optional and switched on by subclasses, and a weekend flag is kept with a getter and setter.
 */
package UiSupport;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParseException;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.Highlighter;

import util.EcvDate;
import util.EcvDateColumnEditor;

public class EcvDateField extends JPanel {

    /**
     * parse receives the current value alongside the new text, and throwing ParseException rejects
     * the text.
     */
    public interface DateFormatterI {

        public EcvDate parse( EcvDate oldValue, String newValue ) throws ParseException;

        public String format( EcvDate value );
    }

    /**
     * Delegates parsing to EcvDate.parseUiValue and formatting to getUiDate.
     */
    public static class DefaultDateFormatter implements DateFormatterI {

        @Override
        public EcvDate parse( final EcvDate oldValue, final String newValue ) throws ParseException {
            return EcvDate.parseUiValue( oldValue, newValue );
        }

        @Override
        public String format( final EcvDate value ) {
            return value.getUiDate();
        }
    }

    /**
     * Connects JFormattedTextField to a DateFormatterI and stores each accepted parse in the outer
     * date field, so getDate reflects committed edits.
     */
    private class DateFieldFormatter extends JFormattedTextField.AbstractFormatter {

        private final DateFormatterI dateFormatter;

        public DateFieldFormatter( final DateFormatterI dateFormatter ) {
            assert dateFormatter != null;
            this.dateFormatter = dateFormatter;
        }

        @Override
        public final Object stringToValue( final String text ) throws ParseException {
            // date can be null after setDate(null), so parsing then starts from the empty date.
            if ( date == null ) {
                date = EcvDate.getEmpty();
            }

            final EcvDate newDate = dateFormatter.parse( date, text );
            // Only a real change updates date and notifies. invokeLater delays valueChanged until
            // the current event, including this formatter call, has finished.
            if ( !date.equals( newDate ) ) {
                date = newDate;
                SwingUtilities.invokeLater(
                        () -> {
                            valueChanged();
                        } );
            }
            return date;
        }

        @Override
        public final String valueToString( final Object value ) throws ParseException {
            // A null value shows as empty text, so setDate(null) clears the field.
            if ( value == null ) {
                return "";
            }
            return dateFormatter.format( (EcvDate) value );
        }
    }
    private final DateFormatterI dateFormatter;        
    private JFormattedTextField dateField;
    private JButton openButton;    
    private boolean backGroundBasedOnDate = false;    
    /**
     * Current value, starting as EcvDate.getEmpty() from init. stringToValue and setDate replace
     * it.
     */
    private EcvDate date;    
    /**
     * Non-null exactly while the picker popup is open; openButtonActionPerformed uses this to
     * decide whether to open or close.
     */
    private JPopupMenu popup;
    /**
     * Read only through getWeekendAllowed in this class.
     */
    private boolean isWeekendAllowed = true;
        
    /**
     * Space in pixels (220) assumed below the field for the popup. If the field's bottom plus this
     * reaches the screen bottom, the popup opens upward.
     */
    private static final int dateBottomTresh = 22 * 10;
    /**
     * Upward shift used in that case, 194 pixels, subtracted from the field height to give the
     * popup's y offset.
     */
    private static final int dateUpward      = 16 * 12 + 2;
    
    
    public EcvDateField() {

        this( new DefaultDateFormatter() );
    }

    /**
     * The formatter must be assigned before init, because init installs it into the text field.
     */
    public EcvDateField( final DateFormatterI dateFormatter ) {

        UiThreadChecker.ensureDispatchThread();
        assert dateFormatter != null;
        this.dateFormatter = dateFormatter;
        init();

        // Copies a plain JTextField's default border onto the panel, so the text field and arrow
        // button share one text-field-style frame.
        final JTextField textField = new JTextField();
        final Border border = textField.getBorder();
        textField.setBorder( null );
        setBorder( border );
    }

    /**
     * Recolors at once. Turning the flag off leaves the last color in place, because
     * setBackGroundColor then does nothing.
     */
    protected void setBackGroundBasedOnDate( final boolean set ) {

        this.backGroundBasedOnDate = set;
        setBackGroundColor();
    }

    @Override
    public void setToolTipText( final String toolTip ) {

        this.dateField.setToolTipText( toolTip );
    }

    public void setFontColorOfDateField( final Color color ) {

        UiThreadChecker.ensureDispatchThread();
        this.dateField.setForeground( color );
    }

    /**
     * Borderless variant with the default formatter, a disabled text field, black text and the
     * given font. The columnEditor argument is not kept.
     */
    public EcvDateField( final EcvDateColumnEditor columnEditor, final Font font ) {

        UiThreadChecker.ensureDispatchThread();
        this.dateFormatter = new DefaultDateFormatter();
        init();
        setBorder( null );

        // The background is read before disabling and written back afterwards, so the disabled
        // field keeps its enabled color.
        final Color backgroundColor = dateField.getBackground();
        dateField.getForeground();
        
        dateField.setEnabled( false );
        dateField.setBackground( backgroundColor );
        dateField.setForeground( Color.BLACK );
        dateField.setFont( font );
    }

    /**
     * Order matters: initComponents creates dateField before the formatter and listener attach,
     * and date is set before setBackGroundColor reads it.
     */
    private void init() {

        initComponents();

        date = EcvDate.getEmpty();
        popup = null;

        dateField.setFormatterFactory( new DefaultFormatterFactory( new DateFieldFormatter( this.dateFormatter ) ) );
        // Every insert, removal or attribute change calls valueChanged. This happens on each
        // keystroke, often before the text has been committed to date.
        dateField.getDocument().addDocumentListener( new DocumentListener() {

            @Override
            public void insertUpdate( DocumentEvent de ) {

                valueChanged();
            }

            @Override
            public void removeUpdate( DocumentEvent de ) {

                valueChanged();
            }

            @Override
            public void changedUpdate( DocumentEvent de ) {

                valueChanged();
            }
        } );
      
        setBackGroundColor();
    }
    
    public EcvDate getDate(){

        return date;
    }
    
    /**
     * setValue formats the value through valueToString and changes the document, so valueChanged
     * also runs here. The background is then recolored for the new date.
     */
    public void setDate( final EcvDate date ){
        
        this.date = date;        
        dateField.setValue( date );
        
        UiThreadChecker.ensureDispatchThread();        
        setBackGroundColor();
    }
    
    /**
     * Applies UiColor's selection colors. The date-based background returns only when
     * setBackGroundColor runs again, through setDate or setBackGroundBasedOnDate.
     */
    public void setSelected( final boolean selected ){

        dateField.setForeground( UiColor.getForeground( selected ) );
        dateField.setBackground( UiColor.getBackground( selected ) );
    }
        
    /**
     * Expects no open popup. The text field stays read-only while the picker is shown, and
     * popupClosed makes it editable again.
     */
    private void openPopup() {

        assert popup == null;
        dateField.setEditable( false );

        final java.awt.Point location = getLocationOnScreen();
        final java.awt.Dimension dimension = getSize();
        
        // get the screen size (or rather the size of the default monitor)!
        final GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
        final GraphicsDevice defaultScreen = ge.getDefaultScreenDevice();
        final Rectangle rect = defaultScreen.getDefaultConfiguration().getBounds();
        // Bottom edge of the default screen in screen coordinates, compared below with the field's
        // on-screen bottom.
        final int y = (int)rect.getMaxY();
              
        popup = new JPopupMenu();

        popup.setLayout( new BorderLayout() );
        popup.add( new EcvDatePicker(this) );
        // Both close callbacks route to popupClosed, so popup is reset and editing restored
        // however the popup disappears.
        popup.addPopupMenuListener( new PopupMenuListener() {

            @Override
            public void popupMenuWillBecomeVisible( PopupMenuEvent pme ) {
                //do nothing
            }

            @Override
            public void popupMenuWillBecomeInvisible( PopupMenuEvent pme ) {

                popupClosed();
            }

            @Override
            public void popupMenuCanceled( PopupMenuEvent pme ) {

                popupClosed();
            }
        } );
        
        // Example: on a 1080-pixel screen, a 20-pixel-high field at y 850 gives 850+20+220=1090 ≥
        // 1080. The popup is then shown at y offset 20-194=-174, above the field.
        if ( ( location.y + dimension.height + dateBottomTresh ) >= y ){         
            popup.show( this, 0, dimension.height - dateUpward );
        }
        else{
            popup.show( this, 0, dimension.height );
        }
    }

    /**
     * If hiding fires the listener, popupClosed has already reset popup and the direct call does
     * nothing. Otherwise the direct call performs the reset.
     */
    public void closePopup() {

        if ( popup != null ) {

            popup.setVisible( false );
            popupClosed();
        }
    }

    /**
     * The null check lets the listener callbacks and closePopup all call this while the reset
     * happens only once.
     */
    private void popupClosed() {

        if ( popup != null ) {

            popup = null;
            dateField.setEditable( true );
        }
    }

    /**
     * Hook for subclasses. It is called on every document change, and through invokeLater after a
     * parse that changes date.
     */
    protected void valueChanged() { //NOPMD

        // do nothing
    }

    
    public void setEditable( final boolean editable ) {

        // The popup is closed first, because popupClosed would otherwise make the field editable
        // again after this method disabled it.
        if ( !editable ) {
            closePopup();
        }

        openButton.setEnabled( editable );
        dateField.setEditable( editable );
    }

    public void addActionListener( final ActionListener actionListener ) {

        dateField.addActionListener( actionListener );
    }

    public Highlighter getHighlighter() {

        return dateField.getHighlighter();
    }

    public String getText() {

        return dateField.getText();
    }

    /**
     * dateField is null until initComponents runs, so font calls made earlier, such as during
     * superclass construction, fall back to the panel.
     */
    @Override
    public void setFont( final Font font ) {

        if ( dateField != null ) {
            dateField.setFont( font );
        } else {
            super.setFont( font );
        }
    }

    @Override
    public Font getFont() {

        if ( dateField != null ) {
            return dateField.getFont();
        } else {
            return super.getFont();
        }
    }

    private void initComponents() {

        openButton = new BasicArrowButton( BasicArrowButton.SOUTH);
        dateField = new JFormattedTextField();

        setMaximumSize(null);
        setMinimumSize(null);
        setName(""); // NOI18N
        setOpaque(false);
        setPreferredSize(null);
       
        openButton.setMargin( new Insets( 2, 2, 2, 2 ) );
        openButton.setMaximumSize( new Dimension( 20, 20 ) );
        openButton.setMinimumSize( new Dimension( 20, 20 ) );
        openButton.setPreferredSize(new Dimension( 20, 20 ) );
        openButton.addActionListener( new ActionListener() {

            @Override
            public void actionPerformed( ActionEvent evt ) {
                openButtonActionPerformed( evt );
            }
        } );

        dateField.setBorder( BorderFactory.createEmptyBorder( 1, 1, 1, 1 ) );
        dateField.setHorizontalAlignment(JTextField.LEFT);
        dateField.setMargin( new Insets( 2, 4, 2, 2 ) );
        dateField.setMaximumSize( new Dimension( Integer.MAX_VALUE, 200 ) );
        dateField.setMinimumSize( new Dimension( 10, 10 ) );
        dateField.setName(""); // NOI18N
        dateField.setPreferredSize( new Dimension( 125, 18 ) );        

        GroupLayout layout = new GroupLayout( this );
        this.setLayout( layout );
        // Horizontally, the text field stretches and the arrow button is pinned at 18 pixels with
        // no gaps. Vertically, both fill the height.
        layout.setHorizontalGroup(
            layout.createParallelGroup( GroupLayout.Alignment.LEADING )
            .addGroup( GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
            .addGap( 0, 0, 0 )  
            .addComponent( dateField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE )
            .addGap( 0, 0, 0 )
            .addComponent( openButton, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE )
            .addGap( 0, 0, 0 ) ));
        layout.setVerticalGroup(
            layout.createParallelGroup( GroupLayout.Alignment.LEADING )  
            .addComponent( openButton, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE )  
            .addComponent( dateField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ) 
    );
    }

    /**
     * Opens the picker when none is shown, otherwise closes it.
     */
    private void openButtonActionPerformed( java.awt.event.ActionEvent evt ) {

        if ( popup == null ) {
            openPopup();
        } else {
            closePopup();
        }
    }
  
    /**
     * Checks run in order: a null or empty date gets pale yellow, a past date pale cyan, a future
     * date pale green, and any other date white. Nothing changes while the flag is off.
     */
    private void setBackGroundColor() {
        
        if ( backGroundBasedOnDate ) 
        {
            // Not valid date
            if ( EcvDate.isNullOrEmpty( date ) ) {

                dateField.setBackground( new Color( 0xFF, 0xFF, 0xCC ) );
            } 
            // Date in the past
            else if ( date.isInThePast() ) {

                dateField.setBackground( new Color( 0xCC, 0xFF, 0xFF ) );
            }
            // Date in future
            else if ( date.isInTheFuture() ) {

                dateField.setBackground( new Color( 0xCC, 0xFF, 0xCC ) );
            } 
            else 
            {
                dateField.setBackground( Color.white );
            }
        }
    }    
    
    public void setWeekendAllowed( final boolean value )
    {
        isWeekendAllowed = value;
    }
    
    public boolean getWeekendAllowed()
    {
        return isWeekendAllowed;
    }
    
}
