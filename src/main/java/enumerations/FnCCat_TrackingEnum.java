/*
 * Holds the fixed text of two tracking mails as enum constants, each carrying a subject, an
 * opening header and a closing explanation. The constructor stores the three strings once, when
 * the enum class is initialized. The three getters hand them back unchanged, so a caller builds a
 * mail by choosing a constant and reading its parts. No state changes after construction, so every
 * caller and thread sees the same text for a given constant. FC_TRACKING's explanation covers
 * checks on the FC-REL, its predecessor and the Issue-SW, while ISSUE_SW_TRACKING's covers only
 * the Issue-SW checks.
 */
package enumerations;

/**
 * FC_TRACKING's explanation lists ten numbered fault types: seven for the FC-REL and its
 * predecessor, then three for the Issue-SW. ISSUE_SW_TRACKING's list has only the three Issue-SW
 * faults, numbered 1 to 3, so the same fault "ISW ; Missing FnCCat Tag" is item 8 in one mail and
 * item 1 in the other. Each entry gives the English text first and the German text after it. Both
 * explanations end with the same contact and sign-off block. The numbers are part of the literal
 * text, so adding or removing an entry means renumbering the later items by hand.
 */
public enum FnCCat_TrackingEnum {

    ///FnCCat_TrackingEnum mailText
    FC_TRACKING("FC FnCCat Tracking", "\n\nFollowing Issues are not fulfilling the criteria of the listed Checks. Please correct them accordingly.\n" +
    "Folgende Issues erfüllen nicht die FnCCat Kriterien. Bitte nehmen Sie wie unten angegeben die nötigen Anpassungen vor \n\n" +
    "Fc_Rel_FnCCat (Documentation can be found in SDOM/Class:DOCMISC/Name:Training_Function_Change_Categories_actual) \n\n" ,
            "\nExplanation of necessary actions for possible faults:\n\n" +

                    "1.) FC-REL ; Missing FnCCat in FC-Doku\n" +
                    "With the functional change, at least one FnCCAT has been effected. For this reason the chapter \"FnCCAT\" of the function specification needs to be updated as well as the attribute \"FnCCAT updated in FC-Docu\". " +
                    "This attribute is currently not set. Therefore check if the function specification was updated and appropriately update it retrospectively. Subsequently set the attribute to \"Y\".\n" +
                    "Mit der Funktionsänderung ist mindestens eine FnCCAT betroffen. Aus diesem Grund muss das Kapitel \"FnCCat\" in der Funktionsspezifikation aktualisiert werden und anschließend das Attribut " +
                    "\"FnCCat updated in FC-Docu\" gesetzt werden. Dieses Attribut ist nicht gesetzt." +
                    "Daher prüfen, ob die Funktionsspezifikation upgedatet wurde und ggf. nachholen. Anschließend das Attribut auf \"Y\" stellen.\n\n" +

                    "2.) FC-REL ; Missing FnCCat Tags\n" +
                    "Every function is to be checked for the three FnCCat-criteria; \"Safety, OBD and Exhaust\" and the result is to be appropriately inputted into the attribute field in the FC-REL. " +
                    "Currently, the input is missing in at least one of these attribute fields.\n" +
                    "Jede Funktion ist auf die 3 FnCCat-Kriterien \"Safety, OBD und Exhaust\" zu prüfen und das Ergebnis ist in die entsprechende Attribut-Felder im FC-REL einzutragen. " +
                    "Aktuell fehlt der Eintrag in mindestens einem dieser Attribut-Felder.\n\n" +

                    "3.) FC-REL ; Missing OBD-Comment\n" +
                    "For the function a OBD-Relevance was recognized. In this case an appropriate comment needs to be chosen from the drop down menu in IPE. " +
                    "Currently the OBD Comment Field is empty, this must be filled out correctly.\n" +
                    "" +
                    "Für die Funktion wurde eine OBD-Relevanz erkannt. In diesem Fall muss auch über das Drop-Down-Menü in IPE der passende Kommentar ausgewählt werden." +
                    "Aktuell ist das OBD-Kommentarfeld jedoch noch nicht ausgefüllt. Dieses muss noch ausgefüllt werden.\n\n" +

                    "4.) FC-REL ; Missing Exhaust-Comment\n" +
                    "For the function an exhaust relevance was recognized. In this case an appropriate comment needs to be chosen from the drop down menu in IPE. " +
                    "Currently the Exhaust Comment Field is empty, this must be filled out correctly.\n" +
                    "" +
                    "Für die Funktion wurde eine Exhaust-Relevanz erkannt. In diesem Fall muss auch über das Drop-Down-Menü in IPE der passende Kommentar ausgewählt werden. " +
                    "Aktuell ist das Exhaust-Kommentarfeld jedoch noch nicht ausgefüllt. Dieses muss noch ausgefüllt werden.\n\n" +

                    "5.) FC-REL ; Predecessor Missing FnCCat Tag\n" +
                    "Should the predecessor version not belong to the \"Konzern-Baseline\" the relevant FnCCat needs to be fully evaluated. " +
                    "Currently, however, all FnCCat attribute fields in the predecessor are not filled in. Please fill these in appropriately.\n" +
                    "Falls die Vorgängerversion nicht zur Konzern-Baseline gehört, so muss auch diese bzgl. FnCCat vollständig bewertet sein. " +
                    "Aktuell sind jedoch im Predecessor nicht alle FnCCat-Attributfelder befüllt. Diese bitte noch befüllen.\n\n" +

                    "6.) FC-REL ; Predecessor Missing OBD-Comment\n" +
                    "Identical process as described under point 3, however for the predecessor (not necessary, if the predecessor belongs to the \"Konzern-Baseline.\")\n" +
                    "Identisches Vorgehen wie unter Punkt 3, jedoch für den Predecessor. (Nicht notwendig, falls Predecessor zur Konzern-Baseline gehört.)\n\n" +

                    "7.) FC-REL ; Predecessor Missing Exhaust-Comment\n" +
                    "Identical process as described under point 3, however for the predecessor (not necessary, if the predecessor belongs to the \"Konzern-Baseline\")\n" +
                    "Identisches Vorgehen wie unter Punkt 3, jedoch für den Predecessor. (Nicht notwendig, falls Predecessor zur Konzern-Baseline gehört.)\n\n" +

                    "8.) ISW ; Missing FnCCat Tag\n" +
                    "Every Issue-SW should be checked regarding the three criteria \"Safety, OBD and Exhaust\" and the result is to be inputted into the relevant attribute field of the Issue-SW. " +
                    "Curently at least one of these attribute fields is missing a relevant value.\n" +
                    "Jeder Issue-SW ist auf die 3 FnCCat-Kriterien \"Safety, OBD und Exhaust\" zu prüfen und das Ergebnis ist in die entsprechende Attribut-Felder im Issue-SW einzutragen. " +
                    "Aktuell fehlt der Eintrag in mindestens einem dieser Attribut-Felder.\n\n" +

                    "9.) ISW ; Missing OBD-Comment\n" +
                    "For the I-SW the OBD attribute has been set. In this case a comment also needs to be inputted into the relevant comment field. Currently the comment is empty.\n" +
                    "Für den I-SW ist das OBD-Attribut gesetzt. In diesem Fall muss auch ein Kommentar in das zugehörige Kommentarfeld eingetragen werden. Aktuell fehlt der Kommentar.\n\n" +

                    "10.) ISW ; Missing Exhaust-Comment\n" +
                    "For the I-SW the Exhaust attribute has been set. In this case a comment also needs to be inputted into the relevant comment field. Currently the comment is empty.\n" +
                    "Für den I-SW ist das OBD-Attribut gesetzt. In diesem Fall muss auch ein Kommentar in das zugehörige Kommentarfeld eingetragen werden. Aktuell fehlt der Kommentar.\n\n\n" +

                    "In case of any questions according to FnCCAT please contact:\n\n" +

                    "ACME Customer Platform\t\t\tfirst level support for FN-D\n" +
                    "Alex Example (PS-EC/EFV1)\tfor general questions\n" +
                    "Sam Sample (PS-EC/EFV1)\t\tfor general questions\n" +
                    "Robin Placeholder (RBEI/EFV32-EC)\t\tespecially for support for RBEI\n"+
                    "Kim Demo (PS/CPO-SC2)\t\tespecially for AoEEF / FnCCAT-Exhaust topics\n\n\n" +

                    "Mit freundlichen Grüßen / Best regards \n\n" +
                    "ACME Group Backoffice\n\n" +

                    "Powertrain Solutions, Engineering Customer Projects 4 ACME, Initech (PS-EC/ECV4) \n" +
                    "Example Engineering AG | Beispielgasse 1 | A-0000 Exampletown | AUSTRIA | www.example-engineering.example \n" +
                    "Tel. +00 0 00000-0 | Fax +00 0 00000-0 | backoffice@example-engineering.example \n\n" +
                    "Sitz: Example Engineering Aktiengesellschaft, A-0000 Exampletown, Beispielgasse 1 , Registergericht: FN 00000 x HG-Exampletown\n" +
                    "Aufsichtsratsvorsitzender: Dr. Max Muster; Geschäftsführung: Dr. Erika Beispiel\n" +
                    "ARA-Lizenz-Nr.: 0000 - UID-Nr.: ATU00000000 - Steuernummer 000/0000"),

