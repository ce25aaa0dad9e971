package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import okio.FileSystem;
import okio.Path;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The crawler takes the files whose extension the rules name, and leaves out the excepted folders. */
@RunWith(RobolectricTestRunner.class)
public class FileCrawlerTest {

  @Test
  public void picksFilesByExtensionAndException() throws Exception {
    File root = Files.createTempDirectory("crawl").toFile();
    File skipped = new File(root, "skipped");
    skipped.mkdirs();
    for (File f : new File[] {new File(root, "a.APK"), new File(root, "b.txt"), new File(root, "c.pdf"), new File(skipped, "d.apk")}) {
      f.createNewFile();
    }
    Set<String> apk = Collections.singleton("apk");
    Set<String> pdf = Collections.singleton("pdf");
    SandboxExceptions exceptions = new SandboxExceptions(true, Collections.singleton(skipped.getPath()), Collections.emptySet());
    FileCrawler crawler = new FileCrawler(FileSystem.SYSTEM, new ExtensionRules(apk, Collections.emptySet(), pdf), exceptions, new SandboxInclusions());

    assertEquals(List.of("a.APK"), names(crawler.crawl(Path.get(root), false)));
    assertEquals(List.of("a.APK", "c.pdf"), names(crawler.crawl(Path.get(root), true)));
  }

  private static List<String> names(List<Path> paths) {
    List<String> names = new ArrayList<>();
    for (Path p : paths) {
      names.add(p.name());
    }
    Collections.sort(names);
    return names;
  }
}
