/*
 * Checks that Encryptor.encrypt gives the same text for the same name and different text for
 * another name, never contains the plain name, and is Base64 whose decoded length is a multiple of
 * 16 bytes.
 */
package com.bosch.dgs.tul.logger;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.util.Base64;

import org.junit.jupiter.api.Test;

class EncryptorTest {

    @Test
    void givesEachUserOneStableTextThatHidesTheName() throws Exception {
        final String alice = Encryptor.encrypt("alice");
        assertEquals(alice, Encryptor.encrypt("alice"));
        assertNotEquals(alice, Encryptor.encrypt("alice2"));
        assertFalse(alice.contains("alice"));
        assertEquals(0, Base64.getDecoder().decode(alice).length % 16);
    }
}
