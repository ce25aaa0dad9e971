/*
 * Loads tokens from a content provider for a PIN and an optional token name, keeping the results
 * in tokens and any failure text in errorMessage. loadTokens clears both, then queries a URI that
 * ends in the upper-cased name and a pin parameter. It reads the provider's error message from the
 * first row, then adds one entry for each row that has a non-empty token name. A query that
 * throws, returns null or returns no rows leaves the list empty with a fixed error message.
 */
package unnamed;

import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import f0.android.AndroidEnv;

import java.util.Locale;

public final class TokenLoader {
  public static final String[] RESULT_COLUMNS = {"result", "error_message"};
  
  public static final String[] TOKEN_COLUMNS = {"token_name", "token_sn", "otp"};
  
  public String errorMessage;
  
  public final ObjectArrayList tokens = new ObjectArrayList();
  
  public final void loadTokens(StringValue pin, String tokenName) {
    this.errorMessage = null;
    ObjectArrayList tokens = this.tokens;
    tokens.clear();
    // Name "abc" ends the path in /token/ABC followed by ?pin= and the PIN value; an empty name
    // drops the name segment.
    Uri uri = Uri.parse(StringUtils2.newBuilderAppend(!TextUtils.isEmpty(tokenName)
        ? "content://com.fendalor.android.ftm.contentprovider/token/" + tokenName.toUpperCase(Locale.ENGLISH)
        : "content://com.fendalor.android.ftm.contentprovider/token/", "?pin=").append(pin.value).toString());
    Cursor cursor = null;
    try {
      // An exception from the query is swallowed and treated like a null cursor.
      cursor = AndroidEnv.contentResolver.query(uri, null, null, null, null);
    } catch (Throwable throwable) {}
    if (cursor == null) {
      this.errorMessage = "No available tokens";
      return;
    } 
    if (cursor.moveToFirst()) {
      int[] resultIndexes = new int[2];
      // A missing column gives index -1, and its value is then read as null.
      for (int i = 0; i < 2; i++)
        resultIndexes[i] = cursor.getColumnIndex(RESULT_COLUMNS[i]); 
      if (resultIndexes[1] >= 0)
        this.errorMessage = cursor.getString(resultIndexes[1]); 
      int[] tokenIndexes = new int[3];
      for (int i = 0; i < 3; i++)
        tokenIndexes[i] = cursor.getColumnIndex(TOKEN_COLUMNS[i]); 
      do {
        String name = tokenIndexes[0] >= 0 ? cursor.getString(tokenIndexes[0]) : null;
        String serial = tokenIndexes[1] >= 0 ? cursor.getString(tokenIndexes[1]) : null;
        String otp = tokenIndexes[2] >= 0 ? cursor.getString(tokenIndexes[2]) : null;
        // Upper-casing with the English locale keeps the result independent of the device locale;
        // rows with no name are skipped.
        if (!TextUtils.isEmpty(name))
          tokens.add(new NormalizedTriple(name.toUpperCase(Locale.ENGLISH), serial, otp)); 
      } while (cursor.moveToNext());
      cursor.close();
      return;
    } 
    cursor.close();
    this.errorMessage = "No available tokens";
  }
}
