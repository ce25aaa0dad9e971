/*
 * Deep element-wise equality for Object arrays. Elements that are the same reference or both null
 * match, and exactly one null fails. Nested Object arrays recurse. Primitive arrays and the
 * storage of the four holder types use Arrays.equals. Anything else uses equals.
 */
package unnamed;

import java.util.Arrays;

public class DeepArrayComparator extends ComparatorBase {
    /**
     * Both arguments may be null only together, since the identity check catches that case; a
     * single null argument throws at the length read.
     */
    public static boolean deepEquals(Object[] leftArray, Object[] rightArray) {
        if (leftArray == rightArray) {
            return true;
        }
        int length = leftArray.length;
        if (length != rightArray.length) {
            return false;
        }

        int i = 0;
        while (i < length) {
            Object left = leftArray[i];
            Object right = rightArray[i];

            if (left == right) {
                i++;
                continue;
            }

            if (left == null || right == null) {
                return false;
            }

            boolean arraysMatch = true;
            // Example: {{1,2}} against another {{1,2}} recurses once and compares the inner
            // elements with equals.
            if (left instanceof Object[] && right instanceof Object[]) {
                if (!deepEquals((Object[]) left, (Object[]) right)) {
                    arraysMatch = false;
                }
            } else if (left instanceof byte[] && right instanceof byte[]) {
                arraysMatch = Arrays.equals((byte[]) left, (byte[]) right);
            } else if (left instanceof short[] && right instanceof short[]) {
                arraysMatch = Arrays.equals((short[]) left, (short[]) right);
            } else if (left instanceof int[] && right instanceof int[]) {
                arraysMatch = Arrays.equals((int[]) left, (int[]) right);
            } else if (left instanceof long[] && right instanceof long[]) {
                arraysMatch = Arrays.equals((long[]) left, (long[]) right);
            } else if (left instanceof float[] && right instanceof float[]) {
                arraysMatch = Arrays.equals((float[]) left, (float[]) right);
            } else if (left instanceof double[] && right instanceof double[]) {
                arraysMatch = Arrays.equals((double[]) left, (double[]) right);
            } else if (left instanceof char[] && right instanceof char[]) {
                arraysMatch = Arrays.equals((char[]) left, (char[]) right);
            } else if (left instanceof boolean[] && right instanceof boolean[]) {
                arraysMatch = Arrays.equals((boolean[]) left, (boolean[]) right);
            } else if (left instanceof ByteArrayHolder && right instanceof ByteArrayHolder) {
                byte[] leftData = ((ByteArrayHolder) left).storage;
                if (leftData == null) leftData = null;
                byte[] rightData = ((ByteArrayHolder) right).storage;
                if (rightData == null) rightData = null;
                arraysMatch = Arrays.equals(leftData, rightData);
            } else if (left instanceof ShortArrayHolder && right instanceof ShortArrayHolder) {
                short[] leftData = ((ShortArrayHolder) left).storage;
                if (leftData == null) leftData = null;
                short[] rightData = ((ShortArrayHolder) right).storage;
                if (rightData == null) rightData = null;
                arraysMatch = Arrays.equals(leftData, rightData);
            } else if (left instanceof IntArrayHolder && right instanceof IntArrayHolder) {
                int[] leftData = ((IntArrayHolder) left).storage;
                if (leftData == null) leftData = null;
                int[] rightData = ((IntArrayHolder) right).storage;
                if (rightData == null) rightData = null;
                arraysMatch = Arrays.equals(leftData, rightData);
            } else if (left instanceof ULongArrayCollection && right instanceof ULongArrayCollection) {
                long[] leftData = ((ULongArrayCollection) left).storage;
                if (leftData == null) leftData = null;
                long[] rightData = ((ULongArrayCollection) right).storage;
                if (rightData == null) rightData = null;
                arraysMatch = Arrays.equals(leftData, rightData);
            } else {
                // Arrays of different element kinds, such as int[] against long[], reach this
                // branch, where array equals is identity and so gives false.
                arraysMatch = left.equals(right);
            }

            if (!arraysMatch) {
                return false;
            }
            i++;
        }
        return true;
    }
}
