/*
 * Declares an empty class with no fields or methods.
 */
package dalritor.online.Commands;

public class repset {
}
