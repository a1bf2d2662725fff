/*
 * Builds the release-notes panels: each release is a private value object holding a number, a date
 * and a list of change texts, and it renders itself into a bordered VBox. setUpReleaseNotes
 * gathers every release from the private factory methods, sorts them newest first by date, and
 * puts the newest box into the first wrapper and all the others into the second, in order. Each
 * box is built once per release object and cached, so a release object's node is created on the
 * first buildBox call. Adding a release means writing a factory method and adding its result to
 * the list; its position comes only from its date.
 */
package frontend.util;

import java.time.LocalDate;
import java.time.Month;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.text.Font;
import javafx.scene.text.FontPosture;
import javafx.scene.text.FontWeight;

public class FnCCat_ReleaseNotesBuilder {

	
	/**
	 * One release entry; it orders by date in reverse, so sorting a list of these puts the most
	 * recent release at index 0.
	 */
	private static class FnCCat_ReleaseVersion implements Comparable<FnCCat_ReleaseVersion>{
		
		private final String RELEASE_NUMBER;
		private final LocalDate RELEASE_DATE;
		private final LinkedList<String> CHANGES_LIST;
		/**
		 * Built lazily by buildBox and then reused, so the same VBox instance is returned on every
		 * later call.
		 */
		private VBox outterBox;
		
		
		/**
		 * The varargs changes are copied into a new list in the given order, which is the order
		 * shown on screen; with no changes the box shows only the "Changes:" header. releaseDate
		 * must not be null, since compareTo and buildBox dereference it.
		 */
		public FnCCat_ReleaseVersion(final String releaseNumber, final LocalDate releaseDate, final String... changes) {
			this.RELEASE_NUMBER = releaseNumber;
			this.RELEASE_DATE = releaseDate;
			this.CHANGES_LIST = new LinkedList<>(Arrays.asList(changes));
		}
		
		@Override
		public int compareTo(FnCCat_ReleaseVersion t) {
			// Reversed date order: a release dated later than t returns -1 and sorts before it, an
			// earlier one returns 1, and two releases on the same day compare equal.
			if(this.RELEASE_DATE.isAfter(t.RELEASE_DATE)) {
				return -1;
			}
			else if(this.RELEASE_DATE.isBefore(t.RELEASE_DATE)) {
				return 1;
			}
			else {
				return 0;
			}
		}
		
		
		/**
		 * Assembles the number label, the date label and an inner panel listing the changes, on
		 * the first call only. A JavaFX node can have just one parent, so adding the returned box
		 * to a second container moves it rather than copying it.
		 */
		public VBox buildBox() {
			
			if(this.outterBox == null) {
				this.outterBox = new VBox(0);
				this.outterBox.setStyle("-fx-border-color: grey; -fx-border-width: 2px;");
				// Insets run top, right, bottom, left: 5 above and 10 on the other three sides.
				this.outterBox.setPadding(new Insets(5, 10, 10, 10));
				
				// header labels (Release Name/Number & Release Date)
				Label versionNumberLabel = new Label("Release " + this.RELEASE_NUMBER);
				// Keeps the default label font family and only changes weight and size, so the
				// header matches the rest of the UI.
				versionNumberLabel.setFont(Font.font(versionNumberLabel.getFont().getFamily(), FontWeight.BOLD, 20));
				
				// The pattern gives two-digit day and month and a four-digit year separated by
				// dots, so day 5 of month 3 prints as "05.03." followed by the year.
				Label versionDateLabel = new Label("Release Date: " + this.RELEASE_DATE.format(DateTimeFormatter.ofPattern("dd.MM.yyyy")));
				versionDateLabel.setFont(Font.font(versionDateLabel.getFont().getFamily(), FontPosture.REGULAR, 14));
				
				
				// changes panel
				VBox innerBox = new VBox(5);
				// The 20-pixel left inset indents the changes panel under the headers; the bottom
				// inset is 0 because the outer box already adds 10 below.
				innerBox.setPadding(new Insets(10, 10, 0, 20));
				
				Label changesHeader = new Label("Changes:");
				changesHeader.setFont(Font.font(changesHeader.getFont().getFamily(), FontWeight.BOLD, 15));
				innerBox.getChildren().add(changesHeader);
				
				// One row per change, in list order; each row is indented a further 20 pixels
				// inside the already indented panel.
				for(String changeText : this.CHANGES_LIST) {
					HBox textWithIcon = new HBox(6);
					textWithIcon.setPadding(new Insets(0, 0, 0, 20));
					textWithIcon.setAlignment(Pos.CENTER_LEFT);
					
					// A new Image is loaded for every row, scaled to 16 by 16 with the aspect
					// ratio kept and smooth filtering.
					ImageView catIcon = new ImageView(new Image("/resources/cat.png", 16, 16, true, true));
					textWithIcon.getChildren().add(catIcon);
					
					Label changeLabel = new Label(changeText);
					changeLabel.setFont(Font.font(13));
					// Wrapping lets long change texts break across lines instead of widening the
					// box.
					changeLabel.setWrapText(true);
					textWithIcon.getChildren().add(changeLabel);
					
					innerBox.getChildren().add(textWithIcon);
				}
				
				// The children are added in this order, so the number appears above the date and
				// the change list comes last.
				this.outterBox.getChildren().addAll(new Node[] {versionNumberLabel, versionDateLabel, innerBox});			
			}
			
			return this.outterBox;
		}
	}
	
