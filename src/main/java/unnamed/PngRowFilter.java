package unnamed;

import java.util.ArrayList;

/**
 * PNG row filtering; each row keeps its filter type code in byte 0.
 */
public class PngRowFilter implements RowFilter {

	public final Log2 logger;

	public PngRowFilter(Log2 log2) {

		this.logger = log2;
	}

	/// //////////////////////////////////////////////////
	// Filter application
	/// //////////////////////////////////////////////////

	public static void unfilterRow(byte[] currRow, byte[] prevRow, int bytesPerPixel) {

		// Get filter type bytes
		FilterType fType = FilterType.fromCode(currRow[0]);
		currRow[0] = 0;
		FilterType prevType = FilterType.fromCode(prevRow[0]);
		prevRow[0] = 0;

		// Update filter bytes of current row
		switch (fType) {

			case ADAPTIVE:
			case NONE:
				// no filtering, do nothing
				break;
			case SUB: {
				// Subtract the pixel to the left

				final var prevBytes = currRow.clone();
				// Left-neighbour offset is max(1, bytesPerPixel/8); with 32 the offset is 4, so
				// index 1 pairs with index -3, treated as zero.
				int lhsIndex = -Math.max(1, bytesPerPixel / 8) + 1;

				for (int fileIndex = 1; fileIndex < currRow.length; ++fileIndex) {

					byte pixel = (lhsIndex < 0)
						? 0
						: prevBytes[lhsIndex];
					currRow[fileIndex] = (byte) (prevBytes[fileIndex] - pixel);
					++lhsIndex;
				}
				break;
			}
			case UP: {
				// Subtract the pixel from the prior row

				for (int fileIndex = 1; fileIndex < currRow.length; ++fileIndex) {

					currRow[fileIndex] -= prevRow[fileIndex];
				}
				break;
			}
			case AVERAGE: {
				// Subtract the average of the pixels to the left and from the previous row

				final var prevBytes = currRow.clone();
				int lhsIndex = -Math.max(1, bytesPerPixel / 8) + 1;

				for (int fileIndex = 1; fileIndex < currRow.length; ++fileIndex) {

					byte pixel = (lhsIndex < 0)
						? 0
						: prevBytes[lhsIndex];
					// Average rounds down: (200 + 101) / 2 = 150.
					int avg = ((pixel & 0xFF) + (prevRow[fileIndex] & 0xFF)) / 2;
					currRow[fileIndex] = (byte) (prevBytes[fileIndex] - avg);
					++lhsIndex;
				}
				break;
			}
			case PAETH: {
				// Subtract the best predictor based on surrounding pixels

				final var prevBytes = currRow.clone();
				int lhsIndex = -Math.max(1, bytesPerPixel / 8) + 1;

				for (int fileIndex = 1; fileIndex < currRow.length; ++fileIndex) {

					int predictor = paethPredictor(prevBytes, prevRow, fileIndex, lhsIndex);
					currRow[fileIndex] = (byte) (prevBytes[fileIndex] - predictor);
					++lhsIndex;
				}
				break;
			}
			default:
				throw new FilterException("Unrecognized filter type " + fType);
		}

		// Set filter byte back to its original value
		currRow[0] = fType.code;
		prevRow[0] = prevType.code;
	}

