/*
 * Runs a stored byte blob through native code with the password the user enters and, if the result
 * is valid UTF-8, parses it as a user profile configuration. Bytes pass through direct buffers,
 * trailing zero bytes are trimmed, and parsing starts asynchronously on a ConfigDocumentSource
 * before the config checksum is saved.
 */
package unnamed;

import alterel.endpoint.Endpoint;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;

import f0.android.AndroidEnv;

import belbedor.NativeEndpoint;

public class NativeStringDecoder extends PasswordInputDialog {
   public final byte[] rawBytes;

   public NativeStringDecoder(MainController controller, byte[] rawBytes) {
      this.rawBytes = rawBytes;
   }

   @Override
   public final void onPasswordEntered(String password) {
      byte[] decoded = new byte[this.rawBytes.length];
      int length = decoded.length;
      // If the native library is not loaded, decoded stays all zeros, trims to length 0 and gives
      // an empty string that still passes the UTF-8 check.
      if (NativeLoader.loaded) {
         ByteBuffer input = ByteBuffer.allocateDirect(this.rawBytes.length);
         // The output buffer is sized like the input, and direct buffers let native code reach
         // their memory by address.
         ByteBuffer output = ByteBuffer.allocateDirect(length);
         byte[] bytes = this.rawBytes;
         int count = bytes.length;
         input.put(bytes, 0, count);
         NativeEndpoint.on0232317(password, input, output);
         output.get(decoded, 0, length);
      }

      // Drop trailing zero padding.
      for(; length > 0 && decoded[length - 1] == 0; --length) {
      }

      byte[] trimmed = new byte[length];
      System.arraycopy(decoded, 0, trimmed, 0, length);

      try {
         // This decode only validates: malformed UTF-8 throws and the method returns without
         // parsing or saving, whereas new String below would substitute bad bytes quietly.
         Charset checkCharset = AndroidEnv.utf8Charset;
         checkCharset.newDecoder().decode(ByteBuffer.wrap(trimmed));
      } catch (CharacterCodingException e) {
         return;
      }

      Charset charset = AndroidEnv.utf8Charset;
      String text = new String(trimmed, charset);
      ProfileConfigParser parser = new ConfigDocumentSource();
      ConfigSourceType type = ConfigSourceType.USER;
      parser.profileType = type;
      parser.parseConfigAsync(text, false);
      Endpoint.saveConfigChecksum("");
   }
}
