/*
 * Tunnel profile for Endpoint Control. Its connected state is whatever Endpoint.isEnabled reports,
 * its user, password and server setters ignore their input, and it offers no SSL, remote or
 * auto-connect support.
 */
package unnamed;

import alterel.endpoint.Endpoint;

public final class EndpointTunnel extends Task
{
	public static final ConnectionStatus TYPE = ConnectionStatus.ENDPOINT;
	
	public EndpointTunnel()
	{
		super(TYPE.tag, "Endpoint Control", TYPE, ConfigSourceType.INTERNAL);
	}
	
	@Override
	public final boolean isConnected()
	{
		return Endpoint.isEnabled();
	}
	
	@Override
	public final boolean isSslCapable()
	{
		return false;
	}
	
	@Override
	public final void setUser(String unused)
	{
	}
	
	@Override
	public final void setPassword(String unused)
	{
	}
	
	@Override
	public final void setServer(String unused)
	{
	}
	
	@Override
	public final void save()
	{
		// Hands this profile's preferences and type to ProfilePrefs.loadProfileBundle.
		ProfilePrefs.loadProfileBundle(this.getPreferences(), this.type);
	}

	@Override
	public final int getIconRes()
    {
        return DrawableResIds.ic_menu_sbrowsing;
    }

	@Override
	public final boolean supportsRemote() {
		return false;
	}

	@Override
	public final boolean supportsAutoConnect() {
		return false;
	}
	
	@Override
	public final boolean isAvailableFor(ProtocolFlags state) {
		return true;
	}
}
