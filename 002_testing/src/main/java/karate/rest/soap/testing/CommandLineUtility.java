/*
 * Looks up JVM system properties by name, such as values set with -D.
 */
package karate.rest.soap.testing;

public class CommandLineUtility {
  /**
   * Returns null when no property has that name; a null name throws NullPointerException.
   */
  public static String getArg(String argName) {
    return (System.getProperty(argName));
  }
}