    ///Linked Issue-Sw Tracking
    ISSUE_SW_TRACKING( "ISW FnCCat Tracking", "\n\nThe following listed issues do not meet the FnCCat criteria. Please make the necessary corrections as described at the end of this mail.\n" +
    "Folgende Issues erfüllen nicht die FnCCat Kriterien. Bitte nehmen Sie die notwendigen Anpassungen wie am Ende der Mail beschrieben vor.\n\n",
            "\nExplanation of necessary actions for possible faults:\n\n" +

                    "1.) ISW ; Missing FnCCat Tag\n" +
                    "Every Issue-SW should be checked regarding the three criteria \"Safety, OBD and Exhaust\" and the result is to be inputted into the relevant attribute field of the Issue-SW. " +
                    "Curently at least one of these attribute fields is missing a relevant value.\n" +
                    "Jeder Issue-SW ist auf die 3 FnCCat-Kriterien \"Safety, OBD und Exhaust\" zu prüfen und das Ergebnis ist in die entsprechende Attribut-Felder im Issue-SW einzutragen. " +
                    "Aktuell fehlt der Eintrag in mindestens einem dieser Attribut-Felder.\n\n" +

                    "2.) ISW ; Missing OBD-Comment\n" +
                    "For the I-SW the OBD attribute has been set. In this case a comment also needs to be inputted into the relevant comment field. Currently the comment is empty.\n" +
                    "Für den I-SW ist das OBD-Attribut gesetzt. In diesem Fall muss auch ein Kommentar in das zugehörige Kommentarfeld eingetragen werden. Aktuell fehlt der Kommentar.\n\n" +

                    "3.) ISW ; Missing Exhaust-Comment\n" +
                    "For the case that the ISW exhaust relevance was recognized, an appropriate comment needs to be chosen from the drop down menu in IPE. " +
                    "Currently the Exhaust Comment Field is empty, this must be filled out correctly.\n" +
                    "" +
                    "Für den Fall das eine Exhaust-Relevanz erkannt wurde, muss auch über das Drop-Down-Menü in IPE der passende Kommentar ausgewählt werden. " +
                    "Aktuell ist das Exhaust-Kommentarfeld jedoch noch nicht ausgefüllt. Dieses muss noch ausgefüllt werden\n\n" +

                    "In case of any questions according to FnCCAT please contact:\n\n" +

                    "ACME Customer Platform\t\t\tfirst level support for FN-D\n" +
                    "Alex Example (PS-EC/EFV1)\tfor general questions\n" +
                    "Sam Sample (PS-EC/EFV1)\t\tfor general questions\n" +
                    "Robin Placeholder (RBEI/EFV32-EC)\t\tespecially for support for RBEI\n"+
                    "Kim Demo (PS/CPO-SC2)\t\tespecially for AoEEF / FnCCAT-Exhaust topics\n\n\n" +

                    "Mit freundlichen Grüßen / Best regards \n\n" +
                    "ACME Group Backoffice\n\n" +

                    "Powertrain Solutions, Engineering Customer Projects 4 ACME, Initech (PS-EC/ECV4) \n" +
                    "Example Engineering AG | Beispielgasse 1 | A-0000 Exampletown | AUSTRIA | www.example-engineering.example \n" +
                    "Tel. +00 0 00000-0 | Fax +00 0 00000-0 | backoffice@example-engineering.example \n\n" +
                    "Sitz: Example Engineering Aktiengesellschaft, A-0000 Exampletown, Beispielgasse 1 , Registergericht: FN 00000 x HG-Exampletown\n" +
                    "Aufsichtsratsvorsitzender: Dr. Max Muster; Geschäftsführung: Dr. Erika Beispiel\n" +
                    "ARA-Lizenz-Nr.: 0000 - UID-Nr.: ATU00000000 - Steuernummer 000/0000");


