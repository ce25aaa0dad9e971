/*
 * String transformer that runs its input through ServerAddressParser.normalize before the
 * inherited transform.
 */
package unnamed;

public class NormalizingTransformer extends StringTransformer {
    @Override
    public final String transform(String str) {
        return super.transform(ServerAddressParser.normalize(str));
    }
}
