/*
 * Parses, holds and writes back a text list that assigns each derivative name one bracketed mode
 * marker, one "[X] name" entry per line, kept in a TreeMap so every view comes out sorted by name.
 * setRq1Value replaces the whole map from the stored text, and provideValueAsStringForDb writes
 * the same line form back. The getters either filter a fresh copy by mode or expose the map
 * itself. Mandatory, pilot and tolerated count as active; excluded and not-decided entries stay
 * stored but drop out of the active views.
 */
package RalmeRex.Types;

import java.util.EnumSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Rq1DerivativeMapping {

    public static enum Mode {

        PILOT("[P]"),
        MANDATORY("[M]"),
        TOLERATED("[T]"),
        EXCLUDED("[E]"),
        NOT_DECIDED("[]");
        private final String modeString;

        Mode(String mode) {
            this.modeString = mode;
        }

        public String getModeString() {
            return this.modeString;
        }

        @Override
        public String toString() {
            return this.getModeString();
        }

        /**
         * Compares against each constant's marker, so the input must include the brackets, e.g.
         * "[M]" gives MANDATORY; any other text, "[-]" included, gives null.
         */
        public static Mode getModeForString(String modeString) {
            for (Mode mode : Mode.values()) {
                if (mode.getModeString().equals(modeString)) {
                    return mode;
                }
            }
            return null;
        }
    }
    /**
     * The modes that getActiveDerivativeNames and getActiveDerivativeMapping keep.
     */
    private static final EnumSet activeModes = EnumSet.of(Mode.MANDATORY, Mode.PILOT, Mode.TOLERATED);
    /**
     * Group 1 is a bracket pair holding at most one character, and group 2 is a possibly empty
     * name of letters, digits and underscores. Because find() is used, text before or after the
     * match is ignored: "[M] ECU_A" gives "[M]" and "ECU_A", and a lone "[M]" gives an empty name.
     */
    private static final Pattern derivativeLinePattern = Pattern.compile("(\\[.?\\])\\s*([0-9A-Za-z_]*)");    
    private final TreeMap<String, Mode> map = new TreeMap<String, Mode>();

    /**
     * Starts from an empty map and clears it again before every throw, so the map ends up either
     * fully parsed or empty. lineNo is 1-based and counts skipped lines too.
     */
    public final void setRq1Value(String dbValue) throws Rq1ParseException {
        assert dbValue != null;
        this.map.clear();
        int lineNo = 0;
        for (String line : dbValue.split("\n")) {
            lineNo++;
            String trimedLine = line.trim();
            if (trimedLine.isEmpty() || trimedLine.startsWith("#")) {
                continue; //skip comments and empty lines
            }
            Matcher matcher = Rq1DerivativeMapping.derivativeLinePattern.matcher(trimedLine);
            if (!matcher.find()) {
                this.map.clear();
                throw new Rq1ParseException("Invalid syntax at line " + lineNo + ":\n" + dbValue);
            }
            String derivateMode = matcher.group(1);
            String derivateName = matcher.group(2);

            // Stored modes are never null, so a non-null get means the name is already present and
            // the whole value is rejected.
            if (this.map.get(derivateName) != null) {
                this.map.clear();
                throw new Rq1ParseException("Repeated derivate name at line " + lineNo + ":\n" + dbValue);
            }

            Mode mappingMode = null;
            // "[-]" is accepted as a second spelling of EXCLUDED; writing the value back produces
            // "[E]" instead.
            if (!derivateMode.equals("[-]")) {
                for (Mode m : Mode.values()) {
                    if (m.getModeString().equals(derivateMode)) {
                        mappingMode = m;
                        break;
                    }
                }
            } else {
                mappingMode = Mode.EXCLUDED;
            }

            // A bracket form with no matching constant, e.g. "[X] a", leaves mappingMode null and
            // fails here.
            if (mappingMode == null) {
                this.map.clear();
                throw new Rq1ParseException("Unknown mapping mode at line " + lineNo + ":\n" + dbValue);
            }

            this.map.put(derivateName, mappingMode);
        }
    }

    /**
     * Writes "mode name" per entry in name order, joined by newlines with no trailing one, so the
     * output parses back to the same map; an empty map gives "".
     */
    public final String provideValueAsStringForDb() {
        StringBuilder s = new StringBuilder(50);
        for (Map.Entry<String, Mode> mapping : this.map.entrySet()) {
            if (s.length() > 0) {
                s.append("\n");
            }
            s.append(mapping.getValue().getModeString()).append(" ").append(mapping.getKey());
        }
        return s.toString();
    }

    /**
     * Unlike parsing, an existing name is silently overwritten with the new mode.
     */
    public final void addMapping(Mode mappingMode, String derivativeName) {
        assert mappingMode != null;
        assert derivativeName != null;
        assert !derivativeName.isEmpty();
        this.map.put(derivativeName, mappingMode);
    }

    /**
     * Returns the map's own key view, so it tracks later changes to this object.
     */
    public final Set<String> getDerivativeNames() {
        return this.map.keySet();
    }

    /**
     * Builds a new sorted set, so later changes to the mapping do not reach the returned set.
     */
    public final Set<String> getActiveDerivativeNames() {
        Set<String> activeDerivativeNames = new TreeSet<String>();
        for (Map.Entry<String, Mode> entry : this.map.entrySet()) {
            if(activeModes.contains(entry.getValue())){
                activeDerivativeNames.add(entry.getKey());
            }
        }
        return activeDerivativeNames;
    }

    /**
     * Same filtering as the active view, but with a caller-chosen set of modes; wantedModes must
     * not be null.
     */
    public final Set<String> getMatchingDerivativeNames(EnumSet<Mode> wantedModes) {
        Set<String> matchingDerivativeNames = new TreeSet<String>();
        for (Map.Entry<String, Mode> entry : this.map.entrySet()) {
            if(wantedModes.contains(entry.getValue())){
                matchingDerivativeNames.add(entry.getKey());
            }
        }
        return matchingDerivativeNames;
    }

    public final Map<String, Mode> getActiveDerivativeMapping() {
        Map<String, Mode> activeDerivativeMap = new TreeMap<String, Mode>();
        for (Map.Entry<String, Mode> entry : this.map.entrySet()) {
            if(activeModes.contains(entry.getValue())){
                activeDerivativeMap.put(entry.getKey(), entry.getValue());
            }
        }
        return activeDerivativeMap;
    }

    /**
     * Returns the internal map itself, so changes made through it change this object.
     */
    public final Map<String, Mode> getMapping() {
        return this.map;
    }    

    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    /**
     * Gives null when the name has no mapping.
     */
    public final Mode getModeForDerivative(String derivativeName) {
        assert derivativeName != null;
        assert !derivativeName.isEmpty();
        return this.map.get(derivativeName);
    }

    @Override
    public final String toString() {
        StringBuilder s = new StringBuilder();
        boolean isFirst = true;
        for (Map.Entry<String, Mode> mapping : this.map.entrySet()) {
            if (!isFirst) {
                s.append("\n");
            }
            isFirst = false;
            // The mode string already carries brackets, so an entry prints as e.g. "ECU_A [[M]]".
            s.append(mapping.getKey()).append(" [").append(mapping.getValue().getModeString()).append("]");
        }
        return s.toString();
    }
    

    @Override
    public boolean equals(Object o) {
        // Two mappings are equal when they hold the same names with the same modes.
        if ((o instanceof Rq1DerivativeMapping)) {
            return map.equals(((Rq1DerivativeMapping) o).map);
        }
        return false;
    }
}
