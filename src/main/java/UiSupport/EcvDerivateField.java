package UiSupport;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * A derivate field offering a set of mapping options as radio buttons.
 *
 */
public class EcvDerivateField extends javax.swing.JPanel {
    
    /**
     * The map is sorted by option text, not by the array order, so getValue and setValue scan the
     * options in sorted order. Duplicate values replace the map entry, but both buttons stay on
     * the panel.
     */
    private final SortedMap<String, JRadioButton> optionsMap = new TreeMap<>();
    private JPanel buttonPanel;
    private JRadioButton jRadioButton1;
    /**
     * Counts every button added, including duplicates, so it can exceed the number of map entries.
     */
    private int optionNr = 0;
    
    /**
     * A Mapping-RadioButton to use in the Derivate field
     */
    private class SmallRadioButton extends JRadioButton{
        
        private SmallRadioButton() {
            setBorder(null);
            setMinimumSize(new Dimension(14,14));
            setPreferredSize(new Dimension(14,14));
            setAlignmentX(Component.LEFT_ALIGNMENT);
            setMargin(new Insets(-2,-2,-2,0));
            setIconTextGap(2);
        }
    }
    
    /**
     * Constructs a new default EcvDerivateField
     */
    public EcvDerivateField(String [] allowedValues, int width)
    {
        UiThreadChecker.ensureDispatchThread();
        assert allowedValues != null;
        assert allowedValues.length > 0;
        
        // The generated code must run first, because setAllowedValues works on buttonPanel. It
        // also removes the placeholder radio button added there.
        initComponents();
        // On the first call the map is empty, so the previous value is "[]". An option named "[]"
        // therefore starts out selected.
        setAllowedValues(allowedValues);
        Dimension d = new Dimension(width, 12);
        setSize(d);
        setMaximumSize(d);
        setPreferredSize(d);
        setMaximumSize(d);
        setBorder(null);
        buttonPanel.setSize(d);
        buttonPanel.setMaximumSize(d);
        buttonPanel.setPreferredSize(d);
        buttonPanel.setMaximumSize(d);
        buttonPanel.setBorder(null);
        setToolTipText("Choose between Mapping Options: [M] Mandatory, [P] Pilot, [T] Tolerate, [E] Exclude, [] not specified");
    }
    
    /**
     * returns the optionNr of mapping-options in this derivate field
     */
    public int getOptionNumber(){
        return optionNr;
    }
    
    /**
     * Sets the value according to the cell content in the jTable
     *
     * @param newValue the string to set the derivatefield to
     * @param column the table column of the derivate field we have to update 
     * @param row the table row of the derivate field we have to update 
     */
    public void setValue(String newValue,int column,int row) // newValue: content of jTable cell
    {
        UiThreadChecker.ensureDispatchThread();
        // newValue must be a mapping type for derivate field i.e. [M], [P], [T] or [E] or [] (not specified)
        if (newValue!=null){
            // selects the radio button matching the value in the jTable cell
            for (JRadioButton rb : optionsMap.values()){
                // Buttons are matched by name, which setAllowedValues sets to the option text. An
                // unknown value leaves the current selection unchanged.
                if ( newValue.equals(rb.getName())){
                    rb.setSelected(true);
                }
            }
        }
        else 
        {
            // no value: select the default mapping option Mandatory
            for (JRadioButton rb : optionsMap.values()){
                // A null value selects "[M]" only if that option is offered; otherwise the
                // selection stays as it is.
                if ( rb.getName().equals("[M]")){
                    rb.setSelected(true);
                }
            }
        }
    }
        
    /**
     * Sets the allowed values that the derivate field has to offer
     *
     * @param newAllowedValues an array of strings representing the derivate field
     * mapping options
     */
    public void setAllowedValues(String[] newAllowedValues)
    {
        UiThreadChecker.ensureDispatchThread();
        assert newAllowedValues != null;
        assert newAllowedValues.length > 0;
        
        // actual text
        String old = getValue();
        // remove buttons
        buttonPanel.removeAll();
        optionsMap.clear();
        optionNr = 0;

        // add buttons
        ButtonGroup optionButtons = new ButtonGroup();
        for (String v : newAllowedValues) {
            final SmallRadioButton rb = new SmallRadioButton();
            rb.setName(v);
            rb.setText(v);
            rb.setSelected(v.equals(old));
            optionButtons.add(rb);
            buttonPanel.add(rb);
            // A 10-pixel spacer follows every button, including the last one.
            buttonPanel.add(Box.createRigidArea(new Dimension(10,0)));
            optionsMap.put(v, rb);
            optionNr++;
        }
    }
    
    /**
     * Gets the value of the selected option
     *
     * @return the text of the selected option, or "[]" if none is selected
     */
    public String getValue()
    {
        for (JRadioButton b : optionsMap.values()){
            if (b.isSelected()){
                return b.getText();
            }
        }
        // "[]" stands for "not specified" when no option is selected.
        return "[]";
    }
    
    /**
     * Sets the fields to selected state in case the field is the place where we
     * are working at this moment
     *
     * @param selected true if the field should get the selected state, false to
     * perform a normal styling
     */
    public void setSelected(boolean selected)
    {
        UiThreadChecker.ensureDispatchThread();
        buttonPanel.setBackground(UiColor.getBackground(selected));
        for(JRadioButton b : optionsMap.values())
        {
            b.setBackground(UiColor.getBackground(selected));
            b.setForeground(UiColor.getForeground(selected));
        }
    }
    
    /**
     * Gets the preferred size of this derivate field.
     *
     * @return the preferred size of this derivate field.
     */
    @Override
    public Dimension getPreferredSize()
    {
    	// Delegates to the button panel, so any preferred size stored on this panel itself is not
    	// what this returns.
    	return new Dimension(buttonPanel.getPreferredSize().width, buttonPanel.getPreferredSize().height);
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings({"unchecked", "MismatchedReadAndWriteOfArray"})
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        buttonPanel = new javax.swing.JPanel();
        jRadioButton1 = new javax.swing.JRadioButton();

        buttonPanel.setAlignmentX(0.0F);
        buttonPanel.setAlignmentY(0.0F);
        buttonPanel.setPreferredSize(new java.awt.Dimension(150, 20));
        buttonPanel.setLayout(new javax.swing.BoxLayout(buttonPanel, javax.swing.BoxLayout.LINE_AXIS));

        jRadioButton1.setText("RadioButton1");
        jRadioButton1.setToolTipText("");
        jRadioButton1.setIconTextGap(2);
        jRadioButton1.setMargin(new java.awt.Insets(-2, -2, -2, 10));
        jRadioButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButton1ActionPerformed(evt);
            }
        });
        buttonPanel.add(jRadioButton1);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(buttonPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(buttonPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
    }// </editor-fold>//GEN-END:initComponents

    private void jRadioButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButton1ActionPerformed
        System.out.println("Default RadioButton pressed!");
    }//GEN-LAST:event_jRadioButton1ActionPerformed
}
