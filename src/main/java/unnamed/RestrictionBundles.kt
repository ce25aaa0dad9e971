package unnamed

import android.os.Bundle
import android.os.Parcelable

/**
 * Nested entries of the managed restrictions, read through the typed Bundle getters of Android 13
 * and later.
 */
object RestrictionBundles {
    fun getVpnConfigurationList(appRestrictions: Bundle): Array<Parcelable>? =
        appRestrictions.getParcelableArray("vpn_configuration_list", Parcelable::class.java)
}
