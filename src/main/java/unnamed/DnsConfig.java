/*
 * Holds a network setup read from a bar-separated string: MTU, gateway, DNS servers, credentials,
 * addresses, an enabled flag, route prefixes and search domains. The constructor seeds addresses
 * from the first three system DNS servers that parse, and parseConfig then overwrites fields in a
 * fixed order. Route entries become an address-to-prefix-length map by turning dotted netmasks
 * into prefix lengths, with parseOctet reading each octet. Both the constructor and parseConfig
 * use nonNull to pack the addresses that parsed.
 */
package unnamed;

import android.text.TextUtils;

import f0.android.AndroidEnv;

import alterel.app.AppSettings;

import java.net.InetAddress;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.StringTokenizer;

public final class DnsConfig {
   public boolean enabled;
   public InetAddress gateway;
   public InetAddress secondaryDns;
   public int mtu;
   public InetAddress dnsServer;
   public String[] credentials;
   /**
    * LinkedHashMap keeps routes in insertion order; a repeated address replaces its prefix but
    * keeps its first position.
    */
   public final AddressPrefixMap prefixes = new AddressPrefixMap();
   public final NetworkFlags searchDomains = new NetworkFlags();
   /**
    * Set to true when parseConfig reads at least one address; nothing here sets it back to false.
    */
   public boolean hasAddresses = false;
   public InetAddress[] addresses;

   public static final class AddressPrefixMap extends LinkedHashMap {
   }

   public DnsConfig() {
      // At most the first three entries are used; a null array leaves all three null, so addresses
      // ends up null.
      String[] servers = DnsServers.getDnsServers();
      InetAddress first = null;
      InetAddress second = null;
      InetAddress third = null;
      if (servers != null) {
         first = servers.length > 0 ? NetAddressUtils.parseHost(servers[0]) : null;
         second = 1 < servers.length ? NetAddressUtils.parseHost(servers[1]) : null;
         if (2 < servers.length) {
            third = NetAddressUtils.parseHost(servers[2]);
         }
      }

      this.addresses = nonNull(first, second, third);
   }

   /**
    * Keeps the non-null arguments in order and returns null, not an empty array, when none remain,
    * so callers test for null.
    */
   public static InetAddress[] nonNull(InetAddress... candidates) {
      LinkedList<InetAddress> list = new LinkedList<>();

      for (InetAddress address : candidates) {
         if (address != null) {
            list.add(address);
         }
      }

      if (!list.isEmpty()) {
         return list.toArray(new InetAddress[0]);
      }

      return null;
   }

   /**
    * A missing token, a non-numeric token or a value outside 0 to 255 all end in
    * NumberFormatException, which parseConfig treats as an invalid mask.
    */
   public static long parseOctet(StringTokenizer tokenizer) {
      if (tokenizer.hasMoreTokens()) {
         long octet = Long.parseLong(tokenizer.nextToken());
         if (0L <= octet && octet <= 255L) {
            return octet;
         }
      }

      throw new NumberFormatException();
   }

