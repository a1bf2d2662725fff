/*
 * Keeps two login settings under one fixed EcvCustomizer path: the last login name, empty by
 * default, and a lowercase flag, true by default.
 */
package EvleVik;

import Customization.EcvCustomizer;

/**
 * To store in the java preferences.
 */
public final class LoginCustomizer {

    private final EcvCustomizer customizer = new EcvCustomizer("/DgsEcIpe/UserInterface/Login");

    public String getLoginName() {
        return customizer.getString("LoginName", "");
    }

    public void setLoginName(String loginName) {
        // The null check runs only when assertions are enabled.
        assert loginName != null;
        customizer.setString("LoginName", loginName);
    }

    public boolean getLowerLoginName() {
        return customizer.getBoolean("LowerLoginName", true);
    }

    public void setLowerLoginName(boolean selected) {
        customizer.setBoolean("LowerLoginName", selected);
    }

}
