/*
 * Computes one property of a scan target on demand, chosen by variant: a file digest, the file
 * size, or a hex string of the lazily computed name bytes. Any throwable from the work is rethrown
 * unchanged by sneakyThrow, so checked exceptions escape without being declared.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.Arrays;

public final class DigestSupplier implements ProducerAction {
    /**
     * 0 hashes the file, 1 returns its length, and every other value formats the name bytes.
     */
    public final int variant;
    public final SandboxAndAVFile scanTarget;

    public DigestSupplier(SandboxAndAVFile scanTarget, int variant) {
        this.variant = variant;
        this.scanTarget = scanTarget;
    }

    @Override
    public final Object invoke() {
        try {
            String separator = "";
            switch (this.variant) {
                case 0: {
                    // AV files are hashed with SHA-1, all others with SHA-256
                    boolean isAVFile = this.scanTarget.isAVFile;
                    String path = this.scanTarget.path;
                    if (isAVFile) {
                        FileDigest.COMPANION.getClass();
                        return ((FileDigest.Companion) null).hashFile(path, "SHA-1");
                    }
                    FileDigest.COMPANION.getClass();
                    return ((FileDigest.Companion) null).hashFile(path, "SHA-256");
                }
                case 1: {
                    int initialScore = SandboxAndAVFile.INITIAL_SCORE;
                    // File.length returns 0 when the path does not exist, so a missing file yields
                    // 0 rather than an exception.
                    return new File(this.scanTarget.path).length();
                }
                default: {
                    // Reading lazyName's value may trigger its computation; it must hold a
                    // non-null byte array or checkNotNullParameter throws.
                    byte[] bytes = (byte[]) this.scanTarget.lazyName.getValue();
                    Intrinsics.checkNotNullParameter(bytes, "<this>");
                    StringBuilder sb = new StringBuilder();
                    ((Appendable) sb).append((CharSequence) separator);
                    int count = 0;
                    // The separator is empty, so the prefix, the gaps between bytes and the suffix
                    // add nothing and the digits run together.
                    for (byte b : bytes) {
                        count++;
                        if (count > 1) {
                            ((Appendable) sb).append((CharSequence) separator);
                        }
                        ((Appendable) sb).append((CharSequence) String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(b)}, 1)));
                    }
                    ((Appendable) sb).append((CharSequence) separator);
                    // Each byte becomes two lowercase hex digits, negative bytes included, so
                    // {0x0a, -1} yields "0aff" and an empty array yields "".
                    return sb.toString();
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable unchanged, checked or not.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
