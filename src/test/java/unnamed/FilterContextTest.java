package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.EOFException;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Reading and writing DNS messages with the rating records of the web filter's DNS servers. */
@RunWith(RobolectricTestRunner.class)
public class FilterContextTest {

  static byte[] ratedAnswer(int category) {
    FilterContext answer = new FilterContext("casino.example", 1, 1);
    answer.flags = 0x8180;
    ConfigPacket rating = new ConfigPacket(true);
    rating.attributes.add(new ConfigAttribute(3, new byte[] {0, (byte) (category >> 8), (byte) category}));
    answer.additionals.add(rating);
    DataWriter writer = new DataWriter();
    answer.write(0x1235, writer);
    return writer.toByteArray();
  }

  @Test
  public void anAnswerGivesTheCategoryOfItsRatingRecord() throws Exception {
    byte[] bytes = ratedAnswer(11);
    FilterContext answer = new FilterContext(bytes, bytes.length);
    assertEquals(0x1235, answer.transactionId);
    assertEquals("casino.example", ((QuestionEntry) answer.questions.get(0)).name);
    assertEquals(Integer.valueOf(11), answer.extractCategoryId());
    assertTrue(answer.additionals.isEmpty());
    // An id beyond the categories counts as unrated.
    bytes = ratedAnswer(300);
    assertEquals(Integer.valueOf(0), new FilterContext(bytes, bytes.length).extractCategoryId());
  }

  @Test
  public void aCutMessageFailsUnlessMarkedTruncated() throws Exception {
    byte[] bytes = ratedAnswer(11);
    byte[] cut = Arrays.copyOf(bytes, bytes.length - 5);
    try {
      new FilterContext(cut, cut.length);
      fail();
    } catch (Exception e) {
      assertTrue(e instanceof EOFException);
    }
    cut[2] |= 2; // TC
    FilterContext truncated = new FilterContext(cut, cut.length);
    assertEquals(1, truncated.questions.size());
    assertTrue(truncated.additionals.isEmpty());
  }
}
