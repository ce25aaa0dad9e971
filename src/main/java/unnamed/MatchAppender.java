/*
 * Background task that appends the text of each successive regex match to output. The matcher is
 * shared state, advanced by find until no match remains.
 */
package unnamed;

import java.util.regex.Matcher;

public class MatchAppender extends BackgroundTask {

  @Override
  public final void run() {
    while (matcher.find()) {
      output.append(matcher.group());
    }
  }

  public final Matcher matcher;
  public final StringBuilder output;

  public MatchAppender(Matcher alias, StringBuilder sb) {
    this.matcher = alias;
    this.output = sb;
  }
}
