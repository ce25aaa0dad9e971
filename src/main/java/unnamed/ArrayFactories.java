/*
 * Groups seven nested factories, each allocating a primitive array of one element type and a given
 * length, returned as Object so callers can use every type through ArrayFactory. An instance
 * exposes one public field per factory, and the constructor sets all seven to null, so they hold
 * nothing until a caller assigns them. describeArray does not use those fields: it wraps an array
 * object with its runtime class and length in an ArrayInfo.
 */
package unnamed;

import java.lang.reflect.Array;

/**
 * Helper class with methods and inner classes that are used for the creation of
 * arrays of all primitive types.
 * 
 */
public final class ArrayFactories {

	/**
	 * As with any array allocation, a negative a_size throws NegativeArraySizeException, and zero
	 * yields an empty array.
	 */
	public static final class BooleanArrayFactory extends ArrayFactory {

		@Override
		public final Object newArray(final int a_size) {
			return new boolean[a_size];
		}
	}

	public static final class ByteArrayFactory extends ArrayFactory {

		@Override
		public final Object newArray(final int a_size) {
			return new byte[a_size];
		}
	}

	public static final class ShortArrayFactory extends ArrayFactory {

		@Override
		public final Object newArray(final int a_size) {
			return new short[a_size];
		}
	}

	public static final class IntArrayFactory extends ArrayFactory {

		@Override
		public final Object newArray(final int a_size) {
			return new int[a_size];
		}
	}

	public static final class LongArrayFactory extends ArrayFactory {

		@Override
		public final Object newArray(final int a_size) {
			return new long[a_size];
		}
	}

	public static final class FloatArrayFactory extends ArrayFactory {

		@Override
		public final Object newArray(final int a_size) {
			return new float[a_size];
		}
	}

	public static final class DoubleArrayFactory extends ArrayFactory {

		@Override
		public final Object newArray(final int a_size) {
			return new double[a_size];
		}
	}

	public BooleanArrayFactory booleanFactory;
	public ByteArrayFactory byteFactory;
	public ShortArrayFactory shortFactory;
	public IntArrayFactory intFactory;
	public LongArrayFactory longFactory;
	public FloatArrayFactory floatFactory;
	public DoubleArrayFactory doubleFactory;

	public static ArrayInfo describeArray(final Object a_array) {
		// Array.getLength throws IllegalArgumentException for a non-array and NullPointerException
		// for null, so only real arrays can be described.
		final int size = Array.getLength(a_array);
		final Class type = a_array.getClass();
		return new ArrayInfo(type, size, a_array);
	}


	public ArrayFactories() {
		this.booleanFactory = null;
		this.byteFactory = null;
		this.shortFactory = null;
		this.intFactory = null;
		this.longFactory = null;
		this.floatFactory = null;
		this.doubleFactory = null;
	}

}
