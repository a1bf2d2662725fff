/*
 * Builds the AWT popup menus for the system tray icon, choosing the layout from the role in
 * Model.permissions, and appends the finished menu to Model.mainMenuItemsList. Each check item
 * starts a background thread that writes its use-case code into the shared Model.useCase and then
 * calls ExecutionController.rampUpResult for that check. The group leader and DMT paths also show
 * a JavaFX information alert through Platform.runLater while the check runs. changeSystemTrayIcon
 * switches the tray image and tooltip between a busy state and an idle state.
 */
package controller;

import handler.FileHandler;
import handler.QueryHandler;

import java.awt.Image;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.Toolkit;

import javafx.application.Platform;
import javafx.scene.control.Alert;

import model.Model;
import model.ObjectType;

import util.CustomAlerter;
import util.CustomLogger;

public class MenuController {

    private static final QueryHandler queryHandler = new QueryHandler();
    /**
     * One shared instance, used by the "Make Diagram" action in the DMT menu.
     */
    private static final FileHandler fileHandler = new FileHandler();

    /**
     * Each call appends exactly one PopupMenu to Model.mainMenuItemsList, because every branch of
     * addChecks adds one.
     */
    public static void createMenuItems() {
        addChecks();
    }

    private static void addChecks() {
        System.out.println(Model.permissions);
        System.out.println(Model.useCase);
        // A switch on a String throws NullPointerException if Model.permissions is null, so the
        // role must be set before the menus are built.
        switch (Model.permissions) {
            case "GROUP_LEADER":
                // This sets the use case when the menu is built, but each item's thread writes its
                // own value again just before running a check.
                Model.useCase = "1.2";
                loadMenuContentForGroupLeaders();
                break;

            case "DMT":
                Model.useCase = "1.3";
                loadMenuContentForDMTUsers();
                break;

            default:
                // The normal-user menu goes in unlabelled at the top level, and Model.useCase is
                // left unchanged until an item is clicked.
                Model.mainMenuItemsList.add(loadMenuContentForNormalUser());
                break;
        }
    }

    /**
     * Builds the layout POST > Close, Group leader > (Gruppe Abweichungen, VW Abweichungen),
     * normal user, where both inner submenus list every available check.
     */
    private static void loadMenuContentForGroupLeaders() {
        PopupMenu menu = new PopupMenu("POST");

        MenuItem close = new MenuItem("Close");
        close.addActionListener(event -> {
            System.out.println("Exiting...");
            System.exit(0);
        });
        menu.add(close);

        PopupMenu normalUserOptionsMenu = loadMenuContentForNormalUser();
        normalUserOptionsMenu.setLabel("normal user");

        PopupMenu groupLeaderOptionsMenu = new PopupMenu("Group leader");

        // Gruppen Abweichungen Menu
        PopupMenu groupPOST = new PopupMenu();
        groupPOST.setLabel("Gruppe Abweichungen");

        // VW Abweichungen Menu
        PopupMenu depPOST = new PopupMenu();
        depPOST.setLabel("VW Abweichungen");

        // The two loops make one item per check with the same label and differ only in the use
        // case written ("1.2" here, "1.3" below) and in the message text.
        for (ObjectType check : Model.availableChecks) {
            MenuItem menuItem = new MenuItem();

            menuItem.setLabel(check.name());
            menuItem.addActionListener(event -> {
                CustomLogger.logger.info("Performing " + check + " as Group Leader");

                CustomAlerter.createAlert(Alert.AlertType.INFORMATION, "Performing " + check + " as Group Leader");

                // The work runs off the AWT event thread so the tray menu stays responsive while
                // rampUpResult runs.
                new Thread(() -> {
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // an Alert is built and shown on the JavaFX thread only
                    Alert[] alert = new Alert[1];
                    Platform.runLater(() -> {
                        alert[0] = new Alert(Alert.AlertType.INFORMATION);
                        alert[0].setContentText("Performing " + check + " as Group leader");
                        alert[0].show();
                    });

                    Model.useCase = "1.2";
                    CustomLogger.logger.info("Put information for " + check + " into workbook");
                    ExecutionController.rampUpResult(check, true);
                    // Platform.runLater runs its runnables in submission order, so this close runs
                    // after the show runnable has filled alert[0].
                    Platform.runLater(() -> alert[0].close());
                }).start();
            });
            groupPOST.add(menuItem);
        }

        for (ObjectType check : Model.availableChecks) {
            MenuItem menuItem = new MenuItem();

            menuItem.setLabel(check.name());
            menuItem.addActionListener(event -> {
                CustomLogger.logger.info("Performing " + check + " as DMT user");

                CustomAlerter.createAlert(Alert.AlertType.INFORMATION, "Performing " + check + " as DMT user");

                new Thread(() -> {
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // an Alert is built and shown on the JavaFX thread only
                    Alert[] alert = new Alert[1];
                    Platform.runLater(() -> {
                        alert[0] = new Alert(Alert.AlertType.INFORMATION);
                        alert[0].setContentText("Performing " + check + " as a DMT user");
                        alert[0].show();
                    });

                    Model.useCase = "1.3";
                    CustomLogger.logger.info("Put information for " + check + " into workbook");
                    ExecutionController.rampUpResult(check, true);
                    Platform.runLater(() -> alert[0].close());
                }).start();
            });
            depPOST.add(menuItem);
        }

        groupLeaderOptionsMenu.add(groupPOST);
        groupLeaderOptionsMenu.add(depPOST);

        menu.add(groupLeaderOptionsMenu);
        menu.add(normalUserOptionsMenu);
        Model.mainMenuItemsList.add(menu);
    }

