/*
 * Covers EcvDate parsing and formatting in three forms: XML yyyy-MM-dd, UI dd.MM.yyyy (also with
 * unpadded day and month), and OSLC timestamps, all yielding the same date. The XML parser also
 * accepts the dotted form. The empty date is a value of its own: empty or blank text parses to it,
 * it formats as "", it is not in the past, and it stays empty under date arithmetic. Impossible
 * dates and wrong formats throw DateParseException from the XML and MCR parsers and ParseException
 * from the UI parser, while getDateForXmlValueOrNull returns null instead.
 */
package util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.text.ParseException;

import org.junit.jupiter.api.Test;

class EcvDateTest {

    @Test
    void parsesAndWritesXmlAndUiFormats() throws Exception {
        EcvDate date = EcvDate.parseXmlValue("2024-03-05");

        assertEquals("2024-03-05", date.getXmlValue());
        assertEquals("05.03.2024", date.getUiDate());
        assertEquals(date, EcvDate.parseUiValue("5.3.2024"));
        assertEquals(date, EcvDate.parseXmlValue("05.03.2024"));
        assertEquals(date, EcvDate.parseOslcValue("2024-03-05T00:00:00Z"));
        // March gives month 2, so months count from zero; 2024-03-05 is a Tuesday, which
        // getDayOfWeek reports as 2.
        assertEquals(2, date.getMonth());
        assertEquals(2, date.getDayOfWeek());
        assertTrue(date.addDays(1).isLaterThen(date));
    }

    @Test
    void emptyTextGivesEmptyDate() throws Exception {
        EcvDate empty = EcvDate.parseXmlValue("");

        assertTrue(empty.isEmpty());
        assertEquals(EcvDate.getEmpty(), empty);
        assertTrue(EcvDate.parseUiValue(" ").isEmpty());
        assertEquals("", empty.getXmlValue());
        assertEquals("", empty.getUiDate());
        assertTrue(EcvDate.isNullOrEmpty(null));
        assertFalse(empty.isInThePast());
        assertTrue(empty.addMonth(1).isEmpty());
        assertNull(EcvDate.getDateForXmlValueOrNull(""));
    }

    @Test
    void rejectsBadValues() {
        assertThrows(EcvDate.DateParseException.class, () -> EcvDate.parseXmlValue("2024-02-30"));
        assertThrows(EcvDate.DateParseException.class, () -> EcvDate.parseXmlValue("YYYY-MM-DD"));
        // The MCR parser refuses the dotted UI form that parseXmlValue accepts.
        assertThrows(EcvDate.DateParseException.class, () -> EcvDate.parseMcrValue("5.3.2024"));
        assertThrows(ParseException.class, () -> EcvDate.parseUiValue("32.01.2024"));
        assertThrows(ParseException.class, () -> EcvDate.parseUiValue("2024-03-05"));
        assertNull(EcvDate.getDateForXmlValueOrNull("abc"));
    }
}
