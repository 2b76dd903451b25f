/*
 * Runs App in a child JVM to check that it exits with status 0 and prints nothing, and checks that
 * CommandLineUtility.getArg reads a system property.
 */
package karate.rest.soap.testing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class AppTest {

    @Test
    void appStartsAndExitsAtOnceWithStatusZeroAndNoOutput() throws Exception {
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        Process process = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), App.class.getName())
                        .redirectErrorStream(true).start();
        // Stderr was merged into stdout, so this reads both, and reading to the end before waitFor
        // keeps the child from blocking on a full pipe.
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, process.waitFor());
        assertEquals("", output);
    }

    @Test
    void getArgReturnsTheSystemPropertyOrNull() {
        System.setProperty("appTestName", "value=with=equals");
        try {
            assertEquals("value=with=equals", CommandLineUtility.getArg("appTestName"));
        } finally {
            // Clearing in finally keeps the property from leaking to other tests and lets the next
            // line check the unset case.
            System.clearProperty("appTestName");
        }
        assertNull(CommandLineUtility.getArg("appTestName"));
    }
}