    /**
     * Builds the layout POST > normal user, DMT user (one item per check plus Make Diagram),
     * Close, with Close placed last instead of first as in the group leader menu.
     */
    private static void loadMenuContentForDMTUsers() {
        PopupMenu menu = new PopupMenu("POST");

        PopupMenu normalUserOptionsMenu = loadMenuContentForNormalUser();
        normalUserOptionsMenu.setLabel("normal user");

        PopupMenu dmtOptionsMenu = new PopupMenu("DMT user");

        MenuItem close = new MenuItem("Close");
        close.addActionListener(event -> {
            System.out.println("Exiting...");
            System.exit(0);
        });

        for (ObjectType check : Model.availableChecks) {
            MenuItem menuItem = new MenuItem();

            menuItem.setLabel(check.name());
            menuItem.addActionListener(event -> {
                CustomLogger.logger.info("Performing " + check + " as DMT user");

                new Thread(() -> {
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // an Alert is built and shown on the JavaFX thread only
                    Alert[] alert = new Alert[1];
                    Platform.runLater(() -> {
                        alert[0] = new Alert(Alert.AlertType.INFORMATION);
                        alert[0].setContentText("Performing " + check + " as a DMT user");
                        alert[0].show();
                    });

                    Model.useCase = "1.3";

                    CustomLogger.logger.info("Put information for " + check + " into workbook");

                    ExecutionController.rampUpResult(check, true);
                    // After the check finishes, the tray returns to its idle image and tooltip;
                    // the check argument is ignored when isLoading is false.
                    changeSystemTrayIcon(false, null);

                    Platform.runLater(() -> alert[0].close());
                }).start();
            });
            dmtOptionsMenu.add(menuItem);
        }

        // button to make diagram
        MenuItem diagram = new MenuItem("Make Diagram");
        // The diagram is built on a background thread, and the IllegalAccessException declared by
        // makeDiagram is only printed.
        diagram.addActionListener(event -> {
            CustomLogger.logger.info("Making diagram");

            new Thread(() -> {

                for (ObjectType x : Model.availableChecks) {

                }
                try {
                    fileHandler.makeDiagram();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }).start();


        });
        dmtOptionsMenu.add(diagram);


        menu.add(normalUserOptionsMenu);
        menu.add(dmtOptionsMenu);

        menu.add(close);

        Model.mainMenuItemsList.add(menu);
    }


    /**
     * A new PopupMenu is returned on each call, so the same content can sit at the top level for
     * normal users and be nested, relabelled "normal user", inside the other two menus.
     */
    private static PopupMenu loadMenuContentForNormalUser() {
        PopupMenu menu = new PopupMenu();

        MenuItem close = new MenuItem("Close");
        close.addActionListener(event -> {
            System.out.println("Exiting...");
            System.exit(0);
        });
        menu.add(close);


        for (ObjectType check : Model.availableChecks) {
            MenuItem menuItem = new MenuItem();

            menuItem.setLabel(check.name());
            menuItem.addActionListener(event -> {
                CustomLogger.logger.info("Performing " + check + " as Normal user");

                new Thread(() -> {
                    // Normal users get use case "1.1" with no alert and no delay before the check
                    // starts.
                    Model.useCase = "1.1";
                    ExecutionController.rampUpResult(check, true);
                }).start();
            });
            menu.add(menuItem);
        }
        return menu;
    }

    /**
     * For example, changeSystemTrayIcon(true, "X") sets the busy image and the tooltip "Executing
     * X check", while passing false restores the idle image and the right-click hint.
     */
    public static void changeSystemTrayIcon(boolean isLoading, String check) {
        SystemTray tray = SystemTray.getSystemTray();
        Toolkit kit = Toolkit.getDefaultToolkit();
        String p;
        String message;

        if (isLoading) {
            // These image paths are relative to the process working directory, so the icons only
            // resolve when the program is started from the project root.
            p = "./src/main/resources/lion2.png";
            message = "Executing " + check + " check";
        } else {
            p = "./src/main/resources/lion.png";
            message = "Right click for POST checks";
        }
        Image image = kit.getImage(p);
        // Model.systemTrayIcon must already be created before this call, because the method only
        // updates the existing icon's image and tooltip.
        Model.systemTrayIcon.setImage(image);
        Model.systemTrayIcon.setToolTip(message);
    }

}