   /**
    * Field order: mtu|gateway|secondary dns|up to three comma credentials|up to three comma
    * addresses|enabled flag|routes|dns server|profile network flags. Missing trailing fields leave
    * earlier values as they were. A null or empty input changes nothing.
    */
   public final void parseConfig(String config) {
      if (!TextUtils.isEmpty(config)) {
         // StringTokenizer returns no empty tokens, so an empty field between two bars is skipped
         // and each later field moves up one position.
         StringTokenizer fields = new StringTokenizer(config, "|");
         if (fields.hasMoreTokens()) {
            this.mtu = StringUtils.parseIntOr(0, fields.nextToken());
         }

         if (fields.hasMoreTokens()) {
            this.gateway = NetAddressUtils.parseHost(fields.nextToken());
         }

         if (fields.hasMoreTokens()) {
            this.secondaryDns = NetAddressUtils.parseHost(fields.nextToken());
         }

         String first = null;
         String second = null;
         String third = null;
         if (fields.hasMoreTokens()) {
            StringTokenizer parts = new StringTokenizer(fields.nextToken(), ",");
            first = parts.hasMoreTokens() ? parts.nextToken() : null;
            second = parts.hasMoreTokens() ? parts.nextToken() : null;
            third = parts.hasMoreTokens() ? parts.nextToken() : null;
         }

         // Replaced on every call; when the credential field is absent all three entries are null.
         this.credentials = new String[]{first, second, third};

         InetAddress firstAddress = null;
         InetAddress secondAddress = null;
         InetAddress thirdAddress = null;
         if (fields.hasMoreTokens()) {
            StringTokenizer parts = new StringTokenizer(fields.nextToken(), ",");
            firstAddress = parts.hasMoreTokens() ? NetAddressUtils.parseHost(parts.nextToken()) : null;
            secondAddress = parts.hasMoreTokens() ? NetAddressUtils.parseHost(parts.nextToken()) : null;
            thirdAddress = parts.hasMoreTokens() ? NetAddressUtils.parseHost(parts.nextToken()) : null;
         }

         InetAddress[] parsed = nonNull(firstAddress, secondAddress, thirdAddress);
         // Overwritten on every call: with no parsable address it becomes null, or takes
         // AppSettings.dnsServers when AndroidEnv.isArcDevice() is true, and the constructor's
         // system servers are dropped either way.
         this.addresses = parsed;
         if (parsed != null) {
            this.hasAddresses = true;
         } else if (parsed == null && AndroidEnv.isArcDevice()) {
            this.addresses = AppSettings.dnsServers;
         }

         if (fields.hasMoreTokens()) {
            // Only the exact text 1 enables; any other value sets enabled to false.
            this.enabled = "1".equals(fields.nextToken());
         }

         if (fields.hasMoreTokens()) {
            // Spaces become commas so routes may be separated by either; each entry has the form
            // address/mask.
            String routes = StringUtils.nullToEmpty(fields.nextToken()).trim().replace(' ', ',');
            StringTokenizer entries = new StringTokenizer(routes, ",");

            while (entries.hasMoreTokens()) {
               StringTokenizer entry = new StringTokenizer(entries.nextToken(), "/");
               InetAddress address;
               if (entry.hasMoreTokens()) {
                  address = NetAddressUtils.parseHost(entry.nextToken());
               } else {
                  address = null;
               }

               String mask;
               if (entry.hasMoreTokens()) {
                  mask = entry.nextToken();
               } else {
                  mask = null;
               }

               // Prefix length from a dotted netmask, -1 if it is not a valid one.
               int prefixLength = -1;
               parseMask: {
                  if (!TextUtils.isEmpty(mask)) {
                     StringTokenizer octets = new StringTokenizer(mask, ".");
                     long bits;
                     int zeroBits;
                     try {
                        bits = (parseOctet(octets) << 24) + (parseOctet(octets) << 16) + (parseOctet(octets) << 8) + parseOctet(octets);
                        if (0L == bits) {
                           prefixLength = 0;
                           break parseMask;
                        }

                        zeroBits = 0;
                     } catch (NumberFormatException e) {
                        break parseMask;
                     }

                     // Counts trailing zero bits, then the run of one bits above them; 0xFFFFFF00
                     // gives 8 zeros and 24 ones.
                     for (; 0L == (bits & 1L) && zeroBits <= 64; bits >>>= 1, zeroBits++) {
                     }

                     int oneBits = 0;
                     for (; 1L == (bits & 1L) && oneBits <= 64; bits >>>= 1, oneBits++) {
                     }

                     if (32 == zeroBits + oneBits) {
                        prefixLength = oneBits;
                     }
                  }
               }

               // Entries whose address parsed to null, or whose mask is missing or invalid, add
               // nothing to the map.
               if (address != null && prefixLength >= 0) {
                  Integer prefix = prefixLength;
                  this.prefixes.put(address, prefix);
               }
            }
         }

         if (fields.hasMoreTokens()) {
            this.dnsServer = NetAddressUtils.parseHost(fields.nextToken());
         }

         if (fields.hasMoreTokens()) {
            // The whole trimmed field goes to the final searchDomains object, which the same
            // instance keeps across calls.
            String domains = StringUtils.nullToEmpty(fields.nextToken()).trim();
            this.searchDomains.parse(domains);
         }

      }
   }
}
