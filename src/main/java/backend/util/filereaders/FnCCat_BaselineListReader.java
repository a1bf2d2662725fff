/*
 * Loads a project-specific baseline list into a map from each name to its versions in the order
 * they appear; each line holds a name / version pair with an optional ## suffix.
 * readNewBaselineMap chooses the file and reads it only while no map is cached. After that it
 * returns the cache regardless of the project name given. getNewBaselineMap just returns the
 * cached map, which is null before the first read.
 */
package backend.util.filereaders;

import enumerations.FnCCat_ResourceEnum;

import exceptions.FnCCat_TaskInterruptedException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.LinkedList;

public class FnCCat_BaselineListReader {

	private static LinkedHashMap<String, LinkedList<String>> baselineMap;

	// Getter of the baseline map
	public static synchronized LinkedHashMap<String, LinkedList<String>> getNewBaselineMap() throws IOException, FnCCat_TaskInterruptedException {
		return baselineMap;
	}

	// Reding the baseline file
	public static synchronized LinkedHashMap<String, LinkedList<String>> readNewBaselineMap(String projectName) throws IOException, FnCCat_TaskInterruptedException {
		File NEW_BASELINE_FILE = null;
		
		if(baselineMap == null) {
			
			// VW-PKW reads from the VW_PKW subfolder and MAN from CV; the file name comes from
			// FnCCat_ResourceEnum.
			if(projectName.equals("VW-PKW")) {
				NEW_BASELINE_FILE = new File(System.getProperty("user.home")
						+ File.separator + "FnCCatCheckerResources"
						+ File.separator + "VW_PKW"
						+ File.separator + FnCCat_ResourceEnum.KONZERN_BASELINE_LIST_VW.toString());
			}
			
			else if(projectName.equals("MAN")) {
				NEW_BASELINE_FILE = new File(System.getProperty("user.home")
						+ File.separator + "FnCCatCheckerResources"
						+ File.separator + "CV" 
						+ File.separator + FnCCat_ResourceEnum.KONZERN_BASELINE_LIST_CV.toString());
			}
			
			readFromNewBaseline(NEW_BASELINE_FILE);
		}
		return baselineMap;
	}

	// Reading from baseline file and store data in a map (Single Baseline List)
	private static void readFromNewBaseline(File NEW_BASELINE_FILE) throws FnCCat_TaskInterruptedException, FileNotFoundException, IOException {
		baselineMap = new LinkedHashMap<>();
		LinkedList<String> versionList = new LinkedList<>();

		try (BufferedReader bufferedReader = new BufferedReader(
				new InputStreamReader(new FileInputStream(NEW_BASELINE_FILE), StandardCharsets.UTF_8))) {
			String fc;
			String fc_name_old = null;

			while ((fc = bufferedReader.readLine()) != null) {
				if (!fc.isEmpty() && !fc.equals(" ")) {
					String fcName = null;
					String fcVersion = null;

					// Getting the name and version of the function component
					if (fc.contains("##")) {
						String[] fcParts = fc.split("##");
						String[] fcTitle = fcParts[0].split("/");
						fcName = fcTitle[0].trim();
						fcVersion = fcTitle[1].trim();
					} else {
						String[] fc_parts = fc.split("/");
						fcName = fc_parts[0].trim();
						fcVersion = fc_parts[1].trim();
					}

					// Adding name and version to the baseline list
					if (fc_name_old != null) {
						if(fcName.equals(fc_name_old)) {
							// A version that is empty after trimming is not added, though the name
							// still ends up with a key.
							if (!fcVersion.isEmpty() && !fcVersion.equals(" ")) {
								versionList.add(fcVersion);
							}
							
						} else {
							// The previous name's list is stored before switching. A name that
							// returns after other names continues its earlier list, so X/1, Y/2,
							// X/3 yields X=[1, 3] and Y=[2].
							baselineMap.put(fc_name_old, versionList);
							
							if (baselineMap.containsKey(fcName)) {
								versionList = baselineMap.get(fcName);
							} else {
								versionList = new LinkedList<>();
							}
							fc_name_old = fcName;
							if (!fcVersion.isEmpty() && !fcVersion.equals(" ")) {
								versionList.add(fcVersion);
							}
						}
							
					} else {
						fc_name_old = fcName;
						if (!fcVersion.isEmpty() && !fcVersion.equals(" ")) {
							versionList.add(fcVersion);
						}
					}
				}
			}
			// Stores the final group. When no line was processed, the map ends with a null key and
			// an empty list.
			baselineMap.put(fc_name_old, versionList);
		}
	}
}
