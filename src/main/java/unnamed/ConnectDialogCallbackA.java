/*
 * Both handlers first dismiss the prompt, then act on the connection the holder keeps: the
 * positive one only refreshes the navigator's profile and finishes, the negative one cancels and
 * resets the navigator and starts a new connection with the same profile and user details.
 */
package unnamed;

/**
 * Callbacks for a connection prompt: confirming updates the connection's profile,
 * cancelling resets the navigator and connects again.
 */
public class ConnectDialogCallbackA extends DefaultPromptBuilder.DialogBuilderBase {
  public final ConnectionOwnerHolder connectionHolder;
  public final DialogContext dialog;

  public ConnectDialogCallbackA(ConnectionOwnerHolder connectionHolder, DialogContext dialog) {
    super(dialog);
    this.connectionHolder = connectionHolder;
    this.dialog = dialog;
  }

  @Override
  public final void onPositive(PromptDialog alertDialog) {
    ConnectionOwnerHolder connectionHolder = this.connectionHolder;
    // getClass() here only makes a null holder fail fast with a NullPointerException.
    connectionHolder.getClass();

    dialog.dismissDialog();

    AppState2 connection = connectionHolder.connection;
    connection.navigator.updateProfile(connection.profile, true);

    finish();
  }

  @Override
  public final void onNegative(PromptDialog alertDialog) {
    ConnectionOwnerHolder connectionHolder = this.connectionHolder;
    connectionHolder.getClass();

    dialog.dismissDialog();

    AppState2 connection = connectionHolder.connection;
    // The navigator is cancelled and reset before connect, so the new attempt starts from a reset
    // navigator.
    connection.navigator.cancel();

    AppNavigator navigator = connection.navigator;

    navigator.reset();

    String userName = connection.userName;
    String userSurname = connection.userSurname;
    String userPhoneNumber = connection.userPhoneNumber;

    // connect clears pending requests and starts at once when idle; otherwise it queues this
    // request and disconnects the current connection.
    AppServices.connect(navigator, connection.profile, userName, userSurname, userPhoneNumber);

    super.onNegative(alertDialog);
  }
}
