/*
 * Non-final class that implements Provider without declaring any members.
 */
package unnamed;

public class DefaultImplementation implements Provider {}