	/**
	 * Returns left, up or upper-left, whichever is closest to left + up - upperLeft; ties prefer
	 * left, then up.
	 */
	public static int paethPredictor(byte[] currRow, byte[] prevRow, int fileIndex, int lhsIndex) {

		int pixelLH = (lhsIndex < 0)
			? 0
			: (currRow[lhsIndex] & 0xFF);
		int pixelUH = prevRow[fileIndex] & 0xFF;
		int pixelUHLH = (lhsIndex < 0)
			? 0
			: (prevRow[lhsIndex] & 0xFF);

		// p = a + b - c
		int p = pixelLH + pixelUH - pixelUHLH;

		// pa = |p - a| (distance horizontal)
		int pa = p - pixelLH;
		if (pa < 0) {
			pa = -pa;
		}
		// pb = |p - b| (distance vertical)
		int pb = p - pixelUH;
		if (pb < 0) {
			pb = -pb;
		}
		// pc = |p - c| (distance diagonal)
		int pc = p - pixelUHLH;
		if (pc < 0) {
			pc = -pc;
		}

		// Return proper predictor
		if (pa <= pb && pa <= pc) {
			return pixelLH;
		}
		else if (pb <= pc) {
			return pixelUH;
		}
		else {
			return pixelUHLH;
		}
	}

	/**
	 * Applies the filter to each row of byte data.
	 */

	public final void unfilterRows(FilterType filterType, ArrayList rows, int bytesPerPixel) {

		// First "previous" row is a throwaway of all zeroes
		byte[] prevRow = new byte[((byte[]) rows.get(0)).length];

		for (byte[] bs : (ArrayList<byte[]>) rows) {

			if (filterType != null) {

				// A non-null type overrides the per-row code in every row.
				bs[0] = filterType.code; // sets filter byte for adaptive filtering
			}
			// The copy keeps this row's bytes before filtering, so the next row is computed
			// against them.
			byte[] newPrevRow = bs.clone();

			try {

				unfilterRow(bs, prevRow, bytesPerPixel);
			}
			catch (FilterException e) {

				logger.error("Error during filtering: %s", e.getMessage());
			}
			prevRow = newPrevRow;
		}
	}

	/// //////////////////////////////////////////////////
	// Reverse filter application
	/// //////////////////////////////////////////////////

	public final void filterRow(byte[] currRow, byte[] prevRow, int bytesPerPixel) {

		// Get filter type bytes
		FilterType fType = FilterType.fromCode(currRow[0]);
		currRow[0] = 0;
		FilterType prevType = FilterType.fromCode(prevRow[0]);
		prevRow[0] = 0;

		// Update filter bytes of current row
		switch (fType) {

			case ADAPTIVE:
			case NONE:
				// no filtering, do nothing
				break;
			case SUB: {
				// Add the pixel to the left

				int lhsIndex = -Math.max(1, bytesPerPixel / 8) + 1;

				for (int fileIndex = 1; fileIndex < currRow.length; ++fileIndex) {

					byte pixel = (lhsIndex < 0)
						? 0
						: currRow[lhsIndex];
					currRow[fileIndex] += pixel;
					++lhsIndex;
				}
				break;
			}
			case UP: {
				// Add the pixel from the prior row

				for (int fileIndex = 1; fileIndex < currRow.length; ++fileIndex) {

					currRow[fileIndex] += prevRow[fileIndex];
				}
				break;
			}
			case AVERAGE: {
				// Average pixels to the left and from the previous row

				int lhsIndex = -Math.max(1, bytesPerPixel / 8) + 1;

				for (int fileIndex = 1; fileIndex < currRow.length; ++fileIndex) {

					byte pixel = (lhsIndex < 0)
						? 0
						: currRow[lhsIndex];
					int avg = ((pixel & 0xFF) + (prevRow[fileIndex] & 0xFF)) / 2;
					currRow[fileIndex] += avg;
					++lhsIndex;
				}
				break;
			}
			case PAETH: {
				// Determine best predictor based on surrounding pixels

				int lhsIndex = -Math.max(1, bytesPerPixel / 8) + 1;

				for (int fileIndex = 1; fileIndex < currRow.length; ++fileIndex) {

					int predictor = paethPredictor(currRow, prevRow, fileIndex, lhsIndex);
					currRow[fileIndex] += predictor;
					++lhsIndex;
				}
				break;
			}
		}

		// Set filter byte back to its original value
		currRow[0] = fType.code;
		prevRow[0] = prevType.code;
	}
}
