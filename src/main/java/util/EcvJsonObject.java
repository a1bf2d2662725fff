package util;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON object: an ordered list of name/value pairs. {@link #toString()} returns the JSON text.
 */
public class EcvJsonObject extends EcvJsonTopLevelValue {

    private static final String INDENT = "    ";

    /**
     * JSON string.
     */
    private static class JsonString extends EcvJsonValue {

        private final String value;

        JsonString(String value) {
            assert value != null;
            this.value = value;
        }

        @Override
        public String toString(String prefix) {
            return toJsonLine();
        }

        @Override
        public String toJsonLine() {
            return quote(value);
        }
    }

    private final List<EcvJsonMember<EcvJsonValue>> members = new ArrayList<>();

    /**
     * Adds a member with a string value. A member with the same name is replaced.
     *
     * @param name
     *         name of the member.
     * @param value
     *         the string; <code>null</code> is written as JSON null.
     */
    public void addJsonString(String name, String value) {
        addMember(name, value != null ? new JsonString(value) : null);
    }

    /**
     * Adds a member with an object value. A member with the same name is replaced.
     *
     * @param name
     *         name of the member.
     * @param value
     *         the object; <code>null</code> is written as JSON null.
     */
    public void addJsonObject(String name, EcvJsonObject value) {
        addMember(name, value);
    }

    private void addMember(String name, EcvJsonValue value) {
        EcvJsonMember<EcvJsonValue> member = new EcvJsonMember<>(name, value);
        for (int i = 0; i < members.size(); i++) {
            if (members.get(i).getName().equals(name)) {
                members.set(i, member);
                return;
            }
        }
        members.add(member);
    }

    @Override
    public String toString(String prefix) {
        if (members.isEmpty()) {
            return "{}";
        }
        String memberPrefix = prefix + INDENT;
        StringBuilder b = new StringBuilder(100);
        b.append("{\n");
        for (int i = 0; i < members.size(); i++) {
            EcvJsonMember<EcvJsonValue> member = members.get(i);
            b.append(memberPrefix).append(quote(member.getName())).append(" : ");
            b.append(member.getValue() != null ? member.getValue().toString(memberPrefix) : EcvJsonNull.JSON_NULL);
            b.append(i < members.size() - 1 ? ",\n" : "\n");
        }
        b.append(prefix).append('}');
        return b.toString();
    }

    @Override
    public String toJsonLine() {
        StringBuilder b = new StringBuilder(100);
        b.append('{');
        for (int i = 0; i < members.size(); i++) {
            EcvJsonMember<EcvJsonValue> member = members.get(i);
            if (i > 0) {
                b.append(", ");
            }
            b.append(quote(member.getName())).append(": ");
            b.append(member.getValue() != null ? member.getValue().toJsonLine() : EcvJsonNull.JSON_NULL);
        }
        b.append('}');
        return b.toString();
    }

    /**
     * Returns the text as JSON string literal, with quotes and escapes.
     */
    private static String quote(String text) {
        StringBuilder b = new StringBuilder(text.length() + 2);
        b.append('"');
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '"':
                    b.append("\\\"");
                    break;
                case '\\':
                    b.append("\\\\");
                    break;
                case '\n':
                    b.append("\\n");
                    break;
                case '\r':
                    b.append("\\r");
                    break;
                case '\t':
                    b.append("\\t");
                    break;
                case '\b':
                    b.append("\\b");
                    break;
                case '\f':
                    b.append("\\f");
                    break;
                default:
                    if (c < 0x20) {
                        b.append(String.format("\\u%04x", (int) c));
                    } else {
                        b.append(c);
                    }
            }
        }
        b.append('"');
        return b.toString();
    }
}
