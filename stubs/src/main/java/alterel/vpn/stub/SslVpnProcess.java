package alterel.vpn.stub;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the device's native SSL-VPN process (lib_sslvpn_x.so), started by the app with its
 * data directory, local port, device key and certificate password: it listens on the local port,
 * takes the app's "tunnel" request, answers with the gateway it links to, and ends when
 * the app closes the link. install() puts a launcher for it where the app starts the process.
 */
public final class SslVpnProcess {
    public static void main(String[] args) throws Exception {
        try (ServerSocket listener = new ServerSocket(Integer.parseInt(args[1]), 1, InetAddress.getLoopbackAddress());
             Socket link = listener.accept()) {
            BufferedReader in = new BufferedReader(new InputStreamReader(link.getInputStream(), StandardCharsets.UTF_8));
            OutputStream out = link.getOutputStream();
            String line;
            while ((line = in.readLine()) != null) {
                // "tunnel <host/realm> <port> <cookie> [dtls]": it tells which gateway it links to.
                String[] request = line.split(" ");
                if (request.length >= 4 && request[0].equals("tunnel")) {
                    out.write(("ok " + request[1] + ":" + request[2] + "\n").getBytes(StandardCharsets.UTF_8));
                    out.flush();
                }
            }
        }
    }

    /** Writes lib_sslvpn_x.so into the native library directory: a launcher of this class on this class path. */
    public static void install(String nativeLibraryDir) throws Exception {
        File launcher = new File(nativeLibraryDir, "lib_sslvpn_x.so");
        Files.write(launcher.toPath(), ("#!/bin/sh\nexec '" + new File(System.getProperty("java.home"), "bin/java")
                + "' -cp '" + System.getProperty("java.class.path") + "' " + SslVpnProcess.class.getName()
                + " \"$@\"\n").getBytes(StandardCharsets.UTF_8));
        launcher.setExecutable(true);
    }
}
