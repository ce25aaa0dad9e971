/*
 * Mutable holder for four strings describing a text field.
 */
package unnamed;

public final class TextFieldSet
{
   public String label;
   public String value;
   public String hint;
   public String summary;
}
