/*
 * Builds a plain-text diagnostics report in a log file and offers it to an email app as an
 * attachment. send creates the task, whose constructor picks a writable directory and opens
 * logWriter, then passes it to AbstractApplication.run; doInBackground calls writeReport.
 * writeReport writes the user text and then the device, interface, active network, DHCP, Wi-Fi and
 * logcat sections through writeLine and writeField, all into the one shared logWriter. It closes
 * the writer in end_report and only then builds the share intent in sendReport, so nothing may be
 * written after end_report.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.Environment;
import android.os.SELinux;
import android.os.StatFs;
import android.os.SystemProperties;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import f0.android.AbstractApplication;
import f0.android.AndroidEnv;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public final class FeedbackEmailTask extends BaseAsyncTask {
    /**
     * Written as the first report line when non-empty, and also sent as the email text with a
     * trailing newline.
     */
    public final String body;
    /**
     * Added to the intent only when non-empty; send always passes null, so the email has no CC.
     */
    public final String ccRecipient;
    /**
     * When false, logcat writes nothing, not even its section header; the three-argument
     * constructor always sets it true.
     */
    public final boolean includeLogcat;
    public final File logFile;
    /**
     * Opened in the constructor and closed only by end_report; every write method appends through
     * it.
     */
    public final BufferedWriter logWriter;
    public final String recipient;
    public final String subject;

    /**
     * Uses a subject built from a fixed prefix plus the package name, and turns logcat capture on.
     */
    private FeedbackEmailTask(String recipient2, String ccRecipient2, String body2) throws IOException {
        this(recipient2, ccRecipient2, "Android Application Feedback: " + AndroidEnv.packageName, body2, true);
    }

    /**
     * Chooses the report directory, then creates and opens the log file; an IOException from
     * FileWriter propagates to the caller, which for send means no report at all.
     */
    private FeedbackEmailTask(String recipient2, String ccRecipient2, String subject2, String body2, boolean includeLogcat2) throws IOException {
        File file = null;
        this.recipient = recipient2;
        this.ccRecipient = ccRecipient2;
        this.subject = subject2;
        this.body = body2;
        this.includeLogcat = includeLogcat2;
        // Scans the external cache directories in order and keeps the first one that
        // writableDirectoryOrNull accepts.
        File[] externalCacheDirs = ContextCompat.getExternalCacheDirs(AndroidEnv.app);
        if (externalCacheDirs != null) {
            int length = externalCacheDirs.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    break;
                }
                File dir = externalCacheDirs[i];
                if (FileUtils.writableDirectoryOrNull(dir) != null) {
                    file = dir;
                    break;
                }
                i++;
            }
        }
        // Fallback chain, each step tried only if all earlier ones failed: app external cache,
        // public Downloads, external storage root, data directory.
        if (file == null) {
            file = FileUtils.writableDirectoryOrNull(AndroidEnv.app.getExternalCacheDir());
        }
        if (file == null) {
            file = FileUtils.writableDirectoryOrNull(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));
        }
        if (file == null) {
            file = FileUtils.writableDirectoryOrNull(Environment.getExternalStorageDirectory());
        }
        if (file == null) {
            file = FileUtils.writableDirectoryOrNull(Environment.getDataDirectory());
        }
        if (file == null) {
            // Last resort, used without any writability check, so a failure here surfaces as an
            // IOException from FileWriter below.
            file = new File(AndroidEnv.dataDirectory);
        }
        // For package x.y the file is "feedback-x.y.log", so every report reuses the same name in
        // the chosen directory.
        this.logFile = new File(file, "feedback-" + AndroidEnv.packageName + ".log");
        // FileWriter truncates an existing file, so a new report replaces the previous one instead
        // of appending.
        this.logWriter = new BufferedWriter(new FileWriter(this.logFile));
    }

    /**
     * Entry point for sending feedback; if the log file cannot be opened the IOException is
     * swallowed and nothing is sent or shown.
     */
    public static void send(String body2) {
        try {
            AbstractApplication.run(new FeedbackEmailTask("feedback@vendor.example", null, body2), new Void[0]);
        } catch (IOException e) {
        }
    }

    /**
     * Any IOException from writeReport stops it before sendReport, so no chooser appears and the
     * writer may stay open; the task result is always null.
     */
    @Override
    public final Object doInBackground(Object[] params) {
        try {
            writeReport();
        } catch (IOException e) {
        }
        return null;
    }

    /**
     * Builds an ACTION_SEND intent carrying the recipient, optional CC, subject, body text and the
     * log file as an attachment, then shows a chooser.
     */
    private void sendReport() {
        Intent emailIntent = new Intent("android.intent.action.SEND");
        emailIntent.putExtra("android.intent.extra.EMAIL", new String[]{this.recipient});
        if (!TextUtils.isEmpty(this.ccRecipient)) {
            emailIntent.putExtra("android.intent.extra.CC", new String[]{this.ccRecipient});
        }
        emailIntent.putExtra("android.intent.extra.SUBJECT", this.subject);
        // FileProvider.getUriForFile throws IllegalArgumentException when the chosen directory is
        // not covered by the paths configured for the "<package>.provider" authority.
        emailIntent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(AndroidEnv.app, AndroidEnv.packageName + ".provider", this.logFile));
        if (TextUtils.isEmpty(this.body)) {
            emailIntent.putExtra("android.intent.extra.TEXT", "");
        } else {
            emailIntent.putExtra("android.intent.extra.TEXT", String.valueOf(this.body) + "\n");
        }
        // The message/rfc822 type limits the chooser to apps that handle email.
        emailIntent.setType("message/rfc822");
        Intent chooser = Intent.createChooser(emailIntent, "Sending feedback");
        if (chooser != null) {
            AndroidEnv.app.startActivityOnNewTask(chooser);
        }
    }

    /**
     * Gathers all values first, then writes them in a fixed order; sendReport runs last so the
     * attachment is complete and closed before it is shared.
     */
    public final void writeReport() throws IOException {
        if (!TextUtils.isEmpty(this.body)) {
            writeLine(this.body);
        }
        String versionName = AndroidEnv.versionName;
        String packageName = AndroidEnv.packageName;
        String dataDirectory = AndroidEnv.dataDirectory;
        String country = "";
        // SystemProperties is a hidden platform API, so any Throwable is caught and the field
        // keeps "", which writeField then omits.
        try {
            country = StringUtils.nullToEmpty(SystemProperties.get("persist.sys.country", ""));
        } catch (Throwable th) {
        }
        String language = "";
        try {
            language = StringUtils.nullToEmpty(SystemProperties.get("persist.sys.language", ""));
        } catch (Throwable th2) {
        }
        String androidVersion = Build.VERSION.RELEASE;
        String buildUser = Build.USER;
        String buildHost = Build.HOST;
        String buildId = Build.ID;
        String buildFingerprint = Build.FINGERPRINT;
        long buildTime = Build.TIME;
        String buildBoard = Build.BOARD;
        String buildBrand = Build.BRAND;
        String buildCpuAbi = Build.CPU_ABI;
        String buildCpuAbi2 = Build.CPU_ABI2;
        String buildDevice = Build.DEVICE;
        String buildDisplay = Build.DISPLAY;
        String buildManufacturer = Build.MANUFACTURER;
        String buildModel = Build.MODEL;
        String buildProduct = Build.PRODUCT;
        String buildTags = Build.TAGS;
        String buildType = Build.TYPE;
        boolean seLinuxEnabled = SELinux.isSELinuxEnabled();
        boolean seLinuxEnforced = SELinux.isSELinuxEnforced();
        String abacData = SELinux.getContext();
        ContentResolver cr = AndroidEnv.contentResolver;
        // Settings.Secure.getString returns null for unset keys; writeField skips null values, so
        // such lines are simply missing from the report.
        String accessibilityEnabled = Settings.Secure.getString(cr, "accessibility_enabled");
        String accessibilityServices = Settings.Secure.getString(cr, "enabled_accessibility_services");
        String adbEnabled = Settings.Secure.getString(cr, "adb_enabled");
        String bluetoothOn = Settings.Secure.getString(cr, "bluetooth_on");
        String defaultImi = Settings.Secure.getString(cr, "default_input_method");
        String proxy = Settings.Secure.getString(cr, "http_proxy");
        String wifi = Settings.Secure.getString(cr, "wifi_on");

        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) AndroidEnv.app.getSystemService("window");
        // Throws NullPointerException if the window service is missing; doInBackground catches
        // only IOException, so that would escape the task.
        Intrinsics.checkNotNull(wm);
        wm.getDefaultDisplay().getMetrics(metrics);
        // The density label prefixes the resolution with a bucket name: 1080x1920 at 480 dpi
        // becomes "xxhigh 1080x1920", while an unlisted dpi such as 440 leaves just "1080x1920".
        String rez = metrics.widthPixels + "x" + metrics.heightPixels;
        switch (metrics.densityDpi) {
            case 120:
                rez = "low " + rez;
                break;
            case 160:
                rez = "medium " + rez;
                break;
            case 213:
                rez = "tv " + rez;
                break;
            case 240:
                rez = "high " + rez;
                break;
            case 320:
                rez = "xhigh " + rez;
                break;
            case 480:
                rez = "xxhigh " + rez;
                break;
        }
        writeLine("\n======================================== DEVICE\n");
        writeField(versionName, "Application Version");
        writeField(packageName, "Package");
        writeField(dataDirectory, "Data Directory");
        writeField(country, "Country");
        writeField(language, "Language");
        writeField(androidVersion, "Android Version");
        writeField(buildDisplay, "Build ID");
        writeField(buildCpuAbi, "CPU ABI");
        writeField(buildCpuAbi2, "CPU ABI2");
        writeField(rez, "Display Density");
        writeField(buildDevice, "Device");
        writeField(buildManufacturer, "Manufacturer");
        writeField(buildModel, "Model");
        writeField(accessibilityEnabled, "Accessibility Enabled");
        writeField(accessibilityServices, "Accessibility Services");
        writeField(adbEnabled, "ADB Enabled");
        writeField(proxy, "HTTP proxy");
        writeField(defaultImi, "Input Method default");
        writeField(wifi, "WiFi");
        // Writes up to four DNS servers, each only if the array is non-null and long enough; a
        // null array writes none.
        String[] dnsServers = DnsServers.getDnsServers();
        if (dnsServers != null && dnsServers.length > 0) {
            writeField(dnsServers[0], "DNS_1");
        }
        if (dnsServers != null && 1 < dnsServers.length) {
            writeField(dnsServers[1], "DNS_2");
        }
        if (dnsServers != null && 2 < dnsServers.length) {
            writeField(dnsServers[2], "DNS_3");
        }
        if (dnsServers != null && 3 < dnsServers.length) {
            writeField(dnsServers[3], "DNS_4");
        }
        // Boolean values are written as "true" or "false" through toString.
        writeField(seLinuxEnabled, "SELinux Enabled");
        writeField(seLinuxEnforced, "SELinux Enforced");
        // Each helper writes its own section in this order; end_report must come after all writes
        // and before sendReport.
        dev_mem();
        internet_address();
        active_network();
        dhcp();
        wifi();
        logcat();
        end_report();
        sendReport();
    }

    /**
     * Writes free and total space of the data partition, both in bytes.
     */
    private void dev_mem() throws IOException {
        File file = Environment.getDataDirectory();
        StatFs stat = new StatFs(file.getPath());
        // Both factors are widened to long before multiplying, because for example 1,000,000
        // blocks × 4096 bytes = 4,096,000,000, which overflows int.
        long availableMemory = ((long) stat.getAvailableBlocks()) * ((long) stat.getBlockSize());
        writeField(availableMemory, "Available Memory");

        file = Environment.getDataDirectory();
        stat = new StatFs(file.getPath());
        long internalTotal = ((long) stat.getBlockSize()) * ((long) stat.getBlockCount());
        writeField(internalTotal, "Total Internal Memory");
    }

    /**
     * Writes one section per network interface that has at least one non-empty internet address or
     * a hardware address; a SocketException ends the listing silently.
     */
    private void internet_address() throws IOException {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface nic = interfaces.nextElement();
                StringBuilder addresses = new StringBuilder();
                String separator = "";
                Enumeration<InetAddress> niAddresses = nic.getInetAddresses();
                while (niAddresses.hasMoreElements()) {
                    String niAddr = NetAddressUtils.toHostString(niAddresses.nextElement());
                    if (!TextUtils.isEmpty(niAddr)) {
                        addresses.append(separator).append(niAddr);
                        separator = " ";
                    }
                }
                String niAddr2 = addresses.toString();
                String hardware = HardwareAddresses.format(nic);
                if (!TextUtils.isEmpty(niAddr2) || !TextUtils.isEmpty(hardware)) {
                    writeLine(String.valueOf("\n======================================== NETWORK INTERFACE ") + nic.getDisplayName() + "\n");
                    writeField(niAddr2, "Internet Address");
                    writeField(hardware, "Hardware Address");
                }
            }
        } catch (SocketException e) {
        }
    }

    /**
     * Writes the active network's availability, detailed state, roaming flag and type; no section
     * appears when there is no active network or a SecurityException is thrown.
     */
    private void active_network() throws IOException {
        try {
            NetworkInfo anet = AndroidEnv.connectivityManager.getActiveNetworkInfo();
            if (anet != null) {
                writeLine("\n======================================== ACTIVE NETWORK\n");
                writeField(anet.isAvailable(), "Available");
                writeField(anet.getDetailedState(), "Detailed State");
                writeField(anet.isRoaming(), "Roaming");
                writeField(anet.getTypeName(), "Type");
            }
        } catch (SecurityException e) {}
    }

    /**
     * Each integer address from DhcpInfo is converted to an InetAddress and then to host text; the
     * section is skipped on null info or a SecurityException.
     */
    private void dhcp() throws IOException {
        try {
            DhcpInfo dhcpInfo = AndroidEnv.wifiManager.getDhcpInfo();
            if (dhcpInfo != null) {
                writeLine("\n======================================== DHCP\n");
                writeField(NetAddressUtils.toHostString(NetAddressUtils.intToInetAddress(dhcpInfo.dns1)), "DNS_1");
                writeField(NetAddressUtils.toHostString(NetAddressUtils.intToInetAddress(dhcpInfo.dns2)), "DNS_2");
                writeField(NetAddressUtils.toHostString(NetAddressUtils.intToInetAddress(dhcpInfo.gateway)), "Gateway");
                writeField(NetAddressUtils.toHostString(NetAddressUtils.intToInetAddress(dhcpInfo.ipAddress)), "IP Address");
                writeField(NetAddressUtils.toHostString(NetAddressUtils.intToInetAddress(dhcpInfo.netmask)), "Netmask");
                // Lease duration is written as the raw integer from DhcpInfo, without conversion.
                writeField(dhcpInfo.leaseDuration, "Lease Duration");
                writeField(NetAddressUtils.toHostString(NetAddressUtils.intToInetAddress(dhcpInfo.serverAddress)), "Server Address");
            }
        } catch (SecurityException ignored) {
        }
    }

    /**
     * Writes the current Wi-Fi IP address, link speed and SSID, skipping the section on null info
     * or a SecurityException.
     */
    private void wifi() throws IOException {
        try {
            WifiInfo connection = AndroidEnv.wifiManager.getConnectionInfo();
            if (connection != null) {
                writeLine("\n======================================== WIFI\n");
                writeField(NetAddressUtils.toHostString(NetAddressUtils.intToInetAddress(connection.getIpAddress())), "IP Address");
                // Link speed is suffixed with its unit, so 72 becomes "72 Mbps".
                writeField(String.valueOf(connection.getLinkSpeed()) + " Mbps", "Speed");
                writeField(connection.getSSID(), "SSID");
            }
        } catch (SecurityException ignored) {
        }
    }

    /**
     * Copies the dumped logcat into the report line by line; blank lines vanish because writeLine
     * skips empty strings.
     */
    private void logcat() throws IOException {
        int num;
        if (this.includeLogcat) {
            writeLine("\n======================================== LOGCAT\n");
            try {
                // The -d flag makes logcat print the current buffer and exit, so the read loop
                // below ends at end of stream.
                ProcessBuilder logcatPb = new ProcessBuilder(new String[]{"/system/bin/logcat", "-d"});
                // Merges stderr into stdout so error text from logcat is captured in the same
                // stream.
                logcatPb.redirectErrorStream(true);
                Process process = logcatPb.start();
                InputStream in = process.getInputStream();
                // Closes the child's stdin because nothing is sent to it.
                process.getOutputStream().close();
                InputStreamReader isr = new InputStreamReader(in, AndroidEnv.utf8Charset);
                BufferedReader reader = new BufferedReader(isr);
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    writeLine(line);
                }
                reader.close();
                isr.close();
                in.close();
            } catch (Throwable th) {
                writeLine("\n======================================== LOGCAT FAILURE\n");
                writeLine(th.getMessage());
                StackTraceElement[] stack = th.getStackTrace();
                int length = stack.length;
                num = 0;
                while (num < length) {
                    writeLine(stack[num]);
                    num++;
                }
            }
        }
    }

    /**
     * Writes "name :  value" followed by a newline, note the value-first argument order; a null
     * value or one whose toString is empty writes nothing.
     */
    public final void writeField(Object value, String name) throws IOException {
        if (value != null) {
            String str2 = value.toString();
            if (!TextUtils.isEmpty(str2)) {
                this.logWriter.write(name);
                BufferedWriter bufferedWriter = this.logWriter;
                bufferedWriter.write(" :  ");
                this.logWriter.write(str2);
                this.logWriter.write("\n");
            }
        }
    }

    /**
     * Writes the object's text plus a newline, skipping null and empty text; section headers still
     * print because their text contains newlines.
     */
    public final void writeLine(Object object) throws IOException {
        if (object != null) {
            String str2 = object.toString();
            if (!TextUtils.isEmpty(str2)) {
                this.logWriter.write(str2);
                this.logWriter.write("\n");
            }
        }
    }

    /**
     * Closing flushes the buffered text to the log file; any write after this throws IOException.
     */
    private void end_report() throws IOException {
        this.logWriter.close();
    }
}