    /**
     * Set from the first constructor argument, for example "FC FnCCat Tracking" for FC_TRACKING.
     * Unlike the other two fields it contains no line breaks, so it can serve as a one-line mail
     * subject.
     */
    private final String mailSubjectText;
    /**
     * Set from the second argument. Both values start with two newlines and end with at least one
     * blank line, so text joined before or after them stays separated by empty lines without the
     * caller adding any. FC_TRACKING's header also names the Fc_Rel_FnCCat check.
     * ISSUE_SW_TRACKING's header points the reader to the explanation at the end of the mail.
     */
    private final String mailHeaderText;
    /**
     * Set from the third argument: the numbered fault list followed by the contact and signature
     * block. It begins with one newline but has no trailing newline, so anything appended after it
     * runs straight on from the last signature line.
     */
    private final String mailCommentExplanation;
    /**
     * Enum constructors are implicitly private, so only the constant declarations above supply
     * these values. The arguments are positional: subject, header, explanation. Swapping the two
     * long strings would still compile, but it would put the fault list where the intro paragraph
     * is expected. Null is not rejected here, so a constant declared with a null argument would
     * make the matching getter return null.
     */
    FnCCat_TrackingEnum(String mailSubjectText, String mailHeaderText, String explanation) {
        this.mailSubjectText = mailSubjectText;
        this.mailHeaderText = mailHeaderText;
        this.mailCommentExplanation = explanation;
    }

    /**
     * Returns the subject exactly as stored, with no trimming or formatting.
     */
    public String getMailSubjectText() {
        return mailSubjectText;
    }

    /**
     * Returns the header with its leading and trailing newlines intact. A caller that trims it
     * loses the spacing that separates it from the text around it.
     */
    public String getMailHeaderText() {
        return mailHeaderText;
    }

    /**
     * Returns the whole explanation, including the signature block, for the constant it is called
     * on. ISSUE_SW_TRACKING's text is shorter because it lists only the three Issue-SW faults.
     */
    public String getMailCommentExplanation() {
        return mailCommentExplanation;
    }
}
