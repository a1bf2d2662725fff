/*
 * Returns the text between the first and second colon on the first line whose part before the
 * first colon is exactly ReleaseVersion, so ReleaseVersion:1.4 gives 1.4. It returns null if no
 * line matches.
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

public class FnCCat_ConfigFileReader {

	public static String readConfigFile(File configFile) throws FnCCat_TaskInterruptedException, FileNotFoundException, IOException {
		
		try (BufferedReader bufferedReader = new BufferedReader(
				new InputStreamReader(new FileInputStream(configFile), StandardCharsets.UTF_8))) {
			String line;
			String[] config;
			while ((line = bufferedReader.readLine()) != null) {
				config = line.split(":");
				if ("ReleaseVersion".equals(config[0])) {
					return config[1];
				}
			}
		}
		return null;
	}
}
