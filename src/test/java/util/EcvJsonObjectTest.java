package util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.Strictness;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;

import org.junit.jupiter.api.Test;

class EcvJsonObjectTest {

    @Test
    void textIsValidJsonWithEscapedStringsAndNestedObjects() {
        EcvJsonObject inner = new EcvJsonObject();
        inner.addJsonString("OSType", "Windows \"10\"\\x\n\tend\u0001");
        EcvJsonObject outer = new EcvJsonObject();
        outer.addJsonString("tool", "POST");
        outer.addJsonString("osVer", null);
        outer.addJsonObject("context", inner);

        for (String text : new String[]{outer.toString(), outer.toJsonLine()}) {
            JsonReader reader = new JsonReader(new StringReader(text));
            reader.setStrictness(Strictness.STRICT);
            JsonObject parsed = JsonParser.parseReader(reader).getAsJsonObject();
            assertEquals(3, parsed.size());
            assertEquals("POST", parsed.get("tool").getAsString());
            assertTrue(parsed.get("osVer").isJsonNull());
            assertEquals("Windows \"10\"\\x\n\tend\u0001",
                    parsed.getAsJsonObject("context").get("OSType").getAsString());
        }
    }
}
