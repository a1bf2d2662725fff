/*
 * A checked exception that carries only a message, and getMessage returns that message unchanged.
 */
package com.bosch.dgs.tul.util;

public class CustomDatabaseConnectionException extends java.lang.Exception {

    public CustomDatabaseConnectionException(String message) {
        super(message);
    }

    @Override
    public String getMessage() {
        return super.getMessage();
    }

}
