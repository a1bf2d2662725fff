/*
 * Reads a project-specific Aufsetzpunkt list into a map from name to its versions in file order;
 * each line holds name / version, optionally followed by ## and further text. readAufsetzpunktMap
 * picks the file by project name, loads it once and caches the map. getAufsetzpunktMap only
 * returns that cache, so it yields null until a read has run. Later read calls return the cached
 * map whatever project name they pass.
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

public class FnCCat_AufsetzpunktListReader {

	private static LinkedHashMap<String, LinkedList<String>> aufsetzpunktMap;

	// Getter of the aufsetzpunkt map
	public static synchronized LinkedHashMap<String, LinkedList<String>> getAufsetzpunktMap() throws IOException, FnCCat_TaskInterruptedException {
		return aufsetzpunktMap;
	}

	// Reading the aufsetzpunkt file
	public static synchronized LinkedHashMap<String, LinkedList<String>> readAufsetzpunktMap(String projectName) throws IOException, FnCCat_TaskInterruptedException {
		
		File AUFSETZPUNKTE_FILE = null;
		
		// Initialising the aufsetzpunkt map
		if(aufsetzpunktMap == null) {
			
			// VW-PKW selects the VW_PKW subfolder of FnCCatCheckerResources, and MAN selects the
			// CV subfolder.
			if(projectName.equals("VW-PKW")) {
				 AUFSETZPUNKTE_FILE = new File(System.getProperty("user.home")
							+ File.separator + "FnCCatCheckerResources"
							+ File.separator + "VW_PKW" 
							+ File.separator + FnCCat_ResourceEnum.AUFSETZPUNKT_LIST_VW.toString());
			}
			
			else if(projectName.equals("MAN")) {
				AUFSETZPUNKTE_FILE = new File(System.getProperty("user.home")
						+ File.separator + "FnCCatCheckerResources"
						+ File.separator + "CV" 
						+ File.separator + FnCCat_ResourceEnum.AUFSETZPUNKT_LIST_CV.toString());
			}
			
			readAufsetzpunktList(AUFSETZPUNKTE_FILE);
			
		}
		return aufsetzpunktMap;
	}
	
	private static void readAufsetzpunktList(File AUFSETZPUNKTE_FILE) throws FnCCat_TaskInterruptedException, FileNotFoundException, IOException {
		aufsetzpunktMap = new LinkedHashMap<>();
		LinkedList<String> versionList = new LinkedList<>();
		
		try (BufferedReader bufferedReader = new BufferedReader(
				new InputStreamReader(new FileInputStream(AUFSETZPUNKTE_FILE), StandardCharsets.UTF_8))) {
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
						
						// Adding name and version to the aufsetzpunkt list
		
						if (fc_name_old != null) {
							
							if(fcName.equals(fc_name_old)) {
								// A version that is empty after trimming is not added, but the
								// name still gets a key when its list is stored.
								if (!fcVersion.isEmpty() && !fcVersion.equals(" ")) {
									versionList.add(fcVersion);
								}
								
							} else {
								// On a name change the finished list is stored. If the new name
								// appeared earlier, its stored list is reused, so lines A/1, A/2,
								// B/1, A/3 yield A=[1, 2, 3] and B=[1].
								aufsetzpunktMap.put(fc_name_old, versionList);
								versionList = aufsetzpunktMap.containsKey(fcName) ? aufsetzpunktMap.get(fcName) : new LinkedList<>();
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
			// Stores the last group after the loop. A file with no non-blank lines leaves a single
			// null key mapped to an empty list.
			aufsetzpunktMap.put(fc_name_old, versionList);
		}
	}
}
