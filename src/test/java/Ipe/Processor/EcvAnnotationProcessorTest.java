/*
 * Checks the code generators by compiling small source sets with the system Java compiler and
 * reading the files they generate. build writes each source under the temporary dir and runs javac
 * with the main classes on the class path and on the processor path. It fails with the compiler's
 * messages on a nonzero exit. Each case builds into the same dirs again, so files left by a former
 * build meet the new one, and a generated list must neither repeat nor keep stale entries.
 * Generator is an extra processor that writes one more annotated source during the compilation.
 */
package Ipe.Processor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.TypeElement;
import javax.tools.ToolProvider;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the processors the way a using project does: javac with the built
 * processor classes on -processorpath (found through META-INF/services),
 * generated sources into -s. Each case is built twice with the same -s and
 * -d dirs, as a non-clean rebuild does.
 */
class EcvAnnotationProcessorTest {

    @TempDir
    Path dir;

    @Test
    void compileTimeClassHoldsTheTimeOfEachBuild() throws Exception {
        Map<String, String> sources = Map.of(
                "p/App.java", "package p; @Ipe.Annotations.EcvCompileTime public class App {"
                + " String time = AppCompileTime.compileTime; }");

        for (int build = 0; build < 2; build++) {
            long before = System.currentTimeMillis();
            String generated = build(sources, "p/AppCompileTime.java");

            // Picks the quoted value out of the generated constant. If the constant is absent, the
            // whole generated source becomes the failure message.
            Matcher m = Pattern.compile("static final public String compileTime = \"(.*)\";").matcher(generated);
            assertTrue(m.find(), generated);
            // The value has only minutes, so it may fall up to a minute before the build began. A
            // build started at hh:15:40 writes hh:15, hence the lower bound of before minus 60 000
            // ms.
            long time = new SimpleDateFormat("yyyy.MM.dd HH:mm").parse(m.group(1)).getTime();
            assertTrue(time > before - 60_000 && time <= System.currentTimeMillis(), m.group(1));
        }
    }

    @Test
    void classListHoldsEachAnnotatedClassOnceAfterRebuild() throws Exception {
        // p.User calls the generated p.Base_List, so the build passes only if the list is
        // generated and compiles within the same javac run.
        Map<String, String> sources = Map.of(
                "p/Base.java", "package p; public interface Base { }",
                "p/A.java", "package p; @Ipe.Annotations.EcvClassList(\"p.Base\") public class A implements Base { }",
                "q/B.java", "package q; @Ipe.Annotations.EcvClassList(\"p.Base\") public class B implements p.Base { }",
                "p/User.java", "package p; class User { int n = Base_List.getList().size(); }");

        String first = build(sources, "p/Base_List.java");
        assertEquals(List.of("classList.add( new p.A() );", "classList.add( new q.B() );"), addLines(first));
        assertTrue(first.contains("static public List<Base> getList(  )"), first);
        // A second build into the same dirs must give exactly the same list, with no entry added
        // twice.
        assertEquals(first, build(sources, "p/Base_List.java"));

        // a class generated in a later round, and a class removed since the former build
        Map<String, String> changed = new TreeMap<>(sources);
        changed.remove("q/B.java");
        // The source is deleted from disk as well as dropped from the map. q/B.class from the
        // first build stays in the classes dir, yet q.B must drop out of the list.
        Files.delete(dir.resolve("src/q/B.java"));
        // The -processor option replaces discovery and names both processors. q.C comes from
        // Generator and is processed in a later round than A, and it must still be listed.
        assertEquals(List.of("classList.add( new p.A() );", "classList.add( new q.C() );"), addLines(build(changed, "p/Base_List.java",
                "-processor", Generator.class.getName() + "," + EcvClassListProcessor.class.getName())));
    }

