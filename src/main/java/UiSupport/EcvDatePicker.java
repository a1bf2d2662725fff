/*
 * Shows a month grid for picking a date and writes the clicked date back into the owning date
 * field. The constructor opens on the field's date, or today, and stores the month to show in
 * currentYear and currentMonth. Each navigation button changes those two fields and then calls
 * showMonth, which rebuilds the title and the whole day grid from them. Each day button keeps its
 * own date, and clicking it sets the field and closes its popup. The field is also read while the
 * buttons are built, for the selected date and for whether weekends may be chosen.
 */
package UiSupport;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Locale;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.border.SoftBevelBorder;

import util.EcvDate;

/**
 * A date picker for a date field
 */
public class EcvDatePicker extends javax.swing.JPanel {

    // images loaded relative to the location of the class file
    private static final Icon iconPlusMonth = new ImageIcon(EcvDatePicker.class.getResource("Icon_PlusMonth.png"));
    private static final Icon iconMinusMonth = new ImageIcon(EcvDatePicker.class.getResource("Icon_MinusMonth.png"));
    private static final Icon iconPlusYear = new ImageIcon(EcvDatePicker.class.getResource("Icon_PlusYear.png"));
    private static final Icon iconMinusYear = new ImageIcon(EcvDatePicker.class.getResource("Icon_MinusYear.png"));

    /**
     * Read for the selected date and the weekend rule while day buttons are built, and written to
     * when a day is clicked.
     */
    private final EcvDateField dateField;
    private int currentYear; // 4 digits
    private int currentMonth; // 0-11

    /**
     * Constructs a new date picker for the given date field.
     *
     * @param dateField the date field for which this picker works
     */
    public EcvDatePicker(EcvDateField dateField) {
        UiThreadChecker.ensureDispatchThread();
        assert dateField != null;

        this.dateField = dateField;
        initComponents();
        dayPanel.setBorder(null);
        // Replaces the generated 7x6 grid. Zero rows lets GridLayout derive the row count from the
        // 8 columns: one week-number column plus seven days. The 56 cells that showMonth adds
        // therefore fill seven rows.
        dayPanel.setLayout(new GridLayout(0, 8));

        // set current year and month according to the current date
        EcvDate currentDate = dateField.getDate();
        // A null or empty date opens the picker on the month of today.
        if ((currentDate == null) || (currentDate.isEmpty())) {
            currentDate = EcvDate.getToday();
        }
        // currentMonth goes unchanged into Calendar.set in showMonth, which counts months from 0
        // for January.
        currentYear = currentDate.getYear();
        currentMonth = currentDate.getMonth();
        // Fills the grid once; later refreshes come only from the four navigation handlers.
        showMonth();
    }

    /**
     * Shows all days of the month that is currently selected.
     */
    private void showMonth() {
        // understand the current month
    	Calendar calendar = Calendar.getInstance();
        // clear drops the current time of day and all other fields, so the calendar holds exactly
        // midnight of day 1 of the chosen month.
        calendar.clear();
        // A week counts as week 1 of a year only when at least four of its days fall in that year.
        // The first day of the week still comes from the default locale, so WEEK_OF_YEAR below
        // depends on the locale as well.
        calendar.setMinimalDaysInFirstWeek(4);
        calendar.set(currentYear, currentMonth, 1);

        // print the name and year of the month
        StringBuilder monthString = new StringBuilder(50);
        // The month name follows the default locale, while the day headers below are fixed
        // strings.
        monthString.append(calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()));
        monthString.append(" ");
        monthString.append(currentYear);
        // Overwrites the placeholder text set in initComponents.
        monthLabel.setText(monthString.toString());

        // remove all existing controls
        dayPanel.removeAll();

        // print the header
        dayPanel.add(new WeekHeader("CW"));
        // Headers run Monday to Sunday, matching the grid below, which always starts on a Monday.
        dayPanel.add(new DayHeader("Mo"));
        dayPanel.add(new DayHeader("Di"));
        dayPanel.add(new DayHeader("Mi"));
        dayPanel.add(new DayHeader("Do"));
        dayPanel.add(new DayHeader("Fr"));
        dayPanel.add(new DayHeader("Sa"));
        dayPanel.add(new DayHeader("So"));

