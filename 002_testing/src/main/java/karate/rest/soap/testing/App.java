/*
 * Declares a program entry point whose main method accepts arguments but does nothing.
 */
package karate.rest.soap.testing;

public class App {

  public static void main(String[] args) {
  }

}
