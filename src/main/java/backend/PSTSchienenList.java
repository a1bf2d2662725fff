/*
 * Builds line entries from two lists of query records. The first list yields one entry per
 * derivative line, and the second yields one entry per record. A derivative in the first list
 * counts only when it is marked [P] or [M] and also occurs in the record's external description.
 * Its name is then rewritten through the blacklist pairs and used to cut a tagged section out of
 * that description. Both loops take a customer label from project title keywords or, failing
 * those, from a project-cluster tag. Entries are numbered across both lists; when two share a PST
 * value, the first is kept and the result is sorted by PST.
 */
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * One output row: a line name, a combined PST key, a date, a supplier and a customer label, all
 * fixed at construction.
 */
public class PSTSchienenList {

    /**
     * Sequence number set by CreateListPstSchienen; it has no getter and plays no part in the
     * duplicate check.
     */
    int id;
    private final String PST_Linie;
    private final String PST;
    private final String Lieferdatum;
    private final String Lieferant;
    private final String Customer;

    /**
     * Stores the arguments in the order PST_Linie, PST, Lieferdatum, Lieferant, Customer.
     */
    public PSTSchienenList( int id,
                        String name1,
                        String name2,
                        String name3,
                        String name4,
                        String name5) {

        this.id = id;

        this.PST_Linie = name1;
        this.PST = name2;
        this.Lieferdatum = name3;
        this.Lieferant = name4;
        this.Customer = name5;


    }

    //Getter
    public String getPST_Linie() {
        return PST_Linie;
    }

    public String getPST() {
        return PST;
    }

    public String getLieferdatum() {
        return Lieferdatum;
    }

    public String getLieferant() {
        return Lieferant;
    }

    public String getCustomer() {
        return Customer;
    }

