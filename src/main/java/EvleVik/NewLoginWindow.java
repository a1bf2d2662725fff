/*
 * Shows a modal login dialog that collects a login name, password and server into a shared
 * OslcLoginData. The constructor fills the server box from the given array and prefills the last
 * login name from LoginCustomizer. When a name is prefilled, it moves focus to the password. A
 * listener on the password field refreshes a caps-lock marker on each edit. Ok writes the name,
 * which may be lowercased, together with the password characters and the chosen server into
 * loginData, and saves the name. Cancel resets loginData. Both then hide and dispose the dialog,
 * so callers read loginData after the modal show returns.
 */
package EvleVik;

import UiSupport.UiThreadChecker;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import util.EcvApplication;

class NewLoginWindow extends JDialog {

    private final LoginCustomizer customizer;
    /**
     * Package-visible and the dialog's only output: the buttons call set or reset on this object
     * instead of returning a value.
     */
    OslcLoginData loginData;
    private JButton cancelButton;
    private JLabel capsLock;
    private JComboBox databaseBox;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JTextField loginNameField;
    private JButton okButton;
    private JPasswordField password;

    /**
     * Creates new form NewLoginWindow
     */
    public NewLoginWindow(OslcLoginData loginData, OslcRq1ServerDescription[] databases) {
        // Modal and owned by the main window, so showing the dialog blocks the caller until Ok or
        // Cancel hides it.
        super(EcvApplication.getMainWindow(),
              true);
        UiThreadChecker.ensureDispatchThread();
        
        customizer = new LoginCustomizer();
        
        this.loginData = loginData;
        initComponents();
        // Pressing Enter in any field triggers Ok with the values as shown.
        this.getRootPane().setDefaultButton(okButton);

        this.setLocationRelativeTo(EcvApplication.getMainWindow());
        
        // Clears the four string entries set in initComponents so the box holds only server
        // descriptions, which Ok casts from the selection; with an empty array the box stays empty
        // and Ok passes null as the server.
        databaseBox.removeAllItems();
        for (OslcRq1ServerDescription d : databases) {
            databaseBox.addItem(d);
        }
        
        loginNameField.setText(customizer.getLoginName());
        // With a saved name the user usually only needs the password, so focus starts there.
        if (!loginNameField.getText().isEmpty()){
            password.requestFocusInWindow();
        }
      
        // The initial check is needed because the listener below runs only once the password text
        // changes.
        if (Toolkit.getDefaultToolkit().getLockingKeyState(KeyEvent.VK_CAPS_LOCK)) {
            capsLock.setText("<html><font color=\"red\" size=\"4\">" + "<b> !</b>" +
                    "<br></font></html>");
            capsLock.setToolTipText("Caps Locked!");
        }

        password.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent de) {
                warnCapsLock();
            }

            @Override
            public void removeUpdate(DocumentEvent de) {
                warnCapsLock();
            }

            @Override
            public void changedUpdate(DocumentEvent de) {
                warnCapsLock();
            }

            // Rechecks the key state on each insert, remove or attribute change. It either shows
            // the red marker with its tooltip or clears both, so the marker follows the key as the
            // user types.
            public void warnCapsLock() {
                if (Toolkit.getDefaultToolkit().getLockingKeyState(KeyEvent.VK_CAPS_LOCK)) {
                    capsLock.setText("<html><font color=\"red\" size=\"4\">" + "<b> !</b>" +
                            "<br></font></html>");
                    capsLock.setToolTipText("Caps Locked!");
                } else {
                    capsLock.setText("");
                    capsLock.setToolTipText("");
                }
            }
        });
        // Sizes the password field and server box to match the login field, whose width the layout
        // fixes at 190; the pack below recomputes the dialog size with these values.
        password.setPreferredSize(loginNameField.getPreferredSize());
        databaseBox.setPreferredSize(loginNameField.getPreferredSize());

        pack();

        setAlwaysOnTop(true);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        loginNameField = new JTextField();
        password = new JPasswordField();
        databaseBox = new JComboBox<OslcRq1ServerDescription>();
        cancelButton = new JButton();
        okButton = new JButton();
        jLabel3 = new JLabel();
        capsLock = new JLabel();

        // Closing through the window frame only disposes, leaving loginData as it was, unlike
        // Cancel, which resets it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Login to RQ1");
        setResizable(false);

        jLabel1.setText("Login Name");

        jLabel2.setText("Password");

        databaseBox.setModel(new DefaultComboBoxModel<>(new String[] {"Item 1", "Item 2", "Item 3", "Item 4" }));

        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });

        okButton.setText("Ok");
        okButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });

        jLabel3.setText("Database");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally, the two buttons share a row at a fixed width of 93 each. Labels form one
        // column and fields another, with the login field fixed at 190 wide and the server box
        // stretching. The caps-lock label is 12 wide at the far right.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(okButton, GroupLayout.PREFERRED_SIZE, 93, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(cancelButton, GroupLayout.PREFERRED_SIZE, 93, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel1)
                            .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(password)
                            .addComponent(databaseBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(loginNameField, GroupLayout.PREFERRED_SIZE, 190, GroupLayout.PREFERRED_SIZE))))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(capsLock, GroupLayout.PREFERRED_SIZE, 12, GroupLayout.PREFERRED_SIZE))
        );
        // Vertically, there are rows for the name, the password and the database, with the
        // caps-lock label aligned to the password row's trailing edge, then an 18 pixel gap before
        // the buttons.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(loginNameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(capsLock, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabel2)
                        .addComponent(password, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(databaseBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(cancelButton)
                    .addComponent(okButton))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pack();
    }

    private void cancelButtonActionPerformed(ActionEvent evt) {
        // Cancel, unlike closing the window, resets loginData before the dialog goes away.
        loginData.reset();
        setVisible(false);
        dispose();
    }

    private void okButtonActionPerformed(ActionEvent evt) {
        String loginName;
        // Lowercasing applies unless the stored preference turns it off; for example, "JDoe" is
        // passed on as "jdoe".
        if (customizer.getLowerLoginName()){
            loginName = loginNameField.getText().toLowerCase();
        }else{
            loginName = loginNameField.getText();
        }
        loginData.set(loginName,
                      password.getPassword(),
                      (OslcRq1ServerDescription) databaseBox.getSelectedItem());
        // Stores the text as typed, not the lowercased form, so the next dialog shows "JDoe"
        // again.
        customizer.setLoginName(loginNameField.getText());
        setVisible(false);
        dispose();
    }
}
