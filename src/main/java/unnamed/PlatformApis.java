/*
 * Collects thin static wrappers over Android APIs for line-break configs, IP prefixes, provisioned
 * VPN sessions, route exclusion and typed parcelable arrays. It also holds VarHandle lookups for
 * the link fields of two lock-free queues, RingBuffer2 and TimeSliceQueue. Each method makes one
 * platform call and returns its result.
 */
package unnamed;

import android.graphics.text.LineBreakConfig;
import android.net.IpPrefix;
import android.net.VpnManager;
import android.net.VpnService;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.StaticLayout;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.net.InetAddress;

public abstract class PlatformApis {

    public static LineBreakConfig.Builder newLineBreakConfigBuilder() {
        return new LineBreakConfig.Builder();
    }

    /**
     * prefixLength is the number of leading bits of address that form the network part.
     */
    public static IpPrefix newIpPrefix(InetAddress address, int prefixLength) {
        return new IpPrefix(address, prefixLength);
    }

    /**
     * VarHandles for lock-free queue links; the field names and types must match RingBuffer2 and
     * TimeSliceQueue exactly or lookup throws NoSuchFieldException.
     */
    public static VarHandle queueHeadVarHandle(MethodHandles.Lookup l) throws IllegalAccessException, NoSuchFieldException {
        return l.findVarHandle(RingBuffer2.class, "head", RingBuffer2.Node.class);
    }

    public static void startProvisionedVpnSession(VpnManager vpnMgr) {
        // Starts a session for the profile that this app has already provisioned with the
        // VpnManager.
        vpnMgr.startProvisionedVpnProfileSession();
    }

    public static void excludeRoute(VpnService.Builder builder, IpPrefix r) {
        // Keeps traffic to r outside the tunnel being built.
        builder.excludeRoute(r);
    }

    public static void setLineBreakConfig(StaticLayout.Builder b, LineBreakConfig r) {
        b.setLineBreakConfig(r);
    }

    public static Object[] getVpnConfigurationList(Bundle data) {
        // Typed lookup of the vpn_configuration_list key. Bundle returns null when the key is
        // absent.
        return data.getParcelableArray("vpn_configuration_list", Parcelable.class);
    }

    public static VarHandle queueTailVarHandle(MethodHandles.Lookup lookup) throws IllegalAccessException, NoSuchFieldException {
        // Handle for RingBuffer2's tail link, declared with the same Node type as the head handle.
        return lookup.findVarHandle(RingBuffer2.class, "tail", RingBuffer2.Node.class);
    }

    public static VarHandle queueNodeNextVarHandle(MethodHandles.Lookup lookup) throws IllegalAccessException, NoSuchFieldException {
        // Handle for the next link of each RingBuffer2 node.
        return lookup.findVarHandle(RingBuffer2.Node.class, "next", RingBuffer2.Node.class);
    }

    public static VarHandle findSliceQueueHeadHandle(MethodHandles.Lookup lookup) throws IllegalAccessException, NoSuchFieldException {
        // TimeSliceQueue names its ends headRef and tailRef, not head and tail, and these lookups
        // must use those exact names.
        return lookup.findVarHandle(TimeSliceQueue.class, "headRef", TimeSliceQueue.Node.class);
    }

    public static VarHandle findSliceQueueTailHandle(MethodHandles.Lookup lookup) throws IllegalAccessException, NoSuchFieldException {
        return lookup.findVarHandle(TimeSliceQueue.class, "tailRef", TimeSliceQueue.Node.class);
    }

    public static VarHandle findNodeTimeSliceHandle(MethodHandles.Lookup lookup) throws IllegalAccessException, NoSuchFieldException {
        // Handle for the timeSlice slot of a TimeSliceQueue node, typed TimeSliceQueue.TimeSlice.
        return lookup.findVarHandle(TimeSliceQueue.Node.class, "timeSlice", TimeSliceQueue.TimeSlice.class);
    }

    public static VarHandle findSliceNodeNextHandle(MethodHandles.Lookup lookup2) throws IllegalAccessException, NoSuchFieldException {
        return lookup2.findVarHandle(TimeSliceQueue.Node.class, "next", TimeSliceQueue.Node.class);
    }
}