    /**
     * When either input list is empty, logs regardless of any logging flag and returns null.
     * Otherwise every pVER record adds an entry, so the result is never empty.
     */
    public static List<PSTSchienenList> CreateListPstSchienen(List<ListPVAER> pVAR,
                                                       List<ListPVAER> pVER,
                                                       List<PSTBlacklist> blackListe,
                                                       String LOG_TXT_DIR)throws Exception{


        if(!pVAR.isEmpty() && !pVER.isEmpty()) {

            List<PSTSchienenList> listData = new ArrayList<>();

            String finalValueSchiene;
            String relevantCut;
            String relevantCut1;
            String schieneMarker1;

            // i keeps counting from the first loop into the second, so ids stay unique across the
            // combined list.
            int i;
            i = 0;
            int r;

            for (ListPVAER key : pVAR) {

                // Derivatives holds one name per line; lines without a [P] or [M] marker are
                // ignored.
                String[] listOfDerivatives = key.getDerivatives().split("\n");
                int listOfDerivatives_length = listOfDerivatives.length;

                for (r=0; r < listOfDerivatives_length; r++) {
                    if (listOfDerivatives[r].contains("[P]") || listOfDerivatives[r].contains("[M]")) {
                        // Both markers are stripped and the rest trimmed, so a line such as "[P]
                        // X1 " becomes "X1".
                        listOfDerivatives[r] = listOfDerivatives[r].replace("[M]", "").trim();
                        listOfDerivatives[r] = listOfDerivatives[r].replace("[P]", "").trim();

                        finalValueSchiene = listOfDerivatives[r];

                        // A derivative not found in the external description is only printed to
                        // standard output and produces no entry.
                        if (!(key.getExternalDescription().contains(finalValueSchiene.trim()))) {
                            System.out.println("RQ1ID - " + key.getrqid());
                            System.out.println("Schiene - " + finalValueSchiene);
                        } else {

                            // Any pair whose first name equals or occurs inside the current name
                            // replaces it with the second name. Later pairs test the value as
                            // already replaced, so pairs can chain and the last match wins.
                            for (PSTBlacklist bll : blackListe) {

                                if(Objects.equals(finalValueSchiene, bll.getName1()) || finalValueSchiene.contains(bll.getName1())){
                                    finalValueSchiene = bll.getName2();
                                }
                            }

                            relevantCut1 = "";
                            schieneMarker1 = "";

                            // relevantCut1 stays empty unless the description holds both the
                            // opening prefix and the closing tag. If the marker for this exact
                            // name is present, the text up to the next closing tag is taken: a
                            // section marked for X1 that contains Line A gives "Line A". Without
                            // that exact marker, the name itself is used.
                            if(key.getExternalDescription().contains("<MAPINT2EXT SI=\"") && key.getExternalDescription().contains("</MAPINT2EXT>")){

                                schieneMarker1 = "<MAPINT2EXT SI=\"" + finalValueSchiene + "\">";

                                if(key.getExternalDescription().contains(schieneMarker1)) {
                                    // Pattern.quote is needed because split takes a regex and the
                                    // name inside the marker may hold regex metacharacters; the
                                    // limit of 2 splits only at the first marker.
                                    relevantCut1 = key.getExternalDescription().split(Pattern.quote(schieneMarker1), 2)[1];
                                    relevantCut1 = relevantCut1.split("</MAPINT2EXT>", 2)[0];
                                }else{
                                    relevantCut1 = finalValueSchiene;
                                }
                            }

                            relevantCut = "";

                            // Keywords are matched case-insensitively as plain substrings of the
                            // project title, so they also match inside longer words. The first
                            // matching branch wins, so reordering these checks changes the labels.
                            if (key.getProject_Title().toLowerCase().contains("audi".toLowerCase()) && key.getProject_Title().toLowerCase().contains("PAG".toLowerCase())) {
                                relevantCut = "Audi/Porsche";
                            }
                            else if(!key.getProject_Title().toLowerCase().contains("audi".toLowerCase()) && key.getProject_Title().toLowerCase().contains("PAG".toLowerCase())){
                                relevantCut = "PAG";
                            }
                            else if(key.getProject_Title().toLowerCase().contains("Porsche".toLowerCase()) && !key.getProject_Title().toLowerCase().contains("PAG".toLowerCase())){
                                relevantCut = "PAG";
                            }
                            else if(key.getProject_Title().toLowerCase().contains("VW".toLowerCase())){
                                relevantCut = "VW";
                            }
                            else if(key.getProject_Title().toLowerCase().contains("Audi".toLowerCase()) && !key.getProject_Title().toLowerCase().contains("PAG".toLowerCase())){
                                relevantCut = "Audi";
                            }
                            else if(key.getProject_Title().toLowerCase().contains("Audi".toLowerCase()) && (key.getProject_Title().toLowerCase().contains("PAG".toLowerCase()) || key.getProject_Title().toLowerCase().contains("Porsche".toLowerCase()))){
                                relevantCut = "Audi/Porsche";
                            }
                            else if(key.getProject_Title().toLowerCase().contains("Lamborghini".toLowerCase())){
                                relevantCut = "LB";
                            }
                            else if(key.getProject_Title().toLowerCase().contains("Bugatti".toLowerCase())){
                                relevantCut = "Bugatti";
                            }
                            else if(key.getbelongsToProject_Tags().contains("<Projektcluster>") && key.getbelongsToProject_Tags().contains("</Projektcluster>")) {
                                relevantCut = key.getbelongsToProject_Tags().split("</Projektcluster>", 2)[0];
                                relevantCut = relevantCut.split("<Projektcluster>", 2)[1];

                                if(relevantCut.toLowerCase().contains("audi".toLowerCase()) && relevantCut.toLowerCase().contains("PAG".toLowerCase())){
                                    relevantCut = "Audi/Porsche";
                                }
                                else{
                                    relevantCut = relevantCut.split(" ", 2)[0];
                                    if(relevantCut.toLowerCase().contains("audi".toLowerCase())){
                                        // The normalisation below later replaces such a word with
                                        // the fixed single-keyword label, unless the word also
                                        // contains the second keyword tested there.
                                        relevantCut = relevantCut.toUpperCase();
                                    }
                                }
                            }
                            else {
                                // A question mark marks a record whose customer could be found
                                // neither in its title nor in its tags.
                                relevantCut = "?";
                            }

                            // Any label containing the first keyword but not the second collapses
                            // to one fixed label; this covers both title matches and cluster
                            // words.
                            if(relevantCut.toLowerCase().contains("audi".toLowerCase()) && !relevantCut.toLowerCase().contains("porsche".toLowerCase())){
                                relevantCut = "Audi";
                            }

                            // PST joins the cut line text and the external title with no separator
                            // and serves as the duplicate key at the end. The supplier is always
                            // the same literal.
                            listData.add(
                                    new PSTSchienenList(i,
                                            relevantCut1,
                                            relevantCut1 + key.getExternalTitle(),
                                            key.getPlannedDate(),
                                            "Bosch",
                                            relevantCut
                                    )
                            );

                            i++;
                        }
                    }
                }
            }

            // Each pVER record yields exactly one entry, named by its external description; no
            // derivative, marker or blacklist handling applies here.
            for (ListPVAER key : pVER) {

                relevantCut = "";

                // Same kind of keyword classification as in the first loop, but without the
                // leading combined-label check and in a different order, so some titles matching
                // several keywords get a different label than in the first loop.
                if (key.getProject_Title().toLowerCase().contains("PAG".toLowerCase()) && !key.getProject_Title().toLowerCase().contains("Audi".toLowerCase())) {
                    relevantCut = "PAG";
                }
                else if(key.getProject_Title().toLowerCase().contains("Porsche".toLowerCase()) && !key.getProject_Title().toLowerCase().contains("Audi".toLowerCase())){
                    relevantCut = "PAG";
                }
                else if(key.getProject_Title().toLowerCase().contains("VW".toLowerCase())){
                    relevantCut = "VW";
                }
                else if(key.getProject_Title().toLowerCase().contains("Audi".toLowerCase()) && !key.getProject_Title().toLowerCase().contains("PAG".toLowerCase())){
                    relevantCut = "Audi";
                }
                else if(key.getProject_Title().toLowerCase().contains("Audi".toLowerCase()) && (key.getProject_Title().toLowerCase().contains("PAG".toLowerCase()) || key.getProject_Title().toLowerCase().contains("Porsche".toLowerCase()))){
                    relevantCut = "Audi/Porsche";
                }
                else if(key.getProject_Title().toLowerCase().contains("Lamborghini".toLowerCase())){
                    relevantCut = "LB";
                }
                else if(key.getProject_Title().toLowerCase().contains("Bugatti".toLowerCase())){
                    relevantCut = "Bugatti";
                }
                else if(key.getbelongsToProject_Tags().contains("<Projektcluster>") && key.getbelongsToProject_Tags().contains("</Projektcluster>")) {
                    relevantCut = key.getbelongsToProject_Tags().split("</Projektcluster>", 2)[0];
                    relevantCut = relevantCut.split("<Projektcluster>", 2)[1];

                    if(relevantCut.toLowerCase().contains("audi".toLowerCase()) && relevantCut.toLowerCase().contains("PAG".toLowerCase())){
                        relevantCut = "Audi/Porsche";
                    }
                    else{
                        relevantCut = relevantCut.split(" ", 2)[0];
                        if(relevantCut.toLowerCase().contains("audi".toLowerCase())){
                            relevantCut = relevantCut.toUpperCase();
                        }
                    }
                }
                else {
                    relevantCut = "?";
                }

                if(relevantCut.toLowerCase().contains("audi".toLowerCase()) && !relevantCut.toLowerCase().contains("porsche".toLowerCase())){
                    relevantCut = "Audi";
                }

                listData.add(
                        new PSTSchienenList(i,
                                key.getExternalDescription(),
                                key.getExternalDescription() + key.getExternalTitle(),
                                key.getPlannedDate(),
                                "Bosch",
                                relevantCut
                        )
                );

                i++;
            }

            long Count1;
            long Count2;

            // Duplicates are found by counting distinct PST values. Only when one exists is the
            // list filtered and sorted; otherwise it keeps insertion order. For PST values A, B, A
            // the counts are 3 and 2, so the result is A, B with the first A kept.
            Count1 = listData.stream().count();
            Count2 = listData.stream().filter(distinctByKey(p-> p.getPST())).count();

            listData = Count1 > Count2 ? removeSchienenDuplis(listData) : listData;

            return listData;

        }else {
            PSTList.writeLog("Liste leer -  Programm wurde abgebrochen", LOG_TXT_DIR);
            return null;
        }

    }

    /**
     * Keeps the first entry for each PST value in encounter order, then sorts the survivors by the
     * natural, case-sensitive String order of PST.
     */
    public static List<PSTSchienenList> removeSchienenDuplis(List<PSTSchienenList> args){

        return args.stream()
                .filter(distinctByKey(p-> p.getPST()))
                .sorted(Comparator.comparing(p-> p.getPST()))
                .collect(Collectors.toList());

    }

    /**
     * Returns a stateful predicate backed by its own map, so the first element with a given key
     * passes and later ones fail. A predicate reused on a second stream still remembers the keys
     * of the first. ConcurrentHashMap rejects null keys, so the extractor must not return null.
     */
    public static<T> Predicate<T> distinctByKey(Function<? super T, Object> keyExtractor)
    {
        Map<Object, Boolean> map = new ConcurrentHashMap<>();
        // putIfAbsent returns null only when the key was not yet present, which marks a first
        // occurrence.
        return t -> map.putIfAbsent(keyExtractor.apply(t), Boolean.TRUE) == null;
    }

}