	/**
	 * Holds the same string as the number in version1_1_1, but nothing ties the two together, so
	 * changing one does not change the other.
	 */
	public static final String RELEASE_VERSION = "1.1.1";
	
	
	/**
	 * Fills the two wrappers: latestReleaseWrapper receives exactly one box when at least one
	 * release exists, and releaseHistoryWrapper receives the rest, newest first. Calling it again
	 * builds fresh release objects and appends another full set of boxes to both wrappers.
	 */
	public static void setUpReleaseNotes(VBox latestReleaseWrapper, VBox releaseHistoryWrapper) {
		
		// add the releases to a list
		LinkedList<FnCCat_ReleaseVersion> allReleases = new LinkedList<FnCCat_ReleaseVersion>();
		
		// The order of these add calls only matters for releases sharing a date; Collections.sort
		// is stable, so such ties keep this insertion order.
		allReleases.add(version0_0_1());
		
		allReleases.add(version0_0_2());
		
		allReleases.add(version0_0_3());
		
		allReleases.add(version0_0_4());
		
		allReleases.add(version0_0_5());
		
		allReleases.add(version0_0_6());
		
		allReleases.add(version0_0_7());
		
		allReleases.add(version1_0_0());
		
		allReleases.add(version1_0_1());
		
		allReleases.add(version1_0_2());
		
		allReleases.add(version1_0_3());
		
		allReleases.add(version1_0_4());
		
		allReleases.add(version1_0_5());
		
		allReleases.add(version1_0_6());
		
		allReleases.add(version1_0_7());
		
		allReleases.add(version1_0_8());
		
		allReleases.add(version1_1_0());
		
		allReleases.add(version1_1_1());
		
		
		// sort them by release date, newest first
		Collections.sort(allReleases);
		
		
		// After the sort the list runs from newest to oldest, so with the eighteen releases added
		// above one box goes to the latest wrapper and seventeen go to the history wrapper, oldest
		// at the bottom.
		for(int i = 0; i < allReleases.size(); i++) {
			// Index 0 is the newest release only because of the reversed compareTo; without the
			// sort the first added entry, the oldest, would show as latest.
			if(i == 0) {
				latestReleaseWrapper.getChildren().add(allReleases.get(i).buildBox());
			}
			else {
				// Every later release is appended in turn, so the history keeps the sorted
				// newest-first order.
				releaseHistoryWrapper.getChildren().add(allReleases.get(i).buildBox());
			}
		}
		
	}
	
	
	
	
	
	
	
	
	// release versions
	private static FnCCat_ReleaseVersion version1_1_1() {
		// Each factory method follows the same shape: a number, a date and one local per change,
		// passed in order to the varargs constructor.
		final String versionNumber = "1.1.1";
		// This date alone decides where the release appears; a date later than every other
		// release's date makes it the one shown as latest.
		final LocalDate versionReleaseDate = LocalDate.of(2021, Month.AUGUST, 10);
		final String change1 = "Management changes";
		final String change2 = "Fixed some issues regarding SharePoint";
		
		return new FnCCat_ReleaseVersion(versionNumber, versionReleaseDate, change1, change2);
	}
	private static FnCCat_ReleaseVersion version1_1_0() {
		final String versionNumber = "1.1.0";
		final LocalDate versionReleaseDate = LocalDate.of(2021, Month.FEBRUARY, 23);
		final String change1 = "Management changes";
		
		return new FnCCat_ReleaseVersion(versionNumber, versionReleaseDate, change1);
	}
	private static FnCCat_ReleaseVersion version1_0_8() {
		final String versionNumber = "1.0.8";
		final LocalDate versionReleaseDate = LocalDate.of(2021, Month.FEBRUARY, 9);
		final String change1 = "New responsibles for FnCCat-Checker: Alex Example (exa1ab), Jordan Sample (sam2cd), Casey Demo (dem3ef), Robin Placeholder (pla4gh)";
		final String change2 = "ISW Tracking: Bug fixes at \"IsPilot\" and \"Codex SubCategory\" checks";
		final String change3 = "Adjusted UI and checks regarding comparison of FCs";
		final String change4 = "Fixed some issues regarding the threading when exectuing a text-based check";
		final String change5 = "Updated some dependencies to their latest versions (e.g. ECV-Tools 3.37)";
		
		// Five change texts are passed here, so this box lists five rows in the order change1 to
		// change5.
		return new FnCCat_ReleaseVersion(versionNumber, versionReleaseDate, change1, change2, change3, change4, change5);
	}
	private static FnCCat_ReleaseVersion version1_0_7() {
		final String versionNumber = "1.0.7";
		final LocalDate versionReleaseDate = LocalDate.of(2020, Month.NOVEMBER, 3);
		final String change1 = "Removed \"Is a BC (no actions required)\" from Excel Export findings list";
		final String change2 = "ISW Tracking now excludes ISW's which contain \"Comissioned development\" in the tags";
		final String change3 = "ISW Tracking now excludes ISW's which contain \"PROTOTYPE\" or \"Prototypische\" in the tags";
		final String change4 = "Adjusted FC Rel Tracking Filereader due to changes to the RQ1 query.";
		final String change5 = "Adjusted FC Rel Tracking Element due to changes to the RQ1 query.";
		final String change6 = "Adjusted FC Rel Tracking backend due to changes to the RQ1 query.";
		
		return new FnCCat_ReleaseVersion(versionNumber, versionReleaseDate, change1, change2, change3, change4, change5, change6);
	}
	private static FnCCat_ReleaseVersion version1_0_6() {
		final String versionNumber = "1.0.6";
		final LocalDate versionReleaseDate = LocalDate.of(2020, Month.OCTOBER, 6);
		final String change1 = "Added excel export configurator. (To create a result oerview sheet the RQ1ID of the corresponding PVAR/PVER is needed)";
		final String change2 = "Adjusted Fc FnCCat Tracking.";
		
		return new FnCCat_ReleaseVersion(versionNumber, versionReleaseDate, change1, change2);
	}
	private static FnCCat_ReleaseVersion version1_0_5() {
		final String versionNumber = "1.0.5";
		final LocalDate versionReleaseDate = LocalDate.of(2020, Month.SEPTEMBER, 3);
		final String change1 = "Backend changes to prepare for additional Resources.";
		final String change2 = "Added more logging to the Launcher and check methods.";
		final String change3 = "Changed check order for check method:'Check by Textinput' to avoid confusion with 'Check by A2L'.";
		final String change4 = "Added resource file download from SharePoint";
		final String change5 = "Removed check if PST belongs to A2L file when using Mail/Workitem Wizard";
		
		return new FnCCat_ReleaseVersion(versionNumber, versionReleaseDate, change1, change2, change3, change4, change5);
	}
	private static FnCCat_ReleaseVersion version1_0_4() {
		final String versionNumber = "1.0.4";
		final LocalDate versionReleaseDate = LocalDate.of(2020, Month.JUNE, 25);
		final String change1 = "Finished alpha phase of Mail/Workitem Wizard (Creating workitems only avaiable for A2L-File Check)";
		
		return new FnCCat_ReleaseVersion(versionNumber, versionReleaseDate, change1);
	}
	private static FnCCat_ReleaseVersion version1_0_3() {
		final String versionNumber = "1.0.3";
		final LocalDate versionReleaseDate = LocalDate.of(2020, Month.MAY, 6);
		final String change1 = "Added new feature Mail/Workitem Wizard (Alpha Phase only for VW-PKW)";
		final String change2 = "Adjusted check for 'FC is Comissioned Development'";
		final String change3 = "Added new column 'BC-WORKITEM' displaying the BC-Title and the Lifecyclestate of the Workitem";
		final String change4 = "Adjusted excel export for new added column";
		final String change5 = "Added new context menu entries for result table 'Open WI in RQ1' and 'Open WI in IPE'";
		final String change6 = "Adjusted sorting algorithm to avoid problems for PVER/PVAR wich contain FC and FC-ARB functions from the same FC family";
		
		return new FnCCat_ReleaseVersion(versionNumber, versionReleaseDate, change1, change2, change3, change4, change5, change6);
	}
	private static FnCCat_ReleaseVersion version1_0_2() {
		final String versionNumber = "1.0.2";
		final LocalDate versionReleaseDate = LocalDate.of(2020, Month.MARCH, 20);
		final String change1 = "Adjusted all Readers to allow \"/\" in the comment";
		
		return new FnCCat_ReleaseVersion(versionNumber, versionReleaseDate, change1);
	}
	private static FnCCat_ReleaseVersion version1_0_1() {
		final String versionNumber = "1.0.1";
		final LocalDate versionReleaseDate = LocalDate.of(2020, Month.FEBRUARY, 13);
		final String change1 = "Added new feature to show the External description status of a FC";
		final String change2 = "Added additional check to VW_REQUESTED to identify Zulieferer Beifang";
		
		return new FnCCat_ReleaseVersion(versionNumber, versionReleaseDate, change1, change2);
	}
	private static FnCCat_ReleaseVersion version1_0_0() {
		final String versionNumber = "1.0.0";
		final LocalDate versionReleaseDate = LocalDate.of(2020, Month.JANUARY, 17);
		final String change1 = "Added new feature FnCCat Tracking (only visible for authorized users)";
		final String change2 = "Added new feature for checking if a FnCCatDocu update is necessary";
		final String change3 = "Added new comment: 'One of the Predecessor Tags is empty or missing. No FnCCatDocu check possible.'";
		final String change4 = "Added new comment: 'FnCCatDocu requires an update'";
		final String change5 = "Enabled multiple selection in result table for copying FC-Titles and RQ1-IDs";
		final String change6 = "Check by Text-Input now supports FC-ARB and FCGEN queries";
		final String change7 = "Update and adjustments to the info center";
		final String change8 = "Added Exclude List to the check.";
		final String change9 = "AufsetzpunktList/BaselineList and ExcludeList support additional comments. Comments are marked as such with ## at the beginning of the comment.";
		final String change10 = "All check methods now check if FCs are in the Exclude list.";
		final String change11 = "New Comment FC-Version is in Exclude List added. This comment will be marked with white background.";
		final String change12 = "New Comment FC is Commissioned Development added. This comment will be marked with white background.";
		final String change13 = "Adjusted Aufsetzpunk-Liste check. Now if you search a FC older than a FC in the Aufsetzpunkt-List the check will be performed normally.";
		final String change14 = "removed comment 'Older than FC-Version in Aufsetzpunkt-List'";
		
		// With fourteen changes this is the longest list, and its box is the tallest in the
		// history panel.
		return new FnCCat_ReleaseVersion(versionNumber, versionReleaseDate, change1, change2, change3, change4, change5, change6, change7, change8, change9, change10, change11, change12, change13, change14);
	}
	private static FnCCat_ReleaseVersion version0_0_7() {
		final String versionNumber = "0.0.7";
		final LocalDate versionReleaseDate = LocalDate.of(2019, Month.OCTOBER, 21);
		final String change1 = "Added new Feature Display Columns";
		final String change2 = "Added support for MAN project";
		final String change3 = "Added new Feature Project Selection";
		final String change4 = "Seperated project specific resource files into different folders (VW-PKW,CV)";
		final String change5 = "Updated Info Tab with new Features";
		final String change6 = "Requested check now is dependent on the selected project";
		
		return new FnCCat_ReleaseVersion(versionNumber, versionReleaseDate, change1, change2, change3, change4, change5, change6);
	}
	private static FnCCat_ReleaseVersion version0_0_6() {
		final String versionNumber = "0.0.6";
		final LocalDate versionReleaseDate = LocalDate.of(2019, Month.OCTOBER, 8);
		final String change1 = "Adjusted Version Check in PVER/PVAR Check Method";
		
		return new FnCCat_ReleaseVersion(versionNumber, versionReleaseDate, change1);
	}
	private static FnCCat_ReleaseVersion version0_0_5() {
		final String versionNumber = "0.0.5";
		final LocalDate versionReleaseDate = LocalDate.of(2019, Month.OCTOBER, 7);
		final String change1 = "Reworked Right Click Options in Help & How to. New Name is Result Table Features";
		
		return new FnCCat_ReleaseVersion(versionNumber, versionReleaseDate, change1);
	}
	private static FnCCat_ReleaseVersion version0_0_4() {
		final String versionNumber = "0.0.4";
		final LocalDate versionReleaseDate = LocalDate.of(2019, Month.OCTOBER, 4);
		final String change1 = "An error at multiline Text-Input queries will not result into an early termination of the check";
		final String change2 = "Introducing the new 'Comment Information' dialog";
		final String change3 = "Comment Information contains FaultyRequest(s) (copyable) and the Result Log of the check";
		final String change4 = "Introducing the new 'Visible Element Counter' label (visible on the bottom left of the Result Tab after a check is completed)";
		
		return new FnCCat_ReleaseVersion(versionNumber, versionReleaseDate, change1, change2, change3, change4);
	}
	private static FnCCat_ReleaseVersion version0_0_3() {
		final String versionNumber = "0.0.3";
		final LocalDate versionReleaseDate = LocalDate.of(2019, Month.SEPTEMBER, 26);
		final String change1 = "Added Platform-BSW-1903-List to Check";
		final String change2 = "Added Aufsetzpunkt-List to Check";
		final String change3 = "Removed old Exclude-List from Check";
		final String change4 = "Removed comment: 'No matching branch in Baseline-List'";
		final String change5 = "Removed comment: 'FC not in Baseline-List'";
		final String change6 = "Removed comment: 'No version in Baseline-List'";
		final String change7 = "Added new comment: 'Version in Platform-BSW-1903 (no FnCCat-Check)' (Explanation in corresponding info tab)";
		final String change8 = "Added new comment: 'FC-Version in Aufsetzpunkt-List' (Explanation in corresponding info tab)";
		final String change9 = "Added new comment: 'Older than FC-Version in Aufsetzpunkt-List' (Explanation in corresponding info tab)";
		final String change10 = "Minor changes to the Info-Tab design";
		final String change11 = "Minor adjustments of comment font colors to achieve a better user-experience";
		
		return new FnCCat_ReleaseVersion(versionNumber, versionReleaseDate, change1, change2, change3, change4, change5, change6, change7, change8, change9, change10, change11);
	}
	private static FnCCat_ReleaseVersion version0_0_2() {
		final String versionNumber = "0.0.2";
		final LocalDate versionReleaseDate = LocalDate.of(2019, Month.SEPTEMBER, 18);
		final String change1 = "Introducing the new 'Comment Filter' feature";
		final String change2 = "Introducing the new 'Release Notes' panel";
		final String change3 = "Added tooltip to tab headers containing the corresponding (single-/multiline) search query";
		
		return new FnCCat_ReleaseVersion(versionNumber, versionReleaseDate, change1, change2, change3);
	}
	private static FnCCat_ReleaseVersion version0_0_1() {
		final String versionNumber = "0.0.1";
		final LocalDate versionReleaseDate = LocalDate.of(2019, Month.AUGUST, 25);
		final String change1 = "Initial release of the FnCCat - Checker Java Tool";
		
		// The earliest date of all the entries, so after sorting this release is last and ends up
		// at the bottom of the history wrapper.
		return new FnCCat_ReleaseVersion(versionNumber, versionReleaseDate, change1);
	}

}
