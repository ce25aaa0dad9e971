@file:JvmName("DeviceSecurityViewKt")

package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/** The device-security page: whether a VPN tunnel protects the device. */
@Composable
fun DeviceSecurityView(vpnEnabled: Boolean) {
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Text(stringResource(if (vpnEnabled) StringResources.av_devicesecurity_vpn_enabled else StringResources.av_devicesecurity_vpn_disabled))
    }
}