    @Test
    void elementListHoldsEachAnnotatedFieldOnceAfterRebuild() throws Exception {
        Map<String, String> sources = Map.of(
                "p/Kind.java", "package p; public class Kind {"
                + " @Ipe.Annotations.EcvElementList(\"p.Kind\") public static final Kind RED = new Kind();"
                + " @Ipe.Annotations.EcvElementList(\"p.Kind\") public static final Kind BLUE = new Kind(); }",
                "p/User.java", "package p; class User { int n = Kind_List.getList().size(); }");

        String first = build(sources, "p/Kind_List.java");
        assertEquals(List.of("elementList.add( p.Kind.RED );", "elementList.add( p.Kind.BLUE );"), addLines(first));
        assertTrue(first.contains("static public List<Kind> getList(  )"), first);
        assertEquals(first, build(sources, "p/Kind_List.java"));

        Map<String, String> renamed = new TreeMap<>(sources);
        // Renaming BLUE to GREEN checks that a field gone from the source also leaves the list
        // after a rebuild.
        renamed.put("p/Kind.java", sources.get("p/Kind.java").replace("BLUE", "GREEN"));
        assertEquals(List.of("elementList.add( p.Kind.RED );", "elementList.add( p.Kind.GREEN );"), addLines(build(renamed, "p/Kind_List.java")));
    }

    /**
     * Compiles the sources with the processors and returns the content of the
     * given generated source file.
     */
    private String build(Map<String, String> sources, String generatedFile, String... options) throws Exception {
        // The code source of a main class and the code source of Generator give the locations of
        // the compiled processors and of the test processor. The main location also goes on the
        // class path so the annotations resolve.
        String processorPath = Path.of(EcvAnnotationProcessor.class.getProtectionDomain().getCodeSource().getLocation().toURI()).toString();
        String testPath = Path.of(Generator.class.getProtectionDomain().getCodeSource().getLocation().toURI()).toString();
        List<String> args = new ArrayList<>(List.of("-classpath", processorPath,
                "-processorpath", processorPath + java.io.File.pathSeparator + testPath,
                "-s", dir.resolve("gen").toString(), "-d", dir.resolve("classes").toString()));
        args.addAll(List.of(options));
        for (Map.Entry<String, String> source : new TreeMap<>(sources).entrySet()) {
            Path file = dir.resolve("src").resolve(source.getKey());
            Files.createDirectories(file.getParent());
            Files.writeString(file, source.getValue());
            args.add(file.toString());
        }
        Files.createDirectories(dir.resolve("gen"));

        ByteArrayOutputStream messages = new ByteArrayOutputStream();
        // Output and errors go to one buffer, which becomes the failure message on a nonzero exit
        // code.
        int result = ToolProvider.getSystemJavaCompiler().run(null, messages, messages, args.toArray(new String[0]));
        assertEquals(0, result, messages.toString());
        return Files.readString(dir.resolve("gen").resolve(generatedFile));
    }

    /** Generates one more annotated class in the first round, as another processor of a using project may. */
    public static class Generator extends AbstractProcessor {

        /**
         * One instance serves all rounds of a compilation, and the Filer refuses to create the
         * same type twice, so q.C is written only in the first round.
         */
        private boolean generated;

        @Override
        public Set<String> getSupportedAnnotationTypes() {
            // With every annotation type supported and false returned below, the processor is
            // called in each round without claiming annotations meant for the other processors.
            return Set.of("*");
        }

        @Override
        public SourceVersion getSupportedSourceVersion() {
            return SourceVersion.latestSupported();
        }

        @Override
        public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
            if (!generated) {
                generated = true;
                try (Writer source = processingEnv.getFiler().createSourceFile("q.C").openWriter()) {
                    source.write("package q; @Ipe.Annotations.EcvClassList(\"p.Base\") public class C implements p.Base { }");
                } catch (IOException ex) {
                    throw new UncheckedIOException(ex);
                }
            }
            return false;
        }
    }

    /**
     * Keeps the trimmed add lines in file order.
     */
    private static List<String> addLines(String source) {
        return source.lines().map(String::trim).filter(line -> line.contains(".add(")).toList();
    }
}