        // show the days including leading days
        int day_of_weak = calendar.get(Calendar.DAY_OF_WEEK);
        // Steps back to the Monday on or before day 1. If day 1 is a Wednesday, DAY_OF_WEEK is 4
        // and MONDAY is 2, so the calendar moves back 2 days, and a Monday start moves 0. For a
        // Sunday (1) the formula would give +1, past the first, hence the special case of -6.
        calendar.add(Calendar.DAY_OF_MONTH, (day_of_weak == Calendar.SUNDAY) ? -6 : (Calendar.MONDAY - day_of_weak));
        // Six rows of seven always cover the whole month: at most 6 leading days plus 31 days is
        // 37, below 42.
        for (int week = 1; week <= 6; week++) {
            // The number shown is the calendar week of the row's Monday.
            dayPanel.add(new WeekNumber(calendar.get(Calendar.WEEK_OF_YEAR)));
            for (int day = 1; day <= 7; day++) {
                // DayNumber reads the calendar at once and keeps only an EcvDate. It must, because
                // the next line advances the same calendar. Days outside currentMonth are drawn
                // without a border in grey.
                dayPanel.add(new DayNumber(calendar, calendar.get(Calendar.MONTH) == currentMonth));
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
    }

    /**
     * The label of a week number
     */
    private class WeekNumber extends JLabel {

        WeekNumber(int number) {
            setHorizontalAlignment(SwingConstants.CENTER);
            setFont(new Font("Tahoma", Font.PLAIN, 10));
            setText(Integer.toString(number));
        }
    }

    /**
     * The button of a week day
     */
    private class DayNumber extends JButton {

        /**
         * Styles are applied in order, each later one overriding the earlier: month membership,
         * then today in blue, then the field's date in red, so a selected today shows red.
         */
        DayNumber(Calendar day, boolean inCurrentMonth) {
            // calculate the date this button will point to
            final EcvDate buttonDate = EcvDate.getDate(day);

            // style the button
            setMargin(new Insets(1, 1, 1, 1));
            // Fixed 20x20 cells keep every day button the same size in the grid.
            Dimension d = new Dimension(20, 20);
            setPreferredSize(d);
            setMaximumSize(d);
            setMinimumSize(d);
            setContentAreaFilled(false);
            if (inCurrentMonth) {
                setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
            } else {
                setBorder(null);
                setForeground(new Color(153, 153, 153));
            }

            // mark today
            if (buttonDate.isToday()) {
                setBorder(null);
                setForeground(Color.blue);
                // Derives a bold font two points larger from the button's current font.
                setFont(getFont().deriveFont(getFont().getStyle() | java.awt.Font.BOLD, getFont().getSize() + 2));
            }

            // mark the selected date
            if (buttonDate.equals(dateField.getDate())) {
                setBorder(null);
                setForeground(Color.red);
                setFont(getFont().deriveFont(getFont().getStyle() | java.awt.Font.BOLD, getFont().getSize() + 2));
            }

            // disable week-end days (6 = Saturday, 7 = Sunday) on request
            if ( (!dateField.getWeekendAllowed()) && 
                    ((buttonDate.getDayOfWeek() == 6) || 
                    (buttonDate.getDayOfWeek() == 7))) {
                // A disabled button fires no action events, so weekend days cannot be chosen.
                setEnabled(false);
            }

            // show the day of month on the buttons
            setText(Integer.toString(day.get(Calendar.DAY_OF_MONTH)));

            // add the reaction on date selection
            addActionListener(new ActionListener() {

                // The listener holds the buttonDate captured at construction, not the shared
                // calendar, so each button sets its own date.
                public void actionPerformed(ActionEvent evt) {
                    dateField.setDate(buttonDate);
                    dateField.closePopup();
                }
            });
        }
    }

    /**
     * The label of a week day header
     */
    private class DayHeader extends JLabel {

        /**
         * Constructs a new label showing a week day
         *
         * @param text the week day the label should show
         */
        DayHeader(String text) {
            setHorizontalAlignment(SwingConstants.CENTER);
            setText(text);
        }
    }

    /**
     * The label of the calendar week header
     */
    private class WeekHeader extends JLabel {

        /**
         * Constructs a new calendar week header label
         *
         * @param text the text of the calendar week header label
         */
        WeekHeader(String text) {
            setHorizontalAlignment(SwingConstants.CENTER);
            setFont(new Font("Tahoma", Font.PLAIN, 10));
            setText(text);
        }
    }

    /**
     * This method is called from within the constructor to initialize the
     * form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        monthPanel = new javax.swing.JPanel();
        minusMonth = new javax.swing.JButton(iconMinusMonth);
        plusMonth = new javax.swing.JButton(iconPlusMonth);
        monthLabel = new javax.swing.JLabel();
        jSeparator1 = new javax.swing.JSeparator();
        plusYear = new javax.swing.JButton(iconPlusYear);
        minusYear = new javax.swing.JButton(iconMinusYear);
        dayPanel = new javax.swing.JPanel();

        setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0), 3));
        setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.PAGE_AXIS));

        minusMonth.setToolTipText("Go to previous month.");
        minusMonth.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                minusMonthActionPerformed(evt);
            }
        });

        plusMonth.setForeground(javax.swing.UIManager.getDefaults().getColor("Button.disabledForeground"));
        plusMonth.setToolTipText("Go to next month.");
        plusMonth.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                plusMonthActionPerformed(evt);
            }
        });

        monthLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        monthLabel.setText("August");

        plusYear.setForeground(javax.swing.UIManager.getDefaults().getColor("Button.disabledForeground"));
        plusYear.setToolTipText("Go to next year.");
        plusYear.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                plusYearActionPerformed(evt);
            }
        });

        minusYear.setToolTipText("Go to previous year.");
        minusYear.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                minusYearActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout monthPanelLayout = new javax.swing.GroupLayout(monthPanel);
        monthPanel.setLayout(monthPanelLayout);
        // The row runs previous year, previous month, title, next month, next year. Only the title
        // stretches, while the four buttons stay 20 wide with no gap between each pair.
        monthPanelLayout.setHorizontalGroup(
            monthPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(monthPanelLayout.createSequentialGroup()
                .addComponent(minusYear, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(minusMonth, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(monthLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 145, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(plusMonth, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(plusYear, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addComponent(jSeparator1, javax.swing.GroupLayout.Alignment.TRAILING)
        );
        monthPanelLayout.setVerticalGroup(
            monthPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(monthPanelLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(monthPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(minusMonth, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(plusMonth, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(monthLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(plusYear, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(minusYear, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(0, 0, 0)
                .addComponent(jSeparator1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );

        add(monthPanel);

        // Replaced in the constructor by an eight-column grid whose rows follow from the content.
        dayPanel.setLayout(new java.awt.GridLayout(7, 6));
        add(dayPanel);
    }// </editor-fold>//GEN-END:initComponents

    private void minusMonthActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_minusMonthActionPerformed
        currentMonth--;
        // Wraps backward across a year: January (0) minus one gives 11, December of the previous
        // year.
        if (currentMonth < 0) {
            currentMonth = 11;
            currentYear--;
        }
        showMonth();
    }//GEN-LAST:event_minusMonthActionPerformed

    private void plusMonthActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_plusMonthActionPerformed
        currentMonth++;
        // Wraps forward: December (11) plus one gives 0, January of the next year.
        if (currentMonth > 11) {
            currentMonth = 0;
            currentYear++;
        }
        showMonth();
    }//GEN-LAST:event_plusMonthActionPerformed

    private void plusYearActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_plusYearActionPerformed
        // Only the year changes. showMonth always starts from day 1, so no day of month needs
        // adjusting, even after a February 29.
        currentYear++;
        showMonth();
    }//GEN-LAST:event_plusYearActionPerformed

    private void minusYearActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_minusYearActionPerformed
        currentYear--;
        showMonth();
    }//GEN-LAST:event_minusYearActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel dayPanel;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JButton minusMonth;
    private javax.swing.JButton minusYear;
    private javax.swing.JLabel monthLabel;
    private javax.swing.JPanel monthPanel;
    private javax.swing.JButton plusMonth;
    private javax.swing.JButton plusYear;
    // End of variables declaration//GEN-END:variables
}
