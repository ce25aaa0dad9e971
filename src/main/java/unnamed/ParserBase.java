/*
 * Empty abstract subclass of CharUtils; it adds no members or behavior.
 */
package unnamed;

public abstract class ParserBase extends CharUtils {
}
