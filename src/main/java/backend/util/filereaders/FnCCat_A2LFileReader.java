/*
 * Scans an A2L text file for FUNCTION blocks and collects, per function name, a sorted set of the
 * version strings found. The outer loop only looks for block starts. Once inside a block, the
 * inner loop consumes lines until it finds the block's version or its end, and the outer loop then
 * carries on from that point. Both loops check the thread's interrupt flag, so a cancelled task
 * stops mid-file with FnCCat_TaskInterruptedException.
 */
package backend.util.filereaders;

import exceptions.FnCCat_TaskInterruptedException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.TreeMap;
import java.util.TreeSet;

public class FnCCat_A2LFileReader {

	public static TreeMap<String, TreeSet<String>> readFromA2lFile2(File A2LFILE) throws FnCCat_TaskInterruptedException, FileNotFoundException, IOException  {
		
		TreeMap<String, TreeSet<String>> fcList = new TreeMap<>();
		String line;
		String fcName;
		String fcVersion;

		try (BufferedReader bufferedReader = new BufferedReader(
				new InputStreamReader(new FileInputStream(A2LFILE), StandardCharsets.UTF_8))) {

			while ((line = bufferedReader.readLine()) != null) {

				if (Thread.currentThread().isInterrupted()) {
					throw new FnCCat_TaskInterruptedException();
				}
				
				// The line after the block start is skipped, and the next line, with all spaces
				// removed, becomes the function name. The name must therefore sit on the second
				// line after /begin FUNCTION.
				if (line.contains("/begin FUNCTION")) {
					boolean toggleVersionfound = false;
					// Zeile mit der Bezeichnung der Funcion
					bufferedReader.readLine();

					// Funktionsname
					fcName = bufferedReader.readLine().replace(" ", "");
					while ((line = bufferedReader.readLine()) != null) {
						
						if (Thread.currentThread().isInterrupted()) {
		                    throw new FnCCat_TaskInterruptedException();
		                }
						
						// A block that reaches /end FUNCTION without a FUNCTION_VERSION maps the
						// name to a set holding only the empty string. This replaces any set
						// stored earlier for that name.
						if (line.contains("/end FUNCTION") && !toggleVersionfound) {
							TreeSet<String> fcVersionNew = new TreeSet<>();
							fcVersionNew.add("");
							fcList.put(fcName, fcVersionNew);
							break;
						}
						
						// The version is the text between the first and last double quote, so
						// FUNCTION_VERSION "1.0.3" gives 1.0.3. The break then leaves the rest of
						// the block to the outer loop, which ignores it until the next /begin
						// FUNCTION.
						if (line.contains("FUNCTION_VERSION")) {
							toggleVersionfound = true;
							// Funktionsversion
							fcVersion = line.substring(line.indexOf("\"") + 1, line.lastIndexOf("\""));

							// Prüfen, ob aktueller Funktionsname bereits vorhanden in der Map liegt
							if (fcList.containsKey(fcName)) {

								// Bereits bekannte Funktionsversionen auslesen
								TreeSet<String> fcVersionOld = fcList.get(fcName);
								TreeSet<String> fcVersionNew = new TreeSet<>();

								// Neue bekommt die alte zugewiesen
								fcVersionNew.addAll(fcVersionOld);

								// Aktuelle Funktionsversion hinzufügen
								fcVersionNew.add(fcVersion);

								// Map updaten
								fcList.put(fcName, fcVersionNew);

							} // Wenn Funktionsname noch nicht in der Map vorhanden ist
							else {
								TreeSet<String> fcVersionNew = new TreeSet<>();
								fcVersionNew.add(fcVersion);
								fcList.put(fcName, fcVersionNew);
							}
							// Zur nächsten Funktion springen
							break; 
						}
					}	
				}
			}
		}
		return fcList;
	}
}
