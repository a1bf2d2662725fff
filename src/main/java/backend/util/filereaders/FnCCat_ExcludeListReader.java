/*
 * Loads the project-specific exclude list into a map from name to the versions listed for it; each
 * line holds a name / version entry with an optional ## suffix. readExcludeMap selects the file
 * and parses it only while no map is cached. After that it returns the cache on every call,
 * whatever project name is passed. getExcludeMap returns the cache alone, which is null before any
 * read.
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

public class FnCCat_ExcludeListReader {
	
	private static LinkedHashMap<String, LinkedList<String>> excludeMap;
	
	// Getter of the exclude map
	public static synchronized LinkedHashMap<String, LinkedList<String>> getExcludeMap() throws IOException, FnCCat_TaskInterruptedException {
		return excludeMap;
	}
	
	// Reading the exclude file
	public static synchronized LinkedHashMap<String, LinkedList<String>> readExcludeMap(String projectName) throws IOException, FnCCat_TaskInterruptedException {
		
		File EXCLUDELIST_FILE = null;

		// Initialising the exclude map
		if(excludeMap == null) {
			
			// VW-PKW selects the VW_PKW subfolder and MAN selects the CV subfolder.
			if(projectName.equals("VW-PKW")) {
				 EXCLUDELIST_FILE = new File(System.getProperty("user.home")
							+ File.separator + "FnCCatCheckerResources"
							+ File.separator + "VW_PKW" 
							+ File.separator + FnCCat_ResourceEnum.EXCLUDE_LIST_VW.toString());
			}
			
			else if(projectName.equals("MAN")) {
				EXCLUDELIST_FILE = new File(System.getProperty("user.home")
						+ File.separator + "FnCCatCheckerResources"
						+ File.separator + "CV" 
						+ File.separator + FnCCat_ResourceEnum.EXCLUDE_LIST_CV.toString());
			}
			
			readExcludeList(EXCLUDELIST_FILE);
		}
		return excludeMap;
	}
	
	// Reding the exclude file
	private static void readExcludeList(File EXCLUDELIST_FILE) throws FnCCat_TaskInterruptedException, FileNotFoundException, IOException {
		excludeMap = new LinkedHashMap<>();
		LinkedList<String> versionList = new LinkedList<>();
		
		try (BufferedReader bufferedReader = new BufferedReader(
				new InputStreamReader(new FileInputStream(EXCLUDELIST_FILE), StandardCharsets.UTF_8))) {
			String fc;
			String fc_name_old = null;
			
			while ((fc = bufferedReader.readLine()) != null) {
				// Besides blank lines, any line containing FCName / and any line containing a run
				// of twenty dashes is skipped before parsing.
				if (!fc.contains("FCName / ") && !fc.contains("--------------------") && !fc.isEmpty() && !fc.equals(" ")) {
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
						
					// Adding name and version to the exclude list
					if (fc_name_old != null) {
						if(fcName.equals(fc_name_old)) {
							if (!fcVersion.isEmpty() && !fcVersion.equals(" ")) {
								versionList.add(fcVersion);
							}
						} else {
							// A new name first stores the previous list, then continues its own
							// earlier list if it was seen before, so P/1, Q/1, P/2 results in
							// P=[1, 2] and Q=[1]. Empty versions are skipped but still create the
							// key.
							excludeMap.put(fc_name_old, versionList);
							versionList = excludeMap.containsKey(fcName) ? excludeMap.get(fcName) : new LinkedList<>();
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
			// Stores the final group. A file made up only of skipped lines leaves a null key
			// mapped to an empty list.
			excludeMap.put(fc_name_old, versionList);
		}
	}
}
