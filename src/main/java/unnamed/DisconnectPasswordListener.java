/*
 * Dialog button handler that checks a typed password before switching the endpoint off. The
 * positive button hashes the entered text with MD5 into lowercase hex and compares the result with
 * the stored disconnect password. A match disables the endpoint and dismisses the dialog. A
 * mismatch shows the error view and leaves the dialog open.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import alterel.endpoint.Endpoint;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DisconnectPasswordListener extends DefaultPromptBuilder.DialogBuilderBase {
	public final PromptCallback controller;

	public final EditText passwordField;

	public final View errorView;

	public DisconnectPasswordListener(EndpointDisconnectDialogFactory owner, PromptCallback parent, EditText pwdET,
			View errorView) {
		super(parent);
		this.controller = parent;
		this.passwordField = pwdET;
		this.errorView = errorView;
	}

	@Override
	public final void onNegative(PromptDialog dialog) {
		finish();
	}

	@Override
	public final void onPositive(PromptDialog dialog) {
		String enPassword = null;
		String password = passwordField.getText().toString();
		try {
			MessageDigest messagedigest;
			messagedigest = MessageDigest.getInstance("MD5");
			messagedigest.reset();
			messagedigest.update(password.getBytes());
			byte[] digestData = messagedigest.digest();
			// Two hex digits per byte, so a 16-byte digest gives a 32-character string.
			StringBuilder dest = new StringBuilder(digestData.length << 1);
			for (int i = 0; i < digestData.length; i++) {
				// High nibble first; byte 0xAB appends "a" and then "b".
				dest.append(Character.forDigit((digestData[i] & 0xF0) >> 4, 16));
				dest.append(Character.forDigit(digestData[i] & 0xF, 16));
			}
			enPassword = dest.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		// enPassword stays null if MD5 is unavailable, and that counts as a mismatch.
		if (TextUtils.isEmpty(enPassword) || !enPassword.equals(Endpoint.getDisconnectPassword())) {
			errorView.setVisibility(View.VISIBLE);
		} else {
			Endpoint.setEnabled(false);
			controller.dismissDialog();
		}
	}
}
