package unnamed;

import alterel.fortitoken.InputTokenActivity;

/**
 * The token prompt's PIN at work: the token app's content (TokenLoader) gives the code of its
 * first token for the PIN, and the code goes on as a typed one does.
 */
public final class ValueStore {
    /**
     * Without a code for the PIN (no token app, a wrong PIN), the token prompt shows again.
     */
    public static void store(StringValue pin, TokenInputController host) {
        TokenLoader loader = new TokenLoader();
        loader.loadTokens(pin, null);
        String code = loader.tokens.isEmpty() ? null : ((NormalizedTriple) loader.tokens.get(0)).third;
        if (code != null) {
            InputTokenActivity.submitToken(host.activity, code);
        } else {
            host.show();
        }
    }
}
