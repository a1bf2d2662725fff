/*
 * Walks the src tree, and the test tree when it exists, and checks that each .java file contains
 * one of several accepted license header blocks. Each file without one is printed, and the counts
 * of files, Java files and lines read are printed at the end. The comparison uses each line
 * trimmed and joined with "\n", so indentation inside a header does not matter. checkLicense
 * returns true only when no checked file lacked a header.
 */
package TestFramework;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;

/**
 * Test license header in all sourcen files
 */
public class LicenseTester
{

    /**
     * One instance is used for both walks, so its counters and flag add up over src and test
     * together.
     */
    private static class MyVisitor extends SimpleFileVisitor<Path>
    {

        /**
         * Search for text in file.<br>
         * (until 2016)
         */
        private static String wantedLicenseText =
                "/*\n"
                + "* Copyright (c) 2009, 2016 Sample Holding Ltd and its subsidiaries.\n"
                + "* This program and the accompanying materials are made available under\n"
                + "* the terms of the Sample Internal Open Source License v4\n"
                + "* which accompanies this distribution, and is available at\n"
                + "* http://licenses.intranet.example/licensev4.txt\n"
                + "*/";

        /**
         * Search for text in file.<br>
         * (from 2017)
         */
        private static String wantedLicenseText2017 =
                "/*\n"
                + "* Copyright (c) 2009, 2017 Sample Holding Ltd and its subsidiaries.\n"
                + "* This program and the accompanying materials are made available under\n"
                + "* the terms of the Sample Internal Open Source License v4\n"
                + "* which accompanies this distribution, and is available at\n"
                + "* http://licenses.intranet.example/licensev4.txt\n"
                + "*/";

        /**
         * Search for text in file.<br>
         * (from 2018)
         */
        private static String wantedLicenseText2018 =
                "/*\n"
                + "* Copyright (c) 2009, 2018 Sample Holding Ltd and its subsidiaries.\n"
                + "* This program and the accompanying materials are made available under\n"
                + "* the terms of the Sample Internal Open Source License v4\n"
                + "* which accompanies this distribution, and is available at\n"
                + "* http://licenses.intranet.example/licensev4.txt\n"
                + "*/";

        /**
         * Search for text in file.<br>
         * (from 2019)
         */
        private static String wantedLicenseText2019 =
                "/*\n"
                + "* Copyright (c) 2009, 2019 Sample Holding Ltd and its subsidiaries.\n"
                + "* This program and the accompanying materials are made available under\n"
                + "* the terms of the Sample Internal Open Source License v4\n"
                + "* which accompanies this distribution, and is available at\n"
                + "* http://licenses.intranet.example/licensev4.txt\n"
                + "*/";

        /**
         * Search for text in file.<br>
         * (from 2020)
         */
        private static String wantedLicenseText2020 =
                "/*\n"
                + "* Copyright (c) 2009, 2020 Sample Holding Ltd and its subsidiaries.\n"
                + "* This program and the accompanying materials are made available under\n"
                + "* the terms of the Sample Internal Open Source License v4\n"
                + "* which accompanies this distribution, and is available at\n"
                + "* http://licenses.intranet.example/licensev4.txt\n"
                + "*/";

        /**
         * Search for text in file.<br>
         * (from 2021)
         */
        private static String wantedLicenseText2021
                =
                "/*\n"
                + "* Copyright (c) 2009, 2021 Sample Holding Ltd and its subsidiaries.\n"
                + "* This program and the accompanying materials are made available under\n"
                + "* the terms of the Sample Internal Open Source License v4\n"
                + "* which accompanies this distribution, and is available at\n"
                + "* http://licenses.intranet.example/licensev4.txt\n"
                + "*/";

        /**
         * Once set it stays true, so a single file without a header makes the whole check fail.
         */
        boolean licenseMissing = false;
        /**
         * Counts lines only from the .java files that are read, across both trees.
         */
        int lineCounter = 0;
        /**
         * Counts every entry passed to visitFile, including non-Java files and symbolic links;
         * directories go to preVisitDirectory instead.
         */
        int fileCounter = 0;
        int javaFileCounter = 0;

        public boolean isLicenseMissing()
        {
            return licenseMissing;
        }

        public int getLineCounter()
        {
            return lineCounter;
        }

        public int getFileCounter()
        {
            return fileCounter;
        }

        public int getJavaFileCounter()
        {
            return javaFileCounter;
        }

        @Override
        public FileVisitResult visitFile( Path path, BasicFileAttributes bfa ) throws IOException
        {
            fileCounter++;
            // Without FOLLOW_LINKS a symbolic link arrives with its own attributes, so
            // isRegularFile is false and a linked .java file is not checked.
            if( bfa.isRegularFile() && path.toString().endsWith( ".java" ) )
            {
                javaFileCounter++;
                // An IOException from reading propagates out of visitFile, which ends the walk and
                // is rethrown by walkFileTree to checkLicense.
                if( !hasLicense( path ) )
                {
                    System.out.println( "License missing in " + path.toString() );
                    licenseMissing = true;
                }
            }
            // Continuing after a failure lets one run list every file without a header, not only
            // the first.
            return FileVisitResult.CONTINUE;
        }

        private boolean hasLicense( Path path ) throws FileNotFoundException, IOException
        {
            assert path != null;
            // FileReader decodes with the platform default charset.
            BufferedReader reader = new BufferedReader( new FileReader( path.toFile() ) );
            StringBuilder fileContent = new StringBuilder( 500 );
            String line;
            while( (line = reader.readLine()) != null )
            {
                lineCounter++;
                // Trimming turns an indented " * This program" into "* This program", which is the
                // form the expected header lines use.
                fileContent.append( line.trim() ).append(  "\n"  );
            }
            // The header may appear anywhere in the file, not only at the top; lastIndexOf here
            // serves only as a presence test.
            return (fileContent.lastIndexOf( wantedLicenseText ) != -1) || (fileContent.lastIndexOf( wantedLicenseText2017 ) != -1)
                   || (fileContent.lastIndexOf( wantedLicenseText2018 ) != -1)
                   || (fileContent.lastIndexOf( wantedLicenseText2019 ) != -1) || (fileContent.lastIndexOf( wantedLicenseText2020 ) != -1)
                   || (fileContent.lastIndexOf( wantedLicenseText2021 ) != -1);
        }

    }

    /**
     * Check licenses in all sourcen files.
     *
     * @return true if no license header is missing
     */
    public static boolean checkLicense() throws Exception
    {
        System.out.println( "testLicense" );
        MyVisitor visitor = new MyVisitor();
        // Both paths resolve against the working directory, so the check must run from the project
        // root; a missing src makes walkFileTree throw NoSuchFileException.
        Path sourcePath = Paths.get( "src" ).toAbsolutePath();
        System.out.println( "source path = " + sourcePath.toString() );
        Files.walkFileTree( sourcePath, visitor );
        Path testPath = Paths.get( "test" ).toAbsolutePath();
        System.out.println( "test path = " + testPath.toString() );
        // The test tree is optional and is skipped when absent.
        if( Files.isDirectory( testPath ) ) Files.walkFileTree( testPath, visitor );
        System.out.println( "File counter = " + visitor.getFileCounter() );
        System.out.println( "Java file counter = " + visitor.getJavaFileCounter() );
        System.out.println( "Line counter = " + visitor.getLineCounter() );
        // Counts are printed in every case, and the result depends only on the flag.
        return !visitor.isLicenseMissing();
    }

}
