/*
 * Stand-in for the daily fetch that fills POST's share (not the real job): it runs the stored queries of POST's checks
 * against the store of the RQ1 stand-in (see Rq1Store) and writes their rows as POST's QueryHandler.getFetchedQueries
 * reads them.
 *
 * Start: rq1.DailyFetch <data file> <share folder> [<date yyyy-MM-dd>]. The share folder stands for the share's
 * 97_Tools\POST\ folder (POST's setting post.share); the date defaults to today. For each check it writes
 * DailyFetches/<CHECK>/<CHECK>_<date>_<n>.json, n numbering the check's stored queries from 1 in the order POST reads
 * them, and then appends the date to DailyFetches/ListOfDates.txt. A file holds the JSON array
 * [{"fieldList": {"<path>": "<value>", ...}}, ...] with one element per result row, encrypted with AES
 * (AES/ECB/PKCS5Padding, the key of util.DateHelper.decryptString) and Base64-encoded, without a line end.
 * A stored query missing from the data file is reported and its file is not written.
 */
package rq1;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.GeneralSecurityException;
import java.time.LocalDate;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DailyFetch {

    /** The stored queries of each check that POST reads pre-fetched, in the order of their numbers. */
    static final Map<String, List<String>> CHECK_QUERIES = new LinkedHashMap<>();

    static {
        CHECK_QUERIES.put("SPEC_CHECK", List.of("83009319"));
        CHECK_QUERIES.put("ISWLCS", List.of("175464546"));
        CHECK_QUERIES.put("ASAM_ISW_Offer_Missing", List.of("183593491"));
        CHECK_QUERIES.put("PILOT_CHECK_ISW", List.of("175013699"));
        CHECK_QUERIES.put("ISW_CBD_Allocation", List.of("184231353"));
        CHECK_QUERIES.put("CLOSE_IFD", List.of("83738336"));
        CHECK_QUERIES.put("BC_CHECK", List.of("83009327"));
        CHECK_QUERIES.put("IFD_NOT_CLOSED", List.of("183283201"));
        CHECK_QUERIES.put("IFD_NOT_COMMITTED", List.of("183278318"));
        CHECK_QUERIES.put("PVER_CHECK", List.of("96681299", "96681405"));
        CHECK_QUERIES.put("IMPACT_CHECKLIST_ISW", List.of("183123654", "183124585"));
        CHECK_QUERIES.put("IMPACT_CHECKLIST_IFD", List.of("170874777", "183130751"));
        CHECK_QUERIES.put("ECU_SYSTEM_test", List.of("107559610"));
        CHECK_QUERIES.put("ECU_SYSTEM_REQ_test", List.of("105884799"));
        CHECK_QUERIES.put("FMEA_Check", List.of("94152001"));
        CHECK_QUERIES.put("OPEN_WORKITEMS", List.of("105478336"));
        CHECK_QUERIES.put("AFFECTED_ISSUE_CHECK", List.of("108210848"));
        CHECK_QUERIES.put("PROBLEM_RESOLUTION_MANAGEMENT_CHECK", List.of("114671375"));
    }

    private static final String KEY = "CHANGE_ME_KEY_16";

    public static void main(String[] args) throws IOException, GeneralSecurityException {
        if (args.length < 2 || args.length > 3) {
            System.err.println("Usage: rq1.DailyFetch <data file> <share folder> [<date yyyy-MM-dd>]");
            System.exit(2);
        }
        LocalDate date = (args.length > 2) ? LocalDate.parse(args[2]) : LocalDate.now();
        Path share = Paths.get(args[1]);
        int files = fetch(Rq1Store.load(Paths.get(args[0])), share, date);
        System.out.println("Daily fetch of " + date + ": " + files + " files written to " + share.resolve("DailyFetches"));
    }

    /**
     * Runs the stored queries of the checks and writes their files and the date into the share folder.
     *
     * @return The number of files written.
     */
    public static int fetch(Rq1Store store, Path share, LocalDate date) throws IOException, GeneralSecurityException {
        Path fetches = share.resolve("DailyFetches");
        Map<String, Rq1Store.Query> queries = store.getQueries();
        Gson gson = new Gson();
        int written = 0;
        for (Map.Entry<String, List<String>> check : CHECK_QUERIES.entrySet()) {
            for (int n = 1; n <= check.getValue().size(); n++) {
                String queryId = check.getValue().get(n - 1);
                Rq1Store.Query query = queries.get(queryId);
                if (query == null) {
                    System.err.println("Stored query " + queryId + " of " + check.getKey() + " is not in the data file");
                    continue;
                }
                JsonArray rows = new JsonArray();
                for (Rq1Store.Row row : store.query(query.type, query.where, query.select)) {
                    JsonObject element = new JsonObject();
                    element.add("fieldList", gson.toJsonTree(row.values));
                    rows.add(element);
                }
                Path file = fetches.resolve(check.getKey()).resolve(check.getKey() + "_" + date + "_" + n + ".json");
                Files.createDirectories(file.getParent());
                Files.write(file, encrypt(rows.toString()).getBytes(StandardCharsets.US_ASCII));
                written++;
            }
        }
        Files.createDirectories(fetches);
        Files.write(fetches.resolve("ListOfDates.txt"), (date + System.lineSeparator()).getBytes(StandardCharsets.UTF_8),
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        return written;
    }

    static String encrypt(String text) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.US_ASCII), "AES"));
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }
}
