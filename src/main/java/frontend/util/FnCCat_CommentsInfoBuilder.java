/*
 * Builds a numbered legend of comment types inside a given VBox, one entry for each
 * FnCCat_CommentEnum constant that has an explanation. setUpCommentInfos walks the enum's values
 * in declaration order and pairs each one with a fixed explanation text. It then has the nested
 * FnCCat_CommentInfo render the pair as a bold numbered header above an indented explanation.
 * Entries are appended after whatever children the VBox already holds, and nothing is cleared
 * first, so calling it twice on the same box shows the legend twice.
 */
package frontend.util;

import enumerations.FnCCat_CommentEnum;

import javafx.geometry.Insets;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;
import javafx.scene.text.Font;
import javafx.scene.text.FontPosture;
import javafx.scene.text.FontWeight;

public class FnCCat_CommentsInfoBuilder
{
    /**
     * Numbers start at 1 and count only the entries actually added, so the numbering shown can
     * differ from the constants' ordinal positions.
     */
    public static void setUpCommentInfos(VBox commentsInfoWrapper)
    {
        int position = 1;
        
        for(FnCCat_CommentEnum comment : FnCCat_CommentEnum.values())
        {
            FnCCat_CommentInfo commentInfo;
            
            // Each header is whatever the constant's toString returns, so the displayed title
            // follows how the enum renders itself.
            switch(comment)
            {
                case CORR_TAGS:             commentInfo = new FnCCat_CommentInfo(position, comment.toString(), "This comment is set if all FnCCat-relevant tags were set properly.");                  break;
                case TARGET_VERSION:        commentInfo = new FnCCat_CommentInfo(position, comment.toString(), "This comment is set if that FC-Version was part of the initial query (without predecessor checks).");                     break;
                case IN_BASELINE:           commentInfo = new FnCCat_CommentInfo(position, comment.toString(), "This comment is set if that version or an directly-related predecessor of that fc is part of the Baseline-List.");        break;
                case IN_AUFSETZPUNKT:       commentInfo = new FnCCat_CommentInfo(position, comment.toString(), "This comment is set if that FC-Version is part of the  Aufsetzpunkt-List.");                                        break;
                case IN_PLATFORM_BSW_1903:  commentInfo = new FnCCat_CommentInfo(position, comment.toString(), "This comment is set if that FC-Version is part of the Platform-BSW-1903.");                                          break;
                case IN_PLATFORM_BSW_1909:  commentInfo = new FnCCat_CommentInfo(position, comment.toString(), "This comment is set if that FC-Version is part of the Platform-BSW-1909.");                                          break;
                case IN_PLATFORM_BSW_2003:  commentInfo = new FnCCat_CommentInfo(position, comment.toString(), "This comment is set if that FC-Version is part of the Platform-BSW-2003.");                                          break;
                case NO_SF_TAG:             commentInfo = new FnCCat_CommentInfo(position, comment.toString(), "This comment is set if the 'Safety'-Tag of that FC-Version is empty or missing.");                                    break;
                case NO_OBD_TAG:            commentInfo = new FnCCat_CommentInfo(position, comment.toString(), "This comment is set if if the 'OBD'-Tag of that FC-Version is empty or missing.");                                     break;
                case NO_OBD_CMNT:           commentInfo = new FnCCat_CommentInfo(position, comment.toString(), "This comment is set if the 'OBD'-Tag of that FC-Version is set as 'Y', but the 'OBD_Comment'-Tag is empty or missing.");    break;
                case NO_EXHT_TAG:           commentInfo = new FnCCat_CommentInfo(position, comment.toString(), "This comment is set if the 'Exhaust'-Tag of that FC-Version is empty or missing.");                                   break;
                case NO_EXHT_CMNT:          commentInfo = new FnCCat_CommentInfo(position, comment.toString(), "This comment is set if the 'Exhaust'-Tag of that FC-Version is set as 'Y', but the 'Exhaust_Comment'-Tag is empty or missing."); break;
                case NO_FNCCAT_DOCU:        commentInfo = new FnCCat_CommentInfo(position, comment.toString(), "This comment is set if the 'FncCatDocuUpdated'-Tag of that FC-Version is empty or missing.");                            break;
                case NO_PRED_MAPPED:        commentInfo = new FnCCat_CommentInfo(position, comment.toString(), "This comment is set if the FC has no predecessor mapped in RQ1.");                                                   break;
                case IS_BC_NOT_FC:          commentInfo = new FnCCat_CommentInfo(position, comment.toString(), "This comment is set if the queried entry is a BC instead of an FC (mostly in A2L-Files).");                              break;
                case NOT_IN_RQ1:            commentInfo = new FnCCat_CommentInfo(position, comment.toString(), "This comment is set if that FC cannot be found in RQ1.");                                                           break;
                case NO_VER_IN_A2L:         commentInfo = new FnCCat_CommentInfo(position, comment.toString(), "This comment is set if all FnCCat-relevant tags were set properly.");                                          break;
                
                case FNCCAT_DOCU_Check_ERROR:
                    commentInfo = new FnCCat_CommentInfo(position, comment.toString(), "This comment is set if one of the predecessor-tags is empty or missing. In this case the FnCCatDocu-Check is not possible.");
                    break;
                    
                case FNCCAT_DOCU_UPDATE_NECESSARY:
                    commentInfo = new FnCCat_CommentInfo(position, comment.toString(), "This comment is set if the FnCCatDocu needs an update.");
                    break;

                case FC_COMISSIONED_DEVELOPMENT:
                    commentInfo = new FnCCat_CommentInfo(position, comment.toString(), "This comment is set if the Tag Exhaust-Comment contains 'FC is Commissioned Development'.");
                    break;

                // Any constant without a case gets null here and is left out of the legend without
                // raising an error.
                default:
                    commentInfo = null;
            }
            
            if(commentInfo != null)
            {
                commentsInfoWrapper.getChildren().add(commentInfo.buildBox());
                // Position advances only for added entries, which keeps the numbers contiguous: if
                // the second constant had no case, the third would be shown as "2.".
                position++;
            }
        }
    }

    /**
     * Holds one legend entry's number, title and explanation; the values are fixed at
     * construction, and each buildBox call creates fresh nodes from them.
     */
    private static class FnCCat_CommentInfo
    {
        private final int POSITION;
        private final String HEADER;
        private final String EXPLANATION;

        public FnCCat_CommentInfo(int position, String header, String explanation)
        {
            this.POSITION = position;
            this.HEADER = header;
            this.EXPLANATION = explanation;
        }

        /**
         * Stacks "position. header" in bold 14 pt above the explanation in regular 14 pt, with 5
         * px spacing between them. The explanation gets 10 px of left padding so it reads as
         * belonging to its header. Each label keeps its current font family, so only the weight,
         * posture and size change.
         */
        public VBox buildBox()
        {
            VBox outterBox = new VBox(5);

            Label headerLabel = new Label(POSITION + ". " + HEADER);
            headerLabel.setFont(Font.font(headerLabel.getFont().getFamily(), FontWeight.BOLD, 14));

            Label explanationLabel = new Label(EXPLANATION);
            explanationLabel.setFont(Font.font(explanationLabel.getFont().getFamily(), FontPosture.REGULAR, 14));
            explanationLabel.setPadding(new Insets(0,0,0,10));

            outterBox.getChildren().addAll(headerLabel, explanationLabel);

            return outterBox;
        }
    }
}
